/*
 * Holds an immutable protocol-buffer message with two optional fields: a nested Header at field 2
 * and an int32 count at field 3. Each field is tracked by one bit of bitField. Bytes come in
 * through the static parseFrom family, which forwards to PARSER and reaches the stream constructor
 * that reads tags until the input ends. RuleBuilder3 makes instances through the builder
 * constructor and the static field setters. getSerializedSize and writeTo emit only the fields
 * whose bit is set, then any unknown fields kept from parsing, and both the size and the
 * initialization check are memoized per instance.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class CountedValue extends GeneratedMessage
        implements CountedValueOrBuilder {
    // Use newBuilder() to construct.
    private CountedValue(GeneratedMessage.Builder<?> builder) {
        // Keeping the builder's unknown fields means fields this class does not know are written
        // back out unchanged.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block to make the default instance; fields stay unset until
     * initFields runs there.
     */
    private CountedValue(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty message: value is the default Header, count is 0 and bitField is 0, so both
     * has-methods return false.
     */
    private static final CountedValue defaultInstance;
    public static CountedValue getDefaultInstance() {
        return defaultInstance;
    }

    public CountedValue getDefaultInstanceTyped() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    private CountedValue(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults go in first, so a field absent from the input reads as the default Header or 0
        // rather than null.
        initFields();
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, which ends the loop; each tag is the
                // field number shifted left 3 bits, or'd with the wire type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognized tags are kept in unknownFields; a false return (an
                        // end-group tag) also stops the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 18 is field 2, length-delimited: (2 << 3) | 2 = 18. If field 2 already
                    // appeared earlier in the same input, the new occurrence is merged into the
                    // earlier Header instead of replacing it.
                    case 18: {
                        HeaderBuilder subBuilder = null;
                        if (((bitField & 0x00000001) == 0x00000001)) {
                            subBuilder = value.toBuilderInstance();
                        }
                        value = input.readMessage(Header.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(value);
                            value = subBuilder.buildPartial();
                        }
                        bitField |= 0x00000001;
                        break;
                    }
                    // Tag 24 is field 3 as a varint: (3 << 3) | 0 = 24; if count appears twice,
                    // the last value read wins.
                    case 24: {
                        bitField |= 0x00000002;
                        count = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this lets a caller recover the fields parsed before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other IO failures are rewrapped so callers see a single exception type.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so the final unknownFields field is assigned
            // before the constructor exits.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptor getDescriptor() {
        return CommonProtoFiles.getCountedValueDescriptor();
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return CommonProtoFiles.getCountedValueAccessorTable()
                .ensureFieldAccessorsInitialized(
                        CountedValue.class, RuleBuilder3.class);
    }

    public static Parser<CountedValue> PARSER =
            new CountedValueParser();
    @Override
    public Parser<CountedValue> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0x1 marks value as set and bit 0x2 marks count; when a bit is clear the getters still
     * return the defaults from initFields.
     */
    private int bitField;
    // optional Header value = 2;
    public static final int VALUE_FIELD_NUMBER = 2;
    private Header value;
    public boolean hasValue() {
        return ((bitField & 0x00000001) == 0x00000001);
    }
    public Header getValue() {
        return value;
    }
    /**
     * The stored Header doubles as its own read-only view; no separate field builder is kept.
     */
    public HeaderOrBuilder getValueOrBuilder() {
        return value;
    }

    // optional int32 count = 3;
    public static final int COUNT_FIELD_NUMBER = 3;
    private int count;
    public boolean hasCount() {
        return ((bitField & 0x00000002) == 0x00000002);
    }
    public int getCount() {
        return count;
    }

    private void initFields() {
        value = Header.getDefaultInstance();
        count = 0;
    }
    /**
     * -1 means not yet computed and 1 means initialized; with no required fields, the answer is
     * always true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computing the size first memoizes it before any bytes go out; writeMessage prefixes the
        // nested Header with its length, which comes from its size.
        getSerializedSize();
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeMessage(2, value);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.writeInt32(3, count);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not computed. Example: with only count = 5 set, the size is 1 tag byte plus 1
     * varint byte = 2; a negative count takes 10 varint bytes because int32 is sign-extended.
     * Nothing clears this cache, so fields must not change through the static setters after the
     * size is first read.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeMessageSize(2, value);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeInt32Size(3, count);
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

    /**
     * Every parseFrom overload forwards to PARSER; the delimited forms below first read a varint
     * length, so several messages can share one stream.
     */
    public static CountedValue parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static CountedValue parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CountedValue parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static CountedValue parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CountedValue parseFrom(InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }
    public static CountedValue parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static CountedValue parseDelimitedFrom(InputStream input)
            throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static CountedValue parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static CountedValue parseFrom(
            CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }
    public static CountedValue parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static RuleBuilder3 newBuilder() {
        return RuleBuilder3.create();
    }

    public RuleBuilder3 newBuilderInstance() {
        return newBuilder();
    }

    /**
     * Starts from an empty builder and merges in the prototype's set fields.
     */
    public static RuleBuilder3 newBuilder(CountedValue prototype) {
        RuleBuilder3 builder1 = newBuilder();
        RuleBuilder3 builder2 = builder1.mergeFrom(prototype);
        return builder2;
    }

    public RuleBuilder3 createBuilder() {
        return newBuilder(this);
    }

    /**
     * Used when this message is edited inside an enclosing builder, which the BuilderParent lets
     * the child notify.
     */
    protected RuleBuilder3 newBuilderWithParent(BuilderParent parent) {
        RuleBuilder3 builder = new RuleBuilder3(parent, null);
        return builder;
    }

    @Override
    protected Message.Builder newBuilderForType(
            BuilderParent parent) {
        return newBuilderWithParent(parent);
    }

    @Override
    public Message.Builder toBuilder() {
        return createBuilder();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return newBuilderInstance();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return getDefaultInstanceTyped();
    }

    /**
     * Package-visible entry to the private stream constructor; the tag only keeps this signature
     * apart from the private one.
     */
    CountedValue(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry,
            AccessTag tag)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    static boolean isAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    CountedValue(GeneratedMessage.Builder builder, AccessTag tag) {
        this(builder);
    }

    // Accessors used by the builder to populate fields.
    static Header setValueField(CountedValue message, Header value) {
        message.value = value;
        return value;
    }

    static int setCountField(CountedValue message, int count) {
        message.count = count;
        return count;
    }

    static int setBitField(CountedValue message, int bitField) {
        message.bitField = bitField;
        return bitField;
    }

    static {
        // noInit leaves value null, so initFields has to follow before the instance is handed out.
        defaultInstance = new CountedValue(true);
        defaultInstance.initFields();
    }
}
