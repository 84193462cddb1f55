package com.fenvetra.ee.agent.appagent.services.snapshot.hspot;

/**
 * Whether hotspot data is gathered for transactions.
 */
public final class HotspotSettings {
    public static volatile boolean enabled = true;

    private HotspotSettings() {
    }
}
