/*
 * A card with a title label and a vertical list of check item views built from a Section. setData
 * stores the section and binds it: each CheckInfo's type names a view class, which is created
 * through its Context constructor, given the info and appended to both the layout and checkViews.
 * Validation and invalid marking apply only when the section is required, and they are delegated
 * to the created items. setData must run before markInvalid or isValid, since both read the
 * section.
 */
package com.jalmelio.gelivable.view.supervise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.DensityUtil;
import com.jalmelio.gelivable.view.form.LabelText;
import com.jalmelio.gelivable.view.supervise.base.CheckMarker;
import com.jalmelio.gelivable.view.supervise.base.CheckableView;
import com.jalmelio.gelivable.view.supervise.base.ValidatableView;
import com.jalmelio.gelivable.view.supervise.model.CheckInfo;

import java.util.ArrayList;
import java.util.List;

public class ComposeCheckView extends LinearLayout implements ValidatableView, CheckMarker {
    /**
     * Holds only the created item views, in CheckInfo order. The inflated title is a child of the
     * layout but is not in this list.
     */
    private final List<CheckableView<?>> checkViews;
    private LabelText titleView;
    private Section section;

    public ComposeCheckView(@NonNull Context context) {
        this(context, null);
    }

    public ComposeCheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.checkViews = new ArrayList<>();

        initView();
    }

    /**
     * 绑定 Section 数据
     */
    private void bindSection(@NonNull Section section) {
        titleView.setLabelColor(ContextCompat.getColor(getContext(), R.color.color_262626), true);
        titleView.setLabel(section.label);
        titleView.setRequired(section.required);

        // Items get 16dp horizontal padding and keep this card's top and bottom padding.
        int padding = DensityUtil.dp2px(16.0F);
        for (final CheckInfo info : section.checkInfos) {
            try {
                // 获取 CheckableView
                @SuppressWarnings("rawtypes")
                final CheckableView itemView;
                // Reflection needs the target class to have a public constructor taking a Context.
                // Any failure is logged and rethrown unchecked, so one bad entry aborts binding.
                itemView = (CheckableView) info.type.getTarget()
                        .getConstructor(Context.class)
                        .newInstance(getContext());
                itemView.setData(info);
                itemView.getRoot().setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
                // 添加 CheckableView
                addView(itemView.getRoot());
                checkViews.add(itemView);
            } catch (Exception e) {
                LogUtils.error(e);

                throw new RuntimeException(e);
            }
        }
    }

    private void initView() {
        setOrientation(VERTICAL);

        setBackgroundResource(R.drawable.card_bg);

        LayoutInflater.from(getContext()).inflate(R.layout.view_supervise_compose_check, this);

        // 标题
        titleView = findViewById(R.id.tv_vscc_title);
    }

    /**
     * 获取检查项 CheckableView，支持子类覆盖
     *
     * @param childIndex child 索引
     * @return 子 View
     */
    @SuppressWarnings("unchecked")
    public CheckableView<?> getCheckView(int childIndex) {
        // Indexes into checkViews, so 0 is the first item, not the title child.
        return checkViews.get(childIndex);
    }

    public <T> T getFirstCheckView() {
        return getCheckViewAt(0);
    }

    public <T> T getCheckViewAt(int childIndex) {
        // Unchecked cast to whatever type the caller expects; a wrong type fails at the caller's
        // use site with a ClassCastException.
        return (T) getCheckView(childIndex);
    }

    @Override
    public void markInvalid() {
        if (!section.required) {
            return;
        }

        for (final CheckableView<?> checkView : checkViews) {
            checkView.markInvalid();
        }
    }

    @Override
    public boolean isValid() {
        if (!section.required) {
            return true;
        }

        boolean valid = true;

        for (final CheckableView<?> checkView : checkViews) {
            // Stops at the first invalid item; an empty section counts as valid.
            valid = checkView.isValid();
            if (!valid) {
                break;
            }
        }

        return valid;
    }

    public void setData(@NonNull Section section) {
        this.section = section;

        bindSection(section);
    }

    public static class Section {

        public boolean required;

        public String label;

        public CheckInfo<?>[] checkInfos;

        public Section(boolean required, @NonNull String label, @NonNull CheckInfo<?>... checkInfos) {
            this.required = required;
            this.label = label;
            this.checkInfos = checkInfos;
        }
    }
}
