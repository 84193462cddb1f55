/*
 * Exposes an exit call key and an async flag. The interface field currentExitContext is implicitly
 * static final and always null, and clearExitCalls does nothing.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallKey;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;

public interface ExitCallSource {
    ExitCallKey getExitCall();

    boolean isAsync();


    Object currentExitContext = null;

    public static void clearExitCalls(ConfigSource arg0) {
    }

}
