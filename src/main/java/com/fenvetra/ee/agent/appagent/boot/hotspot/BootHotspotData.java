package com.fenvetra.ee.agent.appagent.boot.hotspot;

import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.HotspotDataImpl;
import com.fenvetra.ee.agent.util.ThreadLocalHolder;

public class BootHotspotData {
    public BootHotspotData() {
    }

    public BootHotspotData(HotspotDataImpl arg0, int arg1) {
    }

    public int HOTSPOT_TRIM_THRESHOLD_MS;

    public long currentTime;

    public int stackPtr;

    public int getCallCount() {
        return 0;
    }

    public boolean getDataPtr() {
        return false;
    }

    public int[] getRunData() {
        return null;
    }

    public boolean getStackPtr() {
        return false;
    }

    public String getTxnName() {
        return null;
    }

    public long getTxnStartTime() {
        return 0;
    }

    public boolean isCorrupted() {
        return false;
    }

    public static boolean isGlobalCollectCPU() {
        return false;
    }

    public boolean isInitialized() {
        return false;
    }

    public boolean isLastHotspotAnExitPoint() {
        return false;
    }

    public int size() {
        return 0;
    }

    public Object callCount;

    public Object collectCPU;

    public Object corrupted;

    public Object dataPtr;

    public Object isExitPoint;

    public Object mostRecentTime;

    public Object runData;

    public Object stack;

    public Object startTime;

    public Object threadCPUGetter;

    public Object tolerateStackCorruption;

    public Object txnStartTime;

    public void getBtId() {
    }

    public Object getNonBootHotspotData() {
        return null;
    }

    public static void gotException(Object arg0, String arg1) {
    }

    public static void gotException(Throwable arg0, String arg1) {
    }

    public void markStackPointerAsExit() {
    }

    public void resetData() {
    }

    public void setBTid(long arg0) {
    }

    public void setCollectCPU(boolean arg0) {
    }

    public static void setHotspotArray(com.fenvetra.ee.agent.appagent.boot.hotspot.BootHotspotData[] arg0) {
    }

    public static void setHotspotThreadLocal(ThreadLocalHolder arg0) {
    }

    public void setTolerateStackCorruption(boolean arg0) {
    }

    public void setTxnName(String arg0) {
    }
}
