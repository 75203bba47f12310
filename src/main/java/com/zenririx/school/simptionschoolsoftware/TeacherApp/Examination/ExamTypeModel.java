// An exam type: its name and code.
package com.zenririx.school.simptionschoolsoftware.TeacherApp.Examination;

public class ExamTypeModel {
    String exam_type;
    String exam_code;

    public void setExam_type(String exam_type) {
        this.exam_type = exam_type;
    }

    /**
     * Only the code has a getter; the exam type name is set but can be read only through the field
     * within this package.
     */
    public String getExam_code() {
        return exam_code;
    }

    public void setExam_code(String exam_code) {
        this.exam_code = exam_code;
    }
}
