// Stand-in for play-services-maps (see LatLng): Polyline, a route line; the app only keeps a
// reference to one and listens for taps on it.
package com.google.android.gms.maps.model;

public final class Polyline {
}
