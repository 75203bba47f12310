// School server stand-in: the student's day (attendance, homework, classwork, calendar, gallery, penalties, faculty, bus).
package schoolserver;

import static schoolserver.Store.arr;
import static schoolserver.Store.obj;
import static schoolserver.Store.pick;
import static schoolserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

final class StudentDayEndpoints {

    private static final String[] MARKS = {"P", "A", "P/2", "L"};

    private StudentDayEndpoints() {
    }

    /** The rows of a table whose keys hold the values; an empty key matches any. */
    private static List<JsonObject> rows(JsonObject db, String table, String... kv) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Store.table(db, table)) {
            JsonObject row = e.getAsJsonObject();
            boolean match = true;
            for (int i = 0; i < kv.length; i += 2) {
                String v = str(row, kv[i]);
                match &= v.isEmpty() || v.equals(kv[i + 1]);
            }
            if (match) {
                out.add(row);
            }
        }
        return out;
    }

    /** A date as the app or a teacher wrote it (yyyy-M-d or d-M-yyyy) in the form yyyy-MM-dd; "" when it is none. */
    private static String date(String s) {
        String[] p = s.trim().split("-");
        if (p.length != 3 || !s.matches("[0-9-]+")) {
            return "";
        }
        boolean yearFirst = p[0].length() == 4;
        return String.format("%04d-%02d-%02d", Integer.parseInt(yearFirst ? p[0] : p[2]), Integer.parseInt(p[1]),
                Integer.parseInt(yearFirst ? p[2] : p[0]));
    }

    /** The session (e.g. 2019_20, April to March) a yyyy-MM-dd date falls in. */
    private static String sessionOf(String date) {
        int y = Integer.parseInt(date.substring(0, 4));
        int start = Integer.parseInt(date.substring(5, 7)) >= 4 ? y : y - 1;
        return start + "_" + String.format("%02d", (start + 1) % 100);
    }

    /** Place of a month ("01".."12") in the school session, April first. */
    private static int inSession(String month) {
        return (Integer.parseInt(month) + 8) % 12;
    }

    /** The student's marks in a session, as {yyyy-MM-dd, remark}; a row without session_value is in its date's session. */
    private static List<String[]> marks(JsonObject db, String roll, String session) {
        List<String[]> out = new ArrayList<>();
        for (JsonObject a : rows(db, "attendance", "student_roll_no", roll)) {
            String date = date(str(a, "date"));
            String in = str(a, "session_value").isEmpty() && !date.isEmpty() ? sessionOf(date) : str(a, "session_value");
            if (!date.isEmpty() && in.equals(session)) {
                out.add(new String[]{date, str(a, "remark")});
            }
        }
        return out;
    }

    /** Adds a mark to the counts of P, A, P/2 and L. */
    private static void count(int[] counts, String remark) {
        for (int i = 0; i < MARKS.length; i++) {
            counts[i] += MARKS[i].equalsIgnoreCase(remark) ? 1 : 0;
        }
    }

    /** The school's holidays in a session. */
    private static List<JsonObject> holidays(JsonObject db, String session) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : rows(db, "holidays")) {
            if (sessionOf(date(str(h, "holiday_date"))).equals(session)) {
                out.add(h);
            }
        }
        return out;
    }

    /** The school's row of a table whose key holds the request's value of that key, or null. */
    private static JsonObject first(Req r, String table, String key) {
        List<JsonObject> found = r.db() == null || r.p(key).isEmpty() ? new ArrayList<>() : rows(r.db(), table, key, r.p(key));
        return found.isEmpty() ? null : found.get(0);
    }

    /** One month of a student's attendance: each day's mark, the counts, today's mark and the month's holidays. */
    @Php("get_arunanchal_attendance.php")
    static Object monthAttendance(Req r) {
        String session = r.p("session_value");
        String month = r.p("month");
        if (r.student("student_roll_no") == null || !session.matches("\\d{4}_\\d{2}") || !month.matches("0[1-9]|1[0-2]")) {
            return obj("result", "no");
        }
        JsonObject db = r.db();
        int start = Integer.parseInt(session.substring(0, 4));
        String year = String.valueOf(inSession(month) < 9 ? start : start + 1);
        int[] counts = new int[MARKS.length];
        JsonObject row = obj("month", month);
        for (int d = 1; d <= 31; d++) {
            row.addProperty(String.format("%02d", d), "");
        }
        String today = "";
        for (String[] m : marks(db, r.p("student_roll_no"), session)) {
            if (m[0].substring(5, 7).equals(month)) {
                year = m[0].substring(0, 4);
                row.addProperty(m[0].substring(8), m[1]);
                count(counts, m[1]);
            }
        }
        for (String[] m : marks(db, r.p("student_roll_no"), r.p("currentyear"))) {
            if (m[0].endsWith("-" + r.p("currentmonth") + "-" + r.p("todaydate"))) {
                today = m[1];
            }
        }
        row.addProperty("year", year);
        row.addProperty("present", String.valueOf(counts[0]));
        row.addProperty("Absent", String.valueOf(counts[1]));
        row.addProperty("halfday", String.valueOf(counts[2]));
        row.addProperty("leave", String.valueOf(counts[3]));
        JsonArray holiday = new JsonArray();
        for (JsonObject h : holidays(db, session)) {
            String d = date(str(h, "holiday_date"));
            if (d.substring(5, 7).equals(month)) {
                holiday.add(obj("emp_name", d.substring(8) + " " + str(h, "holiday_name")));
            }
        }
        return obj("result", "ok", "todayattendance", today, "attendances", arr(row), "Holiday", holiday);
    }

    /** A student's totals from the start of the session to the end of the given month. */
    @Php("yearly_attendance.php")
    static Object yearlyAttendance(Req r) {
        JsonObject student = r.student("roll_number");
        String session = r.p("session");
        String month = r.p("month");
        if (student == null || !str(student, "student_class").equals(r.p("class")) || !session.matches("\\d{4}_\\d{2}")
                || !month.matches("0[1-9]|1[0-2]")) {
            return obj("status", "0", "Holiday", new JsonArray());
        }
        int start = Integer.parseInt(session.substring(0, 4));
        int days = 0;
        for (int i = 0; i <= inSession(month); i++) {
            days += YearMonth.of(i < 9 ? start : start + 1, (i + 3) % 12 + 1).lengthOfMonth();
        }
        int[] counts = new int[MARKS.length];
        int marked = 0;
        for (String[] m : marks(r.db(), r.p("roll_number"), session)) {
            if (inSession(m[0].substring(5, 7)) <= inSession(month)) {
                marked++;
                count(counts, m[1]);
            }
        }
        JsonArray holiday = new JsonArray();
        for (JsonObject h : holidays(r.db(), session)) {
            if (inSession(date(str(h, "holiday_date")).substring(5, 7)) <= inSession(month)) {
                holiday.add(pick(h, "holiday_name", "holiday_date"));
            }
        }
        return obj("status", "1", "Holiday", holiday, "grand_total_day", days, "total_persent", counts[0],
                "total_absent", counts[1], "total_halfday", counts[2], "total_leave", counts[3], "total_notmark", days - marked);
    }

    /** Homework (or classwork) posted for a class and section in a session, oldest first. */
    private static List<JsonObject> posted(Req r, String table, String classKey, String sectionKey, String... more) {
        List<JsonObject> list = rows(r.db(), table, "homework_class", r.p(classKey), "homework_section", r.p(sectionKey),
                "session_value", r.p("session_value"));
        list.retainAll(rows(r.db(), table, more));
        list.sort(Comparator.comparing((JsonObject h) -> date(str(h, "homework_date")))
                .thenComparing(h -> Integer.parseInt(str(h, "s_no"))));
        return list;
    }

    /** The URL of a posted file, or "" when the row has none. */
    private static String file(Req r, JsonObject row) {
        String f = str(row, "homework_file");
        return f.contains(".") ? r.fileUrl("upload_file/" + f) : "";
    }

    /** The class's homework: the three latest, or all of them with allData=AllDATA. */
    @Php("show_homework.php")
    static Object homework(Req r) {
        if (r.db() == null) {
            return obj("result", "no");
        }
        List<JsonObject> list = posted(r, "homework", "class", "section");
        if (!r.p("allData").equals("AllDATA")) {
            list = list.subList(Math.max(0, list.size() - 3), list.size());
        }
        JsonArray out = new JsonArray();
        for (JsonObject h : list) {
            out.add(obj("homework_date", date(str(h, "homework_date")), "homework", str(h, "homework"),
                    "homework_section", str(h, "homework_section"), "homework_class", str(h, "homework_class"),
                    "s_no", str(h, "s_no"), "blank_field_1", file(r, h), "homework_remark", str(h, "homework_remark"),
                    "blank_field_2", str(h, "subject")));
        }
        return obj("homeworks", out);
    }

    /** The class's homework of one date (dd-MM-yyyy), whatever session it was posted in (the request names none). */
    @Php("show_date_wise_homework.php")
    static Object homeworkOfDate(Req r) {
        JsonArray out = new JsonArray();
        if (r.db() != null) {
            for (JsonObject h : rows(r.db(), "homework", "homework_class", r.p("homework_class"), "homework_section",
                    r.p("homework_section"))) {
                if (date(str(h, "homework_date")).equals(date(r.p("homework_date")))) {
                    out.add(obj("homework_date", date(str(h, "homework_date")), "homework_remark", str(h, "homework_remark"),
                            "s_no", str(h, "s_no"), "blank_field_2", str(h, "subject")));
                }
            }
        }
        return out.size() == 0 ? obj("status", "0") : obj("status", "1", "homework", out);
    }

    /** The file attached to one homework (s_no). */
    @Php("get_homework_file.php")
    static Object homeworkFile(Req r) {
        JsonObject h = first(r, "homework", "s_no");
        if (h == null) {
            return obj("status", "0");
        }
        String url = file(r, h);
        String name = url.isEmpty() ? "" : str(h, "homework_file");
        return obj("status", "1", "emps", arr(obj("image_name", name, "homework_file", url)));
    }

    /** The classwork posted for the student's class, section, group and stream. */
    @Php("show_classwork.php")
    static Object classwork(Req r) {
        JsonArray out = new JsonArray();
        if (r.db() != null) {
            for (JsonObject c : posted(r, "classwork", "homework_class", "homework_section",
                    "group", r.p("group"), "stream", r.p("stream"))) {
                out.add(obj("subject", str(c, "subject"), "homework_date", date(str(c, "homework_date")), "homework",
                        str(c, "homework"), "homework_remark", str(c, "homework_remark"), "classwork_file", file(r, c)));
            }
        }
        return out.size() == 0 ? obj("status", "0") : obj("status", "1", "classwork", out);
    }

    /** Each row of a table (of those whose keys hold the values) as shown, under the key; {result:"no"} for an unknown school. */
    private static Object list(Req r, String key, Function<JsonObject, JsonObject> shown, String table, String... kv) {
        if (r.db() == null) {
            return obj("result", "no");
        }
        JsonArray out = new JsonArray();
        for (JsonObject row : rows(r.db(), table, kv)) {
            out.add(shown.apply(row));
        }
        return obj(key, out);
    }

    @Php("get_event_name.php")
    static Object events(Req r) {
        return list(r, "events", e -> pick(e, "s_no", "event_name", "event_date"), "events");
    }

    @Php("get_holiday.php")
    static Object holidays(Req r) {
        return list(r, "holidays", h -> {
            JsonObject row = pick(h, "holiday_name", "holiday_date", "holiday_description", "s_no");
            row.addProperty("holiday_day", LocalDate.parse(date(str(h, "holiday_date"))).getDayOfWeek()
                    .getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            return row;
        }, "holidays");
    }

    /** The albums, each with its first picture. */
    @Php("get_gallery.php")
    static Object galleries(Req r) {
        return list(r, "galleries", g -> obj("s_no", str(g, "s_no"), "gallery_name", str(g, "gallery_name"), "image_name",
                r.fileUrl("gallery/" + g.getAsJsonArray("images").get(0).getAsString())), "gallery");
    }

    /** The pictures of one album (s_no); each picture's s_no is the album's and its place. */
    @Php("get_gallery_picture.php")
    static Object pictures(Req r) {
        JsonObject g = first(r, "gallery", "s_no");
        if (g == null) {
            return obj("result", "no");
        }
        JsonArray out = new JsonArray();
        JsonArray images = g.getAsJsonArray("images");
        for (int i = 0; i < images.size(); i++) {
            String url = r.fileUrl("gallery/" + images.get(i).getAsString());
            out.add(obj("s_no", str(g, "s_no") + "-" + (i + 1), "image_name", url));
        }
        return obj("pictures", out);
    }

    /** A student's penalties in a session. */
    @Php("get_penality.php")
    static Object penalties(Req r) {
        return list(r, "penality", p -> pick(p, "s_no", "penalty", "penalty_reason", "penalty_remark"), "penalties",
                "student_roll_no", r.p("student_roll_no"), "session_value", r.p("session_value"));
    }

    /** The staff directory. */
    @Php("get_staff_list.php")
    static Object staff(Req r) {
        return list(r, "emps", t -> {
            JsonObject row = pick(t, "emp_name", "emp_mobile", "emp_email", "emp_qualification");
            row.addProperty("emp_photo", r.fileUrl("Employee/" + str(t, "emp_photo")));
            row.add("emp_id", new JsonPrimitive(Integer.parseInt(str(t, "emp_id"))));
            return row;
        }, "teachers");
    }

    /** One staff member's details (emp_id). */
    @Php("get_staffs_information.php")
    static Object staffMember(Req r) {
        JsonObject t = first(r, "teachers", "emp_id");
        if (t == null) {
            return obj("status", "0");
        }
        return obj("status", "1", "emps", arr(pick(t, "emp_name", "emp_mobile", "emp_qualification", "emp_subject_preferred",
                "emp_class_preferred", "emp_designation")));
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** Where the student's bus is, the student's stop, the road between them, and how far and long it is. */
    @Php("get_bus_location.php")
    static Object busLocation(Req r) {
        JsonObject student = r.student("student_roll_no");
        if (student != null && str(student, "student_bus").equalsIgnoreCase("Yes")) {
            for (JsonObject bus : rows(r.db(), "buses")) {
                for (JsonElement s : bus.getAsJsonArray("stops")) {
                    JsonObject stop = s.getAsJsonObject();
                    if (stop.getAsJsonArray("students").contains(new JsonPrimitive(str(student, "student_roll_no")))) {
                        JsonObject driver = Store.find(r.db(), "drivers", "driver_id", str(bus, "driver_id"));
                        return obj("status", "1", "data", arr(busToStop(bus, driver, stop)));
                    }
                }
            }
        }
        return obj("status", "0");
    }

    /** The road from the bus's last position up to the stop, with its length and the time it takes at the bus's speed. */
    private static JsonObject busToStop(JsonObject bus, JsonObject driver, JsonObject stop) {
        JsonObject row = pick(bus, "bus_no", "updated_at");
        row.addProperty("driver_name", str(driver, "driver_name"));
        row.addProperty("driver_mobile", str(driver, "driver_mobile"));
        row.addProperty("bus_latitude", str(bus, "latitude"));
        row.addProperty("bus_longitude", str(bus, "longitude"));
        row.addProperty("stop_name", str(stop, "stop_name"));
        JsonArray route = new JsonArray();
        double lat = Double.parseDouble(str(bus, "latitude"));
        double lon = Double.parseDouble(str(bus, "longitude"));
        double km = 0;
        for (JsonElement e : bus.getAsJsonArray("road")) {
            JsonObject p = e.getAsJsonObject();
            double pLat = Double.parseDouble(str(p, "latitude"));
            double pLon = Double.parseDouble(str(p, "longitude"));
            km += km(lat, lon, pLat, pLon);
            lat = pLat;
            lon = pLon;
            route.add(pick(p, "latitude", "longitude"));
            if (str(p, "stop").equals(str(stop, "stop_name"))) {
                row.addProperty("stop_latitude", str(p, "latitude"));
                row.addProperty("stop_longitude", str(p, "longitude"));
                break;
            }
        }
        row.add("route", route);
        row.addProperty("distance", String.format(Locale.US, "%.1f km", km));
        row.addProperty("duration", Math.round(km / Double.parseDouble(str(bus, "speed_kmh")) * 60) + " mins");
        return row;
    }
}
