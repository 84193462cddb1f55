package com.fenvetra.ee.agent.appagent;

import java.lang.instrument.Instrumentation;

/**
 * What the agent's entry point learned when the JVM started it: the thread that runs the host
 * application's main method, whether the agent came up before that method ran, whether classes
 * can be retransformed, and the directory the agent is installed in.
 */
public final class AgentEntryPoint {
    public static volatile boolean reTransformSupported;
    private static volatile Thread mainThread;
    private static volatile boolean runningAtJVMInit;
    private static volatile String baseInstallDirectory;

    private AgentEntryPoint() {
    }

    /**
     * Records the start of the agent. From {@code premain} the calling thread is the one that
     * goes on to run the host's main method.
     */
    public static void started(Instrumentation instrumentation, boolean atJvmInit, String installDirectory) {
        reTransformSupported = instrumentation.isRetransformClassesSupported();
        runningAtJVMInit = atJvmInit;
        mainThread = atJvmInit ? Thread.currentThread() : null;
        baseInstallDirectory = installDirectory;
    }

    public static Thread getMainThread() {
        return mainThread;
    }

    public static boolean isRunningAtJVMInit() {
        return runningAtJVMInit;
    }

    public static String getBaseInstallDirectory() {
        return baseInstallDirectory;
    }
}
