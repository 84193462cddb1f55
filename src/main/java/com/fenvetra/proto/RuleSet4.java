/*
 * Holds a protobuf message with an int64 timestamp as field 2, a nested RuleConfig4 header as
 * field 3 and a repeated list of ConfigMessage items as field 4. The stream constructor fills
 * these from wire tags. It marks the two singular fields in bitField0_ and keeps a local bit
 * recording when the shared empty list has been swapped for a fresh ArrayList. That list is made
 * unmodifiable when parsing ends, and writeTo and getSerializedSize walk the same fields in
 * field-number order. Parsers, builders, the shared default instance and the static setters work
 * as they do in RuleConfig4.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RuleSet4 extends GeneratedMessage implements RuleSetOrBuilder {
    private RuleSet4(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block; it assigns no field values, and initFields supplies them
     * afterwards.
     */
    private RuleSet4(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final RuleSet4 defaultInstance;
    public static RuleSet4 getDefaultInstance() {
        return defaultInstance;
    }

    public RuleSet4 getDefaultInstanceSelf() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Tags: 16 is field 2 as a varint (2<<3|0), 26 is field 3 length-delimited (3<<3|2), and 34 is
     * field 4 length-delimited. A field 1 in the stream has no case here, so it lands in the
     * unknown fields.
     */
    private RuleSet4(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Read once per parse; the loop and each field branch carry on to the next tag only while
        // this value is zero.
        int flag = DynamicRulesManager_Factory.go;
        initFields();
        // Bit 4 means items now holds an ArrayList created during this parse.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            do {
                if (done) {
                    return;
                }
                int tag = input.readTag();
                // Each labelled block ends where the reading of its field starts.
                readItem: {
                    readHeader: {
                        readTimestamp: {
                            switch (tag) {
                                case 0:
                                    done = true;
                                    if (flag != 0) {
                                        break;
                                    }
                                    continue;
                                case 16:
                                    break readTimestamp;
                                case 26:
                                    break readHeader;
                                case 34:
                                    break readItem;
                                default:
                                    break;
                            }
                            if (parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                continue;
                            }
                            done = true;
                            if (flag == 0) {
                                continue;
                            }
                        }
                        this.bitField0_ |= 1;
                        // Reads a varint into a long; a negative timestamp takes ten bytes on the
                        // wire.
                        this.timestamp = input.readInt64();
                        if (flag == 0) {
                            continue;
                        }
                    }
                    RuleConfigBuilder subBuilder = null;
                    // A repeated header occurrence is merged onto the earlier one through a
                    // builder copy instead of replacing it.
                    if (((this.bitField0_ & 2) == 2)) {
                        subBuilder = header.toBuilderCopy();
                    }
                    // The header is decoded by RuleConfig4's stream constructor, with the same
                    // extension registry passed down.
                    this.header = input.readMessage(RuleConfig4.PARSER, extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom(this.header);
                        this.header = subBuilder.buildPartial();
                    }
                    this.bitField0_ |= 2;
                    if (flag == 0) {
                        continue;
                    }
                }
                // The first item replaces the empty list from initFields with a new ArrayList, and
                // later items append to it. For example, three tag-34 records give a list of size
                // 3, kept in stream order.
                if ((mutable_bitField0_ & 4) != 4) {
                    items = new ArrayList<ConfigMessage>();
                    mutable_bitField0_ |= 4;
                }
                this.items.add(
                        input.readMessage(ConfigMessage.PARSER, extensionRegistry));
            } while (flag == 0);
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message, including any items read so far, to the
            // exception.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Wraps the list only if this parse created it; otherwise items is still the empty
            // list from initFields.
            if (((mutable_bitField0_ & 4) == 4)) {
                this.items = Collections.unmodifiableList(this.items);
            }
            // Runs even when parsing throws, so unknownFields is always assigned.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
public static final Descriptors.Descriptor getTypeDescriptor() {
    return ProtoDescriptors3.getRuleSetDescriptor();
}
@Override
protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors3.getRuleSetAccessorTable().ensureFieldAccessorsInitialized(
            RuleSet4.class, RuleSetBuilder.class);
}
/**
 * The parseFrom and parseDelimitedFrom overloads all delegate to this parser.
 */
public static Parser<RuleSet4> PARSER =
        new RuleSetParser();
@Override
public Parser<RuleSet4> getParserForType() {
    return PARSER;
}
/**
 * Presence bits: 1 timestamp, 2 header. The repeated items field has no bit; writing it depends
 * only on the list's size.
 */
private int bitField0_;
public static final int TIMESTAMP_FIELD_NUMBER = 2;
private long timestamp;
public boolean hasTimestamp() {
    return ((this.bitField0_ & 1) == 1);
}
/**
 * Returns 0L when the field is absent; hasTimestamp tells the two cases apart.
 */
public long getTimestamp() {
    return this.timestamp;
}
public static final int HEADER_FIELD_NUMBER = 3;
private RuleConfig4 header;
public boolean hasHeader() {
    return ((this.bitField0_ & 2) == 2);
}
/**
 * When absent, this returns RuleConfig4's default instance from initFields rather than null.
 */
public RuleConfig4 getHeader() {
    return this.header;
}
public RuleConfigOrBuilder getHeaderOrBuilder() {
    return this.header;
}
public static final int ITEMS_FIELD_NUMBER = 4;
private List<ConfigMessage> items;
/**
 * Returns the stored list itself. After parsing, that is either the unmodifiable wrapper or the
 * empty list.
 */
public List<ConfigMessage> getItemsList() {
    return this.items;
}
public List<? extends ConfigMessageOrBuilder2>
getItemsOrBuilderList() {
    return this.items;
}
public int getItemsCount() {
    return this.items.size();
}
/**
 * The index must lie from 0 to getItemsCount() - 1; anything else makes List.get throw
 * IndexOutOfBoundsException.
 */
public ConfigMessage getItems(int index) {
    return this.items.get(index);
}
public ConfigMessageOrBuilder2 getItemsOrBuilder(
        int index) {
    return this.items.get(index);
}
/**
 * Run before parsing, so absent fields keep these values and an item-free message reports a count
 * of 0.
 */
private void initFields() {
    this.timestamp = 0L;
    this.header = RuleConfig4.getDefaultInstance();
    this.items = Collections.emptyList();
}
private byte memoizedIsInitialized = -1;
@Override
public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1)
        return isInitialized == 1;
    memoizedIsInitialized = 1;
    return true;
}
@Override
public void writeTo(CodedOutputStream output) throws IOException {
    int flag = DynamicRulesManager_Factory.go;
    // Called only to fill the size cache before writing.
    getSerializedSize();
    if (((this.bitField0_ & 1) == 1))
        output.writeInt64(2, this.timestamp);
    if (((this.bitField0_ & 2) == 2))
        output.writeMessage(3, this.header);
    // Each item is written as its own field-4 record: tag 34, a length prefix, then the item
    // bytes, in list order.
    for (int i = 0; i < this.items.size(); i++) {
        output.writeMessage(4, this.items.get(i));
        if (flag != 0) {
            break;
        }
    }
    getUnknownFields().writeTo(output);
}
private int memoizedSerializedSize = -1;
@Override
public int getSerializedSize() {
    int flag = DynamicRulesManager_Factory.go;
    // Computed once and then reused; the static setters below do not reset this cache.
    int size = memoizedSerializedSize;
    if (size != -1)
        return size;
    size = 0;
    if (((this.bitField0_ & 1) == 1)) {
        // Timestamp 1 takes 2 bytes (tag plus one varint byte); a negative timestamp takes 1 + 10
        // = 11.
        size += CodedOutputStream.computeInt64Size(
                2, this.timestamp);
    }
    if (((this.bitField0_ & 2) == 2)) {
        size += CodedOutputStream.computeMessageSize(
                3, this.header);
    }
    for (int i = 0; i < this.items.size(); i++) {
        // Each item adds a tag byte, its length varint and its bytes; a 5-byte item adds 1 + 1 + 5
        // = 7.
        size += CodedOutputStream.computeMessageSize(
                4, this.items.get(i));
        if (flag != 0) {
            break;
        }
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
}
private static final long serialVersionUID = 0L;
@Override
protected Object writeReplace()
        throws ObjectStreamException {
    // Java serialization goes through the replacement object from GeneratedMessage.
    return super.writeReplace();
}
public static RuleSet4 parseFrom(
    ByteString data)
    throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
}
public static RuleSet4 parseFrom(
    ByteString data,
    ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
}
public static RuleSet4 parseFrom(byte[] data)
    throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
}
public static RuleSet4 parseFrom(
    byte[] data,
    ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
}
public static RuleSet4 parseFrom(InputStream input)
    throws IOException {
    return PARSER.parseFrom(input);
}
public static RuleSet4 parseFrom(
    InputStream input,
    ExtensionRegistryLite extensionRegistry)
    throws IOException {
    return PARSER.parseFrom(input, extensionRegistry);
}
/**
 * Reads a varint length prefix and then that many bytes; returns null if the stream is already at
 * its end.
 */
public static RuleSet4 parseDelimitedFrom(InputStream input)
    throws IOException {
    return PARSER.parseDelimitedFrom(input);
}
public static RuleSet4 parseDelimitedFrom(
    InputStream input,
    ExtensionRegistryLite extensionRegistry)
    throws IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
}
public static RuleSet4 parseFrom(
    CodedInputStream input)
    throws IOException {
    return PARSER.parseFrom(input);
}
public static RuleSet4 parseFrom(
    CodedInputStream input,
    ExtensionRegistryLite extensionRegistry)
    throws IOException {
    return PARSER.parseFrom(input, extensionRegistry);
}
public static RuleSetBuilder newBuilder() {
    return RuleSetBuilder.create();
}
public RuleSetBuilder createBuilder() {
    return newBuilder();
}
/**
 * Merges every present field and all items of the prototype into a fresh builder.
 */
public static RuleSetBuilder newBuilder(RuleSet4 prototype) {
    return newBuilder().mergeFrom(prototype);
}
public RuleSetBuilder toBuilderCopy() {
    return newBuilder(this);
}
/**
 * The parent lets this builder notify an enclosing builder when it changes.
 */
protected RuleSetBuilder newBuilderWithParent(GeneratedMessage.BuilderParent parent) {
    return new RuleSetBuilder(parent, null);
}
@Override
protected Message.Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
    return newBuilderWithParent(parent);
}
@Override
public Message.Builder toBuilder() {
    return toBuilderCopy();
}
@Override
public Message.Builder newBuilderForType() {
    return createBuilder();
}
@Override
public Message getDefaultInstanceForType() {
    return getDefaultInstanceSelf();
}
/**
 * The AccessTag argument only selects this package-level overload.
 */
RuleSet4(CodedInputStream input, ExtensionRegistryLite extensionRegistry, AccessTag tag)
        throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
}
/**
 * Returns the same inherited flag as isAlwaysUseFieldBuilders below.
 */
static boolean isFieldBuilderForced() {
    return alwaysUseFieldBuilders;
}
RuleSet4(GeneratedMessage.Builder builder, AccessTag tag) {
    this(builder);
}
static {
    // The shared default has both has-bits off and an empty items list.
    defaultInstance = new RuleSet4(true);
    defaultInstance.initFields();
}
/**
 * Writes the field without changing its has-bit; setBitField controls whether the value is
 * serialized.
 */
static long setTimestamp(RuleSet4 message, long value)
{
    message.timestamp = value;
    return message.timestamp;
}
static RuleConfig4 setHeader(RuleSet4 message, RuleConfig4 value)
{
    message.header = value;
    return message.header;
}
/**
 * Stores the given list as it is, without wrapping it or copying it.
 */
static List setItems(RuleSet4 message, List value)
{
    message.items = value;
    return message.items;
}
/**
 * Replaces the whole mask; 1|2 = 3 marks both timestamp and header as present.
 */
static int setBitField(RuleSet4 message, int value)
{
    message.bitField0_ = value;
    return message.bitField0_;
}

/**
 * Returns the stored list object, not a copy.
 */
static List getItems(RuleSet4 message)
{
    return message.items;
}

static boolean isAlwaysUseFieldBuilders()
{
    return alwaysUseFieldBuilders;
}
}
