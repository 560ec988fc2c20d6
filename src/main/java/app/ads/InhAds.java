package app.ads;

import android.content.Context;

import app.ads.request.AdRequestBuilder;

/**
 * An in-house ad. AdEventForwarder takes the request's outcome and reaches the fields through
 * the static accessors.
 */
public class InhAds {
    private final Context context;
    private final InhAdsListener listener;
    /**
     * Set only through setAd; load leaves it untouched.
     */
    private PageInfo ad;

    public InhAds(Context context, InhAdsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Requests an ad; AdEventForwarder starts the loader that fits it and the listener gets the
     * images or an error.
     */
    public void load(PageInfo ad) {
        // Each call makes a new forwarder, and that forwarder reports back to this instance.
        AdRequestBuilder.getInstance(context).load(ad, new AdEventForwarder(this));
    }

    static InhAdsListener getListener(InhAds ads) {
        return ads.listener;
    }

    static Context getContext(InhAds ads) {
        return ads.context;
    }

    static PageInfo getAd(InhAds ads) {
        return ads.ad;
    }

    static void setAd(InhAds ads, PageInfo ad) {
        ads.ad = ad;
    }
}
