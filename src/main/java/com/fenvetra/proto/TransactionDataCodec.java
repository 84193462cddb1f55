/*
 * Turns transaction snapshots, process call graphs and process allocation graphs into compressed
 * Java-serialized bytes, and rebuilds them from stored compressed bytes. Each compress method
 * serializes only the graph (and, for snapshots, the caller stack) from its data object and hands
 * the bytes to ZipUtil. Each decompress method reverses this and returns a fresh data object
 * holding only the deserialized parts. The snapshot and allocation-graph decoders also read and
 * update the static flowFlag and flowToggle fields of DynamicRulesManager_Factory after a
 * successful read.
 */
package com.fenvetra.proto;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallerStack;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessAllocationGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessAllocationGraphData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessCallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessCallGraphData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionSnapshotData;
import com.fenvetra.ee.util.CompressedData;
import com.fenvetra.ee.util.SafeObjectInputStream;
import com.fenvetra.ee.util.ZipUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.zip.DataFormatException;

public class TransactionDataCodec extends CodecBase {
    /**
     * Writes two objects into one stream, so a reader must call readObject twice, in the same
     * order, to get both back.
     */
    private static byte[] serializeSnapshot(TransactionSnapshotData snapshotData) throws IOException {
        // 1024 is only the starting capacity; the buffer grows as larger graphs are written.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(snapshotData.getCallGraph());
            // The caller stack goes second; decompressSnapshot reads it second, so swapping these
            // two writes breaks the decoder's casts.
            objectOutputStream.writeObject(snapshotData.getCallerStack());
        } finally {
            // The check covers the case where the ObjectOutputStream constructor itself throws,
            // leaving nothing to close.
            if (objectOutputStream != null){
                objectOutputStream.close();
            }
        }
        // read the bytes only after closing, so buffered object data has been flushed
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * A null call graph or caller stack is written as a null reference and comes back as null
     * after decompressSnapshot.
     */
    public static CompressedData compressSnapshot(TransactionSnapshotData transactionSnapshot) throws IOException {
        byte[] serializedBytes = serializeSnapshot(transactionSnapshot);
        return ZipUtil.compressBytes(serializedBytes);
    }

    /**
     * Same pattern as serializeSnapshot, with a single object in the stream.
     */
    private static byte[] serializeCallGraph(ProcessCallGraphData callGraphData) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(callGraphData.getCallGraph());
        } finally {
            if (objectOutputStream != null) {
                objectOutputStream.close();
            }
        }
        return byteArrayOutputStream.toByteArray();
    }

    public static CompressedData compressCallGraph(ProcessCallGraphData callGraphData) throws IOException {
        byte[] serializedBytes = serializeCallGraph(callGraphData);
        return ZipUtil.compressBytes(serializedBytes);
    }

    /**
     * Same pattern as serializeCallGraph, with the allocation graph as the only object.
     */
    private static byte[] serializeAllocationGraph(ProcessAllocationGraphData graphData) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(graphData.getAllocationGraph());
        } finally {
            if (objectOutputStream != null) {
                objectOutputStream.close();
            }
        }
        return byteArrayOutputStream.toByteArray();
    }

    public static CompressedData compressAllocationGraph(ProcessAllocationGraphData graphData) throws IOException {
        byte[] serializedBytes = serializeAllocationGraph(graphData);
        return ZipUtil.compressBytes(serializedBytes);
    }

    /**
     * Fields of the argument other than the compressed bytes and original length are not copied
     * into the returned object.
     */
    public static TransactionSnapshotData decompressSnapshot(TransactionSnapshotData snapshotData)
            throws DataFormatException, IOException, ClassNotFoundException {
        // The flag is sampled before any decompression, so the later toggle depends on its value
        // at entry and not after the read.
        boolean flowFlag = DynamicRulesManager_Factory.flowFlag != 0;
        byte[] compressedBytes = snapshotData.getCompressedData();
        int originalLength = snapshotData.getOriginalLength();
        // The compressed length is taken from the array itself, while the expected uncompressed
        // size comes from the stored original length.
        byte[] originalBytes = ZipUtil.decompressToBytes(new CompressedData(originalLength, compressedBytes.length, compressedBytes));
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(originalBytes);
        SafeObjectInputStream objectInputStream = null;
        TransactionSnapshotData result;
        try {
            objectInputStream = new SafeObjectInputStream(byteArrayInputStream);
            TransactionSnapshotData snapshot = new TransactionSnapshotData();
            snapshot.setCallGraph((CallGraph) objectInputStream.readObject());
            // A stream whose objects are not a CallGraph followed by a CallerStack fails here with
            // a ClassCastException.
            snapshot.setCallerStack((CallerStack) objectInputStream.readObject());
            result = snapshot;
        } finally {
            if (objectInputStream != null) {
                objectInputStream.close();
            }
        }
        // Reached only when decompression and both reads succeed, because any exception leaves the
        // method first. For example, a nonzero flowFlag at entry flips flowToggle from false to
        // true.
        if (flowFlag) {
            DynamicRulesManager_Factory.flowToggle = !DynamicRulesManager_Factory.flowToggle;
        }
        return result;
    }

    /**
     * Unlike the other two decoders, this one touches no static state.
     */
    public static ProcessCallGraphData decompressCallGraph(ProcessCallGraphData callGraphData)
            throws DataFormatException, IOException, ClassNotFoundException {
        byte[] compressedBytes = callGraphData.getCompressedData();
        int originalLength = callGraphData.getOriginalLength();
        byte[] originalBytes = ZipUtil.decompressToBytes(new CompressedData(originalLength, compressedBytes.length,
                compressedBytes));
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(originalBytes);
        SafeObjectInputStream objectInputStream = null;
        try {
            objectInputStream = new SafeObjectInputStream(byteArrayInputStream);
            ProcessCallGraphData graphData = new ProcessCallGraphData();
            graphData.setCallGraph((ProcessCallGraph) objectInputStream.readObject());
            // The finally block still closes the stream before this value reaches the caller.
            return graphData;
        } finally {
            if (objectInputStream != null) {
                objectInputStream.close();
            }
        }
    }

    public static ProcessAllocationGraphData decompressAllocationGraph(ProcessAllocationGraphData graphData)
            throws DataFormatException, IOException, ClassNotFoundException {
        // Captured at entry, as in decompressSnapshot, before decompression can throw.
        boolean flowFlag = DynamicRulesManager_Factory.flowFlag != 0;
        byte[] compressedBytes = graphData.getCompressedData();
        int originalLength = graphData.getOriginalLength();
        byte[] originalBytes = ZipUtil.decompressToBytes(new CompressedData(originalLength, compressedBytes.length,
                compressedBytes));
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(originalBytes);
        SafeObjectInputStream objectInputStream = null;
        ProcessAllocationGraphData result;
        try {
            objectInputStream = new SafeObjectInputStream(byteArrayInputStream);
            ProcessAllocationGraphData allocationGraphData = new ProcessAllocationGraphData();
            allocationGraphData.setAllocationGraph((ProcessAllocationGraph) objectInputStream.readObject());
            result = allocationGraphData;
        } finally {
            if (objectInputStream != null) {
                objectInputStream.close();
            }
        }
        // Runs only after a successful read. For example, with flowToggle true, a flowFlag of 3 at
        // entry becomes 0 and a flowFlag of 0 at entry becomes 1. With flowToggle false, flowFlag
        // is left as it was.
        if (DynamicRulesManager_Factory.flowToggle) {
            DynamicRulesManager_Factory.flowFlag = flowFlag ? 0 : 1;
        }
        return result;
    }
}
