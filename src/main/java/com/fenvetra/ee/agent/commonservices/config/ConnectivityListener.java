/*
 * Callback that AggregationEventListener uses to pass each connection event on to its registered
 * listeners.
 */
package com.fenvetra.ee.agent.commonservices.config;

public interface ConnectivityListener {
    void onConnectivityEvent(ConnectivityEvent arg0);
}
