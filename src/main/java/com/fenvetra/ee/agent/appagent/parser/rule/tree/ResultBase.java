package com.fenvetra.ee.agent.appagent.parser.rule.tree;

/**
 * Result of a rule evaluation: a status and the values gathered.
 */
public interface ResultBase<S, V> {
    S getStatus();

    V getValues();
}
