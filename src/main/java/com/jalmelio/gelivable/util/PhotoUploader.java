/*
 * Uploads the local photos held by a list of photo item views one at a time to object storage,
 * registers each stored object with the server, and swaps each item's value for the string the
 * server returns. startUpload first initialises the storage manager, then uploadNext walks the
 * list through the shared currentIndex: remote or empty items are skipped, and a local item starts
 * one upload whose result arrives in this class's onSuccess or onFailure. A successful upload
 * enqueues createMaterial, and only its data reply advances the index and calls uploadNext again.
 * Any error reports onError and ends the chain, leaving the index on the failing item. The
 * callback is checked for null each time, so it must be set before startUpload to receive events.
 */
package com.jalmelio.gelivable.util;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jalmelio.gelivable.base.http.callback.EntityCallback;
import com.jalmelio.gelivable.base.http.callback.ErrorCause;
import com.jalmelio.gelivable.base.http.callback.ServerError;
import com.jalmelio.gelivable.base.upload.AliObjectInfo;
import com.jalmelio.gelivable.base.upload.AliOssManager;
import com.jalmelio.gelivable.base.upload.UploadApi;
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.view.supervise.PhotoItemExtraView;

import java.io.File;
import java.util.List;

import unnamed.RepositoryProvider;

public class PhotoUploader implements AliOssManager.UploadCallback {
    private List<PhotoItemExtraView> items;
    /**
     * Position of the item being handled, read by uploadNext, onFailure and the server reply; it
     * moves only after an item is skipped or its registration returns data.
     */
    private int currentIndex = 0;
    private UploadCallback callback;
    /**
     * Holds only the latest storage upload, so cancel does not touch a createMaterial request
     * already enqueued.
     */
    private OSSAsyncTask<? extends OSSResult> uploadTask;

    public PhotoUploader(List<PhotoItemExtraView> items) {
        this.items = items;
    }

    private void uploadNext() {
        // Completion check: with 3 items, the index reaches 3 after the third item and onSuccess
        // fires once.
        if (currentIndex == items.size()) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }

        PhotoItemExtraView itemView = items.get(currentIndex);
        // Skipped items still report progress with the index before incrementing. Each consecutive
        // skip adds one recursive call.
        if (itemView.isRemote() || !itemView.hasPhoto()) {
            if (callback != null) {
                callback.onProgress(currentIndex, items.size());
            }
            currentIndex++;
            uploadNext();
            return;
        }

        File file = new File(itemView.getValue());
        // The object directory is the current user, a slash, then today's date as yyyyMMdd. The
        // object name is the local file's name.
        String dir = LoginStorage.getCurrentUser() + "/" + DateUtils.format(System.currentTimeMillis(), "yyyyMMdd");
        uploadTask = AliOssManager.getInstance().upload(dir, file.getName(), file.getAbsolutePath(), this);
    }

    public void cancel() {
        if (uploadTask != null && !uploadTask.isCanceled()) {
            uploadTask.cancel();
        }
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    public void startUpload() {
        // A null or empty list completes at once without initialising the storage manager.
        if (items == null || items.isEmpty()) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }

        // Uploading starts only after initialisation succeeds. A failure reports a fixed message
        // and nothing is uploaded.
        AliOssManager.getInstance().initWithCallback(new AliOssManager.InitCallback() {
            @Override
            public void onSuccess() {
                uploadNext();
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onError("Refresh Aliyun Token Failed");
                }
            }
        });
    }

    /**
     * Byte-level progress is ignored; callers get progress per item only.
     */
    @Override
    public void onProgress(int index, long current, long total) {
    }

    @Override
    public void onFailure(String key, String errMsg) {
        // The message joins the storage key, the error text and the local path of the current
        // item. The index is not advanced, so the chain stops here.
        String msg = String.format("[%s] %s，%s", key, errMsg, items.get(currentIndex).getValue());
        LogUtils.error(msg);
        if (callback != null) {
            callback.onError(msg);
        }
    }

    @Override
    public void onSuccess(AliObjectInfo info, PutObjectResult result) {
        // The next item waits for the server to register this object, not just for the storage
        // upload to finish.
        RepositoryProvider.get(UploadApi.class).createMaterial(info)
                .enqueue(new EntityCallback<String>() {
                    @Override
                    public void onServerError(ServerError serverError) {
                        if (callback != null) {
                            callback.onError(serverError.msg);
                        }
                    }

                    @Override
                    public void onRequestError(ErrorCause cause) {
                        if (callback != null) {
                            callback.onError(cause.getMessage());
                        }
                    }

                    @Override
                    protected void onData(String value) {
                        // Replaces the item's local path with the value returned by the server.
                        items.get(currentIndex).setValue(value);
                        if (callback != null) {
                            callback.onProgress(currentIndex, items.size());
                        }
                        currentIndex++;
                        uploadNext();
                    }
                });
    }

    public interface UploadCallback {
        void onProgress(int index, int total);
        void onError(String msg);
        void onSuccess();
    }

}
