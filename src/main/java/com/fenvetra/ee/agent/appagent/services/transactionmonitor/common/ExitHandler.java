package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.CorrelationConfiguration;

/**
 * Decides, for a custom activity match, whether the end of the matched method must be tracked: a matched
 * activity whose configuration (or the configuration of the activity it is linked to) ends the segment at a
 * correlation point needs its method end, so that the segment can be closed there, while a transaction runs.
 */
final class ExitHandler {

    private ExitHandler() {
    }

    static boolean shouldTrack(boolean matched, ActivityConfig config, ActivityConfig linkedConfig,
                               TransactionMonitor monitor) {
        if (!matched || config == null) {
            return false;
        }
        CorrelationConfiguration endSegment = config.getEndSegmentCorrelationConfig();
        if (endSegment == null && linkedConfig != null) {
            endSegment = linkedConfig.getEndSegmentCorrelationConfig();
        }
        if (endSegment == null) {
            return false;
        }
        TransactionContext2 transaction = monitor.getCurrentTransaction();
        return transaction != null;
    }
}
