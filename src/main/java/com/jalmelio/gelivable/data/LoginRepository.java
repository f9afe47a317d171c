/*
 * Retrofit service for login and session calls; every method returns an unexecuted Call whose
 * response is wrapped in BaseEntity, and nothing is sent until the caller executes or enqueues it.
 * Paths have no leading slash, so Retrofit resolves them relative to the base URL's path. Signed
 * calls take their signature and timestamp as x-sign and x-date headers supplied by the caller.
 */
package com.jalmelio.gelivable.data;

import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.data.model.LoginBody;
import com.jalmelio.gelivable.data.model.LoginResult;
import com.jalmelio.gelivable.data.model.PushMeta;
import com.jalmelio.gelivable.data.model.SmsCodeInfo;
import com.jalmelio.gelivable.data.model.WorkerInfo;
import com.jalmelio.gelivable.data.model.WorkerMainInfo;
import com.google.gson.JsonElement;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Field;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginRepository {

    @FormUrlEncoded
    @POST("app-api/app/auth/refresh-token")
    Call<BaseEntity<LoginResult>> refreshToken(@Field("refreshToken") String refreshToken);

    @POST("app-api/greeshmobile/yipai/user")
    Call<BaseEntity<WorkerInfo>> getUserInfo();

    @POST("app-api/greeshmasterdata/getgreeuser/currentUser")
    Call<BaseEntity<WorkerMainInfo>> getUserInfoMain();

    /**
     * The caller must compute the x-sign and x-date header values; this method only attaches them
     * next to the JSON-converted LoginBody.
     */
    @POST("app-api/app/auth/login")
    Call<BaseEntity<LoginResult>> login(@Header("x-sign") String sign, @Header("x-date") String dateTime, @Body LoginBody body);

    @POST("app-api/app/auth/logout")
    Call<BaseEntity<Boolean>> logout();

    @POST("app-api/app/push/register")
    Call<BaseEntity<Boolean>> pushRegister(@Body PushMeta pushMeta);

    /**
     * Uses the same x-sign and x-date headers as login, but sends the code and sessionId as URL
     * query parameters on a GET.
     */
    @GET("app-api/flycloud/user/sms-two-factor/token")
    Call<BaseEntity<JsonElement>> authLogin(@Header("x-sign") String sign, @Header("x-date") String dateTime, @Query("code") String code
            , @Query("sessionId") String sessionId);
    @GET("app-api/flycloud/user/wxg/getCode")
    Call<BaseEntity<SmsCodeInfo>> getCode(@Query("usid") String usid);

    @POST("app-api/greetoken")
    Call<BaseEntity<String>> getGreeToken();

}
