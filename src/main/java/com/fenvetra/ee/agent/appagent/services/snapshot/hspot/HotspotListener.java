package com.fenvetra.ee.agent.appagent.services.snapshot.hspot;

/**
 * Told when a method picked for hotspot timing was instrumented or skipped.
 */
public interface HotspotListener {
    void onMethodInstrumented(String className, String methodName, int methodId);

    void onMethodSkipped(String className, String methodName, int reason);
}
