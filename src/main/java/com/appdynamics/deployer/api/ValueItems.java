/*
 * Holds a required text value in field 1 and a repeated list of StringListMessage entries in field
 * 2, and converts them to and from the protobuf wire format. The stream constructor fills the
 * fields from tags, the builder constructor takes values set elsewhere, and the static parse
 * methods hand input to PARSER. The value field alternates between String and ByteString as
 * getValue and getValueBytes are called, keeping whichever form was last produced. isInitialized
 * needs the value to be present and each item to be initialized; that result and the serialized
 * size are cached after the first computation.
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
 * Presence of value is kept in bit 0x1 of bitField0; items has no bit and counts as absent when
 * empty.
 */
public final class ValueItems extends GeneratedMessage implements TraceEntryOrBuilder {
    private static final ValueItems DEFAULT_INSTANCE;
    private int bitField0;
    public static final int VALUE_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; right after parsing it is a ByteString until getValue
     * decodes it.
     */
    private Object value;
    public static final int ITEMS_FIELD_NUMBER = 2;
    private List<StringListMessage> items;
    /**
     * Cached result of isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached byte count from getSerializedSize, -1 until first computed.
     */
    private int memoizedSerializedSize;
    private final UnknownFieldSet unknownFields;
    private static final long serialVersionUID = 0;
    /**
     * Parser behind every static parse method and getParserForType; assigned in the static block.
     */
    public static Parser<ValueItems> PARSER;

    /**
     * Sets only the caches and the builder's unknown fields; field values are not assigned here.
     */
    private ValueItems(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used for DEFAULT_INSTANCE; the flag is ignored and unknown fields start as the shared empty
     * set.
     */
    private ValueItems(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static ValueItems getDefaultInstance() {
        return ValueItems.DEFAULT_INSTANCE;
    }

    public ValueItems getDefaultInstanceValue() {
        return ValueItems.DEFAULT_INSTANCE;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until tag 0 or until parseUnknownField returns false. Tag 10 is field 1 and tag
     * 18 is field 2, both length-delimited (1 << 3 | 2 and 2 << 3 | 2); any other tag goes to
     * unknownFields.
     */
    private ValueItems(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        final int controlFlag = DynamicRulesManager_Factory.controlFlag;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        // Local bit 0x2 records that items was replaced by a fresh ArrayList during this parse.
        int mutable_bitField0_ = 0;
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        // With controlFlag at 0, each case returns to readTag right after storing
                        // its field.
                        if (controlFlag == 0) {
                            continue;
                        }
                        break;
                    }
                    case 10: {
                        this.bitField0 |= 0x1;
                        // Raw bytes are stored without UTF-8 checks; decoding waits until getValue
                        // is called. A repeated tag 10 overwrites the earlier bytes.
                        this.value = input.readBytes();
                        if (controlFlag == 0) {
                            continue;
                        }
                    }
                    case 18: {
                        // The first tag 18 swaps the shared empty list for a mutable ArrayList;
                        // later entries append in wire order.
                        if ((mutable_bitField0_ & 0x2) != 0x2) {
                            this.items = new ArrayList<StringListMessage>();
                            mutable_bitField0_ |= 0x2;
                        }
                        this.items.add(input.readMessage(StringListMessage.PARSER, extensionRegistry));
                        if (controlFlag == 0) {
                            continue;
                        }
                    }
                    default: {
                        // Unrecognized tags are kept in unknownFields so writeTo can emit them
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
            // The partly filled message rides on the exception so a caller can see what was read.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e) {
            // Plain I/O errors are rewrapped so only InvalidProtocolBufferException leaves this
            // constructor.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on success and failure; a parse with no tag 18 leaves items as the immutable
            // emptyList.
            if ((mutable_bitField0_ & 0x2) == 0x2) {
                this.items = Collections.unmodifiableList((List<? extends StringListMessage>)this.items);
            }
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    /**
     * The schema descriptor comes from the shared ProtoDescriptors holder.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors.getDescriptor2();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Reflection-based field access uses this table, bound to this class and ValueItemsBuilder
        // on first use.
        return ProtoDescriptors.getAccessorTable2().ensureFieldAccessorsInitialized(ValueItems.class, ValueItemsBuilder.class);
    }

    public Parser<ValueItems> getParserForType() {
        return ValueItems.PARSER;
    }

    /**
     * Separates an explicitly empty value from an absent one, since after parsing getValue returns
     * the empty String in both cases.
     */
    public boolean hasValue() {
        return (this.bitField0 & 0x1) == 0x1;
    }

    /**
     * Decodes the bytes as UTF-8 and caches the String only when the bytes are valid UTF-8, so
     * invalid input keeps its original bytes for getValueBytes and writeTo. Example: bytes 0x68
     * 0x69 become "hi" and replace the field; invalid bytes decode with replacement characters
     * while the field stays a ByteString.
     */
    public String getValue() {
        final Object ref = this.value;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.value = s;
        }
        return s;
    }

    /**
     * Encodes a String once and stores the resulting ByteString, so later size and write calls
     * reuse it instead of encoding again.
     */
    public ByteString getValueBytes() {
        final Object ref = this.value;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String)ref);
            this.value = b;
            return b;
        }
        return (ByteString)ref;
    }

    /**
     * After parsing, the list is either emptyList or an unmodifiable wrapper.
     */
    public List<StringListMessage> getItemsList() {
        return this.items;
    }

    /**
     * Returns the same list, typed through the read-only view interface.
     */
    public List<? extends AttributeOrBuilder> getItemsOrBuilderList() {
        return this.items;
    }

    public int getItemsCount() {
        return this.items.size();
    }

    public StringListMessage getItems(final int index) {
        return this.items.get(index);
    }

    public AttributeOrBuilder getItemsOrBuilder(final int index) {
        return this.items.get(index);
    }

    /**
     * value starts as the empty String, so getValue returns it without decoding.
     */
    private void initFields() {
        this.value = "";
        this.items = Collections.<StringListMessage>emptyList();
    }

    @Override
    public final boolean isInitialized() {
        final int controlFlag = DynamicRulesManager_Factory.controlFlag;
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // value is required; a message without it fails no matter what items holds.
        if (!this.hasValue()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        // Each item must itself be initialized; the first failing item stores 0 and ends the
        // check. With no items, only the value check decides the result.
        for (int i = 0; i < this.getItemsCount(); ++i) {
            if (!this.getItems(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (controlFlag != 0) {
                break;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        final int controlFlag = DynamicRulesManager_Factory.controlFlag;
        // Computing the size first fills the size caches before any bytes are written.
        this.getSerializedSize();
        if ((this.bitField0 & 0x1) == 0x1) {
            // getValueBytes may switch value from String to ByteString as a side effect.
            output.writeBytes(1, this.getValueBytes());
        }
        // With controlFlag at 0, every item is written with tag 2 in list order.
        for (int i = 0; i < this.items.size(); ++i) {
            output.writeMessage(2, this.items.get(i));
            if (controlFlag != 0) {
                break;
            }
        }
        // Unknown fields read during parsing are appended, so they survive a round trip.
        this.getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        final int controlFlag = DynamicRulesManager_Factory.controlFlag;
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Example: value "ab" alone costs 1 tag byte, 1 length byte and 2 data bytes, giving 4;
        // each item adds a tag byte, a length varint and its own size.
        size = 0;
        if ((this.bitField0 & 0x1) == 0x1) {
            size += CodedOutputStream.computeBytesSize(1, this.getValueBytes());
        }
        for (int i = 0; i < this.items.size(); ++i) {
            size += CodedOutputStream.computeMessageSize(2, this.items.get(i));
            if (controlFlag != 0) {
                break;
            }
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
    public static ValueItems parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return ValueItems.PARSER.parseFrom(data);
    }

    public static ValueItems parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ValueItems.PARSER.parseFrom(data, extensionRegistry);
    }

    public static ValueItems parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return ValueItems.PARSER.parseFrom(data);
    }

    public static ValueItems parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ValueItems.PARSER.parseFrom(data, extensionRegistry);
    }

    public static ValueItems parseFrom(final InputStream input) throws IOException {
        return ValueItems.PARSER.parseFrom(input);
    }

    public static ValueItems parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return ValueItems.PARSER.parseFrom(input, extensionRegistry);
    }

    public static ValueItems parseDelimitedFrom(final InputStream input) throws IOException {
        return ValueItems.PARSER.parseDelimitedFrom(input);
    }

    public static ValueItems parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return ValueItems.PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static ValueItems parseFrom(final CodedInputStream input) throws IOException {
        return ValueItems.PARSER.parseFrom(input);
    }

    public static ValueItems parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return ValueItems.PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Starts an empty builder; newBuilder(prototype) and createBuilder copy an existing message's
     * fields into it.
     */
    public static ValueItemsBuilder newBuilder() {
        return ValueItemsBuilder.createBuilder();
    }

    public ValueItemsBuilder newBuilderInstance() {
        return newBuilder();
    }

    public static ValueItemsBuilder newBuilder(final ValueItems prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public ValueItemsBuilder createBuilder() {
        return newBuilder(this);
    }

    /**
     * Creates a builder attached to a parent builder, for editing this message as a nested field.
     */
    protected ValueItemsBuilder newBuilder(final GeneratedMessage.BuilderParent parent) {
        return new ValueItemsBuilder(parent, null);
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
     * Package-visible way into the private stream constructor; the marker only makes the signature
     * distinct.
     */
    ValueItems(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final ConstructorMarker unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    static boolean alwaysUsesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    /**
     * Package-visible way into the private builder constructor; the marker only makes the
     * signature distinct.
     */
    ValueItems(final GeneratedMessage.Builder builder, final ConstructorMarker unused) {
        this(builder);
    }

    /**
     * Accepts either a String or a ByteString, since getValue and getValueBytes handle both forms.
     * Bit 0x1 is not changed here; setBitField0 controls hasValue.
     */
    static Object setValue(final ValueItems message, final Object value) {
        return message.value = value;
    }

    static List setItems(final ValueItems message, final List items) {
        return message.items = (List<StringListMessage>)items;
    }

    static int setBitField0(final ValueItems message, final int bitField0) {
        return message.bitField0 = bitField0;
    }

    /**
     * Returns the stored object in its current form, without converting it.
     */
    static Object getValue(final ValueItems message) {
        return message.value;
    }

    /**
     * Returns the internal list object, not a copy.
     */
    static List getItems(final ValueItems message) {
        return message.items;
    }

    static boolean alwaysUsesFieldBuildersFlag() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    static {
        (DEFAULT_INSTANCE = new ValueItems(true)).initFields();
        // Assigned after DEFAULT_INSTANCE, during class initialization.
        ValueItems.PARSER = new ValueItemsParser();
    }
}
