package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallIdentifier;

public class ExitCallNamer {
    public ExitCallNamer() {
    }

    public ExitCallNamer(ExitCallIdentifier arg0, IConfigurationChannel arg1) {
    }

    public Object createTransaction(String arg0) {
        return null;
    }

}
