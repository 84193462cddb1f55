package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendDiscoveryRule;
import java.util.List;

public class ExitCallConfig {
    public ExitCallConfig() {
    }

    public ExitCallConfig(boolean arg0, List arg1, boolean arg2) {
    }

    public List<BackendDiscoveryRule> getRules() {
        return null;
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isLegacyMode() {
        return false;
    }

    public boolean isMatchingDisabled() {
        return false;
    }
}
