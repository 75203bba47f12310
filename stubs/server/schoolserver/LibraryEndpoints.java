// School server stand-in: the student library endpoints (e-books and e-stuff).
package schoolserver;

import static schoolserver.Store.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LibraryEndpoints {

    private LibraryEndpoints() {
    }

    /** The files of one e-stuff entry (s_no), as absolute URLs. */
    @Php("get_e_stuff_file.php")
    static Object stuffFiles(Req r) {
        JsonObject db = r.db();
        JsonObject stuff = db == null ? null : Store.find(db, "e_stuff", "s_no", r.p("s_no"));
        if (stuff == null) {
            return obj("result", "no");
        }
        JsonArray files = new JsonArray();
        for (JsonElement f : stuff.getAsJsonArray("files")) {
            files.add(obj("image_name", r.fileUrl("e_stuff/" + f.getAsString())));
        }
        return obj("result", "ok", "e_stuff", files);
    }
}
