/*
 * Holds static capacity constants, two property names read from a small table, volatile settings,
 * and four pool counters whose values the getters read. Static fields initialize in textual order.
 * The table is therefore built before the property names read it, and currentCapacity and the
 * default pool take defaultCapacity's value of 10 at class load.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.ee.util.spi.CapacityCounter;

/**
 * Static capacity limits for profiling and tracing, and the counters
 * of the trace pools.
 */
public class TraceLimits {
    public static final int largeCapacity = 15;
    public static final int mediumCapacity = 10;
    public static final int smallCapacity = 5;
    public static final int maxCapacity = 50;

    public static final String NEWLINE = "\n";

    private static final String[] strings;
    static {
      String[] strs = new String[2];
      String key = "";
      int idx = -1;
      char[] data;
      // Builds two entries by XORing each character with a value picked by its position modulo 5.
      // The default case fills slot 0, then case 0 fills slot 1 and leaves the loop.
      d: while (true) {
        data = key.toCharArray();
        for (int i = 0, len = data.length; i < len; i++) {
          data[i] ^= i % 5 == 0 ? 0x11
                   : i % 5 == 1 ? 0x5f
                   : i % 5 == 2 ? 0x1b
                   : i % 5 == 3 ? 0x07
                   : 0x51;
        }
        String result = new String(data).intern();
        switch (idx) {
          case 0:
            strs[1] = result;
            break d;
          default:
            key = "";
            idx = 0;
            strs[0] = result;
            continue d;
        }
      }
      strings = strs;
    }

    /**
     * defaultProperty takes slot 1 and secondaryProperty takes slot 0.
     */
    public static final String defaultProperty  = strings[1];
    public static final String secondaryProperty = strings[0];

    public static volatile int defaultCapacity = 10;
    public static volatile boolean enabled = false;
    /**
     * Copied once at class load, so later writes to defaultCapacity do not change it.
     */
    public static volatile int currentCapacity = defaultCapacity;

    /**
     * Each counter is created with its capacity constant. This class only reads the counters,
     * through get().
     */
    private static CapacityCounter defaultPool = new AtomicCounter(defaultCapacity);
    private static CapacityCounter largePool = new AtomicCounter(largeCapacity);
    private static CapacityCounter mediumPool = new AtomicCounter(mediumCapacity);
    private static CapacityCounter smallPool = new AtomicCounter(smallCapacity);

    public static int getDefaultPoolSize() {
        return defaultPool.get();
    }

    public static int getLargePoolSize() {
        return largePool.get();
    }

    public static int getMediumPoolSize() {
        return mediumPool.get();
    }

    public static int getSmallPoolSize() {
        return smallPool.get();
    }

}
