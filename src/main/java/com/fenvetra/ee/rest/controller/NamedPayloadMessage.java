/*
 * Holds two optional fields as an immutable protobuf message: a text name, number 1, and a bytes
 * payload, number 2, plus any fields it does not recognise. Instances come from the static
 * default, a builder, or the wire-parsing constructor reached through PARSER. Bits 0x1 and 0x2 of
 * bitField record which fields are present, and writeTo and getSerializedSize emit only those. The
 * name is stored as either a String or a ByteString and switches form lazily: getName caches the
 * decoded String, and getNameBytes caches the encoded bytes. The size and the initialization check
 * are cached after their first call.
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

public final class NamedPayloadMessage
        extends GeneratedMessage
        implements MessageItemOrBuilder {
    /**
     * Shared instance with both fields absent, name "" and payload ByteString.EMPTY.
     */
    private static final NamedPayloadMessage defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * Shared parser behind every static parse overload and getParserForType.
     */
    public static Parser<NamedPayloadMessage> PARSER = new NamedPayloadMessageParser();
    public static final int NAME_FIELD_NUMBER = 1;
    public static final int PAYLOAD_FIELD_NUMBER = 2;
    /**
     * Presence bits: 0x1 for name, 0x2 for payload; the two are tracked independently.
     */
    private int bitField;
    /**
     * Holds a String or a ByteString; getName and getNameBytes each cast to one of these, so no
     * other type may be stored here.
     */
    private Object name;
    private ByteString payload;
    /**
     * -1 means not yet checked; isInitialized stores 1 on its first call.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; getSerializedSize fills it once.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;

    private NamedPayloadMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Keeps the builder's unknown fields so that writeTo emits them again.
        this.unknownFields = builder.getUnknownFields();
    }

    private NamedPayloadMessage(boolean isDefault) {
        // Used only by the static block; name and payload stay null until initFields runs.
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static NamedPayloadMessage getDefaultInstance() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private NamedPayloadMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        super();
        int flag = DynamicRulesManager_Factory.controlFlag;
        // Gives both fields empty defaults so that fields missing from the wire are never null.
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
                    // Tag 10 is (1 << 3) | 2, the name as raw bytes; UTF-8 decoding waits until
                    // getName is first called.
                    case 10:
                        this.bitField |= 0x1;
                        this.name = input.readBytes();
                        if (flag == 0) {
                            break dispatch;
                        }
                        break;
                    // Tag 18 is (2 << 3) | 2, the payload as length-delimited bytes; a later
                    // occurrence overwrites an earlier one.
                    case 18:
                        this.bitField |= 0x2;
                        this.payload = input.readBytes();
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
            // Runs on success and on failure, so an unfinished message still carries its unknown
            // fields.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public NamedPayloadMessage getDefaultInstanceValue() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getMessageDescriptor() {
        return RestFileDescriptors.getNestedDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the shared reflection table to this class and its builder on first use.
        return RestFileDescriptors.getNestedFieldAccessorTable().ensureFieldAccessorsInitialized(NamedPayloadMessage.class, MessageItemBuilder.class);
    }

    public Parser<NamedPayloadMessage> getParserForType() {
        return PARSER;
    }

    public boolean hasName() {
        return (this.bitField & 0x1) == 1;
    }

    public String getName() {
        Object ref = this.name;
        String str;
        if ((ref instanceof String)) {
            str = (String) ref;
            return str;
        }
        ByteString bytes = (ByteString) ref;
        str = bytes.toStringUtf8();
        // The decoded String is cached only for valid UTF-8; otherwise the raw bytes are kept, so
        // writeTo reproduces the original bytes and each call decodes them again.
        if (bytes.isValidUtf8()) {
            this.name = str;
        }
        return str;
    }

    public ByteString getNameBytes() {
        Object ref = this.name;
        if ((ref instanceof String)) {
            // Encodes the String once and stores the bytes, so repeated serialization does not
            // encode it again.
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            this.name = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public boolean hasPayload() {
        // Compared with 2, not 1, because the payload uses the second bit.
        return (this.bitField & 0x2) == 2;
    }

    public ByteString getPayload() {
        return this.payload;
    }

    private void initFields() {
        this.name = "";
        this.payload = ByteString.EMPTY;
    }

    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        // No required fields are declared, so the check always passes and is cached after the
        // first call.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size cache before writing, so later size queries return at once.
        getSerializedSize();
        if ((this.bitField & 0x1) == 1) {
            // getNameBytes may switch the stored name to its ByteString form as a side effect.
            output.writeBytes(1, getNameBytes());
        }
        if ((this.bitField & 0x2) == 2) {
            output.writeBytes(2, this.payload);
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
            // Each present field costs a tag byte, a length varint and its bytes: name "abc" adds
            // 1 + 1 + 3 = 5, and a 200-byte payload adds 1 + 2 + 200 = 203 because 200 needs a
            // two-byte varint.
            size += CodedOutputStream.computeBytesSize(1, getNameBytes());
        }
        if ((this.bitField & 0x2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, this.payload);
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
    public static NamedPayloadMessage parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static NamedPayloadMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static NamedPayloadMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static NamedPayloadMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static NamedPayloadMessage parseFrom(InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static NamedPayloadMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix, then exactly that many bytes as one message.
     */
    public static NamedPayloadMessage parseDelimitedFrom(InputStream input)
            throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static NamedPayloadMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static NamedPayloadMessage parseFrom(CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static NamedPayloadMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static MessageItemBuilder newBuilder() {
        return MessageItemBuilder.create();
    }

    public MessageItemBuilder createBuilder() {
        return newBuilder();
    }

    public static MessageItemBuilder newBuilder(NamedPayloadMessage prototype) {
        // Copies a message by merging it into a fresh, empty builder.
        return newBuilder().mergeFrom(prototype);
    }

    public MessageItemBuilder toBuilderCopy() {
        return newBuilder(this);
    }

    protected MessageItemBuilder newBuilderForParent(GeneratedMessage.BuilderParent parent) {
        // Builder tied to a parent builder for nested editing; the second argument is passed as
        // null.
        return new MessageItemBuilder(parent, null);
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
        defaultInstance = new NamedPayloadMessage(true);
        // Needed because the boolean constructor leaves both fields null.
        defaultInstance.initFields();
    }

    /**
     * Package-level route to the private parsing constructor; the marker is never read and only
     * selects this overload.
     */
    NamedPayloadMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, LongListProtoDescriptorAssigner marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    static boolean shouldAlwaysUseFieldBuilders() {
        // Exposes the flag inherited from GeneratedMessage to code in this package.
        return alwaysUseFieldBuilders;
    }

    NamedPayloadMessage(GeneratedMessage.Builder builder, LongListProtoDescriptorAssigner marker) {
        // Package-level route to the private builder constructor; the marker is never read.
        this(builder);
    }

    // Field accessors used by the builder.
    static Object setName(NamedPayloadMessage message, Object value) {
        // The value must be a String or a ByteString; like the other setters, this one leaves
        // bitField and the size cache untouched.
        message.name = value;
        return value;
    }

    static ByteString setPayload(NamedPayloadMessage message, ByteString value) {
        // Writes straight into the field, so it must run before getSerializedSize caches a size.
        message.payload = value;
        return value;
    }

    static int setBitField(NamedPayloadMessage message, int value) {
        // Replaces the whole mask: 0x3 marks both fields present, 0x2 only the payload.
        message.bitField = value;
        return value;
    }

    static Object getRawName(NamedPayloadMessage message) {
        // Returns whichever form is stored, String or ByteString, without converting it.
        return message.name;
    }
}
