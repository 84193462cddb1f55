package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallFilter;

public class ConfigTask {
    public ConfigTask() {
    }

    public ConfigTask(ExitCallFilter arg0) {
    }
}
