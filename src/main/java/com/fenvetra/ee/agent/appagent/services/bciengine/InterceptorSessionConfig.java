package com.fenvetra.ee.agent.appagent.services.bciengine;

import java.util.HashSet;
import java.util.Set;

public class InterceptorSessionConfig {
    public InterceptorSessionConfig() {
    }

    public InterceptorSessionConfig(String arg0, HashSet arg1) {
    }

    public InterceptorSessionConfig(String arg0, Set arg1) {
    }
}
