// One month of a student's attendance summary: present, absent, half-day and leave counts.
package com.zenririx.school.simptionschoolsoftware.student.attendance;

/**
 * All five counts are kept as Strings exactly as set, with no parsing or range check here. A
 * caller that adds or compares them must convert them itself, and any field never set reads back
 * as null.
 */
public class AttendanceModel {
    /**
     * This holds the month label as given to setMonth. No date format is enforced.
     */
    String month;
    String present;
    String absent;
    String halfday;
    String leave;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getPresent() {
        return present;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public String getAbsent() {
        return absent;
    }

    public void setAbsent(String absent) {
        this.absent = absent;
    }

    public String getHalfday() {
        return halfday;
    }

    public void setHalfday(String halfday) {
        this.halfday = halfday;
    }

    public String getLeave() {
        return leave;
    }

    public void setLeave(String leave) {
        this.leave = leave;
    }
}
