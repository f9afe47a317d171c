/*
 * Shows the completion rows of one install order as a list inside a lazily shown pager page. The
 * order id arrives as the "id" argument and is copied into the id field by ARouter injection in
 * onCreate. The page fires loadById with that id when first shown, when the empty view's refresh
 * button is tapped, or through requestLoad. The controller answers by setting items, which
 * showItems copies into the adapter's backing list. Each row shows its state name, a 1-based
 * position, and two bracketed lists of codes split by their tmlx value.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.base.util.TextViewUtils;
import com.jalmelio.gelivable.data.model.WorkOrder;

import java.util.ArrayList;
import java.util.List;


import unnamed.DebouncedClickListener;
import unnamed.EmptyViewBinding;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.ItemInstallMainFinishBinding;
import androidx.annotation.NonNull;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SuperviseMainDetailFinishBinding;

public class InstallMainDetailFinishFragment extends LazyViewPagerFragment<InstallMainDetailFinishViewState, InstallMainDetailFinishController> {

    private SuperviseMainDetailFinishBinding binding;
    private EmptyViewBinding emptyBinding;

    /**
     * The id goes into the arguments so injection can read it back after the fragment is created
     * or recreated.
     */
    public static InstallMainDetailFinishFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        InstallMainDetailFinishFragment fragment = new InstallMainDetailFinishFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Autowired(name = "id")
    public String id;

    /**
     * While this is true, markShown fires the load once and clears it; requestLoad can set it
     * again for a page that is not shown.
     */
    private boolean pendingLoad2 = true;

    @Override
    public void markShown() {
        super.markShown();
        if (pendingLoad2) {
            pendingLoad2 = false;
            getViewState().eventHolder.loadById.setValue(id);
        }
    }

    /**
     * Backing list handed to the adapter; showItems replaces its contents in place.
     */
    private final List<WorkOrder.AzFinishMx> finishList = new ArrayList<>();
    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onClicked(View view) {
        }
    };

    private final BaseQuickAdapter<WorkOrder.AzFinishMx, BaseViewHolder> adapter =
            new BaseQuickAdapter<>(R.layout.item_install_main_finish, finishList) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, WorkOrder.AzFinishMx azFinishMx) {
                    ItemInstallMainFinishBinding binding = ItemInstallMainFinishBinding.bind(helper.itemView);

                    TextViewUtils.setText(binding.tvIimfTitle, azFinishMx.getStateName());

                    List<String> njtm = new ArrayList<>();
                    List<String> wjtm = new ArrayList<>();
                    // Entries with tmlx equal to 1 go to wjtm and every other value goes to njtm;
                    // a null list leaves both empty, and each is then shown as [].
                    if (azFinishMx.tblAzWgmxSyktTmmxLs != null) {
                        for (WorkOrder.AzFinishMx.TblAzWgmxSyktTmmxLsBean m : azFinishMx.tblAzWgmxSyktTmmxLs) {
                            if (m.tmlx == 1) {
                                wjtm.add(m.jqtm);
                            } else {
                                njtm.add(m.jqtm);
                            }
                        }
                    }

                    // The row number is the item's adapter position plus one, so the first row
                    // shows 1.
                    TextViewUtils.setText(binding.tvIimfXh, String.valueOf(getItemPosition(azFinishMx) + 1));
                    TextViewUtils.setText(binding.tvIimfCznr, "-");
                    TextViewUtils.setText(binding.tvIimfNjtm, njtm.toString());
                    TextViewUtils.setText(binding.tvIimfWjtm, wjtm.toString());

                    binding.btnIimfOperation.setOnClickListener(clickListener);
                }
            };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Binds to contentChildView prepared by the base class, not to rootView.
        binding = SuperviseMainDetailFinishBinding.bind(contentChildView);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // The empty view is set up front so the refresh prompt shows until data arrives and again
        // whenever a load returns an empty list.
        showEmptyView();
    }

    protected void showEmptyView() {
        // The empty binding is inflated once and reused on later calls.
        if (emptyBinding == null) {
            emptyBinding = EmptyViewBinding.inflate(LayoutInflater.from(getContext()));
            emptyBinding.emptyText.setText("暂无完工数据，待师傅上传后刷新");
            emptyBinding.refreshButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    getViewState().eventHolder.loadById.setValue(id);
                }
            });
        }
        adapter.setEmptyView(emptyBinding.getRoot());
    }

    @Override
    protected boolean usePlaceholder() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_supervise_main_detail_finish;
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
        getViewState().dataHolder.items.observe(this, this::showItems);
    }

    /**
     * Replaces rather than appends, so each load shows only the latest response.
     */
    private void showItems(List<WorkOrder.AzFinishMx> list) {
        finishList.clear();
        finishList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * On a shown page the load fires at once; otherwise useCache decides whether markShown will
     * load when the page is next shown.
     */
    public void requestLoad(boolean useCache) {
        if (isPageShown()) {
            getViewState().eventHolder.loadById.setValue(id);
        } else {
            pendingLoad2 = useCache;
        }
    }
}
