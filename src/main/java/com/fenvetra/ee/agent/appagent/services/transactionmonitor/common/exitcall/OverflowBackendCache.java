package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backends that stand for the exit calls made once the backend limit is reached: one per business
 * transaction and exit point type, so every call over the limit of the same kind lands on the same backend.
 */
public class OverflowBackendCache {
    private static final char KEY_SEPARATOR = '|';

    private final ConcurrentHashMap<String, CallNode> backends = new ConcurrentHashMap<String, CallNode>();

    /** The backend that stands for the call, made the first time a call of its kind overflows in the transaction. */
    public CallNode getOverflowBackend(String parentBTName, ExitCallInfo info) {
        String key = String.valueOf(parentBTName) + KEY_SEPARATOR + String.valueOf(info.getExitPointType());
        CallNode backend = backends.get(key);
        if (backend == null) {
            CallNode created = new CallNode();
            ExitCallInfo overflowInfo = new ExitCallInfo(info.getExitPointType(), new HashMap());
            overflowInfo.setDisplayName(key);
            overflowInfo.setExitPointSubtype(info.getExitPointSubtype());
            created.setExitCallInfo(overflowInfo);
            backend = backends.putIfAbsent(key, created);
            if (backend == null) {
                backend = created;
            }
        }
        return backend;
    }
}
