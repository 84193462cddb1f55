package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class UrlAliasResolver {
    public static Object lookup(String arg0) {
        return null;
    }
}
