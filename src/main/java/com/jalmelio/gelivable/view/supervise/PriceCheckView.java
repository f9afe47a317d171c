/*
 * Edits a list of fee rows, each a PriceItemView inside binding.llVpclContainer. bindData sets the
 * required marker and the add button, and adds a first row that cannot be deleted. The add button
 * appends deletable rows, and setValue replaces all rows from a list of FeeBean. Deleting a row
 * asks for confirmation unless the row is blank. getValue, isValid and markInvalid all cast the
 * container's children, so it must hold only PriceItemView rows.
 */
package com.jalmelio.gelivable.view.supervise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.SuperviseStage1Body;
import com.jalmelio.gelivable.view.PriceItemView;
import com.jalmelio.gelivable.view.supervise.base.ACheckView;
import com.jalmelio.gelivable.view.supervise.base.CheckMarker;
import com.jalmelio.gelivable.view.supervise.model.CheckInfo;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import unnamed.ActivityStackManager;
import unnamed.DebouncedClickListener;
import unnamed.MiddleConfirmDialog;
import unnamed.ViewPriceCheckLayoutBinding;

public class PriceCheckView extends ACheckView<PriceCheckView.PriceCheckConfig> implements CheckMarker {

    private ViewPriceCheckLayoutBinding binding;

    public PriceCheckView(@NonNull Context context) {
        super(context);
    }

    public PriceCheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each row inherits this view's checked flag, routes delete requests to confirmRemove, and is
     * appended at the end.
     */
    private PriceItemView addItem(boolean editable, boolean canDelete) {
        PriceItemView item = new PriceItemView(getContext());
        item.setData(new CheckInfo<PriceItemView.State>(CheckInfo.Type.PRICE_ITEM_VIEW, this.checkInfo.checked, new PriceItemView.State(editable, canDelete)));
        item.setOnDeleteListener(view -> confirmRemove(view));
        binding.llVpclContainer.addView(item);
        return item;
    }

    private void confirmRemove(PriceItemView item) {
        SuperviseStage1Body.FeeBean value = item.getValue();
        // A row with no fee type name and no amount is removed at once, without asking.
        if (StringUtils.isEmpty(value.feeTypeName) && value.feeAmt == null) {
            binding.llVpclContainer.removeView(item);
            return;
        }
        String title = "删除支出项";
        String content = String.format("是否删除%s支出项？", item.getValue().feeTypeName);
        // Only the right-hand confirm button removes the row; cancelling or pressing the left
        // button leaves it in place.
        new MiddleConfirmDialog(ActivityStackManager.getInstance().getTopActivity(), title, content, "取消", "确认", false, new MiddleConfirmDialog.DialogButtonListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onRightClick(String value) {
                binding.llVpclContainer.removeView(item);
            }

            @Override
            public void onLeftClick(String value) {

            }
        }).show();
    }

    @Override
    public void markInvalid() {
        // Unchecked views never mark errors; checked ones let every row mark itself.
        if (!checkInfo.checked) {
            return;
        }
        for (int i = 0; i < binding.llVpclContainer.getChildCount(); i++) {
            PriceItemView item = (PriceItemView) binding.llVpclContainer.getChildAt(i);
            item.markInvalid();
        }
    }

    @Override
    protected void initViews() {
        binding = ViewPriceCheckLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.tvVpclTitle.setLabelColor(ContextCompat.getColor(getContext(), R.color.color_262626), true);
        // Rows added with this button are always deletable and take the current editable flag.
        binding.btnVpclAdd.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                PriceCheckView.this.addItem(PriceCheckView.this.checkInfo.data.editable, true);
            }
        });

    }

    public List<SuperviseStage1Body.FeeBean> getValue() {
        List<SuperviseStage1Body.FeeBean> list = new ArrayList<>();
        for (int i = 0; i < binding.llVpclContainer.getChildCount(); i++) {
            PriceItemView item = (PriceItemView) binding.llVpclContainer.getChildAt(i);
            // Rows failing isFilled are left out, so the list can be shorter than the row count.
            if (item.isFilled()) {
                list.add(item.getValue());
            }
        }
        return list;
    }

    @Override
    public boolean isValid() {
        // Unchecked views always pass; checked ones pass only if every row does, so an empty
        // container also passes.
        if (!checkInfo.checked) {
            return true;
        }
        boolean isValid = true;
        for (int i = 0; i < binding.llVpclContainer.getChildCount(); i++) {
            PriceItemView item = (PriceItemView) binding.llVpclContainer.getChildAt(i);
            if (!item.isValid()) {
                isValid = false;
                break;
            }
        }
        return isValid;
    }

    @Override
    protected void bindData(@NonNull PriceCheckConfig config) {
        // The title's required marker follows checked, and the add button is shown only when the
        // config is editable.
        binding.tvVpclTitle.setRequired(checkInfo.checked);
        binding.btnVpclAdd.setVisibility(config.editable ? VISIBLE : GONE);
        // The initial row is created non-deletable.
        addItem(config.editable, false);
    }

    /**
     * Null or empty input keeps the existing rows. Otherwise only the first row is non-deletable,
     * matching bindData.
     */
    public void setValue(List<SuperviseStage1Body.FeeBean> priceList) {
        if (priceList == null || priceList.isEmpty()) {
            return;
        }
        binding.llVpclContainer.removeAllViews();
        for (int i = 0; i < priceList.size(); i++) {
            SuperviseStage1Body.FeeBean item = priceList.get(i);
            PriceItemView view = addItem(checkInfo.data.editable, i != 0);
            view.setValue(item);
        }
    }

    /**
     * Lombok generates the constructor that takes editable.
     */
    @AllArgsConstructor
    public static class PriceCheckConfig {
        public boolean editable;
    }
}
