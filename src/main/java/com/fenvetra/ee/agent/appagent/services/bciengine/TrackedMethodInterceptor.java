/*
 * Exposes a name getter that always returns null.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

public class TrackedMethodInterceptor {
    public String getName() {
        return null;
    }
}
