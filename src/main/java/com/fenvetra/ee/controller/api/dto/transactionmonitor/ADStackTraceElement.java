/*
 * Holds one stack frame (class name, method name, file name and line number) as a serializable
 * value whose fields carry proto field numbers 2 to 5. Java serialization goes through the custom
 * writeObject and readObject pair, which write and read the four values in one fixed order. equals
 * and hashCode both use all four fields, and toString joins them behind labels taken from the
 * strings table.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

@ProtoFile("TransactionMonitor.proto")
public class ADStackTraceElement implements SingularitySerializable {

    /**
     * Labels for toString, built once when the class loads. toString uses them in the order 0, 3,
     * 4, 2, 1, so each index is tied to the field it precedes there.
     */
    private static final String[] strings = {
            decode(""), decode(""), decode(""), decode(""), decode("")
    };

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    @FieldNumber(2)
    private String className;

    @FieldNumber(3)
    private String methodName;

    @FieldNumber(4)
    private String fileName;

    @FieldNumber(5)
    private int lineNumber;

    // XOR-decodes an obfuscated string literal
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        // The key repeats every five characters. For example, index 7 uses the key for 7 % 5 = 2,
        // which is 110.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 79;
                    break;
                case 1:
                    key = 118;
                    break;
                case 2:
                    key = 110;
                    break;
                case 3:
                    key = 11;
                    break;
                default:
                    key = 79;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // intern hands back the pooled instance, so equal labels share one String.
        return new String(chars).intern();
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    /**
     * The write order must match readObject exactly. lineNumber is autoboxed to Integer here and
     * cast back to Integer there, so changing its type on only one side makes reading fail with
     * ClassCastException.
     */
    private void writeObject(ObjectOutputStream oos)
            throws IOException {
        oos.writeObject(getClassName());
        oos.writeObject(getMethodName());
        oos.writeObject(getFileName());
        oos.writeObject(getLineNumber());
    }

    private void readObject(ObjectInputStream ois)
            throws ClassNotFoundException, IOException {
        setClassName((String) ois.readObject());
        setMethodName((String) ois.readObject());
        setFileName((String) ois.readObject());
        setLineNumber((Integer) ois.readObject());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(strings[0]);
        sb.append(strings[3]).append(className);
        sb.append(strings[4]).append(methodName);
        sb.append(strings[2]).append(fileName);
        sb.append(strings[1]).append(lineNumber);
        sb.append(']');
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ADStackTraceElement)) {
            return false;
        }
        ADStackTraceElement other = (ADStackTraceElement) obj;
        // className is dereferenced directly and must be non-null on the other element. methodName
        // and fileName go through eq, which counts two nulls as equal.
        return other.className.equals(className)
                && other.lineNumber == lineNumber
                && eq(this.methodName, other.methodName)
                && eq(this.fileName, other.fileName);
    }

    /**
     * True for the same reference, including both null; otherwise it defers to one.equals(two).
     */
    private boolean eq(Object one, Object two) {
        return one == two || (one != null && one.equals(two));
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual 31 multiplier. className and methodName must be
        // non-null here, while a null fileName contributes 0.
        int c = className.hashCode();
        c = 31 * c + methodName.hashCode();
        c = 31 * c + (fileName == null ? 0 : fileName.hashCode());
        return c * 31 + lineNumber;
    }
}
