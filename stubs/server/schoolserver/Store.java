// The school server stand-in's data, in memory: the seed (seed.json) plus what the app posts (used on the server's one thread).
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class Store {

    static final String SEED = "stubs/server/schoolserver/seed.json";

    private static JsonObject seed;
    private static final Set<String> names = new HashSet<>();
    private static final Map<String, byte[]> files = new HashMap<>();

    private Store() {
    }

    static void load() throws IOException {
        if (seed == null) {
            seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
            collect(seed);
        }
    }

    private static void collect(JsonElement e) {
        if (e.isJsonPrimitive()) {
            names.add(e.getAsString());
        } else if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                collect(c);
            }
        } else if (e.isJsonObject()) {
            for (String k : e.getAsJsonObject().keySet()) {
                collect(e.getAsJsonObject().get(k));
            }
        }
    }

    /** True when a file of this name (or this name without its extension, e.g. a book code) is in the data. */
    static boolean knows(String file) {
        int dot = file.lastIndexOf('.');
        return names.contains(file) || dot > 0 && names.contains(file.substring(0, dot));
    }

    /** The chat database's initial content at path (seed.json "firebase"), or null: what a REST read gives where the app wrote nothing. */
    static JsonElement firebase(String path) {
        JsonElement node = seed.get("firebase");
        for (String key : path.split("/")) {
            node = key.isEmpty() || node == null || !node.isJsonObject() ? node : node.getAsJsonObject().get(key);
        }
        return node;
    }

    /** Keeps a file the app uploaded, served under its name from then on; returns the name. */
    static String keep(String name, byte[] bytes) {
        files.put(name, bytes);
        names.add(name);
        return name;
    }

    /** The bytes of an uploaded file of that name, or null. */
    static byte[] file(String name) {
        return files.get(name);
    }

    static JsonObject master() {
        return seed.getAsJsonObject("master");
    }

    /** The school database of that name, or null. */
    static JsonObject db(String name) {
        return seed.getAsJsonObject("databases").getAsJsonObject(name);
    }

    /** The master record of the school whose database has that name, or null. */
    static JsonObject school(String dbname) {
        return find(master(), "schools", "school_database", dbname);
    }

    /** The table's rows; a table the seed does not hold for that school starts empty. */
    static JsonArray table(JsonObject db, String table) {
        if (!db.has(table)) {
            db.add(table, new JsonArray());
        }
        return db.getAsJsonArray(table);
    }

    /** The first row of the table whose key has that value, or null. */
    static JsonObject find(JsonObject db, String table, String key, String value) {
        for (JsonElement e : table(db, table)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Appends a posted row, giving it the next s_no. */
    static JsonObject insert(JsonObject db, String table, JsonObject row) {
        int max = 0;
        for (JsonElement e : table(db, table)) {
            String sNo = str(e.getAsJsonObject(), "s_no");
            max = sNo.isEmpty() ? max : Math.max(max, Integer.parseInt(sNo));
        }
        row.addProperty("s_no", String.valueOf(max + 1));
        table(db, table).add(row);
        collect(row);
        return row;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A JSON object of key/value pairs; values that are not JSON become strings. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) kv[i + 1]);
            } else {
                o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
            }
        }
        return o;
    }

    static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    /** The row cut down to the given keys (missing ones as ""). */
    static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, str(row, k));
        }
        return o;
    }
}
