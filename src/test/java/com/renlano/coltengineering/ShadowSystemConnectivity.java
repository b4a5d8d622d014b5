package com.renlano.coltengineering;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;

/**
 * The host's connectivity with what the system does and Robolectric's shadow doesn't: a callback
 * registered for the default network is told that network's state at once. WorkManager reads the
 * state and then registers; without this, a change between the two is never heard of.
 */
@Implements(ConnectivityManager.class)
public class ShadowSystemConnectivity extends ShadowConnectivityManager {

    @Implementation
    @Override
    protected void registerDefaultNetworkCallback(ConnectivityManager.NetworkCallback callback, Handler handler) {
        super.registerDefaultNetworkCallback(callback, handler);
        // Posted rather than called inline, so the callback hears the state after registration
        // returns. It runs on the handler's looper, or the main looper when no handler is given.
        new Handler(handler == null ? Looper.getMainLooper() : handler.getLooper()).post(() -> {
            Network network = getActiveNetwork();
            // Skipped if the callback was unregistered in the meantime or no network is active.
            if (getNetworkCallbacks().contains(callback) && network != null)
                callback.onCapabilitiesChanged(network, getNetworkCapabilities(network));
        });
    }
}
