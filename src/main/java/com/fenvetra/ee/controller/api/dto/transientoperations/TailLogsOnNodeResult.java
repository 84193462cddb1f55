/*
 * Carries the result of tailing a log on a node: the log file name, the log lines as an array, and
 * an error message. All three are set through setters and stored as given. toString prints a fixed
 * label, the file name and the lines. The label is set once in the static initializer.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

import com.appdynamics.ApiDto;
import com.fenvetra.ee.util.collections.CollectionUtils;

@ApiDto(enabled = true)
public class TailLogsOnNodeResult implements ITransientOperationResult {

    private static final long serialVersionUID = 1L;

    private String logFileName;
    /**
     * Stored and returned by reference, not copied. A null array is passed as is to
     * CollectionUtils.arrayToString in toString.
     */
    private String[] logData;
    /**
     * Only stored. toString does not print it, so an error result's text shows just the file name
     * and lines.
     */
    private String errorMessage;

    public TailLogsOnNodeResult() {
    }

    public String getLogFileName() {
        return logFileName;
    }

    public void setLogFileName(String logFileName) {
        this.logFileName = logFileName;
    }

    public String[] getLogData() {
        return logData;
    }

    public void setLogData(String[] logData) {
        this.logData = logData;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        // The file name is followed directly by the array text, with no separator between them.
        return label +
                logFileName +
                CollectionUtils.arrayToString(getLogData()) +
                "";
    }

    private static final String label;

    static {
        // Runs once, at class initialization, before any toString call can read label.
        label = decode("");
    }

    // XOR-decodes an obfuscated string literal
    static String decode(String s) {
        char a[] = s.toCharArray();
        for (int i = 0; i < a.length; i++) {
            // Each character is XORed with one of five constants, chosen by its index modulo 5.
            a[i] ^= i % 5 == 3 ? 100 : i % 5 == 1 ? 98 : i % 5 == 2 ? 7 : i % 5 == 4 ? 90 : i % 5 == 0 ? 42 : 98;
        }
        return new String(a).intern();
    }
}
