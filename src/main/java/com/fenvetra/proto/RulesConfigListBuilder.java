/*
 * Assembles RuleBundleList messages that hold a repeated field of RuleBundle2 entries, following
 * the protobuf generated-builder pattern. The entries live either in a plain list or, once an
 * element builder is requested or forced, in a RepeatedFieldBuilder, and each accessor checks
 * which of the two is active. In plain mode the list is copy-on-write: bit 0x01 of bitField0
 * records whether this builder owns a private ArrayList, so a list can be shared with built or
 * merged messages until the first edit. Parsing, cloning and merging all end in
 * mergeDeviceConfigList, which appends entries and then takes over unknown fields.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RulesConfigListBuilder extends GeneratedMessage.Builder<RulesConfigListBuilder> implements RulesConfigListOrBuilder {

    public static final Descriptor defaultDescriptor() {
        return ServerProto.d();
    }

    /**
     * Starts as an immutable empty list and may alias another message's list after a merge, or a
     * message built here. ensureItemsIsMutable copies it before any edit.
     */
    private List<RuleBundle2> items = Collections.emptyList();
    /**
     * Created lazily by getItemsFieldBuilder and, once set, takes over the items.
     * mergeDeviceConfigList is the only place that can drop it again.
     */
    private RepeatedFieldBuilder<RuleBundle2,RulesConfigBuilder,RulesConfigOrBuilder> itemsBuilder;
    /**
     * Bit 0x01 is not a presence bit here; it marks items as a private ArrayList that this builder
     * may modify in place.
     */
    private int bitField0;

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ServerProto.e().ensureFieldAccessorsInitialized(RuleBundleList.class, RulesConfigListBuilder.class);
    }

    private RulesConfigListBuilder() {
        maybeForceBuilderInitialization();
    }

    private RulesConfigListBuilder(Object parent) {
        super(ConfigMessage.asParent(parent));
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        // When RuleBundleList.isAlwaysUseFieldBuilders() returns true, the repeated field builder
        // is created at construction and the plain-list paths are not used.
        if (RuleBundleList.isAlwaysUseFieldBuilders()) {
            getItemsFieldBuilder();
        }
    }

    static RulesConfigListBuilder create() {
        return new RulesConfigListBuilder();
    }

    @Override
    public RulesConfigListBuilder clear() {
        // In plain mode the list is reset to the shared empty list and the ownership bit is
        // cleared; in field-builder mode the repeated builder is cleared in place.
        super.clear();
        if (itemsBuilder == null) {
            items = Collections.emptyList();
            bitField0 = (bitField0 & ~0x01);
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        itemsBuilder.clear();
        return this;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.google.protobuf.AbstractMessage.Builder#clone()
     */
    @Override
    public RulesConfigListBuilder clone() {
        // Takes a snapshot and merges it into a fresh builder. The fresh builder is empty, so it
        // adopts the snapshot's list without copying.
        return create().mergeDeviceConfigList(buildPartial());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.google.protobuf.Message.Builder#getDescriptorForType()
     */
    @Override
    public Descriptor getDescriptorForType() {
        return ServerProto.d();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.google.protobuf.MessageOrBuilder#getDefaultInstanceForType()
     */
    @Override
    public RuleBundleList getDefaultInstanceForType() {
        return RuleBundleList.getDefault();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.google.protobuf.Message.Builder#build()
     */
    @Override
    public RuleBundleList build() {
        RuleBundleList result = buildPartial();
        // Unlike buildPartial, throws when the assembled message reports itself uninitialized.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.google.protobuf.Message.Builder#buildPartial()
     */
    @Override
    public RuleBundleList buildPartial() {
        final RuleBundleList result = new RuleBundleList(this, null);
        int from_bitField0_ = bitField0;
        if (itemsBuilder == null) {
            // Hands the owned list to the message as an unmodifiable view and gives up ownership,
            // so both share one list and the next edit here copies it first. For example, after
            // two addItems calls the bit is set; buildPartial wraps the two-element list and
            // clears the bit. A third addItems then copies those two entries into a new ArrayList
            // before appending, so the built message still has two.
            if ((bitField0 & 0x01) == 0x01) {
                items = Collections.unmodifiableList(items);
                bitField0 = (bitField0 & ~0x01);
            }
            RuleBundleList.setItems(result, items);
            if (DynamicRulesManager_Factory.go != 0) {
                RuleBundleList.setItems(result, itemsBuilder.build());
            }
        } else {
            RuleBundleList.setItems(result, itemsBuilder.build());
        }
        // Tells the superclass that a message has been built from the current state.
        onBuilt();
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.google.protobuf.Message.Builder#mergeFrom(com.google.protobuf.Message)
     */
    @Override
    public RulesConfigListBuilder mergeFrom(Message other) {
        // Messages of the same type are merged by appending their entries; any other message goes
        // to the generic reflective merge in the superclass.
        if (other instanceof RuleBundleList) {
            return mergeDeviceConfigList((RuleBundleList) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Appends other's entries after the current ones and removes no duplicates. For example, with
     * items [a] and other holding [b, c], the result is [a, b, c]; an entry merged twice appears
     * twice.
     */
    public RulesConfigListBuilder mergeDeviceConfigList(RuleBundleList other) {
        final int go = DynamicRulesManager_Factory.go;
        // The shared default instance has no entries, so it is skipped by identity.
        if (other == RuleBundleList.getDefault()) {
            return this;
        }
        if (itemsBuilder == null) {
            // There is nothing to append, so only the unknown fields are taken over.
            if (RuleBundleList.itemsOf(other).isEmpty()) {
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }
            // When this list is empty, other's list is adopted as is and the ownership bit is
            // cleared, which avoids a copy. The next edit copies it through ensureItemsIsMutable.
            if (items.isEmpty()) {
                items = RuleBundleList.itemsOf(other);
                bitField0 = (bitField0 & ~0x01);
                if (go != 0) {
                    ensureItemsIsMutable();
                    items.addAll(RuleBundleList.itemsOf(other));
                }
            } else {
                // A non-empty list must be owned before other's entries are appended to it.
                ensureItemsIsMutable();
                items.addAll(RuleBundleList.itemsOf(other));
            }
            onChanged();
            if (go == 0) {
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }
        }
        if (!RuleBundleList.itemsOf(other).isEmpty()) {
            // An empty field builder is disposed and other's list is adopted directly. A new field
            // builder is created only when RuleBundleList.hasFieldBuilders() returns true;
            // otherwise itemsBuilder stays null and the builder falls back to plain-list mode.
            if (itemsBuilder.isEmpty()) {
                itemsBuilder.dispose();
                itemsBuilder = null;
                items = RuleBundleList.itemsOf(other);
                bitField0 = (bitField0 & ~0x01);
                itemsBuilder = RuleBundleList.isAlwaysUseFieldBuilders() ? getItemsFieldBuilder() : null;
                if (go != 0) {
                    itemsBuilder.addAllMessages(RuleBundleList.itemsOf(other));
                }
            } else {
                // A non-empty field builder keeps its element builders and gets other's entries
                // appended.
                itemsBuilder.addAllMessages(RuleBundleList.itemsOf(other));
            }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public RulesConfigListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        RuleBundleList parsedMessage = null;
        try {
            // Parses partially. On a parse error, the partly decoded message is taken from the
            // exception and merged by the finally block before the exception propagates, so
            // entries decoded before the error are kept.
            parsedMessage = (RuleBundleList) RuleBundleList.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (RuleBundleList) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeDeviceConfigList(parsedMessage);
            }
        }
        return this;
    }

    // Copies the shared list into a private one before it is modified.
    private void ensureItemsIsMutable() {
        // Copies at most once per ownership period. After the copy the bit stays set until
        // buildPartial, clear, clearItems or a merge that adopts a foreign list clears it again.
        if ((bitField0 & 0x01) != 0x01) {
            items = new ArrayList<RuleBundle2>(items);
            bitField0 |= 0x01;
        }
    }

    /**
     * The plain-mode view is read-only, but it still reflects later edits made through this
     * builder.
     */
    public List<RuleBundle2> getItemsList() {
        if (itemsBuilder == null) {
            return Collections.unmodifiableList(items);
        } else {
            return itemsBuilder.getMessageList();
        }
    }

    public int getItemsCount() {
        if (itemsBuilder == null) {
            return items.size();
        } else {
            return itemsBuilder.getCount();
        }
    }

    /**
     * Indexes follow java.util.List rules, so in plain mode an index outside 0 to count minus one
     * throws IndexOutOfBoundsException.
     */
    public RuleBundle2 getItems(int index) {
        if (itemsBuilder == null) {
            return items.get(index);
        } else {
            return itemsBuilder.getMessage(index);
        }
    }

    /**
     * Replaces the entry at index after making sure the list is owned. On the plain-list path null
     * is rejected with NullPointerException.
     */
    public RulesConfigListBuilder setItems(int index, RuleBundle2 value) {
        if (itemsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            items.set(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        itemsBuilder.setMessage(index, value);
        return this;
    }

    /**
     * The given builder is built at call time, so later edits to it do not change the stored
     * entry.
     */
    public RulesConfigListBuilder setItems(int index, RulesConfigBuilder builderForValue) {
        if (itemsBuilder == null) {
            ensureItemsIsMutable();
            items.set(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        itemsBuilder.setMessage(index, builderForValue.build());
        return this;
    }

    public RulesConfigListBuilder addItems(RuleBundle2 value) {
        if (itemsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            items.add(value);
            onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        itemsBuilder.addMessage(value);
        return this;
    }

    /**
     * Inserts at index and shifts later entries up by one; index may equal the current count,
     * which appends.
     */
    public RulesConfigListBuilder addItems(int index, RuleBundle2 value) {
        if (itemsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            items.add(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        itemsBuilder.addMessage(index, value);
        return this;
    }

    public RulesConfigListBuilder addItems(RulesConfigBuilder builderForValue) {
        if (itemsBuilder == null) {
            ensureItemsIsMutable();
            items.add(builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        itemsBuilder.addMessage(builderForValue.build());
        return this;
    }

    public RulesConfigListBuilder addItems(int index, RulesConfigBuilder builderForValue) {
        if (itemsBuilder == null) {
            ensureItemsIsMutable();
            items.add(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        itemsBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Takes ownership of the list, then appends every value in iteration order.
     */
    public RulesConfigListBuilder addAllItems(Iterable<? extends RuleBundle2> values) {
        if (itemsBuilder == null) {
            ensureItemsIsMutable();
            GeneratedMessage.Builder.addAll(values, items);
            onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        itemsBuilder.addAllMessages(values);
        return this;
    }

    /**
     * Drops the list rather than emptying it in place, so a list shared with a built message is
     * left untouched.
     */
    public RulesConfigListBuilder clearItems() {
        if (itemsBuilder == null) {
            items = Collections.emptyList();
            bitField0 = (bitField0 & ~0x01);
            onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        itemsBuilder.clear();
        return this;
    }

    /**
     * Removes the entry at index and shifts later entries down by one.
     */
    public RulesConfigListBuilder removeItems(int index) {
        if (itemsBuilder == null) {
            ensureItemsIsMutable();
            items.remove(index);
            onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
                return this;
            }
        }
        itemsBuilder.remove(index);
        return this;
    }

    /**
     * Switches the field to field-builder mode for good and returns the live builder for that
     * entry.
     */
    public RulesConfigBuilder getItemsBuilder(int index) {
        return getItemsFieldBuilder().getBuilder(index);
    }

    public RulesConfigOrBuilder getItemsOrBuilder(int index) {
        if (itemsBuilder == null) {
            return items.get(index);
        } else {
            return itemsBuilder.getMessageOrBuilder(index);
        }
    }

    /**
     * In field-builder mode the views reflect in-progress element builders; in plain mode this is
     * a read-only view of the list.
     */
    public List<? extends RulesConfigOrBuilder> getItemsOrBuilderList() {
        if (itemsBuilder != null) {
            return itemsBuilder.getMessageOrBuilderList();
        } else {
            return Collections.unmodifiableList(items);
        }
    }

    /**
     * Appends an entry that starts as the default RuleBundle2 and returns its builder, so the
     * entry is edited in place rather than built and then added.
     */
    public RulesConfigBuilder addItemsBuilder() {
        return getItemsFieldBuilder().addBuilder(RuleBundle2.getDefault());
    }

    public RulesConfigBuilder addItemsBuilder(int index) {
        return getItemsFieldBuilder().addBuilder(index, RuleBundle2.getDefault());
    }

    public List<RulesConfigBuilder> getItemsBuilderList() {
        return getItemsFieldBuilder().getBuilderList();
    }

    private RepeatedFieldBuilder<RuleBundle2,RulesConfigBuilder,RulesConfigOrBuilder> getItemsFieldBuilder() {
        if (itemsBuilder == null) {
            // The ownership flag tells the repeated builder whether it may modify the list in
            // place or must copy it first. items is then nulled so the field builder is the only
            // holder.
            itemsBuilder = new RepeatedFieldBuilder<RuleBundle2,RulesConfigBuilder,RulesConfigOrBuilder>(items, (bitField0 & 0x01) == 0x01, getParentForChildren(), isClean());
            items = null;
        }
        return itemsBuilder;
    }

    /**
     * Creates a standalone builder with no parent.
     */
    static RulesConfigListBuilder newBuilder() {
        return create();
    }

    /**
     * Entry point for creating a builder nested under a parent.
     */
    RulesConfigListBuilder(Object parent, ServerProtoAccess access) {
        this(parent);
    }
}
