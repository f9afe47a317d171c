/*
 * Bottom dialog for typing a remark. It shows a live character count, can start with preset text
 * and opens the keyboard when created. Confirm passes the text to an optional RemarkListener,
 * hides the keyboard and dismisses the dialog.
 */
package com.jalmelio.gelivable.view.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.KeyboardUtil;
import com.jalmelio.gelivable.base.util.StringUtils;

import unnamed.BottomDialog;
import unnamed.DebouncedClickListener;

/**
 * 备注输入弹窗
 */
public class RemarkDialog extends BottomDialog{

    private EditText remarkInput;
    private TextView wordCount;
    private Button confirmButton;

    private RemarkListener listener;

    /**
     * Must be set before the content view is created, because it is read only there.
     */
    private String initialText;

    public void setInitialText(String initialText){
        this.initialText = initialText;
    }

    public RemarkDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public RemarkDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View createContentView() {

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_remark_input,null);
        remarkInput = (EditText)dialogView.findViewById(R.id.et_remark_content);
        remarkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 100; for example, 37 characters gives "37/100".
                wordCount.setText(String.format("%s/100",s.length()));
            }
        });
        // wordCount must be assigned before initialText is set below, because setting the text
        // runs the watcher, which writes to it.
        wordCount = (TextView)dialogView.findViewById(R.id.tv_word_count);
        confirmButton = (Button)dialogView.findViewById(R.id.btn_remark_confirm);
        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {

                // The listener gets the raw text, which may be empty, before the keyboard is
                // hidden and the dialog closed.
                if (listener != null){
                    listener.onConfirm(remarkInput.getText().toString());
                }
                KeyboardUtil.hideKeyboard(getContext(),remarkInput);
                dismiss();
            }
        });

        // Only non-empty initial text is put in the field. Otherwise the field and the counter
        // keep their layout state.
        if (StringUtils.isNotEmpty(initialText)){
            remarkInput.setText(initialText);
        }

        KeyboardUtil.showKeyboard(getContext(),remarkInput);

        return dialogView;
    }

    public void setListener(RemarkListener listener) {
        this.listener = listener;
    }

    public interface RemarkListener{
        void onConfirm(String remark);
    }
}
