package com.fenvetra.ee.util;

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

    public String getValue() {
        return value;
    }
}
