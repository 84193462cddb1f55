/*
 * Thin wrappers over java.lang.Runtime. One registers a PeriodicTask to run on a new thread when
 * the JVM shuts down, and the other reports the processor count.
 */
package com.fenvetra.ee.util;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;

public class RuntimeUtils {

    public static void addShutdownHook2(final PeriodicTask task) {
        boolean g = DynamicRulesManager_Factory.hookGuard;
        // The task runs on its own thread during JVM shutdown; registering after shutdown has
        // begun throws IllegalStateException.
        Runtime.getRuntime().addShutdownHook(
                new Thread(task)
        );
        if(g)
            DynamicRulesManager_Factory.toggleFlag = !DynamicRulesManager_Factory.toggleFlag;
    }

    public static int availableProcessors2() {
        return Runtime.getRuntime().availableProcessors();
    }
}
