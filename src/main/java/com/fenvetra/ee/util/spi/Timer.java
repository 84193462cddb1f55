/*
 * Holds one long value that every getter here reads and every setter writes.
 */
package com.fenvetra.ee.util.spi;

public class Timer {

    /**
     * Volatile, so a value written on one thread is seen by reads on other threads.
     */
    private volatile long value;

    public Timer() {
    }

    public Timer(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public long getTime() {
        return value;
    }

    public void setTime(long value) {
        this.value = value;
    }

    public long get() {
        return value;
    }

    public void set(long value) {
        this.value = value;
    }

    /**
     * Returns the stored value, not a clock reading.
     */
    public long now() {
        return value;
    }
}
