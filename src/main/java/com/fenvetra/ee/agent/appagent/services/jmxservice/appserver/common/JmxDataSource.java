package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.statistics.AManagedObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The application server's objects whose statistics the collected JMX values are written into,
 * found by managed type, domain and canonical object name.
 */
@Singleton
public class JmxDataSource {
    private final Map<String, AManagedObject> objects = new ConcurrentHashMap<String, AManagedObject>();

    @Inject
    public JmxDataSource() {
    }

    public void register(String managedType, String domain, String canonicalName, AManagedObject object) {
        objects.put(keyOf(managedType, domain, canonicalName), object);
    }

    public AManagedObject findManagedObject(String managedType, String domain, String canonicalName) {
        return objects.get(keyOf(managedType, domain, canonicalName));
    }

    private volatile long lastPollCompleted;

    /** Notes that a poll of the server's MBeans has ended: the objects hold the values of that poll. */
    public void markPollComplete() {
        lastPollCompleted = System.currentTimeMillis();
    }

    /** When the last poll ended (ms), 0 before the first one. */
    public long getLastPollCompleted() {
        return lastPollCompleted;
    }

    private static String keyOf(String managedType, String domain, String canonicalName) {
        return managedType + '|' + domain + '|' + canonicalName;
    }
}
