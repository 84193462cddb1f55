package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * The source a call node is created for: an exit call source, under the name the exit call interceptor uses.
 */
public abstract class CallNodeSource extends ExitCallSource {
}
