package com.fenvetra.ee.util.dtobootimpl;

/** The boot-class-path form of the fixed messages of events that boot-class-path code reports. */
public enum EventMessageBoot {
    DEADLOCK("Deadlock detected");

    private final String text;

    EventMessageBoot(String text) {
        this.text = text;
    }

    /** The event's summary. */
    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
