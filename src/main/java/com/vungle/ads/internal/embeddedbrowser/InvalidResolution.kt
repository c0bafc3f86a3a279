package com.vungle.ads.internal.embeddedbrowser

/** The embedded-browser config could not be resolved; [reason] says why. */
internal data class Invalid(val reason: String) : Resolution()
