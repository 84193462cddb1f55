package com.fenvetra.ee.agent.appagent.parser.rule.tree;

/**
 * Outcome of evaluating a rule node.
 */
public enum VStatus {
    SUCCESS,
    FAIL
}
