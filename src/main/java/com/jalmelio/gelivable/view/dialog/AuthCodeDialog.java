/*
 * Shows a verification-code dialog with an input field, a get-code button and cancel and confirm
 * buttons, and hands the user's actions to an AuthCodeListener. Pressing get-code starts a
 * 60-second CodeCountDownTimer, which greys out and disables the button while it ticks and
 * restores it when it finishes. The timer is cancelled in dismiss. Confirm forwards only non-empty
 * input and leaves closing the dialog to the caller.
 */
package com.jalmelio.gelivable.view.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.StringUtils;

import unnamed.BaseDialog;
import unnamed.DebouncedClickListener;
import unnamed.ToastUtils;

/**
 * 验证码弹窗
 */
public class AuthCodeDialog extends BaseDialog {

    /**
     * Optional and set through setListener; every click handler checks it for null before calling
     * it.
     */
    private AuthCodeListener listener;

    private EditText codeInput;
    private Button getCodeButton;
    private Button cancelButton;
    private Button confirmButton;

    private CodeCountDownTimer countDownTimer;

    public AuthCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public AuthCodeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View createContentView() {

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_install_order_get_code,null);
        codeInput = (EditText)dialogView.findViewById(R.id.et_auth_code);
        getCodeButton = (Button)dialogView.findViewById(R.id.btn_get_auth_code);
        cancelButton = (Button)dialogView.findViewById(R.id.btn_auth_cancel);
        confirmButton = (Button)dialogView.findViewById(R.id.btn_auth_confirm);

        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                // Empty input shows a toast and stops here, so onConfirm never gets an empty code.
                // The dialog stays open in both cases.
                if (StringUtils.isEmpty(codeInput.getText().toString())){
                    ToastUtils.show("请输入验证码");
                    return;
                }

                if (listener != null){
                    listener.onConfirm(codeInput.getText().toString());
                }

            }
        });

        cancelButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                dismiss();
            }
        });

        // Each content view builds one timer: 60 000 ms in total, ticking every 1 000 ms.
        countDownTimer = new CodeCountDownTimer(60 * 1000,1000);
        getCodeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                // The countdown starts whether or not a listener is set, so the button is locked
                // even when nobody handles onGetCode.
                countDownTimer.start();

                if (listener != null){
                    listener.onGetCode();
                }

            }
        });

        return dialogView;
    }

    /**
     * Cancelling first stops later onTick and onFinish calls from changing the button of a
     * dismissed dialog. The null check covers a dismiss that comes before the content view was
     * created.
     */
    @Override public void dismiss() {
        if (null != countDownTimer)
            countDownTimer.cancel();
        super.dismiss();
    }

    public void setListener(AuthCodeListener listener) {
        this.listener = listener;
    }

    class CodeCountDownTimer extends CountDownTimer{

        /**
         * CountDownTimer的构造函数。
         *
         * @param millisInFuture    缓冲时间，总的时间，必须是正数
         * @param countDownInterval 时间间隔，必须是正数
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Makes the button clickable again, with white text and the normal background.
            getCodeButton.setClickable(true);
            getCodeButton.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            getCodeButton.setBackgroundResource(R.drawable.shape_btn_style_two);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds by integer division; for example, 45 300 ms left shows "45S".
            if (millisUntilFinished >= 0){
                getCodeButton.setText(String.format("%sS",millisUntilFinished /1000));
            }
            // Disabling and greying the button on every tick keeps it locked for the whole
            // countdown.
            getCodeButton.setClickable(false);
            getCodeButton.setTextColor(ContextCompat.getColor(getContext(),R.color.color_bfbfbf));
            getCodeButton.setBackgroundResource(R.drawable.shape_btn_style_four);
        }
    }

    public interface AuthCodeListener{
        void onGetCode();
        void onConfirm(String code);
    }
}
