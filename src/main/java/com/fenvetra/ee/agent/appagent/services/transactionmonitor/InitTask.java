/*
 * Detects Spring bean transactions. It reports SPRING_BEAN as both the transaction type and the
 * entry point type, and supplies through getMatchPointResolver a matcher that tests a call against
 * a Spring bean match rule. A rule matches when its class pattern, if set, matches the call's
 * class name, and at least one of its method patterns, if any are listed, matches the method name.
 * No call is excluded by its source type.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractTransactionDetector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MatchPointMatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MethodCallContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.spring.beans.SpringBeanMatchRule;

/**
 * The Spring bean transaction detector that PhpEntryPoint (the Spring bean entry point's manager) prepares: a rule
 * matches a call on a bean whose class, and one of whose method patterns, the rule matches (unset parts match all).
 */
public class InitTask extends AbstractTransactionDetector {
    /**
     * One matcher per detector instance. It casts the rule to SpringBeanMatchRule and the context
     * to MethodCallContext, so a rule or context of another type throws a ClassCastException.
     */
    private final MatchPointMatcher matcher = new MatchPointMatcher() {
        @Override
        public boolean matches(Switchable context, IMatchPointRule rule, String name, boolean flag) {
            // The name and flag arguments are not read by this matcher.
            SpringBeanMatchRule beanRule = (SpringBeanMatchRule) rule;
            MethodCallContext<?> call = (MethodCallContext<?>) context;
            String className = call.getEnvironment().getClassName();
            // A null class pattern lets every class through; a set pattern that fails rejects the
            // call before any method is checked.
            if (beanRule.getClassName() != null && !beanRule.getClassName().matchString(className)) {
                return false;
            }
            StringMatch[] methods = beanRule.getMethodMatchData();
            // A null or empty method list matches every method of a class that passed the class
            // check.
            if (methods == null || methods.length == 0) {
                return true;
            }
            // Returns on the first method pattern that matches. For example, with patterns for get
            // and set, a call to set checks both patterns and returns true on the second.
            for (StringMatch method : methods) {
                if (method.matchString(call.getEnvironment().getMethodName())) {
                    return true;
                }
            }
            return false;
        }
    };

    public InitTask(AgentRuntime runtime) {
        super(runtime);
    }

    @Override
    protected BusinessTransactionType getTransactionType() {
        return BusinessTransactionType.SPRING_BEAN;
    }

    @Override
    protected TransactionEntryPointType getEntryPointType() {
        return TransactionEntryPointType.SPRING_BEAN;
    }

    @Override
    protected MatchPointMatcher getMatchPointResolver() {
        return matcher;
    }

    @Override
    protected boolean isExcludedBySourceType(Switchable context) {
        return false;
    }
}
