/*
 * Holds one subject row of test marks, the subject name and marks as strings, filled from the
 * monthly-marks response in GetTestMarks.
 */
package com.zenririx.school.simptionschoolsoftware.student.examination;

public class GetTestMarksModel {
    String marks,subjedtname;

   public String getSubjedtname() {
        return subjedtname;
    }

    public void setSubjedtname(String subjedtname) {
        this.subjedtname = subjedtname;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }
}
