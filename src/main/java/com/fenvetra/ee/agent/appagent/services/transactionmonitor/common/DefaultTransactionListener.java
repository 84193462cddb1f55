package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionListener;

/**
 * The transaction listener the monitor starts with; it reacts to no transaction event.
 */
public class DefaultTransactionListener extends TransactionListener {
}
