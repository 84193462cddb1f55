package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorContext;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;

public class DiagnosticDataFactory {
    public static ApplicationDiagnosticData createWithEntities(String arg0, ErrorContext arg1, String arg2, ApplicationDiagnosticDataType arg3, EntityDefinition[] arg4, byte[] arg5) {
        return null;
    }

    public static Object create(String arg0, ErrorContext arg1, String arg2, ApplicationDiagnosticDataType arg3) {
        return null;
    }
}
