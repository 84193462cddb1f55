/*
 * Declares begin and end callbacks around an intercepted call; begin returns null and end does
 * nothing, whatever the arguments.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

public class AFastMethodInterceptor {
    public Object onMethodBegin(Object arg0, String arg1, String arg2, Object[] arg3, int arg4) {
        return null;
    }

    public void onMethodEnd(Object arg0, Object arg1, String arg2, String arg3, Object[] arg4, Throwable arg5, Object arg6, int arg7) {
    }
}
