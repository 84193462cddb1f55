package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class ProfileEntry {
    public ProfileEntry() {
    }

    public ProfileEntry(String arg0, String arg1) {
    }

    public void increment() {
    }

    public Object toDataItem() {
        return null;
    }
}
