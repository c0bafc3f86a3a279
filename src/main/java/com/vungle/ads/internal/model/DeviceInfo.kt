/*
 * What the SDK sends about the device: the OS, the limit-ad-tracking flag (1 = limited), the
 * advertising id and the app set id.
 */
package com.vungle.ads.internal.model

data class DeviceInfo(
    val os: String,
    val limitAdTracking: Int,
    val advertisingId: String?,
    val appSetIdInfo: AppSetIdInfo?,
) {
    data class AppSetIdInfo(val id: String?, val scope: Int?, val gaid: String?)
}
