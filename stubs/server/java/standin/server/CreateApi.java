// Part of the stand-in for the app's backend (WorkOrderMainRepository): the create calls of the create page.
// New orders go into the "installOrders" / "repairOrders" tables, so the work-order centre lists show them.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

/**
 * Creates work orders in the shared Store for five POST routes: one install create, three repair
 * creates that differ only in the stat they pass, and a lookup of a website's level. Each create
 * deep-copies the header and item parts of the JSON body, then adds the creator, a new id, a
 * random pgguid, timestamps and a state. It wraps them in an order object with empty side tables,
 * inserts it into "installOrders" or "repairOrders", and answers the keys the page needs. Ids come
 * from store.nextId per table, so every order and item row gets its own number.
 */
public class CreateApi {

    private final Store store;

    public CreateApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.auth("POST", "app-api/greeshmobile/yipai/AssignCenter/insertAzAssign", this::insertInstall);
        // Answers the level string of the website named by the body's wdno; an unknown wdno is a
        // bad request.
        r.auth("POST", "app-api/greeshmasterdata/wangdian/getSscj", q -> level(Json.str(q.json(), "wdno")));
        // The three repair routes share createRepair; the number passed becomes the order's stat
        // and decides which first-product fields are required.
        r.auth("POST", "app-api/greeshmasterdata/WxAssignWay/dispatchSorts", q -> createRepair(q, 4));
        r.auth("POST", "app-api/greeshservice/WxAssignWay/InnerAssignSorts", q -> createRepair(q, 18));
        r.auth("POST", "app-api/greeshservice/WxAssignWay/finishClose", q -> createRepair(q, 101));
    }

    /** The level of the website ("2" sales centre, "3" branch, "4" outlet). */
    private Object level(String wdno) {
        JsonObject w = store.find("websites", "wdno", wdno);
        if (w == null) throw ApiException.badRequest("网点不存在: " + wdno);
        return Json.str(w, "level");
    }

    /** The header part of the body; a body without one is refused. */
    private static JsonObject header(Request q, String key) {
        JsonElement e = q.json().get(key);
        if (e == null || !e.isJsonObject()) throw ApiException.badRequest("缺少 " + key);
        // The copy is taken before fields are added, so the stored order shares no objects with
        // the parsed request body.
        JsonObject h = e.getAsJsonObject().deepCopy();
        // Both the customer name yhmc and the phone yddh must be non-empty, or the whole create is
        // refused before any id is used.
        if (HomeApi.empty(Json.str(h, "yhmc")) || HomeApi.empty(Json.str(h, "yddh"))) {
            throw ApiException.badRequest("用户姓名和手机号不能为空");
        }
        return h;
    }

    private static JsonArray list(Request q, String key) {
        JsonElement e = q.json().get(key);
        // A missing key, or a value that is not an array, gives an empty array, so item and fee
        // lists are optional here.
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** Fills the creator fields from the current user; returns the name of the user's website. */
    private String creator(JsonObject h, JsonObject user, String now) {
        h.addProperty("cjdt", now);
        Json.copy(user, "username", h, "cjren");
        Json.copy(user, "realName", h, "cjrmc");
        Json.copy(user, "wdno", h, "cjwdno");
        // The header is filled in place; only the website name is returned, for each caller to
        // store under its own key (extendfiled3 or wxwdmc).
        return Json.str(store.find("websites", "wdno", Json.str(user, "wdno")), "wdmc");
    }

    /** A new install order; stage 1135 with an engineer, 1129 with a lower website, else 1125. */
    private Object insertInstall(Request q) {
        JsonObject lc = header(q, "tblAzAssignLcLs");
        JsonArray mx = list(q, "tblAzAssignMx");
        long id = store.nextId("installOrders");
        String pgguid = UUID.randomUUID().toString(), now = Json.date(System.currentTimeMillis());
        lc.addProperty("extendfiled3", creator(lc, q.user, now));
        lc.addProperty("id", id);
        // pgid is "AZ", then the first seven characters of the timestamp with dashes dropped, then
        // the id zero-padded to six digits, so id 42 ends in 000042.
        lc.addProperty("pgid", String.format("AZ%s%06d", now.substring(0, 7).replace("-", ""), id));
        lc.addProperty("pgguid", pgguid);
        lc.addProperty("stat", 1);
        // xxlyid is matched as a string against infoSources ids; when no source matches, xxly is
        // left as the client sent it.
        JsonObject source = store.find("infoSources", "id", Json.str(lc, "xxlyid"));
        if (source != null) Json.copy(source, "lymc", lc, "xxly");
        // The engineer wins over the lower website: azrenid set gives 1135 even when jspgwdno is
        // also set; jspgwdno alone gives 1129; neither gives 1125.
        long dqjd = !HomeApi.empty(Json.str(lc, "azrenid")) ? 1135 : !HomeApi.empty(Json.str(lc, "jspgwdno")) ? 1129 : 1125;
        lc.addProperty("dqjd", dqjd);
        lc.addProperty("dqjdsj", now);
        // Only the stage actually reached gets its time field, pgsj for dispatch to an engineer or
        // jspgwdsj for dispatch to a website.
        if (dqjd == 1135) lc.addProperty("pgsj", now);
        if (dqjd == 1129) lc.addProperty("jspgwdsj", now);
        long units = 0;
        for (JsonElement e : mx) {
            JsonObject row = e.getAsJsonObject();
            // A row without shul counts as 0 toward the total and gets wwsl 0.
            long shul = Json.num(row, "shul", 0);
            units += shul;
            row.addProperty("id", store.nextId("installOrderItems"));
            // Install items link to their order by pgguid, while repair items below link by the
            // numeric id.
            row.addProperty("pgguid", pgguid);
            row.addProperty("wwsl", shul);
            row.addProperty("cjdt", now);
        }
        // Both the install count and the outstanding count start at the summed quantity, e.g. rows
        // of 2 and 3 give 5 for each.
        lc.addProperty("azsl", units);
        lc.addProperty("wwsl", units);
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("pgguid", pgguid);
        Json.copy(q.user, "wdno", order, "ownerWdno");
        order.add("tblAzAssignLcLs", lc);
        order.add("tblAzAssignMx", mx);
        order.add("tblAzAssignFee", list(q, "tblAzAssignFee"));
        // The side tables start as empty arrays so later readers of the order always find arrays
        // under these keys.
        order.add("tblAzAssignFkmx", new JsonArray());
        order.add("tblAzAssignXzyd", new JsonArray());
        order.add("tblAzAssignAppointment", new JsonArray());
        order.add("tblAzAssignLcFzry", new JsonArray());
        store.insert("installOrders", order);
        JsonObject out = new JsonObject();
        out.addProperty("pgguid", pgguid);
        out.addProperty("pgid", Json.str(lc, "pgid"));
        return out;
    }

    /**
     * A new repair order with stat 4 (to the lower website of the first product), 18 (to its engineer) or 101
     * (closed at once with the close reason as feedback).
     */
    private Object createRepair(Request q, int stat) {
        JsonObject a = header(q, "tblAssign");
        JsonArray mx = list(q, "tblAssignMx");
        // At least one fault product is required, because the order-level fields below are copied
        // from the first row.
        if (mx.isEmpty()) throw ApiException.badRequest("请填写故障产品");
        JsonObject first = mx.get(0).getAsJsonObject();
        // A dispatch to a lower website needs xjwdno and a dispatch to an engineer needs wxrenid
        // on the first row; stat 101 needs neither.
        if (stat == 4 && HomeApi.empty(Json.str(first, "xjwdno"))) throw ApiException.badRequest("请选择下级网点");
        if (stat == 18 && HomeApi.empty(Json.str(first, "wxrenid"))) throw ApiException.badRequest("请选择工程师");
        long id = store.nextId("repairOrders");
        String pgguid = UUID.randomUUID().toString(), now = Json.date(System.currentTimeMillis());
        a.addProperty("wxwdmc", creator(a, q.user, now));
        Json.copy(q.user, "wdno", a, "wxwdno");
        a.addProperty("id", id);
        a.addProperty("pgguid", pgguid);
        a.addProperty("stat", stat);
        // Product line and priority of the whole order come from the first row only; later rows do
        // not change them.
        Json.copy(first, "xlmc", a, "xlmc");
        Json.copy(first, "yxji", a, "yxji");
        if (stat == 4) {
            Json.copy(first, "xjwdno", a, "xjwdno");
            Json.copy(first, "xjwdmc", a, "xjwdmc");
            Json.copy(first, "zptype", a, "zptype");
            a.addProperty("xjwdsj", now);
        }
        if (stat == 18) {
            Json.copy(first, "wxren", a, "wxren");
            Json.copy(first, "wxrenid", a, "wxrenid");
        }
        // wxshul counts rows, not quantities; the outstanding count is 0 for an order closed at
        // once (101), else the row count.
        a.addProperty("wxshul", mx.size());
        a.addProperty("wwsl", stat == 101 ? 0 : mx.size());
        for (JsonElement e : mx) {
            JsonObject row = e.getAsJsonObject();
            row.addProperty("id", store.nextId("repairOrderItems"));
            row.addProperty("pgid", id);
            // A row sent without shul gets 1, and one that has it keeps its value.
            if (!row.has("shul")) row.addProperty("shul", 1);
        }
        JsonArray fk = new JsonArray();
        List<JsonObject> reasons = HomeApi.rows(q.json(), "tblAssignFkmx");
        for (JsonObject r : reasons) {
            JsonObject row = new JsonObject();
            row.addProperty("fksj", now);
            row.addProperty("fklb", stat == 101 ? "录入完工" : "创建");
            Json.copy(r, "fknr", row, "fknr");
            Json.copy(q.user, "username", row, "fkren");
            Json.copy(q.user, "realName", row, "fkrenmc");
            Json.copy(q.user, "wdno", row, "fkwdno");
            // This reads wxwdmc, set on the header earlier, so that assignment must stay before
            // this loop.
            Json.copy(a, "wxwdmc", row, "fkwdmc");
            fk.add(row);
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("pgguid", pgguid);
        Json.copy(q.user, "wdno", order, "ownerWdno");
        order.add("tblAssign", a);
        order.add("tblAssignMx", mx);
        order.add("tblAssignFkmx", fk);
        order.add("tblAssignXzyd", new JsonArray());
        order.addProperty("waitPart", false);
        order.addProperty("rejected", false);
        // emergency is true only when yxji, copied from the first product, equals the literal 紧急
        // exactly.
        order.addProperty("emergency", "紧急".equals(Json.str(a, "yxji")));
        order.addProperty("waitSupport", false);
        store.insert("repairOrders", order);
        JsonObject out = new JsonObject();
        // Unlike the install create, pgid here is the numeric id rather than a formatted string.
        out.addProperty("pgid", id);
        out.addProperty("pgguid", pgguid);
        return out;
    }
}
