/*
 * Lists the completion records of one supervision order and routes each one to its stage check
 * page. newInstance stores the order id as a string argument, and onCreate injects it and
 * registers for EventBus events. markShown publishes the id once on the id event.
 * SuperviseMainDetailFinishController turns that event into a request whose result comes back
 * through dataHolder.items into showItems. refresh, a recheck-success event and the empty view's
 * refresh button publish the id again; while the page is hidden, refresh only sets firstLoad so
 * the next markShown reloads.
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
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.CompleteInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DebouncedClickListener;
import unnamed.EmptyViewBinding;
import unnamed.EventBus;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.FragmentSuperviseMainDetailFinishBinding;
import unnamed.ItemSuperviseMainFinishBinding;
import unnamed.KeyValue;
import androidx.annotation.NonNull;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseMainDetailFinishFragment extends LazyViewPagerFragment<SuperviseMainDetailFinishViewState, SuperviseMainDetailFinishController> {

    @Autowired(name = "id")
    public String id;

    private FragmentSuperviseMainDetailFinishBinding binding;

    private EmptyViewBinding emptyBinding;

    private final List<CompleteInfo> items = new ArrayList<>();

    /**
     * True until the first markShown publishes the id. While the page is hidden, refresh writes
     * its argument here, so refresh(true) defers a reload to the next showing.
     */
    private boolean firstLoad = true;

    /**
     * The adapter is built on items, the same list object that showItems refills in place.
     */
    private final BaseQuickAdapter<CompleteInfo, BaseViewHolder> adapter = new BaseQuickAdapter<CompleteInfo, BaseViewHolder>(R.layout.item_supervise_main_finish, items) {
        @Override
        protected void convert(@NonNull BaseViewHolder helper, CompleteInfo item) {
            ItemSuperviseMainFinishBinding body = ItemSuperviseMainFinishBinding.bind(helper.itemView);
            // Stage 1 gets the first-stage label. Every other stage value, not only 2, gets the
            // second-stage label.
            body.stageText.setText(item.stage == 1 ? "一阶段监理采集" : "二阶段监理采集");
            body.statusText.setText(item.collateStatusName);
            body.internalBarCodeText.setText(item.internalBarCode);
            body.externalBarCodeText.setText(item.externalBarCode);
            body.supervisorNameText.setText(item.supervisorName);
            body.salaryText.setText(String.format("%s 元", item.supervisorSalary));
            // The row's record is stored in the button's tag so the single shared clickListener
            // can tell which record was tapped.
            body.actionButton.setTag(item);

            // SUBMIT rows get the view label and other rows get the check label. clickListener
            // derives isDetail from the same test, so the label and the opened mode agree.
            if (StringUtils.isEqual(item.collateStatus, "SUBMIT")) {
                body.actionButton.setText("查看");
            } else {
                body.actionButton.setText("核对");
            }

            body.actionButton.setOnClickListener(clickListener);
        }
    };

    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onClicked(View v) {
            CompleteInfo info = (CompleteInfo) v.getTag();
            boolean isDetail = StringUtils.isEqual(info.collateStatus, "SUBMIT");
            // Only stages 1 and 2 have a route, so a tap on a row with any other stage does
            // nothing. Both routes receive the ticket id and isDetail, which is true for submitted
            // records.
            if (info.stage == 1) {
                ARouter.getInstance().build("/page/supervise/stage1/check")
                        .withInt("supervisoryTicketId", info.supervisoryTicketId)
                        .withBoolean("isDetail", isDetail)
                        .navigation();
            } else if (info.stage == 2) {
                ARouter.getInstance().build("/page/supervise/stage2/check")
                        .withInt("supervisoryTicketId", info.supervisoryTicketId)
                        .withBoolean("isDetail", isDetail)
                        .navigation();
            }
        }
    };

    /**
     * Copies into the adapter's own backing list instead of replacing it, because the adapter
     * keeps a reference to that list. An empty list leaves the empty view showing.
     */
    private void showItems(List<CompleteInfo> items) {
        this.items.clear();
        this.items.addAll(items);

        adapter.notifyDataSetChanged();
    }

    public static SuperviseMainDetailFinishFragment newInstance(Integer id) {
        Bundle args = new Bundle();
        // The id is stored as a string because both the injected field and the controller's
        // request take a String.
        args.putString("id", String.valueOf(id));

        SuperviseMainDetailFinishFragment fragment = new SuperviseMainDetailFinishFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void markShown() {
        super.markShown();
        // Only the first showing, or the first one after refresh re-armed firstLoad, publishes the
        // id. Later showings keep the list already loaded.
        if (firstLoad) {
            firstLoad = false;
            getViewState().eventHolder.id.setValue(id);
        }
    }

    /**
     * The empty view is inflated once and then only reattached. Its refresh button publishes the
     * id again to start a new load.
     */
    protected void showEmptyView() {
        if (emptyBinding == null) {
            emptyBinding = EmptyViewBinding.inflate(LayoutInflater.from(getContext()));

            emptyBinding.emptyText.setText("暂无完工数据，待师傅上传后刷新");

            emptyBinding.refreshButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    getViewState().eventHolder.id.setValue(id);
                }
            });
        }

        adapter.setEmptyView(emptyBinding.getRoot());
    }

    /**
     * Reloads at once when the page is visible. Otherwise it stores the flag, and the next
     * markShown decides whether to load.
     */
    public void refresh(boolean firstLoad) {
        if (isPageShown()) {
            getViewState().eventHolder.id.setValue(id);
        } else {
            // reload later, once the page is shown
            this.firstLoad = firstLoad;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ARouter.getInstance().inject(this);
        // Registration lasts from onCreate to the unregister in onDestroy, so events arrive for
        // the fragment's whole lifetime, including while it is hidden.
        EventBus.register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyValue event) {
        if (event == null) {
            return;
        }

        // Only the event_recheck_success key triggers a reload, and other keys are ignored.
        // Delivery is on the main thread, which setValue on LiveData requires.
        if (StringUtils.isEqual(event.key, "event_recheck_success")) {
            refresh(true);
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

    @Override
    public void initView(View view) {
        super.initView(view);

        binding = FragmentSuperviseMainDetailFinishBinding.bind(contentChildView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        // The empty view is attached up front, so it stays visible until the first non-empty list
        // arrives.
        showEmptyView();
    }

    @Override
    public void observeViewState() {
        super.observeViewState();

        getViewState().dataHolder.items.observe(
                this,
                this::showItems
        );
    }
}
