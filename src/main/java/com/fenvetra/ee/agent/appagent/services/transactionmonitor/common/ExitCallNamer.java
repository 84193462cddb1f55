/*
 * Every naming method asks ExitCallCorrelator for a correlation header and passes it through
 * remember, which records the header against the calling transaction before returning it
 * unchanged. resolveExitCall, isKnownExitCall and createTransaction then look names up in that
 * shared, bounded map. All access to the map goes through a lock on the map itself. The default
 * name skips remember, so it is never resolvable.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCorrelator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallIdentifier;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Names exit calls for the called side: the name of an exit call is the correlation header the exit
 * call correlator builds for it. The names handed out last are remembered with their transaction, so that
 * a name coming back can be resolved to the transaction that made the call.
 */
public class ExitCallNamer implements com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallNamer {
    /**
     * Cap on remembered names; the 1001st distinct name pushes out the least recently used one.
     */
    static final int MAX_REMEMBERED_NAMES = 1000;

    private final ExitCallIdentifier exitCallIdentifier;
    private final IConfigurationChannel configChannel;
    /**
     * Access order (true) means every get moves a name to the end, so eviction drops the name
     * longest unused, not the oldest issued. Because reads reorder the map, lookups also need the
     * lock.
     */
    private final Map<String, TransactionContext2> issued = new LinkedHashMap<String, TransactionContext2>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, TransactionContext2> eldest) {
            return size() > MAX_REMEMBERED_NAMES;
        }
    };

    public ExitCallNamer() {
        this(null, null);
    }

    public ExitCallNamer(ExitCallIdentifier exitCallIdentifier, IConfigurationChannel configChannel) {
        this.exitCallIdentifier = exitCallIdentifier;
        this.configChannel = configChannel;
    }

    /** The transaction that made the exit call of the given name, if the name is still remembered. */
    public TransactionContext2 createTransaction(String exitCallName) {
        // Only a lookup: nothing is created, and a name never issued or already evicted gives
        // null.
        return resolveExitCall(exitCallName);
    }

    @Override
    public String getExitCallName(TransactionContext2 txContext) {
        // With no transaction the correlator gets a null call node, and the header is returned
        // without being remembered.
        return remember(txContext, ExitCallCorrelator.getCorrelationHeader(txContext, txContext == null ? null : txContext.getCallNode()));
    }

    @Override
    public String getLegacyExitCallName(TransactionContext2 txContext, TransactionExitPointType type, String exitCall,
                                        boolean allowModification) {
        return remember(txContext, ExitCallCorrelator.getCorrelationHeader(txContext, type, exitCall, allowModification));
    }

    @Override
    public String getExitCallNameWithIndex(TransactionContext2 txContext, TransactionExitPointType type, String exitCall,
                                           int costSharePercentage, boolean beGeneric) {
        // Each overload forwards its arguments to the matching correlator overload unchanged; only
        // the header it returns is kept.
        return remember(txContext, ExitCallCorrelator.getCorrelationHeader(txContext, type, exitCall, costSharePercentage, beGeneric));
    }

    @Override
    public String getExitCallNameWithOneFlag(TransactionContext2 txContext, TransactionExitPointType type, String exitCall,
                                             int costSharePercentage, boolean beGeneric, boolean oneFlag) {
        return remember(txContext, ExitCallCorrelator.getCorrelationHeader(txContext, type, exitCall, costSharePercentage,
                beGeneric, oneFlag));
    }

    @Override
    public String getExitCallNameWithTwoFlags(TransactionContext2 txContext, TransactionExitPointType type, String exitCall,
                                              int costSharePercentage, boolean beGeneric, boolean oneFlag,
                                              boolean anotherFlag) {
        return remember(txContext, ExitCallCorrelator.getCorrelationHeader(txContext, type, exitCall, costSharePercentage,
                beGeneric, oneFlag, anotherFlag));
    }

    @Override
    public String getExitCallNameWithCaller(TransactionContext2 txContext, TransactionExitPointType type, String exitCall,
                                            String caller, int costSharePercentage, boolean beGeneric, boolean oneFlag) {
        return remember(txContext, ExitCallCorrelator.getCorrelationHeader(txContext, type, exitCall, caller,
                costSharePercentage, beGeneric, oneFlag));
    }

    @Override
    public String getExitCallNameWithCallerFlag(TransactionContext2 txContext, TransactionExitPointType type, String exitCall,
                                                String caller, int costSharePercentage, boolean beGeneric,
                                                boolean oneFlag, boolean anotherFlag) {
        return remember(txContext, ExitCallCorrelator.getCorrelationHeader(txContext, type, exitCall, caller,
                costSharePercentage, beGeneric, oneFlag, anotherFlag));
    }

    /** The name of an exit call made outside any transaction: the empty correlation header. */
    @Override
    public String getDefaultExitCallName() {
        // Returned directly rather than remembered, so resolveExitCall never maps this name to a
        // transaction.
        return ExitCallCorrelator.getEmptyCorrelationHeader();
    }

    /** An exit call is named for the chain of its callers only when there is a caller. */
    @Override
    public boolean matchesCallerChain(List<CallerChainEntry> callerChain) {
        // Null and empty chains both count as no caller.
        return callerChain != null && !callerChain.isEmpty();
    }

    @Override
    public TransactionContext2 resolveExitCall(String exitCallName) {
        // A null name is answered without taking the lock.
        if (exitCallName == null) {
            return null;
        }
        synchronized (issued) {
            // Even this get counts as an access and moves the name to the newest end, which keeps
            // names that go on being resolved safe from eviction.
            return issued.get(exitCallName);
        }
    }

    @Override
    public boolean isKnownExitCall(String exitCallName) {
        if (exitCallName == null) {
            return false;
        }
        synchronized (issued) {
            // containsKey does not change access order, so checking a name does not extend its
            // life.
            return issued.containsKey(exitCallName);
        }
    }

    private String remember(TransactionContext2 txContext, String name) {
        // Null headers and headers made outside a transaction are passed back but not stored, so
        // the map never holds nulls.
        if (name != null && txContext != null) {
            synchronized (issued) {
                // Re-issuing a name replaces its transaction with the newer one and moves the name
                // to the newest end.
                issued.put(name, txContext);
            }
        }
        return name;
    }
}
