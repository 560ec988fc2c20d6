/*
 * Robolectric tests of ImageLoader against a local ImageServer: the first checks which images
 * reach the callback and how they are scaled to the screen height, and the second runs the loader
 * twice with AdUtils.adFlag set to 1.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import app.ads.PageInfo;

import com.jaltavia.computerlauncher.launcherwin10.ads.AdUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    @Test
    public void handsOverFourImagesAt70PercentOfScreenHeight() throws Exception {
        ImageServer server = new ImageServer();
        // The empty string and the 404 path both leave their callback slots null; only the 6x4 and
        // 4x6 images come through.
        PageInfo ad = new PageInfo("banner", "t", server.url("6x4"), "", server.url("4x6"), server.url("missing"));
        Bitmap[] got = new Bitmap[4];
        new ImageLoader(RuntimeEnvironment.getApplication(), ad, (main, thumbnail, footer, header) -> {
            got[0] = main; got[1] = thumbnail; got[2] = footer; got[3] = header;
        }).execute(new Void[0]).get();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();

        // The default screen is 470 px tall: 70% is 329, and the width keeps the aspect ratio.
        assertEquals(493, got[0].getWidth());
        assertEquals(329, got[0].getHeight());
        // Red in both corners shows the scaled image is filled edge to edge, with no blank border.
        assertEquals(Color.RED, got[0].getPixel(0, 0));
        assertEquals(Color.RED, got[0].getPixel(492, 328));

        assertNull(got[1]);
        assertNull(got[2]);
        // The 4x6 image scaled to 329 tall is 329*4/6 = 219.33, kept as 219; with 493.5 kept as
        // 493 above, fractions are dropped rather than rounded.
        assertEquals(219, got[3].getWidth());
        assertEquals(329, got[3].getHeight());
    }

    @Test
    public void runsAfterOneWithTheAdFlagStillReadWholeImages() throws Exception {
        ImageServer server = new ImageServer();
        // A 1000x1000 image scaled to 329 tall stays square at 329x329, so (328, 328) checked
        // below is its last pixel.
        PageInfo ad = new PageInfo("banner", "t", server.url("1000x1000"), "", "", "");
        Bitmap[] got = new Bitmap[2];
        // adFlag is static and shared between tests, so the finally block puts it back to 0.
        AdUtils.adFlag = 1;
        try {
            // Runs the same loader twice with the flag set; only the second run's image is
            // checked.
            for (int run = 0; run < 2; run++) {
                int index = run;
                new ImageLoader(RuntimeEnvironment.getApplication(), ad, (main, thumbnail, footer, header) -> got[index] = main).execute().get();
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            AdUtils.adFlag = 0;
            server.stop();
        }
        // A download cut short still decodes, but leaves the lower rows blank.
        assertEquals(Color.RED, got[1].getPixel(328, 328));
    }
}
