package com.fenvetra.ee.util.dtobootimpl;

/** The boot-class-path form of an event's type. */
public enum EventTypeBoot {
    DEADLOCK
}
