/*
 * Defers building a LevelPlay event until IlrdClient runs the task; the twin of MessageEventTask.
 */
package com.vungle.ads.internal.ilrd.provider

import com.unity3d.mediation.impression.LevelPlayImpressionData
import com.vungle.ads.internal.protos.Ilrd

internal class ImpressionEventTask(
    private val subscriber: LevelPlayImpressionSubscriber,
    private val impressionData: LevelPlayImpressionData,
) : () -> Ilrd.IlrdEvent.Builder {
    override fun invoke(): Ilrd.IlrdEvent.Builder = subscriber.buildEvent(impressionData)
}
