/*
 * Checks that the sampler turns the current thread's stack into a call graph. The graph ends in an
 * exit-call element named by the first argument, and that element's parent is the calling test
 * method. A depth limit cuts the stack to its innermost frames and marks the graph truncated.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallElement;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallGraph;

import org.junit.Test;

public class CallStackSamplerTest {

    private static CallElement leaf(CallGraph graph) {
        CallElement element = graph.getRoot();
        // Follows the last child from the root until none is left, which reaches the innermost
        // element, the exit call.
        while (element.getLastChild() != null) {
            element = element.getLastChild();
        }
        return element;
    }

    @Test
    public void callerFrameHoldsTheExitCallAsItsLeaf() {
        CallGraph graph = new CallStackSampler().buildCallGraph("orders-db", null);

        CallElement exit = leaf(graph);
        assertEquals("orders-db", exit.getName());
        CallElement caller = exit.getParent();
        assertEquals(CallStackSamplerTest.class.getName(), caller.getClassName());
        assertEquals("callerFrameHoldsTheExitCallAsItsLeaf", caller.getMethodName());
        assertFalse(graph.isDataTruncated());
    }

    @Test
    public void deepStacksAreCutToTheInnermostFrames() {
        // With a limit of 2, the graph is expected to hold three elements in all and be marked
        // truncated. The kept frames are the innermost ones, since the exit element's parent is
        // still this test class.
        CallGraph graph = new CallStackSampler(2).buildCallGraph("queue", null);

        assertEquals(3, graph.getTotalElementCount());
        assertTrue(graph.isDataTruncated());
        assertEquals(CallStackSamplerTest.class.getName(), leaf(graph).getParent().getClassName());
    }
}
