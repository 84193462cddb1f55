/*
 * Holds a message with three optional string fields, numbered 1 to 3, that can be parsed from and
 * serialized to the protobuf wire format. Input given to a static parseFrom goes to the shared
 * parser, which calls the private stream constructor through a marker overload. That constructor
 * reads each tag, keeps the raw bytes and records presence in bitField. The builder class builds
 * instances through the other marker overload and the static assign and access helpers. Getters
 * convert each stored value lazily between String and ByteString. The serialized size is computed
 * once and cached, and writing emits the flagged fields in number order, then the retained unknown
 * fields.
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
 * An instance is produced by the builder, by parsing, or is the single shared default instance.
 */
public final class  TripleStringMessage extends GeneratedMessage implements TripleStringMessageOrBuilder {

    // Use TripleStringMessage.newBuilder() to construct.
    private TripleStringMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The boolean is unused. Fields are left null, which is why the static initializer calls
     * initFields right after this constructor.
     */
    private TripleStringMessage(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final TripleStringMessage defaultInstance;

    static {
        // The default instance has all presence bits clear, so every has method is false and every
        // getter yields "".
        defaultInstance = new TripleStringMessage(true);
        defaultInstance.initFields();
    }

    public static TripleStringMessage getDefaultInstance() {
        return defaultInstance;
    }

    public TripleStringMessage getDefault() {
        return defaultInstance;
    }

    /**
     * Holds fields whose tags the parsing switch does not handle, so they survive a
     * parse-then-write round trip.
     */
    private final UnknownFieldSet unknownFields;

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private TripleStringMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Sets all three fields to "" before reading, so any field absent from the input has a
        // non-null value.
        initFields();
        boolean done = false;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            while (!done) {
                // A zero tag means the input is exhausted; case 0 then ends the loop without
                // error.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // parseUnknownField stores the field in the unknown-field builder and
                        // returns false only on an end-group tag, which ends parsing here.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 encodes field 1 as length-delimited (1 << 3 | 2 = 10). The value is
                    // kept as raw bytes, and a repeated field keeps only its last occurrence.
                    case 10: {
                        bitField |= 0x00000001;
                        firstValue = input.readBytes();
                        break;
                    }
                    // Tag 18 encodes field 2 (2 << 3 | 2 = 18).
                    case 18: {
                        bitField |= 0x00000002;
                        secondValue = input.readBytes();
                        break;
                    }
                    // Tag 26 encodes field 3 (3 << 3 | 2 = 26); its presence bit is 0x4.
                    case 26: {
                        bitField |= 0x00000004;
                        thirdValue = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partially read message so callers can inspect what was parsed before
            // the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Placed in finally so the unknown fields are stored whether parsing completes or
            // throws.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors.getDescriptor12();
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.getAccessorTable12()
                .ensureFieldAccessorsInitialized(
                        TripleStringMessage.class, TripleStringMessageBuilder.class);
    }

    public static Parser<TripleStringMessage> parser = new TripleStringParser();

    public Parser<TripleStringMessage> getParserForType() {
        return parser;
    }

    /**
     * Bits 0x1, 0x2 and 0x4 record presence of fields 1, 2 and 3. Only these bits decide has
     * results and what writeTo emits, not whether a value is empty.
     */
    private int bitField;
    public static final int firstValueFieldNumber = 1;
    /**
     * May hold a String or a ByteString at different times, depending on which getter ran last.
     */
    private Object firstValue;

    public boolean hasFirstValue() {
        return ((bitField & 0x00000001) == 0x00000001);
    }

    /**
     * When the stored bytes are valid UTF-8, the decoded String replaces them so later calls
     * return it directly. Otherwise the bytes are kept and decoded again on every call.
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
     * Converts a stored String to UTF-8 bytes once and keeps them, so size computation and
     * writing, which both call this, encode only once.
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
     * Follows the same decode-and-cache rule as field 1.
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

    public static final int thirdValueFieldNumber = 3;
    private Object thirdValue;

    public boolean hasThirdValue() {
        return ((bitField & 0x00000004) == 0x00000004);
    }

    /**
     * Follows the same decode-and-cache rule for field 3.
     */
    public String getThirdValue() {
        Object ref = thirdValue;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                thirdValue = s;
            }
            return s;
        }
    }

    /**
     * Caches the encoded bytes for field 3 the same way.
     */
    public ByteString
    getThirdValueBytes() {
        Object ref = thirdValue;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            thirdValue = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private void initFields() {
        firstValue = "";
        secondValue = "";
        thirdValue = "";
    }

    /**
     * Uses -1 for not computed, 1 for true and 0 for false. With no required fields the first call
     * stores 1 and every call returns true.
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
        // Computes and caches the size before writing; the result itself is not used here.
        getSerializedSize();
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getFirstValueBytes());
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getSecondValueBytes());
        }
        // Field 3 is written last among the known fields, keeping field-number order, before the
        // unknown fields.
        if (((bitField & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getThirdValueBytes());
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * Computed once and never reset, so the fields must not change after the first call. Example:
     * field 1 = "ab" and field 3 = "xyz" give (1 + 1 + 2) + (1 + 1 + 3) = 9 bytes, plus any
     * unknown fields.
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
        if (((bitField & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(3, getThirdValueBytes());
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
     * Every parse overload delegates to the shared parser, which ends in the stream constructor.
     * The delimited variants read a varint length first and stop after that many bytes.
     */
    public static TripleStringMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parser.parseFrom(data);
    }

    public static TripleStringMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parser.parseFrom(data, extensionRegistry);
    }

    public static TripleStringMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parser.parseFrom(data);
    }

    public static TripleStringMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parser.parseFrom(data, extensionRegistry);
    }

    public static TripleStringMessage parseFrom(InputStream input)
            throws IOException {
        return parser.parseFrom(input);
    }

    public static TripleStringMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parser.parseFrom(input, extensionRegistry);
    }

    public static TripleStringMessage parseDelimitedFrom(InputStream input)
            throws IOException {
        return parser.parseDelimitedFrom(input);
    }

    public static TripleStringMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parser.parseDelimitedFrom(input, extensionRegistry);
    }

    public static TripleStringMessage parseFrom(
            CodedInputStream input)
            throws IOException {
        return parser.parseFrom(input);
    }

    public static TripleStringMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parser.parseFrom(input, extensionRegistry);
    }

    public static TripleStringMessageBuilder newBuilder() {
        return TripleStringMessageBuilder.create();
    }

    public TripleStringMessageBuilder createBuilder() {
        return newBuilder();
    }

    /**
     * Copies the prototype's flagged fields into a fresh builder through mergeFrom.
     */
    public static TripleStringMessageBuilder newBuilder(TripleStringMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public TripleStringMessageBuilder copyToBuilder() {
        return newBuilder(this);
    }

    protected TripleStringMessageBuilder
    newBuilderWithParent(
            BuilderParent parent) {
        // Hands the parent to the builder constructor with null as its second argument.
        TripleStringMessageBuilder builder = new TripleStringMessageBuilder(parent, null);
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
    TripleStringMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry,
            AccessMarker marker)
            throws InvalidProtocolBufferException {
        // The marker is ignored; it only distinguishes this package-private entry from the private
        // constructor it forwards to.
        this(input, extensionRegistry);
    }

    static boolean useFieldBuilders() {
        // Passes the library's alwaysUseFieldBuilders flag through to the builder class.
        return alwaysUseFieldBuilders;
    }

    TripleStringMessage(GeneratedMessage.Builder builder, AccessMarker marker) {
        this(builder);
    }

    /**
     * Writes storage directly without setting a presence bit. The builder must follow with
     * assignBitField for has methods and serialization to include the value.
     */
    static Object assignFirstValue(TripleStringMessage message, Object value) {
        message.firstValue = value;
        return value;
    }

    static Object assignSecondValue(TripleStringMessage message, Object value) {
        message.secondValue = value;
        return value;
    }

    static Object assignThirdValue(TripleStringMessage message, Object value) {
        message.thirdValue = value;
        return value;
    }

    /**
     * Replaces the whole presence word; for example, 0x5 marks fields 1 and 3 present and field 2
     * absent.
     */
    static int assignBitField(TripleStringMessage message, int value) {
        message.bitField = value;
        return value;
    }

    /**
     * Returns the raw stored object, String or ByteString, with no conversion or caching.
     */
    static Object accessFirstValue(TripleStringMessage message) {
        return message.firstValue;
    }

    static Object accessSecondValue(TripleStringMessage message) {
        return message.secondValue;
    }

    static Object accessThirdValue(TripleStringMessage message) {
        return message.thirdValue;
    }
}
