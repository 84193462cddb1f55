package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import java.util.Map;

public class DiagnosticDataBuilder {
    public static ApplicationDiagnosticData build(String arg0, String arg1, String arg2, ApplicationDiagnosticDataType arg3, Map arg4) {
        return null;
    }

    public static Object build(String arg0, String arg1, String arg2, ApplicationDiagnosticDataType arg3) {
        return null;
    }
}
