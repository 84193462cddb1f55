/*
 * Builds three int tables, once at class initialization, indexed by enum ordinal; each turns a
 * counter type into a dense case number for a switch. A caller reads TABLE[type.ordinal()]. The BT
 * table gives each number from 1 to 57 to exactly one type, and the two info point tables restart
 * at 1. Any cell not assigned keeps Java's default 0, which matches no case from 1 up. Because the
 * cells are placed by ordinal() at runtime, reordering an enum's constants keeps every mapping
 * right. A newly added constant reads 0 until a line for it is added here.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

/**
 * Case numbers that the switches of {@link MetricAggregators} use for the counter types. Each group of
 * case numbers has one behaviour in {@code createMetric}; within a group the types are numbered in their
 * declaration order. NO_OP has no case: it has no metric.
 */
final class CounterTypeSwitchMaps {
    /**
     * Sized by values().length so every ordinal has a cell; a constant left out, such as NO_OP,
     * keeps 0.
     */
    static final int[] BT_PERFORMANCE_COUNTER_TYPE = new int[BTPerformanceCounterType.values().length];
    /**
     * Numbered apart from the BT table, so case 1 here means the info point AVERAGE_RESPONSE_TIME,
     * not ADVANCED_AVERAGE_RESPONSE_TIME.
     */
    static final int[] INFO_POINT_PERFORMANCE_COUNTER_TYPE = new int[InfoPointPerformanceCounterType.values().length];
    /**
     * Holds cases 1 and 2, for AVERAGE and SUM; any further constant of this enum reads 0.
     */
    static final int[] CUSTOM_INFO_POINT_PERFORMANCE_COUNTER_TYPE =
            new int[CustomInfoPointPerformanceCounterType.values().length];

    static {
        // 1-21: response times and other averages, by component
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.ADVANCED_AVERAGE_RESPONSE_TIME.ordinal()] = 1;
        // Each line writes the case number into the cell at that constant's ordinal. For example,
        // if AVERAGE_ASYNC_PROCESSING_TIME had ordinal 4, cell 4 would hold 2, and a switch on
        // BT_PERFORMANCE_COUNTER_TYPE[4] would land on case 2.
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.AVERAGE_ASYNC_PROCESSING_TIME.ordinal()] = 2;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.AVERAGE_BLOCK_TIME.ordinal()] = 3;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.AVERAGE_CPU_USED.ordinal()] = 4;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.AVERAGE_END_TO_END_LATENCY.ordinal()] = 5;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.AVERAGE_END_TO_END_LATENCY_TIME.ordinal()] = 6;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.AVERAGE_RESPONSE_TIME.ordinal()] = 7;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.AVERAGE_RESPONSE_TIME_IN_NANOS.ordinal()] = 8;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.AVERAGE_WAIT_TIME.ordinal()] = 9;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.CONTENT_LENGTH.ordinal()] = 10;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.CUSTOM_AVERAGE.ordinal()] = 11;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.EUM_DOWNLOAD_SIZE.ordinal()] = 12;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.EUM_DOWNLOAD_TIME.ordinal()] = 13;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.EUM_EUART.ordinal()] = 14;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.EUM_NETWORK_ART.ordinal()] = 15;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.EUM_RENDERTIME.ordinal()] = 16;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.HEAP_ALLOCATIONS.ordinal()] = 17;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.NORMAL_ART.ordinal()] = 18;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.PERCENTILE_RESPONSE_TIME.ordinal()] = 19;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.SOCKET_READ_TIME.ordinal()] = 20;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.SOCKET_WRITE_TIME.ordinal()] = 21;
        // 22-29: rates
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.CALLS_PER_MIN.ordinal()] = 22;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.END_TO_END_MESSAGES_RATE.ordinal()] = 23;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.ERRORS_PER_MIN.ordinal()] = 24;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.ERROR_PAGE_REDIRECTS_PER_MIN.ordinal()] = 25;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.EXCEPTIONS_PER_MIN.ordinal()] = 26;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.HTTP_ERRORS_PER_MIN.ordinal()] = 27;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.INFRASTRUCTURE_ERRORS_PER_MIN.ordinal()] = 28;
        // 29 closes the rates, so PHP_MAX_REQUEST_MEMORY_SIZE gets the rates group's behaviour in
        // createMetric because its number falls there.
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.PHP_MAX_REQUEST_MEMORY_SIZE.ordinal()] = 29;
        // 30-44: counts summed across the cluster
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.CUSTOM_SUM.ordinal()] = 30;
        // The sum group starts at 30, right after the last rate, so the groups form one unbroken
        // run from 1 to 57.
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.EUM_SLOW.ordinal()] = 31;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.EUM_VSLOW.ordinal()] = 32;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.HOTSPOT_CALLCOUNT.ordinal()] = 33;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.HOTSPOT_SNAP_COUNT.ordinal()] = 34;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.HOTSPOT_SNAP_DROP_COUNT.ordinal()] = 35;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.HOTSPOT_SNAP_SENT_COUNT.ordinal()] = 36;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.NUMBER_OF_SLOW_END_TO_END_MESSAGES.ordinal()] = 37;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.NUMBER_OF_STALLS.ordinal()] = 38;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.NUM_END_TO_END_COUNT.ordinal()] = 39;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.SLOW_END_TO_END_LATENCY_COUNT.ordinal()] = 40;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.STALL_END_TO_END_LATENCY_COUNT.ordinal()] = 41;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.TRANSACTIONS_VIOLATING_CRITICAL_SLA.ordinal()] = 42;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.TRANSACTIONS_VIOLATING_WARNING_SLA.ordinal()] = 43;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.VERY_SLOW_END_TO_END_LATENCY_COUNT.ordinal()] = 44;
        // 45-52: byte and call counts, by node
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.DISK_BYTES_READ.ordinal()] = 45;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.DISK_BYTES_WRITTEN.ordinal()] = 46;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.NETWORK_BYTES_READ.ordinal()] = 47;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.NETWORK_BYTES_WRITTEN.ordinal()] = 48;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.SOCKET_READ_BYTES.ordinal()] = 49;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.SOCKET_READ_COUNT.ordinal()] = 50;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.SOCKET_WRITE_BYTES.ordinal()] = 51;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.SOCKET_WRITE_COUNT.ordinal()] = 52;
        // 53-57: current values of monitored objects
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.COLLECTION_SIZE.ordinal()] = 53;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.DEEP_SIZE.ordinal()] = 54;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.GROWTH_FACTOR.ordinal()] = 55;
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.INSTANCE_COUNT.ordinal()] = 56;
        // A type's case number alone decides its group, so moving a constant between groups means
        // changing its number here and the switch labels together.
        BT_PERFORMANCE_COUNTER_TYPE[BTPerformanceCounterType.SHALLOW_SIZE.ordinal()] = 57;
        // Written in the same static block after the BT table, so all three tables are complete
        // before any switch reads them; Java finishes class initialization before another thread
        // can use the class.
        INFO_POINT_PERFORMANCE_COUNTER_TYPE[InfoPointPerformanceCounterType.AVERAGE_RESPONSE_TIME.ordinal()] = 1;
        INFO_POINT_PERFORMANCE_COUNTER_TYPE[InfoPointPerformanceCounterType.CALLS_PER_MIN.ordinal()] = 2;
        INFO_POINT_PERFORMANCE_COUNTER_TYPE[InfoPointPerformanceCounterType.ERRORS_PER_MIN.ordinal()] = 3;
        CUSTOM_INFO_POINT_PERFORMANCE_COUNTER_TYPE[CustomInfoPointPerformanceCounterType.AVERAGE.ordinal()] = 1;
        CUSTOM_INFO_POINT_PERFORMANCE_COUNTER_TYPE[CustomInfoPointPerformanceCounterType.SUM.ordinal()] = 2;
    }

    /**
     * Never instantiated; the class only carries the static tables, reached by class name.
     */
    private CounterTypeSwitchMaps() {
    }
}
