/*
 * Tests SafetyController's static error record. Reporting an error raises a shared flag and
 * appends the error to a recent-errors list capped at MAX_KEPT_ERRORS. Because this state is
 * static and shared across tests in the JVM, each test clears the flag afterwards, and the first
 * also clears it before reporting.
 */
package com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Test;

public class SafetyControllerTest {

    @After
    public void clearFlag() {
        SafetyController.clearErrorFlag();
    }

    @Test
    public void safetyErrorRaisesTheFlagAndIsKept() {
        SafetyController.clearErrorFlag();
        // The offender is given as a Class object and read back below as its name,
        // java.lang.String.
        SafetyController.reportSafetyError("interceptor failed", "java.lang.IllegalStateException", 2, String.class);

        assertTrue(SafetyController.isErrorFlagRaised());
        List<SafetyController.SafetyError> errors = SafetyController.getRecentErrors();
        // Earlier reports may still be in the list, so only the last entry is checked.
        SafetyController.SafetyError last = errors.get(errors.size() - 1);
        assertEquals("interceptor failed", last.getMessage());
        assertEquals("java.lang.String", last.getOffenderClassName());
    }

    @Test
    public void onlyTheLatestErrorsAreKept() {
        // Reports ten more than the cap: errors 0 to MAX_KEPT_ERRORS + 9 go in, the oldest ten
        // drop out, and the newest is last.
        for (int i = 0; i < SafetyController.MAX_KEPT_ERRORS + 10; i++) {
            SafetyController.reportSafetyError("error " + i, null, 1, null);
        }
        List<SafetyController.SafetyError> errors = SafetyController.getRecentErrors();
        assertEquals(SafetyController.MAX_KEPT_ERRORS, errors.size());
        assertEquals("error " + (SafetyController.MAX_KEPT_ERRORS + 9), errors.get(errors.size() - 1).getMessage());
    }
}
