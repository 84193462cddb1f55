package com.fenvetra.ee.agent.appagent.services.snapshot.hspot;

/**
 * Binds the hotspot interceptor the first time hotspot monitoring starts.
 */
final class HotspotStartup {

    private HotspotStartup() {
    }

    static void ensureStarted() {
        HotspotSnapshotSupport.activate();
    }
}
