package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;

import java.util.Map;

/**
 * Names the transaction of a request from the naming properties of the rule that matched it.
 */
public abstract class ServletNamingBase {

    public abstract String resolveName(Switchable context, Map<String, String> namingProperties);
}
