/*
 * Adds to PageInfo a title that BitmapTask hands to its TitleCallback together with the header,
 * footer and main bitmaps.
 */
package app.ads.model;

import app.ads.PageInfo;

/**
 * An ad with a title, whose images BitmapTask loads.
 */
public class ImageSource extends PageInfo {
    private final String title;

    public ImageSource(String type, String target, String mainImageUrl, String thumbnailUrl,
                       String headerImageUrl, String footerImageUrl, String title) {
        super(type, target, mainImageUrl, thumbnailUrl, headerImageUrl, footerImageUrl);
        // The title is stored as given, with no null check.
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
