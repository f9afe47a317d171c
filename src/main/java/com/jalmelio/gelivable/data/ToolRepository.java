/*
 * Retrofit service for shared helpers: the latest app version, four address lookups, product
 * category, warranty and dictionary data, machine password lookups, a server-side page cache keyed
 * by string, and accessory searches. Every call returns an unexecuted Call with its payload
 * wrapped in BaseEntity. The four address calls each post the same Address.Body type, differing
 * only in the table they search, and the three cache calls share one key so a value written by
 * updateCache can be read back by getCache or removed by deleteCache.
 */
package com.jalmelio.gelivable.data;

import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.data.model.AccessoryInfo;
import com.jalmelio.gelivable.data.model.AccessoryItemDetail;
import com.jalmelio.gelivable.data.model.AccessoryQueryResult;
import com.jalmelio.gelivable.data.model.Address;
import com.jalmelio.gelivable.data.model.AppVersion;
import com.jalmelio.gelivable.data.model.DictInfo;
import com.jalmelio.gelivable.data.model.GetWarrantyBody;
import com.jalmelio.gelivable.data.model.ListInfo;
import com.jalmelio.gelivable.data.model.PowerOnRecordInfo;
import com.jalmelio.gelivable.data.model.PowerOnRecordParam;
import com.jalmelio.gelivable.data.model.ThirtyBitCodeParam;
import com.jalmelio.gelivable.data.model.ThirtyBitCodeResult;
import com.jalmelio.gelivable.data.model.WarrantyInfo;
import com.jalmelio.gelivable.data.model.XiaoLeiBody;
import com.jalmelio.gelivable.data.model.XiaoLeiInfo;
import com.google.gson.JsonElement;

import java.util.List;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ToolRepository {

    @GET("app-api/app-update/last-version")
    Call<BaseEntity<AppVersion>> checkUpdate();

    @POST("app-api/greedic/greeshmasterdata/tblProvince/search")
    Call<BaseEntity<ListInfo<Address.Province>>> getProvince(@Body Address.Body body);

    @POST("app-api/greedic/greeshmasterdata/tblCity/search")
    Call<BaseEntity<ListInfo<Address.City>>> getCity(@Body Address.Body body);

    /**
     * Returns Address.Area items, though the endpoint searches the county table.
     */
    @POST("app-api/greedic/greeshmasterdata/tblCounty/search")
    Call<BaseEntity<ListInfo<Address.Area>>> getArea(@Body Address.Body body);

    @POST("app-api/greedic/greeshmasterdata/tblCityJdxz/search")
    Call<BaseEntity<ListInfo<Address.Street>>> getStreet(@Body Address.Body body);

    @POST("app-api/greedic/greeshmasterdata/tblSplbXiaolei/search")
    Call<BaseEntity<XiaoLeiInfo>> requestXiaoLei(@Body XiaoLeiBody body);

    @POST("app-api/greeshmobile/yipai/anzhung/product/getWarranty")
    Call<BaseEntity<WarrantyInfo>> getWarranty(@Body GetWarrantyBody body);

    /**
     * The dictionary entries to return are chosen by the type query string.
     */
    @GET("app-api/app/system/dict-data/getByType")
    Call<BaseEntity<List<DictInfo>>> requestDictByType(@Query("type") String type);

    @POST("app-api/greeshmobile/yipai/anzhung/product/getmachinepasswordrecord")
    Call<BaseEntity<PowerOnRecordInfo>> powerOnRecords(@Body PowerOnRecordParam paramMap);

    @POST("app-api/greeshmobile/yipai/anzhung/product/getMachinePwdByThirtyCode")
    Call<BaseEntity<ThirtyBitCodeResult>> thirtyBitCode(@Body ThirtyBitCodeParam paramMap);

    /**
     * The cached value returns as a raw JsonElement, leaving its shape to the caller.
     */
    @GET("app-api/app/biz/pageCache/get")
    Call<BaseEntity<JsonElement>> getCache(@Query("key") String key);

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "app-api/app/biz/pageCache/delete", hasBody = true)
    Call<BaseEntity<Boolean>> deleteCache(@Field("key") String key);

    /**
     * The body is taken as a String form field, so callers serialize the value themselves before
     * storing it under key.
     */
    @FormUrlEncoded
    @POST("app-api/app/biz/pageCache/update")
    Call<BaseEntity<Integer>> updateCache(@Field("key") String key, @Field("body") String body);

    /**
     * Looks accessories up by barcode, whereas accessoryQuery below searches by fitting code and
     * name; Retrofit drops either of those if it is null.
     */
    @GET("app-api/greeshmobile/yunpaigong/accessories/getmaterialbybarcode")
    Call<BaseEntity<AccessoryInfo>> accessoryListQuery(@Query("barcode") String barcode);
    @GET("app-api/greeshmobile/yipai/anzhung/product/searchFitting")
    Call<BaseEntity<AccessoryQueryResult>> accessoryQuery(@Query("fittingCode") String fittingCode, @Query("fittingName") String fittingName);
    /**
     * Fetches one accessory's detail by its materialCode query parameter.
     */
    @GET("app-api/greeshmobile/yunpaigong/accessories/getaccessoriesdetail")
    Call<BaseEntity<AccessoryItemDetail>> accessoryDetailQuery(@Query("materialCode") String materialCode);

}
