// School server stand-in: the student's exam results (exam types, test marks, term marks, the printable marksheets),
// read from the marks table, which holds the seed's marks and those the teachers post.
package schoolserver;

import static schoolserver.Store.obj;
import static schoolserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class StudentExamEndpoints {

    private StudentExamEndpoints() {
    }

    /** The school's exams in code order (the app takes the i-th as exam(i+1)) for a class it has. */
    @Php("get_exam_type.php")
    static Object testTypes(Req r) {
        return exams(r, "class_name", r.p("class_name"));
    }

    /** The same list, for a class named by its code. */
    @Php("getExamTerm.php")
    static Object examTypes(Req r) {
        return exams(r, "class_code", r.p("class_code"));
    }

    private static Object exams(Req r, String key, String cls) {
        JsonObject db = r.db();
        if (db == null || Store.find(db, "classes", key, cls) == null) {
            return obj("status", "0");
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : Store.table(db, "exams")) {
            data.add(Store.pick(e.getAsJsonObject(), "exam_type", "exam_code"));
        }
        return obj("status", "1", "data", data);
    }

    /** The exams in which the student has marks in the session. */
    @Php("get_monthly_exam_type.php")
    static Object markedExams(Req r) {
        JsonObject db = r.db();
        JsonArray data = new JsonArray();
        for (JsonElement e : db == null ? new JsonArray() : Store.table(db, "exams")) {
            JsonObject exam = e.getAsJsonObject();
            if (!marks(db, r.p("student_roll_no"), r.p("session1"), str(exam, "exam_code"), "").isEmpty()) {
                data.add(obj("Exam Type", str(exam, "exam_type"), "Exam code", str(exam, "exam_code")));
            }
        }
        return data.isEmpty() ? obj("status", "0") : obj("status", "1", "data", data);
    }

    /** The student's marksheet of one test. */
    @Php("get_monthly_test_marks.php")
    static Object testMarks(Req r) {
        return sheet(r, "", "total_obt_marks");
    }

    /** The student's marksheet of one exam in the term (any term when exam_term is ""). */
    @Php("school_info_get_monthly_exam_marks.php")
    static Object examMarks(Req r) {
        return sheet(r, r.p("exam_term"), "total_marks");
    }

    /** The printable marksheet of one exam (exam_type), of the term when exam_term names one. */
    @Php(value = {"marksheet_examwise_1.php", "marksheet_examwise_cbse.php"}, type = "text/html; charset=utf-8")
    static Object examMarksheet(Req r) {
        return marksheet(r, "Exam Marksheet", r.p("exam_type"));
    }

    /** The printable marksheet of every exam of the term (of the session when exam_term is ""). */
    @Php(value = {"marksheet_final.php", "marksheet_final_cbse.php"}, type = "text/html; charset=utf-8")
    static Object finalMarksheet(Req r) {
        return marksheet(r, "Final Marksheet", "");
    }

    /**
     * A marksheet page: the school, the student (roll_no, class, session1), a row per subject with its marks in each
     * exam (the exam of that code, or every one in which the student has marks) and their total, then the totals.
     * The page's address names no school: it is the first of the master list with that student in that class.
     */
    private static String marksheet(Req r, String title, String code) {
        JsonObject db = null;
        JsonObject student = null;
        for (JsonElement s : Store.master().getAsJsonArray("schools")) {
            JsonObject d = Store.db(str(s.getAsJsonObject(), "school_database"));
            JsonObject found = Store.find(d, "students", "student_roll_no", r.p("roll_no"));
            if (found != null && str(found, "student_class").equals(r.p("class"))) {
                db = d;
                student = found;
                break;
            }
        }
        StringBuilder page = new StringBuilder("<html><head><title>").append(title).append("</title></head><body>\n");
        if (student == null) {
            return page.append("<p>No student ").append(r.p("roll_no")).append(" in class ").append(r.p("class"))
                    .append("</p>\n</body></html>\n").toString();
        }
        page.append("<h2>").append(str(db.getAsJsonObject("info"), "school_info_school_name")).append("</h2>\n<h3>")
                .append(title).append("</h3>\n<p>").append(str(student, "student_name")).append(", roll no ")
                .append(r.p("roll_no")).append(", class ").append(r.p("class")).append(' ')
                .append(str(student, "student_class_section")).append(", session ").append(r.p("session1"))
                .append("</p>\n");
        StringBuilder head = new StringBuilder("<table border=\"1\">\n<tr><th>Subject</th>");
        List<JsonArray> sheets = new ArrayList<>();
        Set<String> subjects = new LinkedHashSet<>();
        for (JsonElement e : Store.table(db, "exams")) {
            String exam = str(e.getAsJsonObject(), "exam_code");
            JsonArray rows = marks(db, r.p("roll_no"), r.p("session1"), exam, r.p("exam_term"));
            if ((code.isEmpty() || code.equals(exam)) && !rows.isEmpty()) {
                head.append("<th>").append(str(e.getAsJsonObject(), "exam_type")).append("</th>");
                sheets.add(rows);
                for (JsonElement m : rows) {
                    subjects.add(str(m.getAsJsonObject(), "subject_code"));
                }
            }
        }
        if (sheets.isEmpty()) {
            return page.append("<p>No marks</p>\n</body></html>\n").toString();
        }
        page.append(head).append("<th>Total</th></tr>\n");
        int[][] totals = new int[sheets.size() + 1][2];
        for (String subject : subjects) {
            page.append("<tr><td>").append(str(Store.find(db, "subjects", "subject_code", subject), "subject_name"))
                    .append("</td>");
            int[] sum = new int[2];
            for (int i = 0; i < sheets.size(); i++) {
                JsonObject mark = null;
                for (JsonElement m : sheets.get(i)) {
                    mark = str(m.getAsJsonObject(), "subject_code").equals(subject) ? m.getAsJsonObject() : mark;
                }
                page.append("<td>").append(mark == null ? "-" : add(mark, sum, totals[i], totals[sheets.size()]))
                        .append("</td>");
            }
            page.append("<td>").append(sum[0]).append(" / ").append(sum[1]).append("</td></tr>\n");
        }
        page.append("<tr><th>Total</th>");
        for (int[] total : totals) {
            page.append("<th>").append(total[0]).append(" / ").append(total[1]).append("</th>");
        }
        int[] all = totals[sheets.size()];
        return page.append("</tr>\n</table>\n<p>Percentage: ").append(String.format("%.2f", all[0] * 100.0 / all[1]))
                .append("%</p>\n</body></html>\n").toString();
    }

    /** Adds a marks row's marks and maximum marks to each sum; returns them as "marks / maximum". */
    private static String add(JsonObject mark, int[]... sums) {
        for (int[] sum : sums) {
            sum[0] += Integer.parseInt(str(mark, "marks"));
            sum[1] += Integer.parseInt(str(mark, "max_marks"));
        }
        return str(mark, "marks") + " / " + str(mark, "max_marks");
    }

    private static Object sheet(Req r, String term, String obtainedKey) {
        JsonArray rows = r.db() == null ? new JsonArray()
                : marks(r.db(), r.p("student_roll_no"), r.p("session1"), r.p("exam_code"), term);
        if (rows.isEmpty()) {
            return obj("status", "0");
        }
        int obtained = 0;
        int max = 0;
        JsonArray data = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject m = e.getAsJsonObject();
            obtained += Integer.parseInt(str(m, "marks"));
            max += Integer.parseInt(str(m, "max_marks"));
            String subject = str(Store.find(r.db(), "subjects", "subject_code", str(m, "subject_code")), "subject_name");
            data.add(obj("Subject Name", subject, "marks", str(m, "marks"), "sub_max_marks", str(m, "max_marks")));
        }
        return obj("status", "1", obtainedKey, obtained, "total_max_marks", max,
                "persentage", String.format("%.2f", obtained * 100.0 / max), "data", data);
    }

    /** The marks rows of the student (roll) in the session, exam and term; a row's own exam_term wins. */
    private static JsonArray marks(JsonObject db, String roll, String session, String code, String term) {
        JsonObject exam = Store.find(db, "exams", "exam_code", code);
        JsonArray out = new JsonArray();
        for (JsonElement e : exam == null ? out : Store.table(db, "marks")) {
            JsonObject m = e.getAsJsonObject();
            String rowTerm = str(m, "exam_term").isEmpty() ? str(exam, "exam_term") : str(m, "exam_term");
            if (str(m, "student_roll_no").equals(roll)
                    && str(m, "session_value").equals(session) && str(m, "exam_code").equals(code)
                    && (term.isEmpty() || term.equals(rowTerm))) {
                out.add(m);
            }
        }
        return out;
    }
}
