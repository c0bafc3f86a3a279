/*
 * Runs work on the main thread and tells whether the caller is on it.
 */
package com.vungle.ads.internal.util

import android.os.Handler
import android.os.Looper

object MainThread {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun post(action: () -> Unit) {
        handler.post { action() }
    }

    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
