/*
 * Receives the four images loaded by ImageLoader, any of which may be null.
 */
package app.image;

import android.graphics.Bitmap;

public interface ImagesCallback {
    void onImagesLoaded(Bitmap mainImage, Bitmap thumbnail, Bitmap footerImage, Bitmap headerImage);
}
