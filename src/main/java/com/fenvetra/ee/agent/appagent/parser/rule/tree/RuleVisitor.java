/*
 * Visitor of rule nodes: one method per node kind, each given the node and an argument of type A,
 * returning R.
 */
package com.fenvetra.ee.agent.appagent.parser.rule.tree;

/**
 * Visits the nodes of a rule tree.
 */
public interface RuleVisitor<R, A> {
    R visitSequence(SequenceNode node, A arg) throws Exception;

    R visitAlternative(AlternativeNode node, A arg) throws Exception;

    R visitNot(NotNode node, A arg) throws Exception;

    R visitPassThrough(PassThroughNode node, A arg) throws Exception;

    R visitUnsupported(UnsupportedNode node, A arg) throws Exception;
}
