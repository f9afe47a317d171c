/*
 * Settings row with an icon, a name, an optional description, and either a switch or a right arrow
 * on the right. Taps on the whole row go to ItemClickListener through a debounced listener, and
 * switch changes go to SwitchListener. Callers fill the text with setItem or setItemWithDesc and
 * choose the trailing control with showArrow or showSwitch. If neither is called, the layout's own
 * visibility stays in effect.
 */
package com.jalmelio.gelivable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.jalmelio.gelivable.R;

import unnamed.DebouncedClickListener;

/**
 * 通用设置选项实现类
 */
public class SelectItemView extends RelativeLayout {
    // 左侧图标
    private ImageView iconView;
    // 设置名称
    private TextView nameText;
    // 设置描述
    private TextView descText;
    // 右侧箭头
    private ImageView arrowView;
    /**
     * Its checked changes are passed to switchListener and ignored while none is set.
     */
    private Switch switchView;
    // 点击监听器
    private ItemClickListener clickListener;
    /**
     * Receives onChecked calls and may be null.
     */
    private SwitchListener switchListener;


    public SelectItemView(Context context) {
        this(context, null);
    }

    public SelectItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates into this layout as parent, so the lookups below find the row's children.
        LayoutInflater.from(context).inflate(R.layout.layout_common_setting_item, this);
        iconView = findViewById(R.id.iv_item_logo);
        nameText = findViewById(R.id.tv_item_name);
        // The row tap is debounced and does nothing until setItemClickListener supplies a
        // listener.
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });

        descText = findViewById(R.id.tv_item_desc);
        switchView = findViewById(R.id.switch_status);
        arrowView = findViewById(R.id.iv_common_item_right_arrow);

        // Fires on every checked change, including setChecked called from code, not only on user
        // taps.
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (switchListener != null) {
                    switchListener.onChecked(isChecked);
                }
            }
        });

    }


    /**
     * 设置左侧图标和标题
     *
     * @param name 名称
     * @param id   图片ID
     */
    public void setItem(String name, @DrawableRes int id) {
        // Leaves descText unchanged. setItemWithDesc sets it.
        iconView.setImageResource(id);
        nameText.setText(name);
    }

    /**
     * 设置左侧图标和标题及描述
     *
     * @param name 名称
     * @param desc 描述
     * @param id   图片ID
     */
    public void setItemWithDesc(String name, String desc, @DrawableRes int id) {
        iconView.setImageResource(id);
        nameText.setText(name);
        descText.setText(desc);
    }

    /**
     * showArrow and showSwitch exclude each other: each shows one control and hides the other.
     */
    public void showArrow() {
        switchView.setVisibility(GONE);
        arrowView.setVisibility(VISIBLE);
    }

    public void showSwitch() {
        switchView.setVisibility(VISIBLE);
        arrowView.setVisibility(GONE);
    }

    /**
     * 设置选项点击监听
     */
    public void setItemClickListener(ItemClickListener listener) {
        // The click handler reads this field on each tap, so a replaced listener takes effect on
        // the next tap.
        this.clickListener = listener;
    }

    public void setSwitchClickListener(SwitchListener listener) {
        // Switch changes read this field the same way, and passing null ignores them.
        this.switchListener = listener;
    }

    /**
     * 条目点击监听接口
     */
    public interface ItemClickListener {
        void onClick(View v);
    }

    public interface SwitchListener {
        void onChecked(boolean isChecked);
    }


}
