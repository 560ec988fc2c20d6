package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import app.ads.model.ImageSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads an ImageSource's header, footer and main images, unscaled, and hands them to the
 * callback with the title. Each image is null when its URL is empty or loading fails.
 */
public class BitmapTask extends AsyncTask {
    /** Raised by ImageLoader on each run while AdUtils.adFlag is non-zero. */
    static int flaggedRuns;

    private Bitmap mainImage, headerImage, footerImage;
    private ImageSource source;
    private TitleCallback callback;

    public BitmapTask(Context context, ImageSource source, TitleCallback callback) {
        this.source = source;
        this.callback = callback;
    }

    private Bitmap loadBitmap(String imageUrl) {
        // A null or empty URL throws MalformedURLException, which is an IOException, so it yields
        // null like a failed load.
        try (InputStream inputStream = new URL(imageUrl).openStream()) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] bytes = new byte[512];
            int bytesRead;
            while ((bytesRead = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, bytesRead);
            }
            bytes = outputStream.toByteArray();
            // decodeByteArray returns null for data it cannot decode, so unreadable images also
            // come back null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs on the background thread; the three loads go one after another, header first.
     */
    protected void loadImages() {
        headerImage = loadBitmap(source.getHeaderImageUrl());
        footerImage = loadBitmap(source.getFooterImageUrl());
        mainImage = loadBitmap(source.getMainImageUrl());
    }

    /**
     * Called from onPostExecute, so the callback runs on the main thread.
     */
    protected void deliverImages() {
        callback.onTitleLoaded(source.getTitle(), headerImage, footerImage, mainImage);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        loadImages();
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        deliverImages();
    }
}
