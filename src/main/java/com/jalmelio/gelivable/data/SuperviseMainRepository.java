/*
 * Retrofit service for one supervisory ticket's lifecycle: fetching its detail, assigning a
 * website, saving each stage's data, submitting, cancelling, and reading completion details. Each
 * ticket call identifies the ticket by supervisoryTicketId, sent as a query parameter on GETs and
 * as a form field on the form-encoded POSTs. Stage saves and website assignment instead post whole
 * body objects through the Retrofit converter.
 */
package com.jalmelio.gelivable.data;

import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.data.model.AssignWebsiteBody;
import com.jalmelio.gelivable.data.model.CompleteInfo;
import com.jalmelio.gelivable.data.model.ListPageInfo;
import com.jalmelio.gelivable.data.model.SuperviseStage1Body;
import com.jalmelio.gelivable.data.model.SuperviseStage2Body;
import com.jalmelio.gelivable.data.model.WebsiteInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Field;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SuperviseMainRepository {

    /**
     * The detail comes back as a raw JsonObject, so the caller picks fields out itself instead of
     * getting a typed model.
     */
    @GET("app-api/biz/supervisory-ticket/getAz")
    Call<BaseEntity<JsonObject>> getDetail(@Query("supervisoryTicketId") String orderId);

    /**
     * Form-encoded, so the ticket id travels as a supervisoryTicketId form field; the response is
     * kept as an untyped JsonElement.
     */
    @FormUrlEncoded
    @POST("app-api/biz/supervisory-ticket/cancel")
    Call<BaseEntity<JsonElement>> cancel(@Field("supervisoryTicketId")String orderId);

    @FormUrlEncoded
    @POST("app-api/biz/supervisory-ticket/collateSubmit")
    Call<BaseEntity<JsonElement>> collateSubmit(@Field("supervisoryTicketId")String orderId);

    /**
     * pageSize=50 and status=1 are fixed in the path, so each call returns at most 50 websites;
     * Retrofit omits a null websiteName or websiteCode, while the int pageNo is always sent, e.g.
     * pageNo 3 asks for the third block of 50.
     */
    @GET("app-api/biz/supervisory-website/page?pageSize=50&status=1")
    Call<BaseEntity<ListPageInfo<WebsiteInfo.SuperviseItem>>> getWebsites(@Query("websiteName")String websiteName,
                                                                          @Query("websiteCode")String websiteCode,
                                                                          @Query("pageNo") int pageNo);

    /**
     * Posts the same SuperviseStage1Body type that SuperviseRepository submits to its own
     * stage-one endpoint.
     */
    @POST("app-api/biz/supervisory-ticket/stage1CollateSave")
    Call<BaseEntity<JsonElement>> stage1CollateSave(@Body SuperviseStage1Body body);

    @POST("app-api/biz/supervisory-ticket/stage2CollateSave")
    Call<BaseEntity<JsonElement>> stage2CollateSave(@Body SuperviseStage2Body body);


    @POST("app-api/biz/supervisory-ticket/assignWebsite")
    Call<BaseEntity<JsonElement>> assignWebsite(@Body AssignWebsiteBody body);

    @GET("app-api/biz/supervisory-ticket/getCompleteDetail")
    Call<BaseEntity<CompleteInfo>> getCompleteDetailList(@Query("supervisoryTicketId") String supervisoryTicketId);

    /**
     * The only ticket call here whose result is typed as Integer rather than JSON or a model.
     */
    @FormUrlEncoded
    @POST("app-api/biz/supervisory-ticket/createStage2")
    Call<BaseEntity<Integer>> createStage2(@Field("supervisoryTicketId")String ticketId);
}
