/*
 * Defers building a MAX event until IlrdClient runs the task; invoke passes the message's Bundle,
 * which onMessageReceived already checked for null.
 */
package com.vungle.ads.internal.ilrd.provider

import com.applovin.communicator.AppLovinCommunicatorMessage
import com.vungle.ads.internal.protos.Ilrd

internal class MessageEventTask(
    private val subscriber: MaxCommunicatorSubscriber,
    private val message: AppLovinCommunicatorMessage,
) : () -> Ilrd.IlrdEvent.Builder {
    override fun invoke(): Ilrd.IlrdEvent.Builder = subscriber.buildEvent(message.messageData)
}
