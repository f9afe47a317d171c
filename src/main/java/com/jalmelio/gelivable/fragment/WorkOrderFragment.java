/*
 * Shows a paged, pull-to-refresh list of work orders, filtered by a status tab, and lets the user
 * act on each order. Tapping one of six status views sets `status` and refreshes the list. Refresh
 * and load-more switch on `orderType` to a request method that builds a body from `status` and
 * that type's page counter, then pushes the body into a view-state trigger. Observers on the view
 * state's data holder fill the adapter, store the page the server returned, toggle the empty view
 * and fill in the per-status counts. Row actions go back out through other triggers. Their success
 * observers remove the row or switch tabs.
 */
package com.jalmelio.gelivable.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.NaviSetting;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.WorkOrderController;
import com.jalmelio.gelivable.WorkOrderViewState;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.DensityUtil;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.util.ThreadUtils;
import com.jalmelio.gelivable.constant.OrderStatus;
import com.jalmelio.gelivable.constant.WorkOrderTypeEnum;
import com.jalmelio.gelivable.data.model.CallBackOrderParam;
import com.jalmelio.gelivable.data.model.InstallOrderBody;
import com.jalmelio.gelivable.data.model.InstallOrderResult;
import com.jalmelio.gelivable.data.model.SetAppointParam;
import com.jalmelio.gelivable.data.model.SuperviseCloseBody;
import com.jalmelio.gelivable.data.model.WorkOrderBody;
import com.jalmelio.gelivable.data.model.WorkOrderDetail;
import com.jalmelio.gelivable.data.model.WorkOrderNum;
import com.jalmelio.gelivable.data.model.WorkOrderResult;
import com.jalmelio.gelivable.view.WorkTypeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DebouncedClickListener;
import unnamed.DialogUtils;
import unnamed.EventBus;
import unnamed.KeyValue;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.WorkOrderAdapter;

/**
 * Requests go out through `getViewState().eventHolder` triggers, and their results come back
 * through `getViewState().dataHolder` observers registered in `observeViewState`.
 */
public class WorkOrderFragment extends LazyViewPagerFragment<WorkOrderViewState, WorkOrderController> {

    /**
     * Node code sent with every request and passed to the adapter and `OrderStatus.fromCode`. The
     * tabs set 0 for all, 1 for appointment, 2 for today, 3 for non-finished, 4 for finished and 5
     * for closed.
     */
    private int status = 1;//工单状态
    /**
     * Page of the combined listing. It is replaced by the server's `currentPage` in the allOrders
     * observer, so load-more asks for that value plus one.
     */
    private int currentPage = 1;
    /**
     * Read by the refresh and load-more switches and by every count observer to choose which
     * request pair and which count list apply.
     */
    private WorkOrderTypeEnum orderType = WorkOrderTypeEnum.SUPERVISE; // 默认选中督办单
    private WorkTypeView allStatusView;
    private WorkTypeView closedStatusView;
    private WorkTypeView appointmentStatusView;
    private WorkTypeView todayStatusView;
    private WorkTypeView nonFinishStatusView;
    private WorkTypeView finishStatusView;
    private RecyclerView workOrderList;
    private WorkOrderAdapter adapter;
    /**
     * Rebuilt for every combined-listing request rather than edited in place.
     */
    private WorkOrderBody workOrderBody; // 全部工单请求体
    private SmartRefreshLayout refreshLayout;
    // 安装
    private InstallOrderBody installOrderBody;
    /**
     * Last page the server confirmed for install orders. A next-page request asks for this plus
     * one, and the observer overwrites it with the result's `current`, so a failed load-more
     * leaves it where it was.
     */
    private int installPage = 1;
    //维修单
    private int repairPage = 1;
    //督办单
    private int supervisePage = 1;
    //派工单
    private int dispatchPage = 1;
    //在线改派单
    private int onlineChangePage = 1;
    //离线换单
    private int offlineExchangePage = 1;
    //合装单
    private int groupExchangePage = 1;
    //回访单
    private int callbackPage = 1;

    /**
     * Reads the clicked view's tag as an int page index and pushes it into `pageIndexTrigger`. The
     * tag must be an Integer or the cast throws.
     */
    private View.OnClickListener itemClickListener;
    /**
     * A page holding fewer records than this ends load-more in `showPagedResult`. For example, 7
     * records on page 2 of 4 still stop paging.
     */
    private int pageSize = 10;
    /**
     * Shown in place of `refreshLayout` when a first page comes back with no records.
     */
    private LinearLayout emptyView;
    private Button refreshButton;

    //全部工单工单父节点数目
    private WorkOrderNum workOrderNum;

    // 全部工单各类型的分页索引
    public int dispatchIndex;

    /**
     * Like `dispatchIndex`, this is a per-type cursor carried in every combined-listing request.
     * It is overwritten from each result and zeroed by `resetAllPaging`.
     */
    public int installIndex;

    public int onlineChangeIndex;

    public int repairIndex;

    @Override
    public int getLayoutResId() {
        // The layout must contain every view id looked up in `initView`.
        return R.layout.fragment_word_order;
    }

    @Override
    public void dispatchVisibility(boolean isVisibleToUser) {
        // Runs the base handling first, then re-checks the stored jump-to-tab request each time
        // visibility changes. A tab requested while the fragment was off-screen is then applied
        // when it is shown.
        super.dispatchVisibility(isVisibleToUser);
        LogUtils.debug("-------");
        handleJumpToTab();
    }

    /**
     * Restarts the combined listing at page 1 with all four type cursors at 0, so the next request
     * starts each type from its beginning.
     */
    private void resetAllPaging() {
        currentPage = 1;
        dispatchIndex = 0;
        installIndex = 0;
        onlineChangeIndex = 0;
        repairIndex = 0;
    }

    /**
     * Each reset sets one type's counter back to page 1. The refresh switch calls it just before
     * that type's first-page request.
     */
    private void resetInstallPage() {
        installPage = 1;
    }

    private void resetRepairPage() {
        repairPage = 1;
    }

    private void resetSupervisePage() {
        supervisePage = 1;
    }

    private void resetDispatchPage() {
        dispatchPage = 1;
    }

    private void resetOnlineExchangePage() {
        onlineChangePage = 1;
    }

    private void resetOfflineExchangePage() {
        offlineExchangePage = 1;
    }

    private void resetGroupExchangePage() {
        groupExchangePage = 1;
    }

    private void resetCallbackPage() {
        callbackPage = 1;
    }

    @Override
    public void onDestroy() {
        // Paired with the registration in `initView`, so events stop reaching this fragment once
        // it is destroyed.
        EventBus.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyValue event) {
        //刷新数据
        if (event == null) return;
        // Any non-null event triggers the refresh listener, which reloads the first page of the
        // current type with the current status. The event's contents are not read.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Sets the title and hides the back button, then adds a custom right-hand view whose two
        // icons open the message page and the work-order search page.
        super.onViewCreated(view, savedInstanceState);
        getViewExtras().getTitleBar().setTitle(getString(R.string.supervise_title));
        getViewExtras().getTitleBar().setBackVisible(false);
        View titleView = LayoutInflater.from(getContext()).inflate(R.layout.layout_title_bar_with_two_right_btn, null);
        getViewExtras().getTitleBar().addRightView(titleView);
        // Debounced, so rapid repeat taps do not open the route more than once.
        titleView.findViewById(R.id.iv_msg).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                ARouter.getInstance().build("/page/message").navigation();
            }
        });
        titleView.findViewById(R.id.iv_work_order_search).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                ARouter.getInstance().build("/page/work/order/search").navigation();
            }
        });
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Registered here and unregistered in `onDestroy`. While registered, `onEventMainThread`
        // can refresh the list.
        EventBus.register(this);
        LinearLayoutManager headerManager = new LinearLayoutManager(getContext());
        headerManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        allStatusView = findChildView(R.id.ll_order_all);
        allStatusView.setWorkOrderStatus(getString(R.string.order_all));
        ///设置"全部"工单的点击事件
        allStatusView.setWorkOrderStatusClickListener(new WorkTypeView.StatusClickListener() {
            @Override
            public void onClick(View childView) {
                // All tab uses node 0. The status is set before the refresh, so the request
                // carries the new node. Refresh runs only if this tab was not already selected, so
                // a repeated tap does not reload the list.
                status = 0;
                boolean tmpSelect = allStatusView.isSelected();
                if (!tmpSelect) {
                    refreshLayout.autoRefresh();
                }
                allStatusView.setSelected(true);
                closedStatusView.setSelected(false);
                appointmentStatusView.setSelected(false);
                todayStatusView.setSelected(false);
                nonFinishStatusView.setSelected(false);
                finishStatusView.setSelected(false);
            }
        });
        closedStatusView = findChildView(R.id.ll_order_closed);
        closedStatusView.setWorkOrderStatus(getString(R.string.order_closed));
        closedStatusView.setWorkOrderStatusClickListener(new WorkTypeView.StatusClickListener() {
            @Override
            public void onClick(View childView) {
                // Closed tab uses node 5. The same rule applies: refresh only when the selection
                // changes, then mark this tab and clear the other five.
                status = 5;
                boolean tmpSelect = closedStatusView.isSelected();
                if (!tmpSelect) {
                    refreshLayout.autoRefresh();
                }
                allStatusView.setSelected(false);
                closedStatusView.setSelected(true);
                appointmentStatusView.setSelected(false);
                todayStatusView.setSelected(false);
                nonFinishStatusView.setSelected(false);
                finishStatusView.setSelected(false);

            }
        });
        appointmentStatusView = findChildView(R.id.ll_order_appointment);
        appointmentStatusView.setWorkOrderStatus(getString(R.string.order_appointment));
        appointmentStatusView.setWorkOrderStatusClickListener(new WorkTypeView.StatusClickListener() {
            @Override
            public void onClick(View childView) {
                // Appointment tab uses node 1, the same value `status` starts with, which is why
                // `selectSuperviseTab` marks this tab at startup.
                status = 1;
                boolean tmpSelect = appointmentStatusView.isSelected();
                if (!tmpSelect) {
                    refreshLayout.autoRefresh();
                }
                allStatusView.setSelected(false);
                closedStatusView.setSelected(false);
                appointmentStatusView.setSelected(true);
                todayStatusView.setSelected(false);
                nonFinishStatusView.setSelected(false);
                finishStatusView.setSelected(false);
            }
        });
        todayStatusView = findChildView(R.id.ll_order_today);
        todayStatusView.setWorkOrderStatus(getString(R.string.order_today));
        todayStatusView.setWorkOrderStatusClickListener(new WorkTypeView.StatusClickListener() {
            @Override
            public void onClick(View childView) {
                // Today tab uses node 2. The appointSuccess observer also clicks this tab to move
                // the list to today's orders.
                status = 2;
                boolean tmpSelect = todayStatusView.isSelected();
                if (!tmpSelect) {
                    refreshLayout.autoRefresh();
                }
                allStatusView.setSelected(false);
                closedStatusView.setSelected(false);
                appointmentStatusView.setSelected(false);
                todayStatusView.setSelected(true);
                nonFinishStatusView.setSelected(false);
                finishStatusView.setSelected(false);

            }
        });
        nonFinishStatusView = findChildView(R.id.ll_order_non_finish);
        nonFinishStatusView.setWorkOrderStatus(getString(R.string.order_non_finish));
        nonFinishStatusView.setWorkOrderStatusClickListener(new WorkTypeView.StatusClickListener() {
            @Override
            public void onClick(View childView) {
                // Non-finished tab uses node 3, which is also jump-tab code 3 in
                // `handleJumpToTab`.
                status = 3;
                boolean tmpSelect = nonFinishStatusView.isSelected();
                if (!tmpSelect) {
                    refreshLayout.autoRefresh();
                }
                allStatusView.setSelected(false);
                closedStatusView.setSelected(false);
                appointmentStatusView.setSelected(false);
                todayStatusView.setSelected(false);
                nonFinishStatusView.setSelected(true);
                finishStatusView.setSelected(false);

            }
        });
        finishStatusView = findChildView(R.id.ll_order_finish);
        finishStatusView.setWorkOrderStatus(getString(R.string.order_finish));
        finishStatusView.setWorkOrderStatusClickListener(new WorkTypeView.StatusClickListener() {
            @Override
            public void onClick(View childView) {
                // Finished tab uses node 4, which is also jump-tab code 4 in `handleJumpToTab`.
                status = 4;
                boolean tmpSelect = finishStatusView.isSelected();
                if (!tmpSelect) {
                    refreshLayout.autoRefresh();
                }
                allStatusView.setSelected(false);
                closedStatusView.setSelected(false);
                appointmentStatusView.setSelected(false);
                todayStatusView.setSelected(false);
                nonFinishStatusView.setSelected(false);
                finishStatusView.setSelected(true);
            }
        });
        workOrderList = findChildView(R.id.rv_work_order);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        workOrderList.setLayoutManager(manager);
        adapter = new WorkOrderAdapter(getContext());
        workOrderList.setAdapter(adapter);
        // Every row gets a 12dp top gap, and the row at the last adapter position also gets a 12dp
        // bottom gap, so the list ends with a margin.
        workOrderList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                if (pos == state.getItemCount() - 1) {
                    outRect.bottom = DensityUtil.dp2px(12f);
                }
                outRect.top = DensityUtil.dp2px(12f);
            }
        });
        // Row actions are turned into trigger values or navigation. Their outcomes come back
        // through the success observers in `observeViewState`.
        adapter.setListener(new WorkOrderAdapter.WorkOrderListener() {
            @Override
            public void onSubmitAppoint(SetAppointParam setAppointParam) {
                // A null appointment is dropped, so the trigger only ever receives a real
                // parameter.
                if (setAppointParam != null) {
                    getViewState().eventHolder.appointTrigger.setValue(setAppointParam);
                }
            }

            @Override
            public void onClose(SuperviseCloseBody superviseCloseBody) {
                // Close and reset both feed `closeTrigger`, so both finish in the closeSuccess
                // observer, which recounts and removes the row.
                getViewState().eventHolder.closeTrigger.setValue(superviseCloseBody);
            }

            @Override
            public void onReset(SuperviseCloseBody superviseCloseBody) {

                getViewState().eventHolder.closeTrigger.setValue(superviseCloseBody);

            }

            @Override
            public void onNavigate(String address, String city) {
                // The loading dialog is hidden in either geocode callback, or in the catch block
                // if setup throws.
                getViewExtras().getLoading().showDefaultCancelableDialog(true);
                // The navigation SDK's privacy consent flags are set before the search object is
                // built. The constructor's AMapException is handled in the catch below.
                NaviSetting.updatePrivacyShow(getContext(), true, true);
                NaviSetting.updatePrivacyAgree(getContext(), true);
                try {
                    GeocodeSearch geocoderSearch = new GeocodeSearch(getContext());
                    geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                        @Override
                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                            getViewExtras().getLoading().hideLoading();
                        }

                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                            getViewExtras().getLoading().hideLoading();
                            // With a failed lookup or no geocode match, the loading is dismissed
                            // and no navigation page opens.
                            if (i != AMapException.CODE_AMAP_SUCCESS || geocodeResult == null
                                    || CollectionUtil.isEmpty(geocodeResult.getGeocodeAddressList())) {
                                return;
                            }
                            // The first geocode match is used as the destination. A driving route
                            // page opens with no start point or waypoints, ending at a point of
                            // interest built from that match's formatted address and coordinates.
                            GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                            Poi poi = new Poi(address.getFormatAddress(), new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude()), "客户地址");
                            AmapNaviParams amapNaviParams = new AmapNaviParams(null, null, poi, AmapNaviType.DRIVER, AmapPageType.ROUTE);
                            AmapNaviPage.getInstance().showRouteActivity(getContext(), amapNaviParams, null);
                        }
                    });
                    // Looks up the address within the given city asynchronously. The answer
                    // arrives in `onGeocodeSearched` above.
                    GeocodeQuery geocodeQuery = new GeocodeQuery(address, city);
                    geocoderSearch.getFromLocationNameAsyn(geocodeQuery);
                } catch (AMapException e) {
                    getViewExtras().getLoading().hideLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void onDial(String num, String name) {
                // Asks for confirmation with the contact's name and number. On confirm it opens
                // the dialer with the number filled in through ACTION_DIAL and a tel: URI, so the
                // user still places the call.
                DialogUtils.showConfirmDialogInContext(WorkOrderFragment.this.getContext(), "拨号", String.format("是否拨打%s(%s)的电话？", name, num), "取消", "确定", new DialogUtils.ButtonCallback() {
                    @Override
                    public void onPositive() {
                        Intent phoneIntent = new Intent("android.intent.action.DIAL",
                                Uri.parse("tel:" + num));
                        startActivity(phoneIntent);
                    }
                });
            }

            @Override
            public void onItemClick(View view, WorkOrderDetail workOrderDetail) {
                // Routes by the row's item type. Install and repair pages get the id, an
                // appointment window formatted as start date-time " - " end time, and the current
                // tab's OrderStatus. Supervise detail gets the stage and a parcelable. Any other
                // type opens nothing.
                if (StringUtils.isEqual(workOrderDetail.itemType, WorkOrderTypeEnum.INSTALL.getOrderTypeName())) {
                    ARouter.getInstance().build("/page/install/order").withString("order_id_param", workOrderDetail.itemId).withString("appoint_time", String.format("%s - %s", DateUtils.format(DateUtils.parse(workOrderDetail.appointmentStartTime)), DateUtils.formatTime(DateUtils.parse(workOrderDetail.appointmentEndTime)))).withSerializable("order_status_param", OrderStatus.fromCode(status)).navigation();
                } else if (StringUtils.isEqual(workOrderDetail.itemType, WorkOrderTypeEnum.REPAIR.getOrderTypeName())) {
                    ARouter.getInstance().build("/page/repair/order").withString("repair_order_id_param", workOrderDetail.itemId).withString("appoint_time", String.format("%s - %s", DateUtils.format(DateUtils.parse(workOrderDetail.appointmentStartTime)), DateUtils.formatTime(DateUtils.parse(workOrderDetail.appointmentEndTime)))).withSerializable("repair_order_status_param", OrderStatus.fromCode(status)).navigation();
                } else if (StringUtils.isEqual(workOrderDetail.itemType, WorkOrderTypeEnum.SUPERVISE.getOrderTypeName())) {
                    ARouter.getInstance().build("/page/supervise/detail")
                            .withInt("page_supervise_detail_stage", workOrderDetail.stage)
                            .withParcelable("page_supervise_detail_id", workOrderDetail.createSupervisePassInfo())
                            .navigation();
                }
            }

            @Override
            public void onRevoke(WorkOrderDetail workOrderDetail) {
                // Stage 1 and stage 2 revocations go to separate triggers carrying the supervisory
                // ticket id. Any other stage is ignored.
                if (workOrderDetail.stage == 1) {
                    getViewState().eventHolder.stage1CancelTrigger.setValue(workOrderDetail.supervisoryTicketId);
                } else if (workOrderDetail.stage == 2) {
                    getViewState().eventHolder.stage2CancelTrigger.setValue(workOrderDetail.supervisoryTicketId);
                }
            }
        });

        refreshLayout = findChildView(R.id.rfl_work_order);
        // Both gestures are enabled. The listener below maps them onto the current `orderType`.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshView) {
                // These five types get their status counts from the shared `orderNumTrigger`. The
                // other types request their own counts inside the switch below.
                if (orderType == WorkOrderTypeEnum.ALL || orderType == WorkOrderTypeEnum.INSTALL || orderType == WorkOrderTypeEnum.REPAIR || orderType == WorkOrderTypeEnum.DISPATCHING || orderType == WorkOrderTypeEnum.ONLINE_EXCHANGE) {
                    getViewState().eventHolder.orderNumTrigger.setValue(true);
                }
                // Each case resets that type's counter to page 1 before requesting. The request
                // methods clear the adapter, so the list is replaced rather than appended.
                switch (orderType) {
                    case ALL:
                        resetAllPaging();
                        requestAllOrders();
                        break;
                    case INSTALL:
                        resetInstallPage();
                        requestInstallOrders();
                        break;
                    case REPAIR:
                        resetRepairPage();
                        requestRepairOrders();
                        break;
                    case SUPERVISE:
                        resetSupervisePage();
                        requestSuperviseOrders();
                        requestSuperviseRefresh();
                        break;
                    case DISPATCHING:
                        resetDispatchPage();
                        requestDispatchOrders();
                        break;
                    case ONLINE_EXCHANGE:
                        resetOnlineExchangePage();
                        requestOnlineExchangeOrders();
                        break;
                    case OFFLINE_EXCHANGE:
                        resetOfflineExchangePage();
                        requestOfflineExchangeOrders();
                        requestOfflineExchangeRefresh();
                        break;
                    case GROUP_EXCHANGE:
                        resetGroupExchangePage();
                        requestGroupExchangeOrders();
                        requestGroupExchangeRefresh();
                        break;
                    case CALLBACK:
                        resetCallbackPage();
                        requestCallbackOrders();
                        requestCallbackRefresh();
                        break;
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshView) {
                // Each case asks for the page after the last one confirmed and does not clear the
                // adapter, so the results are appended.
                switch (orderType) {
                    case ALL:
                        requestNextAllPage();
                        break;
                    case INSTALL:
                        requestNextInstallPage();
                        break;
                    case REPAIR:
                        requestNextRepairPage();
                        break;
                    case SUPERVISE:
                        requestNextSupervisePage();
                        break;
                    case DISPATCHING:
                        requestNextDispatchPage();
                        break;
                    case ONLINE_EXCHANGE:
                        requestNextOnlineExchangePage();
                        break;
                    case OFFLINE_EXCHANGE:
                        requestNextOfflineExchangePage();
                        break;
                    case GROUP_EXCHANGE:
                        requestNextGroupExchangePage();
                        break;
                    case CALLBACK:
                        requestNextCallbackPage();
                        break;
                }
            }
        });


        itemClickListener = new DebouncedClickListener() {

            @Override
            public void onClicked(View v) {
                int index = (int) v.getTag();
                getViewState().eventHolder.pageIndexTrigger.setValue(index);
            }
        };
        //默认展示
        selectSuperviseTab();
        emptyView = findChildView(R.id.ll_non_data);
        refreshButton = findChildView(R.id.btn_refresh_data);
        // The empty view's button shows a loading dialog and refreshes the current type and
        // status.
        refreshButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                getViewExtras().getLoading().showDefaultCancelableDialog(true);
                refreshLayout.autoRefresh();
            }

        });
        // Called only after every status view exists, because `handleJumpToTab` returns early
        // while any of four of them is still null.
        handleJumpToTab();
    }

    private void handleJumpToTab() {
        // The stored tab code defaults to 0, which means no request.
        int jumpTab = MMKV.defaultMMKV().decodeInt("param_jump_to_work_order_tab_node", 0);
        // Guards the calls from `dispatchVisibility` that can arrive before `initView` has looked
        // up the views.
        if (appointmentStatusView == null || todayStatusView == null || nonFinishStatusView == null || finishStatusView == null) {
            return;
        }
        // When the code is 0 or equals the current status, the method returns before the key is
        // removed.
        if (jumpTab == 0 || jumpTab == status) {
            return;
        }
        // Codes 1 to 4 click the matching tab, which sets `status` and refreshes. For example, a
        // stored 3 while `status` is 1 clicks non-finished, switching to node 3. Any other code
        // clicks nothing, but its key is still removed.
        switch (jumpTab) {
            case 1:
                appointmentStatusView.performClick();
                break;
            case 2:
                todayStatusView.performClick();
                break;
            case 3:
                nonFinishStatusView.performClick();
                break;
            case 4:
                finishStatusView.performClick();
                break;
        }
        // Removing the key makes the request apply once. Later visibility changes read the default
        // 0.
        MMKV.defaultMMKV().remove("param_jump_to_work_order_tab_node");
    }

    private void requestSuperviseRefresh() {
        //请求全部督办单子节点数目
        getViewState().eventHolder.superviseOrderNumTrigger.setValue(true);
    }


    /**
     * Sets the startup state. It requests the first supervise page with the initial status 1 and
     * asks for both the supervise counts and the shared counts. It marks the appointment tab to
     * match that status.
     */
    private void selectSuperviseTab() {
        resetSupervisePage();
        requestSuperviseOrders();
        requestSuperviseRefresh();
        getViewState().eventHolder.orderNumTrigger.setValue(true);
        appointmentStatusView.setSelected(true);
        todayStatusView.setSelected(false);
        nonFinishStatusView.setSelected(false);
        finishStatusView.setSelected(false);
    }

    /**
     * The result arrives in the offlineExchangeOrderNums observer and feeds `updateStatusCounts`.
     */
    private void requestOfflineExchangeRefresh() {
        getViewState().eventHolder.offlineExchangeNumTrigger.setValue(true);
    }

    /**
     * The result arrives in the groupExchangeOrderNums observer and feeds `updateStatusCounts`.
     */
    private void requestGroupExchangeRefresh() {
        getViewState().eventHolder.groupExchangeNumTrigger.setValue(true);
    }


    /**
     * First-page request for the combined listing. It clears the adapter, then sends the page and
     * the four type cursors, which a refresh has just zeroed.
     */
    private void requestAllOrders() {
        adapter.clearItems();
        workOrderBody = new WorkOrderBody();
        workOrderBody.currentPage = currentPage;
        workOrderBody.node = status;
        workOrderBody.dispatchIndex = dispatchIndex;
        workOrderBody.installIndex = installIndex;
        workOrderBody.onlineChangeIndex = onlineChangeIndex;
        workOrderBody.repairIndex = repairIndex;
        getViewState().eventHolder.allOrdersTrigger.setValue(workOrderBody);
    }

    /**
     * Asks for `currentPage` plus one with the cursors the last response returned. For example,
     * after a response with page 2 it asks for page 3. The adapter is not cleared, so rows are
     * appended.
     */
    private void requestNextAllPage() {
        workOrderBody = new WorkOrderBody();
        workOrderBody.currentPage = currentPage + 1;
        workOrderBody.node = status;
        workOrderBody.dispatchIndex = dispatchIndex;
        workOrderBody.installIndex = installIndex;
        workOrderBody.onlineChangeIndex = onlineChangeIndex;
        workOrderBody.repairIndex = repairIndex;
        getViewState().eventHolder.allOrdersTrigger.setValue(workOrderBody);
    }

    /**
     * Callback orders use their own parameter type, with a `page` field instead of the `current`
     * field used by the other types.
     */
    private void requestNextCallbackPage() {
        CallBackOrderParam param = new CallBackOrderParam();
        param.page = callbackPage + 1;
        param.node = status;
        getViewState().eventHolder.callBackOrderTrigger.setValue(param);
    }

    /**
     * First callback page. It clears the list and then asks for the counter, which refresh has
     * just set to 1.
     */
    private void requestCallbackOrders() {
        adapter.clearItems();
        CallBackOrderParam param = new CallBackOrderParam();
        param.page = callbackPage;
        param.node = status;
        getViewState().eventHolder.callBackOrderTrigger.setValue(param);
    }

    /**
     * The result arrives in the callBackOrderNums observer and feeds `updateStatusCounts`.
     */
    private void requestCallbackRefresh() {
        getViewState().eventHolder.callBackOrderNumTrigger.setValue(true);
    }

    /**
     * The dispatch types reuse the install request body shape. Only the trigger differs from the
     * install pair below.
     */
    private void requestNextDispatchPage() {
        installOrderBody = new InstallOrderBody();
        installOrderBody.current = dispatchPage + 1;
        installOrderBody.node = status;
        getViewState().eventHolder.dispatchingOrderTrigger.setValue(installOrderBody);
    }

    /**
     * First dispatch page, with the list cleared first so the old type's or old status's rows do
     * not linger.
     */
    private void requestDispatchOrders() {
        adapter.clearItems();
        installOrderBody = new InstallOrderBody();
        installOrderBody.current = dispatchPage;
        installOrderBody.node = status;
        getViewState().eventHolder.dispatchingOrderTrigger.setValue(installOrderBody);
    }

    /**
     * Next group-exchange page, appended to the list once the result observer runs.
     */
    private void requestNextGroupExchangePage() {
        installOrderBody = new InstallOrderBody();
        installOrderBody.current = groupExchangePage + 1;
        installOrderBody.node = status;
        getViewState().eventHolder.groupExchangeOrderTrigger.setValue(installOrderBody);
    }

    /**
     * First group-exchange page. The refresh switch also requests this type's own counts.
     */
    private void requestGroupExchangeOrders() {
        adapter.clearItems();
        installOrderBody = new InstallOrderBody();
        installOrderBody.current = groupExchangePage;
        installOrderBody.node = status;
        getViewState().eventHolder.groupExchangeOrderTrigger.setValue(installOrderBody);
    }

    /**
     * Next install page. `installPage` only advances when the result observer stores the returned
     * `current`.
     */
    private void requestNextInstallPage() {
        installOrderBody = new InstallOrderBody();
        installOrderBody.current = installPage + 1;
        installOrderBody.node = status;
        getViewState().eventHolder.installOrderTrigger.setValue(installOrderBody);
    }

    /**
     * First install page, with the list cleared before the request goes out.
     */
    private void requestInstallOrders() {
        adapter.clearItems();
        installOrderBody = new InstallOrderBody();
        installOrderBody.current = installPage;
        installOrderBody.node = status;
        getViewState().eventHolder.installOrderTrigger.setValue(installOrderBody);
    }

    /**
     * Next offline-exchange page, appended to the list by `showPagedResult`.
     */
    private void requestNextOfflineExchangePage() {
        installOrderBody = new InstallOrderBody();
        installOrderBody.current = offlineExchangePage + 1;
        installOrderBody.node = status;
        getViewState().eventHolder.offlineExchangeOrderTrigger.setValue(installOrderBody);
    }

    /**
     * First offline-exchange page. The refresh switch pairs it with
     * `requestOfflineExchangeRefresh` for counts.
     */
    private void requestOfflineExchangeOrders() {
        adapter.clearItems();
        installOrderBody = new InstallOrderBody();
        installOrderBody.current = offlineExchangePage;
        installOrderBody.node = status;
        getViewState().eventHolder.offlineExchangeOrderTrigger.setValue(installOrderBody);
    }

    /**
     * Next online-exchange page, tracked by `onlineChangePage`.
     */
    private void requestNextOnlineExchangePage() {
        installOrderBody = new InstallOrderBody();
        installOrderBody.current = onlineChangePage + 1;
        installOrderBody.node = status;
        getViewState().eventHolder.onlineExchangeOrderTrigger.setValue(installOrderBody);
    }

    /**
     * First online-exchange page. Its counts come through the shared `orderNumTrigger`.
     */
    private void requestOnlineExchangeOrders() {
        adapter.clearItems();
        installOrderBody = new InstallOrderBody();
        installOrderBody.current = onlineChangePage;
        installOrderBody.node = status;
        getViewState().eventHolder.onlineExchangeOrderTrigger.setValue(installOrderBody);
    }

    /**
     * Next repair page, built the same way as the other single-type requests.
     */
    private void requestNextRepairPage() {
        installOrderBody = new InstallOrderBody();
        installOrderBody.current = repairPage + 1;
        installOrderBody.node = status;
        getViewState().eventHolder.repairOrderTrigger.setValue(installOrderBody);
    }

    /**
     * First repair page, clearing the list before the request goes out.
     */
    private void requestRepairOrders() {
        adapter.clearItems();
        installOrderBody = new InstallOrderBody();
        installOrderBody.current = repairPage;
        installOrderBody.node = status;
        getViewState().eventHolder.repairOrderTrigger.setValue(installOrderBody);
    }

    /**
     * Next supervise page, asking for `supervisePage` plus one with the current status.
     */
    private void requestNextSupervisePage() {
        installOrderBody = new InstallOrderBody();
        installOrderBody.current = supervisePage + 1;
        installOrderBody.node = status;
        getViewState().eventHolder.superviseOrderTrigger.setValue(installOrderBody);
    }

    /**
     * First supervise page. It is called both by refresh and by `selectSuperviseTab` at startup.
     */
    private void requestSuperviseOrders() {
        adapter.clearItems();
        installOrderBody = new InstallOrderBody();
        installOrderBody.current = supervisePage;
        installOrderBody.node = status;
        getViewState().eventHolder.superviseOrderTrigger.setValue(installOrderBody);
    }

    @Override
    public void observeViewState() {
        // Observers are bound to this fragment, so results are delivered while it is active.
        super.observeViewState();

        getViewState().dataHolder.error.observe(this, e -> {
            // Both spinners are stopped so a failed refresh or load-more does not stay stuck, then
            // an error toast is shown.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            getViewExtras().toast().show("数据获取失败，请重试");
        });
        getViewState().dataHolder.allOrders.observe(this, new Observer<WorkOrderResult>() {
            @Override
            public void onChanged(WorkOrderResult workOrderResult) {
                // Spinners are stopped before the null check, so a null result still ends the
                // gesture.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (workOrderResult == null) {
                    return;
                }
                // The server's page and cursors replace the local ones, so the next load-more
                // continues from where the server stopped.
                currentPage = workOrderResult.currentPage;
                dispatchIndex = workOrderResult.dispatchIndex;
                installIndex = workOrderResult.installIndex;
                onlineChangeIndex = workOrderResult.onlineChangeIndex;
                repairIndex = workOrderResult.repairIndex;

                // The empty view appears only for an empty first page. An empty later page just
                // ends load-more below.
                if (currentPage == 1 && CollectionUtil.isEmpty(workOrderResult.itemBriefList)) {
                    emptyView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
                if (CollectionUtil.isEmpty(workOrderResult.itemBriefList)) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                adapter.addItemsWithNodeType(workOrderResult.itemBriefList, status);
                // For example, `pages` 3 with `currentPage` 3 disables further load-more.
                if (workOrderResult.pages == workOrderResult.currentPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        getViewState().dataHolder.installOrders.observe(this, installOrderResult -> {
            // After the helper renders the page, the counter takes the server's `current`, so the
            // next load-more asks for that plus one.
            showPagedResult(installOrderResult, installPage);
            installPage = installOrderResult.current;
        });
        getViewState().dataHolder.repairOrders.observe(this, e -> {
            showPagedResult(e, repairPage);
            repairPage = e.current;
        });
        getViewState().dataHolder.dispatchingOrders.observe(this, e -> {
            showPagedResult(e, dispatchPage);
            dispatchPage = e.current;
        });
        getViewState().dataHolder.onlineExchangeOrders.observe(this, e -> {
            showPagedResult(e, onlineChangePage);
            onlineChangePage = e.current;
        });
        getViewState().dataHolder.offlineExchangeOrders.observe(this, e -> {
            showPagedResult(e, offlineExchangePage);
            offlineExchangePage = e.current;
        });
        getViewState().dataHolder.groupExchangeOrders.observe(this, e -> {
            showPagedResult(e, groupExchangePage);
            groupExchangePage = e.current;
        });
        getViewState().dataHolder.callBackOrders.observe(this, e -> {
            showPagedResult(e, callbackPage);
            callbackPage = e.current;
        });
        getViewState().dataHolder.superviseOrders.observe(this, e -> {
            showPagedResult(e, supervisePage);
            supervisePage = e.current;
        });
        getViewState().dataHolder.orderNum.observe(this, e -> {
            // The shared counts are kept and redrawn for the current type. The per-type list
            // argument is null here.
            workOrderNum = e;
            updateStatusCounts(orderType, e, null);
        });
        getViewState().dataHolder.superviseOrderNums.observe(this, e -> {
            // Per-type count lists arrive as the third argument. `updateStatusCounts` reads it for
            // supervise, callback, offline-exchange and group-exchange.
            updateStatusCounts(orderType, null, e);

        });
        getViewState().dataHolder.groupExchangeOrderNums.observe(this, e -> {
            updateStatusCounts(orderType, null, e);
        });
        getViewState().dataHolder.offlineExchangeOrderNums.observe(this, e -> {
            updateStatusCounts(orderType, null, e);
        });
        getViewState().dataHolder.callBackOrderNums.observe(this, e -> {
            updateStatusCounts(orderType, null, e);
        });
        getViewState().dataHolder.appointSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After a 500 ms delay, clicking the today tab sets node 2 and refreshes,
                        // unless that tab is already selected.
                        todayStatusView.performClick();
                    }
                }, 500L);

            }
        });
        getViewState().dataHolder.closeSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Recounts the supervise statuses and removes the row at the position stored in
                // MMKV under that key, which is 0 when nothing is stored. The two cancel observers
                // below do the same.
                requestSuperviseRefresh();
                adapter.removeItem(MMKV.defaultMMKV().decodeInt("event_oder_op_position"));
            }
        });
        getViewState().dataHolder.stage1CancelSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                requestSuperviseRefresh();
                adapter.removeItem(MMKV.defaultMMKV().decodeInt("event_oder_op_position"));
            }
        });
        getViewState().dataHolder.stage2CancelSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                requestSuperviseRefresh();
                adapter.removeItem(MMKV.defaultMMKV().decodeInt("event_oder_op_position"));
            }
        });
    }

    /**
     * 根据各个工单类型展示其对应的状态的工单数目
     *
     * @param type      当前工单类型
     * @param orderNum  所有的工单数目
     * @param orderNums 当前工单类型分卷表的工单数目
     */
    private void updateStatusCounts(WorkOrderTypeEnum type, WorkOrderNum orderNum, List<Integer> orderNums) {
        // Picks the count list. Shared-count types read their field from `orderNum`, and the other
        // four use `orderNums`. An unmatched type keeps the empty list and returns at the next
        // check.
        List<Integer> temp = new ArrayList<>();
        switch (type) {
            case ALL:
                temp = orderNum.allItemNums;
                break;
            case INSTALL:
                temp = orderNum.installItemNums;
                break;
            case REPAIR:
                temp = orderNum.repairItemNums;
                break;
            case ONLINE_EXCHANGE:
                temp = orderNum.onlineChangeItemNums;
                break;
            case DISPATCHING:
                temp = orderNum.dispatchItemNums;
                break;
            case SUPERVISE:
                //督办单从其他接口请求获取对应的分状态的工单数目
                temp = orderNums;
                break;
            case CALLBACK:
                //回访单同督办单一样
                temp = orderNums;
                break;
            case OFFLINE_EXCHANGE:
                temp = orderNums;
                break;
            case GROUP_EXCHANGE:
                temp = orderNums;
                break;
            default:
        }
        // A list shorter than 4 entries leaves the displayed counts unchanged.
        if (CollectionUtil.isEmpty(temp) || temp.size() < 4) {
            return;
        }

        if (type == WorkOrderTypeEnum.SUPERVISE) {
            // Supervise lists are read in the order all, appointment, today, non-finished, closed,
            // finished. For example, [12,3,4,2,1,2] shows 12 on all and 1 on closed.
            allStatusView.setWorkOrderNumTextView(String.valueOf(temp.get(0)));
            appointmentStatusView.setWorkOrderNumTextView(String.valueOf(temp.get(1)));
            todayStatusView.setWorkOrderNumTextView(String.valueOf(temp.get(2)));
            nonFinishStatusView.setWorkOrderNumTextView(String.valueOf(temp.get(3)));
            closedStatusView.setWorkOrderNumTextView(String.valueOf(temp.get(4)));
            finishStatusView.setWorkOrderNumTextView(String.valueOf(temp.get(5)));
        } else {
            // Other types give four counts: appointment, today, non-finished, finished. All and
            // closed show "-". For example, [3,1,5,9] puts 9 on finished.
            allStatusView.setWorkOrderNumTextView("-");
            appointmentStatusView.setWorkOrderNumTextView(String.valueOf(temp.get(0)));
            todayStatusView.setWorkOrderNumTextView(String.valueOf(temp.get(1)));
            nonFinishStatusView.setWorkOrderNumTextView(String.valueOf(temp.get(2)));
            closedStatusView.setWorkOrderNumTextView("-");
            finishStatusView.setWorkOrderNumTextView(String.valueOf(temp.get(3)));
        }
    }

    private void showPagedResult(InstallOrderResult e, int currentPage) {
        // Stops both spinners first, so either gesture ends even when the result is null.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (e == null) {
            return;
        }
        // An empty first page swaps in the empty view. Otherwise the list stays visible.
        if (e.current == 1 && CollectionUtil.isEmpty(e.records)) {
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        if (CollectionUtil.isEmpty(e.records)) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        // Rows are appended tagged with the current status. Any clearing for a new first page has
        // already been done by the request method.
        adapter.addItemsWithNodeType(e.records, status);
        // Paging ends on the last page or on a short page. For example, `current` 2 of `pages` 4
        // with 7 records still stops, because 7 is less than `pageSize` of 10.
        if (e.pages == e.current || (e.records.size() < pageSize)) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

}
