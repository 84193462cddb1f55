/*
 * Offers a create method taking a rule config; it returns null for any config.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

public class InterceptorExtension {
    public Object create(InterceptorRuleConfig arg0) {
        return null;
    }
}
