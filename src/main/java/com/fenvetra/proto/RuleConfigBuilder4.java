/*
 * Builds RuleConfig6 messages with five optional single fields and one repeated string list. Bits
 * 0x1 to 0x10 of bitField record which of appName, agentVersion, enabled, level and count have
 * been set, but bit 0x20 means something else: that tags is a private mutable copy this builder
 * may change in place. The two string fields hold either a String or a ByteString and convert on
 * demand, caching whichever form was last asked for. buildPartial copies the five presence bits
 * into the message and hands it a frozen tags list, which forces later edits here to copy the list
 * first.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.UnmodifiableLazyStringList;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class RuleConfigBuilder4 extends GeneratedMessage.Builder<RuleConfigBuilder4> implements RuleConfigOrBuilder6 {
    /**
     * buildPartial copies only bits 0x1 through 0x10 into the message; bit 0x20 tracks ownership
     * of tags and never leaves the builder.
     */
    private int bitField;
    /**
     * Holds a String or a ByteString. getAppName and getAppNameBytes swap it to the form they
     * return.
     */
    private Object appName;
    /**
     * Same String-or-ByteString storage as appName, read through the agent-version accessors.
     */
    private Object agentVersion;
    private boolean enabled;
    private int level;
    private int count;
    /**
     * Starts as the shared LazyStringArrayList.EMPTY and may later be shared with a built or
     * merged message, so ensureTagsIsMutable copies it before any change.
     */
    private LazyStringList tags;
    
    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.aV();
    }
    
    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.aW().ensureFieldAccessorsInitialized(RuleConfig6.class, RuleConfigBuilder4.class);
    }
    
    private RuleConfigBuilder4() {
        this.appName = "";
        this.agentVersion = "";
        this.tags = LazyStringArrayList.EMPTY;
        this.maybeForceBuilderInitialization();
    }
    
    private RuleConfigBuilder4(final Object builderParent) {
        super(ConfigMessage.asParent(builderParent));
        this.appName = "";
        this.agentVersion = "";
        this.tags = LazyStringArrayList.EMPTY;
        this.maybeForceBuilderInitialization();
    }
    
    /**
     * No nested field builders exist here, so nothing is created whatever the check returns.
     */
    private void maybeForceBuilderInitialization() {
        if (RuleConfig6.alwaysUseFieldBuildersEnabled()) {}
    }
    
    private static RuleConfigBuilder4 newInstance() {
        return new RuleConfigBuilder4();
    }
    /**
     * Resets every field to its default and clears bits 0x1 through 0x20. Pointing tags back at
     * the shared empty list also drops ownership, so the next edit copies it.
     */
    @Override
    public RuleConfigBuilder4 clear() {
        super.clear();
        this.appName = "";
        this.bitField &= 0xFFFFFFFE;
        this.agentVersion = "";
        this.bitField &= 0xFFFFFFFD;
        this.enabled = false;
        this.bitField &= 0xFFFFFFFB;
        this.level = 0;
        this.bitField &= 0xFFFFFFF7;
        this.count = 0;
        this.bitField &= 0xFFFFFFEF;
        this.tags = LazyStringArrayList.EMPTY;
        this.bitField &= 0xFFFFFFDF;
        return this;
    }
    /**
     * Copies by building a partial message and merging it into a fresh builder, so only fields
     * that message reports as set are carried over.
     */
    @Override
    public RuleConfigBuilder4 clone() {
        return newInstance().mergeServiceInfo(this.buildPartial());
    }
    
    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return CommonProtoFiles.aV();
    }
    
    @Override
    public RuleConfig6 getDefaultInstanceForType() {
        return RuleConfig6.getDefaultInstance();
    }
    @Override
    public RuleConfig6 build() {
        final RuleConfig6 buildPartial = this.buildPartial();
        if (!buildPartial.isInitialized()) {
            throw newUninitializedMessageException(buildPartial);
        }
        return buildPartial;
    }
    /**
     * Copies each presence bit into presenceBits and stores every value, whether set or not.
     * Example: after only setAppName and setCount, bitField holds 0x11, so presenceBits is 0x11,
     * while agentVersion, enabled and level are still stored with their defaults.
     */
    @Override
    public RuleConfig6 buildPartial() {
        final RuleConfig6 serviceInfo = new RuleConfig6(this, null);
        final int bitField = this.bitField;
        int presenceBits = 0;
        if ((bitField & 0x1) == 0x1) {
            presenceBits |= 0x1;
        }
        RuleConfig6.setName(serviceInfo, this.appName);
        if ((bitField & 0x2) == 0x2) {
            presenceBits |= 0x2;
        }
        RuleConfig6.setLabel(serviceInfo, this.agentVersion);
        if ((bitField & 0x4) == 0x4) {
            presenceBits |= 0x4;
        }
        RuleConfig6.setEnabled(serviceInfo, this.enabled);
        if ((bitField & 0x8) == 0x8) {
            presenceBits |= 0x8;
        }
        RuleConfig6.setPriority(serviceInfo, this.level);
        if ((bitField & 0x10) == 0x10) {
            presenceBits |= 0x10;
        }
        RuleConfig6.setLimit(serviceInfo, this.count);
        // If tags is owned, it is wrapped unmodifiable and bit 0x20 is dropped. The message and
        // this builder then share the wrapped list, and the next edit here makes a fresh copy
        // instead of changing the message's list.
        if ((this.bitField & 0x20) == 0x20) {
            this.tags = new UnmodifiableLazyStringList(this.tags);
            this.bitField &= 0xFFFFFFDF;
        }
        RuleConfig6.setTags(serviceInfo, this.tags);
        RuleConfig6.setPresenceBits(serviceInfo, presenceBits);
        this.onBuilt();
        return serviceInfo;
    }
    /**
     * A RuleConfig6 argument takes the typed merge path; any other message goes through the
     * superclass's reflective merge.
     */
    @Override
    public RuleConfigBuilder4 mergeFrom(final Message message) {
        if (message instanceof RuleConfig6) {
            return this.mergeServiceInfo((RuleConfig6)message);
        }
        super.mergeFrom(message);
        return this;
    }
    
    /**
     * Returns at once for the default instance. Set fields in the input overwrite the ones here,
     * and for the two strings the input's raw field, String or ByteString, is taken as is without
     * conversion.
     */
    public RuleConfigBuilder4 mergeServiceInfo(final RuleConfig6 serviceInfo) {
        if (serviceInfo == RuleConfig6.getDefaultInstance()) {
            return this;
        }
        if (serviceInfo.hasName()) {
            this.bitField |= 0x1;
            this.appName = RuleConfig6.getNameField(serviceInfo);
            this.onChanged();
        }
        if (serviceInfo.hasLabel()) {
            this.bitField |= 0x2;
            this.agentVersion = RuleConfig6.getLabelField(serviceInfo);
            this.onChanged();
        }
        if (serviceInfo.hasEnabled()) {
            // Goes through the setters, which also set presence bits 0x4, 0x8 and 0x10.
            this.setEnabled(serviceInfo.getEnabled());
        }
        if (serviceInfo.hasPriority()) {
            this.setLevel(serviceInfo.getPriority());
        }
        if (serviceInfo.hasLimit()) {
            this.setCount(serviceInfo.getLimit());
        }
        // Tags are appended, never replaced. When this builder's list is empty, it adopts the
        // input's list object and clears bit 0x20, so the list stays shared until an edit copies
        // it. Otherwise the input's tags go after the existing ones. Example: [a] merged with [b,
        // c] gives [a, b, c].
        if (!RuleConfig6.getTagsField(serviceInfo).isEmpty()) {
            if (this.tags.isEmpty()) {
                this.tags = RuleConfig6.getTagsField(serviceInfo);
                this.bitField &= 0xFFFFFFDF;
                if (DynamicRulesManager_Factory.go != 0) {
                    this.ensureTagsIsMutable();
                    this.tags.addAll(RuleConfig6.getTagsField(serviceInfo));
                }
            }
            else {
                this.ensureTagsIsMutable();
                this.tags.addAll(RuleConfig6.getTagsField(serviceInfo));
            }
            this.onChanged();
        }
        // Unknown fields of the input are kept through the merge.
        this.mergeUnknownFields(serviceInfo.getUnknownFields());
        return this;
    }
    
    @Override
    public final boolean isInitialized() {
        return true;
    }
    /**
     * If parsing fails, the finally block still merges whatever partial message the exception
     * carries before rethrowing, so fields read before the error are kept.
     */
    @Override
    public RuleConfigBuilder4 mergeFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        RuleConfig6 serviceInfo = null;
        try {
            serviceInfo = (RuleConfig6)RuleConfig6.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
        }
        catch (InvalidProtocolBufferException ex) {
            serviceInfo = (RuleConfig6)ex.getUnfinishedMessage();
            throw ex;
        }
        finally {
            if (serviceInfo != null) {
                this.mergeServiceInfo(serviceInfo);
            }
        }
        return this;
    }
    
    public boolean hasAppName() {
        return (this.bitField & 0x1) == 0x1;
    }
    
    /**
     * Decodes a ByteString value as UTF-8 and stores the String back, so later calls skip the
     * decoding.
     */
    public String getAppName() {
        final Object appName = this.appName;
        if (!(appName instanceof String)) {
            final String utf8 = ((ByteString)appName).toStringUtf8();
            this.appName = utf8;
            return utf8;
        }
        return (String)appName;
    }
    
    /**
     * The reverse of getAppName: encodes a String value as UTF-8 once and caches the ByteString.
     */
    public ByteString getAppNameBytes() {
        final Object appName = this.appName;
        if (appName instanceof String) {
            final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)appName);
            return (ByteString)(this.appName = copyFromUtf8);
        }
        return (ByteString)appName;
    }
    
    public RuleConfigBuilder4 setAppName(final String s) {
        if (s == null) {
            throw new NullPointerException();
        }
        this.bitField |= 0x1;
        this.appName = s;
        this.onChanged();
        return this;
    }
    
    /**
     * Restores the default message's name value rather than a literal, and clears bit 0x1.
     */
    public RuleConfigBuilder4 clearAppName() {
        this.bitField &= 0xFFFFFFFE;
        this.appName = RuleConfig6.getDefaultInstance().getName();
        this.onChanged();
        return this;
    }
    
    /**
     * Stores the bytes as given; they are decoded only when getAppName is called.
     */
    public RuleConfigBuilder4 setAppNameBytes(final ByteString byteString) {
        if (byteString == null) {
            throw new NullPointerException();
        }
        this.bitField |= 0x1;
        this.appName = byteString;
        this.onChanged();
        return this;
    }
    
    public boolean hasAgentVersion() {
        return (this.bitField & 0x2) == 0x2;
    }
    
    /**
     * Same decode-and-cache behaviour as getAppName, for agentVersion.
     */
    public String getAgentVersion() {
        final Object agentVersion = this.agentVersion;
        if (!(agentVersion instanceof String)) {
            final String utf8 = ((ByteString)agentVersion).toStringUtf8();
            this.agentVersion = utf8;
            return utf8;
        }
        return (String)agentVersion;
    }
    
    public ByteString getAgentVersionBytes() {
        final Object agentVersion = this.agentVersion;
        if (agentVersion instanceof String) {
            final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)agentVersion);
            return (ByteString)(this.agentVersion = copyFromUtf8);
        }
        return (ByteString)agentVersion;
    }
    
    public RuleConfigBuilder4 setAgentVersion(final String s) {
        if (s == null) {
            throw new NullPointerException();
        }
        this.bitField |= 0x2;
        this.agentVersion = s;
        this.onChanged();
        return this;
    }
    
    /**
     * Restores the default message's label value and clears bit 0x2.
     */
    public RuleConfigBuilder4 clearAgentVersion() {
        this.bitField &= 0xFFFFFFFD;
        this.agentVersion = RuleConfig6.getDefaultInstance().getLabel();
        this.onChanged();
        return this;
    }
    
    public RuleConfigBuilder4 setAgentVersionBytes(final ByteString byteString) {
        if (byteString == null) {
            throw new NullPointerException();
        }
        this.bitField |= 0x2;
        this.agentVersion = byteString;
        this.onChanged();
        return this;
    }
    
    public boolean hasEnabled() {
        return (this.bitField & 0x4) == 0x4;
    }
    
    public boolean isEnabled() {
        return this.enabled;
    }
    
    /**
     * Sets bit 0x4 even for false, so hasEnabled can tell an explicit false from an unset field.
     */
    public RuleConfigBuilder4 setEnabled(final boolean enabled) {
        this.bitField |= 0x4;
        this.enabled = enabled;
        this.onChanged();
        return this;
    }
    
    public RuleConfigBuilder4 clearEnabled() {
        this.bitField &= 0xFFFFFFFB;
        this.enabled = false;
        this.onChanged();
        return this;
    }
    
    public boolean hasLevel() {
        return (this.bitField & 0x8) == 0x8;
    }
    
    public int getLevel() {
        return this.level;
    }
    
    public RuleConfigBuilder4 setLevel(final int level) {
        this.bitField |= 0x8;
        this.level = level;
        this.onChanged();
        return this;
    }
    
    /**
     * Clears bit 0x8 with mask 0xFFFFFFF7 and stores 0.
     */
    public RuleConfigBuilder4 clearLevel() {
        this.bitField &= 0xFFFFFFF7;
        this.level = 0;
        this.onChanged();
        return this;
    }
    
    public boolean hasCount() {
        return (this.bitField & 0x10) == 0x10;
    }
    
    public int getCount() {
        return this.count;
    }
    
    public RuleConfigBuilder4 setCount(final int count) {
        this.bitField |= 0x10;
        this.count = count;
        this.onChanged();
        return this;
    }
    
    /**
     * Clears bit 0x10 with mask 0xFFFFFFEF and stores 0.
     */
    public RuleConfigBuilder4 clearCount() {
        this.bitField &= 0xFFFFFFEF;
        this.count = 0;
        this.onChanged();
        return this;
    }
    
    /**
     * Copy-on-write: while bit 0x20 is clear, tags may be EMPTY or a list shared with a message,
     * so it is copied into a new LazyStringArrayList and marked as owned. Every mutator calls this
     * first.
     */
    private void ensureTagsIsMutable() {
        if ((this.bitField & 0x20) != 0x20) {
            this.tags = new LazyStringArrayList(this.tags);
            this.bitField |= 0x20;
        }
    }
    
    /**
     * A read-only view of the current list object. It follows in-place edits, but not a later
     * replacement by ensureTagsIsMutable or clearTags.
     */
    public List<String> getTagsList() {
        return Collections.unmodifiableList(this.tags);
    }
    
    public int getTagsCount() {
        return this.tags.size();
    }
    
    public String getTag(final int n) {
        return (String)this.tags.get(n);
    }
    
    public ByteString getTagBytes(final int n) {
        return this.tags.getByteString(n);
    }
    
    /**
     * Throws on null before copying, so a rejected call leaves ownership unchanged; an index out
     * of range fails in the list's set.
     */
    public RuleConfigBuilder4 setTag(final int n, final String s) {
        if (s == null) {
            throw new NullPointerException();
        }
        this.ensureTagsIsMutable();
        this.tags.set(n, s);
        this.onChanged();
        return this;
    }
    
    public RuleConfigBuilder4 addTag(final String s) {
        if (s == null) {
            throw new NullPointerException();
        }
        this.ensureTagsIsMutable();
        this.tags.add(s);
        this.onChanged();
        return this;
    }
    
    /**
     * Makes the list owned, then uses the library helper to add every element.
     */
    public RuleConfigBuilder4 addAllTags(final Iterable<String> iterable) {
        this.ensureTagsIsMutable();
        GeneratedMessage.Builder.addAll(iterable, this.tags);
        this.onChanged();
        return this;
    }
    
    /**
     * Drops the list instead of clearing it in place, so a list shared with a built message is
     * left untouched.
     */
    public RuleConfigBuilder4 clearTags() {
        this.tags = LazyStringArrayList.EMPTY;
        this.bitField &= 0xFFFFFFDF;
        this.onChanged();
        return this;
    }
    
    /**
     * Adds the raw bytes, which the lazy list keeps until a String is asked for.
     */
    public RuleConfigBuilder4 addTagBytes(final ByteString byteString) {
        if (byteString == null) {
            throw new NullPointerException();
        }
        this.ensureTagsIsMutable();
        this.tags.add(byteString);
        this.onChanged();
        return this;
    }
    
    static RuleConfigBuilder4 createBuilder() {
        return newInstance();
    }
    
    /**
     * The ConstructorMarker2 argument only selects this overload and is not read.
     */
    RuleConfigBuilder4(final Object builderParent, final ConstructorMarker2 constructorMarker2) {
        this(builderParent);
    }
}
