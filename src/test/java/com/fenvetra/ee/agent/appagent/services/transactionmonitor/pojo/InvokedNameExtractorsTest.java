/*
 * Builds a MethodCallContext for one invocation and checks what each naming scheme's buildName
 * returns. The three schemes give the invoked object's full class name, its simple name, and the
 * full class name joined to the method name with a dot. A call with a null invoked object yields
 * null from all three.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MethodCallContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.NamingScheme;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

/** The naming schemes that name a POJO entry after the object whose method was called, as a detector calls them. */
public class InvokedNameExtractorsTest {

    static class OrderService {
    }

    private static final Map<String, String> NO_PROPERTIES = Collections.<String, String>emptyMap();

    private static Switchable call(Object invoked, String method) {
        // The declared type string "declared.Type" differs from OrderService, so the expected
        // names show that the schemes read the runtime class of invoked and not the declared type.
        return new MethodCallContext<Object>().forInvocation(invoked, "declared.Type", method, new Object[0]);
    }

    @Test
    public void schemesNameTheEntryAfterTheRuntimeClassOfTheInvokedObject() {
        Switchable call = call(new OrderService(), "placeOrder");
        String className = OrderService.class.getName();

        assertEquals(className, name(new InvokedClassNameExtractor(), call));
        assertEquals("OrderService", name(new InvokedClassSimpleNameExtractor(), call));
        // The method name follows the full class name after a single dot, for example the nested
        // class name plus ".placeOrder".
        assertEquals(className + ".placeOrder", name(new InvokedMethodNameExtractor(), call));
    }

    @Test
    public void staticCallsHaveNoInvokedObjectAndGetNoName() {
        Switchable call = call(null, "main");

        assertNull(name(new InvokedClassNameExtractor(), call));
        assertNull(name(new InvokedClassSimpleNameExtractor(), call));
        assertNull(name(new InvokedMethodNameExtractor(), call));
    }

    private static String name(NamingScheme scheme, Switchable call) {
        return scheme.buildName(call, NO_PROPERTIES);
    }
}
