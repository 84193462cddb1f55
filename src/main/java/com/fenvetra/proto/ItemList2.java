/*
 * Holds an immutable protobuf message whose only declared field is a repeated list of Item
 * messages under field number 2, plus any unknown fields kept from the wire. Data enters through
 * the private parsing constructor, which PARSER and the static parseFrom overloads drive, or
 * through the builder-based constructor. It leaves through writeTo, which first fills the size
 * cache from getSerializedSize. A shared default instance with an empty list is created once in
 * the static block. Package-level static accessors let builder and parser code reach the private
 * constructors and replace the items list directly.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

public final class ItemList2 extends GeneratedMessage
        implements ItemList2OrBuilder {
    // Use ItemList2.newBuilder() to construct.
    private ItemList2(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Unknown fields gathered by the builder are carried into the message, so a rebuilt
        // message writes them back out.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Only the static block calls this, to make the default instance; it skips the builder, and
     * items stays null until initFields runs there.
     */
    private ItemList2(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final ItemList2 defaultInstance;
    public static ItemList2 getDefaultInstance() {
        return defaultInstance;
    }

    public ItemList2 getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @java.lang.Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    private ItemList2(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from an immutable empty list, so a message with no field-2 entries still returns
        // a usable list.
        initFields();
        // Bit 0x1 records whether items has been replaced by a private ArrayList; the empty list
        // from initFields cannot be added to, so the first field-2 entry must allocate one.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is field number << 3 | wire type; readTag returns 0 at end of input, which
                // ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognized tags are kept in unknownFields; a false return, as for an
                        // end-group tag, stops parsing.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (2 << 3 | 2); each occurrence is one
                    // length-prefixed Item appended in wire order, so three such tags give a
                    // three-element list.
                    case 18: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            items = new java.util.ArrayList<Item>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        items.add(input.readMessage(Item.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly built message, so callers can see what was read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are rewrapped as the protobuf exception type with the same
            // message text.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even after a failure, so the unfinished message attached to the exception also
            // gets a read-only list and built unknown fields.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                items = java.util.Collections.unmodifiableList(items);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getItemList2Descriptor();
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflection accessor table to this class and its builder on first use; later
        // calls reuse the prepared table.
        return CommonProtoFiles.getItemList2FieldAccessorTable().ensureFieldAccessorsInitialized(
                ItemList2.class, ItemListBuilder2.class);
    }

    public static Parser<ItemList2> PARSER =
            new ItemList2Parser();

    public Parser<ItemList2> getParserForType() {
        return PARSER;
    }

    public static final int ITEMS_FIELD_NUMBER = 2;
    private java.util.List<Item> items;
    /**
     * Returns the stored list itself: read-only after parsing, but a list placed through
     * setItemsList or setItems comes back as given.
     */
    public java.util.List<Item> getItemsList() {
        return items;
    }
    public java.util.List<? extends ItemOrBuilder3>
    getItemsOrBuilderList() {
        return items;
    }
    public int getItemsCount() {
        return items.size();
    }
    public Item getItems(int index) {
        return items.get(index);
    }
    public ItemOrBuilder3 getItemsOrBuilder(
            int index) {
        return items.get(index);
    }

    private void initFields() {
        items = java.util.Collections.emptyList();
    }
    /**
     * Tri-state cache: -1 not yet checked, 1 initialized; no field here is required, so the check
     * succeeds and only records that.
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
        // Summing the size first computes each Item's size before writeMessage needs it for the
        // length prefixes.
        getSerializedSize();
        for (int i = 0; i < items.size(); i++) {
            // Items go out in list order, each under the tag 18 that the parser reads.
            output.writeMessage(2, items.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Cached byte total, -1 until computed; nothing in this class resets it, so items must be in
     * place before the first call.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < items.size(); i++) {
            // Each entry costs a tag byte, a varint length and the Item body: a 10-byte Item adds
            // 1 + 1 + 10 = 12 bytes.
            size += CodedOutputStream
                    .computeMessageSize(2, items.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
            throws java.io.ObjectStreamException {
        // Java serialization goes through the superclass's replacement object rather than this
        // class's fields.
        return super.writeReplace();
    }

    public static ItemList2 parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ItemList2 parseFrom(
            com.google.protobuf.ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ItemList2 parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ItemList2 parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ItemList2 parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return PARSER.parseFrom(input);
    }
    public static ItemList2 parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ItemList2 parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        // Reads a varint length prefix first, then that many bytes as the message.
        return PARSER.parseDelimitedFrom(input);
    }
    public static ItemList2 parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ItemList2 parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return PARSER.parseFrom(input);
    }
    public static ItemList2 parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static ItemListBuilder2 newBuilder() { return ItemListBuilder2.create(); }
    public ItemListBuilder2 newBuilderForType() { return newBuilder(); }
    public static ItemListBuilder2 newBuilder(ItemList2 prototype) {
        // A fresh builder is empty, so merging the prototype copies its items and unknown fields.
        return newBuilder().mergeFrom(prototype);
    }
    public ItemListBuilder2 toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected ItemListBuilder2 newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // Makes a builder tied to the given parent, as used when this message is edited as a
        // nested field of another builder.
        ItemListBuilder2 builder = new ItemListBuilder2(parent, null);
        return builder;
    }

    // Package accessors used by the parser and the builder.
    ItemList2(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry,
            AccessTag access)
            throws InvalidProtocolBufferException {
        // The access parameter is not read; the call goes straight to the private parsing
        // constructor.
        this(input, extensionRegistry);
    }

    /**
     * Exposes the alwaysUseFieldBuilders flag to package code; the three other flag methods below
     * return the same value.
     */
    static boolean alwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    ItemList2(GeneratedMessage.Builder builder, AccessTag access) {
        this(builder);
    }

    /**
     * Stores the given list with no copy or wrapping and returns it; memoizedSerializedSize is not
     * cleared here.
     */
    static java.util.List setItemsList(ItemList2 message, java.util.List items) {
        message.items = items;
        return items;
    }

    /**
     * Gives package code the raw stored list, which is read-only when it came from parsing.
     */
    static java.util.List itemsOf(ItemList2 message) {
        return message.items;
    }

    static boolean alwaysUseItemFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    static {
        // Static initialization runs after PARSER above has been assigned; initFields gives the
        // default instance an empty list so its getters never see null.
        defaultInstance = new ItemList2(true);
        defaultInstance.initFields();
    }

    static java.util.List<Item> getItemsAccessor(ItemList2 message) {
        return message.items;
    }

    /**
     * Same effect as setItemsList, typed to Item lists.
     */
    static java.util.List<Item> setItems(ItemList2 message, java.util.List<Item> value) {
        message.items = value;
        return value;
    }

    static boolean isAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    static boolean isAlwaysUseFieldBuildersCopy() {
        return alwaysUseFieldBuilders;
    }
}
