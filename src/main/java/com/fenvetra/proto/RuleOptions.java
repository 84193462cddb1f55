/*
 * Immutable protobuf message holding a PageRecord header (field 1), label and description strings
 * (fields 2 and 4), and enabled and verbose flags (fields 5 and 6). The stream constructor fills
 * these fields from wire tags and sets a presence bit for each one it sees. writeTo and
 * getSerializedSize output only the fields whose bits are set, followed by any preserved unknown
 * fields. Parsing entry points delegate to PARSER, and builders write state through the static
 * package-level setters, with presence recorded separately via setBitField0.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class RuleOptions extends GeneratedMessage implements OptionsOrBuilder {
    /**
     * Message with all fields at their defaults and no presence bits set, created by the static
     * initializer.
     */
    private static final RuleOptions DEFAULT_INSTANCE;
    /**
     * Set once in the static initializer and shared by every static parse method.
     */
    public static Parser<RuleOptions> PARSER;
    public static final int HEADER_FIELD_NUMBER = 1;
    public static final int LABEL_FIELD_NUMBER = 2;
    public static final int DESCRIPTION_FIELD_NUMBER = 4;
    public static final int ENABLED_FIELD_NUMBER = 5;
    public static final int VERBOSE_FIELD_NUMBER = 6;
    /**
     * Presence bits: 0x1 header, 0x2 label, 0x4 description, 0x8 enabled, 0x10 verbose.
     */
    private int bitField0;
    private PageRecord header;
    /**
     * label and description each hold either a String or a ByteString, swapped lazily by their
     * getters.
     */
    private Object label;
    private Object description;
    /**
     * Both flags read false when absent, so hasEnabled and hasVerbose are the only way to tell
     * absence from an explicit false.
     */
    private boolean enabled;
    private boolean verbose;
    private byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize computes and caches the length.
     */
    private int memoizedSize;
    private final UnknownFieldSet unknownFields;
    private static final long serialVersionUID = 0L;
    
    private RuleOptions(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }
    
    /**
     * Reserved for DEFAULT_INSTANCE; the fields stay null until initFields runs in the static
     * initializer.
     */
    private RuleOptions(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
    public static RuleOptions getDefaultInstance() {
        return RuleOptions.DEFAULT_INSTANCE;
    }
    
    @Override
    public RuleOptions getDefaultInstanceForType() {
        return RuleOptions.DEFAULT_INSTANCE;
    }
    
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    
    /**
     * Loops over tags until end of input or an end-group tag. Field 3 has no case here, so it
     * falls to the default branch and is kept as an unknown field.
     */
    private RuleOptions(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        // Starting from defaults means that fields missing from the input never read as null.
        this.initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // 0 marks end of input; otherwise the tag packs (field number << 3) | wire type.
                final int readTag = input.readTag();
                switch (readTag) {
                    case 0: {
                        done = true;
                        continue;
                    }
                    default: {
                        // Unmatched fields are saved into unknownFields for round-tripping; a
                        // false return ends parsing.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, readTag)) {
                            done = true;
                            continue;
                        }
                        continue;
                    }
                    // 10 = (1 << 3) | 2: field 1, header, a length-delimited nested message.
                    case 10: {
                        // a repeated occurrence of the field is merged into the earlier value
                        SettingsBuilder subBuilder = null;
                        if ((this.bitField0 & 0x1) == 0x1) {
                            subBuilder = this.header.toBuilder();
                        }
                        this.header = (PageRecord) input.readMessage(PageRecord.PARSER, extensionRegistry);
                        // buildPartial keeps the merged header without checking it for
                        // completeness.
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.header);
                            this.header = subBuilder.buildPartial();
                        }
                        this.bitField0 |= 0x1;
                        continue;
                    }
                    // 18 = (2 << 3) | 2: field 2, label, stored as raw bytes until getLabel
                    // decodes it.
                    case 18: {
                        this.bitField0 |= 0x2;
                        this.label = input.readBytes();
                        continue;
                    }
                    // 34 = (4 << 3) | 2: field 4, description, also stored as raw bytes.
                    case 34: {
                        this.bitField0 |= 0x4;
                        this.description = input.readBytes();
                        continue;
                    }
                    // 40 = (5 << 3) | 0: field 5 as a varint, read as a boolean.
                    case 40: {
                        this.bitField0 |= 0x8;
                        this.enabled = input.readBool();
                        continue;
                    }
                    // 48 = (6 << 3) | 0: field 6 as a varint. If a field repeats, the last value
                    // read wins.
                    case 48: {
                        this.bitField0 |= 0x10;
                        this.verbose = input.readBool();
                        continue;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            // Re-throws with the partly parsed message attached for inspection.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e2) {
            // Wraps other I/O errors in the protobuf exception so callers handle a single type.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on every exit, so whatever unknown fields were gathered are kept even after an
            // error.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }
    
    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getRuleOptionsDescriptor();
    }
    
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Links reflective field access to this class and OptionsBuilder2; the setup completes on
        // first call.
        return CommonProtoFiles.getRuleOptionsFieldAccessorTable().ensureFieldAccessorsInitialized(RuleOptions.class, OptionsBuilder2.class);
    }
    
    public Parser<RuleOptions> getParserForType() {
        return RuleOptions.PARSER;
    }
    
    public boolean hasHeader() {
        return (this.bitField0 & 0x1) == 0x1;
    }
    
    /**
     * After parsing, an absent header is PageRecord's default instance; use hasHeader to tell
     * absent from empty.
     */
    public PageRecord getHeader() {
        return this.header;
    }
    
    /**
     * Returns the same header object as its read-only view type.
     */
    public ChannelOrBuilder getHeaderOrBuilder() {
        return this.header;
    }
    
    public boolean hasLabel() {
        return (this.bitField0 & 0x2) == 0x2;
    }
    
    /**
     * Decodes bytes to a String on demand and caches the String only when the bytes are valid
     * UTF-8; invalid input is decoded afresh on each call, leaving the original bytes intact.
     */
    public String getLabel() {
        final Object ref = this.label;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.label = s;
        }
        return s;
    }
    
    /**
     * Encodes a String to UTF-8 once and caches the ByteString in its place.
     */
    public ByteString getLabelBytes() {
        final Object ref = this.label;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String)ref);
            this.label = b;
            return b;
        }
        return (ByteString)ref;
    }
    
    public boolean hasDescription() {
        return (this.bitField0 & 0x4) == 0x4;
    }
    
    /**
     * Same lazy decode-and-cache as getLabel, applied to description.
     */
    public String getDescription() {
        final Object ref = this.description;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.description = s;
        }
        return s;
    }
    
    /**
     * Same lazy encode-and-cache as getLabelBytes.
     */
    public ByteString getDescriptionBytes() {
        final Object ref = this.description;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String)ref);
            this.description = b;
            return b;
        }
        return (ByteString)ref;
    }
    
    public boolean hasEnabled() {
        return (this.bitField0 & 0x8) == 0x8;
    }
    
    public boolean getEnabled() {
        return this.enabled;
    }
    
    public boolean hasVerbose() {
        return (this.bitField0 & 0x10) == 0x10;
    }
    
    public boolean getVerbose() {
        return this.verbose;
    }
    
    private void initFields() {
        this.header = PageRecord.getDefaultInstance();
        this.label = "";
        this.description = "";
        this.enabled = false;
        this.verbose = false;
    }
    
    /**
     * No field is examined: the first call records 1, and every later call returns true.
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
        // Computes sizes first so that the header's length prefix reuses the cached nested size.
        this.getSerializedSize();
        if ((this.bitField0 & 0x1) == 0x1) {
            output.writeMessage(1, this.header);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            // Fetching the bytes can switch label's cached form from String to ByteString.
            output.writeBytes(2, this.getLabelBytes());
        }
        if ((this.bitField0 & 0x4) == 0x4) {
            output.writeBytes(4, this.getDescriptionBytes());
        }
        if ((this.bitField0 & 0x8) == 0x8) {
            // A set bit writes the flag even when it is false, which distinguishes an explicit
            // false from an absent field on the receiving side.
            output.writeBool(5, this.enabled);
        }
        if ((this.bitField0 & 0x10) == 0x10) {
            output.writeBool(6, this.verbose);
        }
        this.getUnknownFields().writeTo(output);
    }
    
    /**
     * Adds tag plus payload for each present field and then the unknown fields. For example,
     * enabled set to true alone costs 1 tag byte + 1 value byte = 2; a label "ab" alone costs 1 +
     * 1 + 2 = 4.
     */
    public int getSerializedSize() {
        final int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0 & 0x1) == 0x1) {
            size2 += CodedOutputStream.computeMessageSize(1, this.header);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            size2 += CodedOutputStream.computeBytesSize(2, this.getLabelBytes());
        }
        if ((this.bitField0 & 0x4) == 0x4) {
            size2 += CodedOutputStream.computeBytesSize(4, this.getDescriptionBytes());
        }
        if ((this.bitField0 & 0x8) == 0x8) {
            size2 += CodedOutputStream.computeBoolSize(5, this.enabled);
        }
        if ((this.bitField0 & 0x10) == 0x10) {
            size2 += CodedOutputStream.computeBoolSize(6, this.verbose);
        }
        size2 += this.getUnknownFields().getSerializedSize();
        // The cached value stays valid because the fields do not change after construction.
        return this.memoizedSize = size2;
    }
    
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }
    
    /**
     * Every parseFrom overload delegates to PARSER; the registry variants supply extension
     * lookups.
     */
    public static RuleOptions parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return RuleOptions.PARSER.parseFrom(data);
    }
    
    public static RuleOptions parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return RuleOptions.PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static RuleOptions parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return RuleOptions.PARSER.parseFrom(data);
    }
    
    public static RuleOptions parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return RuleOptions.PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static RuleOptions parseFrom(final InputStream input) throws IOException {
        return RuleOptions.PARSER.parseFrom(input);
    }
    
    public static RuleOptions parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return RuleOptions.PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Expects a varint length before the message bytes, so several messages can share one stream.
     */
    public static RuleOptions parseDelimitedFrom(final InputStream input) throws IOException {
        return RuleOptions.PARSER.parseDelimitedFrom(input);
    }
    
    public static RuleOptions parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return RuleOptions.PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    
    public static RuleOptions parseFrom(final CodedInputStream input) throws IOException {
        return RuleOptions.PARSER.parseFrom(input);
    }
    
    public static RuleOptions parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return RuleOptions.PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static OptionsBuilder2 newBuilder() {
        return OptionsBuilder2.create();
    }
    
    @Override
    public OptionsBuilder2 newBuilderForType() {
        return newBuilder();
    }
    
    /**
     * A new builder with the prototype's present fields merged in.
     */
    public static OptionsBuilder2 newBuilder(final RuleOptions prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    
    @Override
    public OptionsBuilder2 toBuilder() {
        return newBuilder(this);
    }
    
    @Override
    protected OptionsBuilder2 newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        // Passes the parent along to the new builder.
        return new OptionsBuilder2(parent, null);
    }
    
    /**
     * The marker exists only to pick this overload; it forwards unchanged to the private stream
     * constructor.
     */
    RuleOptions(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final ConstructorMarker2 marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }
    
    static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
    
    RuleOptions(final GeneratedMessage.Builder builder, final ConstructorMarker2 marker) {
        this(builder);
    }
    
    /**
     * These setters assign fields directly and never touch bitField0, so presence must also be set
     * through setBitField0 or the value will not be serialized.
     */
    static PageRecord setHeaderField(final RuleOptions message, final PageRecord value) {
        return message.header = value;
    }
    
    static Object setLabelField(final RuleOptions message, final Object value) {
        return message.label = value;
    }
    
    static Object setDescriptionField(final RuleOptions message, final Object value) {
        return message.description = value;
    }
    
    static boolean setEnabledField(final RuleOptions message, final boolean value) {
        return message.enabled = value;
    }
    
    static boolean setVerboseField(final RuleOptions message, final boolean value) {
        return message.verbose = value;
    }
    
    /**
     * Overwrites the whole presence mask, so the caller must supply every bit at once.
     */
    static int setBitField0(final RuleOptions message, final int value) {
        return message.bitField0 = value;
    }
    
    /**
     * Both raw getters return the stored String or ByteString without converting it.
     */
    static Object getLabelField(final RuleOptions message) {
        return message.label;
    }
    
    static Object getDescriptionField(final RuleOptions message) {
        return message.description;
    }
    
    static {
        // The parser is created before the default instance, whose fields are then filled by
        // initFields.
        PARSER = new RuleOptions1Parser();
        (DEFAULT_INSTANCE = new RuleOptions(true)).initFields();
    }
}
