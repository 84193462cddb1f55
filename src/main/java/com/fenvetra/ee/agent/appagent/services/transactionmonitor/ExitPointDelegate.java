package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * Exit point handler of a backend type whose class is named in the delegate names list and loaded by name.
 */
public abstract class ExitPointDelegate extends BaseTransactionService {
}
