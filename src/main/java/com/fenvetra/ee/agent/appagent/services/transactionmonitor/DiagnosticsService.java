/*
 * Static calls clear, init, start and stop each return immediately with no effect, and maxSamples
 * stays null until some caller assigns it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class DiagnosticsService {
    public static Object maxSamples;

    public static void clear() {
    }

    public static void init() {
    }

    public static void start() {
    }

    public static void stop() {
    }
}
