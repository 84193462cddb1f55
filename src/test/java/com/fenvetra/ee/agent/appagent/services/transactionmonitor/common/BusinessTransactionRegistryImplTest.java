package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import static org.junit.Assert.assertNull;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import org.junit.Test;

public class BusinessTransactionRegistryImplTest {

    @Test
    public void transactionsKnownOnlyByIdCountTowardsTheLimit() {
        BusinessTransactionRegistryImpl registry = new BusinessTransactionRegistryImpl(null, null, null, null, null, null, null);
        registry.setMaxTransactions(2);
        registry.registerTransaction(1L, null);
        registry.registerTransaction(2L, null);

        assertNull(registry.createTransaction("checkout", TransactionEntryPointType.POJO, 0L, null));
    }
}
