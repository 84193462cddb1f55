/*
 * Rule node whose child list serves as its alternatives, and which a visitor handles through
 * visitAlternative.
 */
package com.fenvetra.ee.agent.appagent.parser.rule.tree;

import java.util.List;

public class AlternativeNode extends RuleNode {
    public List<RuleNode> getAlternatives() {
        return getChildren();
    }

    @Override
    public <R, A> R accept(RuleVisitor<R, A> visitor, A arg) throws Exception {
        return visitor.visitAlternative(this, arg);
    }
}
