// One request to the school server stand-in: its path and its parameters from the query, a form body or a JSON body.
package schoolserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Req {

    final String method;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();

    Req(HttpExchange x) throws IOException {
        method = x.getRequestMethod();
        path = x.getRequestURI().getPath();
        parse(x.getRequestURI().getRawQuery());
        String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = x.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json")) {
            if (!body.trim().isEmpty()) {
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                for (String k : json.keySet()) {
                    JsonElement v = json.get(k);
                    params.put(k, v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else {
            parse(body);
        }
    }

    /** Reads k=v pieces joined by '&' (empty pieces from "&&" are skipped). */
    private void parse(String s) {
        if (s == null) {
            return;
        }
        for (String piece : s.split("&")) {
            if (!piece.isEmpty()) {
                int i = piece.indexOf('=');
                params.put(decode(i < 0 ? piece : piece.substring(0, i)), i < 0 ? "" : decode(piece.substring(i + 1)));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return s;
        }
    }

    /** The parameter, or "" when it was not sent. */
    String p(String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    /** The school database named by userdatabasename, or null. */
    JsonObject db() {
        return Store.db(p("userdatabasename"));
    }

    /** Absolute URL of a file in the documents folder of the school named by userdatabasename. */
    String fileUrl(String path) {
        JsonObject s = Store.school(p("userdatabasename"));
        return "https://" + Store.str(s, "school_domain_url") + "." + Store.str(s, "server_name") + ".com/documents/" + path;
    }
}
