/*
 * Holds an immutable protobuf message with two optional fields: a nested RuleConfig3 message as
 * field 1 and a 64-bit integer value as field 2, each with a presence bit in bitField0. Bytes come
 * in through the static parseFrom and parseDelimitedFrom methods, which hand off to parser; the
 * stream constructor decodes tags into the fields and keeps unrecognized ones in unknownFields.
 * writeTo and getSerializedSize emit only fields whose presence bit is set, followed by the
 * unknown fields. Builders are MetricEventBuilder instances, and the package-level static setters
 * write fields and bits directly before the message is first sized.
 */
package com.fenvetra.proto;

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

public final class NestedValueMessage extends
        GeneratedMessage implements
        GroupOrBuilder {
    // Use NestedValueMessage.newBuilder() to construct.
    private NestedValueMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Takes the builder's unknown fields so that data the builder did not recognize is carried
        // into the built message and written back out.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Called from the static initializer to create the default instance; the flag has no effect,
     * and the fields keep Java defaults until initFields runs.
     */
    private NestedValueMessage(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared empty message: fields at their defaults and bitField0 zero, so hasNested and hasValue
     * both return false on it.
     */
    private static final NestedValueMessage defaultInstance;

    public static NestedValueMessage getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Returns the shared default instance itself, not a new object.
     */
    public NestedValueMessage getDefaultInstanceCopy() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tag-value pairs until readTag returns 0 at end of input or parseUnknownField reports
     * an end-group tag. A repeated scalar field overwrites the earlier value, while a repeated
     * nested message is merged into the earlier one.
     */
    private NestedValueMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Sets defaults first, so a field absent from the input reads as the default RuleConfig3
        // or 0L.
        initFields();
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Any tag other than 10 or 16 is kept in unknownFields, so writeTo emits
                        // it again unchanged.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), a length-delimited
                    // nested message.
                    case 10: {
                        ConfigMessageBuilder subBuilder = null;
                        // If field 1 was already read, the new occurrence is merged into a builder
                        // copy of the old value instead of replacing it, as protobuf merging of
                        // embedded messages requires.
                        if (((bitField0 & 0x00000001)
                                == 0x00000001)) {
                            subBuilder = nested.toBuilderCopy();
                        }
                        nested =
                                (RuleConfig3)
                                        input.readMessage(
                                                RuleConfig3.PARSER,
                                                extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeRule(nested);
                            nested =
                                    subBuilder.buildPartial();
                        }
                        bitField0 |= 0x00000001;

                        break;
                    }
                    // Tag 16 is field 2 with wire type 0 (2 << 3 | 0 = 16), a varint read as
                    // int64.
                    case 16: {
                        bitField0 |= 0x00000002;
                        value = input.readInt64();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so a caller can see what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are rewrapped, so this constructor only throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even a partly parsed message ends up with a
            // built unknown field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return ProtoDescriptors3.getNestedValueMessageDescriptor();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds reflective field access to this class and to MetricEventBuilder, using the
        // descriptor from ProtoDescriptors3.
        return ProtoDescriptors3.getNestedValueMessageFieldAccessorTable()
                .ensureFieldAccessorsInitialized(
                        NestedValueMessage.class,
                        MetricEventBuilder.class);
    }

    /**
     * Static and not final, so every parseFrom overload uses whichever parser is assigned here at
     * the time of the call.
     */
    public static Parser<NestedValueMessage> parser = new NestedValueMessageParser();

    public Parser<NestedValueMessage> getParserForType() {
        return parser;
    }

    /**
     * Presence bits: 0x1 for nested and 0x2 for value. Serialization tests these bits, not the
     * values, so a value of 0 is still written when its bit is set.
     */
    private int bitField0;
    public static final int NESTED_FIELD_NUMBER = 1;
    private RuleConfig3 nested;

    public boolean hasNested() {
        return ((bitField0 & 0x00000001)
                == 0x00000001);
    }

    public RuleConfig3 getNested() {
        return nested;
    }

    /**
     * Returns the same object as getNested.
     */
    public ConfigMessageOrBuilder3
    getNestedOrBuilder() {
        return nested;
    }

    public static final int VALUE_FIELD_NUMBER = 2;
    private long value;

    public boolean hasValue() {
        return ((bitField0 & 0x00000002)
                == 0x00000002);
    }

    public long getValue() {
        return value;
    }

    private void initFields() {
        nested = RuleConfig3.getDefaultInstance();
        value = 0L;
    }

    private byte memoizedIsInitialized = -1;

    /**
     * No field is required, so this always returns true; the byte just caches that answer after
     * the first call.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches the size before any bytes are written; the returned number is not
        // used here.
        getSerializedSize();
        if (((bitField0 & 0x00000001)
                == 0x00000001)) {
            output.writeMessage(1, nested);
        }
        if (((bitField0 & 0x00000002)
                == 0x00000002)) {
            output.writeInt64(2, value);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Set by getSerializedSize and never reset, so the fields must not change after the first size
     * computation.
     */
    private int memoizedSerializedSize = -1;

    /**
     * For example, with only value = 300 set, the tag 16 takes 1 byte and the varint 300 takes 2,
     * so the size is 3 plus the unknown fields.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 0x00000001)
                == 0x00000001)) {
            size +=
                    CodedOutputStream
                            .computeMessageSize(1, nested);
        }
        if (((bitField0 & 0x00000002)
                == 0x00000002)) {
            size +=
                    CodedOutputStream
                            .computeInt64Size(2, value);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    private static final long serialVersionUID = 0L;

    /**
     * Each parseFrom and parseDelimitedFrom overload forwards to parser; the delimited forms first
     * read a varint length prefix and then parse that many bytes.
     */
    public static NestedValueMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parser.parseFrom(data);
    }

    public static NestedValueMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parser.parseFrom(data,
                extensionRegistry);
    }

    public static NestedValueMessage parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        return parser.parseFrom(data);
    }

    public static NestedValueMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parser.parseFrom(data,
                extensionRegistry);
    }

    public static NestedValueMessage parseFrom(
            InputStream input)
            throws IOException {
        return parser.parseFrom(input);
    }

    public static NestedValueMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parser.parseFrom(input,
                extensionRegistry);
    }

    public static NestedValueMessage parseDelimitedFrom(
            InputStream input)
            throws IOException {
        return parser
                .parseDelimitedFrom(input);
    }

    public static NestedValueMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parser
                .parseDelimitedFrom(input,
                        extensionRegistry);
    }

    public static NestedValueMessage parseFrom(
            CodedInputStream input)
            throws IOException {
        return parser.parseFrom(input);
    }

    public static NestedValueMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parser.parseFrom(input,
                extensionRegistry);
    }

    public static MetricEventBuilder
    newBuilder() {
        return MetricEventBuilder.newInstance();
    }

    public MetricEventBuilder
    newBuilderForType5() {
        return newBuilder();
    }

    public static MetricEventBuilder
    newBuilderFrom(NestedValueMessage
                           prototype) {
        // Starts from an empty builder and merges the prototype in, so the result holds a copy of
        // every set field.
        return newBuilder()
                .mergeFromMessage(prototype);
    }

    public MetricEventBuilder
    toBuilderInternal() {
        return newBuilderFrom(this);
    }

    protected MetricEventBuilder
    newBuilderWithParent(
            GeneratedMessage.BuilderParent
                    parent) {
        // Gives a builder tied to a parent builder; the second constructor argument is passed as
        // null.
        return new MetricEventBuilder(
                parent,
                null);
    }

    @Override
    protected Message.Builder
    newBuilderForType(
            GeneratedMessage.BuilderParent
                    parent) {
        return newBuilderWithParent(
                parent);
    }

    @Override
    public Message.Builder
    toBuilder() {
        return toBuilderInternal();
    }

    @Override
    public Message.Builder
    newBuilderForType() {
        return newBuilderForType5();
    }

    @Override
    public com.google.protobuf.Message
    getDefaultInstanceForType() {
        return getDefaultInstanceCopy();
    }

    static {
        // Built with the flag constructor, then initFields fills in defaults; bitField0 stays 0.
        defaultInstance =
                new NestedValueMessage(true);
        defaultInstance.initFields();
    }

    /**
     * Writes the field directly and returns the written value; bitField0 is left alone, so callers
     * also need setBitField0, and both must run before the size is memoized.
     */
    static RuleConfig3
    setNested(NestedValueMessage
                      message, RuleConfig3 input) {
        message.nested = input;
        return input;
    }

    static long setValue(
            NestedValueMessage message,
            long input) {
        message.value = input;
        return input;
    }

    static int setBitField0(
            NestedValueMessage message,
            int input) {
        // Replaces the whole presence mask; for example 0x3 marks both nested and value as
        // present.
        message.bitField0 = input;
        return input;
    }

    /**
     * Package-visible constructor whose marker argument only picks this signature; it delegates to
     * the private stream constructor.
     */
    NestedValueMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker constructorMarker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Exposes the inherited alwaysUseFieldBuilders flag to other classes in the package.
     */
    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Package-visible constructor that delegates to the private builder constructor.
     */
    NestedValueMessage(GeneratedMessage.Builder builder, ConstructorMarker constructorMarker) {
        this(builder);
    }
}
