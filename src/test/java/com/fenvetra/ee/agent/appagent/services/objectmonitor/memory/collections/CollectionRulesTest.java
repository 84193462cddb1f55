/*
 * Checks how the collection rules install into a byte-code engine. Installing a class name lifts
 * the engine's exclusion of that agent-package class until the class rules are removed. Enabling
 * capture adds an interceptor rule for the configured collection that takes its constructors and
 * methods but not its static initializer. CollectionRules is driven through static methods, so the
 * second test clears its patterns at the end.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;

import org.junit.Test;

public class CollectionRulesTest {

    @Test
    public void installedClassesAreTakenByTheEngineUntilTheirRulesAreRemoved() {
        BciEngine engine = new BciEngine(null, null, null, null);
        String agentClass = "com.fenvetra.ee.agent.SampleCache";
        assertTrue(engine.getClassFilter().isExcluded(agentClass));

        CollectionRules.install(engine, new String[] { agentClass }, null);
        assertFalse(engine.getClassFilter().isExcluded(agentClass));

        CollectionRules.removeClassRules();
        assertTrue(engine.getClassFilter().isExcluded(agentClass));
    }

    @Test
    public void captureRulesTakeTheConstructorsAndMethodsOfTheConfiguredCollections() {
        BciEngine engine = new BciEngine(null, null, null, null);
        CollectionRules.install(engine, new String[] { "java.util.HashMap" }, null);
        CollectionRules.setCollectionPatterns(new String[] { "java.util.HashMap" });

        CollectionRules.enableCollectionCapture(true);

        InterceptorRule capture = null;
        // Finds the capture rule by its interceptor class and the class it matches, keeping the
        // last match found.
        for (InterceptorRule rule : engine.getRuleRegistry().getRules()) {
            if (rule.getInterceptorClass() == ExtendedCollectionInterceptor.class && rule.matchesClass("java.util.HashMap")) {
                capture = rule;
            }
        }
        assertTrue(capture != null);
        assertTrue(capture.matchesMethod("<init>", "()V"));
        assertTrue(capture.matchesMethod("put", "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;"));
        // <clinit> is the static initializer, and the capture rule is expected not to match it.
        assertFalse(capture.matchesMethod("<clinit>", "()V"));

        // Removing the capture rules is expected to take this rule out of the registry.
        CollectionRules.removeCaptureRules();
        assertFalse(engine.getRuleRegistry().getRules().contains(capture));
        CollectionRules.setCollectionPatterns(null);
    }
}
