/*
 * Each call is sorted by its name, argument count and return type into an attribute write, an
 * attribute read or an operation, all on the one server and object name fixed at construction.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Forwards the calls on a registered MBean's proxy to the MBean server the bean is registered
 * with: a setter with one argument writes the attribute, a getter reads it, any other method is
 * invoked as an operation.
 */
final class MBeanInvocationHandler implements InvocationHandler {
    private final MBeanServer server;
    private final ObjectName objectName;

    MBeanInvocationHandler(MBeanServer server, ObjectName objectName) {
        this.server = server;
        this.objectName = objectName;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        // A proxy passes null args for a method with no parameters, so the count is zero then.
        int argCount = args == null ? 0 : args.length;
        // Methods of Object, such as toString and hashCode, run on this handler, not on the MBean.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        // The attribute name is the method name without its prefix, so setLevel(x) writes
        // attribute Level; a bare set falls through to an operation.
        if (name.startsWith("set") && name.length() > 3 && argCount == 1 && method.getReturnType() == void.class) {
            this.server.setAttribute(this.objectName, new Attribute(name.substring(3), args[0]));
            return null;
        }
        if (name.startsWith("get") && name.length() > 3 && argCount == 0 && method.getReturnType() != void.class) {
            return this.server.getAttribute(this.objectName, name.substring(3));
        }
        // Only a primitive boolean return counts here; an isX returning Boolean is invoked as an
        // operation.
        if (name.startsWith("is") && name.length() > 2 && argCount == 0 && method.getReturnType() == boolean.class) {
            return this.server.getAttribute(this.objectName, name.substring(2));
        }
        Class<?>[] types = method.getParameterTypes();
        String[] signature = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            signature[i] = types[i].getName();
        }
        return this.server.invoke(this.objectName, name, args, signature);
    }

    @Override
    public String toString() {
        return "MBeanInvocationHandler[" + this.objectName + "]";
    }
}
