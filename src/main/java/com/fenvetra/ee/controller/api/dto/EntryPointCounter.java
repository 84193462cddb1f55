/*
 * Counts calls for one host and tier pair; the pair is fixed at construction, and only the count
 * changes, through an AtomicInteger, so concurrent increments are not lost.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the calls that enter through one host and tier.
 */
public class EntryPointCounter {

    private String host;
    private BusinessTransactionType tier;

    private final AtomicInteger count = new AtomicInteger();

    public EntryPointCounter(String host, BusinessTransactionType tier) {
        this.host = host;
        this.tier = tier;
    }

    public String getHost() {
        return host;
    }

    public BusinessTransactionType getTier() {
        return tier;
    }

    /**
     * Wraps past Integer.MAX_VALUE to a negative count, as AtomicInteger does.
     */
    public void increment() {
        count.incrementAndGet();
    }

    public int getCount() {
        return count.get();
    }
}
