/*
 * Shows the collected-data tab of a repair order. It reads a serialized RepairDetail from the
 * fragment arguments, then either lists the collected entries in a vertical RecyclerView under a
 * count summary, or shows a placeholder layout. initView finds the three views and sets up the
 * list before calling bindCollectedData, which is the only place that sets their visibility and
 * content. Binding runs once per view creation, and observeViewState adds nothing to the base
 * class.
 */
package com.jalmelio.gelivable.fragment;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.RepairDataCollectedController;
import com.jalmelio.gelivable.RepairDataCollectedViewState;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.DensityUtil;
import com.jalmelio.gelivable.constant.RepairOrderType;
import com.jalmelio.gelivable.data.model.RepairDetail;

import unnamed.RepairCollectedAdapter;

public class RepairDataCollectedFragment extends LazyViewPagerFragment<RepairDataCollectedViewState, RepairDataCollectedController> {

    private LinearLayout nonCollectedLayout;
    private RecyclerView collectedRecyclerView;
    private RepairCollectedAdapter collectedAdapter;
    /**
     * Kept from the last bind; it supplies both lists handed to the adapter.
     */
    private RepairDetail repairDetail;
    private TextView collectNumText;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_repair_data_collected;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        nonCollectedLayout = (LinearLayout) findChildView(R.id.ll_non_collected_data);
        collectedRecyclerView = (RecyclerView) findChildView(R.id.rv_repair_order_collected_data);
        // Adds 12dp above and 12dp below every item, so two neighbouring items end up 24dp apart.
        collectedRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = DensityUtil.dp2px(12f);
                outRect.bottom = DensityUtil.dp2px(12f);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        collectedRecyclerView.setLayoutManager(layoutManager);
        collectNumText = (TextView) findChildView(R.id.tv_order_data_collect_num);
        // Must run after all three views are looked up, because the bind step toggles each of
        // them.
        bindCollectedData();
    }

    private void bindCollectedData() {
        // With no arguments nothing is toggled, and every view keeps the visibility set in the
        // layout file.
        if (getArguments() != null) {
            repairDetail = (RepairDetail) getArguments().getSerializable("repair_order_detail_param");
            // The placeholder is chosen when the detail is absent or dataAcquired2 is empty, even
            // if tblAssignMxList has entries.
            if (repairDetail != null && !CollectionUtil.isEmpty(repairDetail.dataAcquired2)) {
                nonCollectedLayout.setVisibility(View.GONE);
                collectedRecyclerView.setVisibility(View.VISIBLE);
                collectNumText.setVisibility(View.VISIBLE);
                int total = repairDetail.tblAssignMxList.size();
                // Example: 5 assigned sets and 3 collected give unTotal 2, which shows
                // "总共：5套，未采集：2套" in color_cd8820. With 3 of 3 collected, unTotal is 0 and the
                // completed text shows in color_8c8c8c. A negative unTotal also takes the
                // completed branch.
                int unTotal = repairDetail.tblAssignMxList.size() - repairDetail.dataAcquired2.size();
                collectNumText.setText(unTotal > 0 ?
                        String.format("总共：%s套，未采集：%s套", total, unTotal) :
                        String.format("总共：%s套，已采集完成", total));
                collectNumText.setTextColor(unTotal > 0 ? getResources().getColor(R.color.color_cd8820) : getResources().getColor(R.color.color_8c8c8c));
                // The adapter receives both the full assignment list and the collected list,
                // together with a fixed order type, for every repair order shown here.
                collectedAdapter = new RepairCollectedAdapter(getContext(), repairDetail.tblAssignMxList, repairDetail.dataAcquired2, RepairOrderType.REPAIR_QUALITY_INSIDE_QUALITY_ISSUE);
                collectedRecyclerView.setAdapter(collectedAdapter);
                // Returning here skips the placeholder branch below.
                return;
            }

            nonCollectedLayout.setVisibility(View.VISIBLE);
            collectedRecyclerView.setVisibility(View.GONE);
            collectNumText.setVisibility(View.GONE);
        }
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
    }
}
