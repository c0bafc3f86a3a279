/*
 * Stand-in for the AppLovin communicator's subscriber type: it receives the messages of the topics
 * it subscribed to.
 */
package com.applovin.communicator;

public interface AppLovinCommunicatorSubscriber {
    String getCommunicatorId();

    void onMessageReceived(AppLovinCommunicatorMessage message);
}
