package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationRule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The engine's rules by interceptor id, each with its transforms; a rule keeps its transforms (and what they
 * recorded) while the engine keeps the rule.
 */
public class InstrumentationRules {
    private final InstrumentationService service;
    private final ConcurrentHashMap<InterceptorRule, InstrumentationRule> rules = new ConcurrentHashMap<InterceptorRule, InstrumentationRule>();

    public InstrumentationRules(InstrumentationService service) {
        this.service = service;
    }

    /** The rule behind the interceptor id, or null if the engine has none. */
    public InstrumentationRule getRule(int ruleId) {
        InstrumentationEngine engine = service.getRuleManager();
        InterceptorRule interceptorRule = engine == null ? null : engine.getInterceptorRegistry().getRule(ruleId);
        if (interceptorRule == null) {
            return null;
        }
        InstrumentationRule rule = rules.get(interceptorRule);
        if (rule == null) {
            rules.putIfAbsent(interceptorRule, new InstrumentationRule(interceptorRule));
            rule = rules.get(interceptorRule);
        }
        return rule;
    }

    /** The transforms of every rule looked up so far. */
    public Collection<InstrumentationTransform> getAllTransforms() {
        List<InstrumentationTransform> transforms = new ArrayList<InstrumentationTransform>();
        for (InstrumentationRule rule : rules.values()) {
            for (InstrumentationTransform transform : rule.getTransforms()) {
                transforms.add(transform);
            }
        }
        return transforms;
    }
}
