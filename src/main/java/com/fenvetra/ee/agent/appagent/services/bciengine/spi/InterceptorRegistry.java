package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.agent.appagent.services.bciengine.BciSiteInfo;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The rules behind each interceptor id that instrumented code passes to its interceptor.
 */
public class InterceptorRegistry {
    private final ConcurrentHashMap<Integer, List<InterceptorRule>> rulesById = new ConcurrentHashMap<Integer, List<InterceptorRule>>();

    private final Set<InstrumentedMethodKey> interceptions = ConcurrentHashMap.newKeySet();

    /** Records a method that is intercepted outside the rules. */
    public void addInterception(InstrumentedMethodKey key) {
        interceptions.add(key);
    }

    public void removeInterception(InstrumentedMethodKey key) {
        interceptions.remove(key);
    }

    private final List<StringMatchRule> matchRules = new CopyOnWriteArrayList<StringMatchRule>();

    /** Adds a rule that selects names outside the interceptor ids. */
    public void register(StringMatchRule rule) {
        matchRules.add(rule);
    }

    public void register(int interceptorId, InterceptorRule rule) {
        List<InterceptorRule> rules = rulesById.get(interceptorId);
        if (rules == null) {
            rulesById.putIfAbsent(interceptorId, new CopyOnWriteArrayList<InterceptorRule>());
            rules = rulesById.get(interceptorId);
        }
        if (!rules.contains(rule)) {
            rules.add(rule);
        }
    }

    /** The first rule behind the id, or null. */
    public InterceptorRule getRule(int interceptorId) {
        List<InterceptorRule> rules = rulesById.get(interceptorId);
        return rules == null || rules.isEmpty() ? null : rules.get(0);
    }

    public BciSiteInfo lookup(int interceptorId) {
        List<InterceptorRule> rules = rulesById.get(interceptorId);
        return new BciSiteInfo(rules == null ? new InterceptorRule[0] : rules.toArray(new InterceptorRule[0]));
    }

    public BciSiteInfo getInterceptor(int interceptorId) {
        return lookup(interceptorId);
    }

    public BciSiteInfo getInterceptorInfo(int interceptorId) {
        return lookup(interceptorId);
    }

    public BciSiteInfo getRuleSet(int interceptorId) {
        return lookup(interceptorId);
    }

    /** The rules of the instrumented site whose interceptor id is given. */
    public BciSiteInfo getSiteInfo(int siteId) {
        return lookup(siteId);
    }
}
