// Stand-in for play-services-maps (see LatLng): PointOfInterest, a place the base map labels.
// The stand-in's map draws no base map, so none is ever tapped.
package com.google.android.gms.maps.model;

public final class PointOfInterest {
    public final LatLng latLng;
    public final String placeId;
    public final String name;

    public PointOfInterest(LatLng latLng, String placeId, String name) {
        this.latLng = latLng;
        this.placeId = placeId;
        this.name = name;
    }
}
