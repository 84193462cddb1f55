package com.fenvetra.ee.agent.configuration;

import com.fenvetra.ee.agent.appagent.kernel.EventPublisher;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotSettings;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.EventSink;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.TimeSource;
import com.fenvetra.ee.util.javaspecific.scheduler.AgentSchedulers;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.AgentSettings;
import com.fenvetra.ee.util.spi.EventContext;

/**
 * The agent-wide configuration: the settings the agent runs with and the scheduler that runs
 * the agent's periodic tasks. The kernel sets both up once at start; all agent code reaches them
 * through the static accessors.
 */
public class AgentConfiguration {
    private static volatile AgentConfiguration2 instance;

    protected final AgentSettings settings;
    protected final EventContext scheduler;

    protected AgentConfiguration(AgentSettings settings, EventContext scheduler) {
        this.settings = settings;
        this.scheduler = scheduler;
    }

    /** Makes the given configuration the agent-wide one. */
    public static void setInstance(AgentConfiguration2 configuration) {
        instance = configuration;
    }

    public static AgentConfiguration2 getInstance() {
        AgentConfiguration2 current = instance;
        if (current == null) {
            throw new IllegalStateException("agent configuration not initialized");
        }
        return current;
    }

    public static AgentSettings getSettings() {
        return getInstance().settings;
    }

    /** The scheduler of the agent's periodic tasks. */
    public static EventContext getScheduler() {
        return getInstance().scheduler;
    }

    public static EventContext getTaskScheduler() {
        return getScheduler();
    }

    public static EventContext getDefaultTaskScheduler() {
        return getScheduler();
    }

    public static EventContext getEventContext() {
        return getScheduler();
    }

    public static EventContext getServices() {
        return getScheduler();
    }

    public static EventContext getServiceProvider() {
        return getScheduler();
    }

    /** The scheduler the session handlers and the session sink run their work on. */
    public static EventContext getRuntimeContext() {
        return getScheduler();
    }

    private static volatile EventContext messageHandlerPool;
    private static volatile EventContext requestHandlerPool;

    /**
     * Builds the proxy's two pools: one for the tasks that handle the messages its agents publish,
     * one for the tasks that answer its agents' requests. Each task holds a thread for as long as
     * it runs, so each pool gets as many threads as it is to run tasks.
     */
    public static void initThreadPools(int messageHandlerThreads, int requestHandlerThreads, Logger2 logger) {
        messageHandlerPool = AgentSchedulers.newScheduler("proxy-message-handler", messageHandlerThreads, logger);
        requestHandlerPool = AgentSchedulers.newScheduler("proxy-request-handler", requestHandlerThreads, logger);
    }

    public static EventContext getMessageHandlerPool() {
        return messageHandlerPool;
    }

    public static EventContext getRequestHandlerPool() {
        return requestHandlerPool;
    }

    /** The most finished snapshots waiting to be sent to the controller. */
    public static int getSnapshotQueueCapacity() {
        return getSettings().getInt("snapshot-queue-capacity", 100);
    }

    /** The least time, in milliseconds, a call must take to be kept in a snapshot's call graph. */
    public static int getCallStackThreshold() {
        return getSettings().getInt("call-stack-threshold-ms", 10);
    }

    /** The same threshold for the snapshots of a diagnostic session, which keep every call by default. */
    public static int getDiagnosticCallStackThreshold() {
        return getSettings().getInt("diagnostic-call-stack-threshold-ms", 0);
    }

    /** The most calls a snapshot's call graph records. */
    public static int getMaxCallStackSize() {
        return getSettings().getInt("max-call-stack-size", SnapshotSettings.hotspotConfig);
    }

    /** The bounds of the snapshot sessions that the controller's snapshot policies start. */
    public static SnapshotSettings getPolicySettings() {
        AgentSettings settings = getSettings();
        return new SnapshotSettings(settings.getBoolean("snapshot-session-checks-limited", true),
                settings.getInt("snapshot-session-duration-minutes", 10),
                settings.getInt("snapshot-session-max-active", 20),
                settings.getInt("snapshot-session-max-checks", 100),
                settings.getInt("snapshot-session-max-pending", 20));
    }

    private static final TimeSource TIME_SOURCE = new TimeSource();

    /** The clock the agent's transaction timestamps are read from. */
    public static TimeSource getTimeSource() {
        return TIME_SOURCE;
    }

    /**
     * Takes the agent events the agent's parts raise and publishes each on the agent's scheduler into the
     * buffer of events sent to the controller.
     */
    private static final EventSink EVENT_SINK = new EventSink() {
        @Override
        public void submit(Object item, String traceMessage) {
            new EventPublisher((AgentEventData) item, getScheduler()).publish();
        }
    };

    public static EventSink getEventSink() {
        return EVENT_SINK;
    }
}
