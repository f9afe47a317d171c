/*
 * Uploads a list of local files one after another and reports the server id of each through
 * UploadCallback. Paths ending in ".mp4" are uploaded as they are; every other path is compressed
 * with Luban first and the compressed file is uploaded. Each path becomes an Observable that
 * completes only when its upload succeeds, and concatArray subscribes to the next one only after
 * that, so uploads run in sequence. The counter and id map are updated from the upload callbacks,
 * and setCallback must be called before uploadAll for any result to be seen.
 */
package com.jalmelio.gelivable.util;

import com.jalmelio.gelivable.base.AppGlobals;
import com.jalmelio.gelivable.base.upload.GreeUploader;
import com.jalmelio.gelivable.base.upload.GreeSaveFileResult;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.StringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MediaUploader {
    private List<String> paths;
    /**
     * Keyed by the original path given to this class, not the compressed file path, mapped to the
     * id returned by the upload.
     */
    private Map<String, String> uploadedIds;
    /**
     * Never reset, so a second uploadAll on the same instance keeps counting from the earlier
     * total.
     */
    private int uploadedCount = 0;
    private UploadCallback callback;

    public MediaUploader(List<String> paths) {
        this.paths = paths;
        this.uploadedIds = new HashMap<>();
    }

    private Observable<String> createUploadObservable(String path) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Throwable {
                LogUtils.info(path);
                if (StringUtils.endsWith(path, ".mp4")) {
                    GreeUploader.getInstance().uploadFile(path, new GreeUploader.UploadResultCallback() {
                        @Override
                        public void onFailure(String errMsg) {
                            if (callback != null) {
                                callback.onError(errMsg);
                            }
                        }

                        @Override
                        public void onSuccess(GreeSaveFileResult result) {
                            // Completing first lets concatArray subscribe to the next path before
                            // this one's bookkeeping runs.
                            emitter.onComplete();
                            uploadedCount++;
                            uploadedIds.put(path, result.id);
                            if (callback != null) {
                                // Example with three paths: the first two successes report
                                // onProgress(1, 3) and onProgress(2, 3); the third reports
                                // onComplete with all three ids instead of progress.
                                if (uploadedCount == paths.size()) {
                                    callback.onComplete(uploadedIds);
                                } else {
                                    callback.onProgress(uploadedCount, paths.size());
                                }
                            }
                        }
                    });
                } else {
                    Luban.with(AppGlobals.getAppContext()).load(path)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onError(int index, Throwable e) {
                                    // Compression failure reports the exception message, or a
                                    // fixed message when no throwable is given.
                                    if (callback != null) {
                                        if (e != null) {
                                            callback.onError(e.getMessage());
                                        } else {
                                            callback.onError("上传失败！");
                                        }
                                    }
                                }

                                @Override
                                public void onSuccess(int index, File compressFile) {
                                    GreeUploader.getInstance().uploadFile(compressFile.getAbsolutePath(), new GreeUploader.UploadResultCallback() {
                                        @Override
                                        public void onFailure(String errMsg) {
                                            if (callback != null) {
                                                callback.onError(errMsg);
                                            }
                                        }

                                        @Override
                                        public void onSuccess(GreeSaveFileResult result) {
                                            emitter.onComplete();
                                            uploadedCount++;
                                            uploadedIds.put(path, result.id);
                                            if (callback != null) {
                                                if (uploadedCount == paths.size()) {
                                                    callback.onComplete(uploadedIds);
                                                } else {
                                                    callback.onProgress(uploadedCount, paths.size());
                                                }
                                            }
                                        }
                                    });
                                }
                            })
                            .launch();
                }

            }
        })
        .subscribeOn(Schedulers.io());
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    public void uploadAll() {
        // Empty entries are removed from the list passed to the constructor itself, since this
        // class holds that same instance.
        if (paths != null) {
            Iterator<String> iterator = paths.iterator();
            while (iterator.hasNext()) {
                if (StringUtils.isEmpty(iterator.next())) {
                    iterator.remove();
                }
            }
        }
        // Nothing left to upload (e.g. codes typed without photos) completes at once.
        if (CollectionUtil.isEmpty(paths)) {
            if (callback != null) {
                callback.onComplete(new HashMap<>());
            }
            return;
        }
        // With empty paths already removed, every slot receives an observable; the check below
        // only skips a slot whose path is empty.
        Observable[] observables = new Observable[paths.size()];
        for (int i = 0; i < paths.size(); i++) {
            if (StringUtils.isNotEmpty(paths.get(i))) {
                observables[i] = createUploadObservable(paths.get(i));
            }
        }

        // The sources emit no items, so observeOn does not move the UploadCallback calls, which
        // come from the uploader and Luban listeners.
        Observable.concatArray(observables)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            .subscribe();
    }

    public interface UploadCallback {
        void onComplete(Map<String, String> uploadedIds);
        void onProgress(int uploadedCount, int total);
        void onError(String errorMsg);
    }
}
