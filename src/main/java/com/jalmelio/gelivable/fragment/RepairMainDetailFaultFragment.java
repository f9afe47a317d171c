/*
 * Edits the fault details of a repair order through a FaultProductView2 built in code, whose
 * selectors this fragment feeds. onCreate builds a map of option providers by key. The first-level
 * category and priority providers answer at once, while the second-category, series and
 * fault-reason providers store the selector's listener in a field and post an event to the view
 * state. observeViewState passes the matching LiveData lists to those stored listeners, so each
 * list reaches whichever selector asked last. Warranty and settlement count are also pushed into
 * the product view, and validity checks are delegated to its form.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.BaseContentFragment;
import com.jalmelio.gelivable.data.model.CreateWorkOrder;
import com.jalmelio.gelivable.data.model.WorkOrder;
import com.jalmelio.gelivable.util.SelectorDialog;
import com.jalmelio.gelivable.view.FaultProductView2;
import com.jalmelio.gelivable.view.form.SelectItemView;
import com.jalmelio.gelivable.view.supervise.base.ValidatableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FragmentRepairMainDetailFaultBinding;
import unnamed.SessionCache;

public class RepairMainDetailFaultFragment extends BaseContentFragment<RepairMainDetailFaultViewState, RepairMainDetailFaultController> implements ValidatableView {

    private FragmentRepairMainDetailFaultBinding binding;
    private FaultProductView2 faultProductView;
    /**
     * Filled in onCreate and handed to the form in initView, so it holds all five keys before any
     * selector can ask.
     */
    private final Map<String, SelectItemView.OptionsProvider> selectorProviders = new HashMap<>();
    private SelectItemView.OnOptionsLoadedListener categorySelector;
    private SelectItemView.OnOptionsLoadedListener secondCategorySelector;
    private SelectItemView.OnOptionsLoadedListener faultReasonSelector;

    /**
     * Searches the selector's parent subtree, so the sibling with that id must share the same
     * parent.
     */
    private String findSiblingCode(SelectItemView view, int siblingViewId) {
        ViewGroup p = (ViewGroup) view.getParent();
        SelectItemView siblingView = p.findViewById(siblingViewId);
        return siblingView.getCode();
    }

    /**
     * Fed by subCategories, and hands the list to the listener that onCategorySelected stored.
     */
    private void setCategoryItems(List items) {
        categorySelector.onOptionsLoaded(items);
    }

    private void setSecondCategoryItems(List items) {
        secondCategorySelector.onOptionsLoaded(items);
    }

    private void setFaultReasonItems(List items) {
        faultReasonSelector.onOptionsLoaded(items);
    }

    private void applyWarranty(CreateWorkOrder.WarrantyInfo warranty) {
        faultProductView.setWarranty(warranty);
    }

    private void applySettlementCount(Integer count) {
        faultProductView.setSettlementTotalCount(count);
    }

    private void onCategorySelected(SelectItemView view, SelectItemView.OnOptionsLoadedListener listener) {
        // 监听二级分类点击事件，将二级分类列表数据设置到二级分类选择的属性中
        categorySelector = listener;
        // The listener is stored before the event is posted, so a list that arrives in response
        // finds it. The code sent is that of the first-level category selector beside it.
        getViewState().eventHolder.subCategoryEvent.setValue(findSiblingCode(view, R.id.iiv_vrfp_category));
    }

    private void onSecondCategorySelected(SelectItemView view, SelectItemView.OnOptionsLoadedListener listener) {
        // 监听三级分类点击事件，将三级分类列表数据设置到三级分类选择的属性中
        secondCategorySelector = listener;
        // Sends the second-level selector's code as the series request.
        getViewState().eventHolder.seriesEvent.setValue(findSiblingCode(view, R.id.iiv_vrfp_second_category));
    }

    private void onFaultReasonSelected(SelectItemView view, SelectItemView.OnOptionsLoadedListener listener) {
        // 监听故障原因点击事件，将故障原因的列表数据设置到故障原因选择的属性中
        faultReasonSelector = listener;
        // Posts a fixed string whatever was chosen elsewhere, unlike the two category events,
        // which send a sibling's code.
        getViewState().eventHolder.faultEvent.setValue("空调");
    }

    /**
     * Only the first bean is kept. A null or empty list leaves the fragment without arguments and
     * the view unfilled.
     */
    public static RepairMainDetailFaultFragment newInstance(List<WorkOrder.WxMainDetail.TblAssignMxBean> faultProduct) {
        RepairMainDetailFaultFragment fragment = new RepairMainDetailFaultFragment();
        if (faultProduct != null && !faultProduct.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", faultProduct.get(0));
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    public void setAssignData(List<WorkOrder.WxMainDetail.TblAssignMxBean> assignMx) {
        // Ignored until initView has built the product view, and also ignored for a null or empty
        // list.
        if (faultProductView == null || assignMx == null || assignMx.isEmpty()) {
            return;
        }
        faultProductView.fillFromBean(assignMx.get(0));
    }

    @Override
    public void markInvalid() {
        // Both checks delegate to the product view's form, so they need initView to have run.
        faultProductView.getFormLayout().markInvalid();
    }

    @Override
    public boolean isValid() {
        return faultProductView.getFormLayout().isValid();
    }

    @Override
    public int getLayoutResId() {
        // 故障维修页面
        return R.layout.fragment_repair_main_detail_fault;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置选择一级分类的数据列表
        SelectItemView.OptionsProvider categoryProvider = (view, listener) ->
                listener.onOptionsLoaded(SessionCache.getUserInfoMain().alist);
        // 设置选择二级分类的数据，设置点击事件
        SelectItemView.OptionsProvider secondCategoryProvider = this::onCategorySelected;
        // 设置选择三级分类的数据，设置点击事件
        SelectItemView.OptionsProvider seriesProvider = this::onSecondCategorySelected;
        // 故障原因选项的的数据设置
        SelectItemView.OptionsProvider faultReasonProvider = this::onFaultReasonSelected;
        // 设置优先级的数据
        SelectItemView.OptionsProvider priorityProvider = (view, listener) -> {
            // Three fixed priorities with the codes "1", "2" and "3".
            List priorityList = new ArrayList<>();
            priorityList.add(new SelectorDialog.DefaultItem("一般","1"));
            priorityList.add(new SelectorDialog.DefaultItem("急", "2"));
            priorityList.add(new SelectorDialog.DefaultItem("紧急", "3"));

            listener.onOptionsLoaded(priorityList);
        };
        // The first-level provider reads alist from the session cache every time it is asked, so
        // it reflects the user info current at that moment.
        selectorProviders.put("category", categoryProvider);
        selectorProviders.put("secondCategory", secondCategoryProvider);
        selectorProviders.put("series", seriesProvider);
        selectorProviders.put("faultReason", faultReasonProvider);
        selectorProviders.put("priority", priorityProvider);
    }

    @Override
    public void initView(View v) {
        super.initView(v);
        binding = FragmentRepairMainDetailFaultBinding.bind(contentChildView);

        // A new product view is created for each view. Argument data is filled in before the
        // selector providers are attached and before the view is added to the container.
        faultProductView = new FaultProductView2(getContext());
        // 故障信息填充
        if (getArguments() != null && getArguments().getSerializable("data") != null) {
            WorkOrder.WxMainDetail.TblAssignMxBean item = (WorkOrder.WxMainDetail.TblAssignMxBean) getArguments().getSerializable("data");
            faultProductView.fillFromBean(item);
        }

        faultProductView.getFormLayout().setSelectorProviders(selectorProviders);

        binding.container.addView(faultProductView);
    }

    @Override
    public void observeViewState() {
        super.observeViewState();

        // Observed with the view lifecycle, so these observers go away with the view and are added
        // again when it is recreated.
        getViewState().dataHolder.subCategories.observe(getViewLifecycleOwner(), this::setCategoryItems);
        getViewState().dataHolder.series.observe(getViewLifecycleOwner(), this::setSecondCategoryItems);
        getViewState().dataHolder.faults.observe(getViewLifecycleOwner(), this::setFaultReasonItems);

        getViewState().dataHolder.warrantyInfo.observe(getViewLifecycleOwner(), this::applyWarranty);
        getViewState().dataHolder.settlementTotal.observe(getViewLifecycleOwner(), this::applySettlementCount);
    }


}
