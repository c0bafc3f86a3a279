/*
 * Decides where a URL may go: isNavigable and isStoreUrl classify it against the per-call policy,
 * and hasCustomScheme separates non-web schemes from the schemes a browser handles itself. The
 * open helpers fire an ACTION_VIEW intent and report whether an app took it. shouldOpenExternal
 * chains the checks so that an installed app is only tried for navigable, non-store URLs. No state
 * is kept between calls, and the scheme and host sets are fixed.
 */
package com.vungle.ads.internal.embeddedbrowser

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.vungle.ads.internal.util.Logger
import java.net.URI
import java.util.Locale

/**
 * Stateless URL helpers: store-destination predicates, navigability, and the
 * "if installed apps handle this URL, open in a real one" fallback.
 *
 * The policy (`storeViewPattern`, etc.) is handed in per call.
 */
internal object UrlHelper {

  private const val TAG = "EmbeddedBrowser"

  /** Store hosts matched when the policy has a `storeViewPattern`. */
  internal val storeHosts: Set<String> = setOf(
    "play.google.com",
    "market.android.com",
    "play.app.goo.gl",
  )

  /** Whether [url] is a navigable, non-store URL that an installed app has opened. */
  fun shouldOpenExternal(
    context: Context,
    url: String?,
    policy: EmbeddedBrowserPolicy,
  ): Boolean = url != null && isNavigable(url, policy) && openInInstalledApp(context, url)

  fun isNavigable(url: String, policy: EmbeddedBrowserPolicy): Boolean {
    if (!UrlUtils.isValidHttpUrl(url)) return false
    // URI throws on characters such as spaces; runCatching turns that into a null host, so the URL
    // is refused instead of crashing.
    if (runCatching { URI(url).host }.getOrNull() == null) return false
    if (isStoreUrl(url, policy)) return false
    // This is checked separately from isStoreUrl, which looks only at the host when a pattern is
    // set, so a non-store host that matches the pattern is still refused.
    if (policy.storeViewPattern?.containsMatchIn(url) == true) return false
    return true
  }

  fun isStoreUrl(url: String, policy: EmbeddedBrowserPolicy): Boolean {
    if (!UrlUtils.isValidHttpUrl(url)) return false
    val pattern = policy.storeViewPattern
    if (pattern != null) {
      // With a store-view pattern set, store URLs are matched by host.
      return runCatching { URI(url).host }.getOrNull()?.lowercase(Locale.ROOT) in storeHosts
    }
    // Otherwise the optional app-store URL pattern decides.
    val fallback = policy.appStoreUrlPattern
    return fallback != null && fallback.containsMatchIn(url)
  }

  // Schemes a browser handles itself; any other well-formed scheme counts as custom.
  private val schemeRegex = Regex("[A-Za-z][A-Za-z0-9+.-]*") // RFC 3986 scheme grammar
  private val browserSchemes = setOf(
        "http",
        "https",
        "about",
        "data",
        "javascript",
        "file",
        "content",
        "intent",
        "blob",
        "ws",
        "wss",
        "ftp",
    )

  /** A custom URI scheme (`market://details?...`) rather than a navigable web URL. */
  fun hasCustomScheme(url: String): Boolean {
    val colon = url.indexOf(':')
    if (colon <= 0) return false
    val scheme = url.substring(0, colon)
    return scheme.matches(schemeRegex) && scheme.lowercase(Locale.ROOT) !in browserSchemes
  }

  /**
   * Opens [url] only if it has a custom scheme that is in [schemeWhitelist] (lowercase).
   * Returns whether an installed app opened it.
   */
  fun openCustomScheme(
    context: Context,
    url: String,
    schemeWhitelist: Set<String>,
  ): Boolean {
    if (!hasCustomScheme(url)) return false
    val scheme = url.substringBefore(':').lowercase(Locale.ROOT)
    // The whitelist is compared with the lowercased scheme, so its entries must be lowercase to
    // match.
    if (scheme !in schemeWhitelist) return false
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
      context.startActivity(intent)
      Logger.d(TAG, "custom scheme opened in an installed app")
      return true
    } catch (e: ActivityNotFoundException) {
      return false
    } catch (e: Exception) {
      Logger.w(TAG, "custom-scheme open failed: ${e.javaClass.simpleName}")
      return false
    }
  }

  /**
   * On API 30+, opens [url] in an installed non-browser app that handles it. Returns whether one
   * did.
   */
  fun openInInstalledApp(context: Context, url: String): Boolean {
    // FLAG_ACTIVITY_REQUIRE_NON_BROWSER exists only from API 30, so older devices always get
    // false.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return false
    val intent =
      Intent(Intent.ACTION_VIEW, Uri.parse(url))
        .addCategory(Intent.CATEGORY_BROWSABLE)
        .addFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER)
    // Starting an activity from a non-Activity context needs a new task.
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
      context.startActivity(intent)
      Logger.d(TAG, "url opened in an installed app")
      return true
    } catch (e: ActivityNotFoundException) {
      // With the non-browser flag, this is thrown when no non-browser app handles the URL; that is
      // an expected outcome, so it is not logged.
      return false
    } catch (e: Exception) {
      Logger.w(TAG, "app-open check failed: ${e.javaClass.simpleName}")
      return false
    }
  }
}
