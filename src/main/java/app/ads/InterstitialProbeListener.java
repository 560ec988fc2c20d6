/*
 * Takes an interstitial's page bitmaps and its main, footer and header images as a PagesCallback.
 * It passes them unchanged to the listener reached through the forwarder's owning InhAds.
 */
package app.ads;

import android.graphics.Bitmap;

import app.image.PagesCallback;

import java.util.List;

// Hands an interstitial ad's pages on to the InhAds listener.
class InterstitialProbeListener implements PagesCallback {
    private final AdEventForwarder forwarder;

    InterstitialProbeListener(AdEventForwarder forwarder) {
        this.forwarder = forwarder;
    }

    @Override
    public void onPagesLoaded(List<Bitmap> pages, Bitmap mainImage, Bitmap footerImage, Bitmap headerImage) {
        // The listener is looked up again on each delivery.
        InhAdsListener listener = InhAds.getListener(forwarder.owner);
        // When that InhAds holds no listener, the pages are dropped with no call.
        if (listener != null) listener.onPagesLoaded(pages, mainImage, footerImage, headerImage);
    }
}
