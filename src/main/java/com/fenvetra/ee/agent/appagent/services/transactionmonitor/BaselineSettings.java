package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BaselineConfig;

public class BaselineSettings extends BaselineConfig {
    public static BaselineConfig DEFAULT;
    public BaselineSettings() {
    }

    public BaselineSettings(String arg0, boolean arg1, Object arg2) {
    }
}
