/*
 * Receives page bitmaps plus main, footer and header images from PageImageLoader.
 */
package app.image;

import android.graphics.Bitmap;

import java.util.List;

public interface PagesCallback {
    void onPagesLoaded(List<Bitmap> pages, Bitmap mainImage, Bitmap footerImage, Bitmap headerImage);
}
