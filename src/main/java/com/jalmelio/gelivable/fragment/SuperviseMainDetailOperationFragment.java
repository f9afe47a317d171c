/*
 * Shows the operation log of one supervision order as a list. newInstance stores stage and id as
 * arguments, and onCreate injects them. markShown publishes them once as a Pair2 on pairEvents.
 * SuperviseMainDetailOperationController turns that pair into a stage-specific request whose log
 * list returns through dataHolder.operationInfos into showItems. refresh and the empty view's
 * refresh button publish the same pair again; while the page is hidden, refresh only re-arms
 * firstLoad.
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
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.TextViewUtils;
import com.jalmelio.gelivable.data.model.OperationInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebouncedClickListener;
import unnamed.EmptyViewBinding;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.FragmentSuperviseMainDetailOperationBinding;
import unnamed.ItemSuperviseMainOperationBinding;
import androidx.annotation.NonNull;
import unnamed.Pair2;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseMainDetailOperationFragment extends LazyViewPagerFragment<SuperviseMainDetailOperationViewState, SuperviseMainDetailOperationController> {

    /**
     * Both stage and id are set from the arguments by ARouter.inject in onCreate.
     */
    @Autowired(name = "stage")
    public int stage;

    @Autowired(name = "id")
    public String id;

    private FragmentSuperviseMainDetailOperationBinding binding;

    private EmptyViewBinding emptyBinding;

    private final List<OperationInfo> items = new ArrayList<>();

    /**
     * Set to false by the first markShown. refresh can set it back while the page is hidden, so
     * the next markShown loads again.
     */
    private boolean firstLoad = true;

    /**
     * The adapter is built on items, the same list object that showItems refills in place.
     */
    private final BaseQuickAdapter<OperationInfo, BaseViewHolder> adapter = new BaseQuickAdapter<OperationInfo, BaseViewHolder>(R.layout.item_supervise_main_operation, items) {
        @Override
        protected void convert(@NonNull BaseViewHolder helper, OperationInfo item) {
            ItemSuperviseMainOperationBinding body = ItemSuperviseMainOperationBinding.bind(helper.itemView);
            TextViewUtils.setText(body.timeText, DateUtils.format(item.operationTime));
            TextViewUtils.setText(body.titleText, item.typeName);
            // typeText is set to an empty string on every bind, so a recycled row never keeps an
            // earlier value.
            TextViewUtils.setText(body.typeText, "");
            TextViewUtils.setText(body.contentText, item.operationInfo);
            TextViewUtils.setText(body.personText, item.operationUser);
            // The website column joins code and name with one space, for example "W01" and "North"
            // become "W01 North".
            TextViewUtils.setText(body.websiteText, item.websiteCode + " " + item.websiteName);
        }
    };

    /**
     * Copies into the adapter's backing list rather than replacing it, because the adapter holds a
     * reference to that list.
     */
    private void showItems(List<OperationInfo> items) {
        this.items.clear();
        this.items.addAll(items);

        adapter.notifyDataSetChanged();
    }

    public static SuperviseMainDetailOperationFragment newInstance(int stage, Integer id) {
        Bundle args = new Bundle();
        // The controller dispatches on this stage value and accepts only 1 or 2.
        args.putInt("stage", stage);
        args.putString("id", String.valueOf(id));

        SuperviseMainDetailOperationFragment fragment = new SuperviseMainDetailOperationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void markShown() {
        super.markShown();
        if (firstLoad) {
            firstLoad = false;
            // The pair is built from the injected fields, so the inject in onCreate must have run
            // before the page is first shown.
            getViewState().eventHolder.pairEvents.setValue(new Pair2<>(stage, id));
        }
    }

    protected void showEmptyView() {
        if (emptyBinding == null) {
            emptyBinding = EmptyViewBinding.inflate(LayoutInflater.from(getContext()));

            emptyBinding.refreshButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    getViewState().eventHolder.pairEvents.setValue(new Pair2<>(stage, id));
                }
            });
        }

        adapter.setEmptyView(emptyBinding.getRoot());
    }

    /**
     * Publishes at once when the page is visible. Otherwise it stores the flag for the next
     * markShown.
     */
    public void refresh(boolean firstLoad) {
        if (isPageShown()) {
            getViewState().eventHolder.pairEvents.setValue(new Pair2<>(stage, id));
        } else {
            // reload later, once the page is shown
            this.firstLoad = firstLoad;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ARouter.getInstance().inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_supervise_main_detail_operation;
    }

    @Override
    protected boolean usePlaceholder() {
        return true;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        binding = FragmentSuperviseMainDetailOperationBinding.bind(contentChildView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        // The empty view stays visible until a non-empty log list arrives, because the controller
        // never publishes an empty list.
        showEmptyView();
    }

    @Override
    public void observeViewState() {
        super.observeViewState();

        getViewState().dataHolder.operationInfos.observe(
                this,
                this::showItems
        );
    }
}
