/*
 * Builds the fault section of a work-order form as a list of FaultProductView rows, and every row
 * shares one map of option providers keyed by selector name. When a selector needs remote options,
 * its provider stores the selector's callback in a field and sets a key in the view state. The
 * controller then fetches and writes dataHolder, and the observers here hand the list to the
 * stored callback. Barcode queries follow the same path but deliver warranty and settlement
 * results to the row queried last.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.base.util.GsonProvider;
import com.jalmelio.gelivable.base.util.JsonUtil;
import com.jalmelio.gelivable.data.model.CreateWorkOrder;
import com.jalmelio.gelivable.util.SelectorDialog;
import com.jalmelio.gelivable.view.FaultProductView;
import com.jalmelio.gelivable.view.form.SelectItemView;
import com.jalmelio.gelivable.view.supervise.base.ValidatableView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DebouncedClickListener;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.FragmentCreateWorkOrderFaultBinding;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SessionCache;

public class CreateWorkOrderFaultFragment extends LazyViewPagerFragment<CreateWorkOrderFaultViewState, CreateWorkOrderFaultController> implements ValidatableView {

    private FragmentCreateWorkOrderFaultBinding binding;

    /**
     * One map shared by every row's form, filled in onCreate before any row exists.
     */
    private final Map<String, SelectItemView.OptionsProvider> selectorProviders = new HashMap<>();

    /**
     * Each field holds only the most recent selector's callback, so a reply goes to whichever
     * selector asked last.
     */
    private SelectItemView.OnOptionsLoadedListener categoryCallback;
    private SelectItemView.OnOptionsLoadedListener secondCategoryCallback;
    private SelectItemView.OnOptionsLoadedListener faultReasonCallback;

    /**
     * The row whose barcode was queried most recently; warranty and settlement replies are shown
     * there.
     */
    private FaultProductView lastProductView;

    /**
     * Set by ARouter.inject from the "passJson" argument that newInstance writes.
     */
    @Autowired(name = "passJson")
    public String passJson;

    /**
     * The first row is added non-deletable, and rows from the add button are deletable. Each row's
     * barcode query goes through onQueryBarcode.
     */
    private void addProductView(boolean deletable) {
        FaultProductView fpv = new FaultProductView(getContext());
        fpv.getFormLayout().setSelectorProviders(selectorProviders);
        fpv.setDeletable(deletable);
        fpv.setOnQueryBarcodeListener((barcode, productView) -> onQueryBarcode(barcode, productView));
        binding.containerLayout.addView(fpv);
    }

    /**
     * Remembers the row before firing both keys, so the two replies that follow can find it.
     */
    private void onQueryBarcode(String barcode, FaultProductView productView) {
        lastProductView = productView;
        getViewState().eventHolder.warrantyKey.setValue(barcode);
        getViewState().eventHolder.settlementKey.setValue(barcode);
    }

    /**
     * Forwards the list to the selector that asked last; the seriesList and faultItems handlers
     * below work the same way.
     */
    private void onCategoriesLoaded(List subCategories) {
        categoryCallback.onOptionsLoaded(subCategories);
    }

    private void onSecondCategoriesLoaded(List seriesList) {
        secondCategoryCallback.onOptionsLoaded(seriesList);
    }

    private void onFaultReasonsLoaded(List faultItems) {
        faultReasonCallback.onOptionsLoaded(faultItems);
    }

    private void showWarranty(CreateWorkOrder.WarrantyInfo warrantyInfo) {
        lastProductView.setWarranty(warrantyInfo);
    }

    private void showSettlementTotal(Integer settlementTotal) {
        lastProductView.setSettlementTotalCount(settlementTotal);
    }

    // Reads the code of a sibling selector in the same form
    private String getCodeById(SelectItemView siv, int id) {
        // The sibling is looked up in the selector's direct parent, so both views must sit in the
        // same ViewGroup.
        ViewGroup parent = (ViewGroup) siv.getParent();
        SelectItemView target = (SelectItemView) parent.findViewById(id);
        return target.getCode();
    }

    /**
     * Used by the "secondCategory" key: its options are the subcategories of the code chosen in
     * the iiv_vrfp_category selector.
     */
    private void onCategorySelected(SelectItemView siv, SelectItemView.OnOptionsLoadedListener callback) {
        categoryCallback = callback;
        getViewState().eventHolder.categoryKey.setValue(getCodeById(siv, R.id.iiv_vrfp_category));
    }

    /**
     * Used by the "series" key: it loads series for the code chosen in the
     * iiv_vrfp_second_category selector.
     */
    private void onSecondCategorySelected(SelectItemView siv, SelectItemView.OnOptionsLoadedListener callback) {
        secondCategoryCallback = callback;
        getViewState().eventHolder.seriesKey.setValue(getCodeById(siv, R.id.iiv_vrfp_second_category));
    }

    // Fault reasons are always requested for the air-conditioner category
    private void onFaultReasonSelected(SelectItemView siv, SelectItemView.OnOptionsLoadedListener callback) {
        faultReasonCallback = callback;
        getViewState().eventHolder.faultKey.setValue("空调");
    }

    /**
     * Serialises passedJson into the "passJson" argument; initView later injects and parses it to
     * prefill the first row.
     */
    public static CreateWorkOrderFaultFragment newInstance(JsonObject passedJson) {
        Bundle args = new Bundle();
        args.putString("passJson", JsonUtil.toJson(passedJson));
        CreateWorkOrderFaultFragment fragment = new CreateWorkOrderFaultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public CreateWorkOrderFaultFragment() { }

    /**
     * Returns one entry per row in on-screen order, and each row builds its own value.
     */
    public List<CreateWorkOrder.RepairAssignMx> getValues() {
        List<CreateWorkOrder.RepairAssignMx> repairAssignMxes = new ArrayList<>();
        for (int i = 0; i < binding.containerLayout.getChildCount(); i++) {
            repairAssignMxes.add(((FaultProductView) binding.containerLayout.getChildAt(i)).getValue());
        }
        return repairAssignMxes;
    }

    /**
     * Marks every row, while isValid stops at the first invalid one.
     */
    @Override
    public void markInvalid() {
        for (int i = 0; i < binding.containerLayout.getChildCount(); i++) {
            ((FaultProductView) binding.containerLayout.getChildAt(i)).getFormLayout().markInvalid();
        }
    }

    /**
     * Returns false at the first row whose form is invalid and true only when all rows pass.
     */
    @Override
    public boolean isValid() {
        for (int i = 0; i < binding.containerLayout.getChildCount(); i++) {
            if (!((FaultProductView) binding.containerLayout.getChildAt(i)).getFormLayout().isValid()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_create_work_order_fault;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "category" options come from the cached user info's alist, with no request.
        SelectItemView.OptionsProvider productProvider = (item, callback) -> callback.onOptionsLoaded(SessionCache.getUserInfoMain().alist);
        SelectItemView.OptionsProvider categoryProvider = (item, callback) -> onCategorySelected(item, callback);
        SelectItemView.OptionsProvider secondCategoryProvider = (item, callback) -> onSecondCategorySelected(item, callback);
        SelectItemView.OptionsProvider faultReasonProvider = (item, callback) -> onFaultReasonSelected(item, callback);
        // A fixed priority list with codes 1, 2 and 3, built fresh each time it is asked for.
        SelectItemView.OptionsProvider priorityProvider = (item, callback) -> {
            List items = new ArrayList<>();
            items.add(new SelectorDialog.DefaultItem("一般", "1"));
            items.add(new SelectorDialog.DefaultItem("急", "2"));
            items.add(new SelectorDialog.DefaultItem("紧急", "3"));
            callback.onOptionsLoaded(items);
        };
        // Keys are the selector names the rows' forms look up. The "secondCategory" and "series"
        // providers each load options from the code of the selector one level above.
        selectorProviders.put("category", productProvider);
        selectorProviders.put("secondCategory", categoryProvider);
        selectorProviders.put("series", secondCategoryProvider);
        selectorProviders.put("faultReason", faultReasonProvider);
        selectorProviders.put("priority", priorityProvider);
    }

    @Override
    public void initView(View mainView) {
        super.initView(mainView);
        binding = FragmentCreateWorkOrderFaultBinding.bind(contentChildView);
        binding.addButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                addProductView(true);
            }
        });
        // The first row must exist before the prefill below reads child 0.
        addProductView(false);
        // Injection must come before parsing, because passJson is only filled from the arguments
        // here.
        ARouter.getInstance().inject(this);
        JsonObject passedJson = GsonProvider.getInstance().fromJson(passJson, JsonObject.class);
        // Only the first row is prefilled, and a null parse result leaves the form empty.
        if (passedJson != null) {
            ((FaultProductView) binding.containerLayout.getChildAt(0)).getFormLayout().setValue(passedJson);
        }
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
        // Bound to the view lifecycle, so these observers stop with the fragment's view rather
        // than with the fragment.
        getViewState().dataHolder.subCategories.observe(getViewLifecycleOwner(), this::onCategoriesLoaded);
        getViewState().dataHolder.seriesList.observe(getViewLifecycleOwner(), this::onSecondCategoriesLoaded);
        getViewState().dataHolder.faultItems.observe(getViewLifecycleOwner(), this::onFaultReasonsLoaded);
        getViewState().dataHolder.warrantyInfo.observe(getViewLifecycleOwner(), this::showWarranty);
        getViewState().dataHolder.settlementTotal.observe(getViewLifecycleOwner(), this::showSettlementTotal);
    }

}
