package com.fenvetra.proto;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.util.XmlUtils;

/**
 * Reads the rule of an entry point type without a rule class of its own into a {@link NamedMatchRule}: every
 * child element of the rule element is a string match kept under its element name. Holds no state, so one
 * instance may serve every caller.
 */
public class NamedMatchRuleParser extends AbstractMatchRuleParser {

    private final TransactionEntryPointType type;

    protected NamedMatchRuleParser(TransactionEntryPointType type) {
        this.type = type;
    }

    @Override
    public String getRuleType() {
        return type.name();
    }

    @Override
    public IMatchPointRule parse(Element element) {
        NamedMatchRule rule = new NamedMatchRule();
        applyCommonAttributes(element, rule);
        for (Element child : XmlUtils.getChildElements(element)) {
            rule.setMatch(XmlUtils.getNodeName(child), StringMatchParser.parse(child));
        }
        return rule;
    }
}
