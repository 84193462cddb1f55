package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorContext;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DiagnosticDataFactoryTest {

    private static ErrorContext key(final String text) {
        return new ErrorContext() {
            @Override
            public String toString() {
                return text;
            }
        };
    }

    @Test
    public void errorKeyLongerThanTheControllerKeepsIsCut() {
        StringBuilder text = new StringBuilder();
        while (text.length() < ApplicationDiagnosticData.MAX_KEY_LENGTH + 40) {
            text.append("k");
        }
        ApplicationDiagnosticData data = DiagnosticDataFactory.create("name", key(text.toString()), "summary",
                ApplicationDiagnosticDataType.ERROR);
        assertEquals(ApplicationDiagnosticData.MAX_KEY_LENGTH, data.getKey().length());
    }
}
