/*
 * Turns a collection of info-point configurations into bytecode-instrumentation rules and
 * reconciles them with the rules already held by the BCI engine. The constructor binds an
 * InfoPointInterceptor instance and marks the next update as the first one. Each update opens an
 * update session and indexes the existing rules by their PojoInfoPoint probe, whose equality is by
 * key (the config id). It then builds one rule per config, keeps unchanged existing rules in
 * place, and adds new or changed ones with a lifecycle observer. Finally it removes the leftover
 * old rules and commits the session.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.kernel.AgentContext6;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciRuleBuilder;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciInstrumentationController;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngineException;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciProbe;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciClassFilterRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.controller.api.dto.InfoPointGathererConfig;
import com.fenvetra.ee.util.MethodDefinitionConverter;
import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConfigTask {

    /**
     * Message fragments: index 0 is a format pattern used when the lifecycle manager lookup fails,
     * and index 1 is appended to the class name when an update fails.
     */
    private static final String[] strings = {decode(""), decode("")};
    private static final Logger logger = Logger.getLogger(decode(""));
    private final BciInstrumentationController ruleSession;
    private final BciEngine controller;
    /**
     * True from construction until the first commit succeeds; it selects startFirstUpdate over
     * startUpdate. If a commit throws, it stays true, so the next call is again treated as a first
     * update.
     */
    private boolean initialized;
    private final LifeCycleManager lifeCycleManager;

    @Inject
    public ConfigTask(BciEngine bciEngine, AgentContext6 agentContext) {
        this.controller = bciEngine;
        ruleSession = new BciInstrumentationController(logger, bciEngine);
        this.lifeCycleManager = agentContext.getLifeCycleManager();
        // Binds an InfoPointInterceptor instance, the class that every rule built in update names
        // as its interceptor.
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new InfoPointInterceptor());
        initialized = true;
    }

    /**
     * Strings are stored XOR-ed with a five-character key.
     */
    private static String decode(String encoded) {
        // Each character is XOR-ed with a key chosen by its index modulo 5, with positions 3 and 4
        // sharing the default key; the result is interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 106;
                    break;
                case 1:
                    key = 15;
                    break;
                case 2:
                    key = 19;
                    break;
                default:
                    key = 23;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public void update(Collection<InfoPointGathererConfig> infoPointConfigs) {

        try {
            if (initialized) {
                ruleSession.startFirstUpdate();
            }
            else {
                ruleSession.startUpdate();
            }

            // Mutable snapshot of the current rules; shouldRegister deletes entries that incoming
            // configs match unchanged, so whatever remains after the loop is stale.
            Map<PojoInfoPoint, InterceptorRule> registered = indexByPojo(ruleSession.getRegisteredRules());

            for (InfoPointGathererConfig rule : infoPointConfigs) {

                // A config with a JSON definition gets no rule here, so an existing rule with the
                // same id stays in the map and is removed below.
                if (rule.getJsonDefinition() != null) {
                    continue;
                }

                // create info point containing rule information
                PojoInfoPoint infoPoint = new PojoInfoPoint(String.valueOf(rule.getId()));
                infoPoint.setDisplayName(rule.getName());
                infoPoint.setMethodDefinition(rule.getMethodDefinition());
                infoPoint.setMetricDefinitions(rule.getMetricDefinitions());
                // The info point becomes the rule's probe, which is how PojoDispatcher later finds
                // the metrics to report for an intercepted call.
                BciRuleBuilder rb = BciRuleBuilder.forMethod(
                    MethodDefinitionConverter.toBootMethodDefinition(rule.getMethodDefinition()),
                    InfoPointInterceptor.class.getName());
                rb.setProbe(infoPoint);

                // boot.engine defaults to failing close so tell it to take classes in our rules
                String className = rule.getMethodDefinition().getClassName();
                if (controller.getClassFilter().isExcluded(className)) {
                    controller.getClassFilter().addIncludeRule(
                        new BciClassFilterRule(new StringMatcher(StringMatchBootType.EQUALS, className)));
                }

                InterceptorRule r = ruleSession.buildRule(rb);
                // Example: if config 7 has the same match type, class, method and parameter types
                // as the registered rule keyed "7", nothing is added and the old rule survives. If
                // only the method name differs, a new rule is added and the old one is removed by
                // the loop below.
                if (shouldRegister(r, registered)) {
                    ruleSession.addRule(r);
                    addObserver(infoPoint);
                }
            }


            // If there are any rules that are currently configured but that don't match incoming rules, delete them
            for (InterceptorRule r : registered.values()) {
                ruleSession.removeRule(r);
            }

            // The flag is cleared only after the commit succeeds, so a failed first update is
            // retried as a first update.
            ruleSession.commitUpdate();
            initialized = false;

            // Register unmatched rules
            for (PojoInfoPoint infoPoint : registered.keySet()) {
                // At this point the map holds only the info points whose rules were just removed.
                infoPoint.register();
            }

        } catch (BciEngineException e) {
            // Only BciEngineException is caught; the session is left uncommitted, and any other
            // exception propagates to the caller.
            e.log(logger, getClass().getSimpleName() + strings[1]);
        }
    }

    /**
     * Create a map of PojoInfoPoint to InterceptorRule so we can inject a newly constructed rule uniquely.
     */
    private Map<PojoInfoPoint, InterceptorRule> indexByPojo(Set<InterceptorRule> registered) {
        // Rules whose probe is not a PojoInfoPoint are left out, so update never removes them. Two
        // rules whose probes share a key collapse into one entry, and the later one wins.
        Map<PojoInfoPoint, InterceptorRule> ret = new HashMap<PojoInfoPoint, InterceptorRule>(registered.size());
        for (InterceptorRule rule : registered) {
            BciProbe probe = rule.getProbe();
            if (probe instanceof PojoInfoPoint) {
                PojoInfoPoint infoPoint = (PojoInfoPoint) probe;
                ret.put(infoPoint, rule);
            }
        }
        return ret;
    }

    /**
     * Given the pojo created from an inbound pojo rule, do we inject it or not?
     */
    private boolean shouldRegister(InterceptorRule incoming, Map<PojoInfoPoint, InterceptorRule> alreadyConfigured) {
        // A rule whose probe is not a PojoInfoPoint, or whose key has no existing rule, or whose
        // definition differs, is always registered.
        boolean ret = true;
        BciProbe probe = incoming.getProbe();
        if (probe instanceof PojoInfoPoint) {
            PojoInfoPoint infoPoint = (PojoInfoPoint) probe;
            InterceptorRule current = alreadyConfigured.get(infoPoint);
            if (current != null) {
                PojoInfoPoint currentInfo = (PojoInfoPoint) current.getProbe();
                if (!currentInfo.isDifferentFrom(infoPoint)) {
                    // don't register if it's the same
                    // and transfer non-semantically significant parts from remote
                    currentInfo.copyFrom(infoPoint);
                    // The map key is matched by key equality either way; keeping currentInfo means
                    // the surviving rule's own probe has received the new name, conditions and
                    // metrics.
                    infoPoint = currentInfo;

                    // keep the current rule so it is not deleted from the bci engine
                    alreadyConfigured.remove(infoPoint);
                    ret = false;
                }
            }
        }
        return ret;
    }

    private static LifeCycleManager fetchLifeCycleManager() {
        try {
            return JavaAgent.getInstance().getAgentContext().getLifeCycleManager();
        }
        catch (Throwable e) {
            logger.error(String.format(strings[0], e), e);
        }
        return null;
    }

    private void addObserver(Observer observer) {
        // Uses the manager captured in the constructor, so every added info point hears lifecycle
        // notifications and can drop its metric sink.
        lifeCycleManager.registerObserver(observer);
    }
}
