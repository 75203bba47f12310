/*
 * Pairs one time in milliseconds with the calendar-library events that fall on it, and compares
 * instances by the values of both fields.
 */
package com.zenririx.school.simptionschoolsoftware.student.calender;

import java.util.List;

class Events {

    private final List<com.github.sundeepk.compactcalendarview.domain.Event> events; //list of events in specified time in millis
    private final long timeInMillis; //specified time in millis

    Events(long timeInMillis, List<com.github.sundeepk.compactcalendarview.domain.Event> events) {
        this.timeInMillis = timeInMillis;
        this.events = events;
    }

    //return specific time in millis
    long getTimeInMillis() {
        return timeInMillis;
    }

    //return events on specified time
    List<com.github.sundeepk.compactcalendarview.domain.Event> getEvents() {
        return events;
    }

    /**
     * Two instances are equal only when the other object is exactly this class, the times match
     * and the event lists are equal; two null lists count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Events events1 = (Events) o;

        if (timeInMillis != events1.timeInMillis) return false;
        if (events != null ? !events.equals(events1.events) : events1.events != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = events != null ? events.hashCode() : 0;
        // Folds the 64-bit time into an int by XOR of its high and low halves, then mixes it with
        // the list hash using 31. For 2^32+5, the halves 1 and 5 give 4. Equal objects therefore
        // get equal hashes.
        result = 31 * result + (int) (timeInMillis ^ (timeInMillis >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "Events{" +
                "events=" + events +
                ", timeInMillis=" + timeInMillis +
                '}';
    }

}
