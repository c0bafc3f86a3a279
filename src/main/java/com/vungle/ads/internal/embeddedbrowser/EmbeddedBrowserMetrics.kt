/*
 * Turns embedded-browser events into analytics calls, each with a detail string that buildDetail
 * prefixes with the ad source. resolvePolicy maps a Resolution to a launch policy or null, logging
 * the request and, for disabled or invalid configs, the fallback and error. reportStoreRuleError
 * flags inline-install store rules that cannot work. Nothing is cached, so each call logs again.
 */
package com.vungle.ads.internal.embeddedbrowser

import com.vungle.ads.internal.AnalyticsClient
import com.vungle.ads.internal.MetricEvent
import com.vungle.ads.internal.MetricType
import com.vungle.ads.internal.protos.Sdk
import com.vungle.ads.internal.protos.Sdk.SDKMetric.SDKMetricType.EMBEDDED_BROWSER_APP_OPENED
import com.vungle.ads.internal.protos.Sdk.SDKMetric.SDKMetricType.EMBEDDED_BROWSER_DOWNLOAD_BLOCKED
import com.vungle.ads.internal.protos.Sdk.SDKMetric.SDKMetricType.EMBEDDED_BROWSER_FALLBACK
import com.vungle.ads.internal.protos.Sdk.SDKMetric.SDKMetricType.EMBEDDED_BROWSER_FIRST_PAGE
import com.vungle.ads.internal.protos.Sdk.SDKMetric.SDKMetricType.EMBEDDED_BROWSER_REQUEST
import com.vungle.ads.internal.util.LogEntry

/** Typed wrappers around [AnalyticsClient] for embedded-browser metrics. */
internal object EmbeddedBrowserMetrics {

  /**
   * Wraps the type in a fresh MetricEvent on each call; logMetricType is for callers that already
   * hold a MetricType.
   */
  fun logMetric(type: Sdk.SDKMetric.SDKMetricType, source: AdSource, logEntry: LogEntry?, detail: String?) {
    val metric = MetricEvent(type)
    AnalyticsClient.logMetric(metric, logEntry, buildDetail(source, detail))
  }

  fun logMetricType(metric: MetricType, source: AdSource, logEntry: LogEntry?, detail: String) {
    AnalyticsClient.logMetric(metric, logEntry, buildDetail(source, detail))
  }

  fun logError(reason: Sdk.SDKError.Reason, source: AdSource, logEntry: LogEntry?, detail: String) {
    AnalyticsClient.logError(reason, buildDetail(source, detail), logEntry)
  }

  fun logAppOpened(source: AdSource, logEntry: LogEntry?, trigger: NavigationTrigger, target: Target, pageShown: Boolean) {
    // The detail becomes, for example, source=…;trigger=…;target=…;page_shown=false, using each
    // enum's detailValue.
    logMetric(EMBEDDED_BROWSER_APP_OPENED, source, logEntry, "trigger=${trigger.detailValue};target=${target.detailValue};page_shown=$pageShown")
  }

  fun logFirstPage(source: AdSource, logEntry: LogEntry?, value: Long) {
    val metric = MetricEvent(EMBEDDED_BROWSER_FIRST_PAGE)
    // The first-page value rides on the metric itself, so the detail carries only the source.
    metric.value = value
    AnalyticsClient.logMetric(metric, logEntry, buildDetail(source, null))
  }

  fun logDownloadBlocked(source: AdSource, logEntry: LogEntry?) {
    logMetric(EMBEDDED_BROWSER_DOWNLOAD_BLOCKED, source, logEntry, null)
  }

  fun logFallback(source: AdSource, logEntry: LogEntry?, reason: String) {
    logMetric(EMBEDDED_BROWSER_FALLBACK, source, logEntry, "reason=$reason")
  }

  /**
   * Returns the policy to launch the embedded browser with, or null. Every resolution other than
   * [Disabled] logs `EMBEDDED_BROWSER_REQUEST`; a null result after that also logs a fallback reason.
   */
  fun resolvePolicy(resolution: Resolution, source: AdSource, logEntry: LogEntry?): EmbeddedBrowserPolicy? = when (resolution) {
    Disabled -> null
    DisabledByConfig -> {
      // ClickHandler calls this on every click that reaches it, so these metrics are logged per
      // click, not once per ad.
      logMetric(EMBEDDED_BROWSER_REQUEST, source, logEntry, detail = null)
      logFallback(source, logEntry, "disabled_config")
      null
    }
    is Invalid -> {
      // Broken config: log the error and a fallback; no embedded browser for this ad.
      logMetric(EMBEDDED_BROWSER_REQUEST, source, logEntry, detail = null)
      logError(Sdk.SDKError.Reason.EMBEDDED_BROWSER_INVALID_INDEX, source, logEntry, "reason=${resolution.reason}")
      logFallback(source, logEntry, "invalid_index")
      null
    }
    is Enabled -> {
      logMetric(EMBEDDED_BROWSER_REQUEST, source, logEntry, detail = null)
      resolution.policy
    }
  }

  /**
   * Logs a store-rule error when the policy's `storeViewPattern` is invalid, or when an
   * inline-install policy (one with a `storeViewPattern`) has no inline-install URL.
   */
  fun reportStoreRuleError(policy: EmbeddedBrowserPolicy, source: AdSource, logEntry: LogEntry?) {
    // Order matters: an invalid pattern is reported even when there is no usable pattern or an
    // iiUrl exists. Example: a valid pattern with iiUrl null gives
    // mode=inline_install;reason=missing_ii_url.
    val reason = when {
      policy.storeViewPatternInvalid != null -> "invalid_pattern"
      policy.storeViewPattern == null || policy.iiUrl != null -> return
      else -> "missing_ii_url"
    }
    logError(Sdk.SDKError.Reason.EMBEDDED_BROWSER_INVALID_STORE_RULE, source, logEntry, "mode=inline_install;reason=$reason")
  }

  /** Prepends `source=<source>` to [detail] in `key=value;key=value` format. */
  private fun buildDetail(source: AdSource, detail: String?): String {
    // Example: the detail reason=invalid_index gives source=<detailValue>;reason=invalid_index; a
    // null or empty detail gives source=<detailValue> with no trailing semicolon.
    if (detail.isNullOrEmpty()) return "source=${source.detailValue}"
    return "source=${source.detailValue};$detail"
  }
}
