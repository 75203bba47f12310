package com.zenririx.school.simptionschoolsoftware.DriverApp.settings;

/*
    Applications constants all in one place
 */
public class Constants {

    // Time interval in milliseconds for desired location update
    public static final int LOCATION_INTERVAL = 10000;

    // Time interval in milliseconds in which fastest update needed
    public static final int FASTEST_LOCATION_INTERVAL = 5000;

}
