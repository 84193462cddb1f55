/*
 * Sizes data by writing it through Java serialization into a stream that only counts the bytes and
 * keeps none, so no buffer as large as the data is held.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessSnapshotData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Estimates the bytes that snapshot data takes, as the length of its serialized form.
 */
final class SnapshotRecordFactory {
    private SnapshotRecordFactory() {
    }

    static int estimateSegmentSize(RequestSegmentData segment) throws IOException {
        return serializedSize(segment);
    }

    static int estimateCallGraphSize(ProcessSnapshotData snapshot) throws IOException {
        return serializedSize(snapshot.getSnapshotData().getCallGraph());
    }

    static int estimateAllocationGraphSize(ProcessSnapshotData snapshot) throws IOException {
        return serializedSize(snapshot.getAllocationData().getAllocationGraph());
    }

    /**
     * The count includes the stream header and class descriptors that ObjectOutputStream writes,
     * so it exceeds the raw field data; a value that is not serializable throws
     * NotSerializableException, which is an IOException.
     */
    static int serializedSize(Object data) throws IOException {
        CountingStream counter = new CountingStream();
        ObjectOutputStream out = new ObjectOutputStream(counter);
        out.writeObject(data);
        // Closing flushes ObjectOutputStream's internal block buffer; without it the last buffered
        // bytes would never reach the counter.
        out.close();
        return counter.count;
    }

    private static final class CountingStream extends OutputStream {
        int count;

        @Override
        public void write(int b) {
            count++;
        }

        @Override
        public void write(byte[] b, int off, int len) {
            count += len;
        }
    }
}
