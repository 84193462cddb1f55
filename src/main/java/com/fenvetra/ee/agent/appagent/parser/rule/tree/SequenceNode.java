/*
 * Rule tree node whose children, in order, form a sequence; visitors handle it through
 * visitSequence.
 */
package com.fenvetra.ee.agent.appagent.parser.rule.tree;

import java.util.List;

public class SequenceNode extends RuleNode {
    public List<RuleNode> getSequence() {
        return getChildren();
    }

    @Override
    public <R, A> R accept(RuleVisitor<R, A> visitor, A arg) throws Exception {
        return visitor.visitSequence(this, arg);
    }
}
