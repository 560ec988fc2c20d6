/*
 * Takes the four bitmaps as an ImagesCallback and passes them unchanged, in the same order, to the
 * listener found through the forwarder's owning InhAds.
 */
package app.ads;

import android.graphics.Bitmap;

import app.image.ImagesCallback;

// Hands a banner ad's images on to the InhAds listener.
class BannerProbeListener implements ImagesCallback {
    private final AdEventForwarder forwarder;

    BannerProbeListener(AdEventForwarder forwarder) {
        this.forwarder = forwarder;
    }

    @Override
    public void onImagesLoaded(Bitmap mainImage, Bitmap thumbnail, Bitmap footerImage, Bitmap headerImage) {
        // The listener is looked up again on each call through the forwarder's owner.
        InhAdsListener listener = InhAds.getListener(forwarder.owner);
        // A null listener drops the images without any call.
        if (listener != null) listener.onImagesLoaded(mainImage, thumbnail, footerImage, headerImage);
    }
}
