/*
 * Holds a repeated 64-bit integer list (field 2) as an immutable protobuf message. The parse
 * constructor reads tags in a loop and accepts values both one per tag and as packed runs. It
 * keeps unrecognised fields and seals the list, so the getters expose read-only data.
 * Serialisation writes each value under its own tag and caches the computed byte size. The static
 * parseFrom overloads delegate to PARSER, builders come from LongListBuilder, and whether the
 * parse and size loops repeat depends on a shared static flowGuard value that must be zero for
 * them to run to completion.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LongListMessage extends GeneratedMessage implements LongListMessageOrBuilder {

    /**
     * Shared empty instance built in the static block. initFields gives it the immutable empty
     * list, so reads on the default report zero values.
     */
    private static final LongListMessage defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * Public and non-final. Every static parseFrom and parseDelimitedFrom overload below goes
     * through this parser.
     */
    public static Parser<LongListMessage> PARSER = new LongListMessageParser();
    public static final int VALUES_FIELD_NUMBER = 2;
    /**
     * Either the shared empty list from initFields or, after a parse that read at least one value,
     * an unmodifiable wrapper around a fresh ArrayList.
     */
    private List<Long> values;
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not computed yet. getSerializedSize stores the total here, and later calls,
     * including the one inside writeTo, return it without walking the list.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;

    static {
        // The boolean constructor does no parsing. initFields must run before the default is
        // handed out, because until then values is still null.
        defaultInstance = new LongListMessage(true);
        defaultInstance.initFields();
    }

    /**
     * Copies only the builder's unknown fields. This constructor does not assign values;
     * setValuesField is the package-level way to give the message its list.
     */
    private LongListMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The flag is ignored. This constructor only serves the default instance.
     */
    private LongListMessage(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static LongListMessage getDefaultInstance() {
        return defaultInstance;
    }

    public LongListMessage getSelfDefault() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until readTag returns 0 at end of input, or until parseUnknownField declines a
     * tag, which in protobuf happens for an end-group tag. Values from both encodings go into one
     * list, in stream order.
     */
    private LongListMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        super();
        // Read once, so the whole parse follows one path. The outer loop repeats only while this
        // is zero, and a nonzero value also cuts the packed loop after one value.
        int flowGuard = DynamicRulesManager_Factory.flowGuard;
        initFields();
        // Bit 0 records that this parse has swapped the shared empty list for its own ArrayList.
        // That way the list is created once, and only a list created here gets sealed in finally.
        int mutable_bitField0_ = 0;
        // Fields this message does not know are collected here and kept on the message, so writeTo
        // emits them again.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            // the loop runs while the shared flow guard is zero
            do {
                if (done) {
                    return;
                }
                int tag = input.readTag();
                readPacked: {
                    readSingle: {
                        switch (tag) {
                            // End of input. With flowGuard zero, continue jumps to the loop
                            // condition, and the next pass returns at the top through the done
                            // check.
                            case 0:
                                done = true;
                                if (flowGuard != 0) {
                                    break;
                                }
                                continue;
                            // 16 is field 2 with varint wire type, which carries one unpacked
                            // value.
                            case 16:
                                break readSingle;
                            // 18 is field 2 with length-delimited wire type, which carries a
                            // packed run of values.
                            case 18:
                                break readPacked;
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
                    // tag 16: one unpacked value
                    if ((mutable_bitField0_ & 0x1) != 1) {
                        // The first value creates the list. Later values, unpacked or packed,
                        // append to the same list, so mixed encodings keep stream order.
                        this.values = new ArrayList<>();
                        mutable_bitField0_ |= 1;
                    }
                    // Example: bytes 10 05 give tag 16 and then varint 5, which appends 5L.
                    this.values.add(Long.valueOf(input.readInt64()));
                    if (flowGuard == 0) {
                        continue;
                    }
                }
                // tag 18: packed values
                int length = input.pushLimit(input.readRawVarint32());
                // A zero-length packed run leaves the shared empty list in place.
                if ((mutable_bitField0_ & 0x1) != 1 && input.getBytesUntilLimit() > 0) {
                    this.values = new ArrayList<>();
                    mutable_bitField0_ |= 1;
                }
                // Each readInt64 consumes one varint. A run whose last varint crosses the limit
                // makes the read throw.
                while (input.getBytesUntilLimit() > 0) {
                    this.values.add(Long.valueOf(input.readInt64()));
                    if (flowGuard != 0) {
                        break;
                    }
                }
                input.popLimit(length);
            } while (flowGuard == 0);
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception before rethrowing.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rewrapped, so callers only ever see
            // InvalidProtocolBufferException from this constructor.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // finally also runs on the normal return and on errors, so even an unfinished message
            // holds a read-only list. The bit check keeps the shared empty list from being
            // wrapped.
            if ((mutable_bitField0_ & 0x1) == 1) {
                this.values = Collections.unmodifiableList(this.values);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ControllerProto.getDescriptor8();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ControllerProto.getFieldAccessorTable8().ensureFieldAccessorsInitialized(LongListMessage.class, LongListBuilder.class);
    }

    public Parser<LongListMessage> getParserForType() {
        return PARSER;
    }

    /**
     * Returns the field itself. Whether it is the parsed wrapper or the empty list, add and set
     * throw UnsupportedOperationException.
     */
    public List<Long> getValuesList() {
        return this.values;
    }

    public int getValuesCount() {
        return this.values.size();
    }

    /**
     * Unboxes the element. An index outside 0 to getValuesCount()-1 throws
     * IndexOutOfBoundsException, even on the default instance.
     */
    public long getValues(int index) {
        return ((Long) this.values.get(index)).longValue();
    }

    private void initFields() {
        this.values = Collections.emptyList();
    }

    /**
     * There are no required fields, so the answer is always true. The byte cache only skips the
     * check on later calls.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes every value as its own tag-16 entry, even if it arrived packed, then the unknown
     * fields. Parsing the output gives back the same list.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        int flowGuard = DynamicRulesManager_Factory.flowGuard;
        // The result is discarded. The call only fills memoizedSerializedSize.
        getSerializedSize();
        int i = 0;
        while (i < this.values.size()) {
            output.writeInt64(2, ((Long) this.values.get(i)).longValue());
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
        while (i < this.values.size()) {
            // Varint size without the tag: 1 to 10 bytes, and 10 for any negative value.
            dataSize += CodedOutputStream.computeInt64SizeNoTag(((Long) this.values.get(i)).longValue());
            i++;
            if (flowGuard != 0) {
                break;
            }
        }
        size += dataSize;
        // Tag 16 fits in one byte, so each element adds exactly one tag byte. Example: for [1,
        // 300], dataSize is 1+2=3, plus 2 tag bytes, giving 5 before unknown fields.
        size += 1 * getValuesList().size();

        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload hands its source to PARSER. The variants with a registry pass it
     * through unchanged.
     */
    public static LongListMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (LongListMessage) PARSER.parseFrom(data);
    }

    public static LongListMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LongListMessage) PARSER.parseFrom(data, extensionRegistry);
    }

    public static LongListMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (LongListMessage) PARSER.parseFrom(data);
    }

    public static LongListMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LongListMessage) PARSER.parseFrom(data, extensionRegistry);
    }

    public static LongListMessage parseFrom(InputStream input) throws IOException {
        return (LongListMessage) PARSER.parseFrom(input);
    }

    public static LongListMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LongListMessage) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, and then exactly that many bytes as the message.
     */
    public static LongListMessage parseDelimitedFrom(InputStream input) throws IOException {
        return (LongListMessage) PARSER.parseDelimitedFrom(input);
    }

    public static LongListMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LongListMessage) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static LongListMessage parseFrom(CodedInputStream input) throws IOException {
        return (LongListMessage) PARSER.parseFrom(input);
    }

    public static LongListMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LongListMessage) PARSER.parseFrom(input, extensionRegistry);
    }

    public static LongListBuilder newBuilder() {
        return LongListBuilder.createBuilder();
    }

    public LongListBuilder getNewBuilder() {
        return newBuilder();
    }

    /**
     * Starts a fresh builder and merges the prototype's list and unknown fields into it.
     */
    public static LongListBuilder newBuilder(LongListMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public LongListBuilder newBuilderFromThis() {
        return newBuilder(this);
    }

    /**
     * Used when this message is nested inside another builder; the parent is told when the child
     * changes.
     */
    protected LongListBuilder newBuilder(GeneratedMessage.BuilderParent parent) {
        return new LongListBuilder(parent, null);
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
     * The marker argument only selects this package-visible overload and is otherwise ignored.
     */
    LongListMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ProtoDescriptors marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    static boolean isAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    LongListMessage(GeneratedMessage.Builder<?> builder, ProtoDescriptors marker) {
        this(builder);
    }

    /**
     * Writes the private field directly, with no copy or check, and returns the same list it was
     * given.
     */
    static List setValuesField(LongListMessage message, List values) {
        message.values = values;
        return values;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    static List getValuesField(LongListMessage message) {
        return message.values;
    }
}
