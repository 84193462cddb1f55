/*
 * Mirrors a CallStackContext tree as SpinTreeNodes, then start() walks it depth-first. Each node
 * opens an interceptor call with its offset, busy-waits for spinMillis, runs its children, then
 * closes the call with the begin state, so calls nest like a real call stack.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.hspot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

public class SpinTreeNode {

    public static final int INTERCEPTOR_ID =
            com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry.Id.HotspotInterceptor
                    .ordinal();

    final int offset;

    final int spinMillis;

    final SpinTreeNode[] children;

    public SpinTreeNode(CallStackContext context) {
        boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;
        ready = false;
        // Negated context id, e.g. id 7 gives -7, passed as the identifier to both interceptor
        // calls.
        offset = -1 * context.id;
        spinMillis = context.spinMillis;
        children = new SpinTreeNode[context.children.length];
        // Children keep their context index and null entries stay null; a nonzero controlFlag
        // stops after index 0.
        for (int i = 0; i < children.length ; ) {
            if (context.children[i] != null) {
                children[i] = new SpinTreeNode(context.children[i]);
            }
            i++;
            if (controlFlag) { break; }
        }
    }

    public void start() {
        spinTree(0);
    }

    public void spinTree(int depth) {
        boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;
        Object beginState = com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastMethodInterceptorDelegatorBoot
                        .safeOnMethodBegin(INTERCEPTOR_ID, this.offset, null, null, null, null);

        // busy-wait for the configured time
        long endTime = currentTimeMillis() + spinMillis;
        while (currentTimeMillis() < endTime) {}

        // Children spin inside this node's begin/end pair, so a 10 ms parent with two 5 ms
        // children spans at least 20 ms.
        for (SpinTreeNode node : children) {
            if (null != node) {
                node.spinTree(depth + 1);
            }
            if (controlFlag) { break; }
        }
        com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastMethodInterceptorDelegatorBoot
                        .safeOnMethodEndNormal(INTERCEPTOR_ID, this.offset, null, null, null, null, beginState, null);
    }

    /**
     * Wall-clock time, so a system clock change alters how long a spin lasts.
     */
    long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    private final boolean ready;
}
