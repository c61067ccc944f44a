// Stand-in for play-services-maps (see LatLng): RuntimeRemoteException, a failed call into the
// maps service, unchecked.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException cause) {
        super(cause);
    }
}
