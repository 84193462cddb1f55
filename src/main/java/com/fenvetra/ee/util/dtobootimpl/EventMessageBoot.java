package com.fenvetra.ee.util.dtobootimpl;

/** Summaries of the events that boot-class-path code reports. */
public class EventMessageBoot {

    public static final String DEADLOCK = "Deadlock detected";
}
