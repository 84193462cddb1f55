/*
 * The ExitCallCache given to the constructor is not kept, so instances hold no state.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

public class ExitCallIdentifier {
    public ExitCallIdentifier() {
    }

    public ExitCallIdentifier(ExitCallCache arg0) {
    }
}
