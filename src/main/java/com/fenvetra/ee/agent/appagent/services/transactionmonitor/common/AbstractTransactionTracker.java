/*
 * Hooks of a transaction tracker: a name-discovery call, flags that tell a caller whether to run
 * the end hook and whether to pass it parameters and the return value, and begin and end hooks for
 * a tracked method. In this class each query returns null or false and the end hook does nothing.
 * Unless a subclass overrides them, a tracker reports itself disabled and discovers no transaction
 * name.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;

public class AbstractTransactionTracker {
    public String discoverTransactionName(Object arg0, String arg1, String arg2, Object[] arg3, Object arg4, int arg5, TransactionEntryPointType arg6, IMatchPointRule arg7, String arg8, boolean arg9, Switchable arg10) {
        return null;
    }

    public String getName() {
        return null;
    }

    public boolean isActiveAtEnd() {
        return false;
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean shouldCallOnMethodEnd() {
        return false;
    }

    public boolean shouldPassParams() {
        return false;
    }

    public boolean shouldPassReturnValueToOnMethodEnd() {
        return false;
    }

    public Object onMethodBeginTracked(Object arg0, String arg1, String arg2, Object[] arg3, int arg4) {
        return null;
    }

    public void onMethodEndTracked(Object arg0, Object arg1, String arg2, String arg3, Object[] arg4, Throwable arg5, Object arg6, int arg7) {
    }
    public AbstractTransactionTracker() {
    }

    /**
     * The monitor argument is not stored, so this constructor leaves the object just as the
     * no-argument one does.
     */
    public AbstractTransactionTracker(TransactionMonitor arg0) {
    }
}
