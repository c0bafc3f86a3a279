/*
 * Resolution case carrying the embedded-browser policy that click handling launches with.
 */
package com.vungle.ads.internal.embeddedbrowser

internal data class Enabled(val policy: EmbeddedBrowserPolicy) : Resolution()
