/*
 * Drives the instrumentation engine end to end. The nested Cart class is read as bytes, renamed to
 * shop.Cart so it sits outside the agent's packages, transformed by the engine, and defined in a
 * child class loader so the rewritten code runs. One interceptor records its begin and end
 * callbacks and another throws from both. The tests check the recorded calls, that interceptor
 * faults do not change the application's results, and that transform returns null for a class no
 * rule selects. The static call list is shared by every test and cleared before each one.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.AMethodInterceptor;
import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;

public class InstrumentationEngineTest {
    /**
     * Dotted name of the renamed class. appClassBytes writes its internal form, shop/Cart.
     */
    private static final String APP_CLASS = "shop.Cart";

    /** The host app class; the test loads it as shop.Cart, outside the agent's packages. */
    public static class Cart {
        public int checkout(int items) {
            if (items < 0) {
                throw new IllegalArgumentException("negative");
            }
            return items * 2;
        }

        public long total() {
            return 7L;
        }
    }

    public static class RecordingInterceptor extends AMethodInterceptor {
        /**
         * Static, so the instrumented code reaches the same list from whichever instance it
         * creates; clear() must run before each test. Entries are begin or end records in the
         * order the callbacks fire.
         */
        static final List<Object[]> calls = new ArrayList<Object[]>();

        @Override
        public Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] paramValues, int id) {
            calls.add(new Object[]{"begin", className, methodName, paramValues});
            // This value is expected back as beginState in onMethodEnd, and the first test checks
            // the end record for it.
            return "state";
        }

        @Override
        public void onMethodEnd(Object beginState, Object invokedObject, String className, String methodName,
                Object[] paramValues, Throwable thrownException, Object returnValue, int id) {
            calls.add(new Object[]{"end", beginState, thrownException, returnValue});
        }
    }

    public static class FailingInterceptor extends AMethodInterceptor {
        @Override
        public Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] paramValues, int id) {
            throw new IllegalStateException("agent fault");
        }

        @Override
        public void onMethodEnd(Object beginState, Object invokedObject, String className, String methodName,
                Object[] paramValues, Throwable thrownException, Object returnValue, int id) {
            throw new IllegalStateException("agent fault");
        }
    }

    @Before
    public void clear() {
        RecordingInterceptor.calls.clear();
    }

    @Test
    public void interceptorOfTheRuleRunsAtEntryAndExitOfTheSelectedMethod() throws Exception {
        InstrumentationEngine engine = new InstrumentationEngine(null);
        InterceptorRule rule = new InterceptorRule(
                new MethodMatcher(APP_CLASS, new StringMatcher(StringMatchBootType.EQUALS, "checkout")), RecordingInterceptor.class);
        engine.addRule(rule);

        Class<?> cart = load(engine);
        Object instance = cart.getDeclaredConstructor().newInstance();

        // Three items give 6. total is invoked as well but is not selected by the rule, so only
        // checkout's begin and end are recorded, giving the size of 2 below.
        assertEquals(6, cart.getMethod("checkout", int.class).invoke(instance, 3));
        assertEquals(7L, cart.getMethod("total").invoke(instance));

        assertEquals(2, RecordingInterceptor.calls.size());
        Object[] begin = RecordingInterceptor.calls.get(0);
        assertEquals("begin", begin[0]);
        assertEquals(APP_CLASS, begin[1]);
        assertEquals("checkout", begin[2]);
        assertArrayEquals(new Object[]{3}, (Object[]) begin[3]);
        // The end record holds the begin state "state", no exception and the return value 6.
        assertArrayEquals(new Object[]{"end", "state", null, 6}, RecordingInterceptor.calls.get(1));

        Method checkout = cart.getMethod("checkout", int.class);
        try {
            // Minus one makes checkout throw. After the first two records, this call adds its
            // begin at index 2 and its end at index 3, and the end carries the same exception
            // object and a null return value.
            checkout.invoke(instance, -1);
            fail();
        } catch (InvocationTargetException e) {
            assertTrue(e.getCause() instanceof IllegalArgumentException);
            Object[] end = RecordingInterceptor.calls.get(3);
            assertSame(e.getCause(), end[2]);
            assertNull(end[3]);
        }

        // Scans ids 0 to 999 in the interceptor registry until one returns this rule instance,
        // which checks that the added rule was given an id within that range.
        int id = -1;
        for (int i = 0; id < 0 && i < 1000; i++) {
            if (engine.getInterceptorRegistry().getRule(i) == rule) {
                id = i;
            }
        }
        assertTrue(id >= 0);
    }

    @Test
    public void faultOfAnInterceptorDoesNotReachTheApplication() throws Exception {
        InstrumentationEngine engine = new InstrumentationEngine(null);
        // The prefix matcher with an always-matching method matcher selects every method of
        // shop.Cart, so both callbacks throw on each call. Four items must still return 8.
        engine.addRule(new InterceptorRule(new PrefixClassMatcher("shop.", StringMatcher.ALWAYS_MATCH), FailingInterceptor.class));

        Class<?> cart = load(engine);
        assertEquals(8, cart.getMethod("checkout", int.class).invoke(cart.getDeclaredConstructor().newInstance(), 4));
    }

    @Test
    public void classNoRuleSelectsIsLeftAlone() throws Exception {
        InstrumentationEngine engine = new InstrumentationEngine(null);
        engine.addRule(new InterceptorRule(
                new MethodMatcher("shop.Basket", new StringMatcher(StringMatchBootType.EQUALS, "checkout")), RecordingInterceptor.class));

        // The rule targets shop.Basket only, so transforming shop/Cart is expected to return null.
        assertNull(engine.transform(getClass().getClassLoader(), "shop/Cart", appClassBytes()));
    }

    /**
     * Reads Cart's compiled bytes from the test class path and uses ASM's ClassRemapper to rewrite
     * every reference to its nested internal name as shop/Cart. Writer flags of 0 keep frames and
     * stack sizes as read, and a pure rename does not change them.
     */
    private static byte[] appClassBytes() throws Exception {
        String internal = Cart.class.getName().replace('.', '/');
        InputStream in = Cart.class.getClassLoader().getResourceAsStream(internal + ".class");
        byte[] bytes = in.readAllBytes();
        in.close();
        ClassWriter writer = new ClassWriter(0);
        new ClassReader(bytes).accept(new ClassRemapper(writer, new SimpleRemapper(internal, "shop/Cart")), 0);
        return writer.toByteArray();
    }

    /**
     * loadClass asks the parent loader first and falls back to findClass when the parent has no
     * shop.Cart. findClass then defines the transformed bytes, while the interceptor classes still
     * resolve through the parent.
     */
    private Class<?> load(InstrumentationEngine engine) throws Exception {
        final byte[] transformed = engine.transform(getClass().getClassLoader(), "shop/Cart", appClassBytes());
        // Null would mean the engine left the class alone, and the tests that run the class's code
        // cannot proceed with that.
        assertTrue(transformed != null);
        return new ClassLoader(getClass().getClassLoader()) {
            @Override
            protected Class<?> findClass(String name) throws ClassNotFoundException {
                if (APP_CLASS.equals(name)) {
                    return defineClass(name, transformed, 0, transformed.length);
                }
                throw new ClassNotFoundException(name);
            }
        }.loadClass(APP_CLASS);
    }
}
