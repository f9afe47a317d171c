/*
 * Shows a dialog with a title, one labelled input and cancel and confirm buttons, and passes the
 * entered text to an optional ResultCallback. Confirm is enabled only while the input holds text,
 * and confirming closes the dialog before the value is delivered.
 */
package com.jalmelio.gelivable.view.dialog;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.permissions.ResultCallback;

import unnamed.BaseDialog;
import unnamed.DebouncedClickListener;
import unnamed.DialogInputBinding;
import unnamed.TextWatcherAdapter;

public class InputDialog extends BaseDialog {

    private DialogInputBinding binding;

    private String title;
    private String label;
    private ResultCallback<String> callback;

    /**
     * title and label are applied only when the content view is created.
     */
    public InputDialog(@NonNull Context context, String title, String label) {
        super(context, R.style.AppDialogStyle);
        this.title = title;
        this.label = label;
    }

    @Override
    protected View createContentView() {
        binding = DialogInputBinding.inflate(LayoutInflater.from(getContext()));
        binding.tvTitle.setText(title);
        binding.inputView.setLabel(label);
        binding.inputView.addTextWatcher(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so clearing the text disables confirm again.
                binding.btnConfirm.setEnabled(s.length() > 0);
            }
        });

        binding.btnCancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                dismiss();
            }
        });
        binding.btnConfirm.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                // The dialog is dismissed first. The value read from the input view then goes to
                // the callback, if one was set.
                dismiss();
                if (null != callback) callback.accept(binding.inputView.getValue());
            }
        });
        return binding.getRoot();
    }

    public void setCallback(ResultCallback<String> callback) {
        this.callback = callback;
    }
}
