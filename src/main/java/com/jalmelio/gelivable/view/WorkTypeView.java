/*
 * Row showing a work order number and its type or status that can be tapped to mark it selected. A
 * debounced tap selects both texts and then notifies StatusClickListener. setSelected is
 * overridden to pass the state to the two text views.
 */
package com.jalmelio.gelivable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;

import unnamed.DebouncedClickListener;

/**
 * 通用工单编号号和工单类型显示
 */
public class WorkTypeView extends LinearLayout {

    private TextView numText;

    private TextView typeText;

    private StatusClickListener clickListener;

    public WorkTypeView(Context context) {
        this(context, null);
    }

    public WorkTypeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_work_order_num_template, this);
        numText = findViewById(R.id.tv_work_order_num);
        typeText = findViewById(R.id.tv_work_order_type);
        // While no listener is set, a tap neither selects the row nor does anything else.
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                if (clickListener != null) {
                    // This path only ever sets selection to true. Callers clear it with
                    // setSelected(false).
                    WorkTypeView.this.setSelected(true);
                    clickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void setSelected(boolean isSelected) {
        typeText.setSelected(isSelected);
        numText.setSelected(isSelected);
    }

    public void setWorkOrderNumTextView(String num) {
        numText.setText(num);
    }

    public void setWorkOrderStatus(String status) {
        typeText.setText(status);
    }

    public void setWorkOrderStatusClickListener(StatusClickListener listener) {
        this.clickListener = listener;
    }

    public interface StatusClickListener {
        void onClick(View v);
    }
}
