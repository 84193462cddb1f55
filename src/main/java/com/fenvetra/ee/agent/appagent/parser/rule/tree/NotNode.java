/*
 * Rule node whose child list serves as its operands, and which a visitor handles through visitNot.
 */
package com.fenvetra.ee.agent.appagent.parser.rule.tree;

import java.util.List;

public class NotNode extends RuleNode {
    public List<RuleNode> getOperands() {
        return getChildren();
    }

    @Override
    public <R, A> R accept(RuleVisitor<R, A> visitor, A arg) throws Exception {
        return visitor.visitNot(this, arg);
    }
}
