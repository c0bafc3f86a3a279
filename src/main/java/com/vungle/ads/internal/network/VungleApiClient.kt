/*
 * The SDK's network client, with the calls this code makes: this device's DeviceInfo, and the upload
 * of one ILRD batch by HTTP POST to [ilrdEndpoint], a setting that the caller gives.
 */
package com.vungle.ads.internal.network

import android.content.Context
import android.provider.Settings
import com.vungle.ads.internal.model.DeviceInfo
import com.vungle.ads.internal.util.Logger
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

class VungleApiClient(
    private val context: Context,
    private val ilrdEndpoint: String,
) {
    @Volatile
    private var cachedDeviceInfo: DeviceInfo? = null

    /**
     * The advertising id and its limit-ad-tracking flag come from the platform's secure settings;
     * the app set id is kept per app, so its scope is 1 (app). [refreshAdId] reads them again.
     */
    fun deviceInfo(refreshAdId: Boolean): DeviceInfo {
        cachedDeviceInfo?.takeUnless { refreshAdId }?.let { return it }
        val resolver = context.contentResolver
        val advertisingId = Settings.Secure.getString(resolver, "advertising_id")
        val prefs = context.getSharedPreferences("vungle_device", Context.MODE_PRIVATE)
        val appSetId = prefs.getString("app_set_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("app_set_id", it).apply() }
        return DeviceInfo(
            os = "android",
            limitAdTracking = Settings.Secure.getInt(resolver, "limit_ad_tracking", 0),
            advertisingId = advertisingId,
            appSetIdInfo = DeviceInfo.AppSetIdInfo(id = appSetId, scope = 1, gaid = advertisingId),
        ).also { cachedDeviceInfo = it }
    }

    /** POSTs [bytes] and calls [onResult] with the HTTP status, or null when none came back. */
    fun uploadIlrd(bytes: ByteArray, onResult: (Int?) -> Unit) {
        val code = try {
            val connection = URL(ilrdEndpoint).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/x-protobuf")
                connection.setFixedLengthStreamingMode(bytes.size)
                connection.outputStream.use { it.write(bytes) }
                connection.responseCode
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            Logger.w(TAG, "ILRD upload failed: ${e.javaClass.simpleName}")
            null
        }
        onResult(code)
    }

    private companion object {
        const val TAG = "VungleApiClient"
    }
}
