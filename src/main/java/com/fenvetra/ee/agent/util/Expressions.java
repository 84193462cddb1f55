/*
 * Wraps a trimmed path string and evaluates it against a target through
 * ReflectionUtils.evaluateExpression. A null result or a ReflectionException2 becomes an
 * EvaluationException.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;

/** An expression that reads a dotted path of fields or getters, such as getUserPrincipal.getName. */
public class Expressions {

    private final String path;

    private Expressions(String path) {
        this.path = path;
    }

    public static Expressions parse(String expression) {
        // trim throws NullPointerException for a null expression; parse checks nothing else, so a
        // bad path only shows up in evaluate.
        return new Expressions(expression.trim());
    }

    public Object evaluate(Object target) throws EvaluationException {
        try {
            Object value = ReflectionUtils.evaluateExpression(target, path);
            // A null result counts as an expected failure, so callers may skip logging it as an
            // error; a reflection failure carries its own ignorable flag instead.
            if (value == null) {
                throw new EvaluationException(path + " is null", null, true);
            }
            return value;
        } catch (ReflectionException2 e) {
            throw new EvaluationException(path, e, e.isIgnorable());
        }
    }
}
