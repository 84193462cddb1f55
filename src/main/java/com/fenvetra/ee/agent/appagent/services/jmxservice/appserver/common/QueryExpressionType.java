package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

/**
 * How an MBean query expression matches an attribute value.
 */
public enum QueryExpressionType {
    MATCH, ANY_SUBSTRING, INITIAL_SUBSTRING, FINAL_SUBSTRING
}
