/*
 * Background service that keeps the login session alive by refreshing the access token once it is
 * older than 15 minutes, using the refresh token stored in MMKV. onStartCommand starts a single
 * TokenRefreshTask on an executor. That loop checks the stored token age and schedules requests on
 * the UI thread, and the network callbacks write the new tokens back to MMKV. The volatile
 * refreshing flag, shared by the loop and the callbacks, stops new refreshes from being scheduled
 * while it is set. repeatCount caps refreshes per service instance, and onDestroy interrupts the
 * loop by shutting the executor down.
 */
package com.jalmelio.gelivable.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jalmelio.gelivable.base.http.callback.EntityCallback;
import com.jalmelio.gelivable.base.http.callback.ErrorCause;
import com.jalmelio.gelivable.base.http.callback.ServerError;
import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.util.ThreadUtils;
import com.jalmelio.gelivable.data.LoginRepository;
import com.jalmelio.gelivable.data.model.LoginResult;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import retrofit2.Call;

import unnamed.RepositoryProvider;

public class RefreshTokenService extends Service {

    private LoginRepository loginRepository;

    /**
     * Created with the service and recreated in onStartCommand if onDestroy cleared it.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Holds the running loop so that onStartCommand submits a new task only when none is running.
     */
    private Future<?> refreshFuture;

    /**
     * Set to true by the worker thread and back to false by callbacks on the UI thread. volatile
     * makes each side see the other's writes.
     */
    private volatile boolean refreshing = false;

    /**
     * Counts scheduled refreshes for the life of this instance. Nothing shown here resets it.
     */
    private volatile int repeatCount = 0;

    /**
     * Starts at 0, so the first loop pass checks straight away. It is only read and written on the
     * worker thread.
     */
    private long lastRefreshTime = 0;

    // 每15分钟刷新一次时一天内的次数上限
    private final int maxRepeatCount = 60 * 24 / 15;


    public RefreshTokenService() {
    }

    /**
     * Fetches the platform token and stores it under gree_access_token. refreshing is cleared in
     * onStart, as soon as the request begins, and failures store nothing.
     */
    private void refreshPlatformToken() {
        if (loginRepository == null) {
            loginRepository = RepositoryProvider.get(LoginRepository.class);
        }
        loginRepository.getGreeToken().enqueue(new EntityCallback<String>() {
            @Override
            public void onStart(Call<BaseEntity<String>> call) {
                super.onStart(call);
                refreshing = false;
            }

            @Override
            protected void onData(String accessToken) {
                MMKV.defaultMMKV().encode("gree_access_token", accessToken);
            }

            @Override
            public void onServerError(ServerError error) {

            }

            @Override
            public void onRequestError(ErrorCause cause) {

            }
        });
    }

    private void requestRefreshToken() {
        if (loginRepository == null) {
            loginRepository = RepositoryProvider.get(LoginRepository.class);
        }
        // Sends the stored refresh_token. Either error callback clears refreshing, so a later loop
        // pass can try again while repeatCount allows.
        loginRepository.refreshToken(MMKV.defaultMMKV().decodeString("refresh_token")).enqueue(new EntityCallback<LoginResult>() {

            @Override
            public void onServerError(ServerError error) {
                refreshing = false;
            }

            @Override
            public void onRequestError(ErrorCause cause) {
                refreshing = false;
            }

            @Override
            protected void onData(LoginResult loginResult) {
                // Read before the writes below so the old and new access tokens can be compared.
                String originAccessToken = MMKV.defaultMMKV().decodeString("access_token");
                MMKV.defaultMMKV().encode("login_result", loginResult);
                MMKV.defaultMMKV().encode("access_token", loginResult.accessToken);
                MMKV.defaultMMKV().encode("tenant-id", loginResult.tenantId);
                MMKV.defaultMMKV().encode("refresh_token", loginResult.refreshToken);
                // Restarting the clock here makes the loop wait another 15 minutes before the next
                // refresh.
                MMKV.defaultMMKV().encode("refresh_token_time", System.currentTimeMillis());
                // When the access token changes, the platform token is fetched again and that
                // request clears refreshing. When it does not change, the flag is cleared here, so
                // both paths end with it false.
                if (!TextUtils.equals(originAccessToken, loginResult.accessToken)) {
                    // 新旧token不同时重新获取平台token
                    refreshPlatformToken();
                } else {
                    refreshing = false;
                }
            }
        });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        // Repeated start commands reuse the running loop. A new task is submitted only when there
        // is none yet or the last one has ended.
        if (refreshFuture == null || refreshFuture.isDone()) {
            refreshFuture = executor.submit(new TokenRefreshTask());
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (executor != null) {
            // shutdownNow interrupts the worker, which ends the isInterrupted loop in
            // TokenRefreshTask.
            executor.shutdownNow();
            executor = null;
        }
        refreshFuture = null;
        super.onDestroy();
    }

    class TokenRefreshTask implements Runnable {

        @Override
        public void run() {
            LogUtils.debug("start RefreshTask!");

            while (!Thread.currentThread().isInterrupted()) {
                // Skips the checks within 5000 ms of the last scheduled refresh.
                if (System.currentTimeMillis() - lastRefreshTime < 5000) {
                    continue;
                }
                try {
                    String refreshToken = MMKV.defaultMMKV().decodeString("refresh_token");
                    long refreshTokenTime = MMKV.defaultMMKV().decodeLong("refresh_token_time");
                    // All of these must hold: a stored refresh token, a recorded refresh time, an
                    // age over 900000 ms (15*60*1000), no refresh pending, and fewer than 96
                    // refreshes (60*24/15). Example: a token saved 16 minutes ago is 960000 ms old
                    // and qualifies.
                    if (StringUtils.isNotEmpty(refreshToken) && refreshTokenTime != 0 && System.currentTimeMillis() - refreshTokenTime > 15 * 60 * 1000 && !refreshing && repeatCount < maxRepeatCount) {
                        lastRefreshTime = System.currentTimeMillis();
                        // Set before the request is posted, so later passes skip until a callback
                        // clears the flag.
                        refreshing = true;
                        // The first refresh runs right away on the UI thread. Every later one is
                        // posted with a 60000 ms delay.
                        if (repeatCount == 0) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.debug("start11111 refreshToken! repeatCount= " + repeatCount);
                                    requestRefreshToken();
                                }
                            });
                        } else {
                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.debug("start2222 refreshToken! repeatCount= " + repeatCount);
                                    requestRefreshToken();
                                }
                            }, 1000 * 60);
                        }
                        repeatCount += 1;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception ends the loop and the task. The future then reports done, so
                    // the next onStartCommand submits a fresh task.
                    break;
                }

            }
        }
    }


}
