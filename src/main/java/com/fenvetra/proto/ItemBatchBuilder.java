/*
 * Assembles ItemBatch messages that carry a repeated list of TimeWindowMessage entries. Entries
 * are held in entries_ until getEntryFieldBuilder moves them into entriesBuilder_. After that, the
 * field builder is the only store, and every method checks it first. Bit 0x1 of bitField0_ says
 * whether entries_ is a private ArrayList. A clear bit means the list may be shared with a built
 * ItemBatch or a merged one, so edits copy it first. buildPartial shares the list with the new
 * message, and mergeItems, used by mergeFrom and clone, appends entries from other batches.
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

public final class ItemBatchBuilder extends GeneratedMessage.Builder<ItemBatchBuilder>
        implements ItemBatchOrBuilder {
    
    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors3.getItemBatchDescriptor();
    }
    
    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Ties the ItemBatch field accessor table to this message class and builder class for
        // reflective access in the base class; it is set up on the first call.
        return ProtoDescriptors3.getItemBatchFieldAccessorTable().ensureFieldAccessorsInitialized(ItemBatch.class, ItemBatchBuilder.class);
    }
    
    private ItemBatchBuilder() {
        initFields();
    }
    
    private ItemBatchBuilder(Object parent) {
        super(ConfigMessage.asParent(parent));
        initFields();
    }
    
    private void initFields() {
        // When the message class asks for field builders always, the entries go into
        // entriesBuilder_ from the start.
        if (ItemBatch.alwaysUseFieldBuilders()) {
            getEntryFieldBuilder();
        }
    }
    
    static ItemBatchBuilder create() {
        return new ItemBatchBuilder();
    }
    
    @Override
    public ItemBatchBuilder clear() {
        super.clear();
        if (entriesBuilder_ == null) {
            // super.clear resets base-class state such as unknown fields. The private copy then
            // gives way to the shared empty list and bit 0x1 is cleared.
            entries_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000001);
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        
        entriesBuilder_.clear();
        return this;
    }
    
    @Override
    public ItemBatchBuilder clone() {
        // The clone starts from a partial build of this builder merged into a fresh one. Both
        // builders then share the frozen list, and each copies it before its own first edit.
        return create().mergeItems(buildPartial());
    }
    
    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors3.getItemBatchDescriptor();
    }
    
    @Override
    public ItemBatch getDefaultInstanceForType() {
        return ItemBatch.getDefaultInstance();
    }
    
    @Override
    public ItemBatch build() {
        // Adds only the initialization check on the built ItemBatch to buildPartial, throwing an
        // uninitialized-message exception when it fails.
        ItemBatch result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }
    
    @Override
    public ItemBatch buildPartial() {
        ItemBatch result = new ItemBatch(this, null);
        int from_bitField0_ = bitField0_;
        if (entriesBuilder_ == null) {
            // Freezing the private list and clearing bit 0x1 lets the message reuse it without a
            // copy; further edits in this builder go to a new ArrayList.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                entries_ = java.util.Collections.unmodifiableList(entries_);
                bitField0_ = (bitField0_ & ~0x00000001);
            }
            ItemBatch.setItems(result, entries_);
            if (DynamicRulesManager_Factory.flowFlag != 0) {
                ItemBatch.setItems(result, entriesBuilder_.build());
            }
        } else {
            // With a field builder present, its build call supplies the entries for the message.
            ItemBatch.setItems(result, entriesBuilder_.build());
        }
        onBuilt();
        return result;
    }
    
    @Override
    public ItemBatchBuilder mergeFrom(Message other) {
        // ItemBatch messages take the typed merge; other Message types fall back to the reflective
        // merge in the base class.
        if (other instanceof ItemBatch) {
            return mergeItems((ItemBatch) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }
    
    public ItemBatchBuilder mergeItems(ItemBatch other) {
        int doNotUseCaches = DynamicRulesManager_Factory.flowFlag;
        // Merging the shared default instance is a no-op, detected by reference comparison.
        if (other == ItemBatch.getDefaultInstance()) {
            return this;
        }
        if (entriesBuilder_ == null) {
            // With no incoming entries the list is left alone, but unknown fields from other are
            // still merged.
            if (ItemBatch.entriesOf(other).isEmpty()) {
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }
            // An empty builder takes other's list as is, by reference, with bit 0x1 clear so that
            // it copies the list before editing.
            if (entries_.isEmpty()) {
                entries_ = ItemBatch.entriesOf(other);
                bitField0_ = (bitField0_ & ~0x00000001);
                if (doNotUseCaches != 0) {
                    ensureEntriesIsMutable();
                    entries_.addAll(ItemBatch.entriesOf(other));
                }
            } else {
                // A non-empty builder makes its list private if needed and appends other's entries
                // at the end, so [w1] merged with [w2] gives [w1, w2].
                ensureEntriesIsMutable();
                entries_.addAll(ItemBatch.entriesOf(other));
            }
            onChanged();
            if (doNotUseCaches == 0) {
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }
        }
        if (!ItemBatch.entriesOf(other).isEmpty()) {
            // An empty field builder is disposed and replaced by the incoming list. A new one is
            // made only if ItemBatch.useFieldBuildersOnMerge returns true; otherwise the plain
            // list path is used again.
            if (entriesBuilder_.isEmpty()) {
                entriesBuilder_.dispose();
                entriesBuilder_ = null;
                entries_ = ItemBatch.entriesOf(other);
                bitField0_ = (bitField0_ & ~0x00000001);
                entriesBuilder_ = ItemBatch.alwaysUseFieldBuilders() ? getEntryFieldBuilder() : null;
                if (doNotUseCaches != 0) {
                    entriesBuilder_.addAllMessages(ItemBatch.entriesOf(other));
                }
            } else {
                // A non-empty field builder keeps its entries and appends the incoming ones after
                // them.
                entriesBuilder_.addAllMessages(ItemBatch.entriesOf(other));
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
    public ItemBatchBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        ItemBatch parsedMessage = null;
        try {
            parsedMessage = (ItemBatch) ItemBatch.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partial batch carried by the exception is merged in the finally block before the
            // exception leaves this method, so entries parsed before the error are kept.
            parsedMessage = (ItemBatch) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeItems(parsedMessage);
            }
        }
        return this;
    }
    
    /**
     * Bit 0x1 is the only flag: set while entries_ is an ArrayList that this builder owns and may
     * edit.
     */
    private int bitField0_;
    
    /**
     * Begins as the shared immutable empty list and is set to null once entriesBuilder_ holds the
     * entries.
     */
    private List<TimeWindowMessage> entries_ = java.util.Collections.emptyList();
    
    // Copies the shared list before the first local modification
    private void ensureEntriesIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
            // The copy is taken only once per sharing: after bit 0x1 is set, further edits go
            // straight to this ArrayList until buildPartial or a merge shares it again.
            entries_ = new ArrayList<TimeWindowMessage>(entries_);
            bitField0_ |= 0x00000001;
        }
    }
    
    /**
     * Stays null until a nested entry builder is requested or the message class demands field
     * builders; after that it replaces entries_.
     */
    private RepeatedFieldBuilder<TimeWindowMessage, TimeWindowMessageBuilder, TimeWindowMessageOrBuilder> entriesBuilder_;
    
    public List<TimeWindowMessage> getEntryList() {
        if (entriesBuilder_ == null) {
            // Returns an unmodifiable view, so callers cannot change entries_ without going
            // through the methods that manage bit 0x1.
            return java.util.Collections.unmodifiableList(entries_);
        } else {
            return entriesBuilder_.getMessageList();
        }
    }
    
    public int getEntryCount() {
        if (entriesBuilder_ == null) {
            return entries_.size();
        } else {
            return entriesBuilder_.getCount();
        }
    }
    
    public TimeWindowMessage getEntry(int index) {
        if (entriesBuilder_ == null) {
            // Throws IndexOutOfBoundsException from the underlying list when the index is outside
            // 0 to size-1.
            return entries_.get(index);
        } else {
            return entriesBuilder_.getMessage(index);
        }
    }
    
    public ItemBatchBuilder setEntry(int index, TimeWindowMessage value) {
        if (entriesBuilder_ == null) {
            // A null entry is rejected before any copy is made, so a failed call does not change
            // the builder.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureEntriesIsMutable();
            // Overwrites an existing position only; out-of-range indexes throw
            // IndexOutOfBoundsException after the list has been made private.
            entries_.set(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        
        entriesBuilder_.setMessage(index, value);
        return this;
    }
    
    public ItemBatchBuilder setEntry(int index, TimeWindowMessageBuilder builderForValue) {
        if (entriesBuilder_ == null) {
            ensureEntriesIsMutable();
            // builderForValue is built now, so later changes to that builder do not reach this
            // entry.
            entries_.set(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        
        entriesBuilder_.setMessage(index, builderForValue.build());
        return this;
    }
    
    public ItemBatchBuilder addEntry(TimeWindowMessage value) {
        if (entriesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureEntriesIsMutable();
            entries_.add(value);
            onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        
        entriesBuilder_.addMessage(value);
        return this;
    }
    
    public ItemBatchBuilder addEntry(int index, TimeWindowMessage value) {
        if (entriesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureEntriesIsMutable();
            // Inserts and shifts later entries right; an index equal to the size appends, so
            // inserting at 1 into [w1] gives [w1, x].
            entries_.add(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        
        entriesBuilder_.addMessage(index, value);
        return this;
    }
    
    public ItemBatchBuilder addEntry(TimeWindowMessageBuilder builderForValue) {
        if (entriesBuilder_ == null) {
            ensureEntriesIsMutable();
            entries_.add(builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        
        entriesBuilder_.addMessage(builderForValue.build());
        return this;
    }
    
    public ItemBatchBuilder addEntry(int index, TimeWindowMessageBuilder builderForValue) {
        if (entriesBuilder_ == null) {
            ensureEntriesIsMutable();
            entries_.add(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        
        entriesBuilder_.addMessage(index, builderForValue.build());
        return this;
    }
    
    public ItemBatchBuilder addAllEntries(Iterable<? extends TimeWindowMessage> values) {
        if (entriesBuilder_ == null) {
            ensureEntriesIsMutable();
            // Appends all of values in iteration order to the private list through the base-class
            // helper.
            GeneratedMessage.Builder.addAll(values, entries_);
            onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        
        entriesBuilder_.addAllMessages(values);
        return this;
    }
    
    public ItemBatchBuilder clearEntries() {
        if (entriesBuilder_ == null) {
            // Unlike clear, only the entries are reset: the shared empty list returns and bit 0x1
            // is dropped, while unknown fields stay.
            entries_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000001);
            onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        
        entriesBuilder_.clear();
        return this;
    }
    
    public ItemBatchBuilder removeEntry(int index) {
        if (entriesBuilder_ == null) {
            ensureEntriesIsMutable();
            // Removes the entry at index and shifts later entries left; the removed entry is not
            // returned.
            entries_.remove(index);
            onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        
        entriesBuilder_.remove(index);
        return this;
    }
    
    public TimeWindowMessageBuilder getEntryBuilder(int index) {
        // Requesting a nested builder moves the entries into entriesBuilder_ permanently, so later
        // calls take the field-builder paths.
        return getEntryFieldBuilder().getBuilder(index);
    }
    
    public TimeWindowMessageOrBuilder getEntryOrBuilder(int index) {
        if (entriesBuilder_ == null) {
            // Without a field builder each stored TimeWindowMessage is returned as its own
            // OrBuilder view.
            return entries_.get(index);
        } else {
            return entriesBuilder_.getMessageOrBuilder(index);
        }
    }
    
    public List<? extends TimeWindowMessageOrBuilder> getEntryOrBuilderList() {
        if (entriesBuilder_ != null) {
            return entriesBuilder_.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(entries_);
        }
    }
    
    public TimeWindowMessageBuilder addEntryBuilder() {
        // Appends a builder seeded with the TimeWindowMessage default instance and returns it for
        // editing in place.
        return getEntryFieldBuilder().addBuilder(TimeWindowMessage.getDefaultInstance());
    }
    
    public TimeWindowMessageBuilder addEntryBuilder(int index) {
        return getEntryFieldBuilder().addBuilder(index, TimeWindowMessage.getDefaultInstance());
    }
    
    public List<TimeWindowMessageBuilder> getEntryBuilderList() {
        return getEntryFieldBuilder().getBuilderList();
    }
    
    // Lazily replaces the plain entry list with a repeated field builder
    private RepeatedFieldBuilder<TimeWindowMessage, TimeWindowMessageBuilder, TimeWindowMessageOrBuilder> getEntryFieldBuilder() {
        if (entriesBuilder_ == null) {
            // Passes the current list along with bit 0x1, which tells the field builder whether
            // the list is already a private mutable copy. It also passes this builder's
            // parent-for-children and clean state. entries_ is then nulled so the field builder
            // alone owns the entries.
            entriesBuilder_ = new RepeatedFieldBuilder<TimeWindowMessage, TimeWindowMessageBuilder, TimeWindowMessageOrBuilder>(entries_,
                    ((bitField0_ & 0x00000001) == 0x00000001), getParentForChildren(), isClean());
            entries_ = null;
        }
        return entriesBuilder_;
    }
    
    static ItemBatchBuilder newBuilderInstance() {
        return create();
    }
    
    /**
     * Package-level constructor for a builder nested under a parent builder; the marker argument
     * only separates it from the private constructor.
     */
    ItemBatchBuilder(Object parent, ConstructorMarker marker) {
        this(parent);
    }
    
}
