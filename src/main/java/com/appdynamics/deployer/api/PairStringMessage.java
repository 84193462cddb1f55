/*
 * Holds a message with two optional string fields, numbered 1 and 2, that can be read from and
 * written to the protobuf wire format. The static parseFrom methods hand input to the shared
 * parser, which reaches the private stream constructor through the package-private marker
 * overload; that constructor reads tags, stores raw bytes and sets presence bits in bitField. The
 * builder class creates instances the same way, through the builder overload, and fills fields
 * with the static assign methods. Each field value switches lazily between String and ByteString
 * form. writeTo and getSerializedSize emit only the fields whose presence bit is set, followed by
 * any unrecognised fields.
 */
package com.appdynamics.deployer.api;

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

/**
 * Instances come only from the builder, from the wire-reading constructor, or as the shared
 * default instance.
 */
public final class PairStringMessage extends GeneratedMessage implements PairStringMessageOrBuilder {
// Use PairStringMessage.newBuilder() to construct.
    private PairStringMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The flag is not read; this overload leaves both fields null, so callers must run initFields
     * before any getter is used.
     */
    private PairStringMessage(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final PairStringMessage defaultInstance;

    static {
        // bitField stays zero here, so on the default instance both has methods return false and
        // both getters return the empty string.
        defaultInstance = new PairStringMessage(true);
        defaultInstance.initFields();
    }

    public static PairStringMessage getDefaultInstance() {
        return defaultInstance;
    }

    public PairStringMessage getDefault() {
        return defaultInstance;
    }

    /**
     * Tags this class does not recognise are kept here so that writeTo writes them back and
     * getSerializedSize counts them.
     */
    private final UnknownFieldSet unknownFields;

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private PairStringMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs first so that a field missing from the input reads as "" rather than null.
        initFields();
        boolean done = false;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            while (!done) {
                // readTag returns 0 at the end of the input, which case 0 turns into a normal
                // stop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised fields are copied into the unknown-field builder; a false
                        // result marks an end-group tag, which also ends this message.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2). The raw
                    // bytes are stored undecoded, and a second occurrence overwrites the first.
                    case 10: {
                        bitField |= 0x00000001;
                        firstValue = input.readBytes();
                        break;
                    }
                    // Tag 18 is field 2, derived as 2 << 3 | 2.
                    case 18: {
                        bitField |= 0x00000002;
                        secondValue = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Running in finally means the partial message attached to a thrown exception still
            // carries the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors.getDescriptor10();
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.getAccessorTable10()
                .ensureFieldAccessorsInitialized(
                        PairStringMessage.class, PairStringMessageBuilder.class);
    }

    public static Parser<PairStringMessage> parser = new PairStringParser();

    public Parser<PairStringMessage> getParserForType() {
        return parser;
    }

    /**
     * Bit 0x1 marks field 1 and bit 0x2 marks field 2 as present. Presence depends only on these
     * bits, so a field holding "" with its bit set is still written.
     */
    private int bitField;
    public static final int firstValueFieldNumber = 1;
    /**
     * Holds either a String or a ByteString; the two getters below convert between them and cache
     * the result.
     */
    private Object firstValue;

    public boolean hasFirstValue() {
        return ((bitField & 0x00000001) == 0x00000001);
    }

    /**
     * Decodes stored bytes and caches the String only when they are valid UTF-8. Invalid bytes
     * stay stored as bytes, so they are re-serialized unchanged, and each call decodes them again.
     */
    public String getFirstValue() {
        Object ref = firstValue;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                firstValue = s;
            }
            return s;
        }
    }

    /**
     * Encodes a cached String once and keeps the ByteString, so repeated serialization does not
     * re-encode it; a later getFirstValue converts it back.
     */
    public ByteString
    getFirstValueBytes() {
        Object ref = firstValue;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            firstValue = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int secondValueFieldNumber = 2;
    private Object secondValue;

    public boolean hasSecondValue() {
        return ((bitField & 0x00000002) == 0x00000002);
    }

    /**
     * Uses the same lazy String/ByteString caching as field 1.
     */
    public String getSecondValue() {
        Object ref = secondValue;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                secondValue = s;
            }
            return s;
        }
    }

    public ByteString
    getSecondValueBytes() {
        Object ref = secondValue;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            secondValue = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private void initFields() {
        firstValue = "";
        secondValue = "";
    }

    /**
     * -1 means not yet computed, 1 true, 0 false; with no required fields the first call stores 1.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return (isInitialized == 1) ? true : false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Called for its side effect of filling memoizedSerializedSize before the bytes are
        // written.
        getSerializedSize();
        if (((bitField & 0x00000001) == 0x00000001)) {
            // Fields are written in field-number order and only when flagged; unknown fields
            // follow last.
            output.writeBytes(1, getFirstValueBytes());
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getSecondValueBytes());
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * -1 means the size is not computed yet. The cached value is never cleared, so it assumes the
     * fields do not change after the first call. Example: only field 1 set to "ab" gives 1 tag
     * byte + 1 length byte + 2 data bytes = 4.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getFirstValueBytes());
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getSecondValueBytes());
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
     * Each parseFrom overload delegates to the shared parser; the delimited forms first read a
     * varint length prefix and then parse that many bytes.
     */
    public static PairStringMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parser.parseFrom(data);
    }

    public static PairStringMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parser.parseFrom(data, extensionRegistry);
    }

    public static PairStringMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parser.parseFrom(data);
    }

    public static PairStringMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parser.parseFrom(data, extensionRegistry);
    }

    public static PairStringMessage parseFrom(InputStream input)
            throws IOException {
        return parser.parseFrom(input);
    }

    public static PairStringMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parser.parseFrom(input, extensionRegistry);
    }

    public static PairStringMessage parseDelimitedFrom(InputStream input)
            throws IOException {
        return parser.parseDelimitedFrom(input);
    }

    public static PairStringMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parser.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PairStringMessage parseFrom(
            CodedInputStream input)
            throws IOException {
        return parser.parseFrom(input);
    }

    public static PairStringMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parser.parseFrom(input, extensionRegistry);
    }

    public static PairStringMessageBuilder newBuilder() {
        return PairStringMessageBuilder.create();
    }

    public PairStringMessageBuilder createBuilder() {
        return newBuilder();
    }

    /**
     * The builder starts empty and mergeFrom copies the prototype's present fields into it.
     */
    public static PairStringMessageBuilder newBuilder(PairStringMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public PairStringMessageBuilder copyToBuilder() {
        return newBuilder(this);
    }

    protected PairStringMessageBuilder
    newBuilderWithParent(
            BuilderParent parent) {
        // The second constructor argument is passed as null; the parent is handed straight to the
        // builder.
        PairStringMessageBuilder builder = new PairStringMessageBuilder(parent, null);
        return builder;
    }

    @Override
    protected Message.Builder newBuilderForType(
            BuilderParent parent) {
        return newBuilderWithParent(parent);
    }

    @Override
    public Message.Builder toBuilder() {
        return copyToBuilder();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return createBuilder();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return getDefault();
    }

    // Entry points for the parser and builder, which live in separate classes.
    PairStringMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry,
            AccessMarker marker)
            throws InvalidProtocolBufferException {
        // The marker argument is not used; it only selects this package-visible overload so the
        // parser class can reach the private constructor.
        this(input, extensionRegistry);
    }

    static boolean useFieldBuilders() {
        // Exposes the library's alwaysUseFieldBuilders flag to the builder class.
        return alwaysUseFieldBuilders;
    }

    PairStringMessage(GeneratedMessage.Builder builder, AccessMarker marker) {
        this(builder);
    }

    /**
     * These setters write raw storage and leave bitField untouched; callers must also call
     * assignBitField, or the has methods and serialization will not see the values.
     */
    static Object assignFirstValue(PairStringMessage message, Object value) {
        message.firstValue = value;
        return value;
    }

    static Object assignSecondValue(PairStringMessage message, Object value) {
        message.secondValue = value;
        return value;
    }

    static int assignBitField(PairStringMessage message, int value) {
        message.bitField = value;
        return value;
    }

    /**
     * Returns the stored object as it is, either a String or a ByteString, without conversion.
     */
    static Object accessFirstValue(PairStringMessage message) {
        return message.firstValue;
    }

    static Object accessSecondValue(PairStringMessage message) {
        return message.secondValue;
    }

}
