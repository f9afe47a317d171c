/*
 * Shows a title above one extra input and one photo extra, binding each to its own CheckInfo from
 * SpecialData. markInvalid marks both children, while isValid requires both to pass and checks the
 * input first.
 */
package com.jalmelio.gelivable.view.supervise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.supervise.base.ACheckView;
import com.jalmelio.gelivable.view.supervise.model.CheckInfo;

public class SpecialCheckView extends ACheckView<SpecialCheckView.SpecialData> {

    private TextView titleView;
    private InputExtraView inputView;
    private PhotoExtraView photoView;

    @Override
    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_supervise_special,this);
        titleView = findViewById(R.id.tv_vss_title);
        inputView = findViewById(R.id.iev_vss_input);
        photoView = findViewById(R.id.piev_vss_photo);
    }

    @Override
    protected void bindData(@NonNull SpecialData specialData) {
        titleView.setText(specialData.title);
        // Each child is rebound with its own config, so the two validate independently.
        inputView.setData(specialData.inputInfo);
        photoView.setData(specialData.photoInfo);
    }

    @Override
    public void markInvalid() {
        inputView.markInvalid();
        photoView.markInvalid();
    }

    @Override
    public boolean isValid() {
        // Short-circuits, so the photo is not checked while the input is invalid.
        return inputView.isValid() && photoView.isValid();
    }

    public SpecialCheckView(@NonNull Context context) {
        super(context);
    }

    public SpecialCheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Holds the title and the two child configs; bindData passes all three straight to the child
     * views.
     */
    public static class SpecialData {
        public String title;
        public CheckInfo<InputExtraView.InputConfig> inputInfo;
        public CheckInfo<PhotoExtraView.PhotoExtraConfig> photoInfo;

        /**
         * 构造一个特殊组件的输入值
         * @param title 组件的标题
         * @param inputInfo 输入框的内部信息
         * @param photoInfo 照片选择框的内部信息
         */
        public SpecialData(@NonNull String title, @NonNull CheckInfo<InputExtraView.InputConfig> inputInfo,
                           @NonNull CheckInfo<PhotoExtraView.PhotoExtraConfig> photoInfo) {
            this.title = title;
            this.inputInfo = inputInfo;
            this.photoInfo = photoInfo;
        }
    }
}
