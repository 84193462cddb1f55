package com.fenvetra.ee.agent.util;

import java.util.HashMap;
import java.util.Map;

/** The properties map of an event. */
public class EventProperties {

    public static Map<String, String> create() {
        return new HashMap<String, String>();
    }
}
