/*
 * Applies remoting exit-point rules. On each configure call it resolves the identities of every
 * rule in the given configuration against the controller defaults and the shared exit-call
 * attributes, then passes the whole list to the RemotingRuleRegistry singleton. Enabled state, the
 * no-op lifecycle methods and logging come from the base class.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.binary.remoting.RemotingRuleRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.ExitPointConfig;
import com.fenvetra.ee.controller.ControllerDefaults;

import java.util.ArrayList;
import java.util.List;

public class RemotingRuleConfigurer extends BaseTransactionService {

    /**
     * Returned by getName for the base class's enabled-state log line.
     */
    private static final String NAME = decode("");

    @Override
    public void configure(ExitPointConfig exitPointConfig, boolean isInitialConfiguration) {
        // Sized from the rule count; rules are resolved in place and added in their original
        // order, so the registry receives the same rule objects, not copies.
        List<BackendDiscoveryRule> rules = new ArrayList<BackendDiscoveryRule>(exitPointConfig.getRules().size());
        for (BackendDiscoveryRule rule : exitPointConfig.getRules()) {
            rule.resolveIdentities(ControllerDefaults.DEFAULT_IDENTITY_OPTIONS, ExitCallRegistry.sharedAttributes);
            rules.add(rule);
        }

        // Registration happens once, after every rule is resolved, so an exception during
        // resolution skips registration entirely and the registry never gets a partly resolved
        // list.
        RemotingRuleRegistry.getInstance().registerRules(rules, isInitialConfiguration);
    }

    @Override
    protected String getName() {
        return NAME;
    }

    // strings are kept XOR-encoded with a five-character key
    private static String decode(String encoded) {
        // Works on the fresh copy from toCharArray and interns the result.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 115;
                    break;
                case 1:
                    key = 112;
                    break;
                case 2:
                    key = 26;
                    break;
                case 3:
                    key = 93;
                    break;
                default:
                    key = 100;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
