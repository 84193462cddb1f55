package com.fenvetra.ee.controller.api.dto;

/**
 * Appender patterns of one logging framework.
 */
public interface ILogAppenderConfig extends SingularitySerializable {

    String getFrameworkName();

    NameValuePair[] getAppenderPatterns();
}
