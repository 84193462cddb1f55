/*
 * Checks that ErrorLoggingConfig applies the error configuration's logging switches separately to
 * each capture. Java logging capture and log4j capture each end up with their own static disabled
 * flag.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.JavaErrorCapture;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.Log4jErrorCapture;
import com.fenvetra.ee.controller.api.dto.ErrorConfiguration;
import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The error configuration's switches for the errors that loggers report. */
public class ErrorLoggingConfigTest {

    @Test
    public void javaLoggingErrorsFollowTheJavaLoggingSwitch() {
        ErrorConfiguration config = new ErrorConfiguration();
        config.setCaptureLoggerErrorAndFatalMessages(true);
        config.setDisableJavaLogging(true);
        // The two switches are set opposite ways, so the check shows each one reaches only its own
        // capture.
        config.setDisableLog4JLogging(false);

        // The configuration is applied through static state, which stays set after the test ends.
        ErrorLoggingConfig.applyConfiguration(config);

        // Java logging is disabled and log4j is not, matching the two switches above.
        assertTrue(JavaErrorCapture.isDisabled());
        assertFalse(Log4jErrorCapture.isDisabled());
    }
}
