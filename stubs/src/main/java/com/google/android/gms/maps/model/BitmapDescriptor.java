// Stand-in for play-services-maps (see LatLng): BitmapDescriptor, a marker's icon. The map draws
// nothing, so it only keeps the bitmap it was made from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
