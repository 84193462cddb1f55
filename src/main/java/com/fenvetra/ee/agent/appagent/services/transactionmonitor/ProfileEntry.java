package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transientoperations.TransientOperationServletPayLoadProfileDataItem;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One value a URL payload profile counted: the name and value seen in the requests, and how many
 * requests carried it.
 */
public class ProfileEntry {
    private final String name;
    private final String value;
    private final AtomicLong load = new AtomicLong();

    public ProfileEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /** Counts one more request that carried the value. */
    public void increment() {
        load.incrementAndGet();
    }

    /** The entry as the profile's answer carries it. */
    public TransientOperationServletPayLoadProfileDataItem toDataItem() {
        return new TransientOperationServletPayLoadProfileDataItem(name, value, load.get());
    }
}
