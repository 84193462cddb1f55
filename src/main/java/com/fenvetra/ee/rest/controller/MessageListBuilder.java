/*
 * Collects NamedPayloadMessage items into an ItemList, using itemsMutable to share lists until a
 * change forces a private copy. Merging into an empty builder adopts the other message's list
 * without copying; appending to a non-empty one, or addItems, first copies into an ArrayList
 * through ensureItemsMutable. buildPartial wraps the list unmodifiable and resets the flag, so a
 * built message and later edits here do not touch the same list.
 */
package com.fenvetra.ee.rest.controller;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds {@link ItemList} messages: a repeated list of {@link NamedPayloadMessage} items.
 */
public final class MessageListBuilder extends GeneratedMessage.Builder<MessageListBuilder> implements ControllerConfigOrBuilder {
    /**
     * True only while items is an ArrayList owned by this builder; false means the list may be
     * shared or read-only and must be copied before any add.
     */
    private boolean itemsMutable;
    private List<NamedPayloadMessage> items = Collections.emptyList();

    public static final Descriptors.Descriptor getDescriptor() {
        return RestFileDescriptors.getListDescriptor();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return RestFileDescriptors.getListFieldAccessorTable().ensureFieldAccessorsInitialized(ItemList.class, MessageListBuilder.class);
    }

    private MessageListBuilder() {
    }

    private MessageListBuilder(Object parent) {
        super(ParentAccess.asParent(parent));
    }

    MessageListBuilder(Object parent, LongListProtoDescriptorAssigner marker) {
        this(parent);
    }

    static MessageListBuilder newBuilder() {
        return new MessageListBuilder();
    }

    @Override
    public MessageListBuilder clear() {
        super.clear();
        // Back to the shared empty list with the flag off, so the next add allocates a fresh
        // ArrayList.
        items = Collections.emptyList();
        itemsMutable = false;
        return this;
    }

    @Override
    public MessageListBuilder clone() {
        return newBuilder().mergeMessages(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    public ItemList getDefaultInstanceForType() {
        return ItemList.getDefaultInstance();
    }

    @Override
    public ItemList build() {
        ItemList result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ItemList buildPartial() {
        ItemList result = new ItemList(this, (LongListProtoDescriptorAssigner) null);
        if (itemsMutable) {
            // Freezing here and clearing the flag makes the next addItems copy first, so the list
            // already given to the message never changes afterwards.
            items = Collections.unmodifiableList(items);
            itemsMutable = false;
        }
        ItemList.setItems(result, items);
        onBuilt();
        return result;
    }

    @Override
    public MessageListBuilder mergeFrom(Message other) {
        if (other instanceof ItemList) {
            return mergeMessages((ItemList) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Appends the items of other to the items of this builder.
     */
    public MessageListBuilder mergeMessages(ItemList other) {
        if (other == ItemList.getDefaultInstance()) {
            return this;
        }
        if (!other.getItemsList().isEmpty()) {
            // Example: an empty builder merging [b, c] keeps other's list itself; a builder
            // holding [a] copies into an ArrayList and appends, giving [a, b, c].
            if (items.isEmpty()) {
                items = other.getItemsList();
                itemsMutable = false;
            } else {
                ensureItemsMutable();
                items.addAll(other.getItemsList());
            }
            // onChanged fires only when items were added; unknown fields are merged either way.
            onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public MessageListBuilder mergeFromList(ItemList other) {
        return mergeMessages(other);
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public MessageListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ItemList parsed = null;
        try {
            // On a parse error the partly read list is merged in finally before the exception is
            // rethrown.
            parsed = ItemList.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (ItemList) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeMessages(parsed);
            }
        }
        return this;
    }

    private void ensureItemsMutable() {
        if (!itemsMutable) {
            // Copying on first write is what keeps adopted or frozen lists unchanged.
            items = new ArrayList<NamedPayloadMessage>(items);
            itemsMutable = true;
        }
    }

    public List<NamedPayloadMessage> getItemsList() {
        // A read-only view, so callers cannot add to the builder's list without going through
        // addItems.
        return Collections.unmodifiableList(items);
    }

    public List<? extends MessageItemOrBuilder> getItemsOrBuilderList() {
        return getItemsList();
    }

    public int getItemsCount() {
        return items.size();
    }

    public NamedPayloadMessage getItems(int index) {
        return items.get(index);
    }

    public MessageItemOrBuilder getItemsOrBuilder(int index) {
        return items.get(index);
    }

    public MessageListBuilder addItems(NamedPayloadMessage value) {
        // Null items are refused before the list is copied or changed.
        if (value == null) {
            throw new NullPointerException();
        }
        ensureItemsMutable();
        items.add(value);
        onChanged();
        return this;
    }
}
