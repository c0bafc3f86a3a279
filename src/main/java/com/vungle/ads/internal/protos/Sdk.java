/*
 * Namespaces for the metric types and error reasons that AnalyticsClient writes into its log
 * lines. The private constructors leave the outer and nested classes as holders of the two enums
 * only.
 */
package com.vungle.ads.internal.protos;

/**
 * The SDK's metric and error types, with only the values this code reports.
 */
public final class Sdk {
  private Sdk() {}

  public static final class SDKMetric {
    private SDKMetric() {}

    /**
     * AnalyticsClient prints a constant's name right after "metric ". The tests pick lines by that
     * prefix, so renaming a constant changes what they match.
     */
    public enum SDKMetricType {
      EMBEDDED_BROWSER_APP_OPENED,
      EMBEDDED_BROWSER_DOWNLOAD_BLOCKED,
      EMBEDDED_BROWSER_FALLBACK,
      EMBEDDED_BROWSER_FIRST_PAGE,
      EMBEDDED_BROWSER_PRESENTED,
      EMBEDDED_BROWSER_REQUEST,
      EMBEDDED_BROWSER_SESSION_DURATION_MS,
      EMBEDDED_BROWSER_STORE_PRESENTED,
      ILRD_CALLBACK_RESULT,
      ILRD_DELIVERY_RESULT,
      ILRD_SUBSCRIPTION_RESULT,
      INLINE_INSTALL_STATUS,
      NATIVE_IMAGE_DOWNSAMPLED,
    }
  }

  public static final class SDKError {
    private SDKError() {}

    /**
     * These names are printed after "error " in the same way.
     */
    public enum Reason {
      EMBEDDED_BROWSER_INVALID_INDEX,
      EMBEDDED_BROWSER_INVALID_LANDING_URL,
      EMBEDDED_BROWSER_INVALID_STORE_RULE,
      EMBEDDED_BROWSER_NAVIGATION_FAILED,
      EMBEDDED_BROWSER_PRESENTATION_FAILED,
      EMBEDDED_BROWSER_STORE_PRESENTATION_FAILED,
      INLINE_INSTALL_ERROR,
    }
  }
}
