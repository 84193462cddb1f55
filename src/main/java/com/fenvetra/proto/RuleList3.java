/*
 * A protobuf message type holding one repeated sub-message field, rules, number 1, of
 * RuleDefinition3 entries. The stream constructor appends one entry per tag 10 in wire order. It
 * swaps the shared empty list for a new ArrayList on the first entry, and freezes the list when
 * parsing ends. getSerializedSize and writeTo walk the same list in index order, so a parsed
 * message writes its entries back in the order they were read. Static package helpers let builders
 * read and replace the list directly.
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
import java.util.List;

public final class RuleList3 extends
        GeneratedMessage
        implements RuleListOrBuilder3 {

    private static final long serialVersionUID = 0L;

    // Use RuleList3.newBuilder() to construct.
    private RuleList3(
            GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Takes the builder's unknown fields, so unrecognised tags survive a builder round trip.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance. rules stays null until initFields runs.
     */
    private RuleList3(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final RuleList3 defaultInstance;
    private final UnknownFieldSet unknownFields;

    public static RuleList3 getDefaultInstance() {
        return defaultInstance;
    }

    public RuleList3 getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Parses until tag 0 or until parseUnknownField returns false on an end-group tag.
     */
    RuleList3(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Points rules at an immutable empty list, so a message with no entries never holds null.
        initFields();
        // Bit 0x1 records whether this parse has already replaced the shared empty list with its
        // own ArrayList.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields
                = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Other tags are kept in unknownFields. Tag 10 still reaches its own case,
                    // because the switch matches by value, not by position.
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // The list from initFields cannot be added to, so the first entry makes a
                        // new ArrayList. Later entries reuse it.
                        if (!(
                                (mutable_bitField0_ & 0x00000001) == 0x00000001
                        )) {
                            rules
                                    = new java.util
                                    .ArrayList<
                                    com.fenvetra.proto.RuleDefinition3>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        // Each tag 10 adds exactly one entry. For example, three tag-10 records
                        // give a list of size 3 in the order they were read.
                        rules.add(
                                input.readMessage(
                                        com.fenvetra.proto
                                                .RuleDefinition3.PARSER,
                                        extensionRegistry
                                )
                        );
                        break;
                    }
                }
            }
        } catch (final InvalidProtocolBufferException e) {
            // Attaches the partly built message, including the entries read so far, to the
            // exception.
            throw e.setUnfinishedMessage(this);
        } catch (final IOException e) {
            // Any other I/O error is wrapped, so callers only see InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Wraps only a list this parse created. With no entries, rules stays the empty list
            // from initFields.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                rules = java.util.Collections.unmodifiableList(rules);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptor getDescriptor() {
        return ProtoDescriptors2.getMessageDescriptor8();
    }

    /**
     * Binds reflection for this class and RuleListBuilder5. The table is filled in on first use.
     */
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors2.getMessageTableAccessor8()
                .ensureFieldAccessorsInitialized(
                        RuleList3.class,
                        com.fenvetra.proto.RuleListBuilder5.class
                );
    }

    /**
     * The single parser behind every parseFrom overload and getParserForType.
     */
    public static Parser<RuleList3> PARSER
            = new com.fenvetra.proto.RuleListParser2();

    @Override
    public Parser<RuleList3> getParserForType() {
        return PARSER;
    }

    public static final int RULES_FIELD_NUMBER = 1;
    private List<com.fenvetra.proto.RuleDefinition3> rules;

    /**
     * Returns the stored list itself, not a copy. After parsing it cannot be modified.
     */
    public List<com.fenvetra.proto.RuleDefinition3> getRulesList() {
        return rules;
    }

    /**
     * The same list, typed as the read-only interface.
     */
    public List<? extends com.fenvetra.proto
            .RuleDefinitionOrBuilder2> getRulesOrBuilderList() {
        return rules;
    }

    public int getRulesCount() {
        return rules.size();
    }

    public com.fenvetra.proto.RuleDefinition3 getRules(int index) {
        // Throws IndexOutOfBoundsException when index is below 0 or at least getRulesCount().
        return rules.get(index);
    }

    public com.fenvetra.proto.RuleDefinitionOrBuilder2
    getRulesOrBuilder(
            int index) {
        return rules.get(index);
    }

    private void initFields() {
        rules = java.util.Collections
                .<
                        com.fenvetra.proto.RuleDefinition3>
                emptyList();
    }

    private byte memoizedIsInitialized = -1;

    /**
     * Always true, because nothing is checked. The first call caches 1.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size cache before writing. The result is not used here.
        getSerializedSize();
        // Writes each entry with its own tag 10, in list order. An empty list writes nothing but
        // the unknown fields.
        for (int i = 0; i < rules.size(); i++) {
            output.writeMessage(1, rules.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Each entry adds a tag byte, a length prefix and its body. For example, three entries of
        // 4 bytes each give 3 × (1 + 1 + 4) = 18.
        for (int i = 0; i < rules.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(1, rules.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        // Cached from now on. setMessagesField does not reset it, so replace the list before the
        // first size or write call.
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        // Java serialization uses the superclass's replacement object.
        return super.writeReplace();
    }

    public static RuleList3 parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static RuleList3 parseFrom(
            ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RuleList3 parseFrom(byte[] data)
            throws
            InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static RuleList3 parseFrom(
            byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RuleList3 parseFrom(
            InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static RuleList3 parseFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length first, then that many bytes as one message.
     */
    public static RuleList3 parseDelimitedFrom(
            InputStream input)
            throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static RuleList3 parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input,
                extensionRegistry);
    }

    public static RuleList3 parseFrom(
            CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static RuleList3 parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static RuleListBuilder5 newBuilder() {
        return RuleListBuilder5.create();
    }

    public RuleListBuilder5 newBuilderForType() {
        return newBuilder();
    }

    public static RuleListBuilder5 newBuilder(
            RuleList3 prototype) {
        // Starts from an empty builder and merges prototype's entries into it.
        return newBuilder().mergeFrom(prototype);
    }

    public RuleListBuilder5 toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected RuleListBuilder5 newBuilderForType(
            BuilderParent parent) {
        RuleListBuilder5 builder
                = new RuleListBuilder5(parent);
        return builder;
    }

    static {
        // The default instance gets the empty list and no unknown fields.
        defaultInstance = new RuleList3(true);
        defaultInstance.initFields();
    }

    /**
     * Package access to the stored list, for builders.
     */
    static List<com.fenvetra.proto.RuleDefinition3> getMessagesField(RuleList3 message) {
        return message.rules;
    }

    /**
     * The marker is unused. This only makes the private builder constructor reachable from the
     * package.
     */
    RuleList3(GeneratedMessage.Builder<?> builder, Object marker) {
        this(builder);
    }

    static boolean shouldAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Returns the same inherited flag as shouldAlwaysUseFieldBuilders.
     */
    static boolean useFieldBuildersOnMerge() {
        return alwaysUseFieldBuilders;
    }

    static List<RuleDefinition3> setMessagesField(RuleList3 message, List<RuleDefinition3> value) {
        // Stores the given list as is, with no unmodifiable wrapper, so later changes to that list
        // show through the message.
        return message.rules = value;
    }
}
