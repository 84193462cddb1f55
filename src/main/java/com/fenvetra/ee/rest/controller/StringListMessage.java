/*
 * Holds a repeated string list (field 2) as an immutable protobuf message. The parse constructor
 * reads each tag 18 entry as raw bytes into a lazy string list that decodes on access. It keeps
 * unknown fields and seals the list when parsing ends. writeTo emits each entry under its own tag,
 * getSerializedSize caches the byte total, and static parseFrom overloads delegate to PARSER.
 * Builders come from StringListBuilder, and the loops follow the shared static flowGuard,
 * repeating only while it is zero.
 */
package com.fenvetra.ee.rest.controller;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;

public final class StringListMessage extends GeneratedMessage implements StringListMessageOrBuilder {

    /**
     * Shared instance whose list is LazyStringArrayList.EMPTY, so it reports zero strings.
     */
    private static final StringListMessage defaultInstance;
    private final UnknownFieldSet unknownFields;
    public static Parser<StringListMessage> PARSER = new StringListMessageParser();
    public static final int STRINGS_FIELD_NUMBER = 2;
    /**
     * Holds each entry as raw bytes or as a String. get decodes bytes to a String, and
     * getByteString returns the bytes form.
     */
    private LazyStringList strings;
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize computes the total. After that, writeTo and later calls reuse it.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;

    static {
        // Built without parsing. initFields must assign the empty list before the instance is
        // shared.
        defaultInstance = new StringListMessage(true);
        defaultInstance.initFields();
    }

    /**
     * Only unknown fields come from the builder. The list is set through setStringsField.
     */
    private StringListMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private StringListMessage(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static StringListMessage getDefaultInstance() {
        return defaultInstance;
    }

    public StringListMessage getSelfDefault() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input, or until parseUnknownField declines one. Each tag 18 appends
     * one entry, in stream order.
     */
    private StringListMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        super();
        // Read once. The loop repeats only while this is zero.
        int flowGuard = DynamicRulesManager_Factory.flowGuard;
        initFields();
        // Bit 0 marks that this parse replaced the shared EMPTY list with its own list, which is
        // the only list sealed in finally.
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
                readString: {
                    switch (tag) {
                        // Tag 0 marks end of input. With flowGuard zero, continue reaches the loop
                        // condition, and the next pass returns with what was read.
                        case 0:
                            done = true;
                            if (flowGuard != 0) {
                                break;
                            }
                            continue;
                        // 18 is field 2 with length-delimited wire type.
                        case 18:
                            break readString;
                        default:
                            break;
                    }
                    // Any other tag, including field 2 under another wire type, is stored as
                    // unknown. A false return ends the parse.
                    if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        continue;
                    }
                    done = true;
                    if (flowGuard == 0) {
                        continue;
                    }
                }
                if ((mutable_bitField0_ & 0x1) != 1) {
                    // The first string creates the list, and later ones append to it.
                    this.strings = new LazyStringArrayList();
                    mutable_bitField0_ |= 1;
                }
                // Stores the raw bytes without decoding them. Example: bytes 12 03 61 62 63 append
                // the three bytes 61 62 63.
                this.strings.add(input.readBytes());
            } while (flowGuard == 0);
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly parsed message to the exception before rethrowing.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rewrapped, so callers only see
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            if ((mutable_bitField0_ & 0x1) == 1) {
                // Runs on success and on error alike. The bit check keeps the shared EMPTY list
                // from being wrapped again.
                this.strings = new UnmodifiableLazyStringList(this.strings);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ControllerProto.getDescriptor9();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ControllerProto.getFieldAccessorTable9().ensureFieldAccessorsInitialized(StringListMessage.class, StringListBuilder.class);
    }

    public Parser<StringListMessage> getParserForType() {
        return PARSER;
    }

    /**
     * Returns the stored list itself, which after a parse is the unmodifiable wrapper.
     */
    public List<String> getStringsList() {
        return this.strings;
    }

    public int getStringsCount() {
        return this.strings.size();
    }

    public String getStrings(int index) {
        // get decodes stored bytes to a String. An index outside 0 to getStringsCount()-1 throws
        // IndexOutOfBoundsException.
        return (String) this.strings.get(index);
    }

    /**
     * Returns the entry in its bytes form, as writeTo and getSerializedSize use it.
     */
    public ByteString getStringsBytes(int index) {
        return this.strings.getByteString(index);
    }

    private void initFields() {
        this.strings = LazyStringArrayList.EMPTY;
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

    /**
     * Writes each entry as its own tag-18 length-delimited record, in list order, then the unknown
     * fields.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        int flowGuard = DynamicRulesManager_Factory.flowGuard;
        // The result is discarded. The call only fills the memoized size.
        getSerializedSize();
        int i = 0;
        while (i < this.strings.size()) {
            output.writeBytes(2, this.strings.getByteString(i));
            i++;
            if (flowGuard != 0) {
                break;
            }
        }
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int flowGuard = DynamicRulesManager_Factory.flowGuard;
        int size = this.memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        int dataSize = 0;
        int i = 0;
        while (i < this.strings.size()) {
            // Length prefix plus payload, without the tag. Example: a 3-byte entry costs 1+3=4,
            // and an empty entry costs 1.
            dataSize += CodedOutputStream.computeBytesSizeNoTag(this.strings.getByteString(i));
            i++;
            if (flowGuard != 0) {
                break;
            }
        }
        size += dataSize;
        // Tag 18 fits in one byte, so each entry adds one tag byte. Example: ["abc", ""] gives
        // dataSize 4+1=5, plus 2, for 7 before unknown fields.
        size += 1 * getStringsList().size();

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
    public static StringListMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (StringListMessage) PARSER.parseFrom(data);
    }

    public static StringListMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (StringListMessage) PARSER.parseFrom(data, extensionRegistry);
    }

    public static StringListMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (StringListMessage) PARSER.parseFrom(data);
    }

    public static StringListMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (StringListMessage) PARSER.parseFrom(data, extensionRegistry);
    }

    public static StringListMessage parseFrom(InputStream input) throws IOException {
        return (StringListMessage) PARSER.parseFrom(input);
    }

    public static StringListMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (StringListMessage) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix, then that many bytes as the message.
     */
    public static StringListMessage parseDelimitedFrom(InputStream input) throws IOException {
        return (StringListMessage) PARSER.parseDelimitedFrom(input);
    }

    public static StringListMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (StringListMessage) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static StringListMessage parseFrom(CodedInputStream input) throws IOException {
        return (StringListMessage) PARSER.parseFrom(input);
    }

    public static StringListMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (StringListMessage) PARSER.parseFrom(input, extensionRegistry);
    }

    public static StringListBuilder newBuilder() {
        return StringListBuilder.createBuilder();
    }

    public StringListBuilder getNewBuilder() {
        return newBuilder();
    }

    /**
     * Starts a fresh builder and merges the prototype's strings and unknown fields into it.
     */
    public static StringListBuilder newBuilder(StringListMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public StringListBuilder newBuilderFromThis() {
        return newBuilder(this);
    }

    /**
     * Used when this message is nested inside a parent builder that must hear of changes.
     */
    protected StringListBuilder newBuilder(GeneratedMessage.BuilderParent parent) {
        return new StringListBuilder(parent, null);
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
    StringListMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ProtoDescriptors marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    static boolean isAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    StringListMessage(GeneratedMessage.Builder<?> builder, ProtoDescriptors marker) {
        this(builder);
    }

    /**
     * Writes the private field directly, with no copy or check, and returns the list it was given.
     */
    static LazyStringList setStringsField(StringListMessage message, LazyStringList strings) {
        message.strings = strings;
        return strings;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    static LazyStringList getStringsField(StringListMessage message) {
        return message.strings;
    }
}
