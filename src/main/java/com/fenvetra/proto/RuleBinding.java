/*
 * Immutable protobuf message carrying a name string (field 2) and three nested RuleDetailMessage
 * values, source, target and extra (fields 3 to 5). The stream constructor reads the wire format
 * into these fields, and writeTo and getSerializedSize emit them back in field-number order.
 * bitField0 records which fields were actually present, and the has-methods, writeTo and
 * getSerializedSize all consult it rather than the values themselves. Every static parse entry
 * point delegates to PARSER, and builders write private state through the static package-level
 * setters. The static initializer must create PARSER and DEFAULT_INSTANCE before either is used.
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

public final class RuleBinding extends GeneratedMessage implements RuleBindingOrBuilder {
    /**
     * Shared message whose fields all hold their defaults and whose presence bits are all clear;
     * it is returned by both default-instance getters.
     */
    private static final RuleBinding DEFAULT_INSTANCE;
    /**
     * Assigned once in the static initializer; every parseFrom and parseDelimitedFrom overload
     * below goes through it.
     */
    public static Parser<RuleBinding> PARSER;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int SOURCE_FIELD_NUMBER = 3;
    public static final int TARGET_FIELD_NUMBER = 4;
    public static final int EXTRA_FIELD_NUMBER = 5;
    /**
     * Presence bits: 0x1 name, 0x2 source, 0x4 target, 0x8 extra. A field is serialized only when
     * its bit is set, so a default value that was explicitly present is still written.
     */
    private int bitField0;
    /**
     * Holds either a String or a ByteString; getName and getNameBytes switch between the two forms
     * lazily and cache the result here.
     */
    private Object name;
    private RuleDetailMessage source;
    private RuleDetailMessage target;
    private RuleDetailMessage extra;
    /**
     * -1 means not yet computed, and 1 means initialized.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize caches the encoded length.
     */
    private int memoizedSize;
    private final UnknownFieldSet unknownFields;
    private static final long serialVersionUID = 0L;
    
    private RuleBinding(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }
    
    /**
     * Used only to build DEFAULT_INSTANCE; the field values stay null until the static initializer
     * calls initFields.
     */
    private RuleBinding(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
    public static RuleBinding getDefaultInstance() {
        return RuleBinding.DEFAULT_INSTANCE;
    }
    
    @Override
    public RuleBinding getDefaultInstanceForType() {
        return RuleBinding.DEFAULT_INSTANCE;
    }
    
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    
    /**
     * Reads tag/value pairs until the stream reports end of input or an end-group tag, filling
     * fields and setting their presence bits as each one arrives.
     */
    private RuleBinding(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        // Defaults go in first so that fields absent from the input read as empty values rather
        // than null.
        this.initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input; any other tag is (field number << 3) | wire
                // type.
                final int readTag = input.readTag();
                switch (readTag) {
                    case 0: {
                        done = true;
                        continue;
                    }
                    default: {
                        // Unrecognized fields are kept in unknownFields so that re-serializing
                        // preserves them; a false return (an end-group tag) stops the loop.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, readTag)) {
                            done = true;
                            continue;
                        }
                        continue;
                    }
                    // 18 = (2 << 3) | 2: field 2, length-delimited. The raw bytes are stored, and
                    // UTF-8 decoding waits until getName is called.
                    case 18: {
                        this.bitField0 |= 0x1;
                        this.name = input.readBytes();
                        continue;
                    }
                    case 26: {
                        // a repeated occurrence of the field is merged into the earlier value
                        BatchStatsBuilder subBuilder = null;
                        if ((this.bitField0 & 0x2) == 0x2) {
                            subBuilder = this.source.toBuilder();
                        }
                        this.source = (RuleDetailMessage) input.readMessage(RuleDetailMessage.PARSER, extensionRegistry);
                        // buildPartial is used so that the merged value is kept without checking
                        // it for completeness.
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.source);
                            this.source = subBuilder.buildPartial();
                        }
                        this.bitField0 |= 0x2;
                        continue;
                    }
                    // 34 = (4 << 3) | 2: field 4, target, merged with any earlier occurrence in
                    // the same way as source.
                    case 34: {
                        BatchStatsBuilder subBuilder = null;
                        if ((this.bitField0 & 0x4) == 0x4) {
                            subBuilder = this.target.toBuilder();
                        }
                        this.target = (RuleDetailMessage) input.readMessage(RuleDetailMessage.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.target);
                            this.target = subBuilder.buildPartial();
                        }
                        this.bitField0 |= 0x4;
                        continue;
                    }
                    // 42 = (5 << 3) | 2: field 5, extra, handled the same way.
                    case 42: {
                        BatchStatsBuilder subBuilder = null;
                        if ((this.bitField0 & 0x8) == 0x8) {
                            subBuilder = this.extra.toBuilder();
                        }
                        this.extra = (RuleDetailMessage) input.readMessage(RuleDetailMessage.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.extra);
                            this.extra = subBuilder.buildPartial();
                        }
                        this.bitField0 |= 0x8;
                        continue;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so that callers can see what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e2) {
            // Other I/O failures are rewrapped as the protobuf exception type, which also carries
            // the partial message.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // This runs on success and on failure, so the unknown fields collected so far are
            // always attached.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }
    
    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getRuleBindingDescriptor();
    }
    
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflective field access to this class and ResourceRecordBuilder; the table
        // finishes its setup on first use.
        return CommonProtoFiles.getRuleBindingFieldAccessorTable().ensureFieldAccessorsInitialized(RuleBinding.class, ResourceRecordBuilder.class);
    }
    
    public Parser<RuleBinding> getParserForType() {
        return RuleBinding.PARSER;
    }
    
    public boolean hasName() {
        return (this.bitField0 & 0x1) == 0x1;
    }
    
    /**
     * Decodes the stored bytes on first call and caches the String only when the bytes are valid
     * UTF-8. Invalid bytes are decoded again on every call, and getNameBytes still returns the
     * original bytes unchanged.
     */
    public String getName() {
        final Object ref = this.name;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.name = s;
        }
        return s;
    }
    
    /**
     * The reverse conversion: a String is encoded once as UTF-8 and the ByteString replaces it, so
     * later writes reuse it.
     */
    public ByteString getNameBytes() {
        final Object ref = this.name;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String)ref);
            this.name = b;
            return b;
        }
        return (ByteString)ref;
    }
    
    public boolean hasSource() {
        return (this.bitField0 & 0x2) == 0x2;
    }
    
    /**
     * After parsing, an absent source is the default instance rather than null; use hasSource to
     * tell absent from empty.
     */
    public RuleDetailMessage getSource() {
        return this.source;
    }
    
    /**
     * Returns the same object, since the built message itself serves as the read-only view.
     */
    public BatchStatsOrBuilder getSourceOrBuilder() {
        return this.source;
    }
    
    public boolean hasTarget() {
        return (this.bitField0 & 0x4) == 0x4;
    }
    
    public RuleDetailMessage getTarget() {
        return this.target;
    }
    
    public BatchStatsOrBuilder getTargetOrBuilder() {
        return this.target;
    }
    
    public boolean hasExtra() {
        return (this.bitField0 & 0x8) == 0x8;
    }
    
    public RuleDetailMessage getExtra() {
        return this.extra;
    }
    
    public BatchStatsOrBuilder getExtraOrBuilder() {
        return this.extra;
    }
    
    private void initFields() {
        this.name = "";
        this.source = RuleDetailMessage.getDefaultInstance();
        this.target = RuleDetailMessage.getDefaultInstance();
        this.extra = RuleDetailMessage.getDefaultInstance();
    }
    
    /**
     * No field is checked: the first call stores 1, and the method returns true from then on.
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
        // Computes and caches sizes, including nested ones, before writing, so the length prefixes
        // of nested messages come from cached values.
        this.getSerializedSize();
        if ((this.bitField0 & 0x1) == 0x1) {
            // getNameBytes may replace a cached String with its encoded bytes as a side effect.
            output.writeBytes(2, this.getNameBytes());
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            output.writeMessage(3, this.source);
        }
        if ((this.bitField0 & 0x4) == 0x4) {
            output.writeMessage(4, this.target);
        }
        if ((this.bitField0 & 0x8) == 0x8) {
            output.writeMessage(5, this.extra);
        }
        this.getUnknownFields().writeTo(output);
    }
    
    /**
     * Sums tag plus payload for each present field, plus the unknown fields. For example, a name
     * "ab" alone costs 1 tag byte + 1 length byte + 2 data bytes = 4.
     */
    public int getSerializedSize() {
        final int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0 & 0x1) == 0x1) {
            size2 += CodedOutputStream.computeBytesSize(2, this.getNameBytes());
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            size2 += CodedOutputStream.computeMessageSize(3, this.source);
        }
        if ((this.bitField0 & 0x4) == 0x4) {
            size2 += CodedOutputStream.computeMessageSize(4, this.target);
        }
        if ((this.bitField0 & 0x8) == 0x8) {
            size2 += CodedOutputStream.computeMessageSize(5, this.extra);
        }
        // Unknown fields are counted so that the cached size matches exactly what writeTo emits.
        size2 += this.getUnknownFields().getSerializedSize();
        return this.memoizedSize = size2;
    }
    
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }
    
    /**
     * All parseFrom overloads hand off to PARSER; the variants taking an ExtensionRegistryLite
     * pass it through for resolving extensions.
     */
    public static RuleBinding parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return RuleBinding.PARSER.parseFrom(data);
    }
    
    public static RuleBinding parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return RuleBinding.PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static RuleBinding parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return RuleBinding.PARSER.parseFrom(data);
    }
    
    public static RuleBinding parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return RuleBinding.PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static RuleBinding parseFrom(final InputStream input) throws IOException {
        return RuleBinding.PARSER.parseFrom(input);
    }
    
    public static RuleBinding parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return RuleBinding.PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Reads a varint length prefix first, so several messages can follow one another in the same
     * stream.
     */
    public static RuleBinding parseDelimitedFrom(final InputStream input) throws IOException {
        return RuleBinding.PARSER.parseDelimitedFrom(input);
    }
    
    public static RuleBinding parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return RuleBinding.PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    
    public static RuleBinding parseFrom(final CodedInputStream input) throws IOException {
        return RuleBinding.PARSER.parseFrom(input);
    }
    
    public static RuleBinding parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return RuleBinding.PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static ResourceRecordBuilder newBuilder() {
        return ResourceRecordBuilder.create();
    }
    
    @Override
    public ResourceRecordBuilder newBuilderForType() {
        return newBuilder();
    }
    
    /**
     * Starts from an empty builder and merges the prototype's present fields into it.
     */
    public static ResourceRecordBuilder newBuilder(final RuleBinding prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    
    @Override
    public ResourceRecordBuilder toBuilder() {
        return newBuilder(this);
    }
    
    @Override
    protected ResourceRecordBuilder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        // The parent is passed on to the new builder.
        return new ResourceRecordBuilder(parent, null);
    }
    
    /**
     * The marker only selects this overload; construction is identical to the private stream
     * constructor.
     */
    RuleBinding(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final ConstructorMarker2 marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }
    
    static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
    
    RuleBinding(final GeneratedMessage.Builder builder, final ConstructorMarker2 marker) {
        this(builder);
    }
    
    /**
     * These setters write fields directly and leave bitField0 alone; presence must be recorded
     * separately through setBitField0, or writeTo will skip the field.
     */
    static Object setNameField(final RuleBinding message, final Object value) {
        return message.name = value;
    }
    
    static RuleDetailMessage setSourceField(final RuleBinding message, final RuleDetailMessage value) {
        return message.source = value;
    }
    
    static RuleDetailMessage setTargetField(final RuleBinding message, final RuleDetailMessage value) {
        return message.target = value;
    }
    
    static RuleDetailMessage setExtraField(final RuleBinding message, final RuleDetailMessage value) {
        return message.extra = value;
    }
    
    /**
     * Replaces all presence bits at once rather than OR-ing new ones in.
     */
    static int setBitField0(final RuleBinding message, final int value) {
        return message.bitField0 = value;
    }
    
    /**
     * Returns the raw String or ByteString with no conversion or caching.
     */
    static Object getNameField(final RuleBinding message) {
        return message.name;
    }
    
    static {
        // PARSER is created first, then the default instance, whose fields are filled by
        // initFields.
        PARSER = new RuleBindingParser();
        (DEFAULT_INSTANCE = new RuleBinding(true)).initFields();
    }

    /**
     * Same raw access as getNameField: it returns whichever form name currently holds.
     */
    static Object getNameObject(RuleBinding message) {
        return message.name;
    }
}
