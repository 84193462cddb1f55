package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.util.javaspecific.LongCounter;
import com.fenvetra.ee.util.spi.ClockSource;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Ring buffer that stores a sequence value with the value to
 * allow for margins of error when reading and writing to the same index in the buffer.
 */
class SequencedRingBuffer {
    /** Message logged when an offer fails, stored in encoded form */
    private static final String OFFER_ERROR_MESSAGE = decode("");

    static Logger logger = Logger.getLogger(decode(""));

    /** Maximum number of items the ring can hold, must be a power of 2 */
    private int capacity;
    /** Mask for 'wrapping' buffer, is always capacity - 1 */
    private final long mask;
    /** Wrapping buffer storing record values */
    private final RingSlot[] slots;
    /** Position in buffer to write to on next inc */
    private final ClockSource writeSequence = new LongCounter(-1);
    /** Position in buffer to read from on next inc */
    private ClockSource readSequence = new LongCounter(-1);
    /** Counts the number of writers waiting for space */
    private int waitingCount;

    /** XOR-decodes a string stored in encoded form */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 23;
                    break;
                case 1:
                    key = 101;
                    break;
                case 2:
                    key = 13;
                    break;
                case 3:
                    key = 127;
                    break;
                default:
                    key = 82;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Init ring to use a capacity that is the next power of 2 relative to
     * minCapacity, but at least 8. For example, if the minCapacity is 512 then capacity will be set to
     * 512, if minCapacity is 255 then capacity will be set to 256.
     *
     * @param minCapacity minimum capacity
     */
    SequencedRingBuffer(int minCapacity) {
        // ensure initial capacity is nearest greater radix of 2
        this.capacity = 8;
        while (capacity < minCapacity) {
            capacity <<= 1;
        }

        // create wrapping buffer with capacity and mask
        mask = capacity - 1;
        slots = new RingSlot[capacity];
        for (int i = 0; i < capacity; i++) {
            slots[i] = new RingSlot();
        }
    }

    /**
     * Stores a value in the ring, waiting while the ring is full.
     *
     * @return true if the writer had to wait for space
     */
    boolean offer(long metricValue, MetricAggregator metricGenerator) {
        int loopFlag = DynamicRulesManager_Factory.loopFlag;
        boolean overflow = false;

        try {
            // get next write position
            final long write = nextWriteSequence();
            long read = readSequence.get();
            int dist = distance(write, read);

            // if the next write position has not been read yet a fault is
            // possible so wait until a slot is opened
            while (dist > capacity) {
                overflow = true;
                awaitSpace();
                read = readSequence.get();
                dist = distance(write, read);
                if (loopFlag != 0) {
                    break;
                }
            }

            final int index = indexOf(write);
            slots[index].value = metricValue;
            slots[index].aggregator = metricGenerator;
            // mark slot as valid
            slots[index].sequence.set(write);
        } catch (Exception e) {
            logger.error(OFFER_ERROR_MESSAGE, e);
        }

        return overflow;
    }

    private int distance(long write, long read) {
        int result = (int) (write - read);
        if (result <= 0) {
            result = (int) (write + (Long.MAX_VALUE - read) + 1L);
        }
        return result;
    }

    /**
     * Returns the next sequence value to use for a write, -1 is treated as the start of the sequence
     *
     * @return the next sequence value to use for a write
     */
    private long nextWriteSequence() {
        int loopFlag = DynamicRulesManager_Factory.loopFlag;
        long next;
        long value;
        do {
            next = writeSequence.get();
            // treat max value as rollover of sequence
            if (next == Long.MAX_VALUE) {
                value = 0L;
                if (loopFlag == 0) continue;
            }

            value = next + 1L;
        } while ((!writeSequence.compareAndSet(next, value) || loopFlag != 0) && loopFlag == 0);
        return value;
    }

    /**
     * Returns the index at which a record should be stored
     *
     * @param self position in the ring
     * @return the index at which a record should be stored
     */
    private int indexOf(long self) {
        return (int) (self & mask);
    }

    private synchronized void awaitSpace() throws InterruptedException {
        try {
            waitingCount++;
            wait(100L);
        } finally {
            waitingCount--;
        }
    }

    /**
     * Drains the buffer to arrays of values and sequence numbers, this method assumes there is SINGLE
     * consumer.
     *
     * @param resultBufferA storage array for sequence data
     * @param resultBufferB storage array for value data
     */
    void drainTo(long[] resultBufferA, MetricAggregator[] resultBufferB) {
        int loopFlag = DynamicRulesManager_Factory.loopFlag;
        long maxReadSequence = this.readSequence.get();

        // copy up to the capacity of the fill buffer while safely exiting if the buffer is empty
        for (int i = 0; i < resultBufferA.length; i++) {
            long writeSequence = this.writeSequence.get();
            if (writeSequence == maxReadSequence && loopFlag == 0) {
                break;
            }

            // occurs when rollover occurs in sequence
            if (maxReadSequence == Long.MAX_VALUE) {
                maxReadSequence = 0L;
                if (loopFlag != 0)
                    maxReadSequence += 1L;
            }
            else {
                maxReadSequence += 1L;
            }

            // check that the slot has been updated
            int index = indexOf(maxReadSequence);
            if (slots[index].sequence.get() == maxReadSequence || loopFlag != 0) {
                resultBufferA[i] = slots[index].value;
                resultBufferB[i] = slots[index].aggregator;
                // mark slot as read
                this.readSequence.set(maxReadSequence);
                // waiting threads will now have space
                signalWaiters();

                if (loopFlag != 0) {
                    break;
                }
            }
            else {
                // slot not written yet, no more data to drain
                break;
            }
        }
    }

    /**
     * Returns the maximum number of items the ring can buffer
     *
     * @return the maximum number of items the ring can buffer
     */
    int getCapacity() {
        return capacity;
    }

    /**
     * Returns the number of items currently in the ring
     *
     * @return the number of items currently in the ring
     */
    int size() {
        return distance(writeSequence.get(), readSequence.get());
    }

    private synchronized void signalWaiters() {
        if (waitingCount > 0) {
            notifyAll();
        }
    }

    synchronized void reset() {
        if (waitingCount == 0) {
            writeSequence.set(-1L);
            readSequence.set(-1L);
        }
    }
}
