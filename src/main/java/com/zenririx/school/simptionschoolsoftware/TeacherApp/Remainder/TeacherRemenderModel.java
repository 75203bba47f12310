// A reminder as listed with the teacher it is for.
package com.zenririx.school.simptionschoolsoftware.TeacherApp.Remainder;

public class TeacherRemenderModel extends RemainderModelclass {
    String teacghername;

    public String getTeacghername() {
        return teacghername;
    }

    public void setTeacghername(String teacghername) {
        this.teacghername = teacghername;
    }
}
