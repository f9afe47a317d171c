// Part of the stand-in for the app's backend (WorkOrderMainRepository, WorkOrderRepository, ToolRepository):
// home and kanban counts, the work-order lists of the main screen, app update, APK and attachment downloads.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class HomeApi {

    /** Install stages (dqjd) that are no longer open: finished, closed, voided. */
    static final Set<Long> INSTALL_DONE = Set.of(1304L, 1308L, 1309L);
    /** Repair states (stat) that are no longer open: service done, closed variants. */
    static final Set<Long> REPAIR_DONE = Set.of(61L, 101L, 102L, 103L);
    /** An open order older than this counts as timed out. */
    static final long TIMEOUT = 48 * 3600_000L;
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;

    public HomeApi(Store store) {
        this.store = store;
        for (String table : new String[]{"installOrders", "repairOrders", "superviseTickets"}) {
            for (JsonObject o : store.table(table)) resolveSeedDates(o);
        }
    }

    /** Seed strings "today ..." / "tomorrow ..." (any depth) get the current date, so the day-based counts have rows. */
    private static void resolveSeedDates(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) resolveSeedDates(x);
        } else if (e.isJsonObject()) {
            for (var f : e.getAsJsonObject().entrySet()) {
                JsonElement v = f.getValue();
                String s = v.isJsonPrimitive() ? v.getAsString() : null;
                if (s != null && s.startsWith("today ")) f.setValue(Json.prim(today() + s.substring(5)));
                else if (s != null && s.startsWith("tomorrow ")) f.setValue(Json.prim(tomorrow() + s.substring(8)));
                else resolveSeedDates(v);
            }
        }
    }

    public void register(Router r) {
        r.auth("POST", "app-api/greeshmobile/yipai/item/getallitemnum_v4", q -> orderNum(q.user));
        r.auth("POST", "app-api/app-homepage/az/{type+}", q -> installCount(q.user, q.param("type")));
        r.auth("POST", "app-api/app-homepage/wx/{type+}", q -> repairCount(q.user, q.param("type")));
        r.auth("GET", "app-api/biz/supervisory-ticket/statistics", q -> superviseStatistics(q.user));
        r.auth("GET", "app-api/biz/supervisory-ticket/zhuPage", this::zhuPage);
        r.auth("POST", "app-api/CxBidsController/bidsSearch", this::installList);
        r.auth("POST", "app-api/greeshservice/greetblassignchaxunResoure/new/search", this::repairList);
        r.auth("POST", "app-api/tblAzAssignNodeSm/search", q -> Criteria.search(store.table("installNodes"), q.json()));
        r.auth("POST", "app-api/tblAssignStat/search", q -> Criteria.search(store.table("repairStats"), q.json()));
        r.open("GET", "app-api/app-update/last-version", this::lastVersion);
        r.raw("GET", "app-api/app-update/download/{id}", true, this::downloadApk);
        r.raw("GET", "api/sso/nts-foundation-attachmentmanager/api/v2/attachment/download", true, this::downloadAttachment);
    }

    // --- record helpers (shapes of the supervise, install and repair records) ------------------------------------------------------------

    static JsonObject part(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static List<JsonObject> rows(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) out.add(x.getAsJsonObject());
        }
        return out;
    }

    /** The array under the key, added empty when missing, for appending to. */
    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            o.add(key, e);
        }
        return e.getAsJsonArray();
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static String day(String dateTime) {
        return dateTime == null || dateTime.length() < 10 ? null : dateTime.substring(0, 10);
    }

    static boolean olderThan(String dateTime, long millis) {
        if (dateTime == null) return false;
        try {
            return LocalDateTime.parse(dateTime, DATE_TIME).isBefore(LocalDateTime.now().minusNanos(millis * 1_000_000));
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String tomorrow() {
        return LocalDate.now().plusDays(1).toString();
    }

    /** The engineer key of a sub account (install azrenid, repair wxrenid, ticket supervisorNo): renno, else login name. */
    static String engineerNo(JsonObject user) {
        String renno = Json.str(user, "renno");
        return renno != null ? renno : Json.str(user, "username");
    }

    static long dqjd(JsonObject installOrder) {
        return Json.num(part(installOrder, "tblAzAssignLcLs"), "dqjd", 0);
    }

    static long stat(JsonObject repairOrder) {
        return Json.num(part(repairOrder, "tblAssign"), "stat", 0);
    }

    /** Appointment start of an install order: the latest appointment row, else the header's yyazsj. */
    static String installAppointment(JsonObject o) {
        List<JsonObject> list = rows(o, "tblAzAssignAppointment");
        String kssj = list.isEmpty() ? null : Json.str(list.get(list.size() - 1), "kssj");
        return empty(kssj) ? Json.str(part(o, "tblAzAssignLcLs"), "yyazsj") : kssj;
    }

    static String repairAppointment(JsonObject o) {
        return Json.str(part(o, "tblAssign"), "kssj");
    }

    static boolean installOpen(JsonObject o) {
        return !INSTALL_DONE.contains(dqjd(o));
    }

    static boolean repairOpen(JsonObject o) {
        return !REPAIR_DONE.contains(stat(o));
    }

    /** Install orders the website owns or was dispatched. */
    List<JsonObject> websiteInstallOrders(JsonObject user) {
        String wdno = Json.str(user, "wdno");
        return store.where("installOrders", o -> wdno != null
                && (wdno.equals(Json.str(o, "ownerWdno")) || wdno.equals(Json.str(part(o, "tblAzAssignLcLs"), "jspgwdno"))));
    }

    /** Repair orders the website owns, serves or was dispatched. */
    List<JsonObject> websiteRepairOrders(JsonObject user) {
        String wdno = Json.str(user, "wdno");
        return store.where("repairOrders", o -> {
            JsonObject t = part(o, "tblAssign");
            return wdno != null && (wdno.equals(Json.str(o, "ownerWdno")) || wdno.equals(Json.str(t, "wxwdno"))
                    || wdno.equals(Json.str(t, "xjwdno")));
        });
    }

    static <T> int count(List<T> rows, Predicate<T> p) {
        int n = 0;
        for (T o : rows) if (p.test(o)) n++;
        return n;
    }

    // --- engineer counts [待预约, 今日上门, 未完工, 已完工]; allItemNums adds his supervise tickets ------------------

    private JsonObject orderNum(JsonObject user) {
        String no = engineerNo(user);
        List<JsonObject> install = store.where("installOrders",
                o -> no != null && no.equals(Json.str(part(o, "tblAzAssignLcLs"), "azrenid")));
        List<JsonObject> repair = store.where("repairOrders",
                o -> no != null && no.equals(Json.str(part(o, "tblAssign"), "wxrenid")));
        String today = today();
        int[] in = {
                count(install, o -> installOpen(o) && empty(installAppointment(o))),
                count(install, o -> installOpen(o) && today.equals(day(installAppointment(o)))),
                count(install, HomeApi::installOpen),
                count(install, o -> dqjd(o) == 1304)};
        int[] re = {
                count(repair, o -> repairOpen(o) && empty(repairAppointment(o))),
                count(repair, o -> repairOpen(o) && today.equals(day(repairAppointment(o)))),
                count(repair, HomeApi::repairOpen),
                count(repair, o -> stat(o) == 61)};
        // the supervise tickets he supervises, by the list tabs the same columns open (TODO, TODAY, NOT-COMPLETE, COMPLETE)
        List<JsonObject> tickets = userTickets(user);
        String[] tabs = {"TODO", "TODAY", "NOT-COMPLETE", "COMPLETE"};
        // this stand-in keeps no dispatch (配送) or online exchange records: their counts stay 0
        int[] none = new int[4];
        int[] all = new int[4];
        for (int i = 0; i < 4; i++) {
            String tab = tabs[i];
            all[i] = in[i] + re[i] + count(tickets, t -> superviseMatches(t, tab));
        }
        JsonObject res = new JsonObject();
        res.add("allItemNums", Json.tree(all));
        res.add("installItemNums", Json.tree(in));
        res.add("repairItemNums", Json.tree(re));
        res.add("dispatchItemNums", Json.tree(none));
        res.add("onlineChangeItemNums", Json.tree(none));
        return res;
    }

    // --- kanban badge counts over the website's orders (WorkOrderMainRepository) -----------------------------------

    /** The count for an az/{type} key (its last segment decides; "gdkb/..." shares the plain key); unknown keys 0. */
    int installCount(JsonObject user, String type) {
        String key = type.substring(type.lastIndexOf('/') + 1);
        String today = today(), tomorrow = tomorrow();
        Predicate<JsonObject> vip = o -> !empty(Json.str(part(o, "tblAzAssignLcLs"), "extendfiled2"));
        Predicate<JsonObject> p = switch (key) {
            case "azUnAppointment" -> o -> Set.of(1125L, 1129L, 1135L).contains(dqjd(o)) && empty(installAppointment(o));
            case "azWaitDispatch" -> o -> dqjd(o) == 1125;
            case "azYhcd" -> o -> unread(o, "1");
            case "azCountChildMessage" -> o -> unread(o, null);
            case "azWaitToClose" -> o -> dqjd(o) == 1304;
            case "azReassign" -> o -> dqjd(o) == 1301;
            case "azwwgtimeout" -> o -> installOpen(o) && olderThan(Json.str(part(o, "tblAzAssignLcLs"), "cjdt"), TIMEOUT);
            case "azWaitComplete" -> o -> installOpen(o) && today.equals(day(installAppointment(o)));
            case "azChange" -> o -> installOpen(o) && tomorrow.equals(day(installAppointment(o)));
            case "azUnfinished" -> HomeApi::installOpen;
            case "azVipWaitComplete" -> o -> installOpen(o) && vip.test(o);
            case "azWaitNextLevelDispatch" -> o -> dqjd(o) == 1129 && empty(Json.str(part(o, "tblAzAssignLcLs"), "azrenid"));
            case "azVipWaitDispatch" -> o -> dqjd(o) == 1125 && vip.test(o);
            default -> null;
        };
        return p == null ? 0 : count(websiteInstallOrders(user), p);
    }

    /** True when the order has an unread requirement row (ydbz 0) of the type (null = any type). */
    static boolean unread(JsonObject o, String xzyqlb) {
        for (JsonObject x : rows(o, "tblAzAssignXzyd")) {
            if (Json.num(x, "ydbz", 0) == 0 && (xzyqlb == null || xzyqlb.equals(Json.str(x, "xzyqlb")))) return true;
        }
        return false;
    }

    /** The count for a wx/{type} key (last segment decides); unknown keys 0. */
    int repairCount(JsonObject user, String type) {
        String key = type.substring(type.lastIndexOf('/') + 1);
        String today = today(), tomorrow = tomorrow();
        Predicate<JsonObject> vip = o -> !empty(Json.str(part(o, "tblAssign"), "vip"));
        Predicate<JsonObject> p = switch (key) {
            case "unchange" -> o -> Set.of(3L, 4L, 18L).contains(stat(o)) && empty(repairAppointment(o));
            case "waitDispatch" -> o -> stat(o) == 3;
            case "rejected" -> o -> repairOpen(o) && Json.bool(o, "rejected");
            case "waitClose" -> o -> stat(o) == 61;
            case "emergency" -> o -> repairOpen(o) && Json.bool(o, "emergency");
            case "timeout" -> o -> repairOpen(o) && olderThan(Json.str(part(o, "tblAssign"), "cjdt"), TIMEOUT);
            case "waitComplete" -> o -> repairOpen(o) && today.equals(day(repairAppointment(o)));
            case "change" -> o -> repairOpen(o) && tomorrow.equals(day(repairAppointment(o)));
            case "waitReassign" -> o -> stat(o) == 51;
            case "waitSupport" -> o -> repairOpen(o) && Json.bool(o, "waitSupport");
            case "waitPart" -> o -> repairOpen(o) && Json.bool(o, "waitPart");
            case "vipwaitDispatch" -> o -> stat(o) == 3 && vip.test(o);
            case "unFinishedWork" -> HomeApi::repairOpen;
            case "vipwaitComplete" -> o -> repairOpen(o) && vip.test(o);
            case "waitSubDispatch" -> o -> stat(o) == 4;
            default -> null;
        };
        return p == null ? 0 : count(websiteRepairOrders(user), p);
    }

    // --- supervise ticket counts --------------------------------------------------------------------------------

    /** The sub account's ticket status filters: ALL, TODO, TODAY, NOT-COMPLETE, COMPLETE, CLOSE (null / "" = ALL). */
    static boolean superviseMatches(JsonObject t, String filter) {
        String s = Json.str(t, "status");
        if (s == null) s = "";
        switch (filter == null ? "ALL" : filter) {
            case "TODO":
                return s.equals("TO_SUPERVISORY") || s.equals("TO_AMEND");
            case "TODAY":
                return today().equals(day(Json.str(t, "kssj"))) && !Set.of("COMPLETE", "CLOSE", "CANCEL").contains(s);
            case "NOT-COMPLETE":
                return s.equals("TO_APPROVE") || s.equals("TO_AMEND");
            case "COMPLETE":
                return s.equals("COMPLETE");
            case "CLOSE":
                return s.equals("CLOSE") || s.equals("CANCEL");
            default:
                return true;
        }
    }

    /** Tickets the user sees: a main account (appUserType 1) his website's, a sub account those he supervises. */
    List<JsonObject> userTickets(JsonObject user) {
        boolean main = Json.num(user, "appUserType", 2) == 1;
        String key = main ? Json.str(user, "wdno") : engineerNo(user);
        return store.where("superviseTickets", t -> key != null && key.equals(Json.str(t, main ? "ownerWdno" : "supervisorNo")));
    }

    private JsonObject superviseStatistics(JsonObject user) {
        List<JsonObject> tickets = userTickets(user);
        JsonObject res = new JsonObject();
        res.addProperty("allQty", count(tickets, t -> superviseMatches(t, "ALL")));
        res.addProperty("todoQty", count(tickets, t -> superviseMatches(t, "TODO")));
        res.addProperty("todayQty", count(tickets, t -> superviseMatches(t, "TODAY")));
        res.addProperty("notCompleteQty", count(tickets, t -> superviseMatches(t, "NOT-COMPLETE")));
        res.addProperty("closeQty", count(tickets, t -> superviseMatches(t, "CLOSE")));
        res.addProperty("completeQty", count(tickets, t -> superviseMatches(t, "COMPLETE")));
        return res;
    }

    /** Row fields of SuperviseOrderResult.SuperviseOrderItemInfo. */
    private static final String[] TICKET_ITEM_FIELDS = {"address", "assignTime", "beiz", "createTime", "creator",
            "currentWebsiteName", "customerName", "jspgwdmc", "jspgwdno", "jssj", "kssj", "mobile", "pgguid", "pgid",
            "spid", "spmc", "stage", "status", "xsdh", "xslx"};
    /** Query keys of zhuPage that are not field filters. */
    private static final Set<String> PAGING_KEYS = Set.of("status", "pageNo", "pageSize");
    private static final JsonElement TICKET_ORDERS = JsonParser.parseString(
            "[{\"property\":\"createTime\",\"direction\":\"DESC\"},{\"property\":\"id\",\"direction\":\"DESC\"}]");

    /** The main account's website tickets; status = a ticket status ("" all), other keys contains; 1-based paging. */
    private Object zhuPage(Request q) {
        JsonObject c = new JsonObject();
        for (var e : q.query.entrySet()) {
            if (PAGING_KEYS.contains(e.getKey())) continue;
            JsonObject op = new JsonObject();
            op.addProperty("contains", e.getValue());
            c.add(e.getKey(), op);
        }
        c.addProperty("status", q.param("status"));
        List<JsonObject> hits = Criteria.filter(userTickets(q.user), c);
        Criteria.sort(hits, TICKET_ORDERS);
        JsonObject params = new JsonObject();
        q.query.forEach(params::addProperty);
        int pageNo = (int) Math.max(1, Json.num(params, "pageNo", 1));
        int size = (int) Json.num(params, "pageSize", 10);
        Criteria.Page page = Criteria.page(hits, pageNo - 1, size);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : page.list()) {
            JsonObject o = new JsonObject();
            for (String f : TICKET_ITEM_FIELDS) Json.copy(t, f, o, f);
            o.addProperty("supervisoryTicketId", Json.num(t, "id", 0));
            String status = Json.str(t, "status");
            JsonObject label = store.where("dictData", d -> "supervisory_ticket_status".equals(Json.str(d, "dictType"))
                    && status != null && status.equals(Json.str(d, "value"))).stream().findFirst().orElse(null);
            o.addProperty("statusName", label == null ? status : Json.str(label, "label"));
            o.addProperty("stageName", Json.num(t, "stage", 1) == 2 ? "阶段二" : "阶段一");
            list.add(o);
        }
        JsonObject res = new JsonObject();
        res.addProperty("total", page.total());
        res.addProperty("pages", page.totalPage());
        res.add("list", Json.tree(list));
        return res;
    }

    // --- main-account lists (criteria over flattened headers) ---------------------------------------------------

    static String latestFeedback(JsonObject o, String key) {
        List<JsonObject> fk = rows(o, key);
        return fk.isEmpty() ? null : Json.str(fk.get(fk.size() - 1), "fknr");
    }

    /** Every header field plus azwdno, created_date and fkmx_lastest_message. */
    private Object installList(Request q) {
        List<JsonObject> flat = new ArrayList<>();
        for (JsonObject o : websiteInstallOrders(q.user)) {
            JsonObject row = part(o, "tblAzAssignLcLs").deepCopy();
            String jspgwdno = Json.str(row, "jspgwdno");
            row.addProperty("azwdno", empty(jspgwdno) ? Json.str(o, "ownerWdno") : jspgwdno);
            Json.copy(row, "cjdt", row, "created_date");
            row.addProperty("fkmx_lastest_message", latestFeedback(o, "tblAzAssignFkmx"));
            flat.add(row);
        }
        return Criteria.search(flat, q.json());
    }

    /** Every header field plus pgid and fkmx_lastest_message; filtered on the stat code, answered with its name. */
    private Object repairList(Request q) {
        List<JsonObject> flat = new ArrayList<>();
        for (JsonObject o : websiteRepairOrders(q.user)) {
            JsonObject row = part(o, "tblAssign").deepCopy();
            row.addProperty("pgid", Json.str(o, "id"));
            row.addProperty("fkmx_lastest_message", latestFeedback(o, "tblAssignFkmx"));
            flat.add(row);
        }
        Criteria.Page page = Criteria.search(flat, q.json());
        for (JsonObject row : page.list()) {
            JsonObject name = store.find("repairStats", "id", Json.str(row, "stat"));
            String stnm = Json.str(name, "stnm");
            if (stnm != null) row.addProperty("stat", stnm);
            else row.addProperty("stat", Json.str(row, "stat"));
        }
        return page;
    }

    // --- app update ---------------------------------------------------------------------------------------------

    /** The client version from the User-Agent's "av/<version>" (AgentInfoProvider), else null. */
    static String clientVersion(Request q) {
        String ua = q.header("User-Agent");
        if (ua == null) return null;
        for (String part : ua.split(" ")) if (part.startsWith("av/") && part.length() > 3) return part.substring(3);
        return null;
    }

    /** Compares dotted versions by their numeric parts ("1.10" > "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? leadingInt(x[i]) : 0, i < y.length ? leadingInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int leadingInt(String s) {
        int n = 0;
        for (int i = 0; i < s.length() && Character.isDigit(s.charAt(i)) && n < 100_000_000; i++) n = n * 10 + (s.charAt(i) - '0');
        return n;
    }

    /** The stand-in's own base URL as the client reached it. */
    static String baseUrl(Request q) {
        String host = q.header("Host");
        return "http://" + (empty(host) ? StandInServer.DEFAULT_HOST + ":" + StandInServer.DEFAULT_PORT : host) + "/";
    }

    /** The newest published release above the client's version (FORCE when any skipped one is), else null data. */
    private Object lastVersion(Request q) {
        String client = clientVersion(q);
        if (client == null) return null;
        JsonObject newest = null;
        boolean force = false;
        for (JsonObject r : store.table("appReleases")) {
            String v = Json.str(r, "appVersion");
            if (Json.num(r, "clientType", 0) != 1 || !Json.bool(r, "publishFlag") || v == null || compareVersions(v, client) <= 0) continue;
            force |= "FORCE".equals(Json.str(r, "updateType"));
            if (newest == null || compareVersions(v, Json.str(newest, "appVersion")) > 0) newest = r;
        }
        if (newest == null) return null;
        JsonObject info = new JsonObject();
        for (String f : new String[]{"id", "createTime", "creator", "updateType", "clientType", "appVersion", "updateContent", "publishFlag"}) {
            Json.copy(newest, f, info, f);
        }
        info.addProperty("downloadUrl", baseUrl(q) + "app-api/app-update/download/" + Json.str(newest, "id"));
        if (force) info.addProperty("updateType", "FORCE");
        JsonObject res = new JsonObject();
        res.addProperty("updateFlag", force ? 3 : Json.num(newest, "updateFlag", 2));
        res.add("appVersionInfo", info);
        return res;
    }

    /** The release's package, generated from its record (a zip, as an APK is). */
    private void downloadApk(Request q, HttpExchange ex) throws IOException {
        JsonObject r = store.find("appReleases", "id", q.param("id"));
        if (r == null) {
            Router.send(ex, 404, "text/plain;charset=UTF-8", "no such release".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("META-INF/standin-release.txt"));
            String text = "appVersion=" + Json.str(r, "appVersion") + "\nreleaseId=" + Json.str(r, "id") + "\n";
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"app-" + Json.str(r, "appVersion") + ".apk\"");
        Router.send(ex, 200, "application/vnd.android.package-archive", bytes.toByteArray());
    }

    // --- attachment download --------------------------------------------------------------------------------------

    /** Bytes of the attachment (base64 in "data", as in ossObjects) for a valid gree token (app-api/greetoken). */
    private void downloadAttachment(Request q, HttpExchange ex) throws IOException {
        JsonObject token = store.find("greeTokens", "token", q.param("access_token"));
        if (token == null || Json.num(token, "expiresAt", 0) <= System.currentTimeMillis()) {
            byte[] body = Json.GSON.toJson(Router.envelope(ApiException.UNAUTHORIZED, null, "账号未登录")).getBytes(StandardCharsets.UTF_8);
            Router.send(ex, 401, "application/json;charset=UTF-8", body);
            return;
        }
        JsonObject a = store.find("attachments", "id", q.param("id"));
        String data = Json.str(a, "data");
        if (data == null) {
            Router.send(ex, 404, "text/plain;charset=UTF-8", "no such attachment".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Json.str(a, "contentType");
        Router.send(ex, 200, type == null ? "application/octet-stream" : type, Base64.getDecoder().decode(data));
    }
}
