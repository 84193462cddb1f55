/*
 * Builds an EJBMatchRule from an XML element and reports its rule type as the EJB entry point type
 * name. Attribute and child names come from MatchRuleXmlKeys, which EJBMatchRuleWriter also uses,
 * so the read and write layouts stay in step.
 */
package com.fenvetra.proto;

import static com.fenvetra.proto.MatchRuleXmlKeys.*;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ejb.EJBMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ejb.EJBType;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.XmlUtils;

import java.util.List;

/**
 * Reads an EJB match rule, the way {@link SpringBeanMatchRuleParser} reads a Spring bean rule: the EJB type, then
 * the EJB name, business interface, extended class and class name matches and the method matches.
 */
public class EJBMatchRuleParser extends AbstractMatchRuleParser {

    @Override
    public String getRuleType() {
        return TransactionEntryPointType.EJB.name();
    }

    @Override
    public IMatchPointRule parse(Element elem) {
        EJBMatchRule rule = new EJBMatchRule();
        // The base class's attributes are applied before the EJB-specific parts.
        applyCommonAttributes(elem, rule);
        String type = elem.getAttribute(TYPE);
        // A DOM element returns an empty string for a missing attribute, so an absent type leaves
        // the EJB type unset instead of parsing "".
        if (type.length() != 0) {
            rule.setEjbType(EnumUtil.parse(EJBType.class, type));
        }
        // Each of these four matches is read from its own named child element.
        rule.setEjbName(StringMatchParser.parse(XmlUtils.getChildElement(elem, EJB_NAME)));
        rule.setBusinessIntf(StringMatchParser.parse(XmlUtils.getChildElement(elem, BUSINESS_INTERFACE)));
        rule.setExtendsFromClass(StringMatchParser.parse(XmlUtils.getChildElement(elem, EXTENDS_CLASS)));
        rule.setClassName(StringMatchParser.parse(XmlUtils.getChildElement(elem, CLASS_NAME)));
        List<Element> methodMatchElems = XmlUtils.getChildElementsByName(elem, METHOD_MATCH);
        // With no method-match children, the method match data is left unset rather than set to an
        // empty array.
        if (!methodMatchElems.isEmpty()) {
            StringMatch[] methodMatches = new StringMatch[methodMatchElems.size()];
            for (int i = 0; i < methodMatches.length; i++) {
                // Each method-match element supplies the match in its method-name child, kept in
                // document order; for example, three method-match children give an array of three,
                // with index 0 from the first.
                methodMatches[i] = StringMatchParser.parse(XmlUtils.getChildElement(methodMatchElems.get(i), METHOD_NAME));
            }
            rule.setMethodMatchData(methodMatches);
        }
        return rule;
    }
}
