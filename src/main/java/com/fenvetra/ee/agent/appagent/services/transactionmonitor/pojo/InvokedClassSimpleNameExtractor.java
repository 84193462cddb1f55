/*
 * Produces a naming value from the simple class name of the object whose method was intercepted,
 * using ReflectionUtil rather than the ReflectionUtils used by the sibling extractors. The args
 * map is never read.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MethodCallContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.NamingScheme;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.reflect.ReflectionUtil;

import java.util.Map;

public class InvokedClassSimpleNameExtractor
implements NamingScheme {
    public InvokedClassSimpleNameExtractor() {
    }

    /**
     * Casts ctx to MethodCallContext, so any other Switchable fails with ClassCastException. The
     * result is null when the environment has no invoked object.
     */
    @Override
    public String extractName(Switchable ctx, Map<String, String> args) {
        MethodExecutionEnvironment env;
        int counter = DynamicRulesManager_Factory.controlCounter;
        if ((env = ((MethodCallContext)ctx).getExecutionEnvironment()).getInvokedObject() != null) {
            return ReflectionUtil.getSimpleClassName(env.getInvokedObject().getClass());
        }
        // Writes the snapshot taken on entry plus one back into the shared counter, so a read of 3
        // stores 4. This happens only while controlToggle is set and only on the null path.
        if (DynamicRulesManager_Factory.controlToggle) {
            counter++;
            DynamicRulesManager_Factory.controlCounter = counter;
        }
        return null;
    }
}
