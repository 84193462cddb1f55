package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

import java.util.List;

/**
 * Builds the correlation header that an exit call passes on, through {@link ExitCallCorrelator}: the call is named
 * by its exit point name and, in the caller chain, by the business transaction's name; the transaction's id and
 * request guid are in the context already.
 */
public class ExitCallBuilder {

    public String build(TransactionContext2 context, TransactionExitPointType exitType, String exitPointName,
                        long transactionId, String requestGuid, boolean diagnostic, boolean needsCorrelation,
                        String transactionName, IConfigurationChannel configChannel, String componentIDString,
                        boolean isBTMarker, List<CallerChainEntry> callerChain) throws CorrelationException {
        return ExitCallCorrelator.getCorrelationHeader(context, exitType, exitPointName, transactionName,
                context.getTimeout(), diagnostic, needsCorrelation, false, configChannel, componentIDString,
                isBTMarker, callerChain);
    }

    /** The header of a call that doesn't continue a transaction. */
    public String buildDefault() {
        return ExitCallCorrelator.getEmptyCorrelationHeader();
    }
}
