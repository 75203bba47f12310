// School server stand-in: the teacher's fee and marks entry. A fee payment is kept month by month in fee_payments, as the
// student's fee endpoints read it; marks are kept in marks, as the student's exam endpoints read them.
package schoolserver;

import static schoolserver.FeeEndpoints.code;
import static schoolserver.FeeEndpoints.due;
import static schoolserver.FeeEndpoints.fees;
import static schoolserver.FeeEndpoints.number;
import static schoolserver.FeeEndpoints.paid;
import static schoolserver.FeeEndpoints.year;
import static schoolserver.Store.arr;
import static schoolserver.Store.obj;
import static schoolserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TeacherFeeExamEndpoints {

    private TeacherFeeExamEndpoints() {
    }

    /** The students of a class and section in a session, each photo as Base64 image data. */
    @Php("newfeemodule/register_photo.php")
    static Object feeStudents(Req r) throws IOException {
        JsonArray data = new JsonArray();
        for (JsonObject s : students(r)) {
            JsonObject row = Store.pick(s, "student_roll_no", "student_name", "student_contact_number",
                    "student_father_name", "shift", "student_medium");
            for (String k : new String[] {"student_photo", "student_parents_photo", "student_guardian_photo"}) {
                String file = str(s, k);
                row.addProperty(k, file.isEmpty() ? "" : Base64.getEncoder().encodeToString(SchoolServer.placeholder(file)));
            }
            data.add(row);
        }
        return data.isEmpty() ? obj("status", "0") : obj("status", "1", "data", data);
    }

    /** The students of a class and section in a session, each photo as its file name. */
    @Php("studentRegister/register_photo.php")
    static Object examStudents(Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject s : students(r)) {
            data.add(Store.pick(s, "student_roll_no", "student_name", "student_photo", "student_parents_photo",
                    "student_guardian_photo"));
        }
        return data.isEmpty() ? obj("status", "0") : obj("status", "1", "data", data);
    }

    private static List<JsonObject> students(Req r) {
        return r.db() == null ? new ArrayList<>() : AttendanceLeaveEndpoints.students(r.db(), r.p("student_class"),
                r.p("student_section"), r.p("session_value"), r);
    }

    /** What the student owes this session: per head (name without "Fee"), admission, transport, next receipt. */
    @Php("demofees.php")
    static Object dues(Req r) {
        JsonObject s = r.student("student_roll_no");
        if (s == null) {
            return obj("status", "0");
        }
        JsonArray year = year(r);
        JsonArray data = new JsonArray();
        int grand = 0;
        int balance = 0;
        for (JsonElement h : fees(r).getAsJsonArray("heads")) {
            int total = due(r, s, code(h), year);
            int left = total - paid(r, s, code(h), year);
            String name = str(h.getAsJsonObject(), "school_fees_head").replace(" Fee", "");
            data.add(obj("fee_type", name, "fee_type_amount", total, "fee_balance", name, "fee_balance_amount", left));
            grand += total;
            balance += left;
        }
        int admission = number(fees(r), "admission_fee");
        int admissionPaid = paid(r, s, "admission", year);
        int transport = str(s, "student_bus").equals("Yes") ? number(fees(r), "transport_fee") * year.size() : 0;
        return obj("status", "1", "data", data, "fee_receipt_no", "R" + (receipts(r) + 1),
                "student_admission_fee", admission, "student_admission_fee_balance", admission - admissionPaid,
                "student_admission_fee_paid", admissionPaid, "bus_status", str(s, "student_bus"),
                "transposrt_total_amount", transport, "student_transport_fee_balance",
                transport - paid(r, s, "transport", year), "grand_total", grand, "balance_total", balance);
    }

    /** The highest receipt number of the school's payments. */
    private static int receipts(Req r) {
        int max = 0;
        for (JsonElement e : Store.table(r.db(), "fee_payments")) {
            String no = str(e.getAsJsonObject(), "fee_receipt_no").replaceAll("\\D", "");
            max = no.isEmpty() ? max : Math.max(max, Integer.parseInt(no));
        }
        return max;
    }

    /**
     * Records a payment: each head's amount (student_fee{n}_paid_total, heads in demofees order) and the transport
     * amount fill the months of the year in order, up to what each month costs; the last month takes any rest.
     * Nothing paid, or an unknown student, is refused.
     */
    @Php("demofess.php")
    static Object pay(Req r) {
        JsonObject s = r.student("student_roll_no");
        if (s == null) {
            return obj("status", "0");
        }
        Map<String, JsonObject> months = new LinkedHashMap<>();
        JsonArray heads = fees(r).getAsJsonArray("heads");
        JsonObject amounts = Store.find(fees(r), "monthly_amounts", "class", str(s, "student_class"));
        for (int i = 0; i < heads.size(); i++) {
            allot(r, s, months, code(heads.get(i)), r.p("student_fee" + (i + 1) + "_paid_total"), number(amounts, code(heads.get(i))));
        }
        allot(r, s, months, "transport", r.p("transport_fee_paid"), number(fees(r), "transport_fee"));
        for (JsonObject row : months.values()) {
            Store.insert(r.db(), "fee_payments", row);
        }
        return obj("status", months.isEmpty() ? "0" : "1");
    }

    private static void allot(Req r, JsonObject s, Map<String, JsonObject> months, String key, String amount, int monthly) {
        int rest = amount.matches("\\d+") ? Integer.parseInt(amount) : 0;
        JsonArray year = year(r);
        for (int i = 0; i < year.size() && rest > 0; i++) {
            String month = year.get(i).getAsString();
            int take = i == year.size() - 1 ? rest : Math.min(rest, Math.max(0, monthly - paid(r, s, key, arr(year.get(i)))));
            if (take > 0) {
                JsonObject row = months.computeIfAbsent(month, m -> payment(r, m));
                row.addProperty(key, String.valueOf(take));
                rest -= take;
            }
        }
    }

    private static JsonObject payment(Req r, String month) {
        JsonObject row = obj("student_roll_no", r.p("student_roll_no"), "session_value", r.p("session_value"), "month", month);
        for (String k : new String[] {"fee_submission_date", "fee_receipt_no", "student_payment_mode", "neft_bank_name",
            "neft_bank_account_no", "cheque_bank_name", "cheque_no", "cheque_date"}) {
            row.addProperty(k, r.p(k));
        }
        return row;
    }

    @Php("examination/get_subjectname.php")
    static Object subjects(Req r) {
        JsonArray data = new JsonArray();
        for (JsonElement e : r.db() == null ? new JsonArray() : Store.table(r.db(), "subjects")) {
            if (str(e.getAsJsonObject(), "class").equals(r.p("class_name"))) {
                data.add(Store.pick(e.getAsJsonObject(), "subject_name", "subject_code"));
            }
        }
        return obj("data", data);
    }

    /**
     * Keeps the marks of the posted students (student_name: [{stu_roll_no, marks}]) in one subject of one exam,
     * replacing earlier ones; refused unless the exam and subject exist and every mark is a whole number up to the
     * maximum marks.
     */
    @Php("fill_marksheet_cbse.php")
    static Object fillMarks(Req r) {
        JsonObject db = r.db();
        String max = r.p("student_maximum_marks");
        JsonArray list;
        try {
            list = JsonParser.parseString(r.p("student_name")).getAsJsonArray();
        } catch (JsonSyntaxException | IllegalStateException e) {
            list = null;
        }
        if (db == null || list == null || !max.matches("\\d+") || Store.find(db, "exams", "exam_code", r.p("exam_type")) == null
                || Store.find(db, "subjects", "subject_code", r.p("subject_name")) == null) {
            return obj("result", "no");
        }
        for (JsonElement e : list) {
            String mark = str(e.getAsJsonObject(), "marks");
            if (!mark.matches("\\d+") || Integer.parseInt(mark) > Integer.parseInt(max)) {
                return obj("result", "no");
            }
        }
        for (JsonElement e : list) {
            JsonObject row = mark(db, str(e.getAsJsonObject(), "stu_roll_no"), r);
            row.addProperty("marks", str(e.getAsJsonObject(), "marks"));
            for (String[] c : new String[][] {{"max_marks", "student_maximum_marks"}, {"min_marks", "student_minimum_marks"},
                {"exam_term", "exam_term"}, {"mark_add", "student_mark_add"}, {"student_class", "exam_student_class"},
                {"student_class_group", "student_class_group"}, {"student_class_stream", "student_class_stream"}}) {
                row.addProperty(c[0], r.p(c[1]));
            }
        }
        return obj("result", "ok");
    }

    /** The student's marks row of the posted session, exam and subject, added when there is none. */
    private static JsonObject mark(JsonObject db, String roll, Req r) {
        JsonObject key = obj("student_roll_no", roll, "session_value", r.p("session"), "exam_code", r.p("exam_type"),
                "subject_code", r.p("subject_name"));
        for (JsonElement e : Store.table(db, "marks")) {
            boolean same = true;
            for (String k : key.keySet()) {
                same &= str(e.getAsJsonObject(), k).equals(str(key, k));
            }
            if (same) {
                return e.getAsJsonObject();
            }
        }
        return Store.insert(db, "marks", key);
    }
}
