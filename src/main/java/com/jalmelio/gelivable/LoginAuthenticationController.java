/*
 * Carries out the two network calls of the second login step in response to the view state's
 * events. A send-code request calls getCode and maps the returned code to a toast, reporting
 * smsSent only on success. An auth request signs the code and session id, calls authLogin, and
 * then posts a success key on the event bus. Both observers are attached in onControllerReady and
 * are tied to the lifecycle owner.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.base.AppGlobals;
import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.page.ViewPagerController;
import com.jalmelio.gelivable.base.util.DeviceToken;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.LoginRepository;
import com.jalmelio.gelivable.data.model.LoginAuthBody;
import com.jalmelio.gelivable.data.model.SmsCodeInfo;
import com.google.gson.JsonElement;
import com.tencent.mmkv.MMKV;

import unnamed.EventBus;
import unnamed.Md5Utils;
import unnamed.RepositoryProvider;
import unnamed.ToastUtils;

public class LoginAuthenticationController extends ViewPagerController<LoginAuthenticationViewState> {

    private final LoginRepository repository = RepositoryProvider.get(LoginRepository.class);

    private void requestSmsCode(@NonNull String usid) {
        repository.getCode(usid).enqueue(new LoadingCallback<SmsCodeInfo>(getExtra()) {

            @Override
            protected void onData(@Nullable SmsCodeInfo data) {
                if (data == null) {
                    return;
                }
                // A null body ends silently. Code 1 is the only case that sets smsSent, and code 3
                // puts the server's wait time in seconds into its message. Any other value falls
                // through to a generic failure toast.
                switch (data.code) {
                    case 1:
                        ToastUtils.show("验证码已成功发送至手机");
                        getViewState().dataHolder.smsSent.setValue(true);
                        break;
                    case 2:
                        ToastUtils.show("未绑定手机号,无法获取验证码");
                        break;
                    case 3:
                        ToastUtils.show(String.format("操作频繁，请%s秒后再试！", data.waitSecond));
                        break;
                    case 4:
                        ToastUtils.show("获取验证码已达上限");
                        break;
                    default:
                        ToastUtils.show("验证码获取失败");

                }
            }

            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.VIEW;
            }
        });
    }

    private void authLogin(@NonNull LoginAuthBody body) {
        // The signature is an MD5 hex digest over the code, timestamp, device token, session id, a
        // fixed string and the token_sign value that LoginController stores before opening this
        // step. The same timestamp is sent along with it.
        String timestamp =  System.currentTimeMillis() + "";
        String sign = Md5Utils.md5Hex(body.code + timestamp + DeviceToken.getToken(AppGlobals.getAppContext()) + body.sessionId + "SIGN_SALT_PLACEHOLDER"+ MMKV.defaultMMKV().decodeString("token_sign"));
        repository.authLogin(sign,timestamp, body.code, body.sessionId).enqueue(new LoadingCallback<JsonElement>(getExtra()) {

            @Override
            protected void onData(@Nullable JsonElement data) {
                // Clears the loading indicator before announcing success; the response body is not
                // read.
                getExtra().getLoading().clear();
                EventBus.post("event_login_auth_success");
            }

            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }
        });
    }

    @Override
    public void onControllerReady(@Nullable Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);
        getViewState().eventHolder.sendCodeRequest.observe(getLifecycleOwner(), this::requestSmsCode);
        getViewState().eventHolder.authRequest.observe(getLifecycleOwner(), this::authLogin);
    }
}
