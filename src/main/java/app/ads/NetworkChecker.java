package app.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class NetworkChecker {
    /**
     * True when there is no connection, so the ad's target can't be reached.
     */
    static boolean isBlocked(Context context, String target) {
        // A null active network means none is up, which counts as blocked.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }
}
