package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import java.util.Map;

public interface NamingScheme {
    String extractName(Switchable arg0, Map arg1);

    String buildName(Switchable arg0, Map arg1);

}
