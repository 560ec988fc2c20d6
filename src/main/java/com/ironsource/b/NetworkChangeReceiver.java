/*
 * Tracks whether the device has an active network and tells a listener only when that state flips.
 * The constructor records the starting state without notifying anyone. Each broadcast that carries
 * extras re-reads the state and reports the new value if it changed.
 */
package com.ironsource.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChangeReceiver extends BroadcastReceiver {

    public interface NetworkAvailabilityListener {
        void onNetworkAvailabilityChanged(boolean connected);
    }

    private NetworkAvailabilityListener listener;
    private ConnectivityManager connectivityManager;
    /**
     * Last observed state, starting false. A device already connected at construction is recorded
     * as true, but the constructor drops the changed flag, so no callback fires.
     */
    private boolean isConnected;

    public NetworkChangeReceiver(Context context, NetworkAvailabilityListener listener) {
        this.listener = listener;
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        updateConnectionState();
    }

    /**
     * A null NetworkInfo counts as disconnected. For example, a stored false and a connecting
     * network set the field to true and return true.
     */
    private boolean updateConnectionState() {
        boolean changed = false;
        boolean prevState = this.isConnected;
        NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();
        this.isConnected = (networkInfo != null && networkInfo.isConnectedOrConnecting());
        if (prevState != this.isConnected) {
            changed = true;
        }
        return changed;
    }

    private void notifyListener() {
        if (listener != null) {
            if (isConnected) {
                listener.onNetworkAvailabilityChanged(true);
            } else {
                listener.onNetworkAvailabilityChanged(false);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without extras are skipped entirely and do not refresh the stored state.
        if (intent != null && intent.getExtras() != null) {
            boolean stateChanged = updateConnectionState();
            if (stateChanged) {
                notifyListener();
            }
        }
    }
}
