// Part of the stand-in for the app's backend (SuperviseRepository, SuperviseMainRepository, WorkOrderRepository,
// WorkOrderMainRepository, ToolRepository): the supervisor's supervise tickets, their stage data and state machine, the
// price-config selectors and the dictionaries.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves the supervise-ticket routes over one shared ticket table, whose JsonObject records
 * handlers change in place. Most reads only need the ticket to exist, while every change first
 * passes ownTicket (the user's own supervisor number, or his website as main account), and
 * mainTicket also demands a main account. Each change checks stage and status, then goes through
 * transition, which sets the new status and appends an operation-log entry. Type-in stores the
 * body as stage data (collateStatus INIT, status TO_APPROVE); collation saves (SAVE) or submits
 * (COMPLETE), and a COMPLETE stage-1 ticket may spawn one stage-2 ticket.
 */
public class SuperviseApi {

    /** The one table of supervise tickets, shared with the main-account and home groups. */
    public static final String TICKETS = "superviseTickets";
    public static final String DICT = "dictData";
    public static final String PRICES = "supervisePriceConfigs";

    public static final int TICKET_NOT_FOUND = 1009003000;
    public static final int WRONG_STATE = 1009003001;
    public static final int NOT_YOURS = 1009003002;
    public static final int WRONG_STAGE = 1009003003;
    public static final int INCOMPLETE = 1009003004;
    public static final int STAGE2_EXISTS = 1009003005;
    public static final String WEBSITES = "superviseWebsites";

    private static final JsonArray ORDERS = JsonParser.parseString(
            "[{\"property\":\"kssj\",\"direction\":\"DESC\"},{\"property\":\"id\",\"direction\":\"DESC\"}]").getAsJsonArray();
    /** Query keys that are not field filters. */
    private static final List<String> PAGING_KEYS = List.of("status", "pageNo", "pageSize");

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;

    public SuperviseApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        String p = "app-api/biz/supervisory-ticket/";
        r.auth("GET", p + "ziPage", this::ziPage);
        r.auth("GET", p + "getTicketDetailSimple", this::detailSimple);
        r.auth("GET", p + "getStage1", q -> stageDetail(q, 1));
        r.auth("GET", p + "getStage2", q -> stageDetail(q, 2));
        r.auth("POST", p + "close", this::close);
        r.auth("POST", p + "stage1TypeInCancel", q -> typeInCancel(q, 1));
        r.auth("POST", p + "stage2TypeInCancel", q -> typeInCancel(q, 2));
        r.auth("POST", p + "stage1TypeInV2", this::stage1TypeIn);
        r.auth("POST", p + "stage2TypeIn", this::stage2TypeIn);
        r.auth("GET", p + "getUnit", this::units);
        r.auth("GET", "app-api/biz/supervisory-price-config/getSecondCategoryList", this::secondCategories);
        r.auth("GET", "app-api/biz/supervisory-price-config/getCoolingCapacityList", this::coolingCapacities);
        r.auth("GET", "app-api/app/system/dict-data/getByType", this::dictByType);
        r.auth("GET", p + "getAz", this::detail);
        r.auth("POST", p + "assignWebsite", this::assignWebsite);
        r.auth("POST", p + "assignSupervisor", this::assignSupervisor);
        r.auth("POST", p + "cancel", this::cancel);
        r.auth("GET", "app-api/biz/supervisory-website/page", this::websites);
        r.auth("POST", p + "stage1CollateSave", q -> collateSave(q, 1));
        r.auth("POST", p + "stage2CollateSave", q -> collateSave(q, 2));
        r.auth("POST", p + "collateSubmit", this::collateSubmit);
        r.auth("GET", p + "getCompleteDetail", this::completeDetail);
        r.auth("POST", p + "createStage2", this::createStage2);
    }

    // --- scope and list ------------------------------------------------------------------------------------------

    static boolean mainAccount(JsonObject user) {
        return Json.num(user, "appUserType", 2) == 1;
    }

    /** The user's tickets: a supervisor's own, or all of a main account's website. */
    private List<JsonObject> mine(JsonObject user) {
        if (mainAccount(user)) {
            String wdno = Json.str(user, "wdno");
            return store.where(TICKETS, t -> wdno != null && wdno.equals(Json.str(t, "ownerWdno")));
        }
        String no = HomeApi.engineerNo(user);
        return store.where(TICKETS, t -> no != null && no.equals(Json.str(t, "supervisorNo")));
    }

    /**
     * 1-based paging; the status tab (the predicates the statistics/kanban counts use, HomeApi.superviseMatches),
     * then keywords and every other query key (contains) through the criteria engine, filter the user's tickets.
     */
    private Object ziPage(Request q) {
        String status = q.param("status");
        JsonObject c = new JsonObject();
        for (Map.Entry<String, String> e : q.query.entrySet()) {
            if (e.getValue().isEmpty() || PAGING_KEYS.contains(e.getKey())) continue;
            JsonObject op = new JsonObject();
            op.addProperty("contains", e.getValue());
            c.add(e.getKey(), op);
        }
        List<JsonObject> tab = new ArrayList<>();
        for (JsonObject t : mine(q.user)) if (status == null || status.isEmpty() || HomeApi.superviseMatches(t, status)) tab.add(t);
        List<JsonObject> hits = Criteria.filter(tab, c);
        Criteria.sort(hits, ORDERS);
        int pageNo = intParam(q, "pageNo", 1), size = intParam(q, "pageSize", 10);
        Criteria.Page page = Criteria.page(hits, Math.max(pageNo, 1) - 1, size);
        JsonArray list = new JsonArray();
        for (JsonObject t : page.list()) list.add(item(t));
        JsonObject res = new JsonObject();
        res.addProperty("total", page.total());
        res.addProperty("pages", page.totalPage());
        res.add("list", list);
        return res;
    }

    private static int intParam(Request q, String name, int def) {
        try {
            String v = q.param(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw ApiException.badRequest("参数 " + name + " 不是数字");
        }
    }

    // --- reading ------------------------------------------------------------------------------------------------

    private static final String[] ITEM_FIELDS = {"address", "assignTime", "beiz", "createTime", "creator",
            "currentWebsiteName", "customerName", "jspgwdmc", "jspgwdno", "jssj", "kssj", "mobile", "pgguid", "pgid",
            "spid", "spmc", "stage", "status", "xsdh", "xslx"};
    private static final String[] HEADER_FIELDS = {"createTime", "supervisorName", "supervisorSalary", "supervisorNo",
            "id", "pgid", "pgguid", "status", "kssj", "jssj", "gmsj", "xslx", "beiz", "websiteId", "websiteCode",
            "websiteName", "stage", "spid", "spmc"};

    /** SuperviseOrderItemInfo of a ticket. */
    private JsonObject item(JsonObject t) {
        JsonObject o = new JsonObject();
        for (String f : ITEM_FIELDS) Json.copy(t, f, o, f);
        o.addProperty("supervisoryTicketId", Json.num(t, "id", 0));
        o.addProperty("statusName", statusName(Json.str(t, "status")));
        o.addProperty("stageName", Json.num(t, "stage", 1) == 2 ? "阶段二" : "阶段一");
        return o;
    }

    /** The label of dict supervisory_ticket_status for the status (the code itself when not in the dict). */
    public String statusName(String status) {
        for (JsonObject d : store.where(DICT, d -> "supervisory_ticket_status".equals(Json.str(d, "dictType")))) {
            if (status != null && status.equals(Json.str(d, "value"))) return Json.str(d, "label");
        }
        return status;
    }

    private JsonObject ticket(String id) {
        if (id == null || id.isEmpty()) throw ApiException.badRequest("缺少参数 supervisoryTicketId");
        JsonObject t = store.find(TICKETS, "id", id.trim());
        if (t == null) throw new ApiException(TICKET_NOT_FOUND, "监理单不存在: " + id);
        return t;
    }

    /** A ticket the user may work on: his as supervisor, or his website's as main account. */
    private JsonObject ownTicket(JsonObject user, String id) {
        JsonObject t = ticket(id);
        boolean own = mainAccount(user) ? Json.str(user, "wdno") != null && Json.str(user, "wdno").equals(Json.str(t, "ownerWdno"))
                : HomeApi.engineerNo(user) != null && HomeApi.engineerNo(user).equals(Json.str(t, "supervisorNo"));
        if (!own) throw new ApiException(NOT_YOURS, "不是您的监理单");
        return t;
    }

    private Object detailSimple(Request q) {
        JsonObject t = ticket(q.param("supervisoryTicketId"));
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "pgguid", "pgid", "supervisorNo", "supervisorName", "stage", "websiteId",
                "websiteName", "websiteCode", "createTime", "completeTime"}) {
            Json.copy(t, f, o, f);
        }
        o.addProperty("ticketTypeName", Json.num(t, "stage", 1) == 2 ? "阶段二监理" : "阶段一监理");
        o.addProperty("statusName", statusName(Json.str(t, "status")));
        o.addProperty("collateStatusName", collateStatusName(Json.str(t, "collateStatus")));
        Json.copy(t, "jspgwdmc", o, "websiteNameAz");
        Json.copy(t, "jspgwdno", o, "websiteCodeAz");
        o.addProperty("websiteMobilePhoneAz", websitePhone(Json.str(t, "jspgwdno"), Json.str(t, "jspgwddh")));
        Json.copy(t, "xswdmc", o, "websiteNameXs");
        Json.copy(t, "xswdno", o, "websiteCodeXs");
        o.addProperty("websiteMobilePhoneXs", websitePhone(Json.str(t, "xswdno"), Json.str(t, "xswddh")));
        Json.copy(t, "azgmc", o, "workerNameAz");
        Json.copy(t, "azgno", o, "workerCodeAz");
        Json.copy(t, "azgdh", o, "workerMobileAz");
        Json.copy(t, "customerName", o, "customerMc");
        Json.copy(t, t.has("lxr") ? "lxr" : "customerName", o, "customerLxr");
        Json.copy(t, "mobile", o, "customerPhone");
        Json.copy(t, "address", o, "customerAddress");
        List<String> parts = new ArrayList<>();
        for (JsonObject mx : products(t)) {
            parts.add(String.join(" ", nonNull(Json.str(mx, "spmc")), nonNull(Json.str(mx, "xlmc")),
                    nonNull(Json.str(mx, "jxmc"))).trim() + " x" + nonNull(Json.str(mx, "shul")));
        }
        o.addProperty("pgAzMxStr", String.join("；", parts));
        return o;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private static String collateStatusName(String s) {
        if (s == null) return null;
        return switch (s) {
            case "INIT" -> "待审核";
            case "SAVE" -> "审核中";
            case "SUBMIT" -> "已审核";
            default -> s;
        };
    }

    /** A website's phone from the websites table, else the phone stored on the ticket. */
    private String websitePhone(String wdno, String fallback) {
        JsonObject w = store.find("websites", "wdno", wdno);
        JsonElement c = w == null ? null : w.get("contact");
        String phone = c != null && c.isJsonObject() ? Json.str(c.getAsJsonObject(), "dhhm") : null;
        return phone != null ? phone : fallback;
    }

    private static List<JsonObject> products(JsonObject t) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement mx = t.get("mxList");
        if (mx != null && mx.isJsonArray()) for (JsonElement e : mx.getAsJsonArray()) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    /** The ticket header, the stored stage data (or a blank one from the ticket) and image thumbnails. */
    private Object stageDetail(Request q, int stage) {
        JsonObject t = ticket(q.param("supervisoryTicketId"));
        JsonObject o = new JsonObject();
        for (String f : HEADER_FIELDS) Json.copy(t, f, o, f);
        o.addProperty("statusName", statusName(Json.str(t, "status")));
        JsonArray mx = new JsonArray();
        for (JsonObject row : products(t)) {
            JsonObject m = new JsonObject();
            for (Map.Entry<String, JsonElement> e : row.entrySet()) {
                m.add(e.getKey(), e.getValue().isJsonPrimitive() ? Json.prim(e.getValue().getAsString()) : e.getValue().deepCopy());
            }
            mx.add(m);
        }
        o.add("pgAzMx", mx);
        o.add("operationLogList", t.has("operationLog") ? t.get("operationLog").deepCopy() : new JsonArray());
        JsonElement data = t.get(stage == 1 ? "stage1Data" : "stage2Data");
        if (data != null && data.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
        } else if (stage == 1) {
            JsonObject basic = new JsonObject();
            basic.addProperty("supervisoryTicketId", Json.num(t, "id", 0));
            for (String f : new String[]{"pgguid", "customerName", "mobile", "address"}) Json.copy(t, f, basic, f);
            o.add("basic", basic);
            o.add("worker", new JsonObject());
            o.add("material", new JsonObject());
            o.add("unit", new JsonArray());
            o.add("fee", new JsonArray());
        } else {
            o.add("worker", new JsonObject());
            o.add("debug", new JsonArray());
            o.add("fee", new JsonArray());
        }
        OssApi.addThumbnails(store, o, HomeApi.baseUrl(q));
        return o;
    }

    /** The units of the stage-1 ticket of the install order; empty when none was submitted. */
    private Object units(Request q) {
        String pgguid = q.param("pgguid");
        JsonArray out = new JsonArray();
        if (pgguid == null || pgguid.isEmpty()) return out;
        for (JsonObject t : store.where(TICKETS, t -> pgguid.equals(Json.str(t, "pgguid")) && Json.num(t, "stage", 1) == 1)) {
            JsonElement data = t.get("stage1Data");
            JsonElement unit = data != null && data.isJsonObject() ? data.getAsJsonObject().get("unit") : null;
            if (unit != null && unit.isJsonArray()) out.addAll(unit.getAsJsonArray().deepCopy());
        }
        return out;
    }

    // --- state machine --------------------------------------------------------------------------------------------

    private void requireStatus(JsonObject t, String action, String... allowed) {
        String status = Json.str(t, "status");
        for (String a : allowed) if (a.equals(status)) return;
        throw new ApiException(WRONG_STATE, "监理单状态为「" + statusName(status) + "」，不能" + action);
    }

    private static void requireStage(JsonObject t, int stage) {
        if (Json.num(t, "stage", 1) != stage) {
            throw new ApiException(WRONG_STAGE, "该监理单不是阶段" + (stage == 1 ? "一" : "二") + "监理单");
        }
    }

    /** Moves the ticket to the status and appends an operation log entry. */
    private void transition(JsonObject t, JsonObject user, String status, String type, String info) {
        String now = Json.date(System.currentTimeMillis());
        t.addProperty("status", status);
        t.addProperty("updateTime", now);
        t.addProperty("updaterName", Json.str(user, "realName"));
        if (!t.has("operationLog") || !t.get("operationLog").isJsonArray()) t.add("operationLog", new JsonArray());
        JsonObject log = new JsonObject();
        log.addProperty("id", String.valueOf(store.nextId("superviseOperationLogs")));
        log.addProperty("operationInfo", info);
        log.addProperty("operationTime", now);
        log.addProperty("operationUser", Json.str(user, "realName"));
        Json.copy(t, "pgguid", log, "pgguid");
        log.addProperty("supervisoryTicketId", Json.num(t, "id", 0));
        log.addProperty("type", type);
        log.addProperty("typeName", statusName(status));
        Json.copy(t, "websiteCode", log, "websiteCode");
        Json.copy(t, "websiteName", log, "websiteName");
        log.addProperty("result", statusName(status));
        t.getAsJsonArray("operationLog").add(log);
    }

    /** Flag 1 closes (with a reason), flag 0 resets a closed ticket to the status it had. */
    private Object close(Request q) {
        JsonObject body = q.json();
        if (!body.has("flag") || body.get("flag").isJsonNull()) throw ApiException.badRequest("缺少参数 flag");
        JsonObject t = ownTicket(q.user, Json.str(body, "id"));
        long flag = Json.num(body, "flag", -1);
        if (flag == 1) {
            requireStatus(t, "关闭", "WEBSITE_ASSIGNED", "TO_SUPERVISORY");
            String note = Json.str(body, "closeNote");
            if (note == null || note.isBlank()) throw ApiException.badRequest("请输入关闭原因");
            t.addProperty("previousStatus", Json.str(t, "status"));
            t.addProperty("closeNote", note.trim());
            transition(t, q.user, "CLOSE", "CLOSE", "关闭监理单：" + note.trim());
        } else if (flag == 0) {
            requireStatus(t, "重置", "CLOSE");
            String back = Json.str(t, "previousStatus");
            if (back == null) back = Json.str(t, "supervisorNo") != null ? "TO_SUPERVISORY" : "WEBSITE_ASSIGNED";
            t.remove("previousStatus");
            t.add("closeNote", null);
            transition(t, q.user, back, "RESET", "重置监理单");
        } else {
            throw ApiException.badRequest("flag 只能为 0 或 1");
        }
        return (int) Json.num(t, "id", 0);
    }

    /** Revokes a submitted stage input (TO_APPROVE → TO_SUPERVISORY, data kept) while not yet collated. */
    private Object typeInCancel(Request q, int stage) {
        JsonObject t = ownTicket(q.user, Json.str(q.json(), "id"));
        requireStage(t, stage);
        requireStatus(t, "撤回", "TO_APPROVE");
        String collate = Json.str(t, "collateStatus");
        if (collate != null && !"INIT".equals(collate)) throw new ApiException(WRONG_STATE, "监理单已在审核，不能撤回");
        transition(t, q.user, "TO_SUPERVISORY", "REVOKE", "撤回阶段" + (stage == 1 ? "一" : "二") + "录入");
        return (int) Json.num(t, "id", 0);
    }

    /** Validates and stores the stage-1 check; → TO_APPROVE. */
    private Object stage1TypeIn(Request q) {
        JsonObject body = q.json();
        JsonObject t = ownTicket(q.user, Json.str(body, "supervisoryTicketId"));
        requireStage(t, 1);
        requireStatus(t, "录入", "TO_SUPERVISORY", "TO_AMEND");
        JsonObject basic = object(body, "basic");
        if (basic == null || !basic.has("customerNameJudge") || !basic.has("mobileJudge") || !basic.has("addressJudge")) {
            throw new ApiException(INCOMPLETE, "请完成工单信息核对");
        }
        requireWorker(body);
        if (object(body, "material") == null) throw new ApiException(INCOMPLETE, "请完成现场材料核对");
        JsonArray units = array(body, "unit");
        if (units == null || units.isEmpty()) throw new ApiException(INCOMPLETE, "请完成机器核对");
        for (JsonElement u : units) {
            if (!u.isJsonObject() || Json.str(u.getAsJsonObject(), "secondCategoryCode") == null) {
                throw new ApiException(INCOMPLETE, "请选择机器的品类");
            }
        }
        OssApi.requireMaterials(store, body);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement u : units) {
            rows.add(u.getAsJsonObject());
            for (String list : new String[]{"externalUnits", "internalUnits"}) {
                JsonArray sub = array(u.getAsJsonObject(), list);
                if (sub != null) for (JsonElement e : sub) if (e.isJsonObject()) rows.add(e.getAsJsonObject());
            }
        }
        giveIds(rows, Json.num(t, "id", 0));
        store(t, body, "stage1Data");
        transition(t, q.user, "TO_APPROVE", "TYPE_IN", "录入阶段一核对信息");
        return String.valueOf(Json.num(t, "id", 0));
    }

    /** Validates (each debug row names an external unit of the stage-1 check) and stores; → TO_APPROVE. */
    private Object stage2TypeIn(Request q) {
        JsonObject body = q.json();
        JsonObject t = ownTicket(q.user, Json.str(body, "supervisoryTicketId"));
        requireStage(t, 2);
        requireStatus(t, "录入", "TO_SUPERVISORY", "TO_AMEND");
        requireWorker(body);
        JsonArray debug = array(body, "debug");
        if (debug == null || debug.isEmpty()) throw new ApiException(INCOMPLETE, "请完成机组调试核对");
        List<Long> unitIds = new ArrayList<>();
        JsonElement stage1 = null;
        String pgguid = Json.str(t, "pgguid");
        for (JsonObject s1 : store.where(TICKETS, x -> pgguid != null && pgguid.equals(Json.str(x, "pgguid")) && Json.num(x, "stage", 1) == 1)) {
            stage1 = s1.get("stage1Data");
        }
        JsonArray units = stage1 != null && stage1.isJsonObject() ? array(stage1.getAsJsonObject(), "unit") : null;
        if (units != null) {
            for (JsonElement u : units) {
                JsonArray ext = u.isJsonObject() ? array(u.getAsJsonObject(), "externalUnits") : null;
                if (ext != null) for (JsonElement e : ext) if (e.isJsonObject()) unitIds.add(Json.num(e.getAsJsonObject(), "id", -1));
            }
        }
        for (JsonElement d : debug) {
            String unitId = d.isJsonObject() ? Json.str(d.getAsJsonObject(), "unitId") : null;
            if (unitId == null || !unitIds.contains(Json.num(d.getAsJsonObject(), "unitId", -1))) {
                throw new ApiException(INCOMPLETE, "机组不属于该工单的阶段一核对: unitId=" + unitId);
            }
        }
        OssApi.requireMaterials(store, body);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement d : debug) rows.add(d.getAsJsonObject());
        giveIds(rows, Json.num(t, "id", 0));
        store(t, body, "stage2Data");
        transition(t, q.user, "TO_APPROVE", "TYPE_IN", "录入阶段二核对信息");
        return String.valueOf(Json.num(t, "id", 0));
    }

    private static void requireWorker(JsonObject body) {
        JsonObject worker = object(body, "worker");
        String judge = Json.str(worker, "workerLookJudge");
        if (judge == null || judge.isEmpty()) throw new ApiException(INCOMPLETE, "请完成员工形象核对");
    }

    /** Rows without an id get the next of ticketId * 1000 + n (ids stay unique across tickets, kept on resubmission). */
    private static void giveIds(List<JsonObject> rows, long ticketId) {
        long next = ticketId * 1000;
        for (JsonObject r : rows) {
            long id = Json.num(r, "id", 0);
            if (id > next && id < (ticketId + 1) * 1000) next = id;
        }
        for (JsonObject r : rows) if (!r.has("id") || r.get("id").isJsonNull()) r.addProperty("id", ++next);
    }

    /** Keeps the body (without the ticket id) as the stage data; the salary also goes on the ticket. */
    private static void store(JsonObject t, JsonObject body, String field) {
        JsonObject data = body.deepCopy();
        data.remove("supervisoryTicketId");
        t.add(field, data);
        if (body.has("supervisorSalary") && !body.get("supervisorSalary").isJsonNull()) t.add("supervisorSalary", body.get("supervisorSalary").deepCopy());
        t.addProperty("collateStatus", "INIT");
        t.addProperty("submitTime", Json.date(System.currentTimeMillis()));
    }

    static JsonObject object(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    // --- selectors and dictionaries --------------------------------------------------------------------------------

    /** The distinct second categories of the price config. */
    private Object secondCategories(Request q) {
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject p : store.table(PRICES)) {
            String code = Json.str(p, "secondCategoryCode");
            if (code == null || seen.contains(code)) continue;
            seen.add(code);
            JsonObject o = new JsonObject();
            o.addProperty("secondCategoryCode", code);
            Json.copy(p, "secondCategoryName", o, "secondCategoryName");
            out.add(o);
        }
        return out;
    }

    /** The distinct cooling capacities, of one second category when given. */
    private Object coolingCapacities(Request q) {
        JsonObject c = new JsonObject();
        String cat = q.param("secondCategoryCode");
        if (cat != null) c.addProperty("secondCategoryCode", cat);
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject p : Criteria.filter(store.table(PRICES), c)) {
            String code = Json.str(p, "coolingCapacityCode");
            if (code == null || seen.contains(code)) continue;
            seen.add(code);
            JsonObject o = new JsonObject();
            o.addProperty("coolingCapacityCode", code);
            Json.copy(p, "coolingCapacityName", o, "coolingCapacityName");
            out.add(o);
        }
        return out;
    }

    /** The items of one dict type in their sort order. */
    private Object dictByType(Request q) {
        JsonObject c = new JsonObject();
        c.addProperty("dictType", q.required("type"));
        List<JsonObject> rows = Criteria.filter(store.table(DICT), c);
        Criteria.sort(rows, JsonParser.parseString("[{\"property\":\"sort\"}]"));
        JsonArray out = new JsonArray();
        for (JsonObject d : rows) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"label", "value", "dictType", "cssClass", "colorType"}) Json.copy(d, f, o, f);
            out.add(o);
        }
        return out;
    }

    // --- main account: detail, assignment, cancel, collation, stage 2 ----------------------------------

    /** A ticket of the main account's website; the actions below are the main account's. */
    private JsonObject mainTicket(JsonObject user, String id) {
        if (!mainAccount(user)) throw new ApiException(NOT_YOURS, "仅主账号可操作监理单");
        return ownTicket(user, id);
    }

    /** The whole ticket (without its stage data) and the fields of its install order it lacks. */
    private Object detail(Request q) {
        JsonObject t = ownTicket(q.user, q.param("supervisoryTicketId"));
        JsonObject o = t.deepCopy();
        for (String f : new String[]{"stage1Data", "stage2Data", "operationLog", "previousStatus"}) o.remove(f);
        String pgguid = Json.str(t, "pgguid");
        for (JsonObject order : store.where("installOrders", x -> pgguid != null && pgguid.equals(Json.str(x, "pgguid")))) {
            for (Map.Entry<String, JsonElement> e : HomeApi.part(order, "tblAzAssignLcLs").entrySet()) {
                if (!o.has(e.getKey())) o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        o.addProperty("statusName", statusName(Json.str(t, "status")));
        // The detail page reads the customer's wish range as epoch milliseconds.
        for (String f : new String[]{"yhqwkssj", "yhqwjssj"}) {
            String v = Json.str(o, f);
            if (v != null && !v.isEmpty()) {
                o.addProperty(f, LocalDateTime.parse(v, DATE_TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            }
        }
        return o;
    }

    /** NEW / WEBSITE_ASSIGNED → WEBSITE_ASSIGNED with one of the supervise websites. */
    private Object assignWebsite(Request q) {
        JsonObject body = q.json();
        JsonObject t = mainTicket(q.user, Json.str(body, "supervisoryTicketId"));
        requireStatus(t, "分配网点", "NEW", "WEBSITE_ASSIGNED");
        JsonObject w = store.find(WEBSITES, "id", Json.str(body, "websiteId"));
        if (w == null || Json.num(w, "status", 0) != 1) throw ApiException.badRequest("监理网点不存在或已停用");
        t.addProperty("websiteId", Json.num(w, "id", 0));
        Json.copy(w, "websiteCode", t, "websiteCode");
        Json.copy(w, "websiteName", t, "websiteName");
        Json.copy(w, "websiteName", t, "currentWebsiteName");
        t.addProperty("assignTime", Json.date(System.currentTimeMillis()));
        transition(t, q.user, "WEBSITE_ASSIGNED", "ASSIGN_WEBSITE", "派下级网点：" + Json.str(w, "websiteName"));
        return (int) Json.num(t, "id", 0);
    }

    /** WEBSITE_ASSIGNED / TO_SUPERVISORY → TO_SUPERVISORY with an engineer (users.renno) as supervisor. */
    private Object assignSupervisor(Request q) {
        JsonObject body = q.json();
        JsonObject t = mainTicket(q.user, Json.str(body, "supervisoryTicketId"));
        requireStatus(t, "派工程师", "WEBSITE_ASSIGNED", "TO_SUPERVISORY");
        JsonObject engineer = store.find("users", "renno", Json.str(body, "supervisorNo"));
        if (engineer == null) throw ApiException.badRequest("工程师不存在: " + Json.str(body, "supervisorNo"));
        String before = Json.str(t, "supervisorName");
        Json.copy(engineer, "renno", t, "supervisorNo");
        Json.copy(engineer, "realName", t, "supervisorName");
        String name = Json.str(t, "supervisorName");
        transition(t, q.user, "TO_SUPERVISORY", "ASSIGN_SUPERVISOR", before == null ? "派工程师：" + name : "改派工程师：" + before + " → " + name);
        return (int) Json.num(t, "id", 0);
    }

    /** NEW / WEBSITE_ASSIGNED / TO_SUPERVISORY → CANCEL. */
    private Object cancel(Request q) {
        JsonObject t = mainTicket(q.user, q.param("supervisoryTicketId"));
        requireStatus(t, "取消", "NEW", "WEBSITE_ASSIGNED", "TO_SUPERVISORY");
        transition(t, q.user, "CANCEL", "CANCEL", "取消监理单");
        return (int) Json.num(t, "id", 0);
    }

    /** The supervise websites of the given status, name and code contain-filtered, 1-based pages. */
    private Object websites(Request q) {
        JsonObject c = new JsonObject();
        c.addProperty("status", q.param("status"));
        for (String f : new String[]{"websiteName", "websiteCode"}) {
            JsonObject op = new JsonObject();
            op.addProperty("contains", q.param(f));
            c.add(f, op);
        }
        List<JsonObject> hits = Criteria.filter(store.table(WEBSITES), c);
        Criteria.Page page = Criteria.page(hits, Math.max(intParam(q, "pageNo", 1), 1) - 1, intParam(q, "pageSize", 50));
        JsonArray list = new JsonArray();
        for (JsonObject w : page.list()) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "websiteCode", "websiteName"}) Json.copy(w, f, o, f);
            list.add(o);
        }
        JsonObject res = new JsonObject();
        res.add("list", list);
        res.addProperty("total", page.total());
        res.addProperty("totalPage", page.totalPage());
        return res;
    }

    /** The main account's corrections of a submitted stage input replace it; collateStatus → SAVE. */
    private Object collateSave(Request q, int stage) {
        JsonObject body = q.json();
        JsonObject t = mainTicket(q.user, Json.str(body, "supervisoryTicketId"));
        requireStage(t, stage);
        requireStatus(t, "审核", "TO_APPROVE");
        OssApi.requireMaterials(store, body);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement u : nonNullArray(body, stage == 1 ? "unit" : "debug")) {
            if (!u.isJsonObject()) continue;
            rows.add(u.getAsJsonObject());
            for (String list : new String[]{"externalUnits", "internalUnits"}) {
                for (JsonElement e : nonNullArray(u.getAsJsonObject(), list)) if (e.isJsonObject()) rows.add(e.getAsJsonObject());
            }
        }
        giveIds(rows, Json.num(t, "id", 0));
        String submitTime = Json.str(t, "submitTime");
        store(t, body, stage == 1 ? "stage1Data" : "stage2Data");
        if (submitTime != null) t.addProperty("submitTime", submitTime);
        t.addProperty("collateStatus", "SAVE");
        transition(t, q.user, "TO_APPROVE", "COLLATE_SAVE", "审核保存阶段" + (stage == 1 ? "一" : "二") + "核对信息");
        return (int) Json.num(t, "id", 0);
    }

    private static JsonArray nonNullArray(JsonObject o, String key) {
        JsonArray a = array(o, key);
        return a == null ? new JsonArray() : a;
    }

    /** TO_APPROVE → COMPLETE; collateStatus SUBMIT. */
    private Object collateSubmit(Request q) {
        JsonObject t = mainTicket(q.user, q.param("supervisoryTicketId"));
        requireStatus(t, "提交审核", "TO_APPROVE");
        t.addProperty("collateStatus", "SUBMIT");
        t.addProperty("completeTime", Json.date(System.currentTimeMillis()));
        transition(t, q.user, "COMPLETE", "COLLATE_SUBMIT", "审核通过");
        return (int) Json.num(t, "id", 0);
    }

    /** The ticket's submitted check as one completion row (barcodes from its units); null before any input. */
    private Object completeDetail(Request q) {
        JsonObject t = ownTicket(q.user, q.param("supervisoryTicketId"));
        int stage = (int) Json.num(t, "stage", 1);
        JsonObject data = object(t, stage == 1 ? "stage1Data" : "stage2Data");
        if (data == null) return null;
        List<String> internal = new ArrayList<>(), external = new ArrayList<>();
        JsonObject units = stage == 1 ? data : stage1Of(Json.str(t, "pgguid"));
        for (JsonElement u : nonNullArray(units, "unit")) {
            if (!u.isJsonObject()) continue;
            for (JsonElement e : nonNullArray(u.getAsJsonObject(), "internalUnits")) if (e.isJsonObject() && Json.str(e.getAsJsonObject(), "barCode") != null) internal.add(Json.str(e.getAsJsonObject(), "barCode"));
            for (JsonElement e : nonNullArray(u.getAsJsonObject(), "externalUnits")) if (e.isJsonObject() && Json.str(e.getAsJsonObject(), "barCode") != null) external.add(Json.str(e.getAsJsonObject(), "barCode"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("internalBarCode", String.join(",", internal));
        o.addProperty("externalBarCode", String.join(",", external));
        for (String f : new String[]{"supervisorName", "updaterName", "updateTime", "collateStatus", "pgguid", "stage"}) Json.copy(t, f, o, f);
        o.addProperty("supervisorSalary", t.has("supervisorSalary") && !t.get("supervisorSalary").isJsonNull() ? t.get("supervisorSalary").getAsString() : "0");
        o.addProperty("collateStatusName", collateStatusName(Json.str(t, "collateStatus")));
        o.addProperty("supervisoryTicketId", Json.num(t, "id", 0));
        return o;
    }

    /** The stage-1 data of the install order's stage-1 ticket (null when none). */
    private JsonObject stage1Of(String pgguid) {
        List<JsonObject> s1 = store.where(TICKETS, x -> pgguid != null && pgguid.equals(Json.str(x, "pgguid")) && Json.num(x, "stage", 1) == 1);
        return s1.isEmpty() ? null : object(s1.get(0), "stage1Data");
    }

    /** Header fields a stage-2 ticket takes over from its stage-1 ticket. */
    private static final List<String> NOT_COPIED = List.of("id", "stage", "status", "stage1Data", "stage2Data",
            "operationLog", "collateStatus", "supervisorNo", "supervisorName", "supervisorSalary", "websiteId",
            "websiteCode", "websiteName", "currentWebsiteName", "assignTime", "completeTime", "submitTime", "closeNote",
            "previousStatus", "updateTime", "updaterName");

    /** A stage-2 ticket (NEW) for a completed stage-1 ticket, one per install order. */
    private Object createStage2(Request q) {
        JsonObject s1 = mainTicket(q.user, q.param("supervisoryTicketId"));
        requireStage(s1, 1);
        requireStatus(s1, "创建二阶段监理单", "COMPLETE");
        String pgguid = Json.str(s1, "pgguid");
        List<JsonObject> existing = store.where(TICKETS, x -> pgguid != null && pgguid.equals(Json.str(x, "pgguid")) && Json.num(x, "stage", 1) == 2);
        if (!existing.isEmpty()) throw new ApiException(STAGE2_EXISTS, "该工单已有二阶段监理单，ID:" + Json.num(existing.get(0), "id", 0));
        JsonObject t = new JsonObject();
        for (Map.Entry<String, JsonElement> e : s1.entrySet()) if (!NOT_COPIED.contains(e.getKey())) t.add(e.getKey(), e.getValue().deepCopy());
        t.addProperty("stage", 2);
        t.addProperty("creator", Json.str(q.user, "realName"));
        t.addProperty("createTime", Json.date(System.currentTimeMillis()));
        store.insert(TICKETS, t);
        transition(t, q.user, "NEW", "CREATE", "创建二阶段监理单");
        return (int) Json.num(t, "id", 0);
    }
}
