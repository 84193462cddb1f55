package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;

import java.util.List;

public interface ExitCallNamer {

    /**
     * Compute the exit call name for this invocation.
     *
     * @param txContext
     *            for transaction information.
     * @return An exit call name.
     */
    public abstract String getExitCallName(TransactionContext2 txContext);

    /**
     * Compute an exit call name for this invocation.
     *
     * @param txContext
     *            for transaction information.
     * @return An exit call name.
     */
    @Deprecated
    public abstract String getLegacyExitCallName(TransactionContext2 txContext, TransactionExitPointType type,
            String exitCall, boolean allowModification);

    /**
     * @return exit call name
     */
    public abstract String getExitCallNameWithIndex(TransactionContext2 txContext,
                                                    TransactionExitPointType type,
                                                    String exitCall,
                                                    int costSharePercentage,
                                                    boolean beGeneric);

    /**
     * @return exit call name
     */
    public abstract String getExitCallNameWithOneFlag(TransactionContext2 txContext,
                                                      TransactionExitPointType type,
                                                      String exitCall,
                                                      int costSharePercentage,
                                                      boolean beGeneric,
                                                      boolean oneFlag);

    /**
     * @return exit call name
     */
    public abstract String getExitCallNameWithTwoFlags(TransactionContext2 txContext,
                                                       TransactionExitPointType type,
                                                       String exitCall,
                                                       int costSharePercentage,
                                                       boolean beGeneric,
                                                       boolean oneFlag,
                                                       boolean anotherFlag);

    /**
     * @return exit call name
     */
    public abstract String getExitCallNameWithCaller(TransactionContext2 txContext,
                                                     TransactionExitPointType type,
                                                     String exitCall,
                                                     String caller,
                                                     int costSharePercentage,
                                                     boolean beGeneric,
                                                     boolean oneFlag);

    /**
     * @return exit call name
     */
    public abstract String getExitCallNameWithCallerFlag(TransactionContext2 txContext,
                                                         TransactionExitPointType type,
                                                         String exitCall,
                                                         String caller,
                                                         int costSharePercentage,
                                                         boolean beGeneric,
                                                         boolean oneFlag,
                                                         boolean anotherFlag);

    /**
     * Returns the default exit call name.
     */
    public String getDefaultExitCallName();

    /**
     * Checks the given caller chain against this namer.
     * 
     * @param callerChain
     *            The call stack up to the point of making this exit call.
     */
	public abstract boolean matchesCallerChain(List<CallerChainEntry> callerChain);

    /**
     * Resolves the transaction context for the given exit call.
     */
    public TransactionContext2 resolveExitCall(String string);

    /**
     * Returns true if the given exit call is known.
     * 
     * @param exitCallName
     */
    public boolean isKnownExitCall(String exitCallName);

    /**
     * A transaction whose caller chain this namer does not match is not continued here.
     *
     * @param callerChain the caller chain of the transaction to continue
     */
    default boolean shouldIgnore(List<CallerChainEntry> callerChain) {
        return !matchesCallerChain(callerChain);
    }

    /** The transaction that made the exit call of the given name: the one the called side continues. */
    default TransactionContext2 createTransaction(String exitCallName) {
        return resolveExitCall(exitCallName);
    }
}
