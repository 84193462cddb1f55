package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Tells the log, once, that exit points are named without backend resolution because it is turned off.
 */
final class ExitCallSupport {
    private static final Logger LOG = Logger.getLogger(ExitCallSupport.class.getName());
    private static volatile boolean disabledReported;

    private ExitCallSupport() {
    }

    static void reportDisabled() {
        if (!disabledReported) {
            disabledReported = true;
            LOG.info("Backend resolution is disabled; exit points keep their default names");
        }
    }
}
