// Part of the stand-in for the app's backend (ToolRepository): the lookup tools, computed from the barcode registry
// ("barcodes"), the parts ("accessories") and the BOM rows ("boms").
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class ToolApi {

    private final Store store;

    public ToolApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.auth("POST", "app-api/greeshmobile/yipai/anzhung/product/getmachinepasswordrecord", q -> powerOnRecords(q.json()));
        r.auth("POST", "app-api/greeshmobile/yipai/anzhung/product/getMachinePwdByThirtyCode", q -> thirtyCode(q.json()));
        r.auth("GET", "app-api/greeshmobile/yipai/anzhung/product/searchFitting", q -> searchFitting(q.param("fittingCode"), q.param("fittingName")));
        r.auth("GET", "app-api/greeshmobile/yunpaigong/accessories/getmaterialbybarcode", q -> bom(q.required("barcode")));
        r.auth("GET", "app-api/greeshmobile/yunpaigong/accessories/getaccessoriesdetail",
                q -> store.find("accessories", "commodity_sku", q.required("materialCode")));
    }

    /** A criterion object {op: value}; an empty value filters nothing. */
    private static JsonObject op(String op, String value) {
        JsonObject c = new JsonObject();
        c.addProperty(op, value == null ? "" : value);
        return c;
    }

    /** The boot passwords of the machines registered to the customer name and barcode (outer or inner) or phone; null when none. */
    private JsonObject powerOnRecords(JsonObject p) {
        JsonObject c = new JsonObject();
        c.add("customer", op("equals", Json.str(p, "name")));
        c.add("phone", op("equals", Json.str(p, "telPhone")));
        String barcode = Json.str(p, "barcode");
        List<JsonObject> hits = Criteria.filter(store.table("barcodes"), c);
        hits.removeIf(o -> barcode != null && !barcode.isEmpty()
                && !barcode.equals(Json.str(o, "barcode")) && !barcode.equals(Json.str(o, "innerBarcode")));
        if (hits.isEmpty()) return null;
        JsonObject out = new JsonObject();
        Json.copy(hits.get(0), "phone", out, "telPhone");
        Json.copy(hits.get(0), "customer", out, "customerName");
        JsonArray records = new JsonArray();
        for (JsonObject o : hits) {
            JsonObject rec = new JsonObject();
            Json.copy(o, "barcode", rec, "outsideBarcode");
            Json.copy(o, "innerBarcode", rec, "innerBarcode");
            Json.copy(o, "kjmm", rec, "bootPassword");
            Json.copy(o, "kjmm2", rec, "bootPassword2");
            Json.copy(o, "bootTime", rec, "bootMachineTime");
            records.add(rec);
        }
        out.add("machinePasswordRecords", records);
        return out;
    }

    /** The machine passwords of the registry row carrying the 30-digit code; null when none. */
    private JsonObject thirtyCode(JsonObject p) {
        String code = Json.str(p, "thrityCode");
        JsonObject o = code == null || code.isEmpty() ? null : store.find("barcodes", "thirtyCode", code);
        if (o == null) return null;
        JsonObject out = new JsonObject();
        out.addProperty("thrityCode", code);
        Json.copy(o, "kjmm", out, "kjmm");
        Json.copy(o, "kjmm2", out, "kjmm2");
        Json.copy(o, "barcode", out, "barcode");
        return out;
    }

    /** Stock of the first part whose code and name contain the given ones; null when none. */
    private JsonObject searchFitting(String code, String name) {
        JsonObject c = new JsonObject();
        c.add("commodity_sku", op("contains", code));
        c.add("sku_name", op("contains", name));
        List<JsonObject> hits = Criteria.filter(store.table("accessories"), c);
        if (hits.isEmpty()) return null;
        JsonObject out = new JsonObject();
        Json.copy(hits.get(0), "commodity_sku", out, "fittingCode");
        Json.copy(hits.get(0), "sku_name", out, "fittingName");
        out.addProperty("storeNum", Json.num(hits.get(0), "storeNum", 0));
        out.addProperty("inTransitNum", Json.num(hits.get(0), "inTransitNum", 0));
        return out;
    }

    /** The machine of the barcode and its parts list (BOM of its model); null for an unknown barcode. */
    private JsonObject bom(String barcode) {
        JsonObject m = store.find("barcodes", "barcode", barcode);
        if (m == null) return null;
        JsonObject view = new JsonObject();
        Json.copy(m, "commodity_sku", view, "commodity_sku");
        Json.copy(m, "product_type", view, "product_type");
        Json.copy(m, "barcode", view, "ean_code");
        Json.copy(m, "product_item", view, "product_item");
        Json.copy(m, "spmc", view, "sku_name");
        JsonArray items = new JsonArray();
        for (JsonObject b : store.where("boms", o -> Criteria.same(o.get("commodity_sku"), m.get("commodity_sku")))) {
            JsonObject part = store.find("accessories", "commodity_sku", Json.str(b, "accessories_sku"));
            JsonObject item = new JsonObject();
            Json.copy(b, "accessories_sku", item, "accessories_sku");
            Json.copy(b, "accessories_count", item, "accessories_count");
            if (part != null) {
                Json.copy(part, "sku_name", item, "sku_name");
                Json.copy(part, "unit", item, "unit");
            }
            items.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("explodedViewInfo", view);
        out.add("accessoriesRelationInfos", items);
        return out;
    }
}
