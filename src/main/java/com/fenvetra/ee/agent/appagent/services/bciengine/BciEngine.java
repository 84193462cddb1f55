/*
 * Serves as the kernel's bytecode instrumentation service around one InstrumentationEngine, which
 * is built over the JVM Instrumentation handed to the constructor. Rule, filter and interceptor
 * lookups return that engine or its parts. The commit and retransform methods ask it to rewrite
 * loaded classes, and they log any UnmodifiableClassException instead of throwing it. Two volatile
 * flags track the lifecycle: start sets started, and hotDisable and hotEnable toggle hotDisabled
 * together with the static interceptor delegator. Once every service has started, a commit pushes
 * the rules they registered onto the classes already loaded.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.BaseMethodInterceptorDelegatorBoot;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigurationException;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelHost;
import com.fenvetra.ee.agent.appagent.kernel.spi.StartException;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciClassFilter;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineService;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ExitPointResolver;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ListenerRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.TransactionInstrumenter;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.instrument.Instrumentation;
import java.lang.instrument.UnmodifiableClassException;

/**
 * The bytecode engine of the kernel: it holds the configuration, the JVM's instrumentation, the
 * source of the rules added while the agent runs, and the configuration manager.
 */
public class BciEngine implements BciEngineService {
    /**
     * Named by a literal equal to this class's full name, so log settings for that name apply
     * here.
     */
    private static final Logger logger = Logger.getLogger("com.fenvetra.ee.agent.appagent.services.bciengine.BciEngine");

    private final AgentConfiguration2 configuration;
    private final Instrumentation instrumentation;
    private final TransactionInstrumenter instrumenter;
    private final IConfigManager configManager;
    /**
     * Created once in the constructor. Commits, retransforms and the rule, filter and interceptor
     * getters below all go through it.
     */
    private final InstrumentationEngine engine;
    private final ListenerRegistry listenerRegistry = new ListenerRegistry();
    private volatile KernelHost serviceContext;
    private volatile ConfigData serviceConfig;
    private volatile boolean started;
    /**
     * Set by hotDisable and cleared by hotEnable; volatile so that threads checking isActive see
     * the change.
     */
    private volatile boolean hotDisabled;

    public BciEngine(AgentConfiguration2 configuration, Instrumentation instrumentation,
            TransactionInstrumenter instrumenter, IConfigManager configManager) {
        this.configuration = configuration;
        this.instrumentation = instrumentation;
        this.instrumenter = instrumenter;
        this.configManager = configManager;
        this.engine = new InstrumentationEngine(instrumentation);
    }

    /** The engine that rewrites the classes the rules select. */
    public InstrumentationEngine getInstrumentationEngine() {
        return engine;
    }

    @Override
    public void setServiceContext(KernelHost kernelHost) {
        this.serviceContext = kernelHost;
    }

    @Override
    public void configure(ConfigData config) throws ConfigurationException {
        this.serviceConfig = config;
    }

    @Override
    public void start() throws StartException {
        started = true;
    }

    @Override
    public void allServicesStarted() {
        // the rules the services added while starting reach the classes already loaded
        commit();
    }

    /** Active while started and not turned off. */
    @Override
    public boolean isActive() {
        return started && !hotDisabled;
    }

    /** Hot spots retransform classes already loaded, so they need an instrumentation that can. */
    @Override
    public boolean isHotspotEnabled() {
        // The null check on instrumentation comes first, so a missing instrumentation yields false
        // instead of an exception.
        return isActive() && instrumentation != null && instrumentation.isRetransformClassesSupported();
    }

    @Override
    public boolean isReady() {
        // Reports only that start has run; unlike isActive, it stays true after hotDisable.
        return started;
    }

    @Override
    public void commit() {
        try {
            engine.commit();
        } catch (UnmodifiableClassException e) {
            logger.warn("Could not retransform the classes of the changed rules", e);
        }
    }

    @Override
    public BciClassFilter getClassFilter() {
        return engine.getClassFilter();
    }

    @Override
    public BciClassFilter getClassFilterRegistry() {
        // Returns the same filter object as getClassFilter.
        return engine.getClassFilter();
    }

    @Override
    public InterceptorRegistry getInterceptorRegistry() {
        return engine.getInterceptorRegistry();
    }

    @Override
    public ListenerRegistry getListenerRegistry() {
        return listenerRegistry;
    }

    @Override
    public Object getMatchRules() {
        return null;
    }

    @Override
    public InstrumentationEngine getRuleRegistry() {
        // The InstrumentationEngine itself acts as the rule registry, so rules added through it
        // are the ones that commit later applies.
        return engine;
    }

    @Override
    public ExitPointResolver getExitPointResolver() {
        // Builds a new resolver over the engine's interceptor registry on every call; none is
        // cached.
        return new ExitPointResolver(engine.getInterceptorRegistry());
    }

    @Override
    public void reinstrumentClasses(String[] classNames) {
        retransform(classNames);
    }

    @Override
    public void retransform(String[] classNames) {
        try {
            engine.retransform(classNames);
        } catch (UnmodifiableClassException e) {
            // As in commit, the failure is only logged.
            logger.warn("Could not retransform the classes asked for", e);
        }
    }

    @Override
    public void hotDisable() {
        hotDisabled = true;
        // The flag is set before the static delegator is disabled, so isActive already reads false
        // while interception is being turned off. hotEnable undoes both in the same order.
        BaseMethodInterceptorDelegatorBoot.disable();
    }

    @Override
    public void hotEnable() {
        hotDisabled = false;
        BaseMethodInterceptorDelegatorBoot.enable();
    }
}
