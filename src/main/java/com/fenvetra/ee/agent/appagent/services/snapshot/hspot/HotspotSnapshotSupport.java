package com.fenvetra.ee.agent.appagent.services.snapshot.hspot;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether the hotspot interceptor is bound, and binds it once, the first time hotspot monitoring starts or
 * an exit point needs hotspot snapshots.
 */
public final class HotspotSnapshotSupport {
    private static final AtomicBoolean active = new AtomicBoolean();

    private HotspotSnapshotSupport() {
    }

    public static boolean isActive() {
        return active.get();
    }

    public static void activate() {
        if (active.compareAndSet(false, true)) {
            CallGraphBuilder.registerInterceptor();
        }
    }
}
