package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

/**
 * The end-user-monitoring context of the request on a thread, as the transaction monitor sees it.
 */
public interface EumContext extends EUMLifecycleListener {
}
