/*
 * Carries one diagnostic record for an application component: its type, summary, key, metadata
 * pairs, config entities, raw detail bytes and bookkeeping such as node id, timestamps and an
 * exclusion flag. Java serialization goes through the private writeObject and readObject, which
 * must stay in step. Both handle name, summary, type and key first, and only a non-ERROR record
 * adds a version marker, metaInfo, config entities and details. readObject restores config
 * entities and details only when the marker it reads equals VERSION. The size helpers report zero
 * for absent arrays, so callers need no null check.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.util.collections.CollectionUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

@ProtoMessage(customSerialization = true)
public class ApplicationDiagnosticData extends AAppComponentConfigObject implements SingularitySerializable {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    @SerialVersionMarker
    public static final int MAX_KEY_LENGTH = 760;
    @SerialVersionMarker
    private static final String VERSION = "";
    @ProtoField(9)
    private ApplicationDiagnosticDataType diagnosticType;
    @ProtoField(2)
    private String summary;
    @ProtoField(4)
    private String key;
    @ProtoField(3)
    private NameValuePair[] metaInfo;
    @ProtoField(5)
    private boolean excluded;
    @ProtoField(6)
    private long applicationComponentNodeId;
    @ProtoField(7)
    private boolean applicationComponentDiagnosticData;
    @ProtoField(8)
    private Date createdOn;
    @ProtoField(10)
    private EntityDefinition[] configEntities;
    /**
     * Marked transient so default serialization skips it; writeObject and readObject move it
     * explicitly instead.
     */
    @ProtoField(11)
    private transient byte[] details;
    @SerialVersionMarker
    private Date lastUsedTimestamp;
    @SerialVersionMarker
    private long detailsId;
    @SerialVersionMarker
    private EntityDefinition entityDefinition;
    @SerialVersionMarker
    public static final String HTTP_ERROR_CODE;
    static {
        HTTP_ERROR_CODE = decode("");
    }
    /**
     * Label fragments for toString, which reads them out of order.
     */
    private static final String[] TEXT = {
            decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode("")
    };

    /**
     * XOR-decodes an encoded string constant.
     */
    private static String decode(String encoded) {
        // Same repeating five-key XOR as a cycle over the index modulo 5, with this class's own
        // keys; for example index 9 gives 9 % 5 = 4 and falls to the default key 78.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int xorKey;
            switch (index % 5) {
                case 0:
                    xorKey = 118;
                    break;
                case 1:
                    xorKey = 70;
                    break;
                case 2:
                    xorKey = 10;
                    break;
                case 3:
                    xorKey = 74;
                    break;
                default:
                    xorKey = 78;
                    break;
            }
            chars[index] = (char) (chars[index] ^ xorKey);
        }
        return new String(chars).intern();
    }

    public ApplicationDiagnosticDataType getDiagnosticType() {
        return diagnosticType;
    }

    public void setDiagnosticType(ApplicationDiagnosticDataType diagnosticType) {
        this.diagnosticType = diagnosticType;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getKey() {
        return key;
    }
    
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Stores into the same key field as setKey; readObject uses this setter to restore the key.
     */
    public void setUniqueKey(String uniqueKey) {
        this.key=uniqueKey;
    }        

    public NameValuePair[] getMetaInfo() {
        return metaInfo;
    }

    /**
     * Varargs, so a call with no arguments stores an empty array rather than null; the array
     * passed in is kept as is.
     */
    public void setMetaInfo(NameValuePair... metaInfo) {
        this.metaInfo = metaInfo;
    }

    public boolean isExcluded() {
        return excluded;
    }

    public void setExcluded(boolean excluded) {
        this.excluded = excluded;
    }

    public long getApplicationComponentNodeId() {
        return applicationComponentNodeId;
    }

    public void setApplicationComponentNodeId(long applicationComponentNodeId) {
        this.applicationComponentNodeId = applicationComponentNodeId;
    }

    public boolean isApplicationComponentDiagnosticData() {
        return applicationComponentDiagnosticData;
    }

    public void setApplicationComponentDiagnosticData(boolean applicationComponentDiagnosticData) {
        this.applicationComponentDiagnosticData = applicationComponentDiagnosticData;
    }

    public long getDetailsId() {
        return detailsId;
    }

    public void setDetailsId(long detailsId) {
        this.detailsId = detailsId;
    }    

    /**
     * The order of writes is the stream format, and readObject reads back in exactly this order.
     * The four header values are written for every record. Of this class's own fields, excluded,
     * node id, the component flag, createdOn, detailsId, lastUsedTimestamp and entityDefinition
     * are not written, so after readObject they hold Java defaults.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(getName());
        out.writeObject(getSummary());
        out.writeObject(getDiagnosticType());
        out.writeObject(key);
        // For an ERROR record the stream ends after the key; readObject applies the same test to
        // know whether more objects follow.
        if( diagnosticType != ApplicationDiagnosticDataType.ERROR) {
            out.writeObject(VERSION);
            out.writeObject(metaInfo);
            out.writeObject(configEntities);
            out.writeObject(details);
        }
        
    }

    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        setName((String) in.readObject());
        setSummary((String) in.readObject());
        setDiagnosticType((ApplicationDiagnosticDataType) in.readObject());
        setUniqueKey((String) in.readObject());
        
        // Stays null for ERROR records, which also skips the second read block below.
        String SerialVersion= null;
        if( getDiagnosticType() != ApplicationDiagnosticDataType.ERROR ) {
            SerialVersion = (String) in.readObject();
            setMetaInfo((NameValuePair[]) in.readObject());
        }
        
        // A marker that does not equal VERSION means only metaInfo was restored, so config
        // entities and details stay null. A non-ERROR record whose marker matches gets all three
        // optional values back.
        if( SerialVersion != null && SerialVersion.equals(VERSION) ) {
            configEntities = (EntityDefinition[]) in.readObject();
            details = (byte[]) in.readObject();
        }
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public EntityDefinition[] getConfigEntities() {
        return configEntities;
    }

    public void setConfigEntities(EntityDefinition... configEntityList) {
        this.configEntities = configEntityList;
    }

    public byte[] getDetails() {
        return details;
    }

    public void setDetails(byte[] adddetails) {
        this.details = adddetails;
    }    

    @Override
    public String toString() {
        // Includes key, name, type, config entities and summary; key and summary are followed by a
        // quote character, and null config entities print as a fixed fragment instead of going to
        // CollectionUtils.
        StringBuilder sb = new StringBuilder();
        sb.append(TEXT[6]);
        sb.append(TEXT[1]).append(key).append('\'');
        sb.append(TEXT[5]).append(getName());
        sb.append(TEXT[0]).append(diagnosticType);
        sb.append(TEXT[2]).append(configEntities == null ? TEXT[3] : 
            CollectionUtils.toDisplayString(configEntities));
        sb.append(TEXT[4]).append(summary).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public EntityDefinition getEntityDefinition () {
        return entityDefinition;
    }

    public void setEntityDefinition (EntityDefinition entityDefinition) {
        this.entityDefinition = entityDefinition;
    }

    public Date getLastUsedTimestamp() {
        return lastUsedTimestamp;
    }

    public void setLastUsedTimestamp(Date lastUsedTimestamp) {
        this.lastUsedTimestamp = lastUsedTimestamp;
    }
    
    /**
     * Null metaInfo counts as zero entries.
     */
    public int getMetaInfoSize(){
        return metaInfo != null ? metaInfo.length: 0;
    }

    /**
     * Null details count as zero bytes.
     */
    public int getADDDetailsSize(){
        return details != null ? details.length: 0;
    }

}
