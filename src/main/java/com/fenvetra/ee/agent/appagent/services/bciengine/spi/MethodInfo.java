/*
 * getFile and getSignature both return null; the class holds no state.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

public class MethodInfo {
    public Object getFile() {
        return null;
    }

    public Object getSignature() {
        return null;
    }
}
