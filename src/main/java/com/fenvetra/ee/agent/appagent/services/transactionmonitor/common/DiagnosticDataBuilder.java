package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.controller.api.dto.NameValuePair;

import java.util.Date;
import java.util.Map;

/**
 * Builds the diagnostic data the agent registers with the controller: its key (the identity the
 * controller hands an id back for, cut to the longest key the controller keeps), its name, its summary, its
 * type and, when given, its descriptive properties as meta info.
 */
public class DiagnosticDataBuilder {
    public static ApplicationDiagnosticData build(String key, String name, String summary,
            ApplicationDiagnosticDataType type, Map<String, String> properties) {
        ApplicationDiagnosticData data = build(key, name, summary, type);
        if (properties != null && !properties.isEmpty()) {
            NameValuePair[] metaInfo = new NameValuePair[properties.size()];
            int i = 0;
            for (Map.Entry<String, String> entry : properties.entrySet()) {
                metaInfo[i++] = new NameValuePair(entry.getKey(), entry.getValue());
            }
            data.setMetaInfo(metaInfo);
        }
        return data;
    }

    public static ApplicationDiagnosticData build(String key, String name, String summary,
            ApplicationDiagnosticDataType type) {
        ApplicationDiagnosticData data = new ApplicationDiagnosticData();
        data.setKey(key != null && key.length() > ApplicationDiagnosticData.MAX_KEY_LENGTH
                ? key.substring(0, ApplicationDiagnosticData.MAX_KEY_LENGTH) : key);
        data.setName(name);
        data.setSummary(summary);
        data.setDiagnosticType(type);
        data.setCreatedOn(new Date());
        return data;
    }
}
