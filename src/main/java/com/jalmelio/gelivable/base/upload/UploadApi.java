package com.jalmelio.gelivable.base.upload;

import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import unnamed.BodyParam;
import unnamed.FormPart;
import unnamed.FormPartMap;
import unnamed.GetPath;
import unnamed.MultipartForm;
import unnamed.PostPath;
import unnamed.QueryValue;

/**
 * Paths are relative to the client's base URL. uploadMultipart posts to "/" of whichever host
 * createForHost was given.
 */
public interface UploadApi {

    @PostPath("app-api/oss/material/create")
    Call<BaseEntity<String>> createMaterial(@BodyParam AliObjectInfo info);

    @PostPath("app-api/greeimg/v2/attachment/saveFileInfo")
    Call<BaseEntity<GreeSaveFileResult>> saveFileInfo(@BodyParam GreeSaveFile file);

    @GetPath("app-api/oss/material/get")
    Call<BaseEntity<AliObjectInfo>> getMaterial(@QueryValue("id") String id);

    @MultipartForm
    @PostPath("/")
    Call<Void> uploadMultipart(@FormPartMap Map<String, RequestBody> parts, @FormPart MultipartBody.Part filePart);

    @GetPath("app-api/greeimg/v2/attachment/getSign")
    Call<BaseEntity<GreeSignInfo>> getSign();

    /**
     * getToken is used two ways: queued during init, and executed synchronously by the OSS
     * credential provider.
     */
    @GetPath("app-api/oss/aliyun/getToken")
    Call<BaseEntity<AliTokenInfo>> getToken();
}
