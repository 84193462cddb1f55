/*
 * Immutable protocol buffer message holding two optional int32 values (fields 2 and 4) and two
 * repeated lists of nested TreeNode messages (fields 5 and 6). Bytes come in through the static
 * parseFrom overloads, which delegate to PARSER, or through the streaming constructor, which
 * decodes one tag at a time into the fields and then makes the lists read-only. Builders reach the
 * private state through the package-level static setters. Presence of the two scalars is tracked
 * in bitField0_. writeTo and getSerializedSize cover only the present scalars, every list element
 * and the retained unknown fields, and the size is cached after its first computation.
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

import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RuleSet11 extends GeneratedMessage
        implements RuleDetailsOrBuilder {
    // Use RuleSet11.newBuilder() to construct.
    private RuleSet11(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Unknown fields held by the builder are carried over, so fields this schema does not
        // define survive a pass through the builder.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static initializer for the default instance; it sets up no fields, so
     * initFields must run on the result before it is handed out.
     */
    private RuleSet11(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty message returned by both default-instance getters; its fields hold the
     * initFields defaults and no presence bit is set.
     */
    private static final RuleSet11 defaultInstance;
    public static RuleSet11 getDefaultInstance() {
        return defaultInstance;
    }

    public RuleSet11 getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    private RuleSet11(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set first so that any field missing from the input reads as 0 or an empty
        // list rather than null.
        initFields();
        // Local bits recording which repeated list has already been replaced by a fresh ArrayList
        // during this parse; they are separate from bitField0_, which records presence of the
        // scalar fields.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // Each tag is field number << 3 | wire type: 16 is field 2 as varint (2 << 3 | 0),
                // 32 is field 4 as varint, 42 is field 5 length-delimited (5 << 3 | 2) and 50 is
                // field 6 length-delimited. A tag of 0 marks the end of input.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags are kept in the unknown field set; a false return, as
                        // for an end-group tag, stops the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 16: {
                        // If field 2 appears more than once, the later value overwrites the
                        // earlier one and the presence bit stays set.
                        bitField0_ |= 0x00000001;
                        priority_ = input.readInt32();
                        break;
                    }
                    case 32: {
                        bitField0_ |= 0x00000002;
                        limit_ = input.readInt32();
                        break;
                    }
                    case 42: {
                        // The list still holds the shared empty list from initFields, so it is
                        // swapped for a mutable ArrayList on the first element only; every later
                        // element is appended in input order.
                        if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                            primaryRules_ = new ArrayList<TreeNode>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        primaryRules_.add(input.readMessage(TreeNode.PARSER, extensionRegistry));
                        break;
                    }
                    case 50: {
                        if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                            secondaryRules_ = new ArrayList<TreeNode>();
                            mutable_bitField0_ |= 0x00000008;
                        }
                        secondaryRules_.add(input.readMessage(TreeNode.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so a caller can see what was
            // decoded before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Plain I/O failures are rethrown as protocol errors, so the constructor declares a
            // single exception type.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing fails, so any list that was replaced is exposed read-only; a
            // list never replaced stays the empty list from initFields.
            if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                primaryRules_ = Collections.unmodifiableList(primaryRules_);
            }
            if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                secondaryRules_ = Collections.unmodifiableList(secondaryRules_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getRuleSetDescriptor();
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return CommonProtoFiles.getRuleSetFieldAccessorTable()
                .ensureFieldAccessorsInitialized(RuleSet11.class, RuleDetailsBuilder.class);
    }

    public static Parser<RuleSet11> PARSER = new RuleSet11Parser();

    @Override
    public Parser<RuleSet11> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits for the scalars: 0x1 for field 2 and 0x2 for field 4. The repeated fields have
     * no bit; an empty list means absent.
     */
    private int bitField0_;
    public static final int PRIORITY_FIELD_NUMBER = 2;
    private int priority_;
    /**
     * True only when field 2 was set; getPriority returns 0 in both cases, so this is how to tell
     * an explicit 0 from an absent value.
     */
    public boolean hasPriority() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getPriority() {
        return priority_;
    }

    public static final int LIMIT_FIELD_NUMBER = 4;
    private int limit_;
    public boolean hasLimit() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getLimit() {
        return limit_;
    }

    public static final int PRIMARY_RULES_FIELD_NUMBER = 5;
    private List<TreeNode> primaryRules_;
    /**
     * Returns the internal list itself; the OrBuilder variant below returns the same object under
     * a wider element type.
     */
    public List<TreeNode> getPrimaryRulesList() {
        return primaryRules_;
    }
    public List<? extends RuleEntryOrBuilder3>
    getPrimaryRulesOrBuilderList() {
        return primaryRules_;
    }
    public int getPrimaryRulesCount() {
        return primaryRules_.size();
    }
    public TreeNode getPrimaryRules(int index) {
        // An index outside 0 to count - 1 makes the list throw IndexOutOfBoundsException.
        return primaryRules_.get(index);
    }
    public RuleEntryOrBuilder3 getPrimaryRulesOrBuilder(
            int index) {
        return primaryRules_.get(index);
    }

    public static final int SECONDARY_RULES_FIELD_NUMBER = 6;
    private List<TreeNode> secondaryRules_;
    public List<TreeNode> getSecondaryRulesList() {
        return secondaryRules_;
    }
    public List<? extends RuleEntryOrBuilder3>
    getSecondaryRulesOrBuilderList() {
        return secondaryRules_;
    }
    public int getSecondaryRulesCount() {
        return secondaryRules_.size();
    }
    public TreeNode getSecondaryRules(int index) {
        return secondaryRules_.get(index);
    }
    public RuleEntryOrBuilder3 getSecondaryRulesOrBuilder(
            int index) {
        return secondaryRules_.get(index);
    }

    private void initFields() {
        priority_ = 0;
        limit_ = 0;
        primaryRules_ = Collections.emptyList();
        secondaryRules_ = Collections.emptyList();
    }
    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means true. No field is required,
     * so the first call stores 1 and every call returns true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Called for its side effect: it computes and caches this message's size and, through
        // computeMessageSize, the size of each nested rule before any bytes are written.
        getSerializedSize();
        // Order is fields 2 and 4 when present, then every element of field 5 and field 6, then
        // the unknown fields, matching the sum in getSerializedSize.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt32(2, priority_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(4, limit_);
        }
        for (int i = 0; i < primaryRules_.size(); i++) {
            output.writeMessage(5, primaryRules_.get(i));
        }
        for (int i = 0; i < secondaryRules_.size(); i++) {
            output.writeMessage(6, secondaryRules_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed. Nothing resets the cache, so it stays correct only while the
     * fields do not change after the first call.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Example: with only priority set to 5, this adds 2 bytes, one for the key and one for the
        // varint.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeInt32Size(2, priority_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeInt32Size(4, limit_);
        }
        for (int i = 0; i < primaryRules_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(5, primaryRules_.get(i));
        }
        for (int i = 0; i < secondaryRules_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(6, secondaryRules_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object
    writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static RuleSet11 parseFrom(
            ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static RuleSet11 parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RuleSet11 parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static RuleSet11 parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RuleSet11 parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return PARSER.parseFrom(input);
    }
    public static RuleSet11 parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RuleSet11 parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static RuleSet11 parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static RuleSet11 parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return PARSER.parseFrom(input);
    }
    public static RuleSet11 parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * newBuilder(prototype) starts from a new builder and merges the prototype into it; toBuilder
     * uses this with the current message.
     */
    public static RuleDetailsBuilder newBuilder() { return RuleDetailsBuilder.create(); }
    @Override
    public RuleDetailsBuilder newBuilderForType() { return newBuilder(); }
    public static RuleDetailsBuilder newBuilder(RuleSet11 prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public RuleDetailsBuilder toBuilder() { return newBuilder(this); }
    @Override
    protected RuleDetailsBuilder newBuilderForType(
            BuilderParent parent) {
        RuleDetailsBuilder builder = new RuleDetailsBuilder(parent, null);
        return builder;
    }

    static {
        // The noInit constructor leaves the fields unset, so initFields runs next to give the
        // shared default its 0 and empty-list values.
        defaultInstance = new RuleSet11(true);
        defaultInstance.initFields();
    }

    // Package-level access used by RuleDetailsBuilder and RuleSet11Parser.
    RuleSet11(CodedInputStream input, ExtensionRegistryLite extensionRegistry, AccessMarker marker)
            throws InvalidProtocolBufferException {
        // Delegates to the private streaming constructor; the marker only selects this overload
        // and is not read.
        this(input, extensionRegistry);
    }

    /**
     * Returns the inherited alwaysUseFieldBuilders flag; both per-list variants below return the
     * same flag.
     */
    static boolean useFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    RuleSet11(GeneratedMessage.Builder builder, AccessMarker marker) {
        this(builder);
    }

    /**
     * Writes the field directly without touching bitField0_, so hasPriority reports the value only
     * if setBitField also sets bit 0x1; the argument is returned unchanged.
     */
    static int setPriority(RuleSet11 message, int priority) {
        message.priority_ = priority;
        return priority;
    }

    static int setLimit(RuleSet11 message, int limit) {
        message.limit_ = limit;
        return limit;
    }

    /**
     * The list is stored exactly as passed in, with no read-only wrapping.
     */
    static List setPrimaryRules(RuleSet11 message, List primaryRules) {
        message.primaryRules_ = primaryRules;
        return primaryRules;
    }

    static List setSecondaryRules(RuleSet11 message, List secondaryRules) {
        message.secondaryRules_ = secondaryRules;
        return secondaryRules;
    }

    /**
     * Replaces all presence bits at once, so the caller passes the whole mask, such as 0x3 when
     * both priority and limit are set.
     */
    static int setBitField(RuleSet11 message, int bitField) {
        message.bitField0_ = bitField;
        return bitField;
    }

    /**
     * Returns the internal list object itself to package code.
     */
    static List primaryRulesOf(RuleSet11 message) {
        return message.primaryRules_;
    }

    static boolean useFieldBuildersForPrimaryRules() {
        return alwaysUseFieldBuilders;
    }

    static List secondaryRulesOf(RuleSet11 message) {
        return message.secondaryRules_;
    }

    static boolean useFieldBuildersForSecondaryRules() {
        return alwaysUseFieldBuilders;
    }
}
