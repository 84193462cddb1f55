/*
 * Keeps plug-in objects in six separate lists, one per kind, each in the order its add method was
 * called. The add methods only append, and the getters hand out the collector's own lists rather
 * than copies. Code that changes a returned list therefore changes what every later getter call
 * sees, and a list read while adds still go on can show entries added after the read began.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.appdynamics.instrumentation.sdk.template.ADataCollector;
import com.appdynamics.instrumentation.sdk.template.AEntry;
import com.appdynamics.instrumentation.sdk.template.AExit;
import com.appdynamics.instrumentation.sdk.template.AGenericInterceptor;
import com.appdynamics.instrumentation.sdk.template.AInfoPoint;
import com.appdynamics.instrumentation.sdk.template.AMidDataCollector;

import java.util.ArrayList;
import java.util.List;

/** Collects the plug-ins of each kind that the {@link PluginJarLoader} finds in a plug-in jar. */
public class SdkPluginCollector {
    /**
     * No add method checks its argument, so each list keeps duplicates and nulls exactly as they
     * were passed in.
     */
    private final List<AEntry> entries = new ArrayList<AEntry>();
    private final List<AExit> exits = new ArrayList<AExit>();
    private final List<ADataCollector> dataCollectors = new ArrayList<ADataCollector>();
    private final List<AInfoPoint> infoPoints = new ArrayList<AInfoPoint>();
    private final List<AGenericInterceptor> interceptors = new ArrayList<AGenericInterceptor>();
    private final List<AMidDataCollector> midDataCollectors = new ArrayList<AMidDataCollector>();

    public void addEntry(AEntry entry) {
        this.entries.add(entry);
    }

    public void addExit(AExit exit) {
        this.exits.add(exit);
    }

    public void addDataCollector(ADataCollector dataCollector) {
        this.dataCollectors.add(dataCollector);
    }

    public void addInfoPoint(AInfoPoint infoPoint) {
        this.infoPoints.add(infoPoint);
    }

    public void addInterceptor(AGenericInterceptor interceptor) {
        this.interceptors.add(interceptor);
    }

    public void addMidDataCollector(AMidDataCollector midDataCollector) {
        this.midDataCollectors.add(midDataCollector);
    }

    /**
     * The returned list is the field itself, so adding to it has the same effect as calling
     * addEntry.
     */
    public List<AEntry> getEntries() {
        return this.entries;
    }

    public List<AExit> getExits() {
        return this.exits;
    }

    public List<ADataCollector> getDataCollectors() {
        return this.dataCollectors;
    }

    public List<AInfoPoint> getInfoPoints() {
        return this.infoPoints;
    }

    public List<AGenericInterceptor> getInterceptors() {
        // getGenericInterceptors returns this same list object, so a change made through either
        // getter shows up through the other.
        return this.interceptors;
    }

    /** The same list as {@link #getInterceptors()}. */
    public List<AGenericInterceptor> getGenericInterceptors() {
        return this.interceptors;
    }

    public List<AMidDataCollector> getMidDataCollectors() {
        return this.midDataCollectors;
    }
}
