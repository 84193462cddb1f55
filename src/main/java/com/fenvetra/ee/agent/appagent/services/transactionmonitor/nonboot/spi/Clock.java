/*
 * Extends DetectionContext with accessors for discovery strategy, service endpoint rules, match
 * configs and endpoint definitions and excludes; every getter returns null or false, and every
 * set, update, apply and stop method has an empty body.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.DiscoveryStrategyProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointRules;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import java.util.List;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.CallStackSample;

public class Clock extends DetectionContext {
    public DiscoveryStrategyProvider getDiscoveryStrategyProvider() {
        return null;
    }

    /**
     * getRules and getServiceEndpointRules both return null, so either name gives the same result.
     */
    public ServiceEndpointRules getRules() {
        return null;
    }

    public ServiceEndpointRules getServiceEndpointRules() {
        return null;
    }

    public boolean isDiscoveryEnabled() {
        return false;
    }

    /**
     * Always false, so a caller waiting for initialization never sees it done.
     */
    public boolean isInitialized() {
        return false;
    }

    public void applyTransientConfig(TransactionMatchPointConfig arg0) {
    }

    /** The transaction detector of the clock's entry point type. */
    public MatchPointResolver getResolverHolder() {
        // Returns null, so callers must handle a missing resolver.
        return null;
    }

    public void setEndpointDefinitions(List arg0) {
    }

    public void setEndpointExcludes(List arg0) {
    }

    public void setMatchConfigs(List arg0) {
    }

    public void stopTransientDiscovery() {
    }

    public void updateEndpointDefinitions(List arg0) {
    }

    public void updateEndpointExcludes(List arg0) {
    }

    public void updateMatchConfigs(List arg0) {
    }
    /**
     * Takes a CallStackSample, unlike the List-taking setters above, and ignores it.
     */
    public void setRules(CallStackSample arg0) {
    }

    public void updateRules(CallStackSample arg0) {
    }
}
