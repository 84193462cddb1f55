/*
 * Exercises the registry that maps classes and interception sources to exit call types. A class
 * registered once keeps its call type and identifier. Registering the same class again under a
 * different identifier marks its component conflicted. A source's call type can be registered and
 * then removed again. Each test starts from a fresh registry built over a new InterceptorRegistry.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptionSource;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRegistry;
import com.fenvetra.ee.controller.api.constants.CallType;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ExitCallTypeRegistryTest {

    /** The servlet interceptor registers the servlet class it saw as a servlet call, under the request path. */
    @Test
    public void servletRegistrationKeepsTheCallTypeOfTheClass() {
        ExitCallTypeRegistry registry = new ExitCallTypeRegistry(new InterceptorRegistry(), null);

        registry.register("com.example.OrderServlet", CallType.SERVLET, "/orders");

        assertTrue(registry.hasComponent("com.example.OrderServlet"));
        ComponentInfo info = registry.getComponent("com.example.OrderServlet");
        // The call type is read back as the enum constant's name string.
        assertEquals("SERVLET", info.getCallType());
        assertEquals("/orders", info.getIdentifier());
        assertFalse(info.isConflicted());
    }

    @Test
    public void sameClassUnderAnotherIdentifierIsMarkedConflicted() {
        ExitCallTypeRegistry registry = new ExitCallTypeRegistry(new InterceptorRegistry(), null);

        registry.register("com.example.OrderServlet", CallType.SERVLET, "/orders");
        // The class and call type are the same and only the identifier differs; that alone is
        // expected to mark the component conflicted.
        registry.register("com.example.OrderServlet", CallType.SERVLET, "/basket");

        assertTrue(registry.getComponent("com.example.OrderServlet").isConflicted());
    }

    /** A key made again for the same source finds the registered interception, so unregistering removes it. */
    @Test
    public void unregisterRemovesTheCallTypeOfTheSource() {
        ExitCallTypeRegistry registry = new ExitCallTypeRegistry(new InterceptorRegistry(), null);
        InterceptionSource source = new InterceptionSource();

        registry.register(source, CallType.EJB);
        // getCallTypes exposes the registry's call types; registering one source adds exactly one
        // entry.
        assertEquals(1, ExitCallTypeRegistry.getCallTypes(registry).size());

        registry.unregister(source);
        // Unregistering with the same source object must find and drop that entry, leaving none.
        assertTrue(ExitCallTypeRegistry.getCallTypes(registry).isEmpty());
    }
}
