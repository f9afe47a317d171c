/*
 * A vertical, centered placeholder page made of one inflated layout with a picture, a tip, a
 * sub-tip and an action button. Both constructors run the same setup, which inflates the children
 * and keeps them in public fields. Each setter then changes one child and returns the layout
 * itself, so calls can be chained, e.g. setTipText(...).setActionVisible(false).
 */
package com.jalmelio.gelivable.base.viewextra.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmelio.gelivable.base.R;

public class DefaultPageLayout extends LinearLayout {

    public ImageView pictureView;
    public TextView  tipView;
    public TextView  subTipView;
    public Button    actionButton;

    public DefaultPageLayout(Context context) {
        super(context);
        initViews(context);
    }

    public DefaultPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Being clickable makes this layout consume touches on it, so views behind the page do not
        // get them.
        setClickable(true);
        // Passing true attaches the inflated views as children of this layout, which must happen
        // before the lookups below.
        LayoutInflater.from(context).inflate(R.layout.layout_default_page, this, true);
        this.actionButton = findViewById(R.id.btn_action);
        this.pictureView = findViewById(R.id.iv_default_page_picture);
        this.tipView = findViewById(R.id.tv_default_page_tip);
        this.subTipView = findViewById(R.id.tv_default_page_sub_tip);
    }

    public DefaultPageLayout setActionText(String actionText) {
        actionButton.setText(actionText);
        return this;
    }

    public DefaultPageLayout setActionVisible(boolean visible) {
        // GONE, unlike INVISIBLE, also frees the button's space in the layout.
        actionButton.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public DefaultPageLayout setActionClickListener(View.OnClickListener listener) {
        actionButton.setOnClickListener(listener);
        return this;
    }

    public DefaultPageLayout setPictureResource(int resId) {
        pictureView.setImageResource(resId);
        return this;
    }

    public DefaultPageLayout setSubTipText(String subTipText) {
        subTipView.setText(subTipText);
        subTipView.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Also shows the view, so a tip hidden earlier appears once text is set; setSubTipText does
     * the same.
     */
    public DefaultPageLayout setTipText(String tipText) {
        tipView.setText(tipText);
        tipView.setVisibility(VISIBLE);
        return this;
    }

    public DefaultPageLayout setTipTextColor(int tipColor) {
        tipView.setTextColor(tipColor);
        return this;
    }

    public DefaultPageLayout setTipColor(int tipColor) {
        tipView.setTextColor(tipColor);
        return this;
    }
}
