/*
 * Checks that a StatementRuleApplier configured with one statement class through
 * STATEMENT_CLASSES_PROPERTY installs exactly four interceptor rules for that class into an
 * InstrumentationEngine. It also checks that stop leaves the engine empty. The applier is driven
 * through initialize, attach and activate in that order. Its collaborators are proxies that answer
 * a single method.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.JdbcApplier;
import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StatementRuleApplierTest {

    /**
     * The named method returns answer and every other method returns null.
     */
    private static <T> T proxy(Class<T> type, final String method, final Object answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, new InvocationHandler() {
            @Override
            public Object invoke(Object self, Method called, Object[] args) {
                return called.getName().equals(method) ? answer : null;
            }
        }));
    }

    @Test
    public void installsTheStatementRulesOfTheConfiguredClassesAndRemovesThemOnStop() {
        Map<String, String> properties =
                Collections.singletonMap(StatementRuleApplier.STATEMENT_CLASSES_PROPERTY, "com.example.DbStatement");
        InstrumentationEngine engine = new InstrumentationEngine(null);
        JdbcApplier applier = new StatementRuleApplier();

        applier.initialize(proxy(ConfigData.class, "getProperties", properties), null);
        applier.attach(proxy(BciEngine.class, "getRuleRegistry", engine), null);
        applier.activate();

        Set<Class> interceptors = new HashSet<Class>();
        for (InterceptorRule rule : engine.getRules()) {
            // Every registered rule must match the configured class, so none of them targets
            // another type.
            assertTrue(rule.matchesClass("com.example.DbStatement"));
            interceptors.add(rule.getInterceptorClass());
        }
        // Exactly four rules plus the four distinct classes asserted below means each interceptor
        // class was registered once.
        assertEquals(4, engine.getRules().size());
        assertTrue(interceptors.contains(JdbcInterceptor_Statement.class));
        assertTrue(interceptors.contains(JdbcInterceptor_StatementExecute.class));
        assertTrue(interceptors.contains(JdbcInterceptor_SqlText.class));
        assertTrue(interceptors.contains(JdbcInterceptor_SqlParameter.class));

        // After stop, the registry must hold none of the rules the applier installed.
        applier.stop();
        assertTrue(engine.getRules().isEmpty());
    }
}
