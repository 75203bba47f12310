/*
 * Carries an exam code and an exam type name as two plain strings, read and written through
 * getters and setters with no validation; both start null.
 */
package com.zenririx.school.simptionschoolsoftware.student.examination;

public class ExamCodeModel {
    String examecode,examtypename;

    public String getExamecode() {
        return examecode;
    }

    public void setExamecode(String examecode) {
        this.examecode = examecode;
    }

    public String getExamtypename() {
        return examtypename;
    }

    public void setExamtypename(String examtypename) {
        this.examtypename = examtypename;
    }
}
