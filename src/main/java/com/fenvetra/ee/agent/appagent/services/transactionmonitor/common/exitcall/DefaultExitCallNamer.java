package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

/**
 * The exit call namer used where no exit call identifier is configured: names exit calls by their
 * correlation header, as {@link com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallNamer} does.
 */
public class DefaultExitCallNamer extends com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallNamer {
}
