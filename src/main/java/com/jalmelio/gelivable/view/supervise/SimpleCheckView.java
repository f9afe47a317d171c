/*
 * Shows a titled value with a row of radio buttons built from CheckViewData; checking a button
 * creates the CheckableView extras listed in its ButtonInfo and shows them below a divider.
 * setData must run before validation, since isValid and markInvalid read its required flag. The
 * RadioGroup listener reads the checked button's ButtonInfo tag, builds or reuses the extras for
 * its value and then notifies the OnButtonClickListener. Each extra reports changes back through
 * onViewChanged, which recolours the divider from isValid, so the line turns red while a required
 * check is incomplete.
 */
package com.jalmelio.gelivable.view.supervise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.UICompatUtils;
import com.jalmelio.gelivable.view.form.LabelText;
import com.jalmelio.gelivable.view.supervise.base.CheckMarker;
import com.jalmelio.gelivable.view.supervise.base.CheckableView;
import com.jalmelio.gelivable.view.supervise.base.OnButtonClickListener;
import com.jalmelio.gelivable.view.supervise.base.OnViewChangeListener;
import com.jalmelio.gelivable.view.supervise.base.ValidatableView;
import com.jalmelio.gelivable.view.supervise.model.ButtonInfo;
import com.jalmelio.gelivable.view.supervise.model.CheckInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 最简单的一组 checkView，带有一堆需要勾选的按钮
 */
public class SimpleCheckView extends FrameLayout implements OnViewChangeListener, ValidatableView, CheckMarker {

    private LabelText titleView;
    private TextView valueView;
    private RadioGroup buttonGroup;
    private View divider;
    private LinearLayout extrasContainer;

    /**
     * Extras cached per ButtonInfo.value, so switching back to a button reuses the same view
     * instances; buttons sharing a value share one list. Cleared on every bind.
     */
    private final Map<String, List<CheckableView<?>>> extraViews = new HashMap<>();

    private CheckViewData data;
    private OnButtonClickListener buttonChangeListener;
    /**
     * Null until a button is checked by the user or setCheckedButton, and again after bindData.
     */
    private ButtonInfo<CheckInfo<?>> checkedButton;

    private AppCompatRadioButton createButton(ButtonInfo<CheckInfo<?>> buttonInfo) {
        // RED buttons use the error layout, every other style the right layout.
        int resId = buttonInfo.style == ButtonInfo.Style.RED ? R.layout.view_supervise_check_button_error
                : R.layout.view_supervise_check_button_right;
        // Inflated without a parent, so layout params are set below by hand.
        AppCompatRadioButton button = (AppCompatRadioButton) LayoutInflater.from(getContext()).inflate(resId, null);
        button.setEnabled(data.enabled);
        button.setTag(buttonInfo);
        // A generated id lets the RadioGroup report which button was checked; the tag carries the
        // ButtonInfo read by the listener and setCheckedButton.
        button.setId(View.generateViewId());
        button.setText(buttonInfo.label);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        button.setLayoutParams(layoutParams);
        return button;
    }

    private void buildButtons(@NonNull ButtonInfo<CheckInfo<?>> buttonInfo) {
        // Clears the container first so only the checked button's extras are attached; a button
        // with null items hides both container and divider.
        extrasContainer.removeAllViews();
        if (buttonInfo.items == null) {
            setExtrasVisible(false);
        } else {
            setExtrasVisible(true);
            if (!extraViews.containsKey(buttonInfo.value)) {
                List<CheckableView<?>> views = new ArrayList<>();
                for (CheckInfo<?> info : buttonInfo.items) {
                    try {
                        // Each extra is created by reflection through its class's Context-only
                        // constructor; any failure is logged and rethrown, stopping the build.
                        CheckableView checkableView = (CheckableView) info.type.getTarget().getConstructor(Context.class).newInstance(getContext());
                        checkableView.setData(info);
                        checkableView.setOnViewChangeListener(this);
                        // 也是需要添加进去的
                        views.add(checkableView);
                    } catch (Exception e) {
                        LogUtils.error(e);
                        throw new RuntimeException(e);
                    }
                }
                extraViews.put(buttonInfo.value, views);
            }
            // Calling onViewChanged per added view brings the divider colour in line with the new
            // extras at once.
            for (CheckableView<?> view : extraViews.get(buttonInfo.value)) {
                extrasContainer.addView(view.getRoot());
                onViewChanged(view, view.isValid());
            }
        }
        // The listener hears about every checked button, with or without extras.
        if (buttonChangeListener != null) {
            buttonChangeListener.onClick(buttonInfo);
        }
    }

    // 设置子视图的容器是否可见，如果容器不可见，则包含的所有子视图都不可见
    private void setExtrasVisible(boolean visible) {
        extrasContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        divider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // 修改容器的线条颜色
    private void setLineStyle(@NonNull ButtonInfo.Style style) {
        divider.setBackgroundColor(UICompatUtils.getColor(getContext(), style == ButtonInfo.Style.RED ? R.color.color_ff1616 : R.color.primary));
    }

    @Override
    public void onViewChanged(@NonNull CheckableView<?> view, boolean newState) {
        // Both arguments are ignored and the whole view is re-validated, so when data is not
        // required the line never turns red.
        setLineStyle(isValid() ? ButtonInfo.Style.BLUE : ButtonInfo.Style.RED);
    }

    /**
     * 把数据绑定到界面上
     *
     * @param data
     */
    protected void bindData(@NonNull CheckViewData data) {
        // 统一标题颜色
        titleView.setLabelColor(ContextCompat.getColor(getContext(), R.color.color_262626), true);
        titleView.setLabel(data.title);
        titleView.setRequired(data.required);
        valueView.setText(data.value);
        // Everything from a previous bind is dropped before the new buttons are added, cached
        // extras included.
        buttonGroup.removeAllViews();
        checkedButton = null;
        extraViews.clear();
        extrasContainer.removeAllViews();

        // 创建界面上的各种小按钮
        for (ButtonInfo<CheckInfo<?>> buttonInfo : data.buttons) {
            buttonGroup.addView(createButton(buttonInfo));
        }

        // 下面开始绑定事件，都是业务上的事件
        buttonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int bid) {
                // Finds the checked button by id and rebuilds the extras from its tag.
                View target = radioGroup.findViewById(bid);
                checkedButton = (ButtonInfo<CheckInfo<?>>) target.getTag();
                buildButtons(checkedButton);
            }
        });
    }

    /**
     * 得到当前选中的按钮
     */
    public ButtonInfo<CheckInfo<?>> getCheckedButton() {
        return checkedButton;
    }

    protected List<CheckableView<?>> getExtraViews() {
        // Null when no button is checked or the checked button has no extras; otherwise the cached
        // list for its value.
        return checkedButton == null ? null : (checkedButton.items == null ? null : extraViews.get(checkedButton.value));
    }

    public CheckableView<?> getExtraView(int index) {
        List<CheckableView<?>> views = getExtraViews();
        if (views == null) {
            return null;
        }
        // An index outside the list makes List.get throw IndexOutOfBoundsException.
        return views.get(index);
    }

    public <T> T getFirstExtraView() {
        return getExtraViewAs(0);
    }

    public <T> T getExtraViewAs(int i) {
        // Unchecked cast; a wrong type fails only where the result is assigned.
        return (T) getExtraView(i);
    }

    /**
     * 用户是否选中了某个按钮
     */
    public boolean hasCheckedButton() {
        return checkedButton != null;
    }

    /**
     * 提示必填项中尚未完成的部分
     */
    @Override
    public void markInvalid() {
        // 如果是必填项，用户又没有填写，我们这里需要提醒一下用户
        if (!data.required) {
            return;
        }
        // Marking only reaches extras, so with no checked button there is nothing to mark.
        if (checkedButton == null) {
            return;
        }
        if (checkedButton.items == null) {
            return;
        }
        // Non-null here because buildButtons cached a list for the checked button, which has
        // items.
        for (CheckableView<?> view : getExtraViews()) {
            view.markInvalid();
        }
    }

    /**
     * 多层嵌套的就需要多层校验
     *
     * @return 如果为必填项且没有选中按钮，则校验失败
     */
    @Override
    public boolean isValid() {
        // Example: required, checked button with two extras of which one is invalid gives false;
        // required with a checked button without items gives true.
        if (!data.required) {
            return true;
        }
        if (checkedButton == null) {
            return false;
        }
        if (checkedButton.items == null) {
            return true;
        }
        for (CheckableView<?> view : getExtraViews()) {
            if (!view.isValid()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs from the constructor, so the child views exist before setData.
     */
    protected void initViews(@Nullable AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_supervise_check, this);
        titleView = findViewById(R.id.tv_vsc_title);
        valueView = findViewById(R.id.tv_vsc_value);
        buttonGroup = findViewById(R.id.rg_vsc_buttons);
        divider = findViewById(R.id.v_vsc_line);
        extrasContainer = findViewById(R.id.ll_vsc_extras);
    }

    public static class CheckViewData {

        @SafeVarargs
        public CheckViewData(boolean required, boolean enabled, @NonNull String title,
                             @Nullable String value, @NonNull ButtonInfo<CheckInfo<?>>... buttons) {
            this.required = required;
            this.enabled = enabled;
            this.title = title;
            this.value = value;
            this.buttons = buttons;
        }

        public CheckViewData(@NonNull String title, @Nullable String value, @NonNull ButtonInfo<CheckInfo<?>>... buttons) {
            // Defaults to not required and enabled.
            this(false, true, title, value, buttons);
        }

        public boolean required;

        /**
         * Copied to each button's enabled state when the buttons are created.
         */
        public boolean enabled;
        @NonNull
        public String title;
        @Nullable
        public String value;
        @NonNull
        public ButtonInfo<CheckInfo<?>>[] buttons;
    }

    /**
     * Keeps the data for isValid and markInvalid, then rebuilds the view; a repeat call discards
     * the current choice and its extras.
     */
    public void setData(@NonNull CheckViewData data) {
        this.data = data;
        bindData(data);
    }

    public void setOnButtonChangedListener(OnButtonClickListener listener) {
        this.buttonChangeListener = listener;
    }

    public void setTitle(@NonNull String title) {
        titleView.setLabel(title);
    }

    public void setValue(@Nullable String value) {
        valueView.setText(value);
    }

    public void setCheckedButton(String label) {
        // Matches ButtonInfo.value, not the button text, and clicks the first match so the
        // RadioGroup listener builds its extras; with no match the check is unchanged.
        for (int i = 0; i < buttonGroup.getChildCount(); i++) {
            View view = buttonGroup.getChildAt(i);
            ButtonInfo<CheckInfo<?>> buttonInfo = (ButtonInfo<CheckInfo<?>>) view.getTag();
            if (buttonInfo.value.equals(label)) {
                view.performClick();
                break;
            }
        }
    }

    public void setCheckedButton(Boolean flag) {
        if (flag == null) {
            return;
        }
        // Matches buttons whose value is "true" or "false"; null is ignored.
        setCheckedButton(String.valueOf(flag));
    }

    public void setCheckedButton(Integer status) {
        if (status == null) {
            return;
        }
        // For example 2 matches a button whose value is "2".
        setCheckedButton(String.valueOf(status));
    }

    public SimpleCheckView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleCheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }
}
