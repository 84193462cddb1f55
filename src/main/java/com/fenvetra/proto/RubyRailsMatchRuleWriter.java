/*
 * Adds a Rails rule's controller name and then its action name as match entries under the given
 * DOM element, using appendMatch with keys from MatchRuleXmlKeys.
 */
package com.fenvetra.proto;

import static com.fenvetra.proto.MatchRuleXmlKeys.*;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ruby.rails.RubyRailsMatchRule;

/**
 * Writes a Ruby on Rails match rule: controller name and action name.
 */
public class RubyRailsMatchRuleWriter extends AbstractMatchRuleWriter {

    @Override
    protected void write(IMatchPointRule matchRule, Element root) {
        // A rule of any other IMatchPointRule type fails here with ClassCastException.
        RubyRailsMatchRule rule = (RubyRailsMatchRule) matchRule;
        appendMatch(root, CONTROLLER_NAME, rule.getControllerName());
        appendMatch(root, ACTION_NAME, rule.getActionName());
    }
}
