/*
 * Checks how a servlet transaction gets a split name from an argument of the called method. The
 * setup installs an agent context whose bytecode engine returns an empty interceptor registry, so
 * no instrumentation rule covers the call. Each test then builds a split rule through
 * splitByArgument and asks the namer for a name. The context is static, so the previous one is
 * saved before and restored after each test.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineService;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.TransactionMonitorConfigLoader;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodTransactionSplitConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A servlet transaction whose rule splits it by a method argument is named after the value the rule's getters read
 * from that argument, as long as no instrumentation rule of the method already covers the call.
 */
public class MethodSplitNamerTest {

    /**
     * Passed through unchanged as the level argument of both calls.
     */
    private static final int LEVEL = 7;

    /**
     * The static INSTANCE as it was before the test, put back by restoreContext.
     */
    private Object previousContext;

    /** The argument of the split method: an order whose region names the split transaction. */
    public static class Order {
        public String getRegion() {
            // The getter the split rule reads; its value is appended to the base name.
            return "-emea";
        }
    }

    @Before
    public void installContextWithoutInstrumentationRules() throws Exception {
        previousContext = contextField().get(null);
        final InterceptorRegistry registry = new InterceptorRegistry();
        BciEngineService engine = (BciEngineService) Proxy.newProxyInstance(BciEngineService.class.getClassLoader(),
                new Class<?>[] {BciEngineService.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // Only getInterceptorRegistry answers; every other engine method returns
                        // null.
                        return method.getName().equals("getInterceptorRegistry") ? registry : null;
                    }
                });
        TransactionMonitorConfigLoader loader = new TransactionMonitorConfigLoader(null, null, null, null, null, null,
                null, null, null);
        // The new context is not kept in a local: the test relies on construction replacing the
        // static INSTANCE that the namer reaches.
        new AgentContext(null, null, null, null, null, engine, null, null, null, null, null, loader);
    }

    @After
    public void restoreContext() throws Exception {
        contextField().set(null, previousContext);
    }

    private static Field contextField() throws Exception {
        // INSTANCE is not reachable otherwise, hence the reflection with access forced on.
        Field field = AgentContext.class.getDeclaredField("INSTANCE");
        field.setAccessible(true);
        return field;
    }

    /**
     * argumentLength is the number of arguments a call must have for the split to apply, and
     * argument 0 is read through getRegion.
     */
    private static ServletMatchRule splitByArgument(int argumentLength) {
        MethodTransactionSplitConfig split = new MethodTransactionSplitConfig();
        split.setMethodName("placeOrder(Lshop/Order;)V");
        split.setArgumentIndex(0);
        split.setArgumentLength(argumentLength);
        split.setRecursiveGetter(new String[] {"getRegion"});
        ServletMatchRule rule = new ServletMatchRule();
        rule.setMethodSplitConfig(split);
        return rule;
    }

    @Test
    public void servletTransactionIsSplitByTheArgumentValue() {
        // One argument matches the rule's length of 1, so argument 0 is read: "/orders" followed
        // by "-emea" gives "/orders-emea".
        String name = new MethodSplitNamer().discoverTransactionName(null, "shop.OrderServlet", "placeOrder",
                new Object[] {new Order()}, null, LEVEL, TransactionEntryPointType.SERVLET, splitByArgument(1),
                "/orders", true, null);

        assertEquals("/orders-emea", name);
    }

    @Test
    public void noSplitWhenTheCallHasAnotherNumberOfArguments() {
        // Two arguments against a rule length of 1, so the rule does not apply and no name is
        // produced.
        String name = new MethodSplitNamer().discoverTransactionName(null, "shop.OrderServlet", "placeOrder",
                new Object[] {new Order(), "express"}, null, LEVEL, TransactionEntryPointType.SERVLET,
                splitByArgument(1), "/orders", true, null);

        assertNull(name);
    }
}
