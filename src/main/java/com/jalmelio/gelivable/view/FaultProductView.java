/*
 * Edits one faulty-product entry of a repair work order through a generated form binding. The form
 * has chained category, subclass and series selectors, model and sales-company pickers opened as
 * dialogs, a barcode input, and warranty and settlement fields. A barcode of exactly 13 characters
 * goes to the OnBarcodeQueryListener together with this view, and the caller can answer through
 * setWarranty and setSettlementTotalCount. getValue turns the whole form into a
 * CreateWorkOrder.RepairAssignMx, and the delete button removes this view from its parent.
 */
package com.jalmelio.gelivable.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.jalmelio.gelivable.base.util.GsonProvider;
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.CreateWorkOrder;
import com.jalmelio.gelivable.util.AppUtils;
import com.jalmelio.gelivable.view.form.SelectItemView;
import com.jalmelio.gelivable.view.dialog.DateTimePickDialog;
import com.jalmelio.gelivable.view.dialog.ProductModelDialog;
import com.jalmelio.gelivable.view.dialog.SaleCompanySelectDialog;
import com.jalmelio.gelivable.view.form.FormLayout;
import com.google.gson.JsonObject;

import java.util.Date;

import unnamed.ToastUtils;
import unnamed.ProductFormBinding;
import unnamed.TextWatcherAdapter;
import unnamed.DebouncedClickListener;

public class FaultProductView extends FrameLayout {
    private ProductFormBinding binding;
    private ProductModelDialog productDialog;
    private SaleCompanySelectDialog partDialog;

    private OnBarcodeQueryListener queryListener;

    public FaultProductView(Context context) {
        this(context, null);
    }

    public FaultProductView(Context context, @Nullable AttributeSet set) {
        this(context, set, 0);
    }

    public FaultProductView(Context context, @Nullable AttributeSet set, int style) {
        super(context, set, style);
        initViews();
    }

    private void initViews() {
        binding = ProductFormBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // The three selectors are passed as one chain in category, subclass, series order.
        AppUtils.bindSelectItems(new SelectItemView[]{binding.categorySelect, binding.subclassSelect, binding.seriesSelect});

        binding.modelItem.setOnButtonClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // Checked top-down, so only the first missing level is reported. For example, with
                // a category chosen but no subclass, only the subclass prompt shows and no dialog
                // opens.
                if (!binding.categorySelect.isSelected()) {
                    ToastUtils.show("请先选择品类");
                    return;
                }
                if (!binding.subclassSelect.isSelected()) {
                    ToastUtils.show("请先选择小类");
                    return;
                }
                if (!binding.seriesSelect.isSelected()) {
                    ToastUtils.show("请先选择系列");
                    return;
                }

                // Each click builds a fresh dialog for the current codes. Detaching the old
                // dialog's listener stops a dialog from an earlier click from writing into
                // modelItem.
                if (productDialog != null) {
                    productDialog.setOnSelectListener(null);
                }
                productDialog = new ProductModelDialog(getContext(), binding.categorySelect.getCode(), binding.subclassSelect.getCode(), binding.seriesSelect.getCode());
                // Only the selected code is stored; the title is dropped.
                productDialog.setOnSelectListener((code, title) -> {
                    binding.modelItem.setValue(code);
                });
                productDialog.show();
            }
        });

        binding.barcodeInput.setOnValidateListener((value, label) -> {
            // Blank input passes, so the field may stay empty. Any other length but 13 fails;
            // "12345", for example, shows the error and returns false.
            if (!StringUtils.isBlank(value) && value.length() != 13) {
                label.setErrorText("请输入正确的13位内机条码");
                return false;
            }
            label.setErrorText(null);
            return true;
        });
        binding.barcodeInput.addTextWatcher(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any edit that leaves a length other than 13 wipes warranty time, warranty years
                // and settlement count, so values fetched for an earlier barcode are not kept
                // beside a changed one.
                if (s == null || s.length() != 13) {
                    // 清空保修时间、保修年限、结算数量
                    binding.warrantyTimeItem.reset();
                    binding.warrantyYearItem.reset();
                    binding.settlementCountItem.reset();
                    return;
                }
                // Fires on every change that lands on 13 characters, so retyping the same code
                // queries again. With no listener, nothing is fetched.
                if (queryListener != null) {
                    queryListener.onBarcodeQuery(s.toString(), FaultProductView.this);
                }
            }
        });

        binding.partItem.setOnButtonClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // Sales companies need only the category, so subclass and series are not checked
                // here.
                if (!binding.categorySelect.isSelected()) {
                    ToastUtils.show("请先选择品类");
                    return;
                }
                if (partDialog != null) {
                    partDialog.setOnSelectListener(null);
                }
                partDialog = new SaleCompanySelectDialog(getContext(), binding.categorySelect.getCode());
                partDialog.setOnSelectListener((code, title) -> {
                    binding.partItem.setValue(code);
                });
                partDialog.show();
            }
        });

        // 从父布局中移除自身
        binding.deleteButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                ((ViewGroup) getParent()).removeView(FaultProductView.this);
            }
        });
    }

    public FormLayout getFormLayout() {
        return binding.formLayout;
    }

    public CreateWorkOrder.RepairAssignMx getValue() {
        JsonObject json = getFormLayout().getValue();
        // Gson fills the fields whose names match top-level form keys, and the lines below
        // overwrite the ones held inside select items, read by dotted paths such as
        // "spSelect.value".
        CreateWorkOrder.RepairAssignMx mx = GsonProvider.getInstance().getGson().fromJson(json, CreateWorkOrder.RepairAssignMx.class);
        mx.spid = AppUtils.getIntegerOr(json, "spSelect.value", null);
        mx.spmc = AppUtils.getStringOr(json, "spSelect.title", null);
        mx.xlid = AppUtils.getStringOr(json, "xlSelect.value", null);
        mx.xlmc = AppUtils.getStringOr(json, "xlSelect.title", null);
        mx.ximc = AppUtils.getStringOr(json, "xiSelect.title", null);
        mx.gzxx = AppUtils.getStringOr(json, "gzxxSelect.title", null);
        mx.gzxxid = AppUtils.getStringOr(json, "gzxxSelect.value", null);
        // The purchase date is held as a JSON string of a DateTimeRange, and only startDateTime is
        // kept. A missing path gives a null string, which Gson turns into null, so the check skips
        // and gmsj keeps what the first Gson pass set.
        String gmsjJson = AppUtils.getStringOr(json, "gmsjSelect.value", null);
        DateTimePickDialog.DateTimeRange range = GsonProvider.getInstance().getGson().fromJson(gmsjJson, DateTimePickDialog.DateTimeRange.class);
        if (range != null) {
            mx.gmsj = DateUtils.format(new Date(range.startDateTime));
        }
        mx.yxji = AppUtils.getStringOr(json, "yxjiSelect.title", null);
        String bxdueJson = AppUtils.getStringOr(json, "bxdueSelect.value", null);
        DateTimePickDialog.DateTimeRange bxdueRange = GsonProvider.getInstance().getGson().fromJson(bxdueJson, DateTimePickDialog.DateTimeRange.class);
        if (bxdueRange != null) {
            mx.bxdue = DateUtils.format(new Date(bxdueRange.startDateTime));
        }
        // Must come last, after spid and xlmc are overwritten, because gzlb is derived from those
        // two values.
        mx.gzlb = CreateWorkOrder.RepairAssignMx.getGzlb(mx.spid, mx.xlmc);
        return mx;
    }

    /**
     * When false the delete button is gone, so the entry cannot be removed from its parent through
     * this view.
     */
    public void setDeletable(boolean deletable) {
        binding.deleteButton.setVisibility(deletable ? VISIBLE : GONE);
    }

    public void setOnQueryBarcodeListener(OnBarcodeQueryListener l) {
        queryListener = l;
    }

    /**
     * A null count becomes an empty string, which blanks the displayed value.
     */
    public void setSettlementTotalCount(@Nullable Integer count) {
        // 设置结算总数量
        binding.settlementCountItem.setValue(AppUtils.integerToStringOr(count, ""));
    }

    public interface OnBarcodeQueryListener {
        void onBarcodeQuery(String value, FaultProductView v);
    }

    /**
     * A null info leaves the current warranty fields untouched; a null warrantyYear shows as
     * empty.
     */
    public void setWarranty(CreateWorkOrder.WarrantyInfo info) {
        if (info == null) return;
        // 设置保修时间和年限
        binding.warrantyTimeItem.setValue(DateUtils.formatDate(info.warrantyTime));
        binding.warrantyYearItem.setValue(AppUtils.integerToStringOr(info.warrantyYear, ""));
    }
}
