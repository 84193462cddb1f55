/*
 * Checks the JDBC interceptor rules that JdbcRuleCollector gathers. Hook rules must each match one
 * of the three java.sql statement interfaces, and the statement and statement-execute interceptors
 * must be among them. Direct rules must include the interceptors for pausing the call stack, for
 * connections and for the statement factory.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class JdbcRuleCollectorTest {

    @Test
    public void hookRulesCoverEveryStatementClass() {
        // The first constructor argument is null, and rules come from a fresh RuleFactory.
        JdbcRuleCollector collector = new JdbcRuleCollector(null, new RuleFactory());

        Set<InterceptorRule> rules = collector.collectHookRules();

        Set<Class> interceptors = new HashSet<Class>();
        for (InterceptorRule rule : rules) {
            interceptors.add(rule.getInterceptorClass());
            // Each rule's matcher must match at least one of the three statement interfaces.
            assertTrue(rule.getMatcher().matchesClass("java.sql.Statement") || rule.getMatcher().matchesClass("java.sql.PreparedStatement")
                    || rule.getMatcher().matchesClass("java.sql.CallableStatement"));
        }
        // Exactly six hook rules are expected.
        assertEquals(6, rules.size());
        assertTrue(interceptors.contains(JdbcInterceptor_Statement.class));
        assertTrue(interceptors.contains(JdbcInterceptor_StatementExecute.class));
    }

    @Test
    public void directRulesPauseTheCallStackInConnectionCalls() {
        JdbcRuleCollector collector = new JdbcRuleCollector(null, new RuleFactory());

        Set<Class> interceptors = new HashSet<Class>();
        // Only the interceptor classes are checked here, not how many rules there are.
        for (InterceptorRule rule : collector.collectDirectRules()) {
            interceptors.add(rule.getInterceptorClass());
        }

        assertTrue(interceptors.contains(JdbcInterceptor_CallStackPause.class));
        assertTrue(interceptors.contains(JdbcInterceptor_Connection.class));
        assertTrue(interceptors.contains(JdbcInterceptor_StatementFactory.class));
    }
}
