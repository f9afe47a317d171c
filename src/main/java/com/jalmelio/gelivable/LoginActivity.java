/*
 * Drives the login screen: it collects a username and password, keeps the inputs, a saved-account
 * dropdown and a password visibility toggle in step, and hands each login attempt to
 * LoginController by setting a LoginBody on the view state's loginBody event. Results come back
 * through two LiveData values in the data holder: loginResult saves the credentials and opens the
 * main page, while loading is used only to signal failure. Event-bus messages show error toasts
 * or, after the SMS step, resubmit the current inputs. The stored session keys are wiped each time
 * the view is built, so every visit starts with no earlier tokens stored.
 */
package com.jalmelio.gelivable;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.base.AppGlobals;
import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.HistoryAccount;
import com.jalmelio.gelivable.data.model.LoginBody;
import com.jalmelio.gelivable.data.model.LoginResult;
import com.jalmelio.gelivable.util.LoginStorage;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStackManager;
import unnamed.DebouncedClickListener;
import unnamed.EventBus;
import unnamed.HistoryAccountAdapter;
import unnamed.KeyValue;
import unnamed.RepositoryProvider;
import unnamed.ToastUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/page/login")
public class LoginActivity extends BizViewExtraActivity<LoginViewState, LoginController> {

    private EditText usernameInput;
    private EditText passwordInput;
    private Button loginButton;
    private String username;
    private String password;
    private ImageView recordToggleButton;
    private RecyclerView historyList;
    private HistoryAccountAdapter historyAdapter;
    private ImageView clearUsernameButton;
    private ImageView passwordToggleButton;
    private TextView forgotPasswordText;
    private long lastBackPressTime = 0;
    private TextView versionText;
    private Button devButton;

    /**
     * True when either input is blank after conversion to a string; the login click uses it to
     * refuse to send a request.
     */
    private boolean isInputIncomplete() {
        return StringUtils.isBlank(usernameInput.getText().toString())
                || StringUtils.isBlank(passwordInput.getText().toString());
    }

    /**
     * Removes the keys that LoginController writes on login, so the screen starts with none of the
     * earlier session's token values stored.
     */
    private void clearLoginCache() {
        MMKV.defaultMMKV().remove("login_result");
        MMKV.defaultMMKV().remove("access_token");
        MMKV.defaultMMKV().remove("tenant-id");
        MMKV.defaultMMKV().remove("refresh_token");
        MMKV.defaultMMKV().remove("refresh_token_time");
        MMKV.defaultMMKV().remove("gree_access_token");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Two-step exit. A press more than 2000 ms after the last recorded one only records the time,
     * shows a hint toast and blocks the back action. A second press within 2000 ms finishes every
     * activity in the stack and ends the process. For example, presses at 10,000 ms and 11,500 ms
     * exit, while presses at 10,000 ms and 12,500 ms just show the hint again. Because the field
     * starts at zero, the first press always takes the hint branch.
     */
    @Override
    public boolean allowBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            getViewExtras().toast().show("再按一次退出");
            return false;
        } else {
            ActivityStackManager.getInstance().finishAll();
            this.finish();
            System.exit(0);
            return super.allowBackPressed();
        }
    }

    @Override
    public void initContentView(View contentView) {
        super.initContentView(contentView);
        // Runs before any input is filled or any listener is set, so stale tokens are gone before
        // a login can be sent.
        clearLoginCache();
        EventBus.register(this);
        usernameInput = findViewById(R.id.et_username);
        passwordInput = findViewById(R.id.et_psw);
        loginButton = findViewById(R.id.btn_login);
        // The click reads devButton, which is assigned only near the end of this method; that
        // works because clicks are handled after initContentView has returned.
        loginButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // A username equal to a fixed value, ignoring case, reveals the environment switch
                // button instead of logging in, and no request is sent in that case.
                if (usernameInput.getText().toString().equalsIgnoreCase("greedev")) {
                    devButton.setVisibility(View.VISIBLE);
                } else {
                    if (isInputIncomplete()) {
                        getViewExtras().toast().show("请输入账号密码后登录");
                        return;
                    }
                    LoginBody body = new LoginBody();
                    username = usernameInput.getText().toString();
                    password = passwordInput.getText().toString();
                    body.username = username;
                    body.password = password;
                    // The credentials are written to storage before the event fires because
                    // LoginController.login reads these two keys, not the body, to compute its
                    // request signature.
                    MMKV.defaultMMKV().encode("login_user_name", username);
                    MMKV.defaultMMKV().encode("login_psw", password);
                    // Setting this value is what triggers LoginController.onLoginRequested. The
                    // username and password fields set above are kept so the credentials can be
                    // saved when loginResult arrives.
                    getViewState().eventHolder.loginBody.setValue(body);
                }
            }
        });
        versionText = findViewById(R.id.tv_app_version);
        versionText.setText(String.format("版本 %s", "1.1.4"));
        clearUsernameButton = findViewById(R.id.iv_account_clear);
        recordToggleButton = findViewById(R.id.iv_login_record);
        historyList = findViewById(R.id.rv_history_account);
        recordToggleButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // The pivot is the view's centre, half its width and height (a 48 px wide icon
                // pivots at 24), so the arrow turns in place. A rotation of -90 marks the dropdown
                // as open and 0 as closed.
                recordToggleButton.setPivotX(recordToggleButton.getWidth() >> 1);
                recordToggleButton.setPivotY(recordToggleButton.getHeight() >> 1);
                if (recordToggleButton.getRotation() == 0.0f) {
                    recordToggleButton.setRotation(-90);
                    historyList.setVisibility(View.VISIBLE);
                } else {
                    recordToggleButton.setRotation(0);
                    historyList.setVisibility(View.GONE);
                }
            }
        });
        usernameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any change to the username, including the programmatic ones from restoring the last
            // account or picking a history item, shows the clear button only when text is present
            // and collapses the history dropdown.
            @Override
            public void afterTextChanged(Editable s) {
                clearUsernameButton.setVisibility(StringUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
                recordToggleButton.setPivotX(recordToggleButton.getWidth() >> 1);
                recordToggleButton.setPivotY(recordToggleButton.getHeight() >> 1);
                recordToggleButton.setRotation(0);
                historyList.setVisibility(View.GONE);
            }
        });
        passwordToggleButton = findViewById(R.id.iv_psw_status);
        forgotPasswordText = findViewById(R.id.tv_forgot_psw);
        forgotPasswordText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                ARouter.getInstance().build("/page/modify/psw")
                        .withString("page_modify_psw_title_param", getString(R.string.forget_psw))
                        .navigation();
            }
        });
        clearUsernameButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                usernameInput.setText("");
            }
        });
        // The selected state tracks visibility: unselected means masked, so the first tap switches
        // to plain text and then flips the flag.
        passwordToggleButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                if (!passwordToggleButton.isSelected()) {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                passwordToggleButton.setSelected(!passwordToggleButton.isSelected());
            }
        });

        // 上次登录的账号、密码
        usernameInput.setText(LoginStorage.getLastLoginAccount());
        passwordInput.setText(LoginStorage.getLastLoginPsw());

        LinearLayoutManager layoutManager = new LinearLayoutManager(LoginActivity.this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        historyList.setLayoutManager(layoutManager);
        historyAdapter = new HistoryAccountAdapter(this, LoginStorage.getLoginRecords());
        // Removing an account deletes it from LoginStorage and reloads the whole list. Picking one
        // collapses the list, resets the arrow and fills both inputs.
        historyAdapter.setListener(new HistoryAccountAdapter.Listener() {
            @Override
            public void onRemove(View v, String userName) {
                LoginStorage.removeLoginRecord(userName);
                historyAdapter.updateData(LoginStorage.getLoginRecords());
            }

            @Override
            public void onItemClick(View v, HistoryAccount account) {
                historyList.setVisibility(View.GONE);
                recordToggleButton.setPivotX(recordToggleButton.getWidth() >> 1);
                recordToggleButton.setPivotY(recordToggleButton.getHeight() >> 1);
                recordToggleButton.setRotation(0);
                usernameInput.setText(account.name);
                passwordInput.setText(account.psw);
            }
        });
        historyList.setAdapter(historyAdapter);
        // Posts an update-check request on the event bus each time the view is built.
        EventBus.post(new KeyValue("event_app_update_check"));
        devButton = findViewById(R.id.btn_dev);
        // Hidden until the special username is entered on the login click; the label reflects
        // AppGlobals.isDebug.
        devButton.setVisibility(View.GONE);
        devButton.setText(AppGlobals.isDebug() ? "切换环境：当前为测试环境" : "切换环境：当前为线上环境");
        devButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // The order matters: the debug flag flips first, then the provider is reset, and
                // only then is the controller told through resetRepository to fetch its repository
                // again, so the instance it gets is obtained after both changes.
                AppGlobals.setDebug(!AppGlobals.isDebug());
                RepositoryProvider.reset();
                getViewState().eventHolder.resetRepository.setValue(true);
                devButton.setText(AppGlobals.isDebug() ? "切换环境：当前为测试环境" : "切换环境：当前为线上环境");
            }
        });
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
        // Fires after LoginController has stored the tokens and published the result. The saved
        // credentials come from the fields set on the last login click, not from the current input
        // text.
        getViewState().dataHolder.loginResult.observe(this, new Observer<LoginResult>() {
            @Override
            public void onChanged(LoginResult loginResult) {
                getViewExtras().toast().show("登录成功");
                LoginStorage.saveLoginState(username, password, loginResult.appUserType);
                ARouter.getInstance().build("/page/main").navigation();
                LoginActivity.this.finish();
            }
        });
        // LoginController sets this only when the token request fails, so every change is treated
        // as a login failure and shows a retry toast.
        getViewState().dataHolder.loading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                getViewExtras().toast().show("登录失败，请重试");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initContentView so the destroyed activity stops receiving
        // events.
        EventBus.unregister(this);
    }

    /**
     * Runs on the main thread and ignores a null event. The token-expiry and system-error keys
     * each show their own toast. The authentication-success key rebuilds a LoginBody from the
     * current inputs and resubmits it; unlike the button path, it does not rewrite the stored
     * credentials first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyValue start) {
        if (start == null) {
            return;
        }
        if (StringUtils.isEqual(start.key, "event_token_expire")
                || StringUtils.isEqual(start.key, "event_sys_error")) {
            if (StringUtils.isEqual(start.key, "event_sys_error")) {
                ToastUtils.show("系统异常，请稍后再试");
            } else {
                ToastUtils.show("登录过期，请重新登录");
            }
        } else if (StringUtils.isEqual(start.key, "event_login_auth_success")) {
            LoginBody body = new LoginBody();
            body.username = usernameInput.getText().toString();
            body.password = passwordInput.getText().toString();
            getViewState().eventHolder.loginBody.setValue(body);
        }
    }
}
