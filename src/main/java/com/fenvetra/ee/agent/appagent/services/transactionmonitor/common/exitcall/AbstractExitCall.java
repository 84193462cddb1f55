package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendDiscoveryRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallProperty;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallKey;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import java.util.List;
import java.util.Map;

/**
 * An exit call of one kind (web service, ...) made from an instrumented method. It names itself with the
 * backend discovery rules of the exit call handler it extends; the method's environment (the invoked object)
 * is kept for the rules that read values from it. The handler's hooks are answered by the call's own members.
 */
public abstract class AbstractExitCall extends AbstractExitCallHandler {
    /** The environment of the instrumented method that makes the call; null when made without one. */
    protected final MethodExecutionEnvironment methodEntryEnvironment;

    public AbstractExitCall() {
        this(null);
    }

    public AbstractExitCall(MethodExecutionEnvironment methodEntryEnvironment) {
        this.methodEntryEnvironment = methodEntryEnvironment;
    }

    public abstract Map<String, String> collectProperties(CallNode node) throws Exception;

    protected abstract String createExitCallName(Map<String, String> properties, Map<String, String> identityValues);

    public abstract ExitCallKey createExitPoint();

    @Override
    public abstract TransactionExitPointType getExitPointType();

    @Override
    public abstract String getRuntimeValue(ExitCallProperty property, CallNode node, Object targetObject);

    /** The key of the exit point named so. */
    protected ExitCallKey newExitPointKey(String exitCallName) {
        return new ExitCallKey(exitCallName);
    }

    /** The first of the rules that the call's runtime values match. */
    protected BackendDiscoveryRule matchRule(List<BackendDiscoveryRule> rules, String[] runtimeValues, CallNode node,
                                             Object target) {
        return selectRule(rules, runtimeValues, node, target);
    }

    /** The call's name under the matched rule. */
    protected String resolveExitCallName(BackendDiscoveryRule rule, String[] runtimeValues, CallNode node, Object target) {
        return buildExitCallKey(rule, runtimeValues, node, target);
    }

    /** The identifying properties of the call under the matched rule. */
    protected Map<String, String> buildIdentityProperties(String[] runtimeValues, BackendDiscoveryRule rule,
                                                          CallNode node, Object target) {
        return buildProperties(runtimeValues, rule, node, target);
    }

    /** The display name made of the identity properties the rule names. */
    protected String buildNameFromIdentities(String[] orderedKeys, String[] customerDefinedKeys,
                                             Map<String, String> properties, BackendDiscoveryRule rule) {
        return composeDisplayName(orderedKeys, customerDefinedKeys, properties, rule);
    }

    @Override
    public String getOldFashionedCacheKey(CallNode node, Object object) {
        ExitCallKey key = createExitPoint();
        return key == null ? null : key.getExitName();
    }

    @Override
    protected String generateDisplayName(Object object, String className, String methodName, Object[] parameters,
                                         Throwable t, Object rv, CallNode node, Map<String, String> properties,
                                         Map<String, String> definitions) {
        return createExitCallName(properties, definitions);
    }

    @Override
    protected Map<String, String> generateIdentifyingProperties(Object object, String className, String methodName,
                                                               Object[] parameters, Throwable t, Object rv,
                                                               CallNode node) throws Exception {
        return collectProperties(node);
    }

    /** Whether the configured rules are only the exit point's default rule, so that calls are not matched. */
    protected static boolean resolveServiceNamingScheme(List<BackendDiscoveryRule> rules, BackendDiscoveryRule defaultRule) {
        return isRuleEquivalent(rules, defaultRule);
    }
}
