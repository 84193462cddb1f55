/*
 * Registers a standard MBean in a private MBeanServer before each test and runs
 * MBeanAttributeUpdater against it. addToAttribute and subtractFromAttribute take an attribute, a
 * limit and an amount. The change is applied only if the result stays within the limit, does not
 * overflow, and the attribute is a whole number such as int, long or short. Otherwise the
 * attribute keeps its value and the OperationResult reports failure. invokeOperation calls an
 * MBean operation, and a JmxExecutor given to the constructor runs the server calls.
 */
package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.update;

import com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.JmxExecutor;
import org.junit.Before;
import org.junit.Test;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MBeanAttributeUpdaterTest {

    /**
     * Standard MBean naming pairs Counters with this interface, exposing IntValue, LongValue,
     * ShortValue and Text as read-write attributes and reset as an operation.
     */
    public interface CountersMBean {
        int getIntValue();
        void setIntValue(int v);
        long getLongValue();
        void setLongValue(long v);
        short getShortValue();
        void setShortValue(short v);
        String getText();
        void setText(String v);
        void reset();
    }

    public static class Counters implements CountersMBean {
        int intValue = 10;
        long longValue = 100L;
        short shortValue = 5;
        String text = "a";
        public int getIntValue() { return intValue; }
        public void setIntValue(int v) { intValue = v; }
        public long getLongValue() { return longValue; }
        public void setLongValue(long v) { longValue = v; }
        public short getShortValue() { return shortValue; }
        public void setShortValue(short v) { shortValue = v; }
        public String getText() { return text; }
        public void setText(String v) { text = v; }
        public void reset() { intValue = 0; }
    }

    /**
     * Each test gets its own server and a bean with starting values 10, 100, 5 and a, which the
     * assertions count from.
     */
    private MBeanServer server;
    private ObjectName name;
    private Counters bean;

    @Before
    public void register() throws Exception {
        server = MBeanServerFactory.newMBeanServer();
        name = new ObjectName("test:type=Counters");
        bean = new Counters();
        server.registerMBean(bean, name);
    }

    @Test
    public void updatesIntLongAndShortAttributesOfARegisteredMBean() {
        MBeanAttributeUpdater updater = new MBeanAttributeUpdater();
        // 10 + 5 = 15 is within the upper limit 100, so the change applies.
        assertTrue(updater.addToAttribute(server, name, "IntValue", 100, 5).isSuccess());
        // 100 - 40 = 60 stays above the lower limit 0.
        assertTrue(updater.subtractFromAttribute(server, name, "LongValue", 0L, 40L).isSuccess());
        // The short attribute goes from 5 + 3 = 8, under the limit 10.
        assertTrue(updater.addToAttribute(server, name, "ShortValue", (short) 10, (short) 3).isSuccess());
        assertEquals(15, bean.intValue);
        assertEquals(60L, bean.longValue);
        assertEquals(8, bean.shortValue);
    }

    @Test
    public void refusesToPassTheLimitAndLeavesTheValue() {
        MBeanAttributeUpdater updater = new MBeanAttributeUpdater();
        // 10 + 5 = 15 would pass the limit 12, and 5 - 5 = 0 would fall below the limit 1, so both
        // are refused and the bean keeps 10 and 5.
        assertFalse(updater.addToAttribute(server, name, "IntValue", 12, 5).isSuccess());
        assertFalse(updater.subtractFromAttribute(server, name, "ShortValue", (short) 1, (short) 5).isSuccess());
        assertEquals(10, bean.intValue);
        assertEquals(5, bean.shortValue);
    }

    @Test
    public void refusesAnOverflow() {
        // Set straight on the bean; the server reads the attribute through the getter, so it sees
        // this value.
        bean.longValue = Long.MAX_VALUE - 1;
        // (MAX - 1) + 5 does not fit in a long, and a wrapped sum would be negative and thus under
        // the limit MAX, so this passes only if overflow is refused apart from the limit check.
        OperationResult result = new MBeanAttributeUpdater().addToAttribute(server, name, "LongValue", Long.MAX_VALUE, 5L);
        assertFalse(result.isSuccess());
        assertEquals(Long.MAX_VALUE - 1, bean.longValue);
    }

    @Test
    public void refusesArithmeticOnAnAttributeThatIsNotAWholeNumber() {
        // Text holds a String, so adding 1 fails and the value stays a.
        assertFalse(new MBeanAttributeUpdater().addToAttribute(server, name, "Text", 1, 1).isSuccess());
        assertEquals("a", bean.text);
    }

    @Test
    public void reportsAMissingAttributeAsAFailure() {
        OperationResult result = new MBeanAttributeUpdater().addToAttribute(server, name, "Missing", 1, 1);
        assertFalse(result.isSuccess());
        // The server fails to find the attribute, and the result carries the throwable from that
        // failure.
        assertTrue(result.getThrowable() != null);
    }

    @Test
    public void aVoidOperationThatRanIsReportedAsSuccessful() {
        // reset returns void, so success rests on the invocation completing rather than on a
        // returned value.
        OperationResult result = new MBeanAttributeUpdater().invokeOperation(server, name, "reset", new Object[0], new String[0]);
        assertTrue(result.isSuccess());
        assertEquals(0, bean.intValue);
    }

    @Test
    public void handsTheServerCallsToTheExecutor() {
        final AtomicInteger calls = new AtomicInteger();
        JmxExecutor executor = new JmxExecutor() {
            // Runs each task on the calling thread and counts it.
            public Object execute(Callable<Object> task) throws Throwable {
                calls.incrementAndGet();
                return task.call();
            }
        };
        assertTrue(new MBeanAttributeUpdater(executor).addToAttribute(server, name, "IntValue", 100, 1).isSuccess());
        assertEquals(11, bean.intValue);
        // One add of 1 brings IntValue from 10 to 11 and sends two server calls through the
        // executor.
        assertEquals(2, calls.get());
    }
}
