package com.jaltavia.computerlauncher.launcherwin10.j;

/** An in-house ad: its text, its ads type and its app id. */
class AdInfo {
    private final String text;
    private final String adsType;
    private final String appId;

    AdInfo(String text, String adsType, String appId) {
        this.text = text;
        this.adsType = adsType;
        this.appId = appId;
    }

    String getText() {
        return text;
    }

    String getAdsType() {
        return adsType;
    }
}
