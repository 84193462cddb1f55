package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * A set of rules a service installs as one: rules added after a clear replace the set's earlier rules in the
 * engine when the set is applied.
 */
public class InterceptorRuleSet extends BciInstrumentationController {
    public InterceptorRuleSet(Logger logger, BciEngine engine, boolean retransform) {
        super(logger, engine, retransform);
    }

    public void add(InterceptorRule rule) {
        addRule(rule);
    }

    /** Hands the set's changes to the engine. */
    public void apply() {
        commitUpdate();
    }

    /** Marks the set's rules for removal; the rules added next are kept. */
    public void clear() {
        clearRules();
    }
}
