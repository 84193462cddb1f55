/*
 * Produces a naming value from the class name of the object whose method was intercepted, taking
 * that object from the call's execution environment. The args map is never read.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MethodCallContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.NamingScheme;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;

import java.util.Map;

public class InvokedClassNameExtractor
implements NamingScheme {
    public InvokedClassNameExtractor() {
    }

    /**
     * Casts ctx to MethodCallContext, so any other Switchable fails with ClassCastException. When
     * the environment has no invoked object it returns null, and before that it flips the shared
     * controlToggle if controlCounter was nonzero.
     */
    @Override
    public String extractName(Switchable ctx, Map<String, String> args) {
        // Read once on entry, so the later check uses this snapshot even if another thread changes
        // the counter in between.
        int counter = DynamicRulesManager_Factory.controlCounter;
        MethodExecutionEnvironment env = ((MethodCallContext)ctx).getExecutionEnvironment();
        if (env.getInvokedObject() != null) {
            return ReflectionUtils.getClassName(env.getInvokedObject().getClass());
        }
        if (counter != 0) {
            DynamicRulesManager_Factory.controlToggle = !DynamicRulesManager_Factory.controlToggle;
        }
        return null;
    }
}
