package app.ads.model;

import app.ads.PageInfo;

/**
 * An ad made of pages, one image URL each, in the order they are shown.
 */
public class PageUrlList extends PageInfo {
    private final String[] pageUrls;

    public PageUrlList(String type, String target, String mainImageUrl, String thumbnailUrl,
                       String headerImageUrl, String footerImageUrl, String[] pageUrls) {
        super(type, target, mainImageUrl, thumbnailUrl, headerImageUrl, footerImageUrl);
        // The array is kept as passed, not copied, so the caller's later changes show through
        // getPageUrls.
        this.pageUrls = pageUrls;
    }

    public String[] getPageUrls() {
        return pageUrls;
    }
}
