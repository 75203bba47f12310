/*
 * Holder for one subject entry under a mark type: the mark-type value, subject name and subject
 * mark as strings, plus a separate int mark. The int and string marks are independent fields that
 * are not kept in step.
 */
package com.zenririx.school.simptionschoolsoftware.student.examination;

public class MarktypeSubjecModel {
    String mkvalue,subjectmarkv,subjectnamev;
    int mark;

    public String getMkvalue() {
        return mkvalue;
    }

    public void setMkvalue(String mkvalue) {
        this.mkvalue = mkvalue;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setSubjectmarkv(String subjectmarkv) {
        this.subjectmarkv = subjectmarkv;
    }
    public String getSubjectnamev() {
        return subjectnamev;
    }

    public void setSubjectnamev(String subjectnamev) {
        this.subjectnamev = subjectnamev;
    }
    public String getSubjectmarkv() {
        return subjectmarkv;
    }




}
