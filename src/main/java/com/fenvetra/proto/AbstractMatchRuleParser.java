package com.fenvetra.proto;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;

/**
 * Common base of the match rule parsers of the entry point types; each subclass names its type in
 * getRuleType and reads its rule in parse. The enabled and excluded flags every rule has are attributes of the
 * rule element (this project's own attribute names, shared with {@link AbstractMatchRuleWriter}).
 */
public abstract class AbstractMatchRuleParser implements MatchPointRuleParser {

    /** Reads the flags common to all rules; a missing enabled attribute leaves the rule enabled. */
    protected void applyCommonAttributes(Element element, IMatchPointRule rule) {
        String enabled = element.getAttribute(MatchRuleXmlKeys.ENABLED);
        if (enabled.length() != 0) {
            rule.setEnabled(Boolean.parseBoolean(enabled));
        }
        rule.setExcluded(Boolean.parseBoolean(element.getAttribute(MatchRuleXmlKeys.EXCLUDED)));
    }

    protected void parseCommonAttributes(Element element, IMatchPointRule rule) {
        applyCommonAttributes(element, rule);
    }
}
