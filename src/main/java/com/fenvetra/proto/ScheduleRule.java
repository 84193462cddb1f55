/*
 * Holds an immutable message with optional base, enabled and action values plus four repeated
 * lists, and converts it to and from the protocol buffer wire format. The stream constructor
 * accepts each repeated field in both one-value-per-tag and packed length-delimited form. It
 * merges a repeated action into the earlier one. Lists grow as mutable ArrayLists during parsing,
 * tracked by a local mask, and are wrapped as unmodifiable at the end. Serialization uses
 * bitField0_ for the singular fields and always writes repeated fields one tag per element.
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

import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScheduleRule extends GeneratedMessage implements
        ScheduleRuleOrBuilder {
    // Use ScheduleRule.newBuilder() to construct.
    private ScheduleRule(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Keeps the builder's unknown-field set so unrecognised fields survive and are written
        // back out by writeTo.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block for the default instance; initFields runs on it there
     * afterwards.
     */
    private ScheduleRule(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final ScheduleRule defaultInstance;
    public static ScheduleRule getDefaultInstance() {
        return defaultInstance;
    }

    public ScheduleRule getDefaultInstanceTyped() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    private final UnknownFieldSet unknownFields;
    private ScheduleRule(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Sets every field to its default first: lists start as the shared empty list and action
        // as RuleSet's default instance, so getters do not return null for fields missing from the
        // input.
        initFields();
        // Marks which repeated lists this parse has replaced with its own ArrayList: 0x2 samples,
        // 0x4 flags, 0x10 offsets, 0x20 durations. It is kept apart from bitField0_, which marks
        // singular fields.
        int mutable_bitField0_ = 0;
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Tag = (field number << 3) | wire type; 0 signals the end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags go to unknownFields; a false return (end-group tag)
                        // stops this message.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 16 is field 2 (base) as a varint; a later occurrence overwrites an
                    // earlier one.
                    case 16: {
                        bitField0_ |= 0x00000001;
                        base_ = input.readInt64();
                        break;
                    }
                    // Tag 24 is field 3 sent one varint per tag. The list is allocated on the
                    // first element because the shared empty list from initFields rejects add.
                    case 24: {
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                            samples_ = new ArrayList<Long>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        samples_.add(input.readInt64());
                        break;
                    }
                    // Tag 26 is field 3 in packed form (3 << 3 | 2): a byte length, then varints
                    // back to back. pushLimit confines reads to that length, so a 3-byte block
                    // holding 1, 2, 3 adds three elements, and popLimit restores the outer limit.
                    case 26: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        // Allocates only for a non-empty block, so a zero-length packed field
                        // leaves the default empty list in place.
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002) && input.getBytesUntilLimit() > 0) {
                            samples_ = new ArrayList<Long>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            samples_.add(input.readInt64());
                        }
                        input.popLimit(limit);
                        break;
                    }
                    // Tags 32 and 34 are field 4 (flags) in unpacked and packed form, handled the
                    // same way as samples.
                    case 32: {
                        if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                            flags_ = new ArrayList<Boolean>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        flags_.add(input.readBool());
                        break;
                    }
                    case 34: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        if (!((mutable_bitField0_ & 0x00000004) == 0x00000004) && input.getBytesUntilLimit() > 0) {
                            flags_ = new ArrayList<Boolean>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            flags_.add(input.readBool());
                        }
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 40 is field 5 (enabled) as a varint.
                    case 40: {
                        bitField0_ |= 0x00000002;
                        enabled_ = input.readBool();
                        break;
                    }
                    // Tags 48/50 and 56/58 are fields 6 (offsets) and 7 (durations) in unpacked
                    // and packed form.
                    case 48: {
                        if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                            offsets_ = new ArrayList<Long>();
                            mutable_bitField0_ |= 0x00000010;
                        }
                        offsets_.add(input.readInt64());
                        break;
                    }
                    case 50: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        if (!((mutable_bitField0_ & 0x00000010) == 0x00000010) && input.getBytesUntilLimit() > 0) {
                            offsets_ = new ArrayList<Long>();
                            mutable_bitField0_ |= 0x00000010;
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            offsets_.add(input.readInt64());
                        }
                        input.popLimit(limit);
                        break;
                    }
                    case 56: {
                        if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                            durations_ = new ArrayList<Long>();
                            mutable_bitField0_ |= 0x00000020;
                        }
                        durations_.add(input.readInt64());
                        break;
                    }
                    case 58: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        if (!((mutable_bitField0_ & 0x00000020) == 0x00000020) && input.getBytesUntilLimit() > 0) {
                            durations_ = new ArrayList<Long>();
                            mutable_bitField0_ |= 0x00000020;
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            durations_.add(input.readInt64());
                        }
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 66 is field 8 as a length-delimited message (8 << 3 | 2). When action
                    // was already seen, a builder is made from the earlier value, the newly read
                    // one is merged into it, and the partial build is kept, so repeated
                    // occurrences combine instead of the last one simply replacing the rest.
                    case 66: {
                        RuleActionBuilder subBuilder = null;
                        if (((bitField0_ & 0x00000004) == 0x00000004)) {
                            subBuilder = action_.toBuilderInstance();
                        }
                        action_ = input.readMessage(RuleSet.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(action_);
                            action_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000004;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly read message to the exception for callers that inspect it.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are rewrapped into the protocol buffer exception type.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Wraps only the lists this parse allocated; untouched ones are still the shared empty
            // list. It runs on failure too, so the partial message attached to the exception also
            // holds read-only lists.
            if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                samples_ = Collections.unmodifiableList(samples_);
            }
            if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                flags_ = Collections.unmodifiableList(flags_);
            }
            if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                offsets_ = Collections.unmodifiableList(offsets_);
            }
            if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                durations_ = Collections.unmodifiableList(durations_);
            }
            // Stores the unknown fields gathered so far, whether or not parsing completed.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return ProtoDescriptors3.getScheduleRuleDescriptor();
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getScheduleRuleFieldAccessorTable()
                .ensureFieldAccessorsInitialized(
                        ScheduleRule.class, ScheduleRuleBuilder.class);
    }

    /**
     * Shared parser; every static parseFrom and parseDelimitedFrom overload delegates to it.
     */
    public static Parser<ScheduleRule> PARSER = new ScheduleRuleParser();

    public Parser<ScheduleRule> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits for the singular fields: 0x1 base, 0x2 enabled, 0x4 action. Repeated fields
     * have no bit; an empty list means none were present.
     */
    private int bitField0_;
    // optional int64 base = 2;
    public static final int BASE_FIELD_NUMBER = 2;
    private long base_;
    public boolean hasBase() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getBase() {
        return base_;
    }

    // repeated int64 samples = 3;
    public static final int SAMPLES_FIELD_NUMBER = 3;
    private List<Long> samples_;
    /**
     * Returns the stored list itself; after parsing it is an unmodifiable view or the shared empty
     * list, so it cannot be added to.
     */
    public List<Long>
    getSamplesList() {
        return samples_;
    }
    public int getSamplesCount() {
        return samples_.size();
    }
    /**
     * Unboxes the stored Long; an index outside 0 to count - 1 throws IndexOutOfBoundsException
     * from the list.
     */
    public long getSamples(int index) {
        return samples_.get(index);
    }

    // repeated bool flags = 4;
    public static final int FLAGS_FIELD_NUMBER = 4;
    private List<Boolean> flags_;
    public List<Boolean>
    getFlagsList() {
        return flags_;
    }
    public int getFlagsCount() {
        return flags_.size();
    }
    public boolean getFlags(int index) {
        return flags_.get(index);
    }

    // optional bool enabled = 5;
    public static final int ENABLED_FIELD_NUMBER = 5;
    private boolean enabled_;
    public boolean hasEnabled() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public boolean getEnabled() {
        return enabled_;
    }

    // repeated int64 offsets = 6;
    public static final int OFFSETS_FIELD_NUMBER = 6;
    private List<Long> offsets_;
    public List<Long>
    getOffsetsList() {
        return offsets_;
    }
    public int getOffsetsCount() {
        return offsets_.size();
    }
    public long getOffsets(int index) {
        return offsets_.get(index);
    }

    // repeated int64 durations = 7;
    public static final int DURATIONS_FIELD_NUMBER = 7;
    private List<Long> durations_;
    public List<Long>
    getDurationsList() {
        return durations_;
    }
    public int getDurationsCount() {
        return durations_.size();
    }
    public long getDurations(int index) {
        return durations_.get(index);
    }

    // optional .RuleSet action = 8;
    public static final int ACTION_FIELD_NUMBER = 8;
    private RuleSet action_;
    public boolean hasAction() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public RuleSet getAction() {
        return action_;
    }
    /**
     * Returns the same object as getAction, typed as its RuleActionOrBuilder interface.
     */
    public RuleActionOrBuilder getActionOrBuilder() {
        return action_;
    }

    private void initFields() {
        base_ = 0L;
        samples_ = Collections.emptyList();
        flags_ = Collections.emptyList();
        enabled_ = false;
        offsets_ = Collections.emptyList();
        durations_ = Collections.emptyList();
        action_ = RuleSet.fetchDefaultInstance();
    }
    /**
     * Caches the isInitialized answer: -1 unknown, 1 true; with no required fields it always
     * passes.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Fills the size cache before writing so the output matches the size reported by
        // getSerializedSize.
        getSerializedSize();
        // Fields are written in field-number order 2 through 8, singular ones only when their
        // presence bit is set.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt64(2, base_);
        }
        // Repeated fields are always written unpacked, one tag per element, even when read in
        // packed form: samples [1, 2] become bytes 0x18 0x01 0x18 0x02.
        for (int i = 0; i < samples_.size(); i++) {
            output.writeInt64(3, samples_.get(i));
        }
        for (int i = 0; i < flags_.size(); i++) {
            output.writeBool(4, flags_.get(i));
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBool(5, enabled_);
        }
        for (int i = 0; i < offsets_.size(); i++) {
            output.writeInt64(6, offsets_.get(i));
        }
        for (int i = 0; i < durations_.size(); i++) {
            output.writeInt64(7, durations_.get(i));
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            // writeMessage emits tag 66, the nested message's length, then its bytes.
            output.writeMessage(8, action_);
        }
        // Unknown fields are appended after all known fields.
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // After the first call the cached size is returned, reflecting the field values at that
        // call.
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeInt64Size(2, base_);
        }
        {
            // Each element adds its varint length, and the line after adds one tag byte per
            // element since tag 24 fits in one byte: samples [1, 300] give 1 + 2 data bytes plus 2
            // tag bytes = 5.
            int dataSize = 0;
            for (int i = 0; i < samples_.size(); i++) {
                dataSize += CodedOutputStream
                        .computeInt64SizeNoTag(samples_.get(i));
            }
            size += dataSize;
            size += 1 * getSamplesList().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < flags_.size(); i++) {
                // A bool is a single varint byte, so each flag costs 1 data byte plus 1 tag byte.
                dataSize += 1;
            }
            size += dataSize;
            size += 1 * getFlagsList().size();
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBoolSize(5, enabled_);
        }
        {
            // Offsets and durations are sized the same way as samples, varint length plus one tag
            // byte per element.
            int dataSize = 0;
            for (int i = 0; i < offsets_.size(); i++) {
                dataSize += CodedOutputStream
                        .computeInt64SizeNoTag(offsets_.get(i));
            }
            size += dataSize;
            size += 1 * getOffsetsList().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < durations_.size(); i++) {
                dataSize += CodedOutputStream
                        .computeInt64SizeNoTag(durations_.get(i));
            }
            size += dataSize;
            size += 1 * getDurationsList().size();
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            // computeMessageSize counts the tag, the length varint and the nested message's own
            // serialized size.
            size += CodedOutputStream
                    .computeMessageSize(8, action_);
        }
        // Unknown fields add their own serialized size before the total is cached.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    public static ScheduleRule parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ScheduleRule parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ScheduleRule parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ScheduleRule parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ScheduleRule parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return PARSER.parseFrom(input);
    }
    public static ScheduleRule parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ScheduleRule parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static ScheduleRule parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ScheduleRule parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return PARSER.parseFrom(input);
    }
    public static ScheduleRule parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static ScheduleRuleBuilder newBuilder() {
        // Builders start empty; fields take their values through mergeFrom or the builder's
        // setters.
        return ScheduleRuleBuilder.createInstance();
    }

    public ScheduleRuleBuilder newBuilderInstance() {
        return newBuilder();
    }

    public static ScheduleRuleBuilder newBuilder(ScheduleRule prototype) {
        // Starts from an empty builder and merges the prototype's fields into it.
        return newBuilder().mergeFrom(prototype);
    }

    public ScheduleRuleBuilder toBuilderCopy() {
        return newBuilder(this);
    }

    protected ScheduleRuleBuilder newBuilder(
            GeneratedMessage.BuilderParent parent) {
        // Creates a builder tied to a parent builder for editing this message as a nested field;
        // the second argument is passed as null.
        ScheduleRuleBuilder builder =
                new ScheduleRuleBuilder(parent, null);
        return builder;
    }

    @Override
    protected Message.Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        return newBuilder(parent);
    }

    @Override
    public com.google.protobuf.Message.Builder toBuilder() {
        return toBuilderCopy();
    }

    @Override
    public com.google.protobuf.Message.Builder newBuilderForType() {
        return newBuilderInstance();
    }

    @Override
    public com.google.protobuf.Message getDefaultInstanceForType() {
        return getDefaultInstanceTyped();
    }

    static {
        // The no-init constructor leaves fields unset, so initFields is called here to give the
        // default instance empty lists and zero values.
        defaultInstance = new ScheduleRule(true);
        defaultInstance.initFields();
    }

    // Package-level entry points used by the parser and builder classes
    ScheduleRule(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ProtoAccessMarker marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    ScheduleRule(GeneratedMessage.Builder builder, ProtoAccessMarker marker) {
        this(builder);
    }

    // Pass-through methods for accessing private fields
    static boolean usesFieldBuilders() {    return alwaysUseFieldBuilders;   }

    static long setBase(final ScheduleRule message, final long value) {
        message.base_ = value;
        return value;
    }
    /**
     * Stores the given list as it is, without copying or wrapping, so later changes to that list
     * show through the message.
     */
    static List setSamples(final ScheduleRule message, final List value) {
        message.samples_ = value;
        return value;
    }
    static List setFlags(final ScheduleRule message, final List value) {
        message.flags_ = value;
        return value;
    }
    static boolean setEnabled(final ScheduleRule message, final boolean value) {
        message.enabled_ = value;
        return value;
    }
    static List setOffsets(final ScheduleRule message, final List value) {
        message.offsets_ = value;
        return value;
    }
    static List setDurations(final ScheduleRule message, final List value) {
        message.durations_ = value;
        return value;
    }
    /**
     * Sets action_ but not its presence bit 0x4; without that bit writeTo and getSerializedSize
     * skip the action.
     */
    static RuleSet setAction(final ScheduleRule message, final RuleSet value) {
        message.action_ = value;
        return value;
    }
    /**
     * Replaces all presence bits at once; e.g. 0x5 marks base and action as set and enabled as
     * unset.
     */
    static int setBitField0(final ScheduleRule message, final int value) {
        message.bitField0_ = value;
        return value;
    }
    /**
     * Return the stored list instances directly, not copies or views.
     */
    static List getSamplesField(final ScheduleRule message) {
        return message.samples_;
    }
    static List getFlagsField(final ScheduleRule message) {
        return message.flags_;
    }
    static List getOffsetsField(final ScheduleRule message) {
        return message.offsets_;
    }
    static List getDurationsField(final ScheduleRule message) {
        return message.durations_;
    }
}
