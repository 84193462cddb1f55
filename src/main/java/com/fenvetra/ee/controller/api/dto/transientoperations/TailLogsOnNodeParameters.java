/*
 * Lists the log files to tail, each paired with a line-filtering regex.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

/**
 * The log files to tail on a node.
 */
public class TailLogsOnNodeParameters implements ITransientOperationParameters {

    private static final long serialVersionUID = 1L;

    /**
     * Held by reference; each element names one file path and one regex.
     */
    private TailLogsOnNodeParametersFileNameAndRegex[] logFilesToTail;

    public TailLogsOnNodeParametersFileNameAndRegex[] getLogFilesToTail() {
        return logFilesToTail;
    }

    public void setLogFilesToTail(TailLogsOnNodeParametersFileNameAndRegex[] logFilesToTail) {
        this.logFilesToTail = logFilesToTail;
    }
}
