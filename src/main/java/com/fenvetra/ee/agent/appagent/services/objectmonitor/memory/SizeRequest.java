package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import java.lang.ref.WeakReference;

/**
 * A request to sample the content of a monitored object once the collector task gave it its id: the size
 * provider it is scheduled with reports what it finds under that id.
 */
public class SizeRequest {

    private final WeakReference<Object> object;
    private final String name;
    private volatile long objectId = -1L;

    public SizeRequest(Object object, String name) {
        this.object = new WeakReference<Object>(object);
        this.name = name;
    }

    /** The object, or null once it was collected. */
    public Object getObject() {
        return object.get();
    }

    public String getName() {
        return name;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }
}
