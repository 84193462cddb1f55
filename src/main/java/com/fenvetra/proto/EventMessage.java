/*
 * Holds an immutable protobuf message with four optional fields: two nested messages (header and
 * body), a 64-bit timestamp and a text string. One bit per field in bitField records whether it is
 * present. Instances come either from the stream-parsing constructor, reached through PARSER and
 * the static parseFrom overloads, or from EventMessageBuilder, which fills fields through the
 * package-level static setters and then sets the presence bits. writeTo and getSerializedSize emit
 * only fields whose bit is set, in field-number order, followed by any unknown fields kept from
 * parsing. The shared default instance has no bits set, and each field holds its default value.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class EventMessage extends GeneratedMessage implements EntryOrBuilder
{
    /**
     * Shared empty message built in the static block and returned by getDefaultInstance,
     * getDefault and getDefaultInstanceForType.
     */
    private static final EventMessage defaultInstance;
    
    /**
     * Assigned once in the static block, before the default instance is created; every parseFrom
     * and parseDelimitedFrom overload delegates to it.
     */
    public static Parser<EventMessage> PARSER;
    /**
     * Presence bits: 0x1 header, 0x2 body, 0x4 timestamp, 0x8 text. A field whose bit is clear is
     * neither reported by its has method nor written, even if its value is not the default.
     */
    private int bitField;
    public static final int HEADER_FIELD_NUMBER = 1;
    private PageContent header;
    public static final int BODY_FIELD_NUMBER = 2;
    private RuleInfo body;
    public static final int TIMESTAMP_FIELD_NUMBER = 3;
    private long timestamp;
    public static final int TEXT_FIELD_NUMBER = 4;
    /**
     * Holds either a String or a ByteString; getText and getTextBytes convert between the two
     * forms on demand and cache the result here.
     */
    private Object text;
    private final UnknownFieldSet unknownFields;
    /**
     * -1 means not yet computed and 1 means initialized; isInitialized never stores 0.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; any other value is the byte count cached by getSerializedSize.
     */
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0L;
    
    /**
     * Used when a builder builds; it takes the builder's unknown fields, while field values and
     * presence bits arrive through the static setters below.
     */
    private EventMessage(final GeneratedMessage.Builder<?> builder) {
        super((GeneratedMessage.Builder)builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }
    
    /**
     * Used only for the default instance; the boolean is ignored and just gives a distinct
     * signature, and fields are filled afterwards by initFields in the static block.
     */
    private EventMessage(final boolean b) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
    public static EventMessage getDefaultInstance() {
        return EventMessage.defaultInstance;
    }
    
    public EventMessage getDefault() {
        return EventMessage.defaultInstance;
    }
    
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    
    /**
     * Reads tag after tag until end of input (tag 0) or until parseUnknownField declines a tag.
     * Each tag is (field number << 3) | wire type, so 10 is field 1 length-delimited, 18 is field
     * 2 length-delimited, 24 is field 3 varint and 34 is field 4 length-delimited. On failure the
     * partly filled message is attached to the exception.
     */
    private EventMessage(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Fields start at their defaults, so absent fields read as empty messages, zero and "".
        this.initFields();
        int n = 0;
        final UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        try {
            boolean b = false;
            while (!b) {
                final int value = codedInputStream.readTag();
                switch (value) {
                    default: {
                        // Unrecognized tags go into the unknown-field builder so writeTo can emit
                        // them again; a false result ends the loop.
                        if (this.parseUnknownField(codedInputStream, builder, extensionRegistryLite, value)) {
                            continue;
                        }
                        b = true;
                    }
                    case 0: {
                        b = true;
                        continue;
                    }
                    case 10: {
                        PageContentBuilder headerBuilder = null;
                        // If field 1 already appeared earlier in the stream, the earlier value is
                        // turned into a builder and the new one is merged into it, so a repeated
                        // occurrence merges rather than replaces.
                        if ((0x1 & this.bitField) == 0x1) {
                            headerBuilder = this.header.createBuilder();
                        }
                        this.header = (PageContent)codedInputStream.readMessage(PageContent.PARSER, extensionRegistryLite);
                        if (headerBuilder != null) {
                            headerBuilder.mergeFrom(this.header);
                            this.header = headerBuilder.buildPartial();
                        }
                        this.bitField |= 0x1;
                        continue;
                    }
                    case 18: {
                        BatchItemBuilder bodyBuilder = null;
                        // Same merge rule for field 2: a second occurrence is merged into the
                        // first through a copy builder.
                        if ((0x2 & this.bitField) == 0x2) {
                            bodyBuilder = this.body.newBuilderCopy();
                        }
                        this.body = (RuleInfo)codedInputStream.readMessage(RuleInfo.parser, extensionRegistryLite);
                        if (bodyBuilder != null) {
                            bodyBuilder.mergeFrom(this.body);
                            this.body = (RuleInfo)bodyBuilder.buildPartial();
                        }
                        this.bitField |= 0x2;
                        continue;
                    }
                    case 24: {
                        this.bitField |= 0x4;
                        // A later occurrence of field 3 simply overwrites the earlier value.
                        this.timestamp = codedInputStream.readInt64();
                        continue;
                    }
                    case 34: {
                        this.bitField |= 0x8;
                        // Kept as raw bytes; decoding to String waits until getText is called.
                        this.text = codedInputStream.readBytes();
                        continue;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException thrown) {
            // Attaches the partly parsed message so callers can see what was read before the
            // error.
            throw thrown.setUnfinishedMessage(this);
        }
        catch (IOException thrown) {
            // Plain I/O errors are rewrapped so callers only see InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(thrown.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on success and on failure alike, so even a partly parsed message carries the
            // unknown fields seen so far.
            this.unknownFields = builder.build();
            this.makeExtensionsImmutable();
        }
    }
    
    public static final Descriptor getDescriptor() {
        return ProtoDescriptors3.getDescriptor();
    }
    
    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getFieldAccessorTable().ensureFieldAccessorsInitialized(EventMessage.class, EventMessageBuilder.class);
    }
    
    @Override
    public Parser<EventMessage> getParserForType() {
        return EventMessage.PARSER;
    }
    
    @Override
    public boolean hasHeader() {
        return (0x1 & this.bitField) == 0x1;
    }
    
    @Override
    public PageContent getHeader() {
        return this.header;
    }
    
    @Override
    public PageContentOrBuilder getHeaderOrBuilder() {
        // Returns the same object as getHeader, since a built message holds no nested builders.
        return this.header;
    }
    
    @Override
    public boolean hasBody() {
        return (0x2 & this.bitField) == 0x2;
    }
    
    @Override
    public RuleInfo getBody() {
        return this.body;
    }
    
    @Override
    public BatchItemOrBuilder getBodyOrBuilder() {
        return this.body;
    }
    
    @Override
    public boolean hasTimestamp() {
        return (0x4 & this.bitField) == 0x4;
    }
    
    @Override
    public long getTimestamp() {
        return this.timestamp;
    }
    
    @Override
    public boolean hasText() {
        return (0x8 & this.bitField) == 0x8;
    }
    
    @Override
    public String getText() {
        // Reads the field once into a local so the type check and the return see the same object.
        final Object text = this.text;
        if (text instanceof String) {
            return (String)text;
        }
        final ByteString byteString = (ByteString)text;
        final String utf8 = byteString.toStringUtf8();
        // The decoded String replaces the bytes only when they are valid UTF-8; otherwise the
        // bytes stay, getTextBytes keeps returning them unchanged, and each getText call decodes
        // again.
        if (byteString.isValidUtf8()) {
            this.text = utf8;
        }
        return utf8;
    }
    
    @Override
    public ByteString getTextBytes() {
        final Object text = this.text;
        if (text instanceof String) {
            // Encodes the String once and caches the bytes so serialization reuses them; a later
            // getText decodes them again and caches the String back.
            final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)text);
            this.text = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString)text;
    }
    
    private void initFields() {
        this.header = PageContent.getDefaultInstance();
        this.body = RuleInfo.getDefaultInstance();
        this.timestamp = 0L;
        // Default text is stored as a String, so the first getTextBytes call encodes it.
        this.text = "";
    }
    
    @Override
    public final boolean isInitialized() {
        // No field of this message is required, so the first call settles on true and caches 1.
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    @Override
    public void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Computes and memoizes sizes first, which also computes each nested message's size;
        // writeMessage needs those sizes for the length prefixes.
        this.getSerializedSize();
        if ((0x1 & this.bitField) == 0x1) {
            codedOutputStream.writeMessage(1, this.header);
        }
        if ((0x2 & this.bitField) == 0x2) {
            codedOutputStream.writeMessage(2, this.body);
        }
        if ((0x4 & this.bitField) == 0x4) {
            codedOutputStream.writeInt64(3, this.timestamp);
        }
        if ((0x8 & this.bitField) == 0x8) {
            // Goes through getTextBytes rather than the raw field, so a String value is encoded,
            // and cached, before writing.
            codedOutputStream.writeBytes(4, this.getTextBytes());
        }
        this.getUnknownFields().writeTo(codedOutputStream);
    }
    
    @Override
    public int getSerializedSize() {
        // Cached after the first call; the static setters do not clear this cache.
        int n = this.memoizedSerializedSize;
        if (n != -1) {
            return n;
        }
        int n2 = 0;
        if ((0x1 & this.bitField) == 0x1) {
            // computeMessageSize counts the tag, the length varint and the nested bytes; for
            // example, a 5-byte header adds 1 + 1 + 5 = 7.
            n2 += CodedOutputStream.computeMessageSize(1, this.header);
        }
        if ((0x2 & this.bitField) == 0x2) {
            n2 += CodedOutputStream.computeMessageSize(2, this.body);
        }
        if ((0x4 & this.bitField) == 0x4) {
            // The varint size depends on the value: timestamp 0 costs 2 bytes (tag plus one byte),
            // while a negative value costs 11, because int64 negatives take ten varint bytes.
            n2 += CodedOutputStream.computeInt64Size(3, this.timestamp);
        }
        if ((0x8 & this.bitField) == 0x8) {
            n2 += CodedOutputStream.computeBytesSize(4, this.getTextBytes());
        }
        // Unknown fields kept from parsing count toward the size, matching what writeTo emits.
        final int n3 = n2 + this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = n3;
        return n3;
    }
    
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Java serialization uses whatever object the superclass returns here instead of writing
        // this class's fields directly.
        return super.writeReplace();
    }
    
    public static EventMessage parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return (EventMessage)EventMessage.PARSER.parseFrom(byteString);
    }
    
    public static EventMessage parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (EventMessage)EventMessage.PARSER.parseFrom(byteString, extensionRegistryLite);
    }
    
    public static EventMessage parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return (EventMessage)EventMessage.PARSER.parseFrom(array);
    }
    
    public static EventMessage parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (EventMessage)EventMessage.PARSER.parseFrom(array, extensionRegistryLite);
    }
    
    public static EventMessage parseFrom(final InputStream inputStream) throws IOException {
        return (EventMessage)EventMessage.PARSER.parseFrom(inputStream);
    }
    
    public static EventMessage parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (EventMessage)EventMessage.PARSER.parseFrom(inputStream, extensionRegistryLite);
    }
    
    /**
     * Expects a varint length prefix before the message bytes, as written by writeDelimitedTo, so
     * several messages can share one stream.
     */
    public static EventMessage parseDelimitedFrom(final InputStream inputStream) throws IOException {
        return (EventMessage)EventMessage.PARSER.parseDelimitedFrom(inputStream);
    }
    
    public static EventMessage parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (EventMessage)EventMessage.PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }
    
    public static EventMessage parseFrom(final CodedInputStream codedInputStream) throws IOException {
        return (EventMessage)EventMessage.PARSER.parseFrom(codedInputStream);
    }
    
    public static EventMessage parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (EventMessage)EventMessage.PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }
    
    public static EventMessageBuilder newBuilder() {
        return EventMessageBuilder.create();
    }
    
    public EventMessageBuilder newTypedBuilder() {
        return newBuilder();
    }
    
    public static EventMessageBuilder newBuilder(final EventMessage eventMessage) {
        // Starts from an empty builder and merges the given message into it, copying its set
        // fields and unknown fields.
        return newBuilder().mergeFrom(eventMessage);
    }
    
    public EventMessageBuilder createBuilder() {
        return newBuilder(this);
    }
    
    protected EventMessageBuilder createBuilder(final GeneratedMessage.BuilderParent builderParent) {
        // Builder attached to a parent, so that edits in a nested builder are reported to the
        // parent; the null argument only selects that constructor.
        return new EventMessageBuilder(builderParent, null);
    }
    
    // Message-typed entry points delegating to the typed methods above
    @Override
    protected Message.Builder newBuilderForType(final GeneratedMessage.BuilderParent builderParent) {
        return this.createBuilder(builderParent);
    }
    
    @Override
    public Message.Builder toBuilder() {
        return this.createBuilder();
    }
    
    @Override
    public Message.Builder newBuilderForType() {
        return this.newTypedBuilder();
    }
    
    @Override
    public Message getDefaultInstanceForType() {
        return this.getDefault();
    }
    
    /**
     * The third argument is ignored; it only makes this a package-level entry point to the private
     * stream-parsing constructor.
     */
    EventMessage(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final ConstructorMarker unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }
    
    static boolean usesFieldBuilders() {
        // Exposes the library-wide flag to the builder in this package.
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
    
    EventMessage(final GeneratedMessage.Builder builder, final ConstructorMarker unused) {
        this(builder);
    }
    
    // Field accessors used by the builder
    static PageContent setHeader(final EventMessage setInstance, final PageContent header) {
        // These setters write fields directly and touch neither bitField nor the size cache, so
        // setBitField must also be called before the values show through the has methods or
        // serialization.
        return setInstance.header = header;
    }
    
    static RuleInfo setBody(final EventMessage setInstance, final RuleInfo body) {
        return setInstance.body = body;
    }
    
    static long setTimestamp(final EventMessage setInstance, final long timestamp) {
        return setInstance.timestamp = timestamp;
    }
    
    /**
     * Accepts either a String or a ByteString, the two forms that getText and getTextBytes
     * understand.
     */
    static Object setTextRaw(final EventMessage setInstance, final Object text) {
        return setInstance.text = text;
    }
    
    static int setBitField(final EventMessage eventMessage, final int bitField) {
        return eventMessage.bitField = bitField;
    }
    
    /**
     * Returns the stored form without conversion, either a String or a ByteString.
     */
    static Object getTextRaw(final EventMessage eventMessage) {
        return eventMessage.text;
    }
    
    static {
        // PARSER is set before the default instance; the default instance needs initFields because
        // its constructor leaves the message fields null.
        EventMessage.PARSER = new EventMessageParser();
        (defaultInstance = new EventMessage(true)).initFields();
    }
}
