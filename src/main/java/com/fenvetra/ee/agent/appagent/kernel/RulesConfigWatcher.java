/*
 * Loads interceptor rules from a file under the agent's config directory and feeds them to the
 * instrumentation controller. It also registers itself to be called back when that file changes.
 * loadConfig must run first, because it sets configDir and configName, which every later path
 * computation reads. On each change, refreshRules re-checks the subdirectory name, re-registering
 * the watch if it moved, then reads every rule and adds it between beginUpdate and endUpdate.
 * refresh does the same and then commits the engine. A deleted file triggers an update with no
 * rules in it.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentComponentLifecycle;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngineException;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciInstrumentationController;
import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorExtension;
import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorRuleConfig;
import com.fenvetra.ee.agent.appagent.services.bciengine.RuleSetReader;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.RequestCollector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EumInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EumInterceptorRuleFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoRuleConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoTransactionInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.TimedTransactionInterceptor;
import com.fenvetra.ee.agent.resolver.AgentHomeResolver;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RulesConfigWatcher implements AgentComponentLifecycle {
    private static final String[] STRINGS = {decode(""), decode(""), decode(""), decode("")};
    private static final Logger logger = Logger.getLogger(decode(""));

    /**
     * Overrides are set before the install directory and subdirectory name are read, so the two
     * getters are called after setOverrides.
     */
    public void loadConfig(Map<String, String> overrides) {
        this.resolver.setOverrides(overrides);
        configDir = resolver.getInstallDir();
        configName = resolver.getSubdirName();
        registerConfigWatch(configName);
    }

    @Inject
    public RulesConfigWatcher(BciEngine bciConfig, IConfigManager configManager, AgentHomeResolver
            agentHomeResolver) {
        int flowCounter = DynamicRulesManager_Factory.flowCounter;
        this.bciConfig = bciConfig;
        // Wraps the engine. All rule changes below go through this controller's beginUpdate,
        // addRule and endUpdate.
        ruleLoader = new BciInstrumentationController(logger, bciConfig);
        this.configManager = configManager;
        TimedTransactionInterceptor interceptor = new TimedTransactionInterceptor();
        // The interceptor instance is bound once, at construction, through a static registry.
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(interceptor);
        this.resolver = agentHomeResolver;
        interceptorRegistry = new InterceptorRegistry();
        if (flowCounter != 0) {
            DynamicRulesManager_Factory.flowToggle = !DynamicRulesManager_Factory.flowToggle;
        }
    }

    /**
     * Only this path commits the engine. The file-change callback calls refreshRules without a
     * commit.
     */
    public void refresh() {
        refreshRules();
        bciConfig.commit();
    }

    private void refreshRules() {
        checkConfigChange();
        applyRules();
    }

    private void checkConfigChange() {
        String currentConfigName = resolver.getSubdirName();

        // The watch is re-registered only when the name differs, for example when it changes from
        // "a" to "b". An unchanged name registers nothing new.
        if (!configName.equals(currentConfigName)) {
            configName = currentConfigName;
            registerConfigWatch(currentConfigName);
        }
    }

    private void reloadRuleSet() throws BciEngineException {
        // Begins and ends an update with no addRule between the two calls.
        ruleLoader.beginUpdate();
        ruleLoader.endUpdate();
    }

    private void applyRules() {
        int flowCounter = DynamicRulesManager_Factory.flowCounter;
        // For example, configDir "/agent/conf" and configName "app" give "/agent/conf/app" on a
        // system whose separator is "/".
        String xmlPath = configDir + File.separator + configName;
        RuleSetReader loader = new RuleSetReader(xmlPath);
        List<InterceptorRule> rules = loader.readRules();
        try {
            ruleLoader.beginUpdate();
            for (InterceptorRule rule : rules) {
                // Labelled block. When flowCounter is zero, each special-case branch that matches
                // breaks out of the block. The registry loop is then skipped and the rule goes
                // straight to addRule.
                matching:
                {
                    if (rule.getInterceptorClass() == RequestCollector.class) {
                        // The handler is built from the rule config's settings, which assumes
                        // getRuleConfig returns an InterceptorRuleConfig.
                        rule.setHandler(new RequestCollector().build(
                                ((InterceptorRuleConfig) rule.getRuleConfig()).getSettings()));
                        if (flowCounter == 0) {
                            break matching;
                        }
                    }

                    if (rule.getInterceptorClass() == PojoTransactionInterceptor.class) {
                        rule.setHandler(new PojoRuleConfig(((InterceptorRuleConfig) rule.getRuleConfig())));
                        if (flowCounter == 0) {
                            break matching;
                        }
                    }

                    // The rule is replaced by a newly built one, and the replacement, not the
                    // original, is what gets added below.
                    if (rule.getInterceptorClass() == EumInterceptor.class) {
                        InterceptorRule NamedFastInterceptorRule = EumInterceptorRuleFactory.create(
                                ((InterceptorRuleConfig) rule.getRuleConfig()).getSettings(),
                                rule.getRuleName()).toRule();
                        logger.info(STRINGS[2] + NamedFastInterceptorRule);
                        rule = NamedFastInterceptorRule;
                        if (flowCounter == 0) {
                            break matching;
                        }
                    }

                    // For each registered class equal to the rule's interceptor class, a new
                    // instance is made through its no-argument constructor and asked for a
                    // handler. Any Throwable is logged, and the rule is still added without a
                    // handler from this step.
                    for (Class interceptorClass : interceptorRegistry.getInterceptorClasses()) {
                        if (rule.getInterceptorClass() == interceptorClass) {
                            try {
                                InterceptorExtension interceptor = (InterceptorExtension)
                                        interceptorClass.newInstance();
                                rule.setHandler(interceptor.create((InterceptorRuleConfig)
                                        rule.getRuleConfig()));
                            } catch (Throwable th) {
                                logger.error(STRINGS[0], th);
                            }
                        }
                        // When flowCounter is nonzero, the loop stops after the first registered
                        // class.
                        if (flowCounter != 0) {
                            break;
                        }
                    }
                }

                ruleLoader.addRule(rule);
                // When flowCounter is nonzero, the outer loop stops after adding the first rule.
                if (flowCounter != 0) {
                    break;
                }
            }
            // Reached only if no BciEngineException was thrown. Otherwise the exception is logged
            // with the class's simple name.
            ruleLoader.endUpdate();
        } catch (BciEngineException e) {
            e.log(logger, getClass().getSimpleName() + STRINGS[1]);
        }
    }

    private void registerConfigWatch(String subDir) {
        // Registers this watcher as the callback for the file at configDir + separator + subDir.
        configManager.registerConfigFileChange(configDir + File.separator + subDir, this);
    }

    private final BciEngine bciConfig;
    private final BciInstrumentationController ruleLoader;
    private final IConfigManager configManager;
    private final AgentHomeResolver resolver;
    private final InterceptorRegistry interceptorRegistry;
    /**
     * Set by loadConfig. configName is also updated by checkConfigChange when the resolver's
     * subdirectory name changes.
     */
    private String configName;
    private String configDir;

    @Override
    public void onConfigFileChanged(String oldSubdirName, long oldChangePriority, long newChangePriority) {
        refreshRules();
    }

    @Override
    public void onConfigFileDeleted(String filename) {
        // Failures are logged, not rethrown.
        try {
            reloadRuleSet();
        } catch (BciEngineException e) {
            e.log(logger, getClass().getSimpleName() + STRINGS[3]);
        }
    }

    // String constants are kept masked and unmasked when the class loads.
    private static String decode(String masked) {
        // Each character is XORed with a key picked by its index mod 5, cycling through 76, 23,
        // 98, 102 and 81. For example, index 3 uses 102. Applying the same keys twice gives back
        // the input.
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 76;
                    break;
                case 1:
                    mask = 23;
                    break;
                case 2:
                    mask = 98;
                    break;
                case 3:
                    mask = 102;
                    break;
                default:
                    mask = 81;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }
}
