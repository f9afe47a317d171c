/*
 * Renders one outdoor-unit inspection card and converts between its widgets and an
 * ExternalUnitsBean. initViews inflates the layout and caches the child views, and bindData then
 * configures each of them from an ExternalMachineData plus the inherited checkInfo. Only after
 * both have run can bindBean fill the widgets from a bean, or getValue read them back into a new
 * one. A collect question gates the rest: its listener shows or hides the quality section, and
 * getValue reads the four judge views only when "true" is the chosen value. The bean id travels
 * between bindBean and getValue through the view tag R.id.tag_id.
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
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.SuperviseStage1Body.ExternalUnitsBean;
import com.jalmelio.gelivable.util.AppUtils;
import com.jalmelio.gelivable.view.supervise.base.ACheckView;
import com.jalmelio.gelivable.view.supervise.base.OnButtonClickListener;
import com.jalmelio.gelivable.view.supervise.model.ButtonInfo;
import com.jalmelio.gelivable.view.supervise.model.CheckInfo;

public class ExternalMachineCheckView extends ACheckView<ExternalMachineCheckView.ExternalMachineData> {
    /**
     * Taken as the first child after inflation; it shows the card title and carries the delete
     * action.
     */
    private ExpandLayout expandLayout;
    private MachineExtraView machineView;
    /**
     * Its answer decides whether qualityLayout is shown and whether getValue reads the four judge
     * views.
     */
    private SimpleCheckView collectCheckView;
    /**
     * Holds the four judge views and is shown or hidden by collectCheckView's listener.
     */
    private LinearLayout qualityLayout;

    /**
     * These four judge views are configured the same way in bindData. The "true" button carries
     * one photo extra. The "false" button carries a selector at extra index 0 and a photo at index
     * 1, the positions getValue and bindBean rely on.
     */
    private SimpleCheckView fixJudgeView;
    private SimpleCheckView dissipateHeatView;
    private SimpleCheckView outdoorPipeView;
    private SimpleCheckView otherJudgeView;

    public ExternalMachineCheckView(@NonNull Context context) {
        super(context);
    }

    public ExternalMachineCheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_supervise_check_external_machine, this);
        // Assumes the root of the inflated layout is the first child of this view; if that layout
        // changes, this cast fails.
        expandLayout = (ExpandLayout) getChildAt(0);
        machineView = (MachineExtraView) findViewById(R.id.mev_vscem_machine);
        collectCheckView = (SimpleCheckView) findViewById(R.id.scv_vscem_gatherable);
        qualityLayout = (LinearLayout) findViewById(R.id.ll_vscem_quality);

        fixJudgeView = (SimpleCheckView) findViewById(R.id.scv_vscem_wjjzgd);
        dissipateHeatView = (SimpleCheckView) findViewById(R.id.scv_vscem_wjsr);
        outdoorPipeView = (SimpleCheckView) findViewById(R.id.scv_vscem_swjcgc);
        otherJudgeView = (SimpleCheckView) findViewById(R.id.scv_vscem_other);
    }

    @Override
    protected void bindData(@NonNull ExternalMachineData data) {
        expandLayout.setTitle(data.title);
        // The inherited checkInfo.checked is passed down as the required flag to the machine view
        // and the judge extras below, so an unchecked card builds them as not required too.
        machineView.setData(new CheckInfo<>(CheckInfo.Type.MACHINE_EXTRA, checkInfo.checked,
                new MachineExtraView.ExtraData(data.enabled, "外机型号", "条码照片拍摄", false, data.modelSelector, data.machineOptions)));

        // The listener is attached before setData, so it is already in place for any selection
        // setData makes. A "true" answer shows the quality section and its items; any other value
        // hides both.
        collectCheckView.setOnButtonChangedListener(new OnButtonClickListener() {
            @Override
            public void onClick(ButtonInfo<CheckInfo<?>> buttonInfo) {
                if ("true".equals(buttonInfo.value)) {
                    qualityLayout.setVisibility(View.VISIBLE);
                    AppUtils.setVisibilityOfItems(qualityLayout, View.VISIBLE);
                } else {
                    qualityLayout.setVisibility(View.GONE);
                    AppUtils.setVisibilityOfItems(qualityLayout, View.GONE);

                }
            }
        });
        // Only the "false" answer carries an extra, a photo for evidence; the "true" answer has
        // none.
        collectCheckView.setData(new SimpleCheckView.CheckViewData(checkInfo.checked, data.enabled, "是否能采集", null,
                new ButtonInfo<CheckInfo<?>>("true", "可以", ButtonInfo.Style.BLUE),
                new ButtonInfo<>("false", "不能采集", ButtonInfo.Style.RED,
                        new CheckInfo(CheckInfo.Type.PHOTO, checkInfo.checked,
                                new PhotoExtraView.PhotoExtraConfig(data.enabled, data.enabled)))));
        // On the "false" button the selector comes first and the photo second. getValue and
        // bindBean address them by those positions, so reordering here breaks both.
        fixJudgeView.setData(new SimpleCheckView.CheckViewData(checkInfo.checked, data.enabled, "外机减震固定", null,
                new ButtonInfo<CheckInfo<?>>("true", "合格", ButtonInfo.Style.BLUE,
                        new CheckInfo(CheckInfo.Type.PHOTO, checkInfo.checked,
                                new PhotoExtraView.PhotoExtraConfig(data.enabled, data.enabled))),
                new ButtonInfo<>("false", "不合格", ButtonInfo.Style.RED,
                        new CheckInfo(CheckInfo.Type.SELECTOR, checkInfo.checked,
                                new SelectorExtraView.SelectorConfig(data.enabled, true, "不合格详情", null, data.fixSelector)),
                        new CheckInfo(CheckInfo.Type.PHOTO, checkInfo.checked,
                                new PhotoExtraView.PhotoExtraConfig(data.enabled, data.enabled)))));

        dissipateHeatView.setData(new SimpleCheckView.CheckViewData(checkInfo.checked, data.enabled, "外机散热情况", null,
                new ButtonInfo<CheckInfo<?>>("true", "合格", ButtonInfo.Style.BLUE,
                        new CheckInfo(CheckInfo.Type.PHOTO, checkInfo.checked,
                                new PhotoExtraView.PhotoExtraConfig(data.enabled, data.enabled))),
                new ButtonInfo<>("false", "不合格", ButtonInfo.Style.RED,
                        new CheckInfo(CheckInfo.Type.SELECTOR, checkInfo.checked,
                                new SelectorExtraView.SelectorConfig(data.enabled, true, "不合格详情", null, data.dissipateSelector)),
                        new CheckInfo(CheckInfo.Type.PHOTO, checkInfo.checked,
                                new PhotoExtraView.PhotoExtraConfig(data.enabled, data.enabled)))));

        // Same layout as fixJudgeView, except that the selector's second flag is false rather than
        // true.
        outdoorPipeView.setData(new SimpleCheckView.CheckViewData(checkInfo.checked, data.enabled, "室外机出管处", null,
                new ButtonInfo<CheckInfo<?>>("true", "合格", ButtonInfo.Style.BLUE,
                        new CheckInfo(CheckInfo.Type.PHOTO, checkInfo.checked,
                                new PhotoExtraView.PhotoExtraConfig(data.enabled, data.enabled))),
                new ButtonInfo<>("false", "不合格", ButtonInfo.Style.RED,
                        new CheckInfo(CheckInfo.Type.SELECTOR, checkInfo.checked,
                                new SelectorExtraView.SelectorConfig(data.enabled, false, "不合格详情", null, data.pipeSelector)),
                        new CheckInfo(CheckInfo.Type.PHOTO, checkInfo.checked,
                                new PhotoExtraView.PhotoExtraConfig(data.enabled, data.enabled)))));

        // Unlike the other judges, this view's own flag and the pass photo's flag are fixed to
        // false instead of taken from checkInfo.checked; the fail-side extras still follow
        // checkInfo.checked.
        otherJudgeView.setData(new SimpleCheckView.CheckViewData(false, data.enabled, "其他项", null,
                new ButtonInfo<CheckInfo<?>>("true", "合格", ButtonInfo.Style.BLUE,
                        new CheckInfo(CheckInfo.Type.PHOTO, false,
                                new PhotoExtraView.PhotoExtraConfig(data.enabled, data.enabled))),
                new ButtonInfo<>("false", "不合格", ButtonInfo.Style.RED,
                        new CheckInfo(CheckInfo.Type.SELECTOR, checkInfo.checked,
                                new SelectorExtraView.SelectorConfig(data.enabled, true, "不合格详情", null, data.otherSelector)),
                        new CheckInfo(CheckInfo.Type.PHOTO, checkInfo.checked,
                                new PhotoExtraView.PhotoExtraConfig(data.enabled, data.enabled)))));
    }

    /**
     * Builds a fresh bean from the current widget state, and fields for unanswered questions keep
     * the bean's defaults. Example: a collect answer of "false" yields id, machine fields,
     * canCheck "false" and canCheckFImg, and every judge field stays unset even if those views
     * hold answers.
     */
    public ExternalUnitsBean getValue() {
        ExternalUnitsBean bean = new ExternalUnitsBean();
        // Reads the id that bindBean stored; if bindBean never ran, the tag is null and so is the
        // id.
        bean.id = (Integer) this.getTag(R.id.tag_id);
        MachineExtraView.ExtraResult value = machineView.getValue();
        bean.externalUnitModel = value.nameText; //外机机器型号
        // Cooling capacity is written only when the machine view's selector has a selection;
        // otherwise both name and code stay unset.
        if (value.selectorValue != null && value.selectorValue.selected != null) {
            bean.coolingCapacityName = value.selectorValue.selected.getTitle();
            bean.coolingCapacityCode = value.selectorValue.selected.getValue();
        }
        bean.barCode = value.remark;
        // The photo list is stored as one comma-separated string.
        bean.externalUnitImg = StringUtils.join(value.photos, ","); //拍摄外机条码 逗号拼接

        if (collectCheckView.hasCheckedButton()) {
            ButtonInfo<CheckInfo<?>> button = collectCheckView.getCheckedButton();
            bean.canCheck = button.value;
            // Judge answers are collected only for a "true" collect answer, matching the listener
            // that hides the quality section for any other value.
            if ("true".equals(bean.canCheck)) {
                // fixJudge
                if (fixJudgeView.hasCheckedButton()) {
                    ButtonInfo<CheckInfo<?>> checkedButton = fixJudgeView.getCheckedButton();
                    bean.externalFixJudge = checkedButton.value;
                    // On "false" the extras are selector (index 0) then photo (index 1). On "true"
                    // the photo is the only extra, hence getFirstExtraView in that branch. Reason
                    // fields are filled only if an item is selected, but photos are taken either
                    // way.
                    if ("false".equals(bean.externalFixJudge)) {
                        SelectorExtraView selectorExtraView = (SelectorExtraView) fixJudgeView.getFirstExtraView();
                        SelectorExtraView.SelectedValue selectedValue = selectorExtraView.getValue();
                        if (selectedValue.selected != null) {
                            bean.externalFixJudgeFReasons = selectedValue.selected.getValue();
                            bean.externalFixJudgeFReasonsName = selectedValue.selected.getTitle();
                        }
                        bean.externalFixJudgeImg = ((PhotoExtraView) fixJudgeView.getExtraViewAs(1)).getPhotos();
                    } else if ("true".equals(bean.externalFixJudge)) {
                        bean.externalFixJudgeImg = ((PhotoExtraView) fixJudgeView.getFirstExtraView()).getPhotos();
                    }
                }
                // dissipateHeat
                if (dissipateHeatView.hasCheckedButton()) {
                    ButtonInfo<CheckInfo<?>> checkedButton = dissipateHeatView.getCheckedButton();
                    bean.externalDissipateHeatJudge = checkedButton.value;
                    if ("false".equals(bean.externalDissipateHeatJudge)) {
                        SelectorExtraView selectorExtraView = (SelectorExtraView) dissipateHeatView.getFirstExtraView();
                        SelectorExtraView.SelectedValue selectedValue = selectorExtraView.getValue();
                        if (selectedValue.selected != null) {
                            bean.externalDissipateHeatJudgeFReasons = selectedValue.selected.getValue();
                            bean.externalDissipateHeatJudgeFReasonsName = selectedValue.selected.getTitle();
                        }
                        bean.externalDissipateHeatJudgeImg = ((PhotoExtraView) dissipateHeatView.getExtraViewAs(1)).getPhotos();
                    } else if ("true".equals(bean.externalDissipateHeatJudge)) {
                        bean.externalDissipateHeatJudgeImg = ((PhotoExtraView) dissipateHeatView.getFirstExtraView()).getPhotos();
                    }
                }
                // outdoorPipe
                if (outdoorPipeView.hasCheckedButton()) {
                    ButtonInfo<CheckInfo<?>> checkedButton = outdoorPipeView.getCheckedButton();
                    bean.externalOutdoorPipeJudge = checkedButton.value;
                    if ("false".equals(bean.externalOutdoorPipeJudge)) {
                        SelectorExtraView selectorExtraView = (SelectorExtraView) outdoorPipeView.getFirstExtraView();
                        SelectorExtraView.SelectedValue selectedValue = selectorExtraView.getValue();
                        if (selectedValue.selected != null) {
                            bean.externalOutdoorPipeJudgeFReasons = selectedValue.selected.getValue();
                            bean.externalOutdoorPipeJudgeFReasonsName = selectedValue.selected.getTitle();
                        }
                        bean.externalOutdoorPipeJudgeImg = ((PhotoExtraView) outdoorPipeView.getExtraViewAs(1)).getPhotos();
                    } else if ("true".equals(bean.externalOutdoorPipeJudge)) {
                        bean.externalOutdoorPipeJudgeImg = ((PhotoExtraView) outdoorPipeView.getFirstExtraView()).getPhotos();
                    }
                }
                // other
                if (otherJudgeView.hasCheckedButton()) {
                    ButtonInfo<CheckInfo<?>> checkedButton = otherJudgeView.getCheckedButton();
                    bean.externalOtherJudge = checkedButton.value;
                    if ("false".equals(bean.externalOtherJudge)) {
                        SelectorExtraView selectorExtraView = (SelectorExtraView) otherJudgeView.getFirstExtraView();
                        SelectorExtraView.SelectedValue selectedValue = selectorExtraView.getValue();
                        if (selectedValue.selected != null) {
                            bean.externalOtherJudgeFReasons = selectedValue.selected.getValue();
                            bean.externalOtherJudgeFReasonsName = selectedValue.selected.getTitle();
                            // Only this judge also keeps the selector's free text, and only when
                            // an item is selected; bindBean hands it back through applySelection.
                            bean.externalOtherJudgeFReasonAddition = selectedValue.text;
                        }
                        bean.externalOtherJudgeImg = ((PhotoExtraView) otherJudgeView.getExtraViewAs(1)).getPhotos();
                    } else if ("true".equals(bean.externalOtherJudge)) {
                        bean.externalOtherJudgeImg = ((PhotoExtraView) otherJudgeView.getFirstExtraView()).getPhotos();
                    }
                }
            } else if ("false".equals(bean.canCheck)) {
                // A "false" collect answer records only its evidence photos.
                bean.canCheckFImg = ((PhotoExtraView) collectCheckView.getFirstExtraView()).getPhotos();
            }
        }
        return bean;
    }

    /**
     * Fills the widgets from a saved bean and relies on bindData having built the buttons and
     * extras it selects and fills. Each button is checked before its extras are written, the same
     * order getValue reads them in. The fields read here differ from those getValue writes:
     * cooling capacity comes from coolingCapacityItem, and selector choices come from the
     * DetailItem fields.
     */
    public void bindBean(ExternalUnitsBean unitsBean) {
        // Stored on the view so getValue can copy it back into the bean it builds.
        this.setTag(R.id.tag_id, unitsBean.id);
        machineView.setValues(unitsBean.externalUnitModel, unitsBean.barCode, unitsBean.coolingCapacityItem, unitsBean.externalUnitImg);
        // collect
        if (unitsBean.canCheck != null) {
            collectCheckView.setCheckedButton(unitsBean.canCheck);
            if (StringUtils.isEqual(unitsBean.canCheck, "false")) {
                PhotoExtraView photoExtraView = (PhotoExtraView) collectCheckView.getFirstExtraView();
                photoExtraView.setPhotos(unitsBean.canCheckFImg);
            }
        }

        // judges
        if (!StringUtils.isEmpty(unitsBean.externalFixJudge)) {
            fixJudgeView.setCheckedButton(unitsBean.externalFixJudge);
            if ("false".equals(unitsBean.externalFixJudge)) {
                SelectorExtraView selectorExtraView = (SelectorExtraView) fixJudgeView.getFirstExtraView();
                selectorExtraView.setSelected(unitsBean.externalFixJudgeDetailItem);
                ((PhotoExtraView) fixJudgeView.getExtraViewAs(1)).setPhotos(unitsBean.externalFixJudgeImg);
            } else if ("true".equals(unitsBean.externalFixJudge)) {
                ((PhotoExtraView) fixJudgeView.getFirstExtraView()).setPhotos(unitsBean.externalFixJudgeImg);
            }
        }
        if (!StringUtils.isEmpty(unitsBean.externalDissipateHeatJudge)) {
            dissipateHeatView.setCheckedButton(unitsBean.externalDissipateHeatJudge);
            if ("false".equals(unitsBean.externalDissipateHeatJudge)) {
                SelectorExtraView selectorExtraView = (SelectorExtraView) dissipateHeatView.getFirstExtraView();
                selectorExtraView.setSelected(unitsBean.externalDissipateHeatJudgeDetailItem);
                ((PhotoExtraView) dissipateHeatView.getExtraViewAs(1)).setPhotos(unitsBean.externalDissipateHeatJudgeImg);
            } else if ("true".equals(unitsBean.externalDissipateHeatJudge)) {
                ((PhotoExtraView) dissipateHeatView.getFirstExtraView()).setPhotos(unitsBean.externalDissipateHeatJudgeImg);
            }
        }
        if (!StringUtils.isEmpty(unitsBean.externalOutdoorPipeJudge)) {
            outdoorPipeView.setCheckedButton(unitsBean.externalOutdoorPipeJudge);
            if ("false".equals(unitsBean.externalOutdoorPipeJudge)) {
                SelectorExtraView selectorExtraView = (SelectorExtraView) outdoorPipeView.getFirstExtraView();
                selectorExtraView.setSelected(unitsBean.externalOutdoorPipeJudgeDetailItem);
                ((PhotoExtraView) outdoorPipeView.getExtraViewAs(1)).setPhotos(unitsBean.externalOutdoorPipeJudgeImg);
            } else if ("true".equals(unitsBean.externalOutdoorPipeJudge)) {
                ((PhotoExtraView) outdoorPipeView.getFirstExtraView()).setPhotos(unitsBean.externalOutdoorPipeJudgeImg);
            }
        }
        if (!StringUtils.isEmpty(unitsBean.externalOtherJudge)) {
            otherJudgeView.setCheckedButton(unitsBean.externalOtherJudge);
            if ("false".equals(unitsBean.externalOtherJudge)) {
                SelectorExtraView selectorExtraView = (SelectorExtraView) otherJudgeView.getFirstExtraView();
                // applySelection restores both the chosen item and the extra text that getValue
                // saves in externalOtherJudgeFReasonAddition.
                selectorExtraView.applySelection(unitsBean.externalOtherJudgeDetailItem, unitsBean.externalOtherJudgeFReasonAddition);
                ((PhotoExtraView) otherJudgeView.getExtraViewAs(1)).setPhotos(unitsBean.externalOtherJudgeImg);
            } else if ("true".equals(unitsBean.externalOtherJudge)) {
                ((PhotoExtraView) otherJudgeView.getFirstExtraView()).setPhotos(unitsBean.externalOtherJudgeImg);
            }
        }
    }

    /**
     * Resets only the machine view's selector; every other answer is kept.
     */
    public void clearMachine() {
        machineView.resetSelector();
    }

    /**
     * Marks only the machine view and the collect question, and marks nothing when this card is
     * unchecked. The four judge views are not marked here.
     */
    @Override
    public void markInvalid() {
        if (!checkInfo.checked) {
            return;
        }

        machineView.markInvalid();

        collectCheckView.markInvalid();
    }

    @Override
    public boolean isValid() {
        // An unchecked card is always valid. Otherwise both the machine view and the collect
        // question must be valid, and the judge views are not consulted. Example: a collect answer
        // of "true" with no judge answers still passes.
        if (!checkInfo.checked) {
            return true;
        }

        if (!machineView.isValid() || !collectCheckView.isValid()) {
            return false;
        }

        return true;
    }

    /**
     * Forwards to the expand layout, so initViews must have run first.
     */
    public void setOnDeleteListener(View.OnClickListener clickListener) {
        expandLayout.setOnDeleteListener(clickListener);
    }

    /**
     * Settings for bindData. enabled goes to every child widget and title to the expand layout.
     * modelSelector and machineOptions feed the machine view, and each of the other four providers
     * feeds one judge's failure selector.
     */
    public static class ExternalMachineData {
        public boolean enabled;
        public String title;
        public SelectorExtraView.DataProvider modelSelector;
        public MachineExtraView.TextRequester machineOptions;

        public SelectorExtraView.DataProvider fixSelector;
        public SelectorExtraView.DataProvider dissipateSelector;
        public SelectorExtraView.DataProvider pipeSelector;
        public SelectorExtraView.DataProvider otherSelector;

        /**
         * Parameter order differs from field order: machineOptions comes last, after the four
         * judge providers.
         */
        public ExternalMachineData(boolean enabled, String title,
            SelectorExtraView.DataProvider modelSelector,
            SelectorExtraView.DataProvider fixSelector, SelectorExtraView.DataProvider dissipateSelector,
            SelectorExtraView.DataProvider pipeSelector, SelectorExtraView.DataProvider otherSelector,
            MachineExtraView.TextRequester machineOptions) {
            this.enabled = enabled;
            this.title = title;
            this.modelSelector = modelSelector;
            this.fixSelector = fixSelector;
            this.dissipateSelector = dissipateSelector;
            this.pipeSelector = pipeSelector;
            this.otherSelector = otherSelector;
            this.machineOptions = machineOptions;
        }
    }


}
