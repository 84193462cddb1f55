package com.fenvetra.ee.agent.appagent.services.snapshot.hspot;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Binds the hotspot interceptor the first time hotspot monitoring starts.
 */
final class HotspotStartup {
    private static final AtomicBoolean started = new AtomicBoolean();

    private HotspotStartup() {
    }

    static void ensureStarted() {
        if (started.compareAndSet(false, true)) {
            CallGraphBuilder.registerInterceptor();
        }
    }
}
