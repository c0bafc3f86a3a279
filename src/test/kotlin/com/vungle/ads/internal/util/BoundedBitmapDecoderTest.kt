/*
 * Checks that BoundedBitmapDecoder shrinks images by an integer sample size until the longest side
 * is at most 4096 and the pixel count at most 2048 x 2048. It also checks that each shrink records
 * a NATIVE_IMAGE_DOWNSAMPLED metric. Test PNGs are built in memory and either decoded from bytes
 * or written to a temporary folder and decoded from their file path.
 */
package com.vungle.ads.internal.util

import android.graphics.Bitmap
import com.vungle.ads.internal.recordedAnalytics
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode makes Robolectric really encode and decode the PNGs, so decoded sizes can
 * be checked.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BoundedBitmapDecoderTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Builds a blank width x height bitmap and returns it as lossless PNG bytes, recycling the
     * bitmap once compressed.
     */
    private fun png(width: Int, height: Int): ByteArray {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        bitmap.recycle()
        return out.toByteArray()
    }

    private fun file(name: String, width: Int, height: Int): String =
        File(folder.root, name).apply { writeBytes(png(width, height)) }.path

    private fun size(bitmap: Bitmap?) = "${bitmap!!.width}x${bitmap.height}"

    /**
     * The metric's value is the sample size, and its message gives both sizes and the file name,
     * or "base64" for byte input.
     */
    private fun metric(sampleSize: Int, original: String, decoded: String, file: String) =
        "metric NATIVE_IMAGE_DOWNSAMPLED value=$sampleSize " +
            "message=original=$original,decoded=$decoded,file=$file logEntry=null"

    @Test
    fun decodesWithinTextureLimitsAndReportsDownsampling() {
        val entry = LogEntry("placement-1")
        // 5000 is over 4096, and sample 2 gives 2500x50, which fits.
        assertEquals("2500x50", size(BoundedBitmapDecoder.decodeFile(file("a.png", 5000, 100), null)))
        // Sample 2 gives 4000x3000 = 12,000,000 pixels, still over 4,194,304. Sample 4 gives
        // 2000x1500 = 3,000,000.
        assertEquals("2000x1500", size(BoundedBitmapDecoder.decodeFile(file("b.png", 8000, 6000), null)))
        // Already within both limits, so it is decoded whole and records no metric.
        assertEquals("100x100", size(BoundedBitmapDecoder.decodeFile(file("c.png", 100, 100), null)))
        assertEquals("2500x50", size(BoundedBitmapDecoder.decodeBytes(png(5000, 100), entry)))
        // Bytes that are not an image decode to null and add no metric.
        assertNull(BoundedBitmapDecoder.decodeBytes("not an image".toByteArray(), null))
        assertEquals(
            listOf(
                metric(2, "5000x100", "2500x50", "a.png"),
                metric(4, "8000x6000", "2000x1500", "b.png"),
                metric(2, "5000x100", "2500x50", "base64").replace("logEntry=null", "logEntry=$entry"),
            ),
            recordedAnalytics(),
        )
    }

    @Test
    fun sampleSizeRuleAtItsEdges() {
        // 4096 px is the largest side and 2048 x 2048 = 4,194,304 the largest pixel count kept whole.
        assertEquals("4096x1", size(BoundedBitmapDecoder.decodeBytes(png(4096, 1), null)))
        assertEquals("2048x2048", size(BoundedBitmapDecoder.decodeBytes(png(2048, 2048), null)))
        // One pixel over the side limit forces sample 2, and 4097 / 2 rounds down to 2048.
        assertEquals("2048x1", size(BoundedBitmapDecoder.decodeBytes(png(4097, 1), null)))
        // 2049 x 2048 = 4,196,352 is just over 4,194,304, so sample 2 applies: 2049 / 2 = 1024.
        assertEquals("1024x1024", size(BoundedBitmapDecoder.decodeBytes(png(2049, 2048), null)))
        assertEquals(
            listOf(
                metric(2, "4097x1", "2048x1", "base64"),
                metric(2, "2049x2048", "1024x1024", "base64"),
            ),
            recordedAnalytics(),
        )
    }
}
