package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class ProfileKey {
    public ProfileKey() {
    }

    public ProfileKey(String arg0, String arg1) {
    }
}
