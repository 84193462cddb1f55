/*
 * Builds a naming value of the invoked object's class name and the intercepted method name, or
 * null when no object was invoked.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MethodCallContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.NamingScheme;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;

import java.util.Map;

public class InvokedMethodNameExtractor
implements NamingScheme {
    public InvokedMethodNameExtractor() {
    }

    @Override
    public String extractName(Switchable ctx, Map<String, String> args) {
        MethodExecutionEnvironment env = ((MethodCallContext)ctx).getExecutionEnvironment();
        if (env.getInvokedObject() != null) {
            // Uses the runtime class from getClass(), not the class that declares the method. A
            // method run on an instance of com.example.Job gives "com.example.Job.run", with a
            // single dot between the class part and the method part.
            return ReflectionUtils.getClassName(env.getInvokedObject().getClass()) + '.' + env.getMethodName();
        }
        return null;
    }
}
