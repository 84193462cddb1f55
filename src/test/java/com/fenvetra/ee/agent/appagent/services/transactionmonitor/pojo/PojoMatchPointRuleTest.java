/*
 * Checks PojoMatchPointRule.matchesMethod against four kinds of class condition: exact class name,
 * superclass, implemented interface and class annotation. Each condition is paired with an EQUALS
 * match on the method name "run". OrderJob carries all three features and BaseJob none, so every
 * rule must accept OrderJob.run and reject BaseJob.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.junit.Test;

public class PojoMatchPointRuleTest {

    /**
     * RUNTIME retention keeps the annotation readable through reflection while the program runs.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @interface Scheduled {
    }

    /** A job class whose superclass, interface and annotation the rules name. */
    @Scheduled
    static class OrderJob extends BaseJob implements Runnable {
        @Override
        public void run() {
        }
    }

    static class BaseJob {
    }

    private final PojoMatchPointRule matcher = new PojoMatchPointRule();

    @Test
    public void classNameRuleMatchesOnlyItsMethods() {
        POJOMatchRule rule = rule(POJOMatchType.MATCHES_CLASS, OrderJob.class.getName(), "run");

        assertTrue(matches(OrderJob.class, "run", rule));
        assertFalse(matches(OrderJob.class, "cancel", rule));
        // The method name is right here, so BaseJob is rejected only because its class name
        // differs from the one the rule names.
        assertFalse(matches(BaseJob.class, "run", rule));
    }

    @Test
    public void superclassRuleMatchesSubclassesButNotTheClassItself() {
        POJOMatchRule rule = rule(POJOMatchType.INHERITS_FROM_CLASS, BaseJob.class.getName(), "run");

        assertTrue(matches(OrderJob.class, "run", rule));
        // The named superclass does not count as inheriting from itself.
        assertFalse(matches(BaseJob.class, "run", rule));
    }

    @Test
    public void interfaceRuleMatchesImplementors() {
        POJOMatchRule rule = rule(POJOMatchType.IMPLEMENTS_INTERFACE, Runnable.class.getName(), "run");

        assertTrue(matches(OrderJob.class, "run", rule));
        assertFalse(matches(BaseJob.class, "run", rule));
    }

    @Test
    public void annotationRuleMatchesAnnotatedClasses() {
        POJOMatchRule rule = rule(POJOMatchType.HAS_CLASS_ANNOTATION, Scheduled.class.getName(), "run");

        assertTrue(matches(OrderJob.class, "run", rule));
        assertFalse(matches(BaseJob.class, "run", rule));
    }

    private boolean matches(Class<?> type, String method, POJOMatchRule rule) {
        // Passes both the Class and its name, along with the class condition taken from the same
        // rule.
        return matcher.matchesMethod(type, type.getName(), method, rule, rule.getClassMatch());
    }

    private static POJOMatchRule rule(POJOMatchType type, String className, String methodName) {
        // Class and method patterns both use EQUALS, so the names must match exactly; the method
        // patterns are an array holding one entry.
        return new POJOMatchRule(type, new StringMatch(StringMatchType.EQUALS, className),
                new StringMatch[] {new StringMatch(StringMatchType.EQUALS, methodName)});
    }
}
