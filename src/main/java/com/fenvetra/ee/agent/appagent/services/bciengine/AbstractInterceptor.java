package com.fenvetra.ee.agent.appagent.services.bciengine;

public class AbstractInterceptor {
    public String getDescription() {
        return null;
    }

    public int getInterceptorId() {
        return 0;
    }

    public String getName() {
        return null;
    }

    public int getPriority() {
        return 0;
    }

    public boolean shouldCallOnMethodEnd() {
        return false;
    }

    public boolean shouldPassParamsToOnMethodBegin() {
        return false;
    }

    public boolean shouldPassReturnValueToOnMethodEnd() {
        return false;
    }

    public Object getEntryPointType() {
        return null;
    }

    public Object onMethodBeginTracked(Object arg0, String arg1, String arg2, Object arg3, int arg4) {
        return null;
    }

    public Object onMethodBeginTracked(Object arg0, String arg1, String arg2, Object[] arg3, int arg4) {
        return null;
    }

    public void onMethodEndTracked(Object arg0, Object arg1, String arg2, String arg3, Object[] arg4, Throwable arg5, Object arg6, int arg7) {
    }

    public Object passThrough(Object arg0, Object[] arg1) {
        return null;
    }
}
