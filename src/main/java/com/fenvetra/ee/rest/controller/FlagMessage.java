/*
 * Holds one optional boolean field, number 1, as an immutable protobuf message, and keeps any
 * fields it does not recognise. Instances come from the shared default instance built in the
 * static block, from a builder through the builder constructor, or from the wire-parsing
 * constructor that PARSER reaches. The parsing constructor sets value and bit 0x1 of bitField.
 * hasValue, writeTo and getSerializedSize all check that bit, so false is written only when it was
 * set explicitly. The size and the initialization check are cached after their first call, and the
 * package-level setters at the end write fields directly for the builder.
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
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class FlagMessage
        extends GeneratedMessage
        implements FlagMessageOrBuilder {
    /**
     * Shared instance with bitField 0 and value false; both default-instance accessors return it.
     */
    private static final FlagMessage defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * Shared parser behind every static parse overload and getParserForType.
     */
    public static Parser<FlagMessage> PARSER = new FlagMessageParser();
    public static final int VALUE_FIELD_NUMBER = 1;
    /**
     * Presence bits: 0x1 is set when field 1 was read or built, which separates an explicit false
     * from an absent field.
     */
    private int bitField;
    private boolean value;
    /**
     * -1 means not yet checked; isInitialized stores 1 on its first call.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; getSerializedSize fills it once and returns it on later calls.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;

    private FlagMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Keeps the builder's unknown fields so that writeTo emits them again.
        this.unknownFields = builder.getUnknownFields();
    }

    private FlagMessage(boolean isDefault) {
        // Used only by the static block; field values are set afterwards by initFields.
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static FlagMessage getDefaultInstance() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private FlagMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        super();
        int flag = DynamicRulesManager_Factory.controlFlag;
        initFields();
        int bits = 0;
        // Collects undeclared tags so they survive a parse and reserialize round trip.
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input; any other tag is (number << 3) | wire
                // type.
                int tag = input.readTag();
                dispatch:
                switch (tag) {
                    default:
                        // Undeclared tags go into unknownFieldsBuilder; a false return, as for an
                        // end-group tag, ends parsing.
                        if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                            if (flag == 0) {
                                break;
                            }
                        }
                        break;
                    // Tag 0 marks the end of input.
                    case 0:
                        done = true;
                        if (flag == 0) {
                            break;
                        }
                        break;
                    // Tag 8 is (1 << 3) | 0, field 1 as a varint; readBool treats any nonzero
                    // varint as true, and a later occurrence overwrites an earlier one.
                    case 8:
                        this.bitField |= 0x1;
                        this.value = input.readBool();
                        if (flag == 0) {
                            break dispatch;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly parsed message so callers can see what was read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Wraps any other I/O failure so only InvalidProtocolBufferException leaves the
            // constructor.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the unfinished message attached to an exception
            // still has its unknown fields.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public FlagMessage getDefaultInstanceValue() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getMessageDescriptor() {
        return ControllerProto.getDescriptor2();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the shared reflection table to this class and its builder on first use.
        return ControllerProto.getFieldAccessorTable2().ensureFieldAccessorsInitialized(FlagMessage.class, FlagMessageBuilder.class);
    }

    public Parser<FlagMessage> getParserForType() {
        return PARSER;
    }

    public boolean hasValue() {
        // True only when bit 0x1 is set; getValue returns false both for an absent field and for
        // an explicit false.
        return (this.bitField & 0x1) == 1;
    }

    public boolean getValue() {
        return this.value;
    }

    private void initFields() {
        this.value = false;
    }

    public final boolean isInitialized() {
        // No required fields are declared, so the check always passes and is cached after the
        // first call.
        byte initialized = this.memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size cache before writing, so later size queries return at once.
        getSerializedSize();
        // The boolean is written only when present, followed by the unknown fields as they were
        // kept.
        if ((this.bitField & 0x1) == 1) {
            output.writeBool(1, this.value);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField & 0x1) == 1) {
            // One tag byte plus one value byte, so a present flag always adds 2 bytes whether true
            // or false.
            size += CodedOutputStream.computeBoolSize(1, this.value);
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        // Defers to GeneratedMessage, which supplies its own serializable form for Java
        // serialization.
        return super.writeReplace();
    }

    /**
     * Every parseFrom overload delegates to PARSER and throws InvalidProtocolBufferException on
     * malformed input.
     */
    public static FlagMessage parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static FlagMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static FlagMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static FlagMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static FlagMessage parseFrom(InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static FlagMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix, then exactly that many bytes as one message.
     */
    public static FlagMessage parseDelimitedFrom(InputStream input)
            throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static FlagMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static FlagMessage parseFrom(CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static FlagMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static FlagMessageBuilder newBuilder() {
        return FlagMessageBuilder.create();
    }

    public FlagMessageBuilder createBuilder() {
        return newBuilder();
    }

    public static FlagMessageBuilder newBuilder(FlagMessage prototype) {
        // Copies a message by merging it into a fresh, empty builder.
        return newBuilder().mergeFrom(prototype);
    }

    public FlagMessageBuilder toBuilderCopy() {
        return newBuilder(this);
    }

    protected FlagMessageBuilder newBuilderForParent(GeneratedMessage.BuilderParent parent) {
        // Builder tied to a parent builder for nested editing; the second argument is passed as
        // null.
        return new FlagMessageBuilder(parent, null);
    }

    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return newBuilderForParent(parent);
    }

    public Message.Builder toBuilder() {
        return toBuilderCopy();
    }

    public Message.Builder newBuilderForType() {
        return createBuilder();
    }

    public Message getDefaultInstanceForType() {
        return getDefaultInstanceValue();
    }

    static {
        defaultInstance = new FlagMessage(true);
        // Sets value to false explicitly on the shared default instance after construction.
        defaultInstance.initFields();
    }

    /**
     * Package-level route to the private parsing constructor; the marker is never read and only
     * selects this overload.
     */
    FlagMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ProtoDescriptors marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    static boolean shouldAlwaysUseFieldBuilders() {
        // Exposes the flag inherited from GeneratedMessage to code in this package.
        return alwaysUseFieldBuilders;
    }

    FlagMessage(GeneratedMessage.Builder builder, ProtoDescriptors marker) {
        // Package-level route to the private builder constructor; the marker is never read.
        this(builder);
    }

    // Field accessors used by the builder.
    static boolean setValue(FlagMessage message, boolean value) {
        // Writes straight into the field without touching bitField or the size cache, so it must
        // run before a size is cached.
        message.value = value;
        return value;
    }

    static int setBitField(FlagMessage message, int value) {
        // Replaces the whole presence mask; pass 0x1 to mark the value present, 0 to mark it
        // absent.
        message.bitField = value;
        return value;
    }
}
