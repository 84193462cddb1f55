/*
 * Represents an immutable protobuf message with an optional nested NamedValue at field 1 and an
 * optional string at field 2, and keeps any other fields read from the wire in an UnknownFieldSet.
 * The private stream constructor decodes tags into these fields and records each field it sees in
 * presenceBits. The static parseFrom and parseDelimitedFrom methods reach that constructor through
 * PARSER. writeTo and getSerializedSize emit only fields whose presence bit is set, and the
 * serialized size is cached after it is first computed. The text field is stored as either a
 * String or a ByteString, and its two getters convert it lazily.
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

public final class TextEnvelope extends GeneratedMessage implements RuleSettingsOrBuilder
{
    /**
     * Shared empty message built in the static block; getDefaultInstance, defaultInstance,
     * getDefaultInstanceValue and getDefaultInstanceForType all return this one object.
     */
    private static final TextEnvelope    DEFAULT_INSTANCE;
    /**
     * Every static parse method delegates to this parser, so it must be assigned before any of
     * them runs, and the static block sets it first.
     */
    public static Parser<TextEnvelope>   PARSER;
    private final UnknownFieldSet        unknownFields;
    /**
     * Bit 0x1 marks item as set and bit 0x2 marks text; only fields whose bit is on are written or
     * counted in the size, even when they hold default values.
     */
    private int                          presenceBits;
    public static final int              itemFieldNumber;
    private NamedValue             item;
    public static final int              textFieldNumber;
    /**
     * Holds a String or a ByteString; parsing stores the raw ByteString, and getText or
     * getTextBytes swap it for the other form on demand.
     */
    private Object                       text;
    private byte                         memoizedIsInitialized;
    /**
     * -1 means not yet computed; getSerializedSize fills it in once, and later calls return the
     * cached value.
     */
    private int                          memoizedSerializedSize;
    private static final long            serialVersionUID = 0L;
    
    /**
     * Takes the unknown fields from the builder but assigns no message fields, so item, text and
     * presenceBits keep their Java defaults (null, null, 0) unless the static setters assign them.
     */
    private TextEnvelope(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }
    
    /**
     * Called only from the static block to make DEFAULT_INSTANCE; the flag is not read, and
     * initFields runs separately afterwards.
     */
    private TextEnvelope(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
    public static TextEnvelope defaultInstance() {
        return TextEnvelope.DEFAULT_INSTANCE;
    }

    public static TextEnvelope getDefaultInstance() {
        return defaultInstance();
    }
    
    public TextEnvelope getDefaultInstanceValue() {
        return TextEnvelope.DEFAULT_INSTANCE;
    }
    
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    
    /**
     * Fills this instance from a stream of tagged fields, starting from the initFields defaults so
     * that absent fields read as NamedValue.defaultInstance() and the empty string.
     */
    private TextEnvelope(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // When this value is zero, every case ends with continue, so the loop keeps reading tags
        // until end of input or an unparseable field sets done.
        final int flowGuard = DynamicRulesManager_Factory.flowGuard;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        initFields();
        int mutable_bitField0_ = 0;
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            // While the flow guard is set, each case falls through to the next one and the loop ends after one pass
            do {
                if (done) {
                    break;
                }
                // A tag packs field number and wire type as (field << 3) | type, and readTag
                // returns 0 at end of input.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        if (flowGuard == 0) {
                            continue;
                        }
                    // Tags not matched below are copied into unknownFields so that writeTo can
                    // emit them again; parseUnknownField returns false on an end-group tag, which
                    // ends parsing.
                    default: {
                        if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            continue;
                        }
                        done = true;
                        if (flowGuard == 0) {
                            continue;
                        }
                    }
                    // Tag 10 is (1 << 3) | 2, field 1 as a length-delimited message. If item was
                    // already seen, the new copy is merged into the earlier one, so two
                    // occurrences that set different subfields yield one NamedValue holding both.
                    case 10: {
                        ItemBuilder subBuilder = null;
                        if ((0x1 & this.presenceBits) == 0x1) {
                            subBuilder = this.item.builderFrom();
                        }
                        this.item = (NamedValue)input.readMessage(NamedValue.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.item);
                            this.item = subBuilder.buildPartial();
                        }
                        this.presenceBits |= 0x1;
                        if (flowGuard == 0) {
                            continue;
                        }
                    }
                    // Tag 18 is (2 << 3) | 2; a later occurrence replaces an earlier one, and the
                    // bytes stay undecoded until getText is called.
                    case 18: {
                        this.presenceBits |= 0x2;
                        this.text = input.readBytes();
                    }
                }
            } while (flowGuard == 0);
        } catch (final InvalidProtocolBufferException e) {
            // Attaches the partly filled message so that callers can inspect what was read before
            // the error.
            throw e.setUnfinishedMessage(this);
        } catch (final IOException e2) {
            // Stream errors that are not protocol errors are rewrapped with the same message text,
            // so callers see one exception type.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the unfinished message attached to an exception
            // still carries the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    
    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.textEnvelopeDescriptor();
    }
    
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.textEnvelopeFieldAccessors().ensureFieldAccessorsInitialized(TextEnvelope.class, RuleSettingsBuilder.class);
    }
    
    public Parser<TextEnvelope> getParserForType() {
        return TextEnvelope.PARSER;
    }
    
    public boolean hasItem() {
        return (0x1 & this.presenceBits) == 0x1;
    }
    
    /**
     * For a parsed or default instance with no item, this is NamedValue.defaultInstance() from
     * initFields, not null; use hasItem to tell absence apart from an empty value.
     */
    public NamedValue getItem() {
        return this.item;
    }
    
    public ItemOrBuilder getItemOrBuilder() {
        return this.item;
    }
    
    public boolean hasText() {
        return (0x2 & this.presenceBits) == 0x2;
    }
    
    /**
     * Decodes the stored ByteString as UTF-8 and caches the String only when the bytes are valid
     * UTF-8; invalid bytes are decoded again on every call, so getTextBytes can still return the
     * original bytes.
     */
    public String getText() {
        final Object ref = this.text;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.text = s;
        }
        return s;
    }
    
    /**
     * Encodes a cached String to UTF-8 and stores the ByteString in its place, so repeated writes
     * do not encode it again.
     */
    public ByteString getTextBytes() {
        final Object ref = this.text;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String)ref);
            this.text = b;
            return b;
        }
        return (ByteString)ref;
    }
    
    private void initFields() {
        this.item = NamedValue.defaultInstance();
        this.text = "";
    }
    
    /**
     * No field is required, so the only value ever cached is 1 and this always returns true.
     */
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    public void writeTo(final CodedOutputStream output) throws IOException {
        // Computes and caches the sizes first; writeMessage writes the nested item's length prefix
        // from that item's serialized size.
        this.getSerializedSize();
        if ((0x1 & this.presenceBits) == 0x1) {
            output.writeMessage(1, this.item);
        }
        if ((0x2 & this.presenceBits) == 0x2) {
            output.writeBytes(2, this.getTextBytes());
        }
        // Unknown fields kept from parsing are written after the known ones.
        this.getUnknownFields().writeTo(output);
    }
    
    /**
     * Example: with only text "abc" set, the size is 1 tag byte + 1 length byte + 3 bytes = 5,
     * plus any unknown fields.
     */
    public int getSerializedSize() {
        final int size;
        if ((size = this.memoizedSerializedSize) != -1) {
            return size;
        }
        int size2 = 0;
        if ((0x1 & this.presenceBits) == 0x1) {
            size2 += CodedOutputStream.computeMessageSize(1, this.item);
        }
        if ((0x2 & this.presenceBits) == 0x2) {
            size2 += CodedOutputStream.computeBytesSize(2, this.getTextBytes());
        }
        // The static setters do not reset this cache, so they must run before the size is first
        // computed if writeTo is to match the fields.
        return this.memoizedSerializedSize = size2 + this.getUnknownFields().getSerializedSize();
    }
    
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }
    
    /**
     * Each parseFrom overload hands its input to PARSER; the overloads that take a registry pass
     * an ExtensionRegistryLite for resolving extensions.
     */
    public static TextEnvelope parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return TextEnvelope.PARSER.parseFrom(data);
    }
    
    public static TextEnvelope parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return TextEnvelope.PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static TextEnvelope parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return TextEnvelope.PARSER.parseFrom(data);
    }
    
    public static TextEnvelope parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return TextEnvelope.PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static TextEnvelope parseFrom(final InputStream input) throws IOException {
        return TextEnvelope.PARSER.parseFrom(input);
    }
    
    public static TextEnvelope parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return TextEnvelope.PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Reads a varint length prefix first, then parses exactly that many bytes as one message,
     * which lets several messages share one stream.
     */
    public static TextEnvelope parseDelimitedFrom(final InputStream input) throws IOException {
        return TextEnvelope.PARSER.parseDelimitedFrom(input);
    }
    
    public static TextEnvelope parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return TextEnvelope.PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    
    public static TextEnvelope parseFrom(final CodedInputStream input) throws IOException {
        return TextEnvelope.PARSER.parseFrom(input);
    }
    
    public static TextEnvelope parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return TextEnvelope.PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static RuleSettingsBuilder newBuilder() {
        return RuleSettingsBuilder.create();
    }
    
    public RuleSettingsBuilder newBuilderFromDefault() {
        return newBuilder();
    }
    
    /**
     * Copies prototype into a new builder by merging it into an empty one; toBuilder and
     * builderFrom both use this path.
     */
    public static RuleSettingsBuilder newBuilder(final TextEnvelope prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    
    public RuleSettingsBuilder builderFrom() {
        return newBuilder(this);
    }
    
    protected RuleSettingsBuilder newBuilderWithParent(final GeneratedMessage.BuilderParent parent) {
        return new RuleSettingsBuilder(parent, null);
    }
    
    @Override
    protected Message.Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        return this.newBuilderWithParent(parent);
    }
    
    @Override
    public Message.Builder toBuilder() {
        return this.builderFrom();
    }
    
    @Override
    public Message.Builder newBuilderForType() {
        return this.newBuilderFromDefault();
    }
    
    @Override
    public Message getDefaultInstanceForType() {
        return this.getDefaultInstanceValue();
    }
    
    /**
     * Package-level route to the private parsing constructor; the ConstructorMarker2 argument only
     * makes the signature distinct and is ignored.
     */
    TextEnvelope(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final ConstructorMarker2 unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }
    
    static boolean usesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
    
    TextEnvelope(final GeneratedMessage.Builder builder, final ConstructorMarker2 unused) {
        this(builder);
    }
    
    /**
     * Writes the field directly, without touching presenceBits or the cached size, so hasItem and
     * writeTo ignore the value until setBitField sets bit 0x1.
     */
    static NamedValue setItem(final TextEnvelope message, final NamedValue value) {
        return message.item = value;
    }
    
    static Object setText(final TextEnvelope message, final Object value) {
        return message.text = value;
    }
    
    /**
     * Replaces all presence bits at once instead of OR-ing them, so passing 0x2 clears the item
     * bit.
     */
    static int setBitField(final TextEnvelope message, final int value) {
        return message.presenceBits = value;
    }
    
    static Object getTextRaw(final TextEnvelope message) {
        return message.text;
    }
    
    static {
        // PARSER is assigned first, then the field-number constants, then DEFAULT_INSTANCE, whose
        // fields initFields sets to defaults with every presence bit clear.
        TextEnvelope.PARSER = new TextEnvelopeParser();
        itemFieldNumber = 1;
        textFieldNumber = 2;
        DEFAULT_INSTANCE = new TextEnvelope(true);
        TextEnvelope.DEFAULT_INSTANCE.initFields();
    }
}
