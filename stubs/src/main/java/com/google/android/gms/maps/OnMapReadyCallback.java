// Stand-in for play-services-maps (see GoogleMap): OnMapReadyCallback, told when the map can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
