package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import java.util.Map;

public interface NamingScheme {
    String extractName(Switchable ctx, Map<String, String> args);

    /** The name the scheme gives the entry; the same as {@link #extractName}. */
    @SuppressWarnings("unchecked")
    default String buildName(Switchable ctx, Map args) {
        return extractName(ctx, args);
    }

}
