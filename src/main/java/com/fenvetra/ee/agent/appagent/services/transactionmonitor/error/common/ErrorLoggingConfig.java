/*
 * Turns an ErrorConfiguration into static flags and on/off settings for the Java, Log4j and SLF4J
 * capture classes. Each logger family has plain switches driven only by its own disable setting.
 * Its error-capture hooks are also turned off when capture of logger error and fatal messages is
 * not requested. The four public flags keep the values from the last applyConfiguration call for
 * other code to read, and each decision is written to the error detection logger.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.JavaErrorCapture;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.JavaLoggingSwitch;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.Log4jCaptureSwitch;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.Log4jErrorCapture;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.Log4jLoggingSwitch;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.Slf4jErrorCapture;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.Slf4jErrorCaptureHook;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.Slf4jErrorFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.Slf4jLoggingSwitch;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.ErrorConfiguration;

public class ErrorLoggingConfig {

    /**
     * Set only by applyConfiguration in this class; false, the default for a static boolean, until
     * it first runs.
     */
    public static boolean disableJavaLogging;
    public static boolean disableLog4JLogging;
    /**
     * True when the configuration does not ask for logger error and fatal messages; it is ORed
     * into every error-capture switch below.
     */
    public static boolean suppressLoggerErrors;
    public static boolean disableSLF4JLogging;

    static void applyConfiguration(ErrorConfiguration errorConfig) {
        // Read once at entry, so the toggle at the end depends on the value seen before any switch
        // is changed.
        boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;
        disableJavaLogging = errorConfig.isDisableJavaLogging();
        disableLog4JLogging = errorConfig.isDisableLog4JLogging();
        disableSLF4JLogging = errorConfig.isDisableSLF4JLogging();

        // Check if we are configured to capture logger errors/fatal-errors
        suppressLoggerErrors = !errorConfig.isCaptureLoggerErrorAndFatalMessages();

        // Set enable/disable switches for individual throwable capture hooks
        JavaLoggingSwitch.setDisabled(disableJavaLogging);
        ErrorDetectionService.errorLogger.info(strings[4] + disableJavaLogging);

        // Example: with disableJavaLogging false and logger error capture off,
        // suppressLoggerErrors is true, so this is true; JavaLoggingSwitch stays enabled while
        // JavaErrorCapture is disabled further down.
        boolean disableErrorLogging = disableJavaLogging || suppressLoggerErrors;
        ErrorDetectionService.errorLogger.info(strings[6] + disableErrorLogging);

        Slf4jLoggingSwitch.setDisabled(disableSLF4JLogging);
        // The capture class combines both settings, while Slf4jLoggingSwitch above uses
        // disableSLF4JLogging alone.
        disableErrorLogging = disableSLF4JLogging || suppressLoggerErrors;
        Slf4jErrorCapture.setDisabled(disableErrorLogging);
        ErrorDetectionService.errorLogger.info(strings[7] + disableSLF4JLogging);
        ErrorDetectionService.errorLogger.info(strings[8] + disableErrorLogging);

        // Same value as the one given to Slf4jErrorCapture, now also applied to the hook and the
        // filter.
        disableErrorLogging =  disableSLF4JLogging || suppressLoggerErrors;
        Slf4jErrorCaptureHook.setDisabled(disableErrorLogging);
        Slf4jErrorFilter.setDisabled(disableErrorLogging);
        ErrorDetectionService.errorLogger.info(strings[2] + disableErrorLogging);
        ErrorDetectionService.errorLogger.info(strings[0] + disableErrorLogging);

        // Log4jLoggingSwitch and Log4jCaptureSwitch follow disableLog4JLogging alone; only
        // Log4jErrorCapture also honours suppressLoggerErrors.
        Log4jLoggingSwitch.setDisabled(disableLog4JLogging);
        disableErrorLogging = disableLog4JLogging || suppressLoggerErrors;
        Log4jErrorCapture.setDisabled(disableErrorLogging);
        Log4jCaptureSwitch.setDisabled(disableLog4JLogging);
        // Gets the same combination that was logged for Java error logging above.
        JavaErrorCapture.setDisabled(disableJavaLogging || suppressLoggerErrors);
        ErrorDetectionService.errorLogger.info(strings[5] + disableLog4JLogging);
        ErrorDetectionService.errorLogger.info(strings[1] + disableErrorLogging);

        ErrorDetectionService.errorLogger.info(strings[3] + suppressLoggerErrors);

        // Flips controlToggle once per call, and only when controlFlag was nonzero at entry.
        if (controlFlag) {
            DynamicRulesManager_Factory.controlToggle = !DynamicRulesManager_Factory.controlToggle;
        }
    }

        /**
         * Log message prefixes filled in by the static block; each info call above uses its own
         * index.
         */
        private static final String[] strings;

    static {
        // key moves from -1 through 7, filling slots 0 to 8 in turn, each with the repeating
        // five-value XOR key; case 7 stores the last slot and leaves the loop.
        String[] decoded = new String[9];
        String[] parts = decoded;
        String buffer = "";
        int key = -1;

        decode:
        while (true) {
            char[] chars = buffer.toCharArray();
            for (int i = 0, charsLength = chars.length; charsLength > i; i++) {
                chars[i] = (char) (chars[i] ^
                        ((i % 5) != 0 ? ((i % 5) != 1 ? ((i % 5) != 2 ? ((i % 5) != 3 ? 103 : 107) : 87) : 59) : 46));
            }
            String value = (new String(chars)).intern();

            switch (key) {
                case 0:
                    parts[1] = value;
                    parts = decoded;
                    buffer = "";
                    key = 1;
                    break;
                    case 1:
                    parts[2] = value;
                    parts = decoded;
                    buffer = "";
                    key = 2;
                    break;
                    case 2:
                    parts[3] = value;
                    parts = decoded;
                    buffer = "";
                    key = 3;
                    break;
                    case 3:
                    parts[4] = value;
                    parts = decoded;
                    buffer = "";
                    key = 4;
                    break;
                    case 4:
                    parts[5] = value;
                    parts = decoded;
                    buffer = "";
                    key = 5;
                    break;
                    case 5:
                    parts[6] = value;
                    parts = decoded;
                    buffer = "";
                    key = 6;
                    break;
                case 6:
                    parts[7] = value;
                    parts = decoded;
                    buffer = "";
                    key = 7;
                    break;
                    case 7:
                    parts[8] = value;
                    break decode;
                default:
                    parts[0] = value;
                    parts = decoded;
                    buffer = "";
                    key = 0;
                    break;
            }
        }
        strings = decoded;
    }
}
