package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.AgentServices;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

import java.sql.Connection;

/**
 * Remembers the URL a JDBC connection was opened with, so that the exit calls made on it can
 * name their database.
 */
public class JdbcInterceptor_Connection extends AbstractInterceptor {

    @Override
    public boolean shouldCallOnMethodEnd() {
        return true;
    }

    @Override
    public boolean shouldPassParamsToOnMethodBegin() {
        return true;
    }

    @Override
    public boolean shouldPassReturnValueToOnMethodEnd() {
        return true;
    }

    @Override
    public void onMethodEndTracked(Object state, Object driver, String className, String methodName, Object[] args,
            Throwable thrown, Object connection, int id) {
        if (thrown != null || !(connection instanceof Connection) || args == null || args.length == 0
                || !(args[0] instanceof String)) {
            return;
        }
        AgentServices services = AgentKernel.getAgentServices();
        if (services != null) {
            services.getConnectionUrlCache().cacheUrl((Connection) connection, (String) args[0]);
        }
    }
}
