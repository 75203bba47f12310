// School server stand-in: the student login, the student home's calls (rights, reports, tokens, notifications),
// the class chat directory read over Firebase's REST path, and the school information and password pages.
package schoolserver;

import static schoolserver.Store.arr;
import static schoolserver.Store.obj;
import static schoolserver.Store.pick;
import static schoolserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class StudentHomeEndpoints {

    private StudentHomeEndpoints() {
    }

    /** The student of that roll number, password and session: the profile the app keeps for the slot. */
    @Php("login.php")
    static Object login(Req r) {
        JsonObject s = r.student("user_id");
        if (s == null || !str(s, "password").equals(r.p("password")) || !str(s, "session_value").equals(r.p("session_value"))) {
            return obj("result", "no");
        }
        JsonObject info = pick(s, "student_name", "student_roll_no", "student_photo", "student_father_name",
                "student_mother_name", "student_father_contact_number", "student_mother_contact_number", "student_class",
                "student_class_section", "student_adress", "student_city", "student_district", "student_state",
                "student_sssmid_number", "session_value", "school_board", "shift", "student_medium", "student_class_group",
                "student_class_stream");
        info.addProperty("class_code", str(Store.find(r.db(), "classes", "class_name", str(s, "student_class")), "class_code"));
        info.addProperty("student_image_url", r.fileUrl("student/" + str(s, "student_roll_no") + "/" + str(s, "student_photo")));
        return obj("result", "ok", "infos", arr(info));
    }

    /** Sets a new password when the current one (password) is the student's. */
    @Php("ResetPassword.php")
    static Object resetPassword(Req r) {
        JsonObject s = r.student("student_roll_no");
        if (s == null || !str(s, "password").equals(r.p("password")) || r.p("newpass").isEmpty()) {
            return obj("status", "0");
        }
        s.addProperty("password", r.p("newpass"));
        return obj("status", "1");
    }

    /** The school's panel rights: which student tiles it allows. */
    @Php("apprights.php")
    static Object appRights(Req r) {
        return r.db() == null ? obj("status", "no") : obj("status", "ok", "data", arr(r.db().getAsJsonObject("app_rights")));
    }

    @Php("appstatuslogin.php")
    static Object appLogin(Req r) {
        if (r.db() == null) {
            return obj("status", "0");
        }
        Store.insert(r.db(), "app_logins", obj("device_id", r.p("device_id"), "student_roll_no", r.p("student_roll_no"),
                "student_class", r.p("student_class"), "student_name", r.p("student_name"), "log_in_time", r.p("log_in_time"),
                "log_out_time", r.p("log_out_time")));
        return obj("status", "1");
    }

    /** Closes the device's app login that began at login_time. */
    @Php("student_logout_status.php")
    static Object appLogout(Req r) {
        for (JsonElement e : r.db() == null ? new JsonArray() : Store.table(r.db(), "app_logins")) {
            JsonObject row = e.getAsJsonObject();
            if (str(row, "device_id").equals(r.p("device_id")) && str(row, "log_in_time").equals(r.p("login_time"))) {
                row.addProperty("log_out_time", r.p("log_out_time"));
                return obj("status", "1");
            }
        }
        return obj("status", "0");
    }

    /** Keeps the student's push token (one per roll number) with the class it is for. */
    @Php("fcm_token_insert.php")
    static Object tokenInsert(Req r) {
        if (r.db() == null) {
            return obj("status", "0");
        }
        tokenDelete(r);
        Store.insert(r.db(), "fcm_tokens", obj("roll_number", r.p("roll_number"), "fcm_token", r.p("fcm_token"),
                "student_class", r.p("student_class"), "section", r.p("section"), "group", r.p("group"), "stream", r.p("stream")));
        return obj("status", "1");
    }

    @Php("fcm_token_delete.php")
    static Object tokenDelete(Req r) {
        boolean found = r.db() != null
                && Store.table(r.db(), "fcm_tokens").remove(Store.find(r.db(), "fcm_tokens", "roll_number", r.p("roll_number")));
        return obj("status", found ? "1" : "0");
    }

    /** The notifications for the class and section (a blank class or section means every one), oldest first. */
    @Php("get_notification.php")
    static Object notifications(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : r.db() == null ? new JsonArray() : Store.table(r.db(), "notifications")) {
            JsonObject n = e.getAsJsonObject();
            if (blankOr(str(n, "class"), r.p("class")) && blankOr(str(n, "section"), r.p("section"))) {
                list.add(pick(n, "s_no", "notification", "notification_date"));
            }
        }
        return obj("homeworks", list);
    }

    private static boolean blankOr(String value, String wanted) {
        return value.isEmpty() || value.equals(wanted);
    }

    @Php("school_general_info.php")
    static Object schoolInfo(Req r) {
        if (r.db() == null) {
            return obj("students", new JsonArray());
        }
        JsonObject info = pick(r.db().getAsJsonObject("info"), "school_info_school_name", "school_info_school_city",
                "school_info_school_address", "school_info_school_pincode", "school_info_school_contact_no",
                "school_info_school_email_id", "school_info_logo", "school_info_school_state", "school_info_school_website");
        info.addProperty("s_no", "1");
        return obj("students", arr(info));
    }

    /** Firebase's REST read (path + ".json"): the value in the app's in-memory database, else the seed's, or null. */
    @Php("*.json")
    static Object firebase(Req r) throws ReflectiveOperationException {
        String path = r.path.substring(0, r.path.length() - ".json".length());
        Object node = SchoolServer.app("com.google.firebase.database.InMemoryTree").getMethod("read", String.class).invoke(null, path);
        return node != null ? node : Store.firebase(path);
    }
}
