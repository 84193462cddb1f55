/*
 * Holds one immutable configuration message in the protocol buffer wire format: sixteen optional
 * scalar or string fields, one repeated list of RuleDescriptor messages, and any unrecognised
 * fields kept as they were read. Messages come either from the parsing constructor, which reads
 * tags from a CodedInputStream and records each field it sees in a presence bit mask, or from a
 * builder passing through the builder constructor. The shared bit mask drives every hasX() check,
 * writeTo and getSerializedSize, so a field is written only if its bit is set. The string fields
 * hold either a String or a ByteString and switch between them lazily on access.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.List;

/**
 * Instances are not changed through public methods once built; the package-level static setters
 * near the end are the only way code outside the constructors writes its fields.
 */
public final class AgentConfig extends GeneratedMessage
        implements FilterConfigOrBuilder {
    // Use AgentConfig.newBuilder() to construct.
    private AgentConfig(GeneratedMessage.Builder<?> builder) {
        // The builder's accumulated unknown fields are carried over so that unrecognised data
        // survives a builder round trip.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only to create the default instance; every field keeps its Java default (null for the
     * string and list fields) until the static block calls initFields().
     */
    private AgentConfig(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Assigned once in the static initializer; its bitField is zero, so every hasX() on it returns
     * false and every getter returns the value set by initFields().
     */
    private static final AgentConfig defaultInstance;
    public static AgentConfig getDefaultInstance() {
        return defaultInstance;
    }

    public AgentConfig getTypedDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Tags the parser did not recognise, kept so that writeTo can emit them again unchanged.
     */
    private final UnknownFieldSet unknownFields;
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Reads fields until the stream ends or an end-group tag appears; a field that occurs more
     * than once keeps its last value, except items, which collects every occurrence.
     */
    private AgentConfig(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Setting defaults first means any field absent from the input still reads as zero, false,
        // "" or an empty list instead of null.
        initFields();
        // Local mask that records whether items has been swapped for a fresh, growable list during
        // this parse; it is separate from bitField even though the label bit uses the same value.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 once the input is exhausted, which the case below treats as
                // the normal end of the message.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // parseUnknownField stores the field in the unknown set and returns false
                        // only on an end-group tag, which also ends this message.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Each tag is the field number shifted left by three bits, ORed with the wire
                    // type; 16 is field 2 with wire type 0 (varint), so it must be read with
                    // readBool.
                    case 16: {
                        bitField |= 0x00000001;
                        this.enabled = input.readBool();
                        break;
                    }
                    case 24: {
                        bitField |= 0x00000002;
                        this.verbose = input.readBool();
                        break;
                    }
                    case 32: {
                        bitField |= 0x00000004;
                        this.count = input.readInt32();
                        break;
                    }
                    case 40: {
                        bitField |= 0x00000008;
                        this.timestamp = input.readInt64();
                        break;
                    }
                    // 50 is 6 << 3 | 2, field 6 with wire type 2 (length-delimited); the raw bytes
                    // are stored and only turned into a String when getName() is first called.
                    case 50: {
                        bitField |= 0x00000010;
                        this.name = input.readBytes();
                        break;
                    }
                    case 56: {
                        bitField |= 0x00000020;
                        this.duration = input.readInt64();
                        break;
                    }
                    case 64: {
                        bitField |= 0x00000040;
                        this.active = input.readBool();
                        break;
                    }
                    case 74: {
                        bitField |= 0x00000080;
                        this.description = input.readBytes();
                        break;
                    }
                    case 80: {
                        bitField |= 0x00000100;
                        this.startTime = input.readInt64();
                        break;
                    }
                    case 88: {
                        bitField |= 0x00000200;
                        this.endTime = input.readInt64();
                        break;
                    }
                    case 96: {
                        bitField |= 0x00000400;
                        this.budget = input.readInt64();
                        break;
                    }
                    case 104: {
                        bitField |= 0x00000800;
                        this.limit = input.readInt64();
                        break;
                    }
                    case 112: {
                        bitField |= 0x00001000;
                        this.offset = input.readInt64();
                        break;
                    }
                    case 120: {
                        bitField |= 0x00002000;
                        this.size = input.readInt64();
                        break;
                    }
                    case 128: {
                        bitField |= 0x00004000;
                        this.priority = input.readInt32();
                        break;
                    }
                    // 138 is 17 << 3 | 2; repeated fields have no presence bit in bitField, so an
                    // absent list is simply empty.
                    case 138: {
                        // initFields left items as the shared immutable empty list, so the first
                        // element must allocate a new ArrayList or add() would throw; later
                        // elements reuse it.
                        if ((mutable_bitField0_ & 0x00008000) != 0x00008000) {
                            this.items = new java.util.ArrayList<RuleDescriptor>();
                            mutable_bitField0_ |= 0x00008000;
                        }
                        this.items.add(input.readMessage(RuleDescriptor.PARSER, extensionRegistry));
                        break;
                    }
                    // 146 is 18 << 3 | 2; bit 0x00008000 here is in the instance mask bitField,
                    // not the local list mask that happens to use the same value.
                    case 146: {
                        bitField |= 0x00008000;
                        this.label = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception so a caller can inspect what
            // was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Plain I/O failures are wrapped so callers see a single exception type, again
            // carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing fails, so the items list exposed by getItemsList() is
            // read-only whenever any list was allocated.
            if ((mutable_bitField0_ & 0x00008000) == 0x00008000) {
                this.items = java.util.Collections.unmodifiableList(this.items);
            }
            // The unknown fields collected so far are stored even on failure, matching the partial
            // message attached to the exception.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return CommonProtoFiles.getAgentConfigDescriptor();
    }

    /**
     * Binds the reflection accessors to this class and FilterConfigBuilder; the field names in the
     * descriptor must match the accessor methods here.
     */
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return CommonProtoFiles.getAgentConfigAccessorTable()
                .ensureFieldAccessorsInitialized(
                        AgentConfig.class, FilterConfigBuilder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom method delegates to this instance.
     */
    public static Parser<AgentConfig> PARSER = new AgentConfigParser();

    @Override
    public Parser<AgentConfig> getParserForType() {
        return PARSER;
    }

    /**
     * One presence bit per optional field in field-number order: 0x1 for enabled up to 0x4000 for
     * priority, then 0x8000 for label; items uses no bit.
     */
    private int bitField;
    public static final int ENABLED_FIELD_NUMBER = 2;
    private boolean enabled;
    /**
     * For example a bitField of 0x00000011 makes hasEnabled() and hasName() true and every other
     * hasX() false.
     */
    public boolean hasEnabled() {
        return ((bitField & 0x00000001) == 0x00000001);
    }
    /**
     * Returns false both when the field was sent as false and when it was absent; hasEnabled()
     * tells the two apart.
     */
    public boolean getEnabled() {
        return enabled;
    }

    public static final int VERBOSE_FIELD_NUMBER = 3;
    private boolean verbose;

    public boolean hasVerbose() {
        return ((bitField & 0x00000002) == 0x00000002);
    }
    public boolean getVerbose() {
        return verbose;
    }

    public static final int COUNT_FIELD_NUMBER = 4;
    private int count;
    
    public boolean hasCount() {
        return ((bitField & 0x00000004) == 0x00000004);
    }
    public int getCount() {
        return count;
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 5;
    private long timestamp;
    
    public boolean hasTimestamp() {
        return ((bitField & 0x00000008) == 0x00000008);
    }
    public long getTimestamp() {
        return timestamp;
    }

    public static final int NAME_FIELD_NUMBER = 6;
    private Object name;
    public boolean hasName() {
        return ((bitField & 0x00000010) == 0x00000010);
    }
    /**
     * When the stored value is still a ByteString it is decoded as UTF-8 on every call until a
     * decode succeeds cleanly, after which the String replaces it.
     */
    public String getName() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            // Invalid UTF-8 is not cached, so getNameBytes() keeps returning the exact bytes that
            // were read rather than the replacement characters in s.
            if (bs.isValidUtf8()) {
                name = s;
            }
            return s;
        }
    }
    /**
     * The reverse conversion: a cached String is encoded once and the ByteString stored, so
     * repeated serialization does not re-encode it.
     */
    public ByteString
    getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int DURATION_FIELD_NUMBER = 7;
    private long duration;
    
    public boolean hasDuration() {
        return ((bitField & 0x00000020) == 0x00000020);
    }
    public long getDuration() {
        return duration;
    }

    public static final int ACTIVE_FIELD_NUMBER = 8;
    private boolean active;
    
    public boolean hasActive() {
        return ((bitField & 0x00000040) == 0x00000040);
    }
    public boolean getActive() {
        return active;
    }

    public static final int DESCRIPTION_FIELD_NUMBER = 9;
    private Object description;
    
    public boolean hasDescription() {
        return ((bitField & 0x00000080) == 0x00000080);
    }
    /**
     * Same lazy decode and caching rule as getName(), applied to field 9.
     */
    public String getDescription() {
        Object ref = description;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                description = s;
            }
            return s;
        }
    }
    /**
     * Encodes and caches the bytes; writeTo and getSerializedSize both go through this method.
     */
    public ByteString
    getDescriptionBytes() {
        Object ref = description;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8((String) ref);
            description = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int START_TIME_FIELD_NUMBER = 10;
    private long startTime;
    
    public boolean hasStartTime() {
        return ((bitField & 0x00000100) == 0x00000100);
    }
    public long getStartTime() {
        return startTime;
    }

    public static final int END_TIME_FIELD_NUMBER = 11;
    private long endTime;
    
    public boolean hasEndTime() {
        return ((bitField & 0x00000200) == 0x00000200);
    }
    public long getEndTime() {
        return endTime;
    }

    public static final int BUDGET_FIELD_NUMBER = 12;
    private long budget;
    
    public boolean hasBudget() {
        return ((bitField & 0x00000400) == 0x00000400);
    }
    public long getBudget() {
        return budget;
    }

    public static final int LIMIT_FIELD_NUMBER = 13;
    private long limit;
    
    public boolean hasLimit() {
        return ((bitField & 0x00000800) == 0x00000800);
    }
    public long getLimit() {
        return limit;
    }

    public static final int OFFSET_FIELD_NUMBER = 14;
    private long offset;
    
    public boolean hasOffset() {
        return ((bitField & 0x00001000) == 0x00001000);
    }
    public long getOffset() {
        return offset;
    }

    public static final int SIZE_FIELD_NUMBER = 15;
    private long size;
    
    public boolean hasSize() {
        return ((bitField & 0x00002000) == 0x00002000);
    }
    public long getSize() {
        return size;
    }

    public static final int PRIORITY_FIELD_NUMBER = 16;
    private int priority;
    
    public boolean hasPriority() {
        return ((bitField & 0x00004000) == 0x00004000);
    }
    public int getPriority() {
        return priority;
    }

    public static final int ITEMS_FIELD_NUMBER = 17;
    private List<RuleDescriptor> items;
    
    /**
     * Never null after construction through initFields or parsing; when the field was absent this
     * is the immutable empty list.
     */
    public List<RuleDescriptor> getItemsList() {
        return items;
    }
    /**
     * The same list object as getItemsList(), typed through the wildcard so callers can treat
     * entries as RuleDescriptorOrBuilder2.
     */
    public List<? extends RuleDescriptorOrBuilder2>
    getItemsOrBuilderList() {
        return items;
    }
    public int getItemsCount() {
        return items.size();
    }
    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getItemsCount() - 1.
     */
    public RuleDescriptor getItems(int index) {
        return items.get(index);
    }
    public RuleDescriptorOrBuilder2 getItemsOrBuilder(
            int index) {
        return items.get(index);
    }

    public static final int LABEL_FIELD_NUMBER = 18;
    private Object label;
    public boolean hasLabel() {
        return ((bitField & 0x00008000) == 0x00008000);
    }
    /**
     * Same lazy decode and caching rule as getName(), applied to field 18.
     */
    public String getLabel() {
        Object ref = label;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                label = s;
            }
            return s;
        }
    }
    /**
     * Encodes and caches the bytes; writeTo and getSerializedSize both go through this method.
     */
    public ByteString
    getLabelBytes() {
        Object ref = label;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8((String) ref);
            label = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Sets the values that getters return for absent fields; it does not touch bitField, so
     * presence stays false.
     */
    private void initFields() {
        enabled = false;
        verbose = false;
        count = 0;
        timestamp = 0L;
        name = "";
        duration = 0L;
        active = false;
        description = "";
        startTime = 0L;
        endTime = 0L;
        budget = 0L;
        limit = 0L;
        offset = 0L;
        size = 0L;
        priority = 0;
        items = java.util.Collections.emptyList();
        label = "";
    }
    /**
     * -1 means not yet computed, 1 true and 0 false.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // No field is required and nested messages are not checked, so the answer is always true
        // once reached.
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Emits fields in ascending field-number order, skipping any optional field whose presence bit
     * is clear.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Called for its side effect of memoizing sizes before writing; the returned value is not
        // used here.
        getSerializedSize();
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeBool(2, enabled);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.writeBool(3, verbose);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            output.writeInt32(4, count);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            output.writeInt64(5, timestamp);
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            output.writeBytes(6, getNameBytes());
        }
        if (((bitField & 0x00000020) == 0x00000020)) {
            output.writeInt64(7, duration);
        }
        if (((bitField & 0x00000040) == 0x00000040)) {
            output.writeBool(8, active);
        }
        if (((bitField & 0x00000080) == 0x00000080)) {
            output.writeBytes(9, getDescriptionBytes());
        }
        if (((bitField & 0x00000100) == 0x00000100)) {
            output.writeInt64(10, startTime);
        }
        if (((bitField & 0x00000200) == 0x00000200)) {
            output.writeInt64(11, endTime);
        }
        if (((bitField & 0x00000400) == 0x00000400)) {
            output.writeInt64(12, budget);
        }
        if (((bitField & 0x00000800) == 0x00000800)) {
            output.writeInt64(13, limit);
        }
        if (((bitField & 0x00001000) == 0x00001000)) {
            output.writeInt64(14, offset);
        }
        if (((bitField & 0x00002000) == 0x00002000)) {
            output.writeInt64(15, size);
        }
        if (((bitField & 0x00004000) == 0x00004000)) {
            output.writeInt32(16, priority);
        }
        // Each list element is written as its own length-delimited field 17, so three items
        // produce three field-17 entries.
        for (int i = 0; i < items.size(); i++) {
            output.writeMessage(17, items.get(i));
        }
        if (((bitField & 0x00008000) == 0x00008000)) {
            output.writeBytes(18, getLabelBytes());
        }
        // Unknown fields go last, so they reappear after all known fields regardless of where they
        // were in the input.
        getUnknownFields().writeTo(output);
    }

    /**
     * Cached total; safe to keep because the message is not changed after construction through
     * public methods.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // Later calls return the cached figure without recomputing.
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            // computeBoolSize covers the tag and the value, for example 2 bytes for field 2: one
            // tag byte plus one value byte.
            size += CodedOutputStream
                    .computeBoolSize(2, enabled);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBoolSize(3, verbose);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            // A negative int32 is sign-extended and takes 10 bytes plus its tag, so count = -1
            // adds 11 bytes.
            size += CodedOutputStream
                    .computeInt32Size(4, count);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeInt64Size(5, timestamp);
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeBytesSize(6, getNameBytes());
        }
        if (((bitField & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .computeInt64Size(7, duration);
        }
        if (((bitField & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream
                    .computeBoolSize(8, active);
        }
        if (((bitField & 0x00000080) == 0x00000080)) {
            size += CodedOutputStream
                    .computeBytesSize(9, getDescriptionBytes());
        }
        if (((bitField & 0x00000100) == 0x00000100)) {
            size += CodedOutputStream
                    .computeInt64Size(10, startTime);
        }
        if (((bitField & 0x00000200) == 0x00000200)) {
            size += CodedOutputStream
                    .computeInt64Size(11, endTime);
        }
        if (((bitField & 0x00000400) == 0x00000400)) {
            size += CodedOutputStream
                    .computeInt64Size(12, budget);
        }
        if (((bitField & 0x00000800) == 0x00000800)) {
            size += CodedOutputStream
                    .computeInt64Size(13, limit);
        }
        if (((bitField & 0x00001000) == 0x00001000)) {
            size += CodedOutputStream
                    .computeInt64Size(14, offset);
        }
        if (((bitField & 0x00002000) == 0x00002000)) {
            // The local variable size shadows the field of the same name, so this.size is needed
            // to reach the stored value.
            size += CodedOutputStream
                    .computeInt64Size(15, this.size);
        }
        if (((bitField & 0x00004000) == 0x00004000)) {
            size += CodedOutputStream
                    .computeInt32Size(16, priority);
        }
        for (int i = 0; i < items.size(); i++) {
            // computeMessageSize includes the tag, the length prefix and the nested message's own
            // size.
            size += CodedOutputStream
                    .computeMessageSize(17, items.get(i));
        }
        if (((bitField & 0x00008000) == 0x00008000)) {
            size += CodedOutputStream
                    .computeBytesSize(18, getLabelBytes());
        }
        // Added last to match the order in which writeTo emits them.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Delegates to GeneratedMessage, which handles Java serialization for this message.
     */
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each parseFrom variant feeds its input to PARSER; the overloads with an
     * ExtensionRegistryLite pass it on for extension lookup.
     */
    public static AgentConfig parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static AgentConfig parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AgentConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static AgentConfig parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AgentConfig parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return PARSER.parseFrom(input);
    }
    public static AgentConfig parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Expects a varint length prefix before the message bytes, so several messages can be read one
     * after another from one stream.
     */
    public static AgentConfig parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static AgentConfig parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static AgentConfig parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return PARSER.parseFrom(input);
    }
    public static AgentConfig parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Returns a fresh builder from FilterConfigBuilder.create().
     */
    public static FilterConfigBuilder newBuilder() {
        return FilterConfigBuilder.create();
    }
    public FilterConfigBuilder newTypedBuilderForType() {
        return newBuilder();
    }
    /**
     * Copies every field of prototype into a new builder through mergeFrom.
     */
    public static FilterConfigBuilder newBuilder(
            AgentConfig prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    /**
     * Starts a builder already holding this message's values.
     */
    public FilterConfigBuilder toTypedBuilder() {
        return newBuilder(this);
    }
    /**
     * Used when this message is nested inside another builder; parent is told about changes made
     * through the returned builder.
     */
    protected FilterConfigBuilder newTypedBuilderForType(
            BuilderParent parent) {
        FilterConfigBuilder builder = new FilterConfigBuilder(parent, null);
        return builder;
    }
    @Override
    protected Message.Builder
    newBuilderForType(BuilderParent parent) {
        return newTypedBuilderForType(parent);
    }
    @Override
    public Message.Builder toBuilder() { return toTypedBuilder(); }
    @Override
    public Message.Builder newBuilderForType() { return newTypedBuilderForType(); }
    @Override
    public Message
    getDefaultInstanceForType() {
        return getTypedDefaultInstance();
    }

    static {
        // The noInit constructor leaves fields null, so initFields() must follow before the
        // default instance is handed out.
        defaultInstance = new AgentConfig(true);
        defaultInstance.initFields();
    }

    /**
     * Package-level entry point to the parsing constructor; the marker argument is unused and only
     * gives the constructor a distinct signature.
     */
    AgentConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker2 constructorMarker2)
            throws InvalidProtocolBufferException
    {
        this(input, extensionRegistry);
    }
    
    /**
     * Returns the global GeneratedMessage flag; shouldAlwaysUseFieldBuilders() below returns the
     * same value.
     */
    static boolean shouldUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
    
    /**
     * Package-level entry point to the builder constructor, distinguished only by the unused
     * marker argument.
     */
    AgentConfig(GeneratedMessage.Builder builder, ConstructorMarker2 constructorMarker2)
    {
        this(builder);
    }

    /**
     * Writes the field directly and returns the value passed in; it does not set the matching
     * presence bit, which has to be set separately through setBitField.
     */
    static boolean setEnabled(AgentConfig message, boolean value)
    {
        message.enabled = value;
        return value;
    }

    static boolean setVerbose(AgentConfig message, boolean value)
    {
        message.verbose = value;
        return value;
    }

    static int setCount(AgentConfig message, int value)
    {
        message.count = value;
        return value;
    }

    static long setTimestamp(AgentConfig message, long value)
    {
        message.timestamp = value;
        return value;
    }

    /**
     * Accepts either a String or a ByteString; the getters below handle both forms.
     */
    static Object setName(AgentConfig message, Object value)
    {
        message.name = value;
        return value;
    }

    static long setDuration(AgentConfig message, long value)
    {
        message.duration = value;
        return value;
    }

    static boolean setActive(AgentConfig message, boolean value)
    {
        message.active = value;
        return value;
    }

    static Object setDescription(AgentConfig message, Object value)
    {
        message.description = value;
        return value;
    }

    static long setStartTime(AgentConfig message, long value)
    {
        message.startTime = value;
        return value;
    }

    static long setEndTime(AgentConfig message, long value)
    {
        message.endTime = value;
        return value;
    }

    static long setBudget(AgentConfig message, long value)
    {
        message.budget = value;
        return value;
    }

    static long setLimit(AgentConfig message, long value)
    {
        message.limit = value;
        return value;
    }

    static long setOffset(AgentConfig message, long value)
    {
        message.offset = value;
        return value;
    }

    static long setSize(AgentConfig message, long value)
    {
        message.size = value;
        return value;
    }

    static int setPriority(AgentConfig message, int value)
    {
        message.priority = value;
        return value;
    }

    /**
     * Stores the list as given without copying or wrapping it, so the caller's list becomes the
     * one getItemsList() returns.
     */
    static List setItems(AgentConfig message, List value)
    {
        message.items = value;
        return value;
    }

    static Object setLabel(AgentConfig message, Object value)
    {
        message.label = value;
        return value;
    }

    /**
     * Replaces the whole presence mask at once; for example passing 0x00000005 makes only
     * hasEnabled() and hasCount() true.
     */
    static int setBitField(AgentConfig message, int value)
    {
        message.bitField = value;
        return value;
    }

    /**
     * Returns the stored reference unconverted, which may be a String or a ByteString depending on
     * which getter ran last.
     */
    static Object getNameRef(AgentConfig message)
    {
        return message.name;
    }

    static Object getDescriptionRef(AgentConfig message)
    {
        return message.description;
    }

    static List getItemsRef(AgentConfig message)
    {
        return message.items;
    }

    /**
     * Duplicates shouldUseFieldBuilders(); both read the same GeneratedMessage flag.
     */
    static boolean shouldAlwaysUseFieldBuilders()
    {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    static Object getLabelRef(AgentConfig message)
    {
        return message.label;
    }

    /**
     * Like the getXRef methods, each getXRaw returns the stored object with no conversion or
     * copying.
     */
    static Object getDescriptionRaw(AgentConfig message) {
        return message.description;
    }

    static List<RuleDescriptor> getItemsRaw(AgentConfig message) {
        return message.items;
    }

    static Object getLabelRaw(AgentConfig message) {
        return message.label;
    }

    static Object getNameRaw(AgentConfig message) {
        return message.name;
    }
}
