package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineService;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of rules that is replaced as a whole: between {@link #begin()} and {@link #commit()} the owner adds the
 * rules it wants now; the commit takes the rules of the former set out of the engine, puts the new ones in,
 * and retransforms the classes concerned.
 */
public class InstrumentationRuleBatch {
    private final Logger logger;
    private final BciEngineService engine;
    private final List<InterceptorRule> committed = new ArrayList<InterceptorRule>();
    private final List<InterceptorRule> collected = new ArrayList<InterceptorRule>();

    public InstrumentationRuleBatch(Logger logger, BciEngineService engine) {
        this.logger = logger;
        this.engine = engine;
    }

    public synchronized void begin() {
        collected.clear();
    }

    public synchronized void addRule(InstrumentationRule rule) {
        collected.add(rule.getInterceptorRule());
    }

    public synchronized void commit() {
        InstrumentationEngine rules = engine.getRuleRegistry();
        rules.removeInterceptorRules(committed);
        rules.addInterceptorRules(collected);
        committed.clear();
        committed.addAll(collected);
        collected.clear();
        if (logger != null && logger.isDebugEnabled()) {
            logger.debug("Committed " + committed.size() + " instrumentation rules");
        }
        engine.commit();
    }
}
