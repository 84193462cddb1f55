package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.util.collections.CollectionUtils;

/**
 * This class represents the full data model of Error Definition, which defines the rules to match Exceptions, Log messages as errors.
 */
@ProtoFile(fileName = "ErrorMonitor.proto")
public class ErrorConfiguration extends APersistentObject {

    @ProtoIgnore
    private static final long serialVersionUID = 1L;

    /**
     * List of exceptions that must be ignored as errors
     */
    @ProtoField(2)
    private String[] ignoreExceptions;

    /**
     * List of loggers that have to be ignored in detecting the errors
     */
    @ProtoField(3)
    private String[] ignoreLoggerNames;

    /**
     * List of custom logger definitions
     */
    @ProtoField(4)
    private CustomLoggerDefinition[] customerLoggerDefinitions;

    /**
     * List of error rules declared to mark http transactions as errors based on the http return code
     */
    @ProtoField(5)
    private HttpErrorReturnCode[] httpErrorReturnCodes;

    /**
     * List of error redirect page rules.
     */
    @ProtoField(6)
    private ErrorRedirectPage[] errorRedirectPages;

    /**
     * Disable detection of error from logs recorded via java logging
     */
    @ProtoField(7)
    private boolean disableJavaLogging;

    @ProtoField(8)
    /**
     * Disable detection of error from logs recorded via Log4j
     */
    private boolean disableLog4JLogging;

    /**
     * Disable marking transactions as errors based on the default HTTP error codes
     */
    @ProtoField(9)
    private boolean disableDefaultHTTPErrorCode;

    /**
     * List of Exception message patterns that need to be ignored as errors.
     */
    @ProtoField(10)
    private StringMatch[] ignoreExceptionMsgPatterns;

    /**
     * Flag to enable capturing all logs recorded at the Log Level ERROR and FATAL as error events.
     */
    @ProtoField(11)
    private boolean captureLoggerErrorAndFatalMessages;

    /**
     * List of Logger message patterns that need to be ignored as errors.
     */
    @ProtoField(12)
    private StringMatch[] ignoreLoggerMsgPatterns;

    /**
     * Maximum # of frames of Stack Trace at the root cause for an exception.
     */
    @ProtoField(13)
    private int maxFramesInRootCause;

    /**
     * Maximum # of Lines of Stack Trace that are captured as a part of an error event.
     */
    @ProtoField(14)
    private int stackTraceLineLimit;

    /**
     * Flag to indicate whether transaction should be marked as error whenever an error message is found in the logs.
     */
    @ProtoField(15)
    private boolean markTransactionAsErrorOnErrorMessageLog;

    /**
     * Disable detection of error from logs recorded via SLF4J
     */
    @ProtoField(16)
    private boolean disableSLF4JLogging;

    public String[] getIgnoreExceptions() {
        return ignoreExceptions;
    }

    public void setIgnoreExceptions(String... ignoreExceptions) {
        this.ignoreExceptions = ignoreExceptions;
    }

    public CustomLoggerDefinition[] getCustomerLoggerDefinitions() {
        return customerLoggerDefinitions;
    }

    public void setCustomerLoggerDefinitions(CustomLoggerDefinition... customerLoggerDefinitions) {
        this.customerLoggerDefinitions = customerLoggerDefinitions;
    }

    public HttpErrorReturnCode[] getHttpErrorReturnCodes() {
        return httpErrorReturnCodes;
    }

    public void setHttpErrorReturnCodes(HttpErrorReturnCode... httpErrorReturnCodes) {
        this.httpErrorReturnCodes = httpErrorReturnCodes;
    }

    public ErrorRedirectPage[] getErrorRedirectPages() {
        return errorRedirectPages;
    }

    public void setErrorRedirectPages(ErrorRedirectPage... errorRedirectPages) {
        this.errorRedirectPages = errorRedirectPages;
    }

    public String[] getIgnoreLoggerNames() {
        return ignoreLoggerNames;
    }

    public void setIgnoreLoggerNames(String... ignoreLoggerNames) {
        this.ignoreLoggerNames = ignoreLoggerNames;
    }

    public boolean isDisableJavaLogging() {
        return disableJavaLogging;
    }

    public void setDisableJavaLogging(boolean disableJavaLogging) {
        this.disableJavaLogging = disableJavaLogging;
    }

    public boolean isDisableLog4JLogging() {
        return disableLog4JLogging;
    }

    public void setDisableLog4JLogging(boolean disableLog4JLogging) {
        this.disableLog4JLogging = disableLog4JLogging;
    }
    
    public boolean isDisableSLF4JLogging()
    {
        return disableSLF4JLogging;
    }

    public void setDisableSLF4JLogging(boolean disableSLF4JLogging)
    {
        this.disableSLF4JLogging = disableSLF4JLogging;
    }

    public boolean isDisableDefaultHTTPErrorCode() {
        return disableDefaultHTTPErrorCode;
    }

    public void setDisableDefaultHTTPErrorCode(boolean disableDefaultHTTPErrorCode) {
        this.disableDefaultHTTPErrorCode = disableDefaultHTTPErrorCode;
    }

    public StringMatch[] getIgnoreExceptionMsgPatterns() {
        return ignoreExceptionMsgPatterns;
    }

    public void setIgnoreExceptionMsgPatterns(StringMatch... ignoreExceptionMsgPatterns) {
        this.ignoreExceptionMsgPatterns = ignoreExceptionMsgPatterns;
    }

    public boolean isCaptureLoggerErrorAndFatalMessages() {
        return captureLoggerErrorAndFatalMessages;
    }

    public void setCaptureLoggerErrorAndFatalMessages(boolean captureLoggerErrorAndFatalMessages) {
        this.captureLoggerErrorAndFatalMessages = captureLoggerErrorAndFatalMessages;
    }

    public StringMatch[] getIgnoreLoggerMsgPatterns() {
        return ignoreLoggerMsgPatterns;
    }

    public void setIgnoreLoggerMsgPatterns(StringMatch[] ignoreLoggerMsgPatterns) {
        this.ignoreLoggerMsgPatterns = ignoreLoggerMsgPatterns;
    }

    public int getMaxFramesInRootCause() {
        return maxFramesInRootCause;
    }

    public void setMaxFramesInRootCause(int maxFramesInRootCause) {
        this.maxFramesInRootCause = maxFramesInRootCause;
    }

    public int getStackTraceLineLimit() {
        return stackTraceLineLimit;
    }

    public void setStackTraceLineLimit(int stackTraceLineLimit) {
        this.stackTraceLineLimit = stackTraceLineLimit;
    }

    public static ErrorConfiguration getDefaultValue() {
        ErrorConfiguration errorConfiguration = new ErrorConfiguration();
        errorConfiguration.setCaptureLoggerErrorAndFatalMessages(true);
        errorConfiguration.setMarkTransactionAsErrorOnErrorMessageLog(true);
        errorConfiguration.setMaxFramesInRootCause(5);
        return errorConfiguration;
    }

    public boolean isMarkTransactionAsErrorOnErrorMessageLog() {
        return markTransactionAsErrorOnErrorMessageLog;
    }

    public void setMarkTransactionAsErrorOnErrorMessageLog(boolean markTransactionAsErrorOnErrorMessageLog) {
        this.markTransactionAsErrorOnErrorMessageLog = markTransactionAsErrorOnErrorMessageLog;
    }

    @Override
    public String toString() {
    	boolean traceFlag = DynamicRulesManager_Factory.traceFlag;
        final StringBuilder sb = new StringBuilder();
        sb.append(toStringLabels[1]);
        sb.append(toStringLabels[5]).append(CollectionUtils.arrayToString(ignoreExceptions));
        sb.append(toStringLabels[7]).append(CollectionUtils.arrayToString(ignoreLoggerNames));
        sb.append(toStringLabels[14]).append(CollectionUtils.arrayToString(customerLoggerDefinitions));
        sb.append(toStringLabels[8]).append(CollectionUtils.arrayToString(httpErrorReturnCodes));
        sb.append(toStringLabels[6]).append(CollectionUtils.arrayToString(errorRedirectPages));
        sb.append(toStringLabels[9]).append(disableJavaLogging);
        sb.append(toStringLabels[2]).append(disableLog4JLogging);
        sb.append(toStringLabels[3]).append(disableSLF4JLogging);
        sb.append(toStringLabels[12]).append(disableDefaultHTTPErrorCode);
        sb.append(toStringLabels[11]).append(CollectionUtils.arrayToString(ignoreExceptionMsgPatterns));
        sb.append(toStringLabels[4]).append(captureLoggerErrorAndFatalMessages);
        sb.append(toStringLabels[10]).append(CollectionUtils.arrayToString(ignoreLoggerMsgPatterns));
        sb.append(toStringLabels[13]).append(maxFramesInRootCause);
        sb.append(toStringLabels[15]).append(stackTraceLineLimit);
        sb.append(toStringLabels[0]).append(markTransactionAsErrorOnErrorMessageLog);
        sb.append(']');
        String str_r = sb.toString();
        if (DynamicRulesManager_Factory.toggleTraceFlag) DynamicRulesManager_Factory.traceFlag = !traceFlag;
        return str_r;
    }

    private static final String[] toStringLabels;

    // Labels are kept XOR-encoded and decoded once when the class is loaded.
    static {
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        String[] labels = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            char[] chars = encoded[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 5) {
                    case 0:
                        mask = 9;
                        break;
                    case 1:
                        mask = 127;
                        break;
                    case 2:
                        mask = 125;
                        break;
                    case 3:
                        mask = 22;
                        break;
                    default:
                        mask = 56;
                        break;
                }
                chars[j] = (char) (chars[j] ^ mask);
            }
            labels[i] = new String(chars).intern();
        }
        toStringLabels = labels;
    }
}
