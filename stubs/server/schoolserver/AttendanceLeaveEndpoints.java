// School server stand-in: the teacher's student attendance, teacher attendance, reminders and leave approval endpoints.
package schoolserver;

import static schoolserver.Store.obj;
import static schoolserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

final class AttendanceLeaveEndpoints {

    private AttendanceLeaveEndpoints() {
    }

    @Php("getstream.php")
    static Object streams(Req r) {
        JsonObject db = r.db();
        if (db == null) {
            return obj("status", "0");
        }
        JsonArray data = new JsonArray();
        for (JsonElement s : db.getAsJsonArray("streams")) {
            data.add(obj("stream_name", str(s.getAsJsonObject(), "stream_name")));
        }
        return obj("status", "1", "data", data);
    }

    @Php("getGroup.php")
    static Object groups(Req r) {
        JsonObject db = r.db();
        JsonObject stream = db == null ? null : Store.find(db, "streams", "stream_name", r.p("stream_name"));
        if (stream == null) {
            return obj("status", "0");
        }
        JsonArray data = new JsonArray();
        for (JsonElement g : stream.getAsJsonArray("groups")) {
            data.add(obj("group_name", g.getAsString()));
        }
        return obj("status", "1", "data", data);
    }

    /** The students of a class and section in a session; shift, medium, group, stream and board narrow it when sent. */
    static List<JsonObject> students(JsonObject db, String cls, String section, String session, Req r) {
        String[][] filters = {{"shift", "shift"}, {"medium", "student_medium"}, {"group", "student_class_group"},
            {"stream", "student_class_stream"}, {"board", "school_board"}};
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("students")) {
            JsonObject s = e.getAsJsonObject();
            boolean match = str(s, "student_class").equals(cls) && str(s, "student_class_section").equals(section)
                    && str(s, "session_value").equals(session);
            for (String[] f : filters) {
                match &= r.p(f[0]).isEmpty() || r.p(f[0]).equals(str(s, f[1]));
            }
            if (match) {
                out.add(s);
            }
        }
        return out;
    }

    @Php("studentattendance/register_photo.php")
    static Object classStudents(Req r) {
        JsonObject db = r.db();
        List<JsonObject> list = db == null ? new ArrayList<>()
                : students(db, r.p("student_class"), r.p("student_section"), r.p("session_value"), r);
        if (list.isEmpty()) {
            return obj("status", "0");
        }
        JsonArray data = new JsonArray();
        for (JsonObject s : list) {
            JsonObject row = Store.pick(s, "student_roll_no", "student_name", "student_father_name", "student_rf_id_number",
                    "student_contact_number", "student_father_contact_number");
            row.addProperty("student_photo", r.fileUrl("student/" + str(s, "student_roll_no") + "/" + str(s, "student_photo")));
            data.add(row);
        }
        return obj("status", "1", "data", data);
    }

    /** One day's marks of a class: each row of the posted array replaces that student's mark of the day. */
    @Php("setAttendance.php")
    static Object setAttendance(Req r) {
        JsonObject db = r.db();
        if (db == null || r.p("array").isEmpty()) {
            return obj("result", "no");
        }
        String date = r.p("year") + "-" + r.p("month") + "-" + r.p("date");
        for (JsonElement e : JsonParser.parseString(r.p("array")).getAsJsonArray()) {
            JsonObject mark = e.getAsJsonObject();
            JsonObject row = null;
            for (JsonElement a : db.getAsJsonArray("attendance")) {
                JsonObject o = a.getAsJsonObject();
                if (str(o, "date").equals(date) && str(o, "student_roll_no").equals(str(mark, "roll_no"))) {
                    row = o;
                }
            }
            if (row == null) {
                row = Store.insert(db, "attendance", obj("date", date, "student_roll_no", str(mark, "roll_no")));
            }
            for (String k : new String[] {"remark", "student_rf_id", "smsstatus", "father_contact_no"}) {
                row.addProperty(k, str(mark, k));
            }
            row.addProperty("session_value", r.p("session_value"));
            row.addProperty("student_class", r.p("attendance_student_class"));
            row.addProperty("student_class_section", r.p("attendance_student_section"));
        }
        return obj("result", "ok");
    }

    /** The marks of a class between two dates (dd-MM-yyyy): a day counts for every student once anyone was marked. */
    @Php("fetch_attendance_report.php")
    static Object report(Req r) {
        JsonObject db = r.db();
        LocalDate from;
        LocalDate to;
        try {
            DateTimeFormatter f = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            from = LocalDate.parse(r.p("from_date"), f);
            to = LocalDate.parse(r.p("to_date"), f);
        } catch (DateTimeParseException e) {
            return obj("status", "0");
        }
        List<JsonObject> list = db == null ? new ArrayList<>() : students(db, r.p("class"), r.p("section"), r.p("session"), r);
        if (list.isEmpty()) {
            return obj("status", "0");
        }
        Set<String> rolls = new HashSet<>();
        for (JsonObject s : list) {
            rolls.add(str(s, "student_roll_no"));
        }
        Set<String> days = new HashSet<>();
        int present = 0;
        int absent = 0;
        int leave = 0;
        int marked = 0;
        for (JsonElement e : db.getAsJsonArray("attendance")) {
            JsonObject a = e.getAsJsonObject();
            LocalDate day = LocalDate.parse(str(a, "date"));
            if (rolls.contains(str(a, "student_roll_no")) && !day.isBefore(from) && !day.isAfter(to)) {
                days.add(str(a, "date"));
                marked++;
                String remark = str(a, "remark");
                present += remark.startsWith("P") ? 1 : 0;
                absent += remark.equals("A") ? 1 : 0;
                leave += remark.equals("L") ? 1 : 0;
            }
        }
        return obj("status", "1", "grand_total_student", list.size(), "total_persent", present, "total_absent", absent,
                "total_leave", leave, "total_notmark", days.size() * list.size() - marked);
    }

    /**
     * A person's marks of one month (MM) in a session, one entry per year, latest first, with day keys "01".."31";
     * today's mark (by the server's year) as todayattendance; result "no" when the month has no marks.
     */
    private static Object month(Req r, String table, String key) {
        JsonObject db = r.db();
        if (db == null) {
            return obj("result", "no");
        }
        TreeMap<String, JsonObject> years = new TreeMap<>((a, b) -> b.compareTo(a));
        String today = LocalDate.now().getYear() + "-" + r.p("currentmonth") + "-" + r.p("todaydate");
        String todayMark = "";
        for (JsonElement e : db.getAsJsonArray(table)) {
            JsonObject a = e.getAsJsonObject();
            String date = str(a, "date");
            String session = str(a, "session_value");
            if (!str(a, key).equals(r.p("student_roll_no")) || !session.isEmpty() && !session.equals(r.p("session_value"))) {
                continue;
            }
            todayMark = date.equals(today) ? str(a, "remark") : todayMark;
            if (date.substring(5, 7).equals(r.p("month"))) {
                JsonObject m = years.computeIfAbsent(date.substring(0, 4), y -> {
                    JsonObject o = obj("year", y, "month", r.p("month"), "present", 0, "Absent", 0, "halfday", 0, "leave", 0);
                    for (int d = 1; d <= 31; d++) {
                        o.addProperty(String.format("%02d", d), "");
                    }
                    return o;
                });
                String remark = str(a, "remark");
                m.addProperty(date.substring(8, 10), remark);
                String count = remark.equals("P") ? "present" : remark.equals("A") ? "Absent"
                        : remark.equals("P/2") ? "halfday" : remark.equals("L") ? "leave" : null;
                if (count != null) {
                    m.addProperty(count, String.valueOf(Integer.parseInt(str(m, count)) + 1));
                }
            }
        }
        if (years.isEmpty()) {
            return obj("result", "no");
        }
        return obj("result", "ok", "todayattendance", todayMark, "attendances", Store.arr(years.values().toArray(new JsonElement[0])));
    }

    @Php("get_student_monthly_attendance.php")
    static Object studentMonth(Req r) {
        return month(r, "attendance", "student_roll_no");
    }

    /** The teacher's own marks; the app sends the employee id as student_roll_no. */
    @Php("get_teacher_attendance.php")
    static Object teacherMonth(Req r) {
        return month(r, "teacher_attendance", "emp_id");
    }

    /** The school's reminders; with teachername, only that teacher's. */
    private static Object reminders(Req r, String teacher) {
        JsonObject db = r.db();
        JsonArray emps = new JsonArray();
        for (JsonElement e : db == null ? new JsonArray() : db.getAsJsonArray("reminders")) {
            if (teacher == null || str(e.getAsJsonObject(), "reminder_teacher_name").equalsIgnoreCase(teacher)) {
                emps.add(e);
            }
        }
        return emps.size() == 0 ? obj("status", "0") : obj("status", "1", "emps", emps);
    }

    @Php("getremainder.php")
    static Object allReminders(Req r) {
        return reminders(r, null);
    }

    @Php("getteacher_remender.php")
    static Object teacherReminders(Req r) {
        return reminders(r, r.p("teachername"));
    }

    /** The leave applications of the students in the classes and sections of the teacher with that e-mail. */
    @Php("get_leave_student_name.php")
    static Object leaves(Req r) {
        JsonObject db = r.db();
        JsonObject teacher = db == null ? null : Store.find(db, "teachers", "emp_email", r.p("faculty_email"));
        if (teacher == null) {
            return obj("result", "no");
        }
        Set<String> rights = new HashSet<>();
        String[] classes = str(teacher, "class").split("\\|\\?\\|");
        String[] sections = str(teacher, "section").split("\\|\\?\\|");
        for (int i = 0; i < classes.length && i < sections.length; i++) {
            for (String section : sections[i].split("_")) {
                rights.add(classes[i] + "/" + section);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("leaves")) {
            JsonObject leave = e.getAsJsonObject();
            JsonObject s = Store.find(db, "students", "student_roll_no", str(leave, "student_roll_no"));
            if (s != null && rights.contains(str(s, "student_class") + "/" + str(s, "student_class_section"))) {
                JsonObject row = Store.pick(leave, "s_no", "update_status", "student_roll_no", "leave_from_date",
                        "leave_to_date", "leave_total_day", "leave_reason");
                row.addProperty("student_name", str(s, "student_name"));
                row.addProperty("student_class", str(s, "student_class"));
                list.add(row);
            }
        }
        return list.size() == 0 ? obj("result", "no") : obj("result", "ok", "leave_student", list);
    }

    /** A leave application's attached image as Base64, "" when it has none. */
    @Php("get_image_blob.php")
    static Object leaveImage(Req r) throws IOException {
        JsonObject db = r.db();
        JsonObject leave = db == null ? null : Store.find(db, "leaves", "s_no", r.p("s_no"));
        if (leave == null) {
            return obj("result", "no");
        }
        String image = str(leave, "application_image");
        String blob = image.isEmpty() ? "" : Base64.getEncoder().encodeToString(SchoolServer.placeholder(image));
        return obj("result", "ok", "leave_student", Store.arr(obj("application_blob_image", blob)));
    }

    /** Records the decision on the application s_no of that student in that session; dates are stored as yyyy-MM-dd. */
    @Php("leave_approval.php")
    static Object decide(Req r) {
        JsonObject db = r.db();
        JsonObject leave = db == null ? null : Store.find(db, "leaves", "s_no", r.p("s_no"));
        String session = leave == null ? "" : str(leave, "session_value");
        if (leave == null || !str(leave, "student_roll_no").equals(r.p("student_roll_no"))
                || !session.isEmpty() && !session.equals(r.p("session_value"))) {
            return obj("result", "no");
        }
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-M-d");
        leave.addProperty("update_status", r.p("update_status"));
        leave.addProperty("leave_approved_by", r.p("approved_by"));
        leave.addProperty("leave_from_date", LocalDate.parse(r.p("from_date"), f).toString());
        leave.addProperty("leave_to_date", LocalDate.parse(r.p("to_date"), f).toString());
        leave.addProperty("leave_total_day", r.p("total_days"));
        leave.addProperty("last_updated_date", r.p("last_updated_date"));
        return obj("result", "ok");
    }
}
