package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;

/**
 * An error waiting for the controller to give it an id, with its place in the batch.
 */
class PendingErrorEntry {

    final ApplicationDiagnosticData diagnosticData;
    final int index;

    PendingErrorEntry(ApplicationDiagnosticData diagnosticData, int index) {
        this.diagnosticData = diagnosticData;
        this.index = index;
    }
}
