package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class CorrelationInterceptorTest {

    /**
     * A correlation point binds the call it intercepts on a context of its own: the thread's transaction context
     * is not consulted (none is given here).
     */
    @Test
    public void correlationPointBindsTheInterceptedCallWithoutTheThreadsContext() {
        Object target = new Object();
        Object[] args = {"order-1"};

        Switchable binding = new CorrelationInterceptor().createExecutionContext(null, target, "com.acme.Queue", "put",
                args, false, 4);

        assertTrue(binding instanceof MethodCallContext);
        MethodCallContext<?> call = (MethodCallContext<?>) binding;
        assertSame(target, call.getEnvironment().getInvokedObject());
        assertArrayEquals(args, call.getEnvironment().getParamValues());
        assertTrue(call.isEnabled());
    }
}
