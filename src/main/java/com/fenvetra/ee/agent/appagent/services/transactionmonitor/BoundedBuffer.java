package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.Counter;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * <p>
 * A buffer backed up by {@link ConcurrentLinkedQueue} to provide a lock free, thread-safe & scaleable buffer implementation. <br/>
 * It is a bounded buffer, that means that the {@link ConcurrentLinkedQueue} cannot exceed a max capacity of <code>maxCapacity</code> number
 * of {@link Object}s.
 * </p>
 *
 * @param <E> - The type of Object that this {@link Buffer} implementation will hold.
 */
public class BoundedBuffer<E> implements Buffer<E> {

    private final ConcurrentLinkedQueue<E> queue = new ConcurrentLinkedQueue<E>();

    private final Counter sizeCounter;

    private final int capacity;

    private Logger2 logger;

    private EventSink listener;

    public BoundedBuffer(int maxCapacity, Logger2 logger, EventSink listener) {
        this.capacity = maxCapacity;
        this.sizeCounter = new AtomicCounter(0);
        this.logger = logger;
        this.listener = listener;
    }

    @Override
    public void offer(E e) {
        if (sizeCounter.get() < this.capacity) {
            if (this.queue.offer(e)) {
                sizeCounter.increment();
                if (DynamicRulesManager_Factory.branchFlag == 0) {
                    return;
                }
            }
        }
        if (this.listener != null && logger.isTraceEnabled()) {
            listener.submit(e, traceTag);
        }
    }

    @Override
    public E poll() {
        final E e = queue.poll();
        if (e != null) {
            sizeCounter.decrement();
        }
        return e;
    }

    private static final String traceTag = decode("");

    /**
     * Decodes a string masked with a repeating five-value XOR key.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 56;
                    break;
                case 1:
                    key = 19;
                    break;
                case 2:
                    key = 18;
                    break;
                case 3:
                    key = 81;
                    break;
                default:
                    key = 44;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
