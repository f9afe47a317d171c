/*
 * Shows the finish rows (WorkOrder.WxFinishMx) of one work order, identified by id, on a lazily
 * shown pager page. The id arrives through newInstance's arguments and is filled in by ARouter
 * injection in onCreate. A load is requested by setting id on the view state's loadTrigger. This
 * happens on the first show, from the empty view's retry button, or through loadWhenVisible. The
 * view state's finishItems LiveData feeds updateItems, which refills the list the adapter was
 * built on, so that list is changed in place and never reassigned.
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
import com.jalmelio.gelivable.base.util.LogUtils;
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
import unnamed.ToastUtils;

public class RepairMainDetailFinishFragment extends LazyViewPagerFragment<RepairMainDetailFinishViewState,
        RepairMainDetailFinishController> {

    /**
     * This is the backing list handed to finishAdapter at construction, so the adapter reads every
     * change made to it.
     */
    private final List<WorkOrder.WxFinishMx> finishItems = new ArrayList<>();
    private SuperviseMainDetailFinishBinding contentBinding;
    @Autowired(name = "id")
    public String id;
    /**
     * This stays true until markShown fires the first load. While the page is hidden,
     * loadWhenVisible can set it again.
     */
    private boolean needsLoad = true;
    private EmptyViewBinding emptyBinding;

    private final BaseQuickAdapter<WorkOrder.WxFinishMx, BaseViewHolder> finishAdapter =
            new BaseQuickAdapter<WorkOrder.WxFinishMx, BaseViewHolder>(R.layout.item_install_main_finish,
                    finishItems) {
                @Override
                protected void convert(@NonNull BaseViewHolder baseViewHolder, WorkOrder.WxFinishMx item) {
                    ItemInstallMainFinishBinding binding = ItemInstallMainFinishBinding.bind(
                            baseViewHolder.itemView);
                    // If filling a row fails, the error is logged and a toast is shown, and views
                    // not yet set keep their old text. The button listener below is still
                    // attached.
                    try {
                        TextViewUtils.setText(binding.tvIimfTitle,
                                item.getStatName());
                        // The serial number is 1-based: the item at position 0 shows "1" and the
                        // item at position 4 shows "5".
                        TextViewUtils.setText(binding.tvIimfXh,
                                String.valueOf(getItemPosition(item) + 1));
                        // The operation column always shows a fixed dash.
                        TextViewUtils.setText(binding.tvIimfCznr,
                                "-");
                        TextViewUtils.setText(binding.tvIimfNjtm, item.njtm);
                        TextViewUtils.setText(binding.tvIimfWjtm, item.jqtm);
                    } catch (Exception e) {
                        LogUtils.error(e);
                        ToastUtils.show("数据异常，待核对");
                    }
                    // The row button gets a debounced listener whose click does nothing.
                    binding.btnIimfOperation.setOnClickListener(noopClickListener);
                }
            };

    private final DebouncedClickListener noopClickListener = new DebouncedClickListener() {
        @Override
        public void onClicked(View v) {

        }
    };

    /**
     * This replaces every row with items and redraws the whole list. items must be non-null,
     * because addAll throws on null.
     */
    private void updateItems(List<WorkOrder.WxFinishMx> items) {
        finishItems.clear();
        finishItems.addAll(items);
        finishAdapter.notifyDataSetChanged();
    }

    /**
     * Stores id under the "id" key, the same key the injector reads, so the field is set again in
     * onCreate.
     */
    public static RepairMainDetailFinishFragment newInstance(
            String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        RepairMainDetailFinishFragment fragment = new RepairMainDetailFinishFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void markShown() {
        super.markShown();
        // Only a show with needsLoad true fires a load. The flag is cleared first, so later shows
        // do not reload.
        if (needsLoad) {
            needsLoad = false;
            getViewState().eventHolder.loadTrigger.setValue(id);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_supervise_main_detail_finish;
    }

    @Override
    protected boolean usePlaceholder() {
        return true;
    }

    /**
     * The empty view is inflated once and reused. Its retry button fires loadTrigger with the
     * current id.
     */
    protected void showEmptyView() {
        if (emptyBinding == null) {
            emptyBinding = EmptyViewBinding.inflate(LayoutInflater.from(getContext()));
            emptyBinding.tvMessage.setText("暂无完工数据");
            emptyBinding.btnRetry.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    getViewState().eventHolder.loadTrigger.setValue(id);
                }
            });
        }
        // The adapter shows this view while finishItems is empty, so it shows before any data
        // arrives and after an empty result.
        finishAdapter.setEmptyView(emptyBinding.getRoot());
    }

    /** Loads right away when the page is shown, otherwise remembers whether to load on the next show. */
    public void loadWhenVisible(boolean needsLoad) {
        // While the page is shown, a load fires whatever the argument is. While hidden, passing
        // false cancels a pending first load and passing true schedules one for the next show.
        if (isPageShown()) {
            getViewState().eventHolder.loadTrigger.setValue(id);
        } else {
            this.needsLoad = needsLoad;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills id from the "id" argument through ARouter injection.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initView(View layoutView) {
        super.initView(layoutView);
        contentBinding = SuperviseMainDetailFinishBinding.bind(contentChildView);
        contentBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        contentBinding.recyclerView.setAdapter(finishAdapter);
        // The empty view is installed up front, so the message and the retry button show until
        // rows arrive.
        showEmptyView();
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
        // Each list the controller posts replaces all rows. Observation ends with this fragment's
        // lifecycle.
        getViewState().dataHolder.finishItems.observe(this, items -> {
            updateItems(items);
        });
    }
}
