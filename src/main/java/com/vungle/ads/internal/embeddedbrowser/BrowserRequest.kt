/*
 * Bundles everything needed to show one URL in the embedded browser, including an optional
 * app-opened callback.
 */
package com.vungle.ads.internal.embeddedbrowser

import com.vungle.ads.internal.util.LogEntry

/**
 * A request to show the embedded browser.
 *
 * [onAppOpened] is the optional callback for when a page opens an installed app.
 */
internal data class BrowserRequest(
  val url: String,
  val policy: EmbeddedBrowserPolicy,
  val logEntry: LogEntry?,
  val source: AdSource,
  val requestedOrientation: Int,
  val onAppOpened: (() -> Unit)?,
) {
  /**
   * Every other field is carried over unchanged; only the callback becomes null.
   */
  companion object {
    /** Copies [request] without its [onAppOpened] callback. */
    fun copyRequest(request: BrowserRequest): BrowserRequest = BrowserRequest(
      request.url, request.policy, request.logEntry,
      request.source, request.requestedOrientation, onAppOpened = null,
    )
  }
}
