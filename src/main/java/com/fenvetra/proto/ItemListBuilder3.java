/*
 * Builds MonitorEntryListMessage values holding a repeated list of DynamicRule items. The list
 * lives either in items, shared and treated as read-only until ensureItemsMutable copies it into
 * an ArrayList and sets bit 1, or inside a RepeatedFieldBuilder once ensureItemsBuilder runs,
 * after which items is null. This copy-on-write lets mergeFromValue adopt a message's list and
 * lets buildPartial share its list with the result without copying. Every element operation first
 * checks which holder is active.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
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

/**
 * Builder for MonitorEntryListMessage; its accessor table pairs the two classes for reflective
 * operations.
 */
public final class ItemListBuilder3 extends
        GeneratedMessage.Builder<ItemListBuilder3>
        implements ItemListMessageOrBuilder {
    private ItemListBuilder3() {
        initFields();
    }

    private ItemListBuilder3(Object parent) {
        super(ConfigMessage.asParent(parent));
        initFields();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getItemListDescriptor();
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.getItemListFieldAccessorTable().ensureFieldAccessorsInitialized(
                MonitorEntryListMessage.class, ItemListBuilder3.class);
    }
    /**
     * Starts as the shared empty list and is changed in place only after ensureItemsMutable has
     * made a private copy.
     */
    private List<DynamicRule> items = Collections.emptyList();
    private RepeatedFieldBuilder<DynamicRule, DynamicRuleBuilder, RuleOrBuilder> itemsBuilder;
    // Bit 1 set while items is a private mutable copy
    private int presenceBits;

    /**
     * When usesFieldBuilders() is true the list starts in builder mode and items is null from the
     * outset.
     */
    private void initFields() {
        if (MonitorEntryListMessage.useEntriesFieldBuilder()) {
            this.ensureItemsBuilder();
        }
    }

    static ItemListBuilder3 create() {
        return new ItemListBuilder3();
    }

    /**
     * Goes back to the shared empty list and clears bit 1, so the next addition copies instead of
     * writing into a list that may be shared.
     */
    public ItemListBuilder3 clear() {
        super.clear();
        if (itemsBuilder == null) {
            items = Collections.emptyList();
            presenceBits &= ~1;
            if (DynamicRulesManager_Factory.BuilderMarker == 0) {
                return this;
            }
        }
        itemsBuilder.clear();
        return this;
    }

    public ItemListBuilder3 clone() {
        return create().mergeFromValue(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return CommonProtoFiles.getItemListDescriptor();
    }

    public MonitorEntryListMessage getDefaultInstanceForType() {
        return MonitorEntryListMessage.getDefaultInstance();
    }

    public MonitorEntryListMessage build() {
        MonitorEntryListMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        } else {
            return result;
        }
    }

    /**
     * If bit 1 is set, the private list is wrapped unmodifiable and handed to the result, and bit
     * 1 is cleared. Example: after two addItem calls the builder holds an ArrayList of 2;
     * buildPartial shares it, and a third addItem copies it into a new list of 3, so the built
     * message keeps its 2 items.
     */
    public MonitorEntryListMessage buildPartial() {
        MonitorEntryListMessage result = new MonitorEntryListMessage(this, null);
        int fromBits = presenceBits;
        if (itemsBuilder == null) {
            if ((presenceBits & 1) == 1) {
                items = Collections.unmodifiableList(items);
                presenceBits &= ~1;
            }

            MonitorEntryListMessage.setEntriesField(result, items);
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                MonitorEntryListMessage.setEntriesField(result, itemsBuilder.build());
            }
        } else {
            MonitorEntryListMessage.setEntriesField(result, itemsBuilder.build());
        }

        onBuilt();
        return result;
    }

    public ItemListBuilder3 mergeFrom(Message other) {
        if (other instanceof MonitorEntryListMessage) {
            return mergeFromValue((MonitorEntryListMessage) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * In plain mode an empty source contributes only unknown fields. An empty own list adopts the
     * source list by reference with bit 1 cleared, so it is copied only on the next edit; a
     * non-empty one is copied first and the source items are appended after the existing ones.
     */
    public ItemListBuilder3 mergeFromValue(MonitorEntryListMessage other) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;

        if (other == MonitorEntryListMessage.getDefaultInstance()) {
            return this;
        } else {
            if (itemsBuilder == null) {
                if (MonitorEntryListMessage.getEntriesOf(other).isEmpty()) {
                    mergeUnknownFields(other.getUnknownFields());
                    return this;
                }

                if (items.isEmpty()) {
                    items = MonitorEntryListMessage.getEntriesOf(other);
                    presenceBits &= ~1;
                    if (marker != 0) {
                        ensureItemsMutable();
                        items.addAll(MonitorEntryListMessage.getEntriesOf(other));
                    }
                } else {
                    ensureItemsMutable();
                    items.addAll(MonitorEntryListMessage.getEntriesOf(other));
                }

                onChanged();
                if (marker == 0) {
                    mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }

            if (!MonitorEntryListMessage.getEntriesOf(other).isEmpty()) {
                // An empty field builder is disposed and the source list adopted by reference; a
                // builder is recreated over it only when fieldBuildersEnabled() is true.
                if (itemsBuilder.isEmpty()) {
                    itemsBuilder.dispose();
                    itemsBuilder = null;
                    items = MonitorEntryListMessage.getEntriesOf(other);
                    presenceBits &= ~1;
                    itemsBuilder = MonitorEntryListMessage.useEntriesFieldBuilder() ? ensureItemsBuilder() : null;

                    if (marker != 0) {
                        itemsBuilder.addAllMessages(MonitorEntryListMessage.getEntriesOf(other));
                    }
                } else {
                    // A non-empty field builder keeps its items and appends the source items after
                    // them.
                    itemsBuilder.addAllMessages(MonitorEntryListMessage.getEntriesOf(other));
                }
            }

            mergeUnknownFields(other.getUnknownFields());
            return this;
        }
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * A parse failure still merges the partly read message in the finally block before the
     * exception reaches the caller.
     */
    public ItemListBuilder3 mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        MonitorEntryListMessage parsed = null;

        try {
            parsed = (MonitorEntryListMessage) MonitorEntryListMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (MonitorEntryListMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeFromValue(parsed);
            }
        }

        return this;
    }

    /**
     * Copies at most once per sharing period: the first edit after adoption, clear or build
     * copies, and later edits reuse the copy while bit 1 stays set.
     */
    private void ensureItemsMutable() {
        if ((presenceBits & 1) != 1) {
            items = new ArrayList<>(items);
            presenceBits |= 1;
        }
    }

    /**
     * Plain mode returns an unmodifiable view, so callers cannot write into a list that may be
     * shared.
     */
    public List<DynamicRule> getItemsList() {
        return itemsBuilder == null ? Collections.unmodifiableList(items) : itemsBuilder.getMessageList();
    }

    public int getItemsCount() {
        return itemsBuilder == null ? items.size() : itemsBuilder.getCount();
    }

    /**
     * Index must be in 0..count-1; the underlying list or builder rejects others.
     */
    public DynamicRule getItem(int index) {
        return itemsBuilder == null ? (DynamicRule) items.get(index) : (DynamicRule) itemsBuilder.getMessage(index);
    }

    /**
     * Replaces an existing element; the list is made private first so a shared list is never
     * written.
     */
    public ItemListBuilder3 setItem(int index, DynamicRule value) {
        if (itemsBuilder != null) {
            itemsBuilder.setMessage(index, value);
        } else if (value == null) {
            throw new NullPointerException();
        } else {
            ensureItemsMutable();
            items.set(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                itemsBuilder.setMessage(index, value);
            }
        }

        return this;
    }

    /**
     * Stores a build() snapshot, so later edits to builderForValue do not reach this list.
     */
    public ItemListBuilder3 setItemBuilder(int index, DynamicRuleBuilder builderForValue) {
        if (itemsBuilder == null) {
            ensureItemsMutable();
            items.set(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0) {
                return this;
            }
        }

        itemsBuilder.setMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends to the end. A null value is rejected only in plain mode; in builder mode it goes to
     * addMessage.
     */
    public ItemListBuilder3 addItem(DynamicRule value) {
        if (itemsBuilder != null) {
            itemsBuilder.addMessage(value);
        } else if (value == null) {
            throw new NullPointerException();
        } else {
            ensureItemsMutable();
            items.add(value);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                itemsBuilder.addMessage(value);
            }
        }

        return this;
    }

    /**
     * Index may range from 0 to count inclusive, where count appends.
     */
    public ItemListBuilder3 addItemAt(int index, DynamicRule value) {
        if (itemsBuilder != null) {
            itemsBuilder.addMessage(index, value);
        } else if (value == null) {
            throw new NullPointerException();
        } else {
            ensureItemsMutable();
            items.add(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                itemsBuilder.addMessage(index, value);
            }
        }

        return this;
    }

    /**
     * Appends a build() snapshot of the given builder.
     */
    public ItemListBuilder3 addItemFromBuilder(DynamicRuleBuilder builderForValue) {
        if (itemsBuilder == null) {
            ensureItemsMutable();
            items.add(builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0) {
                return this;
            }
        }

        itemsBuilder.addMessage(builderForValue.build());
        return this;
    }

    public ItemListBuilder3 addItemBuilderAt(int index, DynamicRuleBuilder builderForValue) {
        if (itemsBuilder == null) {
            ensureItemsMutable();
            items.add(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0) {
                return this;
            }
        }

        itemsBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends every element of values in iteration order to the private copy via
     * GeneratedMessage.Builder.addAll.
     */
    public ItemListBuilder3 addAllItems(Iterable<? extends DynamicRule> values) {
        if (itemsBuilder == null) {
            ensureItemsMutable();
            GeneratedMessage.Builder.addAll(values, items);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0) {
                return this;
            }
        }

        itemsBuilder.addAllMessages(values);
        return this;
    }

    /**
     * Rebinds to the shared empty list instead of emptying the current one, so a list adopted from
     * another message is left untouched.
     */
    public ItemListBuilder3 clearItems() {
        if (itemsBuilder == null) {
            items = Collections.emptyList();
            presenceBits &= ~1;
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0) {
                return this;
            }
        }

        itemsBuilder.clear();
        return this;
    }

    /**
     * Copies before removing, so removing from a list shared with a built message never changes
     * that message.
     */
    public ItemListBuilder3 removeItem(int index) {
        if (itemsBuilder == null) {
            ensureItemsMutable();
            items.remove(index);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0) {
                return this;
            }
        }

        itemsBuilder.remove(index);
        return this;
    }

    /**
     * Enters builder mode permanently so the returned element builder stays connected to this
     * list.
     */
    public DynamicRuleBuilder getItemBuilder(int index) {
        return (DynamicRuleBuilder) this.ensureItemsBuilder().getBuilder(index);
    }

    public RuleOrBuilder getItemOrBuilder(int index) {
        return itemsBuilder == null ? (RuleOrBuilder) items.get(index) : (RuleOrBuilder) itemsBuilder.getMessageOrBuilder(index);
    }

    public List<? extends RuleOrBuilder> getItemOrBuilderList() {
        return itemsBuilder != null ? itemsBuilder.getMessageOrBuilderList() : Collections.unmodifiableList(items);
    }

    /**
     * Appends a default DynamicRule and returns its builder; edits made through it show up in
     * later builds.
     */
    public DynamicRuleBuilder addItemBuilder() {
        return (DynamicRuleBuilder) this.ensureItemsBuilder().addBuilder(DynamicRule.getDefaultInstance());
    }

    public DynamicRuleBuilder addItemBuilderAt(int index) {
        return (DynamicRuleBuilder) this.ensureItemsBuilder().addBuilder(index, DynamicRule.getDefaultInstance());
    }

    public List<DynamicRuleBuilder> getItemBuilderList() {
        return this.ensureItemsBuilder().getBuilderList();
    }

    /**
     * Passes bit 1 as the mutability flag, so the field builder knows whether items is a private
     * copy or must be copied before its first write; items is then nulled.
     */
    private RepeatedFieldBuilder<DynamicRule, DynamicRuleBuilder, RuleOrBuilder> ensureItemsBuilder() {
        if (itemsBuilder == null) {
            itemsBuilder = new RepeatedFieldBuilder(items, (presenceBits & 1) == 1, getParentForChildren(), isClean());
            items = null;
        }

        return this.itemsBuilder;
    }

    /**
     * Package-level access to the private create factory.
     */
    static ItemListBuilder3 createBuilder() {
        return create();
    }

    /**
     * The ConstructorMarker2 argument is unused and only distinguishes this constructor's
     * signature.
     */
    ItemListBuilder3(Object parent, ConstructorMarker2 marker) {
        this(parent);
    }
}
