package com.fenvetra.ee.agent.appagent.parser.rule.tree;

/**
 * Stands for a rule construct the evaluator does not support.
 */
public class UnsupportedNode extends RuleNode {
    @Override
    public <R, A> R accept(RuleVisitor<R, A> visitor, A arg) throws Exception {
        return visitor.visitUnsupported(this, arg);
    }
}
