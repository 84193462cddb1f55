/*
 * Checks how the resolver turns an instrumentation probe registered at a site id into a POJO match
 * point. runtimeWithProbe wires one rule carrying the probe into a registry at SITE and exposes it
 * through a bytecode engine proxy and a runtime. find then asks the resolver for match points at
 * that site, with or without operation-only matching.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InterceptorRuleData;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MatchPointResolverProbeTest {

    /**
     * The site id under which the probe is registered and later looked up; both uses must agree.
     */
    private static final int SITE = 5;

    /** A runtime whose bytecode engine knows only the given rules, behind one site id. */
    private static AgentRuntime runtimeWithProbe(InterceptorRuleData probe) {
        final InterceptorRegistry registry = new InterceptorRegistry();
        InterceptorRule rule = new InterceptorRule(null, Object.class);
        rule.setProbe(probe);
        // The rule holds the probe, and the registry holds the rule at SITE.
        registry.register(SITE, rule);
        final BciEngine engine = (BciEngine) Proxy.newProxyInstance(BciEngine.class.getClassLoader(),
                new Class[] {BciEngine.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        String name = method.getName();
                        // Both registry getters return the same registry; any other engine call
                        // throws, so a test fails loudly if the resolver reaches for something
                        // this double does not provide.
                        if (name.equals("getSiteRegistry") || name.equals("getInterceptorRegistry")) {
                            return registry;
                        }
                        throw new UnsupportedOperationException(name);
                    }
                });
        return new AgentRuntime() {
            @Override
            public BciEngine getBciEngine() {
                return engine;
            }
        };
    }

    private static MatchResult find(InterceptorRuleData probe, boolean operationOnly) {
        // The matcher overrides nothing and the first two arguments stay null, so between tests
        // only the probe and the flag change.
        return MatchPointResolver.findMatchPoints(null, null, new MatchPointMatcher() {
        }, SITE, runtimeWithProbe(probe), operationOnly);
    }

    @Test
    public void probeOfAnIntrospectedMethodIsItsOwnPojoMatchPoint() {
        MatchResult result = find(new InterceptorRuleData("com.shop.Orders", "place", false, "op-1"), false);
        // The name joins class and method with a dot: "com.shop.Orders" and "place" give
        // "com.shop.Orders.place".
        assertEquals("com.shop.Orders.place", result.getDefinition().getName());
        assertEquals(TransactionEntryPointType.POJO, result.getDefinition().getEntryPointType());
        assertEquals(1, result.getDefinitions().size());
    }

    @Test
    public void pausedProbeIsNoMatchPoint() {
        // The third constructor argument set to true is the paused case, and no definition
        // results.
        MatchResult result = find(new InterceptorRuleData("com.shop.Orders", "place", true, "op-1"), false);
        assertNull(result.getDefinition());
    }

    @Test
    public void strictMatchingTakesOnlyProbesOfAnOperation() {
        // With operation-only matching, a probe whose fourth argument is null yields no
        // definition, while one with "op-2" yields the same dotted name.
        assertNull(find(new InterceptorRuleData("com.shop.Orders", "place", false, null), true).getDefinition());
        assertEquals("com.shop.Orders.place",
                find(new InterceptorRuleData("com.shop.Orders", "place", false, "op-2"), true).getDefinition().getName());
    }
}
