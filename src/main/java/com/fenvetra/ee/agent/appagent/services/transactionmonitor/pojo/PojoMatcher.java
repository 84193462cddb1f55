/*
 * Decides whether an intercepted call satisfies a list of MethodDataConditions. Each condition
 * picks either the return value or one parameter, optionally walks a getter chain on it, and tests
 * the result's string form against the condition's matcher. A missing value, a null getter result,
 * a failed match or a reflection error makes the whole check false. An empty list matches.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

/**
 * matches the pojo
 */
public class PojoMatcher {

    /**
     * Debug and warning message fragments, combined with runtime values in matchAllConditions.
     */
    private static final String[] strings = {decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};

    private static final Logger logger = Logger.getLogger(decode(""));

    /**
     * Strings are stored XOR-ed with a five-character key.
     */
    private static String decode(String encoded) {
        // Same index-modulo-5 XOR scheme with this class's own key table; results are interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 1;
                    break;
                case 1:
                    key = 117;
                    break;
                case 2:
                    key = 126;
                    break;
                case 3:
                    key = 37;
                    break;
                default:
                    key = 27;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public static boolean matchAllConditions(List<MethodDataCondition> conditions, MethodExecutionEnvironment methodExecutionEnvironment) {
        try {
            // Conditions are combined with AND: the first failing one returns false and later
            // conditions are not evaluated.
            for (MethodDataCondition condition : conditions) {
                Object value = extractValue(condition, methodExecutionEnvironment);
                // A null here comes from a null return value, a null argument, or a position at or
                // past the argument count.
                if (value == null) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(strings[2]);
                    }
                    return false;
                }

                if(logger.isDebugEnabled()){
                    logger.debug(strings[3] + value);
                }

                Object stateValue = null;
                // A null or empty getter array falls back to toString, so a condition with no
                // getters matches the value's own string form.
                if (condition.getStateGetterMethods() != null && condition.getStateGetterMethods().length != 0) {
                    // find state call match
                    stateValue = ReflectionUtils.invokeGetters(value, condition.getStateGetterMethods());
                }
                else {
                    // match based on string representation
                    stateValue = value.toString();
                }

                if(logger.isDebugEnabled()){
                    logger.debug(strings[0] + stateValue);
                }

                if (stateValue == null) {
                    return false;
                }
                else {
                    if (logger.isDebugEnabled()) {
                        logger.debug(strings[4] + condition.getMatch() + strings[5] + stateValue.toString());
                    }
                    // The matcher always receives a string, even when the getter chain returns a
                    // non-string object.
                    if (!condition.getMatch().matchString(stateValue.toString())) {
                        return false;
                    }
                }
            }
        }
        catch (ReflectionException2 e) {
            // The warning is written only when the exception's isReported is false; the result is
            // false either way.
            if (!e.isReported()) {
                logger.warn(strings[1], e);
            }

            return false;
        }
        return true;
    }

    public static Object extractValue(MethodDataCondition condition, MethodExecutionEnvironment methodExecutionEnvironment) {
        Object tobeMatchedObj = null;
        // For return-value conditions the position is ignored.
        if (condition.isReturnValue()) {
            tobeMatchedObj = methodExecutionEnvironment.getReturnValue();
        }
        else {
            int index = condition.getPosition();
            // TODO make checks robust
            if (index < methodExecutionEnvironment.getParamValues().length) {
                tobeMatchedObj = methodExecutionEnvironment.getParamValues()[index];
            }
        }
        return tobeMatchedObj;
    }
}
