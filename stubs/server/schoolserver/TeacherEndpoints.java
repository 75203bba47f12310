// School server stand-in: the teacher login, the teacher home's calls (login report, logout, version) and the timetable.
package schoolserver;

import static schoolserver.Store.arr;
import static schoolserver.Store.obj;
import static schoolserver.Store.pick;
import static schoolserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class TeacherEndpoints {

    private static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};

    private TeacherEndpoints() {
    }

    /** The school of that code, from the master list, with its logo file. */
    @Php("schooldetailslogin.php")
    static Object schoolDetailsLogin(Req r) {
        JsonObject school = Store.find(Store.master(), "schools", "school_code", r.p("school_code"));
        if (school == null) {
            return obj("status", "0");
        }
        JsonObject row = pick(school, "email_id", "school_name", "school_database", "school_domain_url", "sender_id");
        row.addProperty("school_info_logo", str(Store.db(str(school, "school_database")).getAsJsonObject("info"),
                "school_info_logo"));
        return obj("status", "1", "data", arr(row));
    }

    /** The rights, classes and sections of the teacher whose e-mail (admin_name) and password match. */
    @Php("userrightlogin.php")
    static Object userRights(Req r) {
        JsonObject db = r.db();
        JsonObject t = db == null ? null : Store.find(db, "teachers", "emp_email", r.p("admin_name"));
        if (t == null || !str(t, "password").equals(r.p("password1"))) {
            return obj("status", "0", "message", "Invalid user name or password");
        }
        JsonObject row = pick(t, "panel_student", "panel_fees", "panel_homework", "panel_attendance", "panel_leave",
                "panel_examination", "panel_complaint", "emp_id", "class", "section");
        row.addProperty("default_session_value", str(db.getAsJsonObject("info"), "default_session"));
        row.addProperty("user_email", str(t, "emp_email"));
        row.addProperty("user_name", str(t, "emp_name"));
        return obj("status", "1", "data", arr(row));
    }

    /** Records a teacher's login on a device; answers with the stored record. */
    @Php("teacherapp_status.php")
    static Object loginReport(Req r) {
        if (r.db() == null) {
            return obj("status", "0");
        }
        JsonObject row = new JsonObject();
        for (String k : new String[] {"device_id", "teacher_name", "email", "login_time", "log_out_time"}) {
            row.addProperty(k, r.p(k));
        }
        return obj("status", "1", "data", arr(Store.insert(r.db(), "teacher_logins", row)));
    }

    /** Sets the logout time of the device's login of that login time; answers with the record. */
    @Php("teacher_logout.php")
    static Object logout(Req r) {
        for (JsonElement e : r.db() == null ? new JsonArray() : Store.table(r.db(), "teacher_logins")) {
            JsonObject row = e.getAsJsonObject();
            if (str(row, "device_id").equals(r.p("device_id")) && str(row, "login_time").equals(r.p("login_time"))) {
                row.addProperty("log_out_time", r.p("log_out_time"));
                return obj("status", "1", "data", arr(row));
            }
        }
        return obj("status", "0");
    }

    /** The app's current version. */
    @Php("version.php")
    static Object version(Req r) {
        return obj("version", str(Store.master(), "app_version"));
    }

    /**
     * The week of one class and section as one row: for every day and period (numbered from 1, lunch included),
     * periodN_subject_day and periodN_teacher_day ("" where free), with the periods and their times, ended by the
     * school day's closing entry (the app reads every entry but the last as a period).
     */
    @Php("get_time_table.php")
    static Object timeTable(Req r) {
        JsonObject db = r.db();
        JsonObject cls = db == null ? null : Store.find(db, "classes", "class_name", r.p("class"));
        if (cls == null || !cls.getAsJsonArray("sections").toString().contains("\"" + r.p("section") + "\"")) {
            return obj("result", "no");
        }
        JsonArray periods = Store.table(db, "periods");
        JsonObject week = new JsonObject();
        for (String day : DAYS) {
            JsonArray codes = new JsonArray();
            for (JsonElement e : Store.table(db, "timetable")) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "class").equals(r.p("class")) && str(t, "section").equals(r.p("section"))
                        && str(t, "day").equals(day)) {
                    codes = t.getAsJsonArray("subjects");
                }
            }
            for (int i = 0; i < periods.size(); i++) {
                JsonObject subject = i < codes.size() ? Store.find(db, "subjects", "subject_code", codes.get(i).getAsString())
                        : null;
                JsonObject teacher = subject == null ? null : Store.find(db, "teachers", "emp_id", str(subject, "emp_id"));
                week.addProperty("period" + (i + 1) + "_subject_" + day, subject == null ? "" : str(subject, "subject_name"));
                week.addProperty("period" + (i + 1) + "_teacher_" + day, teacher == null ? "" : str(teacher, "emp_name"));
            }
        }
        JsonArray listed = periods.deepCopy();
        String close = str(periods.get(periods.size() - 1).getAsJsonObject(), "period_end_time");
        listed.add(obj("period_name", "closing", "period_start_time", close, "period_end_time", close));
        return obj("result", "ok", "timetable", arr(week), "period", listed);
    }
}
