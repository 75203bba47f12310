/*
 * Plain holder for one subject's marks row: subject name, mark obtained, maximum marks and mark
 * type, plus total marks and total percentage. All values are kept as strings, and the setters
 * store them as given with no parsing or checks.
 */
package com.zenririx.school.simptionschoolsoftware.student.examination;

public class MarksModel {

    String subject_name;
    String subject_mark;
    String max_marks;
    String markstype;

    public String getMax_marks() {
        return max_marks;
    }

    public void setMax_marks(String max_marks) {
        this.max_marks = max_marks;
    }

    public String getTotal_marks() {
        return total_marks;
    }

    public void setTotal_marks(String total_marks) {
        this.total_marks = total_marks;
    }

    public String getTotal_persentage() {
        return total_persentage;
    }

    public void setTotal_persentage(String total_persentage) {
        this.total_persentage = total_persentage;
    }

    /**
     * The totals are strings, so any sum or percentage has to be worked out by whoever fills or
     * reads this model.
     */
    String total_marks;
    String total_persentage;

    public String getMarkstype() {
        return markstype;
    }

    public void setMarkstype(String markstype) {
        this.markstype = markstype;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getSubject_mark() {
        return subject_mark;
    }

    public void setSubject_mark(String subject_mark) {
        this.subject_mark = subject_mark;
    }
}
