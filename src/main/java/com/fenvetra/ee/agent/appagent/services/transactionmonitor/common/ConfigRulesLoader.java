/*
 * Turns rule-set configurations into bytecode instrumentation rules and keeps them current as
 * configuration changes. Rules come from two sources, each held in its own
 * BciInstrumentationController batch. The install batch is filled from a rules file in the install
 * directory, or from one in the base install directory when the first is missing or empty. The
 * async batch is filled from classpath resources named after each entry in the async framework
 * list. start creates both batches and loads both; a change to either rules file rebuilds only the
 * install batch, while a change to the framework list rebuilds the async batch. Each configuration
 * becomes one or two InterceptorRules whose interceptor class depends on the configuration's
 * producer and consumer flags.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.AgentEntryPoint;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.AgentContext2;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigProperty;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentComponentLifecycle;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngineException;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciInstrumentationController;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciRuleBuilder;
import com.fenvetra.ee.agent.appagent.services.bciengine.ClassMatcherFactory;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AsyncExitPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointBase;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMatchRules;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.controller.api.dto.CustomExitPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.ActivityProducerConsumerConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.CustomActivityNamingRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.util.MatchTypeConverter;
import com.fenvetra.ee.util.MethodDefinitionConverter;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * A class that takes as input an ActivityProducerConsumerConfiguration dto and turns it into
 * Basic Instrumentation Rules.
 * <p/>
 * It also handles rebuilding the rules (ReloadTask) and it manages the shutdown process, removing all rules.
 */
public class ConfigRulesLoader implements AgentComponentLifecycle, ServicePropertyListener
{
    /**
     * Created in the static initializer after STRINGS, because its name is itself produced by
     * decode.
     */
    private static final Logger logger;

    /**
     * Text constants looked up by index throughout the class: path segments for the rules files
     * and resources, a method name substitution, a property name comparison and log messages.
     */
    private static final String[] STRINGS;

    static
    {
        // STRINGS must be filled first: the logger name below and every later lookup by index
        // depend on it.
        STRINGS = new String[] {
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
        };
        logger = Logger.getLogger(decode(""));

        // Register the fast interceptors used by the rules below.
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ActivityProducerCorrelationInterceptor());
        // One instance of each interceptor class is bound at class initialization, before any
        // constructor or start call can add an InterceptorRule that names one of these classes.
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new CustomExitPointInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ActivityProducerMultiExitInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new MatchedTransactionInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new RuleMatchInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ActivityDemarcatorInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new DynamicRuleInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new AsyncExitPointInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ActivityProcessingLoopInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new EntryInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new CorrelationInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ContinuingTransactionInterceptor());
    }
    
    /**
     * Holds the rules loaded from the install or base rules file; created in start, so start must
     * run before shutdown or any file-change callback uses it.
     */
    private BciInstrumentationController installBatch;

    /**
     * Holds the rules loaded from the classpath resources for the async frameworks; kept apart
     * from installBatch so that each source can be rebuilt without touching the other.
     */
    private BciInstrumentationController asyncBatch;

    private final BciEngine bciEngine;

    /**
     * Rules file in the agent install directory; when it exists and holds rules, it is preferred
     * over baseConfigPath.
     */
    private final String installConfigPath;

    /**
     * Rules file under the base install directory, read only when the install file is missing or
     * has no rules.
     */
    private final String baseConfigPath;

    /**
     * Framework list taken by loadRulesFromResources; null until configure runs, and set back to
     * null when a later update supplies an empty value.
     */
    private String asyncFrameworks;


    /**
     * Builds both rules-file paths from the two install directories and registers this loader to
     * be told when either file changes. Because both paths share one listener, a change to either
     * file triggers the same install-batch rebuild.
     */
    public ConfigRulesLoader(BciEngine bciEngine, KernelContext kernelContext)
    {
        this.bciEngine = bciEngine;
        installConfigPath = kernelContext.commonServices().getInstallDir() + File.separator +
                STRINGS[34] + File.separator + STRINGS[33];
        baseConfigPath = AgentEntryPoint.getBaseInstallDirectory() + File.separator +
                STRINGS[35] + File.separator + STRINGS[32];
        asyncFrameworks = null;
        if (logger.isTraceEnabled())
        {
            logger.trace(STRINGS[31] + installConfigPath);
            logger.trace(STRINGS[36] + baseConfigPath);
        }
        kernelContext.commonServices().getConfigManager()
                .registerConfigFileChange(installConfigPath, this);
        kernelContext.commonServices().getConfigManager()
                .registerConfigFileChange(baseConfigPath, this);
    }

    /**
     * Creates both batches and then loads both sources with a forced reload, so rules are
     * installed even when the agent is suspended.
     */
    public void start()
    {
        logger.trace(STRINGS[4]);
        installBatch = new BciInstrumentationController(logger, bciEngine);
        asyncBatch = new BciInstrumentationController(logger, bciEngine);
        // start will load rules from the install dir as well as async rules
        reloadAll();
    }

    /**
     * Registers for property changes and takes the initial framework list from the supplied
     * configuration; this value is what reloadAll passes to loadRulesFromResources when start runs
     * after it.
     */
    public void configure(ConfigData configData, IConfigManager manager)
    {
    	manager.registerConfigPropertyChangeListener(this);
    	asyncFrameworks = (String) configData.getProperties().get(STRINGS[16]);
    	logger.debug(STRINGS[15] + asyncFrameworks);
    }
    
    /**
     * Commits both batches with nothing added to them, the install batch first and then the async
     * batch.
     */
    public void shutdown()
    {
        stopInstallBatch();
        stopAsyncBatch();
    }

    /**
     * Stop all instrumentation using the default rules.
     */
    private void stopInstallBatch()
    {
        // Nothing is added between begin and commit, so the committed batch holds no rules;
        // onConfigFileChanged relies on this call running before the batch is refilled.
        if (logger.isTraceEnabled())
        {
            logger.trace(STRINGS[28]);
        }

        try
        {
            installBatch.beginBatch();

            installBatch.commitBatch();
        }
        catch (BciEngineException e)
        {
            // An engine failure is logged and not rethrown, so shutdown still goes on to the async
            // batch.
            e.logError(logger,this.getClass().getSimpleName() + STRINGS[29]);
        }

    }

    /**
     * Stop all instrumentation related to the external async frameworks
     */
    private void stopAsyncBatch() {
    	try
        {
            // Same empty begin and commit as stopInstallBatch, applied to the async batch; it runs
            // before every reload of the framework resources.
            asyncBatch.beginBatch();

            asyncBatch.commitBatch();
        }
        catch (BciEngineException e)
        {
            e.logError(logger,this.getClass().getSimpleName() + STRINGS[14]);
        }
    }

    /**
     * Ignores which file changed and the timestamps: any change empties the install batch and
     * reloads it, which again chooses between the install and base files.
     */
    @Override
    public void onConfigFileChanged(String fileName, long previousModified, long currentModified)
    {
        stopInstallBatch();
        loadDefaultRules(installBatch);
    }

    @Override
    public void onConfigFileDeleted(String fileName)
    {
        stopInstallBatch();
    }

    /**
     * Loading all rules - default rules and the async rules
     */
    void reloadAll() {
        // Always forces, so the suspended state never blocks this load.
        logger.trace(STRINGS[3]);
        reload(true);
    }
    
    /**
     * Loads the default rules followed by the async rules
     * @param forceReload whether we force a reload from config regardless of state of existing config
     */
    private void reload(boolean forceReload) {
    	// With forceReload true the load always runs; with false it runs only while the agent is
    	// not suspended. The install rules are loaded before the async rules, each into its own
    	// batch.
    	boolean isSuspended = AgentContext2.getInstance().isSuspended();
    	if (logger.isTraceEnabled()) {
    		logger.trace(STRINGS[0] + forceReload + STRINGS[1] + isSuspended);
    	}
    	if (forceReload || !isSuspended) {
    		logger.trace(STRINGS[2]);
    		loadDefaultRules(installBatch);
    		loadRulesFromResources(asyncBatch, asyncFrameworks);
    	}
    }
    
    /**
     * Load config files (master or override) and instrument.
     *
     */
    void loadDefaultRules(BciInstrumentationController batch)
    {
        // Thin entry point that lets callers outside this class reload a given batch from the
        // rules files.
        logger.trace(STRINGS[24]);
        loadConfigFiles(batch);
    }

       
  
    /**
     * Load the async rule files corresponding to the async stacks defined
     * 
     * @param batch the batch that receives the rules
     * @param asyncStacks comma-separated list of async stacks
     */
     public void loadRulesFromResources(BciInstrumentationController batch, String asyncStacks) {
    	 // One batch covers all stacks, so every stack's rules are committed together. An empty or
    	 // null list still begins and commits the batch, leaving it with no rules.
    	 try {
    		 batch.beginBatch();
    		 logger.debug(STRINGS[22] + asyncStacks);
    		 
    		 if (!StringUtils.isEmpty(asyncStacks)) {
    			 // Each entry names a resource built from a fixed prefix and suffix around the
    			 // stack name; a stack with no such resource is logged as an error and skipped,
    			 // and the remaining stacks still load.
    			 String[] stacks = StringUtils.split(asyncStacks);
    			 for (String stack : stacks) {
    				 InputStream ruleSetStream = this.getClass().getClassLoader().getResourceAsStream(STRINGS[18] + stack + STRINGS[17]);
    				 if (ruleSetStream != null) {
    					 RuleSetConfiguration ruleSetConfiguration = RulesFileReader.readFromStream(ruleSetStream, stack);
    					 registerRules(ruleSetConfiguration, batch);
    					 logger.debug(STRINGS[19] + stack);
    				 } else {
    					 logger.error(STRINGS[20] + stack + STRINGS[23]);
    				 }
    			 }
    		 }
             // Runs only when every stack registered without error; if readFromStream or
             // registerRules throws BciEngineException, the commit is skipped and the error is
             // logged below.
             batch.commitBatch();
         }
    	 catch (BciEngineException e) {
    		 e.logError(logger,this.getClass().getSimpleName() + STRINGS[21]);
         }
    }
    
    /**
     * Load config files (master or override) and instrument.
     *
     */
    private void loadConfigFiles(BciInstrumentationController batch)
    {
        try
        {
            // The inner finally commits the batch even when reading or registering throws, so
            // rules already added reach the commit; the outer catch then logs the engine error.
            batch.beginBatch();

            try
            {
                // Stays null unless a file exists and yields a non-empty rule set; for example, an
                // install file that exists but holds no rules leaves it null, so the base file is
                // tried next.
                RuleSetConfiguration ruleSetConfiguration = null;

                File f = new File(installConfigPath);
                if (f.exists())
                {
                    if (logger.isTraceEnabled())
                    {
                        logger.trace(STRINGS[41]);
                    }
                    RuleSetConfiguration installRules = RulesFileReader.readFromFile(installConfigPath);
                    if (!installRules.isEmpty())
                    {
                        ruleSetConfiguration = installRules;
                    }
                }

                if(ruleSetConfiguration == null)
                {
                    f = new File(baseConfigPath);
                    if (f.exists())
                    {
                        if (logger.isTraceEnabled())
                        {
                            logger.trace(STRINGS[42]);
                        }
                        RuleSetConfiguration baseRules = RulesFileReader.readFromFile(baseConfigPath);
                        if (!baseRules.isEmpty())
                        {
                            ruleSetConfiguration = baseRules;
                        }
                    }
                }

                // If neither file supplied rules, nothing is registered and the commit below
                // commits an empty batch.
                if (ruleSetConfiguration != null)
                {
                    registerRules(ruleSetConfiguration, batch);
                }
            }
            finally
            {
                batch.commitBatch();
            }
        }
        catch (BciEngineException e)
        {
            e.logError(logger, this.getClass().getSimpleName() + STRINGS[40]);
        }

    }


    /**
     * Sends each configuration to the producer or consumer path according to isActivityProducer.
     * Every configuration in the set shares the set's naming rules and first-entry-point match
     * rules. A null rule set or null configuration array adds nothing.
     */
    private void registerRules(RuleSetConfiguration rules, BciInstrumentationController batch)
            throws BciEngineException
    {
        if (null != rules)
        {
            ActivityProducerConsumerConfiguration configurations[] = rules.getConfigurations();
            if (null != configurations)
            {
                for (int i =0; i< configurations.length; i++)
                {
                    // Rules to trigger on producer start/end
                    if (configurations[i].isActivityProducer())
                    {
                        registerProducerRules(configurations[i], rules.getNamingRules(), rules.getMatchRules(), batch);
                        continue;
                    }

                    // Rules to trigger on consumer start/end
                    registerConsumerRules(configurations[i], rules.getNamingRules(), rules.getMatchRules(), batch);
                }
            }
        }
    }


    /**
     * Picks exactly one case, checked in this order: in-process producer, split exit, custom exit
     * point definition, then the default. The first three cases return early, so a configuration
     * with more than one flag set takes the first match. Only the exit point case adds two rules;
     * every other case adds one.
     */
    private void registerProducerRules(ActivityProducerConsumerConfiguration config, CustomActivityNamingRule[] customActivityNamingRules, TransactionMatchRules matchRulesFirstEntryPoint, BciInstrumentationController batch) throws BciEngineException
    {
        // Instrument the transaction producer - a special backend entry point
        if (config.isInProcess()) {
            // In-process producers get a primary activity built with the naming rules and are
            // intercepted by ActivityProducerCorrelationInterceptor.
            ClassMatcher classMatcher = createMatcher(config.getInstrumentationConfig(), matchRulesFirstEntryPoint);
            ActivityConfig activityConfig = ActivityConfigFactory.createPrimaryActivity(config, customActivityNamingRules);

            InterceptorRule transactionProducer =
                    new InterceptorRule(classMatcher, ActivityProducerCorrelationInterceptor.class);

            // The transaction producer maps the customActivityNamingRules
            transactionProducer.setActivityConfig(activityConfig);

            // Place the InterceptorRule into the BCI Engine
            batch.addInterceptorRule(transactionProducer);
            logger.info(STRINGS[44] + transactionProducer);
            return;
        }

        // For split exit only the exit calls are instrumented
        if (config.isSplitExit()) {
            ClassMatcher classMatcher = createMatcher(config.getInstrumentationConfig(), matchRulesFirstEntryPoint);
            // Split exit uses a basic activity that takes no naming rules, and
            // ActivityProducerMultiExitInterceptor as the interceptor.
            ActivityConfig activityConfig = ActivityConfigFactory.createBasicActivity(config);

            InterceptorRule transactionProducer =
                    new InterceptorRule(classMatcher, ActivityProducerMultiExitInterceptor.class);

            transactionProducer.setActivityConfig(activityConfig);

            // Place the InterceptorRule into the BCI Engine
            batch.addInterceptorRule(transactionProducer);
            logger.info(STRINGS[45] + transactionProducer);
            return;
        }

        if (null != config.getExitPointDefinition())
        {
            CustomExitPointDefinition exitPointDefinition = config.getExitPointDefinition();
            // First remember the custom exit point definition
            ExitPointManager.registerDefinition(exitPointDefinition);
            com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointBase exitPoint = new ExitPointBase(exitPointDefinition.getId(), exitPointDefinition.getType());

            // need to have something to trigger the exit point - use the rule for that
            String interceptClassName;

            // Async configurations are primed by AsyncExitPointHandler and the rest by
            // ExitPointHandler; the class is passed to the builder by name.
            interceptClassName =
                    config.isAsync() ?
                        AsyncExitPointHandler.class.getName() :
                        ExitPointHandler.class.getName();

            // This first rule goes through BciRuleBuilder with a boot method definition rather
            // than a ClassMatcher, so it is added with addRule and does not use the match rules.
            BciRuleBuilder exitPointCreator = BciRuleBuilder
                    .create(MethodDefinitionConverter.toBootMethodDefinition(config.getInstrumentationConfig()),
                            interceptClassName);

            exitPointCreator.setExitPoint(exitPoint);

            // Creates the rule which is the primer on the exit point
            batch.addRule(exitPointCreator);
            logger.info(STRINGS[47] + exitPointCreator);

            // Create a rule to mark pending correlation for any exit calls
            ActivityConfig activityConfig = ActivityConfigFactory.createPayloadActivity(config, customActivityNamingRules);
            // The second rule defaults to the same method as the first; the branch below switches
            // it to the correlation method when one is configured.
            POJOMethodDefinition instrumentationConfig = config.getInstrumentationConfig();

            // Added here so it can be overwritten below.
            activityConfig.setInstrumentationPointValidatorConfig(config.getInstrumentationPointValidatorConfig());

            // Assumes getCorrelationConfiguration is non-null for exit point configurations. When
            // it names an instrumentation point, its validator replaces the one set just above, so
            // the method and the validator always come from the same source.
            if (null != config.getCorrelationConfiguration().getInstrumentationConfig())
            {
                // use the correlation instrumentation point when one is configured
                instrumentationConfig = config.getCorrelationConfiguration().getInstrumentationConfig();
                activityConfig.setInstrumentationPointValidatorConfig(config.getCorrelationConfiguration().getInstrumentationPointValidatorConfig());
            }

            ClassMatcher classMatcher = createMatcher(instrumentationConfig, matchRulesFirstEntryPoint);

            InterceptorRule rule
                    = new InterceptorRule(classMatcher, CustomExitPointInterceptor.class);
            rule.setActivityConfig(activityConfig);

            batch.addInterceptorRule(rule);
            logger.info(STRINGS[43] + rule);
            return;
        }
        
        

        // Otherwise the producer method itself is instrumented as the exit call
        {
            // Default producer: the producer method itself gets CustomExitPointInterceptor with an
            // activity that is not resolved, and no ExitPointManager registration takes place.
            ActivityConfig activityConfig = ActivityConfigFactory.createDoNotResolveActivity(config, customActivityNamingRules);

            ClassMatcher classMatcher = createMatcher(config.getInstrumentationConfig(), matchRulesFirstEntryPoint);

            InterceptorRule rule
                    = new InterceptorRule(classMatcher, CustomExitPointInterceptor.class);
            rule.setActivityConfig(activityConfig);

            batch.addInterceptorRule(rule);
            logger.info(STRINGS[46] + rule);
        }
    }

    /**
     * Picks exactly one case, checked in this order: processing loop, in-process consumer,
     * demarcator, POJO entry, start of a multithreaded transaction, end of one, then the default.
     * Each case before the default returns, so the first flag that is set decides the rules. The
     * demarcator and POJO entry cases add two rules each; the others add one.
     */
    private void registerConsumerRules(ActivityProducerConsumerConfiguration config, CustomActivityNamingRule[] customActivityNamingRules, TransactionMatchRules matchRules, BciInstrumentationController batch) throws BciEngineException {
        // Instrument activity processing loop
        if (config.isActivityProcessedInLoop()) {

            // Loop consumers get a rules-only activity on ActivityProcessingLoopInterceptor.
            ActivityConfig activityConfig = ActivityConfigFactory.createRulesOnlyActivity(config, customActivityNamingRules);

            ClassMatcher classMatcher = createMatcher(config.getInstrumentationConfig(), matchRules);
            InterceptorRule loop = new InterceptorRule(classMatcher, ActivityProcessingLoopInterceptor.class);

            loop.setActivityConfig(activityConfig);
            batch.addInterceptorRule(loop);
            logger.info(STRINGS[13] + loop);
            return;
        }

        // Instrument the transaction consumer - a special backend entry point
        if (config.isInProcess()) {

            // In-process consumers get an identifying activity on MatchedTransactionInterceptor.
            ActivityConfig activityConfig = ActivityConfigFactory.createIdentifyingActivity(config, customActivityNamingRules);

            ClassMatcher classMatcher = createMatcher(config.getInstrumentationConfig(), matchRules);
            InterceptorRule transactionConsumer = new InterceptorRule(classMatcher, MatchedTransactionInterceptor.class);


            transactionConsumer.setActivityConfig(activityConfig);
            batch.addInterceptorRule(transactionConsumer);
            logger.info(STRINGS[6] + transactionConsumer);
            return;
        }

        // Instrument the transaction consumer's demarcator - only do this if there's one configured
        if (config.isActivityDemarcator()) {
            // First rule of the pair: the demarcator method gets a custom gatherer activity.
            ActivityConfig activityConfig = ActivityConfigFactory.createCustomGathererActivity(config, customActivityNamingRules);

            ClassMatcher classMatcher = createMatcher(config.getInstrumentationConfig(), matchRules);

            InterceptorRule transactionConsumerEntry = new InterceptorRule(classMatcher, ActivityDemarcatorInterceptor.class);

            transactionConsumerEntry.setActivityConfig(activityConfig);

            batch.addInterceptorRule(transactionConsumerEntry);
            logger.info(STRINGS[9] + transactionConsumerEntry);


            // Second rule of the pair: the correlation configuration's method gets a correlated
            // activity on DynamicRuleInterceptor, so this case needs a correlation instrumentation
            // point.
            ActivityConfig activityConfig2 = ActivityConfigFactory.createCorrelatedActivity(config, customActivityNamingRules);

            ClassMatcher classMatcher2 = createMatcher(config.getCorrelationConfiguration().getInstrumentationConfig(), matchRules);

            InterceptorRule transactionConsumerActivity = new InterceptorRule(classMatcher2, DynamicRuleInterceptor.class);

            transactionConsumerActivity.setActivityConfig(activityConfig2);

            batch.addInterceptorRule(transactionConsumerActivity);
            logger.info(STRINGS[7] + transactionConsumerActivity);
            return;
        }

        // Instrument the transaction consumers entry point - the pojoEntry
        if (config.isPojoEntry()) {

            // This same instance is attached to the entry rule and passed to createChildActivity
            // below, so the entry rule and the child activity refer to one ActivityConfig object.
            ActivityConfig emptyConfig = new ActivityConfig();

            ClassMatcher classMatcherEntry = createMatcher(config.getInstrumentationConfig(), matchRules);
            InterceptorRule transactionConsumerEntry = new InterceptorRule(classMatcherEntry, EntryInterceptor.class);

            transactionConsumerEntry.setActivityConfig(emptyConfig);
            batch.addInterceptorRule(transactionConsumerEntry);
            logger.info(STRINGS[8] + transactionConsumerEntry);

            ActivityConfig activityConfig = ActivityConfigFactory.createChildActivity(emptyConfig, config, customActivityNamingRules);

            // The child rule is placed on the correlation configuration's method, not on the entry
            // method.
            ClassMatcher classMatcher2 = createMatcher(config.getCorrelationConfiguration().getInstrumentationConfig(), matchRules);

            InterceptorRule transactionConsumerActivity = new InterceptorRule(classMatcher2, RuleMatchInterceptor.class);

            transactionConsumerActivity.setActivityConfig(activityConfig);
            batch.addInterceptorRule(transactionConsumerActivity);
            logger.info(STRINGS[5] + transactionConsumerActivity);
            return;

        }

        // Began a multithreaded transaction
        if (config.isStartMultithreadedTransaction()) {
            // Start and end of a multithreaded transaction build the same kind of activity and
            // differ only in the interceptor: CorrelationInterceptor here,
            // ContinuingTransactionInterceptor in the next case.
            ActivityConfig activityConfig = ActivityConfigFactory.createOptionalCorrelationActivity(config, customActivityNamingRules);

            ClassMatcher classMatcher = createMatcher(config.getInstrumentationConfig(), matchRules);

            InterceptorRule rule = new InterceptorRule(classMatcher, CorrelationInterceptor.class);
            rule.setActivityConfig(activityConfig);

            batch.addInterceptorRule(rule);

            logger.info(STRINGS[12] + rule);
            return;
        }

        // End of a multithreaded transaction
        if (config.isEndMultithreadedTransaction()) {
            ActivityConfig activityConfig = ActivityConfigFactory.createOptionalCorrelationActivity(config, customActivityNamingRules);

            ClassMatcher classMatcher = createMatcher(config.getInstrumentationConfig(), matchRules);

            InterceptorRule rule = new InterceptorRule(classMatcher, ContinuingTransactionInterceptor.class);
            rule.setActivityConfig(activityConfig);

            batch.addInterceptorRule(rule);

            logger.info(STRINGS[10] + rule);
            return;
        }

        // Instrument the transaction consumer's entry point
        {
            // Default consumer: a primary correlated activity on RuleMatchInterceptor, the same
            // interceptor class the POJO entry case uses for its child rule.
            ActivityConfig activityConfig = ActivityConfigFactory.createPrimaryCorrelatedActivity(config, customActivityNamingRules);

            ClassMatcher classMatcher = createMatcher(config.getInstrumentationConfig(), matchRules);

            InterceptorRule rule = new InterceptorRule(classMatcher, RuleMatchInterceptor.class);
            rule.setActivityConfig(activityConfig);

            batch.addInterceptorRule(rule);

            logger.info(STRINGS[11] + rule);
        }

    }

    /**
     * Builds a matcher from a POJO method definition, which must not be null. One fixed method
     * name is replaced by another before matching. Parameter types are passed as a list, or null
     * when the definition has none.
     */
    private ClassMatcher createMatcher(POJOMethodDefinition methodDefinition, TransactionMatchRules firstEntryPointMatchRules) {
        ClassMatcher matcher = null;
        String methodName = methodDefinition.getMethodName();

        if (STRINGS[26].equals(methodName)) {
            methodName = STRINGS[25];
        }

        List<String> methodParams = null;

        if (methodDefinition.getMethodParameterTypes() != null) {
            methodParams = Arrays.asList(methodDefinition.getMethodParameterTypes());
        }

        // The filter argument is always null here. The factory can return null, in which case no
        // match rules or listener are set and the null goes back to the caller's InterceptorRule.
        matcher = ClassMatcherFactory.createMatcher(
                MatchTypeConverter.toBootMatchType(methodDefinition.getMatchType()),
                methodDefinition.getClassName(),
                methodName,
                methodParams,
                methodDefinition.isMatchNoArgsOnly(),
                null,
                logger);

        if (null != matcher) {
            // The match rules passed in are attached to every matcher that is created, whatever
            // its match type.
            matcher.setMatchRules(firstEntryPointMatchRules);
            // Only MATCHES_CLASS matchers report matched classes back to this loader through a
            // ClassMatchListener.
            if (methodDefinition.getMatchType() == POJOMatchType.MATCHES_CLASS) {
                // Notify this loader about matched classes through a listener
                matcher.addClassMatchListener(new ClassMatchListener(this));
            }
        }


        return matcher;
    }
    
    @ConfigProperty(
			description = "Comma-separated list of async frameworks to enable",
			name = "enable-async-correlation-for",
			defaultValue = "")
    public void setAsyncFrameworks(String asyncFrameworks)
    {
        // only change if new value is different
    	boolean needToReload = false;
    	
    	// Reload only when the value really changes. Empty after non-empty clears the list; for
    	// example, a list of "a" followed by "" sets the field to null and reloads. A list of "a"
    	// followed by "a" does nothing, while "a" followed by "a,b" stores the new list and
    	// reloads.
    	if (StringUtils.isEmpty(asyncFrameworks)) {
    		if (!StringUtils.isEmpty(this.asyncFrameworks)) {
    			this.asyncFrameworks = null;
    			needToReload = true;
    		}
    	} else if (StringUtils.isEmpty(this.asyncFrameworks) || !asyncFrameworks.equals(this.asyncFrameworks))
    	{
            needToReload = true;
            this.asyncFrameworks = asyncFrameworks;
    	} 

        if (needToReload)
        {
        	// The async batch is emptied and rebuilt from the new list at once; the full reload of
        	// both sources is queued as well, but only while the agent is not suspended.
        	stopAsyncBatch();
        	loadRulesFromResources(asyncBatch, this.asyncFrameworks);
        	
        	if (!AgentContext2.getInstance().isSuspended()) {
        		// Only reload the other rules when not suspended
        		scheduleReload();
        	}
        }
    }
    
    /**
     * Schedules a rebuild of the rules.
     */
    private void scheduleReload()
    {
        // Runs ReloadTask on the agent scheduler with no delay, so the rebuild happens on the
        // scheduler's thread rather than the caller's.
        logger.info(STRINGS[27]);
        AgentConfiguration
                .getScheduler().schedule(new ReloadTask(this), 0L, AgentTimeUnit.SECONDS);
    }
    
    @Override
	public void servicePropertyChanged(String serviceName, String propName,
			String propValue) 
	{
    	// Same change test as setAsyncFrameworks, applied only when propName matches the async
    	// framework property. Unlike setAsyncFrameworks, it never schedules a full reload; it
    	// rebuilds only the async batch.
    	logger.debug(STRINGS[37] + propName + STRINGS[38] + propValue);
    	boolean needToReload = false;
    	if (propName.equals(STRINGS[39]))
    	{
    		if (StringUtils.isEmpty(propValue))
    		{
    			if (!StringUtils.isEmpty(this.asyncFrameworks)) {
        			this.asyncFrameworks = null;
        			needToReload = true;
        		}
    		} else if (StringUtils.isEmpty(this.asyncFrameworks) || !propValue.equals(this.asyncFrameworks))
    		{
    			needToReload = true;
                this.asyncFrameworks = propValue;
    		}
    	}
    	
    	if (needToReload)
    	{
    		stopAsyncBatch();
    		loadRulesFromResources(asyncBatch, this.asyncFrameworks);
    	}
	}

	/**
	 * Always forces, so both sources load even while the agent is suspended.
	 */
	public void forceReload() 
	{
		logger.trace(STRINGS[30]);
		reload(true);
	}

	/**
	 * Static, package-private access to the engine without a getter on instances.
	 */
	static BciEngine getBciEngine(ConfigRulesLoader loader)
	{
		return loader.bciEngine;
	}

	/**
	 * Decodes a string constant with the rotating XOR key.
	 */
	private static String decode(String encoded)
	{
		// Each character is XORed with one of five keys, picked by its position modulo 5, and the
		// result is interned. Since XOR with the same key undoes itself, running the output
		// through again gives back the input.
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++)
		{
			int key;
			switch (index % 5)
			{
			case 0:
				key = 22;
				break;
			case 1:
				key = 84;
				break;
			case 2:
				key = 14;
				break;
			case 3:
				key = 56;
				break;
			default:
				key = 9;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}
}
