/*
 * Uploads a local file in three chained network calls. getSign fetches a signed upload form,
 * uploadMultipart posts the file and the form fields to the host named in that reply, and
 * saveFileInfo records the object key and the file name with the app server. The static helpers
 * build the multipart text and file parts. The first step that fails ends the chain with a message
 * to UploadResultCallback, and only the saved record reaches onSuccess.
 */
package com.jalmelio.gelivable.base.upload;

import android.os.StrictMode;
import android.text.TextUtils;

import com.jalmelio.gelivable.base.http.callback.ErrorCause;
import com.jalmelio.gelivable.base.http.callback.EntityCallback;
import com.jalmelio.gelivable.base.http.callback.HttpCallback;
import com.jalmelio.gelivable.base.http.callback.ServerError;
import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.RepositoryProvider;
import unnamed.ToastUtils;

public class GreeUploader {
    private static GreeUploader instance;
    public static final String MULTIPART_TYPE = "multipart/form-data";

    /**
     * A null text becomes an empty body, so the field is still sent with no value instead of being
     * dropped.
     */
    public static RequestBody createTextBody(String text) {
        if (text == null) {
            text = "";
        }

        return RequestBody.create(MediaType.parse("multipart/form-data"), text);
    }

    /**
     * Lazily created shared uploader; it holds no state, so one instance serves all calls.
     */
    public static GreeUploader getInstance() {
        if (instance == null) {
            synchronized(GreeUploader.class) {
                if (instance == null) {
                    instance = new GreeUploader();
                }
            }
        }

        return instance;
    }

    /**
     * The part's file name is the last path segment; for example, "/sdcard/p.png" gives "p.png".
     * The file is not read here but when OkHttp writes the request.
     */
    public static MultipartBody.Part createFilePart(String fieldName, String fileUri) {
        File file = new File(fileUri);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData(fieldName, file.getName(), requestFile);
    }

    /**
     * createTextBody never returns null, so only an empty or null key drops the field, and a null
     * value becomes an empty field.
     */
    public static void putTextPart(Map map, String key, String value) {
        RequestBody body = createTextBody(value);
        putPart(map, key, body);
    }

    /**
     * Skips the entry when the key is empty or null or the body is null; a repeated key overwrites
     * the earlier body.
     */
    public static void putPart(Map map, String key, RequestBody body) {
        if (!TextUtils.isEmpty(key) && body != null) {
            map.put(key, body);
        }

    }

    /**
     * Allows network use on the calling thread through a copied StrictMode policy, then fetches
     * the signed form asynchronously. Server errors, request errors, null data and missing extData
     * all end in onFailure.
     */
    public void requestSign(GreeUploader.SignCallback callback) {
        StrictMode.ThreadPolicy old = StrictMode.getThreadPolicy();
        StrictMode.ThreadPolicy policy = (new StrictMode.ThreadPolicy.Builder(old)).permitNetwork().build();
        StrictMode.setThreadPolicy(policy);
        RepositoryProvider.get(UploadApi.class).getSign().enqueue(new EntityCallback<GreeSignInfo>() {
            @Override
            public void onServerError(ServerError error) {
                if (callback != null) {
                    callback.onFailure();
                }

            }

            @Override
            public void onRequestError(ErrorCause error) {
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            protected void onData(GreeSignInfo info) {
                if (info != null && info.extData != null) {
                    if (callback != null) {
                        callback.onSignInfo(info);
                    }
                } else if (callback != null) {
                    callback.onFailure();
                }

            }
        });
    }

    /**
     * The chain stops at the first failure: a sign failure skips the upload, and an upload error
     * skips the save.
     */
    public void uploadFile(final String filePath, final UploadResultCallback callback) {
        this.requestSign(new GreeUploader.SignCallback() {
            @Override
            public void onSignInfo(GreeSignInfo info) {
                String dir = info.extData.dir;
                String fileName;
                // Only a .mp4 path keeps its extension; anything else is named .jpg. With dir "up"
                // and uuid "ab12", "/sdcard/v.mp4" gives "up/ab12.mp4" and "/sdcard/p.png" gives
                // "up/ab12.jpg".
                if (StringUtils.endsWith(filePath, ".mp4")) {
                    fileName = String.format("%s/%s.mp4", dir, info.uuid);
                } else {
                    fileName = String.format("%s/%s.jpg", dir, info.uuid);
                }

                HashMap<String, RequestBody> requestBodyHashMap = new HashMap<>();
                // These fields make up the signed POST form. key is the object name, and the
                // access id, policy, signature and expiry come from the sign reply; a null among
                // them is sent as an empty field.
                GreeUploader.putTextPart(requestBodyHashMap, "key", fileName);
                GreeUploader.putTextPart(requestBodyHashMap, "OSSAccessKeyId", info.extData.accessid);
                GreeUploader.putTextPart(requestBodyHashMap, "policy", info.extData.policy);
                GreeUploader.putTextPart(requestBodyHashMap, "Signature", info.extData.signature);
                GreeUploader.putTextPart(requestBodyHashMap, "Expires", info.extData.expire);
                // Asks the host to answer a successful upload with status 200, and the reply body
                // is ignored as Void.
                GreeUploader.putTextPart(requestBodyHashMap, "success_action_status", "200");
                MultipartBody.Part part = GreeUploader.createFilePart("file", filePath);
                String finalFileName = fileName;
                // The form goes to a service bound to the host from the sign reply, not to the
                // app's usual host.
                RepositoryProvider.createForHost(UploadApi.class, info.extData.host).uploadMultipart(requestBodyHashMap, part).enqueue(new HttpCallback<Void>() {
                    @Override
                    public void onStart(Call<Void> call) {
                    }

                    @Override
                    public void onFinish(Call<Void> call) {
                    }

                    @Override
                    public void onSuccess(Call<Void> call, Response<Void> response) {
                        LogUtils.debugValue("onSuccess", response.body());
                        GreeSaveFile greeSaveFile = new GreeSaveFile();
                        greeSaveFile.url = finalFileName;
                        // The saved name is the text after the last slash of the local path, and a
                        // path with no slash is used whole.
                        String[] fileNames = filePath.split("/");
                        greeSaveFile.name = fileNames[fileNames.length - 1];
                        RepositoryProvider.get(UploadApi.class).saveFileInfo(greeSaveFile).enqueue(new HttpCallback<BaseEntity<GreeSaveFileResult>>() {
                            @Override
                            public void onStart(Call<BaseEntity<GreeSaveFileResult>> call) {
                            }

                            @Override
                            public void onFinish(Call<BaseEntity<GreeSaveFileResult>> call) {
                                LogUtils.debug("upload onFinish");
                            }

                            @Override
                            public void onSuccess(Call<BaseEntity<GreeSaveFileResult>> call, Response<BaseEntity<GreeSaveFileResult>> response) {
                                LogUtils.debug("upload onSuccess");
                                if (callback != null) {
                                    // A null body or null data still counts as a failure, with a
                                    // fixed message.
                                    if (response.body() != null && response.body().data != null) {
                                        callback.onSuccess(response.body().data);
                                    } else {
                                        callback.onFailure("上传失败");
                                    }
                                }

                            }

                            @Override
                            public void onError(Call<BaseEntity<GreeSaveFileResult>> call, ErrorCause cause) {
                                LogUtils.debug("upload fail");
                                if (callback != null) {
                                    callback.onFailure(cause.getMessage());
                                }

                            }
                        });
                    }

                    @Override
                    public void onError(Call<Void> call, ErrorCause cause) {
                        if (callback != null) {
                            callback.onFailure(cause.getMessage());
                        }

                    }
                });
            }

            // A signature failure shows a toast and is also reported to the
            // UploadResultCallback.
            @Override
            public void onFailure() {
                ToastUtils.show("获取阿里云上传信息失败，请重试");
                if (callback != null) {
                    callback.onFailure("获取阿里云上传信息失败，请重试");
                }
            }
        });
    }

    /**
     * onSuccess receives the record saved by saveFileInfo, and onFailure receives the message from
     * whichever step failed.
     */
    public interface UploadResultCallback {
        void onSuccess(GreeSaveFileResult result);

        void onFailure(String message);
    }

    /**
     * onSignInfo is called only with non-null extData.
     */
    public interface SignCallback {
        void onSignInfo(GreeSignInfo info);

        void onFailure();
    }
}
