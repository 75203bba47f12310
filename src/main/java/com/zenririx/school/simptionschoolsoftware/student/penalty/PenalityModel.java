// A penalty (fine) given to the student: amount, reason, remark, as listed and cached.
package com.zenririx.school.simptionschoolsoftware.student.penalty;

public class PenalityModel {
    /**
     * Serial number of the penalty row, the only field the single-argument constructor fills.
     */
    String s_no;
    /**
     * The amount stays a String, so any sum or comparison must parse it first.
     */
    String penality;
    String reason;
    String remark;

    public PenalityModel() {
    }

    /**
     * Only s_no is set; penality, reason and remark stay null.
     */
    public PenalityModel(String s_no) {
        this.s_no = s_no;
    }

    /**
     * Fills all four fields in declaration order; ID-like keys beyond s_no are not kept.
     */
    public PenalityModel(String s_no, String penality, String reason, String remark) {
        this.s_no = s_no;
        this.penality = penality;
        this.reason = reason;
        this.remark = remark;
    }

    public String getS_no() {
        return s_no;
    }

    public void setS_no(String s_no) {
        this.s_no = s_no;
    }

    public String getPenality() {
        return penality;
    }

    public void setPenality(String penality) {
        this.penality = penality;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
