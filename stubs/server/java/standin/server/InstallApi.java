// Part of the stand-in for the app's backend (WorkOrderMainRepository): the main account's install order detail and
// its actions (dispatch, re-assign, feedback, void / close / activate, child messages, recount, completion list).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InstallApi {

    /** Stages an order may still be dispatched, re-assigned or voided from. */
    static final Set<Long> DISPATCHABLE = Set.of(1125L, 1129L, 1301L);
    /** Void categories of OrderCancel (zflb). */
    private static final Map<String, String> VOID_NAMES = Map.of("1", "已安装", "2", "不需要安装", "3", "暂不安装", "4", "联系不上");

    private final Store store;

    public InstallApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.auth("GET", "app-api/dto/tblAzAssignLcLsDto/{pgguid}", q -> detail(q.param("pgguid")));
        r.auth("POST", "app-api/AssignCenter/outsidepg", this::outsidepg);
        r.auth("POST", "app-api/AssignCenter/Insidepg", this::insidepg);
        r.auth("POST", "app-api/assignCenter/AzAssigngp", this::reAssign);
        r.auth("POST", "app-api/dataacquisition/updateCollectionNumber", q -> recount(order(q.param("pgguid"))));
        r.auth("POST", "app-api/AssignCenter/activateOrder", this::activate);
        r.auth("POST", "app-api/AssignCenter/closeAssign", this::close);
        r.auth("POST", "app-api/assignCenter/OrderCancel", this::cancel);
        r.auth("POST", "app-api/AssignCenter/filterprocessfeedback", this::feedbackTypes);
        r.auth("POST", "app-api/AssignCenter/ProcessFeedback", this::feedback);
        r.auth("POST", "app-api/AssignCenter/addChildMessage", this::childMessage);
        r.auth("POST", "app-api/dto/syktAzWgmxSjcjDto/search",
                q -> Criteria.search(completions(), q.json()).list());
    }

    private JsonObject order(String pgguid) {
        JsonObject o = store.find("installOrders", "pgguid", pgguid);
        if (o == null) throw ApiException.badRequest("工单不存在");
        return o;
    }

    private static JsonObject header(JsonObject o) {
        return HomeApi.part(o, "tblAzAssignLcLs");
    }

    private static String required(JsonObject body, String key, String label) {
        String v = Json.str(body, key);
        if (HomeApi.empty(v) || v.isBlank()) throw ApiException.badRequest(label + "不能为空");
        return v;
    }

    private static void requireStage(JsonObject o, Set<Long> stages, String action) {
        if (!stages.contains(HomeApi.dqjd(o))) throw ApiException.badRequest("当前阶段不能" + action);
    }

    private static void stage(JsonObject o, long dqjd) {
        header(o).addProperty("dqjd", dqjd);
        header(o).addProperty("dqjdsj", Json.date(System.currentTimeMillis()));
    }

    private String websiteName(String wdno) {
        return Json.str(store.find("websites", "wdno", wdno), "wdmc");
    }

    /** Appends an operation-log row (tblAzAssignFkmx) by the current user. */
    private void log(JsonObject o, JsonObject user, String fklb, String fkjg, String fknr) {
        JsonObject row = new JsonObject();
        row.addProperty("fksj", Json.date(System.currentTimeMillis()));
        row.addProperty("fklb", fklb);
        row.addProperty("fkjg", fkjg);
        row.addProperty("fknr", fknr);
        Json.copy(user, "realName", row, "fkrenmc");
        Json.copy(user, "wdno", row, "wdno");
        row.addProperty("wdmc", websiteName(Json.str(user, "wdno")));
        HomeApi.array(o, "tblAzAssignFkmx").add(row);
    }

    /** Keeps an SMS sent to the customer (the "messages" table). */
    private void sms(JsonObject o, JsonObject user, String phone, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("fjid", Json.str(o, "pgguid"));
        m.addProperty("sjid", phone);
        m.addProperty("fsnr", text);
        m.addProperty("fsdt", Json.date(System.currentTimeMillis()));
        Json.copy(user, "wdno", m, "fjwd");
        m.addProperty("azorwx", "安装");
        store.insert("messages", m);
    }

    // --- the aggregate detail ----------------------------------------------------------------------------------

    /** Every stored part; the DTO is keyed by its pgguid, which is also its id (the completion list filters on it). */
    private JsonObject detail(String pgguid) {
        JsonObject d = order(pgguid).deepCopy();
        d.addProperty("id", pgguid);
        for (String key : new String[]{"tblAzAssignMx", "tblAzAssignFee", "tblAzAssignFkmx", "tblAzAssignXzyd",
                "tblAzAssignAppointment", "tblAzAssignLcFzry"}) {
            HomeApi.array(d, key);
        }
        for (JsonElement x : d.getAsJsonArray("tblAzAssignXzyd")) {
            if (!x.getAsJsonObject().has("ydbz") || x.getAsJsonObject().get("ydbz").isJsonNull()) x.getAsJsonObject().addProperty("ydbz", 0);
        }
        return d;
    }

    // --- dispatch ----------------------------------------------------------------------------------------------

    /** The orders of a comma-separated pgguids field. */
    private List<JsonObject> orders(JsonObject body) {
        String ids = required(body, "pgguids", "工单");
        return java.util.Arrays.stream(ids.split(",")).map(String::trim).map(this::order).toList();
    }

    private Object outsidepg(Request q) {
        JsonObject b = q.json();
        String wdno = required(b, "jspgwdno", "网点");
        JsonObject site = store.find("websites", "wdno", wdno);
        if (site == null || !String.valueOf(Json.str(q.user, "wdno")).equals(Json.str(site, "sjwdno"))) {
            throw ApiException.badRequest("只能派给本网点的下级网点");
        }
        for (JsonObject o : orders(b)) {
            requireStage(o, DISPATCHABLE, "派下级网点");
            JsonObject h = header(o);
            h.addProperty("jspgwdno", wdno);
            h.addProperty("jspgwdmc", Json.str(site, "wdmc"));
            h.addProperty("jspgwdsj", Json.date(System.currentTimeMillis()));
            h.add("azren", null);
            h.add("azrenid", null);
            h.addProperty("extendfiled3", Json.str(site, "wdmc"));
            stage(o, 1129);
            log(o, q.user, "派工", "派下级网点", "派至" + Json.str(site, "wdmc") + "，协助预配送：" + Json.str(b, "azandps"));
        }
        return null;
    }

    private Object insidepg(Request q) {
        JsonObject b = q.json();
        String renid = required(b, "azrenid", "工程师");
        JsonObject engineer = store.find("users", "renno", renid);
        if (engineer == null) throw ApiException.badRequest("工程师不存在");
        for (JsonObject o : orders(b)) {
            requireStage(o, DISPATCHABLE, "派工程师");
            JsonObject h = header(o);
            h.addProperty("azrenid", renid);
            h.addProperty("azren", Json.str(engineer, "realName"));
            h.addProperty("pgsj", Json.date(System.currentTimeMillis()));
            JsonArray helpers = new JsonArray();
            JsonElement fzry = b.get("fzry");
            if (fzry != null && fzry.isJsonArray()) {
                for (JsonElement f : fzry.getAsJsonArray()) {
                    JsonObject row = new JsonObject();
                    row.add("azren", f.isJsonObject() ? f.getAsJsonObject().get("azren") : f);
                    helpers.add(row);
                }
            }
            o.add("tblAzAssignLcFzry", helpers);
            stage(o, 1135);
            log(o, q.user, "派工", "派工程师", "派给" + Json.str(engineer, "realName"));
        }
        return null;
    }

    private Object reAssign(Request q) {
        JsonObject b = q.json();
        JsonObject o = order(required(b, "id", "工单"));
        String reason = required(b, "reason", "改派反馈内容");
        requireStage(o, DISPATCHABLE, "改派");
        stage(o, 1301);
        log(o, q.user, "改派", "申请改派", reason);
        return null;
    }

    // --- recount the open units --------------------------------------------------------------------------------

    /** The units still without a live record, by the engineer side's rule (InstallWorkApi.updateOpenCount). */
    private Object recount(JsonObject o) {
        InstallWorkApi.updateOpenCount(o);
        return null;
    }

    // --- the completion records the engineers collected (kept in each order by InstallWorkApi) --------------

    /** Every order's records in the AzFinishMx shape, keyed by the order's pgguid; a domestic record's inside / outside
     *  barcodes become its code rows (tmlx 0 / 1). */
    private List<JsonObject> completions() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.table("installOrders")) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject rec : HomeApi.rows(o, "dataAcquiredList")) {
                JsonObject h = HomeApi.part(rec, "tblazwgmxjykt");
                JsonObject row = new JsonObject();
                Json.copy(h, "id", row, "id");
                row.add("tblAzWgmxSykt", h.deepCopy());
                row.add("tblAzWgmxSyktFj", HomeApi.array(rec.deepCopy(), "tblAzWgmxJyktFj"));
                JsonArray codes = new JsonArray();
                String[] keys = {"njtm", "wjtm"};
                for (int t = 0; t < keys.length; t++) {
                    if (HomeApi.empty(Json.str(h, keys[t]))) continue;
                    JsonObject c = new JsonObject();
                    Json.copy(h, "id", c, "pgwcmxid");
                    c.addProperty("tmlx", t);
                    Json.copy(h, keys[t], c, "jqtm");
                    codes.add(c);
                }
                row.add("tblAzWgmxSyktTmmxLs", codes);
                rows.add(row);
            }
            for (JsonObject rec : HomeApi.rows(o, "dataAcquiredList2")) rows.add(rec.deepCopy());
            for (JsonObject row : rows) Json.copy(o, "pgguid", row, "pgguid");
            out.addAll(rows);
        }
        return out;
    }

    // --- activate, close, void -----------------------------------------------------------------------------------

    private Object activate(Request q) {
        JsonObject b = q.json();
        JsonObject o = order(required(b, "pgguid", "工单"));
        String reason = required(b, "reason", "激活理由");
        requireStage(o, Set.of(1308L), "激活");
        JsonElement before = o.remove("dqjdBeforeClose");
        stage(o, before == null || before.isJsonNull() ? 1125 : before.getAsLong());
        log(o, q.user, "激活", "激活", reason);
        return null;
    }

    private Object close(Request q) {
        JsonObject b = q.json();
        JsonObject o = order(required(b, "id", "工单"));
        String reason = required(b, "reason", "关闭反馈内容");
        requireStage(o, Set.of(1304L), "关闭");
        o.addProperty("dqjdBeforeClose", HomeApi.dqjd(o));
        stage(o, 1308);
        log(o, q.user, "关闭", "关闭工单", reason);
        return null;
    }

    private Object cancel(Request q) {
        JsonObject b = q.json();
        JsonObject o = order(required(b, "id", "工单"));
        String name = VOID_NAMES.get(Json.str(b, "zflb"));
        if (name == null) throw ApiException.badRequest("关闭原因不能为空");
        requireStage(o, Set.of(1125L, 1129L, 1301L, 1135L), "作废");
        stage(o, 1309);
        log(o, q.user, "作废", name, Json.str(b, "fknr"));
        String phone = Json.str(b, "sjhm");
        if (!HomeApi.empty(phone) && !HomeApi.empty(Json.str(b, "fsnr"))) sms(o, q.user, phone, Json.str(b, "fsnr"));
        return null;
    }

    // --- process feedback ----------------------------------------------------------------------------------------

    /** The feedback results; an order already finished or closed is past appointments (xhid 2) and SMS codes (9). */
    private Object feedbackTypes(Request q) {
        JsonObject o = order(required(q.json(), "id", "工单"));
        boolean open = HomeApi.installOpen(o);
        return store.where("installFeedbackTypes", t -> open || !Set.of("2", "9").contains(Json.str(t, "xhid")));
    }

    private Object feedback(Request q) {
        JsonObject b = q.json();
        JsonObject o = order(required(b, "id", "工单"));
        String fkjg = required(b, "fkjg", "反馈结果");
        String fknr = required(b, "fknr", "反馈内容");
        JsonObject h = header(o);
        if (!HomeApi.empty(Json.str(b, "yhqwkssj"))) {
            Json.copy(b, "yhqwkssj", h, "yhqwkssj");
            Json.copy(b, "yhqwjssj", h, "yhqwjssj");
        }
        log(o, q.user, "过程反馈", fkjg, fknr);
        String phone = Json.str(b, "mobile");
        if (!HomeApi.empty(phone)) sms(o, q.user, phone, Json.str(b, "dxnr"));
        return null;
    }

    // --- child information / remark requirement -----------------------------------------------------------------

    private Object childMessage(Request q) {
        JsonObject b = q.json();
        JsonObject o = order(required(b, "pgguid", "工单"));
        String type = Json.str(b, "reqType");
        if (!Set.of("3", "4", "5", "6").contains(type)) throw ApiException.badRequest("要求类型不正确");
        String text = required(b, "childInfo", "内容");
        String now = Json.date(System.currentTimeMillis());
        JsonObject row = new JsonObject();
        row.addProperty("xzyqlb", type);
        row.addProperty("xzyq", text);
        row.add("ydsj", null);
        row.addProperty("ydbz", 0);
        Json.copy(q.user, "wdno", row, "wdno");
        row.addProperty("czsj", now);
        Json.copy(q.user, "username", row, "czren");
        Json.copy(q.user, "realName", row, "czrenmc");
        row.addProperty("createdDate", now);
        HomeApi.array(o, "tblAzAssignXzyd").add(row);
        return null;
    }
}
