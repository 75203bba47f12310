// School server stand-in: the master school list and the school setup endpoints.
package schoolserver;

import static schoolserver.Store.arr;
import static schoolserver.Store.obj;
import static schoolserver.Store.pick;
import static schoolserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class SchoolEndpoints {

    private SchoolEndpoints() {
    }

    /** The master database's school list; variable_type names the set of columns wanted. */
    @Php("get_schooldetails.php")
    static Object schoolDetails(Req r) {
        JsonObject master = Store.master();
        JsonArray cols = master.getAsJsonObject("variable_types").getAsJsonArray(r.p("variable_type"));
        if (cols == null || !str(master, "database").equals(r.p("userdatabasename"))) {
            return obj("status", "0");
        }
        String[] keys = new String[cols.size()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = cols.get(i).getAsString();
        }
        JsonArray data = new JsonArray();
        for (JsonElement s : master.getAsJsonArray("schools")) {
            data.add(pick(s.getAsJsonObject(), keys));
        }
        return obj("status", "1", "data", data);
    }

    @Php("getschoolinfo.php")
    static Object schoolInfo(Req r) {
        JsonObject db = r.db();
        if (db == null) {
            return obj("status", "0");
        }
        JsonObject info = db.getAsJsonObject("info");
        JsonObject row = pick(info, "school_info_school_name", "fees_category", "shift", "school_medium", "school_board",
                "school_info_logo");
        row.addProperty("fees_type", str(db.getAsJsonObject("fees"), "fee_type"));
        row.addProperty("defalut_session_value", str(info, "default_session"));
        row.addProperty("school_logo", r.fileUrl("school_info/" + str(info, "school_info_logo")));
        return obj("status", "1", "data", arr(row));
    }
}
