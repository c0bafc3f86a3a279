/*
 * Holds the SDK config values this code reads: per revenue source ("max", "levelplay"), whether
 * ILRD is on and its communicator id. The caller that owns the SDK config sets them.
 */
package com.vungle.ads.internal

object ConfigManager {
    @Volatile
    private var ilrdEnabledSources: Set<String> = emptySet()

    @Volatile
    private var ilrdCommunicatorIds: Map<String, String> = emptyMap()

    fun setIlrdConfig(enabledSources: Set<String>, communicatorIds: Map<String, String> = emptyMap()) {
        ilrdEnabledSources = enabledSources
        ilrdCommunicatorIds = communicatorIds
    }

    fun isIlrdEnabled(source: String): Boolean = source in ilrdEnabledSources

    fun getIlrdCommunicatorId(source: String): String? = ilrdCommunicatorIds[source]
}
