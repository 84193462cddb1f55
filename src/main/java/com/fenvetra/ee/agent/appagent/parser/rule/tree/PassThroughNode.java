/*
 * Base for rule tree nodes that have no children: it reports no child list, and it rejects adding
 * or looking up a child by throwing OperationNotSupportedException.
 */
package com.fenvetra.ee.agent.appagent.parser.rule.tree;

import java.util.List;

import javax.naming.OperationNotSupportedException;

public abstract class PassThroughNode extends RuleNode {
    private static final String[] messages = new String[]{
            "".intern(),
            "".intern()
    };

    /**
     * Returns null, not an empty list, so code walking the tree must check for null before
     * iterating.
     */
    @Override
    public List<RuleNode> getChildren() {
        return null;
    }

    @Override
    public final void addChild(RuleNode child) throws OperationNotSupportedException {
        throw new OperationNotSupportedException(messages[0]);
    }

    @Override
    public final boolean containsChild(RuleNode child) throws OperationNotSupportedException {
        throw new OperationNotSupportedException(messages[1]);
    }
}
