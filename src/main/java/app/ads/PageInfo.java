/*
 * Holds an ad's type, target and four image URLs as final strings set once in the constructor.
 * ImageSource, NativeAdInfo and PageUrlList build on it.
 */
package app.ads;

/**
 * An in-house ad: its type, the target it leads to and the URLs of its images.
 */
public class PageInfo {
    private final String type, target;
    /**
     * BitmapTask loads header, footer and main from these; the thumbnail URL is not read there.
     */
    private final String mainImageUrl, thumbnailUrl, headerImageUrl, footerImageUrl;

    /**
     * Order is type, target, main, thumbnail, header, footer. Header comes before footer here,
     * while some callbacks list footer first, so swaps are easy to miss.
     */
    public PageInfo(String type, String target, String mainImageUrl, String thumbnailUrl,
                    String headerImageUrl, String footerImageUrl) {
        this.type = type;
        this.target = target;
        this.mainImageUrl = mainImageUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.headerImageUrl = headerImageUrl;
        this.footerImageUrl = footerImageUrl;
    }

    public String getType() {
        return type;
    }

    public String getTarget() {
        return target;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getHeaderImageUrl() {
        return headerImageUrl;
    }

    public String getFooterImageUrl() {
        return footerImageUrl;
    }
}
