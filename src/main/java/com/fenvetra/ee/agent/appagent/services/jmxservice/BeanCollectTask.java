/*
 * Captures every argument of one handler.collectBeans call at construction and makes that call in
 * run. Because it is a PrivilegedAction, it can be handed to whatever expects one, and run returns
 * the result of collectBeans unchanged.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.controller.api.dto.jmx.MBean;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanQuery;

import java.security.PrivilegedAction;
import java.util.List;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.QueryExp;

/**
 * Collects the MBeans of a query from one server inside the privileged call the server's own
 * classes make; gives true when the result limit was reached.
 */
class BeanCollectTask implements PrivilegedAction<Boolean> {
    private final JmxTransientOperationsHandler handler;
    /**
     * Held by reference, so the caller that built the task sees any change collectBeans makes to
     * it.
     */
    private final List<MBean> resolvedQuery;
    private final QueryExp fullQuery;
    private final MBeanQuery query;
    private final boolean isWildcard;
    private final ObjectName namePattern;
    private final MBeanServer server;

    BeanCollectTask(JmxTransientOperationsHandler handler, List<MBean> resolvedQuery, QueryExp fullQuery,
                    MBeanQuery query, boolean isWildcard, ObjectName namePattern, MBeanServer server) {
        this.handler = handler;
        this.resolvedQuery = resolvedQuery;
        this.fullQuery = fullQuery;
        this.query = query;
        this.isWildcard = isWildcard;
        this.namePattern = namePattern;
        this.server = server;
    }

    @Override
    public Boolean run() {
        // All fields are final, so running the task again repeats the same call with the same
        // arguments.
        return handler.collectBeans(resolvedQuery, fullQuery, query, isWildcard, namePattern, server);
    }
}
