/*
 * Holds a sequence number, a list of PairStringMessage entries and an optional TraceName, and
 * converts them to and from the protobuf wire format. A message is filled either by the stream
 * constructor, which reads tags one by one, or by the builder constructor; the static parseFrom
 * and parseDelimitedFrom methods hand their input to PARSER. Presence of sequence and detail is
 * kept as bits 0x1 and 0x2 of bitField0, and writeTo and getSerializedSize emit only fields whose
 * bit is set. The required-field check and the serialized size are each computed once and then
 * served from a cache.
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
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable protobuf message with a required int64 in field 1, repeated PairStringMessage entries
 * in field 2, and an optional TraceName in field 3.
 */
public final class SequenceRecord extends GeneratedMessage implements SequenceRecordOrBuilder {
    /**
     * Shared empty message, created in the static block with the noInit constructor and then
     * filled by initFields, so its fields hold defaults and bitField0 stays 0, making hasSequence
     * and hasDetail false.
     */
    private static final SequenceRecord DEFAULT_INSTANCE;
    /**
     * Presence bits: 0x1 marks sequence as set and 0x2 marks detail as set; items needs no bit
     * because an empty list is treated as absent.
     */
    private int bitField0;
    public static final int SEQUENCE_FIELD_NUMBER = 1;
    private long sequence;
    public static final int ITEMS_FIELD_NUMBER = 2;
    private List<PairStringMessage> items;
    public static final int DETAIL_FIELD_NUMBER = 3;
    private TraceName detail;
    /**
     * Cached result of isInitialized: -1 means not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached byte count from getSerializedSize, -1 until first computed; nothing here resets it,
     * so later calls reuse the first result.
     */
    private int memoizedSerializedSize;
    private final UnknownFieldSet unknownFields;
    private static final long serialVersionUID = 0;
    /**
     * Parser behind every static parse method and getParserForType; assigned in the static block.
     */
    public static Parser<SequenceRecord> PARSER;

    /**
     * Sets only the caches and the unknown fields taken from the builder; the field values are not
     * assigned by this constructor.
     */
    private SequenceRecord(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used for DEFAULT_INSTANCE; the flag is ignored and the unknown fields start as the shared
     * empty set.
     */
    private SequenceRecord(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static SequenceRecord getDefaultInstance() {
        return SequenceRecord.DEFAULT_INSTANCE;
    }

    public SequenceRecord getDefaultInstanceValue() {
        return SequenceRecord.DEFAULT_INSTANCE;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until tag 0 or until parseUnknownField returns false. Each tag is the field
     * number shifted left three bits plus the wire type, so 8 is field 1 as a varint (1 << 3 | 0),
     * and 18 and 26 are fields 2 and 3 as length-delimited data (2 << 3 | 2, 3 << 3 | 2).
     */
    private SequenceRecord(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        final int controlFlag = DynamicRulesManager_Factory.controlFlag;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Absent fields then read as 0, an empty list and the default TraceName, never
        // null.
        this.initFields();
        // Local bit 0x2 records that items was replaced by a fresh ArrayList during this parse,
        // which the finally block checks before wrapping the list.
        int mutable_bitField0_ = 0;
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                final int tag = input.readTag();
                switch (tag) {
                    // Tag 0 is returned when the input has no more data.
                    case 0: {
                        done = true;
                        if (controlFlag == 0) {
                            continue;
                        }
                        break;
                    }
                    // With controlFlag at 0, each case returns to readTag right after storing its
                    // field.
                    case 8: {
                        // A repeated tag 8 overwrites the earlier value, so the last one read
                        // wins.
                        this.bitField0 |= 0x1;
                        this.sequence = input.readInt64();
                        if (controlFlag == 0) {
                            continue;
                        }
                    }
                    case 18: {
                        // The first tag 18 swaps the shared empty list for a mutable ArrayList;
                        // later ones append, keeping entries in wire order.
                        if ((mutable_bitField0_ & 0x2) != 0x2) {
                            this.items = new ArrayList<PairStringMessage>();
                            mutable_bitField0_ |= 0x2;
                        }
                        this.items.add(input.readMessage(PairStringMessage.parser, extensionRegistry));
                        if (controlFlag == 0) {
                            continue;
                        }
                    }
                    case 26: {
                        TraceNameBuilder subBuilder = null;
                        // If detail was already read, the new occurrence is merged into the
                        // earlier one: fields set in the later copy override, while fields only in
                        // the earlier copy are kept.
                        if ((this.bitField0 & 0x2) == 0x2) {
                            subBuilder = this.detail.toTypedBuilder();
                        }
                        this.detail = input.readMessage(TraceName.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.detail);
                            this.detail = subBuilder.buildPartial();
                        }
                        this.bitField0 |= 0x2;
                        if (controlFlag == 0) {
                            continue;
                        }
                    }
                    default: {
                        // Unrecognized tags are stored in unknownFields so writeTo can emit them
                        // again.
                        if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            continue;
                        }
                        done = true;
                        if (controlFlag == 0) {
                            continue;
                        }
                        continue;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            // The partly filled message rides on the exception so a caller can see what was read
            // before the error.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e) {
            // Plain I/O errors are rewrapped so this constructor throws only
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on success and on failure. If no tag 18 was read, items is still the immutable
            // emptyList and is left as is; for example, input holding only tag 8 never sets this
            // bit.
            if ((mutable_bitField0_ & 0x2) == 0x2) {
                this.items = Collections.unmodifiableList((List<? extends PairStringMessage>)this.items);
            }
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    /**
     * The schema descriptor comes from the shared ProtoDescriptors holder.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors.getDescriptor7();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Reflection-based field access uses this table, bound to this class and
        // SequenceRecordBuilder on first use.
        return ProtoDescriptors.getAccessorTable7().ensureFieldAccessorsInitialized(SequenceRecord.class, SequenceRecordBuilder.class);
    }

    public Parser<SequenceRecord> getParserForType() {
        return SequenceRecord.PARSER;
    }

    /**
     * Separates an explicit 0 from an absent sequence, since getSequence returns 0 in both cases
     * after parsing.
     */
    public boolean hasSequence() {
        return (this.bitField0 & 0x1) == 0x1;
    }

    public long getSequence() {
        return this.sequence;
    }

    /**
     * After parsing, the list is either emptyList or an unmodifiable wrapper, so callers cannot
     * change it.
     */
    public List<PairStringMessage> getItemsList() {
        return this.items;
    }

    /**
     * Returns the same list, typed through the read-only view interface.
     */
    public List<? extends PairStringMessageOrBuilder> getItemsOrBuilderList() {
        return this.items;
    }

    public int getItemsCount() {
        return this.items.size();
    }

    public PairStringMessage getItems(final int index) {
        return this.items.get(index);
    }

    public PairStringMessageOrBuilder getItemsOrBuilder(final int index) {
        return this.items.get(index);
    }

    /**
     * After parsing, getDetail returns TraceName's default instance when this is false.
     */
    public boolean hasDetail() {
        return (this.bitField0 & 0x2) == 0x2;
    }

    public TraceName getDetail() {
        return this.detail;
    }

    public TraceNameOrBuilder getDetailOrBuilder() {
        return this.detail;
    }

    /**
     * Defaults that read back for absent fields; presence bits are left untouched.
     */
    private void initFields() {
        this.sequence = 0L;
        this.items = Collections.<PairStringMessage>emptyList();
        this.detail = TraceName.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // sequence is the only field checked; items and detail do not affect the result.
        if (!this.hasSequence()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        return (this.memoizedIsInitialized = 1) != 0;
    }

    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        final int controlFlag = DynamicRulesManager_Factory.controlFlag;
        // Computing the size first fills the size caches before any bytes are written.
        this.getSerializedSize();
        // Fields go out in field-number order, each only when present. Example: sequence 5 with no
        // items or detail writes 0x08 0x05, then any unknown fields.
        if ((this.bitField0 & 0x1) == 0x1) {
            output.writeInt64(1, this.sequence);
        }
        // With controlFlag at 0, every item is written with tag 2 in list order.
        for (int i = 0; i < this.items.size(); ++i) {
            output.writeMessage(2, this.items.get(i));
            if (controlFlag != 0) {
                break;
            }
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            output.writeMessage(3, this.detail);
        }
        // Unknown fields read during parsing are appended, so they survive a parse-and-write round
        // trip.
        this.getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        final int controlFlag = DynamicRulesManager_Factory.controlFlag;
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Example: sequence 300 alone costs 1 tag byte plus 2 varint bytes, giving 3; each item
        // adds 1 tag byte, a length varint and its own size.
        size = 0;
        if ((this.bitField0 & 0x1) == 0x1) {
            size += CodedOutputStream.computeInt64Size(1, this.sequence);
        }
        for (int i = 0; i < this.items.size(); ++i) {
            size += CodedOutputStream.computeMessageSize(2, this.items.get(i));
            if (controlFlag != 0) {
                break;
            }
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            size += CodedOutputStream.computeMessageSize(3, this.detail);
        }
        size += this.getUnknownFields().getSerializedSize();
        return this.memoizedSerializedSize = size;
    }

    /**
     * Java serialization goes through the superclass replacement object rather than these fields.
     */
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each parse entry point delegates to PARSER; the delimited forms first read a varint length
     * prefix.
     */
    public static SequenceRecord parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return SequenceRecord.PARSER.parseFrom(data);
    }

    public static SequenceRecord parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return SequenceRecord.PARSER.parseFrom(data, extensionRegistry);
    }

    public static SequenceRecord parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return SequenceRecord.PARSER.parseFrom(data);
    }

    public static SequenceRecord parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return SequenceRecord.PARSER.parseFrom(data, extensionRegistry);
    }

    public static SequenceRecord parseFrom(final InputStream input) throws IOException {
        return SequenceRecord.PARSER.parseFrom(input);
    }

    public static SequenceRecord parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return SequenceRecord.PARSER.parseFrom(input, extensionRegistry);
    }

    public static SequenceRecord parseDelimitedFrom(final InputStream input) throws IOException {
        return SequenceRecord.PARSER.parseDelimitedFrom(input);
    }

    public static SequenceRecord parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return SequenceRecord.PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static SequenceRecord parseFrom(final CodedInputStream input) throws IOException {
        return SequenceRecord.PARSER.parseFrom(input);
    }

    public static SequenceRecord parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return SequenceRecord.PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Starts an empty builder; newBuilder(prototype) and createBuilder copy an existing message's
     * fields into a fresh builder.
     */
    public static SequenceRecordBuilder newBuilder() {
        return SequenceRecordBuilder.createBuilder();
    }

    public SequenceRecordBuilder newBuilderInstance() {
        return newBuilder();
    }

    public static SequenceRecordBuilder newBuilder(final SequenceRecord prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public SequenceRecordBuilder createBuilder() {
        return newBuilder(this);
    }

    /**
     * Creates a builder attached to a parent builder, for editing this message as a nested field.
     */
    protected SequenceRecordBuilder newBuilder(final GeneratedMessage.BuilderParent parent) {
        return new SequenceRecordBuilder(parent, null);
    }

    @Override
    protected Message.Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        return this.newBuilder(parent);
    }

    public Message.Builder toBuilder() {
        return this.createBuilder();
    }

    public Message.Builder newBuilderForType() {
        return this.newBuilderInstance();
    }

    public Message getDefaultInstanceForType() {
        return this.getDefaultInstanceValue();
    }

    /**
     * Package-visible way into the private stream constructor; the marker argument only makes the
     * signature distinct.
     */
    SequenceRecord(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final ConstructorMarker unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    static boolean alwaysUsesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    /**
     * Package-visible way into the private builder constructor; the marker only makes the
     * signature distinct.
     */
    SequenceRecord(final GeneratedMessage.Builder builder, final ConstructorMarker unused) {
        this(builder);
    }

    /**
     * These static setters write fields directly on an existing message and return the stored
     * value. They leave bitField0 alone, so setBitField0 is needed for hasSequence and hasDetail
     * to reflect a new value.
     */
    static long setSequence(final SequenceRecord message, final long sequence) {
        return message.sequence = sequence;
    }

    static List setItems(final SequenceRecord message, final List items) {
        return message.items = (List<PairStringMessage>)items;
    }

    static TraceName setDetail(final SequenceRecord message, final TraceName detail) {
        return message.detail = detail;
    }

    static int setBitField0(final SequenceRecord message, final int bitField0) {
        return message.bitField0 = bitField0;
    }

    /**
     * Returns the internal list object, not a copy.
     */
    static List getItems(final SequenceRecord message) {
        return message.items;
    }

    static boolean alwaysUsesFieldBuildersFlag() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    static {
        (DEFAULT_INSTANCE = new SequenceRecord(true)).initFields();
        // Assigned after DEFAULT_INSTANCE, during class initialization.
        SequenceRecord.PARSER = new SequenceRecordParser();
    }
}
