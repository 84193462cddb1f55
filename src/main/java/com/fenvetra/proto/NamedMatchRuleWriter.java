package com.fenvetra.proto;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

import java.util.Map;

/**
 * Writes a {@link NamedMatchRule} back as {@link NamedMatchRuleParser} reads it: one child element per match.
 */
public class NamedMatchRuleWriter extends AbstractMatchRuleWriter {

    @Override
    protected void write(IMatchPointRule rule, Element root) {
        for (Map.Entry<String, StringMatch> entry : ((NamedMatchRule) rule).getMatches().entrySet()) {
            appendMatch(root, entry.getKey(), entry.getValue());
        }
    }
}
