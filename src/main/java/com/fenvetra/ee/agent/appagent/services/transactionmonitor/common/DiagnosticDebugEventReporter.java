package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.agent.debug.events.AgentDebugEventBase;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.rest.controller.request.DiagnosticDataRequest;

import java.util.List;

/**
 * Tells the debugger's business transaction channel about a diagnostic data exchange with the controller: the data
 * the agent asked about, with the request and the controller's follow-up request as attributes.
 */
final class DiagnosticDebugEventReporter {

    static final String EVENT_TYPE = "diagnosticData";
    static final String ATTRIBUTE_REQUEST = "request";
    static final String ATTRIBUTE_FOLLOW_UP = "followUpRequest";

    private DiagnosticDebugEventReporter() {
    }

    static void report(DiagnosticDataRequest request, DiagnosticDataRequest followUp,
                       List<ApplicationDiagnosticData> diagnosticData) {
        DiagnosticDataEvent event = new DiagnosticDataEvent(diagnosticData);
        event.setAttribute(ATTRIBUTE_REQUEST, request);
        event.setAttribute(ATTRIBUTE_FOLLOW_UP, followUp);
        AgentDebugEventSender.getInstance().onEvent(event);
    }

    /** The debug event of one diagnostic data exchange; its payload is the diagnostic data asked about. */
    static final class DiagnosticDataEvent extends AgentDebugEventBase {
        private static final long serialVersionUID = 1L;

        DiagnosticDataEvent(List<ApplicationDiagnosticData> diagnosticData) {
            super(EVENT_TYPE, diagnosticData);
        }
    }
}
