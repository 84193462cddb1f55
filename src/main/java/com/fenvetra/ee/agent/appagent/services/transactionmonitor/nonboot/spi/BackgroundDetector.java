package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;

/**
 * Tells whether a business transaction runs in the background: so it does when the match point that defines it says so.
 */
final class BackgroundDetector {
    private BackgroundDetector() {
    }

    @SuppressWarnings("deprecation")
    static boolean isBackground(BusinessTransaction2 transaction) {
        CustomMatchPointDefinition definition = transaction.getMatchPointDefinition();
        return definition != null && definition.isBackground();
    }
}
