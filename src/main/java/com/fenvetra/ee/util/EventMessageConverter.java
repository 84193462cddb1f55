package com.fenvetra.ee.util;

import com.fenvetra.ee.util.dtobootimpl.EventMessageBoot;

/** Turns the boot-class-path form of an event message into the summary an event carries. */
public class EventMessageConverter {

    private EventMessageConverter() {
    }

    /** The summary text of the message; null for null. */
    public static String convert(EventMessageBoot message) {
        return message == null ? null : message.getText();
    }
}
