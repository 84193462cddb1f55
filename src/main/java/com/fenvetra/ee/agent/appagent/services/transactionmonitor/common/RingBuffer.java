/*
 * A fixed-capacity circular queue of pairs, each a long value and a MetricAggregator, stored at
 * the same index in two parallel arrays. Writers call put or putAll and wait on one lock condition
 * while the entries would not fit. A reader empties the queue in order into caller arrays with
 * drainTo, which frees room and wakes any waiting writers. resize moves the current entries to new
 * arrays, and takeBlockRatio reports and clears how often writers had to wait.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.util.javaspecific.LockWithDiagnostics;
import com.fenvetra.ee.util.spi.Lock2;
import com.fenvetra.ee.util.spi.LockCondition;
import com.fenvetra.util.org.apache.log4j.Logger;

class RingBuffer {
	
	static Logger logger;

	/**
	 * Holds the long of each pair; metrics holds the aggregator at the same index, and the two
	 * arrays are always replaced together.
	 */
	private long[] values;
	
	private MetricAggregator[] metrics;
	
	private int writePos = 0;

	private int readPos = 0;

	/**
	 * Counts writers inside await, so that consume and resize signal only when someone is waiting.
	 */
	private int waitingWriters;

	private int capacity;
	
	/**
	 * Volatile so that getSize can read it without taking the lock; all writes happen under the
	 * lock.
	 */
	private volatile int size;

	private volatile int putCount;
	
	/**
	 * Counts put and putAll calls that had to wait, compared with putCount in takeBlockRatio.
	 */
	private volatile int blockCount;

	// For blocking/signalling
	private final Lock2 lock;

	private final LockCondition condition;

	RingBuffer(int capacity) {
		this.capacity = capacity;
		values = new long[this.capacity];
		metrics = new MetricAggregator[this.capacity];
		lock = new LockWithDiagnostics();
		condition = lock.newCondition();
	}

	void put(long value, MetricAggregator aggregator) {
		boolean isEnabled;
		lock.lock();
		try {
			
			// The loop re-checks after each wake-up because signalAll wakes every writer and
			// another one may fill the freed room first.
			if(size == capacity) {
				isEnabled = logger.isDebugEnabled();
				if(isEnabled) {
					logger.debug(messages[3]);
				}
				blockCount++;
				do {
					waitingWriters++;
					condition.await();
					waitingWriters--;
				} while(size == capacity);
				if(logger.isDebugEnabled()) {
					logger.debug(messages[2]);
				}
			}
			
			values[writePos] = value;
			metrics[writePos] = aggregator;
			writePos = wrapIndex(writePos, 1);
			
			size++;
			putCount++;
			
		} catch(InterruptedException e) {
			waitingWriters--;
		} finally {
			lock.unlock();
		}
	}
	
	void putAll(long[] valueArray, MetricAggregator[] aggregatorArray, int count) {
		int controlFlag = DynamicRulesManager_Factory.controlFlag;
		boolean isEnabled;
		lock.lock();
		try {
			
			// A batch waits until all count entries fit at once, and a whole batch adds one to
			// putCount.
			if(size + count > capacity) {
				isEnabled = logger.isDebugEnabled();
				if(isEnabled) {
					logger.debug(messages[7]);
				}
				blockCount++;
				do {
					waitingWriters++;
					condition.await();
					waitingWriters--;
				} while(size + count > capacity);
				if(logger.isDebugEnabled()) {
					logger.debug(messages[6]);
				}
			}
			
			for (int i = 0; i < count; i++) {
				values[writePos] = valueArray[i];
				metrics[writePos] = aggregatorArray[i];
				writePos = wrapIndex(writePos, 1);
				if(controlFlag != 0) {
					break;
				}
			}
			
			size += count;
			putCount++;
			
		} catch(InterruptedException e) {
			waitingWriters--;
		} finally {
			lock.unlock();
		}		
	}
	
	/**
	 * Handles at most one wrap past the end. For example, with capacity 8, index 6 and incr 3,
	 * next is 9, which becomes 3 - (8 - 6) = 1.
	 */
	private int wrapIndex(int index, int incr) {
		int next = index + incr;
		if(next >= capacity) {
			next = incr - (capacity - index);
		}
		return next;
	}

	void drainTo(long[] targetValues, MetricAggregator[] targetMetrics) {
		lock.lock();
		try {
			if(size > 0) {
				
				int count = size;
				// Copies no more entries than the target can hold; the rest stay in the queue for
				// the next drain.
				if(count > targetValues.length) {
					count = targetValues.length;
				}
				
				// The entries wrap past the array end, so they are copied in two parts. For
				// example, with capacity 8, readPos 6 and count 5, two entries come from indexes 6
				// and 7 and three from indexes 0 to 2.
				if(readPos + count > capacity) {
					int partialCount = capacity - readPos;
					int overflowCount = count - partialCount;
					System.arraycopy(values, readPos, targetValues, 0, partialCount);
					System.arraycopy(values, 0, targetValues, partialCount, overflowCount);
					System.arraycopy(metrics, readPos, targetMetrics, 0, partialCount);
					System.arraycopy(metrics, 0, targetMetrics, partialCount, overflowCount);
					if(DynamicRulesManager_Factory.controlFlag != 0) {
						System.arraycopy(values, readPos, targetValues, 0, count);
						System.arraycopy(metrics, readPos, targetMetrics, 0, count);
					}
				} else {
					System.arraycopy(values, readPos, targetValues, 0, count);
					System.arraycopy(metrics, readPos, targetMetrics, 0, count);
				}
				consume(count);
				
				if(logger.isTraceEnabled()) {
					logger.trace(messages[5] + Integer.toString(count) + messages[4]);
				}
			}
			
		} finally {
			lock.unlock();
		}
	}
	
	/**
	 * Frees number slots at the read side and wakes every waiting writer so each can re-check for
	 * room.
	 */
	private void consume(int number) {
		size -= number;
		readPos = wrapIndex(readPos, number);
		if(waitingWriters > 0) {
			if(logger.isDebugEnabled()) {
				logger.debug(messages[1] + Integer.toString(waitingWriters) + messages[0]);
			}
			condition.signalAll();
		}
	}

	int getCapacity() {
		return values.length;
	}
	
	int getSize() {
		return size;
	}

	void resize(int newCapacity) {
		lock.lock();
		try {
			// A capacity smaller than the current size is ignored, because the entries would not
			// all fit.
			if(newCapacity >= size) {
				
				long[] newValues = new long[newCapacity];
				MetricAggregator[] newMetrics = new MetricAggregator[newCapacity];
				int count = size;
				drainTo(newValues, newMetrics);
				// the drained entries now sit at the start of the new arrays
				size = count;
				readPos = 0;
				writePos = size;
				// When the new arrays are exactly full, the next write position wraps to 0.
				if(writePos >= newCapacity) {
					writePos = 0;
				}
				values = newValues;
				metrics = newMetrics;
				capacity = newCapacity;
				
				if(logger.isDebugEnabled()) {
					logger.debug(messages[9] + Integer.toString(newCapacity));
				}

				if(waitingWriters > 0 && newCapacity > size) {	
					if(logger.isDebugEnabled()) {
						logger.debug(messages[10] + Integer.toString(waitingWriters) + messages[8]);
					}
					condition.signalAll();
				}
			}
		} finally {
			lock.unlock();
		}
	}
	
	/**
	 * Returns the share of writes that had to wait, for example 2 waits over 10 calls gives 0.2,
	 * and starts a new count. It runs without the lock.
	 */
	float takeBlockRatio() {
		float ratio = 0;
	    if(putCount > 0) {
	    	ratio = (float) blockCount / (float) putCount; 
	    }
	    putCount = 0;
	    blockCount = 0;
	    return ratio;
	}
	
	void reset() {
		lock.lock();
		try {
			// Clears the queue only while no writer is waiting; the aggregator references stay in
			// the array.
			if(waitingWriters == 0) {
				size = 0;
				readPos = 0;
				writePos = 0;
			}
		} finally {
			lock.unlock();
		}		
	}

	private static final String[] messages = new String[11];
	
	// String table, decoded with a repeating five-value XOR key
	static {
		String[] encoded = {
			"", "", "", "", "", "", "", "", "", "", "",
		};
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			int len = chars.length;
			for (int ix = 0; ix < len; ix++) {
				chars[ix] = (char)(chars[ix] ^ 
					(new int[] {
							123, 24, 113, 100, 34, 
						})[(ix % 5)]);
			}
			messages[index] = new String(chars).intern();
		}
	}

	// Logger name, decoded the same way
	static {
		char[] chars = "".toCharArray();
		int len = chars.length;
		for (int ix = 0; ix < len; ix++) {
			chars[ix] = (char)(chars[ix] ^ 
				(new int[] {
						123, 24, 113, 100, 34, 
					})[(ix % 5)]);
		}
		String transformed = new String(chars).intern();
		logger = Logger.getLogger(transformed);
	}

}
