/*
 * Uploads and downloads files in Alibaba Cloud OSS through one shared client. initAsync or
 * initWithCallback fetch an STS token asynchronously, and on a code-0 reply initClient records the
 * endpoint and bucket, builds the static client and notifies any pending InitCallback. The
 * client's credential provider later fetches tokens on its own with blocking calls. upload and
 * uploadToPath start initialization and return null while no client exists; otherwise they post
 * the file asynchronously and report progress, then success with an AliObjectInfo or failure with
 * a code. downloadObject blocks and needs a finished init.
 */
package com.jalmelio.gelivable.base.upload;

import android.os.StrictMode;
import android.webkit.MimeTypeMap;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jalmelio.gelivable.base.AppGlobals;
import com.jalmelio.gelivable.base.http.callback.ErrorCause;
import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.util.FileUtils;
import com.jalmelio.gelivable.base.util.GsonProvider;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.ThreadUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.EventBus;
import unnamed.RepositoryProvider;

public class AliOssManager {
    /**
     * Endpoint and bucket come from the last token reply passed to initClient, and both stay null
     * until the first successful init.
     */
    private String endpoint;
    private String bucketName;
    /**
     * Shared client, null until initClient runs; uploadToPath checks it to decide whether to start
     * initialization, and a later init replaces it.
     */
    private static OSS oss;
    /**
     * Pending listener from initWithCallback. Whichever of initClient or notifyInitFailure runs
     * first notifies it and clears it, so it fires once. A second initWithCallback before that
     * replaces it, and the first listener is never called.
     */
    private AliOssManager.InitCallback callback;
    private static AliOssManager instance;

    private void initClient(AliTokenInfo tokenInfo) {
        this.endpoint = tokenInfo.endpoint;
        this.bucketName = tokenInfo.bucketName;
        // The client does not take credentials from tokenInfo. It asks this provider, which makes
        // its own blocking getToken call each time.
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            // Fetches a fresh STS token synchronously for the OSS client.
            @Override
            public OSSFederationToken getFederationToken() {
                try {
                    BaseEntity<AliTokenInfo> result = RepositoryProvider.get(UploadApi.class).getToken().execute().body();
                    if (result != null) {
                        if (result.code == 0) {
                            AliTokenInfo tokenInfo = result.data;
                            return new OSSFederationToken(tokenInfo.accessKeyId, tokenInfo.accessKeySecret, tokenInfo.securityToken, tokenInfo.expiration);
                        }

                        // An unauthorized reply posts event_token_expire and then falls through.
                        // Any other nonzero code, a null body or an exception ends in the log line
                        // and a null token.
                        if (result.code == ErrorCause.ERROR_UNAUTHORIZED) {
                            EventBus.post("event_token_expire");
                        }
                    }
                } catch (Exception e) {
                    LogUtils.error(e);
                }

                LogUtils.error("get ali token fail");
                return null;
            }
        };
        // Both timeouts are 15000 ms, at most 5 requests run at once, and a failed request is
        // retried up to 2 times.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000);
        conf.setSocketTimeout(15000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(AppGlobals.getAppContext(), this.endpoint, credentialProvider, conf);
        // Success is reported only after the client exists, so a listener may call upload right
        // away.
        if (this.callback != null) {
            this.callback.onSuccess();
            this.callback = null;
        }

    }

    /**
     * Lazily creates the shared manager, with a second check under the class lock so that
     * concurrent first calls build only one instance.
     */
    public static AliOssManager getInstance() {
        if (instance == null) {
            synchronized(AliOssManager.class) {
                if (instance == null) {
                    instance = new AliOssManager();
                }
            }
        }

        return instance;
    }

    /**
     * tokenCallback runs only for a body with code 0. Every other outcome is logged and reported
     * to a pending init callback.
     */
    private void fetchToken(final AliOssManager.TokenCallback tokenCallback) {
        RepositoryProvider.get(UploadApi.class).getToken().enqueue(new Callback<BaseEntity<AliTokenInfo>>() {
            @Override
            public void onFailure(Call<BaseEntity<AliTokenInfo>> call, Throwable t) {
                LogUtils.error("get ali token fail", t);
                notifyInitFailure();
            }

            @Override
            public void onResponse(Call<BaseEntity<AliTokenInfo>> call, Response<BaseEntity<AliTokenInfo>> response) {
                if (response.body() != null && response.body().code == 0) {
                    tokenCallback.onTokenReady(response.body().data);
                } else {
                    LogUtils.error("get ali token fail");
                    notifyInitFailure();
                }

            }
        });
    }

    /**
     * Runs for a transport failure, a null body or a nonzero code. With no pending listener, as
     * after initAsync, the failure is only logged.
     */
    private void notifyInitFailure() {
        if (this.callback != null) {
            this.callback.onFailure();
            this.callback = null;
        }
    }

    public GetObjectResult downloadObject(String fileDir, String fileName) throws ClientException, ServiceException {
        // The key is fileDir and fileName joined by one slash; for example, "img" and "a.jpg" give
        // "img/a.jpg". The call blocks until the object is fetched and throws the SDK exceptions
        // on failure, so it belongs off the UI thread and after initialization.
        String objectKey = fileDir + "/" + fileName;
        GetObjectRequest get = new GetObjectRequest(this.bucketName, objectKey);
        return oss.getObject(get);
    }

    public void initAsync() {
        // Copies the calling thread's StrictMode policy with network access allowed and installs
        // it, then starts the token fetch. No listener is set, so one left pending by an earlier
        // initWithCallback is still the one notified.
        StrictMode.ThreadPolicy old = StrictMode.getThreadPolicy();
        StrictMode.ThreadPolicy policy = (new StrictMode.ThreadPolicy.Builder(old)).permitNetwork().build();
        StrictMode.setThreadPolicy(policy);
        this.fetchToken(this::initClient);
    }

    public void initWithCallback(AliOssManager.InitCallback callback) {
        // The listener is stored before the fetch starts, so even a very fast reply finds it.
        this.callback = callback;
        this.fetchToken(this::initClient);
    }

    public OSSAsyncTask<? extends OSSResult> upload(String fileDir, String objectKey, String fileUri, AliOssManager.UploadCallback callback) {
        // Targets the bucket from the last token reply.
        return this.uploadToPath(this.bucketName, fileDir, objectKey, fileUri, callback);
    }

    public OSSAsyncTask<? extends OSSResult> uploadToPath(String bucket, String fileDir, String objectKey, String fileUri, AliOssManager.UploadCallback callback) {
        String objectPath = fileDir + "/" + objectKey;
        LogUtils.debug(String.format("ali yun upload %s,%s,%s", bucket, objectPath, fileUri));
        // Without a client, the call starts initialization, reports code "-1" synchronously on the
        // caller's thread and returns null instead of a task, so the caller must retry once init
        // has finished.
        if (oss == null) {
            this.initAsync();
            if (callback != null) {
                callback.onFailure("-1", "oss not init");
            }

            return null;
        } else {
            PutObjectRequest put = new PutObjectRequest(bucket, objectPath, fileUri);
            put.setProgressCallback((uploadRequest, currentSize, totalSize) -> {
                if (callback != null) {
                    // The percent is computed in long before the cast; for example, 512 of 2048
                    // bytes gives 51200 / 2048 = 25.
                    int progress = (int)(currentSize * 100 / totalSize);
                    callback.onProgress(progress, currentSize, totalSize);
                }

            });
            return oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    LogUtils.debug(String.format("upload result %s", GsonProvider.getInstance().toJson(result)));
                    // Result delivery is switched to the UI thread, which matches the
                    // UploadCallback contract.
                    ThreadUtils.runOnUiThread(() -> {
                        this.notifySuccess(callback, bucket, fileDir, objectKey, result);
                    });
                }

                private void notifySuccess(AliOssManager.UploadCallback callback, String bucket, String fileDir, String objectKey, PutObjectResult result) {
                    if (callback != null) {
                        AliObjectInfo objectInfo = new AliObjectInfo();
                        objectInfo.bucketName = bucket;
                        // endpoint is the manager's field, path holds fileDir and filename holds
                        // objectKey, so the full key is path + "/" + filename.
                        objectInfo.endpoint = endpoint;
                        objectInfo.path = fileDir;
                        objectInfo.filename = objectKey;
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getExtension(objectKey));
                        if (mimeType == null) {
                            mimeType = "*/*";
                        }

                        objectInfo.mimeType = mimeType;
                        LogUtils.debug(GsonProvider.getInstance().toJson(objectInfo));
                        callback.onSuccess(objectInfo, result);
                    }

                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    if (clientException != null) {
                        clientException.printStackTrace();
                    }

                    // A client-only failure keeps code "-5" and the default message. A service
                    // exception replaces them with the server's error code and raw message.
                    String errorCode = "-5";
                    String errorMessage = "图片上传失败";
                    if (serviceException != null) {
                        errorCode = serviceException.getErrorCode();
                        errorMessage = serviceException.getRawMessage();
                    }

                    // These are copied into finals because the lambda may only capture effectively
                    // final locals.
                    final String finalErrorCode = errorCode;
                    final String finalErrorMessage = errorMessage;
                    ThreadUtils.runOnUiThread(() -> {
                        if (callback != null) {
                            callback.onFailure(finalErrorCode, finalErrorMessage);
                        }

                    });
                }
            });
        }
    }

    /**
     * Notified at most once per registration, by whichever network callback ends the init.
     */
    public interface InitCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * onSuccess and onFailure arrive on the UI thread. onProgress arrives on whatever thread the
     * upload uses.
     */
    public interface UploadCallback {
        void onSuccess(AliObjectInfo info, PutObjectResult result);

        void onFailure(String code, String message);

        void onProgress(int progress, long currentSize, long totalSize);
    }

    /**
     * Receives the data of a code-0 token reply; both init paths pass initClient here.
     */
    private interface TokenCallback {
        void onTokenReady(AliTokenInfo tokenInfo);
    }
}
