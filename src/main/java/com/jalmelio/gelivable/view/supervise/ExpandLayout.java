/*
 * A vertical layout with a clickable title row that shows or hides every other child. The title
 * row is inflated first and XML children follow it; tapping the title text toggles between the two
 * states and swaps the arrow icon. It starts expanded with the down arrow. An optional delete
 * button in the title row appears only while a delete listener is set.
 */
package com.jalmelio.gelivable.view.supervise;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.DensityUtil;

/**
 * <p>Description: 可展开/收起的布局</p>
 */
public class ExpandLayout extends LinearLayout {
    private LinearLayout titleLayout;
    private TextView titleText;
    private TextView deleteView;
    private Drawable arrowUpIcon;
    private Drawable arrowDownIcon;
    /**
     * Starts true in the constructor, matching the initially visible children.
     */
    private boolean expanded;
    private int titleHeight;
    private int expandedHeight;

    public ExpandLayout(@NonNull Context context) {
        this(context, null);
    }

    public ExpandLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        expanded = true;

        initView(attrs);
    }

    private void initView(@Nullable AttributeSet attrs) {
        setOrientation(VERTICAL);

        LayoutInflater.from(getContext()).inflate(R.layout.view_expand_layout, this);

        titleLayout = findViewById(R.id.ll_vel_title);
        titleText = findViewById(R.id.tv_vel_title);
        deleteView = findViewById(R.id.tv_vel_delete);

        if (attrs != null) {
            final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandLayout);
            int titleStrRef = array.getResourceId(0, -1);
            // 标题文字
            if (titleStrRef > 0) {
                // Only a resource reference sets the title here; setTitle covers plain strings.
                titleText.setText(titleStrRef);
            }
            array.recycle();
        }

        int arrowIconSize = DensityUtil.dp2px(14.0F);

        arrowUpIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_up_gray);
        // setCompoundDrawables uses the drawable's bounds, so each icon gets explicit 14dp bounds
        // before use.
        arrowUpIcon.setBounds(0, 0, arrowIconSize, arrowIconSize);

        arrowDownIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_down_gray);
        arrowDownIcon.setBounds(0, 0, arrowIconSize, arrowIconSize);

        titleText.setCompoundDrawables(null, null, arrowDownIcon, null);

        // The delete view's left compound drawable is resized to 18dp the same way.
        deleteView.getCompoundDrawables()[0].setBounds(0, 0,
                DensityUtil.dp2px(18.0F),
                DensityUtil.dp2px(18.0F));
        titleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void collapse() {
        expanded = false;

        for (int i = 0; i < getChildCount(); i++) {
            // Every child but the title row is hidden with GONE, so it takes no space. Children
            // added later are not affected until the next call.
            if (getChildAt(i) != titleLayout) {
                getChildAt(i).setVisibility(GONE);
            }
        }
    }

    public void expand() {
        expanded = true;

        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != titleLayout) {
                getChildAt(i).setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 切换展开/收起状态
     */
    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }

        // Runs after the state change: down arrow while expanded, up arrow while collapsed.
        titleText.setCompoundDrawables(null, null, expanded ? arrowDownIcon : arrowUpIcon, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Heights are captured on the first measure pass where both are nonzero and kept
        // afterwards, so they reflect the layout as first measured.
        if (expandedHeight == 0 || titleHeight == 0) {
            expandedHeight = getMeasuredHeight();
            titleHeight = titleLayout.getMeasuredHeight();
        }
    }

    public void setOnDeleteListener(OnClickListener listener) {
        // A null listener hides the delete view without detaching a previous listener.
        if (listener != null) {
            deleteView.setVisibility(VISIBLE);
            deleteView.setOnClickListener(listener);
        } else {
            deleteView.setVisibility(GONE);
        }
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

}
