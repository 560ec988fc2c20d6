package app.ads.request;

import android.content.Context;

import app.ads.PageInfo;

/**
 * Requests in-house ads and builds the ad of the last request. The ad service is not part of
 * the app: here a request takes the ad the caller hands it.
 */
public class AdRequestBuilder {
    private static AdRequestBuilder instance;
    private PageInfo ad;

    public static AdRequestBuilder getInstance(Context context) {
        if (instance == null) instance = new AdRequestBuilder();
        return instance;
    }

    public void load(PageInfo ad, LoadCallback callback) {
        this.ad = ad;
        // onLoaded runs synchronously after the ad is stored, so build() inside the callback
        // returns this ad.
        callback.onLoaded();
    }

    public PageInfo build() {
        return ad;
    }
}
