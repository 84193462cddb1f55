package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.management.ObjectName;

/**
 * Stops the collection of JMX metrics, e.g. when the metric limit is reached. The MBeans whose
 * collection was stopped are remembered and not read again.
 */
public class CollectionAbortException extends Exception {
    private static final Set<ObjectName> abortTargets = ConcurrentHashMap.newKeySet();

    public CollectionAbortException(String message) {
        super(message);
    }

    public static void markAbortTarget(ObjectName name) {
        abortTargets.add(name);
    }

    public static boolean isAbortTarget(ObjectName name) {
        return abortTargets.contains(name);
    }
}
