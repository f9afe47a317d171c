/*
 * Runs a search screen for supervise work orders. A keyword box and a filter form fill the view
 * state's params, and each search, pull-to-refresh or load-more is posted as an event that
 * SearchWorkOrderController turns into a page request. The controller posts the result through
 * installResult and searchLoading, and showOrders and finishRefresh append that page to
 * WorkOrderAdapter and settle the refresh layout. Row actions from the adapter for close, reset,
 * appointment and revoke also go out as events, and the controller's success flags trigger a fresh
 * first-page load. Dialling, AMap geocoded navigation and opening an order's detail page are
 * handled here directly.
 */
package com.jalmelio.gelivable;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.DensityUtil;
import com.jalmelio.gelivable.base.util.KeyboardUtil;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.constant.WorkOrderType;
import com.jalmelio.gelivable.constant.WorkOrderTypeEnum;
import com.jalmelio.gelivable.data.model.InstallOrderResult;
import com.jalmelio.gelivable.data.model.SetAppointParam;
import com.jalmelio.gelivable.data.model.SuperviseCloseBody;
import com.jalmelio.gelivable.data.model.WorkOrderDetail;
import com.google.gson.JsonElement;

import java.util.Map;

import unnamed.DebouncedClickListener;
import unnamed.DialogUtils;
import androidx.core.content.res.ResourcesCompat;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.TextWatcherAdapter;
import unnamed.ToastUtils;
import unnamed.WorkOrderAdapter;
import unnamed.WorkOrderSearchBinding;

/**
 * Registers this screen with ARouter under that path, so other pages can open it by path instead
 * of by class.
 */
@Route(path = "/page/work/order/search")
public class SearchWorkOrderActivity extends BizViewExtraActivity<SearchWorkOrderViewState, SearchWorkOrderController> {

    /**
     * The view binding is created in initContentView, and every listener and observer reads views
     * through it, so it must be set before they fire.
     */
    private WorkOrderSearchBinding binding;

    /**
     * Holds the loaded orders across pages. Its size is compared with totalCount to tell when no
     * more pages remain.
     */
    private WorkOrderAdapter adapter;


    /**
     * Any editor action from the keyword box starts a search, whatever its id or key event.
     * Returning true marks the action as handled.
     */
    private boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
        performSearch();
        return true;
    }

    /**
     * Pull-to-refresh asks the controller, through refreshEvent, to go back to the first page and
     * reload with the current params.
     */
    private void onFilterRefresh(RefreshLayout refreshLayout) {
        getViewState().eventHolder.refreshEvent.setValue(true);
    }

    /**
     * Load-more posts dialogEvent, which the controller answers by moving pageSize on by one and
     * loading that page.
     */
    private void onLoadMoreRequested(RefreshLayout refreshLayout) {
        getViewState().eventHolder.dialogEvent.setValue(true);
    }

    /**
     * Shows the filter overlay when the right title text is clicked. The flag passed in is
     * ignored, and the overlay's own click listener hides it again.
     */
    private void showFilterView(Boolean quiet) {
        binding.floatLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Receives each converted page. The controller sets pageSize to pageIndex on a refresh, so
     * equality marks a first page. Say pageIndex is 1: a refresh loads page 1 and clears the list,
     * while a load-more of page 2 appends to it.
     */
    private void showOrders(InstallOrderResult data) {
        // Loading the first page replaces the current list
        if (getViewState().dataHolder.pageSize == getViewState().dataHolder.pageIndex) {
            adapter.clearItems();
        }

        adapter.addItems(data.records);

        // The empty view, whose retry button searches again, shows whenever the adapter ends up
        // with no items, including after a first page with no records.
        binding.noDataBinding.getRoot().setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Called each time searchLoading is posted, whether the load succeeded or failed, so both the
     * refresh and load-more spinners stop.
     */
    private void finishRefresh(Boolean aBoolean) {
        binding.refreshLayout.finishRefresh();
        // After a 500 ms delay, load-more is marked finished, and it is marked as having no more
        // data once the adapter holds totalCount items. With 25 total and 20 shown, load-more
        // stays open; at 25 it closes. The controller sets totalCount before searchLoading, so the
        // value read here belongs to the page just loaded.
        binding.refreshLayout.finishLoadMore(500, true, adapter.size() == getViewState().dataHolder.totalCount);
    }

    /**
     * Builds params afresh from the keyword box and the filter form, then starts a refresh, which
     * the refresh listener turns into a first-page load.
     */
    private void performSearch() {
        binding.etSearch.clearFocus();

        KeyboardUtil.hideKeyboard(this);

        // Clearing first means a keyword or filter left empty drops out of the next query instead
        // of keeping its old value.
        getViewState().dataHolder.params.clear();

        if (binding.etSearch.getText().length() > 0) {
            getViewState().dataHolder.params.put("keywords", binding.etSearch.getText().toString());
        }

        // Form values that are null or JSON null are skipped. Every other value is flattened with
        // getAsString before it is stored.
        for (Map.Entry<String, JsonElement> entry : binding.formLayout.getValue().entrySet()) {
            if (entry.getValue() != null && !entry.getValue().isJsonNull()) {
                getViewState().dataHolder.params.put(entry.getKey(), entry.getValue().getAsString());
            }
        }

        // autoRefresh shows the refresh header and fires onFilterRefresh, so the query uses the
        // params just built.
        binding.refreshLayout.autoRefresh();
    }


    @Override
    public void initContentView(View contentView) {
        super.initContentView(contentView);
        // The type is fixed to SUPERVISE before the title reads its name. The controller's
        // refreshList only loads for this type.
        getViewState().dataHolder.workOrderType = WorkOrderType.SUPERVISE;

        // The text ends in two spaces. The last one is replaced by the arrow icon below, and the
        // one before it leaves a gap between the words and the icon.
        String searchText = getViewState().dataHolder.workOrderType.getName() + "总查询  ";
        SpannableStringBuilder builder = new SpannableStringBuilder(searchText);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_down_gray, null);
        drawable.setBounds(0, 0, DensityUtil.dp2px(12.0F), DensityUtil.dp2px(12.0F));
        // The arrow is tinted with colour -1, which as an ARGB int is opaque white.
        androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, -1);
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        // The span covers only the final character, so the icon takes the place of the last space
        // and the title words are untouched.
        builder.setSpan(span, searchText.length() - 1, searchText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        getViewExtras().getTitleBar().setTitle(builder);

        getViewExtras().getTitleBar().setRightTextVisible(true);
        getViewExtras().getTitleBar().setRightText("高级查询");

        // Bound to rootView after super.initContentView has run, and before any listener below
        // that reads binding.
        binding = WorkOrderSearchBinding.bind(rootView);

        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

        binding.etSearch.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the box has text. Clicking it empties the box,
                // and this watcher then hides the icon again.
                binding.ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        binding.ivClear.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                binding.etSearch.setText("");
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets 12 dp above it, and the last adapter position also gets 12 dp
                // below, so the list ends with the same gap it starts with.
                if (parent.getChildAdapterPosition(view) == state.getItemCount()-1) {
                    outRect.bottom = DensityUtil.dp2px(12.0F);
                }

                outRect.top = DensityUtil.dp2px(12.0F);
            }
        });

        adapter = new WorkOrderAdapter(this);

        // Each adapter callback either handles a row here (dial, navigate, open) or posts an event
        // that the controller turns into a request.
        adapter.setListener(new WorkOrderAdapter.WorkOrderListener() {
            @Override
            public void onClose(SuperviseCloseBody spInfo) {
                // Close and reset post the same superviseCloseEvent, which the controller sends as
                // a close-reset request. Its success flag, closeSuccess, reloads the list.
                getViewState().eventHolder.superviseCloseEvent.setValue(spInfo);
            }

            @Override
            public void onDial(String phone, String customerName) {
                // Dialling waits for the user to confirm, then opens the dialer with the number
                // filled in rather than placing the call.
                DialogUtils.showConfirmDialog(SearchWorkOrderActivity.this, "拨号", String.format("是否拨打%s(%s)的电话？", customerName, phone), "取消", "确定", new DialogUtils.ButtonCallback() {
                    @Override
                    public void onPositive() {
                        Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        startActivity(call);
                    }
                });
            }

            @Override
            public void onSubmitAppoint(SetAppointParam param) {
                // A null appointment is dropped here. The controller checks again and then
                // dispatches by order type.
                if (param == null) return;
                getViewState().eventHolder.appointEvent.setValue(param);
            }

            @Override
            public void onReset(SuperviseCloseBody spInfo) {
                getViewState().eventHolder.superviseCloseEvent.setValue(spInfo);
            }

            @Override
            public void onNavigate(String address, String city) {
                // The loading dialog stays up until a geocode callback or the catch block below
                // hides it.
                getViewExtras().getLoading().showDefaultCancelableDialog(true);

                // The AMap privacy flags are set before the GeocodeSearch is built, because that
                // setup can throw the AMapException caught below.
                NaviSetting.updatePrivacyShow(SearchWorkOrderActivity.this, true, true);
                NaviSetting.updatePrivacyAgree(SearchWorkOrderActivity.this, true);

                try {
                    GeocodeSearch geocodeSearch = new GeocodeSearch(SearchWorkOrderActivity.this);
                    geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                        @Override
                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                            // Only a forward geocode is requested, so this callback does nothing
                            // but clear the loading dialog.
                            getViewExtras().getLoading().hideLoading();
                        }

                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                            getViewExtras().getLoading().hideLoading();
                            // With a failed lookup or no match, the lookup ends quietly, with no
                            // navigation and no message.
                            if (i != AMapException.CODE_AMAP_SUCCESS || geocodeResult == null
                                    || CollectionUtil.isEmpty(geocodeResult.getGeocodeAddressList())) {
                                return;
                            }

                            // Only the first match is used, even when the address yields several.
                            GeocodeAddress geoAddress = geocodeResult.getGeocodeAddressList().get(0);
                            Poi poi = new Poi(geoAddress.getFormatAddress(), new LatLng(geoAddress.getLatLonPoint().getLatitude(), geoAddress.getLatLonPoint().getLongitude()), "客户地址");

                            // The start is left null and the customer's point is the end, so the
                            // route page opens for driving to that point.
                            AmapNaviParams params = new AmapNaviParams(null, null, poi, AmapNaviType.DRIVER, AmapPageType.ROUTE);

                            AmapNaviPage.getInstance().showRouteActivity(SearchWorkOrderActivity.this, params, null);
                        }
                    });

                    // The city narrows the lookup. The result arrives later in onGeocodeSearched
                    // on the listener set above.
                    GeocodeQuery fromLocationNameQuery = new GeocodeQuery(address, city);
                    geocodeSearch.getFromLocationNameAsyn(fromLocationNameQuery);

                } catch (AMapException e) {
                    // A failed setup hides the dialog and prints the trace, and no navigation
                    // follows.
                    getViewExtras().getLoading().hideLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemClick(View view, WorkOrderDetail detail) {
                // The row's itemType chooses the detail page. A type that matches none of the
                // three opens nothing.
                if (StringUtils.isEqual(detail.itemType, WorkOrderTypeEnum.INSTALL.getOrderTypeName())) {
                    // The appointment text joins the start's date and the end's time with " - ",
                    // both read back through DateUtils.parse.
                    ARouter.getInstance().build("/page/install/order")
                            .withString("order_id_param", detail.itemId)
                            .withString("appoint_time",
                                    String.format("%s - %s", DateUtils.formatDate(DateUtils.parse(detail.appointmentStartTime)), DateUtils.formatTime(DateUtils.parse(detail.appointmentEndTime))))
                            .navigation();
                } else if (StringUtils.isEqual(detail.itemType, WorkOrderTypeEnum.REPAIR.getOrderTypeName())) {
                    ARouter.getInstance().build("/page/repair/order")
                            .withString("repair_order_id_param", detail.itemId)
                            .withString("appoint_time",
                                    String.format("%s - %s", DateUtils.formatDate(DateUtils.parse(detail.appointmentStartTime)), DateUtils.formatTime(DateUtils.parse(detail.appointmentEndTime))))
                            .navigation();
                } else if (StringUtils.isEqual(detail.itemType, WorkOrderTypeEnum.SUPERVISE.getOrderTypeName())) {
                    // Supervise rows pass their stage and a parcelable from
                    // createSupervisePassInfo instead of a plain id.
                    ARouter.getInstance().build("/page/supervise/detail")
                            .withInt("page_supervise_detail_stage", detail.stage)
                            .withParcelable("page_supervise_detail_id", detail.createSupervisePassInfo())
                            .navigation();
                }
            }

            @Override
            public void onRevoke(WorkOrderDetail detail) {
                // Revoking depends on the stage. Stage 1 posts pageEvent, which leads to
                // cancelStage1, and stage 2 posts countEvent, which leads to cancelStage2. Any
                // other stage does nothing.
                if (detail.stage == 1) {
                    getViewState().eventHolder.pageEvent.setValue(detail.supervisoryTicketId);
                } else if (detail.stage == 2) {
                    getViewState().eventHolder.countEvent.setValue(detail.supervisoryTicketId);
                }
            }
        });

        binding.recyclerView.setAdapter(adapter);

        // Both listeners only post events; the requests and the page counting live in the
        // controller.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> onFilterRefresh(refreshLayout));
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested(refreshLayout));

        binding.btnSearch.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                performSearch();
            }
        });

        binding.btnReset.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                // Reset only clears the form. The list reloads only when a search is started.
                binding.formLayout.reset();
            }
        });

        binding.btnSearch2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                // The overlay's click hides it and the keyboard first, so the list is in view when
                // the refresh starts.
                binding.floatLayout.performClick();

                performSearch();
            }
        });

        binding.floatLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                binding.floatLayout.setVisibility(View.GONE);

                KeyboardUtil.hideKeyboard(SearchWorkOrderActivity.this);
            }
        });

        binding.noDataBinding.btnRetry.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                performSearch();
            }
        });

        // After the form refreshes, the first page is loaded with whatever params the view state
        // already holds, since performSearch has not run yet.
        binding.formLayout.refresh();

        binding.refreshLayout.autoRefresh();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_work_order_search;
    }

    @Override
    public void observeViewState() {
        super.observeViewState();

        getViewState().getExtra().getTitleBar().observeTitleClick(this, aBoolean -> ToastUtils.show("TODO"));
        // A click on the right title text opens the filter overlay.
        getViewState().getExtra().getTitleBar().observeRightClick(this, aBoolean -> showFilterView(aBoolean));

        // installResult carries each page in InstallOrderResult form, as converted by the
        // controller from the supervise list.
        getViewState().dataHolder.installResult.observe(this, data -> showOrders(data));
        // searchLoading is posted after every list load, successful or not, so the spinners always
        // stop.
        getViewState().dataHolder.searchLoading.observe(this, aBoolean -> finishRefresh(aBoolean));
        getViewState().dataHolder.exportLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {

            }
        });
        // closeSuccess, checkSuccess and appointSuccess follow a close reset, a stage 1 cancel and
        // a stage 2 cancel. Each one restarts from the first page so the changed row shows its new
        // state.
        getViewState().dataHolder.closeSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                binding.refreshLayout.autoRefresh();
            }
        });
        getViewState().dataHolder.checkSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                binding.refreshLayout.autoRefresh();
            }
        });
        getViewState().dataHolder.appointSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                binding.refreshLayout.autoRefresh();
            }
        });
    }
}
