package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryCacheMonitor;
import java.util.Collection;
import java.util.Map;

public class OperationHandler {
    public Collection filterOperations(Collection arg0) {
        return null;
    }

    public MemoryCacheMonitor getMemoryInfo() {
        return null;
    }

    public Map getOperationStatuses() {
        return null;
    }

    public boolean onSampleSet(int arg0, int arg1) {
        return false;
    }

    public Collection processOperations(Collection arg0) {
        return null;
    }

    public boolean requestAccessors(long arg0, String arg1, long arg2, long arg3) {
        return false;
    }

    public boolean requestContentDump(long arg0, String arg1, long arg2, long arg3) {
        return false;
    }

    public boolean requestContentSummary(long arg0, String arg1, long arg2, long arg3) {
        return false;
    }

    public void disable() {
    }

    public void enable() {
    }

    public void onObjectAllocated(Object arg0) {
    }

    public void onObjectRegistered(Object arg0, int arg1) {
    }

    public void pauseTracking() {
    }

    public void releaseObjects(Collection arg0) {
    }

    public void reportTrackedObject(Object arg0, int arg1) {
    }

    public void resetTracking() {
    }

    public void setAccessorTimeout(String arg0, String arg1, int arg2) {
    }

    public void stopTracking() {
    }

    public boolean isActive() {
        return false;
    }

    public void getEvents() {
    }

}
