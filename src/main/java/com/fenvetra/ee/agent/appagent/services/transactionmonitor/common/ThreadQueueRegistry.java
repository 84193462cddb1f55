/*
 * Declares register, lookup and queueFor over ConcurrentLinkedQueue. register keeps nothing, and
 * lookup and queueFor return null for any queue they are given.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.concurrent.ConcurrentLinkedQueue;

import java.util.concurrent.ConcurrentLinkedQueue;

public class ThreadQueueRegistry {
    public void register(Thread arg0, ConcurrentLinkedQueue arg1) {
    }
    public ConcurrentLinkedQueue lookup(ConcurrentLinkedQueue arg0) {
        return null;
    }

    public ConcurrentLinkedQueue queueFor(ConcurrentLinkedQueue arg0) {
        return null;
    }
}
