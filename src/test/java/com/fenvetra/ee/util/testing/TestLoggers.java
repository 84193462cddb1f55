/*
 * Builds Logger2 instances as dynamic proxies. Each handler appends "methodName: text" to the
 * given list for every call whose first argument is a String. The one-argument overload lets a
 * test read the messages; the no-argument overload records into a list no caller can reach.
 */
package com.fenvetra.ee.util.testing;

import com.fenvetra.ee.util.logging.Logger2;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Loggers for tests: each message logged is kept as "level: message". */
public final class TestLoggers {

    private TestLoggers() {
    }

    /** A logger that keeps its messages in the list (debug and trace are on). */
    public static Logger2 recording(final List<String> messages) {
        return (Logger2) Proxy.newProxyInstance(Logger2.class.getClassLoader(), new Class<?>[] {Logger2.class},
                (proxy, method, args) -> {
                    Class<?> r = method.getReturnType();
                    // Every boolean method answers true, which turns debug and trace checks on;
                    // such calls return before anything is recorded.
                    if (r == boolean.class) {
                        return Boolean.TRUE;
                    }
                    // Runs before the Object methods are handled, so an equals call with a String
                    // argument is recorded too.
                    if (args != null && args.length > 0 && args[0] instanceof String) {
                        messages.add(method.getName() + ": " + args[0]);
                    }
                    if (method.getName().equals("toString")) {
                        return "TestLogger";
                    }
                    if (method.getName().equals("hashCode")) {
                        return Integer.valueOf(System.identityHashCode(proxy));
                    }
                    if (method.getName().equals("equals")) {
                        // Identity comparison keeps equals consistent with the identity-based
                        // hashCode above.
                        return Boolean.valueOf(proxy == args[0]);
                    }
                    // Void methods and methods returning references get null.
                    return r.isPrimitive() && r != void.class ? Integer.valueOf(0) : null;
                });
    }

    public static Logger2 recording() {
        // A thread-safe list that nothing reads, for loggers whose output a test does not check.
        return recording(new CopyOnWriteArrayList<String>());
    }
}
