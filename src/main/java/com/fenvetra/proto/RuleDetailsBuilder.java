/*
 * Accumulates the fields of a RuleSet11 message and turns them into an immutable RuleSet11 in
 * buildPartial. Those fields are two optional integers, exposed as priority and limit, and two
 * repeated lists of TreeNode entries. One bit field records which integers were explicitly set
 * (bits 0x1 and 0x2) and whether each list is a private, mutable ArrayList owned by this builder
 * (bits 0x4 and 0x8). Each list is either a plain List field or, after the first request for
 * nested builders, a RepeatedFieldBuilder; at that point the plain list is nulled and every
 * accessor routes through the field builder. Merging, parsing and cloning all funnel into
 * mergeFromPaired, which defines how incoming values combine with existing ones.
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

/**
 * Builder for {@link RuleSet11} messages.
 */
public final class RuleDetailsBuilder extends
        GeneratedMessage.Builder<RuleDetailsBuilder> implements
        RuleDetailsOrBuilder {
    /**
     * Returns the same descriptor as getDescriptorForType, so static and instance callers see one
     * schema.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.F();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflective field accessors to RuleSet11 and this builder class;
        // descriptor-driven superclass code, such as mergeFrom(Message) for foreign messages,
        // reads and writes fields through this table.
        return CommonProtoFiles.G()
                .ensureFieldAccessorsInitialized(RuleSet11.class,
                        RuleDetailsBuilder.class);
    }

    private RuleDetailsBuilder() {
        maybeForceBuilderInitialization();
    }

    private RuleDetailsBuilder(
            Object parent) {
        super(ConfigMessage.asParent(parent));
        maybeForceBuilderInitialization();
    }

    /**
     * When RuleSet11 reports that field builders are in use, both repeated fields switch to
     * RepeatedFieldBuilder mode at construction, so items_ and secondItems_ are null from the
     * start.
     */
    private void maybeForceBuilderInitialization() {
        if (RuleSet11.useFieldBuilders()) {
            getItemsFieldBuilder();
            getSecondItemsFieldBuilder();
        }
    }

    /**
     * Private factory shared by newBuilder and clone.
     */
    static RuleDetailsBuilder create()
    {
      return new RuleDetailsBuilder();
    }

    /**
     * Resets every field to its default and clears all four bits. Both integers return to 0, and
     * each list either becomes the shared empty list or is emptied inside its field builder.
     */
    @Override
    public RuleDetailsBuilder clear() {
        int go = DynamicRulesManager_Factory.go;
        super.clear();
        firstInteger_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        secondInteger_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        // A set DynamicRulesManager_Factory.go also runs the field-builder branches.
        if (itemsBuilder_ == null) {
            // Clearing bit 0x4 together with the list is required: the shared empty list cannot be
            // modified, and the cleared bit is what makes ensureItemsIsMutable allocate an
            // ArrayList before the next write.
            items_ = Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000004);
            if (go != 0) {
                itemsBuilder_
                        .clear();
            }
        } else {
            itemsBuilder_
                    .clear();
        }
        if (secondItemsBuilder_ == null) {
            secondItems_ = Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000008);
            if (go != 0) {
                secondItemsBuilder_.clear();
            }
        } else {
            secondItemsBuilder_.clear();
        }
        return this;
    }

    /**
     * Snapshots the current state with buildPartial and merges it into a fresh builder. Because
     * buildPartial freezes the plain lists and clears their ownership bits, this builder and the
     * clone then share the same unmodifiable lists, and whichever is written first copies its own.
     */
    @Override
    public RuleDetailsBuilder clone() {
        return create().mergeFromPaired(
                buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return CommonProtoFiles.F();
    }

    @Override
    public RuleSet11 getDefaultInstanceForType() {
        return RuleSet11
                .getDefaultInstance();
    }

    /**
     * Unlike buildPartial, this refuses a result that RuleSet11 itself reports as uninitialized;
     * this builder's own isInitialized always returns true.
     */
    @Override
    public RuleSet11 build() {
        RuleSet11 result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Copies both integers into the new message whether or not they were set; only the has-bits
     * decide what the message reports as present. Example: bitField0_ = 0xD (priority set, limit
     * unset, both lists owned) gives to_bitField0_ = 0x1, because the ownership bits 0x4 and 0x8
     * are builder bookkeeping and never reach the message.
     */
    @Override
    public RuleSet11 buildPartial() {
        int go = DynamicRulesManager_Factory.go;
    	RuleSet11 result = new RuleSet11(
                this, null);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        RuleSet11.setPriority(result,
                firstInteger_);
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        RuleSet11.setLimit(result,
                secondInteger_);
        if (itemsBuilder_ == null) {
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // Wraps the owned ArrayList and gives up ownership by clearing the bit, so the
                // built message holds a list this builder will never mutate again; a later add,
                // set or remove copies it first via ensureItemsIsMutable.
                items_ = Collections.unmodifiableList(items_);
                bitField0_ = (bitField0_ & ~0x00000004);
            }
            RuleSet11.setPrimaryRules(result,
                    items_);
            if (go != 0) {
                RuleSet11.setPrimaryRules(result,
                        itemsBuilder_.build());
            }
        } else {
            // In field-builder mode the RepeatedFieldBuilder produces the list itself, building
            // any nested TreeNodeBuilders it holds.
            RuleSet11.setPrimaryRules(result,
                    itemsBuilder_.build());
        }
        if (secondItemsBuilder_ == null) {
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                // Same hand-off as for items_: the message keeps this unmodifiable list, and any
                // later write here starts from a fresh copy.
                secondItems_ = Collections.unmodifiableList(secondItems_);
                bitField0_ = (bitField0_ & ~0x00000008);
            }
            RuleSet11.setSecondaryRules(result,
                    secondItems_);
            if (go != 0) {
                RuleSet11.setSecondaryRules(result,
                        secondItemsBuilder_.build());
            }
        } else {
            RuleSet11.setSecondaryRules(result,
                    secondItemsBuilder_.build());
        }
        // Only the presence bits for priority and limit are stored in the message.
        RuleSet11.setBitField(result, to_bitField0_);
        // Marks the builder clean, so the next change notifies the parent again through onChanged.
        onBuilt();
        return result;
    }

    /**
     * A RuleSet11 takes the typed path; any other message falls back to the superclass's
     * descriptor-driven merge, which relies on internalGetFieldAccessorTable.
     */
    @Override
    public RuleDetailsBuilder mergeFrom(
            Message other) {
        if (other instanceof RuleSet11) {
            return mergeFromPaired((RuleSet11) other);
        } else {
            super
                    .mergeFrom(other);
            return this;
        }
    }

    /**
     * Merges other into this builder: integers set in other overwrite local ones, while list
     * entries in other are appended after the existing ones rather than replacing them. Passing
     * the default instance is detected by identity and returns before any field is touched.
     */
    public RuleDetailsBuilder mergeFromPaired(
            RuleSet11 other) {
        int go = DynamicRulesManager_Factory.go;
        if (other == RuleSet11
                .getDefaultInstance()) {
            return this;
        }
        // Only fields that other explicitly carries are copied, so an unset limit there leaves the
        // local limit and its has-bit alone.
        if (other.hasPriority()) {
            setFirstNumber(other
                    .getPriority());
        }
        if (other.hasLimit()) {
            setSecondNumber(other
                    .getLimit());
        }
        if (itemsBuilder_ == null) {
            if (!RuleSet11.primaryRulesOf(other)
                    .isEmpty()) {
                // When the local list is empty, the incoming list is adopted by reference instead
                // of copied. Clearing bit 0x4 marks it as not owned, so a later write copies it
                // rather than altering other's data. Example: local [] merged with other [a, b]
                // leaves items_ referring to other's list with no allocation.
                if (items_.isEmpty()) {
                    items_ = RuleSet11
                            .primaryRulesOf(other);
                    bitField0_ = (bitField0_ & ~0x00000004);
                    if (go != 0) {
                        ensureItemsIsMutable();
                        items_
                                .addAll(RuleSet11
                                        .primaryRulesOf(other));
                    }
                } else {
                    // Otherwise the local list is made a private ArrayList and the entries are
                    // appended: local [x] merged with other [a, b] yields [x, a, b].
                    ensureItemsIsMutable();
                    items_
                            .addAll(RuleSet11
                                    .primaryRulesOf(other));
                }
                // Reported once per non-empty incoming list so a parent builder learns of the
                // change; an empty incoming list changes nothing and triggers nothing.
                onChanged();
            }
        }
        if (itemsBuilder_ != null || go != 0) {
            if (!RuleSet11.primaryRulesOf(other)
                    .isEmpty()) {
                // An empty field builder is disposed and replaced by other's list in plain mode,
                // which avoids wrapping each entry in a nested builder. The field builder is
                // recreated only when RuleSet11 says field builders are in use; it then takes over
                // the adopted list with ownership cleared.
                if (itemsBuilder_.isEmpty()) {
                    itemsBuilder_
                            .dispose();
                    itemsBuilder_ = null;
                    items_ = RuleSet11
                            .primaryRulesOf(other);
                    bitField0_ = (bitField0_ & ~0x00000004);
                    itemsBuilder_ = RuleSet11
                            .useFieldBuilders() ? getItemsFieldBuilder()
                            : null;
                    if (go != 0) {
                        itemsBuilder_
                                .addAllMessages(RuleSet11
                                        .primaryRulesOf(other));
                    }
                } else {
                    // A non-empty field builder keeps its entries and appends other's after them.
                    itemsBuilder_
                            .addAllMessages(RuleSet11
                                    .primaryRulesOf(other));
                }
            }
        }
        // The secondary list follows the same adopt-or-append rules as the primary list, using bit
        // 0x8 and secondItemsBuilder_.
        if (secondItemsBuilder_ == null) {
            if (!RuleSet11.secondaryRulesOf(other)
                    .isEmpty()) {
                if (secondItems_.isEmpty()) {
                    secondItems_ = RuleSet11
                            .secondaryRulesOf(other);
                    bitField0_ = (bitField0_ & ~0x00000008);
                    if (go != 0) {
                        ensureSecondItemsIsMutable();
                        secondItems_
                                .addAll(RuleSet11
                                        .secondaryRulesOf(other));
                    }
                } else {
                    ensureSecondItemsIsMutable();
                    secondItems_
                            .addAll(RuleSet11
                                    .secondaryRulesOf(other));
                }
                onChanged();
            }
        }
        if (secondItemsBuilder_ != null || go != 0) {
            if (!RuleSet11.secondaryRulesOf(other)
                    .isEmpty()) {
                if (secondItemsBuilder_.isEmpty()) {
                    secondItemsBuilder_
                            .dispose();
                    secondItemsBuilder_ = null;
                    secondItems_ = RuleSet11
                            .secondaryRulesOf(other);
                    bitField0_ = (bitField0_ & ~0x00000008);
                    secondItemsBuilder_ = RuleSet11
                            .useFieldBuilders() ? getSecondItemsFieldBuilder()
                            : null;
                    if (go != 0) {
                        secondItemsBuilder_
                                .addAllMessages(RuleSet11
                                        .secondaryRulesOf(other));
                    }
                } else {
                    secondItemsBuilder_
                            .addAllMessages(RuleSet11
                                    .secondaryRulesOf(other));
                }
            }
        }
        // Unknown fields from other are merged too, so data for fields this schema does not define
        // survives the merge.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * RuleSet11 has no required fields here, so any state of this builder counts as complete.
     */
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses one RuleSet11 and merges it here. If parsing fails part way, the finally block still
     * merges the exception's unfinished message before the exception propagates, so the builder
     * keeps the fields read before the error.
     */
    @Override
    public RuleDetailsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        RuleSet11 parsedMessage = null;
        try {
            parsedMessage = RuleSet11.PARSER
                    .parsePartialFrom(input,
                            extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (RuleSet11) e
                    .getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFromPaired(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Bits: 0x1 priority set, 0x2 limit set, 0x4 items_ is a private mutable ArrayList, 0x8 the
     * same for secondItems_. The list bits mean ownership, not presence, since repeated fields
     * carry no has-bit.
     */
    private int bitField0_;

    /**
     * Backing value for priority; it counts as present only while bit 0x1 is set and is 0 after
     * clear.
     */
    private int firstInteger_;

    public boolean hasPriority() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public int getPriority() {
        return firstInteger_;
    }

    /**
     * Sets priority and marks it present; the setter's name differs from the getter's, but both
     * use firstInteger_ and bit 0x1.
     */
    public RuleDetailsBuilder setFirstNumber(int value) {
        bitField0_ |= 0x00000001;
        firstInteger_ = value;
        onChanged();
        return this;
    }

    /**
     * Clears presence and restores 0, so a later buildPartial reports priority as absent.
     */
    public RuleDetailsBuilder clearFirstNumber() {
        bitField0_ = (bitField0_ & ~0x00000001);
        firstInteger_ = 0;
        onChanged();
        return this;
    }

    /**
     * Backing value for limit, paired with bit 0x2.
     */
    private int secondInteger_;

    public boolean hasLimit() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public int getLimit() {
        return secondInteger_;
    }

    /**
     * Sets limit and its has-bit; clearSecondNumber undoes both.
     */
    public RuleDetailsBuilder setSecondNumber(int value) {
        bitField0_ |= 0x00000002;
        secondInteger_ = value;
        onChanged();
        return this;
    }

    public RuleDetailsBuilder clearSecondNumber() {
        bitField0_ = (bitField0_ & ~0x00000002);
        secondInteger_ = 0;
        onChanged();
        return this;
    }

    /**
     * Plain-mode storage for the primary list. It starts as the shared empty list, which cannot be
     * written, and is null whenever itemsBuilder_ exists, so every accessor checks itemsBuilder_
     * first.
     */
    private List<TreeNode> items_ = Collections
            .emptyList();

    /**
     * Created on demand by getItemsFieldBuilder and kept from then on, except when mergeFromPaired
     * disposes an empty one.
     */
    private RepeatedFieldBuilder<TreeNode, TreeNodeBuilder, RuleEntryOrBuilder3> itemsBuilder_;

    /**
     * Copy-on-write guard. While bit 0x4 is clear, items_ may be the shared empty list, an
     * unmodifiable list handed to a built message, or a list adopted from another message, so it
     * is copied into a new ArrayList and the bit is set. Repeat calls do nothing until ownership
     * is given up again.
     */
    private void ensureItemsIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
            items_ = new ArrayList<TreeNode>(
                    items_);
            bitField0_ |= 0x00000004;
        }
    }

    /**
     * In plain mode the caller gets a read-only view of items_, so writes must go through this
     * builder's methods.
     */
    public List<TreeNode> getItemsList() {
        if (itemsBuilder_ == null) {
            return Collections
                    .unmodifiableList(items_);
        } else {
            return itemsBuilder_
                    .getMessageList();
        }
    }

    public int getItemsCount() {
        if (itemsBuilder_ == null) {
            return items_.size();
        } else {
            return itemsBuilder_.getCount();
        }
    }

    public TreeNode getItems(
            int index) {
        if (itemsBuilder_ == null) {
            return items_.get(index);
        } else {
            return itemsBuilder_
                    .getMessage(index);
        }
    }

    /**
     * Replaces the entry at index; an out-of-range index fails in the underlying list. In plain
     * mode a null value is rejected before any copy is made, so the list is left unchanged.
     */
    public RuleDetailsBuilder setItems(
            int index, TreeNode value) {
        if (itemsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            items_.set(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                itemsBuilder_.setMessage(index,
                        value);
            }
        } else {
            itemsBuilder_.setMessage(index,
                    value);
        }
        return this;
    }

    /**
     * Stores a built snapshot of builderForValue; later edits to that builder are not reflected in
     * this list.
     */
    public RuleDetailsBuilder setItems(
            int index,
            TreeNodeBuilder builderForValue) {
        if (itemsBuilder_ == null) {
            ensureItemsIsMutable();
            items_.set(index,
                    builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                itemsBuilder_.setMessage(index,
                        builderForValue.build());
            }
        } else {
            itemsBuilder_.setMessage(index,
                    builderForValue.build());
        }
        return this;
    }

    /**
     * Appends to the end; the null check comes first, so a rejected value leaves both the list and
     * its ownership untouched.
     */
    public RuleDetailsBuilder addItems(TreeNode value) {
        if (itemsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            items_.add(value);
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                itemsBuilder_.addMessage(value);
            }
        } else {
            itemsBuilder_.addMessage(value);
        }
        return this;
    }

    /**
     * Inserts at index and shifts later entries right; index may equal the current size, which
     * appends.
     */
    public RuleDetailsBuilder addItems(
            int index, TreeNode value) {
        if (itemsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            items_.add(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                itemsBuilder_.addMessage(index,
                        value);
            }
        } else {
            itemsBuilder_.addMessage(index,
                    value);
        }
        return this;
    }

    public RuleDetailsBuilder addItems(
            TreeNodeBuilder builderForValue) {
        if (itemsBuilder_ == null) {
            ensureItemsIsMutable();
            items_.add(builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                itemsBuilder_
                        .addMessage(builderForValue
                                .build());
            }
        } else {
            itemsBuilder_
                    .addMessage(builderForValue
                            .build());
        }
        return this;
    }

    public RuleDetailsBuilder addItems(
            int index,
            TreeNodeBuilder builderForValue) {
        if (itemsBuilder_ == null) {
            ensureItemsIsMutable();
            items_.add(index,
                    builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                itemsBuilder_.addMessage(index,
                        builderForValue.build());
            }
        } else {
            itemsBuilder_.addMessage(index,
                    builderForValue.build());
        }
        return this;
    }

    /**
     * Appends every element of values after the existing ones, using the inherited addAll helper
     * in plain mode.
     */
    public RuleDetailsBuilder addAllItems(
            Iterable<? extends TreeNode> values) {
        if (itemsBuilder_ == null) {
            ensureItemsIsMutable();
            addAll(values, items_);
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                itemsBuilder_.addAllMessages(values);
            }
        } else {
            itemsBuilder_.addAllMessages(values);
        }
        return this;
    }

    /**
     * Replaces items_ with the shared empty list and clears the ownership bit instead of emptying
     * the current list in place.
     */
    public RuleDetailsBuilder clearItems() {
        if (itemsBuilder_ == null) {
            items_ = Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000004);
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                itemsBuilder_.clear();
            }
        } else {
            itemsBuilder_.clear();
        }
        return this;
    }

    /**
     * Removes the entry at index after making sure the list is a private copy, so a list shared
     * with a built message or another message stays intact.
     */
    public RuleDetailsBuilder removeItems(
            int index) {
        if (itemsBuilder_ == null) {
            ensureItemsIsMutable();
            items_.remove(index);
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                itemsBuilder_.remove(index);
            }
        } else {
            itemsBuilder_.remove(index);
        }
        return this;
    }

    /**
     * Permanently switches the primary list to field-builder mode and returns the nested builder
     * for the entry at index; edits to it appear in the next build.
     */
    public TreeNodeBuilder getItemsBuilder(
            int index) {
        return getItemsFieldBuilder().getBuilder(
                index);
    }

    /**
     * Returns the stored message in plain mode, or the message-or-builder view in field-builder
     * mode, without forcing a mode switch.
     */
    public RuleEntryOrBuilder3 getItemsOrBuilder(
            int index) {
        if (itemsBuilder_ == null) {
            return items_.get(index);
        } else {
            return itemsBuilder_
                    .getMessageOrBuilder(index);
        }
    }

    public List<? extends RuleEntryOrBuilder3> getItemsOrBuilderList() {
        if (itemsBuilder_ != null) {
            return itemsBuilder_
                    .getMessageOrBuilderList();
        } else {
            return Collections
                    .unmodifiableList(items_);
        }
    }

    /**
     * Appends a new entry initialised from TreeNode's default instance and returns its builder;
     * this also forces field-builder mode.
     */
    public TreeNodeBuilder addItemsBuilder() {
        return getItemsFieldBuilder().addBuilder(
                TreeNode
                        .getDefaultInstance());
    }

    public TreeNodeBuilder addItemsBuilder(
            int index) {
        return getItemsFieldBuilder().addBuilder(
                index,
                TreeNode
                        .getDefaultInstance());
    }

    public List<TreeNodeBuilder> getItemsBuilderList() {
        return getItemsFieldBuilder()
                .getBuilderList();
    }

    /**
     * Moves items_ into a new RepeatedFieldBuilder and passes bit 0x4, which tells the field
     * builder whether the list is already a private mutable one. It then nulls items_ so no code
     * keeps using the stale plain list.
     */
    private RepeatedFieldBuilder<TreeNode, TreeNodeBuilder, RuleEntryOrBuilder3> getItemsFieldBuilder() {
        if (itemsBuilder_ == null) {
            itemsBuilder_ = new RepeatedFieldBuilder<TreeNode, TreeNodeBuilder, RuleEntryOrBuilder3>(
                    items_,
                    ((bitField0_ & 0x00000004) == 0x00000004),
                    getParentForChildren(),
                    isClean());
            items_ = null;
        }
        return itemsBuilder_;
    }

    /**
     * Plain-mode storage for the secondary list, governed by bit 0x8 and secondItemsBuilder_
     * exactly as items_ is by bit 0x4 and itemsBuilder_.
     */
    private List<TreeNode> secondItems_ = Collections
            .emptyList();

    private RepeatedFieldBuilder<TreeNode, TreeNodeBuilder, RuleEntryOrBuilder3> secondItemsBuilder_;

    /**
     * Copy-on-write guard for secondItems_, working like ensureItemsIsMutable.
     */
    private void ensureSecondItemsIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
            secondItems_ = new ArrayList<TreeNode>(
                    secondItems_);
            bitField0_ |= 0x00000008;
        }
    }

    public List<TreeNode> getSecondItemsList() {
        if (secondItemsBuilder_ == null) {
            return Collections
                    .unmodifiableList(secondItems_);
        } else {
            return secondItemsBuilder_
                    .getMessageList();
        }
    }

    public int getSecondItemsCount() {
        if (secondItemsBuilder_ == null) {
            return secondItems_.size();
        } else {
            return secondItemsBuilder_
                    .getCount();
        }
    }

    public TreeNode getSecondItems(
            int index) {
        if (secondItemsBuilder_ == null) {
            return secondItems_.get(index);
        } else {
            return secondItemsBuilder_
                    .getMessage(index);
        }
    }

    /**
     * Secondary-list counterpart of setItems, with the same null and index rules.
     */
    public RuleDetailsBuilder setSecondItems(
            int index, TreeNode value) {
        if (secondItemsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSecondItemsIsMutable();
            secondItems_.set(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                secondItemsBuilder_.setMessage(
                        index, value);
            }
        } else {
            secondItemsBuilder_.setMessage(
                    index, value);
        }
        return this;
    }

    public RuleDetailsBuilder setSecondItems(
            int index,
            TreeNodeBuilder builderForValue) {
        if (secondItemsBuilder_ == null) {
            ensureSecondItemsIsMutable();
            secondItems_.set(index,
                    builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                secondItemsBuilder_.setMessage(
                        index,
                        builderForValue.build());
            }
        } else {
            secondItemsBuilder_.setMessage(
                    index,
                    builderForValue.build());
        }
        return this;
    }

    /**
     * Appends to the secondary list; in plain mode null is rejected before the list is copied or
     * changed.
     */
    public RuleDetailsBuilder addSecondItems(
            TreeNode value) {
        if (secondItemsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSecondItemsIsMutable();
            secondItems_.add(value);
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                secondItemsBuilder_.addMessage(value);
            }
        } else {
            secondItemsBuilder_.addMessage(value);
        }
        return this;
    }

    public RuleDetailsBuilder addSecondItems(
            int index, TreeNode value) {
        if (secondItemsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSecondItemsIsMutable();
            secondItems_.add(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                secondItemsBuilder_.addMessage(
                        index, value);
            }
        } else {
            secondItemsBuilder_.addMessage(
                    index, value);
        }
        return this;
    }

    public RuleDetailsBuilder addSecondItems(
            TreeNodeBuilder builderForValue) {
        if (secondItemsBuilder_ == null) {
            ensureSecondItemsIsMutable();
            secondItems_.add(builderForValue
                    .build());
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                secondItemsBuilder_
                        .addMessage(builderForValue
                                .build());
            }
        } else {
            secondItemsBuilder_
                    .addMessage(builderForValue
                            .build());
        }
        return this;
    }

    public RuleDetailsBuilder addSecondItems(
            int index,
            TreeNodeBuilder builderForValue) {
        if (secondItemsBuilder_ == null) {
            ensureSecondItemsIsMutable();
            secondItems_.add(index,
                    builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                secondItemsBuilder_.addMessage(
                        index,
                        builderForValue.build());
            }
        } else {
            secondItemsBuilder_.addMessage(
                    index,
                    builderForValue.build());
        }
        return this;
    }

    public RuleDetailsBuilder addAllSecondItems(
            Iterable<? extends TreeNode> values) {
        if (secondItemsBuilder_ == null) {
            ensureSecondItemsIsMutable();
            addAll(values, secondItems_);
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                secondItemsBuilder_
                        .addAllMessages(values);
            }
        } else {
            secondItemsBuilder_
                    .addAllMessages(values);
        }
        return this;
    }

    /**
     * Replaces secondItems_ with the shared empty list and clears bit 0x8 rather than emptying the
     * current list in place.
     */
    public RuleDetailsBuilder clearSecondItems() {
        if (secondItemsBuilder_ == null) {
            secondItems_ = Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000008);
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                secondItemsBuilder_.clear();
            }
        } else {
            secondItemsBuilder_.clear();
        }
        return this;
    }

    /**
     * Removes at index after securing a private copy, so shared lists are never altered.
     */
    public RuleDetailsBuilder removeSecondItems(
            int index) {
        if (secondItemsBuilder_ == null) {
            ensureSecondItemsIsMutable();
            secondItems_.remove(index);
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                secondItemsBuilder_.remove(index);
            }
        } else {
            secondItemsBuilder_.remove(index);
        }
        return this;
    }

    /**
     * Forces field-builder mode for the secondary list and returns the nested builder at index.
     */
    public TreeNodeBuilder getSecondItemsBuilder(
            int index) {
        return getSecondItemsFieldBuilder()
                .getBuilder(index);
    }

    public RuleEntryOrBuilder3 getSecondItemsOrBuilder(
            int index) {
        if (secondItemsBuilder_ == null) {
            return secondItems_.get(index);
        } else {
            return secondItemsBuilder_
                    .getMessageOrBuilder(index);
        }
    }

    public List<? extends RuleEntryOrBuilder3> getSecondItemsOrBuilderList() {
        if (secondItemsBuilder_ != null) {
            return secondItemsBuilder_
                    .getMessageOrBuilderList();
        } else {
            return Collections
                    .unmodifiableList(secondItems_);
        }
    }

    /**
     * Appends a default TreeNode entry through the secondary field builder and returns its
     * builder.
     */
    public TreeNodeBuilder addSecondItemsBuilder() {
        return getSecondItemsFieldBuilder()
                .addBuilder(
                        TreeNode.getDefaultInstance());
    }

    public TreeNodeBuilder addSecondItemsBuilder(
            int index) {
        return getSecondItemsFieldBuilder()
                .addBuilder(
                        index,
                        TreeNode
                                .getDefaultInstance());
    }

    public List<TreeNodeBuilder> getSecondItemsBuilderList() {
        return getSecondItemsFieldBuilder()
                .getBuilderList();
    }

    /**
     * Hands secondItems_ and its ownership bit to a new RepeatedFieldBuilder, then nulls the plain
     * list.
     */
    private RepeatedFieldBuilder<TreeNode, TreeNodeBuilder, RuleEntryOrBuilder3> getSecondItemsFieldBuilder() {
        if (secondItemsBuilder_ == null) {
            secondItemsBuilder_ = new RepeatedFieldBuilder<TreeNode, TreeNodeBuilder, RuleEntryOrBuilder3>(
                    secondItems_,
                    ((bitField0_ & 0x00000008) == 0x00000008),
                    getParentForChildren(),
                    isClean());
            secondItems_ = null;
        }
        return secondItemsBuilder_;
    }

    /**
     * Package-level entry point for a fresh, empty builder.
     */
    static RuleDetailsBuilder newBuilder() {
        return create();
    }

    /**
     * Creates a builder nested under a parent, so changes made here are reported upward through
     * onChanged; the marker argument only selects this constructor.
     */
    RuleDetailsBuilder(Object parent, AccessMarker marker) {
        this(parent);
    }
}
