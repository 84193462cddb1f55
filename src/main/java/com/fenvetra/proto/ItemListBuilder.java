/*
 * Assembles ItemList messages that hold a repeated list of RegistrationRequest items. The list
 * lives in items_ until getItemFieldBuilder moves it into itemsBuilder_, and each accessor and
 * mutator checks itemsBuilder_ to choose the live store. Bit 0x1 of bitField0_ records whether
 * items_ is a private ArrayList this builder may edit. While that bit is clear, items_ may be
 * shared with a built message or a merged ItemList, so it is copied before any edit. buildPartial
 * hands the list to a new ItemList, while mergeItems, stream parsing and clone append items from
 * other messages.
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

public final class ItemListBuilder extends GeneratedMessage.Builder<ItemListBuilder>
        implements ItemListOrBuilder {
    
    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors3.getItemListDescriptor();
    }
    
    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the ItemList field accessor table to this message class and builder class for
        // reflective access in the base class; the table is set up on the first call.
        return ProtoDescriptors3.getItemListFieldAccessorTable().ensureFieldAccessorsInitialized(ItemList.class, ItemListBuilder.class);
    }
    
    private ItemListBuilder() {
        initFields();
    }
    
    private ItemListBuilder(Object parent) {
        super(ConfigMessage.asParent(parent));
        initFields();
    }
    
    private void initFields() {
        // When the message class requires field builders always, the repeated field builder is
        // created right away and items_ is handed to it.
        if (ItemList.alwaysUseFieldBuilders()) {
            getItemFieldBuilder();
        }
    }
    
    static ItemListBuilder create() {
        return new ItemListBuilder();
    }
    
    @Override
    public ItemListBuilder clear() {
        super.clear();
        if (itemsBuilder_ == null) {
            // The shared empty list replaces any private copy and bit 0x1 is dropped, so the next
            // edit allocates a fresh ArrayList.
            items_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000001);
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        
        itemsBuilder_.clear();
        return this;
    }
    
    @Override
    public ItemListBuilder clone() {
        // buildPartial freezes the list and clears bit 0x1, and the fresh builder adopts that same
        // list by reference, so the original and the clone each copy it before their own first
        // edit and cannot change each other's items.
        return create().mergeItems(buildPartial());
    }
    
    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors3.getItemListDescriptor();
    }
    
    @Override
    public ItemList getDefaultInstanceForType() {
        return ItemList.getDefaultInstance();
    }
    
    @Override
    public ItemList build() {
        // Adds only the initialization check on the built ItemList to buildPartial, throwing an
        // uninitialized-message exception when it fails.
        ItemList result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }
    
    @Override
    public ItemList buildPartial() {
        ItemList result = new ItemList(this, null);
        int from_bitField0_ = bitField0_;
        if (itemsBuilder_ == null) {
            // A private mutable list is wrapped as unmodifiable and bit 0x1 is cleared, so the
            // message and the builder can share it. The builder's next edit then copies it through
            // ensureItemsIsMutable instead of changing the message.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                items_ = java.util.Collections.unmodifiableList(items_);
                bitField0_ = (bitField0_ & ~0x00000001);
            }
            ItemList.setItems(result, items_);
            if (DynamicRulesManager_Factory.flowFlag != 0) {
                ItemList.setItems(result, itemsBuilder_.build());
            }
        } else {
            // With a field builder, its build call produces the item list for the message.
            ItemList.setItems(result, itemsBuilder_.build());
        }
        onBuilt();
        return result;
    }
    
    @Override
    public ItemListBuilder mergeFrom(Message other) {
        // ItemList messages go to mergeItems; any other Message type uses the reflective merge in
        // the base class.
        if (other instanceof ItemList) {
            return mergeItems((ItemList) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }
    
    public ItemListBuilder mergeItems(ItemList other) {
        int doNotUseCaches = DynamicRulesManager_Factory.flowFlag;
        // The shared default instance has no items or unknown fields, so a reference comparison is
        // enough to skip the merge.
        if (other == ItemList.getDefaultInstance()) {
            return this;
        }
        if (itemsBuilder_ == null) {
            // An empty incoming list leaves the items untouched, and only unknown fields are
            // merged.
            if (ItemList.itemsOf(other).isEmpty()) {
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }
            // When this builder has no items yet, the incoming list is adopted by reference and
            // bit 0x1 is cleared, so nothing is copied unless the builder is edited later.
            if (items_.isEmpty()) {
                items_ = ItemList.itemsOf(other);
                bitField0_ = (bitField0_ & ~0x00000001);
                if (doNotUseCaches != 0) {
                    ensureItemsIsMutable();
                    items_.addAll(ItemList.itemsOf(other));
                }
            } else {
                // Otherwise the items are made private first and the incoming ones are appended in
                // order, so [a] merged with [b, c] becomes [a, b, c].
                ensureItemsIsMutable();
                items_.addAll(ItemList.itemsOf(other));
            }
            onChanged();
            if (doNotUseCaches == 0) {
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }
        }
        if (!ItemList.itemsOf(other).isEmpty()) {
            // An empty field builder is disposed and the incoming list is adopted as on the plain
            // path. A new field builder is made only when ItemList.useFieldBuildersOnMerge returns
            // true; otherwise itemsBuilder_ stays null and the plain list is used from then on.
            if (itemsBuilder_.isEmpty()) {
                itemsBuilder_.dispose();
                itemsBuilder_ = null;
                items_ = ItemList.itemsOf(other);
                bitField0_ = (bitField0_ & ~0x00000001);
                itemsBuilder_ = ItemList.alwaysUseFieldBuilders() ? getItemFieldBuilder() : null;
                if (doNotUseCaches != 0) {
                    itemsBuilder_.addAllMessages(ItemList.itemsOf(other));
                }
            } else {
                // A non-empty field builder gets the incoming messages appended after its current
                // ones.
                itemsBuilder_.addAllMessages(ItemList.itemsOf(other));
            }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }
    
    @Override
    public final boolean isInitialized() {
        // No required fields are checked, so this builder always reports itself initialized.
        return true;
    }
    
    @Override
    public ItemListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        ItemList parsedMessage = null;
        try {
            parsedMessage = (ItemList) ItemList.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partial ItemList carried by the parse exception is merged in the finally block
            // before the exception is rethrown, so items read before the failure are still
            // appended.
            parsedMessage = (ItemList) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeItems(parsedMessage);
            }
        }
        return this;
    }
    
    /**
     * Only bit 0x1 is used: it is set while items_ is a private ArrayList owned by this builder.
     */
    private int bitField0_;
    
    /**
     * Starts as the shared immutable empty list and becomes null once itemsBuilder_ takes over.
     */
    private List<RegistrationRequest> items_ = java.util.Collections.emptyList();
    
    // Copies the shared list before the first local modification
    private void ensureItemsIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
            // Example: after another message's list has been adopted, the first addItem copies it
            // into an ArrayList and sets bit 0x1 before appending, so the other message's list is
            // not changed.
            items_ = new ArrayList<RegistrationRequest>(items_);
            bitField0_ |= 0x00000001;
        }
    }
    
    /**
     * Null until getItemFieldBuilder runs; from then on it is the only store for the items.
     */
    private RepeatedFieldBuilder<RegistrationRequest, RegistrationRequestBuilder, RegistrationRequestOrBuilder> itemsBuilder_;
    
    public List<RegistrationRequest> getItemList() {
        if (itemsBuilder_ == null) {
            // Callers get an unmodifiable view, so they cannot edit items_ past the presence bit.
            return java.util.Collections.unmodifiableList(items_);
        } else {
            return itemsBuilder_.getMessageList();
        }
    }
    
    public int getItemCount() {
        if (itemsBuilder_ == null) {
            return items_.size();
        } else {
            return itemsBuilder_.getCount();
        }
    }
    
    public RegistrationRequest getItem(int index) {
        if (itemsBuilder_ == null) {
            // An index outside 0 to size-1 throws IndexOutOfBoundsException from the underlying
            // list.
            return items_.get(index);
        } else {
            return itemsBuilder_.getMessage(index);
        }
    }
    
    public ItemListBuilder setItem(int index, RegistrationRequest value) {
        if (itemsBuilder_ == null) {
            // Null is refused before the list is copied, so a rejected call leaves the builder
            // unchanged.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            // Replaces the item at an existing position; an index outside 0 to size-1 throws
            // IndexOutOfBoundsException after the private copy has been made.
            items_.set(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        
        itemsBuilder_.setMessage(index, value);
        return this;
    }
    
    public ItemListBuilder setItem(int index, RegistrationRequestBuilder builderForValue) {
        if (itemsBuilder_ == null) {
            ensureItemsIsMutable();
            // The builder's message is built at call time, so later edits to builderForValue are
            // not seen here.
            items_.set(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        
        itemsBuilder_.setMessage(index, builderForValue.build());
        return this;
    }
    
    public ItemListBuilder addItem(RegistrationRequest value) {
        if (itemsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            items_.add(value);
            onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        
        itemsBuilder_.addMessage(value);
        return this;
    }
    
    public ItemListBuilder addItem(int index, RegistrationRequest value) {
        if (itemsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            // Inserts and shifts later items right. The index may equal the size, so inserting x
            // at 2 into [a, b] gives [a, b, x].
            items_.add(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        
        itemsBuilder_.addMessage(index, value);
        return this;
    }
    
    public ItemListBuilder addItem(RegistrationRequestBuilder builderForValue) {
        if (itemsBuilder_ == null) {
            ensureItemsIsMutable();
            items_.add(builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        
        itemsBuilder_.addMessage(builderForValue.build());
        return this;
    }
    
    public ItemListBuilder addItem(int index, RegistrationRequestBuilder builderForValue) {
        if (itemsBuilder_ == null) {
            ensureItemsIsMutable();
            items_.add(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        
        itemsBuilder_.addMessage(index, builderForValue.build());
        return this;
    }
    
    public ItemListBuilder addAllItems(Iterable<? extends RegistrationRequest> values) {
        if (itemsBuilder_ == null) {
            ensureItemsIsMutable();
            // Appends every element of values, in iteration order, to the end of the private list
            // through the base-class helper.
            GeneratedMessage.Builder.addAll(values, items_);
            onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        
        itemsBuilder_.addAllMessages(values);
        return this;
    }
    
    public ItemListBuilder clearItems() {
        if (itemsBuilder_ == null) {
            // Back to the shared empty list with bit 0x1 dropped, as in clear but without
            // resetting the base-class state.
            items_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000001);
            onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        
        itemsBuilder_.clear();
        return this;
    }
    
    public ItemListBuilder removeItem(int index) {
        if (itemsBuilder_ == null) {
            ensureItemsIsMutable();
            // Removes by position and shifts later items left; the removed item is not returned.
            items_.remove(index);
            onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        
        itemsBuilder_.remove(index);
        return this;
    }
    
    public RegistrationRequestBuilder getItemBuilder(int index) {
        // Asking for a nested builder moves the list into the field builder permanently, so later
        // calls take the itemsBuilder_ paths.
        return getItemFieldBuilder().getBuilder(index);
    }
    
    public RegistrationRequestOrBuilder getItemOrBuilder(int index) {
        if (itemsBuilder_ == null) {
            return items_.get(index);
        } else {
            return itemsBuilder_.getMessageOrBuilder(index);
        }
    }
    
    public List<? extends RegistrationRequestOrBuilder> getItemOrBuilderList() {
        if (itemsBuilder_ != null) {
            return itemsBuilder_.getMessageOrBuilderList();
        } else {
            // Without a field builder the messages serve as their own OrBuilder views.
            return java.util.Collections.unmodifiableList(items_);
        }
    }
    
    public RegistrationRequestBuilder addItemBuilder() {
        // Appends a new builder seeded with the RegistrationRequest default instance and returns
        // it for editing in place.
        return getItemFieldBuilder().addBuilder(RegistrationRequest.getDefaultInstance());
    }
    
    public RegistrationRequestBuilder addItemBuilder(int index) {
        return getItemFieldBuilder().addBuilder(index, RegistrationRequest.getDefaultInstance());
    }
    
    public List<RegistrationRequestBuilder> getItemBuilderList() {
        return getItemFieldBuilder().getBuilderList();
    }
    
    // Lazily replaces the plain item list with a repeated field builder
    private RepeatedFieldBuilder<RegistrationRequest, RegistrationRequestBuilder, RegistrationRequestOrBuilder> getItemFieldBuilder() {
        if (itemsBuilder_ == null) {
            // Bit 0x1 tells the field builder whether it got a private mutable list or one it must
            // copy before editing. The field builder is linked to this builder's
            // parent-for-children and clean state. items_ is then set to null so only the field
            // builder holds the items.
            itemsBuilder_ = new RepeatedFieldBuilder<RegistrationRequest, RegistrationRequestBuilder, RegistrationRequestOrBuilder>(items_,
                    ((bitField0_ & 0x00000001) == 0x00000001), getParentForChildren(), isClean());
            items_ = null;
        }
        return itemsBuilder_;
    }
    
    static ItemListBuilder newBuilderInstance() {
        return create();
    }
    
    /**
     * Package-level constructor for a builder nested under a parent builder; the marker only
     * distinguishes it from the private constructor.
     */
    ItemListBuilder(Object parent, ConstructorMarker marker) {
        this(parent);
    }
    
}
