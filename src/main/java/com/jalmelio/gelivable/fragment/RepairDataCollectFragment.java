/*
 * Lists the machines of a repair order for data collection and shows how many are still
 * uncollected. loadRepairDetail reads the detail from the arguments, builds the adapter and
 * attaches it. It then writes a count line whose text and colour depend on the remaining number.
 * Clicking a machine looks for a saved JSON entry in the default MMKV instance, keyed by the item
 * id. The shape of that JSON decides which quality page opens, and every route passes the same
 * position, total, product info and repair item extras.
 */
package com.jalmelio.gelivable.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.RepairDataCollectController;
import com.jalmelio.gelivable.RepairDataCollectViewState;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.JsonUtil;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.CreateReqVO;
import com.jalmelio.gelivable.data.model.RepairDataCommitBody;
import com.jalmelio.gelivable.data.model.RepairDetail;
import com.tencent.mmkv.MMKV;

import unnamed.RepairDataCollectAdapter;
import com.alibaba.android.arouter.launcher.ARouter;

public class RepairDataCollectFragment extends LazyViewPagerFragment<RepairDataCollectViewState, RepairDataCollectController> {
    private RepairDetail repairDetail;
    private RecyclerView recyclerView;

    private TextView collectCountText;

    /**
     * This is created only when the detail has assignments. Otherwise the recycler view stays
     * without an adapter.
     */
    private RepairDataCollectAdapter repairDataAdapter;

    /**
     * It returns early when there are no arguments, no detail or no assignments. In that case the
     * count text is left untouched.
     */
    private void loadRepairDetail() {
        if (getArguments() == null) {
            return;
        }

        repairDetail = (RepairDetail) getArguments().getSerializable("repair_order_detail_param");
        if (repairDetail == null || CollectionUtil.isEmpty(repairDetail.tblAssignMxList)) {
            return;
        }

        // The adapter receives the assignment list, the already-collected list dataAcquired2 and
        // extendInfo.
        repairDataAdapter = new RepairDataCollectAdapter(getContext(),
                repairDetail.tblAssignMxList, repairDetail.dataAcquired2,
                repairDetail.extendInfo);
        repairDataAdapter.setItemClickListener((position, totalCount, productInfo, repairItem) -> {
            // The saved entry for a machine is stored under that machine's id.
            String repairJson = MMKV.defaultMMKV().decodeString(repairItem.id);
            if (StringUtils.isNotEmpty(repairJson)) {
                // The same JSON is parsed into two model types. The fields that turn out to be
                // present decide which form the saved entry is in.
                RepairDataCommitBody item = JsonUtil.fromJson(repairJson, RepairDataCommitBody.class);
                CreateReqVO createReqVO = JsonUtil.fromJson(repairJson, CreateReqVO.class);
                // A non-null tblWxjsJykt takes priority and routes to the inside issue page,
                // regardless of any barcode.
                if (item != null && item.tblWxjsJykt != null) {
                    ARouter.getInstance()
                            .build("/page/quality/period/inside/issue")
                            .withInt("param_repair_machine_current_position", position)
                            .withInt("param_repair_machine_total_count", totalCount)
                            .withString("param_repair_machine_product_info", productInfo)
                            .withSerializable("param_repair_detail", repairItem)
                            .navigation();
                } else if (createReqVO != null && StringUtils.isNotEmpty(createReqVO.barcode)) {
                    // With a barcode present, type "1" opens the inside install issue page and
                    // type "2" opens the outside issue page. Any other type opens nothing.
                    if (StringUtils.isEqual(createReqVO.type, "1")) {
                        ARouter.getInstance()
                                .build("/page/quality/period/inside/install/issue")
                                .withInt("param_repair_machine_current_position", position)
                                .withInt("param_repair_machine_total_count", totalCount)
                                .withString("param_repair_machine_product_info", productInfo)
                                .withSerializable("param_repair_detail", repairItem)
                                .navigation();
                    } else if (StringUtils.isEqual(createReqVO.type, "2")) {
                        ARouter.getInstance()
                                .build("/page/quality/period/outside/issue")
                                .withInt("param_repair_machine_current_position", position)
                                .withInt("param_repair_machine_total_count", totalCount)
                                .withString("param_repair_machine_product_info", productInfo)
                                .withSerializable("param_repair_detail", repairItem)
                                .navigation();
                    }
                } else {
                    // Saved data that matches neither shape falls back to the check page, the same
                    // as when nothing is saved.
                    ARouter.getInstance()
                            .build("/page/quality/period/check")
                            .withInt("param_repair_machine_current_position", position)
                            .withInt("param_repair_machine_total_count", totalCount)
                            .withString("param_repair_machine_product_info", productInfo)
                            .withSerializable("param_repair_detail", repairItem)
                            .navigation();
                }
            } else {
                // 没有已保存的数据，跳转检查页面
                ARouter.getInstance()
                        .build("/page/quality/period/check")
                        .withInt("param_repair_machine_current_position", position)
                        .withInt("param_repair_machine_total_count", totalCount)
                        .withString("param_repair_machine_product_info", productInfo)
                        .withSerializable("param_repair_detail", repairItem)
                        .navigation();
            }
        });

        // The click listener is set before the adapter is attached, so the first rows are already
        // clickable.
        recyclerView.setAdapter(repairDataAdapter);

        int totalCount = repairDetail.tblAssignMxList.size();
        // The uncollected count is the total minus the size of dataAcquired2, where an empty list
        // counts as 0. For example, 5 machines with 2 collected gives 3.
        int uncollectedCount = totalCount - (CollectionUtil.isEmpty(repairDetail.dataAcquired2) ? 0 : repairDetail.dataAcquired2.size());

        // A positive count shows "总共：5套，未采集：3套". A count of zero or below shows the completed
        // text, for example "总共：5套，已采集完成".
        collectCountText.setText(uncollectedCount > 0 ? String.format("总共：%s套，未采集：%s套", totalCount, uncollectedCount)
                : String.format("总共：%s套，已采集完成", totalCount));
        // The colour follows the same test: color_cd8820 while machines remain, color_8c8c8c once
        // done.
        collectCountText.setTextColor(uncollectedCount > 0 ? getResources().getColor(R.color.color_cd8820) : getResources().getColor(R.color.color_8c8c8c));
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        recyclerView = (RecyclerView) findChildView(R.id.rv_repair_collect_data);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        collectCountText = (TextView) findChildView(R.id.tv_order_data_collect_num);
        // This needs the layout manager and the count view set above.
        loadRepairDetail();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_repair_data_collect;
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
    }
}
