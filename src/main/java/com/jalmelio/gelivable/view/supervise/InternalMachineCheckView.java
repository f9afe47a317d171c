/*
 * Renders one internal-unit inspection card. It has a model, barcode and photo section, a "can it
 * be collected" check, and four pass/fail quality checks held in a section that is shown only
 * while collection is answered "true". bindData gives each quality check two buttons whose extras
 * decide what must be supplied: a photo on pass, or a reason selector followed by a photo on fail.
 * getValue walks the same views to fill an InternalUnitsBean, setValue pushes a saved bean back
 * into them, and isValid and markInvalid decide which sections count. The views looked up in
 * initViews must exist before any of the other methods run.
 */
package com.jalmelio.gelivable.view.supervise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.SuperviseStage1Body.InternalUnitsBean;
import com.jalmelio.gelivable.util.AppUtils;
import com.jalmelio.gelivable.view.supervise.base.ACheckView;
import com.jalmelio.gelivable.view.supervise.base.OnButtonClickListener;
import com.jalmelio.gelivable.view.supervise.model.ButtonInfo;
import com.jalmelio.gelivable.view.supervise.model.CheckInfo;

//内机
public class InternalMachineCheckView extends ACheckView<InternalMachineCheckView.CheckState> {
    /**
     * Settings for one card, passed to bindData: the required flag applied to every sub-check and
     * photo, the card title, the reason providers behind the four fail selectors, and the text
     * requester handed to the machine section.
     */
    public static class CheckState {
        public boolean required;
        public SelectorExtraView.DataProvider inclinationReasons, softJoinReasons, canvasReasons, otherReasons;
        public MachineExtraView.TextRequester machineConfig;
        public String title;

        public CheckState(boolean required, String title,
                          SelectorExtraView.DataProvider inclinationReasons,
                          SelectorExtraView.DataProvider softJoinReasons,
                          SelectorExtraView.DataProvider canvasReasons,
                          SelectorExtraView.DataProvider otherReasons,
                          MachineExtraView.TextRequester machineConfig) {
            this.required = required;
            this.title = title;
            this.inclinationReasons = inclinationReasons;
            this.softJoinReasons = softJoinReasons;
            this.canvasReasons = canvasReasons;
            this.otherReasons = otherReasons;
            this.machineConfig = machineConfig;
        }
    }

    private ExpandLayout expandLayout;
    private MachineExtraView machineExtraView;
    /**
     * Holds the four quality checks; the gatherable listener hides it and its items unless "true"
     * is selected.
     */
    private LinearLayout qualityLayout;
    private SimpleCheckView gatherableCheck;//是否能采集
    private SimpleCheckView inclinationCheck;//内机倾斜度
    private SimpleCheckView softJoinCheck;//内机软连接及排气孔安装情况
    private SimpleCheckView canvasCheck;// 内机帆布防尘
    private SimpleCheckView otherCheck;//其他项

    public InternalMachineCheckView(@NonNull Context context) {
        super(context);
    }

    public InternalMachineCheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_supervise_check_internal_machine, this);
        // The layout is inflated with this view as its attached root, so the layout's top element
        // becomes child 0, and the cast requires that element to be an ExpandLayout.
        expandLayout = (ExpandLayout) getChildAt(0);
        machineExtraView = findViewById(R.id.mev_vscim_internal);
        qualityLayout = findViewById(R.id.ll_vscim_quality);
        gatherableCheck = findViewById(R.id.scv_vscim_gatherable);
        inclinationCheck = findViewById(R.id.scv_vscim_njqxd);
        softJoinCheck = findViewById(R.id.scv_vscim_njrljjazqk);
        canvasCheck = findViewById(R.id.scv_vscim_njfbfc);
        otherCheck = findViewById(R.id.scv_vscim_other);
    }

    @Override
    protected void bindData(@NonNull CheckState checkState) {
        expandLayout.setTitle(checkState.title);
        // The machine section takes this card's checked flag; getValue later reads its nameText,
        // remark and photos as model, barcode and image list.
        machineExtraView.setData(new CheckInfo<>(CheckInfo.Type.MACHINE_EXTRA, checkInfo.checked,
                new MachineExtraView.ExtraData(checkState.required, "内机型号", "条码照片拍摄", true,
                        null, checkState.machineConfig)));

        // Only the "true" answer shows the quality section and its items; any other value,
        // including "false", hides them while the unit cannot be collected.
        gatherableCheck.setOnButtonChangedListener(new OnButtonClickListener() {
            @Override
            public void onClick(ButtonInfo<CheckInfo<?>> selected) {
                LogUtils.debug("onSelected===" + selected.value + " text:" + selected.label);
                if ("true".equals(selected.value)) {
                    qualityLayout.setVisibility(VISIBLE);
                    AppUtils.setVisibilityOfItems(qualityLayout, VISIBLE);
                } else {
                    qualityLayout.setVisibility(GONE);
                    AppUtils.setVisibilityOfItems(qualityLayout, GONE);
                }
            }
        });
        // The gatherable "true" button has no extra, while "false" has a single photo extra that
        // getValue and setValue reach as the first extra view. Each quality check below lists its
        // pass extras as one photo and its fail extras as a selector then a photo. So once a
        // button is checked, extra 0 is the photo on pass and the selector on fail, with the fail
        // photo at index 1.
        gatherableCheck.setData(new SimpleCheckView.CheckViewData(checkInfo.checked, checkState.required,
                "是否能采集", null,
                new ButtonInfo<>("true", "可以", ButtonInfo.Style.BLUE),
                new ButtonInfo<>("false", "不能采集", ButtonInfo.Style.RED,
                        new CheckInfo<>(CheckInfo.Type.PHOTO, checkInfo.checked,
                                new PhotoExtraView.PhotoExtraConfig(checkState.required, checkState.required)))));

        //内机倾斜度 SelectorExtraView
        inclinationCheck.setData(new SimpleCheckView.CheckViewData(checkInfo.checked, checkState.required,
                "内机倾斜度", null,
                new ButtonInfo<>("true", "合格", ButtonInfo.Style.BLUE,
                        new CheckInfo<>(CheckInfo.Type.PHOTO, checkInfo.checked,
                                new PhotoExtraView.PhotoExtraConfig(checkState.required, checkState.required))),
                new ButtonInfo<>("false", "不合格", ButtonInfo.Style.RED,
                        new CheckInfo<>(CheckInfo.Type.SELECTOR, checkInfo.checked, new SelectorExtraView.SelectorConfig(
                                checkState.required, false, "不合格详情",
                                null, checkState.inclinationReasons)),
                        new CheckInfo<>(CheckInfo.Type.PHOTO, checkInfo.checked,
                                new PhotoExtraView.PhotoExtraConfig(checkState.required, checkState.required)))));

        //内机软连接及排气孔安装情况 SelectorExtraView
        softJoinCheck.setData(new SimpleCheckView.CheckViewData(checkInfo.checked, checkState.required,
                "内机软连接及排气孔安装情况", null,
                new ButtonInfo<>("true", "合格", ButtonInfo.Style.BLUE,
                        new CheckInfo<>(CheckInfo.Type.PHOTO, checkInfo.checked,
                                new PhotoExtraView.PhotoExtraConfig(checkState.required, checkState.required))),
                new ButtonInfo<>("false", "不合格", ButtonInfo.Style.RED,
                        new CheckInfo<>(CheckInfo.Type.SELECTOR, checkInfo.checked, new SelectorExtraView.SelectorConfig(
                                checkState.required, true, "不合格详情",
                                null, checkState.softJoinReasons)),
                        new CheckInfo<>(CheckInfo.Type.PHOTO, checkInfo.checked,
                                new PhotoExtraView.PhotoExtraConfig(checkState.required, checkState.required)))));

        //内机帆布防尘 SelectorExtraView
        canvasCheck.setData(new SimpleCheckView.CheckViewData(checkInfo.checked, checkState.required, "内机帆布防尘", null,
                new ButtonInfo<>("true", "合格", ButtonInfo.Style.BLUE,
                        new CheckInfo<>(CheckInfo.Type.PHOTO, checkInfo.checked,
                                new PhotoExtraView.PhotoExtraConfig(checkState.required, checkState.required))),
                new ButtonInfo<>("false", "不合格", ButtonInfo.Style.RED,
                        new CheckInfo<>(CheckInfo.Type.SELECTOR, checkInfo.checked, new SelectorExtraView.SelectorConfig(
                                checkState.required, true, "不合格详情",
                                null, checkState.canvasReasons)),
                        new CheckInfo<>(CheckInfo.Type.PHOTO, checkInfo.checked,
                                new PhotoExtraView.PhotoExtraConfig(checkState.required, checkState.required)))));

        //其他 SelectorExtraView
        otherCheck.setData(new SimpleCheckView.CheckViewData(false, checkState.required, "其他项", null,
                new ButtonInfo<>("true", "合格", ButtonInfo.Style.BLUE,
                        new CheckInfo<>(CheckInfo.Type.PHOTO, false,
                                new PhotoExtraView.PhotoExtraConfig(checkState.required, checkState.required))),
                new ButtonInfo<>("false", "不合格", ButtonInfo.Style.RED,
                        new CheckInfo<>(CheckInfo.Type.SELECTOR, checkInfo.checked, new SelectorExtraView.SelectorConfig(
                                checkState.required, true, "不合格详情",
                                null, checkState.otherReasons)),
                        new CheckInfo<>(CheckInfo.Type.PHOTO, checkInfo.checked,
                                new PhotoExtraView.PhotoExtraConfig(checkState.required, checkState.required)))));
    }

    /**
     * Builds a fresh bean from the current selections on each call; fields belonging to unselected
     * checks or to the branch not taken are never assigned here.
     */
    public InternalUnitsBean getValue() {
        InternalUnitsBean internalUnitsBean = new InternalUnitsBean();
        // The id is read back from the view tag that setValue stores, so getValue returns whatever
        // id setValue last set.
        internalUnitsBean.id = (Integer) getTag(R.id.tag_id);
        internalUnitsBean.internalUnitModel = machineExtraView.getValue().nameText;
        internalUnitsBean.barCode = machineExtraView.getValue().remark;
        // Photo paths are joined with commas, so two photos "a" and "b" give "a,b".
        internalUnitsBean.internalUnitImg = StringUtils.join(machineExtraView.getValue().photos, ",");
        // With no collection answer, only id, model, barcode and image are returned; the quality
        // checks are not read even if the user filled them.
        if (!gatherableCheck.hasCheckedButton()) return internalUnitsBean;
        internalUnitsBean.canCheck = gatherableCheck.getCheckedButton().value;
        // The four quality checks are read only on a "true" answer, and each only when one of its
        // buttons is selected.
        if ("true".equals(internalUnitsBean.canCheck)) {
            if (inclinationCheck.hasCheckedButton()) {
                internalUnitsBean.internalInclinationJudge = inclinationCheck.getCheckedButton().value;// false true
                // On fail the extras follow the fail button's order: index 0 is the reason
                // selector and index 1 the photo view.
                if ("false".equals(internalUnitsBean.internalInclinationJudge)) {//不合格
                    SelectorExtraView.SelectedValue sv = ((SelectorExtraView) inclinationCheck.getFirstExtraView()).getValue();
                    // Without a chosen reason the reason code and name stay unset, but the fail
                    // photos are still read.
                    if (sv.selected != null) {
                        internalUnitsBean.internalInclinationJudgeFReasons = sv.selected.getValue();
                        internalUnitsBean.internalInclinationJudgeFReasonsName = sv.selected.getTitle();
                    }
                    internalUnitsBean.internalInclinationJudgeImg = ((PhotoExtraView) inclinationCheck.getExtraViewAs(1)).getPhotos();
                } else if ("true".equals(internalUnitsBean.internalInclinationJudge)) {//合格
                    // On pass the only extra is the photo view, at index 0.
                    internalUnitsBean.internalInclinationJudgeImg = ((PhotoExtraView) inclinationCheck.getFirstExtraView()).getPhotos();
                }
            }
            // The soft-join and canvas checks below follow the inclination pattern exactly,
            // writing to their own fields.
            if (softJoinCheck.hasCheckedButton()) {
                internalUnitsBean.internalSoftJoinJudge = softJoinCheck.getCheckedButton().value;// false true
                if ("false".equals(internalUnitsBean.internalSoftJoinJudge)) {//不合格
                    SelectorExtraView.SelectedValue sv = ((SelectorExtraView) softJoinCheck.getFirstExtraView()).getValue();
                    if (sv.selected != null) {
                        internalUnitsBean.internalSoftJoinJudgeFReasons = sv.selected.getValue();
                        internalUnitsBean.internalSoftJoinJudgeFReasonsName = sv.selected.getTitle();
                    }
                    internalUnitsBean.internalSoftJoinJudgeImg = ((PhotoExtraView) softJoinCheck.getExtraViewAs(1)).getPhotos();
                } else if ("true".equals(internalUnitsBean.internalSoftJoinJudge)) {//合格
                    internalUnitsBean.internalSoftJoinJudgeImg = ((PhotoExtraView) softJoinCheck.getFirstExtraView()).getPhotos();
                }
            }
            if (canvasCheck.hasCheckedButton()) {
                internalUnitsBean.internalCanvasJudge = canvasCheck.getCheckedButton().value;// false true
                if ("false".equals(internalUnitsBean.internalCanvasJudge)) {//不合格
                    SelectorExtraView.SelectedValue sv = ((SelectorExtraView) canvasCheck.getFirstExtraView()).getValue();
                    if (sv.selected != null) {
                        internalUnitsBean.internalCanvasJudgeFReasons = sv.selected.getValue();
                        internalUnitsBean.internalCanvasJudgeFReasonsName = sv.selected.getTitle();
                    }
                    internalUnitsBean.internalCanvasJudgeImg = ((PhotoExtraView) canvasCheck.getExtraViewAs(1)).getPhotos();
                } else if ("true".equals(internalUnitsBean.internalCanvasJudge)) {//合格
                    internalUnitsBean.internalCanvasJudgeImg = ((PhotoExtraView) canvasCheck.getFirstExtraView()).getPhotos();
                }
            }
            // The other-items check also records the selector's free text, but only together with
            // a chosen reason.
            if (otherCheck.hasCheckedButton()) {
                internalUnitsBean.internalOtherJudge = otherCheck.getCheckedButton().value;// false true
                if ("false".equals(internalUnitsBean.internalOtherJudge)) {//不合格
                    SelectorExtraView.SelectedValue sv = ((SelectorExtraView) otherCheck.getFirstExtraView()).getValue();
                    if (sv.selected != null) {
                        internalUnitsBean.internalOtherJudgeFReasons = sv.selected.getValue();
                        internalUnitsBean.internalOtherJudgeFReasonsName = sv.selected.getTitle();
                        internalUnitsBean.internalOtherJudgeFReasonAddition = sv.text;
                    }
                    internalUnitsBean.internalOtherJudgeImg = ((PhotoExtraView) otherCheck.getExtraViewAs(1)).getPhotos();
                } else if ("true".equals(internalUnitsBean.internalOtherJudge)) {//合格
                    internalUnitsBean.internalOtherJudgeImg = ((PhotoExtraView) otherCheck.getFirstExtraView()).getPhotos();
                }
            }
        } else if ("false".equals(internalUnitsBean.canCheck)) {//不能采集
            // A "false" answer keeps only the photo attached to that answer; quality check values
            // are not read. Any other canCheck value returns without photos.
            internalUnitsBean.canCheckFImg = ((PhotoExtraView) gatherableCheck.getFirstExtraView()).getPhotos();
        }
        return internalUnitsBean;
    }

    /**
     * Restores a saved bean into the card; each check is touched only when the bean holds a value
     * for it, so missing values leave the views as they were.
     */
    public void setValue(InternalUnitsBean ib) {
        // Stored in the tag so a later getValue returns the same id.
        setTag(R.id.tag_id, ib.id);
        machineExtraView.setValues(ib.internalUnitModel, ib.barCode, null, ib.internalUnitImg);
        // A null answer leaves the gatherable check unselected.
        if (ib.canCheck != null) {
            gatherableCheck.setCheckedButton(ib.canCheck);
            if (StringUtils.isEqual(ib.canCheck, "false")) {//不能采集
                ((PhotoExtraView) gatherableCheck.getFirstExtraView()).setPhotos(ib.canCheckFImg);
            }
        }

        // Quality checks are restored whenever the bean has a value, whatever canCheck says,
        // although getValue reads them back only on a "true" answer.
        if (!StringUtils.isEmpty(ib.internalInclinationJudge)) {
            // The button is checked before its extras are looked up, because the extra at index 0
            // depends on the checked button: the selector on "false", the photo on "true".
            inclinationCheck.setCheckedButton(ib.internalInclinationJudge);
            // The reason is restored from the DetailItem field, not from the reason code and name
            // fields that getValue writes.
            if ("false".equals(ib.internalInclinationJudge)) {//不合格
                ((SelectorExtraView) inclinationCheck.getFirstExtraView()).setSelected(ib.internalInclinationJudgeDetailItem);
                ((PhotoExtraView) inclinationCheck.getExtraViewAs(1)).setPhotos(ib.internalInclinationJudgeImg);
            } else if ("true".equals(ib.internalInclinationJudge)) {//合格
                ((PhotoExtraView) inclinationCheck.getFirstExtraView()).setPhotos(ib.internalInclinationJudgeImg);
            }
        }
        // Soft-join and canvas follow the same order of steps as inclination.
        if (!StringUtils.isEmpty(ib.internalSoftJoinJudge)) {
            softJoinCheck.setCheckedButton(ib.internalSoftJoinJudge);
            if ("false".equals(ib.internalSoftJoinJudge)) {//不合格
                ((SelectorExtraView) softJoinCheck.getFirstExtraView()).setSelected(ib.internalSoftJoinJudgeDetailItem);
                ((PhotoExtraView) softJoinCheck.getExtraViewAs(1)).setPhotos(ib.internalSoftJoinJudgeImg);
            } else if ("true".equals(ib.internalSoftJoinJudge)) {//合格
                ((PhotoExtraView) softJoinCheck.getFirstExtraView()).setPhotos(ib.internalSoftJoinJudgeImg);
            }
        }
        if (!StringUtils.isEmpty(ib.internalCanvasJudge)) {
            canvasCheck.setCheckedButton(ib.internalCanvasJudge);
            if ("false".equals(ib.internalCanvasJudge)) {//不合格
                ((SelectorExtraView) canvasCheck.getFirstExtraView()).setSelected(ib.internalCanvasJudgeDetailItem);
                ((PhotoExtraView) canvasCheck.getExtraViewAs(1)).setPhotos(ib.internalCanvasJudgeImg);
            } else if ("true".equals(ib.internalCanvasJudge)) {//合格
                ((PhotoExtraView) canvasCheck.getFirstExtraView()).setPhotos(ib.internalCanvasJudgeImg);
            }
        }
        if (!StringUtils.isEmpty(ib.internalOtherJudge)) {
            otherCheck.setCheckedButton(ib.internalOtherJudge);
            // applySelection restores the reason together with the free text that getValue saves
            // for this check.
            if ("false".equals(ib.internalOtherJudge)) {//不合格
                ((SelectorExtraView) otherCheck.getFirstExtraView()).applySelection(ib.internalOtherJudgeDetailItem,
                        ib.internalOtherJudgeFReasonAddition);
                ((PhotoExtraView) otherCheck.getExtraViewAs(1)).setPhotos(ib.internalOtherJudgeImg);
            } else if ("true".equals(ib.internalOtherJudge)) {//合格
                ((PhotoExtraView) otherCheck.getFirstExtraView()).setPhotos(ib.internalOtherJudgeImg);
            }
        }
    }


    /**
     * Flags the machine section and the four quality checks; the gatherable check is not among
     * them.
     */
    @Override
    public void markInvalid() {
        machineExtraView.markInvalid();
        inclinationCheck.markInvalid();
        softJoinCheck.markInvalid();
        canvasCheck.markInvalid();
        otherCheck.markInvalid();
    }

    @Override
    public boolean isValid() {
        // A "true" answer validates the machine section and all four quality checks. With no
        // answer or "false", only the machine section and the gatherable check count, so hidden
        // quality checks cannot block. For example, "false" with an empty inclination check is
        // still valid when the machine section and gatherable check pass.
        if (gatherableCheck.getCheckedButton() != null && "true".equals(gatherableCheck.getCheckedButton().value)) {
            return machineExtraView.isValid() && inclinationCheck.isValid()
                    && softJoinCheck.isValid() && canvasCheck.isValid() && otherCheck.isValid();
        } else {
            return machineExtraView.isValid() && gatherableCheck.isValid();
        }
    }

    /**
     * Forwards to the expand layout, which owns the card's delete action.
     */
    public void setOnDeleteListener(View.OnClickListener listener) {
        expandLayout.setOnDeleteListener(listener);
    }
}
