/*
 * Retrofit endpoints for uploads. getToken feeds AliOssManager; getSign, uploadMultipart and
 * saveFileInfo form GreeUploader's chain; createMaterial and getMaterial store and fetch
 * AliObjectInfo records.
 */
package com.jalmelio.gelivable.base.upload;

import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UploadApi {

    @POST("app-api/oss/material/create")
    Call<BaseEntity<String>> createMaterial(@Body AliObjectInfo info);

    @POST("app-api/greeimg/v2/attachment/saveFileInfo")
    Call<BaseEntity<GreeSaveFileResult>> saveFileInfo(@Body GreeSaveFile file);

    @GET("app-api/oss/material/get")
    Call<BaseEntity<AliObjectInfo>> getMaterial(@Query("id") String id);

    /**
     * The absolute path "/" posts to the root of the base URL the service was created with, which
     * GreeUploader sets to the sign reply's host.
     */
    @Multipart
    @POST("/")
    Call<Void> uploadMultipart(@PartMap Map<String, RequestBody> parts, @Part MultipartBody.Part filePart);

    @GET("app-api/greeimg/v2/attachment/getSign")
    Call<BaseEntity<GreeSignInfo>> getSign();

    /**
     * Called asynchronously by fetchToken and synchronously by the credential provider.
     */
    @GET("app-api/oss/aliyun/getToken")
    Call<BaseEntity<AliTokenInfo>> getToken();
}
