/*
 * Robolectric test that serves images from a local ImageServer, runs BitmapTask and checks what it
 * hands to its callback.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import app.ads.model.ImageSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapTaskTest {
    @Test
    public void handsOverTitleAndUnscaledImages() throws Exception {
        ImageServer server = new ImageServer();
        // The third argument serves 6x4 and the fifth 4x6; the assertions show the 4x6 image
        // arriving as header (height 6) and the 6x4 image as main (width 6), both at their served
        // size.
        ImageSource ad = new ImageSource("video", "t", server.url("6x4"), null, server.url("4x6"), "", "Title");
        Object[] got = new Object[4];
        new BitmapTask(RuntimeEnvironment.getApplication(), ad, (title, header, footer, main) -> {
            got[0] = title; got[1] = header; got[2] = footer; got[3] = main;
        }).execute(new Void[0]).get();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();

        assertEquals("Title", got[0]);
        assertEquals(6, ((Bitmap) got[1]).getHeight());
        assertNull(got[2]);
        assertEquals(6, ((Bitmap) got[3]).getWidth());
    }
}
