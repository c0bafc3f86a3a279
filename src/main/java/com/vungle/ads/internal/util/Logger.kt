/*
 * The SDK's log, written to android.util.Log; messages come as strings or as lambdas.
 */
package com.vungle.ads.internal.util

import android.util.Log

object Logger {
    fun d(tag: String, message: String, throwable: Throwable? = null) {
        Log.d(tag, message, throwable)
    }

    fun d(tag: String, message: () -> String) {
        Log.d(tag, message())
    }

    fun w(tag: String, message: String) {
        Log.w(tag, message)
    }

    fun e(tag: String, throwable: Throwable, message: () -> String) {
        Log.e(tag, message(), throwable)
    }
}
