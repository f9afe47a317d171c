/*
 * Builds and manages one machine-unit block of a stage-one supervision form: a selector for the
 * machine subtype and the internal and external unit counts, lists of per-unit child views, a list
 * of extra machines, and four pass/fail pipe checks. Selector callbacks grow or shrink the
 * internal and external lists to the chosen count, and ask for confirmation before removing views.
 * bindData sets up the selector and pipe checks from the params, and setValue then restores a
 * saved UnitBean into those views, so it relies on the extra-view order bindData built. getValue
 * walks the same views to rebuild a UnitBean, while isValid and markInvalid pass through to every
 * child.
 */
package com.jalmelio.gelivable.view.supervise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.DensityUtil;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.SuperviseStage1Body;
import com.jalmelio.gelivable.util.SelectorDialog;
import com.jalmelio.gelivable.view.supervise.base.ACheckView;
import com.jalmelio.gelivable.view.supervise.model.ButtonInfo;
import com.jalmelio.gelivable.view.supervise.model.CheckInfo;

import unnamed.Action;
import unnamed.ActivityStackManager;
import unnamed.DebouncedClickListener;
import unnamed.DialogUtils;
import unnamed.ToastUtils;

/**
 * 第一阶段检查机器种类
 */
public class MachineCheckView extends ACheckView<MachineCheckView.MachineCheckParams> {

    /**
     * Holds the subtype, internal count and external count choices; getValue reads all three back,
     * and addExtraListener refuses to load options until it has a subtype.
     */
    private MachineSelectorCheckView machineSelector;
    /**
     * The loops below cast every child to ExternalMachineCheckView, so only views made by
     * addExternalView should be put here.
     */
    private LinearLayout externalContainer;
    /**
     * Every child is cast to InternalMachineCheckView elsewhere, so only views made by
     * addInternalView belong here.
     */
    private LinearLayout internalContainer;
    /**
     * Holds MachineAdditionView children from addExtraMachine; its child count also gives each new
     * addition its index.
     */
    private LinearLayout extraContainer;
    private Button addExtraButton;
    private TextView titleView;
    /**
     * Shown or hidden by setDeletable; a click removes this whole block from its parent after
     * confirmation.
     */
    private TextView deleteView;

    /**
     * Each pipe check has a "true" and a "false" button whose extra views are built in bindData
     * and read by position in getValue and setValue.
     */
    private SimpleCheckView interPressureCheck;
    private SimpleCheckView copperPipeCheck;
    private SimpleCheckView condensatePipeCheck;
    private SimpleCheckView otherPipeCheck;

    public MachineCheckView(@NonNull Context context) {
        super(context);
    }

    public MachineCheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 选择机器小类后刷新标题
     */
    private final SelectorExtraView.SelectionFilter titleUpdateListener = new SelectorExtraView.SelectionFilter() {
        @Override
        public boolean shouldSelect(int position, SelectorDialog.SelectorItem item) {
            // The title is the params title, a middle dot, the chosen subtype title, then the
            // index; for title "A", subtype "B" and index 2 it reads "A·B2".
            titleView.setText(String.format("%s·%s%s", checkInfo.data.title, item.getTitle(), checkInfo.data.index));
            // A subtype change clears the machine choice in every external unit view, because
            // external options are loaded per subtype through addExtraListener.
            for (int i = 0; i < externalContainer.getChildCount(); i++) {
                ((ExternalMachineCheckView) externalContainer.getChildAt(i)).clearMachine();
            }
            // Returns true, unlike the two count filters, which return false and set the selector
            // value themselves once the child list matches the pick.
            return true;
        }
    };

    /**
     * 选中的内机的数量
     */
    private final SelectorExtraView.SelectionFilter internalSelectListener = (position, item) -> onInternalSelected(position, item);

    /**
     * 选中的外机的数量
     */
    private final SelectorExtraView.SelectionFilter externalSelectListener = (position, item) -> onExternalSelected(position, item);

    /**
     * Returns false so the pick is not applied here; syncInternalCount sets the selector value,
     * possibly only after the user confirms a shrink.
     */
    private boolean onInternalSelected(int position, SelectorDialog.SelectorItem item) {
        syncInternalCount(item);
        return false;
    }

    /**
     * Used as the deferred action after a confirmed shrink, so the selector shows the new count
     * only once the extra views are gone.
     */
    private void applyInternalValue(SelectorDialog.SelectorItem value) {
        machineSelector.setInternalValue(value);
    }

    private void syncInternalCount(SelectorDialog.SelectorItem item) {
        // The selected item's value is parsed as the wanted number of internal views.
        int count = StringUtils.toInt(item.getValue());
        // Equal or larger: append blank views without delete listeners until the count is reached,
        // then apply the pick at once; for 1 child and a pick of 3, two views titled 内机信息2 and
        // 内机信息3 are added.
        if (internalContainer.getChildCount() <= count) {
            int delta = count - internalContainer.getChildCount();
            for (int i = 0; i < delta; i++) {
                addInternalView(false);
            }
            machineSelector.setInternalValue(item);
        } else if (internalContainer.getChildCount() > count) {
            int delta = internalContainer.getChildCount() - count;
            // Smaller: the last delta views are removed and the value applied only from the
            // confirm callback; for 4 children and a pick of 1, three views go.
            confirmShrinkCount(internalContainer, delta, () -> applyInternalValue(item));
        }
    }

    /**
     * Same contract as onInternalSelected: returns false and leaves setting the value to
     * syncExternalCount.
     */
    private boolean onExternalSelected(int position, SelectorDialog.SelectorItem item) {
        syncExternalCount(item);
        return false;
    }

    /**
     * Deferred action for a confirmed external shrink.
     */
    private void applyExternalValue(SelectorDialog.SelectorItem value) {
        machineSelector.setExternalValue(value);
    }

    /**
     * Mirrors syncInternalCount for the external list, with 外机信息 titles.
     */
    private void syncExternalCount(SelectorDialog.SelectorItem item) {
        int count = StringUtils.toInt(item.getValue());
        // Growing or equal: append views, then set the selector value right away; for 2 children
        // and a pick of 2 nothing is added and the value is still set.
        if (externalContainer.getChildCount() <= count) {
            int delta = count - externalContainer.getChildCount();
            for (int i = 0; i < delta; i++) {
                addExternalView(false);
            }
            machineSelector.setExternalValue(item);
        } else if (externalContainer.getChildCount() > count) {
            int delta = externalContainer.getChildCount() - count;
            // Shrinking waits for the dialog; the value is set only if the user confirms.
            confirmShrinkCount(externalContainer, delta, () -> applyExternalValue(item));
        }
    }

    /**
     * Shows a yes/no dialog on the top activity; only the positive button does anything, removing
     * views from the end so the lower-numbered entries survive.
     */
    private void confirmShrinkCount(ViewGroup container, int delta, Action action) {
        DialogUtils.showConfirmDialog(ActivityStackManager.getInstance().getTopActivity(), "提示", "选择数量少于已添加的数量，是否确认删除？", "否", "是",
                new DialogUtils.ButtonCallback() {
                    @Override
                    public void onPositive() {
                        // Each pass removes the current last child, so delta passes remove exactly
                        // the last delta views.
                        for (int i = 0; i < delta; i++) {
                            container.removeViewAt(container.getChildCount() - 1);
                        }
                        // Runs after removal so the selector's count is set only once the list
                        // already matches it.
                        action.call();
                    }
                });
    }

    /**
     * 添加内机
     */
    private InternalMachineCheckView addInternalView(boolean showDeleteView) {
        // Numbering is 1-based from the child count at creation time; titles are not renumbered
        // after a removal.
        int index = internalContainer.getChildCount() + 1;
        InternalMachineCheckView internalView = new InternalMachineCheckView(getContext());
        // Each internal view shares this block's checked flag and enabled state and receives the
        // internal option providers and extraMachineSource.
        internalView.setData(new CheckInfo<>(CheckInfo.Type.INTERNAL_MACHINE, checkInfo.checked,
                new InternalMachineCheckView.CheckState(checkInfo.data.enabled, "内机信息" + index,
                        checkInfo.data.internalTypeItems, checkInfo.data.internalBrandItems, checkInfo.data.internalModelItems, checkInfo.data.internalReasonItems,
                        checkInfo.data.extraMachineSource)));
        // Every call in this class passes false, so the list size changes only through the count
        // selector.
        if (showDeleteView) {
            internalView.setOnDeleteListener(v -> confirmRemoveInternal(internalView, v));
        }
        internalContainer.addView(internalView);
        return internalView;
    }

    /**
     * 添加外机视图
     */
    private ExternalMachineCheckView addExternalView(boolean showDeleteView) {
        // Same 1-based numbering as addInternalView, frozen at creation.
        int index = externalContainer.getChildCount() + 1;
        ExternalMachineCheckView externalView = new ExternalMachineCheckView(getContext());
        // External views also get addExtraListener, which loads their options for the subtype
        // currently chosen in machineSelector.
        externalView.setData(new CheckInfo<>(CheckInfo.Type.EXTERNAL_MACHINE, checkInfo.checked,
                new ExternalMachineCheckView.ExternalMachineData(checkInfo.data.enabled, "外机信息" + index, addExtraListener,
                        checkInfo.data.externalTypeItems, checkInfo.data.externalBrandItems, checkInfo.data.externalModelItems,
                        checkInfo.data.externalReasonItems, checkInfo.data.extraMachineSource)));
        if (showDeleteView) {
            externalView.setOnDeleteListener(v -> confirmRemoveExternal(externalView, v));
        }
        externalContainer.addView(externalView);
        return externalView;
    }

    /**
     * Removes one internal view after confirmation.
     */
    private void confirmRemoveInternal(InternalMachineCheckView view, View v) {
        confirmRemoveView(internalContainer, view);
    }

    /**
     * Removes one external view after confirmation.
     */
    private void confirmRemoveExternal(ExternalMachineCheckView view, View v) {
        confirmRemoveView(externalContainer, view);
    }

    /**
     * Used for single unit views and by deleteView for this whole block; the view is removed only
     * on the positive button, and remaining siblings keep their titles.
     */
    private void confirmRemoveView(ViewGroup container, View view) {
        DialogUtils.showConfirmDialog(ActivityStackManager.getInstance().getTopActivity(), "提示", "是否确认删除？", "否", "是",
                new DialogUtils.ButtonCallback() {
                    @Override
                    public void onPositive() {
                        container.removeView(view);
                    }
                });
    }

    // 按已选的机器小类加载选项
    private final SelectorExtraView.DataProvider addExtraListener = new SelectorExtraView.DataProvider() {
        @Override
        public void requestData(SelectorExtraView.DataCallback callback) {
            // With no subtype there is nothing to load options for, so a toast is shown and
            // callback is never invoked.
            if (!machineSelector.hasType()) {
                ToastUtils.show("请先选择机器小类");
                return;
            }
            // Hands the selected subtype to the params' typeCallback, which answers through
            // callback.
            checkInfo.data.typeCallback.onTypeSelected(machineSelector.getTypeValue(), callback);
        }
    };

    /**
     * 添加额外机器
     */
    private MachineAdditionView addExtraMachine() {
        // Called by the add button and by setValue for each saved addition.
        MachineAdditionView machineAdditionView = new MachineAdditionView(getContext());
        // The index passed is the current extra child count, so additions count from 0 while unit
        // titles count from 1.
        MachineAdditionView.AdditionState state = new MachineAdditionView.AdditionState(checkInfo.data.enabled, extraContainer.getChildCount(), "条码照片拍摄", true, 0, new MachineAdditionView.OnDetailSelectedListener() {
            @Override
            public void onDetailSelected(@NonNull MachineExtraView.TextCallback callback) {
                // Detail text is requested from extraMachineSource and forwarded unchanged to the
                // view's callback; the text may be null.
                checkInfo.data.extraMachineSource.provide(new MachineExtraView.TextCallback() {
                    @Override
                    public void accept(@Nullable String s) {
                        callback.accept(s);
                    }
                });
            }
        });
        // Additions are always created with checked true, whatever this block's checked flag is.
        machineAdditionView.setData(new CheckInfo<>(CheckInfo.Type.ADDITION_MACHINE, true, state));
        extraContainer.addView(machineAdditionView);
        // Returned so setValue can fill in the new view.
        return machineAdditionView;
    }

    @Override
    protected void initViews() {
        // Inflates into this view itself, so the findViewById calls below search the inflated
        // layout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_supervise_machine, this);
        machineSelector = (MachineSelectorCheckView) findViewById(R.id.msc_vsm_machine_selector);
        titleView = (TextView) findViewById(R.id.tv_vsm_title);
        deleteView = (TextView) findViewById(R.id.tv_vsm_delete);
        externalContainer = (LinearLayout) findViewById(R.id.ll_vsm_external);
        internalContainer = (LinearLayout) findViewById(R.id.ll_vsm_internal);
        extraContainer = (LinearLayout) findViewById(R.id.ll_vsm_extra);
        addExtraButton = (Button) findViewById(R.id.btn_vsm_add_extra_machine);
        interPressureCheck = (SimpleCheckView) findViewById(R.id.scv_vsm_njby);
        copperPipeCheck = (SimpleCheckView) findViewById(R.id.scv_vsm_tgcqkfd);
        condensatePipeCheck = (SimpleCheckView) findViewById(R.id.scv_vsm_lnszd);
        otherPipeCheck = (SimpleCheckView) findViewById(R.id.scv_vsm_other);

        // Sizes the delete label's left compound drawable to 15dp square; the layout must give the
        // label a left drawable for index 0 to exist.
        deleteView.getCompoundDrawables()[0].setBounds(0, 0, DensityUtil.dp2px(15.0F), DensityUtil.dp2px(15.0F));
        // Each click appends a new, empty extra machine.
        addExtraButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addExtraMachine();
            }
        });
    }

    // 收集填写的数据
    public SuperviseStage1Body.UnitBean getValue() {
        // Builds a fresh bean on every call; nothing here caches or reuses an earlier result.
        SuperviseStage1Body.UnitBean unit = new SuperviseStage1Body.UnitBean();
        // Reads back the id that setValue stored as a tag.
        unit.id = (Integer) getTag(R.id.tag_id);
        // Subtype name and code come from the selected item's title and value.
        if (machineSelector.getTypeValue() != null) {
            unit.secondCategoryName = machineSelector.getTypeValue().getTitle();
            unit.secondCategoryCode = machineSelector.getTypeValue().getValue();
        }
        // externalUnitOwn becomes "have" whenever any external count was picked, even a pick of 0.
        if (machineSelector.getExternalValue() != null && machineSelector.getExternalValue().selected != null) {
            unit.externalUnitOwn = "have";
            unit.externalUnitQyt = StringUtils.toInt(machineSelector.getExternalValue().selected.getValue());
        }
        // One entry per external child, in on-screen order.
        for (int i = 0; i < externalContainer.getChildCount(); i++) {
            ExternalMachineCheckView e = (ExternalMachineCheckView) externalContainer.getChildAt(i);
            unit.externalUnits.add(e.getValue());
        }

        // A count of 0 also stores the selector's free text as the reason there are no internal
        // units; a pick of 2 leaves that reason unset.
        if (machineSelector.getInternalValue() != null && machineSelector.getInternalValue().selected != null) {
            SelectorExtraView.SelectedValue selectedValue = machineSelector.getInternalValue();
            unit.internalUnitQyt = StringUtils.toInt(selectedValue.selected.getValue());
            if (unit.internalUnitQyt == 0) {
                unit.internalUnitWithoutReason = selectedValue.text;
            }
        }
        // One entry per internal child, in on-screen order.
        for (int i = 0; i < internalContainer.getChildCount(); i++) {
            InternalMachineCheckView e = (InternalMachineCheckView) internalContainer.getChildAt(i);
            unit.internalUnits.add(e.getValue());
        }

        // One entry per extra machine, in on-screen order.
        for (int i = 0; i < extraContainer.getChildCount(); i++) {
            MachineAdditionView e = (MachineAdditionView) extraContainer.getChildAt(i);
            unit.addtionMachines.add(e.getValue());
        }

        // The pipe bean is created on demand so the four checks below can write into it.
        if (unit.pipe == null) {
            unit.pipe = new SuperviseStage1Body.PipeBean();
        }

        // 内机保压情况
        if (interPressureCheck.hasCheckedButton()) {
            // The extra-view indexes follow the arrays built in bindData. For "false", view 0 is
            // the detail selector and view 1 is the photos. For "true", view 0 is the photos. Any
            // other button value records the judgement only.
            unit.pipe.interPressureJudge = interPressureCheck.getCheckedButton().value;
            if ("false".equals(unit.pipe.interPressureJudge)) {
                SelectorExtraView.SelectedValue selectedValue = ((SelectorExtraView) interPressureCheck.getFirstExtraView()).getValue();
                if (selectedValue.selected != null) {
                    unit.pipe.interPressureJudgeFReasons = selectedValue.selected.getValue();
                    unit.pipe.interPressureJudgeFReasonsName = selectedValue.selected.getTitle();
                }
                // Photos are stored even when no reason was picked; only the reason fields depend
                // on selectedValue.selected.
                unit.pipe.interPressureJudgeImg = ((PhotoExtraView) interPressureCheck.getExtraViewAs(1)).getPhotos();
            } else if ("true".equals(unit.pipe.interPressureJudge)) unit.pipe.interPressureJudgeImg = ((PhotoExtraView) interPressureCheck.getFirstExtraView()).getPhotos();
        }
        // Same mapping as the pressure check: "false" stores the reason value and name if one was
        // picked, plus the photos from extra view 1; "true" stores only the photos from extra view
        // 0.
        if (copperPipeCheck.hasCheckedButton()) {
            unit.pipe.copperPipeJudge = copperPipeCheck.getCheckedButton().value;
            if ("false".equals(unit.pipe.copperPipeJudge)) {
                SelectorExtraView.SelectedValue selectedValue = ((SelectorExtraView) copperPipeCheck.getFirstExtraView()).getValue();
                if (selectedValue.selected != null) {
                    unit.pipe.copperPipeJudgeFReasons = selectedValue.selected.getValue();
                    unit.pipe.copperPipeJudgeFReasonsName = selectedValue.selected.getTitle();
                }
                unit.pipe.copperPipeJudgeImg = ((PhotoExtraView) copperPipeCheck.getExtraViewAs(1)).getPhotos();
            } else if ("true".equals(unit.pipe.copperPipeJudge)) unit.pipe.copperPipeJudgeImg = ((PhotoExtraView) copperPipeCheck.getFirstExtraView()).getPhotos();
        }
        // Same mapping again for the condensate-water check.
        if (condensatePipeCheck.hasCheckedButton()) {
            unit.pipe.condensatePipeJudge = condensatePipeCheck.getCheckedButton().value;
            if ("false".equals(unit.pipe.condensatePipeJudge)) {
                SelectorExtraView.SelectedValue selectedValue = ((SelectorExtraView) condensatePipeCheck.getFirstExtraView()).getValue();
                if (selectedValue.selected != null) {
                    unit.pipe.condensatePipeJudgeFReasons = selectedValue.selected.getValue();
                    unit.pipe.condensatePipeJudgeFReasonsName = selectedValue.selected.getTitle();
                }
                unit.pipe.condensatePipeJudgeImg = ((PhotoExtraView) condensatePipeCheck.getExtraViewAs(1)).getPhotos();
            } else if ("true".equals(unit.pipe.condensatePipeJudge)) {
                unit.pipe.condensatePipeJudgeImg = ((PhotoExtraView) condensatePipeCheck.getFirstExtraView()).getPhotos();
            }
        }
        // Same mapping, plus the selector's free text stored below.
        if (otherPipeCheck.hasCheckedButton()) {
            unit.pipe.pipeOtherJudge = otherPipeCheck.getCheckedButton().value;
            if ("false".equals(unit.pipe.pipeOtherJudge)) {
                SelectorExtraView.SelectedValue selectedValue = ((SelectorExtraView) otherPipeCheck.getFirstExtraView()).getValue();
                if (selectedValue.selected != null) {
                    unit.pipe.pipeOtherJudgeFReasons = selectedValue.selected.getValue();
                    unit.pipe.pipeOtherJudgeFReasonsName = selectedValue.selected.getTitle();
                    // Only the 其他项 item stores the selector's free text alongside the chosen
                    // reason. Its selector is the one built with true as the second argument in
                    // bindData.
                    unit.pipe.pipeOtherJudgeFReasonAddition = selectedValue.text;
                }
                unit.pipe.pipeOtherJudgeImg = ((PhotoExtraView) otherPipeCheck.getExtraViewAs(1)).getPhotos();
            } else if ("true".equals(unit.pipe.pipeOtherJudge)) {
                unit.pipe.pipeOtherJudgeImg = ((PhotoExtraView) otherPipeCheck.getFirstExtraView()).getPhotos();
            }
        }
        return unit;
    }

    // 重置所有子项
    @Override
    public void markInvalid() {
        // Calls markInvalid on the selector, every unit and addition view and all four pipe checks
        // without stopping early, so each child gets the call.
        machineSelector.markInvalid();
        for (int i = 0; i < externalContainer.getChildCount(); i++) {
            ExternalMachineCheckView e = (ExternalMachineCheckView) externalContainer.getChildAt(i);
            e.markInvalid();
        }
        for (int i = 0; i < internalContainer.getChildCount(); i++) {
            InternalMachineCheckView e = (InternalMachineCheckView) internalContainer.getChildAt(i);
            e.markInvalid();
        }
        for (int i = 0; i < extraContainer.getChildCount(); i++) {
            MachineAdditionView e = (MachineAdditionView) extraContainer.getChildAt(i);
            e.markInvalid();
        }

        interPressureCheck.markInvalid();
        copperPipeCheck.markInvalid();
        condensatePipeCheck.markInvalid();
        otherPipeCheck.markInvalid();
    }

    @Override
    public boolean isValid() {
        // Checks the selector, external units, internal units, additions, then the pipe checks,
        // and returns false at the first failure, so later children are not checked.
        if (!machineSelector.isValid()) {
            return false;
        }
        for (int i = 0; i < externalContainer.getChildCount(); i++) {
            ExternalMachineCheckView e = (ExternalMachineCheckView) externalContainer.getChildAt(i);
            if (!e.isValid()) return false;
        }
        for (int i = 0; i < internalContainer.getChildCount(); i++) {
            InternalMachineCheckView e = (InternalMachineCheckView) internalContainer.getChildAt(i);
            if (!e.isValid()) return false;
        }
        for (int i = 0; i < extraContainer.getChildCount(); i++) {
            MachineAdditionView e = (MachineAdditionView) extraContainer.getChildAt(i);
            if (!e.isValid()) return false;
        }
        if (!interPressureCheck.isValid()) {
            return false;
        }
        if (!copperPipeCheck.isValid()) {
            return false;
        }
        if (!condensatePipeCheck.isValid()) {
            return false;
        }
        if (!otherPipeCheck.isValid()) {
            return false;
        }
        // True only when every child passed; empty unit and addition lists add no failures.
        return true;
    }

    /**
     * Delete visibility follows `editable` alone and overrides what bindData set from
     * config.deletable.
     */
    public void setMachineSelectorEditable(boolean editable) {
        // Call after bindData, because bindData's own setDeletable call would otherwise replace
        // this visibility.
        machineSelector.setEditable(editable);
        setDeletable(editable);
    }

    private void setDeletable(boolean deletable) {
        // GONE rather than INVISIBLE, so a hidden label takes no space.
        if (deletable) deleteView.setVisibility(View.VISIBLE);
        else deleteView.setVisibility(View.GONE);
    }

    @Override
    protected void bindData(@NonNull MachineCheckParams config) {
        // Extra machines can be added only when the block is enabled.
        if (checkInfo.data.enabled) {
            addExtraButton.setVisibility(View.VISIBLE);
        } else {
            addExtraButton.setVisibility(View.GONE);
        }
        // Starts with an empty subtype part, e.g. "A·2" for title "A" and index 2, until
        // titleUpdateListener or setValue fills it in.
        titleView.setText(String.format("%s·%s%s", checkInfo.data.title, "", checkInfo.data.index));

        // The selector gets the three filters that drive the title and the two child counts.
        machineSelector.setData(new CheckInfo<>(CheckInfo.Type.MACHINE_SELECTOR, checkInfo.checked, new MachineSelectorCheckView.SelectorData(
                config.enabled, config.typeItems, titleUpdateListener, internalSelectListener, externalSelectListener)));
        // Each pipe check gets a "true" button with one photo view and a "false" button with a
        // reason selector then a photo view; getValue and setValue read extra views by this order.
        interPressureCheck.setData(new SimpleCheckView.CheckViewData(checkInfo.checked, config.enabled, "内机保压情况", null,
                new ButtonInfo("true", "合格", ButtonInfo.Style.BLUE,
                        new CheckInfo[]{new CheckInfo<>(CheckInfo.Type.PHOTO, checkInfo.checked, new PhotoExtraView.PhotoExtraConfig(config.enabled, config.enabled))}),
                new ButtonInfo("false", "不合格", ButtonInfo.Style.RED,
                        new CheckInfo[]{new CheckInfo<SelectorExtraView.SelectorConfig>(CheckInfo.Type.SELECTOR, checkInfo.checked,
                                new SelectorExtraView.SelectorConfig(config.enabled, false, "不合格详情", null, config.interPressureItems)),
                        new CheckInfo<>(CheckInfo.Type.PHOTO, checkInfo.checked, new PhotoExtraView.PhotoExtraConfig(config.enabled, config.enabled))})));
        copperPipeCheck.setData(new SimpleCheckView.CheckViewData(checkInfo.checked, config.enabled, "铜管出墙孔封堵", null,
                new ButtonInfo("true", "合格", ButtonInfo.Style.BLUE,
                        new CheckInfo[]{new CheckInfo<Object>(CheckInfo.Type.PHOTO, checkInfo.checked, new PhotoExtraView.PhotoExtraConfig(config.enabled, config.enabled))}),
                new ButtonInfo("false", "不合格", ButtonInfo.Style.RED,
                        new CheckInfo[]{new CheckInfo<SelectorExtraView.SelectorConfig>(CheckInfo.Type.SELECTOR, checkInfo.checked,
                                new SelectorExtraView.SelectorConfig(config.enabled, false, "不合格详情", null, config.copperPipeItems)),
                        new CheckInfo<>(CheckInfo.Type.PHOTO, checkInfo.checked, new PhotoExtraView.PhotoExtraConfig(config.enabled, config.enabled))})));
        condensatePipeCheck.setData(new SimpleCheckView.CheckViewData(checkInfo.checked, config.enabled, "冷凝水终端情况", null,
                new ButtonInfo("true", "合格", ButtonInfo.Style.BLUE,
                        new CheckInfo[]{new CheckInfo<Object>(CheckInfo.Type.PHOTO, checkInfo.checked, new PhotoExtraView.PhotoExtraConfig(config.enabled, config.enabled))}),
                new ButtonInfo("false", "不合格", ButtonInfo.Style.RED,
                        new CheckInfo[]{new CheckInfo<SelectorExtraView.SelectorConfig>(CheckInfo.Type.SELECTOR, checkInfo.checked,
                                new SelectorExtraView.SelectorConfig(config.enabled, false, "不合格详情", null, config.condensatePipeItems)),
                        new CheckInfo<>(CheckInfo.Type.PHOTO, checkInfo.checked, new PhotoExtraView.PhotoExtraConfig(config.enabled, config.enabled))})));
        // 其他项 differs: the check and its pass-photo view use checked false instead of this block's
        // flag, and its selector gets true as the second argument, which pairs with getValue
        // storing the selector's free text.
        otherPipeCheck.setData(new SimpleCheckView.CheckViewData(false, config.enabled, "其他项", null,
                new ButtonInfo("true", "合格", ButtonInfo.Style.BLUE,
                        new CheckInfo[]{new CheckInfo<Object>(CheckInfo.Type.PHOTO, false, new PhotoExtraView.PhotoExtraConfig(config.enabled, config.enabled))}),
                new ButtonInfo("false", "不合格", ButtonInfo.Style.RED,
                        new CheckInfo[]{new CheckInfo<SelectorExtraView.SelectorConfig>(CheckInfo.Type.SELECTOR, checkInfo.checked,
                                new SelectorExtraView.SelectorConfig(config.enabled, true, "不合格详情", null, config.otherPipeItems)),
                        new CheckInfo<>(CheckInfo.Type.PHOTO, checkInfo.checked, new PhotoExtraView.PhotoExtraConfig(config.enabled, config.enabled))})));
        // Removes this whole block from its parent after confirmation; the parent must be a
        // ViewGroup for the cast to hold.
        deleteView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // The parent is looked up at click time, not at bind time.
                ViewGroup parent = (ViewGroup) MachineCheckView.this.getParent();
                confirmRemoveView(parent, MachineCheckView.this);
            }
        });
        // The delete label shows only when the block is enabled and the params allow deletion;
        // setMachineSelectorEditable can override this later.
        setDeletable(config.enabled && config.deletable);
    }

    public void setValue(SuperviseStage1Body.UnitBean unit) {
        // Runs before the bean's select-item fields are read below.
        unit.buildSelectItem();
        // 设置 id
        this.setTag(R.id.tag_id, unit.id);
        // 有内机时不带入无内机原因
        if (unit.hasInternalUnit()) {
            // When internal units exist, any stored no-unit reason is dropped before it reaches
            // the selector.
            unit.internalUnitWithoutReason = null;
        }
        // Restores subtype, internal count, external count and reason in one call.
        machineSelector.setValueListeners(unit.secondCategoryItem, unit.internalSelectItem, unit.externalSelectItem, unit.internalUnitWithoutReason);
        // 用机器小类名称刷新标题
        titleView.setText(String.format("%s·%s%s", checkInfo.data.title, StringUtils.nullToEmpty(unit.secondCategoryName), checkInfo.data.index));

        // Views are appended after existing children; nothing here clears the lists first.
        if (unit.externalUnits != null) {
            for (SuperviseStage1Body.ExternalUnitsBean external : unit.externalUnits) {
                ExternalMachineCheckView e = addExternalView(false);
                // Each saved external unit gets its own new view, numbered from its position.
                e.bindBean(external);
            }
        }

        if (unit.internalUnits != null) {
            for (SuperviseStage1Body.InternalUnitsBean internal : unit.internalUnits) {
                // Each saved internal unit gets its own new view, numbered from its position.
                InternalMachineCheckView e = addInternalView(false);
                e.setValue(internal);
            }
        }
        if (unit.addtionMachines != null) {
            for (SuperviseStage1Body.AdditionMachine extra : unit.addtionMachines) {
                // Each saved addition gets a new view, indexed from the current extra count.
                MachineAdditionView e = addExtraMachine();
                e.setValue(extra);
            }
        }
        // With no pipe bean, all four checks stay as bindData left them.
        if (unit.pipe != null) {
            // Runs before the *DetailItem fields are read below.
            unit.pipe.buildSelectItem();
            // The extra-view indexes match the layout built in bindData: selector then photos
            // for "false", photos only for "true".
            if (!StringUtils.isEmpty(unit.pipe.condensatePipeJudge)) {
                // An empty judge leaves the check untouched; "false" restores the reason item and
                // photos, "true" only photos, and any other value only checks the button.
                condensatePipeCheck.setCheckedButton(unit.pipe.condensatePipeJudge);
                if ("false".equals(unit.pipe.condensatePipeJudge)) {
                    SelectorExtraView selector = (SelectorExtraView) condensatePipeCheck.getFirstExtraView();
                    selector.setSelected(unit.pipe.condensatePipeJudgeDetailItem);
                    PhotoExtraView photo = (PhotoExtraView) condensatePipeCheck.getExtraViewAs(1);
                    photo.setPhotos(unit.pipe.condensatePipeJudgeImg);
                } else if ("true".equals(unit.pipe.condensatePipeJudge)) {
                    ((PhotoExtraView) condensatePipeCheck.getFirstExtraView()).setPhotos(unit.pipe.condensatePipeJudgeImg);
                }
            }
            // Same restore rules for the copper-pipe check.
            if (!StringUtils.isEmpty(unit.pipe.copperPipeJudge)) {
                copperPipeCheck.setCheckedButton(unit.pipe.copperPipeJudge);
                if ("false".equals(unit.pipe.copperPipeJudge)) {
                    SelectorExtraView selector = (SelectorExtraView) copperPipeCheck.getFirstExtraView();
                    selector.setSelected(unit.pipe.copperPipeJudgeDetailItem);
                    PhotoExtraView photo = (PhotoExtraView) copperPipeCheck.getExtraViewAs(1);
                    photo.setPhotos(unit.pipe.copperPipeJudgeImg);
                } else if ("true".equals(unit.pipe.copperPipeJudge)) {
                    ((PhotoExtraView) copperPipeCheck.getFirstExtraView()).setPhotos(unit.pipe.copperPipeJudgeImg);
                }
            }
            // Same restore rules for the pressure check.
            if (!StringUtils.isEmpty(unit.pipe.interPressureJudge)) {
                interPressureCheck.setCheckedButton(unit.pipe.interPressureJudge);
                if ("false".equals(unit.pipe.interPressureJudge)) {
                    SelectorExtraView selector = (SelectorExtraView) interPressureCheck.getFirstExtraView();
                    selector.setSelected(unit.pipe.interPressureJudgeDetailItem);
                    PhotoExtraView photo = (PhotoExtraView) interPressureCheck.getExtraViewAs(1);
                    photo.setPhotos(unit.pipe.interPressureJudgeImg);
                } else if ("true".equals(unit.pipe.interPressureJudge)) {
                    ((PhotoExtraView) interPressureCheck.getFirstExtraView()).setPhotos(unit.pipe.interPressureJudgeImg);
                }
            }
            if (!StringUtils.isEmpty(unit.pipe.pipeOtherJudge)) {
                otherPipeCheck.setCheckedButton(unit.pipe.pipeOtherJudge);
                if ("false".equals(unit.pipe.pipeOtherJudge)) {
                    SelectorExtraView otherSelector = (SelectorExtraView) otherPipeCheck.getFirstExtraView();
                    // Unlike the other three, the 其他项 selector restores both the reason item and
                    // its free-text addition, matching what getValue saves.
                    otherSelector.applySelection(unit.pipe.pipeOtherJudgeDetailItem, unit.pipe.pipeOtherJudgeFReasonAddition);
                    PhotoExtraView photo = (PhotoExtraView) otherPipeCheck.getExtraViewAs(1);
                    photo.setPhotos(unit.pipe.pipeOtherJudgeImg);
                } else if ("true".equals(unit.pipe.pipeOtherJudge)) {
                    ((PhotoExtraView) otherPipeCheck.getFirstExtraView()).setPhotos(unit.pipe.pipeOtherJudgeImg);
                }
            }
        }
    }

    /**
     * Settings for one block: enabled controls editing of every child, title and index form the
     * header text, and the providers supply option lists to the selector, the pipe reason
     * selectors and the unit views.
     */
    public static class MachineCheckParams {
        public boolean enabled;
        public String title;
        public String unitName;
        public int index;
        public SelectorExtraView.DataProvider typeItems;
        /**
         * Used by addExtraListener to load options for the chosen subtype.
         */
        public MachineTypeCallback typeCallback;

        // 内机保压情况不合格详情
        public SelectorExtraView.DataProvider interPressureItems;
        // 铜管出墙孔封堵不合格详情
        public SelectorExtraView.DataProvider copperPipeItems;
        // 冷凝水终端情况不合格详情
        public SelectorExtraView.DataProvider condensatePipeItems;
        // 其他项不合格详情
        public SelectorExtraView.DataProvider otherPipeItems;

        // 以下内机外机参数用于传递给子视图使用
        public SelectorExtraView.DataProvider internalTypeItems;
        public SelectorExtraView.DataProvider internalBrandItems;
        public SelectorExtraView.DataProvider internalModelItems;
        public SelectorExtraView.DataProvider internalReasonItems;

        public SelectorExtraView.DataProvider externalTypeItems;
        public SelectorExtraView.DataProvider externalBrandItems;
        public SelectorExtraView.DataProvider externalModelItems;
        public SelectorExtraView.DataProvider externalReasonItems;

        /**
         * Combined with enabled in bindData to decide whether the delete label shows.
         */
        public boolean deletable;
        /**
         * Source of detail text for extra machines and for the internal and external unit views.
         */
        public MachineExtraView.TextRequester extraMachineSource;

        public MachineCheckParams(boolean enabled, String title, String unitName, int index, SelectorExtraView.DataProvider typeItems,
                                  MachineTypeCallback typeCallback, SelectorExtraView.DataProvider interPressureItems, SelectorExtraView.DataProvider copperPipeItems,
                                  SelectorExtraView.DataProvider condensatePipeItems, SelectorExtraView.DataProvider otherPipeItems,
                                  SelectorExtraView.DataProvider internalTypeItems, SelectorExtraView.DataProvider internalBrandItems, SelectorExtraView.DataProvider internalModelItems, SelectorExtraView.DataProvider internalReasonItems,
                                  SelectorExtraView.DataProvider externalTypeItems, SelectorExtraView.DataProvider externalBrandItems, SelectorExtraView.DataProvider externalModelItems, SelectorExtraView.DataProvider externalReasonItems,
                                  boolean deletable, MachineExtraView.TextRequester extraMachineSource) {
            // Stores each argument unchanged; no checks or defaults are applied.
            this.enabled = enabled;
            this.title = title;
            this.unitName = unitName;
            this.index = index;
            this.typeItems = typeItems;
            this.typeCallback = typeCallback;
            this.interPressureItems = interPressureItems;
            this.copperPipeItems = copperPipeItems;
            this.condensatePipeItems = condensatePipeItems;
            this.otherPipeItems = otherPipeItems;

            this.internalTypeItems = internalTypeItems;
            this.internalBrandItems = internalBrandItems;
            this.internalModelItems = internalModelItems;
            this.internalReasonItems = internalReasonItems;
            this.externalTypeItems = externalTypeItems;
            this.externalBrandItems = externalBrandItems;
            this.externalModelItems = externalModelItems;
            this.externalReasonItems = externalReasonItems;
            this.deletable = deletable;
            this.extraMachineSource = extraMachineSource;
        }
    }

    /**
     * Implementations answer through the given callback; addExtraListener calls onTypeSelected
     * only once a subtype has been chosen.
     */
    public abstract static class MachineTypeCallback {
        /**
         * 所选的机器类型
         *
         * @param type     所选的机器类型
         * @param callback 回调，用来设置结果
         */
        public abstract void onTypeSelected(Object type, SelectorExtraView.DataCallback callback);
    }
}
