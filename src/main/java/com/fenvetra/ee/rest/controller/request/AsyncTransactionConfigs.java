/*
 * Holds a timestamp and a collection of async transaction configs, and builds a separate instance
 * from them through deepCopy. deepCopy copies the timestamp first. It then walks the source
 * collection, calling each visited config's own deepCopy and adding the result to a new ArrayList,
 * and sets that list on the new instance.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.AsyncTransactionConfig;
import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

@ProtoFile(fileName = "TransactionMonitor.proto")
public class AsyncTransactionConfigs implements SingularitySerializable {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    @FieldNumber(2)
    private long timestamp;
    @FieldNumber(3)
    private Collection<AsyncTransactionConfig> asyncTransactionConfigs = null;

    public Collection<AsyncTransactionConfig> getAsyncTransactionConfigs() {
        return asyncTransactionConfigs;
    }

    public void setAsyncTransactionConfigs(
        Collection<AsyncTransactionConfig> asyncTransactionConfigs) {
        this.asyncTransactionConfigs = asyncTransactionConfigs;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public AsyncTransactionConfigs deepCopy()
    {
        boolean flag = DynamicRulesManager_Factory.loopBreakFlag;
        AsyncTransactionConfigs newConfigs = new AsyncTransactionConfigs();
        AsyncTransactionConfigs copy = newConfigs;
        newConfigs.setTimestamp(timestamp);
        // A null or empty source returns the copy with its collection still null rather than an
        // empty list, so callers must handle null in both cases.
        if ((asyncTransactionConfigs == null) || (asyncTransactionConfigs.size()<=0)) {
            return copy;
        }
        // An ArrayList keeps the copied configs in the order the source iterator returned them.
        List copiedConfigs = new ArrayList();

        for(Iterator iterator = asyncTransactionConfigs.iterator();iterator.hasNext();){
            AsyncTransactionConfig config = (AsyncTransactionConfig)iterator.next();
            copiedConfigs.add(config.deepCopy());
            if(flag)
                break;

        }

        // The list is attached only after the loop finishes, so the returned copy never holds a
        // partly filled collection.
        copy.setAsyncTransactionConfigs(copiedConfigs);
        return copy;
    }
}
