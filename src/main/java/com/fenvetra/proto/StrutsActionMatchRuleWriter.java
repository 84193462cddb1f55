/*
 * Serializes a Struts action match rule by writing its action class name, action name and method
 * name as string matches under the root, in that order.
 */
package com.fenvetra.proto;

import static com.fenvetra.proto.MatchRuleXmlKeys.*;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.struts.StrutsActionMatchRule;

/**
 * Writes a Struts action match rule: action class name, action name and method name.
 */
public class StrutsActionMatchRuleWriter extends AbstractMatchRuleWriter {

    @Override
    protected void write(IMatchPointRule matchRule, Element root) {
        // The cast expects only Struts action rules here; any other rule type throws
        // ClassCastException.
        StrutsActionMatchRule rule = (StrutsActionMatchRule) matchRule;
        appendMatch(root, ACTION_CLASS_NAME, rule.getActionClassName());
        appendMatch(root, ACTION_NAME, rule.getActionName());
        appendMatch(root, METHOD_NAME, rule.getMethodName());
    }
}
