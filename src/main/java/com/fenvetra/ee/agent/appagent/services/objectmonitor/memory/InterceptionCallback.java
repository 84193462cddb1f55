package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciProbe;
import com.fenvetra.ee.controller.api.dto.memory.CustomCacheConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ObjectDataTransformer;

/**
 * The probe of a rule that catches the objects of a configured cache: how the caught object is
 * named, and the rule and cache configuration it came from.
 */
public class InterceptionCallback implements BciProbe {
    private final ObjectDataTransformer transformer;
    private final String ruleName;
    private final Long ruleId;
    private final CustomCacheConfiguration cacheConfiguration;

    public InterceptionCallback(ObjectDataTransformer transformer, String ruleName, Long ruleId,
                                CustomCacheConfiguration cacheConfiguration) {
        this.transformer = transformer;
        this.ruleName = ruleName;
        this.ruleId = ruleId;
        this.cacheConfiguration = cacheConfiguration;
    }

    public ObjectDataTransformer getTransformer() {
        return transformer;
    }

    public String getRuleName() {
        return ruleName;
    }

    public Long getRuleId() {
        return ruleId;
    }

    public CustomCacheConfiguration getCacheConfiguration() {
        return cacheConfiguration;
    }
}
