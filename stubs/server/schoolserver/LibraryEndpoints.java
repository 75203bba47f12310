// School server stand-in: the student library endpoints (e-books and e-stuff).
package schoolserver;

import static schoolserver.Store.obj;
import static schoolserver.Store.pick;
import static schoolserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LibraryEndpoints {

    private LibraryEndpoints() {
    }

    /** The e-books of a class. */
    @Php("get_ebook.php")
    static Object ebooks(Req r) {
        JsonArray data = new JsonArray();
        for (JsonElement e : r.db() == null ? new JsonArray() : Store.table(r.db(), "books")) {
            if (str(e.getAsJsonObject(), "class").equals(r.p("classname"))) {
                data.add(pick(e.getAsJsonObject(), "subject_name", "book_code", "book_name", "chapter_no"));
            }
        }
        return data.isEmpty() ? obj("status", "0") : obj("status", "1", "data", data);
    }

    /** The e-stuff entries of a class; upload_file is the entry's first file. */
    @Php("get_e_stuff.php")
    static Object stuff(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : r.db() == null ? new JsonArray() : Store.table(r.db(), "e_stuff")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "class").equals(r.p("class"))) {
                JsonArray files = s.getAsJsonArray("files");
                JsonObject row = pick(s, "s_no", "exam_stuff_subject", "exam_stuff_document_name", "exam_stuff_date");
                row.addProperty("upload_file", files.isEmpty() ? "" : files.get(0).getAsString());
                list.add(row);
            }
        }
        return obj("e_stuff", list);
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
