package com.fenvetra.ee.agent.appagent.services.transactionmonitor.network;

/**
 * A network connection used by an exit call.
 */
public class NetworkConnection {
}
