/*
 * Holds an immutable protobuf message with five optional scalar fields: a string label (field 2),
 * three int32 values (fields 3 to 5) and a float (field 6), each paired with a presence bit in
 * bitField0_. Parsing sets a field and its bit together, and writeTo and getSerializedSize emit
 * only fields whose bit is set, so a zero that was present on the wire is written back. The label
 * is stored as either a String or a ByteString and is converted lazily in whichever direction a
 * caller asks for. Package-level static setters let builder code assign each field and the whole
 * bit mask directly.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

public final class RuleEntry3 extends GeneratedMessage
        implements RequestSpecOrBuilder {
    // Use RuleEntry3.newBuilder() to construct.
    private RuleEntry3(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Only the static block calls this; fields keep Java defaults, with label null, until
     * initFields runs there.
     */
    private RuleEntry3(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final RuleEntry3 defaultInstance;
    public static RuleEntry3 getDefaultInstance() {
        return defaultInstance;
    }

    public RuleEntry3 getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @java.lang.Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    private RuleEntry3(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Sets defaults first, so absent fields read as an empty string, 0 or 0.0f with their bits
        // clear.
        initFields();
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is field number << 3 | wire type; 0 marks end of input and ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognized tags are kept in unknownFields; a false return, as for an
                        // end-group tag, stops parsing.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 18 is field 2, length-delimited (2 << 3 | 2); the raw bytes are stored
                    // undecoded, leaving UTF-8 decoding to getLabel. A repeated tag overwrites the
                    // earlier value, as in every case here.
                    case 18: {
                        bitField0_ |= 0x00000001;
                        label = input.readBytes();
                        break;
                    }
                    // Tags 24, 32 and 40 are fields 3, 4 and 5 as varints (wire type 0), e.g. 3 <<
                    // 3 = 24.
                    case 24: {
                        bitField0_ |= 0x00000002;
                        id = input.readInt32();
                        break;
                    }
                    case 32: {
                        bitField0_ |= 0x00000004;
                        priority = input.readInt32();
                        break;
                    }
                    case 40: {
                        bitField0_ |= 0x00000008;
                        level = input.readInt32();
                        break;
                    }
                    // Tag 53 is field 6 as a 4-byte fixed32 (6 << 3 | 5 = 53), read as an IEEE
                    // float.
                    case 53: {
                        bitField0_ |= 0x00000010;
                        weight = input.readFloat();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly built message, so callers can see the fields read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are rewrapped as the protobuf exception type with the same
            // message text.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too, so the unfinished message still has its unknown fields built.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getRuleEntry3Descriptor();
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.getRuleEntry3FieldAccessorTable().ensureFieldAccessorsInitialized(
                RuleEntry3.class, RequestSpecBuilder.class);
    }

    public static Parser<RuleEntry3> PARSER =
            new RuleEntry3Parser();

    public Parser<RuleEntry3> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x01 label, 0x02 id, 0x04 priority, 0x08 level, 0x10 weight.
     */
    private int bitField0_;
    public static final int LABEL_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString; getLabel and getLabelBytes replace it with the
     * converted form so later calls skip the conversion.
     */
    private Object label;
    public boolean hasLabel() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Decodes stored bytes as UTF-8 on demand and caches the String only when the bytes are valid
     * UTF-8; invalid bytes stay as read and are written back unchanged, while each call returns a
     * decoded copy with malformed sequences replaced.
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
    public ByteString
    getLabelBytes() {
        Object ref = label;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            label = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int ID_FIELD_NUMBER = 3;
    private int id;
    public boolean hasId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getId() {
        return id;
    }

    public static final int PRIORITY_FIELD_NUMBER = 4;
    private int priority;
    public boolean hasPriority() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getPriority() {
        return priority;
    }

    public static final int LEVEL_FIELD_NUMBER = 5;
    private int level;
    public boolean hasLevel() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getLevel() {
        return level;
    }

    public static final int WEIGHT_FIELD_NUMBER = 6;
    private float weight;
    public boolean hasWeight() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public float getWeight() {
        return weight;
    }

    private void initFields() {
        label = "";
        id = 0;
        priority = 0;
        level = 0;
        weight = (float) 0;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No field is required, so the check succeeds; the byte only caches that result, with -1
     * meaning not yet checked.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Computing the size first also caches the label as a ByteString through getLabelBytes, so
        // writing does not encode it again.
        getSerializedSize();
        // Fields go out in field-number order, and only when their presence bit is set; a present
        // id of 0 is still written.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(2, getLabelBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(3, id);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt32(4, priority);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeInt32(5, level);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeFloat(6, weight);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Cached byte total, -1 until computed; nothing here resets it, so the package setters must
     * run before the first size or write call.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // The label costs a tag byte, a varint length and the bytes: a 3-byte label gives 1 +
            // 1 + 3 = 5.
            size += CodedOutputStream
                    .computeBytesSize(2, getLabelBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // An int32 is a varint: id 150 takes 1 tag byte + 2 = 3, and any negative value is
            // sign-extended to 10 bytes, giving 11.
            size += CodedOutputStream
                    .computeInt32Size(3, id);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeInt32Size(4, priority);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeInt32Size(5, level);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            // A float here always takes 1 tag byte plus 4 fixed bytes, 5 in total.
            size += CodedOutputStream
                    .computeFloatSize(6, weight);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
            throws java.io.ObjectStreamException {
        // Java serialization goes through the superclass's replacement object rather than this
        // class's fields.
        return super.writeReplace();
    }

    public static RuleEntry3 parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static RuleEntry3 parseFrom(
            com.google.protobuf.ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RuleEntry3 parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static RuleEntry3 parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RuleEntry3 parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return PARSER.parseFrom(input);
    }
    public static RuleEntry3 parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RuleEntry3 parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        // Reads a varint length prefix first, then that many bytes as the message.
        return PARSER.parseDelimitedFrom(input);
    }
    public static RuleEntry3 parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static RuleEntry3 parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return PARSER.parseFrom(input);
    }
    public static RuleEntry3 parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static RequestSpecBuilder newBuilder() { return RequestSpecBuilder.create(); }
    public RequestSpecBuilder newBuilderForType() { return newBuilder(); }
    public static RequestSpecBuilder newBuilder(RuleEntry3 prototype) {
        // A fresh builder starts empty, so merging copies the prototype's set fields and unknown
        // fields.
        return newBuilder().mergeFrom(prototype);
    }
    public RequestSpecBuilder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected RequestSpecBuilder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // Makes a builder tied to the given parent, as used when this message is edited as a
        // nested field of another builder.
        RequestSpecBuilder builder = new RequestSpecBuilder(parent, null);
        return builder;
    }

    // Package accessors used by the parser and the builder.
    RuleEntry3(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry,
            AccessTag access)
            throws InvalidProtocolBufferException {
        // The access parameter is not read; the call goes straight to the private parsing
        // constructor.
        this(input, extensionRegistry);
    }

    /**
     * Exposes the alwaysUseFieldBuilders flag to package code.
     */
    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    RuleEntry3(GeneratedMessage.Builder builder, AccessTag access) {
        this(builder);
    }

    static Object setLabel(RuleEntry3 message, Object label) {
        // The value should be a String or a ByteString, since getLabel casts anything else to
        // ByteString; the presence bit is left alone, so hasLabel depends on setBitField.
        message.label = label;
        return label;
    }

    static int setId(RuleEntry3 message, int id) {
        // Assigns the value only; the matching presence bit must come from setBitField for writeTo
        // to emit it.
        message.id = id;
        return id;
    }

    static int setPriority(RuleEntry3 message, int priority) {
        message.priority = priority;
        return priority;
    }

    static int setLevel(RuleEntry3 message, int level) {
        message.level = level;
        return level;
    }

    static float setWeight(RuleEntry3 message, float weight) {
        message.weight = weight;
        return weight;
    }

    static int setBitField(RuleEntry3 message, int bitField) {
        // Replaces the whole presence mask: 0x03 marks label and id present and the other three
        // absent, which decides what writeTo and getSerializedSize include.
        message.bitField0_ = bitField;
        return bitField;
    }

    static Object labelOf(RuleEntry3 message) {
        // Returns the raw stored form, String or ByteString, without converting it.
        return message.label;
    }

    static {
        // initFields gives the default instance an empty label and zero values, with every
        // presence bit clear.
        defaultInstance = new RuleEntry3(true);
        defaultInstance.initFields();
    }

}
