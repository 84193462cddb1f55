/*
 * Decides whether a Struts context satisfies a Struts action match rule by checking its class
 * name, action name and method name against the rule's patterns, in that order. A rule part that
 * is null is skipped, and every part that is present must match. A flag shared by the three checks
 * records that at least one part was compared and matched. The result is true only when no present
 * part failed and that flag is set, so a rule with no parts matches nothing.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MatchPointMatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.struts.StrutsActionMatchRule;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.concurrent.atomic.AtomicReference;

public class StrutsActionRuleMatcher implements MatchPointMatcher {

    // Log message fragments, decoded when the class is loaded
    private static final String[] MESSAGES = {
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode("")
    };

    private static final Logger log = Logger.getLogger(decode(""));

    // Reverses the XOR encoding applied to the string literals of this class
    private static String decode(String encoded) {
        // Each character is XORed with one of five keys picked by its index modulo 5, so index 7
        // uses the case 2 key. Interning makes equal decoded strings share one instance.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 70;
                    break;
                case 1:
                    key = 109;
                    break;
                case 2:
                    key = 88;
                    break;
                case 3:
                    key = 95;
                    break;
                default:
                    key = 56;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public boolean matches(Switchable transactionContext, IMatchPointRule definition, String containingFrameworkDefinitionName, boolean isAsync) {
        // A new flag for each call starts false and is set only by a part that matched, so no
        // result carries over between calls.
        AtomicReference<Boolean> matched = new AtomicReference<Boolean>(false);
        return matchAll((StrutsTransactionContext) transactionContext, (StrutsActionMatchRule) definition, matched);
    }

    /**
     * Stops at the first part that fails. Any exception from a getter or a pattern makes the
     * result false instead of reaching the caller.
     */
    public boolean matchAll(StrutsTransactionContext context, StrutsActionMatchRule definition, AtomicReference<Boolean> matched) {
        try {
            if (!matchClassName(context, definition, matched)) {
                return false;
            }
            if (!matchActionName(context, definition, matched)) {
                return false;
            }
            if (!matchMethodName(context, definition, matched)) {
                return false;
            }
        } catch (Exception exception) {
            return false;
        }
        // All present parts passed here. Example: a rule with only a class pattern, which matches,
        // returns true. A rule whose three parts are all null leaves the flag false and returns
        // false.
        return matched.get();
    }

    private boolean matchClassName(StrutsTransactionContext context, StrutsActionMatchRule definition, AtomicReference<Boolean> matched) {
        // if no value is specified in match rule, we don't care  
        if (null != definition.getActionClassName()) {
            // The isDebugEnabled guard skips building the message when debug logging is off.
            if (log.isDebugEnabled()) {
                log.debug(MESSAGES[3] + definition.getActionClassName().getMatchPattern() + MESSAGES[5] + context.getClassName());
            }
            // A match sets the shared flag. A mismatch ends the whole check through matchAll.
            if (definition.getActionClassName().matchString(context.getClassName())) {
                matched.set(true);
                if (log.isDebugEnabled()) {
                    log.debug(MESSAGES[4] + context.getClassName());
                }
            } else {
                return false;
            }
        }
        return true;
    }

    private boolean matchActionName(StrutsTransactionContext context, StrutsActionMatchRule definition, AtomicReference<Boolean> matched) {
        // if no value is specified in match rule, we don't care  
        if (null != definition.getActionName()) {
            if (log.isDebugEnabled()) {
                log.debug(MESSAGES[7] + definition.getActionName().getMatchPattern() + MESSAGES[8] + context.getActionName());
            }
            // Same rule for the action name: null means ignored, a mismatch returns false.
            if (definition.getActionName().matchString(context.getActionName())) {
                matched.set(true);
                if (log.isDebugEnabled()) {
                    log.debug(MESSAGES[6] + context.getActionName());
                }
            } else {
                return false;
            }
        }
        return true;
    }

    private boolean matchMethodName(StrutsTransactionContext context, StrutsActionMatchRule definition, AtomicReference<Boolean> matched) {
        // if no value is specified in match rule, we don't care  
        if (null != definition.getMethodName()) {
            if (log.isDebugEnabled()) {
                log.debug(MESSAGES[1] + definition.getMethodName().getMatchPattern() + MESSAGES[2] + context.getMethodName());
            }
            // The method name is checked last, only after class and action have passed or been
            // skipped.
            if (definition.getMethodName().matchString(context.getMethodName())) {
                matched.set(true);
                if (log.isDebugEnabled()) {
                    log.debug(MESSAGES[0] + context.getMethodName());
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
