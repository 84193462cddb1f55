package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import java.util.Map;

public class DiagnosticDataRegistration {
    public static void create(String arg0, String arg1, String arg2, ApplicationDiagnosticDataType arg3, Map arg4) {
    }
}
