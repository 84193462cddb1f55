/*
 * Supplies the event service through one factory instance with a private constructor. Each
 * getEventService call returns the shared EventServices singleton.
 */
package com.fenvetra.ee.events;

/**
 * Gives the event service.
 */
public final class EventServiceFactory {

    private static final EventServiceFactory INSTANCE = new EventServiceFactory();

    private EventServiceFactory() {
    }

    public static EventServiceFactory getInstance() {
        return INSTANCE;
    }

    public EventService getEventService() {
        return EventServices.getInstance();
    }
}
