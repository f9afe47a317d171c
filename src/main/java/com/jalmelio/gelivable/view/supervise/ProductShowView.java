/*
 * Read-only card for a product JSON object: the name comes from its "spmc" field, and the whole
 * object goes to the bound value view. All constructors chain to the three-argument one, so the
 * layout is inflated once per instance.
 */
package com.jalmelio.gelivable.view.supervise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jalmelio.gelivable.util.AppUtils;
import com.google.gson.JsonObject;

import unnamed.ProductShowBinding;

public class ProductShowView extends LinearLayout {

    private ProductShowBinding binding;

    public ProductShowView(Context context) {
        this(context, null);
    }

    public ProductShowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductShowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        // The two-argument inflate attaches the layout to this view, which is already vertical.
        binding = ProductShowBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    /**
     * Hides the edit and delete buttons for display-only use.
     */
    public void hideActions() {
        binding.editButton.setVisibility(GONE);
        binding.deleteButton.setVisibility(GONE);
    }

    public void setData(JsonObject body) {
        binding.nameText.setText(AppUtils.getString(body, "spmc"));
        binding.valueView.setValue(body);
    }
}
