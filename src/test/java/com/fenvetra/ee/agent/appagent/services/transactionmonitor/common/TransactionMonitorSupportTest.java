/*
 * Checks how TransactionMonitorSupport builds a transaction from a handed-over TransactionInfo and
 * a business transaction. The tests expect the result to be a RequestTransaction marked as a
 * continuation. It keeps the same info and business transaction instances. It asks for a snapshot
 * only when the info is sampled.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class TransactionMonitorSupportTest {

    @Test
    public void aTransactionMadeFromAHandedOverInfoContinuesItWithItsSnapshotRequest() {
        BusinessTransaction2 bt = new BusinessTransaction2(1L, TransactionEntryPointType.POJO, 12L, "checkout", null, null, null);
        TransactionInfo info = new TransactionInfo();
        info.setName("checkout");
        info.setCorrelationId("corr-1");
        info.setSampled(true);

        // The result is typed as TransactionContext2, but the cast below expects the concrete
        // RequestTransaction.
        TransactionContext2 context = TransactionMonitorSupport.createTransactionFromDefinition(info, bt);

        RequestTransaction transaction = (RequestTransaction) context;
        assertTrue(transaction.isContinuation());
        assertTrue(transaction.isSnapshotRequested());
        // The info and business transaction are kept by reference, not copied.
        assertSame(info, transaction.getTransactionInfo());
        assertSame(bt, transaction.getBusinessTransaction());
    }

    @Test
    public void anInfoNotSampledAsksForNoSnapshot() {
        BusinessTransaction2 bt = new BusinessTransaction2(1L, TransactionEntryPointType.POJO, 13L, "search", null, null, null);
        TransactionInfo info = new TransactionInfo();
        // Neither the sampled flag nor a correlation id is set, so the info keeps its defaults.
        info.setName("search");

        RequestTransaction transaction = (RequestTransaction) TransactionMonitorSupport.createTransactionFromDefinition(info, bt);

        assertFalse(transaction.isSnapshotRequested());
    }
}
