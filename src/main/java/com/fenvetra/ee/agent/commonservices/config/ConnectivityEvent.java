/*
 * Connection events passed to a ConnectivityListener; RECONNECTED is the only one.
 */
package com.fenvetra.ee.agent.commonservices.config;

public enum ConnectivityEvent {
    RECONNECTED
}
