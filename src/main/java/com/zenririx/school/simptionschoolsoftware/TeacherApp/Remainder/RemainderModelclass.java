// A teacher reminder: serial number, dates, five tasks and a remark.
package com.zenririx.school.simptionschoolsoftware.TeacherApp.Remainder;

/**
 * A plain value holder that TeacherRemenderModel extends. Every field, including the serial number
 * and both dates, is kept as the String given, with no parsing or checks.
 */
public class RemainderModelclass {
    String s_no;
    /**
     * Dates are text in whatever form the setter receives; nothing here compares them or checks
     * that the allocated date comes before the finish date.
     */
    String allocated_date;
    String finish_date;
    /**
     * Tasks sit in five fixed fields rather than a list, so a sixth task would need a new field
     * with its own getter and setter.
     */
    String task1;
    String task2;
    String task3;
    String task4;
    String task5;
    String remark;

    public String getS_no() {
        return s_no;
    }

    public void setS_no(String s_no) {
        this.s_no = s_no;
    }

    public String getAllocated_date() {
        return allocated_date;
    }

    public void setAllocated_date(String allocated_date) {
        this.allocated_date = allocated_date;
    }

    public String getFinish_date() {
        return finish_date;
    }

    public void setFinish_date(String finish_date) {
        this.finish_date = finish_date;
    }

    public String getTask1() {
        return task1;
    }

    public void setTask1(String task1) {
        this.task1 = task1;
    }

    public String getTask2() {
        return task2;
    }

    public void setTask2(String task2) {
        this.task2 = task2;
    }

    public String getTask3() {
        return task3;
    }

    public void setTask3(String task3) {
        this.task3 = task3;
    }

    public String getTask4() {
        return task4;
    }

    public void setTask4(String task4) {
        this.task4 = task4;
    }

    public String getTask5() {
        return task5;
    }

    public void setTask5(String task5) {
        this.task5 = task5;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
