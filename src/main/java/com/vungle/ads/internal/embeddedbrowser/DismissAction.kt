/*
 * Callable that closes the embedded browser for ad dismissal, ignoring calls from an owner that is
 * no longer registered.
 */
package com.vungle.ads.internal.embeddedbrowser

/**
 * Closes the embedded browser with reason `ad_dismissed`, but only while [owner] is still the
 * manager's owner.
 */
internal class DismissAction(private val owner: Any) : () -> Unit {

  override fun invoke() {
    // This is an identity check, and a cleared reference fails it.
    if (EmbeddedBrowserManager.ownerRef?.get() === owner) {
      (EmbeddedBrowserManager.activityRef?.get() as? EmbeddedBrowserActivity)?.apply {
        closeReason = "ad_dismissed"
        finish()
      }
    }
  }
}
