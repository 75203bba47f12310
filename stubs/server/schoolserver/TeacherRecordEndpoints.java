// School server stand-in: the teacher's register data (students' photos and documents), complaints and replies, homework,
// classwork, the teacher's own photo, and the session and subject lists these screens use.
package schoolserver;

import static schoolserver.Store.arr;
import static schoolserver.Store.obj;
import static schoolserver.Store.pick;
import static schoolserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Base64;
import java.util.function.BiConsumer;

final class TeacherRecordEndpoints {

    /** Photo kinds: TakePhoto's phototype, ShowStudentImage's image type, the student's column. */
    private static final String[][] PHOTOS = {{"student", "student_image", "student_photo"},
        {"parent", "student_father_image", "student_parents_photo"},
        {"guardian", "student_guardian_image", "student_guardian_photo"}};
    /** Document kinds: UploadDocumentImage's type, ImageShowActivity's type (the key in documents), the list's key. */
    private static final String[][] DOCS = {
        {"last_passed_marksheet", "student_last_marksheet_image", "student_last_passed_marksheet"},
        {"transfer_certificate", "student_tc_image", "student_tc"},
        {"income_certificate", "student_income_certificate_image", "student_income_certificate"},
        {"caste_certificate", "student_cast_certificate_image", "student_caste_certificate"},
        {"dob_certificate", "student_dob_image", "student_dob_certificate"},
        {"adhar_card", "student_adhar_card_image", "student_adhar_card_image"}};

    private TeacherRecordEndpoints() {
    }

    private static Object list(JsonArray data) {
        return data.size() == 0 ? obj("status", "0") : obj("status", "1", "data", data);
    }

    /** The URL of a student's file, or "" when there is none. */
    private static String url(Req r, JsonObject student, String file) {
        return file.isEmpty() ? "" : r.fileUrl("student/" + str(student, "student_roll_no") + "/" + file);
    }

    private static String[] kind(String[][] kinds, int column, String value) {
        for (String[] k : kinds) {
            if (k[column].equals(value)) {
                return k;
            }
        }
        return null;
    }

    private static JsonObject student(Req r) {
        return r.db() == null ? null : Store.find(r.db(), "students", "student_roll_no", r.p("student_roll_no"));
    }

    /** Keeps the posted Base64 image (uploaded_file) as a new file named prefix_n.jpg; null when none was sent. */
    private static String upload(Req r, String prefix) {
        if (r.p("uploaded_file").isEmpty()) {
            return null;
        }
        return Store.keep(prefix + "_" + System.nanoTime() + ".jpg", Base64.getMimeDecoder().decode(r.p("uploaded_file")));
    }

    /** A row for each student of the class (roll, name, class and photo URL), completed by fill. */
    private static Object studentRows(Req r, BiConsumer<JsonObject, JsonObject> fill) {
        JsonArray data = new JsonArray();
        for (JsonObject s : r.db() == null ? new ArrayList<JsonObject>() : AttendanceLeaveEndpoints.students(r.db(),
                r.p("student_class"), r.p("student_section"), r.p("session_value"), r)) {
            JsonObject row = pick(s, "student_roll_no", "student_name", "student_class");
            row.addProperty("student_photo", url(r, s, str(s, "student_photo")));
            fill.accept(s, row);
            data.add(row);
        }
        return list(data);
    }

    /** Adds the URLs of the parents' and the guardian's photos. */
    private static void parentPhotos(Req r, JsonObject s, JsonObject row) {
        row.addProperty("student_parents_photo", url(r, s, str(s, "student_parents_photo")));
        row.addProperty("student_guardian_photo", url(r, s, str(s, "student_guardian_photo")));
    }

    /** The students with their three photos' URLs and file names. */
    @Php("new_register_photo.php")
    static Object registerPhotos(Req r) {
        return studentRows(r, (s, row) -> {
            parentPhotos(r, s, row);
            row.addProperty("student_image_name", str(s, "student_photo"));
            row.addProperty("student_father_image_name", str(s, "student_parents_photo"));
            row.addProperty("studnet_gurdian_image_name", str(s, "student_guardian_photo"));
        });
    }

    /** A student's, father's or guardian's photo (phototype student/parent/guardian) replaced by the posted one. */
    @Php("upload_student_photo.php")
    static Object uploadStudentPhoto(Req r) {
        return replace(r, r.p("phototype"), PHOTOS, 2, false);
    }

    /**
     * Keeps the posted image as the student's file of the kind whose first column is type: under the kind's key column,
     * in the student's record or in its documents.
     */
    private static Object replace(Req r, String type, String[][] kinds, int key, boolean document) {
        JsonObject s = student(r);
        String[] kind = kind(kinds, 0, type);
        String file = s == null || kind == null ? null : upload(r, r.p("student_roll_no") + "_" + kind[0]);
        if (file == null) {
            return obj("status", "0");
        }
        (document ? s.getAsJsonObject("documents") : s).addProperty(kind[key], file);
        return obj("status", "1");
    }

    /** The students with the file names of their six documents ("" for one not kept). */
    @Php("new_register_document_upload.php")
    static Object registerDocuments(Req r) {
        return studentRows(r, (s, row) -> {
            for (String[] d : DOCS) {
                row.addProperty(d[2], str(s.getAsJsonObject("documents"), d[1]));
            }
        });
    }

    /** One of a student's six documents (document_type as UploadDocumentImage names it) replaced by the posted image. */
    @Php("upload_document_image.php")
    static Object uploadDocument(Req r) {
        return replace(r, r.p("document_type"), DOCS, 1, true);
    }

    /** The URL of a student's document or photo (document_type as ImageShowActivity or ShowStudentImage names it). */
    @Php("get_new_document_image.php")
    static Object documentImage(Req r) {
        JsonObject s = student(r);
        String[] photo = kind(PHOTOS, 1, r.p("document_type"));
        String[] doc = kind(DOCS, 1, r.p("document_type"));
        String file = s == null ? "" : photo != null ? str(s, photo[2])
                : doc != null ? str(s.getAsJsonObject("documents"), doc[1]) : "";
        return list(file.isEmpty() ? new JsonArray() : arr(obj("document_image", url(r, s, file))));
    }

    /** The teacher's photo (Employee folder), first replaced by the posted one when one was sent. */
    @Php("upload_teacher_photo.php")
    static Object teacherPhoto(Req r) {
        JsonObject t = r.db() == null ? null : Store.find(r.db(), "teachers", "emp_email", r.p("faculty_email"));
        if (t == null) {
            return obj("status", "0");
        }
        String file = upload(r, "emp" + str(t, "emp_id"));
        if (file != null) {
            t.addProperty("emp_photo", file);
        }
        return obj("status", "1", "teacher_photo", r.fileUrl("Employee/" + str(t, "emp_photo")));
    }

    /** The students of a class for the complaint screen. */
    @Php("studentcomplaint/register_photo.php")
    static Object complaintStudents(Req r) {
        return studentRows(r, (s, row) -> parentPhotos(r, s, row));
    }

    /** A teacher's complaint about a student, kept as posted with no reply yet (the student's complaint list reads it). */
    @Php("insert_complaint.php")
    static Object insertComplaint(Req r) {
        if (student(r) == null || r.p("complaint").isEmpty()) {
            return obj("result", "no");
        }
        Store.insert(r.db(), "complaints", obj("complaint_date", r.p("complaint_date"), "student_roll_no", r.p("student_roll_no"),
                "student_class", r.p("student_class"), "student_name", r.p("student_name"), "faculty_name", r.p("faculty_name"),
                "complaint", r.p("complaint"), "reply", ""));
        return obj("result", "ok");
    }

    /** The complaints that students of a class and section (and shift) filed in a session; no reply yet reads " ". */
    @Php("getstudentcompalint.php")
    static Object studentComplaints(Req r) {
        JsonArray emps = new JsonArray();
        for (JsonElement e : r.db() == null ? new JsonArray() : Store.table(r.db(), "student_complaints")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject s = Store.find(r.db(), "students", "student_roll_no", str(c, "student_roll_no"));
            if (s != null && str(c, "student_complaint_class").equals(r.p("student_class"))
                    && str(s, "student_class_section").equals(r.p("student_section"))
                    && str(s, "session_value").equals(r.p("session_value"))
                    && (r.p("shift").isEmpty() || r.p("shift").equals(str(s, "shift")))) {
                JsonObject row = pick(c, "s_no", "student_complaint_roll_no", "student_complaint_complainter_name",
                        "student_complaint_class", "student_complaint");
                row.addProperty("student_name", str(s, "student_name"));
                String reply = str(c, "student_complaint_teacher_reply");
                row.addProperty("student_complaint_teacher_reply", reply.isEmpty() ? " " : reply);
                emps.add(row);
            }
        }
        return emps.size() == 0 ? obj("status", "0") : obj("status", "1", "emps", emps);
    }

    /** The teacher's reply to one student complaint (s_no) about that roll number. */
    @Php("sendcomplaint.php")
    static Object reply(Req r) {
        JsonObject c = r.db() == null ? null : Store.find(r.db(), "student_complaints", "s_no", r.p("s_no"));
        if (c == null || !str(c, "student_complaint_roll_no").equals(r.p("student_roll_no"))
                || r.p("student_complaint_teacher_reply").isEmpty()) {
            return obj("result", "no");
        }
        c.addProperty("student_complaint_teacher_reply", r.p("student_complaint_teacher_reply"));
        return obj("result", "ok");
    }

    /**
     * Keeps posted homework or classwork (homwork is the text) for a class and section that exist, with its file: the
     * posted file name, or the kept upload when there is one.
     */
    private static boolean post(Req r, String table, String file) {
        JsonObject cls = r.db() == null ? null : Store.find(r.db(), "classes", "class_name", r.p("homework_class"));
        if (cls == null || !cls.getAsJsonArray("sections").contains(new JsonPrimitive(r.p("homework_section")))
                || r.p("homwork").isEmpty()) {
            return false;
        }
        Store.insert(r.db(), table, obj("homework_date", r.p("homework_date"), "homework_class", r.p("homework_class"),
                "homework_section", r.p("homework_section"), "session_value", r.p("session_value"), "subject", r.p("subject"),
                "group", r.p("group"), "stream", r.p("stream"), "homework", r.p("homwork"),
                "homework_remark", r.p("homework_remark"), "faculty", r.p("facultyname"), "homework_file", file));
        return true;
    }

    /** Homework with its PDF (multipart part "pdf"). */
    @Php("add_homework.php")
    static Object homework(Req r) {
        byte[] pdf = r.files.get("pdf");
        boolean ok = pdf != null && post(r, "homework", Store.keep("hw_" + System.nanoTime() + "_" + r.p("pdf"), pdf));
        return obj("status", ok ? "1" : "0");
    }

    @Php("add_classworkwithoutfile.php")
    static Object classwork(Req r) {
        return obj("result", post(r, "classwork", r.p("filename")) ? "ok" : "0");
    }

    /** Classwork with a photo (Base64 uploaded_file), in the teacher API's studenthomework folder. */
    @Php("studenthomework/add_new_classwork.php")
    static Object classworkWithPhoto(Req r) {
        String file = r.db() == null ? null : upload(r, "cw");
        return obj("status", file != null && post(r, "classwork", file) ? "1" : "0");
    }

    @Php("get_session.php")
    static Object sessions(Req r) {
        JsonArray data = new JsonArray();
        for (JsonElement s : r.db() == null ? new JsonArray() : Store.table(r.db(), "sessions")) {
            data.add(obj("session", s.getAsString()));
        }
        return list(data);
    }

    /** The subjects of a class. */
    @Php("studentexamination/get_subjectname.php")
    static Object subjects(Req r) {
        JsonArray data = new JsonArray();
        for (JsonElement s : r.db() == null ? new JsonArray() : Store.table(r.db(), "subjects")) {
            if (str(s.getAsJsonObject(), "class").equals(r.p("class_name"))) {
                data.add(pick(s.getAsJsonObject(), "subject_name"));
            }
        }
        return list(data);
    }
}
