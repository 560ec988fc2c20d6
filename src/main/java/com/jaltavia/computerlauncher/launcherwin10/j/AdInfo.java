package com.jaltavia.computerlauncher.launcherwin10.j;

/** An in-house ad: its text, its ad id and its app id. */
class AdInfo {
    private final String text;
    private final String adId;
    private final String appId;

    /**
     * Values are kept as passed; null is allowed and comes back from the getters.
     */
    AdInfo(String text, String adId, String appId) {
        this.text = text;
        this.adId = adId;
        this.appId = appId;
    }

    String getText() {
        return text;
    }

    String getAdId() {
        return adId;
    }
}
