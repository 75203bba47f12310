// A school event (serial number, name, date) as listed and cached by the calendar.
package com.zenririx.school.simptionschoolsoftware.student.calender;

/**
 * This is a plain holder of three Strings. The constructors differ only in how many fields they
 * fill, and the others stay null until a setter runs.
 */
public class EventModel {
    String s_no;
    String event_name;
    String event_date;

    public EventModel() {
    }

    /**
     * Only s_no is filled here, so event_name and event_date read back as null until they are set.
     */
    public EventModel(String s_no) {
        this.s_no = s_no;
    }

    public EventModel(String s_no, String event_name, String event_date) {
        this.s_no = s_no;
        this.event_name = event_name;
        this.event_date = event_date;
    }

    public String getS_no() {
        return s_no;
    }

    public void setS_no(String s_no) {
        this.s_no = s_no;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }
}
