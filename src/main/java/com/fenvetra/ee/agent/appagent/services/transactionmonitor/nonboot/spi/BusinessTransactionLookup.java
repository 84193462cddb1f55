/*
 * Offers an exit call cache; getExitCallCache here always returns null, so callers must check.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCache;

public class BusinessTransactionLookup {
    public ExitCallCache getExitCallCache() {
        return null;
    }
}
