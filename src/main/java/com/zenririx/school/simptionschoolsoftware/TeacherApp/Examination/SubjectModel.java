// A subject of a class: its name and code.
package com.zenririx.school.simptionschoolsoftware.TeacherApp.Examination;

public class SubjectModel {
    String sub_name;
    String sub_code;

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
    }

    public String getSub_code() {
        return sub_code;
    }

    public void setSub_code(String sub_code) {
        this.sub_code = sub_code;
    }
}
