package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext2;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.rest.controller.request.NodeConfiguration;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Provides a group of interceptor rules to the bytecode engine: the group is built by the subclass from its
 * configuration, applied when the provider is initialized, rebuilt and applied again when the configuration
 * changes, and taken back at shutdown.
 */
public abstract class BaseRuleProvider implements ServicePropertyListener {
    protected final Logger logger;
    private volatile BciEngine engine;
    private InterceptorSessionConfig appliedGroup;

    protected BaseRuleProvider(Logger logger, AgentContext2 kernelContext) {
        this.logger = logger;
    }

    /** The rules the provider's configuration calls for now. */
    protected abstract InterceptorSessionConfig createRuleGroup();

    /** Takes one configuration property; true when the rules have to be rebuilt. */
    protected abstract boolean applyConfigProperty(String property, String value);

    public void attachConfigListener(IConfigManager configManager) {
        configManager.registerConfigPropertyChangeListener(this);
    }

    @Override
    public void servicePropertyChanged(String serviceName, String propertyName, String propertyValue) {
        if (applyConfigProperty(propertyName, propertyValue) && isActive()) {
            reapplyRules();
        }
    }

    public void applyRequestConfig(NodeConfiguration nodeConfiguration) {
    }

    public void onRequestAccepted(NodeConfiguration nodeConfiguration) {
    }

    public void initialize(BciEngine bciEngine) {
        this.engine = bciEngine;
        reapplyRules();
    }

    /** Whether the provider's rules are applied to an engine. */
    public boolean isActive() {
        return engine != null;
    }

    /** Takes back the rules applied last and applies the group the configuration calls for now. */
    public synchronized void reapplyRules() {
        BciEngine current = engine;
        if (current == null) {
            return;
        }
        InterceptorSessionConfig group = createRuleGroup();
        if (appliedGroup != null) {
            current.getRuleRegistry().removeInterceptorRules(appliedGroup.getRules());
        }
        current.getRuleRegistry().addInterceptorRules(group.getRules());
        appliedGroup = group;
        current.commit();
    }

    public synchronized void shutdown() {
        BciEngine current = engine;
        engine = null;
        if (current != null && appliedGroup != null) {
            current.getRuleRegistry().removeInterceptorRules(appliedGroup.getRules());
            current.commit();
        }
        appliedGroup = null;
    }
}
