package com.fenvetra.ee.agent.appagent.services.objectmonitor;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.CollectionMemoryMonitor2;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.ConfigTask;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.events.AgentEventData;

/**
 * Static entry to the object monitor for the collection interceptors and trackers, which the
 * agent does not inject.
 */
public final class ObjectMonitor {
    private static final CollectionService collectionService = new CollectionService();
    private static final EventService eventService = new EventService();
    private static volatile AgentContext eventBuffer;

    private ObjectMonitor() {
    }

    public static CollectionService getCollectionService() {
        return collectionService;
    }

    public static EventService getEventService() {
        return eventService;
    }

    /** Sets the buffer the object monitor's events are queued in for the controller. */
    public static void setEventBuffer(AgentContext buffer) {
        eventBuffer = buffer;
    }

    /** Lifts the suspension of collection tracking. */
    public static void resume() {
        ConfigTask.suspended.set(false);
    }

    /** The collection tracking as the interceptors reach it. */
    public static final class CollectionService {
        private final AddTracker addTracker = new AddTracker();

        public AddTracker getAddTracker() {
            return addTracker;
        }
    }

    /** Told of each add to an instrumented collection. */
    public static final class AddTracker {
        /** Samples the collection for the running tracking run, unless tracking is off or suspended. */
        public void onAdd(Object collection, int hookId) {
            if (collection != null && !ConfigTask.disabled && !ConfigTask.suspended.get()) {
                CollectionMemoryMonitor2.getInstance().track(collection);
            }
        }
    }

    /** Publishes the object monitor's events; events before the agent sets its buffer are dropped. */
    public static final class EventService {
        public void publish(AgentEventData event) {
            AgentContext buffer = eventBuffer;
            if (buffer != null) {
                buffer.publishEvent(event);
            }
        }
    }
}
