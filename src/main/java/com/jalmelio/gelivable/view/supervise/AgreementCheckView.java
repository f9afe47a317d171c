/*
 * A photo-check item with three choices, 有 (1), 无 (0) and 非标准合同 (2), built on SimpleCheckView.
 * initViews reads a title and two photo titles from XML attributes, and setupData then uses them
 * to build the buttons, where 1 and 2 each carry two photo items and 0 carries none. The getters
 * read the choice and photos back, and setCheckedWithPhotos restores a saved state.
 */
package com.jalmelio.gelivable.view.supervise;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.supervise.model.ButtonInfo;
import com.jalmelio.gelivable.view.supervise.model.CheckInfo;

/**
 * <p>
 * 拍照核查
 */
public class AgreementCheckView extends SimpleCheckView {
    private String title;
    private String photo1Title;
    private String photo2Title;

    public AgreementCheckView(@NonNull Context context) {
        super(context);
    }

    public AgreementCheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 获取选择的值，如果没有则返回 null
     *
     * @return 1, 有; 0, 无; 2, 非标准合同; null, 没选择
     */
    public Integer getButton() {
        return hasCheckedButton() ? getCheckedButton().asInt() : null;
    }

    public String getPhoto1() {
        if (!hasCheckedButton()) {
            return null;
        }

        // Button 0 has no photo items, so no photo is returned for it. For 1 or 2, the first extra
        // view is the first photo item.
        if (getCheckedButton().asInt() == 0) {
            return null;
        }

        return ((PhotoItemExtraView) getFirstExtraView()).getValue();
    }

    public String getPhoto2() {
        if (!hasCheckedButton()) {
            return null;
        }

        if (getCheckedButton().asInt() == 0) {
            return null;
        }

        // Index 1 is the second photo item of button 1 or 2.
        return ((PhotoItemExtraView) getExtraViewAs(1)).getValue();
    }

    @Override
    protected void initViews(@Nullable AttributeSet attrs) {
        super.initViews(attrs);

        // 获取标题和两张照片的标题
        final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.AgreementCheckView);

        // Each title falls back to an empty string and is filled only from a resource reference
        // (an id above 0). A literal string value in the attribute is not read.
        int refId = array.getResourceId(2, -1);
        title = "";
        if (refId > 0) {
            title = getResources().getString(refId);
        }

        refId = array.getResourceId(0, -1);
        photo1Title = "";
        if (refId > 0) {
            photo1Title = getResources().getString(refId);
        }

        refId = array.getResourceId(1, -1);
        photo2Title = "";
        if (refId > 0) {
            photo2Title = getResources().getString(refId);
        }

        array.recycle();
    }

    /**
     * @param checkedButton 选择的按钮类型: 1, 有; 0, 无; 2, 非标准合同;
     * @param photo1        第一张照片
     * @param photo2        第二张照片
     */
    public void setCheckedWithPhotos(Integer checkedButton, String photo1, String photo2) {
        // A null choice leaves the view untouched, photos included.
        if (checkedButton == null) {
            return;
        }

        setCheckedButton(checkedButton);

        // Only buttons 1 and 2 have photo items in setupData, so photos are loaded after checking
        // one of them and are ignored for 0.
        if (checkedButton == 1 || checkedButton == 2) {
            ((PhotoItemExtraView) getFirstExtraView()).loadPhoto(photo1);
            ((PhotoItemExtraView) getExtraViewAs(1)).loadPhoto(photo2);
        }
    }

    /**
     * Uses the titles read in initViews. Button ids 1, 0 and 2 are the values asInt returns
     * in the getters above, and both photo buttons share the same two titles.
     */
    public void setupData(boolean hideEnsureDialog, boolean enabled) {
        // enabled goes both to the check data and to each photo item config.
        setData(new CheckViewData(hideEnsureDialog, enabled, title, null,
                new ButtonInfo("1", "有", ButtonInfo.Style.BLUE,
                        new CheckInfo(CheckInfo.Type.PHOTO_ITEM, true,
                                new PhotoItemExtraView.PhotoItemConfig(enabled, photo1Title)),
                        new CheckInfo(CheckInfo.Type.PHOTO_ITEM, true,
                                new PhotoItemExtraView.PhotoItemConfig(enabled, photo2Title))),
                new ButtonInfo("0", "无", ButtonInfo.Style.BLUE),
                new ButtonInfo("2", "非标准合同", ButtonInfo.Style.BLUE,
                        new CheckInfo(CheckInfo.Type.PHOTO_ITEM, true,
                                new PhotoItemExtraView.PhotoItemConfig(enabled, photo1Title)),
                        new CheckInfo(CheckInfo.Type.PHOTO_ITEM, true,
                                new PhotoItemExtraView.PhotoItemConfig(enabled, photo2Title)))
        ));
    }
}
