// Part of the stand-in for the app's backend (WorkOrderRepository): the engineer's install work on "installOrders":
// detail, collected data (domestic / commercial), barcode checks, completion, SMS check and power-on passwords.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InstallWorkApi {

    /** Completion record states (OrderDataStatus): committed, voided, finished. */
    static final int COMMITTED = 1100;
    static final int INVALID = 1110;
    static final int FINISHED = 1120;
    /** A passed SMS check allows power-on passwords for this long. */
    static final long VERIFIED_TTL = 10 * 60_000L;
    static final int BAD_BARCODE = 1002010001;
    static final int NOT_COMPLETE = 1002010002;
    static final int LOCKED = 1002010003;
    static final int NOT_VERIFIED = 1002010004;

    private final Store store;
    private final Auth auth;

    public InstallWorkApi(Store store, Auth auth) {
        this.store = store;
        this.auth = auth;
    }

    public void register(Router r) {
        String base = "app-api/greeshmobile/yipai/anzhuang/";
        r.auth("POST", base + "getinstallassigndetail", q -> detail(own(q.user, Json.str(q.json(), "id"))));
        r.auth("POST", base + "dataacquisition/domestic", q -> commit(q, "dataAcquiredList", "tblazwgmxjykt"));
        r.auth("POST", base + "dataacquisition/commercial", q -> commit(q, "dataAcquiredList2", "tblAzWgmxSykt"));
        r.auth("POST", base + "complete/domestic", this::complete);
        r.auth("POST", base + "complete/commercial", this::complete);
        r.auth("POST", base + "dataacquisition/checkbarcodesy_v2", this::checkSy);
        r.auth("POST", base + "dataacquisition/checkbarcode_v2", this::checkJy);
        r.auth("POST", base + "dataacquisition/commercialPW", this::commercialPw);
        r.auth("POST", base + "dataacquisition/verifiedMachine", q -> result(12, "获取开机密码需短信验证"));
        r.auth("POST", base + "dataacquisition/sendVerificationCode", q -> {
            long code = Json.num(auth.sendCode(q.user), "code", 0);
            return result((int) code, code == 1 ? "验证码已发送" : code == 3 ? "发送过于频繁，请稍后再试" : "验证码发送失败");
        });
        r.auth("POST", base + "dataacquisition/validityMessageCode", this::checkCode);
    }

    private static JsonObject result(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    /** The install order (by pgguid or pgid) assigned to the engineer. */
    private JsonObject own(JsonObject user, String id) {
        String engineer = HomeApi.engineerNo(user);
        for (JsonObject o : store.table("installOrders")) {
            JsonObject h = HomeApi.part(o, "tblAzAssignLcLs");
            if (id != null && (id.equals(Json.str(o, "pgguid")) || id.equals(Json.str(h, "pgid")))
                    && engineer.equals(Json.str(h, "azrenid"))) {
                return o;
            }
        }
        throw new ApiException(ApiException.NOT_FOUND, "工单不存在或未派给您");
    }

    /** InstallDetail {installItem, tblAzAssignMxList, dataAcquiredList, dataAcquiredList2}. */
    private JsonObject detail(JsonObject o) {
        JsonObject h = HomeApi.part(o, "tblAzAssignLcLs");
        JsonObject item = new JsonObject();
        for (String k : new String[]{"pgid", "yhmc", "lxren", "yddh", "sfen", "cshi", "xian", "xzhen", "dizi", "beiz",
                "gmsj", "azsl", "wwsl", "spid", "spmc", "xslx", "cjdt", "syjd"}) {
            Json.copy(h, k, item, k);
        }
        item.addProperty("id", Json.str(o, "pgguid"));
        item.addProperty("yyazsj", HomeApi.installAppointment(o));
        item.addProperty("azwdmc", Json.str(h, "extendfiled3"));
        JsonArray mx = new JsonArray();
        for (JsonObject m : HomeApi.rows(o, "tblAzAssignMx")) {
            JsonObject c = m.deepCopy();
            c.addProperty("pgid", Json.num(o, "id", 0));
            mx.add(c);
        }
        JsonObject d = new JsonObject();
        d.add("installItem", item);
        d.add("tblAzAssignMxList", mx);
        d.add("dataAcquiredList", HomeApi.array(o, "dataAcquiredList"));
        d.add("dataAcquiredList2", HomeApi.array(o, "dataAcquiredList2"));
        return d;
    }

    /** Stores the record of one unit (pgmxid + gdmxpx), replacing an earlier one unless its password was taken. */
    private Object commit(Request q, String list, String head) {
        JsonObject body = q.json();
        JsonObject h = HomeApi.part(body, head);
        JsonObject o = own(q.user, Json.str(h, "pgguid"));
        String pgmxid = Json.str(h, "pgmxid");
        if (HomeApi.rows(o, "tblAzAssignMx").stream().noneMatch(m -> pgmxid != null && pgmxid.equals(Json.str(m, "id")))) {
            throw ApiException.badRequest("工单明细不存在");
        }
        JsonArray recs = HomeApi.array(o, list);
        for (int i = recs.size() - 1; i >= 0; i--) {
            JsonObject old = HomeApi.part(recs.get(i).getAsJsonObject(), head);
            if (pgmxid.equals(Json.str(old, "pgmxid")) && Json.num(old, "gdmxpx", 0) == Json.num(h, "gdmxpx", 0)) {
                if (Json.bool(recs.get(i).getAsJsonObject(), "locked")) {
                    throw new ApiException(LOCKED, "已获取开机密码，不允许修改采集数据");
                }
                recs.remove(i);
            }
        }
        String id = Json.str(o, "pgguid") + "-" + store.nextId("installRecords");
        h.addProperty("id", id);
        h.addProperty("stat", COMMITTED);
        h.addProperty("cjren", Json.str(q.user, "username"));
        if (h.has("qtxmfy")) {
            String fee = Json.str(h, "qtxmfy");
            h.addProperty("qtxmfy", fee == null || !fee.matches("-?\\d+(\\.\\d+)?") ? 0 : Double.parseDouble(fee));
        }
        body.addProperty("id", id);
        recs.add(body);
        updateOpenCount(o);
        return null;
    }

    /** Units of the order with a live record, per pgmxid + gdmxpx. */
    private static Set<String> collected(JsonObject o) {
        Set<String> units = new HashSet<>();
        for (String[] k : new String[][]{{"dataAcquiredList", "tblazwgmxjykt"}, {"dataAcquiredList2", "tblAzWgmxSykt"}}) {
            for (JsonElement e : HomeApi.array(o, k[0])) {
                JsonObject h = HomeApi.part(e.getAsJsonObject(), k[1]);
                if (Json.num(h, "stat", 0) != INVALID) units.add(Json.str(h, "pgmxid") + "#" + Json.num(h, "gdmxpx", 0));
            }
        }
        return units;
    }

    /** The one counting rule (also InstallApi's recount): wwsl of each product = its units (1..shul) without a live record;
     *  the header sums them. */
    static void updateOpenCount(JsonObject o) {
        Set<String> units = collected(o);
        long open = 0;
        for (JsonObject m : HomeApi.rows(o, "tblAzAssignMx")) {
            long left = 0;
            for (long i = 1; i <= Json.num(m, "shul", 0); i++) {
                if (!units.contains(Json.str(m, "id") + "#" + i)) left++;
            }
            m.addProperty("wwsl", left);
            open += left;
        }
        HomeApi.part(o, "tblAzAssignLcLs").addProperty("wwsl", open);
    }

    /** Finishes the order when every unit has its record. */
    private Object complete(Request q) {
        JsonObject o = own(q.user, Json.str(q.json(), "pgguid"));
        JsonObject h = HomeApi.part(o, "tblAzAssignLcLs");
        if (!HomeApi.installOpen(o)) throw ApiException.badRequest("工单已完工或已关闭");
        updateOpenCount(o);
        long open = Json.num(h, "wwsl", 0);
        if (open > 0) throw new ApiException(NOT_COMPLETE, "还有" + open + "套未采集数据，不能完工");
        for (String[] k : new String[][]{{"dataAcquiredList", "tblazwgmxjykt"}, {"dataAcquiredList2", "tblAzWgmxSykt"}}) {
            for (JsonElement e : HomeApi.array(o, k[0])) {
                JsonObject r = HomeApi.part(e.getAsJsonObject(), k[1]);
                if (Json.num(r, "stat", 0) == COMMITTED) r.addProperty("stat", FINISHED);
            }
        }
        String now = Json.date(System.currentTimeMillis());
        h.addProperty("dqjd", 1304);
        h.addProperty("dqjdsj", now);
        h.addProperty("shsj", now);
        return "完工成功";
    }

    /** Where else the barcode was collected: the pgid of another order holding it, or null. */
    private String usedElsewhere(String barcode, String pgguid) {
        if (HomeApi.empty(barcode)) return null;
        for (JsonObject o : store.table("installOrders")) {
            if (Json.str(o, "pgguid").equals(pgguid)) continue;
            for (JsonElement e : HomeApi.array(o, "dataAcquiredList")) {
                JsonObject h = HomeApi.part(e.getAsJsonObject(), "tblazwgmxjykt");
                if (Json.num(h, "stat", 0) != INVALID && (barcode.equals(Json.str(h, "njtm")) || barcode.equals(Json.str(h, "wjtm")))) {
                    return Json.str(HomeApi.part(o, "tblAzAssignLcLs"), "pgid");
                }
            }
            for (JsonElement e : HomeApi.array(o, "dataAcquiredList2")) {
                if (Json.num(HomeApi.part(e.getAsJsonObject(), "tblAzWgmxSykt"), "stat", 0) == INVALID) continue;
                for (JsonObject t : HomeApi.rows(e.getAsJsonObject(), "tblAzWgmxSyktTmmxLs")) {
                    if (barcode.equals(Json.str(t, "jqtm"))) return Json.str(HomeApi.part(o, "tblAzAssignLcLs"), "pgid");
                }
            }
        }
        return null;
    }

    /** The commercial barcodes already collected in another order. */
    private Object checkSy(Request q) {
        JsonObject body = q.json();
        String pgguid = Json.str(HomeApi.part(body, "tblAzWgmxSykt"), "pgguid");
        own(q.user, pgguid);
        JsonArray repeats = new JsonArray();
        for (JsonObject t : HomeApi.rows(body, "tblAzWgmxSyktTmmxLs")) {
            String code = Json.str(t, "jqtm");
            String pgid = usedElsewhere(code, pgguid);
            if (pgid != null) {
                JsonObject m = new JsonObject();
                m.addProperty("barcode", code);
                m.addProperty("message", "条码" + code + "已在工单" + pgid + "中采集");
                repeats.add(m);
            }
        }
        JsonObject out = new JsonObject();
        out.add("repeatBarcodeMessage", repeats);
        return out;
    }

    /** A domestic inside / outside barcode already collected in another order is refused. */
    private Object checkJy(Request q) {
        JsonObject h = HomeApi.part(q.json(), "tblazwgmxjykt");
        String pgguid = Json.str(h, "pgguid");
        own(q.user, pgguid);
        for (String k : new String[]{"njtm", "wjtm"}) {
            String pgid = usedElsewhere(Json.str(h, k), pgguid);
            if (pgid != null) throw new ApiException(BAD_BARCODE, "条码" + Json.str(h, k) + "已在工单" + pgid + "中采集");
        }
        JsonObject out = new JsonObject();
        out.addProperty("message", "条码校验通过");
        return out;
    }

    /** The code last sent to the user (one use); status 11 = correct. */
    private Object checkCode(Request q) {
        String code = Json.str(q.json(), "messageCode");
        JsonObject sms = store.find("smsCodes", "username", Json.str(q.user, "username"));
        if (sms == null || code == null || !code.equals(Json.str(sms, "code"))
                || Json.num(sms, "sentAt", 0) + Auth.SMS_CODE_TTL <= System.currentTimeMillis()) {
            return result(10, "验证码错误或已过期");
        }
        sms.add("code", null);
        sms.addProperty("powerOnVerifiedAt", System.currentTimeMillis());
        return result(11, "验证通过");
    }

    /** Fills the power-on passwords of the record's barcodes from the registry and locks the record. */
    private Object commercialPw(Request q) {
        JsonObject sms = store.find("smsCodes", "username", Json.str(q.user, "username"));
        if (Json.num(sms, "powerOnVerifiedAt", 0) + VERIFIED_TTL < System.currentTimeMillis()) {
            throw new ApiException(NOT_VERIFIED, "请先完成短信验证");
        }
        JsonObject body = q.json();
        JsonObject h = HomeApi.part(body, "tblAzWgmxSykt");
        JsonObject o = own(q.user, Json.str(h, "pgguid"));
        String id = Json.str(h, "id");
        JsonObject rec = null;
        for (JsonElement e : HomeApi.array(o, "dataAcquiredList2")) {
            if (id != null && id.equals(Json.str(e.getAsJsonObject(), "id"))) rec = e.getAsJsonObject();
        }
        if (rec == null) throw ApiException.badRequest("采集数据不存在");
        List<JsonObject> codes = new ArrayList<>(HomeApi.rows(rec, "tblAzWgmxSyktTmmxLs"));
        for (JsonObject t : codes) {
            String code = Json.str(t, "jqtm");
            for (JsonObject b : store.table("barcodes")) {
                if (code != null && (code.equals(Json.str(b, "barcode")) || code.equals(Json.str(b, "innerBarcode")))) {
                    Json.copy(b, "kjmm", t, "kjmm");
                    Json.copy(b, "kjmm2", t, "kjmm2");
                }
            }
        }
        rec.addProperty("locked", true);
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.add("tblAzWgmxSykt", h);
        out.add("tblAzWgmxSyktTmmxLs", rec.get("tblAzWgmxSyktTmmxLs").deepCopy());
        return out;
    }
}
