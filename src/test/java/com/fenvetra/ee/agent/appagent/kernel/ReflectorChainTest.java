/*
 * Builds reflection chains with ReflectorChainBuilder against the nested Holder class and runs
 * them with this test's class loader. Each step works on the previous step's result: a class load
 * gives the target of a static call or static field read, whose value becomes the object of the
 * next instance call or field read. execute takes the loader and a starting object, then one
 * argument array per step in step order, and returns the last step's value.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.appdynamics.instrumentation.sdk.toolbox.reflection.ReflectorException;

import org.junit.Test;

/** The reflection chains that instrumentation plug-ins build through the builder. */
public class ReflectorChainTest {
    /**
     * Offers the chain a static factory, a static field, a private instance field and an instance
     * method to reach; INSTANCE is named first so a chain reading it can be told apart from one
     * that builds a new Holder.
     */
    static class Holder {
        static final Holder INSTANCE = new Holder("first");

        private final String name;

        Holder(String name) {
            this.name = name;
        }

        static Holder named(String name) {
            return new Holder(name);
        }

        String greet(String whom) {
            return this.name + " greets " + whom;
        }
    }

    private final ClassLoader loader = ReflectorChainTest.class.getClassLoader();

    @Test
    public void stepsRunInOrderEachWithItsOwnArguments() throws ReflectorException {
        ReflectorChain chain = new ReflectorChainBuilder()
                .addLoadClass(Holder.class.getName())
                .addStaticMethod("named", false, String.class.getName())
                .addInstanceMethod("greet", false, String.class.getName())
                .buildReflector();

        // The three arrays line up with the three steps: none for the class load, second for
        // named, you for greet, so named("second").greet("you") yields the expected text.
        String result = chain.execute(loader, null, new Object[0], new Object[] {"second"}, new Object[] {"you"});

        assertEquals("second greets you", result);
    }

    @Test
    public void readsStaticAndInstanceFields() throws ReflectorException {
        ReflectorChain chain = new ReflectorChainBuilder()
                .addLoadClass(Holder.class.getName())
                .addFieldAccess("INSTANCE", false)
                .addFieldAccess("name", false)
                .buildReflector();

        // No argument arrays are passed since neither step is a call; INSTANCE is read from the
        // loaded class, then its private name field from that instance.
        String name = chain.execute(loader, null);

        assertEquals("first", name);
    }

    @Test
    public void missingMethodFailsWithReflectorException() {
        ReflectorChain chain = new ReflectorChainBuilder()
                .addInstanceMethod("noSuchMethod", true)
                .buildReflector();
        try {
            // The Holder passed as the starting object is the target of the instance-method
            // lookup, and it has no method of that name.
            chain.execute(loader, new Holder("x"));
            fail("a missing method must fail");
        } catch (ReflectorException expected) {
            // the chain reports the lookup failure as its own exception
        }
    }
}
