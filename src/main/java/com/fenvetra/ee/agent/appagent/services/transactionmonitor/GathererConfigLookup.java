/*
 * Stores a GathererConfigHolder as the BCI probe of an interceptor rule and finds it again from a
 * rule id. findConfig asks the agent context's BCI engine for that id's rule set and scans its
 * interceptor rules in order. getHolder only forwards to findConfig.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciProbe;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

public class GathererConfigLookup implements BciProbe {

    private GathererConfigHolder config;

    public GathererConfigLookup(GathererConfigHolder config) {
        this.config = config;
    }

    public GathererConfigHolder getConfig() {
        return config;
    }

    /**
     * Returns the holder of the first interceptor rule, in rule-set order, whose probe is a
     * GathererConfigLookup, or null when no rule has one; RuleConfigLoader.registerGathererRule
     * attaches such probes.
     */
    public static GathererConfigHolder findConfig(int ruleId) {
        boolean disableLoop = DynamicRulesManager_Factory.loopGuard != 0;
        InterceptorRule[] faInterceptorRulesImpls = AgentContext.getInstance().getBciEngine().getRuleManager().getRuleSet(ruleId).getInterceptorRules();
        int count = faInterceptorRulesImpls.length;
        for (int index = 0; index < count; index++) {
            InterceptorRule irule = faInterceptorRulesImpls[index];
            BciProbe probe = irule.getProbe();
            if (probe instanceof GathererConfigLookup) {
                return ((GathererConfigLookup) probe).getConfig();
            }
            if (disableLoop)
                break;
        }
        if (DynamicRulesManager_Factory.toggleLoopGuard) {
            DynamicRulesManager_Factory.loopGuard = disableLoop ? 0 : 1;
        }
        return null;
    }

    /** The gatherer rule behind the interceptor id, the same as {@link #findConfig(int)}. */
    public static GathererConfigHolder getHolder(int ruleId) {
        return findConfig(ruleId);
    }
}
