/*
 * Describes a backend call made by a node, carrying the node resolution info, metadata,
 * visualization properties, and the ids of the calling application, tier and node, plus a
 * destination application id. Fields marked with SerializedField carry fixed numbers that set
 * their serialized order. Constructors and factories cover an id-only shell, a call resolved to a
 * tier, and a call resolved to an application. DynamicRulesManager_Factory.controlFlag changes two
 * of these paths. Identity depends only on the id, and the string helpers build their text from a
 * table that decode fills once when the class loads.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.collections.CollectionUtils;

/**
 * Represents information about a backend call that can't be resolved.
 */
@SerializedClass(orderedFields = true)
public class UnresolvedBackendCallInfo extends APersistentObject implements SingularitySerializable
{
    @SerialVersionMarker
    private static final long serialVersionUID = 1L;
    @SerialVersionMarker
    public static final String UNRESOLVED = decode("");
    @SerialVersionMarker
    public static final String UNRESOLVED_PREFIX = decode("");
    @SerialVersionMarker
    public static final String TO_APPLICATION_PREFIX = decode("");
    @SerialVersionMarker
    public static final String OVERFLOW_BACKEND_IDENTIFYING_PROP_KEY_PREFIX = decode("");
    @SerialVersionMarker
    public static final String OVERFLOW_BACKEND_IDENTIFYING_PROP_VALUE = decode("");
    @SerialVersionMarker
    public static final String IS_DB2_ZOS = decode("");
    @SerialVersionMarker
    public static final int IDENTIFYING_PROPERTIES_OVERFLOW_LIMIT = 760;

    @SerialVersionMarker
    private String discovered;

    //the node resolution information
    @SerializedField(2)
    private NodeResolutionInfo resolutionInfo;

    //extra meta information
    @SerializedField(3)
    private NameValuePair[] metaInfo;

    //the application of the node creating this backend call
    @SerializedField(4)
    private long applicationId;

    //the time when the unresolved backend call info was first created.
    @SerializedField(5)
    private long createdOn;

    @SerializedField(6)
    private String displayName;

    @SerializedField(7)
    private NameValuePair[] visualizationProperties;

    //the node of the tier creating this backend call
    @SerializedField(8)
    private long applicationComponentNodeId;

    //the tier of the node creating this backend call
    @SerializedField(9)
    private long applicationComponentId;

    // application ID of destination
    @SerializedField(10)
    private long destinationApplicationId;

    public UnresolvedBackendCallInfo(
            NodeResolutionInfo resolutionInfo,
            long applicationId,
            NameValuePair... metaInfo)
    {
        // The varargs metaInfo array is stored as given; a call with no pairs stores a zero-length
        // array, not null.
        this.resolutionInfo = resolutionInfo;
        this.applicationId = applicationId;
        this.metaInfo = metaInfo;
    }

    /**
     * construct object for backend that was resolved to a tier
     */
    public UnresolvedBackendCallInfo(long id, long tier, NodeResolutionInfo resolutionInfo) {
        // Same result as createBackendResolvedToTier.
        this(id, tier, resolutionInfo, true);
    }

    private UnresolvedBackendCallInfo(long id, long appOrTier, NodeResolutionInfo resolutionInfo, boolean tier) {
        // The id is set first through the id-only constructor; the branch below then fills the
        // destination fields.
        this(id);
        if (tier) {
            this.setApplicationComponentId(appOrTier);
            // For a tier, the tier id goes into applicationComponentId, and with a nonzero
            // controlFlag the same number is also written as the destination application id. For
            // example, tier 42 gives both fields 42.
            if (DynamicRulesManager_Factory.controlFlag != 0) {
                setDestinationApplicationId(appOrTier);
            }
        } else {
            // For an application, only the destination application id is set;
            // applicationComponentId keeps its default of 0.
            setDestinationApplicationId(appOrTier);
        }
        this.setResolutionInfo(resolutionInfo);
    }
    /**
     * create new UnresolvedBackendCallInfo resolved to an app
     */
    public static UnresolvedBackendCallInfo createBackendResolvedToApp(final long id, final long app, final NodeResolutionInfo resolutionInfo) {
        // The two factories differ only in the boolean passed on, which sends the second argument
        // to the application path or the tier path.
        return new UnresolvedBackendCallInfo(id, app, resolutionInfo, false);
    }
    /**
     * create new UnresolvedBackendCallInfo resolved to a tier
     */
    public static UnresolvedBackendCallInfo createBackendResolvedToTier(final long id, final long tier, final NodeResolutionInfo resolutionInfo) {
        return new UnresolvedBackendCallInfo(id, tier, resolutionInfo, true);
    }

    public UnresolvedBackendCallInfo(long id, NodeResolutionInfo resolutionInfo) {
        this(id);
        // Sets only the id and the resolution info; every other field keeps its default.
        setResolutionInfo(resolutionInfo);
    }

    public UnresolvedBackendCallInfo(final UnresolvedBackendCallInfo src) {
        this.applicationId = src.getApplicationId();
        this.displayName = src.getDisplayName();
        this.applicationComponentId = src.getApplicationComponentId();
        this.applicationComponentNodeId = src.getApplicationComponentNodeId();
        // metaInfo, resolutionInfo and visualizationProperties are taken straight from src's
        // getters, which return the fields themselves, so the copy shares those objects and arrays
        // with src.
        this.metaInfo = src.getMetaInfo();
        this.resolutionInfo = src.getResolutionInfo();
        this.visualizationProperties = src.getVisualizationProperties();
        this.createdOn = src.getCreatedOn();
        // The id and version are set through the inherited setters because those fields live in
        // the parent class.
        this.setId(src.getId());
        this.setVersion(src.getVersion());
    }

    public UnresolvedBackendCallInfo()
    {
    }

    public UnresolvedBackendCallInfo(long id) {
        this.setId(id);
    }

    public String getDiscovered()
    {
        return discovered;
    }

    public void setDiscovered(String discovered)
    {
        this.discovered = discovered;
    }

    public long getApplicationId()
    {
        return applicationId;
    }

    public void setApplicationId(long applicationId)
    {
        this.applicationId = applicationId;
    }

    public NodeResolutionInfo getResolutionInfo()
    {
        return resolutionInfo;
    }

    public void setResolutionInfo(NodeResolutionInfo resolutionInfo)
    {
        this.resolutionInfo = resolutionInfo;
    }

    public NameValuePair[] getMetaInfo()
    {
        return metaInfo;
    }

    public void setMetaInfo(NameValuePair... metaInfo) {
        this.metaInfo = metaInfo;
    }

    public long getCreatedOn()
    {
        return createdOn;
    }

    public void setCreatedOn(long createdOn)
    {
        this.createdOn = createdOn;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setVisualizationProperties(NameValuePair[] visualizationProperties) {
        this.visualizationProperties = visualizationProperties;
    }

    public NameValuePair[] getVisualizationProperties() {
        return visualizationProperties;
    }

    //creates unresolved backend call infos w/o
    // creation timestamp
    //visualization properties
    //meta infos
    //that are just empty shells with an application id and a NRI.
    public static UnresolvedBackendCallInfo[] getCallsFromNodeResolutionInfos(final long applicationId,
                                                                              final NodeResolutionInfo... nriArray)
    {
        // controlFlag is read once, before the loop, so a change during the loop has no effect on
        // this call.
        boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;
        if(nriArray == null) {
            // A null array gives an empty result instead of an exception.
            return new UnresolvedBackendCallInfo[0];
        }

        UnresolvedBackendCallInfo[] result = new UnresolvedBackendCallInfo[nriArray.length];
        // The result always has nriArray.length slots. With controlFlag zero, every slot gets a
        // new shell; with a nonzero flag the loop stops after filling slot 0, and the other slots
        // stay null.
        for (int index = 0; index < nriArray.length; ) {
            UnresolvedBackendCallInfo ubci = new UnresolvedBackendCallInfo();
            ubci.setApplicationId(applicationId);
            ubci.setResolutionInfo(nriArray[index]);
            result[index] = ubci;
            index++;
            if (controlFlag) {
                break;
            }
        }
        return result;
    }

    public long getApplicationComponentId() {
        return applicationComponentId;
    }

    public void setApplicationComponentId(final long applicationComponentId) {
        this.applicationComponentId = applicationComponentId;
    }

    public long getApplicationComponentNodeId() {
        return applicationComponentNodeId;
    }

    public void setApplicationComponentNodeId(final long applicationComponentNodeId) {
        this.applicationComponentNodeId = applicationComponentNodeId;
    }

    public long getDestinationApplicationId() {
        return destinationApplicationId;
    }

    public void setDestinationApplicationId(final long destinationApplicationId) {
        this.destinationApplicationId = destinationApplicationId;
    }

    public int hashCode()
    {
        // The hash uses only the id, like equals, so the two agree; Long's hash of id 5 is 5.
        return new Long(getId()).hashCode();
    }

    public boolean equals(Object obj)
    {
        if (obj instanceof UnresolvedBackendCallInfo) {
            UnresolvedBackendCallInfo other = (UnresolvedBackendCallInfo) obj;
            // Two instances with the same id are equal whatever their other fields hold, so in
            // hash sets and maps they count as the same entry.
            return getId() == other.getId();
        }
        else {
            return false;
        }
    }

    public String toUnresolvedString() {
        // The id is written between table entries 1 and 2.
        return new StringBuilder().append(STRINGS[1]).append(getId()).append(STRINGS[2]).toString();
    }

    public static String getCrossAppResolvedString(final long remoteAppId) {
        // Static, so it needs no instance: the remote application id follows table entry 0.
        return new StringBuilder().append(STRINGS[0]).append(String.valueOf(remoteAppId)).toString();
    }

    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        // Each table entry comes before the field it labels, and the entries are used in the order
        // written (6, 9, 5, 10 and so on), not in array order.
        builder.append(STRINGS[6]).append(getId());
        builder.append(STRINGS[9]).append(resolutionInfo);
        // CollectionUtils.arrayToString formats the metadata and visualization arrays.
        builder.append(STRINGS[5]).append(CollectionUtils.arrayToString(metaInfo));
        builder.append(STRINGS[10]).append(applicationId);
        builder.append(STRINGS[8]).append(createdOn);
        builder.append(STRINGS[4]).append(displayName);
        builder.append(STRINGS[11]).append(CollectionUtils.arrayToString(visualizationProperties));
        builder.append(STRINGS[7]).append(applicationComponentNodeId);
        builder.append(STRINGS[3]).append(applicationComponentId);
        builder.append("");
        return builder.toString();
    }


    // encoded text pieces used by the string builders above
    private static final String[] STRINGS = new String[] {
        decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
    };

    /**
     * The same position-based XOR scheme as in the other classes, with masks 86, 122, 41, 64 and
     * 101 for positions 0 to 4, repeating after that; because STRINGS is declared last, the
     * constants at the top of the class go through this method before the table is built.
     */
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 5) {
                case 0:
                    mask = 86;
                    break;
                case 1:
                    mask = 122;
                    break;
                case 2:
                    mask = 41;
                    break;
                case 3:
                    mask = 64;
                    break;
                default:
                    mask = 101;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ mask);
        }
        return new String(chars).intern();
    }
}
