package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.HashSet;
import java.util.List;

public enum MatchPointCollector {
    EMPTY;
    public static MatchResult collectMatchPoints(List arg0, Switchable arg1, MatchPointMatcher arg2, Object arg3, HashSet arg4, Object arg5) {
        return null;
    }
}
