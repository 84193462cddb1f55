/*
 * Builds ItemList2 messages, which hold a repeated list of Item values, following the protobuf
 * generated-builder pattern. The items live in one of two stores. The first is a plain List,
 * items, that uses copy-on-write controlled by bit 0 of bitField. The second is a
 * RepeatedFieldBuilder, itemsBuilder_, which internalGetItemsFieldBuilder creates on first
 * nested-builder access; after that switch items is null and every accessor goes through
 * itemsBuilder_. buildPartial freezes the list and hands it to the new ItemList2, while mergeList
 * and the stream mergeFrom append another message's items and unknown fields.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemListBuilder2 extends
        GeneratedMessage.Builder<ItemListBuilder2> implements
        ItemListOrBuilder2 {
    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getItemListDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.getItemListFieldAccessorTable().ensureFieldAccessorsInitialized(
                ItemList2.class, ItemListBuilder2.class);
    }

    /**
     * Starts as the shared immutable empty list; every mutation goes through ensureItemsMutable
     * first, so a list borrowed from another message or handed to a built result is never changed
     * in place.
     */
    private List<Item> items = Collections.emptyList();
    /**
     * Null until a nested-builder accessor or isAlwaysUseFieldBuilders asks for it; once it is
     * set, items is null and this holds every element.
     */
    private RepeatedFieldBuilder<Item, RequestConfigBuilder, ItemOrBuilder3> itemsBuilder_;
    // Bit 0 is set while items holds a private, mutable copy
    private int bitField;

    private ItemListBuilder2() {
        this.maybeInitBuilders();
    }

    private ItemListBuilder2(Object parent) {
        super(ConfigMessage.asParent(parent));
        this.maybeInitBuilders();
    }

    /**
     * When ItemList2.isAlwaysUseFieldBuilders() is true the field builder is created eagerly, so
     * this builder never uses the plain-list path.
     */
    private void maybeInitBuilders() {
        if (ItemList2.isAlwaysUseFieldBuilders()) {
            this.internalGetItemsFieldBuilder();
        }
    }

    private static ItemListBuilder2 newBuilder() {
        return new ItemListBuilder2();
    }

    /**
     * Resets the inherited state first, then empties whichever store is active; clearing bit 0
     * (bitField &= -2) makes the next mutation copy the list rather than write into the shared
     * empty list.
     */
    public ItemListBuilder2 clear() {
        super.clear();
        if (this.itemsBuilder_ == null) {
            this.items = Collections.emptyList();
            this.bitField &= -2;
            // On the plain-list path the method returns here when
            // DynamicRulesManager_Factory.builderFlag is 0.
            if (DynamicRulesManager_Factory.builderFlag == 0) return this;
        }

        this.itemsBuilder_.clear();
        return this;
    }

    /**
     * Copies by building a partial snapshot and merging it into a fresh builder; the snapshot's
     * list is unmodifiable, so the clone copies it on its first write.
     */
    public ItemListBuilder2 clone() {
        return newBuilder().mergeList(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return CommonProtoFiles.getItemListDescriptor();
    }

    public ItemList2 getDefaultInstanceForType() {
        return ItemList2.getDefaultInstance();
    }

    /**
     * Same as buildPartial, except that newUninitializedMessageException is thrown when the built
     * message reports itself uninitialized.
     */
    public ItemList2 build() {
        ItemList2 result = this.buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        } else {
            return result;
        }
    }

    public ItemList2 buildPartial() {
        ItemList2 result = new ItemList2(this, null);
        int from_bitField = this.bitField;
        if (this.itemsBuilder_ == null) {
            // Wrapping the list as unmodifiable and clearing bit 0 lets the result and this
            // builder share one list: a later add here first copies it through ensureItemsMutable,
            // so the built message never sees the change.
            if ((this.bitField & 1) == 1) {
                this.items = Collections.unmodifiableList(this.items);
                this.bitField &= -2;
            }

            ItemList2.setItems(result, this.items);
            if (DynamicRulesManager_Factory.builderFlag == 0) {
                this.onBuilt();
                return result;
            }
        }

        // With a field builder active, its build() produces the list given to the result.
        ItemList2.setItems(result, this.itemsBuilder_.build());
        this.onBuilt();
        return result;
    }

    /**
     * A message of the same type takes the typed path through mergeList; any other Message falls
     * back to the inherited reflective merge.
     */
    public ItemListBuilder2 mergeFrom(Message other) {
        if (other instanceof ItemList2) {
            return this.mergeList((ItemList2) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Appends the items of other after the current ones and merges its unknown fields; merging the
     * default instance returns at once and changes nothing.
     */
    public ItemListBuilder2 mergeList(ItemList2 other) {
        int $dr = DynamicRulesManager_Factory.builderFlag;
        if (other == ItemList2.getDefaultInstance()) {
            return this;
        } else {
            if (this.itemsBuilder_ == null) {
                // An empty source list needs no list work, so only the unknown fields are merged.
                if (ItemList2.getItemsAccessor(other).isEmpty()) {
                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }

                // An empty builder adopts the list of other by reference, without copying and with
                // bit 0 cleared, so the first later write copies it; merging a 3-item message into
                // an empty builder leaves items pointing at that same 3-item list.
                if (this.items.isEmpty()) {
                    this.items = ItemList2.getItemsAccessor(other);
                    this.bitField &= -2;
                    if ($dr != 0) {
                        this.ensureItemsMutable();
                        this.items.addAll(ItemList2.getItemsAccessor(other));
                    }
                } else {
                    // Otherwise the list is copied and then appended to: 2 existing items plus 3
                    // merged gives 5, in that order.
                    this.ensureItemsMutable();
                    this.items.addAll(ItemList2.getItemsAccessor(other));
                }

                this.onChanged();
                if ($dr == 0) {
                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }

            if (!ItemList2.getItemsAccessor(other).isEmpty()) {
                // An empty field builder is disposed of and the source list is adopted as on the
                // plain path; a field builder is recreated only if isAlwaysUseFieldBuildersCopy()
                // is true.
                if (this.itemsBuilder_.isEmpty()) {
                    this.itemsBuilder_.dispose();
                    this.itemsBuilder_ = null;
                    this.items = ItemList2.getItemsAccessor(other);
                    this.bitField &= -2;
                    this.itemsBuilder_ = ItemList2.isAlwaysUseFieldBuildersCopy() ? this
                            .internalGetItemsFieldBuilder()
                            : null;
                    if ($dr != 0) {
                        this.itemsBuilder_.addAllMessages(ItemList2
                                .getItemsAccessor(other));
                    }
                } else {
                    // A non-empty field builder appends each message after its current elements.
                    this.itemsBuilder_.addAllMessages(ItemList2
                            .getItemsAccessor(other));
                }
            }

            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a whole ItemList2 and then merges it; on a parse error the partially read message is
     * still merged in the finally block before the exception propagates, so items read before the
     * failure are kept.
     */
    public ItemListBuilder2 mergeFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        ItemList2 parsedMessage = null;

        try {
            parsedMessage = ((ItemList2) ItemList2.PARSER
                    .parsePartialFrom(input, extensionRegistry));
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ItemList2) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeList(parsedMessage);
            }

        }

        return this;
    }

    /**
     * Copy-on-write: while bit 0 is clear, items may be the shared empty list, a list adopted from
     * another message, or an unmodifiable view held by a built result, so it is replaced by a new
     * ArrayList and bit 0 is set; later calls then do nothing.
     */
    private void ensureItemsMutable() {
        if ((this.bitField & 1) != 1) {
            this.items = new ArrayList(this.items);
            this.bitField |= 1;
        }
    }

    /**
     * On the plain path reads return an unmodifiable view, so callers cannot change the list
     * without going through onChanged and copy-on-write.
     */
    public List<Item> getItemsList() {
        return this.itemsBuilder_ == null ? Collections
                .unmodifiableList(this.items) : this.itemsBuilder_
                .getMessageList();
    }

    public int getItemsCount() {
        return this.itemsBuilder_ == null ? this.items.size()
                : this.itemsBuilder_.getCount();
    }

    /**
     * An index out of range throws from the underlying list or field builder.
     */
    public Item getItems(int index) {
        return this.itemsBuilder_ == null ? (Item) this.items.get(index)
                : (Item) this.itemsBuilder_.getMessage(index);
    }

    /**
     * On the plain path a null value is rejected before the list is touched, so a failed call
     * leaves the list unchanged.
     */
    public ItemListBuilder2 setItems(int index, Item value) {
        if (this.itemsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.ensureItemsMutable();
            this.items.set(index, value);
            this.onChanged();
            if (DynamicRulesManager_Factory.builderFlag == 0) return this;
        }

        this.itemsBuilder_.setMessage(index, value);
        return this;
    }

    /**
     * builderForValue is built at call time, so later edits to that builder do not reach the
     * stored item.
     */
    public ItemListBuilder2 setItems(int index, RequestConfigBuilder builderForValue) {
        if (this.itemsBuilder_ == null) {
            this.ensureItemsMutable();
            this.items.set(index, builderForValue.build());
            this.onChanged();
            if (DynamicRulesManager_Factory.builderFlag == 0) return this;
        }

        this.itemsBuilder_.setMessage(index, builderForValue.build());
        return this;
    }

    public ItemListBuilder2 addItems(Item value) {
        if (this.itemsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.ensureItemsMutable();
            this.items.add(value);
            this.onChanged();
            if (DynamicRulesManager_Factory.builderFlag == 0) return this;
        }

        this.itemsBuilder_.addMessage(value);
        return this;
    }

    public ItemListBuilder2 addItems(int index, Item value) {
        if (this.itemsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.ensureItemsMutable();
            this.items.add(index, value);
            this.onChanged();
            if (DynamicRulesManager_Factory.builderFlag == 0) return this;
        }

        this.itemsBuilder_.addMessage(index, value);
        return this;
    }

    public ItemListBuilder2 addItems(RequestConfigBuilder builderForValue) {
        if (this.itemsBuilder_ == null) {
            this.ensureItemsMutable();
            this.items.add(builderForValue.build());
            this.onChanged();
            if (DynamicRulesManager_Factory.builderFlag == 0) return this;
        }

        this.itemsBuilder_.addMessage(builderForValue.build());
        return this;
    }

    public ItemListBuilder2 addItems(int index, RequestConfigBuilder builderForValue) {
        if (this.itemsBuilder_ == null) {
            this.ensureItemsMutable();
            this.items.add(index, builderForValue.build());
            this.onChanged();
            if (DynamicRulesManager_Factory.builderFlag == 0) return this;
        }

        this.itemsBuilder_.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * The list is made private before the bulk append, so the appended elements never land in a
     * list shared with a message.
     */
    public ItemListBuilder2 addAllItems(Iterable<?extends Item> values) {
        if (this.itemsBuilder_ == null) {
            this.ensureItemsMutable();
            GeneratedMessage.Builder.addAll(values, this.items);
            this.onChanged();
            if (DynamicRulesManager_Factory.builderFlag == 0) return this;
        }

        this.itemsBuilder_.addAllMessages(values);
        return this;
    }

    /**
     * Drops back to the shared empty list instead of clearing in place, because the current list
     * may be shared with a built message.
     */
    public ItemListBuilder2 clearItems() {
        if (this.itemsBuilder_ == null) {
            this.items = Collections.emptyList();
            this.bitField &= -2;
            this.onChanged();
            if (DynamicRulesManager_Factory.builderFlag == 0) return this;
        }

        this.itemsBuilder_.clear();
        return this;
    }

    public ItemListBuilder2 removeItems(int index) {
        if (this.itemsBuilder_ == null) {
            this.ensureItemsMutable();
            this.items.remove(index);
            this.onChanged();
            if (DynamicRulesManager_Factory.builderFlag == 0) return this;
        }

        this.itemsBuilder_.remove(index);
        return this;
    }

    /**
     * Forces the switch to the field builder, so after this call items is null; the returned
     * nested builder edits that element in place.
     */
    public RequestConfigBuilder getItemsBuilder(int index) {
        return (RequestConfigBuilder) this.internalGetItemsFieldBuilder()
                .getBuilder(index);
    }

    public ItemOrBuilder3 getItemsOrBuilder(int index) {
        return this.itemsBuilder_ == null ? (ItemOrBuilder3) this.items
                .get(index)
                : (ItemOrBuilder3) this.itemsBuilder_
                        .getMessageOrBuilder(index);
    }

    public List<?extends ItemOrBuilder3> getItemsOrBuilderList() {
        return this.itemsBuilder_ != null ? this.itemsBuilder_
                .getMessageOrBuilderList() : Collections
                .unmodifiableList(this.items);
    }

    /**
     * Appends a default Item and returns its builder for editing; this also forces the switch to
     * the field builder.
     */
    public RequestConfigBuilder addItemsBuilder() {
        return (RequestConfigBuilder) this.internalGetItemsFieldBuilder()
                .addBuilder(Item.getDefaultInstance());
    }

    public RequestConfigBuilder addItemsBuilder(int index) {
        return (RequestConfigBuilder) this.internalGetItemsFieldBuilder()
                .addBuilder(index, Item.getDefaultInstance());
    }

    public List<RequestConfigBuilder> getItemsBuilderList() {
        return this.internalGetItemsFieldBuilder().getBuilderList();
    }

    // Hands the plain list over to a field builder on first use
    private RepeatedFieldBuilder<Item, RequestConfigBuilder, ItemOrBuilder3> internalGetItemsFieldBuilder() {
        if (this.itemsBuilder_ == null) {
            // The bit-0 flag tells the field builder whether the list is already a private copy it
            // may modify; the parent and isClean() come from the inherited builder state.
            this.itemsBuilder_ = new RepeatedFieldBuilder(this.items, (this.bitField & 1) == 1, this
                    .getParentForChildren(), this.isClean());
            // items is nulled so no stale copy can be read; from here on the field builder is the
            // only store.
            this.items = null;
        }

        return this.itemsBuilder_;
    }

    static ItemListBuilder2 create() {
        return newBuilder();
    }

    /**
     * The marker argument is unused; this delegates to the parent-aware constructor.
     */
    ItemListBuilder2(Object parent, ConstructorMarker2 marker) {
        this(parent);
    }
}
