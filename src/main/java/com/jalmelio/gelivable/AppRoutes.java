/*
 * Supplies ARouter's routing tables as plain code. The root maps each path group name to the class
 * that fills that group, and each group class fills path-to-RouteMeta entries. Providers maps a
 * service interface name to the RouteMeta of its implementation. ARouter reads the root and
 * provider tables once they are registered and it initialises, but it instantiates a group class
 * only when a path in that group is first requested. Each path key, the path argument of its
 * RouteMeta, the group argument and the root key must all agree, or lookups miss.
 */
package com.jalmelio.gelivable;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The app's ARouter tables, written out from the @Route annotations of its pages and services in
 * the shape ARouter's compiler gives them (that compiler, 1.5.2, knows no AndroidX fragment and
 * stops at DataCollectedFragment). "fragment/data/collected" has no leading slash, which ARouter
 * cannot route, so it has no entry. RouteTables registers these tables at start.
 */
public class AppRoutes implements IRouteRoot {

    /**
     * ARouter passes its group index here. By default ARouter takes a path's group from its first
     * segment ("/page/login" gives "page") and looks that name up in this map, so each key must
     * equal that segment.
     */
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        // Only the class is stored, so GroupPage.loadInto runs only when the first "/page/..."
        // path is navigated.
        routes.put("page", GroupPage.class);
        routes.put("service", GroupService.class);
    }

    /**
     * Holds 37 entries, all of type ACTIVITY in group "page"; a new page needs one more line here
     * with the same path in both places.
     */
    public static class GroupPage implements IRouteGroup {

        /**
         * Keys are distinct; putting an existing key again would replace the earlier RouteMeta
         * without any error.
         */
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            // Arguments in order are route type, target class, path, group, parameter-type map,
            // priority and extras. null, -1 and Integer.MIN_VALUE are what a @Route with no
            // declared parameters, priority or extras carries. Every later line keeps this shape.
            atlas.put("/page/accessory/detail", RouteMeta.build(RouteType.ACTIVITY, AccessoryDetailActivity.class, "/page/accessory/detail", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/accessory/list/query", RouteMeta.build(RouteType.ACTIVITY, AccessoryListQueryActivity.class, "/page/accessory/list/query", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/accessory/query", RouteMeta.build(RouteType.ACTIVITY, AccessoryQueryActivity.class, "/page/accessory/query", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/az/main/detail", RouteMeta.build(RouteType.ACTIVITY, InstallOrderMainDetailActivity.class, "/page/az/main/detail", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/page/feedback", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/image/preview", RouteMeta.build(RouteType.ACTIVITY, ImagePreviewActivity.class, "/page/image/preview", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/install/check", RouteMeta.build(RouteType.ACTIVITY, InstallCheckActivity.class, "/page/install/check", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/install/data/collect", RouteMeta.build(RouteType.ACTIVITY, InstallOrderDataCollectActivity.class, "/page/install/data/collect", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/install/data/collected", RouteMeta.build(RouteType.ACTIVITY, InstallOrderDataCollectedActivity.class, "/page/install/data/collected", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/install/order", RouteMeta.build(RouteType.ACTIVITY, InstallOrderActivity.class, "/page/install/order", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/page/login", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/login/auth", RouteMeta.build(RouteType.ACTIVITY, LoginAuthenticationActivity.class, "/page/login/auth", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/machine/code/scan", RouteMeta.build(RouteType.ACTIVITY, MachineCodeScanActivity.class, "/page/machine/code/scan", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/main", RouteMeta.build(RouteType.ACTIVITY, IndexActivity.class, "/page/main", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/media/recorder", RouteMeta.build(RouteType.ACTIVITY, MediaRecorderActivity.class, "/page/media/recorder", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/message", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/page/message", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/modify/psw", RouteMeta.build(RouteType.ACTIVITY, PswModifyActivity.class, "/page/modify/psw", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/power/on/psw/record", RouteMeta.build(RouteType.ACTIVITY, PowerOnPswRecordActivity.class, "/page/power/on/psw/record", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/quality/period/check", RouteMeta.build(RouteType.ACTIVITY, QualityPeriodCheckActivity.class, "/page/quality/period/check", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/quality/period/inside/install/issue", RouteMeta.build(RouteType.ACTIVITY, QualityPeriodInsideInstallIssueActivity.class, "/page/quality/period/inside/install/issue", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/quality/period/inside/issue", RouteMeta.build(RouteType.ACTIVITY, QualityPeriodInsideIssueActivity.class, "/page/quality/period/inside/issue", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/quality/period/outside/issue", RouteMeta.build(RouteType.ACTIVITY, QualityPeriodOutsideIssueActivity.class, "/page/quality/period/outside/issue", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/repair/main/detail", RouteMeta.build(RouteType.ACTIVITY, RepairOrderMainDetailActivity.class, "/page/repair/main/detail", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/repair/order", RouteMeta.build(RouteType.ACTIVITY, RepairOrderActivity.class, "/page/repair/order", "page", null, -1, Integer.MIN_VALUE));
            // Named by full class name because this activity sits in the scan subpackage; the
            // other classes resolve in this package.
            atlas.put("/page/scan/qr/code", RouteMeta.build(RouteType.ACTIVITY, com.jalmelio.gelivable.scan.ScanQrCodeActivity.class, "/page/scan/qr/code", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/page/setting", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/sign", RouteMeta.build(RouteType.ACTIVITY, SignatureActivity.class, "/page/sign", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/supervise/create", RouteMeta.build(RouteType.ACTIVITY, CreateSuperviseOrderActivity.class, "/page/supervise/create", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/supervise/detail", RouteMeta.build(RouteType.ACTIVITY, SuperviseOrderDetailActivity.class, "/page/supervise/detail", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/supervise/main/detail", RouteMeta.build(RouteType.ACTIVITY, SuperviseOrderMainDetailActivity.class, "/page/supervise/main/detail", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/supervise/stage1/check", RouteMeta.build(RouteType.ACTIVITY, SuperviseStage1CheckActivity.class, "/page/supervise/stage1/check", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/supervise/stage2/check", RouteMeta.build(RouteType.ACTIVITY, SuperviseStage2CheckActivity.class, "/page/supervise/stage2/check", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/thirty/bit/code/query", RouteMeta.build(RouteType.ACTIVITY, ThirtyBitCodeQueryActivity.class, "/page/thirty/bit/code/query", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/take/pic", RouteMeta.build(RouteType.ACTIVITY, TakePicActivity.class, "/page/take/pic", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/work/order/create", RouteMeta.build(RouteType.ACTIVITY, CreateWorkOrderMainActivity.class, "/page/work/order/create", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/work/order/main/search", RouteMeta.build(RouteType.ACTIVITY, SearchWorkOrderMainActivity.class, "/page/work/order/main/search", "page", null, -1, Integer.MIN_VALUE));
            atlas.put("/page/work/order/search", RouteMeta.build(RouteType.ACTIVITY, SearchWorkOrderActivity.class, "/page/work/order/search", "page", null, -1, Integer.MIN_VALUE));
        }
    }

    /**
     * The only entry in group "service", so navigating by the path "/service/TabRouteInterceptor"
     * resolves through this class.
     */
    public static class GroupService implements IRouteGroup {

        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            // PROVIDER makes ARouter create and initialise an instance of the class instead of
            // starting an Activity. Class, path and group match the Providers entry.
            atlas.put("/service/TabRouteInterceptor", RouteMeta.build(RouteType.PROVIDER, com.jalmelio.gelivable.util.TabRouteInterceptor.class, "/service/TabRouteInterceptor", "service", null, -1, Integer.MIN_VALUE));
        }
    }

    /**
     * ARouter uses this index when a service is requested by interface class rather than by path.
     * RouteTables registers it separately from the root table.
     */
    public static class Providers implements IProviderGroup {

        @Override
        public void loadInto(Map<String, RouteMeta> providers) {
            // The key is the DegradeService interface name, so ARouter's lookup of DegradeService
            // returns TabRouteInterceptor. ARouter makes that lookup when a path has no entry in
            // these tables and the caller passed no NavigationCallback.
            providers.put("com.alibaba.android.arouter.facade.service.DegradeService", RouteMeta.build(RouteType.PROVIDER, com.jalmelio.gelivable.util.TabRouteInterceptor.class, "/service/TabRouteInterceptor", "service", null, -1, Integer.MIN_VALUE));
        }
    }
}
