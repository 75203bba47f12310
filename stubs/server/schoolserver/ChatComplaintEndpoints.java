// School server stand-in: the student chat's image files (Firebase Storage stand-in), complaints and leave applications.
package schoolserver;

import static schoolserver.Store.obj;
import static schoolserver.Store.pick;
import static schoolserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Base64;

final class ChatComplaintEndpoints {

    private ChatComplaintEndpoints() {
    }

    /** The bytes of a chat image (firebase_image_link + uid: ".../o/images%2F<uid>") in the app's Storage stand-in, or null. */
    static byte[] upload(String urlPath) {
        int o = urlPath.indexOf("/o/");
        try {
            return o < 0 ? null : (byte[]) SchoolServer.app("com.google.firebase.storage.FirebaseStorage")
                    .getMethod("read", String.class).invoke(null, urlPath.substring(o + 3));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The teachers a student may complain about. */
    @Php("get_staff_name.php")
    static Object staff(Req r) {
        JsonObject db = r.db();
        JsonArray emps = new JsonArray();
        for (JsonElement t : db == null ? new JsonArray() : Store.table(db, "teachers")) {
            JsonObject emp = pick(t.getAsJsonObject(), "emp_name", "emp_mobile", "emp_email", "emp_qualification");
            emp.addProperty("emp_id", Integer.parseInt(str(t.getAsJsonObject(), "emp_id")));
            emps.add(emp);
        }
        return obj("emps", emps);
    }

    @Php("post_staff_complaint.php")
    static Object staffComplaint(Req r) {
        return insert(r, "staff_complaints", "student_roll_no", "staff_complaint_type", "staff_name", "staff_complaint_date",
                "staff_complain", "staff_complaint_name", "staff_complainter_contact_no", "staff_complaint_suggestion");
    }

    @Php("post_student_complaint.php")
    static Object studentComplaint(Req r) {
        return insert(r, "student_complaints", "student_roll_no", "student_complaint_date", "student_complaint_class",
                "student_complaint_roll_no", "student_complaint", "student_complaint_complainter_name",
                "student_complaint_contact_no", "student_complaint_remark");
    }

    /** Stores the posted keys as a new row of the table when the student is known. */
    private static Object insert(Req r, String table, String... keys) {
        JsonObject db = r.db();
        if (db == null || Store.find(db, "students", "student_roll_no", r.p("student_roll_no")) == null) {
            return obj("result", "not_ok");
        }
        JsonObject row = new JsonObject();
        for (String k : keys) {
            row.addProperty(k, r.p(k));
        }
        Store.insert(db, table, row);
        return obj("result", "ok");
    }

    /** The teachers' replies to the complaints the student filed. */
    @Php("get_complaint_reply.php")
    static Object replies(Req r) {
        JsonObject db = r.db();
        JsonArray data = new JsonArray();
        for (JsonElement e : db == null ? new JsonArray() : Store.table(db, "student_complaints")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "student_roll_no").equals(r.p("roll_number")) && !str(c, "student_complaint_teacher_reply").isEmpty()) {
                data.add(pick(c, "student_complaint_teacher_reply", "s_no"));
            }
        }
        return data.size() == 0 ? obj("status", "0") : obj("status", "1", "data", data);
    }

    /** The complaints the faculty filed about the student. */
    @Php("getComplaint.php")
    static Object facultyComplaints(Req r) {
        return obj("complaint", rows(r.db(), "complaints", r.p("student_roll_no")));
    }

    /** The student's leave applications, each with its application image as Base64. */
    @Php("get_leave_student_list.php")
    static Object leaves(Req r) throws IOException {
        JsonObject db = r.db();
        JsonObject student = db == null ? null : Store.find(db, "students", "student_roll_no", r.p("student_roll_no"));
        if (student == null) {
            return obj("result", "no");
        }
        JsonArray list = rows(db, "leaves", r.p("student_roll_no"));
        for (JsonElement e : list) {
            JsonObject leave = e.getAsJsonObject();
            String image = str(leave, "application_image");
            leave.addProperty("student_name", str(student, "student_name"));
            leave.addProperty("student_class", str(student, "student_class"));
            leave.addProperty("application_blob_image",
                    image.isEmpty() ? "" : Base64.getEncoder().encodeToString(SchoolServer.placeholder(image)));
        }
        return obj("result", "ok", "leave_student", list);
    }

    /** Copies of the table's rows for that student roll. */
    private static JsonArray rows(JsonObject db, String table, String roll) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db == null ? new JsonArray() : Store.table(db, table)) {
            if (str(e.getAsJsonObject(), "student_roll_no").equals(roll)) {
                out.add(e.deepCopy());
            }
        }
        return out;
    }
}
