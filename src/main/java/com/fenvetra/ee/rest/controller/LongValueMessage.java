/*
 * Holds one optional 64-bit integer (field 1) as an immutable protobuf message that remembers
 * whether the value was present. The parse constructor reads tags in a loop, sets a presence bit
 * and the value on each tag 8, and keeps other fields as unknown. writeTo and getSerializedSize
 * emit field 1 only when that bit is set, and the size is cached after the first call. Static
 * parseFrom overloads delegate to PARSER, builders come from LongValueMessageBuilder, and the
 * parse loop repeats only while the shared static flowGuard is zero.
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

public final class LongValueMessage extends GeneratedMessage implements LongValueMessageOrBuilder {

    /**
     * Shared instance with value 0 and the presence bit clear.
     */
    private static final LongValueMessage defaultInstance;
    private final UnknownFieldSet unknownFields;
    public static Parser<LongValueMessage> PARSER = new LongValueMessageParser();
    /**
     * Bit 0 is set when value is present. It lets hasValue tell an explicit 0 from an absent
     * field.
     */
    private int bitField0_;
    public static final int VALUE_FIELD_NUMBER = 1;
    private long value;
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize stores the computed byte count.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;

    static {
        // The boolean constructor skips parsing, and initFields sets value to 0 before the
        // instance is shared.
        defaultInstance = new LongValueMessage(true);
        defaultInstance.initFields();
    }

    /**
     * Takes only the unknown fields from the builder. value and bitField0_ are set through
     * setValueField and setBitField.
     */
    private LongValueMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private LongValueMessage(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static LongValueMessage getDefaultInstance() {
        return defaultInstance;
    }

    public LongValueMessage getSelfDefault() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input, or until parseUnknownField declines a tag. Repeated
     * occurrences of field 1 overwrite each other.
     */
    private LongValueMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        super();
        // Read once. The loop repeats only while this is zero.
        int flowGuard = DynamicRulesManager_Factory.flowGuard;
        initFields();
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            // the loop runs while the shared flow guard is zero
            do {
                if (done) {
                    return;
                }
                int tag = input.readTag();
                readValue: {
                    switch (tag) {
                        // Tag 0 marks end of input. With flowGuard zero, continue reaches the loop
                        // condition and the next pass returns.
                        case 0:
                            done = true;
                            if (flowGuard != 0) {
                                break;
                            }
                            continue;
                        // 8 is field 1 with varint wire type.
                        case 8:
                            break readValue;
                        default:
                            break;
                    }
                    // Any other tag, including field 1 under another wire type, is kept as
                    // unknown. A false return ends the parse.
                    if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        continue;
                    }
                    done = true;
                    if (flowGuard == 0) {
                        continue;
                    }
                }
                this.bitField0_ |= 1;
                // The last occurrence wins. Example: bytes 08 05 08 07 leave value 7 with hasValue
                // true.
                this.value = input.readInt64();
            } while (flowGuard == 0);
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly read message to the exception before rethrowing.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are rewrapped, so this constructor only throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // There is no list to seal here. Only the unknown fields are frozen, on success and on
            // error alike.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ControllerProto.getDescriptor4();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ControllerProto.getFieldAccessorTable4().ensureFieldAccessorsInitialized(LongValueMessage.class, LongValueMessageBuilder.class);
    }

    public Parser<LongValueMessage> getParserForType() {
        return PARSER;
    }

    /**
     * True only if a tag 8 was parsed or setBitField set bit 0, even when the value is 0.
     */
    public boolean hasValue() {
        return (this.bitField0_ & 0x1) == 1;
    }

    public long getValue() {
        // Returns 0 when absent, so check hasValue to tell the cases apart.
        return this.value;
    }

    private void initFields() {
        this.value = 0L;
    }

    /**
     * There are no required fields, so the result is always true. The cache only skips the check
     * on later calls.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        this.memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // The result is discarded. The call only fills the memoized size.
        getSerializedSize();
        // Absent fields write nothing, but a present 0 still writes bytes 08 00.
        if ((this.bitField0_ & 0x1) == 1) {
            output.writeInt64(1, this.value);
        }
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((this.bitField0_ & 0x1) == 1) {
            // computeInt64Size counts the tag byte too. Example: value 5 gives 2 bytes, 300 gives
            // 3, and -1 gives 11.
            size += CodedOutputStream.computeInt64Size(1, this.value);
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
     * Each parseFrom overload hands its source to PARSER, and the registry variants pass the
     * registry through.
     */
    public static LongValueMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (LongValueMessage) PARSER.parseFrom(data);
    }

    public static LongValueMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LongValueMessage) PARSER.parseFrom(data, extensionRegistry);
    }

    public static LongValueMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (LongValueMessage) PARSER.parseFrom(data);
    }

    public static LongValueMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LongValueMessage) PARSER.parseFrom(data, extensionRegistry);
    }

    public static LongValueMessage parseFrom(InputStream input) throws IOException {
        return (LongValueMessage) PARSER.parseFrom(input);
    }

    public static LongValueMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LongValueMessage) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then that many bytes as the message.
     */
    public static LongValueMessage parseDelimitedFrom(InputStream input) throws IOException {
        return (LongValueMessage) PARSER.parseDelimitedFrom(input);
    }

    public static LongValueMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LongValueMessage) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static LongValueMessage parseFrom(CodedInputStream input) throws IOException {
        return (LongValueMessage) PARSER.parseFrom(input);
    }

    public static LongValueMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LongValueMessage) PARSER.parseFrom(input, extensionRegistry);
    }

    public static LongValueMessageBuilder newBuilder() {
        return LongValueMessageBuilder.create();
    }

    public LongValueMessageBuilder getNewBuilder() {
        return newBuilder();
    }

    /**
     * Starts a fresh builder and copies the prototype's value, presence and unknown fields into
     * it.
     */
    public static LongValueMessageBuilder newBuilder(LongValueMessage prototype) {
        return newBuilder().mergeFromLongValue(prototype);
    }

    public LongValueMessageBuilder newBuilderFromThis() {
        return newBuilder(this);
    }

    /**
     * Used when this message sits inside a parent builder that must hear of changes.
     */
    protected LongValueMessageBuilder newBuilder(GeneratedMessage.BuilderParent parent) {
        return new LongValueMessageBuilder(parent, null);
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
        return getNewBuilder();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return getSelfDefault();
    }

    /**
     * The marker only selects this package-visible overload and is ignored.
     */
    LongValueMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ProtoDescriptors marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    static boolean isAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    LongValueMessage(GeneratedMessage.Builder<?> builder, ProtoDescriptors marker) {
        this(builder);
    }

    /**
     * Sets only the value, not the presence bit. Call setBitField as well, or writeTo will skip
     * the field.
     */
    static long setValueField(LongValueMessage message, long value) {
        message.value = value;
        return value;
    }

    /**
     * Replaces the whole bit set rather than OR-ing into it, so passing 0 clears presence.
     */
    static int setBitField(LongValueMessage message, int bitField0_) {
        message.bitField0_ = bitField0_;
        return bitField0_;
    }
}
