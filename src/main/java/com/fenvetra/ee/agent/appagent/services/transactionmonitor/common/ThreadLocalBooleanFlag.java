/*
 * Thread-local Boolean holder whose initialValue is false, the value a thread sees before storing
 * another.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.util.ThreadLocalHolder;

class ThreadLocalBooleanFlag extends ThreadLocalHolder<Boolean> {
    @Override // com.fenvetra.ee.agent.util.ThreadLocalHolder
    protected Boolean initialValue() {
        return false;
    }
}
