package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

/**
 * What the root node of a call graph stands for.
 */
public enum RootNodeType {
    ROOT, INTERCEPTOR, CUSTOM
}
