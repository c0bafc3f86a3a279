/*
 * Routes one creative click through ordered exits, each returning early once something opens: an
 * active embedded browser swallows the click, then come a deep link, an installed app, the
 * embedded browser, and finally the external opener. onAdClick fires on every path past the first.
 * onAdLeftApplication fires only when an app or the outside opener took the click, or is handed to
 * the browser launch.
 */
package com.vungle.ads.internal.embeddedbrowser

import android.content.Context
import com.vungle.ads.internal.ui.AdPresenter
import com.vungle.ads.internal.util.LogEntry
import com.vungle.ads.internal.util.Logger
import com.vungle.ads.internal.util.UrlOpener

/**
 * The click-routing tree for creative clicks: a click while the embedded browser is active is
 * consumed; otherwise the deep link, then an installed app, then the embedded browser, then the
 * external URL opener get their turn.
 */
internal object ClickHandler {

  private const val TAG = "EmbeddedBrowserClickFlow"

  fun handleClick(
    context: Context,
    url: String?,
    deepLink: String?,
    resolution: Resolution,
    source: AdSource,
    logEntry: LogEntry?,
    adPresenter: AdPresenter?,
    coordinator: EmbeddedBrowserManager,
    owner: Any,
    onAdClick: () -> Unit,
    onAdLeftApplication: () -> Unit,
  ) {
    // The embedded browser is already showing: consume the click.
    if (resolution is Enabled && coordinator.isBrowserActive) {
      // Returns without firing callbacks or logging metrics.
      Logger.d(TAG, "browser already active, click consumed")
      return
    }
    // Deep link first.
    if (deepLink != null && UrlOpener.openUrl(deepLink, null, context, logEntry, adPresenter, true)) {
      onAdClick()
      onAdLeftApplication()
      return
    }
    // An installed app handles the advertiser URL: open it there.
    val policy = EmbeddedBrowserMetrics.resolvePolicy(resolution, source, logEntry)
    if (policy != null && UrlHelper.shouldOpenExternal(context, url, policy)) {
      EmbeddedBrowserMetrics.logAppOpened(source, logEntry, NavigationTrigger.CLICK_URL, Target.ADVERTISER, pageShown = false)
      onAdClick()
      onAdLeftApplication()
      return
    }
    // Otherwise try the embedded browser, then the external URL opener.
    val launched = policy != null && coordinator.launch(context, policy, source, logEntry, owner, url, onAdLeftApplication)
    // Fires even when nothing ends up opening the URL.
    onAdClick()
    if (launched) return
    if (UrlOpener.openUrl(null, url, context, logEntry, null, true)) {
      onAdLeftApplication()
    }
  }
}
