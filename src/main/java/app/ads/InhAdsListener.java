package app.ads;

import app.image.ImagesCallback;
import app.image.PagesCallback;
import app.image.TitleCallback;

/**
 * Hears the outcome of an in-house ad request: an error, or the images of the ad's kind.
 */
public interface InhAdsListener extends PagesCallback, ImagesCallback, TitleCallback {
    /**
     * Receives the failure text of a request.
     */
    void onError(String message);
}
