/*
 * Listener taking a title string with header, footer and main bitmaps.
 */
package app.image;

import android.graphics.Bitmap;

public interface TitleCallback {
    void onTitleLoaded(String title, Bitmap headerImage, Bitmap footerImage, Bitmap mainImage);
}
