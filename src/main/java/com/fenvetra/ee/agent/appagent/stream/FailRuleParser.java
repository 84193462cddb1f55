/*
 * Supplies a rule parser whose evaluation ignores its evaluator and argument and always returns a
 * new failing RuleResult keyed by a string decoded once when the class loads. The static block
 * runs before any evaluation because the JVM completes static initialization before a class's
 * methods can be called.
 */
package com.fenvetra.ee.agent.appagent.stream;

import com.fenvetra.ee.agent.appagent.parser.RuleParser;
import com.fenvetra.ee.agent.appagent.parser.rule.tree.VStatus;

public class FailRuleParser implements RuleParser<RuleEvaluator> {

    @SuppressWarnings("unchecked")
    @Override
    public <R, A> R evaluate(RuleEvaluator evaluator, A arg) throws Exception {
        // The unchecked cast lets this one FAIL result satisfy whatever result type R the caller
        // asks for; a caller expecting a different type gets a ClassCastException where it uses
        // the value.
        return (R) new RuleResult<>(failKey, VStatus.FAIL);
    }

    private static final String failLabel;
    private static final String failKey;
    static {
        failKey = unmask("");
        failLabel = unmask("");
    }

    /**
     * XORs each character with one of five fixed values chosen by its position modulo 5, so the
     * values repeat every five characters and applying the same transform twice restores the
     * input.
     */
    private static String unmask(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 71;
                    break;
                case 1:
                    mask = 11;
                    break;
                case 2:
                    mask = 34;
                    break;
                case 3:
                    mask = 33;
                    break;
                default:
                    mask = 88;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}
