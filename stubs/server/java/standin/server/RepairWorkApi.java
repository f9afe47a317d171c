// Part of the stand-in for the app's backend (WorkOrderRepository, ToolRepository): the engineer's repair work on his
// own repair orders (tblAssign.wxrenid = his renno), the trouble/programme trees, the barcode checks and the warranty.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.List;

public class RepairWorkApi {

    private static final String ORDERS = "repairOrders";
    /** Records of the data collection, one per order line (pgmxid). */
    private static final String ACQUIRED = "repairAcquired";
    /** The warranty-period records of the orders, shown as extendInfo. */
    private static final String EXTENDS = "repairExtends";

    private final Store store;

    public RepairWorkApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        String wx = "app-api/greeshmobile/yipai/weixiu/";
        r.auth("POST", wx + "getrepairassigndetail_v2", q -> detail(own(q.user, Json.str(q.json(), "id"))));
        r.auth("POST", wx + "programme/getalltrouble", q -> store.where("repairTroubles", o -> "101".equals(Json.str(o, "category"))));
        r.auth("POST", wx + "programme/getrepairprogramme", q -> programmes(q.json()));
        r.auth("POST", wx + "dataacquisition/checkProduct", q -> checkProduct(q.user, q.json()));
        r.auth("POST", wx + "dataacquisition/_v2", q -> acquire(q.user, q.json()));
        r.auth("POST", wx + "complete", q -> complete(q.user, q.json()));
        r.auth("POST", wx + "dataacquisition/querySignatureDrawing", q -> signature(q.json()));
        r.auth("POST", "app-api/gree-app/pg-wx-extend/create", q -> createExtend(q.user, q.json()));
        r.auth("POST", "app-api/greeshmobile/yipai/anzhung/product/getWarranty", q -> warranty(Json.str(q.json(), "barcode")));
    }

    /** The engineer's repair order of that id; an error for another's or an unknown one. */
    private JsonObject own(JsonObject user, String id) {
        JsonObject o = id == null ? null : store.find(ORDERS, "id", id);
        String no = HomeApi.engineerNo(user);
        if (o == null || no == null || !no.equals(Json.str(HomeApi.part(o, "tblAssign"), "wxrenid"))) {
            throw ApiException.badRequest("工单不存在或未派给当前工程师");
        }
        return o;
    }

    private static void open(JsonObject order) {
        if (HomeApi.REPAIR_DONE.contains(Json.num(HomeApi.part(order, "tblAssign"), "stat", 0))) {
            throw ApiException.badRequest("工单已完工或已关闭");
        }
    }

    /** The order head, its machines, its extend record and what was collected. */
    private JsonObject detail(JsonObject order) {
        JsonObject t = HomeApi.part(order, "tblAssign");
        String pgid = Json.str(order, "id");
        JsonObject item = new JsonObject();
        for (String f : new String[]{"id", "xxlb", "cjdt", "yhmc", "yddh", "beiz", "dizi", "sfen", "cshi", "xian", "xzhen", "spmc", "yhsx", "spid"}) {
            Json.copy(t, f, item, f);
        }
        item.addProperty("pgid", pgid);
        JsonArray machines = new JsonArray();
        for (JsonObject mx : HomeApi.rows(order, "tblAssignMx")) {
            JsonObject m = new JsonObject();
            for (String f : new String[]{"id", "spid", "spmc", "xlmc", "jxmc", "shul", "njsl", "wjsl", "wwsl", "gzxx"}) Json.copy(mx, f, m, f);
            m.addProperty("pgid", Json.num(order, "id", 0));
            Json.copy(order, "pgguid", m, "pgguid");
            machines.add(m);
        }
        JsonArray acquired = new JsonArray();
        for (JsonObject a : store.where(ACQUIRED, a -> pgid.equals(Json.str(a, "pgid")))) acquired.add(a.get("data"));
        List<JsonObject> ext = store.where(EXTENDS, e -> pgid.equals(Json.str(e, "pgid")));
        JsonObject out = new JsonObject();
        out.add("repairItem", item);
        out.add("extendInfo", ext.isEmpty() ? null : ext.get(ext.size() - 1));
        out.add("tblAssignMxList", machines);
        out.add("dataAcquired2", acquired);
        return out;
    }

    /**
     * "_jykt" = the programmes of a household trouble (flat); "_sykt" = the common commercial tree, flat, linked
     * by parentID → programmeID under category "102_103_109".
     */
    private List<JsonObject> programmes(JsonObject p) {
        String suffix = Json.str(p, "productTypeSuffix");
        String trouble = Json.str(p, "repairTroubleID");
        if ("_sykt".equals(suffix)) {
            return store.where("repairProgrammes", o -> "102_103_109".equals(Json.str(o, "category")));
        }
        return store.where("repairProgrammes", o -> trouble != null && trouble.equals(Json.str(o, "troubleID")));
    }

    /** A registered machine by its outer or inner barcode, or null. */
    private JsonObject machine(String barcode) {
        if (HomeApi.empty(barcode)) return null;
        JsonObject m = store.find("barcodes", "barcode", barcode);
        return m != null ? m : store.find("barcodes", "innerBarcode", barcode);
    }

    /** The inner barcode must be a registered machine of the order line's product category. */
    private Object checkProduct(JsonObject user, JsonObject p) {
        open(own(user, Json.str(p, "pgid")));
        String code = Json.str(p, "njtm");
        if (HomeApi.empty(code)) {
            if (Json.num(p, "nwji", 0) == 2) return null;
            throw ApiException.badRequest("请录入内机条码");
        }
        JsonObject m = machine(code);
        if (m == null) throw ApiException.badRequest("条码" + code + "不存在");
        if (!String.valueOf(Json.num(m, "spid", -1)).equals(String.valueOf(Json.num(p, "spid", -2)))) {
            throw ApiException.badRequest("条码" + code + "与工单品类不符");
        }
        return null;
    }

    /** Stores the collected data of an order line (replacing an earlier one); every trouble needs its programme. */
    private JsonElement acquire(JsonObject user, JsonObject body) {
        JsonObject jykt = HomeApi.part(body, "tblWxjsJykt");
        JsonObject order = own(user, Json.str(jykt, "pgid"));
        open(order);
        String line = Json.str(jykt, "pgmxid");
        if (HomeApi.rows(order, "tblAssignMx").stream().noneMatch(mx -> String.valueOf(line).equals(Json.str(mx, "id")))) {
            throw ApiException.badRequest("工单明细不存在");
        }
        List<JsonObject> programmes = HomeApi.rows(body, "repairProgrammeList");
        if (programmes.isEmpty()) throw ApiException.badRequest("请添加故障及维修方案");
        for (JsonObject pl : programmes) {
            JsonObject reason = HomeApi.part(pl, "repairReason");
            if (HomeApi.empty(Json.str(reason, "xxyyh"))) throw ApiException.badRequest("请选择故障");
            if (HomeApi.empty(Json.str(HomeApi.part(pl, "repairProgramme"), "wxxmh"))) {
                throw ApiException.badRequest("故障" + Json.str(reason, "xxyyhmc") + "未选择维修方案");
            }
        }
        JsonObject data = new JsonObject();
        data.add("tblWxjsJykt", jykt);
        data.add("repairProgrammeList", body.get("repairProgrammeList"));
        data.add("fileInfoList", body.get("fileInfoList"));
        String pgid = Json.str(order, "id");
        store.remove(ACQUIRED, a -> pgid.equals(Json.str(a, "pgid")) && line.equals(Json.str(a, "pgmxid")));
        JsonObject rec = new JsonObject();
        rec.addProperty("pgid", pgid);
        rec.addProperty("pgmxid", line);
        rec.addProperty("cjdt", Json.date(System.currentTimeMillis()));
        rec.add("data", data);
        store.insert(ACQUIRED, rec);
        return data;
    }

    /** An open order with collected data (or a warranty-period record) is finished: stat 61. */
    private String complete(JsonObject user, JsonObject p) {
        JsonObject order = own(user, Json.str(p, "id"));
        open(order);
        String pgid = Json.str(order, "id");
        if (store.where(ACQUIRED, a -> pgid.equals(Json.str(a, "pgid"))).isEmpty()
                && store.where(EXTENDS, e -> pgid.equals(Json.str(e, "pgid"))).isEmpty()) {
            throw ApiException.badRequest("请先采集维修数据");
        }
        JsonObject t = HomeApi.part(order, "tblAssign");
        t.addProperty("stat", 61);
        t.addProperty("wwsl", 0);
        t.addProperty("wgsj", Json.date(System.currentTimeMillis()));
        t.addProperty("hasImg", Json.str(p, "hasImg"));
        return "完工成功";
    }

    /** The request with azqrsms = the signature drawing kept for the machine (null when none). */
    private JsonObject signature(JsonObject p) {
        JsonObject m = machine(Json.str(p, "njtm"));
        if (m == null) m = machine(Json.str(p, "jqtm"));
        JsonObject out = p.deepCopy();
        out.add("azqrsms", m == null ? null : m.get("signature"));
        return out;
    }

    /** The warranty-period record of an order (install issue / out of warranty); returns its new id. */
    private long createExtend(JsonObject user, JsonObject p) {
        open(own(user, Json.str(p, "pgid")));
        if (HomeApi.empty(Json.str(p, "barcode"))) throw ApiException.badRequest("请录入机器条码");
        JsonObject rec = p.deepCopy();
        rec.remove("id");
        rec.addProperty("creator", HomeApi.engineerNo(user));
        rec.addProperty("createTime", Json.date(System.currentTimeMillis()));
        return Json.num(store.insert(EXTENDS, rec), "id", 0);
    }

    /** From the barcode registry: the term runs warrantyYears from the purchase, plus an extension if bought. */
    private JsonObject warranty(String barcode) {
        JsonObject m = machine(barcode);
        if (m == null || HomeApi.empty(Json.str(m, "purchaseTime"))) return null;
        LocalDate end;
        try {
            end = LocalDate.parse(Json.str(m, "purchaseTime").substring(0, 10)).plusYears(Json.num(m, "warrantyYears", 0));
        } catch (DateTimeParseException e) {
            return null;
        }
        JsonObject ext = m.get("extendWarrantyInfo") != null && m.get("extendWarrantyInfo").isJsonObject()
                ? m.getAsJsonObject("extendWarrantyInfo") : null;
        long extYears = ext == null ? 0 : Json.num(ext, "years", 0);
        JsonObject out = new JsonObject();
        Json.copy(m, "productTypeName", out, "productTypeName");
        Json.copy(m, "purchaseTime", out, "purchaseTime");
        Json.copy(m, "installTime", out, "installTime");
        out.addProperty("warrantyYear", Json.num(m, "warrantyYears", 0));
        out.addProperty("actualWarrantyYear", Json.num(m, "warrantyYears", 0) + extYears);
        end = end.plusYears(extYears);
        out.addProperty("warrantyTime", end + " 23:59:59");
        out.addProperty("underWarranty", !LocalDate.now().isAfter(end));
        out.addProperty("extendWarranty", ext != null);
        for (String f : new String[]{"province", "city", "town", "installNetworkName", "installNetworkNO"}) Json.copy(m, f, out, f);
        if (ext != null) {
            JsonObject info = new JsonObject();
            for (String f : new String[]{"purchaseExtendWarrantyChannel", "extendWarrantyType", "startTime", "endTime"}) Json.copy(ext, f, info, f);
            out.add("extendWarrantyInfo", info);
        }
        return out;
    }
}
