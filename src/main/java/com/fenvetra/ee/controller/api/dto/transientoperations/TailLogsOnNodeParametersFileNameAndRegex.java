package com.fenvetra.ee.controller.api.dto.transientoperations;

/**
 * A log file to tail and the regular expression its lines must match.
 */
public class TailLogsOnNodeParametersFileNameAndRegex implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String fullFileNameWithPath;
    private String regex;

    public String getFullFileNameWithPath() {
        return fullFileNameWithPath;
    }

    public void setFullFileNameWithPath(String fullFileNameWithPath) {
        this.fullFileNameWithPath = fullFileNameWithPath;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }
}
