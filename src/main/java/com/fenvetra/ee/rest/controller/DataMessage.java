/*
 * Holds one optional bytes field, number 1, as an immutable protobuf message, and keeps any fields
 * it does not recognise. Instances come from three places: the shared default instance built in
 * the static block, a builder through the builder constructor, or the wire-parsing constructor
 * that PARSER reaches. The parsing constructor fills data and bitField. hasData, writeTo and
 * getSerializedSize all check bit 0x1 of bitField, so a field that was never set is neither
 * reported nor written. The size and the initialization check are cached after their first call,
 * and the package-level setters at the end write fields directly for the builder.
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

public final class DataMessage
        extends GeneratedMessage
        implements DataMessageOrBuilder {
    /**
     * Shared empty instance with bitField 0 and data set to ByteString.EMPTY; both
     * default-instance accessors return it.
     */
    private static final DataMessage defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * Shared parser behind every static parseFrom and parseDelimitedFrom overload and
     * getParserForType.
     */
    public static Parser<DataMessage> PARSER = new DataMessageParser();
    public static final int DATA_FIELD_NUMBER = 1;
    /**
     * Presence bits: 0x1 is set when field 1 was read or built, which separates an explicitly
     * empty byte string from an absent one.
     */
    private int bitField;
    private ByteString data;
    /**
     * -1 means not yet checked; isInitialized stores 1 on its first call.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; getSerializedSize fills it once and returns it on later calls.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;

    private DataMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Keeps unknown fields collected by the builder so that writeTo emits them again.
        this.unknownFields = builder.getUnknownFields();
    }

    private DataMessage(boolean isDefault) {
        // Used only by the static block; this constructor leaves data null until initFields runs.
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static DataMessage getDefaultInstance() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private DataMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        super();
        int flag = DynamicRulesManager_Factory.controlFlag;
        // Starts data at ByteString.EMPTY so a message with no field 1 on the wire returns an
        // empty value, not null.
        initFields();
        int bits = 0;
        // Collects tags the schema does not declare, so they survive a parse and reserialize round
        // trip.
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input; any other tag packs the field number and
                // wire type as (number << 3) | type.
                int tag = input.readTag();
                dispatch:
                switch (tag) {
                    default:
                        // Undeclared tags are stored in unknownFieldsBuilder; a false return, as
                        // for an end-group tag, stops the loop as if input had ended.
                        if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                            if (flag == 0) {
                                break;
                            }
                        }
                        break;
                    // Tag 0 marks the end of input, so parsing stops here.
                    case 0:
                        done = true;
                        if (flag == 0) {
                            break;
                        }
                        break;
                    // Tag 10 is (1 << 3) | 2, field 1 as length-delimited bytes; if it appears
                    // twice, the later value overwrites the earlier one.
                    case 10:
                        this.bitField |= 0x1;
                        this.data = input.readBytes();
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
            // Wraps any other I/O failure so the constructor only ever throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the unfinished message handed out with an
            // exception still has its unknown fields set.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public DataMessage getDefaultInstanceValue() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getMessageDescriptor() {
        return ControllerProto.getDescriptor6();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the shared reflection table to this class and its builder the first time it is
        // needed.
        return ControllerProto.getFieldAccessorTable6().ensureFieldAccessorsInitialized(DataMessage.class, DataMessageBuilder.class);
    }

    public Parser<DataMessage> getParserForType() {
        return PARSER;
    }

    public boolean hasData() {
        // True only when bit 0x1 is set, so the default instance reports false even though getData
        // returns an empty value.
        return (this.bitField & 0x1) == 1;
    }

    public ByteString getData() {
        return this.data;
    }

    private void initFields() {
        this.data = ByteString.EMPTY;
    }

    public final boolean isInitialized() {
        // No required fields are declared, so the check always passes; the result is cached in
        // memoizedIsInitialized.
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
        // Fills the size cache before writing, so later getSerializedSize calls on this message
        // return at once.
        getSerializedSize();
        // Field 1 is written only when present, followed by the unknown fields as they were kept.
        if ((this.bitField & 0x1) == 1) {
            output.writeBytes(1, this.data);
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
            // Tag byte, length varint, then the bytes: a 3-byte value costs 1 + 1 + 3 = 5 bytes.
            size += CodedOutputStream.computeBytesSize(1, this.data);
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
    public static DataMessage parseFrom(ByteString bytes)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes);
    }

    public static DataMessage parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes, extensionRegistry);
    }

    public static DataMessage parseFrom(byte[] bytes)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes);
    }

    public static DataMessage parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes, extensionRegistry);
    }

    public static DataMessage parseFrom(InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static DataMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix, then that many bytes as one message, so several messages can
     * share one stream.
     */
    public static DataMessage parseDelimitedFrom(InputStream input)
            throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static DataMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static DataMessage parseFrom(CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static DataMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static DataMessageBuilder newBuilder() {
        return DataMessageBuilder.create();
    }

    public DataMessageBuilder createBuilder() {
        return newBuilder();
    }

    public static DataMessageBuilder newBuilder(DataMessage prototype) {
        // Copies a message by merging it into a fresh, empty builder.
        return newBuilder().mergeFrom(prototype);
    }

    public DataMessageBuilder toBuilderCopy() {
        return newBuilder(this);
    }

    protected DataMessageBuilder newBuilderForParent(GeneratedMessage.BuilderParent parent) {
        // Builder tied to a parent builder for editing this message as a nested field; the second
        // argument is passed as null.
        return new DataMessageBuilder(parent, null);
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
        defaultInstance = new DataMessage(true);
        // Needed because the boolean constructor leaves data null; after this the default instance
        // holds ByteString.EMPTY.
        defaultInstance.initFields();
    }

    /**
     * Package-level route to the private parsing constructor; the marker argument is never read
     * and only selects this overload.
     */
    DataMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ProtoDescriptors marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    static boolean shouldAlwaysUseFieldBuilders() {
        // Exposes the flag inherited from GeneratedMessage to code in this package.
        return alwaysUseFieldBuilders;
    }

    DataMessage(GeneratedMessage.Builder builder, ProtoDescriptors marker) {
        // Package-level route to the private builder constructor; the marker is never read.
        this(builder);
    }

    // Field accessors used by the builder.
    static ByteString setData(DataMessage message, ByteString value) {
        // Writes straight into the field without touching bitField or the size cache, so it must
        // run before getSerializedSize caches a size.
        message.data = value;
        return value;
    }

    static int setBitField(DataMessage message, int value) {
        // Replaces the whole presence mask, so the caller passes every bit it wants kept, for
        // example 0x1 to mark data present.
        message.bitField = value;
        return value;
    }
}
