// One request to the school server stand-in: its path and its parameters from the query, a form, JSON or multipart body.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {

    final String method;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    /** The files of a multipart body by part name (the part's file name is its parameter). */
    final Map<String, byte[]> files = new LinkedHashMap<>();

    Req(HttpExchange x) throws IOException {
        method = x.getRequestMethod();
        path = x.getRequestURI().getPath();
        parse(x.getRequestURI().getRawQuery());
        byte[] bytes = x.getRequestBody().readAllBytes();
        String body = new String(bytes, StandardCharsets.UTF_8);
        String type = x.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(new String(bytes, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9));
        } else if (type != null && type.startsWith("application/json")) {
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

    /** Reads the parts of a multipart body (kept byte for byte in ISO-8859-1): fields into params, files into files. */
    private void multipart(String body, String boundary) {
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            if (end < 0 || !name.find() || name.start() > end) {
                continue;
            }
            byte[] value = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (name.group(3) != null) {
                files.put(name.group(1), value);
            }
            params.put(name.group(1), name.group(3) != null ? name.group(3) : new String(value, StandardCharsets.UTF_8));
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

    /** The student of the school whose roll number is the value of rollParam, or null. */
    JsonObject student(String rollParam) {
        return db() == null ? null : Store.find(db(), "students", "student_roll_no", p(rollParam));
    }

    /** Absolute URL of a file in the documents folder of the school named by userdatabasename. */
    String fileUrl(String path) {
        JsonObject s = Store.school(p("userdatabasename"));
        return "https://" + Store.str(s, "school_domain_url") + "." + Store.str(s, "server_name") + ".com/documents/" + path;
    }
}
