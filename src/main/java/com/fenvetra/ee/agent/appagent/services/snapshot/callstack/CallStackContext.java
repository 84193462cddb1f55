package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

/**
 * The entry point a call graph is built from: the root frame's class and method, and what
 * the root node stands for.
 */
public interface CallStackContext {
    String getClassName();

    String getMethodName();

    RootNodeType getRootNodeType();
}
