/*
 * Holds an immutable protobuf record of seven optional fields: the int64 values startTime, count,
 * errors and duration, and three ItemList messages, firstLatency, secondLatency and thirdLatency,
 * using field numbers 2 to 8. Each field has its own bit in bitField0, and that bit, not the
 * value, decides whether getSerializedSize counts the field and writeTo emits it. Static parseFrom
 * and parseDelimitedFrom calls go through parser into the stream constructor, which fills fields
 * and bits and collects unknown tags. RestCallMetricsBuilder creates and copies instances, while
 * the package-level static setters fill fields and the mask directly and must finish before the
 * size is first cached.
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

public final class RestCallMetrics extends
        GeneratedMessage implements
        RestCallMetricsOrBuilder {
    // Use RestCallMetrics.newBuilder()
    // to construct.
    private RestCallMetrics(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Keeps the builder's unknown fields so data it did not recognize is written back out by
        // writeTo.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Called from the static initializer to make the default instance; the flag has no effect, and
     * fields stay at Java defaults until initFields runs.
     */
    private RestCallMetrics(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared empty message: every field at its default and bitField0 zero, so every has method
     * returns false on it.
     */
    private static final RestCallMetrics defaultInstance;

    public static RestCallMetrics getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Returns the shared default instance itself, not a new object.
     */
    public RestCallMetrics getDefaultInstanceCopy() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tag-value pairs until readTag returns 0 at end of input or parseUnknownField reports
     * an end-group tag. Fields may come in any order; a repeated int64 field keeps its last value,
     * and a repeated ItemList field is merged into the earlier one.
     */
    private RestCallMetrics(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Sets defaults first, so fields absent from the input read as 0L or an empty ItemList.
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
                        // Tags that match no case, including any use of field number 1, go to
                        // unknownFields and are emitted again by writeTo.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 16 is field 2 with wire type 0 (2 << 3 | 0 = 16), a varint read into
                    // startTime.
                    case 16: {
                        bitField0 |= 0x00000001;
                        startTime = input.readInt64();
                        break;
                    }
                    // Tag 26 is field 3 with wire type 2 (3 << 3 | 2 = 26), a length-delimited
                    // ItemList.
                    case 26: {
                        MessageListBuilder subBuilder = null;
                        // If firstLatency was already read, the new occurrence is merged into a
                        // builder from the old value rather than replacing it; the same pattern
                        // repeats for tags 34 and 58.
                        if (((bitField0 & 0x00000002)
                                == 0x00000002)) {
                            subBuilder = firstLatency.newBuilderFromThis();
                        }
                        firstLatency =
                                (ItemList)
                                        input.readMessage(
                                                ItemList.PARSER,
                                                extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeMessages(firstLatency);
                            firstLatency =
                                    subBuilder.buildPartial();
                        }
                        bitField0 |= 0x00000002;
                        break;
                    }
                    // Tag 34 is field 4 with wire type 2 (4 << 3 | 2 = 34), parsed into
                    // secondLatency.
                    case 34: {
                        MessageListBuilder subBuilder = null;
                        if (((bitField0 & 0x00000004)
                                == 0x00000004)) {
                            subBuilder = secondLatency.newBuilderFromThis();
                        }
                        secondLatency =
                                (ItemList)
                                        input.readMessage(
                                                ItemList.PARSER,
                                                extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeMessages(secondLatency);
                            secondLatency =
                                    subBuilder.buildPartial();
                        }
                        bitField0 |= 0x00000004;
                        break;
                    }
                    // Tag 40 is field 5 and tag 48 is field 6, both varints (5 << 3 = 40, 6 << 3 =
                    // 48), read into count and errors.
                    case 40: {
                        bitField0 |= 0x00000008;
                        count = input.readInt64();
                        break;
                    }
                    case 48: {
                        bitField0 |= 0x00000010;
                        errors = input.readInt64();
                        break;
                    }
                    // Tag 58 is field 7 with wire type 2 (7 << 3 | 2 = 58), parsed into
                    // thirdLatency.
                    case 58: {
                        MessageListBuilder subBuilder = null;
                        if (((bitField0 & 0x00000020)
                                == 0x00000020)) {
                            subBuilder = thirdLatency.newBuilderFromThis();
                        }
                        thirdLatency =
                                (ItemList)
                                        input.readMessage(
                                                ItemList.PARSER,
                                                extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeMessages(thirdLatency);
                            thirdLatency =
                                    subBuilder.buildPartial();
                        }
                        bitField0 |= 0x00000020;
                        break;
                    }
                    // Tag 64 is field 8 with wire type 0 (8 << 3 = 64), read into duration.
                    case 64: {
                        bitField0 |= 0x00000040;
                        duration = input.readInt64();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so a caller can inspect the fields read before
            // the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Rewraps other I/O errors, so this constructor only throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs whether parsing finished or failed, so the unknown field set is always built
            // before the constructor exits.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return ProtoDescriptors3.getRestCallMetricsDescriptor();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds reflective field access to this class and RestCallMetricsBuilder, using the
        // descriptor from ProtoDescriptors3.
        return ProtoDescriptors3.getRestCallMetricsFieldAccessorTable()
                .ensureFieldAccessorsInitialized(
                        RestCallMetrics.class,
                        RestCallMetricsBuilder.class);
    }

    /**
     * Static and not final, so every parseFrom overload uses whichever parser is assigned here at
     * the time of the call.
     */
    public static Parser<RestCallMetrics> parser = new RestCallMetricsParser();

    public Parser<RestCallMetrics> getParserForType() {
        return parser;
    }

    /**
     * Presence mask with bits 0x1 startTime, 0x2 firstLatency, 0x4 secondLatency, 0x8 count, 0x10
     * errors, 0x20 thirdLatency, 0x40 duration. For example 0x49 (0x40 | 0x8 | 0x1) means only
     * duration, count and startTime are present.
     */
    private int bitField0;
    /**
     * Field numbers start at 2; number 1 is not read by the parser and lands among the unknown
     * fields.
     */
    public static final int START_TIME_FIELD_NUMBER = 2;
    private long startTime;

    public boolean hasStartTime() {
        return ((bitField0 & 0x00000001)
                == 0x00000001);
    }

    public long getStartTime() {
        return startTime;
    }

    public static final int FIRST_LATENCY_FIELD_NUMBER = 3;
    private ItemList firstLatency;

    public boolean hasFirstLatency() {
        return ((bitField0 & 0x00000002)
                == 0x00000002);
    }

    public ItemList getFirstLatency() {
        return firstLatency;
    }

    /**
     * Returns the same object as getFirstLatency; the other two OrBuilder getters do the same for
     * their fields.
     */
    public ControllerConfigOrBuilder
    getFirstLatencyOrBuilder() {
        return firstLatency;
    }

    public static final int SECOND_LATENCY_FIELD_NUMBER = 4;
    private ItemList secondLatency;

    public boolean hasSecondLatency() {
        return ((bitField0 & 0x00000004)
                == 0x00000004);
    }

    public ItemList getSecondLatency() {
        return secondLatency;
    }

    public ControllerConfigOrBuilder
    getSecondLatencyOrBuilder() {
        return secondLatency;
    }

    public static final int COUNT_FIELD_NUMBER = 5;
    private long count;

    public boolean hasCount() {
        return ((bitField0 & 0x00000008)
                == 0x00000008);
    }

    public long getCount() {
        return count;
    }

    public static final int ERRORS_FIELD_NUMBER = 6;
    private long errors;

    public boolean hasErrors() {
        return ((bitField0 & 0x00000010)
                == 0x00000010);
    }

    public long getErrors() {
        return errors;
    }

    public static final int THIRD_LATENCY_FIELD_NUMBER = 7;
    private ItemList thirdLatency;

    public boolean hasThirdLatency() {
        return ((bitField0 & 0x00000020)
                == 0x00000020);
    }

    public ItemList getThirdLatency() {
        return thirdLatency;
    }

    public ControllerConfigOrBuilder
    getThirdLatencyOrBuilder() {
        return thirdLatency;
    }

    public static final int DURATION_FIELD_NUMBER = 8;
    private long duration;

    public boolean hasDuration() {
        return ((bitField0 & 0x00000040)
                == 0x00000040);
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Message fields start as the shared ItemList default instead of null, so getters never return
     * null on a message built through initFields.
     */
    private void initFields() {
        startTime = 0L;
        firstLatency =
                ItemList.getDefaultInstance();
        secondLatency =
                ItemList.getDefaultInstance();
        count = 0L;
        errors = 0L;
        thirdLatency =
                ItemList.getDefaultInstance();
        duration = 0L;
    }

    private byte memoizedIsInitialized = -1;

    /**
     * No field is required, so this always returns true; the byte only caches that answer after
     * the first call.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Fields are written in field-number order, 2 through 8, then the unknown fields.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches the size before any bytes are written; the returned number is not
        // used here.
        getSerializedSize();
        if (((bitField0 & 0x00000001)
                == 0x00000001)) {
            output.writeInt64(2, startTime);
        }
        if (((bitField0 & 0x00000002)
                == 0x00000002)) {
            output.writeMessage(3, firstLatency);
        }
        if (((bitField0 & 0x00000004)
                == 0x00000004)) {
            output.writeMessage(4, secondLatency);
        }
        if (((bitField0 & 0x00000008)
                == 0x00000008)) {
            output.writeInt64(5, count);
        }
        if (((bitField0 & 0x00000010)
                == 0x00000010)) {
            output.writeInt64(6, errors);
        }
        if (((bitField0 & 0x00000020)
                == 0x00000020)) {
            output.writeMessage(7, thirdLatency);
        }
        if (((bitField0 & 0x00000040)
                == 0x00000040)) {
            output.writeInt64(8, duration);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Set by getSerializedSize and never reset, so fields and bits must not change after the first
     * size computation.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Adds the tag and value size of each present field. For example, count = 5 adds 2 bytes (tag
     * 40 and one varint byte), while errors = -1 adds 11 because a negative int64 varint always
     * takes 10 bytes.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 0x00000001)
                == 0x00000001)) {
            size +=
                    CodedOutputStream
                            .computeInt64Size(2, startTime);
        }
        if (((bitField0 & 0x00000002)
                == 0x00000002)) {
            // A message field adds its tag, a length varint and the nested message's own
            // serialized size.
            size +=
                    CodedOutputStream
                            .computeMessageSize(3, firstLatency);
        }
        if (((bitField0 & 0x00000004)
                == 0x00000004)) {
            size +=
                    CodedOutputStream
                            .computeMessageSize(4, secondLatency);
        }
        if (((bitField0 & 0x00000008)
                == 0x00000008)) {
            size +=
                    CodedOutputStream
                            .computeInt64Size(5, count);
        }
        if (((bitField0 & 0x00000010)
                == 0x00000010)) {
            size +=
                    CodedOutputStream
                            .computeInt64Size(6, errors);
        }
        if (((bitField0 & 0x00000020)
                == 0x00000020)) {
            size +=
                    CodedOutputStream
                            .computeMessageSize(7, thirdLatency);
        }
        if (((bitField0 & 0x00000040)
                == 0x00000040)) {
            size +=
                    CodedOutputStream
                            .computeInt64Size(8, duration);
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
    public static RestCallMetrics
    parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return parser.parseFrom(data);
    }

    public static RestCallMetrics
    parseFrom(ByteString data,
              ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parser.parseFrom(data,
                extensionRegistry);
    }

    public static RestCallMetrics
    parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parser.parseFrom(data);
    }

    public static RestCallMetrics
    parseFrom(byte[] data,
              ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parser.parseFrom(data,
                extensionRegistry);
    }

    public static RestCallMetrics
    parseFrom(InputStream input)
            throws IOException {
        return parser.parseFrom(input);
    }

    public static RestCallMetrics
    parseFrom(InputStream input,
              ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parser.parseFrom(input,
                extensionRegistry);
    }

    public static RestCallMetrics
    parseDelimitedFrom(InputStream input)
            throws IOException {
        return parser
                .parseDelimitedFrom(input);
    }

    public static RestCallMetrics
    parseDelimitedFrom(InputStream input,
                       ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parser
                .parseDelimitedFrom(input,
                        extensionRegistry);
    }

    public static RestCallMetrics
    parseFrom(CodedInputStream input)
            throws IOException {
        return parser.parseFrom(input);
    }

    public static RestCallMetrics
    parseFrom(CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parser.parseFrom(input,
                extensionRegistry);
    }

    public static RestCallMetricsBuilder newBuilder() {
        return RestCallMetricsBuilder.newInstance();
    }

    public RestCallMetricsBuilder
    newBuilderForType5() {
        return newBuilder();
    }

    public static
    RestCallMetricsBuilder newBuilderFrom(
            RestCallMetrics prototype) {
        // Starts from an empty builder and merges the prototype in, so the result holds a copy of
        // every set field.
        return newBuilder().mergeFromMessage(prototype);
    }

    public RestCallMetricsBuilder
    toBuilderInternal() {
        return newBuilderFrom(this);
    }

    protected RestCallMetricsBuilder
    newBuilderWithParent(
            GeneratedMessage.BuilderParent
                    parent) {
        // Gives a builder tied to a parent builder; the second constructor argument is passed as
        // null.
        return new RestCallMetricsBuilder(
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
                new RestCallMetrics(true);
        defaultInstance.initFields();
    }

    /**
     * Each static setter writes one field directly and returns the written value; none of them
     * updates bitField0, so a value stays invisible to serialization until setBitField0 sets its
     * bit.
     */
    static long setStartTime(
            RestCallMetrics message,
            long input) {
        message.startTime = input;
        return input;
    }

    /**
     * Stores the reference it is given; a null input would replace the default ItemList that
     * initFields installed.
     */
    static ItemList
    setFirstLatency(
            RestCallMetrics message,
            ItemList input) {
        message.firstLatency = input;
        return input;
    }

    static ItemList
    setSecondLatency(
            RestCallMetrics message,
            ItemList input) {
        message.secondLatency = input;
        return input;
    }

    static long setCount(
            RestCallMetrics message,
            long input) {
        message.count = input;
        return input;
    }

    static long setErrors(
            RestCallMetrics message,
            long input) {
        message.errors = input;
        return input;
    }

    static ItemList
    setThirdLatency(
            RestCallMetrics message,
            ItemList input) {
        message.thirdLatency = input;
        return input;
    }

    static long setDuration(
            RestCallMetrics message,
            long input) {
        message.duration = input;
        return input;
    }

    /**
     * Replaces the whole mask rather than OR-ing into it, so a caller must pass every bit to keep;
     * for example 0x7 keeps startTime, firstLatency and secondLatency and clears the rest.
     */
    static int setBitField0(
            RestCallMetrics message,
            int input) {
        message.bitField0 = input;
        return input;
    }

    /**
     * Package-visible constructor whose marker argument only picks this signature; it delegates to
     * the private stream constructor.
     */
    RestCallMetrics(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker constructorMarker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Exposes the inherited alwaysUseFieldBuilders flag to other classes in the package.
     */
    static boolean alwaysUseFieldBuilders(){
        return alwaysUseFieldBuilders;
    }

    /**
     * Package-visible constructor that delegates to the private builder constructor.
     */
    RestCallMetrics(GeneratedMessage.Builder builder, ConstructorMarker constructorMarker) {
        this(builder);
    }
}
