/*
 * Intended for a periodic scheduler: each run prunes the pool of the given connection manager, and
 * the class keeps no state besides that manager.
 */
package com.fenvetra.ee.util.httpclient;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

import org.apache.http.conn.HttpClientConnectionManager;

import java.util.concurrent.TimeUnit;

/** Closes expired pooled connections and those idle for more than 30 seconds. */
class IdleConnectionEvictor implements PeriodicTask {

    private final HttpClientConnectionManager connectionManager;

    IdleConnectionEvictor(HttpClientConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    @Override
    public void run() {
        // Expired connections are closed first, then idle ones; every run does both.
        connectionManager.closeExpiredConnections();
        connectionManager.closeIdleConnections(30, TimeUnit.SECONDS);
    }
}
