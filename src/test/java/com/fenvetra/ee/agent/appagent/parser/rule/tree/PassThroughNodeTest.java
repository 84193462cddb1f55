/*
 * Checks that a PassThroughNode refuses child handling: adding a child or asking whether it holds
 * one must throw OperationNotSupportedException, while getChildren answers null.
 */
package com.fenvetra.ee.agent.appagent.parser.rule.tree;

import static org.junit.Assert.assertNull;

import javax.naming.OperationNotSupportedException;

import org.junit.Test;

public class PassThroughNodeTest {
    /**
     * Supplies accept by dispatching to the visitor's visitPassThrough, which is all an instance
     * needs here.
     */
    private static PassThroughNode node() {
        return new PassThroughNode() {
            @Override
            public <R, A> R accept(RuleVisitor<R, A> visitor, A arg) throws Exception {
                return visitor.visitPassThrough(this, arg);
            }
        };
    }

    @Test(expected = OperationNotSupportedException.class)
    public void takesNoChildren() throws Exception {
        node().addChild(new SequenceNode());
    }

    @Test(expected = OperationNotSupportedException.class)
    public void cannotBeAskedForChildren() throws Exception {
        PassThroughNode node = node();
        // getChildren gives null rather than throwing, so only containsChild below can raise the
        // expected exception.
        assertNull(node.getChildren());
        node.containsChild(new SequenceNode());
    }
}
