/*
 * Exposes untyped discovery rules and a list of backend discovery rules; both getters return null,
 * so callers must handle null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import java.util.List;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendDiscoveryRule;
public class ExitPointConfig {
    public Object getDiscoveryRules() {
        return null;
    }

    public List<BackendDiscoveryRule> getRules() {
        return null;
    }
}
