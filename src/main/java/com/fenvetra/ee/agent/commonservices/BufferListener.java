/*
 * Both methods return false here; a subclass overrides them to change delivery and warning
 * behaviour.
 */
package com.fenvetra.ee.agent.commonservices;

public class BufferListener {
    public boolean deliver(EventBatch arg0) {
        return false;
    }

    public boolean shouldWarnOnFailure() {
        return false;
    }
}
