/*
 * Keeps a weak reference to one view and asks OmidManager to refresh whenever that view's window
 * gains or loses focus. trackView first ends any earlier tracking, then adds an attach-state
 * listener that registers a focus listener on attach and removes it on detach. If the view is
 * already attached, it registers at once. stopTracking removes both listeners and clears the
 * reference. Below API 18 no focus listener is ever registered.
 */
package com.iab.omid.library.vungle.adsession;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iab.omid.library.vungle.internal.OmidManager;
import com.iab.omid.library.vungle.weakreference.WeakView;

class AdSessionViewTracker {
    /**
     * Starts empty so stopTracking can call get() before any view is tracked.
     */
    private WeakView weakTrackedView = new WeakView(null);
    private ViewTreeObserver.OnWindowFocusChangeListener focusChangeListener;
    private View.OnAttachStateChangeListener attachChangeListener;

    public AdSessionViewTracker() {
    }

    private void unregisterFocusListener(@NonNull View view) {
        if (focusChangeListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // A dead observer cannot be changed, but the field is cleared anyway so a later attach
            // can register again.
            if (view.getViewTreeObserver().isAlive()) {
                view.getViewTreeObserver().removeOnWindowFocusChangeListener(focusChangeListener);
            }

            focusChangeListener = null;
        }
    }

    private void registerFocusListener(@NonNull View view) {
        // The null check keeps repeated attaches from adding a second listener.
        if (focusChangeListener == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            focusChangeListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
                @Override
                public void onWindowFocusChanged(boolean hasFocus) {
                    OmidManager.getInstance().refresh();
                }
            };

            view.getViewTreeObserver().addOnWindowFocusChangeListener(focusChangeListener);

            // The listener fires only on later changes, so an already-focused window is refreshed
            // now.
            if (view.hasWindowFocus()) {
                OmidManager.getInstance().refresh();
            }
        }
    }

    public void trackView(@Nullable View view) {
        // Stopping first means at most one view is tracked, and passing null just ends tracking.
        stopTracking();

        if (view == null) {
            return;
        }

        weakTrackedView = new WeakView(view);

        attachChangeListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                registerFocusListener(v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                unregisterFocusListener(v);
            }
        };

        view.addOnAttachStateChangeListener(attachChangeListener);

        boolean isAttached;

        // isAttachedToWindow() is only available from API 19 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            isAttached = view.isAttachedToWindow();
        } else {
            isAttached = view.getWindowToken() != null;
        }

        if (isAttached) {
            registerFocusListener(view);
        }
    }

    public void stopTracking() {
        View trackedView = weakTrackedView.get();

        // If the view was already collected, nothing is removed from it, but the reference is
        // still cleared.
        if (trackedView != null) {
            if (attachChangeListener != null) {
                trackedView.removeOnAttachStateChangeListener(attachChangeListener);
                attachChangeListener = null;
            }

            unregisterFocusListener(trackedView);
        }

        weakTrackedView.clear();
    }
}
