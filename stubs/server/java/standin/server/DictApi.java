// Part of the stand-in for the app's backend (WorkOrderMainRepository, ToolRepository): master data and look-up lists,
// read from the seed.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DictApi {

    private final Store store;

    public DictApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.auth("POST", "app-api/greeshmasterdata/InstallCommonController/queryYesOrNoWork", this::engineers);
        r.auth("POST", "app-api/greeshmasterdata/wangdian/getXjwdno", this::websites);
        // plain lists (List<T>)
        list(r, "app-api/greedic/greeshservice/tblAssignGzdm/search", "faultCodes");
        list(r, "app-api/greedic/greeshservice/tblAssignXxly/search", "infoSources");
        list(r, "app-api/greedic/greeshservice/tblAssignXxqd/search", "infoChannels");
        list(r, "app-api/greedic/greeshservice/tblAssignXxlb/search", "demandTypes");
        list(r, "app-api/greedic/greeshservice/tblAssignxqxl/search", "demandSubTypes");
        list(r, "app-api/greeshmasterdata/InstallCommonController/getXiLie", "series");
        list(r, "app-api/greedic/greeshinstall/tblAzAssignXslx/search", "saleTypes");
        list(r, "app-api/greeshmasterdata/InstallCommonController/getWangdianShToXs", "salesWebsites");
        list(r, "app-api/greedic/greeshinstall/tblAzAssignYhsx/search", "installUserProps");
        // wrapped lists ({list, total, totalPage})
        page(r, "app-api/greedic/greeshservice/tbltmalljddianpu/search", "shops");
        page(r, "app-api/greedic/greeshmasterdata/tblYhsxVipRank/search", "vipRanks");
        page(r, "app-api/greeshservice/tblAssignYhsxwx/search", "repairUserProps");
        page(r, "app-api/greedic/greeshmasterdata/tblSplbXiaolei/search", "subCategories");
        page(r, "app-api/greedic/greeshmasterdata/tblProvince/search", "provinces");
        page(r, "app-api/greedic/greeshmasterdata/tblCity/search", "cities");
        page(r, "app-api/greedic/greeshmasterdata/tblCounty/search", "counties");
        page(r, "app-api/greedic/greeshmasterdata/tblCityJdxz/search", "streets");
        r.auth("POST", "app-api/getjiXings", this::models);
        r.auth("POST", "app-api/AssignCenter/getVipLevel", this::vipOfPhone);
        r.auth("POST", "app-api/greeshmasterdata/InstallCommonController/queryAreaCodeAndArea", this::areaCode);
        r.auth("POST", "app-api/greeshmobile/yipai/anzhung/product/getWarrantyPC", this::warranty);
        r.auth("POST", "app-api/greeshmobile/yipai/repairpay/querySettlementTotal", this::settlementTotal);
    }

    /** A search answered with the matching rows of the table as a plain array. */
    private void list(Router r, String path, String table) {
        r.auth("POST", path, q -> Criteria.search(store.table(table), q.json()).list());
    }

    /** A search answered with one page {list, total, totalPage}. */
    private void page(Router r, String path, String table) {
        r.auth("POST", path, q -> Criteria.search(store.table(table), q.json()));
    }

    /** Models of the category / sub-category / series (ids when given), name containing jxmc. */
    private Object models(Request q) {
        JsonObject p = q.json(), c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            if (e.getValue().isJsonNull()) continue;
            JsonObject op = new JsonObject();
            op.add("jxmc".equals(e.getKey()) ? "contains" : "equals", e.getValue());
            c.add(e.getKey(), op);
        }
        return Criteria.filter(store.table("productModels"), c);
    }

    /** The VIP rank of the customer phone, from that customer's latest stored order (null when none). */
    private Object vipOfPhone(Request q) {
        String phone = Json.str(q.json(), "phone");
        JsonObject latest = null;
        for (JsonObject o : store.table("repairOrders")) latest = later(latest, HomeApi.part(o, "tblAssign"), "vip", phone);
        for (JsonObject o : store.table("installOrders")) latest = later(latest, HomeApi.part(o, "tblAzAssignLcLs"), "extendfiled2", phone);
        JsonObject out = new JsonObject();
        out.addProperty("vip", Json.str(latest, "vip"));
        out.addProperty("phone", phone);
        return out;
    }

    /** {vip, cjdt} of the order header when it is the phone's and newer than the latest so far, else the latest. */
    private static JsonObject later(JsonObject latest, JsonObject header, String vipField, String phone) {
        String vip = Json.str(header, vipField), cjdt = String.valueOf(Json.str(header, "cjdt"));
        if (phone == null || !phone.equals(Json.str(header, "yddh")) || HomeApi.empty(vip)) return latest;
        if (latest != null && cjdt.compareTo(Json.str(latest, "cjdt")) < 0) return latest;
        JsonObject v = new JsonObject();
        v.addProperty("vip", vip);
        v.addProperty("cjdt", cjdt);
        return v;
    }

    /** The service area of the county and the telephone area code of its city. */
    private Object areaCode(Request q) {
        String city = Json.str(q.json(), "city"), county = Json.str(q.json(), "county");
        JsonObject c = store.find("cities", "city", city);
        JsonObject out = new JsonObject();
        for (JsonObject x : store.table("counties")) {
            if (x.has("county") && Json.str(x, "county").equals(county) && Json.str(x, "city").equals(city)) {
                Json.copy(x, "qyno", out, "qyno");
                Json.copy(x, "ssqy", out, "ssqy");
            }
        }
        if (c == null || !out.has("qyno")) throw ApiException.badRequest("未找到该区县的服务区域");
        Json.copy(c, "quhao", out, "AreaCode");
        return out;
    }

    /** Warranty end = the machine's install date plus its warranty years; null for an unknown barcode. */
    private Object warranty(Request q) {
        JsonObject m = store.find("barcodes", "barcode", Json.str(q.json(), "barcode"));
        String installed = Json.str(m, "installDate");
        if (installed == null || !m.has("warrantyYears")) return null;
        int years = (int) Json.num(m, "warrantyYears", 0);
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        JsonObject out = new JsonObject();
        out.addProperty("warrantyTime", LocalDateTime.parse(installed, f).plusYears(years).format(f));
        out.addProperty("warrantyYear", years);
        return out;
    }

    /** How many finished repairs (completed or closed, not voided) carried this inner barcode. */
    private Object settlementTotal(Request q) {
        String barcode = Json.str(q.json(), "barcode");
        int n = 0;
        for (JsonObject o : store.table("repairOrders")) {
            long stat = HomeApi.stat(o);
            if (stat == 103 || !HomeApi.REPAIR_DONE.contains(stat)) continue;
            for (JsonObject mx : HomeApi.rows(o, "tblAssignMx")) if (barcode != null && barcode.equals(Json.str(mx, "njtm"))) n++;
        }
        return n;
    }

    /** Engineers of the website whose skills meet the asked ones, with their open / finished order counts. */
    private Object engineers(Request q) {
        JsonObject c = HomeApi.part(q.json(), "criteria");
        String wdno = Json.str(c, "wdno"), skills = Json.str(c, "xcsgz");
        String no = Json.str(c, "wxgno"), name = Json.str(c, "wxgmc");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : store.table("users")) {
            String renno = Json.str(u, "renno");
            if (renno == null || wdno != null && !wdno.equals(Json.str(u, "wdno"))) continue;
            if (!shares(Json.str(u, "skills"), skills)) continue;
            if (!HomeApi.empty(no) && !renno.contains(no)) continue;
            if (!HomeApi.empty(name) && !String.valueOf(Json.str(u, "realName")).contains(name)) continue;
            JsonObject e = new JsonObject();
            e.addProperty("renid", renno);
            e.addProperty("renno", renno);
            Json.copy(u, "realName", e, "ren");
            Json.copy(u, "mobile", e, "yddh");
            int open = 0, done = 0;
            for (JsonObject o : store.table("installOrders")) {
                JsonObject lc = HomeApi.part(o, "tblAzAssignLcLs");
                if (!renno.equals(Json.str(lc, "azrenid"))) continue;
                if (Json.num(lc, "dqjd", 0) == 1304) done++;
                else open++;
            }
            for (JsonObject o : store.table("repairOrders")) {
                JsonObject a = HomeApi.part(o, "tblAssign");
                if (!renno.equals(Json.str(a, "wxrenid"))) continue;
                if (Json.num(a, "stat", 0) == 61) done++;
                else open++;
            }
            e.addProperty("wwsl", open);
            e.addProperty("wcsl", done);
            out.add(e);
        }
        return out;
    }

    /** Child websites of a website; service type and product category match one of a website's listed values. */
    private Object websites(Request q) {
        JsonObject body = q.json().deepCopy();
        JsonObject c = HomeApi.part(body, "criteria");
        String fwlb = value(c.remove("fwlb")), splb = value(c.remove("splb"));
        // after-sales ("售后") covers both install and repair websites
        if ("售后".equals(fwlb)) fwlb = "安装,维修";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : store.table("websites")) {
            if (shares(Json.str(w, "fwlb"), fwlb) && shares(Json.str(w, "splb"), splb)) rows.add(w);
        }
        body.add("criteria", c);
        return Criteria.search(rows, body);
    }

    /** Whether the comma lists share a value; an empty wish is met by anything. */
    static boolean shares(String have, String want) {
        if (HomeApi.empty(want)) return true;
        if (have == null) return false;
        for (String w : want.split(",")) {
            for (String h : have.split(",")) if (h.trim().equals(w.trim())) return true;
        }
        return false;
    }

    /** The value of a criterion ({equals: v} or a plain value), or null. */
    static String value(JsonElement cond) {
        if (cond != null && cond.isJsonObject()) cond = cond.getAsJsonObject().get("equals");
        return cond == null || cond.isJsonNull() ? null : cond.getAsString();
    }
}
