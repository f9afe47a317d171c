/*
 * Glide fetcher that turns a StringHolder value into an image stream in two blocking steps. First,
 * UploadApi.getMaterial looks up the object's path and filename. Then AliOssManager downloads the
 * object, and its content stream goes to Glide. The stream is kept in a field so that cleanup,
 * which Glide calls after decoding and this class calls on failure, can close it.
 */
package com.jalmelio.gelivable.base.images;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.upload.AliObjectInfo;
import com.jalmelio.gelivable.base.upload.AliOssManager;
import com.jalmelio.gelivable.base.upload.StringHolder;
import com.jalmelio.gelivable.base.upload.UploadApi;
import com.jalmelio.gelivable.base.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Response;

import com.bumptech.glide.load.data.DataFetcher;
import unnamed.RepositoryProvider;

public class UploadStreamFetcher implements DataFetcher<InputStream> {
    private StringHolder model;
    private InputStream   stream;

    public UploadStreamFetcher(StringHolder holder) {
        this.model = holder;
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch(IOException ignore) {

            }
        }
    }

    /**
     * There is nothing to abort: both steps block inside loadData, so a cancelled load runs to
     * completion.
     */
    @Override
    public void cancel() {
        // cannot cancel current load
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(@NonNull Priority priority,
                         @NonNull DataCallback<? super InputStream> callback) {
        try {
            UploadApi api = RepositoryProvider.get(UploadApi.class);
            Call<BaseEntity<AliObjectInfo>> call = api.getMaterial(model.value);
            // execute blocks the calling thread; Glide calls loadData on its own worker threads.
            Response<BaseEntity<AliObjectInfo>> response = call.execute();
            BaseEntity<AliObjectInfo> result = response.body();
            // A non-2xx response has no body, so it also ends here, with the model value in the
            // message.
            if (result == null) {
                callback.onLoadFailed(new Exception(String.format("获取图片信息失败[%s]", model.value)));
                return;
            }
            // Envelope code 0 means success, as in EntityCallback; any other code fails with its
            // code and msg.
            if (result.code != 0) {
                callback.onLoadFailed(new Exception(String.format("获取图片信息失败[%s,%s]", result.code, result.msg)));
                return;
            }
            AliOssManager manager = AliOssManager.getInstance();
            stream = manager.downloadObject(result.data.path, result.data.filename)
                            .getObjectContent();
            callback.onDataReady(stream);
        } catch(Exception e) {
            LogUtils.error(e);
            callback.onLoadFailed(e);
            // 失败，关闭InputStream流
            cleanup();
        }
    }

}
