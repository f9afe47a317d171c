package com.jalmelio.gelivable.data;

import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.data.model.CheckBarcodeMessage;
import com.jalmelio.gelivable.data.model.CheckProduct;
import com.jalmelio.gelivable.data.model.CommonNullBody;
import com.jalmelio.gelivable.data.model.CreateReqVO;
import com.jalmelio.gelivable.data.model.InstallDetail;
import com.jalmelio.gelivable.data.model.InstallOrderBody;
import com.jalmelio.gelivable.data.model.InstallOrderFinishBody;
import com.jalmelio.gelivable.data.model.InstallOrderResult;
import com.jalmelio.gelivable.data.model.JyCheckBarcodeMessage;
import com.jalmelio.gelivable.data.model.JyCodeCheck;
import com.jalmelio.gelivable.data.model.JyDataInfo;
import com.jalmelio.gelivable.data.model.MessageCode;
import com.jalmelio.gelivable.data.model.OrderDetailBody;
import com.jalmelio.gelivable.data.model.QuerySignatureParam;
import com.jalmelio.gelivable.data.model.RepairDataAcquired;
import com.jalmelio.gelivable.data.model.RepairDataCommitBody;
import com.jalmelio.gelivable.data.model.RepairDetail;
import com.jalmelio.gelivable.data.model.RepairOrderCompleteBody;
import com.jalmelio.gelivable.data.model.RepairProgrammeBody;
import com.jalmelio.gelivable.data.model.RepairTrouble;
import com.jalmelio.gelivable.data.model.SetAppointParam;
import com.jalmelio.gelivable.data.model.SuperviseCancelBody;
import com.jalmelio.gelivable.data.model.SuperviseCloseBody;
import com.jalmelio.gelivable.data.model.SuperviseDetailSimple;
import com.jalmelio.gelivable.data.model.SuperviseOrderNumInfo;
import com.jalmelio.gelivable.data.model.SuperviseOrderResult;
import com.jalmelio.gelivable.data.model.SuperviseStage1Detail;
import com.jalmelio.gelivable.data.model.SuperviseStage2Detail;
import com.jalmelio.gelivable.data.model.SyCodeCheck;
import com.jalmelio.gelivable.data.model.SyDataInfo;
import com.jalmelio.gelivable.data.model.VerifiedMachineResult;
import com.jalmelio.gelivable.data.model.WorkOrderBody;
import com.jalmelio.gelivable.data.model.WorkOrderNum;
import com.jalmelio.gelivable.data.model.WorkOrderResult;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 工单数据仓库接口
 *
 * <p>统一管理工单相关的HTTP请求，包括：
 * <ul>
 *   <li>各类工单列表查询与数量统计（安装、维修等）</li>
 *   <li>工单详情获取</li>
 *   <li>工单数据采集与提交</li>
 *   <li>工单预约与完工</li>
 *   <li>条码校验与机器识别</li>
 *   <li>监管单管理</li>
 * </ul>
 *
 * @see BaseEntity 响应数据包装类
 * @see Call Retrofit异步请求对象
 */
public interface WorkOrderRepository
{
   /**
    * 获取所有工单摘要列表
    *
    * <p>获取所有类型的工单摘要数据，用于工单列表展示。
    *
    * <p>对应接口：//getAllItemBrief_v4
    *
    * @param body         请求体
    * @return               Retrofit {@link Call} Object
    *
    */
   @POST("app-api/greeshmobile/yipai/item/getAllItemBrief_v4")
   Call<BaseEntity<WorkOrderResult>> getAllWorkOrder(@Body WorkOrderBody body);


   /**
    * 获取工单数量统计
    *
    * <p>对应接口：//getallitemnum_v4
    *
    * @return Retrofit {@link Call} Object
    *
    */
   @POST("app-api/greeshmobile/yipai/item/getallitemnum_v4")
   Call<BaseEntity<WorkOrderNum>> getOrderNum();


   /**
    * 获取安装工单列表
    *
    * <p>获取安装工单的摘要列表。
    *
    * <p>对应接口：//anzhuang/getbriefitem_v3
    *
    * @param body         请求体
    * @return               Retrofit {@link Call} Object
    *
    */
   @POST("app-api/greeshmobile/yipai/anzhuang/getbriefitem_v3")
   Call<BaseEntity<InstallOrderResult>> getInstallOrder(@Body InstallOrderBody body);


   /**
    * 获取其他类型工单列表
    *
    * <p>获取指定类型的工单列表。
    *
    * <p>对应接口：//{type}/getbriefitem
    *
    * @param type         工单类型，如：
    *                              <ul>
    *                                <li>anzhuang: 安装工单</li>
    *                                <li>weixiu: 维修工单</li>
    *                              </ul>
    * @param body         请求体
    * @return               Retrofit {@link Call} Object
    *
    */
   @POST("app-api/greeshmobile/yipai/{type}/getbriefitem")
   Call<BaseEntity<InstallOrderResult>> getOtherOrder(@Path("type") String type,
      @Body InstallOrderBody body);

   /**
    * 获取工单数量统计
    *
    *
    * <p>对应接口：//{type}/getbriefitemnum
    *
    * @param type         工单类型，如：
    *                              <ul>
    *                                <li>anzhuang: 安装工单</li>
    *                                <li>weixiu: 维修工单</li>
    *                              </ul>
    * @return               Retrofit {@link Call} Object
    *
    */
   @POST("app-api/greeshmobile/yipai/{type}/getbriefitemnum")
   Call<BaseEntity<List<Integer>>> getOtherOrderNum(@Path("type") String type);

   /**
    * 获取安装工单详情
    *
    * <p>对应接口：//anzhuang/getinstallassigndetail
    *
    * @param body         请求体
    * @return               Retrofit {@link Call} Object
    *
    */
   @POST("app-api/greeshmobile/yipai/anzhuang/getinstallassigndetail")
   Call<BaseEntity<InstallDetail>> getInstallOrderDetail(@Body OrderDetailBody body);

   /**
    * 提交安装单数据
    *
    * <p>对应接口：//anzhuang/dataacquisition/domestic
    *
    * @param body       数据采集对象
    * @return             Retrofit {@link Call} Object
    *
    */
   @POST("app-api/greeshmobile/yipai/anzhuang/dataacquisition/domestic")
   Call<BaseEntity<Void>> installOrderDataCommitJy(@Body JyDataInfo body);

   /**
    * 提交安装单商务币数据
    *
    * <p>对应接口：//anzhuang/dataacquisition/commercial
    *
    * @param body       数据采集对象
    * @return             Retrofit {@link Call} Object
    *
    */
   @POST("app-api/greeshmobile/yipai/anzhuang/dataacquisition/commercial")
   Call<BaseEntity<Void>> installOrderDataCommitSy(@Body SyDataInfo body);
   /**
    * 安装完工提交
    *
    * <p>对应接口：//anzhuang/complete/domestic
    *
    * @param body       完工数据对象
    * @return             Retrofit {@link Call} Object
    *
    */
   @POST("app-api/greeshmobile/yipai/anzhuang/complete/domestic")
   Call<BaseEntity<String>> installJyOrderDataFinish(@Body InstallOrderFinishBody body);

   /**
    * 安装完工提交  商务币业务
    *
    * <p>对应接口：//anzhuang/complete/commercial
    *
    * @param body       完工数据对象
    * @return             Retrofit {@link Call} Object
    *
    */
   @POST("app-api/greeshmobile/yipai/anzhuang/complete/commercial")
   Call<BaseEntity<String>> installSyOrderDataFinish(@Body InstallOrderFinishBody body);

   /**
    * 维修完工提交
    *
    * <p>对应接口：//weixiu/complete
    *
    * @param body       完工数据对象
    * @return             Retrofit {@link Call} Object
    *
    */
   @POST("app-api/greeshmobile/yipai/weixiu/complete")
   Call<BaseEntity<String>> repairJyDataComplete(@Body RepairOrderCompleteBody body);

   /**
    * 设置安装预约
    *
    * <p>设置安装工单的预约时间。
    *
    * <p>对应接口：//anzhuang/setappointment
    *
    * @param body           预约请求对象
    * @return                 Retrofit {@link Call} Object
    *
    */
   @POST("app-api/greeshmobile/yipai/anzhuang/setappointment")
   Call<BaseEntity<String>> setInstallAppoint(@Body SetAppointParam body);


   /**
    * 设置维修预约
    *
    * <p>对应接口：//weixiu/setappointment
    *
    * <p>设置维修工单的预约时间。
    *
    * @param body       预约请求对象
    * @return             Retrofit {@link Call} Object
    *
    */
   @POST("app-api/greeshmobile/yipai/weixiu/setappointment")
   Call<BaseEntity<String>> setRepartAppoint(@Body SetAppointParam body);


   /**
    * 获取回访单列表
    *
    * @return               Retrofit Call Object
    *
    */
   @GET("app-api/greeshrecycleassign/getbrieforder")
   Call<BaseEntity<InstallOrderResult>> getCallBackOrder(@Query(value = "node")int node,
      @Query(value = "page")int page);

   /**
    * 获取回访单数量统计
    */
   @GET("app-api/greeshrecycleassign/getbriefordernum")
   Call<BaseEntity<List<Integer>>> getCallBackOrderNum();


   /**
    * 商务币扫描条码  api
    *
    */
   @POST("app-api/greeshmobile/yipai/anzhuang/dataacquisition/checkbarcodesy_v2")
   Call<BaseEntity<CheckBarcodeMessage>> checkbarcodesy(@Body SyCodeCheck codeCheck);

   /**
    * 国补机扫描条码  api
    *
    */
   @POST("app-api/greeshmobile/yipai/anzhuang/dataacquisition/checkbarcode_v2")
   Call<BaseEntity<JyCheckBarcodeMessage>> checkbarcodejy(@Body JyCodeCheck codeCheck);

   /**
    * 机器型号识别  api
    *
    */
   @POST("app-api/greeshmobile/yipai/anzhuang/dataacquisition/verifiedMachine")
   Call<BaseEntity<VerifiedMachineResult>> verifiedMachine(@Body CommonNullBody commonNullBody);


   /**
    * 机器型号校验  器条码检验
    *
    */
   @POST("app-api/greeshmobile/yipai/weixiu/dataacquisition/checkProduct")
   Call<BaseEntity<Void>> checkProduct(@Body CheckProduct commonNullBody);


   /**
    * 商务机信息获取 获取参数信息
    *
    */
   @POST("app-api/greeshmobile/yipai/anzhuang/dataacquisition/commercialPW")
   Call<BaseEntity<SyCodeCheck>> commercialPW(@Body SyCodeCheck innerBarcode);


   /**
    *  获取机器验证码
    */
   @POST("app-api/greeshmobile/yipai/anzhuang/dataacquisition/sendVerificationCode")
   Call<BaseEntity<VerifiedMachineResult>> sendVerificationCode(@Body CommonNullBody commonNullBody);

   /**
    *  获取机器校验
    */
   @POST("app-api/greeshmobile/yipai/anzhuang/dataacquisition/validityMessageCode")
   Call<BaseEntity<VerifiedMachineResult>> validityMessageCode(@Body MessageCode commonNullBody);


   /**
    *  获取质保信息
    */
   @POST("app-api/gree-app/pg-wx-extend/create")
   Call<BaseEntity<Integer>> repairOrderDataCommit(@Body CreateReqVO commonNullBody);


   /**
    * 所有故障分类
    */
   @POST("app-api/greeshmobile/yipai/weixiu/programme/getalltrouble")
   Call<BaseEntity<List<RepairTrouble>>> getRepairAllTrouble(@Body CommonNullBody commonNullBody);


   /**
    * 维修故障查询
    */
   @POST("app-api/greeshmobile/yipai/weixiu/programme/getrepairprogramme")
   Call<BaseEntity<List<RepairTrouble>>> getRepairProgramme(@Body RepairProgrammeBody commonNullBody);


   /**
    * 获取维修工单列表
    */
   @POST("app-api/greeshmobile/yipai/weixiu/getbriefitem_v3")
   Call<BaseEntity<InstallOrderResult>> getRepairOrder(@Body InstallOrderBody commonNullBody);

   /**
    * 获取维修工单详情
    */
   @POST("app-api/greeshmobile/yipai/weixiu/getrepairassigndetail_v2")
   Call<BaseEntity<RepairDetail>> getRepairOrderDetail(@Body OrderDetailBody commonNullBody);

   /**
    * 维修提交
    */
   @POST("app-api/greeshmobile/yipai/weixiu/dataacquisition/_v2")
   Call<BaseEntity<RepairDataAcquired>> repairJyDataCommit(@Body RepairDataCommitBody commonNullBody);


   /**
    * 查询签名图片
    */
   @POST("app-api/greeshmobile/yipai/weixiu/dataacquisition/querySignatureDrawing")
   Call<BaseEntity<QuerySignatureParam>> querySignatureDrawing(@Body QuerySignatureParam querySignatureParam);


   /**
    *     质检单列表
    */
   @GET("app-api/biz/supervisory-ticket/ziPage?pageSize=10")
   Call<BaseEntity<SuperviseOrderResult>> getSuperviseOrderList(@QueryMap Map<String,String> queryMap, @Query(value = "pageNo") int page);


   /**
    *     查询质检各状态数量
    */
   @GET("app-api/biz/supervisory-ticket/statistics")
   Call<BaseEntity<SuperviseOrderNumInfo>> getSuperviseOrderNum();

   /**
    * 获取详情
    */
   @GET("app-api/biz/supervisory-ticket/getTicketDetailSimple")
   Call<BaseEntity<SuperviseDetailSimple>> getTicketDetailSimple(@Query("supervisoryTicketId") String the);


   /**
    *  阶段1 获取详情
    */
   @GET("app-api/biz/supervisory-ticket/getStage1")
   Call<BaseEntity<SuperviseStage1Detail>> getSuperviseState1Detail(@Query("supervisoryTicketId") String the);

   /**
    *  阶段2 获取详情
    */
   @GET("app-api/biz/supervisory-ticket/getStage2")
   Call<BaseEntity<SuperviseStage2Detail>> getSuperviseState2Detail(@Query("supervisoryTicketId") String the);



   /**
    * 阶段1  关闭或者重置（遇到问题才用重置）
    */
   @POST("app-api/biz/supervisory-ticket/close")
   Call<BaseEntity<Integer>> superviseOrderCloseReset(@Body SuperviseCloseBody body);

   /**
    *  阶段1 取消录入
    *
    */
   @POST("app-api/biz/supervisory-ticket/stage1TypeInCancel")
   Call<BaseEntity<Integer>> stage1TypeInCancel(@Body SuperviseCancelBody body);


   /**
    *  阶段2取消录入
    *
    */
   @POST("app-api/biz/supervisory-ticket/stage2TypeInCancel")
   Call<BaseEntity<Integer>> stage2TypeInCancel(@Body SuperviseCancelBody body);
}
