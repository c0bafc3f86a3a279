package com.iab.omid.library.vungle.weakreference;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A weak reference to a tracked view, so tracking does not keep the view alive.
 */
public class WeakView extends WeakReference<View> {
    public WeakView(View view) {
        super(view);
    }
}
