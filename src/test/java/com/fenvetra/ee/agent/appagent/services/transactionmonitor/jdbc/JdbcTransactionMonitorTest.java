/*
 * Checks that reapplying a JDBC monitor's rules registers interceptor rules for
 * java.sql.PreparedStatement and java.sql.ResultSet with an InstrumentationEngine. The test builds
 * each collaborator as a dynamic proxy that answers one named method. It configures and starts the
 * monitor with the engine as its rule registry and calls reapplyRules. It then gathers the
 * interceptor classes of every rule that matches either JDBC type.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertTrue;

public class JdbcTransactionMonitorTest {

    /**
     * Builds a proxy of the interface type whose named method returns answer. Every other method
     * returns false if its return type is primitive boolean, else null. Passing "" as the method
     * name matches no method, so such a proxy answers only these defaults.
     */
    private static <T> T proxy(Class<T> type, final String method, final Object answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, new InvocationHandler() {
            @Override
            public Object invoke(Object self, Method called, Object[] args) {
                if (called.getName().equals(method)) {
                    return answer;
                }
                // A proxy that returns null for a primitive boolean return type throws
                // NullPointerException on unboxing, so Boolean.FALSE is returned instead.
                return called.getReturnType() == boolean.class ? Boolean.FALSE : null;
            }
        }));
    }

    @Test
    public void reappliedRulesInstrumentTheJdbcClasses() {
        InstrumentationEngine engine = new InstrumentationEngine(null);
        JdbcTransactionMonitor monitor = new JdbcTransactionMonitor(new AgentRuntime(), null);
        monitor.configure(proxy(ConfigData.class, "getProperties", Collections.emptyMap()),
                proxy(IConfigManager.class, "", null));
        // The BciEngine proxy hands out engine from getRuleRegistry, so every rule the monitor
        // registers lands in engine and can be read back through getRules.
        monitor.start(proxy(BciEngine.class, "getRuleRegistry", engine), proxy(SnapshotContext2.class, "", null));

        monitor.reapplyRules();

        Set<Class> statementInterceptors = new HashSet<Class>();
        Set<Class> resultSetInterceptors = new HashSet<Class>();
        // The sets drop interceptor classes registered by more than one rule. The assertions check
        // only presence, so extra interceptors do not fail the test.
        for (InterceptorRule rule : engine.getRules()) {
            if (rule.matchesClass("java.sql.PreparedStatement")) {
                statementInterceptors.add(rule.getInterceptorClass());
            }
            if (rule.matchesClass("java.sql.ResultSet")) {
                resultSetInterceptors.add(rule.getInterceptorClass());
            }
        }
        assertTrue(statementInterceptors.contains(JdbcInterceptor_Query.class));
        assertTrue(statementInterceptors.contains(JdbcInterceptor_Statement.class));
        assertTrue(statementInterceptors.contains(JdbcInterceptor_StatementExecute.class));
        assertTrue(statementInterceptors.contains(JdbcInterceptor_SqlText.class));
        assertTrue(statementInterceptors.contains(JdbcInterceptor_SqlParameter.class));
        assertTrue(statementInterceptors.contains(SqlSetupInterceptor.class));
        assertTrue(resultSetInterceptors.contains(JdbcInterceptor_ResultSetClose.class));
    }
}
