/*
 * Downloads up to four images named by a PageInfo on an AsyncTask worker thread, scales each to
 * 70% of the screen height, and hands them to an ImagesCallback on the main thread. doInBackground
 * runs loadImages, which stores each result in a field and returns null. onPostExecute then calls
 * deliverBitmap, which ignores its argument and reads those fields instead. A missing or failed
 * image arrives as null.
 */
package app.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.AsyncTask;

import app.ads.PageInfo;

import com.jaltavia.computerlauncher.launcherwin10.ads.AdUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

@SuppressWarnings("MismatchedReadAndWriteOfArray")
public class ImageLoader extends AsyncTask {
    @SuppressWarnings("FieldCanBeLocal")
    private Bitmap mainImage, thumbnail, headerImage, footerImage;
    /**
     * Kept only to read the display height in loadScaledBitmap.
     */
    @SuppressLint("StaticFieldLeak")
    private Context context;
    private PageInfo source;
    private ImagesCallback callback;


    public ImageLoader(Context context, PageInfo source, ImagesCallback callback) {
        this.context = context;
        this.source = source;
        this.callback = callback;
    }

    /**
     * Reads the whole response into memory in 512-byte chunks, decodes it at full size, then
     * redraws it at 70% of the display height with the aspect ratio kept. A failure before
     * decoding returns null. A failure after decoding, such as a zero-size output bitmap, returns
     * the unscaled decoded bitmap through the final return.
     */
    private Bitmap loadScaledBitmap(String imageUrl) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        BufferedOutputStream streamOut = null;

        try {
            URL url = new URL(imageUrl);
            inputStream = new BufferedInputStream(url.openStream());
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            streamOut = new BufferedOutputStream(outputStream);

            byte[] bytes = new byte[512];
            int bytesRead;
            while ((bytesRead = inputStream.read(bytes)) != -1) {
                streamOut.write(bytes, 0, bytesRead);
            }

            streamOut.flush();

            final BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inSampleSize = 1;

            bytes = outputStream.toByteArray();
            // decodeByteArray returns null for data it cannot decode; the next getHeight call then
            // throws, the catch-all handles it, and null is returned.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bitmapOptions);

            // Multiplying before dividing keeps integer precision: a 1920-pixel screen gives
            // 1920*70/100 = 1344. The width follows the ratio, so an 800x600 image becomes
            // 1344/600*800 = 1792 wide.
            int height = context.getResources().getDisplayMetrics().heightPixels * 70/100;
            int width = (int)(height / (float) bitmap.getHeight() * bitmap.getWidth());

            Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Matrix m = new Matrix();
            float sx = width / (float) bitmap.getWidth();
            float sy = height / (float) bitmap.getHeight();
            float px = width / 2.0f;
            float py = height / 2.0f;
            // In the 800x600 example, sx = sy = 2.24 around the pivot (896, 672). Drawing the
            // source at (496, 372) centres it on the pivot, so the scaled image fills the output
            // exactly.
            m.setScale(sx, sy, px, py);

            Canvas canvas = new Canvas(output);
            canvas.setMatrix(m);
            canvas.drawBitmap(bitmap, px - (bitmap.getWidth() >> 1), py - (bitmap.getHeight() >> 1), new Paint(Paint.FILTER_BITMAP_FLAG));

            return output;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
            try {
                if (streamOut != null) {
                    streamOut.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    @SuppressWarnings("UnusedReturnValue")
    protected Bitmap loadImages(Void... params) {
        // Null or empty URLs are skipped, which leaves that field null in the callback.
        if (source.getMainImageUrl() != null && !source.getMainImageUrl().equalsIgnoreCase("")) {
            mainImage = loadScaledBitmap(source.getMainImageUrl());
        }

        if (source.getThumbnailUrl() != null && !source.getThumbnailUrl().equalsIgnoreCase("")) {
            thumbnail = loadScaledBitmap(source.getThumbnailUrl());
        }

        if (source.getHeaderImageUrl() != null && !source.getHeaderImageUrl().equalsIgnoreCase("")) {
            headerImage = loadScaledBitmap(source.getHeaderImageUrl());
        }

        if (source.getFooterImageUrl() != null && !source.getFooterImageUrl().equalsIgnoreCase("")) {
            footerImage = loadScaledBitmap(source.getFooterImageUrl());
        }

        // Counts the runs made while adFlag is non-zero. No download reads it.
        if (AdUtils.adFlag != 0) ++BitmapTask.flaggedRuns;

        return null;
    }

    protected void deliverBitmap(Bitmap unused) {
        // The arguments put footer before header, the order ImagesCallback declares.
        callback.onImagesLoaded(mainImage, thumbnail, footerImage, headerImage);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadImages();
    }

    @Override
    protected void onPostExecute(Object o) {
        deliverBitmap((Bitmap) o);
    }
}
