/*
 * Declares no members; instances carry no state.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class CallStackCollector {
}
