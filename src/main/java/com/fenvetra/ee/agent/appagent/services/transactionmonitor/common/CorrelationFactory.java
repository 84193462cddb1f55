package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the correlation payload of a completed transaction that the services locate: what identifies the
 * transaction to the services downstream (its guid and correlation header), its business transaction, and the
 * tier and node it ran on. Values that are not known are left out.
 */
public final class CorrelationFactory {

    private CorrelationFactory() {
    }

    public static Map<String, String> build(TransactionContext2 transaction, ConfigSource configSource,
                                            BusinessTransaction2 businessTransaction) {
        Map<String, String> payload = new LinkedHashMap<String, String>();
        if (transaction != null) {
            put(payload, "guid", transaction.getGuid());
            put(payload, "correlationHeader", transaction.getCorrelationHeader());
        }
        if (businessTransaction != null) {
            put(payload, "btId", String.valueOf(businessTransaction.getId()));
            put(payload, "btName", businessTransaction.getInternalName());
        }
        if (configSource != null) {
            put(payload, "tier", configSource.getTierName());
            put(payload, "node", configSource.getNodeName());
        }
        return Collections.unmodifiableMap(payload);
    }

    private static void put(Map<String, String> payload, String key, String value) {
        if (value != null && !value.isEmpty()) {
            payload.put(key, value);
        }
    }
}
