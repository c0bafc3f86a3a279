/*
 * Stand-in for the Open Measurement engine, which is not part of this project and no registry
 * serves: it only counts the refreshes that the view tracker asks of it.
 */
package com.iab.omid.library.vungle.internal;

import java.util.concurrent.atomic.AtomicInteger;

public final class OmidManager {
    private static final OmidManager INSTANCE = new OmidManager();

    private final AtomicInteger refreshCount = new AtomicInteger();

    private OmidManager() {
    }

    public static OmidManager getInstance() {
        return INSTANCE;
    }

    /** Asks the engine to measure the tracked views again. */
    public void refresh() {
        refreshCount.incrementAndGet();
    }

    public int getRefreshCount() {
        return refreshCount.get();
    }
}
