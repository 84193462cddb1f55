/*
 * Error diagnostic data is built by create, which sets the name, key, summary, type and a creation
 * time. createWithEntities runs create first and then adds the configuration entities and raw
 * detail bytes, so both paths share one key rule.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorContext;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;

import java.util.Date;

/**
 * Builds the diagnostic data registered with the controller for an error: its display name, its key
 * (the error's identity, cut to the longest key the controller keeps) and its description.
 */
public class DiagnosticDataFactory {

    public static ApplicationDiagnosticData createWithEntities(String name, ErrorContext errorKey, String summary,
            ApplicationDiagnosticDataType type, EntityDefinition[] entities, byte[] details) {
        ApplicationDiagnosticData data = create(name, errorKey, summary, type);
        data.setConfigEntities(entities);
        data.setDetails(details);
        return data;
    }

    public static ApplicationDiagnosticData create(String name, ErrorContext errorKey, String summary,
            ApplicationDiagnosticDataType type) {
        ApplicationDiagnosticData data = new ApplicationDiagnosticData();
        data.setName(name);
        data.setKey(toKey(errorKey));
        data.setSummary(summary);
        data.setDiagnosticType(type);
        // Stamped with the moment of the call, so two builds for the same error differ in creation
        // time.
        data.setCreatedOn(new Date());
        return data;
    }

    private static String toKey(ErrorContext errorKey) {
        // A missing error context yields a null key rather than a failure.
        if (errorKey == null) {
            return null;
        }
        String key = errorKey.toString();
        // A key longer than MAX_KEY_LENGTH keeps only its first MAX_KEY_LENGTH characters; one of
        // exactly that length is kept whole.
        return key.length() > ApplicationDiagnosticData.MAX_KEY_LENGTH
                ? key.substring(0, ApplicationDiagnosticData.MAX_KEY_LENGTH) : key;
    }
}
