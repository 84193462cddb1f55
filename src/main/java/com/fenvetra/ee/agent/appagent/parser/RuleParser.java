package com.fenvetra.ee.agent.appagent.parser;

/**
 * Evaluates a parsed rule with the given evaluator.
 */
public interface RuleParser<E> {
    <R, A> R evaluate(E evaluator, A arg) throws Exception;
}
