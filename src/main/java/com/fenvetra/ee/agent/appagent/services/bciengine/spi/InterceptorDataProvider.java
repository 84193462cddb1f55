/*
 * Takes two constructor arguments, a config and options, but stores none of them.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

public class InterceptorDataProvider {
    public InterceptorDataProvider() {
    }

    public InterceptorDataProvider(Object arg0, Object arg1) {
    }

    public void setConfig(Object arg0) {
    }

    public void setOptions(Object arg0) {
    }
}
