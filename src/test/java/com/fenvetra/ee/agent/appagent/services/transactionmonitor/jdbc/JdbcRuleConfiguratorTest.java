/*
 * Checks which JDBC interceptor rules JdbcRuleConfigurator puts in its rule group for different
 * switch settings. countByInterceptor groups the rules by interceptor class, and each test checks
 * the counts per class or that no rules exist.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.util.org.apache.log4j.Logger;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class JdbcRuleConfiguratorTest {

    /**
     * Counts rules per interceptor class, starting a class at 1 on its first rule and adding 1
     * after that.
     */
    private static Map<Class, Integer> countByInterceptor(JdbcRuleConfigurator configurator) {
        Map<Class, Integer> counts = new HashMap<Class, Integer>();
        for (InterceptorRule rule : configurator.createRuleGroup().getRules()) {
            Integer count = counts.get(rule.getInterceptorClass());
            counts.put(rule.getInterceptorClass(), count == null ? 1 : count + 1);
        }
        return counts;
    }

    @Test
    public void defaultRulesTrackStatementAndQueryExecutions() {
        // Only the three boolean switches change between the tests in this class.
        JdbcRuleConfigurator configurator = new JdbcRuleConfigurator(Logger.getLogger("test"), null, null,
                true, false, false, new RuleFactory());

        Map<Class, Integer> counts = countByInterceptor(configurator);

        assertEquals(Integer.valueOf(3), counts.get(JdbcInterceptor_Statement.class));
        assertEquals(Integer.valueOf(3), counts.get(JdbcInterceptor_StatementExecute.class));
        assertEquals(Integer.valueOf(2), counts.get(JdbcInterceptor_Query.class));
        // Three classes with 3+3+2 rules, eight in all, and no other interceptor classes.
        assertEquals(3, counts.size());
    }

    @Test
    public void initialMethodsGetTheExistingClassInterceptors() {
        JdbcRuleConfigurator configurator = new JdbcRuleConfigurator(Logger.getLogger("test"), null, null,
                true, true, false, new RuleFactory());

        Map<Class, Integer> counts = countByInterceptor(configurator);

        // With the fifth argument true, statement and query rules go to the Existing interceptors,
        // with the same counts of 3 and 2.
        assertEquals(Integer.valueOf(3), counts.get(JdbcInterceptor_StatementExisting.class));
        assertEquals(Integer.valueOf(2), counts.get(JdbcInterceptor_QueryExisting.class));
        assertTrue(!counts.containsKey(JdbcInterceptor_Statement.class));
        assertTrue(!counts.containsKey(JdbcInterceptor_Query.class));
    }

    @Test
    public void noDefaultRulesWhenDefaultsAreOff() {
        JdbcRuleConfigurator configurator = new JdbcRuleConfigurator(Logger.getLogger("test"), null, null,
                false, false, false, new RuleFactory());

        // With the fourth argument false, the group holds no rules at all.
        assertTrue(configurator.createRuleGroup().getRules().isEmpty());
    }
}
