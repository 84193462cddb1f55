package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.RequestParameters;

import java.lang.reflect.Method;

/**
 * Reads and writes a servlet response of the host application through reflection, as its
 * classes are not visible to the agent.
 */
public final class ServletResponseHelper {

    private ServletResponseHelper() {
    }

    public static boolean isCommitted(Object response) throws Exception {
        Method method = response.getClass().getMethod("isCommitted");
        return ((Boolean) method.invoke(response)).booleanValue();
    }

    public static void setHeader(String name, Object response, RequestParameters parameters) throws Exception {
        Method method = response.getClass().getMethod("setHeader", String.class, String.class);
        method.invoke(response, name, parameters.encode());
    }
}
