/*
 * Tests how call graphs are built from successive call-stack samples of one thread. The builder
 * starts from a first sample. build runs before further samples arrive through addSnapshot, which
 * returns true when it truncates the graph. complete then yields the graph, rooted at the entry
 * context's class and method. A frame present in one sample and missing from a later one is
 * closed, and its time is measured between those two samples. The resolver keeps every frame as a
 * plain call, and the tracer ignores all events.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.agent.appagent.services.snapshot.Snapshot.CpuTimeCapture;
import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallElement;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ResolvedCall;

import org.junit.Test;

/**
 * Builds the call graph of a transaction from the stacks that the call-stack sampler took of its thread.
 */
public class CallGraphBuilderTest {

    /**
     * Names the servlet's service method, which the built graph is expected to use as its root's
     * class and method.
     */
    private static final CallStackContext ENTRY = new CallStackContext() {
        public String getClassName() {
            return "shop.OrderServlet";
        }

        public String getMethodName() {
            return "service";
        }

        public RootNodeType getRootNodeType() {
            return RootNodeType.CUSTOM;
        }
    };

    /** Keeps every frame. */
    private static final CallResolver RESOLVER = new CallResolver() {
        public ResolvedCall resolve(StackTraceElement element) {
            // Every frame resolves to a call carrying its class and method names, with call type
            // POPO.
            ResolvedCall call = new ResolvedCall(2);
            call.twoStringSet(element.getClassName(), element.getMethodName(), CallType.POPO);
            return call;
        }

        public boolean isTracked(ResolvedCall call, StackTraceElement element, StackFrames<StackTraceElement> frames, int index) {
            // Returning true for every call keeps all frames in the graph.
            return true;
        }

        public void finish(CallGraph callGraph) {
        }
    };

    private static final CallTracer TRACER = new CallTracer() {
        public void trace(Object... parts) {
        }

        public void flush() {
        }

        public void onError(Throwable t) {
        }

        public void onFinish() {
        }
    };

    private static StackTraceElement frame(String cls, String method) {
        return new StackTraceElement(cls, method, cls + ".java", 1);
    }

    // the sampler hands the frames outermost first; the first number is the time of the sample in ms
    private static CallStackSnapshot sample(long timeMs, StackTraceElement... frames) {
        return new CallStackSnapshot(timeMs, frames);
    }

    @Test
    public void samplesOfASlowTransactionBecomeItsCallGraph() {
        StackTraceElement run = frame("java.lang.Thread", "run");
        StackTraceElement service = frame("shop.OrderServlet", "service");
        StackTraceElement query = frame("shop.OrderDao", "query");
        StackTraceElement render = frame("shop.OrderView", "render");

        // CpuTimeCapture.NONE builds the graph from sample times alone, without CPU time.
        CallGraphBuilder builder = new CallGraphBuilder(ENTRY, CpuTimeCapture.NONE,
                sample(1000, run, service, query), TRACER, RESOLVER);
        builder.build();
        // The same stack again at 1400 is not a truncation, and the query stays open.
        assertFalse(builder.addSnapshot(sample(1400, run, service, query)));
        // At 1900 render has replaced query under service; a later sample causes no truncation.
        assertFalse(builder.addSnapshot(sample(1900, run, service, render)));
        CallGraph graph = builder.complete();

        CallElement root = graph.getRoot();
        assertEquals("shop.OrderServlet", root.getClassName());
        assertEquals("service", root.getMethodName());
        CallElement[] children = root.getChildren();
        // The Thread.run frame above service does not appear under the root; service's children
        // are just the query and the render.
        assertEquals(2, children.length);
        assertEquals("query", children[0].getMethodName());
        // The query's time is 1900 − 1000 = 900, so it runs to the sample that lacked the frame,
        // not to the last sample that held it (1400).
        assertTrue(children[0].isClosed());
        // the query was seen from the first sample until the sample that no longer held it
        assertEquals(900, children[0].getTimeSpentInMilliSec());
        assertEquals("render", children[1].getMethodName());
    }

    @Test
    public void anOlderSampleTruncatesTheGraph() {
        StackTraceElement service = frame("shop.OrderServlet", "service");
        StackTraceElement query = frame("shop.OrderDao", "query");

        CallGraphBuilder builder = new CallGraphBuilder(ENTRY, CpuTimeCapture.NONE,
                sample(2000, service, query), TRACER, RESOLVER);
        builder.build();
        // This sample is older than the first one: 1500 comes before 2000, so addSnapshot reports
        // truncation with true.
        assertTrue(builder.addSnapshot(sample(1500, service)));
    }

    @Test
    public void aFrameOfTheFirstSampleGoneFromTheSecondIsClosed() {
        StackTraceElement service = frame("shop.OrderServlet", "service");
        StackTraceElement query = frame("shop.OrderDao", "query");
        StackTraceElement render = frame("shop.OrderView", "render");

        CallGraphBuilder builder = new CallGraphBuilder(ENTRY, CpuTimeCapture.NONE,
                sample(1000, service, query), TRACER, RESOLVER);
        builder.build();
        // The query is gone at 1400 and render appears in its place, which gives the service two
        // children.
        assertFalse(builder.addSnapshot(sample(1400, service, render)));

        CallElement[] children = builder.complete().getRoot().getChildren();
        assertEquals(2, children.length);
        assertTrue(children[0].isClosed());
        // The closed query lasted from the first sample to the second: 1400 − 1000 = 400 ms.
        assertEquals(400, children[0].getTimeSpentInMilliSec());
    }
}
