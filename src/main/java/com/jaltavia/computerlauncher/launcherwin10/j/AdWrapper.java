/*
 * Pairs an ad code with an AdLoader2 as two final fields set once.
 */
package com.jaltavia.computerlauncher.launcherwin10.j;

/** An ad code with its loader. */
public class AdWrapper {
    private final AdLoader2 loader;
    private final String adCode;

    public AdWrapper(AdLoader2 loader, String adCode) {
        this.loader = loader;
        // This code is kept apart from loader.getAdCode(), which setup or init can change later,
        // so the two may differ.
        this.adCode = adCode;
    }

    public AdLoader2 getLoader() {
        return loader;
    }

    public String getAdCode() {
        return adCode;
    }
}
