package app.ads.dispatch;

import android.annotation.SuppressLint;
import android.content.Context;

import app.ads.InhAdsListener;
import app.ads.model.NativeAdInfo;
import app.image.ImageLoader;

/**
 * Shows native ads. Every format is shown the same way: the ad's images go to the listener.
 */
public class AdDispatcher {
    @SuppressLint("StaticFieldLeak")
    private static AdDispatcher instance;
    private final Context context;

    private AdDispatcher(Context context) {
        this.context = context;
    }

    public static AdDispatcher getInstance(Context context) {
        // Holding the application context keeps the static instance from pinning an activity.
        if (instance == null) instance = new AdDispatcher(context.getApplicationContext());
        return instance;
    }

    public void dispatch(String format, NativeAdInfo ad, InhAdsListener listener) {
        // With no listener, nothing is loaded at all.
        if (listener != null) new ImageLoader(context, ad, listener).execute();
    }
}
