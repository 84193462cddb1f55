package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.util.spi.ServiceResult;

import java.util.List;
import java.util.Map;

/**
 * Asks the controller for the values of the diagnostic data of a node; the answer gives them by
 * category, then by key.
 */
public interface DiagnosticDataRequest extends RequestContext {
    void setNodeId(String nodeId);

    void setDiagnosticData(List<ApplicationDiagnosticData> diagnosticData);

    ServiceResult execute();

    /** The answer asks for the exchange to be dumped. */
    boolean isDumpRequested();

    boolean isSuccessful();

    String getErrorMessage();

    String getStatusMessage();

    Map<ApplicationDiagnosticDataType, Map<String, Long>> getDiagnosticValues();
}
