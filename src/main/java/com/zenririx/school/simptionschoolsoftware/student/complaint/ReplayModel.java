/*
 * Holds one teacher reply to a student complaint: its serial number s_no and reply text, filled
 * through setters by TeacherReply while parsing the server list and read back by its adapter.
 */
package com.zenririx.school.simptionschoolsoftware.student.complaint;

public class ReplayModel {
    String complaint_reply;

    public ReplayModel(String s_no) {
        this.s_no = s_no;
    }

    public ReplayModel() {
    }

    public String getComplaint_reply() {
        return complaint_reply;
    }

    public void setComplaint_reply(String complaint_reply) {
        this.complaint_reply = complaint_reply;
    }

    String s_no;

    public String getS_no() {
        return s_no;
    }

    public void setS_no(String s_no) {
        this.s_no = s_no;
    }

    public ReplayModel(String s_no, String complaint_reply) {
        this.s_no = s_no;
        this.complaint_reply = complaint_reply;
    }

}
