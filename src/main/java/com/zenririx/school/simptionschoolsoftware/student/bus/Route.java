/*
 * Holds one route's start and end addresses and coordinates, its distance and duration, and the
 * list of coordinates along it, as public fields with no methods.
 */
package com.zenririx.school.simptionschoolsoftware.student.bus;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class Route {
    public Distance distance;
    public Duration duration;
    public String endAddress;
    public LatLng endLocation;
    public String startAddress;
    public LatLng startLocation;
    public List<LatLng> points;
}
