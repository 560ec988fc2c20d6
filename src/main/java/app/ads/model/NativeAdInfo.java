/*
 * Adds to PageInfo a format string that is fixed at construction.
 */
package app.ads.model;

import app.ads.PageInfo;

/**
 * A native ad, handed to AdDispatcher with its format.
 */
public class NativeAdInfo extends PageInfo {
    private final String format;

    public NativeAdInfo(String type, String target, String mainImageUrl, String thumbnailUrl,
                        String headerImageUrl, String footerImageUrl, String format) {
        super(type, target, mainImageUrl, thumbnailUrl, headerImageUrl, footerImageUrl);
        // AdDispatcher.dispatch takes its format as a separate argument and does not read this
        // field, so the two can differ.
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}
