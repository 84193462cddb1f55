package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.util.collections.PropertyMap;

/**
 * The properties the application set on the transactions it demarcates through the transaction monitor API.
 */
public class TransactionPropertyMap extends PropertyMap {

    private static final long serialVersionUID = 1L;
}
