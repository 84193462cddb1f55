/*
 * Describes a thrown exception by its class name and its stack frames, held as an
 * ADStackTraceElement array under proto fields 2 and 3, and declared shared in
 * TransactionMonitor.proto. It relies on default serialization, having no writeObject or
 * readObject of its own. toString renders the frames through CollectionUtils.arrayToString.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.CollectionUtils;

@ProtoFile(value = "TransactionMonitor.proto", shared = true)
public class ADThrowable implements SingularitySerializable {

    /**
     * Labels for toString, used there in the order 1, 0, 2.
     */
    private static final String[] strings = {
            decode(""), decode(""), decode("")
    };

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    @FieldNumber(2)
    private String className;

    @FieldNumber(3)
    private ADStackTraceElement[] adStackTraceElements;

    // XOR-decodes an obfuscated string literal
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        // Same scheme as the other decode methods here: the key is chosen by i % 5, so index 6
        // uses the key for 1, which is 120.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 62;
                    break;
                case 1:
                    key = 120;
                    break;
                case 2:
                    key = 78;
                    break;
                case 3:
                    key = 71;
                    break;
                default:
                    key = 69;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Leaves className and the frame array null until the setters are called.
     */
    public ADThrowable() {

    }

    public ADThrowable(String className) {
        setClassName(className);
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public ADStackTraceElement[] getAdStackTraceElements() {
        // Returns the stored array itself rather than a copy, so a caller's writes to it change
        // this object.
        return adStackTraceElements;
    }

    public void setAdStackTraceElements(ADStackTraceElement[] adStackTraceElements) {
        this.adStackTraceElements = adStackTraceElements;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(strings[1]);
        sb.append(strings[0]).append(className);
        sb.append(strings[2]).append(CollectionUtils.arrayToString(adStackTraceElements));
        sb.append(']');
        return sb.toString();
    }
}
