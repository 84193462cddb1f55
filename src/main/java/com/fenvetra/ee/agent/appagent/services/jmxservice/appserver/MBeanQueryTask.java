package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.QueryExp;

/**
 * Queries an MBean server for the object names of a rule, on the scheduler so that a slow server
 * does not hold up the caller, who waits for the result for a limited time. At most
 * {@link AppServerSettings#getMaxObjectNames()} names are kept.
 */
public class MBeanQueryTask implements PeriodicTask, Callable<Set<ObjectName>> {
    private final AppServerSettings settings;
    private final ObjectName pattern;
    private final QueryExp filter;
    private final MBeanServer server;

    public MBeanQueryTask(AppServerSettings settings, ObjectName pattern, QueryExp filter, MBeanServer server) {
        this.settings = settings;
        this.pattern = pattern;
        this.filter = filter;
        this.server = server;
    }

    /** The scheduler hands back the result of {@link #call()}; run on its own, the task only queries. */
    @Override
    public void run() {
        call();
    }

    @Override
    public Set<ObjectName> call() {
        Set<ObjectName> names = server.queryNames(pattern, filter);
        int max = settings.getMaxObjectNames();
        if (names.size() <= max) {
            return names;
        }
        Set<ObjectName> kept = new LinkedHashSet<ObjectName>();
        for (ObjectName name : names) {
            if (kept.size() == max) {
                break;
            }
            kept.add(name);
        }
        return kept;
    }
}
