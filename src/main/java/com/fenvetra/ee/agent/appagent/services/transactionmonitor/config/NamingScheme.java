package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import java.util.Map;

public interface NamingScheme {
    String extractName(Switchable ctx, Map<String, String> args);

    String buildName(Switchable arg0, Map arg1);

}
