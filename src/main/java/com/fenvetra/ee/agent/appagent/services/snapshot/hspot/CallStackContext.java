package com.fenvetra.ee.agent.appagent.services.snapshot.hspot;

/**
 * One node of a tree of hotspot methods to run through: the method's id, how long it takes and the
 * methods it calls.
 */
public class CallStackContext {
    final int id;
    final int spinMillis;
    final CallStackContext[] children;

    public CallStackContext(int id, int spinMillis, CallStackContext... children) {
        this.id = id;
        this.spinMillis = spinMillis;
        this.children = children;
    }
}
