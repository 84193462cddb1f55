/*
 * Carries two lists of UnresolvedBackendCallInfo, a local one and a cross-app one, each held
 * either as a plain array or as compressed bytes with an original and a compressed length. The
 * getters return the plain array when it is set. Otherwise they decode the compressed bytes
 * through UnresolvedCallInfoDecoder when the original length is positive, and failing that they
 * return a new empty array. The CompressedData setters fill the bytes and both lengths together,
 * and toString reads both lists through the getters, so building the string form can trigger
 * decoding.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.UnresolvedBackendCallInfo;
import com.fenvetra.ee.util.CompressedData;

@ProtoFile
public class ExitCallInfo implements SingularitySerializable
{

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    @FieldNumber(2)
    private UnresolvedBackendCallInfo[] resolutionInfo;

    @FieldNumber(3)
    private UnresolvedBackendCallInfo[] crossAppResolutionInfo;

    @SerialVersionMarker
    byte[] compressedResolutionInfo;

    @SerialVersionMarker
    byte[] compressedCrossAppResolutionInfo;

    @SerialVersionMarker
    int originalLength;

    @SerialVersionMarker
    int compressedLength;

    @SerialVersionMarker
    int crossAppOriginalLength;

    @SerialVersionMarker
    int crossAppCompressedLength;

    /**
     * The plain array wins even when compressed bytes are present. Decoding is gated on
     * originalLength alone, so bytes stored with originalLength 0 yield an empty array. The
     * decoded array is returned without being stored in resolutionInfo, so each call decodes
     * again.
     */
    public UnresolvedBackendCallInfo[] getResolutionInfo()
    {
        if (this.resolutionInfo != null) return this.resolutionInfo;

        if (this.originalLength > 0) {
            // The local list hands the whole object to the decoder. The cross-app path instead
            // passes its length pair and bytes explicitly.
            return UnresolvedCallInfoDecoder.decodeUnresolvedCallInfos(this);
        }
        return new UnresolvedBackendCallInfo[0];
    }

    public void setResolutionInfo(UnresolvedBackendCallInfo[] rIs) {
        this.resolutionInfo = rIs;
    }

    /**
     * A null argument leaves all three fields as they were. Otherwise both lengths are copied
     * first, then the bytes are stored through the byte[] overload.
     */
    public void setCompressedResolutionInfo(CompressedData cd) {
        if (cd == null) return;

        setOriginalLength(cd.getOriginalLength());
        setCompressedLength(cd.getCompressedLength());
        setCompressedResolutionInfo(cd.getCompressedData());
    }

    public byte[] getCompressedResolutionInfo() {
        return this.compressedResolutionInfo;
    }

    public void setCompressedResolutionInfo(byte[] b) {
        this.compressedResolutionInfo = b;
    }

    public int getOriginalLength() {
        return this.originalLength;
    }

    public void setOriginalLength(int b) {
        this.originalLength = b;
    }

    public int getCompressedLength() {
        return this.compressedLength;
    }

    public void setCompressedLength(int b) {
        this.compressedLength = b;
    }

    /**
     * Uses the same priority as getResolutionInfo: the plain array, then the compressed bytes if
     * crossAppOriginalLength is above zero, else an empty array.
     */
    public UnresolvedBackendCallInfo[] getCrossAppResolutionInfo() {
        if (this.crossAppResolutionInfo != null) return this.crossAppResolutionInfo;

        if (this.crossAppOriginalLength > 0) {
            return UnresolvedCallInfoDecoder.inflateUnresolvedCallInfos(this.crossAppOriginalLength, this.crossAppCompressedLength, this.compressedCrossAppResolutionInfo);
        }
        return new UnresolvedBackendCallInfo[0];
    }

    public void setCrossAppResolutionInfo(UnresolvedBackendCallInfo[] rIs) {
        this.crossAppResolutionInfo = rIs;
    }

    /**
     * Mirrors setCompressedResolutionInfo(CompressedData) for the cross-app fields, with the same
     * early return on null.
     */
    public void setCompressedCrossAppResolutionInfo(CompressedData cd) {
        if (cd == null) return;

        setCrossAppOriginalLength(cd.getOriginalLength());
        setCrossAppCompressedLength(cd.getCompressedLength());
        setCompressedCrossAppResolutionInfo(cd.getCompressedData());
    }

    public byte[] getCompressedCrossAppResolutionInfo() {
        return this.compressedCrossAppResolutionInfo;
    }

    public void setCompressedCrossAppResolutionInfo(byte[] b) {
        this.compressedCrossAppResolutionInfo = b;
    }

    public int getCrossAppOriginalLength() {
        return this.crossAppOriginalLength;
    }

    public void setCrossAppOriginalLength(int b) {
        this.crossAppOriginalLength = b;
    }

    public int getCrossAppCompressedLength() {
        return this.crossAppCompressedLength;
    }

    public void setCrossAppCompressedLength(int b) {
        this.crossAppCompressedLength = b;
    }

    @Override
    public String toString() {
        // Read once into a local, so both loops below see the same value. When it is true, each
        // loop appends at most its first entry before stopping.
        boolean breakFlag = DynamicRulesManager_Factory.breakFlag;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(labels[4]);

        UnresolvedBackendCallInfo[] rInfos = getResolutionInfo();
        // A single variable holds the current entry in both loops.
        UnresolvedBackendCallInfo ri;
        if (rInfos != null) {
            stringBuilder.append(labels[6]);
            for (UnresolvedBackendCallInfo ri2 : rInfos)
            {
                ri = ri2;
                // Each entry is written as an opening parenthesis, then id, component id and
                // resolution info separated by commas, then a label.
                stringBuilder.append('(').append(ri.getId()).append(',').append(ri.getApplicationComponentId()).append(',').append(ri.getResolutionInfo()).append(labels[8]);

                if (breakFlag) break;
            }
            stringBuilder.append('}');
        }

        UnresolvedBackendCallInfo[] cRInfos = getCrossAppResolutionInfo();
        if (cRInfos != null) {
            stringBuilder.append(labels[5]);
            for (UnresolvedBackendCallInfo cri2 : cRInfos)
            {
                ri = cri2;
                stringBuilder.append('(').append(ri.getId()).append(',').append(ri.getApplicationComponentId()).append(',').append(ri.getResolutionInfo()).append(labels[1]);

                if (breakFlag) break;
            }
            stringBuilder.append('}');
        }
        // Lengths are appended only when the matching original length is positive, the same test
        // the getters use before decoding. For example, originalLength 0 prints neither local
        // length even if compressedLength is set.
        if (this.originalLength > 0) {
            stringBuilder.append(labels[7]).append(this.originalLength);
            stringBuilder.append(labels[3]).append(this.compressedLength);
        }
        if (this.crossAppOriginalLength > 0) {
            stringBuilder.append(labels[0]).append(this.crossAppOriginalLength);
            stringBuilder.append(labels[2]).append(this.crossAppCompressedLength);
        }

        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    // Labels are stored XOR-encoded and decoded when the class is initialized.
    private static final String[] labels = { decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };

    /**
     * Same scheme as the other decode helpers, with the key cycle 82, 55, 54, 26, 58 chosen by
     * index % 5; index 8 gives 8 % 5 = 3 and key 26.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 82;
                    break;
                case 1:
                    key = 55;
                    break;
                case 2:
                    key = 54;
                    break;
                case 3:
                    key = 26;
                    break;
                default:
                    key = 58;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
