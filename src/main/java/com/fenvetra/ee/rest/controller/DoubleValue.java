/*
 * Holds one optional double, field number 1, as a protobuf message that records whether the field
 * was present. Bytes come in through the static parseFrom methods, which hand off to PARSER and
 * end in the parsing constructor; builders come in through the builder constructor. Bit 0 of
 * bitField0 marks presence, and hasValue, writeTo and getSerializedSize all test it, so a value is
 * written only when that bit is set. The package-level setValue and setBitField0 fill in a
 * message, and they must run before the first size query because the size is cached once and never
 * reset.
 */
package com.fenvetra.ee.rest.controller;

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

public final class DoubleValue extends GeneratedMessage implements DoubleValueOrBuilder {
    /**
     * Every parseFrom overload and getParserForType use this parser.
     */
    public static Parser<DoubleValue> PARSER = new DoubleValueParser();
    /**
     * Built by the constructor that reads no builder. Its field is then set by the static block at
     * the end of the class, which runs after this initializer.
     */
    private static final DoubleValue DEFAULT_INSTANCE = new DoubleValue(true);
    private final UnknownFieldSet unknownFieldSet;
    /**
     * Bit 0 (mask 1) means field 1 was set or read. A value of 0.0 with the bit set is written,
     * and the same value with the bit clear is not.
     */
    private int bitField0;
    public static final int VALUE_FIELD_NUMBER = 1;
    private double value;
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means the size has not been computed yet. Once stored, it is never reset.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;

    private DoubleValue(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFieldSet = builder.getUnknownFields();
    }

    private DoubleValue(boolean noInit) {
        super();
        this.unknownFieldSet = UnknownFieldSet.getDefaultInstance();
    }

    public static DoubleValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public DoubleValue getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFieldSet;
    }

    private DoubleValue(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        super();
        initFields();

        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            // Reads field after field until readTag returns 0 at end of input or parseUnknownField
            // reports an end-group tag. If field 1 occurs twice, the later value overwrites the
            // earlier one.
            while (!done) {
                int tag;
                switch ((tag = input.readTag())) {
                case 0:
                    done = true;
                    break;
                // Any tag other than 9 is kept in unknownFields, so writeTo writes it back out.
                default:
                    if (parseUnknownField(input, unknownFields, extensionRegistry, tag))
                        break;
                    done = true;
                    break;
                // Tag 9 is field 1 with wire type 1, a fixed 64-bit value: (1 << 3) | 1 = 9. A
                // field 1 sent with another wire type goes to unknown fields instead.
                case 9:
                    this.bitField0 |= 1;
                    this.value = input.readDouble();
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so the caller can see what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e
                    .getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so an unfinished message attached to an exception
            // still carries the unknown fields read so far.
            this.unknownFieldSet = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ControllerProto.getDescriptor3();
    }

    /**
     * On first use, binds reflective field access to this class and DoubleValueBuilder.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ControllerProto.getFieldAccessorTable3()
                .ensureFieldAccessorsInitialized(DoubleValue.class, DoubleValueBuilder.class);
    }

    public Parser<DoubleValue> getParserForType() {
        return PARSER;
    }

    /**
     * Tests bit 0 only. getValue returns 0.0 whether or not the field was present.
     */
    public boolean hasValue() {
        return (this.bitField0 & 0x1) == 1;
    }

    public double getValue() {
        return this.value;
    }

    private void initFields() {
        this.value = 0.0D;
    }

    /**
     * No field is required, so the first call stores 1 and every call returns true.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        this.memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing, so later size queries return at once.
        getSerializedSize();
        if ((this.bitField0 & 0x1) == 1) {
            output.writeDouble(1, this.value);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * A present field 1 costs one tag byte plus eight data bytes, so the total is 9 plus the
     * unknown-field bytes. An absent field adds nothing, so an empty message gives 0.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if ((this.bitField0 & 0x1) == 1) {
            size += CodedOutputStream.computeDoubleSize(1, this.value);
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * The delimited forms first read a varint length prefix and return null if the stream ends
     * before any byte.
     */
    public static DoubleValue parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return (DoubleValue) PARSER.parseFrom(data);
    }

    public static DoubleValue parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DoubleValue) PARSER.parseFrom(data, extensionRegistry);
    }

    public static DoubleValue parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (DoubleValue) PARSER.parseFrom(data);
    }

    public static DoubleValue parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DoubleValue) PARSER.parseFrom(data, extensionRegistry);
    }

    public static DoubleValue parseFrom(InputStream input) throws IOException {
        return (DoubleValue) PARSER.parseFrom(input);
    }

    public static DoubleValue parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DoubleValue) PARSER.parseFrom(input, extensionRegistry);
    }

    public static DoubleValue parseDelimitedFrom(InputStream input) throws IOException {
        return (DoubleValue) PARSER.parseDelimitedFrom(input);
    }

    public static DoubleValue parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DoubleValue) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static DoubleValue parseFrom(CodedInputStream input) throws IOException {
        return (DoubleValue) PARSER.parseFrom(input);
    }

    public static DoubleValue parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DoubleValue) PARSER.parseFrom(input, extensionRegistry);
    }

    public static DoubleValueBuilder newBuilder() {
        return DoubleValueBuilder.create();
    }

    public DoubleValueBuilder createBuilder() {
        return newBuilder();
    }

    public static DoubleValueBuilder newBuilder(DoubleValue prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public DoubleValueBuilder newBuilderFromThis() {
        return newBuilder(this);
    }

    protected DoubleValueBuilder newBuilder(GeneratedMessage.BuilderParent parent) {
        return new DoubleValueBuilder(parent, null);
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return newBuilder(parent);
    }

    @Override
    public Message.Builder toBuilder() {
        return newBuilderFromThis();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return createBuilder();
    }

    // Entry points for the parser and the builder of this package.
    DoubleValue(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ProtoDescriptors marker) throws InvalidProtocolBufferException {
        // The marker argument is unused. It only gives this constructor a signature distinct from
        // the private one it forwards to.
        this(input, extensionRegistry);
    }

    static boolean isAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    DoubleValue(GeneratedMessage.Builder builder, ProtoDescriptors marker) {
        this(builder);
    }

    /**
     * Writes the value without touching bitField0. Bit 0 must also be set through setBitField0, or
     * the value is not serialized.
     */
    static double setValue(DoubleValue message, double value) {
        message.value = value;
        return value;
    }

    /**
     * Replaces the whole mask rather than or-ing into it.
     */
    static int setBitField0(DoubleValue message, int bitField0) {
        message.bitField0 = bitField0;
        return bitField0;
    }

    static
    {
        // Runs after DEFAULT_INSTANCE is built, which leaves the default instance at 0.0 with no
        // presence bit.
        DEFAULT_INSTANCE.initFields();
    }
}
