package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;

import java.util.Map;

/**
 * The registration of a watched object with the controller: the diagnostic data whose key is the name the
 * object is tracked under, so that the id the controller hands back can be matched to it.
 */
public class DiagnosticDataRegistration {
    public static ApplicationDiagnosticData create(String key, String name, String summary,
            ApplicationDiagnosticDataType type, Map<String, String> descriptor) {
        return DiagnosticDataBuilder.build(key, name, summary, type, descriptor);
    }
}
