package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.KernelHost;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleComponent;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;

import java.util.HashMap;
import java.util.Map;

/**
 * The kernel's core services: the call stack collection that follows the agent's enabled state,
 * and the agent events, which go into the event buffer of the agent's session. As a kernel service
 * they publish no events while the agent is turned off.
 */
class CoreServices implements ConfigSource {
    static final String SUB_TYPE_DETAIL = "subType";
    static final String MARK_BT_AS_ERROR_DETAIL = "markBTAsError";

    private final AgentContext5 context;
    private final TransactionService transactionService;
    private volatile boolean eventsEnabled = true;

    CoreServices(AgentContext5 context, TransactionService transactionService) {
        this.context = context;
        this.transactionService = transactionService;
    }

    @Override
    public LifeCycleComponent getCallStackCollector() {
        return this.transactionService;
    }

    @Override
    public void publishErrorEvent(String summary, Map<String, String> details, boolean markBTAsError) {
        publishErrorEvent(summary, details, null, markBTAsError);
    }

    @Override
    public void publishErrorEvent(String summary, Map<String, String> details, String subType, boolean markBTAsError) {
        Map<String, String> all = withSubType(details, subType);
        all.put(MARK_BT_AS_ERROR_DETAIL, String.valueOf(markBTAsError));
        publishEvent(summary, NotificationSeverity.ERROR, EventType.APPLICATION_ERROR, all);
    }

    @Override
    public void publishInfoEvent(String summary, Map<String, String> details) {
        publishInfoEvent(summary, details, null);
    }

    @Override
    public void publishInfoEvent(String summary, Map<String, String> details, String subType) {
        publishEvent(summary, NotificationSeverity.INFO, EventType.AGENT_EVENT, withSubType(details, subType));
    }

    @Override
    public void publishEvent(String summary, NotificationSeverity severity, EventType type, Map<String, String> details) {
        if (!this.eventsEnabled) {
            return;
        }
        // the buffer is made on first use; the publisher sends into it
        this.context.getEventBuffer();
        AgentEventData event = new AgentEventData(System.currentTimeMillis(), severity, type, details, summary);
        new EventPublisher(event, AgentConfiguration.getEventContext()).publish();
    }

    @Override
    public com.fenvetra.ee.agent.commonservices.AgentContext getDispatcher() {
        return this.context.getEventBuffer();
    }

    private static Map<String, String> withSubType(Map<String, String> details, String subType) {
        Map<String, String> all = details == null ? new HashMap<String, String>() : new HashMap<String, String>(details);
        if (subType != null) {
            all.put(SUB_TYPE_DETAIL, subType);
        }
        return all;
    }

    @Override
    public void setServiceContext(KernelHost kernelHost) {
        // the core services are built with everything they use
    }

    @Override
    public void configure(ConfigData config) {
        // the core services take no settings of their own
    }

    @Override
    public void start() {
        this.transactionService.enable();
        this.eventsEnabled = true;
    }

    @Override
    public void allServicesStarted() {
    }

    /** The kernel turns the call stack collection off itself; here the events stop. */
    @Override
    public void hotDisable() {
        this.eventsEnabled = false;
    }

    @Override
    public void hotEnable() {
        this.eventsEnabled = true;
    }
}
