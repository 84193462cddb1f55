/*
 * Exit point that also serves as an ExitPointCallback and holds one call context node and one
 * snapshot exit call. Each setter stores only while its slot is empty, so the first value wins
 * until reset clears both, which ExitPointCleanupTask does on a schedule. Construction preloads
 * classes used on the interception path and logs a failure instead of throwing.
 * ensureSnapshotActive switches hotspot snapshot support on when it is off.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BCIRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ExitPointCallback;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InvocationStack;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.HotspotSnapshotSupport;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.concurrent.atomic.AtomicReference;

public class TurboExitPoint extends ExitPointBase implements ExitPointCallback {
    private static final Logger logger;

    /**
     * null means no context has been captured since the last reset.
     */
    private final AtomicReference<CallNode> callContext = new AtomicReference<>(null);
    private final AtomicReference<SnapshotExitCall> exitCall = new AtomicReference<>(null);

    /**
     * Format string that receives the exception in the constructor's error log.
     */
    private static final String LOAD_FAILURE_FORMAT;

    static {
        LOAD_FAILURE_FORMAT = decode("");
        logger = Logger.getLogger(decode(""));
    }

    // Reverses the XOR obfuscation applied to the string literals of this class.
    private static String decode(String encoded) {
        // Same per-character XOR scheme as the manager's, but with its own five keys.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 4;
                    break;
                case 1:
                    key = 117;
                    break;
                case 2:
                    key = 43;
                    break;
                case 3:
                    key = 121;
                    break;
                default:
                    key = 95;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    public TurboExitPoint(long id, String type) {
        super(id, type);
        try {
            // A failure here is logged rather than rethrown, so the exit point is still created.
            loadRequiredClasses();
        } catch (Exception e) {
            logger.error(String.format(LOAD_FAILURE_FORMAT, e), e);
        }
    }

    public void setCallContext(CallNode callContext) {
        // Stores only when empty: after setCallContext(A) then setCallContext(B), getCallContext
        // returns A until reset.
        this.callContext.compareAndSet(null, callContext);
    }

    public CallNode getCallContext() {
        return this.callContext.get();
    }

    public SnapshotExitCall getExitCall() {
        return this.exitCall.get();
    }

    public void setExitCall(SnapshotExitCall exitCall) {
        // Same first-wins rule as setCallContext.
        this.exitCall.compareAndSet(null, exitCall);
    }

    public void reset() {
        // Unconditional sets clear both slots whatever they hold.
        this.callContext.set(null);
        this.exitCall.set(null);
    }

    /**
     * None of the parameters affect the result; activation happens only when support is not yet
     * active.
     */
    public void ensureSnapshotActive(BCIRule rule, String classification, InvocationStack stack, int depth) {
        if (!HotspotSnapshotSupport.isActive()) {
            HotspotSnapshotSupport.activate();
        }
    }

    // Loads the classes used on the interception path ahead of time
    void loadRequiredClasses() throws ClassNotFoundException {
        // Class.forName loads and initializes each class, and a ClassNotFoundException propagates
        // to the constructor.
        Class.forName(HotspotSnapshotSupport.class.getName());
        Class.forName(CallNode.class.getName());
        Class.forName(SnapshotExitCall.class.getName());
    }
}
