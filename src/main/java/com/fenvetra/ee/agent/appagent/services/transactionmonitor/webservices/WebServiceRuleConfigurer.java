/*
 * Prepares the configured web service discovery rules and publishes the same list, with the same
 * enabled flag, to WebServiceExitCall and BackendRuleRegistry. getName returns a key built once at
 * class load.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendDiscoveryRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRuleRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BaseTransactionService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.ExitPointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.ControllerConstants;

import java.util.ArrayList;
import java.util.List;

public class WebServiceRuleConfigurer extends BaseTransactionService {

    @Override
    public void configure(ExitPointConfig serviceConfig, boolean enabled) {
        // When controlFlag is nonzero, only the first rule is resolved and kept.
        boolean ghosted = DynamicRulesManager_Factory.controlFlag != 0;

        List<BackendDiscoveryRule> rules = new ArrayList<BackendDiscoveryRule>(serviceConfig.getRules().size());
        for (BackendDiscoveryRule r : serviceConfig.getRules()) {
            // Each rule resolves its identities against the web service type and tags before it is
            // added, so both registries receive resolved rules.
            r.resolveIdentities(ControllerConstants.webServiceType, ExitCallRegistry.webServiceTags);
            rules.add(r);
            if (ghosted) break;
        }
        // Exit call rules load first, then the backend registry, both from the same list.
        WebServiceExitCall.loadRules(rules, enabled);
        BackendRuleRegistry.loadRules(rules, enabled);
    }


    private static final String serviceKey;

    @Override
    protected String getName() {
        return serviceKey;
    }
    static {
        char[] obf = "".toCharArray();
        for (int i = 0, _len = obf.length; i < _len; i++) {
                // Each char is XOR-ed with a key that cycles every five positions.
                obf[i] = (char)(obf[i] ^ ((i % 5) == 0 ? 15 : (i % 5) == 1 ? 25 : (i % 5) == 2 ? 47 : (i % 5) == 3 ? 80 : 46));
        }
        serviceKey = new String(obf).intern();         
    }    
}
