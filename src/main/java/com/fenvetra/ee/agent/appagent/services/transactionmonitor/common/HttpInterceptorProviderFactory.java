package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import javax.inject.Provider;

public class HttpInterceptorProviderFactory {
    public static Object create(Object arg0, Provider arg1, Provider arg2) {
        return null;
    }
}
