/*
 * Covers the lifecycle of a snapshot. Processors added before commit run once, in the order added,
 * on the first commit. A committed or released snapshot takes no more processors, and a released
 * one cannot be committed. Captured stack frames are cut to the depth of the frame pool and
 * dropped on release. Sessions built from equal values act as one key in a set.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.StackFramePool;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class SnapshotTest {

    @Test
    public void commitRunsProcessorsOnceInOrder() {
        final List<String> ran = new ArrayList<String>();
        Snapshot snapshot = new Snapshot();
        snapshot.addProcessor(new Snapshot.Processor() {
            @Override
            public void process(Snapshot s) {
                ran.add("first");
            }
        });
        snapshot.addProcessor(new Snapshot.Processor() {
            @Override
            public void process(Snapshot s) {
                ran.add("second");
            }
        });
        // Only the first commit returns true; the second returns false and runs no processor
        // again, which the count of 2 below confirms.
        assertTrue(snapshot.commit());
        assertFalse(snapshot.commit());
        assertTrue(snapshot.isCommitted());
        assertEquals(2, ran.size());
        assertEquals("first", ran.get(0));
    }

    @Test
    public void noProcessorIsTakenAfterCommitOrRelease() {
        Snapshot.Processor processor = new Snapshot.Processor() {
            @Override
            public void process(Snapshot s) {
            }
        };
        Snapshot committed = new Snapshot();
        committed.commit();
        // addProcessor reports refusal with false instead of running or queuing the processor.
        assertFalse(committed.addProcessor(processor));

        Snapshot released = new Snapshot();
        released.release();
        assertFalse(released.addProcessor(processor));
        // Release is final: a released snapshot cannot be committed afterwards.
        assertFalse(released.commit());
    }

    @Test
    public void framesAreCutAtThePoolDepthAndGoneAfterRelease() {
        Snapshot snapshot = new Snapshot();
        StackTraceElement[] stack = new StackTraceElement[5];
        for (int i = 0; i < stack.length; i++) {
            stack[i] = new StackTraceElement("C" + i, "m", "C.java", i);
        }
        // A pool of depth 3 keeps the first three of the five frames, starting from index 0, which
        // is why the first kept frame is C0.
        snapshot.captureFrames(stack, new StackFramePool(3));
        assertEquals(3, snapshot.getFrames().size());
        assertEquals("C0", snapshot.getFrames().get(0).getClassName());

        snapshot.release();
        // After release, getFrames returns an empty list rather than null.
        assertTrue(snapshot.getFrames().isEmpty());
    }

    @Test
    public void sessionsOfOnePolicyAndTransactionAreOneKey() {
        BusinessTransaction2 transaction = new BusinessTransaction2(7L, null, null);
        Set<SnapshotSession> sessions = new HashSet<SnapshotSession>();
        sessions.add(new SnapshotSession(SnapshotPolicy.HOTSPOT, transaction, false, null));
        // A separately built session with the same policy, transaction and flags is found, so
        // equality depends on these values, not on identity.
        assertTrue(sessions.contains(new SnapshotSession(SnapshotPolicy.HOTSPOT, transaction, false, null)));
    }
}
