/*
 * Performs the password login for LoginActivity and chooses between the two-factor step and
 * finishing the login. A LoginBody event leads to a signed login call, and the result's tokens are
 * stored. Then either the authentication page is opened with the account, mobile and session id,
 * or a second token is fetched. Only after that token arrives is loginResult published and push
 * registration attempted; a failure of that request is reported through the loading value. The
 * repository is fetched when the controller becomes ready and replaced whenever resetRepository
 * fires.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.jalmelio.gelivable.base.AppGlobals;
import com.jalmelio.gelivable.base.http.callback.ServerError;
import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.util.DeviceToken;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.viewextra.ViewExtraController;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.LoginRepository;
import com.jalmelio.gelivable.data.model.LoginBody;
import com.jalmelio.gelivable.data.model.LoginResult;
import com.jalmelio.gelivable.data.model.PushMeta;
import com.tencent.mmkv.MMKV;

import unnamed.RepositoryProvider;
import unnamed.RequestSigner;
import unnamed.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginController extends ViewExtraController<LoginViewState> {

    /**
     * Replaced by initRepository after an environment switch, so calls use whichever instance was
     * fetched last.
     */
    private LoginRepository repository;
    /**
     * Kept from the login response so the later token callback can publish it and read its userId.
     */
    private LoginResult loginResult;

    private void initRepository(Boolean ignored) {
        repository = RepositoryProvider.get(LoginRepository.class);
    }

    private void login(@NonNull LoginBody body) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The signature uses the credentials the activity stored just before firing the event, not
        // the body fields, together with the timestamp and the device token.
        String sign = RequestSigner.sign(MMKV.defaultMMKV().decodeString("login_user_name"),
                MMKV.defaultMMKV().decodeString("login_psw"),
                timestamp, DeviceToken.getToken(AppGlobals.getAppContext()));
        repository.login(sign, timestamp, body).enqueue(new LoadingCallback<LoginResult>(getExtra()) {

            @Override
            public void onServerError(@NonNull ServerError serverError) {
                super.onServerError(serverError);
                getExtra().toast().show(serverError.msg);
            }

            @Override
            protected void onData(@Nullable LoginResult data) {
                if (data == null) {
                    return;
                }
                loginResult = data;
                // Tokens are stored before the two-factor check, so they are present both for the
                // authentication step and for the token request.
                saveLoginResult(loginResult);
                if (data.twoFactor) {
                    // Without a mobile number, the flow stops here with a toast and nothing is
                    // published.
                    if (StringUtils.isEmpty(data.mobile)) {
                        ToastUtils.show("该账号未绑定手机号码,无法进行身份验证!");
                    } else {
                        // Stored so LoginAuthenticationController can include this signature in
                        // its own signed request.
                        MMKV.defaultMMKV().encode("token_sign", sign);
                        ARouter.getInstance().build("/page/login/auth")
                                .withString("usid", body.username)
                                .withString("mobile", data.mobile)
                                .withString("sessionId", data.sessionId)
                                .navigation();
                    }
                } else {
                    fetchGreeToken();
                }
            }

            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }
        });
    }

    private void registerPush(@NonNull PushMeta meta) {
        repository.pushRegister(meta).enqueue(new LoadingCallback<Boolean>(getExtra()) {

            @Override
            protected void onData(@Nullable Boolean data) {
            }
        });
    }

    private void saveLoginResult(@NonNull LoginResult result) {
        MMKV.defaultMMKV().encode("login_result", result);
        MMKV.defaultMMKV().encode("access_token", result.accessToken);
        MMKV.defaultMMKV().encode("tenant-id", result.tenantId);
        MMKV.defaultMMKV().encode("refresh_token", result.refreshToken);
        MMKV.defaultMMKV().encode("refresh_token_time", System.currentTimeMillis());
    }

    private void fetchGreeToken() {
        repository.getGreeToken().enqueue(new LoadingCallback<String>(getExtra()) {
            @Override
            public void onServerError(@NonNull ServerError serverError) {
                super.onServerError(serverError);
                // The activity treats any change of loading as a login failure.
                getViewState().dataHolder.loading.setValue(true);
            }

            @Override
            protected void onData(@Nullable String data) {
                MMKV.defaultMMKV().encode("gree_access_token", data);
                getViewState().dataHolder.loginResult.setValue(loginResult);
                // Push registration runs after the result is published. The stored registration id
                // is preferred, JPush is asked only when that id is blank, and nothing is
                // registered if neither has text. Exceptions are caught so that push problems do
                // not undo the finished login.
                try {
                    PushMeta meta = new PushMeta();
                    String regId = MMKV.defaultMMKV().decodeString("push_reg_id");
                    if (StringUtils.isBlank(regId)) {
                        regId = JPushInterface.getRegistrationID(getContext());
                    }
                    if (StringUtils.hasText(regId)) {
                        LogUtils.debugValue("PUSH_REG_ID", regId);
                        meta.regId = regId;
                        meta.deviceId = DeviceToken.getToken(getContext());
                        meta.userId = loginResult.userId;
                        registerPush(meta);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * A null body from the event is ignored.
     */
    private void onLoginRequested(@Nullable LoginBody body) {
        if (body == null) {
            return;
        }
        login(body);
    }

    @Override
    public void onControllerCreate(@Nullable Bundle savedInstanceState, Bundle extras) {
        super.onControllerCreate(savedInstanceState, extras);
    }

    @Override
    public void onControllerReady(@Nullable Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);
        // The field is filled here only if initRepository has not already set it.
        if (repository == null) {
            repository = RepositoryProvider.get(LoginRepository.class);
        }
        getViewState().eventHolder.loginBody.observe(getLifecycleOwner(), this::onLoginRequested);
        getViewState().eventHolder.resetRepository.observe(getLifecycleOwner(), this::initRepository);
    }

}
