/*
 * Implements ObjectSerializer with standard Java serialization. serialize writes one object graph
 * into an in-memory byte array, and deserialize reads one object back through
 * SafeObjectInputStream. Both methods close their object stream in a finally block and pass any
 * IOException to the caller. serialize also advances the shared static serializeCounter, but only
 * when toggleFlag is set once writing has finished. The name that getName returns is computed
 * once, when the class loads.
 */
package com.fenvetra.ee.util;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class JavaSerializer implements ObjectSerializer {

    @Override
    public byte[] serialize(Object obj) throws IOException {
        // The counter is read before writing and stored back afterward, so it changes only if
        // writeObject succeeds and toggleFlag is true at the end.
        int counter = DynamicRulesManager_Factory.serializeCounter;

        // This sets only the initial buffer capacity; ByteArrayOutputStream grows as needed for
        // larger objects.
        ByteArrayOutputStream out = new ByteArrayOutputStream(BUFFER_SIZE);

        ObjectOutputStream oOut;
        oOut = null;

        try {
            oOut = new ObjectOutputStream(out);
            oOut.writeObject(obj);
        } finally {
            // Closing flushes the ObjectOutputStream's buffered block data into out, so
            // toByteArray must come after it or trailing bytes could be missing.
            if (oOut != null)
                oOut.close();
        }

        byte[] ret = out.toByteArray();
        if (DynamicRulesManager_Factory.toggleFlag) {
            ++counter;
            DynamicRulesManager_Factory.serializeCounter = counter;
        }
        return ret;
    }

    @Override
    public Object deserialize(byte[] data) throws IOException, ClassNotFoundException {
        ByteArrayInputStream in = new ByteArrayInputStream(data);

        SafeObjectInputStream oIn = null;
        try {
            oIn = new SafeObjectInputStream(in);
            // Reads exactly one object and ignores any bytes after it. A null data array already
            // fails when the ByteArrayInputStream is constructed.
            return oIn.readObject();
        } finally {
            if (oIn != null) {
                oIn.close();
            }
        }
    }

    private static final int BUFFER_SIZE = 1024;

    @Override
    public String getName() {
        return name;
    }

    private final static String tag;
    private final static String name;
    static {
        // Both constants are assigned once, when the class loads.
        name = decode("");
        tag = decode("");
    }

    // Reverses the XOR masking of the string constants
    private static String decode(String masked) {
        // Each char is XORed with one of five keys chosen by its index modulo 5; for example,
        // index 6 reuses the index-1 key. XOR is its own inverse, so running the routine twice
        // returns the input.
        char[] t = masked.toCharArray();
        for (int i = 0; i < t.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 12;
                    break;
                case 1:
                    key = 32;
                    break;
                case 2:
                    key = 70;
                    break;
                case 3:
                    key = 73;
                    break;
                default:
                    key = 79;
            }
            t[i] = (char) (t[i] ^ key);
        }
        // Interned so that equal results share a single String instance.
        return new String(t).intern();
    }
}
