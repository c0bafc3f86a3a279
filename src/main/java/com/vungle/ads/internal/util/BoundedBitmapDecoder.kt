/*
 * Decodes an image from a file path or a byte array so the result stays within fixed texture
 * limits. Each entry point first reads only the image bounds, asks calculateSampleSize for a
 * power-of-two reduction, then decodes at full size or subsampled. Only a subsampled decode that
 * yields a bitmap is logged and reported as an analytics metric.
 */
package com.vungle.ads.internal.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.vungle.ads.internal.AnalyticsClient
import com.vungle.ads.internal.protos.Sdk
import java.io.File
import kotlin.math.max

object BoundedBitmapDecoder {
  private const val TAG = "BoundedBitmapDecoder"

  // Largest width or height allowed for a decoded image.
  private const val MAX_TEXTURE_DIMENSION_PX = 4096L

  // Largest total pixel count allowed for a decoded image.
  private const val MAX_TEXTURE_PIXELS = 4194304L

  fun decodeFile(
      assetFile: String,
      placement: LogEntry?,
  ): Bitmap? {
    val fileName = File(assetFile).name
    val bounds =
        BitmapFactory.Options().apply {
          // The bounds-only pass fills outWidth and outHeight without allocating pixels, so an
          // oversized image is measured before memory is spent on it.
          inJustDecodeBounds = true
        }
    BitmapFactory.decodeFile(assetFile, bounds)

    val sampleSize = calculateSampleSize(bounds.outWidth, bounds.outHeight)
    // A factor of 1 means the image already fits, so it is decoded with default options and
    // nothing is logged.
    if (sampleSize <= 1) {
      return BitmapFactory.decodeFile(assetFile)
    }

    val decoded =
        BitmapFactory.Options().apply {
          inSampleSize = sampleSize
        }
    return BitmapFactory.decodeFile(assetFile, decoded)?.also {
      logDownsample(fileName, bounds.outWidth, bounds.outHeight, sampleSize, it, placement)
    }
  }

  fun decodeBytes(
      bytes: ByteArray,
      placement: LogEntry?,
  ): Bitmap? {
    val bounds =
        BitmapFactory.Options().apply {
          inJustDecodeBounds = true
        }
    BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)

    val sampleSize = calculateSampleSize(bounds.outWidth, bounds.outHeight)
    if (sampleSize <= 1) {
      return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    val decoded =
        BitmapFactory.Options().apply {
          inSampleSize = sampleSize
        }
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, decoded)?.also {
      // Byte input has no file name, so the log records the fixed label shown here.
      logDownsample("base64", bounds.outWidth, bounds.outHeight, sampleSize, it, placement)
    }
  }

  private fun logDownsample(
      fileName: String?,
      originalWidth: Int,
      originalHeight: Int,
      sampleSize: Int,
      bitmap: Bitmap,
      placement: LogEntry?,
  ) {
    val message =
        "original=${originalWidth}x$originalHeight," + "decoded=${bitmap.width}x${bitmap.height}," +
            "file=$fileName"

    Logger.d(
        TAG,
        "Downsampled native image with sampleSize=$sampleSize, $message",
    )

    AnalyticsClient.logMetric(
        Sdk.SDKMetric.SDKMetricType.NATIVE_IMAGE_DOWNSAMPLED,
        sampleSize.toLong(),
        placement,
        message,
    )
  }

  // Smallest power-of-two sample size that keeps the decoded image within the size limits.
  private fun calculateSampleSize(
      width: Int,
      height: Int,
  ): Int {
    // Bounds that could not be read come back non-positive, so no subsampling is chosen and the
    // caller falls through to a plain decode.
    if (width <= 0 || height <= 0) {
      return 1
    }

    var sampleSize = 1
    while (true) {
      // Values are widened to Long so the pixel product cannot overflow Int. Example: 8000x6000
      // fails at 1 (width over 4096). At 2 it gives 4000x3000 = 12,000,000 pixels, still over the
      // limit. At 4 it gives 2000x1500 = 3,000,000, so 4 is returned.
      val sampledWidth = max(1L, width.toLong() / sampleSize)
      val sampledHeight = max(1L, height.toLong() / sampleSize)
      if (
          sampledWidth <= MAX_TEXTURE_DIMENSION_PX &&
              sampledHeight <= MAX_TEXTURE_DIMENSION_PX &&
              sampledWidth * sampledHeight <= MAX_TEXTURE_PIXELS
      ) {
        return sampleSize
      }
      sampleSize *= 2
    }
  }
}
