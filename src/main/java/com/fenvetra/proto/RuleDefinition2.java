/*
 * Holds one immutable rule record with seven optional fields and reads it from or writes it to the
 * protobuf wire format. The fields are a nested RuleDetailMessage, a name, a pattern, enabled and
 * case-sensitive flags, a message text and a tag. The stream constructor fills the fields and sets
 * a bit in bitField0_ for each field it sees. writeTo and getSerializedSize then emit only fields
 * whose bit is set, so the hasX methods, the wire output and the size always agree. The four text
 * fields hold either a String or a ByteString and switch form on demand in their getters.
 * Package-level static accessors let other classes in the package write the private fields and the
 * bit mask directly.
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

public final class RuleDefinition2 extends GeneratedMessage implements
        RuleConditionOrBuilder {
    // Use RuleDefinition2.newBuilder() to construct.
    private RuleDefinition2(GeneratedMessage.Builder<?> builder) {
        // The unknown fields are taken from the builder, so fields the builder kept without a
        // known number are still written back out by writeTo.
        super((GeneratedMessage.Builder<?>) builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Skips initFields and is called only by the static block, which runs initFields right after,
     * so the default instance never exposes null fields.
     */
    private RuleDefinition2(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * A shared empty message: every has bit is clear, the text fields are empty strings and rule_
     * is the default RuleDetailMessage.
     */
    private static final RuleDefinition2 defaultInstance;

    public static RuleDefinition2 getDefaultInstance() {
        return defaultInstance;
    }

    public RuleDefinition2 getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    // Reads fields until tag 0 or a field that cannot be kept as unknown.
    private RuleDefinition2(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Fields start at their defaults, so any field absent from the input reads as its default
        // while its has bit stays clear.
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            do {
                if (done) {
                    break;
                }
                // A tag packs (fieldNumber << 3) | wireType, so 10 is field 1 length-delimited, 18
                // is field 2 and 32 is field 4 as a varint; readTag returns 0 at the end of input,
                // which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    done = true;

                    break;
                default: {
                    // parseUnknownField returns false on an end-group tag, which marks the end of
                    // this message's fields, so the loop stops there instead of reading on.
                    if (!parseUnknownField(input, unknownFields,
                            extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
                case 10: {
                    BatchStatsBuilder subBuilder = null;
                    // A second occurrence of field 1 is merged into the first instead of replacing
                    // it: if the first copy set one subfield and the second set another, the
                    // result keeps both.
                    if ((this.bitField0_ & 0x00000001) == 0x00000001) {
                        subBuilder = this.rule_.toBuilder();
                    }
                    this.rule_ =
                            input.readMessage(RuleDetailMessage.PARSER,
                                    extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom(this.rule_);
                        this.rule_ = subBuilder.buildPartial();
                    }
                    this.bitField0_ |= 0x00000001;
                    break;
                }
                case 18: {
                    // Only the raw bytes are kept here and UTF-8 decoding waits until getName, so
                    // bytes that are not valid UTF-8 do not fail parsing.
                    this.bitField0_ |= 0x00000002;
                    this.name_ = input.readBytes();
                    break;
                }
                case 26: {
                    this.bitField0_ |= 0x00000004;
                    this.pattern_ = input.readBytes();
                    break;
                }
                case 32: {
                    // Scalar fields seen more than once are overwritten, so the last value in the
                    // stream wins.
                    this.bitField0_ |= 0x00000008;
                    this.enabled_ = input.readBool();
                    break;
                }
                case 40: {
                    this.bitField0_ |= 0x00000010;
                    this.caseSensitive_ = input.readBool();
                    break;
                }
                case 50: {
                    this.bitField0_ |= 0x00000020;
                    this.message_ = input.readBytes();
                    break;
                }
                case 58: {
                    this.bitField0_ |= 0x00000040;
                    this.tag_ = input.readBytes();
                    break;
                }
                }
            } while (true);
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message, so the caller can see the fields that were read
            // before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rewrapped, so this constructor only ever throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so unknownFields is set even on the unfinished
            // message attached to an exception.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors2.getMessageDescriptor6();
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the descriptor's fields to this class and
        // RuleConditionBuilder for reflective access.
        return ProtoDescriptors2.getMessageTableAccessor6().ensureFieldAccessorsInitialized(
                RuleDefinition2.class,
                RuleConditionBuilder.class);
    }

    /**
     * All of the static parseFrom and parseDelimitedFrom overloads below delegate to this parser.
     */
    public static Parser<RuleDefinition2> PARSER =
            new RuleDefinitionParser2();

    @Override
    public Parser<RuleDefinition2> getParserForType() {
        return PARSER;
    }

    /**
     * One bit per optional field: 0x01 rule, 0x02 name, 0x04 pattern, 0x08 enabled, 0x10
     * caseSensitive, 0x20 message, 0x40 tag.
     */
    private int bitField0_;

    public static final int RULE_FIELD_NUMBER = 1;
    private RuleDetailMessage rule_;

    public boolean hasRule() {
        return ((this.bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * When the field is unset this returns the default RuleDetailMessage, not null; only hasRule
     * tells an unset field from one set to the default.
     */
    public RuleDetailMessage getRule() {
        return this.rule_;
    }

    public BatchStatsOrBuilder getRuleOrBuilder() {
        return this.rule_;
    }

    public static final int NAME_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString of UTF-8; each getter converts the value and stores
     * the form it returns.
     */
    private Object name_;

    @Override
    public boolean hasName() {
        return ((this.bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public String getName() {
        Object ref = this.name_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            // The decoded String is cached only when the bytes are valid UTF-8; otherwise every
            // call decodes again and the original bytes stay in place, so they are re-serialized
            // unchanged.
            if (bs.isValidUtf8()) {
                this.name_ = s;
            }
            return s;
        }
    }

    @Override
    public ByteString getNameBytes() {
        Object ref = this.name_;
        if (ref instanceof String) {
            // The encoding is cached in the field, so later calls and serialization reuse the same
            // bytes; the next getName then decodes it again.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.name_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int PATTERN_FIELD_NUMBER = 3;
    /**
     * Follows the same String-or-ByteString caching as name_, as do message_ and tag_ below.
     */
    private Object pattern_;

    public boolean hasPattern() {
        return ((this.bitField0_ & 0x00000004) == 0x00000004);
    }

    public String getPattern() {
        Object ref = this.pattern_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.pattern_ = s;
            }
            return s;
        }
    }

    public ByteString getPatternBytes() {
        Object ref = this.pattern_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.pattern_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int ENABLED_FIELD_NUMBER = 4;
    private boolean enabled_;

    @Override
    public boolean hasEnabled() {
        return ((this.bitField0_ & 0x00000008) == 0x00000008);
    }

    @Override
    public boolean getEnabled() {
        return this.enabled_;
    }

    public static final int CASE_SENSITIVE_FIELD_NUMBER = 5;
    private boolean caseSensitive_;

    public boolean hasCaseSensitive() {
        return ((this.bitField0_ & 0x00000010) == 0x00000010);
    }

    public boolean getCaseSensitive() {
        return this.caseSensitive_;
    }

    public static final int MESSAGE_FIELD_NUMBER = 6;
    private Object message_;

    public boolean hasMessage() {
        return ((this.bitField0_ & 0x00000020) == 0x00000020);
    }

    public String getMessage() {
        Object ref = this.message_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.message_ = s;
            }
            return s;
        }
    }

    public ByteString getMessageBytes() {
        Object ref = this.message_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.message_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int TAG_FIELD_NUMBER = 7;
    private Object tag_;

    public boolean hasTag() {
        return ((this.bitField0_ & 0x00000040) == 0x00000040);
    }

    public String getTag() {
        Object ref = this.tag_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.tag_ = s;
            }
            return s;
        }
    }

    public ByteString getTagBytes() {
        Object ref = this.tag_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.tag_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Only the values are reset here; the has bits are left as they are.
     */
    private void initFields() {
        this.rule_ = RuleDetailMessage.getDefaultInstance();
        this.name_ = "";
        this.pattern_ = "";
        this.enabled_ = false;
        this.caseSensitive_ = false;
        this.message_ = "";
        this.tag_ = "";
    }

    /**
     * -1 means not yet checked, 1 means initialized and 0 means not initialized.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // No field is required, so the check always succeeds and caches 1.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Called for its side effect: it memoizes this size and rule_'s size, so writeMessage can
        // write rule_'s length prefix from the cached value.
        getSerializedSize();
        // Fields are written in ascending field number, and only those whose bit is set.
        if ((this.bitField0_ & 0x00000001) == 0x00000001) {
            output.writeMessage(1, this.rule_);
        }
        if ((this.bitField0_ & 0x00000002) == 0x00000002) {
            output.writeBytes(2, getNameBytes());
        }
        if ((this.bitField0_ & 0x00000004) == 0x00000004) {
            output.writeBytes(3, getPatternBytes());
        }
        if ((this.bitField0_ & 0x00000008) == 0x00000008) {
            output.writeBool(4, this.enabled_);
        }
        if ((this.bitField0_ & 0x00000010) == 0x00000010) {
            output.writeBool(5, this.caseSensitive_);
        }
        if ((this.bitField0_ & 0x00000020) == 0x00000020) {
            output.writeBytes(6, getMessageBytes());
        }
        if ((this.bitField0_ & 0x00000040) == 0x00000040) {
            output.writeBytes(7, getTagBytes());
        }
        // Unknown fields go last, after all the known ones.
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; after the first call getSerializedSize returns the cached total
     * without recomputing it.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if ((this.bitField0_ & 0x00000001) == 0x00000001) {
            size +=
                    CodedOutputStream.computeMessageSize(1, this.rule_);
        }
        if ((this.bitField0_ & 0x00000002) == 0x00000002) {
            // A bytes field costs a tag byte, a length varint and the bytes themselves, so a
            // 5-byte name adds 1 + 1 + 5 = 7.
            size +=
                    CodedOutputStream.computeBytesSize(2, getNameBytes());
        }
        if ((this.bitField0_ & 0x00000004) == 0x00000004) {
            size +=
                    CodedOutputStream.computeBytesSize(3,
                            getPatternBytes());
        }
        if ((this.bitField0_ & 0x00000008) == 0x00000008) {
            // A set enabled flag adds one tag byte and one value byte, 2 in all.
            size +=
                    CodedOutputStream.computeBoolSize(4, this.enabled_);
        }
        if ((this.bitField0_ & 0x00000010) == 0x00000010) {
            size +=
                    CodedOutputStream.computeBoolSize(5,
                            this.caseSensitive_);
        }
        if ((this.bitField0_ & 0x00000020) == 0x00000020) {
            size +=
                    CodedOutputStream.computeBytesSize(6,
                            getMessageBytes());
        }
        if ((this.bitField0_ & 0x00000040) == 0x00000040) {
            size +=
                    CodedOutputStream.computeBytesSize(7, getTagBytes());
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Java serialization goes through the superclass's replacement object instead of this
        // class's own fields.
        return super.writeReplace();
    }

    /**
     * The parseFrom overloads differ only in input type and in whether an extension registry is
     * passed.
     */
    public static RuleDefinition2 parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static RuleDefinition2 parseFrom(ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RuleDefinition2 parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static RuleDefinition2 parseFrom(byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RuleDefinition2 parseFrom(InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static RuleDefinition2 parseFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then only that many bytes, so several messages can
     * follow each other in one stream.
     */
    public static RuleDefinition2 parseDelimitedFrom(InputStream input)
            throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static RuleDefinition2 parseDelimitedFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static RuleDefinition2 parseFrom(CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static RuleDefinition2 parseFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static RuleConditionBuilder newBuilder() {
        return RuleConditionBuilder.create();
    }

    @Override
    public RuleConditionBuilder newBuilderForType() {
        return newBuilder();
    }

    public static RuleConditionBuilder newBuilder(RuleDefinition2 prototype) {
        // Starts from an empty builder and merges in the prototype's set fields.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public RuleConditionBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected RuleConditionBuilder newBuilderForType(
            BuilderParent parent) {
        RuleConditionBuilder builder =
                new RuleConditionBuilder(parent, null);
        return builder;
    }

    /**
     * Gives other classes in the package a way to reach the private stream constructor; the marker
     * argument only selects this overload.
     */
    RuleDefinition2(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry,
            ConstructorMarker marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Returns the alwaysUseFieldBuilders flag inherited from GeneratedMessage.
     */
    static boolean isAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    RuleDefinition2(GeneratedMessage.Builder builder, ConstructorMarker marker) {
        this(builder);
    }

    /**
     * The static setters write the private fields directly without touching bitField0_, so the
     * matching bit must also be set through setBitField0, or hasX, writeTo and getSerializedSize
     * ignore the value. They also leave the cached size alone, so they only take full effect
     * before getSerializedSize is first called.
     */
    static RuleDetailMessage setRuleField(RuleDefinition2 message, RuleDetailMessage rule) {
        message.rule_ = rule;
        return rule;
    }

    /**
     * Takes a String or a ByteString; getName and getNameBytes cast to these two types only.
     */
    static Object setNameField(RuleDefinition2 message, Object name) {
        message.name_ = name;
        return name;
    }

    static Object setPatternField(RuleDefinition2 message, Object pattern) {
        message.pattern_ = pattern;
        return pattern;
    }

    static boolean setEnabledField(RuleDefinition2 message, boolean enabled) {
        message.enabled_ = enabled;
        return enabled;
    }

    static boolean setCaseSensitiveField(RuleDefinition2 message, boolean caseSensitive) {
        message.caseSensitive_ = caseSensitive;
        return caseSensitive;
    }

    static Object setMessageField(RuleDefinition2 message, Object text) {
        message.message_ = text;
        return text;
    }

    static Object setTagField(RuleDefinition2 message, Object tag) {
        message.tag_ = tag;
        return tag;
    }

    /**
     * Replaces the whole mask, so the caller passes every bit at once, for example 0x03 for rule
     * and name together.
     */
    static int setBitField0(RuleDefinition2 message, int bitField0) {
        message.bitField0_ = bitField0;
        return bitField0;
    }

    /**
     * Returns the raw field, String or ByteString, without converting it or caching anything.
     */
    static Object getNameField(RuleDefinition2 message) {
        return message.name_;
    }

    static Object getPatternField(RuleDefinition2 message) {
        return message.pattern_;
    }

    static Object getMessageField(RuleDefinition2 message) {
        return message.message_;
    }

    static Object getTagField(RuleDefinition2 message) {
        return message.tag_;
    }

    static {
        // The noInit constructor leaves the fields null, so initFields must run before the
        // instance is shared.
        defaultInstance = new RuleDefinition2(true);
        defaultInstance.initFields();
    }
}
