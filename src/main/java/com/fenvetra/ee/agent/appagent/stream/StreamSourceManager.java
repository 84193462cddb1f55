/*
 * Keeps a registry of named stream sources and controls their lifecycle; only tailing log file
 * types are built. addSource builds a source from its config, starts it, and registers it only if
 * start succeeds. Removal stops a source and unregisters it only if stop reports success. Tailing
 * sources receive this manager's single-thread scheduler. The polling interval is a static field,
 * so setInterval also affects sources that any manager instance creates later.
 */
package com.fenvetra.ee.agent.appagent.stream;

import com.fenvetra.ee.agent.appagent.services.TimeSettings;
import com.fenvetra.ee.agent.appagent.stream.source.LogFileConfig;
import com.fenvetra.ee.agent.appagent.stream.source.StreamSource;
import com.fenvetra.ee.agent.appagent.stream.source.StreamSourceConfig;
import com.fenvetra.ee.agent.appagent.stream.source.StreamSourceType;
import com.fenvetra.ee.agent.appagent.stream.source.TailingLogSource;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class StreamSourceManager {

    private static final int initialSize = 1;

    private static final int poolSize = 1;

    private static final Boolean trueFlag = true;

    private static final Boolean falseFlag = false;

    /**
     * This is static and mutable, so every instance shares it and each new source picks up its
     * latest value.
     */
    private static long minInterval = TimeSettings.MIN_INTERVAL;

    private final ConcurrentHashMap<String, StreamSource> sources;

    private final ExecutorService workerPool;

    private final ScheduledExecutorService scheduler;

    public StreamSourceManager() {

        this.sources = new ConcurrentHashMap<String, StreamSource>();
        this.workerPool = Executors.newFixedThreadPool(poolSize);
        this.scheduler = Executors.newScheduledThreadPool(poolSize);
    }

    public boolean addSource(StreamSourceConfig sourceConfig) {

        // A null config, a null name, or a name that is already registered is rejected without
        // creating anything.
        if (sourceConfig != null && sourceConfig.getName() != null && !sources.containsKey(sourceConfig.getName())) {
            return createSource(sourceConfig);
        }

        return falseFlag;
    }

    public boolean removeSource(String name) {
        if (sources.containsKey(name)) {
            // Returns false when the source does not stop, and the source stays registered.
            return removeIfDone(name);
        }

        return falseFlag;
    }

    public void removeAll() {

        // ConcurrentHashMap's key set allows removal during iteration; sources that fail to stop
        // stay in the map.
        for (String name : sources.keySet()) {
            removeIfDone(name);
        }
    }

    public boolean hasSource(String name) {

        if (name != null && sources.get(name) != null) {
            return trueFlag;
        }

        return falseFlag;
    }

    public void setInterval(long millis) {

        // Values below MIN_INTERVAL are ignored entirely, leaving both the stored interval and
        // existing sources unchanged.
        if (millis >= TimeSettings.MIN_INTERVAL) {

            minInterval = millis;

            Iterator<StreamSource> it = sources.values().iterator();
            while (it.hasNext()) {
                StreamSource source = it.next();
                if (source instanceof TailingLogSource) {
                    ((TailingLogSource) source).setInterval(minInterval);
                }
            }
        }
    }

    private boolean removeIfDone(String name) {

        boolean removed = falseFlag;
        if (name != null) {

            StreamSource source = sources.get(name);

            if (source != null) {

                removed = source.stop();

                if (removed) {
                    sources.remove(name);
                }
            }
        }

        return removed;
    }

    private boolean createSource(StreamSourceConfig sourceConfig) {

        StreamSource source = null;

        boolean created = falseFlag;

        // Any other source type leaves source null, so this method returns false and nothing is
        // registered.
        if (sourceConfig.getType() == StreamSourceType.TAILINGLOGFILE
                || sourceConfig.getType() == StreamSourceType.TAILROTATINGLOGFILE) {

            source =
                    new TailingLogSource(sourceConfig.getName(), (LogFileConfig) sourceConfig.getConfig(),
                            sourceConfig.getHandler(), scheduler, minInterval);
        }

        if (source != null) {
            // Registering only after a successful start keeps sources that never ran out of the
            // map.
            created = source.start();

            if (created) {
                sources.put(sourceConfig.getName(), source);
            }
        }

        return created;
    }
}
