/*
 * Supplies the match point configuration to the detector's detect, match and naming methods.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;

public interface TransactionMatchContext {
    TransactionMatchPointConfig getMatchPointConfig();
}
