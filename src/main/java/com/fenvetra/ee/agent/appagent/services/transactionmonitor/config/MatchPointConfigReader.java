package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.proto.MatchPointRuleParser;

public class MatchPointConfigReader {
    public MatchPointConfigReader() {
    }

    public MatchPointConfigReader(Element arg0, MatchPointRuleParser arg1, DiscoveryStrategyProvider arg2) {
    }
    public Object read() {
        return null;
    }
}
