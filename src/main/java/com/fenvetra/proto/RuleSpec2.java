/*
 * A protobuf message type with two optional sub-message fields: condition, a RuleDefinition2 under
 * number 1, and action, a TextValue under number 2. The stream constructor reads tag after tag. It
 * merges a repeated field into the value already held, and sets bit 0x1 or 0x2 in bitField0_ for
 * each field it sees. getSerializedSize totals only the fields whose bit is set and caches the
 * result. writeTo uses the same bits, then appends the unknown fields kept during parsing.
 * Package-level static setters write the fields and the bit mask directly, for use by builders
 * before the message is sized or written.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class RuleSpec2 extends
        GeneratedMessage
        implements RuleConditionOrBuilder2 {

    private static final long serialVersionUID = 0L;

    // Use RuleSpec2.newBuilder() to construct.
    private RuleSpec2(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Keeps the unknown fields gathered by the builder, so they are written out again later.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Only the static initializer calls this. condition and action stay null until initFields.
     */
    private RuleSpec2(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * The shared message with default sub-messages and no has-bits set.
     */
    private static final com.fenvetra.proto.RuleSpec2 defaultInstance;
    private final UnknownFieldSet unknownFields;

    public static com.fenvetra.proto.RuleSpec2 getDefaultInstance() {
        return defaultInstance;
    }

    public com.fenvetra.proto.RuleSpec2 getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads until tag 0 or until parseUnknownField returns false because an end-group tag was
     * reached.
     */
    RuleSpec2(final CodedInputStream input,
            final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults first, so a field missing from the bytes reads as its default instance rather
        // than null.
        initFields();
        int mutable_bitField0_ = 0;
        final UnknownFieldSet.Builder unknownFields
                = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                // Unrecognised tags are kept in unknownFields. Tags 10 and 18 still reach their
                // own cases, because a switch matches by value regardless of order.
                default:{
                    if (!parseUnknownField(input, unknownFields,
                            extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). If a condition was already
                // read, the earlier value becomes a builder and the new one is merged into it, so
                // the two combine.
                case 10: {
                    com.fenvetra.proto.RuleConditionBuilder subBuilder
                            = null;
                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                        subBuilder
                                = condition.toBuilder();
                    }
                    condition
                            = (com.fenvetra.proto.RuleDefinition2)
                            input.readMessage(
                                    com.fenvetra.proto.RuleDefinition2.PARSER,
                                    extensionRegistry
                            );
                    if (subBuilder != null) {
                        subBuilder.mergeFrom(condition);
                        condition
                                = subBuilder.buildPartial();
                    }
                    bitField0_ |= 0x00000001;
                    break;
                }
                // Tag 18 is field 2 (2 << 3 | 2). A second action merges into the first in the
                // same way.
                case 18: {
                    com.fenvetra.proto.RuleActionBuilder2 subBuilder
                            = null;
                    if (((bitField0_ & 0x00000002) == 0x00000002)) {
                        subBuilder = action.toBuilder();
                    }
                    action
                            = (com.fenvetra.proto.TextValue)
                            input.readMessage(
                                    com.fenvetra.proto.TextValue.PARSER,
                                    extensionRegistry
                            );
                    if (subBuilder != null) {
                        subBuilder.mergeFrom(action);
                        action = subBuilder.buildPartial();
                    }
                    bitField0_ |= 0x00000002;
                    break;
                }
                }
            }
        } catch (final InvalidProtocolBufferException e) {
            // Hands the partly parsed message to the exception, so a caller can see what was read.
            throw e.setUnfinishedMessage(this);
        } catch (final IOException e) {
            // Wraps other I/O failures, so every error leaves as InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage())
            .setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even a partial message gets its unknown
            // fields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptor getDescriptor() {
        return ProtoDescriptors2.getMessageDescriptor11();
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflection for this class and RuleSpecBuilder2. The table is prepared on first
        // use.
        return ProtoDescriptors2.getMessageTableAccessor11()
                .ensureFieldAccessorsInitialized(
                        com.fenvetra.proto.RuleSpec2.class,
                        com.fenvetra.proto.RuleSpecBuilder2.class
                );
    }

    /**
     * Shared by every parseFrom overload and by getParserForType.
     */
    public static Parser<com.fenvetra.proto.RuleSpec2> PARSER
            = new com.fenvetra.proto.RuleSpecParser2();

    @Override
    public Parser<com.fenvetra.proto.RuleSpec2> getParserForType() {
        return PARSER;
    }

    /**
     * Holds the has-bits: 0x1 for condition and 0x2 for action.
     */
    private int bitField0_;
    public static final int CONDITION_FIELD_NUMBER = 1;
    private com.fenvetra.proto.RuleDefinition2 condition;

    public boolean hasCondition() {
        // After parsing, getCondition returns the default instance when the field is absent, so
        // this bit is the only sign that it was present.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public com.fenvetra.proto.RuleDefinition2 getCondition() {
        return condition;
    }

    /**
     * Returns the same object as getCondition, typed as the read-only interface.
     */
    public com.fenvetra.proto.RuleConditionOrBuilder
    getConditionOrBuilder() {
        return condition;
    }

    public static final int ACTION_FIELD_NUMBER = 2;
    private com.fenvetra.proto.TextValue action;

    public boolean hasAction() {
        // Tests bit 0x2. As with condition, only this bit shows that action was present.
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public com.fenvetra.proto.TextValue getAction() {
        return action;
    }

    public com.fenvetra.proto.RuleActionOrBuilder2 getActionOrBuilder() {
        return action;
    }

    /**
     * Sets the sub-messages only. bitField0_ is left at its value, so both has methods stay false
     * for the default instance.
     */
    private void initFields() {
        condition = com.fenvetra.proto.RuleDefinition2.getDefaultInstance();
        action = com.fenvetra.proto.TextValue.getDefaultInstance();
    }

    /**
     * -1 means not yet computed. The only other value ever stored is 1.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Returns true in every case. No field is inspected, so the first call simply caches 1.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(final CodedOutputStream output) throws IOException {
        // Computes and caches the size before writing. The return value is not used.
        getSerializedSize();
        // Fields are written in number order, condition then action, and each only when its bit is
        // set.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeMessage(1, condition);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeMessage(2, action);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Stays -1 until the first getSerializedSize call. After that it holds the cached total.
     */
    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // A present field adds a tag, a length prefix and its body. For example, a condition
        // encoded in 3 bytes adds 1 + 1 + 3 = 5, and with no action set and no unknown fields the
        // total is 5.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeMessageSize(1, condition);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeMessageSize(2, action);
        }
        size += getUnknownFields().getSerializedSize();
        // Kept from now on. The static setters do not clear it, so they must run before the first
        // call.
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected java.lang.Object writeReplace()
            throws java.io.ObjectStreamException {
        // Java serialization goes through the superclass's replacement object.
        return super.writeReplace();
    }

    /**
     * The parseFrom overloads all hand off to PARSER. Bad input throws
     * InvalidProtocolBufferException.
     */
    public static com.fenvetra.proto.RuleSpec2 parseFrom(
            final ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static com.fenvetra.proto.RuleSpec2 parseFrom(
            final ByteString data,
            final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.fenvetra.proto.RuleSpec2 parseFrom(
            final byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static com.fenvetra.proto.RuleSpec2 parseFrom(
            final byte[] data,
            final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.fenvetra.proto.RuleSpec2 parseFrom(
            final InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static com.fenvetra.proto.RuleSpec2 parseFrom(
            final InputStream input,
            final ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix, then parses exactly that many bytes.
     */
    public static com.fenvetra.proto.RuleSpec2 parseDelimitedFrom(
            final InputStream input)
            throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static com.fenvetra.proto.RuleSpec2 parseDelimitedFrom(
            final InputStream input,
            final ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static com.fenvetra.proto.RuleSpec2 parseFrom(
            final CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static com.fenvetra.proto.RuleSpec2 parseFrom(
            final CodedInputStream input,
            final ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static com.fenvetra.proto.RuleSpecBuilder2 newBuilder() {
        return com.fenvetra.proto.RuleSpecBuilder2.createBuilder();
    }

    public com.fenvetra.proto.RuleSpecBuilder2 newBuilderForType() {
        return newBuilder();
    }

    public static com.fenvetra.proto.RuleSpecBuilder2 newBuilder(
            final com.fenvetra.proto.RuleSpec2 prototype) {
        // Starts from an empty builder and merges the fields set in prototype.
        return newBuilder().mergeFrom(prototype);
    }

    public com.fenvetra.proto.RuleSpecBuilder2 toBuilder() {
        return newBuilder(this);
    }

    /**
     * Creates a builder tied to a parent builder, for editing this message as a nested field.
     */
    protected com.fenvetra.proto.RuleSpecBuilder2 newBuilderForType(
            final BuilderParent parent) {
        final com.fenvetra.proto.RuleSpecBuilder2 builder
                = new com.fenvetra.proto.RuleSpecBuilder2(parent);
        return builder;
    }

    static {
        // The noInit constructor followed by initFields gives default sub-messages with no
        // has-bits set.
        defaultInstance = new com.fenvetra.proto.RuleSpec2(
                true);
        defaultInstance.initFields();
    }

    /**
     * The marker is ignored. It only exposes the private builder constructor to the package.
     */
    RuleSpec2(GeneratedMessage.Builder<?> builder, Object marker) {
        this(builder);
    }

    /**
     * Returns the inherited alwaysUseFieldBuilders flag for this package's builders.
     */
    static boolean isAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Assigns the field and returns the value. The has-bit is unchanged, so setBitField0 must also
     * mark the field, or writeTo skips it.
     */
    static RuleDefinition2 setCondition(RuleSpec2 message, RuleDefinition2 value) {
        return message.condition = value;
    }

    static TextValue setAction(RuleSpec2 message, TextValue value) {
        return message.action = value;
    }

    /**
     * Replaces the whole mask. For example, 0x3 marks both fields as present and 0x2 marks only
     * action.
     */
    static int setBitField0(RuleSpec2 message, int value) {
        return message.bitField0_ = value;
    }
}
