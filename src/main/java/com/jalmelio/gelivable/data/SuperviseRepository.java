/*
 * Retrofit service for entering supervisory stage data and loading the lookup lists used while
 * filling it in. The stage bodies are the same types that SuperviseMainRepository saves, but here
 * they are posted to separate stage1TypeInV2 and stage2TypeIn endpoints that reply with a String.
 */
package com.jalmelio.gelivable.data;

import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.data.model.CoolingInfo;
import com.jalmelio.gelivable.data.model.SuperviseStage1Body;
import com.jalmelio.gelivable.data.model.SuperviseStage2Body;
import com.jalmelio.gelivable.data.model.XiaoLeiInfo;

import java.util.List;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Body;
import retrofit2.http.Query;

public interface SuperviseRepository {

    @POST("app-api/biz/supervisory-ticket/stage1TypeInV2")
    Call<BaseEntity<String>> superviseStage1Submit(@Body SuperviseStage1Body body);

    @POST("app-api/biz/supervisory-ticket/stage2TypeIn")
    Call<BaseEntity<String>> superviseStage2Submit(@Body SuperviseStage2Body body);

    @GET("app-api/biz/supervisory-price-config/getSecondCategoryList")
    Call<BaseEntity<List<XiaoLeiInfo.SuperviseSecondCategory>>> getSecondCategoryList();

    /**
     * Filters the cooling capacity list by the secondCategoryCode query parameter.
     */
    @GET("app-api/biz/supervisory-price-config/getCoolingCapacityList")
    Call<BaseEntity<List<CoolingInfo>>> getCoolingCapacityList(@Query("secondCategoryCode")String secondCategoryCode);

    /**
     * The Java parameter is named factoryCode but goes out under the query name "pgguid".
     */
    @GET("app-api/biz/supervisory-ticket/getUnit")
    Call<BaseEntity<List<SuperviseStage1Body.UnitBean>>> getUnits(@Query("pgguid")String factoryCode);
}
