/*
 * Backs the "mine" page: it shows the signed-in worker's profile and runs logout. When the
 * controller is ready it gets the login repository and starts listening for the view's logout
 * trigger. It then fills one of two profile fields, chosen by the stored user type. Logout calls
 * the server, wipes the stored login keys and then reports the result through MineViewState's
 * logoutResult.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.jalmelio.gelivable.base.http.callback.ErrorCause;
import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.http.callback.ServerError;
import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.page.ViewPagerController;
import com.jalmelio.gelivable.constant.UserType;
import com.jalmelio.gelivable.data.LoginRepository;
import com.jalmelio.gelivable.data.model.WorkerInfo;
import com.jalmelio.gelivable.util.LoginStorage;
import com.tencent.mmkv.MMKV;

import retrofit2.Call;

import unnamed.RepositoryProvider;
import unnamed.SessionCache;

public class MineController extends ViewPagerController<MineViewState> {
    private LoginRepository loginRepository;

    @Override
    public void onControllerCreate(Bundle savedInstanceState, Bundle arguments) {
        super.onControllerCreate(savedInstanceState, arguments);
    }

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);

        // The repository is fetched only once, so a second ready call keeps the same instance.
        if (loginRepository == null) {
            loginRepository = RepositoryProvider.get(LoginRepository.class);
        }

        // The value sent on the trigger is ignored, so any emission, true or false, starts a
        // logout.
        getViewState().eventHolder.logoutTrigger.observe(getLifecycleOwner(), new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean trigger) {
                logout();
            }
        });

        // Main accounts read their profile from the session cache and set it at once with no
        // request; every other user type loads WorkerInfo from the server into the separate
        // workerInfo field.
        if (LoginStorage.getUserType() == UserType.MAIN_ACCOUNT) {
            getViewState().dataHolder.workerMainInfo.setValue(SessionCache.getUserInfoMain());
        } else {
            loadUserInfo();
        }
    }

    private void loadUserInfo() {
        loginRepository.getUserInfo()
                .enqueue(new LoadingCallback<WorkerInfo>(getExtra()) {
                    @Override
                    protected void onData(WorkerInfo bean) {
                        getViewState().dataHolder.workerInfo.setValue(bean);
                    }
                });
    }

    /**
     * Every outcome handled here ends with logoutResult set to true, so the view can leave the
     * page even when the server call fails. Stored login data is cleared on error, on server
     * error, and on success only when the server returns true; a false reply leaves the keys in
     * place.
     */
    private void logout() {
        loginRepository.logout()
                .enqueue(new LoadingCallback<Boolean>(getExtra()) {
                    @Override
                    protected void onData(Boolean bean) {
                        if (bean) {
                            // Exceptions from clearing are only printed, so logoutResult is still
                            // posted after them.
                            try {
                                clearLoginData();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        getViewState().dataHolder.logoutResult.setValue(true);
                    }

                    @Override
                    public void onError(Call<BaseEntity<Boolean>> call, ErrorCause error) {
                        super.onError(call, error);
                        try {
                            clearLoginData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getViewState().dataHolder.logoutResult.setValue(true);
                    }

                    @Override
                    public void onServerError(ServerError error) {
                        super.onServerError(error);
                        try {
                            clearLoginData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getViewState().dataHolder.logoutResult.setValue(true);
                    }
                });
    }

    /**
     * Removes the six stored login keys from the default MMKV instance, including the saved login
     * result and the tokens.
     */
    private void clearLoginData() {
        MMKV.defaultMMKV().remove("login_result");

        MMKV.defaultMMKV().remove("access_token");
        MMKV.defaultMMKV().remove("tenant-id");
        MMKV.defaultMMKV().remove("refresh_token");
        MMKV.defaultMMKV().remove("refresh_token_time");
        MMKV.defaultMMKV().remove("gree_access_token");
    }
}
