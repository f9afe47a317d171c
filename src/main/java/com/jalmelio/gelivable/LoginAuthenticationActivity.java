/*
 * Shows the second login step. It displays the mobile number passed in by route, lets the user
 * request an SMS code for usid, and submits the entered code together with sessionId. Both actions
 * only set one-shot values on the view state, which LoginAuthenticationController observes. When
 * the controller reports smsSent, the send button is locked behind a two-minute countdown. The
 * route fields must be injected before the binding reads mobile.
 */
package com.jalmelio.gelivable;

import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;

import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.data.model.LoginAuthBody;

import unnamed.ActivityLoginAuthBinding;
import unnamed.DebouncedClickListener;
import unnamed.TextWatcherAdapter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/page/login/auth")

public class LoginAuthenticationActivity extends BizViewExtraActivity<LoginAuthenticationViewState, LoginAuthenticationController> {

    @Autowired(name = "usid")
    public String usid;

    @Autowired(name = "mobile")
    public String mobile;

    @Autowired(name = "sessionId")
    public String sessionId;

    private ActivityLoginAuthBinding binding;
    private CountDownTimer countDownTimer;

    /**
     * Any smsSent value starts the countdown; the flag itself is not inspected.
     */
    private void onSmsSent(Boolean sent) {
        startCountDown();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_login_authentication;
    }

    /**
     * Disables the button and restarts from a full 120,000 ms, cancelling a running timer first so
     * that two timers never write the label at once. Each tick shows whole seconds left, for
     * example 59,400 ms remaining shows 59. When the timer ends, the field is cleared, the plain
     * label is restored and the button is enabled again.
     */
    private void startCountDown() {
        binding.sendCodeButton.setEnabled(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(2 * 60 * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.sendCodeButton.setText(String.format("%s(%s秒)", getString(R.string.get_sms_code), millisUntilFinished / 1000L));
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                binding.sendCodeButton.setText(getString(R.string.get_sms_code));
                binding.sendCodeButton.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void initContentView(View contentView) {
        super.initContentView(contentView);
        // Injection must happen before mobile, usid and sessionId are read below or by the click
        // handlers.
        ARouter.getInstance().inject(this);
        getViewExtras().getTitleBar().setTitle("身份验证");
        binding = ActivityLoginAuthBinding.bind(rootView);
        binding.mobileText.setText(mobile);
        binding.codeInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only while the code field has at least one character.
                binding.submitButton.setEnabled(s.length() > 0);
            }
        });
        binding.sendCodeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                getViewState().eventHolder.sendCodeRequest.setValue(usid);
            }
        });
        binding.submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                getViewState().eventHolder.authRequest.setValue(new LoginAuthBody(binding.codeInput.getText().toString(), sessionId));
            }
        });
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
        getViewState().dataHolder.smsSent.observe(this, this::onSmsSent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so its callbacks no longer touch the binding after the
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
