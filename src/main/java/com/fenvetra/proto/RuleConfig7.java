/*
 * Holds one immutable protobuf message with four optional fields (a nested RuleSet11 rule, an
 * enabled flag, a byte payload and an int priority) and converts it to and from the wire format.
 * Each field's presence is one bit of bitField, which the has* methods, writeTo and
 * getSerializedSize all read, so a field is written only when its bit is set. Instances come from
 * the stream-parsing constructor reached through the static parser, from a RuleConfigBuilder5
 * builder, or as the shared default instance made in the static block. Serialized size and
 * initialization status are cached lazily in memo fields that start at -1.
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

public final class RuleConfig7
extends GeneratedMessage
implements RuleConfigOrBuilder7 {
    /**
     * Bit 1 marks rule, 2 enabled, 4 payload and 8 priority; a message holding only enabled and
     * priority has bitField 10.
     */
    private int bitField;
    public static final int RULE_FIELD_NUMBER = 2;
    private RuleSet11 rule;
    public static final int ENABLED_FIELD_NUMBER = 3;
    private boolean enabled;
    public static final int PAYLOAD_FIELD_NUMBER = 4;
    private ByteString payload;
    public static final int PRIORITY_FIELD_NUMBER = 5;
    private int priority;
    /**
     * -1 means not yet computed; otherwise 1 stands for true and 0 for false.
     */
    private byte memoizedIsInitialized;
    /**
     * Stays -1 until getSerializedSize first runs; later calls return this cached total without
     * recomputing.
     */
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0L;
    private final UnknownFieldSet unknownFields;
    public static Parser<RuleConfig7> parser;
    private static final RuleConfig7 defaultInstance;

    /**
     * Used only for the default instance: the flag is ignored, unknown fields are empty, and the
     * static block fills the fields through initFields.
     */
    private RuleConfig7(boolean bl) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Only unknown fields come from the builder here; the other fields keep Java defaults and
     * bitField stays 0.
     */
    private RuleConfig7(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    public RuleConfig7 getDefaultRuleConfig() {
        return defaultInstance;
    }

    public static RuleConfig7 defaultInstance() {
        return defaultInstance;
    }

    public static RuleConfig7 getDefaultInstance() {
        return defaultInstance();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tag/value pairs until tag 0 or until parseUnknownField declines a tag. initFields runs
     * first, so fields absent from the input read as their defaults rather than null.
     */
    private RuleConfig7(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        super();
        int go = DynamicRulesManager_Factory.go;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        int mutableBitField = 0;
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            do {
                if (done) {
                    return;
                }
                // A tag is field number times 8 plus wire type: 18 is field 2 length-delimited, 24
                // field 3 varint, 34 field 4 length-delimited and 40 field 5 varint.
                int tag = input.readTag();
                // While go is set, each case falls through into the next one.
                switch (tag) {
                    // readTag returns 0 at end of input, which ends the loop.
                    case 0:
                        done = true;
                        if (go == 0) {
                            continue;
                        }
                    // Tags for other field numbers go into unknownFieldsBuilder so writeTo can
                    // emit them again; a false return from parseUnknownField ends parsing.
                    default:
                        if (this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            continue;
                        }
                        done = true;
                        if (go == 0) {
                            continue;
                        }
                    case 18: {
                        RuleDetailsBuilder builder = null;
                        // If rule already appeared earlier in the stream, the new occurrence is
                        // merged into it instead of replacing it, as protobuf requires for
                        // repeated embedded messages.
                        if ((this.bitField & 1) == 1) {
                            builder = this.rule.toBuilder();
                        }
                        this.rule = input.readMessage(RuleSet11.PARSER, extensionRegistry);
                        if (builder != null) {
                            builder.mergeFrom(this.rule);
                            this.rule = builder.buildPartial();
                        }
                        this.bitField |= 1;
                        if (go == 0) {
                            continue;
                        }
                    }
                    case 24:
                        // For scalar fields a later occurrence simply overwrites an earlier one.
                        this.bitField |= 2;
                        this.enabled = input.readBool();
                        if (go == 0) {
                            continue;
                        }
                    case 34:
                        this.bitField |= 4;
                        this.payload = input.readBytes();
                        if (go == 0) {
                            continue;
                        }
                    case 40:
                        this.bitField |= 8;
                        this.priority = input.readInt32();
                }
            } while (go == 0);
        }
        catch (InvalidProtocolBufferException e) {
            // Attaches the partly parsed message so callers can inspect what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e) {
            // Other I/O failures are wrapped so that the constructor only throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on success and on failure, so a partial message also carries the unknown fields
            // read so far.
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getRuleConfigDescriptor();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // The reflection table binds descriptor fields to this class and its builder;
        // ensureFieldAccessorsInitialized prepares it on first use.
        return CommonProtoFiles.getRuleConfigFieldAccessorTable().ensureFieldAccessorsInitialized(RuleConfig7.class, RuleConfigBuilder5.class);
    }

    @Override
    public Parser<RuleConfig7> getParserForType() {
        return parser;
    }

    @Override
    public boolean hasRule() {
        // Getters return the stored value even when the bit is clear; for a parsed message or the
        // default instance that is the initFields default, such as priority 0 or an empty payload.
        return (this.bitField & 1) == 1;
    }

    @Override
    public RuleSet11 getRule() {
        return this.rule;
    }

    @Override
    public RuleDetailsOrBuilder getRuleOrBuilder() {
        return this.rule;
    }

    @Override
    public boolean hasEnabled() {
        return (this.bitField & 2) == 2;
    }

    @Override
    public boolean getEnabled() {
        return this.enabled;
    }

    @Override
    public boolean hasPayload() {
        return (this.bitField & 4) == 4;
    }

    @Override
    public ByteString getPayload() {
        return this.payload;
    }

    @Override
    public boolean hasPriority() {
        return (this.bitField & 8) == 8;
    }

    @Override
    public int getPriority() {
        return this.priority;
    }

    private void initFields() {
        this.rule = RuleSet11.getDefaultInstance();
        this.enabled = false;
        this.payload = ByteString.EMPTY;
        this.priority = 0;
    }

    @Override
    public final boolean isInitialized() {
        byte by = this.memoizedIsInitialized;
        if (by != -1) {
            return by == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Computes and caches sizes first, including the nested rule's, which writeMessage uses
        // for its length prefix.
        this.getSerializedSize();
        if ((this.bitField & 1) == 1) {
            codedOutputStream.writeMessage(2, this.rule);
        }
        if ((this.bitField & 2) == 2) {
            codedOutputStream.writeBool(3, this.enabled);
        }
        if ((this.bitField & 4) == 4) {
            codedOutputStream.writeBytes(4, this.payload);
        }
        if ((this.bitField & 8) == 8) {
            codedOutputStream.writeInt32(5, this.priority);
        }
        // Unknown fields kept from parsing are written after the known fields.
        this.getUnknownFields().writeTo(codedOutputStream);
    }

    @Override
    public int getSerializedSize() {
        int n = this.memoizedSerializedSize;
        if (n != -1) {
            return n;
        }
        // With only enabled=true and priority=5 set, the bool takes 1 tag byte plus 1 value byte
        // and the int32 takes 1 plus 1, giving 4 before unknown fields are added.
        n = 0;
        if ((this.bitField & 1) == 1) {
            n += CodedOutputStream.computeMessageSize(2, this.rule);
        }
        if ((this.bitField & 2) == 2) {
            n += CodedOutputStream.computeBoolSize(3, this.enabled);
        }
        if ((this.bitField & 4) == 4) {
            n += CodedOutputStream.computeBytesSize(4, this.payload);
        }
        if ((this.bitField & 8) == 8) {
            n += CodedOutputStream.computeInt32Size(5, this.priority);
        }
        this.memoizedSerializedSize = n += this.getUnknownFields().getSerializedSize();
        return n;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Java serialization goes through GeneratedMessage's replacement object rather than this
        // class's fields.
        return super.writeReplace();
    }

    /**
     * Every parse method delegates to the static parser with the same arguments.
     */
    public static RuleConfig7 parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return parser.parseFrom(byteString);
    }

    public static RuleConfig7 parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return parser.parseFrom(byteString, extensionRegistryLite);
    }

    public static RuleConfig7 parseFrom(byte[] byArray) throws InvalidProtocolBufferException {
        return parser.parseFrom(byArray);
    }

    public static RuleConfig7 parseFrom(byte[] byArray, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return parser.parseFrom(byArray, extensionRegistryLite);
    }

    public static RuleConfig7 parseFrom(InputStream inputStream) throws IOException {
        return parser.parseFrom(inputStream);
    }

    public static RuleConfig7 parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return parser.parseFrom(inputStream, extensionRegistryLite);
    }

    /**
     * The delimited form expects a varint byte length before the message bytes.
     */
    public static RuleConfig7 parseDelimitedFrom(InputStream inputStream) throws IOException {
        return parser.parseDelimitedFrom(inputStream);
    }

    public static RuleConfig7 parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return parser.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static RuleConfig7 parseFrom(CodedInputStream codedInputStream) throws IOException {
        return parser.parseFrom(codedInputStream);
    }

    public static RuleConfig7 parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return parser.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static RuleConfigBuilder5 newBuilder() {
        return RuleConfigBuilder5.create();
    }

    public RuleConfigBuilder5 newBuilderInstance() {
        return RuleConfig7.newBuilder();
    }

    /**
     * Copies every set field of the given message into a fresh builder.
     */
    public static RuleConfigBuilder5 newBuilderFrom(RuleConfig7 ruleConfig7) {
        return RuleConfig7.newBuilder().mergeFrom(ruleConfig7);
    }

    public RuleConfigBuilder5 toBuilderCopy() {
        return RuleConfig7.newBuilderFrom(this);
    }

    /**
     * The parent lets an enclosing builder be notified of changes made through this nested
     * builder.
     */
    protected RuleConfigBuilder5 newBuilderWithParent(GeneratedMessage.BuilderParent builderParent) {
        RuleConfigBuilder5 ruleConfigBuilder5 = new RuleConfigBuilder5(builderParent, null);
        return ruleConfigBuilder5;
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        return this.newBuilderWithParent(builderParent);
    }

    @Override
    public Message.Builder toBuilder() {
        return this.toBuilderCopy();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return this.newBuilderInstance();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return this.getDefaultRuleConfig();
    }

    /**
     * The extra parameter is not used; it only gives this package-visible overload a distinct
     * signature.
     */
    RuleConfig7(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, ConstructorMarker2 constructorMarker2) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    /**
     * Reports the alwaysUseFieldBuilders flag inherited from GeneratedMessage.
     */
    static boolean usesFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    RuleConfig7(GeneratedMessage.Builder<?> builder, ConstructorMarker2 constructorMarker2) {
        this(builder);
    }

    /**
     * These static setters write fields directly. has* and serialization read only bitField, so a
     * value set here is not written unless setBitField also sets its bit.
     */
    static RuleSet11 setRule(RuleConfig7 ruleConfig7, RuleSet11 ruleSet11) {
        ruleConfig7.rule = ruleSet11;
        return ruleConfig7.rule;
    }

    static boolean setEnabled(RuleConfig7 ruleConfig7, boolean bl) {
        ruleConfig7.enabled = bl;
        return ruleConfig7.enabled;
    }

    static ByteString setPayload(RuleConfig7 ruleConfig7, ByteString byteString) {
        ruleConfig7.payload = byteString;
        return ruleConfig7.payload;
    }

    static int setPriority(RuleConfig7 ruleConfig7, int n) {
        ruleConfig7.priority = n;
        return ruleConfig7.priority;
    }

    /**
     * Replaces the whole mask rather than OR-ing bits into it.
     */
    static int setBitField(RuleConfig7 ruleConfig7, int n) {
        ruleConfig7.bitField = n;
        return ruleConfig7.bitField;
    }

    static {
        // The parser is set before the default instance exists. The default keeps bitField 0, so
        // every has* method returns false and it serializes to zero bytes.
        parser = new RuleConfig7Parser();
        defaultInstance = new RuleConfig7(true);
        defaultInstance.initFields();
    }
}
