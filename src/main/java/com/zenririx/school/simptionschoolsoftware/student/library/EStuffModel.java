/*
 * Plain holder for one exam-stuff record. It has five String fields, each with a getter and setter
 * that store and return the value unchanged, with no checks, parsing or conversion.
 */
package com.zenririx.school.simptionschoolsoftware.student.library;

public class EStuffModel {
    /**
     * No constructor sets these fields, so each stays null until its setter runs. The date and the
     * upload file are kept as raw text, not parsed into date or file types.
     */
    String s_no,exam_stuff_subject, exam_stuff_document_name, exam_stuff_date, upload_file;

    public String getS_no() {
        return s_no;
    }

    public void setS_no(String s_no) {
        this.s_no = s_no;
    }

    public String getExam_stuff_subject() {
        return exam_stuff_subject;
    }

    public void setExam_stuff_subject(String exam_stuff_subject) {
        this.exam_stuff_subject = exam_stuff_subject;
    }

    public String getExam_stuff_document_name() {
        return exam_stuff_document_name;
    }

    public void setExam_stuff_document_name(String exam_stuff_document_name) {
        this.exam_stuff_document_name = exam_stuff_document_name;
    }

    public String getExam_stuff_date() {
        return exam_stuff_date;
    }

    public void setExam_stuff_date(String exam_stuff_date) {
        this.exam_stuff_date = exam_stuff_date;
    }

    public String getUpload_file() {
        return upload_file;
    }

    public void setUpload_file(String upload_file) {
        this.upload_file = upload_file;
    }
}
