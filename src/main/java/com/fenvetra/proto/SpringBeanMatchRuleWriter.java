/*
 * Serializes a Spring bean match rule under a given root by calling the base writer's helpers in a
 * fixed order: four single string matches, then the method matches as a group. Child elements
 * appear in the output in the order of these calls.
 */
package com.fenvetra.proto;

import static com.fenvetra.proto.MatchRuleXmlKeys.*;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.spring.beans.SpringBeanMatchRule;

/**
 * Writes a Spring bean match rule: bean id, business interface, extended class, class name and method matches.
 */
public class SpringBeanMatchRuleWriter extends AbstractMatchRuleWriter {

    @Override
    protected void write(IMatchPointRule matchRule, Element root) {
        // The cast expects only Spring bean rules here; any other rule type throws
        // ClassCastException.
        SpringBeanMatchRule rule = (SpringBeanMatchRule) matchRule;
        appendMatch(root, BEAN_ID, rule.getBeanID());
        appendMatch(root, BUSINESS_INTERFACE, rule.getBusinessIntf());
        appendMatch(root, EXTENDS_CLASS, rule.getExtendsFromClass());
        appendMatch(root, CLASS_NAME, rule.getClassName());
        // Method matches are written as one group through appendMatches rather than as a single
        // appendMatch.
        appendMatches(root, METHOD_MATCH, METHOD_NAME, rule.getMethodMatchData());
    }
}
