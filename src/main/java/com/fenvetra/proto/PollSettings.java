/*
 * Holds a protocol buffer message with an optional int64 at field 2 and an optional nested
 * ItemList at field 3, and each field has a presence bit in bitField. The stream constructor
 * decodes tags into these fields, merges repeated occurrences of field 3, and keeps unrecognised
 * fields in unknownFields. writeTo and getSerializedSize emit only fields whose presence bit is
 * set, followed by the unknown fields. Instances come from PARSER and the parseFrom overloads,
 * from a PollSettingsBuilder, or from the shared default instance built once in the static
 * initializer, and the static setters give package code direct write access.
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
import com.fenvetra.ee.rest.controller.ControllerConfigOrBuilder;
import com.fenvetra.ee.rest.controller.ItemList;
import com.fenvetra.ee.rest.controller.MessageListBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class PollSettings extends GeneratedMessage implements PollSettingsOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Copies only the builder's unknown fields; timestamp, range and bitField keep their Java
     * defaults here unless written through the static setters below.
     */
    private PollSettings(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Called only from the static initializer for the default instance: it gives an empty
     * unknown-field set and leaves the fields for initFields to fill.
     */
    private PollSettings(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final PollSettings defaultInstance;

    public static PollSettings getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Returns the shared default instance itself, not a new object.
     */
    public PollSettings copyDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private final UnknownFieldSet unknownFields;

    /**
     * Decodes one message from input. initFields runs first so absent fields read as 0 and the
     * default ItemList rather than null. The finally block builds unknownFields even when parsing
     * throws, so the unfinished message attached to the exception still has a usable unknown-field
     * set.
     */
    private PollSettings(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                // Tag 0 means the input, or the pushed limit of an enclosing message, is
                // exhausted, so parsing ends normally.
                case 0:
                    return;
                // Unrecognised tags are kept in unknownFields; parseUnknownField returns false on
                // an end-group tag, which also ends this message.
                default: {
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        return;
                    }
                    break;
                }
                // Tag 16 is field 2 with varint wire type (2 << 3 | 0 = 16); a later occurrence
                // overwrites the earlier value.
                case 16: {
                    bitField |= 0x00000001;
                    timestamp = input.readInt64();
                    break;
                }
                // Tag 26 is field 3 as a length-delimited message (3 << 3 | 2 = 26). If the field
                // was already seen, the new value is merged into a builder made from the old one,
                // so repeated occurrences combine field by field instead of the last one replacing
                // the rest.
                case 26: {
                    MessageListBuilder subBuilder = null;
                    if (((bitField & 0x00000002) == 0x00000002)) {
                        subBuilder = range.newBuilderFromThis();
                    }
                    range = input.readMessage(ItemList.PARSER, extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom(range);
                        range = subBuilder.buildPartial();
                    }
                    bitField |= 0x00000002;
                    break;
                }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this lets callers inspect the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rewrapped so callers only see InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors3.getPollSettingsDescriptor();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getPollSettingsFieldAccessorTable().ensureFieldAccessorsInitialized(PollSettings.class, PollSettingsBuilder.class);
    }

    /**
     * Shared parser behind every static parseFrom and parseDelimitedFrom overload.
     */
    public static Parser<PollSettings> PARSER = new PollSettingsMessageParser();

    @Override
    public Parser<PollSettings> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x1 marks timestamp and 0x2 marks range. The has methods, writeTo and
     * getSerializedSize read only these bits, so a value stored without its bit is neither
     * reported as present nor written.
     */
    private int bitField;

    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    private long timestamp;

    public boolean hasTimestamp() {
        return  ((bitField & 0x00000001) == 0x00000001);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public static final int RANGE_FIELD_NUMBER = 3;
    private ItemList range;

    public boolean hasRange() {
        return  ((bitField & 0x00000002) == 0x00000002);
    }

    public ItemList getRange() {
        return range;
    }

    public ControllerConfigOrBuilder getRangeOrBuilder() {
        return range;
    }

    private void initFields() {
        timestamp = 0L;
        range = ItemList.getDefaultInstance();
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * The message has no required fields, so the check always succeeds; the result is cached on
     * the first call.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the size before writing, so the nested message's length, needed as
        // the prefix of field 3, is already known.
        getSerializedSize();
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeInt64( 2, timestamp);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.writeMessage(3, range);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; once set, the value is never reset.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Sums the tagged size of each present field plus the unknown fields. Example: timestamp 300
     * alone costs 1 tag byte (16) plus 2 varint bytes, so 3.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeInt64Size(2, timestamp);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeMessageSize(3, range);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static PollSettings parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PollSettings parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PollSettings parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PollSettings parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PollSettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PollSettings parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PollSettings parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PollSettings parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static PollSettings parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PollSettings parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PollSettingsBuilder newBuilder() {
        return PollSettingsBuilder.create();
    }

    public PollSettingsBuilder newBuilderInstance() {
        return newBuilder();
    }

    public static PollSettingsBuilder newBuilder(PollSettings prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public PollSettingsBuilder newBuilderFromThis() {
        return newBuilder(this);
    }

    protected PollSettingsBuilder newBuilderWithParent(GeneratedMessage.BuilderParent parent) {
        return new PollSettingsBuilder(parent, null);
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return newBuilderWithParent(parent);
    }

    @Override
    public Message.Builder toBuilder() {
        return newBuilderFromThis();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return newBuilderInstance();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return copyDefaultInstance();
    }

    static {
        // Built through the noInit constructor so it has no presence bits set and empty unknown
        // fields; initFields then supplies 0 and the default ItemList.
        defaultInstance = new PollSettings(true);
        defaultInstance.initFields();
    }

    /**
     * Delegates to the parsing constructor; the third argument is not used.
     */
    PollSettings(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker buildPartialMethod) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    static boolean shouldUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    /**
     * Delegates to the builder constructor; the third argument is not used.
     */
    PollSettings(GeneratedMessage.Builder<?> builder, ConstructorMarker buildPartialMethod) {
        this(builder);
    }

    /**
     * Package-level write access to fields of an existing instance; each returns the value passed
     * in. These setters do not touch bitField, so presence must be set separately with
     * setBitField.
     */
    static long setTimestamp(PollSettings obj, long data) {
        obj.timestamp = data;
        return data;
    }

    static ItemList setRange(PollSettings obj, ItemList data) {
        obj.range = data;
        return data;
    }

    /**
     * Replaces all presence bits at once rather than or-ing in a single bit.
     */
    static int setBitField(PollSettings obj, int data) {
        obj.bitField = data;
        return data;
    }
}
