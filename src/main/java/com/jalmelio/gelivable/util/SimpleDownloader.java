/*
 * Singleton that streams a URL's body into a file through one shared OkHttp client and reports
 * progress, success, failure or cancel to a listener on the main thread. download records each
 * in-flight call in tasks, keyed by URL. cancel and the call's callbacks both try to remove that
 * entry through removeTask, and a callback that finds it already gone stays silent about errors.
 * The helper methods map a URL to a file under the app storage, named by the MD5 of the URL plus
 * its extension, so isCached and isCachedIn check the same files the download methods write.
 */
package com.jalmelio.gelivable.util;

import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.jalmelio.gelivable.base.util.FileUtils;
import com.jalmelio.gelivable.base.util.LogUtils;
import unnamed.CoreInitializer;
import unnamed.Md5Utils;

/**
 * 简单下载工具，基于 okhttp3
 */

public class SimpleDownloader {
    private static final String TAG = "SimpleDownload";

    /**
     * Every callback is posted through mainHandler, so it runs on the main thread and not on
     * OkHttp's worker thread.
     */
    public interface DownloadListener {
        void onProgress(long readed, long totalLen);
        void onSuccess(@NonNull File saveFile);
        void onFailure(@NonNull String action, @NonNull Exception e);
        void onCancel();
    }

    /**
     * Pairs a call with its listener so that cancel can both stop the call and tell the listener.
     */
    private static class DownloadTask {
        DownloadTask(Call call, DownloadListener listener) {
            this.call = call;
            this.listener = listener;
        }
        Call call;
        DownloadListener listener;
    }

    private static SimpleDownloader instance;

    private OkHttpClient client;
    /**
     * Bound to the main looper. Each notify helper posts a Runnable here and returns at once when
     * the listener is null.
     */
    private Handler mainHandler;

    //记录一条下载任务
    private ArrayMap<String, DownloadTask> tasks;

    private SimpleDownloader() {
        mainHandler = new Handler(Looper.getMainLooper());
        tasks = new ArrayMap<>(1);
        client = new OkHttpClient.Builder().build();
    }

    /**
     * Double-checked locking on the class creates at most one instance, together with its client
     * and handler.
     */
    public static SimpleDownloader getInstance() {
        if(instance == null) {
            synchronized (SimpleDownloader.class) {
                if(instance == null) {
                    instance = new SimpleDownloader();
                }
            }
        }

        return instance;
    }

    private void notifyCancel(DownloadListener listener) {
        if(listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }

    private void notifyFailure(String action, Exception e,
                               DownloadListener listener) {
        if(listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(action, e);
            }
        });
    }

    /**
     * Posted once per buffer read, so a large body queues many progress messages on the main
     * thread.
     */
    private void notifyProgress(long readed, long totalLen,
                                DownloadListener listener) {
        if(listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(readed, totalLen);
            }
        });
    }

    private void notifySuccess(File saveFile, DownloadListener listener) {
        if(listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(saveFile);
            }
        });
    }

    /**
     * Removes the entry only if it still belongs to this exact call and returns true only for that
     * first removal. A call whose entry was taken by cancel, or replaced by a newer download of
     * the same URL, gets false and leaves the newer entry alone.
     */
    private synchronized boolean removeTask(String url, Call call) {
        DownloadTask task = tasks.get(url);
        if(task != null && task.call == call) {
            tasks.remove(url);
            return true;
        }
        return false;
    }

    /**
     * The entry is removed before the call is cancelled, so the IOException that cancelling causes
     * finds removeTask false, and the listener hears only onCancel.
     */
    public synchronized void cancel(String url) {
        if(url == null) {
            return;
        }

        DownloadTask task = tasks.remove(url);
        if(task != null) {
            if(!task.call.isCanceled()) {
                task.call.cancel();
            }
            notifyCancel(task.listener);
        }
    }


    /**
     * Synchronized with cancel and removeTask, so the instance lock guards tasks. With cache true,
     * an existing non-empty file is reported as success without any request, and no entry is
     * added.
     */
    public synchronized void download(@NonNull final String url, @NonNull final File file,
                                      boolean cache, @Nullable final DownloadListener listener) {
        LogUtils.log(TAG, "download: call size is %s", tasks.size());
        if (cache && file.exists() && file.length() > 0) {
            notifySuccess(file, listener);
            return;
        }

        // The parent directory has to exist before FileOutputStream opens the file on the worker
        // thread.
        FileUtils.ensureDir(file.getParentFile());
        try {
            final Request request = new Request.Builder()
                    .url(url)
                    .tag(url)
                    .build();

            Call call = this.client.newCall(request);
            // put replaces any earlier entry for the same URL. The earlier call is not cancelled
            // here, and its later removeTask calls return false.
            tasks.put(url, new DownloadTask(call, listener));

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtils.error(TAG, "onFailure: ", e);
                    // Reported only while the entry is still this call's, so a cancelled call
                    // produces no failure.
                    if(removeTask(url, call)) {
                        notifyFailure("下载失败", e, listener);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-2xx status is reported as, for example, "code-404". Unlike the other
                    // paths, this report does not depend on removeTask's result.
                    if(!response.isSuccessful()) {
                        response.close();
                        removeTask(url, call);
                        notifyFailure("下载失败", new Exception("code-" + response.code()), listener);
                        return;
                    }

                    InputStream is = null;
                    byte[] buffer = new byte[4096];
                    int len = -1;
                    OutputStream os = null;
                    long total;
                    long fileLen;

                    try {
                        is = response.body().byteStream();
                        // OkHttp gives -1 when the length is unknown, which falls into the branch
                        // that accepts whatever arrived.
                        total = response.body().contentLength();
                        fileLen = 0;
                        os = new FileOutputStream(file);
                        while((len = is.read(buffer)) != -1) {
                            fileLen += len;
                            os.write(buffer, 0, len);
                            notifyProgress(fileLen, total, listener);
                        }
                        os.flush();

                        // With a known length, a short body fails. For example, if total is 10000
                        // and 9000 bytes were read, the file is deleted and the failure says the
                        // download did not finish.
                        if(total > 0) {
                            if(total == fileLen) {
                                notifySuccess(file, listener);
                            } else {
                                file.delete();
                                notifyFailure("下载失败", new Exception("下载未完成"), listener);
                            }
                        } else {
                            notifySuccess(file, listener);//文件大小无法获取
                        }
                    } catch (Exception e) {
                        // The file is deleted only if the output stream had been opened, since
                        // only then can it hold a partial body.
                        if(os != null) file.delete();
                        // This call's entry is missing only after cancel or a replacing download,
                        // and then the error is not reported.
                        if(removeTask(url, call)) {
                            LogUtils.error(TAG, "onResponse: ", e);
                            notifyFailure("下载失败", e, listener);
                        }
                    } finally {
                        // This call's entry is removed whether the body finished, failed or was cancelled.
                        removeTask(url, call);
                        // Errors from closing the streams are also logged and reported as a
                        // failure.
                        try {
                            if (is != null) is.close();
                            if (os != null) os.close();
                        } catch (Exception e) {
                            LogUtils.error(TAG, "onResponse: ", e);
                            notifyFailure("下载失败", e, listener);
                        }
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.error(TAG, "download: ", e);
            notifyFailure("download fail", e, listener);
        }
    }

    public void downloadToNamedFile(@NonNull String url, @NonNull String root, @NonNull String fileName, boolean cache, @Nullable DownloadListener listener) {
        download(url, CoreInitializer.storage.getFile(root + File.separator + fileName), cache, listener);
    }

    /**
     * The file name is the MD5 of the URL plus MimeTypeMap's extension, so ".../a.png" becomes
     * "<md5>.png". The path is root + separator + name, the same path that getCacheFileIn builds,
     * so isCachedIn(dir, url) checks this download's target.
     */
    public void downloadToDir(@NonNull final String url, @NonNull String dir, boolean cache, @Nullable final DownloadListener listener) {
        downloadToNamedFile(url, dir, Md5Utils.md5Utf8(url) + "." + MimeTypeMap.getFileExtensionFromUrl(url), cache, listener);
    }

    /**
     * Uses getCacheFile, so isCached(url) checks exactly the file this writes.
     */
    public void downloadToCache(@NonNull final String url, boolean cache, @Nullable final DownloadListener listener) {
        download(url, getCacheFile(url), cache, listener);
    }

    @NonNull
    public File getCacheFile(@NonNull String url) {
        // The file sits directly under the storage root, with no subdirectory.
        return CoreInitializer.storage.getFile(Md5Utils.md5Utf8(url) + "." + MimeTypeMap.getFileExtensionFromUrl(url));
    }

    @NonNull
    public File getCacheFileIn(@NonNull String root, @NonNull String url) {
        return CoreInitializer.storage.getFile(root + File.separator + Md5Utils.md5Utf8(url) + "." + MimeTypeMap.getFileExtensionFromUrl(url));
    }

    /**
     * Uses the same non-empty test as download's cache check, so true means download with cache
     * set would report success without a request.
     */
    public boolean isCached(@NonNull String url) {
        File file = getCacheFile(url);
        return file.exists() && file.length() > 0;
    }

    public boolean isCachedIn(@NonNull String root, @NonNull String url) {
        File file = getCacheFileIn(root, url);
        return file.exists() && file.length() > 0;
    }
}
