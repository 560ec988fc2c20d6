/*
 * Downloads a list of page images plus main, header and footer images for a PageInfo on an
 * AsyncTask worker thread, and passes them to a PagesCallback on the main thread. Only a
 * PageUrlList source is handled. Its pages are scaled to 70% of the screen height by
 * loadScaledBitmap, while the other three images are decoded at full size by loadBitmap. loadPages
 * fills the fields and returns the page list, which onPostExecute casts back and hands to the
 * callback along with those fields.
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
import app.ads.model.PageUrlList;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"TryFinallyCanBeTryWithResources", "MismatchedReadAndWriteOfArray"})
public class PageImageLoader extends AsyncTask {
    @SuppressWarnings("FieldCanBeLocal")
    private Bitmap mainImage, footerImage, headerImage;
    // Holds one entry per page URL, in order, with nulls for failed downloads; it stays null
    // unless the source is a PageUrlList.
    private List<Bitmap> pages;
    @SuppressLint("StaticFieldLeak")
    private Context context;
    private PageInfo source;
    private PagesCallback callback;

    public PageImageLoader(Context context, PageInfo source, PagesCallback callback) {
        this.context = context;
        this.source = source;
        this.callback = callback;
    }

    // Follows the same steps as ImageLoader.loadScaledBitmap: buffer the stream, decode at full
    // size, and redraw at 70% of the display height with the ratio kept (a 1920-pixel screen and
    // an 800x600 image give 1792x1344). It returns null if decoding fails and the unscaled bitmap
    // if a later step throws.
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
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bitmapOptions);

            int height = context.getResources().getDisplayMetrics().heightPixels * 70/100;
            int width = (int) (height / (float) bitmap.getHeight() * bitmap.getWidth());

            Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Matrix m = new Matrix();
            float sx = width / (float) bitmap.getWidth();
            float sy = height / (float) bitmap.getHeight();
            float px = width / 2.0f;
            float py = height / 2.0f;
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
                if (inputStream != null) inputStream.close();
            } catch (final IOException e) {
                e.printStackTrace();
            }
            try {
                if (streamOut != null) streamOut.close();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    // Buffers and decodes without any scaling. Each catch returns null explicitly, and
    // decodeByteArray itself yields null for data it cannot decode, so callers must accept null.
    // The finally block still closes both streams when a catch has returned.
    private Bitmap loadBitmap(String imageUrl) {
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
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bitmapOptions);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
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

    protected List<Bitmap> loadPages(Void... params) {
        Bitmap bitmap;
        // Any other PageInfo subtype skips all loading, so pages stays null and the callback
        // receives null for every argument.
        if (source instanceof PageUrlList) {
            String[]pageUrls = ((PageUrlList)source).getPageUrls();
            pages = new ArrayList<>();
            // Downloads run one after another on the worker thread. A failed page still adds a
            // null entry, so list positions keep matching the URL array order.
            for (String url : pageUrls) {
                bitmap = loadScaledBitmap(url);
                pages.add(bitmap);
            }
            // Unlike header and footer, the main URL is not checked first. A null or malformed URL
            // raises an exception inside loadBitmap, which then returns null.
            mainImage = loadBitmap(source.getMainImageUrl());
            if ((source.getHeaderImageUrl() != null) && !source.getHeaderImageUrl().equalsIgnoreCase("")) headerImage = loadBitmap(source.getHeaderImageUrl());
            if ((source.getFooterImageUrl() != null) && !source.getFooterImageUrl().equalsIgnoreCase("")) footerImage = loadBitmap(source.getFooterImageUrl());
        }
        return pages;
    }

    // Passes footer before header, the order PagesCallback declares.
    protected void deliverPages(List<Bitmap> bitmaps) {
        callback.onPagesLoaded(bitmaps, mainImage, footerImage, headerImage);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadPages();
    }

    @Override
    protected void onPostExecute(Object o) {
        // The cast is unchecked; it holds because doInBackground returns only the list from
        // loadPages, or null.
        deliverPages((List<Bitmap>) o);
    }
}
