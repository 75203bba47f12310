// School server stand-in: the student's exam results (exam types, test marks, term marks), read from the marks table,
// which holds the seed's marks and those the teachers post.
package schoolserver;

import static schoolserver.Store.obj;
import static schoolserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
            if (!marks(db, r, str(exam, "exam_code"), "").isEmpty()) {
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

    private static Object sheet(Req r, String term, String obtainedKey) {
        JsonArray rows = r.db() == null ? new JsonArray() : marks(r.db(), r, r.p("exam_code"), term);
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

    /** The marks rows of the student (student_roll_no, session1) in the exam and term; a row's own exam_term wins. */
    private static JsonArray marks(JsonObject db, Req r, String code, String term) {
        JsonObject exam = Store.find(db, "exams", "exam_code", code);
        JsonArray out = new JsonArray();
        for (JsonElement e : exam == null ? out : Store.table(db, "marks")) {
            JsonObject m = e.getAsJsonObject();
            String rowTerm = str(m, "exam_term").isEmpty() ? str(exam, "exam_term") : str(m, "exam_term");
            if (str(m, "student_roll_no").equals(r.p("student_roll_no"))
                    && str(m, "session_value").equals(r.p("session1")) && str(m, "exam_code").equals(code)
                    && (term.isEmpty() || term.equals(rowTerm))) {
                out.add(m);
            }
        }
        return out;
    }
}
