/*
 * Robolectric tests of AdSessionViewTracker that count the refreshes asked of OmidManager as views
 * are tracked, attached and detached, and as the window's focus toggles. A tracked, attached view
 * asks for one refresh when it is tracked and one per focus change. Stopping, tracking null or
 * detaching the view ends those refreshes.
 */
package com.iab.omid.library.vungle.adsession

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.iab.omid.library.vungle.internal.OmidManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdSessionViewTrackerTest {
    /**
     * The Activity starts with window focus, so focusChanges toggles it off and back on: two
     * changes, counted as two refreshes.
     */
    private val controller = Robolectric.buildActivity(Activity::class.java).setup().windowFocusChanged(true)
    private val parent = FrameLayout(controller.get()).also { controller.get().setContentView(it) }
    private val tracker = AdSessionViewTracker()

    // OmidManager is shared by the whole process, so only the change an action makes is counted.
    private fun refreshes(action: () -> Unit): Int {
        val before = OmidManager.getInstance().refreshCount
        action()
        return OmidManager.getInstance().refreshCount - before
    }

    private fun focusChanges() = refreshes {
        controller.windowFocusChanged(false)
        controller.windowFocusChanged(true)
    }

    private fun attachedView() = View(controller.get()).also { parent.addView(it) }

    @Test
    fun focusChangesOfTheTrackedViewAskForRefresh() {
        val view = attachedView()
        assertEquals(1, refreshes { tracker.trackView(view) })
        assertEquals(2, focusChanges())
        tracker.stopTracking()
        assertEquals(0, focusChanges())
        // This re-track is not counted; only the focus changes after trackView(null) are.
        tracker.trackView(view)
        tracker.trackView(null)
        assertEquals(0, focusChanges())
        tracker.trackView(view)
        parent.removeView(view)
        assertEquals(0, focusChanges())

        val first = attachedView()
        val second = attachedView()
        tracker.trackView(first)
        // Moving tracking from the first attached view to the second asks for exactly one refresh.
        assertEquals(1, refreshes { tracker.trackView(second) })
        // The first view's listeners are gone: its detach leaves the second view's focus listener.
        parent.removeView(first)
        assertEquals(2, focusChanges())
    }

    @Test
    fun oneFocusListenerThroughRepeatedAttach() {
        val view = View(controller.get())
        // A detached view asks for no refresh when tracked. Each later attach asks for one, and
        // each re-attach after a detach still gives two per focus toggle, not more.
        assertEquals(0, refreshes { tracker.trackView(view) })
        repeat(2) {
            assertEquals(1, refreshes { parent.addView(view) })
            assertEquals(2, focusChanges())
            parent.removeView(view)
        }
        // Tracking from onAttachedToWindow: the tracker registers, then its own attach listener runs.
        val selfTracking = object : View(controller.get()) {
            override fun onAttachedToWindow() {
                super.onAttachedToWindow()
                tracker.trackView(this)
            }
        }
        // One refresh on attach and two per toggle show that one focus listener is added, even
        // though tracking starts inside the attach callback.
        assertEquals(1, refreshes { parent.addView(selfTracking) })
        assertEquals(2, focusChanges())
    }
}
