/*
 * Checks two ways a business transaction is refused: the registry's limit on transactions, and an
 * exclusion rule found under the transaction's id.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import org.junit.Test;

public class BusinessTransactionRegistryImplTest {

    @Test
    public void transactionsKnownOnlyByIdCountTowardsTheLimit() {
        BusinessTransactionRegistryImpl registry = new BusinessTransactionRegistryImpl(null, null, null, null, null, null, null);
        registry.setMaxTransactions(2);
        // Registrations by id alone, with no name, fill both places under the limit of 2, so the
        // first named creation afterwards yields null.
        registry.registerTransaction(1L, null);
        registry.registerTransaction(2L, null);

        assertNull(registry.createTransaction("checkout", TransactionEntryPointType.POJO, 0L, null));
    }

    @Test
    public void aTransactionWhoseIdHasAnExclusionRuleIsExcluded() {
        // Only hasRule is overridden, answering true for rule id 7 and false for any other.
        TransactionMonitorConfigListener rules = new TransactionMonitorConfigListener(null) {
            @Override
            public boolean hasRule(long ruleId) {
                return ruleId == 7L;
            }
        };

        // The transaction's own id, 7, is the one with a rule, so it reports itself excluded.
        assertTrue(new BusinessTransaction2(7L, null, rules).isExcluded());
    }
}
