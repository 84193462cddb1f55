package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi;

/**
 * Processing state of a reported error.
 */
public enum ErrorState {
}
