package app.ads;

import android.graphics.Bitmap;

import app.image.TitleCallback;

// Hands a video ad's title and images on to the InhAds listener.
class VideoProbeListener implements TitleCallback {
    private final AdEventForwarder forwarder;

    VideoProbeListener(AdEventForwarder forwarder) {
        this.forwarder = forwarder;
    }

    @Override
    public void onTitleLoaded(String title, Bitmap headerImage, Bitmap footerImage, Bitmap mainImage) {
        InhAdsListener listener = InhAds.getListener(forwarder.owner);
        // Arguments go through in the same order: title, header, footer, main. With no listener
        // the call is dropped.
        if (listener != null) listener.onTitleLoaded(title, headerImage, footerImage, mainImage);
    }
}
