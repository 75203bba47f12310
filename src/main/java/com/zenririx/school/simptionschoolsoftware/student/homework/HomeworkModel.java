// One homework entry as listed by the homework screen and cached in SDatabase.
package com.zenririx.school.simptionschoolsoftware.student.homework;

public class HomeworkModel {
    /**
     * Written only through setId; every constructor leaves it at 0, and no getter here reads it.
     */
    int id;
    /**
     * Serial number of the homework row, the one field the single-argument constructor sets.
     */
    String s_no;
    String date;
    String homework;
    String cl;
    String section;
    String pdf;
    String remark;
    /**
     * No constructor sets it, so it stays null unless setSubject is called.
     */
    String subject;

    public HomeworkModel() {
    }

    /**
     * Builds a record holding just the serial number; every other String field stays null.
     */
    public HomeworkModel(String s_no) {
        this.s_no = s_no;
    }

    /**
     * Sets seven fields in parameter order but not id or subject. HomeworkDateWiseModel objects go
     * through these same constructors.
     */
    public HomeworkModel(String s_no, String date, String homework, String cl, String section, String pdf, String remark) {
        this.s_no = s_no;
        this.date = date;
        this.homework = homework;
        this.cl = cl;
        this.section = section;
        this.pdf = pdf;
        this.remark = remark;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getS_no() {
        return s_no;
    }

    public void setS_no(String s_no) {
        this.s_no = s_no;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHomework() {
        return homework;
    }

    public void setHomework(String homework) {
        this.homework = homework;
    }

    public String getCl() {
        return cl;
    }

    public void setCl(String cl) {
        this.cl = cl;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
