/*
 * When an intercepted method ends, reports its invoked object, return value and arguments against
 * the rule that triggered the interception. The rule data is found from the rule id through the
 * instrumentation registry, and each value is turned into a name/value tree. The trees are handed,
 * with the rule's operation id, to the configuration object from the rule manager unless that
 * configuration reports itself disabled. The begin callback does nothing; the flag methods ask for
 * parameters, the return value and the end callback to be supplied.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.util.reflect.ObjectTreeBuilder;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.controller.api.dto.transientoperations.TreeNameValuePair;
import com.fenvetra.ee.controller.api.dto.transientoperations.UninstrumentedDebugActionOperation;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Interceptor that reports the invoked object, the return value and the arguments
 * of an intercepted method for the rule the interception belongs to.
 */
public class UninstrumentedClassInterceptor extends AbstractInterceptor {

    public UninstrumentedClassInterceptor() {
        // Requires the instrumentation engine to be available when the interceptor is constructed;
        // the rule manager is captured once and reused for every event.
        dataCollector = AgentKernel.getInstrumentationEngine().getStateHolder().getInterceptorRuleManager();
    }

    private final InterceptorRuleManager dataCollector;

    private static InterceptorRuleData lookupEntry(int id) {
        // Only the probe of the first rule is used, cast to InterceptorRuleData, so the registered
        // interceptor must carry at least one rule.
        return (InterceptorRuleData) AgentContext.getInstance()
                        .getInstrumentationRegistry().getInterceptorRegistry().getInterceptor(id)
                        .getRules()[0].getProbe();
    }

    private final Logger logger = Logger.getLogger(STRINGS[0]);


    private void reportEvent(Object caller, Object[] params, Object ret, InterceptorRuleData entry) {
        AgentInfoProvider agentInfoProvider = dataCollector.getConfig();
        // Checking the flag before buildPairs avoids describing objects when nothing would be
        // sent.
        if (agentInfoProvider.isDisabled()) {
            return;
        }
        TreeNameValuePair[] pairs = buildPairs(caller, params, ret);
        if (logger.isDebugEnabled()) {
            // The guard keeps describeArguments from formatting the pairs when debug output is
            // off.
            logger.debug(STRINGS[2] + StringUtils.describeArguments(pairs));
        }
        agentInfoProvider.addData(entry.getOpId(), pairs);
    }


    private Object resolveGetterChain(Object self, Object[] params, Object returnValue, UninstrumentedDebugActionOperation operation) throws ReflectionException2 {
        if (operation.getGetterChainObject().equals(STRINGS[5]))
            return ReflectionUtils.evaluateGetterChain(self, operation.getGetterChain());
        else if (operation.getGetterChainObject().equals(STRINGS[4]))
            return ReflectionUtils.evaluateGetterChain(returnValue, operation.getGetterChain());
        else {
            int idx = StringUtils.toIntOrDefault(operation.getGetterChainObject(), -1);
            Object obj = params[idx];
            return ReflectionUtils.evaluateGetterChain(obj, operation.getGetterChain());
        }
    }

    private TreeNameValuePair[] buildPairs(Object self, Object[] params, Object returnValue) {
        // Two fixed slots plus one per argument: with 3 arguments the array has 5 entries. Slot 0
        // holds the invoked object, slot 1 the return value, and slots 2 to 4 the arguments. A
        // null params array gives just the two fixed slots.
        TreeNameValuePair[] result = new TreeNameValuePair[2 + (params == null ? 0 : params.length)];
        // Each object is described to a depth of 3 before conversion.
        result[0] = ObjectTreeBuilder.toTreeNameValuePair(ObjectTreeBuilder.describe(self, 3));
        result[0].setName(STRINGS[8]);
        result[1] = ObjectTreeBuilder.toTreeNameValuePair(ObjectTreeBuilder.describe(returnValue, 3));
        result[1].setName(STRINGS[6]);
        for (int i = 0; params != null && i < params.length; ++i) {
            result[i + 2] = ObjectTreeBuilder.toTreeNameValuePair(ObjectTreeBuilder.describe(params[i], 3));
            // The argument's index is appended to the common prefix, so argument 0 and argument 1
            // get distinct names.
            result[i + 2].setName(STRINGS[7] + i);
        }
        return result;
    }


    public Object onMethodBeginTracked(Object self, String className, String methodName, Object[] params, int ruleId) {
        return null;
    }

    public void onMethodEndTracked(Object state, Object invokedObject, String className, String methodName, Object[] params, Throwable t, Object returnValue, int ruleId) {
        AgentContext.getInstance();
        // The second parameter, invokedObject, is the one reported as the caller; the first
        // parameter, state, is not used.
        reportEvent(invokedObject, params, returnValue, lookupEntry(ruleId));
    }

    public boolean shouldPassParamsToOnMethodBegin() {
        return true;
    }


    public boolean shouldPassReturnValueToOnMethodEnd() {
        return true;
    }

    public boolean shouldCallOnMethodEnd() {
        return true;
    }


    public int getInterceptorId() {
        // Like any ordinal-based id, this one shifts if the Id enum is reordered.
        return FastInterceptorClassRegistry.Id.UninstrumentedClassInterceptor.ordinal();
    }

    @Override
    public String getName() {
        return STRINGS[3];
    }

    public String getDescription() {
        return STRINGS[1];
    }


    private static final String[] STRINGS = {
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode("")
    };

    // strings are stored XOR-masked with a five-character repeating mask
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // Position modulo 5 selects the mask: index 3 uses 81, and index 8 also uses 81.
            switch (i % 5) {
                case 0:
                    mask = 7;
                    break;
                case 1:
                    mask = 91;
                    break;
                case 2:
                    mask = 18;
                    break;
                case 3:
                    mask = 81;
                    break;
                default:
                    mask = 84;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }


}
