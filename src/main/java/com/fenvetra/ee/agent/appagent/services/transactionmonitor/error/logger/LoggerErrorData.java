package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.BusinessTransactionLocator;

/**
 * What an error logged through a logger tells of the business transaction it was logged in:
 * a locator of the transaction when one is known, else the transaction's id.
 */
public class LoggerErrorData {

    private final BusinessTransactionLocator locator;
    private final long businessTransactionId;

    public LoggerErrorData(BusinessTransactionLocator locator, long businessTransactionId) {
        this.locator = locator;
        this.businessTransactionId = businessTransactionId;
    }

    public boolean hasLocator() {
        return locator != null;
    }

    public BusinessTransactionLocator getLocator() {
        return locator;
    }

    public long getBusinessTransactionId() {
        return businessTransactionId;
    }
}
