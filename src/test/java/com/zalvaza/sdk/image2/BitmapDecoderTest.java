/*
 * Checks BitmapDecoder.calculateSampleSize and the size a 400x200 PNG decodes to for several
 * targets and scale types.
 */
package com.zalvaza.sdk.image2;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.widget.ImageView.ScaleType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class BitmapDecoderTest {

    private static String decode(byte[] png, int width, int height, ScaleType scaleType) {
        Bitmap bitmap = new BitmapDecoder(width, height, scaleType, BitmapDecoder.DEFAULT_CONFIG).decode(png);
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    @Test
    public void sampleSizeAndTargetSizeFollowTheScaleType() throws IOException {
        // Halving 1000x800 once gives 500x400, which is still at least 200x300, but a second
        // halving would give 250x200, under 300 high. Halving 300x300 gives 150x150, already under
        // 200.
        assertEquals(2, BitmapDecoder.calculateSampleSize(1000, 800, 200, 300));
        assertEquals(1, BitmapDecoder.calculateSampleSize(300, 300, 200, 200));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", out);
        byte[] png = out.toByteArray();
        // A 0x0 target keeps the full size. For a 100x100 target, CENTER_INSIDE fits within it,
        // CENTER_CROP covers it, and FIT_XY takes it exactly.
        assertEquals("400x200", decode(png, 0, 0, ScaleType.CENTER_INSIDE));
        assertEquals("100x50", decode(png, 100, 100, ScaleType.CENTER_INSIDE));
        assertEquals("200x100", decode(png, 100, 100, ScaleType.CENTER_CROP));
        assertEquals("100x100", decode(png, 100, 100, ScaleType.FIT_XY));
        // A zero width leaves only the height to fit, so 30 high at the 2:1 ratio is 60 wide.
        assertEquals("60x30", decode(png, 0, 30, ScaleType.CENTER_INSIDE));
    }
}
