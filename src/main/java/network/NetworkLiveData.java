/*
 * Tracks internet reachability through ConnectivityManager only while observed. onActive reads the
 * current state and registers a callback, and onInactive unregisters it, so no callback stays
 * registered with no observers.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import androidx.lifecycle.LiveData;

/**
 * Whether the device has a network with internet access: true or false, posted whenever that
 * changes while an observer is active, starting with the state at the time of the first observer.
 */
public class NetworkLiveData extends LiveData<Boolean> {

    private final ConnectivityManager connectivityManager;

    private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            // Network callbacks arrive off the main thread, so values are posted rather than set.
            postValue(true);
        }

        @Override
        public void onLost(Network network) {
            // Losing one network does not mean losing all, so the active network is checked again
            // instead of posting false.
            postValue(isConnected());
        }
    };

    public NetworkLiveData(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private boolean isConnected() {
        // Without a ConnectivityManager the state is always false and no callback is registered.
        if (connectivityManager == null)
            return false;
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : connectivityManager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    @Override
    protected void onActive() {
        super.onActive();
        // onActive runs on the main thread, so the current state is set directly before any
        // callback can post.
        setValue(isConnected());
        if (connectivityManager != null) {
            NetworkRequest request = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
            connectivityManager.registerNetworkCallback(request, callback);
        }
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        if (connectivityManager != null)
            connectivityManager.unregisterNetworkCallback(callback);
    }
}
