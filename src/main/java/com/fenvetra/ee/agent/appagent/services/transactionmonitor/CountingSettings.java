package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.HeapCountSettings;

public class CountingSettings {
    public CountingSettings() {
    }

    public CountingSettings(String arg0, boolean arg1, Object arg2) {
    }

    public static HeapCountSettings DEFAULT_SETTINGS;
}
