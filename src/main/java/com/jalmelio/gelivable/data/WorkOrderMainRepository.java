/*
 * Declares the HTTP endpoints behind install and repair work-order screens: lookup lists, order
 * lists and details, dispatch, feedback, appointment, close and activate actions, and home-page
 * counters. Retrofit turns each annotated method into a request, and nothing is sent until the
 * caller executes or enqueues the returned Call. Every method's response is parsed into BaseEntity
 * around an endpoint-specific payload. JsonElement or JsonObject is used where the caller reads
 * the payload loosely. Paths have no leading slash, so they resolve against the base URL of the
 * Retrofit instance that creates this interface.
 */
package com.jalmelio.gelivable.data;

import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.data.model.AreaCode;
import com.jalmelio.gelivable.data.model.AssignStateInfo;
import com.jalmelio.gelivable.data.model.AssignSupervisorBody;
import com.jalmelio.gelivable.data.model.ChannelBody;
import com.jalmelio.gelivable.data.model.ChannelInfo;
import com.jalmelio.gelivable.data.model.CreateWorkOrder;
import com.jalmelio.gelivable.data.model.Criteria;
import com.jalmelio.gelivable.data.model.CriteriaPageBody;
import com.jalmelio.gelivable.data.model.DemandSecondTypeBody;
import com.jalmelio.gelivable.data.model.DemandTypeInfo;
import com.jalmelio.gelivable.data.model.EngineerInfo;
import com.jalmelio.gelivable.data.model.FaultInfo;
import com.jalmelio.gelivable.data.model.ListInfo;
import com.jalmelio.gelivable.data.model.ListPageInfo;
import com.jalmelio.gelivable.data.model.PageBody;
import com.jalmelio.gelivable.data.model.PhoneBody;
import com.jalmelio.gelivable.data.model.ProductModel;
import com.jalmelio.gelivable.data.model.SaleCompany;
import com.jalmelio.gelivable.data.model.SaleCompanyInfo;
import com.jalmelio.gelivable.data.model.SaleTypeInfo;
import com.jalmelio.gelivable.data.model.Series;
import com.jalmelio.gelivable.data.model.SourceInfo;
import com.jalmelio.gelivable.data.model.SuperviseOrderResult;
import com.jalmelio.gelivable.data.model.UserPropInfo;
import com.jalmelio.gelivable.data.model.VipInfo;
import com.jalmelio.gelivable.data.model.VipInfo2;
import com.jalmelio.gelivable.data.model.VipResult;
import com.jalmelio.gelivable.data.model.WebsiteInfo;
import com.jalmelio.gelivable.data.model.WorkOrder;
import com.jalmelio.gelivable.data.model.WorkOrderMainBody;
import com.jalmelio.gelivable.data.model.WorkOrderMainInstallInfo;
import com.jalmelio.gelivable.data.model.WorkOrderMainRepairInfo;
import com.jalmelio.gelivable.data.model.XiaoLeiBody;
import com.jalmelio.gelivable.data.model.XiaoLeiInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
 * Obtained through Retrofit.create. The interface keeps no state, so one instance can be shared.
 * Each returned Call can be executed only once; clone it to retry. Overloaded names such as
 * getVipLevel and addChildMessage are told apart by parameter type, and each overload has its own
 * annotation.
 */
public interface WorkOrderMainRepository {

    /**
     * Returns a paged ListPageInfo. This is unlike getSaleCompany further down, which posts a
     * PageBody to another controller and gets a plain list, so the two results are unwrapped
     * differently.
     */
    @POST("app-api/greedic/greeshservice/tbltmalljddianpu/search")
    Call<BaseEntity<ListPageInfo<SaleCompany.Item>>> getSaleCompanies(
            @Body CriteriaPageBody body);

    //获取故障信息
    @POST("app-api/greedic/greeshservice/tblAssignGzdm/search")
    Call<BaseEntity<List<FaultInfo.Item>>> getFaults(@Body CriteriaPageBody body);

    //获取信息来源
    @POST("app-api/greedic/greeshservice/tblAssignXxly/search")
    Call<BaseEntity<List<SourceInfo>>> getInfoSource(@Body PageBody body);

    //获取信息渠道
    @POST("app-api/greedic/greeshservice/tblAssignXxqd/search")
    Call<BaseEntity<List<ChannelInfo>>> getChannel(@Body ChannelBody body);

    //获取会员等级
    @POST("app-api/AssignCenter/getVipLevel")
    Call<BaseEntity<VipResult>> getVipLevel(@Body PhoneBody body);

    /**
     * Overload of getVipLevel picked by a PageBody argument. It searches the VIP-rank table
     * instead of the phone-based AssignCenter lookup above, and wraps the rows in ListInfo.
     */
    @POST("app-api/greedic/greeshmasterdata/tblYhsxVipRank/search")
    Call<BaseEntity<ListInfo<VipInfo>>> getVipLevel(@Body PageBody body);

    /**
     * Uses the same URL and body type as the PageBody overload of getVipLevel. Only the row type
     * differs (VipInfo2), so the choice between them decides which fields the parsed rows expose.
     */
    @POST("app-api/greedic/greeshmasterdata/tblYhsxVipRank/search")
    Call<BaseEntity<ListInfo<VipInfo2>>> getVipLevel2(@Body PageBody body);


    //提交过程反馈 - 保外费处理
    @POST("app-api/AssignCenter/ProcessFeedback")
    Call<BaseEntity<JsonElement>> feedbackSubmit(@Body CreateWorkOrder.FeedbackBody body);

    //获取过滤维修方式 - 保外费处理
    @POST("app-api/AssignCenter/filterprocessfeedback")
    Call<BaseEntity<List<CreateWorkOrder.FeedbackTypeBean>>> feedbackType(@Body CreateWorkOrder.IdBody body);

    //保外费处理 关闭安装工单
    @POST("app-api/assignCenter/OrderCancel")
    Call<BaseEntity<JsonElement>> closeOrder(@Body CreateWorkOrder.CloseOrderBody body);

    //保外费处理 关闭安装工单
    @POST("app-api/AssignCenter/closeAssign")
    Call<BaseEntity<JsonElement>> closeOrder2(@Body CreateWorkOrder.CloseOrder2Body body);

    /**
     * Second-level demand types, filtered by a DemandSecondTypeBody. It yields the same
     * DemandTypeInfo rows as getDemandType, so both levels share one item type.
     */
    @POST("app-api/greedic/greeshservice/tblAssignxqxl/search")
    Call<BaseEntity<List<DemandTypeInfo>>> getDemandSecondType(
            @Body DemandSecondTypeBody body);

    /**
     * First-level demand types, fetched with a PageBody rather than a criteria or filter body.
     */
    @POST("app-api/greedic/greeshservice/tblAssignXxlb/search")
    Call<BaseEntity<List<DemandTypeInfo>>> getDemandType(@Body PageBody body);

    //激活工单
    @POST("app-api/AssignCenter/activateOrder")
    Call<BaseEntity<JsonElement>> activeOrder(@Body CreateWorkOrder.ActiveOrderBody body);

    /**
     * Shares the biz/supervisory-ticket prefix with getSuperviseOrderList instead of the
     * AssignCenter paths. The payload is read as a raw JsonElement, so callers rely on the
     * BaseEntity envelope rather than a typed result.
     */
    @POST("app-api/biz/supervisory-ticket/assignSupervisor")
    Call<BaseEntity<JsonElement>> assignSupervisor(@Body AssignSupervisorBody body);

    //内部派工(安装)
    @POST("app-api/AssignCenter/Insidepg")
    Call<BaseEntity<JsonElement>> insidepg(@Body CreateWorkOrder.InstallDetailAssignWorkerBody body);

    //修改安装工单
    @POST("app-api/AssignCenter/OrderModify")
    Call<BaseEntity<JsonElement>> installOrderModify(@Body Object body);

    //外部派工(安装)
    @POST("app-api/AssignCenter/outsidepg")
    Call<BaseEntity<JsonElement>> outsidepg(@Body CreateWorkOrder.InstallDetailAssignWebsiteBody body);

    //安装(派工明细)-重置采集次数
    @POST("app-api/dataacquisition/updateCollectionNumber")
    Call<BaseEntity<JsonElement>> resetCount(@Query("pgguid") String pgguid, @Body Object body);

    //安装(派工明细)-重新派工
    @POST("app-api/assignCenter/AzAssigngp")
    Call<BaseEntity<JsonElement>> reAssign(@Body CreateWorkOrder.InstallDetailReAssignBody body);

    //安装添加
    @POST("app-api/greeshmobile/yipai/AssignCenter/insertAzAssign")
    Call<BaseEntity<JsonObject>> insertAzAssign(@Body CreateWorkOrder.InstallBody body);

    //维修(派工明细)-选互派网点
    @POST("app-api/greeshservice/tblXinWangdian/search")
    Call<BaseEntity<ListInfo<CreateWorkOrder.XinWangdianInfo>>> newWangDian(@Body Criteria body);

    //维修(派工明细)-预约
    @POST("app-api/greeshservice/repair/processFeedback/appoint")
    Call<BaseEntity<JsonElement>> repairFeedbackAppoint(
            @Body CreateWorkOrder.RepairFeedbackAppointBody body);

    //维修(派工明细)-改约
    @POST("app-api/greeshservice/repair/processFeedback/changeappointment")
    Call<BaseEntity<JsonElement>> repairFeedbackChangeAppoint(
            @Body CreateWorkOrder.RepairFeedbackAppointBody body);

    /**
     * Posts to the waitAccessory check path. This is a different endpoint and body from waitParts
     * below, and the result is untyped, so only the envelope can be inspected.
     */
    @POST("app-api/greeshservice/waitAccessory/checkWaitAccessory")
    Call<BaseEntity<JsonElement>> repairFeedbackCheckWaitAccessory(
            @Body CreateWorkOrder.RepairFeedbackCheckWaitAccessoryBody body);

    //维修(派工明细)-正常反馈
    @POST("app-api/greeshservice/tblAssignWxExReassignment/course/feedback")
    Call<BaseEntity<JsonElement>> repairFeedbackNormal(@Body CreateWorkOrder.RepairFeedbackNormalBody body);

    //维修(派工明细)-反馈代码
    @POST("app-api/greeshservice/repairEnter/processFeedbck/feedbackCode")
    Call<BaseEntity<List<CreateWorkOrder.FeedbackTypeBean>>> feedbackCode(
            @Body CreateWorkOrder.RepairFeedbackCodeBody body);

    //申请改派
    @POST("app-api/greeshservice/tblAssignWxExReassignment/applyForChanging")
    Call<BaseEntity<JsonElement>> applyForChanging(
            @Body CreateWorkOrder.TbApplyForChangingBody body);

    //等缺消息
    @POST("app-api/greeshservice/WxAssignWay/waitParts")
    Call<BaseEntity<JsonElement>> waitParts(@Body CreateWorkOrder.WaWaitAccessoryBody body);

    //驳回维修
    @POST("app-api/greeshservice/WxAssignWay/reject")
    Call<BaseEntity<JsonElement>> repairOrderReject(@Body CreateWorkOrder.WxRejectBody body);

    //关闭维修
    @POST("app-api/greeshservice/WxAssignWay/finishClose")
    Call<BaseEntity<JsonElement>> finishClose(@Body CreateWorkOrder.RepairBody body);

    //已完成服务
    @POST("app-api/greeshservice/WxAssignWay/finishFeedback")
    Call<BaseEntity<JsonElement>> finishFeedback(@Body CreateWorkOrder.RepairFinishFeedbackBody body);

    //维修工单详情
    @POST("app-api/greeshservice/repairboard/repair/wxdetailInfo")
    Call<BaseEntity<WorkOrder.WxMainDetail>> wxDetail(@Body CreateWorkOrder.IdBody body);

    //维修待指派互派网点
    @POST("app-api/greeshservice/WxAssignWay/beforeAssignSearch")
    Call<BaseEntity<List<WorkOrder.RepairDetailBeforeAssignSearchBean>>> beforeAssignSearch(
            @Body WorkOrder.RepairDetailBeforeAssignSearchBody body);

    //维修待指派互派网点
    @POST("app-api/greeshservice/WxAssignWay/only/appointNetWork")
    Call<BaseEntity<JsonElement>> appointNetWork(
            @Body WorkOrder.RepairDetailAssignWebsiteBody body);

    //维修(派工明细)-更新消息
    @POST("app-api/greeshservice/updateMessage")
    Call<BaseEntity<String>> upDateMessage(
            @Body WorkOrder.RepairDetailUpDateMessageBody body);

    //维修(派工明细)-派工
    @POST("app-api/greeshmasterdata/WxAssignWay/dispatchSorts")
    Call<BaseEntity<JsonElement>> dispatchSorts(@Body CreateWorkOrder.RepairBody body);

    //维修(派工明细)-更新
    @POST("app-api/greeshservice/tblAssignWxEntering/update")
    Call<BaseEntity<JsonElement>> repairDetailUpdate(
            @Body WorkOrder.RepairDetailUpdateBody body);

    //获取保外费流程工单详情数据
    @GET("app-api/dto/tblAzAssignLcLsDto/{pgguid}")
    Call<BaseEntity<WorkOrder.AzMainDetail>> azDetail(@Path("pgguid") String pgguid);

    //获取保外费流程工单详情数据
    @GET("app-api/dto/tblAzAssignLcLsDto/{pgguid}")
    Call<BaseEntity<String>> getInstallWorkOrderDetail(@Path("pgguid") String pgguid);

    //维修(派工明细)-电话无人接听
    @POST("app-api/greeshservice/repairEnter/processFeedbck/unansweredWhenCall")
    Call<BaseEntity<JsonElement>> unansweredWhenCall(
            @Body CreateWorkOrder.PrUnansweredWhenCallBody body);

    //反馈明细
    @POST("app-api/greeshservice/tblAssignFkmx")
    Call<BaseEntity<JsonElement>> tblAssignFkmx(
            @Body WorkOrder.RepairDetailTblAssignFkmxBody body);

    //内部批量派工
    @POST("app-api/greeshservice/MobileAssignWay/innerBatchAssign")
    Call<BaseEntity<JsonElement>> innerBatchAssign(
            @Body WorkOrder.RepairDetailAssignWorkerBody body);

    //保外费流程
    @POST("app-api/CxBidsController/bidsSearch")
    Call<BaseEntity<WorkOrderMainInstallInfo>> getInstallWorkOrderList(
            @Body WorkOrderMainBody body);

    //保内费流程
    @POST("app-api/greeshservice/greetblassignchaxunResoure/new/search")
    Call<BaseEntity<WorkOrderMainRepairInfo>> getRepairWorkOrderList(
            @Body WorkOrderMainBody body);

    //安装(派工明细)
    @POST("app-api/tblAzAssignNodeSm/search")
    Call<BaseEntity<AssignStateInfo.Result<AssignStateInfo.Install>>> getInstallAssignState(
            @Body PageBody body);

    //维修(派工明细)
    @POST("app-api/tblAssignStat/search")
    Call<BaseEntity<AssignStateInfo.Result<AssignStateInfo.Repair>>> getRepairAssignState(
            @Body PageBody body);

    //获取系列
    @POST("app-api/greeshmasterdata/InstallCommonController/getXiLie")
    Call<BaseEntity<List<Series.Info>>> getSeries(@Body Series.Body body);

    //获取机型
    @POST("app-api/getjiXings")
    Call<BaseEntity<List<ProductModel.Item>>> getModels(@Body Map<String, Object> body);

    //获取销售类型
    @POST("app-api/greedic/greeshinstall/tblAzAssignXslx/search")
    Call<BaseEntity<List<SaleTypeInfo>>> getSaleType(@Body CriteriaPageBody body);

    //获取销售公司
    @POST("app-api/greeshmasterdata/InstallCommonController/getWangdianShToXs")
    Call<BaseEntity<List<SaleCompanyInfo>>> getSaleCompany(@Body PageBody body);

    /**
     * Install user attributes come back as a plain list. The repair counterpart getRepairUserProp
     * wraps the same UserPropInfo rows in ListInfo, so callers must unwrap the two differently.
     */
    @POST("app-api/greedic/greeshinstall/tblAzAssignYhsx/search")
    Call<BaseEntity<List<UserPropInfo>>> getInstallUserProp(@Body PageBody body);

    //获取工程师
    @POST("app-api/greeshmasterdata/InstallCommonController/queryYesOrNoWork")
    Call<BaseEntity<List<EngineerInfo.Item>>> getEngineers(@Body EngineerInfo.Body body);

    /**
     * Repair workers are searched with a Criteria body and come wrapped in ListInfo. By contrast,
     * getEngineers posts EngineerInfo.Body to the install controller and gets a plain list.
     */
    @POST("app-api/greeshmasterdata/tblWangdianWxg/search")
    Call<BaseEntity<ListInfo<WorkOrder.RepairWorkerInfo>>> getRepairWorker(@Body Criteria body);

    /**
     * Same element type as getInstallUserProp, but it uses the repair table path and the ListInfo
     * envelope.
     */
    @POST("app-api/greeshservice/tblAssignYhsxwx/search")
    Call<BaseEntity<ListInfo<UserPropInfo>>> getRepairUserProp(@Body PageBody body);

    /**
     * pageSize is fixed at 10 inside the URL. Retrofit appends every map entry and then pageNo as
     * further query parameters. Example: page 2 with map {status=1} gives
     * zhuPage?pageSize=10&status=1&pageNo=2. A map key named pageSize or pageNo adds a duplicate
     * parameter instead of replacing the existing one. A null map or a null value makes Retrofit
     * throw when the request is built.
     */
    @GET("app-api/biz/supervisory-ticket/zhuPage?pageSize=10")
    Call<BaseEntity<SuperviseOrderResult>> getSuperviseOrderList(
            @QueryMap Map<String, String> map, @Query("pageNo") int page);

    //安装明细（实际采集信息数据）
    @POST("app-api/dto/syktAzWgmxSjcjDto/search")
    Call<BaseEntity<List<WorkOrder.AzFinishMx>>> getInstallDetailCompleteList(
            @Body CriteriaPageBody body);

    //维修明细（竣用通数据）
    @POST("app-api/greedic/greeshservice/tblWxjsJykt/search")
    Call<BaseEntity<List<WorkOrder.WxFinishMx>>> getRepairDetailCompleteList(
            @Body CriteriaPageBody body);

    //安装统计数量
    @POST("app-api/app-homepage/az/{type}")
    Call<BaseEntity<Integer>> getInstallStaticCount(@Path(value = "type", encoded = true) String type);

    //安装对应未完成
    @POST("app-api/app-homepage/az/AzAssignMergeCount/azWaitComplete")
    Call<BaseEntity<Integer>> getInstallWaitCompleteCount();

    /**
     * Repair counterpart of getInstallStaticCount. Because the path parameter is marked encoded,
     * type is inserted as given. A value such as homeCountInfo/waitComplete keeps its slash and
     * reaches the same URL as getRepairWaitCompleteCount. Characters that need escaping must be
     * escaped by the caller, and Retrofit rejects "." or ".." segments.
     */
    @POST("app-api/app-homepage/wx/{type}")
    Call<BaseEntity<Integer>> getRepairStaticCount(@Path(value = "type", encoded = true) String type);

    @POST("app-api/app-homepage/wx/homeCountInfo/waitComplete")
    Call<BaseEntity<Integer>> getRepairWaitCompleteCount();

    //获取保修信息
    @POST("app-api/greeshmobile/yipai/anzhung/product/getWarrantyPC")
    Call<BaseEntity<CreateWorkOrder.WarrantyInfo>> getWarrantyPC(@Body CreateWorkOrder.BarCodeBody body);

    //保外费预结算
    @POST("app-api/greeshmobile/yipai/repairpay/querySettlementTotal")
    Call<BaseEntity<Integer>> querySettlementTotal(@Body CreateWorkOrder.BarCodeBody body);

    //短信回访
    @POST("app-api/greesendmsg/KafkaMessage/updateMessageHuifang")
    Call<BaseEntity<JsonElement>> sendSmsHuiFang(@Body CreateWorkOrder.SmsHuiFangBody body);

    /**
     * Overload of addChildMessage chosen by a WorkOrder.RepairDetailChildMessageBody argument. It
     * posts to the repair entering path, while the CreateWorkOrder.ChildMessageBody overload below
     * goes to AssignCenter. The argument's declared type therefore decides which endpoint is
     * called.
     */
    @POST("app-api/greeshservice/tblAssignWxEntering/addChildMessage")
    Call<BaseEntity<JsonElement>> addChildMessage(@Body WorkOrder.RepairDetailChildMessageBody body);

    //小类
    @POST("app-api/greedic/greeshmasterdata/tblSplbXiaolei/search")
    Call<BaseEntity<XiaoLeiInfo>> getSubCategory(@Body XiaoLeiBody body);

    //新增工单
    @POST("app-api/greeshmasterdata/wangdian/getSscj")
    Call<BaseEntity<String>> getSscj(@Body CreateWorkOrder.WebsiteBody body);

    //新增工单
    @POST("app-api/greeshmasterdata/wangdian/getXjwdno")
    Call<BaseEntity<ListPageInfo<WebsiteInfo.Item>>> getWebsites(@Body WebsiteInfo.Body body);

    //维修(派工明细)-内部竞标选择工人
    @POST("app-api/greeshservice/WxAssignWay/InnerAssignSorts")
    Call<BaseEntity<JsonElement>> innerAssignSorts(@Body CreateWorkOrder.RepairBody body);

    /**
     * AssignCenter variant of addChildMessage. Java resolves the overload at compile time from the
     * argument's declared type, so a variable typed as Object would not compile against either
     * overload.
     */
    @POST("app-api/AssignCenter/addChildMessage")
    Call<BaseEntity<JsonElement>> addChildMessage(@Body CreateWorkOrder.ChildMessageBody body);

    /**
     * Area lookup through the install common controller. Both the request and response types are
     * nested in AreaCode, and the payload is typed rather than raw JSON.
     */
    @POST("app-api/greeshmasterdata/InstallCommonController/queryAreaCodeAndArea")
    Call<BaseEntity<AreaCode.Result>> queryAreaCodeAndArea(@Body AreaCode.Body body);
}
