/*
 * Checks the path of metric samples from a per-thread sample buffer into a fixed-capacity ring
 * buffer and out again. A sample is a value paired with the aggregator it belongs to. The tests
 * check three things: that draining returns the oldest samples first, including after the write
 * position wraps; that resizing keeps pending samples; and that the sample buffer reports when it
 * is full. Aggregators are proxies whose only use is their identity, so assertSame can tell them
 * apart.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * Metric samples go from a thread's sample buffer into a ring buffer and are drained, in order, to the
 * aggregation.
 */
public class RingBufferTest {

    private static MetricAggregator aggregator() {
        return (MetricAggregator) Proxy.newProxyInstance(MetricAggregator.class.getClassLoader(),
                new Class<?>[] {MetricAggregator.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return method.getName().equals("equals") ? Boolean.valueOf(proxy == args[0]) : null;
                    }
                });
    }

    @Test
    public void samplesAreDrainedInOrderAcrossTheWrap() {
        MetricAggregator calls = aggregator();
        MetricAggregator time = aggregator();
        // Capacity 4 is small enough that the second batch below crosses the end of the array.
        RingBuffer ring = new RingBuffer(4);

        SampleBuffer samples = new SampleBuffer();
        samples.add(1L, calls);
        samples.add(250L, time);
        samples.add(1L, calls);
        // Copies the buffer's three pending entries in the order they were added.
        ring.putAll(samples.timestamps, samples.nodes, samples.count);
        // The buffer must be reset after the copy, otherwise the next putAll would push these
        // three samples again.
        samples.reset();

        long[] values = new long[2];
        MetricAggregator[] targets = new MetricAggregator[2];
        // The output arrays hold 2, so only the two oldest of the three samples come out and one
        // stays pending, as the size check shows.
        ring.drainTo(values, targets);
        assertEquals(1L, values[0]);
        assertEquals(250L, values[1]);
        assertSame(calls, targets[0]);
        assertSame(time, targets[1]);
        assertEquals(1, ring.getSize());

        // two more samples: the write position wraps to the start of the ring
        samples.add(300L, time);
        samples.add(1L, calls);
        ring.putAll(samples.timestamps, samples.nodes, samples.count);
        // One sample left from the first drain plus the two just put gives 3.
        assertEquals(3, ring.getSize());

        values = new long[8];
        targets = new MetricAggregator[8];
        // With room for 8, everything pending is drained: the leftover from the first batch first,
        // then the two new samples in order.
        ring.drainTo(values, targets);
        assertEquals(1L, values[0]);
        assertEquals(300L, values[1]);
        assertEquals(1L, values[2]);
        assertSame(calls, targets[0]);
        assertSame(time, targets[1]);
        assertSame(calls, targets[2]);
        assertEquals(0, ring.getSize());
    }

    @Test
    public void resizeKeepsThePendingSamples() {
        MetricAggregator time = aggregator();
        RingBuffer ring = new RingBuffer(2);
        ring.put(10L, time);
        ring.put(20L, time);

        // The ring is full at capacity 2 when it grows to 8, and the two pending samples must keep
        // their order ahead of the next put.
        ring.resize(8);
        assertEquals(8, ring.getCapacity());
        assertEquals(2, ring.getSize());
        ring.put(30L, time);

        long[] values = new long[8];
        ring.drainTo(values, new MetricAggregator[8]);
        assertEquals(10L, values[0]);
        assertEquals(20L, values[1]);
        assertEquals(30L, values[2]);
    }

    @Test
    public void aFullSampleBufferAsksToBeMoved() {
        SampleBuffer samples = new SampleBuffer();
        MetricAggregator calls = aggregator();
        // The first 199 adds return false; the 200th returns true, the point where the caller is
        // expected to move the buffer into the ring.
        for (int i = 0; i < 199; i++) {
            assertEquals(false, samples.add(1L, calls));
        }
        assertEquals(true, samples.add(1L, calls));
    }
}
