/*
 * Collects the product part of a work order: a form with category, second category and series
 * selectors, a model picker dialog, and a list of product cards added from the form. Category
 * options come straight from SessionCache. Second category and series options are requested by
 * writing params to view-state event holders, and they come back through the LiveData
 * subscriptions in observeViewState, which pass them to the callback saved by the request. Adding
 * a card copies the form value, fills default quantities and clears every field but "spmc". The
 * category selector stays enabled only while no cards exist. collectProductItems turns the live
 * form value and every card into AzAssignMx entries, with the form first.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jalmelio.gelivable.CreateWorkOrderMainActivity;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.constant.WorkOrderType;
import com.jalmelio.gelivable.data.model.CreateWorkOrder;
import com.jalmelio.gelivable.data.model.WorkerMainInfo;
import com.jalmelio.gelivable.util.AppUtils;
import com.jalmelio.gelivable.view.dialog.ProductModelDialog;
import com.jalmelio.gelivable.view.form.SelectItemView;
import com.jalmelio.gelivable.view.supervise.ProductShowView2;
import com.jalmelio.gelivable.view.supervise.base.ValidatableView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DebouncedClickListener;
import unnamed.FragmentCreateWorkOrderProductBinding;
import unnamed.MiddleConfirmDialog;
import unnamed.SessionCache;
import unnamed.ToastUtils;

public class CreateWorkOrderProductFragment extends LazyViewPagerFragment<CreateWorkOrderProductViewState, CreateWorkOrderProductController> implements ValidatableView {
    private FragmentCreateWorkOrderProductBinding binding;
    /**
     * The selector callbacks are stored because options arrive later through the subscriptions in
     * observeViewState. Only the callback from the latest request is kept.
     */
    private SelectItemView.OnOptionsLoadedListener secondCategoryCallback;
    private SelectItemView.OnOptionsLoadedListener seriesCallback;

    /**
     * Set in onCreate from the host activity, which must be a CreateWorkOrderMainActivity or the
     * cast throws ClassCastException; it is sent as "type" with every option request.
     */
    public WorkOrderType workOrderType;
    /**
     * Filled in onCreate under the keys "category", "secondCategory" and "series", then handed to
     * formLayout in initView, so onCreate has to run before the view is built.
     */
    private final Map<String, SelectItemView.OptionsProvider> selectorProviders = new HashMap<>();
    /**
     * The dialog opened most recently; its select listener is cleared before a new dialog replaces
     * it, so an older dialog can no longer write into modelItem.
     */
    private ProductModelDialog productDialog;

    /**
     * Receives each subCategories emission from observeViewState and hands it to the callback that
     * requestSecondCategory saved.
     */
    private void onCategoryLoaded(List list) {
        secondCategoryCallback.onOptionsLoaded(list);
    }


    private void onSeriesLoaded(List list) {
        seriesCallback.onOptionsLoaded(list);
    }

    /**
     * Runs whenever one of the three cascading selectors changes, as bound in initView: the chosen
     * model depends on all three, so it is cleared, and the number fields are shown or hidden
     * again for the new category.
     */
    private void resetForm() {
        binding.modelItem.reset();
        updateSeriesVisibility();
    }

    /**
     * Example: a category code of "102" shows externalNumItem and internalNumItem, and any other
     * code hides both; formLayout is refreshed after the visibility change.
     */
    private void updateSeriesVisibility() {
        if (StringUtils.isEqual("102", binding.categoryItem.getCode())) {
            binding.externalNumItem.setVisibility(View.VISIBLE);
            binding.internalNumItem.setVisibility(View.VISIBLE);
        } else {
            binding.externalNumItem.setVisibility(View.GONE);
            binding.internalNumItem.setVisibility(View.GONE);
        }
        binding.formLayout.refresh();
    }

    /**
     * The callback is saved before the event fires, so the seriesList emission routed through
     * onSeriesLoaded reaches this request; the params carry the work order type and the selected
     * second category code.
     */
    private void requestSeries(SelectItemView current, SelectItemView.OnOptionsLoadedListener callback) {
        seriesCallback = callback;
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", workOrderType);
        params.put("code", binding.secondCategoryItem.getCode());
        getViewState().eventHolder.seriesEvents.setValue(params);
    }

    /**
     * Same pattern as requestSeries, one level up: the saved callback receives subCategories, and
     * the request carries the selected category code.
     */
    private void requestSecondCategory(SelectItemView current, SelectItemView.OnOptionsLoadedListener callback) {
        secondCategoryCallback = callback;
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", workOrderType);
        params.put("code", binding.categoryItem.getCode());
        getViewState().eventHolder.categoryEvents.setValue(params);
    }

    /**
     * Turns the current form values into a product card. Every field except "spmc" is cleared
     * afterwards, so the category stays selected for the next product.
     */
    private void addProductView() {
        ProductShowView2 productShowView = new ProductShowView2(getContext());
        JsonObject value = binding.formLayout.getValue();
        // Missing njsl and wjsl default to 1 before the card is built, so the card shows the same
        // quantities that collectProductItems will later read.
        fillDefaultQuantities(value);
        productShowView.setValue(value);
        productShowView.setOnDeleteListener(deleteListener);
        binding.productsLayout.addView(productShowView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        List<String> reset = new ArrayList<>();
        reset.add("spmc");
        binding.formLayout.resetExcept(reset);
        // Once a card exists, the category can no longer be changed.
        updateAddButtonState();
    }

    /**
     * Example: after the first card is added the child count is 1, so the category selector is
     * disabled; deleting the last card brings the count back to 0 and enables it again.
     */
    private void updateAddButtonState() {
        binding.categoryItem.setEnable(binding.productsLayout.getChildCount() == 0);
    }


    /**
     * Fills only absent keys. A key that is present keeps its value, including 0 or JSON null.
     */
    private void fillDefaultQuantities(JsonObject object) {
        if (!object.has("njsl")) {
            object.addProperty("njsl", 1);
        }
        if (!object.has("wjsl")) {
            object.addProperty("wjsl", 1);
        }
    }

    /**
     * One listener is shared by every card. A card is removed only through the confirm (right)
     * button, and the category lock is then recomputed; cancelling or dismissing leaves the card
     * in place.
     */
    private final ProductShowView2.ProductShowDeleteListener deleteListener = new ProductShowView2.ProductShowDeleteListener() {
        @Override
        public void onDelete(ProductShowView2 view) {
            MiddleConfirmDialog dialog = new MiddleConfirmDialog(requireContext(), "提示", "是否确认删除？", "取消", "确认", true, new MiddleConfirmDialog.DialogButtonListener() {
                @Override
                public void onLeftClick(String title) {

                }

                @Override
                public void onRightClick(String title) {
                    binding.productsLayout.removeView(view);
                    updateAddButtonState();
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
        }
    };

    /**
     * The current form value is always the first entry, even if it was never added as a card,
     * followed by each card in layout order. Example: two cards give three items. The cast relies
     * on addProductView being the only shown code that adds children to productsLayout.
     */
    public List<CreateWorkOrder.AzAssignMx> collectProductItems() {
        List<CreateWorkOrder.AzAssignMx> items = new ArrayList<>();
        List<JsonObject> products = new ArrayList<>();
        products.add(binding.formLayout.getValue());

        for (int index = 0; index < binding.productsLayout.getChildCount(); index++) {
            ProductShowView2 child = (ProductShowView2) binding.productsLayout.getChildAt(index);
            products.add(child.getValue());
        }
        for (JsonObject product : products) {
            fillDefaultQuantities(product);
            CreateWorkOrder.AzAssignMx item = new CreateWorkOrder.AzAssignMx();
            item.jiage = AppUtils.getString(product, "jiage");
            item.jxmc = AppUtils.getString(product, "jxmc");
            item.shul = AppUtils.getInteger(product, "shul");
            item.njsl = AppUtils.getInteger(product, "njsl");
            item.wjsl = AppUtils.getInteger(product, "wjsl");
            // Selector fields are read through dotted keys: "title" fills the name fields and
            // "value" fills the id fields.
            item.spmc = AppUtils.getString(product, "spmc.title");
            item.spid = AppUtils.getInteger(product, "spmc.value");
            item.xlmc = AppUtils.getString(product, "xlmc.title");
            item.xlid = AppUtils.getInteger(product, "xlmc.value");
            item.xiid = AppUtils.getInteger(product, "xiimc.value");
            item.wldm = AppUtils.getString(product, "wldm");

            items.add(item);
        }
        return items;
    }


    @Override
    public void markInvalid() {
        binding.formLayout.markInvalid();
    }

    @Override
    public boolean isValid() {
        return binding.formLayout.isValid();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        workOrderType = ((CreateWorkOrderMainActivity) requireActivity()).workOrderType;
        // Category options are delivered synchronously from the cached user info; the other two
        // providers go through the asynchronous request methods.
        SelectItemView.OptionsProvider providerCategory = (current, callback) -> callback.onOptionsLoaded(SessionCache.getUserInfoMain().alist);
        SelectItemView.OptionsProvider providerSecondCategory = this::requestSecondCategory;
        SelectItemView.OptionsProvider providerSeries = this::requestSeries;

        selectorProviders.put("category", providerCategory);
        selectorProviders.put("secondCategory", providerSecondCategory);
        selectorProviders.put("series", providerSeries);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_create_work_order_product;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        binding = FragmentCreateWorkOrderProductBinding.bind(contentChildView);
        binding.formLayout.setSelectorProviders(selectorProviders);
        // Changing any of the three selectors calls resetForm.
        AppUtils.bindSelectItemsWithCallback(new SelectItemView[]{binding.categoryItem, binding.secondCategoryItem, binding.seriesItem}, this::resetForm);
        binding.modelItem.setOnButtonClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // The model dialog needs category, second category and series in that order; the
                // first one that is unselected shows its prompt and stops the click.
                if (!binding.categoryItem.isSelected()) {
                    ToastUtils.show("请先选择品类");
                    return;
                }
                if (!binding.secondCategoryItem.isSelected()) {
                    ToastUtils.show("请先选择小类");
                    return;
                }
                if (!binding.seriesItem.isSelected()) {
                    ToastUtils.show("请先选择系列");
                    return;
                }
                if (productDialog != null) {
                    productDialog.setOnSelectListener(null);
                }
                productDialog = new ProductModelDialog(requireContext(),
                        binding.categoryItem.getCode(),
                        binding.secondCategoryItem.getCode(),
                        binding.seriesItem.getCode());
                // Only the selected value is stored in modelItem; the title the dialog passes back
                // is ignored.
                productDialog.setOnSelectListener(this::setModelValue);
                productDialog.show();
            }

            private void setModelValue(String value, String title) {
                binding.modelItem.setValue(value);
            }
        });
        binding.addButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // A card is added only when the whole form validates; otherwise the invalid fields
                // are marked.
                if (binding.formLayout.isValid()) {
                    addProductView();
                } else {
                    binding.formLayout.markInvalid();
                }
            }
        });
        // The first cached category is preselected when the list is non-empty, and the number
        // field visibility is updated for it.
        List<WorkerMainInfo.AlistBean> categories = SessionCache.getUserInfoMain().alist;
        if (categories != null && !categories.isEmpty()) {
            binding.categoryItem.setValue(categories.get(0));
            updateSeriesVisibility();
        }
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
        // The subscriptions are tied to the view lifecycle, matching the binding views that the
        // saved callbacks fill.
        getViewState().dataHolder.subCategories.observe(getViewLifecycleOwner(), this::onCategoryLoaded);
        getViewState().dataHolder.seriesList.observe(getViewLifecycleOwner(), this::onSeriesLoaded);
    }
}
