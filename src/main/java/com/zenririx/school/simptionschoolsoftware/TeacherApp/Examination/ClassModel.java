// A class offered by the examination screen: name and code.
package com.zenririx.school.simptionschoolsoftware.TeacherApp.Examination;

public class ClassModel {
    String classname;
    String classcode;

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public void setClasscode(String classcode) {
        this.classcode = classcode;
    }
}
