/*
 * Holds an immutable protobuf message with three optional fields: a nested header message (field
 * 1), a text string (field 2) and a nested details message (field 3). The stream constructor fills
 * them from tags, merging repeated message fields and replacing repeated text. The text field
 * keeps either a String or raw UTF-8 bytes and converts lazily between them in getText and
 * getTextBytes. A bitField0_ bit per field drives presence, writing and size counting, and
 * builders set fields through the static accessors at the end.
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
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class MonitorEntry extends
        GeneratedMessage
        implements MonitorEntryOrBuilder {
    /**
     * Shared empty message, built once in the static block.
     */
    private static final MonitorEntry DEFAULT_INSTANCE;
    private final UnknownFieldSet unknownFields;
    public static Parser<MonitorEntry> PARSER = new MonitorEntryParser();
    /**
     * Presence bits: 0x01 header, 0x02 text, 0x04 details.
     */
    private int bitField0_;
    public static final int HEADER_FIELD_NUMBER = 1;
    private SequenceMarker header;
    public static final int TEXT_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString; getText and getTextBytes each swap in the form they
     * produce so it is converted only once.
     */
    private Object text;
    public static final int DETAILS_FIELD_NUMBER = 3;
    private RuleDetailMessage details;
    private byte memoizedIsInitialized = -1;
    /**
     * -1 marks "not computed", so a computed size of 0 is still cached.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0;

    static {
        DEFAULT_INSTANCE = new MonitorEntry(true);
        // Needed because the boolean constructor leaves every field null.
        DEFAULT_INSTANCE.initFields();
    }

    private MonitorEntry(GeneratedMessage.Builder<?> builder) {
        super(builder);
        unknownFields = builder.getUnknownFields();
    }

    private MonitorEntry(boolean noInit) {
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static MonitorEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public MonitorEntry getDefaultInstanceTyped() {
        return DEFAULT_INSTANCE;
    }

    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    private MonitorEntry(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // While this local copy is 0, the loop reads tags until done and returns. When it is
        // nonzero, the breaks inside the switch leave only the switch, so the while test ends the
        // loop after one tag.
        int go = DynamicRulesManager_Factory.go;
        // Runs first so that absent fields read as defaults rather than null.
        initFields();
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            do {
                if (done) {
                    if (go != 0) {
                        break;
                    } else {
                        return;
                    }
                } else {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            if (go != 0) {
                                break;
                            } else {
                                continue;
                            }
                        // Tag 10 = 1<<3|2 is field 1, length-delimited; a second occurrence is
                        // merged onto the first header.
                        case 10: {
                            ApplicationInfoBuilder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = header.toBuilderInstance();
                            }
                            header = input.readMessage(SequenceMarker.PARSER,
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(header);
                                header = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            if (go != 0) {
                                break;
                            } else {
                                continue;
                            }
                        }
                        case 18: {
                            // Unlike the message fields, a later text occurrence replaces the
                            // earlier one. The raw bytes are stored unchecked, so UTF-8 decoding
                            // waits until getText.
                            bitField0_ |= 0x00000002;
                            text = input.readBytes();
                            if (go != 0) {
                                break;
                            } else {
                                continue;
                            }
                        }
                        // Tag 26 = 3<<3|2 is field 3, details, merged like header, with presence
                        // bit 0x04.
                        case 26: {
                            BatchStatsBuilder subBuilder = null;
                            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                                subBuilder = details.toBuilder();
                            }
                            details = input.readMessage(
                                    RuleDetailMessage.PARSER,
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(details);
                                details = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000004;
                            if (go != 0) {
                                break;
                            } else {
                                continue;
                            }
                        }
                        default: {
                            // A false result, for example on an end-group tag, stops parsing;
                            // otherwise the field is kept in unknownFields.
                            if (! parseUnknownField(input,
                                    unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            if (go != 0) {
                                break;
                            } else {
                                break;
                            }
                        }
                    }
                }
            } while (go == 0);
        } catch (InvalidProtocolBufferException e) {
            // Carries the partly built message so callers can see what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, keeping any unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getMonitorEntryDescriptor();
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.getMonitorEntryFieldAccessorTable().ensureFieldAccessorsInitialized(
                MonitorEntry.class, MonitorEntryBuilder.class);
    }

    public Parser<MonitorEntry> getParserForType() {
        return PARSER;
    }

    public boolean hasHeader() {
        // Tests the bit only; an absent header still returns the default instance from getHeader.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public SequenceMarker getHeader() {
        return header;
    }

    public ApplicationInfoOrBuilder getHeaderOrBuilder() {
        return header;
    }

    public boolean hasText() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public String getText() {
        // A String is returned as is. Bytes are decoded, but the decoded String is cached only
        // when the bytes are valid UTF-8. Invalid bytes keep the original ByteString, so
        // getTextBytes still returns them unaltered.
        Object ref = text;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                text = s;
            }
            return s;
        }
    }

    public ByteString getTextBytes() {
        Object ref = text;
        // A String is encoded once and the ByteString replaces it, so later size and write calls
        // reuse those bytes.
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            text = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public boolean hasDetails() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public RuleDetailMessage getDetails() {
        return details;
    }

    public BatchStatsOrBuilder getDetailsOrBuilder() {
        return details;
    }

    private void initFields() {
        // Default sub-messages for header and details, and a default string for text; used before
        // parsing and for DEFAULT_INSTANCE.
        header = SequenceMarker.defaultInstance();
        text = "";
        details = RuleDetailMessage.getDefaultInstance();
    }

    /**
     * No field is checked, so the first call caches 1 and every call returns true.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size cache before any bytes are written.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeMessage(1, header);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // Goes through getTextBytes, so a String value is encoded once and cached for both
            // size counting and writing.
            output.writeBytes(2, getTextBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeMessage(3, details);
        }
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Example: only text present with 4 bytes gives 1 tag byte + 1 length byte + 4 = 6, plus
        // any unknown fields.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeMessageSize(1, header);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeBytesSize(2, getTextBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeMessageSize(3, details);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    protected Object writeReplace()
            throws ObjectStreamException {
        // Java serialization uses the superclass's replacement object.
        return super.writeReplace();
    }

    public static MonitorEntry parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Each overload passes its input straight to PARSER; registry overloads pass the registry
        // on for extensions.
        return PARSER.parseFrom(data);
    }

    public static MonitorEntry parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MonitorEntry parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MonitorEntry parseFrom(byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MonitorEntry parseFrom(InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static MonitorEntry parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static MonitorEntry parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first, so several messages can follow one another on one
        // stream.
        return PARSER.parseDelimitedFrom(input);
    }

    public static MonitorEntry parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static MonitorEntry parseFrom(
            CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static MonitorEntry parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static MonitorEntryBuilder newBuilder() {
        return MonitorEntryBuilder.create();
    }

    public MonitorEntryBuilder newBuilderForType19() {
        return newBuilder();
    }

    public static MonitorEntryBuilder newBuilderFrom(MonitorEntry prototype) {
        // Starts from an empty builder and merges in the prototype's present fields.
        return newBuilder().mergeFrom(prototype);
    }

    public MonitorEntryBuilder createBuilder() {
        return newBuilderFrom(this);
    }

    protected MonitorEntryBuilder newBuilderWithParent(GeneratedMessage.BuilderParent parent) {
        // The parent lets a nested builder report changes to the enclosing builder.
        return new MonitorEntryBuilder(parent, null);
    }

    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return newBuilderWithParent(parent);
    }

    public Message.Builder toBuilder() {
        return createBuilder();
    }

    public Message.Builder newBuilderForType() {
        return newBuilderForType19();
    }

    public Message getDefaultInstanceForType() {
        return getDefaultInstanceTyped();
    }

    /**
     * Package-visible route into the private stream constructor; the marker argument only tells
     * the signature apart.
     */
    MonitorEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker2 marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    static boolean shouldAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    MonitorEntry(GeneratedMessage.Builder builder, ConstructorMarker2 marker) {
        this(builder);
    }

    // Field accessors used by the builder when it builds a message.
    static SequenceMarker setHeader(MonitorEntry message, SequenceMarker value) {
        // Sets the field only; the caller must also set the matching bit through setBitField for
        // the value to count as present.
        message.header = value;
        return value;
    }

    static Object setText(MonitorEntry message, Object value) {
        // The value must be a String or a ByteString, because getText casts anything that is not a
        // String to ByteString.
        message.text = value;
        return value;
    }

    static RuleDetailMessage setDetails(MonitorEntry message, RuleDetailMessage value) {
        message.details = value;
        return value;
    }

    static int setBitField(MonitorEntry message, int value) {
        // Replaces the whole mask; for example, 0x05 marks header and details present and text
        // absent.
        message.bitField0_ = value;
        return value;
    }

    static Object getRawText(MonitorEntry message) {
        // Returns the stored form without decoding or encoding, so a builder can copy text without
        // forcing a conversion.
        return message.text;
    }
}
