package com.fenvetra.ee.util;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A thread's name and the text of its stack. */
public class ThreadDump {

    private final String key;
    private final String value;

    public ThreadDump(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** The dump as event details: one map holding the thread's name and the text of its stack. */
    public Collection<Map<String, String>> getValue() {
        Map<String, String> details = new HashMap<String, String>();
        details.put("threadName", key);
        details.put("stack", value);
        return Collections.singletonList(details);
    }
}
