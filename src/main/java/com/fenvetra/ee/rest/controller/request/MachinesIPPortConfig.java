/*
 * Holds a timestamp, application and component ids, a node name and local id, and two nested maps
 * keyed by component id and then by a second Long id, each leading to a NodeResolutionInfo array.
 * The maps may instead travel as one compressed byte block with its original and compressed
 * lengths. The map getters return a set map first, an empty map when originalLength is zero, and
 * otherwise pass the object to NodeResolutionDecoder. @Deprecated makes each use of the class draw
 * a compiler warning.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.NodeResolutionInfo;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.CompressedData;

import java.util.HashMap;
import java.util.Map;

@ProtoFile
@Deprecated
public class MachinesIPPortConfig implements SingularitySerializable {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    @FieldNumber(2)
    private long timestamp;

    /**
     * Takes precedence over the compressed fields: once set, the getter returns it unchanged even
     * if compressed bytes are also present.
     */
    @FieldNumber(3)
    private Map<Long/*ComponentId*/, Map<Long /*nodeId*/, NodeResolutionInfo[]>> componentIdVsNodeIdVsResolutionInfo;

    @FieldNumber(4)
    private long currentNodeComponentId;

    @FieldNumber(5)
    private long applicationId;

    @FieldNumber(6)
    private String nodeName;

    @FieldNumber(7)
    private String nodeUniqueLocalId;

    @FieldNumber(8)
    private Map<Long/*ComponentId*/, Map<Long /*unresolvedId*/, NodeResolutionInfo[]>> componentIdVsUnresolvedIdVsResolutionInfo;

    /**
     * Zero here makes both map getters return an empty map instead of decoding, so it must be set
     * whenever compressedResolutionInfo holds data.
     */
    @SerialVersionMarker
    int originalLength;

    @SerialVersionMarker
    int compressedLength;

    @SerialVersionMarker
    byte[] compressedResolutionInfo;

    // XOR-obfuscated text fragments used by toString()
    private static final String[] strings = {
            decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode("")};

    /**
     * Each character is XORed with a key picked by its position modulo five, so the five keys
     * repeat; applying the method twice gives back the input.
     */
    private static String decode(String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 5) {
                case 0:
                    chars[i] = (char) (chars[i] ^ 0x6a);
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ 0x57);
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ 0x2c);
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ 0x06);
                    break;
                default:
                    chars[i] = (char) (chars[i] ^ 0x4a);
                    break;
            }
        }
        return new String(chars).intern();
    }

    public long getApplicationId()
    {
        return applicationId;
    }

    public void setApplicationId(long applicationId)
    {
        this.applicationId = applicationId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getCurrentNodeComponentId() {
        return currentNodeComponentId;
    }

    public void setCurrentNodeComponentId(long currentNodeComponentId) {
        this.currentNodeComponentId = currentNodeComponentId;
    }

    public Map<Long/*ComponentId*/, Map<Long /*nodeId*/, NodeResolutionInfo[]>> getComponentIdVsNodeIdVsResolutionInfo()
    {
        // Checked in order: stored map, then originalLength, then decoding; with the field null
        // and originalLength 0 a new empty HashMap comes back, and entries put into it are not
        // kept, while with originalLength 512 the decoder is called.
        if (this.componentIdVsNodeIdVsResolutionInfo != null)
        {
            return this.componentIdVsNodeIdVsResolutionInfo;
        }
        if (originalLength == 0)
        {
            return new HashMap<Long, Map<Long, NodeResolutionInfo[]>>();
        }

        // This getter does not store the decoded map in the field, so later calls decode again
        // unless something else sets it.
        return NodeResolutionDecoder.decodeNodeResolutionInfos(this);
    }

    public void setComponentIdVsNodeIdVsResolutionInfo(Map<Long/*ComponentId*/, Map<Long /*nodeId*/, NodeResolutionInfo[]>> componentIdVNodeIdResolutionInfo)
    {
        this.componentIdVsNodeIdVsResolutionInfo = componentIdVNodeIdResolutionInfo;
    }

    public Map<Long/*ComponentId*/, Map<Long /*unresolvedId*/, NodeResolutionInfo[]>> getComponentIdVsUnresolvedIdVsResolutionInfo()
    {
        if (this.componentIdVsUnresolvedIdVsResolutionInfo != null)
        {
            return this.componentIdVsUnresolvedIdVsResolutionInfo;
        }
        if (originalLength == 0)
        {
            return new HashMap<Long, Map<Long, NodeResolutionInfo[]>>();
        }

        // Calls the same decoder with the same argument as the node map getter above.
        return NodeResolutionDecoder.decodeNodeResolutionInfos(this);
    }

    public void setComponentIdVsUnresolvedIdVsResolutionInfo(Map<Long/*ComponentId*/, Map<Long /*unresolvedId*/, NodeResolutionInfo[]>> componentIdVsUnresolvedIdVsResolutionInfo)
    {
        this.componentIdVsUnresolvedIdVsResolutionInfo = componentIdVsUnresolvedIdVsResolutionInfo;
    }

    public int getCompressedLength()
    {
        return compressedLength;
    }

    public void setCompressedLength(int compressedLength)
    {
        this.compressedLength = compressedLength;
    }

    public int getOriginalLength()
    {
        return originalLength;
    }

    public void setOriginalLength(int length)
    {
        this.originalLength = length;
    }

    public byte[] getCompressedResolutionInfo()
    {
        return compressedResolutionInfo;
    }

    public void setCompressedResolutionInfo(byte[] compressed)
    {
        this.compressedResolutionInfo = compressed;
    }

    public void setCompressedIpInfo(CompressedData compressed)
    {
        // A null argument leaves the existing lengths and bytes untouched.
        if (compressed == null) { return; }
        // All three values come from one CompressedData, so the lengths and bytes set here
        // describe the same block.
        this.setOriginalLength(compressed.getOriginalLength());
        this.setCompressedLength(compressed.getCompressedLength());
        this.setCompressedResolutionInfo(compressed.getBytes());
    }

    public String getNodeName()
    {
        return nodeName;
    }

    public void setNodeName(String nodeName)
    {
        this.nodeName = nodeName;
    }

    public String getNodeUniqueLocalId()
    {
        return nodeUniqueLocalId;
    }

    public void setNodeUniqueLocalId(String nodeUniqueLocalId)
    {
        this.nodeUniqueLocalId = nodeUniqueLocalId;
    }

    @Override
    public String toString() {
        // Fragments are taken from strings in the order 6, 0, 2, 5, 3, 7, 1, 4, so reordering that
        // array changes which label precedes which value; the node map is printed straight from
        // the field, so compressed data is not decoded, and the unresolved map and the byte block
        // are left out.
        return strings[6] + timestamp
                + strings[0] + componentIdVsNodeIdVsResolutionInfo
                + strings[2] + currentNodeComponentId
                + strings[5] + applicationId
                + strings[3] + nodeName + '\''
                + strings[7] + nodeUniqueLocalId + '\''
                + strings[1] + originalLength
                + strings[4] + compressedLength
                + '}';
    }

}
