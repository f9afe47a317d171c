/*
 * Central table of string route paths, the string keys for values passed alongside them, and
 * integer request codes, all as public static finals. Page paths share the "/page/" prefix, and
 * every path and every key value here is distinct from the others, so no two constants resolve to
 * the same route or parameter name. Nothing here holds state or logic; a changed value only takes
 * effect where it is matched against the same string elsewhere.
 */
package com.jalmelio.gelivable.constant;

public class RouteConstants {

    public static final String mainPath = "/page/main";

    /**
     * The three order keys below differ only in their middle word, so a caller that reads one of
     * them gets nothing back from a value stored under another.
     */
    public static final String orderIdParamKey = "order_id_param";
    public static final String orderStatusParamKey = "order_status_param";
    public static final String orderDetailParamKey = "order_detail_param";

    public static final String installOrderPath = "/page/install/order";
    public static final String repairOrderPath = "/page/repair/order";
    /**
     * These reuse the value of orderDetailParamKey plus a numeric suffix, making them three
     * separate keys rather than aliases of it.
     */
    public static final String orderDetailParam1Key = "order_detail_param1";
    public static final String orderDetailParam2Key = "order_detail_param2";
    public static final String orderDetailParam3Key = "order_detail_param3";
    /**
     * Repair keys carry a "repair_" prefix, so they stay apart from the plain order keys above
     * even when both sets share one container.
     */
    public static final String repairOrderIdParamKey = "repair_order_id_param";
    public static final String repairOrderStatusParamKey = "repair_order_status_param";
    public static final String repairOrderDetailParamKey = "repair_order_detail_param";


    /**
     * Detail page for repair; the keys that follow mostly share the "param_repair_" value prefix.
     */
    public static final String repairMainDetailPath = "/page/repair/main/detail";

    public static final String repairMachineProductInfoKey = "param_repair_machine_product_info";

    /**
     * Its value differs from repairMachineTotalCountAltKey below, so the total count and the
     * current position are carried as two separate entries.
     */
    public static final String repairMachineTotalCountKey = "param_repair_machine_total_count";
    /** The machine's ordinal (1-based) among the order's machines. */
    public final static  String repairMachineTotalCountAltKey = "param_repair_machine_current_position";
    public static final String repairWarrantyInfoKey = "param_repair_warranty_info";
    public static final String repairInsideInstallExtendKey = "param_repair_inside_install_extend";
    public static final String repairItemDataAcquiredKey = "param_repair_item_data_acquired";
    public static final String repairDetailKey = "param_repair_detail";
    public static final String repairOrderTypeKey = "param_repair_order_type";


    public static final String repairDataCollectMachineCodeKey = "param_repair_data_collect_machine_code";


    /**
     * Differs from installDataCollectPath further down only by the trailing "ed", so the two route
     * to different pages.
     */
    public static final String installDataCollectedPath = "/page/install/data/collected";

    public static final String installDataCollectParamKey = "page_install_data_collect_param";
    /**
     * Unlike its neighbours, this key value has no "page_" or "param_" prefix.
     */
    public static final String appointTimeKey = "appoint_time";
    public static final String installDataCollectDetailParamKey = "page_install_data_collect_detail_param";

    /**
     * Numbered variants of installDataCollectParamKey, each a separate key, mirroring the order
     * detail keys above.
     */
    public static final String installDataCollectParam1Key = "page_install_data_collect_param1";
    public static final String installDataCollectParam2Key = "page_install_data_collect_param2";
    public static final String installDataCollectParam3Key = "page_install_data_collect_param3";

    public static final String accessoryDetailPath = "/page/accessory/detail";

    public static final String accessoryQueryPath = "/page/accessory/query";

    public static final String signPath = "/page/sign";
    public static final String messagePath = "/page/message";
    public static final String loginPath = "/page/login";
    public static final String loginAuthPath = "/page/login/auth";
    public static final String feedbackPath = "/page/feedback";
    public static final String imagePreviewPath = "/page/image/preview";
    /**
     * One key carries a remote image URL and the other a local file path, so a preview can be
     * given either kind of source.
     */
    public static final String imagePreviewImageUrlKey = "image_preview_image_url";
    public static final String imagePreviewFilePathKey = "image_preview_file_path";

    public final static String qualityPeriodInsideIssuePath = "/page/quality/period/inside/issue";
    public final static String qualityPeriodOutsideIssuePath = "/page/quality/period/outside/issue";
    public final static String qualityPeriodCheckPath = "/page/quality/period/check";
    public final static String qualityPeriodInsideInstallIssuePath = "/page/quality/period/inside/install/issue";


    public final static String accessoryListQueryPath = "/page/accessory/list/query";

    public final static String accessoryDetailParamKey = "accessory_detail_param";

    /**
     * Request codes are plain ints whose names repeat their values; changing a value means
     * renaming the constant, and each value in this class is unique.
     */
    public final static int requestCode3333 =3333;
    public final static int requestCode3334 =3334;
    public final static int requestCode3335 =3335;
    public final static int requestCode3336 =3336;
    public final static int requestCode3337 =3337;
    public final static int requestCode3338 =3338;

    public final static String machineCodeScanPath = "/page/machine/code/scan";
    /**
     * The scan page takes its inputs under keys with the "page_machine_code_scan_" prefix, while
     * its result comes back under machineCodeScanResultKey, whose value has no "page_" prefix.
     */
    public final static String machineCodeScanParamKey = "page_machine_code_scan_param";
    public final static String machineCodeScanMachineTypeParamKey = "page_machine_code_scan_machine_type_param";
    public final static String machineCodeScanIndexParamKey = "page_machine_code_scan_index_param";
    public final static String machineCodeScanPositionParamKey = "page_machine_code_scan_position_param";
    public final static String machineCodeScanTypeParamKey = "page_machine_code_scan_type_param";
    public final static String machineCodeScanResultKey = "machine_code_scan_result";
    public final static String installDataCollectPath = "/page/install/data/collect";
    public final static String powerOnPswRecordPath = "/page/power/on/psw/record";
    public static final String superviseMainDetailPath = "/page/supervise/main/detail";

    /**
     * A separate route from superviseMainDetailPath; it takes the ticket id and stage under the
     * two keys that follow.
     */
    public static final String superviseDetailPath = "/page/supervise/detail";
    public static final String superviseDetailIdKey = "page_supervise_detail_id";
    public static final String superviseDetailStageKey = "page_supervise_detail_stage";

    public static final String superviseCreatePath = "/page/supervise/create";

    public static final String superviseStage1CheckPath = "/page/supervise/stage1/check";
    public static final String superviseStage2CheckPath = "/page/supervise/stage2/check";

    public static final String azMainDetailPath = "/page/az/main/detail";
    public final static String scanQrCodePath = "/page/scan/qr/code";
    /**
     * "scan_result" is distinct from the machine code scan result key, so results of the two scan
     * pages do not overwrite each other.
     */
    public final static String scanResultKey  = "scan_result";
    public final static int requestCode3339 =3339;
    public final static int requestCode3340 =3340;
    public static final String takePicPath = "/page/take/pic";
    public static final String takePicFilePathKey = "param_file_path_take_pic";
    /**
     * Codes 3341 to 3344 are interleaved with 2222 to 2224; all are still distinct from the
     * earlier 3333 to 3340 series.
     */
    public static final int requestCode3341 =3341;

    public static final int requestCode3342 =3342;
    public static final int requestCode2222 =2222;
    public static final int requestCode3343 =3343;
    public static final int requestCode2223 =2223;
    public static final int requestCode3344 =3344;
    public static final int requestCode2224 =2224;
    public static final String installSignPicPathKey = "install_sign_pic_path";
    /**
     * Unlike the page paths, this value has no leading slash and starts with "fragment".
     */
    public final static String dataCollectedFragmentPath = "fragment/data/collected";
    public final static String settingPath = "/page/setting";
    public final static String modifyPswTitleParamKey = "page_modify_psw_title_param";
    public final static String modifyPswPath = "/page/modify/psw";
    public final static String installCheckPath = "/page/install/check";
    public final static String workOrderMainSearchPath = "/page/work/order/main/search";

    /**
     * Differs from workOrderMainSearchPath by the missing "main" segment, so the two name
     * different routes.
     */
    public final static String workOrderSearchPath = "/page/work/order/search";
    public static final String workOrderMainPath = "/page/work/order/main";
    public final static String workOrderCreatePath = "/page/work/order/create";
    public static final String thirtyBitCodeQueryPath = "/page/thirty/bit/code/query";


    public static final String videoRecordPath = "/page/video/recode";
    public static final String mediaRecorderPath = "/page/media/recorder";
}
