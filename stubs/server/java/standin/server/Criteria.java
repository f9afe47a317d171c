// Part of the stand-in for the app's backend (WorkOrderMainRepository, ToolRepository): the one criteria engine behind
// every search body { page (0-based), size, criteria: { field: { equals | contains | in : value } }, orders:
// [{property, direction}] }.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class Criteria {

    /** Default page size of PageBody. */
    public static final int DEFAULT_SIZE = 500;

    private Criteria() {
    }

    /** One page in the app's ListPageInfo shape: {list, total, totalPage}. */
    public record Page(List<JsonObject> list, int total, int totalPage) {
    }

    /** Filters, sorts and pages the rows by the body (any of its parts may be missing). */
    public static Page search(Collection<JsonObject> rows, JsonObject body) {
        List<JsonObject> hits = filter(rows, body == null ? null : body.get("criteria"));
        sort(hits, body == null ? null : body.get("orders"));
        int page = (int) Json.num(body, "page", 0);
        int size = (int) Json.num(body, "size", DEFAULT_SIZE);
        return page(hits, page, size);
    }

    /** 0-based paging; size ≤ 0 means all rows. */
    public static Page page(List<JsonObject> hits, int page, int size) {
        int total = hits.size();
        if (size <= 0) return new Page(hits, total, total == 0 ? 0 : 1);
        int from = Math.min(Math.max(page, 0) * size, total);
        int to = Math.min(from + size, total);
        return new Page(new ArrayList<>(hits.subList(from, to)), total, (total + size - 1) / size);
    }

    /** Rows matching every criterion. A criterion is an operator object, or a plain value meaning equals. */
    public static List<JsonObject> filter(Collection<JsonObject> rows, JsonElement criteria) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject c = criteria != null && criteria.isJsonObject() ? criteria.getAsJsonObject() : new JsonObject();
        for (JsonObject row : rows) {
            boolean ok = true;
            for (Map.Entry<String, JsonElement> e : c.entrySet()) {
                if (!matches(row, e.getKey(), e.getValue())) {
                    ok = false;
                    break;
                }
            }
            if (ok) out.add(row);
        }
        return out;
    }

    static boolean matches(JsonObject row, String field, JsonElement cond) {
        if (cond == null || cond.isJsonNull()) return true;
        if (!cond.isJsonObject()) return test(row, field, "equals", cond);
        for (Map.Entry<String, JsonElement> op : cond.getAsJsonObject().entrySet()) {
            if (!test(row, field, op.getKey(), op.getValue())) return false;
        }
        return true;
    }

    private static boolean test(JsonObject row, String field, String op, JsonElement value) {
        if (value == null || value.isJsonNull()) return true;
        if (value.isJsonPrimitive() && value.getAsString().isEmpty()) return true; // "" = not chosen
        if ("keywords".equals(field) && !row.has("keywords")) {
            String needle = value.isJsonPrimitive() ? value.getAsString().toLowerCase() : value.toString();
            for (Map.Entry<String, JsonElement> f : row.entrySet()) {
                JsonElement v = f.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().toLowerCase().contains(needle)) {
                    return true;
                }
            }
            return false;
        }
        JsonElement actual = row.get(field);
        switch (op) {
            case "equals":
                return same(actual, value);
            case "contains":
                return actual != null && actual.isJsonPrimitive()
                        && actual.getAsString().toLowerCase().contains(value.getAsString().toLowerCase());
            case "in":
                if (!value.isJsonArray()) return same(actual, value);
                for (JsonElement v : value.getAsJsonArray()) if (same(actual, v)) return true;
                return value.getAsJsonArray().isEmpty();
            default:
                return true; // unknown operators do not filter
        }
    }

    /** Equality of two JSON values: numerically when one is a JSON number and both read as numbers, else as strings. */
    public static boolean same(JsonElement a, JsonElement b) {
        if (a == null || a.isJsonNull() || b == null || b.isJsonNull()) return false;
        if (!a.isJsonPrimitive() || !b.isJsonPrimitive()) return a.equals(b);
        String x = a.getAsString(), y = b.getAsString();
        if (!a.getAsJsonPrimitive().isNumber() && !b.getAsJsonPrimitive().isNumber()) return x.equals(y);
        Double dx = number(x), dy = number(y);
        return dx != null && dy != null ? dx.doubleValue() == dy.doubleValue() : x.equals(y);
    }

    /** Sorts in place by orders [{property, direction}], stable; missing values go last. */
    public static void sort(List<JsonObject> rows, JsonElement orders) {
        if (orders == null || !orders.isJsonArray()) return;
        Comparator<JsonObject> cmp = null;
        for (JsonElement o : (JsonArray) orders) {
            if (!o.isJsonObject()) continue;
            String prop = Json.str(o.getAsJsonObject(), "property");
            if (prop == null) continue;
            boolean desc = "DESC".equalsIgnoreCase(Json.str(o.getAsJsonObject(), "direction"));
            Comparator<JsonObject> c = (r1, r2) -> compare(r1.get(prop), r2.get(prop), desc);
            cmp = cmp == null ? c : cmp.thenComparing(c);
        }
        if (cmp != null) rows.sort(cmp);
    }

    private static int compare(JsonElement a, JsonElement b, boolean desc) {
        boolean na = a == null || !a.isJsonPrimitive(), nb = b == null || !b.isJsonPrimitive();
        if (na || nb) return na == nb ? 0 : na ? 1 : -1;
        Double x = number(a.getAsString()), y = number(b.getAsString());
        int r = x != null && y != null ? Double.compare(x, y) : a.getAsString().compareTo(b.getAsString());
        return desc ? -r : r;
    }

    private static Double number(String s) {
        if (s == null || s.isEmpty()) return null;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
