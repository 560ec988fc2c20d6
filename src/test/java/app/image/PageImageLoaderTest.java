/*
 * Robolectric tests of PageImageLoader with a local ImageServer: the first checks the page list
 * and the three single images handed to the callback, and the second runs it with no execute
 * arguments right after an ImageLoader run with AdUtils.adFlag set to 1.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import app.ads.PageInfo;
import app.ads.model.PageUrlList;

import com.jaltavia.computerlauncher.launcherwin10.ads.AdUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageImageLoaderTest {
    @Test
    public void handsOverScaledPagesInOrderAndUnscaledImages() throws Exception {
        ImageServer server = new ImageServer();
        // A 404 page first, then a 6x4 page; the list keeps the failed page as a null entry at
        // index 0, so positions in the list match positions in this array.
        String[] pages = {server.url("missing"), server.url("6x4")};
        // The third argument serves 6x4 and the fifth 4x6; main arrives with width 6 and header
        // with height 6, both unscaled, while the null argument leaves footer null.
        PageUrlList ad = new PageUrlList("interstitial", "t", server.url("6x4"), null, server.url("4x6"), "", pages);
        Object[] got = new Object[4];
        new PageImageLoader(RuntimeEnvironment.getApplication(), ad, (list, main, footer, header) -> {
            got[0] = list; got[1] = main; got[2] = footer; got[3] = header;
        }).execute(new Void[0]).get();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();

        List<Bitmap> list = (List<Bitmap>) got[0];
        assertEquals(2, list.size());
        assertNull(list.get(0));
        // The 6x4 page is scaled like ImageLoader's images, to 329 tall and 329*6/4 = 493.5 kept
        // as 493 wide.
        assertEquals(493, list.get(1).getWidth());
        assertEquals(329, list.get(1).getHeight());
        assertEquals(6, ((Bitmap) got[1]).getWidth());
        assertNull(got[2]);
        assertEquals(6, ((Bitmap) got[3]).getHeight());
    }

    @Test
    public void startedWithNoArgumentsAfterAnAdFlagRunLoadsEveryPage() throws Exception {
        ImageServer server = new ImageServer();
        String[] pages = {server.url("1000x1000"), server.url("1000x1000")};
        PageUrlList ad = new PageUrlList("interstitial", "t", "", null, null, "", pages);
        Object[] got = new Object[1];
        AdUtils.adFlag = 1;
        try {
            // An ImageLoader run with the flag set and no image URLs comes first, so the page
            // loader below starts only after such a run has finished.
            new ImageLoader(RuntimeEnvironment.getApplication(), new PageInfo("banner", "t", "", "", "", ""), (main, thumbnail, footer, header) -> { }).execute(new Void[0]).get();
            // Started with execute() and no arguments, unlike execute(new Void[0]) in the first
            // test.
            new PageImageLoader(RuntimeEnvironment.getApplication(), ad, (list, main, footer, header) -> got[0] = list).execute().get();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // adFlag is static and shared, so it goes back to 0 even when a run fails.
            AdUtils.adFlag = 0;
            server.stop();
        }
        List<Bitmap> list = (List<Bitmap>) got[0];
        assertEquals(2, list.size());
        // Each 1000x1000 page scales to 329x329, so (328, 328) is the last pixel, and red there
        // means the second page was read in full.
        assertEquals(Color.RED, list.get(1).getPixel(328, 328));
    }
}
