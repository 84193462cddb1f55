package com.fenvetra.ee.util.dtobootimpl;

/** The boot-class-path form of an event's severity. */
public enum NotificationSeverityBoot {
    INFO,
    WARN,
    ERROR
}
