/*
 * Holds a protocol buffer message with three optional nested messages (fields 2, 3 and 5), an
 * optional bool (field 6) and three repeated int64 lists (fields 4, 7 and 8). The stream
 * constructor fills fields from tags, merges repeated occurrences of a message field, accepts each
 * list in both unpacked and packed encodings, and makes the lists unmodifiable once parsing ends.
 * Singular fields carry presence bits in bitField, while lists count as present whenever
 * non-empty. writeTo and getSerializedSize always emit lists unpacked, one tag per element, and
 * the computed size is cached. Builders, PARSER and the static package setters and getters are the
 * other ways in and out.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RuleSet2 extends GeneratedMessage implements RuleSetOrBuilder2 {
    private static final long serialVersionUID = 0L;

    /**
     * Copies only the builder's unknown fields; field values, lists and bitField keep their Java
     * defaults here unless written through the static setters below.
     */
    private RuleSet2(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Called only from the static initializer; it gives the default instance an empty
     * unknown-field set and leaves fields for initFields.
     */
    private RuleSet2(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final RuleSet2 defaultInstance;

    public static RuleSet2 getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Returns the shared default instance itself, not a new object.
     */
    public RuleSet2 copyDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private final UnknownFieldSet unknownFields;

    /**
     * Decodes one message. mutable_bitField_ is local and records which lists this parse has
     * replaced with a fresh ArrayList; its bits are separate from the presence bits in bitField.
     * initFields first points every list at an immutable empty list, which is why a new ArrayList
     * is needed before the first add.
     */
    private RuleSet2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        int mutable_bitField_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                // Tag 0 means the input or the pushed limit is exhausted, so parsing ends
                // normally.
                case 0:
                    return;
                // Unrecognised tags go into unknownFields; false from parseUnknownField signals an
                // end-group tag and ends this message.
                default: {
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        return;
                    }
                    break;
                }
                // Tag 18 is field 2 as a length-delimited message (2 << 3 | 2). A second
                // occurrence is merged into a builder made from the first one rather than
                // replacing it, and the presence bit is set either way.
                case 18: {
                    EndpointPairBuilder subBuilder = null;
                    if (((bitField & 0x00000001) == 0x00000001)) {
                        subBuilder = header.toBuilderCopy();
                    }
                    header = input.readMessage(EndpointPair.PARSER, extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom(header);
                        header = subBuilder.buildPartial();
                    }
                    bitField |= 0x00000001;
                    break;
                }
                // Tag 26, field 3, parsed with AgentSettings3.PARSER and merged on repeat in the
                // same way as field 2.
                case 26: {
                    RuleConfigBuilder6 subBuilder = null;
                    if (((bitField & 0x00000002) == 0x00000002)) {
                        subBuilder = config.toTypedBuilder();
                    }
                    config = input.readMessage(AgentSettings3.PARSER, extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom(config);
                        config = subBuilder.buildPartial();
                    }
                    bitField |= 0x00000002;
                    break;
                }
                // Tag 32 is one unpacked element of field 4 (4 << 3 | 0). The first element
                // allocates the list and later ones append, so unpacked and packed runs of the
                // same field end up in one list in stream order.
                case 32: {
                    if (((mutable_bitField_ & 0x00000004) != 0x00000004)) {
                        this.ids = new ArrayList<Long>();
                        mutable_bitField_ |= 0x00000004;
                    }
                    this.ids.add(input.readInt64());
                    break;
                }
                case 34: {
                    // Packed form: all values in one length-delimited block
                    int limit = input.pushLimit(input.readRawVarint32());
                    // The length prefix bounds the block. An empty block allocates nothing, so the
                    // list stays the shared empty list; otherwise int64 varints are read until the
                    // limit is reached, and popLimit restores the enclosing limit so later tags
                    // are read normally.
                    if ((((mutable_bitField_ & 0x00000004) != 0x00000004)) && input.getBytesUntilLimit() > 0) {
                        this.ids = new ArrayList<Long>();
                        mutable_bitField_ |= 0x00000004;
                    }
                    while (input.getBytesUntilLimit() > 0) {
                        this.ids.add(input.readInt64());
                    }
                    input.popLimit(limit);
                    break;
                }
                // Tag 42, field 5, merged on repeat like fields 2 and 3. Its presence bit 0x4 in
                // bitField does not clash with the 0x4 list bit for ids, because the two masks are
                // separate ints.
                case 42: {
                    MonitorConfigBuilder2 subBuilder = null;
                    if (((bitField & 0x00000004) == 0x00000004)) {
                        subBuilder = options.createBuilder();
                    }
                    options = input.readMessage(MonitorConfig.PARSER, extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom(options);
                        options = subBuilder.buildPartial();
                    }
                    bitField |= 0x00000004;
                    break;
                }
                // Tag 48 is field 6 as a varint bool; the last occurrence wins.
                case 48: {
                    bitField |= 0x00000008;
                    enabled = input.readBool();
                    break;
                }
                // Tags 56 and 58 are field 7 unpacked and packed; the handling mirrors field 4,
                // using list bit 0x20.
                case 56: {
                    if (((mutable_bitField_ & 0x00000020) != 0x00000020)) {
                        this.sampleIds = new ArrayList<Long>();
                        mutable_bitField_ |= 0x00000020;
                    }
                    this.sampleIds.add(input.readInt64());
                    break;
                }
                case 58: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    if ((((mutable_bitField_ & 0x00000020) != 0x00000020)) && input.getBytesUntilLimit() > 0) {
                        this.sampleIds = new ArrayList<Long>();
                        mutable_bitField_ |= 0x00000020;
                    }
                    while (input.getBytesUntilLimit() > 0) {
                        this.sampleIds.add(input.readInt64());
                    }
                    input.popLimit(limit);
                    break;
                }
                // Tags 64 and 66 do the same for field 8, using list bit 0x40.
                case 64: {
                    if (((mutable_bitField_ & 0x00000040) != 0x00000040)) {
                        this.extraIds = new ArrayList<Long>();
                        mutable_bitField_ |= 0x00000040;
                    }
                    this.extraIds.add(input.readInt64());
                    break;
                }
                case 66: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    if ((((mutable_bitField_ & 0x00000040) != 0x00000040)) && input.getBytesUntilLimit() > 0) {
                        this.extraIds = new ArrayList<Long>();
                        mutable_bitField_ |= 0x00000040;
                    }
                    while (input.getBytesUntilLimit() > 0) {
                        this.extraIds.add(input.readInt64());
                    }
                    input.popLimit(limit);
                    break;
                }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this lets callers inspect the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rewrapped so callers only see InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing throws, so the unfinished message attached to the exception
            // also exposes read-only lists. Lists this parse never touched still hold the
            // immutable empty list from initFields.
            if (((mutable_bitField_ & 0x00000004) == 0x00000004)) {
                this.ids = Collections.unmodifiableList(this.ids);
            }
            if (((mutable_bitField_ & 0x00000020) == 0x00000020)) {
                this.sampleIds = Collections.unmodifiableList(this.sampleIds);
            }
            if (((mutable_bitField_ & 0x00000040) == 0x00000040)) {
                this.extraIds = Collections.unmodifiableList(this.extraIds);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors3.getRuleSet2Descriptor();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getRuleSet2FieldAccessorTable().ensureFieldAccessorsInitialized(RuleSet2.class, RuleSetBuilder2.class);
    }

    /**
     * Shared parser behind every static parseFrom and parseDelimitedFrom overload.
     */
    public static Parser<RuleSet2> PARSER = new RuleSetMessageParser();

    @Override
    public Parser<RuleSet2> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits for the singular fields only: 0x1 header, 0x2 config, 0x4 options, 0x8
     * enabled. The repeated lists have no bit; an empty list is simply not written.
     */
    private int bitField;

    public static final int HEADER_FIELD_NUMBER = 2;
    private EndpointPair header;

    public boolean hasHeader() {
        return  ((bitField & 0x00000001) == 0x00000001);
    }

    public EndpointPair getHeader() {
        return header;
    }

    public EndpointPairOrBuilder getHeaderOrBuilder() {
        return header;
    }

    public static final int CONFIG_FIELD_NUMBER = 3;
    private AgentSettings3 config;

    public boolean hasConfig() {
        return  ((bitField & 0x00000002) == 0x00000002);
    }

    public AgentSettings3 getConfig() {
        return config;
    }

    public AgentSettingsOrBuilder3 getConfigOrBuilder() {
        return config;
    }

    public static final int IDS_FIELD_NUMBER = 4;
    private List<Long> ids;

    /**
     * Returns the stored list without copying; after parsing it is either the empty list or an
     * unmodifiable wrapper, so callers cannot add to it.
     */
    public List<Long> getIdsList() {
        return ids;
    }

    public int getIdsCount() {
        return ids.size();
    }

    /**
     * Unboxes the stored element; an index outside 0 to getIdsCount() - 1 makes the list throw
     * IndexOutOfBoundsException.
     */
    public long getIds(int index) {
        return ids.get(index);
    }

    public static final int OPTIONS_FIELD_NUMBER = 5;
    private MonitorConfig options;

    public boolean hasOptions() {
        return  ((bitField & 0x00000004) == 0x00000004);
    }

    public MonitorConfig getOptions() {
        return options;
    }

    public MonitorConfigOrBuilder getOptionsOrBuilder() {
        return options;
    }

    public static final int ENABLED_FIELD_NUMBER = 6;
    private boolean enabled;

    public boolean hasEnabled() {
        return  ((bitField & 0x00000008) == 0x00000008);
    }

    public boolean getEnabled() {
        return enabled;
    }

    public static final int SAMPLE_IDS_FIELD_NUMBER = 7;
    private List<Long> sampleIds;

    public List<Long> getSampleIdsList() {
        return sampleIds;
    }

    public int getSampleIdsCount() {
        return sampleIds.size();
    }

    public long getSampleIds(int index) {
        return sampleIds.get(index);
    }

    public static final int EXTRA_IDS_FIELD_NUMBER = 8;
    private List<Long> extraIds;

    public List<Long> getExtraIdsList() {
        return extraIds;
    }

    public int getExtraIdsCount() {
        return extraIds.size();
    }

    public long getExtraIds(int index) {
        return extraIds.get(index);
    }

    /**
     * Nested messages start as their types' default instances and lists as the shared immutable
     * empty list, so a default or freshly parsed message returns these rather than null.
     */
    private void initFields() {
        header = EndpointPair.getDefaultInstance();
        config = AgentSettings3.getDefaultInstance();
        ids = Collections.<Long>emptyList();
        options = MonitorConfig.getDefaultInstance();
        enabled = false;
        sampleIds = Collections.<Long>emptyList();
        extraIds = Collections.<Long>emptyList();
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * There are no required fields, so the check always succeeds; the result is cached on the
     * first call.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the size first so nested message lengths, needed as prefixes for
        // fields 2, 3 and 5, are ready.
        getSerializedSize();
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeMessage(2, header);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.writeMessage(3, config);
        }
        // Lists are written unpacked, one tag and one varint per element, even if they were read
        // packed; an empty list writes nothing. All fields go out in field-number order.
        for (int i = 0; i < ids.size(); i++) {
            output.writeInt64(4, ids.get(i));
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            output.writeMessage(5, options);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            output.writeBool(6, enabled);
        }
        for (int i = 0; i < sampleIds.size(); i++) {
            output.writeInt64(7, sampleIds.get(i));
        }
        for (int i = 0; i < extraIds.size(); i++) {
            output.writeInt64(8, extraIds.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; once set, the value is never reset.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeMessageSize(2, header);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeMessageSize(3, config);
        }
        {
            // Each list element costs its varint length plus one tag byte, since tags 32, 56 and
            // 64 each fit in a single varint byte. Example: ids [1, 300] gives dataSize 1 + 2 = 3,
            // plus 2 tag bytes, so 5 in total; a negative id costs 10 varint bytes.
            int dataSize = 0;
            for (int i = 0; i < ids.size(); i++) {
                dataSize += CodedOutputStream.computeInt64SizeNoTag(ids.get(i));
            }
            size += dataSize;
            size += 1 * getIdsList().size();
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeMessageSize(5, options);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeBoolSize(6, enabled);
        }
        {
            // Same count for field 7, one tag byte per element.
            int dataSize = 0;
            for (int i = 0; i < sampleIds.size(); i++) {
                dataSize += CodedOutputStream.computeInt64SizeNoTag(sampleIds.get(i));
            }
            size += dataSize;
            size += 1 * getSampleIdsList().size();
        }
        {
            // Same count for field 8, one tag byte per element.
            int dataSize = 0;
            for (int i = 0; i < extraIds.size(); i++) {
                dataSize += CodedOutputStream.computeInt64SizeNoTag(extraIds.get(i));
            }
            size += dataSize;
            size += 1 * getExtraIdsList().size();
        }
        // Unknown fields are counted last, matching the order writeTo emits them in.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static RuleSet2 parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static RuleSet2 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static RuleSet2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static RuleSet2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RuleSet2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static RuleSet2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RuleSet2 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static RuleSet2 parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static RuleSet2 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static RuleSet2 parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static RuleSetBuilder2 newBuilder() {
        return RuleSetBuilder2.create();
    }

    public RuleSetBuilder2 newBuilderInstance() {
        return newBuilder();
    }

    public static RuleSetBuilder2 newBuilder(RuleSet2 prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public RuleSetBuilder2 newBuilderFromThis() {
        return newBuilder(this);
    }

    protected RuleSetBuilder2 newBuilderWithParent(GeneratedMessage.BuilderParent parent) {
        return new RuleSetBuilder2(parent, null);
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return newBuilderWithParent(parent);
    }

    @Override
    public Message.Builder toBuilder() {
        return newBuilderFromThis();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return newBuilderInstance();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return copyDefaultInstance();
    }

    static {
        // Built through the noInit constructor so it has no presence bits set and empty unknown
        // fields; initFields then supplies default messages, false and empty lists.
        defaultInstance = new RuleSet2(true);
        defaultInstance.initFields();
    }

    /**
     * Delegates to the parsing constructor; the third argument is not used.
     */
    RuleSet2(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker buildPartialMethod) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    static boolean shouldUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    /**
     * Delegates to the builder constructor; the third argument is not used.
     */
    RuleSet2(GeneratedMessage.Builder<?> builder, ConstructorMarker buildPartialMethod) {
        this(builder);
    }

    /**
     * Package-level write access to fields of an existing instance; each returns the value passed
     * in. They leave bitField unchanged, so presence of singular fields must be set with
     * setBitField.
     */
    static EndpointPair setHeader(RuleSet2 obj, EndpointPair data) {
        obj.header = data;
        return data;
    }

    static AgentSettings3 setConfig(RuleSet2 obj, AgentSettings3 data) {
        obj.config = data;
        return data;
    }

    /**
     * Stores the list as given, without wrapping it, so the caller decides whether it stays
     * modifiable.
     */
    static List setIds(RuleSet2 obj, List data) {
        obj.ids = data;
        return data;
    }

    static MonitorConfig setOptions(RuleSet2 obj, MonitorConfig data) {
        obj.options = data;
        return data;
    }

    static boolean setEnabled(RuleSet2 obj, boolean data) {
        obj.enabled = data;
        return data;
    }

    static List setSampleIds(RuleSet2 obj, List data) {
        obj.sampleIds = data;
        return data;
    }

    static List setExtraIds(RuleSet2 obj, List data) {
        obj.extraIds = data;
        return data;
    }

    /**
     * Replaces all presence bits at once rather than or-ing in a single bit.
     */
    static int setBitField(RuleSet2 obj, int data) {
        obj.bitField = data;
        return data;
    }

    /**
     * Package-level read access returning the stored list object itself, not a copy or wrapper.
     */
    static List getIds(RuleSet2 obj) {
        return obj.ids;
    }

    static List getSampleIds(RuleSet2 obj) {
        return obj.sampleIds;
    }

    static List getExtraIds(RuleSet2 obj) {
        return obj.extraIds;
    }
}
