/*
 * Serializes a POJO match rule into XML under the given root. The class match is nested in its own
 * element; the method matches, excludes and splits are direct children of the root.
 */
package com.fenvetra.proto;

import static com.fenvetra.proto.MatchRuleXmlKeys.*;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.SplitConfig;

/**
 * Writes a POJO match rule: the class match under its match type, the method matches, the excludes and the
 * split configurations.
 */
public class PojoMatchRuleWriter extends AbstractMatchRuleWriter {

    @Override
    protected void write(IMatchPointRule matchRule, Element root) {
        // The cast throws ClassCastException for any other rule type, so callers must pass a
        // POJOMatchRule.
        POJOMatchRule rule = (POJOMatchRule) matchRule;
        Element classMatch = doc.appendElement(CLASS_MATCH, root);
        // TYPE is the enum constant's name; when there is no match class type, the attribute is
        // left off.
        if (rule.getMatchClassType() != null) {
            classMatch.setAttribute(TYPE, rule.getMatchClassType().name());
        }
        appendMatch(classMatch, CLASS_NAME, rule.getClassMatch());
        appendMatches(root, METHOD_MATCH, METHOD_NAME, rule.getMethodMatch());
        appendMatch(root, EXCLUDES, rule.getExcludes());
        // A null split list writes nothing. Each split becomes one element whose type is the
        // decimal form of its int; for example, 3 becomes "3".
        if (rule.getSplitConfig() != null) {
            for (SplitConfig split : rule.getSplitConfig()) {
                Element element = doc.appendElement(SPLIT_CONFIG, root);
                element.setAttribute(NAME, split.getSplitOperation());
                element.setAttribute(TYPE, Integer.toString(split.getSplitOperationType()));
            }
        }
    }
}
