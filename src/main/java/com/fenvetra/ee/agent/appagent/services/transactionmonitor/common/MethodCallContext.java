package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;

public class MethodCallContext<T> {
    public Switchable create(Object arg0, String arg1, String arg2, Object[] arg3) {
        return null;
    }

    public MethodExecutionEnvironment getExecutionEnvironment() {
        return null;
    }

    public Object createBinding(Object arg0, String arg1, String arg2, Object[] arg3) {
        return null;
    }

    public Object forInvocation(Object arg0, String arg1, String arg2, Object[] arg3) {
        return null;
    }

    public Object getEnvironment() {
        return null;
    }

    public Object getInvocation() {
        return null;
    }
}
