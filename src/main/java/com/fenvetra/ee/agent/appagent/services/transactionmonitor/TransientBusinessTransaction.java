/*
 * Tracks one transient business transaction by name, id, type, discovery time and a load counter
 * that can be increased concurrently, and converts it to a TransientBTInfo for transfer. Equality
 * and hashing use every field, and they read load by its current value.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTInfo;

import java.util.concurrent.atomic.AtomicInteger;

public class TransientBusinessTransaction {

    private String name;
    private long btId;
    /**
     * Only this field is atomic: incrementLoad can run from several threads at once, while the
     * other setters give no such guarantee.
     */
    private AtomicInteger load;
    private String type;
    private long discoverTimestamp;

    /**
     * This constructor leaves load null, so getLoad, setLoad, incrementLoad and toTransientBTInfo
     * throw NullPointerException on an instance built this way.
     */
    public TransientBusinessTransaction() {
    }

    public TransientBusinessTransaction(String name, int load, String type, long discoverTimestamp) {
        // btId defaults to 0 when no id is given.
        this(name, 0L, load, type, discoverTimestamp);

    }

    public TransientBusinessTransaction(String name, long btId, int load, String type, long discoverTimestamp) {
        this.name = name;
        this.load = new AtomicInteger(load);
        this.type = type;
        this.discoverTimestamp = discoverTimestamp;
        this.btId = btId;
    }

    public long getBtId() {
        return btId;
    }

    public void setBtId(long btId) {
        this.btId = btId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLoad() {
        return load.get();
    }

    public void setLoad(int load) {
        this.load.set(load);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getDiscoverTimestamp() {
        return discoverTimestamp;
    }

    public void setDiscoverTimestamp(long discoverTimestamp) {
        this.discoverTimestamp = discoverTimestamp;
    }

    public void incrementLoad() {
        this.load.incrementAndGet();
    }

    /**
     * Copies a snapshot: the load is read once, so later increments do not reach the returned
     * object.
     */
    public TransientBTInfo toTransientBTInfo(){
        TransientBTInfo tbi = new TransientBTInfo();
        tbi.setName(this.name);
        tbi.setDiscoverTimestamp(this.discoverTimestamp);
        tbi.setType(this.type);
        tbi.setLoad(this.load.get());
        tbi.setBtID(this.btId);
        return tbi;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TransientBusinessTransaction that = (TransientBusinessTransaction) o;

        if (btId != that.btId) return false;
        if (discoverTimestamp != that.discoverTimestamp) return false;
        // AtomicInteger keeps identity equality, so loads are compared by their current values.
        // Two null loads match, but a single null does not.
        if (load != null ? that.load == null || load.get() != that.load.get() : that.load != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        // Folds the long into an int by XOR of its high and low halves; for example, btId
        // 0x100000005 gives 1 ^ 5 = 4.
        result = 31 * result + (int) (btId ^ (btId >>> 32));
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (int) (discoverTimestamp ^ (discoverTimestamp >>> 32));
        // Because load feeds the hash, incrementing it changes hashCode, so an instance's load
        // must not change while it sits in a hash-based set or map.
        result = 31 * result + (load != null ? load.get() : 0);
        return result;
    }
    private static final String strings[] = new String[]
            {
                    "",
                    "",
                    "",
                    "",
                    ""
            };

    @Override
    public String toString() {
        return
                strings[2] +
                name + '\'' +
                strings[0] + btId +
                strings[3] + type + '\'' +
                (strings[1]) + discoverTimestamp +
                strings[4] + load +
                '}';
    }
}
