/*
 * Reads a match-point configuration by handing the element, the rule parser and the naming scheme
 * source to the parent parser, then running its parse step.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.proto.MatchPointRuleParser;

/** Reads a monitor's match-point configuration from its configuration element, through MatchPointConfigParser. */
public class MatchPointConfigReader extends MatchPointConfigParser {
    public MatchPointConfigReader(Element configElement, MatchPointRuleParser ruleFactory, DiscoveryStrategyProvider namingSchemeRegistry) {
        super(configElement, ruleFactory, namingSchemeRegistry);
    }

    /**
     * Each call runs parseMatchPointConfig again, and no result is cached here.
     */
    public TransactionMatchPointConfig read() {
        return parseMatchPointConfig();
    }
}
