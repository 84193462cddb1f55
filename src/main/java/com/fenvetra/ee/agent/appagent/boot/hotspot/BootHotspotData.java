package com.fenvetra.ee.agent.appagent.boot.hotspot;

import com.fenvetra.ee.agent.util.ThreadLocalHolder;

/**
 * The per-thread record of the hotspot calls of one transaction, written by the bound hotspot interceptor.
 * runData holds three ints per kept call (method id, start time, end time, relative to txnStartTime);
 * stack holds, per open call, the index of its record in runData (the top bit marks a call that must be
 * kept); startTime and isExitPoint hold the start time and exit flag of each open call.
 */
public class BootHotspotData {

    private static final int EXIT_MARK = 0x8000;

    private static volatile BootHotspotData[] hotspotArray;
    private static volatile ThreadLocalHolder<BootHotspotData> hotspotThreadLocal;
    private static volatile boolean globalCollectCPU;

    private final INonBootHotspotData nonBootData;

    /** Calls shorter than this (in the unit of the timings) are dropped unless marked. */
    public int HOTSPOT_TRIM_THRESHOLD_MS;

    /** The current time, read at method start and end unless CPU time is collected. */
    public long currentTime;

    public int stackPtr;
    public int dataPtr;
    public int callCount;
    public final short[] stack;
    public final int[] startTime;
    public final boolean[] isExitPoint;
    public final int[] runData;
    public long txnStartTime;
    public long mostRecentTime;
    public boolean collectCPU;
    public boolean corrupted;
    public boolean tolerateStackCorruption;
    public final ThreadCPUGetter threadCPUGetter = new ThreadCPUGetter();

    private String txnName;
    private long btId;
    private boolean initialized;

    public BootHotspotData(INonBootHotspotData nonBootData, int maxCalls) {
        this.nonBootData = nonBootData;
        this.stack = new short[maxCalls];
        this.startTime = new int[maxCalls];
        this.isExitPoint = new boolean[maxCalls];
        this.runData = new int[maxCalls * 3];
        resetData();
    }

    public void resetData() {
        stackPtr = 0;
        dataPtr = 0;
        callCount = 0;
        corrupted = false;
        collectCPU = false;
        tolerateStackCorruption = false;
        txnStartTime = 0L;
        mostRecentTime = 0L;
        txnName = null;
        btId = 0L;
        initialized = false;
        HOTSPOT_TRIM_THRESHOLD_MS = nonBootData != null ? nonBootData.getTrimThreshold() : 0;
    }

    public void setCollectCPU(boolean collectCPU) {
        if (collectCPU && !this.collectCPU) {
            // CPU timings are in nanoseconds
            HOTSPOT_TRIM_THRESHOLD_MS *= 1000000;
        } else if (!collectCPU && this.collectCPU) {
            HOTSPOT_TRIM_THRESHOLD_MS /= 1000000;
        }
        this.collectCPU = collectCPU;
        globalCollectCPU = collectCPU;
    }

    public static boolean isGlobalCollectCPU() {
        return globalCollectCPU;
    }

    public void setTxnName(String txnName) {
        this.txnName = txnName;
    }

    public String getTxnName() {
        return txnName;
    }

    public void setBTid(long btId) {
        this.btId = btId;
        this.initialized = true;
    }

    public long getBtId() {
        return btId;
    }

    public void setTolerateStackCorruption(boolean tolerate) {
        this.tolerateStackCorruption = tolerate;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public int getCallCount() {
        return callCount;
    }

    public int getDataPtr() {
        return dataPtr;
    }

    public int getStackPtr() {
        return stackPtr;
    }

    public int[] getRunData() {
        return runData;
    }

    /** The number of ints of runData in use. */
    public int size() {
        return dataPtr;
    }

    public long getTxnStartTime() {
        return txnStartTime;
    }

    public boolean isCorrupted() {
        return corrupted;
    }

    /** Whether the innermost open hotspot call is an exit point. */
    public boolean isLastHotspotAnExitPoint() {
        int sp = stackPtr;
        return sp > 0 && sp <= isExitPoint.length && isExitPoint[sp - 1];
    }

    /** Marks the innermost open call so that its record is kept however short it is. */
    public void markStackPointerAsExit() {
        int sp = stackPtr;
        if (sp > 0 && sp <= stack.length) {
            stack[sp - 1] = (short) (stack[sp - 1] | EXIT_MARK);
        }
    }

    public INonBootHotspotData getNonBootHotspotData() {
        return nonBootData;
    }

    /** Reports a failure of the interceptor to the current thread's non-boot data, if any. */
    public static void gotException(Throwable t, String where) {
        BootHotspotData data = currentThreadData();
        if (data != null && data.nonBootData != null) {
            data.nonBootData.logError(t);
        }
    }

    private static BootHotspotData currentThreadData() {
        long threadID = Thread.currentThread().getId();
        BootHotspotData[] array = hotspotArray;
        if (array != null && threadID < array.length) {
            return array[(int) threadID];
        }
        ThreadLocalHolder<BootHotspotData> local = hotspotThreadLocal;
        return local != null ? local.get() : null;
    }

    public static void setHotspotArray(BootHotspotData[] array) {
        hotspotArray = array;
    }

    public static void setHotspotThreadLocal(ThreadLocalHolder<BootHotspotData> threadLocal) {
        hotspotThreadLocal = threadLocal;
    }

    @Override
    public String toString() {
        return "txn=" + txnName + " bt=" + btId + " calls=" + callCount + " dataPtr=" + dataPtr
                + " stackPtr=" + stackPtr + " corrupted=" + corrupted;
    }
}
