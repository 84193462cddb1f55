/*
 * Wires the agent's object monitor together when constructed. The constructor registers the memory
 * object monitor and a new operations handler with ObjectMonitorRegistry for the parts reached
 * statically, builds the cache rules manager on a cache monitor, and publishes itself as the
 * static instance. start and stop only run and halt the memory monitor configuration. RulesManager
 * keeps the classes found to hold configured caches, keyed by configuration id, and re-instruments
 * them as the configurations change.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor;

import com.fenvetra.ee.agent.appagent.kernel.EventPublisher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.CacheConfigurationInfo;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.ConfigurationRegistry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryCacheMonitor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryMonitorConfig;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryObjectMonitor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.operations.ObjectMonitorOperations;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;
import com.fenvetra.ee.controller.api.dto.memory.CustomCacheConfiguration;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The agent's object monitor: the tracked memory objects, the periodic refresh of the memory
 * configuration and the instrumentation of the classes of monitored caches.
 */
@Singleton
public class ObjectMonitorService {
    /**
     * Set by the constructor as its last step, so it only ever points to a fully built service;
     * getInstance returns null before any construction.
     */
    private static volatile ObjectMonitorService instance;

    private final MemoryMonitorConfig memoryMonitorConfig;
    private final MemoryObjectMonitor memoryObjectMonitor;
    private final Instrumentation instrumentation;

    @Inject
    public ObjectMonitorService(MemoryMonitorConfig memoryMonitorConfig, MemoryObjectMonitor memoryObjectMonitor,
                                BciEngine bciEngine, AgentConfiguration2 configuration) {
        this.memoryMonitorConfig = memoryMonitorConfig;
        this.memoryObjectMonitor = memoryObjectMonitor;
        // The registry is filled inside the constructor, so the statically reached parts find the
        // monitor and operations as soon as the service exists.
        ObjectMonitorRegistry.setMemoryObjectMonitor(memoryObjectMonitor);
        // The operations take whatever event buffer EventPublisher holds at this moment.
        ObjectMonitorRegistry.setOperationHandler(new ObjectMonitorOperations(memoryObjectMonitor, configuration,
                EventPublisher.getEventBuffer(), bciEngine));
        this.instrumentation = new Instrumentation(new RulesManager(new MemoryCacheMonitor(bciEngine)));
        instance = this;
    }

    public static ObjectMonitorService getInstance() {
        return instance;
    }

    /** The store the tracked memory objects are handed to. */
    public static ObjectMonitorSpi getDataCollector() {
        // Hands out the memory object monitor typed as the SPI the operations use.
        return instance.memoryObjectMonitor;
    }

    public void start() {
        memoryMonitorConfig.start();
    }

    public void stop() {
        memoryMonitorConfig.stop();
    }

    public MemoryObjectMonitor getMemoryObjectMonitor() {
        return memoryObjectMonitor;
    }

    public Instrumentation getInstrumentation() {
        return instrumentation;
    }

    public static final class Instrumentation {
        private final RulesManager rulesManager;

        Instrumentation(RulesManager rulesManager) {
            this.rulesManager = rulesManager;
        }

        public RulesManager getRulesManager() {
            return rulesManager;
        }
    }

    /**
     * Keeps the classes found to hold a configured cache and has their get and set methods
     * instrumented by the cache monitor, again whenever the cache configurations change.
     */
    public static final class RulesManager {
        /**
         * A concurrent map lets registerCacheClass add entries while applyRules iterates; a second
         * class registered under the same configuration id replaces the first.
         */
        private final Map<Long, Class<?>> cacheClasses = new ConcurrentHashMap<Long, Class<?>>();
        private final MemoryCacheMonitor cacheMonitor;

        RulesManager(MemoryCacheMonitor cacheMonitor) {
            this.cacheMonitor = cacheMonitor;
        }

        public void registerCacheClass(CustomCacheConfiguration cacheConfiguration, Class<?> cacheClass) {
            cacheClasses.put(cacheConfiguration.getId(), cacheClass);
            // The class is instrumented right away with the configuration it was found under,
            // without waiting for the next applyRules.
            cacheMonitor.instrumentCacheConfiguration(cacheConfiguration, cacheClass);
        }

        /** Drops the classes whose configuration is gone and instruments the others by their current configuration. */
        public void applyRules() {
            // The explicit iterator allows entries to be removed during the walk.
            for (Iterator<Map.Entry<Long, Class<?>>> it = cacheClasses.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Long, Class<?>> entry = it.next();
                CacheConfigurationInfo info = ConfigurationRegistry.getConfiguration(entry.getKey());
                // An id that is no longer registered, or that names an entry other than a cache
                // configuration, gives null, and its class is forgotten. A disabled configuration
                // keeps its class but is skipped, so it is instrumented again once re-enabled.
                if (info == null) {
                    it.remove();
                } else if (info.isEnabled()) {
                    cacheMonitor.instrumentCacheConfiguration(info.getCacheConfiguration(), entry.getValue());
                }
            }
        }
    }
}
