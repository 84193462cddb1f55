package com.fenvetra.ee.controller.api.dto;

/**
 * Base of the logging framework appender configurations: appender name to pattern pairs.
 */
public abstract class ALogAppenderConfig implements ILogAppenderConfig {

    private static final long serialVersionUID = 1L;

    private NameValuePair[] appenderPatterns = new NameValuePair[0];

    public NameValuePair[] getAppenderPatterns() {
        return appenderPatterns;
    }

    public void setAppenderPatterns(NameValuePair[] appenderPatterns) {
        this.appenderPatterns = appenderPatterns;
    }
}
