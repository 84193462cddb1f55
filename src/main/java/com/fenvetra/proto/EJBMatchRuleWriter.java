/*
 * Writes an EJBMatchRule onto an element in the layout EJBMatchRuleParser reads, using the same
 * MatchRuleXmlKeys names.
 */
package com.fenvetra.proto;

import static com.fenvetra.proto.MatchRuleXmlKeys.*;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ejb.EJBMatchRule;

/**
 * Writes an EJB match rule as {@link EJBMatchRuleParser} reads it.
 */
public class EJBMatchRuleWriter extends AbstractMatchRuleWriter {

    @Override
    protected void write(IMatchPointRule matchRule, Element root) {
        // Any other rule type passed in throws ClassCastException here.
        EJBMatchRule rule = (EJBMatchRule) matchRule;
        // An unset EJB type writes no type attribute, which the parser reads back as unset.
        if (rule.getEjbType() != null) {
            root.setAttribute(TYPE, rule.getEjbType().name());
        }
        appendMatch(root, EJB_NAME, rule.getEjbName());
        appendMatch(root, BUSINESS_INTERFACE, rule.getBusinessIntf());
        appendMatch(root, EXTENDS_CLASS, rule.getExtendsFromClass());
        appendMatch(root, CLASS_NAME, rule.getClassName());
        appendMatches(root, METHOD_MATCH, METHOD_NAME, rule.getMethodMatchData());
    }
}
