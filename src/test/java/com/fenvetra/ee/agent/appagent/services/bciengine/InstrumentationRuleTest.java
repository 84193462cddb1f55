/*
 * Instruments a copy of the nested Basket class, renamed shop.Basket, through
 * InstrumentationEngine, loads the rewritten bytes and calls checkout. A rule is made from a
 * BootMethodDefinition and the name of ExitInterceptor, with an exit point as payload. When the
 * instrumented method runs, the interceptor records the id it is called with, and
 * ExitPointResolver turns that id back into the rule holding the exit point. Other tests cover a
 * parameter mismatch that leaves the class untouched, an unknown interceptor class that is
 * refused, and an empty parameter list that matches any descriptor.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.AMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ExitPointResolver;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointBase;
import com.fenvetra.ee.util.dtobootimpl.BootMatchType;
import com.fenvetra.ee.util.dtobootimpl.BootMethodDefinition;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import org.junit.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;

public class InstrumentationRuleTest {
    /** The host app class; the test loads it as shop.Basket, outside the agent's packages. */
    public static class Basket {
        public int checkout(int items) {
            return items * 2;
        }
    }

    /**
     * Keeps the id passed to onMethodBegin in a static volatile field so the test can read it
     * after the instrumented call; -1 means no call has been seen.
     */
    public static class ExitInterceptor extends AMethodInterceptor {
        static volatile int lastId = -1;

        @Override
        public Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] paramValues, int id) {
            lastId = id;
            return null;
        }

        @Override
        public void onMethodEnd(Object beginState, Object invokedObject, String className, String methodName,
                Object[] paramValues, Throwable thrownException, Object returnValue, int id) {
        }
    }

    /**
     * JUnit makes a new test instance per test, so each test has its own engine and rules do not
     * carry over.
     */
    private final InstrumentationEngine engine = new InstrumentationEngine(null);

    @Test
    public void exitPointOfADefinitionIsFoundBehindTheInterceptorIdOfTheInstrumentedMethod() throws Exception {
        ExitPointBase exitPoint = new ExitPointBase(7L, "CUSTOM");
        InstrumentationRule rule = InstrumentationRule.create(
                new BootMethodDefinition(BootMatchType.MATCHES_CLASS, "shop.Basket", "checkout", new String[]{"int"}),
                ExitInterceptor.class.getName());
        // This exit point is what the resolver must hand back later as the rule's probe.
        rule.setPayload(exitPoint);
        engine.addRule(rule.getInterceptorRule());

        // The bytes are transformed under the internal name shop/Basket with the test's loader,
        // then defined in a child loader.
        Class<?> basket = load(engine.transform(getClass().getClassLoader(), "shop/Basket", appClassBytes()));
        // checkout(3) still returns 3 * 2 = 6, and the call fires the interceptor with the rule's
        // id.
        Object result = basket.getMethod("checkout", int.class).invoke(basket.getDeclaredConstructor().newInstance(), 3);

        assertEquals(6, result);
        // The engine's interceptor registry maps the id the interceptor saw back to its rules;
        // resolving it yields exactly the one rule added.
        InterceptorRule[] rules = new ExitPointResolver(engine.getInterceptorRegistry()).resolve(ExitInterceptor.lastId).getRules();
        assertEquals(1, rules.length);
        assertSame(exitPoint, rules[0].getProbe());
    }

    @Test
    public void methodOfOtherParameterTypesIsLeftAlone() throws Exception {
        InstrumentationRule rule = InstrumentationRule.create(
                new BootMethodDefinition(BootMatchType.MATCHES_CLASS, "shop.Basket", "checkout", new String[]{"long"}),
                ExitInterceptor.class.getName());
        engine.addRule(rule.getInterceptorRule());

        // The rule asks for checkout(long) while Basket declares checkout(int), so transform
        // returns null and the class is left as it was.
        assertNull(engine.transform(getClass().getClassLoader(), "shop/Basket", appClassBytes()));
    }

    @Test(expected = InstrumentationException.class)
    public void unknownInterceptorClassIsRefused() {
        // The method definition itself is fine; create fails because shop.NoSuchInterceptor cannot
        // be loaded as a class.
        InstrumentationRule.create(new BootMethodDefinition(BootMatchType.MATCHES_CLASS, "shop.Basket", "checkout", null),
                "shop.NoSuchInterceptor");
    }

    /**
     * Reads Basket's compiled class from its loader and uses ASM to rewrite each reference to its
     * own internal name into shop/Basket, so it sits outside the agent's packages. A ClassWriter
     * with flags 0 recomputes no frames or stack sizes, which suffices since only names change.
     */
    private static byte[] appClassBytes() throws Exception {
        String internal = Basket.class.getName().replace('.', '/');
        InputStream in = Basket.class.getClassLoader().getResourceAsStream(internal + ".class");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        ClassWriter writer = new ClassWriter(0);
        new ClassReader(out.toByteArray()).accept(new ClassRemapper(writer, new SimpleRemapper(internal, "shop/Basket")), 0);
        return writer.toByteArray();
    }

    /**
     * Defines the bytes as shop.Basket in a new loader whose parent is the test's loader;
     * loadClass asks the parent first, which has no such class, then falls to findClass, which
     * refuses any other name.
     */
    private Class<?> load(final byte[] bytes) throws Exception {
        // A null array would mean transform left the class unchanged, so the test needs real
        // output here.
        assertTrue(bytes != null);
        return new ClassLoader(getClass().getClassLoader()) {
            @Override
            protected Class<?> findClass(String name) throws ClassNotFoundException {
                if ("shop.Basket".equals(name)) {
                    return defineClass(name, bytes, 0, bytes.length);
                }
                throw new ClassNotFoundException(name);
            }
        }.loadClass("shop.Basket");
    }

    @Test
    public void aDefinitionWithAnEmptyParameterListMatchesEveryOverload() {
        MethodMatcher matcher = (MethodMatcher) ClassMatcherFactory.createMatcher(BootMatchType.MATCHES_CLASS, "shop.Basket",
                "checkout", Collections.<String>emptyList(), false, null, null);

        assertTrue(matcher.matchesMethod("checkout", "(I)I"));
    }
}
