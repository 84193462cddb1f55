/*
 * Checks that BciInstrumentationController stages rule changes between beginUpdate and
 * commitUpdate and hands the engine the staged set only on commit. A second update that clears and
 * re-adds rules replaces the engine's earlier rules rather than adding to them.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatcher;
import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;
import com.fenvetra.util.org.apache.log4j.Logger;
import java.util.Collections;
import org.junit.Test;

public class BciInstrumentationControllerTest {
    /**
     * Builds a rule for the method named exactly run in the given class, with AbstractInterceptor
     * as interceptor; only the class name differs between the two rules used.
     */
    private static InterceptorRule rule(String className) {
        return new InterceptorRule(new MethodMatcher(className, new StringMatcher(StringMatchBootType.EQUALS, "run")),
                AbstractInterceptor.class);
    }

    @Test
    public void rulesReachTheEngineWhenTheUpdateIsApplied() {
        InstrumentationEngine engine = new InstrumentationEngine(null);
        BciInstrumentationController controller =
                new BciInstrumentationController(Logger.getLogger(BciInstrumentationControllerTest.class), engine);
        InterceptorRule first = rule("shop.Cart");
        InterceptorRule second = rule("shop.Basket");

        controller.beginUpdate();
        controller.addRule(first);
        controller.addRule(second);
        // Added rules stay with the controller until commit, so the engine still has none.
        assertTrue(engine.getRules().isEmpty());
        controller.commitUpdate();
        assertEquals(2, engine.getRules().size());

        controller.beginUpdate();
        // clearRules drops both earlier rules before second is added again, so after commit the
        // engine holds only second, and the controller's registered set matches.
        controller.clearRules();
        controller.addRule(second);
        controller.commitUpdate();
        assertEquals(Collections.singletonList(second), engine.getRules());
        assertEquals(Collections.singleton(second), controller.getRegisteredRules());
    }
}
