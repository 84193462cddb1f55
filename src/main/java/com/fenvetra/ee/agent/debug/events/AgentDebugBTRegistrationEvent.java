/*
 * A business-transaction registration debug event whose payload is read as a string-keyed map,
 * with typed getters that pull transaction collections out of that map. A separate request payload
 * and a list of diagnostic data can be attached after construction through setters.
 */
package com.fenvetra.ee.agent.debug.events;

import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class AgentDebugBTRegistrationEvent extends AgentDebugEventBase {
    private static final long serialVersionUID = 7802299396243615864L;
    public static final String REQUEST = "".intern();
    public static final String RESPONSE = "".intern();

    public AgentDebugBTRegistrationEvent(String debugEventType, Object eventObject) {
        super(debugEventType, eventObject);
    }

    /**
     * This is an unchecked cast. A payload that is not a Map fails with ClassCastException only
     * when a caller uses the result, and a null payload makes the collection getters below throw
     * NullPointerException.
     */
    public Map<String, Object> getPayload() {
        return (Map<String, Object>) getEventObject();
    }

    public Collection<BusinessTransaction> getBusinessTransactions() {
        // A key missing from the payload gives null rather than an empty collection, and a value
        // of another type fails only when the caller iterates it.
        return (Collection<BusinessTransaction>) getPayload().get("".intern());
    }

    public Collection<BusinessTransaction> getUnregisteredBusinessTransactions() {
        return (Collection<BusinessTransaction>) getPayload().get("".intern());
    }

    public Collection<BusinessTransaction> getInvalidBusinessTransactions() {
        return (Collection<BusinessTransaction>) getPayload().get("".intern());
    }

    /**
     * This is kept apart from the event object: the constructor does not set it, so it stays null
     * until setRequestPayload is called.
     */
    private Map<String, Object> requestPayload;
    public void setRequestPayload(Map<String, Object> requestPayload) {
        this.requestPayload = requestPayload;
    }

    public Map<String, Object> getRequestPayload() {
        return requestPayload;
    }

    public void setApplicationDiagnosticDatas(List<ApplicationDiagnosticData> applicationDiagnosticDatas) {
        this.applicationDiagnosticDatas = applicationDiagnosticDatas;
    }

    public List<ApplicationDiagnosticData> getApplicationDiagnosticDatas() {
        return applicationDiagnosticDatas;
    }

    /**
     * This is declared after its accessors but behaves like any other field; it is null until the
     * setter is called.
     */
    private List<ApplicationDiagnosticData> applicationDiagnosticDatas;
}
