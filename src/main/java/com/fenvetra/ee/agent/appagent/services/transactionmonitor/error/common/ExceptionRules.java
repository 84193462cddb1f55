package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

import java.util.HashMap;
import java.util.Map;

/**
 * The throwables to ignore, by class name. An entry "Outer:Cause" ignores Outer only when
 * Cause is in its cause chain; an empty entry stands for every class. A message match at the
 * same index further narrows the entry.
 */
class ExceptionRules {

    final Map<String, ExceptionRule> rulesByClass = new HashMap<String, ExceptionRule>();
    final boolean hasCatchAll;

    ExceptionRules(String[] ignoredThrowables, StringMatch[] messageMatches) {
        if (ignoredThrowables != null) {
            for (int i = 0; i < ignoredThrowables.length; i++) {
                String entry = ignoredThrowables[i] == null ? "" : ignoredThrowables[i].trim();
                StringMatch match = messageMatches != null && i < messageMatches.length ? messageMatches[i] : null;
                int colon = entry.indexOf(':');
                String className = colon < 0 ? entry : entry.substring(0, colon);
                String causeName = colon < 0 ? null : entry.substring(colon + 1);
                rulesByClass.put(className, new ExceptionRule(match, causeName));
            }
        }
        this.hasCatchAll = rulesByClass.containsKey("");
    }
}
