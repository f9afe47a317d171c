// Part of the stand-in for the app's backend (every repository interface of com.jalmelio.gelivable.data, and
// UploadApi): in-memory records per resource, seeded from seed.json.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {

    public static final String DEFAULT_SEED = "stubs/server/data/seed.json";

    /** resource name → records (kept as JsonObject so unknown fields round-trip). */
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** resource name → last id handed out. */
    private final Map<String, Long> sequences = new LinkedHashMap<>();

    /**
     * Seeds from the file (null = $STANDIN_SEED or the default path relative to the working directory), else from the
     * class path resource /seed.json. The seed is an object: resource name → array of records; its "include" array
     * names further seed files of the same folder, one per endpoint group.
     */
    public static Store load(String file) {
        if (file == null) file = System.getenv("STANDIN_SEED");
        Path p = Path.of(file == null ? DEFAULT_SEED : file);
        JsonObject main = read(p, "seed.json");
        Store store = new Store(main);
        if (main.has("include")) {
            for (JsonElement name : main.getAsJsonArray("include")) {
                store.add(read(p.resolveSibling(name.getAsString()), name.getAsString()));
            }
        }
        return store;
    }

    /** Reads the seed file, else the class path resource of that name. */
    private static JsonObject read(Path p, String resource) {
        try {
            if (Files.isRegularFile(p)) {
                try (Reader in = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
                    return JsonParser.parseReader(in).getAsJsonObject();
                }
            }
            try (InputStream in = Store.class.getResourceAsStream("/" + resource)) {
                if (in == null) throw new IllegalStateException(resource + " not found at " + p.toAbsolutePath() + " nor on the class path");
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + p, e);
        }
    }

    public Store(JsonObject seed) {
        add(seed);
    }

    private void add(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray() || e.getKey().equals("include")) continue;
            List<JsonObject> rows = table(e.getKey());
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                JsonObject o = row.getAsJsonObject().deepCopy();
                rows.add(o);
                bumpSequence(e.getKey(), o);
            }
        }
    }

    /** The live list of a resource (created empty when unknown). */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Next int id of a resource (above every seeded "id"). */
    public long nextId(String name) {
        long id = sequences.getOrDefault(name, 0L) + 1;
        sequences.put(name, id);
        return id;
    }

    /** Adds a record; gives it the next "id" when it has none. */
    public JsonObject insert(String name, JsonObject row) {
        if (!row.has("id") || row.get("id").isJsonNull()) row.addProperty("id", nextId(name));
        else bumpSequence(name, row);
        table(name).add(row);
        return row;
    }

    public List<JsonObject> where(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(name)) if (p.test(o)) out.add(o);
        return out;
    }

    /** The first record whose field equals the value (compared as strings), or null. */
    public JsonObject find(String name, String field, Object value) {
        if (value == null) return null;
        String v = String.valueOf(value);
        for (JsonObject o : table(name)) if (v.equals(Json.str(o, field))) return o;
        return null;
    }

    public boolean remove(String name, Predicate<JsonObject> p) {
        return table(name).removeIf(p);
    }

    private void bumpSequence(String name, JsonObject o) {
        long id = Json.num(o, "id", 0);
        if (id > sequences.getOrDefault(name, 0L)) sequences.put(name, id);
    }
}
