package app.ads.request;

/**
 * Hears how an ad request ends. After onLoaded the ad comes from AdRequestBuilder.build().
 */
public interface LoadCallback {
    void onError(String message);

    /**
     * Read the ad through build() only after this arrives.
     */
    void onLoaded();
}
