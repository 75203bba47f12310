// One period of a timetable: subject, teacher, start and end time.
package com.zenririx.school.simptionschoolsoftware.student.calender;

/**
 * Four String fields with getters and setters. Times are kept as given text, so nothing here
 * orders periods or checks that starttime comes before endtime. Unset fields read back as null.
 */
public class TimeTableModel {
    String subjectname;
    String teachername;
    String starttime;
    String endtime;

    public String getSubjectname() {
        return subjectname;
    }

    public void setSubjectname(String subjectname) {
        this.subjectname = subjectname;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
