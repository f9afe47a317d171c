// Part of the stand-in for the app's backend (see API.md §3.E): master data and look-up lists, read from the seed.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class DictApi {

    private final Store store;

    public DictApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.auth("POST", "app-api/greeshmasterdata/InstallCommonController/queryYesOrNoWork", this::engineers);
        r.auth("POST", "app-api/greeshmasterdata/wangdian/getXjwdno", this::websites);
    }

    /** D15: engineers of the website whose skills meet the asked ones, with their open / finished order counts. */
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

    /** D16: child websites of a website; service type and product category match one of a website's listed values. */
    private Object websites(Request q) {
        JsonObject body = q.json().deepCopy();
        JsonObject c = HomeApi.part(body, "criteria");
        String fwlb = value(c.remove("fwlb")), splb = value(c.remove("splb"));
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
