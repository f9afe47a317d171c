/*
 * Password-change screen where each form field has a clear button that shows only while the field
 * holds text. Injection runs first so the routed title decides the mode: with no title it uses a
 * default title, hides the verification block and reads the stored current user. Tapping the
 * get-code button only fires the view state's action trigger. The controller answers by setting
 * the result data, and the observer here starts a one-minute resend countdown and opens the
 * keyboard on the code field. The countdown object is shared state, cleared when it finishes and
 * cancelled when the activity is destroyed.
 */
package com.jalmelio.gelivable;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.base.util.KeyboardUtil;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.util.LoginStorage;

import unnamed.DebouncedClickListener;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/page/modify/psw")
public class PswModifyActivity extends BizViewExtraActivity<PswModifyViewState, PswModifyController> {
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_psw_modify;
    }

    /**
     * Filled by ARouter injection from the intent extra of the same name; null or empty selects
     * the default mode.
     */
    @Autowired(name = "page_modify_psw_title_param")
    public String title;

    /**
     * Set only in the default, untitled mode; stays null when a title was routed in.
     */
    private String phoneNumber;

    @Override
    public void initContentView(View view) {
        super.initContentView(view);

        // Must come before the title check, because title is only populated by this injection.
        ARouter.getInstance().inject(this);
        verifyLayout = findViewById(R.id.rl_verify);
        // Example: opening the route with no title extra leaves title null, so the default string
        // is used and the verification layout disappears.
        if (StringUtils.isEmpty(title)) {
            title = getString(R.string.title_modify_psw);
            verifyLayout.setVisibility(View.GONE);
            phoneNumber = LoginStorage.getCurrentUser();
        }

        getViewExtras().getTitleBar().setTitle(title);

        clearUsernameButton = findViewById(R.id.iv_account_clear);
        usernameEdit = findViewById(R.id.et_username);
        clearUsernameButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                usernameEdit.setText("");
            }
        });
        // The watcher only reacts to later edits, so each clear icon's starting visibility comes
        // from the layout.
        usernameEdit.addTextChangedListener(new ClearIconWatcher(clearUsernameButton));

        clearOldPswButton = findViewById(R.id.iv_old_psw_clear);
        oldPswEdit = findViewById(R.id.et_old_psw);
        oldPswEdit.addTextChangedListener(new ClearIconWatcher(clearOldPswButton));
        clearOldPswButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                oldPswEdit.setText("");
            }
        });

        clearNewPswButton = findViewById(R.id.iv_new_psw_clear);
        newPswEdit = findViewById(R.id.et_new_psw);
        newPswEdit.addTextChangedListener(new ClearIconWatcher(clearNewPswButton));
        clearNewPswButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                newPswEdit.setText("");
            }
        });

        clearConfirmPswButton = findViewById(R.id.iv_new_psw_confirm_clear);
        confirmPswEdit = findViewById(R.id.et_new_psw_confirm);
        confirmPswEdit.addTextChangedListener(new ClearIconWatcher(clearConfirmPswButton));
        clearConfirmPswButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                confirmPswEdit.setText("");
            }
        });

        msgCodeButton = findViewById(R.id.tv_get_msg_code);
        clearMsgCodeButton = findViewById(R.id.iv_msg_code_clear);
        msgCodeEdit = findViewById(R.id.et_msg_code);
        msgCodeEdit.addTextChangedListener(new ClearIconWatcher(clearMsgCodeButton));
        clearMsgCodeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                msgCodeEdit.setText("");
            }
        });

        msgCodeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                // No code request happens here; the controller observes this trigger and replies
                // through resultData, which the observer in observeViewState turns into the
                // countdown.
                getViewState().eventHolder.actionTrigger.setValue(true);
            }
        });
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
        getViewState().dataHolder.resultData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A timer exists here only while an earlier countdown has not yet finished, since
                // onFinish resets this field to null.
                if (resendTimer == null) {
                    // 60000 ms in total with a 1000 ms interval gives roughly one tick per second
                    // for a minute.
                    resendTimer = new ResendTimer(PswModifyActivity.this, 60000, 1000);
                }
                resendTimer.start();
                KeyboardUtil.showKeyboard(PswModifyActivity.this, msgCodeEdit);
            }
        });
    }

    private ImageView clearUsernameButton;
    private EditText usernameEdit;
    private ImageView clearOldPswButton;
    private EditText oldPswEdit;
    private ImageView clearNewPswButton;
    private EditText newPswEdit;
    private ImageView clearConfirmPswButton;
    private EditText confirmPswEdit;
    private RelativeLayout verifyLayout;
    private TextView msgCodeButton;
    private ImageView clearMsgCodeButton;
    private EditText msgCodeEdit;

    /**
     * Null whenever no countdown is pending; shared by the result observer, the timer's own
     * onFinish and onDestroy.
     */
    private ResendTimer resendTimer;

    /**
     * Drives the get-code button: disabled with a seconds label while counting, then re-enabled
     * with the resend text and the other color when done.
     */
    class ResendTimer extends CountDownTimer {
        /**
         * Used only to resolve color resources for the button text.
         */
        private Context context;

        public ResendTimer(Context context, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.context = context;
        }

        @Override
        public void onFinish() {
            msgCodeButton.setText("重新获取");
            msgCodeButton.setEnabled(true);
            msgCodeButton.setTextColor(ContextCompat.getColor(context, R.color.color_0085ff));
            // Clearing the field lets the next result create a fresh timer.
            resendTimer = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            msgCodeButton.setEnabled(false);
            // Integer division truncates: 59800 ms left becomes 59, shown as "59s".
            long second = millisUntilFinished / 1000;
            msgCodeButton.setText(String.format("%ss", second));
            msgCodeButton.setTextColor(ContextCompat.getColor(context, R.color.color_595959));
        }
    }

    /**
     * Shared by all five editable fields; each instance is bound to one clear icon.
     */
    class ClearIconWatcher implements TextWatcher {
        private ImageView clearButton;

        public ClearIconWatcher(ImageView clearButton) {
            this.clearButton = clearButton;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text hides the icon with INVISIBLE rather than GONE, so the row keeps its
            // layout space.
            clearButton.setVisibility(StringUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so no tick or finish callback touches the button after the
        // activity is gone.
        if (resendTimer != null)
            resendTimer.cancel();
    }
}
