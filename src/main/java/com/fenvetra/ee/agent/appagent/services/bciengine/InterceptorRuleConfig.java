/*
 * Exposes a settings getter that always returns null.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

public class InterceptorRuleConfig {
    public Object getSettings() {
        return null;
    }
}
