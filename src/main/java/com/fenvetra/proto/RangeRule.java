/*
 * Holds an immutable message with two optional fields, a 64-bit limit (field 1) and a boolean
 * enabled flag (field 2), and converts it to and from the protocol buffer wire format. The stream
 * constructor fills the fields, sets a presence bit for each field it reads, and keeps any
 * unrecognised fields. PARSER and every static parseFrom overload hand their input to that parser.
 * writeTo and getSerializedSize check the same presence bits, so only fields that were set, by
 * parsing or through the package-level setters, are written. A shared default instance with zeroed
 * fields is built once in the static block.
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

public final class RangeRule extends GeneratedMessage implements
        RangeRuleOrBuilder {
    // Use RangeRule.newBuilder() to construct.
    private RangeRule(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Keeps the builder's unknown-field set so that fields this schema does not know survive
        // and are written back out by writeTo.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block for the default instance: fields stay unset and the
     * unknown-field set is empty until initFields runs on it there.
     */
    private RangeRule(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final RangeRule defaultInstance;
    public static RangeRule getDefaultInstance() {
        return defaultInstance;
    }

    public RangeRule getDefaultInstanceTyped() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    private final UnknownFieldSet unknownFields;
    private RangeRule(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Resets limit_ and enabled_ first, so a field absent from the input reads as 0 or false.
        initFields();
        int mutable_bitField0_ = 0;
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs field number and wire type as (number << 3) | type; readTag returns
                // 0 at the end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags are stored in unknownFields; parseUnknownField returns
                        // false on an end-group tag, which also ends this message.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is field 1 as a varint (1 << 3 | 0); if the field appears twice the
                    // last value wins and the presence bit stays set.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        limit_ = input.readInt64();
                        break;
                    }
                    // Tag 16 is field 2 as a varint (2 << 3 | 0).
                    case 16: {
                        bitField0_ |= 0x00000002;
                        enabled_ = input.readBool();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly read message to the exception so a caller can see what was
            // parsed before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are rewrapped so the constructor throws only the protocol buffer
            // exception type.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so the unknown fields read so far are stored
            // either way.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return ProtoDescriptors3.getRangeRuleDescriptor();
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getRangeRuleFieldAccessorTable()
                .ensureFieldAccessorsInitialized(
                        RangeRule.class, RangeRuleBuilder.class);
    }

    /**
     * Shared parser; each static parseFrom and parseDelimitedFrom overload delegates to it.
     */
    public static Parser<RangeRule> PARSER = new RangeRuleParser();

    public Parser<RangeRule> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x1 marks limit as set, 0x2 marks enabled. Getters return the stored value
     * regardless, so hasLimit is what tells an explicit 0 from an absent field.
     */
    private int bitField0_;
    // optional int64 limit = 1;
    public static final int LIMIT_FIELD_NUMBER = 1;
    private long limit_;
    public boolean hasLimit() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getLimit() {
        return limit_;
    }

    // optional bool enabled = 2;
    public static final int ENABLED_FIELD_NUMBER = 2;
    private boolean enabled_;
    public boolean hasEnabled() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public boolean getEnabled() {
        return enabled_;
    }

    private void initFields() {
        limit_ = 0L;
        enabled_ = false;
    }
    /**
     * Caches the isInitialized answer: -1 means not yet computed, 1 means true. With no required
     * fields the check always passes.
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
        // Computes and caches the total size before any bytes are written.
        getSerializedSize();
        // Writes only fields whose presence bit is set; for example limit 5 with enabled unset
        // emits tag byte 8 followed by varint 5.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt64(1, limit_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBool(2, enabled_);
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * After the first call the size comes from memoizedSerializedSize, so it reflects the field
     * values as they were at that call.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Tag byte plus varint: limit 5 gives 1 + 1 = 2 bytes, while a negative int64 is
            // sign-extended to 10 varint bytes, giving 11.
            size += CodedOutputStream
                    .computeInt64Size(1, limit_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // A bool field always costs 2 bytes, one for the tag and one for the value.
            size += CodedOutputStream
                    .computeBoolSize(2, enabled_);
        }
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

    public static RangeRule parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static RangeRule parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RangeRule parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static RangeRule parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RangeRule parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return PARSER.parseFrom(input);
    }
    public static RangeRule parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RangeRule parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static RangeRule parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static RangeRule parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return PARSER.parseFrom(input);
    }
    public static RangeRule parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static RangeRuleBuilder newBuilder() {
        return RangeRuleBuilder.create();
    }

    public RangeRuleBuilder newBuilderInstance() {
        return newBuilder();
    }

    public static RangeRuleBuilder newBuilder(RangeRule prototype) {
        // Starts from an empty builder and merges the prototype's set fields into it.
        return newBuilder().mergeFrom(prototype);
    }

    public RangeRuleBuilder toBuilderCopy() {
        return newBuilder(this);
    }

    protected RangeRuleBuilder newBuilder(
            GeneratedMessage.BuilderParent parent) {
        // Creates a builder tied to a parent builder, as used when this message is edited as a
        // nested field; the second argument is passed as null.
        RangeRuleBuilder builder =
                new RangeRuleBuilder(parent, null);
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
        // The no-init constructor leaves fields unset, so initFields is called here to zero them;
        // the presence bits stay clear.
        defaultInstance = new RangeRule(true);
        defaultInstance.initFields();
    }

    // Package-level entry points used by the parser and builder classes
    RangeRule(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ProtoAccessMarker marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    RangeRule(GeneratedMessage.Builder builder, ProtoAccessMarker marker) {
        this(builder);
    }

    // Pass-through methods for accessing private fields
    static boolean usesFieldBuilders() {    return alwaysUseFieldBuilders;   }

    /**
     * Writes the field directly and returns the value; bitField0_ is untouched, so setBitField0
     * must also mark the field for it to count as present and be serialized.
     */
    static long setLimit(final RangeRule message, final long value) {
        message.limit_ = value;
        return value;
    }
    static boolean setEnabled(final RangeRule message, final boolean value) {
        message.enabled_ = value;
        return value;
    }
    /**
     * Overwrites every presence bit at once, so the caller passes the full mask, e.g. 0x3 when
     * both limit and enabled are set.
     */
    static int setBitField0(final RangeRule message, final int value) {
        message.bitField0_ = value;
        return value;
    }
}
