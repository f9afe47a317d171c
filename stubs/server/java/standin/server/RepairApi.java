// Part of the stand-in for the app's backend (WorkOrderMainRepository): the main account's repair order detail,
// its dispatch, feedback of every type, SMS log, child messages, reject, engineer card and completion records.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class RepairApi {

    /** States whose menu offers dispatch (派下级网点 / 派工程师) and the reassignment request. */
    private static final Set<Long> DISPATCHABLE = Set.of(3L, 4L, 18L);

    private final Store store;

    public RepairApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        String s = "app-api/greeshservice/";
        r.auth("POST", s + "repairboard/repair/wxdetailInfo", q -> detail(order(q.user, Json.str(q.json(), "id"))));
        r.auth("POST", s + "WxAssignWay/only/appointNetWork", this::appointNetWork);
        r.auth("POST", s + "MobileAssignWay/innerBatchAssign", this::assignEngineer);
        r.auth("POST", s + "updateMessage", q -> sms(q.user, q.json()));
        r.auth("POST", "app-api/greesendmsg/KafkaMessage/updateMessageHuifang", this::smsToCustomer);
        r.auth("POST", s + "WxAssignWay/beforeAssignSearch", this::responsibleWebsite);
        r.auth("POST", s + "tblAssignFkmx", this::feedbackRow);
        r.auth("POST", s + "tblAssignWxEntering/addChildMessage", this::childMessage);
        r.auth("POST", s + "repairEnter/processFeedbck/feedbackCode", this::feedbackTypes);
        r.auth("POST", s + "repair/processFeedback/appoint", q -> appoint(q, false));
        r.auth("POST", s + "repair/processFeedback/changeappointment", q -> appoint(q, true));
        r.auth("POST", s + "tblAssignWxExReassignment/course/feedback", this::normalFeedback);
        r.auth("POST", s + "tblAssignWxExReassignment/applyForChanging", this::applyForChanging);
        r.auth("POST", s + "waitAccessory/checkWaitAccessory", this::checkWaitAccessory);
        r.auth("POST", s + "WxAssignWay/waitParts", this::waitParts);
        r.auth("POST", s + "WxAssignWay/finishFeedback", this::finishFeedback);
        r.auth("POST", s + "repairEnter/processFeedbck/unansweredWhenCall", this::unanswered);
        r.auth("POST", s + "WxAssignWay/reject", this::reject);
        r.auth("POST", s + "tblXinWangdian/search", q -> Criteria.search(store.table("xinWangdian"), q.json()));
        r.auth("POST", "app-api/greeshmasterdata/tblWangdianWxg/search", q -> Criteria.search(engineerCards(), q.json()));
        r.auth("POST", "app-api/greedic/greeshservice/tblWxjsJykt/search", q -> Criteria.search(completions(), q.json()).list());
    }

    // --- records ---------------------------------------------------------------------------------------------------

    /** The repair order (by pgid) of the user's website: owned, served or dispatched to it. */
    private JsonObject order(JsonObject user, String pgid) {
        JsonObject o = store.find("repairOrders", "id", pgid == null ? null : pgid.replaceAll("\\.0$", ""));
        String wdno = Json.str(user, "wdno");
        JsonObject t = HomeApi.part(o, "tblAssign");
        if (o == null || wdno == null || !(wdno.equals(Json.str(o, "ownerWdno")) || wdno.equals(Json.str(t, "wxwdno"))
                || wdno.equals(Json.str(t, "xjwdno")))) {
            throw ApiException.badRequest("维修工单不存在: " + pgid);
        }
        return o;
    }

    /** The single order of a pgids array. */
    private JsonObject first(JsonObject user, JsonObject body) {
        JsonElement ids = body.get("pgids");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().isEmpty()) throw ApiException.badRequest("缺少工单");
        return order(user, ids.getAsJsonArray().get(0).getAsString());
    }

    private static String now() {
        return Json.date(System.currentTimeMillis());
    }

    private static String required(JsonObject body, String key, String msg) {
        String v = Json.str(body, key);
        if (HomeApi.empty(v)) throw ApiException.badRequest(msg);
        return v;
    }

    private static void requireOpen(JsonObject o) {
        if (!HomeApi.repairOpen(o)) throw ApiException.badRequest("工单已完成或关闭，不能操作");
    }

    private String websiteName(String wdno) {
        return Json.str(store.find("websites", "wdno", wdno), "wdmc");
    }

    /** Appends a row to the operation log (tblAssignFkmx) as the current user of his website. */
    private JsonObject log(JsonObject o, JsonObject user, String fklb, String fkjg, String fknr, JsonObject files) {
        JsonObject row = new JsonObject();
        row.addProperty("pgid", Json.num(o, "id", 0));
        row.addProperty("fksj", now());
        row.addProperty("fklb", fklb);
        row.addProperty("fkjg", fkjg);
        row.addProperty("fknr", fknr);
        Json.copy(user, "username", row, "fkren");
        Json.copy(user, "realName", row, "fkrenmc");
        Json.copy(user, "wdno", row, "fkwdno");
        row.addProperty("fkwdmc", websiteName(Json.str(user, "wdno")));
        Json.copy(files, "scid", row, "scid");
        Json.copy(files, "scwj", row, "scwj");
        HomeApi.array(o, "tblAssignFkmx").add(row);
        return row;
    }

    // --- detail ----------------------------------------------------------------------------------------------------

    /**
     * Every stored part. The store keys the engineer by his renno (as the sub account's lists do); the app reads
     * tblAssign.wxrenid as a number, so the detail names him by his numeric user id (the id the engineer card looks up).
     */
    private JsonObject detail(JsonObject o) {
        JsonObject d = o.deepCopy();
        JsonObject t = HomeApi.part(d, "tblAssign");
        String ren = Json.str(t, "wxrenid");
        if (ren != null && !ren.matches("\\d+")) {
            JsonObject u = store.find("users", "renno", ren);
            t.add("wxrenid", u == null ? null : u.get("userId"));
        }
        t.addProperty("pgid", Json.num(o, "id", 0));
        d.add("tblAssign", t);
        for (String key : new String[]{"tblAssignMx", "tblAssignFkmx", "tblAssignXzyd"}) HomeApi.array(d, key);
        return d;
    }

    // --- dispatch ----------------------------------------------------------------------------------------------------

    /** To a child website of the user's → stat 4; an engineer assigned before is dropped. */
    private Object appointNetWork(Request q) {
        JsonObject body = q.json(), o = first(q.user, body);
        JsonObject t = HomeApi.part(o, "tblAssign");
        if (!DISPATCHABLE.contains(HomeApi.stat(o))) throw ApiException.badRequest("当前状态不能派下级网点");
        JsonObject w = store.find("websites", "wdno", Json.str(body, "xjwdno"));
        if (w == null || !String.valueOf(Json.str(q.user, "wdno")).equals(Json.str(w, "sjwdno"))) {
            throw ApiException.badRequest("只能派给本网点的下级网点");
        }
        t.addProperty("stat", 4);
        Json.copy(w, "wdno", t, "xjwdno");
        Json.copy(w, "wdmc", t, "xjwdmc");
        t.addProperty("xjwdsj", now());
        Json.copy(body, "zptype", t, "zptype");
        t.add("wxren", null);
        t.add("wxrenid", null);
        log(o, q.user, "派工", "派下级网点", "派给" + Json.str(w, "wdmc"), null);
        return null;
    }

    /** To an engineer of the user's website → stat 18 (the store keeps his renno). */
    private Object assignEngineer(Request q) {
        JsonObject body = q.json(), o = first(q.user, body);
        if (!DISPATCHABLE.contains(HomeApi.stat(o))) throw ApiException.badRequest("当前状态不能派工程师");
        JsonObject u = store.find("users", "renno", Json.str(body, "wxrenid"));
        if (u == null || !String.valueOf(Json.str(q.user, "wdno")).equals(Json.str(u, "wdno"))) {
            throw ApiException.badRequest("工程师不存在");
        }
        JsonObject t = HomeApi.part(o, "tblAssign");
        t.addProperty("stat", 18);
        Json.copy(u, "renno", t, "wxrenid");
        Json.copy(u, "realName", t, "wxren");
        log(o, q.user, "派工", "派工程师", "派给" + Json.str(u, "realName"), null);
        return null;
    }

    // --- SMS and its log ---------------------------------------------------------------------------------------------

    /** Keeps an SMS record (the "messages" table); the phone must be a mobile number. Answers "true" (sent). */
    private Object sms(JsonObject user, JsonObject body) {
        String phone = Json.str(body, "sjid");
        if (phone == null || !phone.matches("1\\d{10}")) throw ApiException.badRequest("手机号码不正确: " + phone);
        required(body, "fsnr", "短信内容不能为空");
        JsonObject m = body.deepCopy();
        m.remove("id");
        if (!m.has("fjwd") || m.get("fjwd").isJsonNull()) Json.copy(user, "wdno", m, "fjwd");
        store.insert("messages", m);
        return "true";
    }

    /**
     * The feedback dialog's SMS to the customer; its mobile field is not in the form for most types, so a
     * missing number goes to the order's customer mobile.
     */
    private Object smsToCustomer(Request q) {
        JsonObject body = q.json().deepCopy();
        if (HomeApi.empty(Json.str(body, "sjid"))) {
            Json.copy(HomeApi.part(order(q.user, Json.str(body, "fjid")), "tblAssign"), "yddh", body, "sjid");
        }
        return sms(q.user, body);
    }

    /** The website serving the order, when the phone is one of its customer's. */
    private Object responsibleWebsite(Request q) {
        JsonObject o = order(q.user, Json.str(q.json(), "pgid"));
        JsonObject t = HomeApi.part(o, "tblAssign");
        String phone = Json.str(q.json(), "yddh");
        List<JsonObject> out = new ArrayList<>();
        if (phone != null && (phone.equals(Json.str(t, "yddh")) || phone.equals(Json.str(t, "yddh2")))) {
            boolean sub = !HomeApi.empty(Json.str(t, "xjwdno"));
            JsonObject w = new JsonObject();
            Json.copy(t, sub ? "xjwdno" : "wxwdno", w, "wxwdno");
            Json.copy(t, sub ? "xjwdmc" : "wxwdmc", w, "wxwdmc");
            out.add(w);
        }
        return out;
    }

    /** A log row as the app wrote it. */
    private Object feedbackRow(Request q) {
        JsonObject body = q.json(), o = order(q.user, Json.str(body, "pgid"));
        JsonObject row = body.deepCopy();
        if (HomeApi.empty(Json.str(row, "fksj"))) row.addProperty("fksj", now());
        HomeApi.array(o, "tblAssignFkmx").add(row);
        return null;
    }

    // --- child messages ------------------------------------------------------------------------------------------------

    /** Unread requirement rows: addpgyq for the sub website (xzyqlb 4), addfwyq for the engineer (5). */
    private Object childMessage(Request q) {
        JsonObject body = q.json(), o = order(q.user, Json.str(body, "pgid"));
        String[][] parts = {{"addpgyq", "4"}, {"addfwyq", "5"}};
        int n = 0;
        for (String[] p : parts) {
            String text = Json.str(body, p[0]);
            if (HomeApi.empty(text)) continue;
            JsonObject x = new JsonObject();
            x.addProperty("xzyqlb", p[1]);
            x.addProperty("xzyq", text);
            x.addProperty("ydbz", 0);
            Json.copy(q.user, "wdno", x, "wdno");
            Json.copy(q.user, "username", x, "czren");
            Json.copy(q.user, "realName", x, "czrenmc");
            x.addProperty("czsj", now());
            x.addProperty("createdDate", now());
            HomeApi.array(o, "tblAssignXzyd").add(x);
            n++;
        }
        if (n == 0) throw ApiException.badRequest("请输入新增要求");
        return null;
    }

    // --- process feedback ----------------------------------------------------------------------------------------------

    /** The asked codes that exist, in the asked order. */
    private Object feedbackTypes(Request q) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement codes = q.json().get("codes");
        if (codes != null && codes.isJsonArray()) {
            for (JsonElement c : codes.getAsJsonArray()) {
                JsonObject t = store.find("repairFeedbackTypes", "xhid", c.getAsString());
                if (t != null) out.add(t);
            }
        }
        return out;
    }

    /** Sets the appointment (a change needs an earlier one). */
    private Object appoint(Request q, boolean change) {
        JsonObject body = q.json(), o = first(q.user, body);
        requireOpen(o);
        JsonObject t = HomeApi.part(o, "tblAssign");
        String kssj = required(body, "kssj", "请选择上门时间"), jssj = required(body, "jssj", "请选择上门时间");
        if (kssj.compareTo(jssj) > 0) throw ApiException.badRequest("开始时间不能晚于结束时间");
        if (change && HomeApi.empty(Json.str(t, "kssj"))) throw ApiException.badRequest("工单尚未预约，不能改约");
        t.addProperty("kssj", kssj);
        t.addProperty("jssj", jssj);
        log(o, q.user, "过程反馈", change ? "改约上门" : "预约上门", Json.str(body, "fknr") + "（" + kssj + "）", body);
        return null;
    }

    /** Normal / quality feedback row, titled by its type. */
    private Object normalFeedback(Request q) {
        JsonObject body = q.json(), o = first(q.user, body);
        requireOpen(o);
        JsonObject row = log(o, q.user, "过程反馈", required(body, "feedBackType", "请选择反馈结果"),
                required(body, "fknr", "反馈内容不能为空"), body);
        Json.copy(body, "zjfkbh", row, "zjfkbh");
        Json.copy(body, "zjfksj", row, "zjfksj");
        return null;
    }

    /** Reassignment request → stat 51 (waiting for review). */
    private Object applyForChanging(Request q) {
        JsonObject body = q.json(), o = first(q.user, body);
        if (!DISPATCHABLE.contains(HomeApi.stat(o))) throw ApiException.badRequest("当前状态不能申请改派");
        HomeApi.part(o, "tblAssign").addProperty("stat", 51);
        log(o, q.user, "过程反馈", "申请改派", required(body, "content", "反馈内容不能为空"), body);
        return null;
    }

    /** 1st step: checks the part request; answers the waiting-part record the 2nd step carries. */
    private Object checkWaitAccessory(Request q) {
        JsonObject body = q.json();
        JsonObject d = new JsonObject();
        d.addProperty("djguid", UUID.randomUUID().toString());
        d.addProperty("sqbh", required(body, "accessorieselectid", "申请编号不能为空"));
        d.addProperty("wlbm", required(body, "accessoriesid", "物料编码不能为空"));
        Json.copy(body, "wdno", d, "wdno");
        Json.copy(body, "spid", d, "spid");
        d.addProperty("cjdt", now());
        return d;
    }

    /** 2nd step: waiting for parts; the optional time moves the appointment. */
    private Object waitParts(Request q) {
        JsonObject body = q.json(), o = first(q.user, body);
        requireOpen(o);
        JsonElement daijian = body.get("tblAssignDaijian");
        if (daijian == null || !daijian.isJsonObject()) throw ApiException.badRequest("缺少待件信息");
        HomeApi.array(o, "tblAssignDaijian").add(daijian);
        o.addProperty("waitPart", true);
        String changetime = Json.str(body, "changetime");
        if (!HomeApi.empty(changetime)) HomeApi.part(o, "tblAssign").addProperty("kssj", changetime);
        log(o, q.user, "过程反馈", "待件", required(body, "fknr", "反馈内容不能为空"), body);
        return null;
    }

    /** Service done → stat 61; needs an engineer. */
    private Object finishFeedback(Request q) {
        JsonObject body = q.json(), o = first(q.user, body);
        JsonObject t = HomeApi.part(o, "tblAssign");
        if (HomeApi.stat(o) != 18 || HomeApi.empty(Json.str(t, "wxrenid"))) throw ApiException.badRequest("工单未派工程师，不能完工反馈");
        t.addProperty("stat", 61);
        t.addProperty("wwsl", 0);
        t.addProperty("wcsj", now());
        o.addProperty("waitPart", false);
        log(o, q.user, "过程反馈", "完工反馈", required(body, "content", "反馈内容不能为空"), null);
        return null;
    }

    /** The call was not answered (its SMS was sent before). */
    private Object unanswered(Request q) {
        JsonObject body = q.json(), o = first(q.user, body);
        log(o, q.user, "过程反馈", "电话无人接听", required(body, "message", "短信内容不能为空"), body);
        return null;
    }

    // --- reject ------------------------------------------------------------------------------------------------------

    /** A reassignment request (stat 51) rejected → back to 待派工 (3), flagged rejected. */
    private Object reject(Request q) {
        JsonObject body = q.json(), o = order(q.user, Json.str(body, "pgid"));
        if (HomeApi.stat(o) != 51) throw ApiException.badRequest("只有待审核改派的工单可以驳回");
        String content = required(body, "content", "请输入驳回原因");
        HomeApi.part(o, "tblAssign").addProperty("stat", 3);
        o.addProperty("rejected", true);
        log(o, q.user, "过程反馈", "驳回", content, null);
        return null;
    }

    // --- engineer card, completion records --------------------------------------------------------------------------

    /** Engineers (users with a renno) as tblWangdianWxg rows keyed by their numeric user id. */
    private List<JsonObject> engineerCards() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : store.table("users")) {
            if (Json.str(u, "renno") == null) continue;
            JsonObject e = new JsonObject();
            Json.copy(u, "userId", e, "id");
            Json.copy(u, "realName", e, "wxgmc");
            Json.copy(u, "renno", e, "wxgno");
            Json.copy(u, "mobile", e, "yddh");
            Json.copy(u, "wdno", e, "wdno");
            out.add(e);
        }
        return out;
    }

    /** Seeded completion records plus those engineers collected (repairAcquired: tblWxjsJykt, state 保存). */
    private List<JsonObject> completions() {
        List<JsonObject> out = new ArrayList<>(store.table("repairCompletions"));
        for (JsonObject a : store.table("repairAcquired")) {
            JsonObject row = HomeApi.part(HomeApi.part(a, "data"), "tblWxjsJykt").deepCopy();
            Json.copy(a, "pgid", row, "pgid");
            Json.copy(a, "cjdt", row, "cjdt");
            if (!row.has("stat") || row.get("stat").isJsonNull()) row.addProperty("stat", InstallWorkApi.COMMITTED);
            out.add(row);
        }
        return out;
    }
}
