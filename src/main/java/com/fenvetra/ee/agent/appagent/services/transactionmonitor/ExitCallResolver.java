/*
 * Neither constructor keeps its arguments, so the cache and config passed in are not retained.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCache;

public class ExitCallResolver {
    public ExitCallResolver() {
    }

    public ExitCallResolver(ExitCallCache arg0, ExitCallConfig arg1) {
    }
}
