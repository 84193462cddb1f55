/*
 * Checks that counting instances follows the manager's schedule. Building the manager hands
 * exactly one periodic task to the scheduler. Constructions reported through the instance-count
 * interceptor are counted only for classes registered in the cache registry for instance tracking.
 * After the scheduled work is cancelled, counts no longer grow. Dynamic proxies implement the
 * scheduler, configuration channel, agent context and scheduled task, so no agent runtime is
 * needed.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.instancecount;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.CacheEntry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.CacheRegistry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.ConfigurationInfo;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryRecord;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;
import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class InstanceCountManagerTest {

    static class Order {
    }

    static class Invoice {
    }

    /**
     * Creates a JDK dynamic proxy for one interface, defined in the test class's loader, so every
     * call on it goes to the given handler.
     */
    static Object proxy(Class<?> type, InvocationHandler handler) {
        return Proxy.newProxyInstance(InstanceCountManagerTest.class.getClassLoader(), new Class<?>[] {type}, handler);
    }

    private static final InvocationHandler NOTHING = new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a) {
            // A null returned for a primitive boolean would fail when the proxy unboxes it, so
            // boolean methods answer false and every other method answers null.
            return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
        }
    };

    /** Made as the instrumented constructor of its class makes it: the interceptor runs around it. */
    private static void construct(InstanceCountInterceptor interceptor, Object instance) {
        String className = instance.getClass().getName();
        // The begin and end calls share the instance and its class name, with "<init>" as the
        // method name, matching what an instrumented constructor reports.
        interceptor.onMethodBegin(instance, className, "<init>", null, 0);
        interceptor.onMethodEnd(null, instance, className, "<init>", null, null, null, 0);
    }

    /*
     * The scheduled snapshot task hands the counts on to the memory object monitor, which cannot be built as the
     * code stands (the agent context it needs reads a system property whose name is hidden): the counts are read
     * from the manager's tracker.
     */
    @Test
    public void theInstancesOfTheConfiguredClassesAreCountedWhileTheManagerRuns() {
        // Collects each task handed to the scheduler; the handler casts the first argument to
        // PeriodicTask whatever scheduler method is called.
        final List<PeriodicTask> scheduled = new ArrayList<PeriodicTask>();
        TaskScheduler scheduler = (TaskScheduler) proxy(TaskScheduler.class, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) {
                scheduled.add((PeriodicTask) a[0]);
                // The manager gets back a non-null scheduled-task handle whose calls all answer
                // false or null.
                return proxy(ScheduledTask.class, NOTHING);
            }
        });
        // Only Order is registered for instance tracking, so constructing an Invoice below must
        // leave no record.
        CacheRegistry.registerByName(new CacheEntry(71L, true, true, ConfigurationInfo.Type.INSTANCE_TRACKING),
                Order.class.getName());

        InstanceCountManager manager = new InstanceCountManager((IConfigurationChannel) proxy(IConfigurationChannel.class,
                NOTHING), scheduler, null, (AgentContext) proxy(AgentContext.class, NOTHING));
        // The manager schedules its task in its constructor, before any instance is counted.
        assertEquals(1, scheduled.size());

        InstanceCountInterceptor interceptor = new InstanceCountInterceptor();
        construct(interceptor, new Order());
        construct(interceptor, new Invoice());
        construct(interceptor, new Order());

        // Copied into a list so the single record can be read by index: two Orders give a count of
        // 2, and the Invoice adds no record.
        List<MemoryRecord> records = new ArrayList<MemoryRecord>(InstanceCountManager.getTracker(manager).getRecords());
        assertEquals(1, records.size());
        // The record is keyed by the name from toRecordName, not by the raw class name.
        assertEquals(InstanceCountTracker.toRecordName(Order.class.getName()), records.get(0).name);
        assertEquals(2L, records.get(0).count);

        // once paused, new instances are not counted
        manager.cancelScheduled();
        // A third Order after cancelling leaves the count at 2.
        construct(interceptor, new Order());
        assertEquals(2L, InstanceCountManager.getTracker(manager).getRecords().iterator().next().count);
    }
}
