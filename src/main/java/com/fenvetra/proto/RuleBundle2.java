/*
 * Holds a protobuf message with two optional embedded messages: a RuleBundle under field number 2
 * and a TimingStats under field number 3. Bits 0x1 and 0x2 of bitField record whether each is
 * present. The stream constructor reads tagged fields from a CodedInputStream, merges repeated
 * occurrences of a field and keeps unrecognised ones in an UnknownFieldSet; every static parse
 * overload reaches it through the shared parser. writeTo and getSerializedSize emit only fields
 * whose presence bit is set, and the size is cached after the first computation.
 * RulesConfigBuilder makes new instances, and the package-level static setters at the end fill the
 * private fields.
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

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class RuleBundle2 extends GeneratedMessage implements RuleBundle2OrBuilder
{
    /**
     * Presence mask: 0x1 means header is present and 0x2 means body is. The getters still return
     * the stored default instances when a bit is clear, so callers must check hasHeader or hasBody
     * to tell "absent" from "empty".
     */
    private int bitField;
    public static final int HEADER_FIELD_NUMBER = 2;
    /**
     * The stream constructor and the static default start this at RuleBundle's default instance
     * through initFields.
     */
    private RuleBundle header;
    public static final int BODY_FIELD_NUMBER = 3;
    private TimingStats body;
    private final UnknownFieldSet unknownFields;
    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means initialized.
     */
    private byte memoizedIsInitialized;
    /**
     * Cache for getSerializedSize, where -1 means not yet computed.
     */
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0L;

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until readTag returns 0 at end of input, or until parseUnknownField returns
     * false. Tag 18 is field 2 with wire type 2, that is (2 << 3) | 2, and tag 26 is field 3, (3
     * << 3) | 2. Any other tag is stored as an unknown field.
     */
    private RuleBundle2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        super();
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    case 18: {
                        RuleBundleBuilder subBuilder = null;
                        // If a header was already read, the earlier value becomes a builder and
                        // the new one is merged into it. Two occurrences therefore combine field
                        // by field instead of the later one replacing the earlier.
                        if ((this.bitField & 0x1) == 1)
                            subBuilder = this.header.toBuilderInstance();
                        this.header = ((RuleBundle) input.readMessage(RuleBundle.PARSER, extensionRegistry));
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.header);
                            this.header = subBuilder.buildPartial();
                        }
                        this.bitField |= 1;
                        break;
                    }
                    case 26: {
                        TimingStatsBuilder subBuilder = null;
                        // Same merge rule as the header, applied to repeated occurrences of the
                        // body.
                        if ((this.bitField & 0x2) == 2)
                            subBuilder = this.body.copyToBuilder();
                        this.body = ((TimingStats) input.readMessage(TimingStats.parser, extensionRegistry));
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.body);
                            this.body = subBuilder.buildPartial();
                        }
                        this.bitField |= 2;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so callers can inspect what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Wraps plain I/O failures so every parse error surfaces as
            // InvalidProtocolBufferException with the unfinished message attached.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so the final unknownFields field is always
            // assigned, including on the unfinished message carried by an exception.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ServerProto.b();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ServerProto.c().ensureFieldAccessorsInitialized(RuleBundle2.class,
                RulesConfigBuilder.class);
    }

    public Parser<RuleBundle2> getParserForType() {
        return parser;
    };

    public boolean hasHeader() {
        return (this.bitField & 0x1) == 1;
    }

    public RuleBundle getHeader() {
        return this.header;
    }

    public boolean hasBody() {
        return (this.bitField & 0x2) == 2;
    }

    /**
     * Returns the same object as getHeader; a built message has no separate builder view of the
     * field.
     */
    public RuleBundleOrBuilder getHeaderOrBuilder() {
        return this.header;
    }

    public TimingStats getBody() {
        return this.body;
    }

    public TimingStatsOrBuilder getBodyOrBuilder() {
        return this.body;
    }

    private void initFields() {
        this.header = RuleBundle.getDefaultInstance();
        this.body = TimingStats.getDefaultInstance();
    }

    /**
     * Nothing here marks the message uninitialized, so the first call records 1 and later calls
     * answer true from the cache.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * getSerializedSize runs first so the size is cached before writing. Fields go out in
     * field-number order, header then body, followed by the unknown fields.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((this.bitField & 0x1) == 1)
            output.writeMessage(2, this.header);
        if ((this.bitField & 0x2) == 2)
            output.writeMessage(3, this.body);
        getUnknownFields().writeTo(output);
    }

    /**
     * Example: a header whose own size is 10 bytes costs 1 tag byte + 1 length byte + 10 = 12.
     * With no body and no unknown fields, the cached total is 12.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1)
            return size;
        size = 0;
        if ((this.bitField & 0x1) == 1)
            size += CodedOutputStream.computeMessageSize(2, this.header);
        if ((this.bitField & 0x2) == 2)
            size += CodedOutputStream.computeMessageSize(3, this.body);
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Routes Java serialization through GeneratedMessage's replacement object instead of this
     * object's fields.
     */
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * All parseFrom and parseDelimitedFrom overloads hand off to the shared parser. The delimited
     * forms first read a varint length and then parse that many bytes.
     */
    public static RuleBundle2 parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return (RuleBundle2) RuleBundle2.parser.parseFrom(data);
    }

    public static RuleBundle2 parseFrom(ByteString data,
                                        ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (RuleBundle2) RuleBundle2.parser.parseFrom(data, extensionRegistry);
    }

    public static RuleBundle2 parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (RuleBundle2) RuleBundle2.parser.parseFrom(data);
    }

    public static RuleBundle2 parseFrom(byte[] data,
                                        ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (RuleBundle2) RuleBundle2.parser.parseFrom(data, extensionRegistry);
    }

    public static RuleBundle2 parseFrom(InputStream input)
            throws IOException {
        return (RuleBundle2) RuleBundle2.parser.parseFrom(input);
    }

    public static RuleBundle2 parseFrom(InputStream input,
                                        ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (RuleBundle2) RuleBundle2.parser.parseFrom(input, extensionRegistry);
    }

    public static RuleBundle2 parseDelimitedFrom(InputStream input)
            throws IOException {
        return (RuleBundle2) RuleBundle2.parser.parseDelimitedFrom(input);
    }

    public static RuleBundle2 parseDelimitedFrom(InputStream input,
                                                 ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (RuleBundle2) RuleBundle2.parser.parseDelimitedFrom(input, extensionRegistry);
    }

    public static RuleBundle2 parseFrom(CodedInputStream input)
            throws IOException {
        return (RuleBundle2) RuleBundle2.parser.parseFrom(input);
    }

    public static RuleBundle2 parseFrom(CodedInputStream input,
                                        ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (RuleBundle2) RuleBundle2.parser.parseFrom(input, extensionRegistry);
    }

    /**
     * newBuilder(prototype) and toBuilderCopy start a fresh RulesConfigBuilder and merge this
     * message's fields into it.
     */
    public static RulesConfigBuilder newBuilder()
    {
        return RulesConfigBuilder.create();
    }

    public RulesConfigBuilder newBuilderInstance()
    {
        return RuleBundle2.newBuilder();
    }

    public static RulesConfigBuilder newBuilder(RuleBundle2 prototype)
    {
        return RuleBundle2.newBuilder().mergeFrom(prototype);
    }

    public RulesConfigBuilder toBuilderCopy()
    {
        return RuleBundle2.newBuilder(this);
    }

    /**
     * Gives the builder a parent to notify when this message is edited as part of an enclosing
     * builder.
     */
    protected RulesConfigBuilder newBuilderWithParent(BuilderParent parent)
    {
        return new RulesConfigBuilder(parent, null);
    }

    protected Message.Builder newBuilderForType(BuilderParent parent)
    {
        return newBuilderWithParent(parent);
    }

    public Message.Builder toBuilder()
    {
        return toBuilderCopy();
    }

    public Message.Builder newBuilderForType()
    {
        return newBuilderInstance();
    }

    public Message getDefaultInstanceForType()
    {
        return getDefaultBundle();
    }

    /**
     * The boolean constructor leaves header and body unset, so initFields is called here to point
     * them at their default instances.
     */
    static
    {
        defaultInstance = new RuleBundle2(true);
        RuleBundle2.defaultInstance.initFields();
    }

    /**
     * Sets no field values itself; only the unknown fields are taken from the builder, and the
     * caches start at -1.
     */
    private RuleBundle2(GeneratedMessage.Builder<?> paramBuilder)
    {
        super(paramBuilder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = paramBuilder.getUnknownFields();
    }

    /**
     * The flag argument is unused and only separates this signature from the others. It is private
     * and called only from the static block.
     */
    private RuleBundle2(boolean paramBoolean)
    {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static RuleBundle2 getDefault()
    {
        return defaultInstance;
    }

    public RuleBundle2 getDefaultBundle()
    {
        return defaultInstance;
    }

    private static final RuleBundle2 defaultInstance;
    /**
     * Shared by getParserForType and every static parse method.
     */
    public static Parser<RuleBundle2> parser = new RuleBundle2Parser();

    /**
     * Package-level entry to the private stream constructor; the marker argument is ignored and
     * only distinguishes the signature.
     */
    RuleBundle2(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, ProtoAccessMarker marker)
            throws InvalidProtocolBufferException
    {
        this(paramCodedInputStream, paramExtensionRegistryLite);
    }

    /**
     * Exposes GeneratedMessage's alwaysUseFieldBuilders flag to code in this package.
     */
    static boolean isAlwaysUseFieldBuilders()
    {
        return alwaysUseFieldBuilders;
    }

    RuleBundle2(GeneratedMessage.Builder paramBuilder, ProtoAccessMarker marker)
    {
        this(paramBuilder);
    }

    // Field setters used by the builder when building a message.
    static RuleBundle setHeader(RuleBundle2 paramRuleBundle2, RuleBundle paramTraceEvent)
    {
        // Writes the private field directly and returns the stored value. It does not touch
        // bitField, so hasHeader stays false until setBitField sets 0x1.
        paramRuleBundle2.header = paramTraceEvent;
        return paramTraceEvent;
    }

    static TimingStats setBody(RuleBundle2 paramRuleBundle2, TimingStats paramTimingStats)
    {
        // Like setHeader, this leaves bitField alone, so hasBody depends on a separate setBitField
        // call that sets 0x2.
        paramRuleBundle2.body = paramTimingStats;
        return paramTimingStats;
    }
    /**
     * Replaces the whole presence mask rather than OR-ing into it. The caller must pass every bit
     * it wants kept, for example 3 for both header and body.
     */
    static int setBitField(RuleBundle2 paramRuleBundle2, int paramInt)
    {
        paramRuleBundle2.bitField = paramInt;
        return paramInt;
    }
}
