/*
 * Drives the thread dump operation handler with a counting collector and a recording scheduler, so
 * each dump can be stepped by hand. Before each test, the scheduler proxy is installed through the
 * agent configuration. It stores every periodic task together with a cancelled flag at the same
 * index, and the task it returns sets that flag on cancel and reports it from isDone. The tests
 * submit operations and run the stored timer task once per period. They check that dumps are
 * counted, that an operation with no archive fails and gives way to the queued one, and that a
 * bare operation or one past the queue limit is refused.
 */
package com.fenvetra.ee.agent.appagent.services.logmonitoring;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.operations.ThreadDumpOperationEntry;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;
import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import com.fenvetra.ee.controller.api.dto.AppAgentOperation;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.AgentSettings;
import com.fenvetra.ee.util.spi.EventContext;
import com.fenvetra.ee.util.spi.ScheduledTask;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ThreadDumpOperationHandlerTest {

    /** Counts the dumps the operation asks for; it packs no archive. */
    static class CountingCollector implements LogFileCollector {
        /**
         * collected counts collect calls. started keeps the last operation passed to start, which
         * tells the first test which operation is running.
         */
        final AtomicInteger collected = new AtomicInteger();
        volatile ThreadDumpOperationEntry started;

        public void start(ThreadDumpOperationEntry operation, int timeout) {
            started = operation;
        }

        public void collect() {
            collected.incrementAndGet();
        }

        public String[] createArchive() {
            // A null archive is what makes completeOperation report failure in the first test.
            return null;
        }
    }

    /** The periodic tasks handed to the agent's scheduler, and whether each was cancelled. */
    final List<PeriodicTask> scheduled = new ArrayList<PeriodicTask>();
    /**
     * Parallel to scheduled: the flag at index i belongs to the task at index i.
     */
    final List<Boolean> cancelled = new ArrayList<Boolean>();

    /*
     * The agent's own scheduler cannot start as the code stands (its thread pool reads a system property
     * whose name is hidden), so this one keeps the tasks and the test runs them as their periods pass.
     */
    @Before
    public void scheduler() {
        EventContext context = (EventContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {EventContext.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (!method.getName().startsWith("schedule")) {
                            return null;
                        }
                        scheduled.add((PeriodicTask) args[0]);
                        cancelled.add(Boolean.FALSE);
                        // Captured on each schedule call, so the returned task's handler updates
                        // only its own flag.
                        final int index = cancelled.size() - 1;
                        return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ScheduledTask.class},
                                new InvocationHandler() {
                                    public Object invoke(Object p, Method m, Object[] a) {
                                        if (m.getName().startsWith("cancel")) {
                                            cancelled.set(index, Boolean.TRUE);
                                        }
                                        // isDone gives the task's cancelled flag, other boolean
                                        // methods give true, and all other methods return null.
                                        return m.getReturnType() == boolean.class
                                                ? (Object) (m.getName().equals("isDone") ? cancelled.get(index) : true) : null;
                                    }
                                });
                    }
                });
        // Sets the shared configuration with this context, which the handler schedules through.
        AgentConfiguration.setInstance(new AgentConfiguration2(new AgentSettings(), context));
    }

    private static AppAgentOperation operation(long id) {
        AppAgentOperation operation = new AppAgentOperation();
        operation.setId(id);
        // A requestedBy property is set because the second test expects an operation without
        // properties to be refused.
        operation.setProperties(new NameValuePair[] {new NameValuePair("requestedBy", "test")});
        return operation;
    }

    @Test
    public void dumpsAreTakenUntilTheCountAndTheEndedOperationMakesWayForTheNext() {
        CountingCollector collector = new CountingCollector();
        ThreadDumpOperationHandler handler = new ThreadDumpOperationHandler("localhost", 0, "machine", collector);

        assertTrue(handler.submitOperation(operation(1L)));
        // The second submission is expected to wait rather than start: started still holds
        // operation 1 and only one task is scheduled.
        assertTrue(handler.submitOperation(operation(2L)));
        ThreadDumpOperationEntry first = collector.started;
        assertEquals(1L, first.getOperationId());

        assertEquals(1, scheduled.size());
        PeriodicTask timeout = scheduled.get(0);

        // Runs the timer once per requested dump. Each run is expected to cause one collect call,
        // and the operation is still not completed after the last of them.
        for (int period = 0; period < first.getDumpCount(); period++) {
            timeout.run();
        }
        assertEquals(first.getDumpCount(), collector.collected.get());
        assertFalse(first.isCompleted());

        // the period after the last dump ends the operation and its timer
        timeout.run();
        assertTrue(first.isCompleted());
        assertTrue(cancelled.get(0));
        assertEquals(first.getDumpCount(), collector.collected.get());

        // no archive was packed: the operation fails, and the queued one starts
        assertFalse(handler.completeOperation());
        // The first id's status is FAILED, while the second id has no status yet because it has
        // only just started.
        assertEquals(AppAgentOperationStatus.FAILED, handler.getStatuses().get(1L));
        assertNotSame(first, collector.started);
        assertEquals(2L, collector.started.getOperationId());
        assertNull(handler.getStatuses().get(2L));
        // Starting operation 2 schedules a second timer task.
        assertEquals(2, scheduled.size());
    }

    @Test
    public void anOperationWithoutPropertiesOrPastAFullQueueIsRefused() {
        ThreadDumpOperationHandler handler = new ThreadDumpOperationHandler("localhost", 0, "machine",
                new CountingCollector());
        AppAgentOperation bare = new AppAgentOperation();
        bare.setId(9L);
        // A new operation has no properties set, so it is refused and nothing is started.
        assertFalse(handler.submitOperation(bare));

        assertTrue(handler.submitOperation(operation(1L)));
        // Ids 1 to 5 are accepted, with one running and the rest waiting, as only one timer is
        // scheduled. Id 6 is refused.
        for (long id = 2L; id <= 5L; id++) {
            assertTrue(handler.submitOperation(operation(id)));
        }
        assertFalse(handler.submitOperation(operation(6L)));
        assertEquals(1, scheduled.size());
    }
}
