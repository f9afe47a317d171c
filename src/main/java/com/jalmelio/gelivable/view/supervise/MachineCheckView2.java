/*
 * Shows one machine's commissioning checklist as a stack of photo sections plus a special-case
 * section with a text input and photos, and converts it to and from a
 * SuperviseStage2Body.DebugBean. initViews inflates the layout and looks up the sections. bindData
 * then configures each section from the bound data and rebuilds the list used for validation.
 * fillFromBean and getValue copy photo and text values between the bean and the sections. The two
 * fifteen-minute photo sections appear only when shouldShowFifteenMin allows, and the same test
 * gates reading and writing their fields, so a hidden section is neither validated nor read.
 */
package com.jalmelio.gelivable.view.supervise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.SuperviseStage2Body;
import com.jalmelio.gelivable.view.supervise.base.ACheckView;
import com.jalmelio.gelivable.view.supervise.base.ValidatableView;
import com.jalmelio.gelivable.view.supervise.model.CheckInfo;

import java.util.ArrayList;
import java.util.List;

public class MachineCheckView2 extends ACheckView<MachineCheckView2.CheckData> {

    private TextView titleView;

    private ComposeCheckView compressorView;
    private ComposeCheckView vacuumView;
    private ComposeCheckView coolantsView;
    private ComposeCheckView windOcView;
    private ComposeCheckView envelopFixedView;
    private ComposeCheckView specialView;

    private ComposeCheckView oneFifteenMinView;
    private ComposeCheckView allFifteenMinView;

    /**
     * Holds the visible validatable children collected at the end of bindData. markInvalid and
     * isValid loop over only these, so they follow the visibility chosen at bind time.
     */
    private List<ValidatableView> checkViews;

    public MachineCheckView2(@NonNull Context context) {
        super(context);
    }

    public MachineCheckView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds a required section holding one required photo check. The label is used as the section
     * title and also as the photo text in read-only mode.
     */
    private ComposeCheckView.Section buildPhotoCheck(@NonNull String label) {
        return new ComposeCheckView.Section(true,
                label,
                new CheckInfo<>(CheckInfo.Type.PHOTO, true, buildPhotoExtra(label)));
    }

    /**
     * Editable mode gives a config with only the editable flag. Read-only mode also passes the
     * text, so the same label is reused in both modes.
     */
    private PhotoExtraView.PhotoExtraConfig buildPhotoExtra(String text) {
        if (checkInfo.data.editable) {
            return new PhotoExtraView.PhotoExtraConfig(true);
        } else {
            return new PhotoExtraView.PhotoExtraConfig(false, text);
        }
    }

    /**
     * Decides fifteen-minute visibility from the bound bean. The fixed category name always shows
     * the sections; otherwise either image being non-empty is enough. Example: another category
     * with oneFifteenMinImg empty and allFifteenMinImg set gives true.
     */
    private boolean shouldShowFifteenMin() {
        if (StringUtils.isEqual(checkInfo.data.bean.secondCategoryName, "多联机")) {
            // 如果是多联机，一直显示
            return true;
        }

        // 其余显示逻辑为，对应图片有值的时候显示，否则不显示
        return StringUtils.isNotEmpty(checkInfo.data.bean.allFifteenMinImg)
                || StringUtils.isNotEmpty(checkInfo.data.bean.oneFifteenMinImg);
    }

    @Override
    protected void preInit() {
        // Created here rather than at the declaration, so the list exists before bindData clears
        // and refills it.
        checkViews = new ArrayList<>();
    }

    @Override
    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_supervise_machine2, this);

        titleView = findViewById(R.id.tv_asoc2_title);
        compressorView = findViewById(R.id.scv_asoc2_compressor);
        vacuumView = findViewById(R.id.scv_asoc2_vacuum);
        coolantsView = findViewById(R.id.scv_asoc2_coolants);
        windOcView = findViewById(R.id.scv_asoc2_wind_oc);
        envelopFixedView = findViewById(R.id.scv_asoc2_envelop_fixed);
        specialView = findViewById(R.id.scv_asoc2_special);

        oneFifteenMinView = findViewById(R.id.scv_asoc2_one_fifteen_min);
        allFifteenMinView = findViewById(R.id.scv_asoc2_all_fifteen_min);
    }

    @Override
    protected void bindData(@NonNull CheckData data) {
        // Inserts the bean's unit id into the title at %s.
        titleView.setText(String.format("机器%s调试情况", data.bean.unitId));

        compressorView.setData(buildPhotoCheck("压缩机地脚拆除照片"));
        vacuumView.setData(buildPhotoCheck("抽真空保负压照片"));
        coolantsView.setData(buildPhotoCheck("定量加冷媒照片"));
        windOcView.setData(buildPhotoCheck("现场出回风风速温度照片"));
        envelopFixedView.setData(buildPhotoCheck("封堵及固定照片"));
        // Unlike the photo sections, this section and both of its checks are not required. The
        // text input's editability follows the bound editable flag.
        specialView.setData(new ComposeCheckView.Section(
                false,
                "特殊情况现场照片",
                new CheckInfo<>(CheckInfo.Type.INPUT, false,
                        new InputExtraView.InputConfig(checkInfo.data.editable, "特殊情况描述")),
                new CheckInfo<>(CheckInfo.Type.PHOTO, false,
                        buildPhotoExtra("特殊情况现场照片"))));

        // Data is set on the fifteen-minute sections only when they are shown. When hidden, they
        // keep whatever they held and are just collapsed with GONE.
        if (shouldShowFifteenMin()) {
            oneFifteenMinView.setData(buildPhotoCheck("单开一台内机15分钟口袋精灵照片"));
            allFifteenMinView.setData(buildPhotoCheck("全开状态下运行15分钟口袋精灵照片"));
            oneFifteenMinView.setVisibility(View.VISIBLE);
            allFifteenMinView.setVisibility(View.VISIBLE);
        } else {
            oneFifteenMinView.setVisibility(View.GONE);
            allFifteenMinView.setVisibility(View.GONE);
        }

        // The list is cleared before the rescan so that binding again adds no duplicates. The scan
        // expects the inflated root to be a LinearLayout whose direct children are the sections.
        // Visibility must already be set above, because GONE sections are skipped here.
        checkViews.clear();
        LinearLayout root = (LinearLayout) getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof ValidatableView
                    && child.getVisibility() == View.VISIBLE) {
                checkViews.add((ValidatableView) child);
            }
        }
    }

    public SuperviseStage2Body.DebugBean getValue() {
        SuperviseStage2Body.DebugBean result = new SuperviseStage2Body.DebugBean();
        // The id comes from the view tag written by fillFromBean, not from the bound bean.
        result.id = (Integer) getTag(R.id.tag_id);
        result.unitId = getCheckInfo().data.bean.unitId;

        result.secondCategoryCode = getCheckInfo().data.bean.secondCategoryCode;
        result.secondCategoryName = getCheckInfo().data.bean.secondCategoryName;

        result.compressorImg = ((PhotoExtraView) compressorView.getFirstCheckView()).getPhotos();
        result.vacuumImg = ((PhotoExtraView) vacuumView.getFirstCheckView()).getPhotos();
        result.coolantsImg = ((PhotoExtraView) coolantsView.getFirstCheckView()).getPhotos();
        result.windOcImg = ((PhotoExtraView) windOcView.getFirstCheckView()).getPhotos();
        result.envelopFixedImg = ((PhotoExtraView) envelopFixedView.getFirstCheckView()).getPhotos();
        // The special-case section is read by position: check 0 is the text input and check 1
        // holds the photos.
        result.specialCase = ((InputExtraView) specialView.getCheckView(0)).getValue();
        result.specialCaseImg = ((PhotoExtraView) specialView.getCheckViewAt(1)).getPhotos();

        // Uses the same test as bindData, so when the sections are hidden the fifteen-minute
        // fields keep the new bean's defaults.
        if (shouldShowFifteenMin()) {
            result.oneFifteenMinImg = ((PhotoExtraView) oneFifteenMinView.getFirstCheckView()).getPhotos();
            result.allFifteenMinImg = ((PhotoExtraView) allFifteenMinView.getFirstCheckView()).getPhotos();
        }
        return result;
    }

    public void fillFromBean(SuperviseStage2Body.DebugBean bean) {
        // Stores the id as a view tag so that getValue can copy it into the bean it builds.
        setTag(R.id.tag_id, bean.id);

        ((PhotoExtraView) compressorView.getFirstCheckView()).setPhotos(bean.compressorImg);
        ((PhotoExtraView) vacuumView.getFirstCheckView()).setPhotos(bean.vacuumImg);
        ((PhotoExtraView) coolantsView.getFirstCheckView()).setPhotos(bean.coolantsImg);
        ((PhotoExtraView) windOcView.getFirstCheckView()).setPhotos(bean.windOcImg);
        ((PhotoExtraView) envelopFixedView.getFirstCheckView()).setPhotos(bean.envelopFixedImg);
        ((InputExtraView) specialView.getFirstCheckView()).setInputText(bean.specialCase);
        ((PhotoExtraView) specialView.getCheckViewAt(1)).setPhotos(bean.specialCaseImg);

        // Skipped when hidden, matching getValue, so images are never written into sections that
        // had no data set.
        if (shouldShowFifteenMin()) {
            ((PhotoExtraView) oneFifteenMinView.getFirstCheckView()).setPhotos(bean.oneFifteenMinImg);
            ((PhotoExtraView) allFifteenMinView.getFirstCheckView()).setPhotos(bean.allFifteenMinImg);
        }
    }

    @Override
    public void markInvalid() {
        // Marks every collected section instead of stopping at the first invalid one, so all
        // problems are highlighted at once.
        for (ValidatableView checkView : checkViews) {
            checkView.markInvalid();
        }
    }

    @Override
    public boolean isValid() {
        // Returns false at the first invalid section. With no collected sections, the result is
        // true.
        for (ValidatableView checkView : checkViews) {
            if (!checkView.isValid()) {
                return false;
            }
        }
        return true;
    }

    public static class CheckData {
        public boolean editable;
        public SuperviseStage2Body.DebugBean bean;

        public CheckData(boolean editable,
                         SuperviseStage2Body.DebugBean bean) {
            this.editable = editable;
            this.bean = bean;
        }
    }

}
