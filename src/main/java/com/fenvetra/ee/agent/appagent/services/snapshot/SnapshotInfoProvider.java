/*
 * Keeps snapshot statistics for a kernel management bean: a running-snapshot counter, totals of
 * completed snapshots and callstack samples, and, while detail mode is on, completed counts per
 * transaction and per policy. The per-key maps are created lazily on the first completion recorded
 * in detail mode and are reported as newline-separated text. Sampling thresholds and the raw SQL
 * flag are read straight from the snapshot service. resetCounts zeroes the totals and empties the
 * maps.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.spi.KernelServiceBase;
import com.fenvetra.ee.agent.util.MutableInt;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.spi.Counter;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentMap;

class SnapshotInfoProvider extends KernelServiceBase implements SnapshotInfoProviderMBean, SnapshotStats {

	private final SnapshotService2 snapshotService;
    /**
     * Atomic, so increments and decrements from concurrent snapshots balance out; resetCounts
     * leaves it alone because it reflects snapshots still running.
     */
    private final Counter numberCurrentSnapshots = new AtomicCounter();

    private volatile int numberCompletedSnapshots;
    private volatile int droppedSnapshotCallstackSamples;
    private volatile int callstackSamplesTaken;

    /**
     * Null until the first completion in detail mode; volatile so the double-checked creation
     * below publishes the fully built map to other threads.
     */
    private volatile ConcurrentMap<String, MutableInt> snapshotCountsByTransaction;
    private volatile ConcurrentMap<String, MutableInt> snapshotCountsByPolicy;
    private volatile boolean detailMode;

    private static final String[] STRINGS;

    static {
        String[] encoded = {"", "", "", "", ""};
        STRINGS = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            STRINGS[i] = decode(encoded[i]);
        }
    }

    // Strings are stored XOR-masked and unmasked once when the class is loaded.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 22;
                    break;
                case 1:
                    mask = 121;
                    break;
                case 2:
                    mask = 101;
                    break;
                case 3:
                    mask = 25;
                    break;
                default:
                    mask = 107;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

	SnapshotInfoProvider(SnapshotService2 snapshotService, Logger logger) {
		super(logger);
		this.snapshotService = snapshotService;
	}

	protected String getMBeanTypeName() {
		return STRINGS[4];
	}

	@Override
	public void setDetailMode(boolean newValue) {
		this.detailMode = newValue;
		// Turning detail mode off empties only the per-transaction counts; per-policy counts stay
		// until resetCounts.
		if(!newValue && this.snapshotCountsByTransaction!=null){
			this.snapshotCountsByTransaction.clear();
		}
	}

	@Override
	public boolean isDetailMode() {
		return this.detailMode;
	}

    @Override
    public void incrementNumberOfCurrentSnapshots(){
    	this.numberCurrentSnapshots.increment();
    }

    @Override
    public void decrementNumberOfCurrentSnapshots(){
    	this.numberCurrentSnapshots.decrement();
    }


	@Override
	public void incrementCompletedShapshots(String txName, String actualPolicyname){
		// The total counts every completion, whether or not detail mode is on.
		this.numberCompletedSnapshots++;
		if(this.detailMode){
			// Initialise maps if they don't exist
			if(this.snapshotCountsByTransaction==null){
				// The second null test inside the lock keeps two threads from each installing a
				// map and losing the other's counts.
				synchronized(this){
					if(this.snapshotCountsByTransaction==null) {
						this.snapshotCountsByTransaction = new JavaSpecificMap<String, MutableInt>();
					}
				}
			}
			// Increment count for txName
			incrementCountInMap(this.snapshotCountsByTransaction, txName);


			// Initialise maps if they don't exist
			if(!StringUtils.isNullOrEmpty(actualPolicyname)){
				// A policy is counted only when its name is non-null and non-empty, so this map
				// may stay null while the transaction map exists.
				if(this.snapshotCountsByPolicy==null){
					synchronized(this){
						if(this.snapshotCountsByPolicy==null) {
							this.snapshotCountsByPolicy = new JavaSpecificMap<String, MutableInt>();
						}
					}
				}

				incrementCountInMap(this.snapshotCountsByPolicy, actualPolicyname);
			}
		}
	}


	private void incrementCountInMap(ConcurrentMap<String, MutableInt> map, String key){
		// Looks up first so the common case allocates nothing; when absent, putIfAbsent picks
		// which racing thread's MutableInt stays, and the loser increments the winner's. Two
		// threads that both first see null for a key thus end with one value of 2.
		MutableInt currentIntValue = map.get(key);
		if(currentIntValue==null){
//			Put new value for current thread
			currentIntValue = new MutableInt(0);
			MutableInt old = map.putIfAbsent(key, currentIntValue);
			if(old!=null){
				// this occurs if a different thread put a value in the map before this thread
				currentIntValue = old;
			}
		}
		currentIntValue.increment();
	}

	/**
	 * This and the next four getters read their value from the snapshot service on each call;
	 * nothing is cached here.
	 */
	@Override
	public boolean isShowRawSQL() {
		return this.snapshotService.isRawSqlShown();
	}

	@Override
	public int getMinDurationForJDBCCallSample() {
		return this.snapshotService.getJdbcCallMinDuration();
	}

	@Override
	public int getMinDurationForJDBCResultSetIterationSample() {
		return this.snapshotService.getJdbcResultSetMinDuration();
	}

	@Override
	public int getMinDurationForCustomActivityHandOffCallSample() {
		return this.snapshotService.getCustomActivityMinDuration();
	}

	@Override
	public boolean isShouldOptimizeCustomActivityHandOffCallForSampling() {
		return this.snapshotService.shouldOptimizeCustomActivity();
	}

	@Override
	public int getNumberOfShapshotsCurrentlyRunning() {
		return this.numberCurrentSnapshots.get();
	}

	@Override
	public int getNumberOfSnapshotsCompleted() {
		return this.numberCompletedSnapshots;
	}

	@Override
	public int getNumberOfDroppedCallstackSamples() {
		return this.droppedSnapshotCallstackSamples;
	}

	@Override
	public int getNumberOfCallstackSamplesTaken() {
		return this.callstackSamplesTaken;
	}

	@Override
	public String getNumberOfSnapshotsCompletedByTransaction() {
		// The fixed placeholder text is returned until the map has been created.
		String retVal = STRINGS[0];
		if(this.snapshotCountsByTransaction!=null){
			retVal = getNumberOfSnapshotsCompletedByFromMap(snapshotCountsByTransaction);
		}
		return retVal;
	}

	@Override
	public String getNumberOfSnapshotsCompletedByPolicy() {
		String retVal = STRINGS[1];
		if(this.snapshotCountsByPolicy!=null){
			retVal = getNumberOfSnapshotsCompletedByFromMap(snapshotCountsByPolicy);
		}
		return retVal;
	}

	private String getNumberOfSnapshotsCompletedByFromMap(Map<String, MutableInt> map) {
		StringBuilder str = new StringBuilder();
		// Outside detail mode the fixed text is returned even if counts remain, as in the
		// per-policy map after detail mode was switched off.
		if(!this.detailMode){
			str.append(STRINGS[3]);
		}else if(map!=null){
			// One line per key in map iteration order, formatted with the key and its count, with
			// a newline before every line after the first.
			for(Map.Entry<String, MutableInt> entry : map.entrySet()){
				String name = entry.getKey();
				int count = entry.getValue().getValue();
				if(str.length()>0){
					str.append('\n');
				}
				str.append(String.format(STRINGS[2], name, count));
			}
		}
		return str.toString();
	}

	@Override
	public void incrementDroppedCallstackSamples() {
		this.droppedSnapshotCallstackSamples++;
	}

	@Override
	public void incrementCallstackSamplesTaken() {
		this.callstackSamplesTaken++;
	}

	@Override
	public void resetCounts() {
		// Totals are zeroed and both maps are emptied in place, kept for reuse; the
		// running-snapshot counter is not touched.
		this.callstackSamplesTaken =0;
		this.droppedSnapshotCallstackSamples=0;
		this.numberCompletedSnapshots=0;
		if(snapshotCountsByTransaction!=null){
			snapshotCountsByTransaction.clear();
		}
		if(snapshotCountsByPolicy!=null){
			snapshotCountsByPolicy.clear();
		}
	}

}
