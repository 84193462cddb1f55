/*
 * Holds a protobuf message with one repeated field, number 2, whose entries are RuleBundle2
 * messages. The stream constructor collects each tag-18 entry into a list and makes the list
 * unmodifiable once parsing ends, keeping unrecognised fields in an UnknownFieldSet. Every static
 * parse overload reaches that constructor through the shared parser. writeTo and getSerializedSize
 * walk the list in order, and the size is cached after the first computation.
 * RulesConfigListBuilder makes new instances and reads or replaces the list through the
 * package-level static accessors at the end.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RuleBundleList extends GeneratedMessage implements RuleBundleListOrBuilder
{
    public static final int ITEMS_FIELD_NUMBER = 2;
    /**
     * Starts as the immutable empty list; a parsed message with entries holds an ArrayList wrapped
     * as unmodifiable.
     */
    private List<RuleBundle2> items;
    private final UnknownFieldSet unknownFields;
    /**
     * Cache for isInitialized: -1 means not yet computed.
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
     * Tag 18 is field 2 with wire type 2, and each occurrence appends one RuleBundle2 in input
     * order. The loop ends when readTag returns 0 at end of input or when parseUnknownField
     * returns false.
     */
    private RuleBundleList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        super();
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try
        {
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
                    case 18:
                        // Bit 0x1 of the local mask records that a private ArrayList has replaced
                        // the shared empty list. Allocating on the first entry lets messages with
                        // no entries keep Collections.emptyList(). For example, three entries
                        // allocate one ArrayList and add to it three times.
                        if ((mutable_bitField0_ & 0x1) != 1) {
                            this.items = new ArrayList<>();

                            mutable_bitField0_ |= 1;
                        }
                        this.items.add(input.readMessage(RuleBundle2.parser, extensionRegistry));
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message, including any entries already read, to the
            // exception.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Wraps plain I/O failures so every parse error surfaces as
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Wraps only a list allocated here, since with no entries the field already holds the
            // immutable empty list. This also runs on failure, so an unfinished message exposes
            // its entries without letting them be modified.
            if ((mutable_bitField0_ & 0x1) == 1)
                this.items = Collections.unmodifiableList(this.items);
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ServerProto.d();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ServerProto.e().ensureFieldAccessorsInitialized(RuleBundleList.class,
                RulesConfigListBuilder.class);
    }

    public Parser<RuleBundleList> getParserForType() {
        return parser;
    };

    public List<RuleBundle2> getItemsList()
    {
        return this.items;
    }

    /**
     * Returns the same list viewed through the OrBuilder interface; no copy is made.
     */
    public List<? extends RuleBundle2OrBuilder> getItemsOrBuilderList()
    {
        return this.items;
    }

    public int getItemsCount()
    {
        return this.items.size();
    }

    /**
     * The index must be in 0 to getItemsCount() - 1; otherwise List.get throws
     * IndexOutOfBoundsException.
     */
    public RuleBundle2 getItems(int index)
    {
        return this.items.get(index);
    }

    public RuleBundle2OrBuilder getItemsOrBuilder(int index)
    {
        return this.items.get(index);
    }

    private void initFields()
    {
        this.items = Collections.emptyList();
    }

    /**
     * No entry or field is checked here, so the first call caches 1 and every call returns true.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Each entry is written with its own tag and length prefix, so an empty list writes nothing
     * but the unknown fields.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();

        for (int i = 0; i < this.items.size(); i++) {
            output.writeMessage(2, this.items.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Example: entries of 5 and 200 bytes cost 1 + 1 + 5 = 7 and 1 + 2 + 200 = 203, because 200
     * needs a two-byte varint length. That gives 210 before unknown fields.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;

        for (int i = 0; i < this.items.size(); i++) {
            size += CodedOutputStream.computeMessageSize(2, this.items.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each parseFrom and parseDelimitedFrom overload delegates to the shared parser, which ends in
     * the stream constructor.
     */
    public static RuleBundleList parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return (RuleBundleList)parser.parseFrom(data);
    }

    public static RuleBundleList parseFrom(ByteString data,
                                        ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (RuleBundleList)parser.parseFrom(data, extensionRegistry);
    }

    public static RuleBundleList parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (RuleBundleList)parser.parseFrom(data);
    }

    public static RuleBundleList parseFrom(byte[] data,
                                        ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (RuleBundleList)parser.parseFrom(data, extensionRegistry);
    }

    public static RuleBundleList parseFrom(InputStream input)
            throws IOException {
        return (RuleBundleList)parser.parseFrom(input);
    }

    public static RuleBundleList parseFrom(InputStream input,
                                        ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (RuleBundleList)parser.parseFrom(input, extensionRegistry);
    }

    public static RuleBundleList parseDelimitedFrom(InputStream input)
            throws IOException {
        return (RuleBundleList)parser.parseDelimitedFrom(input);
    }

    public static RuleBundleList parseDelimitedFrom(InputStream input,
                                                 ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (RuleBundleList)parser.parseDelimitedFrom(input, extensionRegistry);
    }

    public static RuleBundleList parseFrom(CodedInputStream input)
            throws IOException {
        return (RuleBundleList)parser.parseFrom(input);
    }

    public static RuleBundleList parseFrom(CodedInputStream input,
                                        ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (RuleBundleList)parser.parseFrom(input, extensionRegistry);
    }

    /**
     * newBuilder(prototype) and toBuilderCopy start a fresh RulesConfigListBuilder and merge this
     * message's entries into it.
     */
    public static RulesConfigListBuilder newBuilder()
    {
        return RulesConfigListBuilder.create();
    }
    public RulesConfigListBuilder newBuilderInstance() {
        return RuleBundleList.newBuilder();
    }
    public static RulesConfigListBuilder newBuilder(RuleBundleList prototype) {
        return RuleBundleList.newBuilder().mergeFrom(prototype);
    }
    public RulesConfigListBuilder toBuilderCopy() {
        return RuleBundleList.newBuilder(this);
    }
    /**
     * Gives the builder a parent to notify when this message is edited as part of an enclosing
     * builder.
     */
    protected RulesConfigListBuilder newBuilderWithParent(BuilderParent parent) {
        return new RulesConfigListBuilder(parent, null);
    }

    protected Message.Builder newBuilderForType(BuilderParent parent) {
        return newBuilderWithParent(parent);
    }
    public Message.Builder toBuilder() {
        return toBuilderCopy();
    }
    public Message.Builder newBuilderForType() {
        return newBuilderInstance();
    }
    public Message getDefaultInstanceForType() {
        return getDefaultList();
    }
    static {
        // The boolean constructor sets no list, so initFields is needed here to give the default
        // instance its empty list.
        defaultInstance = new RuleBundleList(true);
        RuleBundleList.defaultInstance.initFields();
    }

    /**
     * Takes only unknown fields from the builder; items stays unset until setItems assigns it.
     */
    private RuleBundleList(GeneratedMessage.Builder<?> paramBuilder) {
        super(paramBuilder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = paramBuilder.getUnknownFields();
    }
    /**
     * The flag argument is unused and only separates this signature from the others.
     */
    private RuleBundleList(boolean paramBoolean) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    public static RuleBundleList getDefault() {
        return defaultInstance;
    }
    public RuleBundleList getDefaultList() {
        return defaultInstance;
    }
    private static final RuleBundleList defaultInstance;
    /**
     * Shared by getParserForType and every static parse method.
     */
    public static Parser<RuleBundleList> parser = new RuleBundleListParser();

    /**
     * Package-level entry to the private stream constructor; the marker argument is ignored.
     */
    RuleBundleList(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, ProtoAccessMarker marker) throws InvalidProtocolBufferException {
        this(paramCodedInputStream, paramExtensionRegistryLite);
    }

    static boolean isAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    RuleBundleList(GeneratedMessage.Builder paramBuilder, ProtoAccessMarker marker) {
        this(paramBuilder);
    }

    // Field accessors used by the builder when building a message.
    static List setItems(RuleBundleList paramRuleBundleList, List paramList) {
        // Stores the list as given, without wrapping or copying, so the message shares that list
        // object with the caller.
        paramRuleBundleList.items = paramList; return paramList;
    }

    static List getItemsField(RuleBundleList paramRuleBundleList)
    {
        // Returns the live field, the same object that itemsOf and getItemsList return.
        return paramRuleBundleList.items;
    }

    static boolean shouldUseFieldBuilders() {
        // Reads the same GeneratedMessage flag as isAlwaysUseFieldBuilders.
        return alwaysUseFieldBuilders;
    }

    static List<RuleBundle2> itemsOf(RuleBundleList message) {
        return message.items;
    }
}
