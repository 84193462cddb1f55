package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * The transaction info the transaction monitor API hands out for a transaction the application demarcates;
 * ending it ends the transaction it is the correlation key of.
 */
public class TransactionInfoImpl extends TransactionInfo {
}
