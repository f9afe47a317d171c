/*
 * Product card that keeps the JSON object it shows and reports delete taps to an owner. setValue
 * stores the object, sets the title from the "spmc.title" lookup through AppUtils.getString, and
 * passes the object to the value view. getValue returns that stored object. The constructors chain
 * to the three-argument one, which inflates the layout and wires the delete button once.
 */
package com.jalmelio.gelivable.view.supervise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jalmelio.gelivable.util.AppUtils;
import com.google.gson.JsonObject;

import unnamed.DebouncedClickListener;
import unnamed.ProductShowView2Binding;

public class ProductShowView2 extends LinearLayout {

    private ProductShowView2Binding binding;
    /**
     * The last object passed to setValue; null before the first call.
     */
    private JsonObject value;
    private ProductShowDeleteListener deleteListener;

    public ProductShowView2(Context context) {
        this(context, null);
    }

    public ProductShowView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductShowView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        binding = ProductShowView2Binding.inflate(LayoutInflater.from(getContext()), this);
        // The listener is read at tap time, so setOnDeleteListener may be called after
        // construction; with no listener set, taps do nothing.
        binding.deleteButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                if (deleteListener != null) {
                    deleteListener.onDelete(ProductShowView2.this);
                }
            }
        });
    }

    public JsonObject getValue() {
        return value;
    }

    public void setOnDeleteListener(ProductShowDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setValue(JsonObject value) {
        this.value = value;
        binding.titleText.setText(AppUtils.getString(value, "spmc.title"));
        binding.valueView.setValue(value);
    }

    /**
     * Receives the card itself, so one listener can serve many cards and remove the right one.
     */
    public interface ProductShowDeleteListener {
        void onDelete(ProductShowView2 view);
    }
}
