package com.fenvetra.ee.agent.appagent.services.snapshot.hspot;

import com.fenvetra.ee.agent.appagent.services.bciengine.BciInstrumentationController;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatcher;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The methods, by class, picked for hotspot timing: the methods of single classes or, when
 * generic, of every class of the name. Applies them as interceptor rules and hands them to the
 * delta of what the hotspot store was told.
 */
class MethodRegistry {
    private static final Logger logger = Logger.getLogger(MethodRegistry.class.getName());

    private final boolean generic;
    private final HotspotListener listener;
    private final Map<String, Set<String>> methodsByClass = new LinkedHashMap<String, Set<String>>();

    /**
     * @param listener told of each method applied to the instrumentation; may be null
     */
    MethodRegistry(boolean generic, CallGraphBuilder store, HotspotListener listener) {
        this.generic = generic;
        this.listener = listener;
    }

    synchronized boolean contains(String className, String methodName) {
        Set<String> methods = methodsByClass.get(className);
        return methods != null && methods.contains(methodName);
    }

    /** Returns whether the method was not yet registered. */
    synchronized boolean add(String className, String methodName) {
        Set<String> methods = methodsByClass.get(className);
        if (methods == null) {
            methods = new LinkedHashSet<String>();
            methodsByClass.put(className, methods);
        }
        return methods.add(methodName);
    }

    /** Returns whether the method was registered. */
    synchronized boolean remove(String className, String methodName) {
        Set<String> methods = methodsByClass.get(className);
        if (methods == null || !methods.remove(methodName)) {
            return false;
        }
        if (methods.isEmpty()) {
            methodsByClass.remove(className);
        }
        return true;
    }

    synchronized void dump(String label) {
        logger.debug(label + (generic ? " (generic)" : "") + ": " + methodsByClass);
    }

    /** Adds one hotspot rule per class, for its registered methods. */
    synchronized void applyTo(BciInstrumentationController instrumenter) {
        for (Map.Entry<String, Set<String>> entry : methodsByClass.entrySet()) {
            String[] methods = entry.getValue().toArray(new String[0]);
            instrumenter.addRule(new InterceptorRule(new MethodMatcher(entry.getKey(), methods), HotspotInterceptor.class));
            if (listener != null) {
                for (String method : methods) {
                    listener.onMethodInstrumented(entry.getKey(), method, 0);
                }
            }
        }
    }

    synchronized void copyTo(MethodDeltaTracker tracker) {
        for (Map.Entry<String, Set<String>> entry : methodsByClass.entrySet()) {
            tracker.addMethods(entry.getKey(), entry.getValue().toArray(new String[0]));
        }
    }
}
