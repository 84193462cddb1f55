/*
 * Assembles RuleBundle protobuf messages from an optional long version and two repeated message
 * fields: items of RuleConfig and entries of RuleSetMessage. Each repeated field lives in one of
 * two forms. The first is a plain list whose ownership is tracked by a bit in bitField0_. The
 * second is a RepeatedFieldBuilder, which takes the list over once nested builders are requested.
 * Every accessor and mutator checks which form is live and routes the call there. buildPartial
 * freezes the plain lists into the message, and mergeFromSnapshot appends another bundle's lists.
 * The stream mergeFrom merges even a partly parsed message before rethrowing.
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
import java.util.Collections;
import java.util.List;

/**
 * Builder for {@link RuleBundle} messages.
 */
public final class RuleBundleBuilder extends
        GeneratedMessage.Builder<RuleBundleBuilder> implements
        RuleBundleOrBuilder {
    /**
     * Returns the same schema descriptor that getDescriptorForType reports, taken from
     * ProtoDescriptors3.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return ProtoDescriptors3.getRuleBundleDescriptor();
    }

    /**
     * The table lets the reflective field access in GeneratedMessage.Builder map descriptor fields
     * onto RuleBundle and this builder; ensureFieldAccessorsInitialized fills it on first use.
     */
    @Override
    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getRuleBundleAccessorTable().ensureFieldAccessorsInitialized(
                RuleBundle.class, RuleBundleBuilder.class);
    }

    private RuleBundleBuilder() {
        maybeInitBuilders();
    }

    /**
     * Takes a parent so this builder can act as a nested child whose changes are reported to the
     * enclosing builder.
     */
    private RuleBundleBuilder(
        Object parent) {
        super(ConfigMessage.asParent(parent));
        maybeInitBuilders();
    }

    /**
     * When RuleBundle's always-use-field-builders switch is on, both repeated fields move into
     * RepeatedFieldBuilder form at construction, so every later call takes the builder branches.
     */
    private void maybeInitBuilders() {
        if (RuleBundle.isAlwaysUseFieldBuilders()) {
            internalGetItemsFieldBuilder();
            internalGetEntriesFieldBuilder();
        }
    }

    static RuleBundleBuilder create() {
        return new RuleBundleBuilder();
    }

    /**
     * Resets the version and its presence bit and empties both repeated fields. An existing field
     * builder is cleared in place rather than dropped, so a builder that has switched to builder
     * form stays in it.
     */
    @Override
    public RuleBundleBuilder clear() {
        int controlFlag = DynamicRulesManager_Factory.controlFlag;
        super.clear();
        version_ = 0L;
        // Bit 0x1 records that version was set explicitly; hasVersion reads it, and buildPartial
        // copies it to the message.
        bitField0_ = (bitField0_ & ~0x00000001);
        if (itemsBuilder_ == null) {
            // Falls back to the shared immutable empty list and clears bit 0x2, so the next
            // mutation makes a private ArrayList through ensureItemsMutable.
            items_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000002);
            if (controlFlag != 0) {
                itemsBuilder_.clear();
            }
        } else {
            itemsBuilder_.clear();
        }
        if (entriesBuilder_ == null) {
            entries_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000004);
            if (controlFlag != 0) {
                entriesBuilder_.clear();
            }
        } else {
            entriesBuilder_.clear();
        }
        return this;
    }

    /**
     * Snapshots the current state with buildPartial and merges it into a fresh builder. Because
     * buildPartial freezes the plain lists, the clone and this builder can share immutable lists,
     * and whichever one mutates first makes its own copy.
     */
    @Override
    public RuleBundleBuilder clone() {
        return create().mergeFromSnapshot(buildPartial());
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
        return ProtoDescriptors3.getRuleBundleDescriptor();
    }

    @Override
    public RuleBundle getDefaultInstanceForType() {
        return RuleBundle.getDefaultInstance();
    }

    /**
     * Same as buildPartial, except that it throws when the built message reports itself
     * uninitialized.
     */
    @Override
    public RuleBundle build() {
        RuleBundle result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Only the version presence bit is copied into the message's bit field; bits 0x2 and 0x4
     * describe list ownership inside the builder and never reach the message.
     */
    @Override
    public RuleBundle buildPartial() {
        int controlFlag = DynamicRulesManager_Factory.controlFlag;
        RuleBundle result = new RuleBundle(this, null);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x00000001) == 0x00000001) {
            to_bitField0_ |= 0x00000001;
        }
        // The version is passed even when unset; in that case it holds 0 from the field default,
        // clear or clearVersion.
        RuleBundle.setVersion(result, version_);
        if (itemsBuilder_ == null) {
            // Wraps the owned list as unmodifiable and gives up ownership, so the message and the
            // builder share one list. Any later edit here copies first. For example, add two items
            // and build: the message keeps 2 items even after a third is added, because the
            // builder now holds a new ArrayList of 3.
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                items_ = Collections.unmodifiableList(items_);
                bitField0_ = (bitField0_ & ~0x00000002);
            }
            RuleBundle.setRules(result, items_);
            if (controlFlag != 0) {
                RuleBundle.setRules(result, itemsBuilder_.build());
            }
        } else {
            // In builder form the RepeatedFieldBuilder produces the message list from its current
            // elements and nested builders.
            RuleBundle.setRules(result, itemsBuilder_.build());
        }
        if (entriesBuilder_ == null) {
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                entries_ = Collections.unmodifiableList(entries_);
                bitField0_ = (bitField0_ & ~0x00000004);
            }
            RuleBundle.setEntries(result, entries_);
            if (controlFlag != 0) {
                RuleBundle.setEntries(result, entriesBuilder_.build());
            }
        } else {
            RuleBundle.setEntries(result, entriesBuilder_.build());
        }
        RuleBundle.setBitField0(result, to_bitField0_);
        // Lets the base builder record that its current state has been built, which governs change
        // notifications to a parent builder.
        onBuilt();
        return result;
    }

    /**
     * A RuleBundle input takes the typed merge below; any other Message goes through the base
     * class's descriptor-driven reflective merge.
     */
    @Override
    public RuleBundleBuilder mergeFrom(Message other) {
        if (other instanceof RuleBundle) {
            return mergeFromSnapshot((RuleBundle) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Merges another bundle into this builder. The version is overwritten only if the other bundle
     * has it set. Items and entries are appended after the existing elements, and unknown fields
     * are merged. The result is this builder, so calls can chain.
     */
    public RuleBundleBuilder mergeFromSnapshot(RuleBundle other) {
        int controlFlag = DynamicRulesManager_Factory.controlFlag;
        // The comparison is by identity, so a distinct but empty bundle still runs the full merge;
        // since its lists are empty, that merge adds nothing.
        if (other == RuleBundle.getDefaultInstance()) return this;
        if (other.hasVersion()) {
            setVersion(other.getVersion());
        }
        if (itemsBuilder_ == null) {
            if (!RuleBundle.getRulesField(other).isEmpty()) {
                // If this builder holds no items, it adopts the other message's list directly and
                // clears the ownership bit instead of copying. For example, an empty builder
                // merging 3 rules shares that list; a later addItems copies it into a new
                // ArrayList of 4.
                if (items_.isEmpty()) {
                    items_ = RuleBundle.getRulesField(other);
                    bitField0_ = (bitField0_ & ~0x00000002);
                    if (controlFlag != 0) {
                        ensureItemsMutable();
                        items_.addAll(RuleBundle.getRulesField(other));
                    }
                } else {
                    // Otherwise the list is copied on write and the other bundle's rules are
                    // appended, so existing items keep their positions and order.
                    ensureItemsMutable();
                    items_.addAll(RuleBundle.getRulesField(other));
                }
                onChanged();
                if (controlFlag != 0) {
                    itemsBuilder_.addAllMessages(RuleBundle.getRulesField(other));
                }
            }
        } else if (!RuleBundle.getRulesField(other).isEmpty()) {
            // An empty field builder is disposed and replaced by the other message's list, for the
            // same copy-free adoption. A new field builder is created only if
            // RuleBundle.useFieldBuilders() says so; otherwise the field stays in plain-list form.
            if (itemsBuilder_.isEmpty()) {
                itemsBuilder_.dispose();
                itemsBuilder_ = null;
                items_ = RuleBundle.getRulesField(other);
                bitField0_ = (bitField0_ & ~0x00000002);
                itemsBuilder_ = RuleBundle.isAlwaysUseFieldBuilders() ? internalGetItemsFieldBuilder() : null;
                if (controlFlag != 0) {
                    itemsBuilder_.addAllMessages(RuleBundle.getRulesField(other));
                }
            } else {
                itemsBuilder_.addAllMessages(RuleBundle.getRulesField(other));
            }
        }
        if (entriesBuilder_ == null) {
            if (!RuleBundle.getEntriesField(other).isEmpty()) {
                // Same copy-free adoption for entries: an empty builder takes the other message's
                // entry list as is, and ownership bit 0x4 is cleared.
                if (entries_.isEmpty()) {
                    entries_ = RuleBundle.getEntriesField(other);
                    bitField0_ = (bitField0_ & ~0x00000004);
                    if (controlFlag != 0) {
                        ensureEntriesMutable();
                        entries_.addAll(RuleBundle.getEntriesField(other));
                    }
                } else {
                    ensureEntriesMutable();
                    entries_.addAll(RuleBundle.getEntriesField(other));
                }
                onChanged();
                if (controlFlag != 0) {
                    entriesBuilder_.addAllMessages(RuleBundle.getEntriesField(other));
                }
            }
        } else if (!RuleBundle.getEntriesField(other).isEmpty()) {
            // Same disposal and adoption for entries, except that the
            // RuleBundle.useEntryFieldBuilders() switch decides whether a fresh field builder is
            // created.
            if (entriesBuilder_.isEmpty()) {
                entriesBuilder_.dispose();
                entriesBuilder_ = null;
                entries_ = RuleBundle.getEntriesField(other);
                bitField0_ = (bitField0_ & ~0x00000004);
                entriesBuilder_ = RuleBundle.isAlwaysUseFieldBuilders() ? internalGetEntriesFieldBuilder() : null;
                if (controlFlag != 0) {
                    entriesBuilder_.addAllMessages(RuleBundle.getEntriesField(other));
                }
            } else {
                entriesBuilder_.addAllMessages(RuleBundle.getEntriesField(other));
            }
        }
        // Keeps fields the schema does not know, so they survive a merge and are written out
        // again.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Always true: this builder imposes no required-field check of its own.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a whole RuleBundle from the stream and merges it. On InvalidProtocolBufferException,
     * the partly decoded message is still merged in the finally block before the exception
     * propagates, so the builder may hold part of the input when the caller sees the error. Other
     * IOExceptions leave parsedMessage null, and nothing is merged.
     */
    @Override
    public RuleBundleBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        RuleBundle parsedMessage = null;
        try {
            parsedMessage = (RuleBundle) RuleBundle.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (RuleBundle) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFromSnapshot(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Bit 0x1 marks version as present. Bit 0x2 means items_ is a private, mutable ArrayList, and
     * bit 0x4 means the same for entries_. The last two bits signal ownership, not presence.
     */
    private int bitField0_;

    /**
     * Meaningful only while bit 0x1 is set; it is otherwise 0.
     */
    private long version_;

    /**
     * Tells an explicit 0 apart from an unset version, which getVersion alone cannot do.
     */
    public boolean hasVersion() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public long getVersion() {
        return version_;
    }

    /**
     * Sets the presence bit for any value, so setVersion(0) makes hasVersion return true.
     */
    public RuleBundleBuilder setVersion(long value) {
        bitField0_ |= 0x00000001;
        version_ = value;
        onChanged();
        return this;
    }

    /**
     * Clears presence and resets the value to 0, matching the state after clear.
     */
    public RuleBundleBuilder clearVersion() {
        bitField0_ = (bitField0_ & ~0x00000001);
        version_ = 0L;
        onChanged();
        return this;
    }

    /**
     * Plain-list form of the items field. It is set to null once internalGetItemsFieldBuilder
     * moves the elements into itemsBuilder_, which is why every access checks itemsBuilder_ first.
     */
    private List<RuleConfig> items_ =
            java.util.Collections.emptyList();

    /**
     * Copy-on-write step. If the list is not owned (it is the shared empty list, a list adopted in
     * a merge, or one frozen by buildPartial), it is replaced with a private ArrayList copy and
     * marked owned. Repeated calls copy only once.
     */
    private void ensureItemsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
            items_ = new java.util.ArrayList<RuleConfig>(items_);
            bitField0_ |= 0x00000002;
        }
    }

    /**
     * Null until nested item builders are requested. Once set, it is the only holder of the items,
     * and items_ is null.
     */
    private RepeatedFieldBuilder<
            RuleConfig, RuleConfigBuilder2, RuleConfigOrBuilder3> itemsBuilder_;

    /**
     * In plain form this returns a read-only view, so callers cannot edit the list without going
     * through the ownership check.
     */
    public List<RuleConfig> getItemsList() {
        if (itemsBuilder_ == null) {
            return java.util.Collections.unmodifiableList(items_);
        } else {
            return itemsBuilder_.getMessageList();
        }
    }

    public int getItemsCount() {
        if (itemsBuilder_ == null) {
            return items_.size();
        } else {
            return itemsBuilder_.getCount();
        }
    }

    /**
     * An out-of-range index throws IndexOutOfBoundsException from the underlying list or field
     * builder.
     */
    public RuleConfig getItems(int index) {
        if (itemsBuilder_ == null) {
            return items_.get(index);
        } else {
            return itemsBuilder_.getMessage(index);
        }
    }

    /**
     * Replaces the item at an existing index. Null is rejected explicitly in plain form before any
     * copy is made.
     */
    public RuleBundleBuilder setItems(
            int index, RuleConfig value) {
        if (itemsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsMutable();
            items_.set(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
                itemsBuilder_.setMessage(index, value);
            }
        } else {
            itemsBuilder_.setMessage(index, value);
        }
        return this;
    }

    /**
     * Stores builderForValue.build() at the time of the call; later changes to that builder do not
     * reach this item.
     */
    public RuleBundleBuilder setItems(
            int index, RuleConfigBuilder2 builderForValue) {
        if (itemsBuilder_ == null) {
            ensureItemsMutable();
            items_.set(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
                itemsBuilder_.setMessage(index, builderForValue.build());
            }
        } else {
            itemsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * Appends after the last item; null is rejected before the list is copied.
     */
    public RuleBundleBuilder addItems(RuleConfig value) {
        if (itemsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsMutable();
            items_.add(value);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
                itemsBuilder_.addMessage(value);
            }
        } else {
            itemsBuilder_.addMessage(value);
        }
        return this;
    }

    /**
     * Inserts at index and shifts later items right; index must be between 0 and the current
     * count.
     */
    public RuleBundleBuilder addItems(
            int index, RuleConfig value) {
        if (itemsBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsMutable();
            items_.add(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
                itemsBuilder_.addMessage(index, value);
            }
        } else {
            itemsBuilder_.addMessage(index, value);
        }
        return this;
    }

    /**
     * Appends a message built from builderForValue at the time of the call.
     */
    public RuleBundleBuilder addItems(
            RuleConfigBuilder2 builderForValue) {
        if (itemsBuilder_ == null) {
            ensureItemsMutable();
            items_.add(builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
                itemsBuilder_.addMessage(builderForValue.build());
            }
        } else {
            itemsBuilder_.addMessage(builderForValue.build());
        }
        return this;
    }

    public RuleBundleBuilder addItems(
            int index, RuleConfigBuilder2 builderForValue) {
        if (itemsBuilder_ == null) {
            ensureItemsMutable();
            items_.add(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
                itemsBuilder_.addMessage(index, builderForValue.build());
            }
        } else {
            itemsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * Copies on write, then appends the values in iteration order after the existing items.
     */
    public RuleBundleBuilder addAllItems(
            Iterable<? extends RuleConfig> values) {
        if (itemsBuilder_ == null) {
            ensureItemsMutable();
            GeneratedMessage.Builder.addAll(values, items_);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
                itemsBuilder_.addAllMessages(values);
            }
        } else {
            itemsBuilder_.addAllMessages(values);
        }
        return this;
    }

    /**
     * Plain form reverts to the shared empty list instead of clearing in place, because the
     * current list may be shared with a built message.
     */
    public RuleBundleBuilder clearItems() {
        if (itemsBuilder_ == null) {
            items_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
                itemsBuilder_.clear();
            }
        } else {
            itemsBuilder_.clear();
        }
        return this;
    }

    /**
     * Removes the item at index and shifts later items left, after making sure the list is owned.
     */
    public RuleBundleBuilder removeItems(int index) {
        if (itemsBuilder_ == null) {
            ensureItemsMutable();
            items_.remove(index);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
                itemsBuilder_.remove(index);
            }
        } else {
            itemsBuilder_.remove(index);
        }
        return this;
    }

    /**
     * Moves the field into builder form for good; edits through the returned builder show up in
     * the next build.
     */
    public RuleConfigBuilder2 getItemsBuilder(
            int index) {
        return internalGetItemsFieldBuilder().getBuilder(index);
    }

    /**
     * In plain form this returns the stored message itself, so reading it does not force the
     * switch to builder form.
     */
    public RuleConfigOrBuilder3 getItemsOrBuilder(
            int index) {
        if (itemsBuilder_ == null) {
            return items_.get(index);
        } else {
            return itemsBuilder_.getMessageOrBuilder(index);
        }
    }

    public List<? extends RuleConfigOrBuilder3>
    getItemsOrBuilderList() {
        if (itemsBuilder_ != null) {
            return itemsBuilder_.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(items_);
        }
    }

    /**
     * Appends a default RuleConfig and returns its nested builder; this also moves the field into
     * builder form.
     */
    public RuleConfigBuilder2 addItemsBuilder() {
        return internalGetItemsFieldBuilder().addBuilder(
                RuleConfig.getDefaultInstance());
    }

    public RuleConfigBuilder2 addItemsBuilder(
            int index) {
        return internalGetItemsFieldBuilder().addBuilder(
                index, RuleConfig.getDefaultInstance());
    }

    public List<RuleConfigBuilder2>
    getItemsBuilderList() {
        return internalGetItemsFieldBuilder().getBuilderList();
    }

    /**
     * Converts the field to builder form on first use. The current list and its ownership bit go
     * to the new RepeatedFieldBuilder, which then knows whether it may edit the list in place or
     * must copy. isClean passes this builder's built state, and items_ is nulled so that only the
     * field builder holds the elements.
     */
    private RepeatedFieldBuilder<
            RuleConfig, RuleConfigBuilder2, RuleConfigOrBuilder3>
    internalGetItemsFieldBuilder() {
        if (itemsBuilder_ == null) {
            itemsBuilder_ = new RepeatedFieldBuilder<
                    RuleConfig, RuleConfigBuilder2, RuleConfigOrBuilder3>(
                    items_,
                    ((bitField0_ & 0x00000002) == 0x00000002),
                    getParentForChildren(),
                    isClean());
            items_ = null;
        }
        return itemsBuilder_;
    }

    /**
     * Plain-list form of the entries field. It follows the same two-form scheme as items, using
     * ownership bit 0x4 and entriesBuilder_.
     */
    private List<RuleSetMessage> entries_ =
            java.util.Collections.emptyList();

    /**
     * Copy-on-write for entries. An unowned list (shared empty, adopted or frozen) is copied into
     * a private ArrayList once, and bit 0x4 is set.
     */
    private void ensureEntriesMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
            entries_ = new java.util.ArrayList<RuleSetMessage>(entries_);
            bitField0_ |= 0x00000004;
        }
    }

    /**
     * Null until nested entry builders are requested; once set, entries_ is null and this holds
     * every entry.
     */
    private RepeatedFieldBuilder<
            RuleSetMessage, RuleSetBuilder4, EntryOrBuilder2> entriesBuilder_;

    public List<RuleSetMessage> getEntriesList() {
        if (entriesBuilder_ == null) {
            return java.util.Collections.unmodifiableList(entries_);
        } else {
            return entriesBuilder_.getMessageList();
        }
    }

    public int getEntriesCount() {
        if (entriesBuilder_ == null) {
            return entries_.size();
        } else {
            return entriesBuilder_.getCount();
        }
    }

    public RuleSetMessage getEntries(int index) {
        if (entriesBuilder_ == null) {
            return entries_.get(index);
        } else {
            return entriesBuilder_.getMessage(index);
        }
    }

    /**
     * Replaces the entry at an existing index; null is rejected in plain form before copying.
     */
    public RuleBundleBuilder setEntries(
            int index, RuleSetMessage value) {
        if (entriesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureEntriesMutable();
            entries_.set(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
                entriesBuilder_.setMessage(index, value);
            }
        } else {
            entriesBuilder_.setMessage(index, value);
        }
        return this;
    }

    public RuleBundleBuilder setEntries(
            int index, RuleSetBuilder4 builderForValue) {
        if (entriesBuilder_ == null) {
            ensureEntriesMutable();
            entries_.set(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
                entriesBuilder_.setMessage(index, builderForValue.build());
            }
        } else {
            entriesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * Appends one entry after copy-on-write; null is rejected first.
     */
    public RuleBundleBuilder addEntries(RuleSetMessage value) {
        if (entriesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureEntriesMutable();
            entries_.add(value);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
                entriesBuilder_.addMessage(value);
            }
        } else {
            entriesBuilder_.addMessage(value);
        }
        return this;
    }

    public RuleBundleBuilder addEntries(
            int index, RuleSetMessage value) {
        if (entriesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureEntriesMutable();
            entries_.add(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
                entriesBuilder_.addMessage(index, value);
            }
        } else {
            entriesBuilder_.addMessage(index, value);
        }
        return this;
    }

    public RuleBundleBuilder addEntries(
            RuleSetBuilder4 builderForValue) {
        if (entriesBuilder_ == null) {
            ensureEntriesMutable();
            entries_.add(builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
                entriesBuilder_.addMessage(builderForValue.build());
            }
        } else {
            entriesBuilder_.addMessage(builderForValue.build());
        }
        return this;
    }

    public RuleBundleBuilder addEntries(
            int index, RuleSetBuilder4 builderForValue) {
        if (entriesBuilder_ == null) {
            ensureEntriesMutable();
            entries_.add(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
                entriesBuilder_.addMessage(index, builderForValue.build());
            }
        } else {
            entriesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * Appends the values in iteration order after the existing entries.
     */
    public RuleBundleBuilder addAllEntries(
            Iterable<? extends RuleSetMessage> values) {
        if (entriesBuilder_ == null) {
            ensureEntriesMutable();
            GeneratedMessage.Builder.addAll(values, entries_);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
                entriesBuilder_.addAllMessages(values);
            }
        } else {
            entriesBuilder_.addAllMessages(values);
        }
        return this;
    }

    /**
     * Plain form reverts to the shared empty list rather than clearing a list that a built message
     * may share.
     */
    public RuleBundleBuilder clearEntries() {
        if (entriesBuilder_ == null) {
            entries_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000004);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
                entriesBuilder_.clear();
            }
        } else {
            entriesBuilder_.clear();
        }
        return this;
    }

    public RuleBundleBuilder removeEntries(int index) {
        if (entriesBuilder_ == null) {
            ensureEntriesMutable();
            entries_.remove(index);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
                entriesBuilder_.remove(index);
            }
        } else {
            entriesBuilder_.remove(index);
        }
        return this;
    }

    /**
     * Moves entries into builder form for good and returns the nested builder at index.
     */
    public RuleSetBuilder4 getEntriesBuilder(
            int index) {
        return internalGetEntriesFieldBuilder().getBuilder(index);
    }

    public EntryOrBuilder2 getEntriesOrBuilder(
            int index) {
        if (entriesBuilder_ == null) {
            return entries_.get(index);
        } else {
            return entriesBuilder_.getMessageOrBuilder(index);
        }
    }

    public List<? extends EntryOrBuilder2>
    getEntriesOrBuilderList() {
        if (entriesBuilder_ != null) {
            return entriesBuilder_.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(entries_);
        }
    }

    /**
     * Appends an entry seeded from RuleSetMessage.sharedDefault() and returns its builder,
     * switching entries into builder form.
     */
    public RuleSetBuilder4 addEntriesBuilder() {
        return internalGetEntriesFieldBuilder().addBuilder(
                RuleSetMessage.sharedDefault());
    }

    public RuleSetBuilder4 addEntriesBuilder(
            int index) {
        return internalGetEntriesFieldBuilder().addBuilder(
                index, RuleSetMessage.sharedDefault());
    }

    public List<RuleSetBuilder4>
    getEntriesBuilderList() {
        return internalGetEntriesFieldBuilder().getBuilderList();
    }

    /**
     * Converts entries on first use, passing the list and its ownership bit to the new field
     * builder and nulling entries_.
     */
    private RepeatedFieldBuilder<
            RuleSetMessage, RuleSetBuilder4, EntryOrBuilder2>
    internalGetEntriesFieldBuilder() {
        if (entriesBuilder_ == null) {
            entriesBuilder_ = new RepeatedFieldBuilder<
                    RuleSetMessage, RuleSetBuilder4, EntryOrBuilder2>(
                    entries_,
                    ((bitField0_ & 0x00000004) == 0x00000004),
                    getParentForChildren(),
                    isClean());
            entries_ = null;
        }
        return entriesBuilder_;
    }

    /**
     * Package-level factory; both constructors are private.
     */
    static RuleBundleBuilder newBuilderInstance() {
        return create();
    }

    /**
     * The AccessMarker parameter only gives this package-visible constructor a distinct signature;
     * it delegates to the private parent constructor.
     */
    RuleBundleBuilder(Object parent, AccessMarker marker) {
        this(parent);
    }
}
