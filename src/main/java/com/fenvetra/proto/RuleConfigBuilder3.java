/*
 * Collects the parts of a RuleConfig2 message: one PageStamp submessage, one RuleSet10 submessage
 * and a repeated list of EventMessage. It turns them into a message through build or buildPartial.
 * Each field is held either in a plain member or, once a nested builder is asked for, in a lazily
 * created SingleFieldBuilder or RepeatedFieldBuilder. After that switch the plain member is set to
 * null and every accessor reads through the field builder. The bits word records whether each
 * submessage is present (0x1, 0x2) and whether the item list is a private mutable copy (0x4).
 * Merging from a typed message, a generic Message or a CodedInputStream all ends in mergeValue.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Builds RuleConfig2. It is also the element builder type for the repeated field of
 * SamplingSettingsBuilder, where nested instances are created with a BuilderParent so their edits
 * reach the enclosing builder.
 */
public final class RuleConfigBuilder3
        extends GeneratedMessage.Builder<com.fenvetra.proto.RuleConfigBuilder3>
        implements RuleConfigOrBuilder4 {

    /**
     * Bit 0x1 means the PageStamp field is set and bit 0x2 means the RuleSet10 field is set. Bit
     * 0x4 means items is an ArrayList owned by this builder that may be changed in place. Only 0x1
     * and 0x2 are ever copied into a built message.
     */
    private int bits;

    /**
     * Starts as the shared immutable empty list, so every in-place change must first go through
     * ensureItemsMutable. It is null once itemsBuilder exists.
     */
    private java.util.List<EventMessage> items =
            java.util.Collections.emptyList();

    /**
     * Stays null until a nested element builder is requested. From then on it owns the elements
     * and items is no longer read.
     */
    private RepeatedFieldBuilder<EventMessage, EventMessageBuilder, EntryOrBuilder> itemsBuilder;

    /**
     * Holds the value only while configBuilder is null. It is never left as a stale copy once the
     * field builder takes over.
     */
    private PageStamp config = PageStamp.getDefaultInstance();

    private SingleFieldBuilder<PageStamp, GeneralSettingsBuilder, GeneralSettingsOrBuilder> configBuilder;

    /**
     * Same role as config, for the RuleSet10 field.
     */
    private RuleSet10 filter = RuleSet10.getDefaultInstance();

    private SingleFieldBuilder<RuleSet10, DetailSettingsBuilder, DetailSettingsOrBuilder> filterBuilder;

    /**
     * Static form of the descriptor that getDescriptorForType also returns.
     */
    public static final Descriptors.Descriptor descriptor() {
        return ProtoDescriptors3.getRuleConfigDescriptor();
    }

    /**
     * Binds reflective field access to RuleConfig2 and this builder class. The accessors are
     * resolved on first use and reused after that.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getRuleConfigFieldAccessorTable().ensureFieldAccessorsInitialized(RuleConfig2.class, com.fenvetra.proto.RuleConfigBuilder3.class);
    }

    private RuleConfigBuilder3() {
        initFields();
    }

    /**
     * Nested form: changes are reported to parent, so an enclosing builder knows its child was
     * edited.
     */
    private RuleConfigBuilder3(Object parent) {
        super(ConfigMessage.asParent(parent));
        initFields();
    }

    /**
     * When field builders are forced on, all three are created at once. The plain members config,
     * filter and items therefore become null right away, and every later access goes through the
     * builders.
     */
    private void initFields() {
        if (RuleConfig2.getAlwaysUseFieldBuilders()) {
            configFieldBuilder();
            filterFieldBuilder();
            itemsFieldBuilder();
        }
    }

    static com.fenvetra.proto.RuleConfigBuilder3 create() {
        return new com.fenvetra.proto.RuleConfigBuilder3();
    }

    /**
     * Returns every field to its default in whichever storage currently holds it and drops the
     * matching bits. Dropping 0x4 together with the switch to the empty list is required, because
     * that shared list must be copied before anything is added.
     */
    public com.fenvetra.proto.RuleConfigBuilder3 clear() {
        int flag = DynamicRulesManager_Factory.branchFlag;
        super.clear();
        if (this.configBuilder == null) {
            this.config = PageStamp.getDefaultInstance();
            if (flag != 0)
                this.configBuilder.clear();
        } else {
            this.configBuilder.clear();
        }
        // -2 has every bit set except bit 0, so only the PageStamp presence bit is removed; for
        // example 7 becomes 6.
        this.bits &= -2;
        if (this.filterBuilder == null) {
            this.filter = RuleSet10.getDefaultInstance();
            if (flag != 0)
                this.filterBuilder.clear();
        } else {
            this.filterBuilder.clear();
        }
        // -3 removes bit 1 only; for example 6 becomes 4.
        this.bits &= -3;
        if (this.itemsBuilder == null) {
            this.items = java.util.Collections.emptyList();
            // -5 removes the ownership bit; for example 4 becomes 0.
            this.bits &= -5;
            if (flag == 0)
                return this;
        }
        this.itemsBuilder.clear();
        return this;
    }

    /**
     * Copies by taking a buildPartial snapshot and merging it into a fresh builder. The snapshot
     * also freezes this builder's list, so its next item edit copies the list again.
     */
    public com.fenvetra.proto.RuleConfigBuilder3 clone() {
        return create().mergeValue(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors3.getRuleConfigDescriptor();
    }

    public RuleConfig2 getDefaultInstanceForType() {
        return RuleConfig2.fetchDefaultInstance();
    }

    /**
     * Same as buildPartial, except that a result failing its isInitialized check causes an
     * exception instead of being returned.
     */
    public RuleConfig2 build() {
        RuleConfig2 result = buildPartial();
        if (!result.isInitialized())
            throw newUninitializedMessageException(result);
        return result;
    }

    /**
     * Builds without checking initialization. A plain value is handed over as it is, while a field
     * builder is asked to build its current message.
     */
    public RuleConfig2 buildPartial() {
        int flag = DynamicRulesManager_Factory.branchFlag;
        RuleConfig2 result = new RuleConfig2(this, null);
        // Only the two presence bits are forwarded; for example a builder with bits 7 produces a
        // result bit field of 3.
        int from_bitField = this.bits, to_bitField = 0;
        if ((from_bitField & 0x1) == 1)
            to_bitField |= 0x1;
        if (this.configBuilder == null) {
            RuleConfig2.setGeneral(result, this.config);
            if (flag != 0)
                RuleConfig2.setGeneral(result, (PageStamp) this.configBuilder.build());
        } else {
            RuleConfig2.setGeneral(result, (PageStamp) this.configBuilder.build());
        }
        if ((from_bitField & 0x2) == 2)
            to_bitField |= 0x2;
        if (this.filterBuilder == null) {
            RuleConfig2.setDetail(result, this.filter);
            if (flag != 0)
                RuleConfig2.setDetail(result, (RuleSet10) this.filterBuilder.build());
        } else {
            RuleConfig2.setDetail(result, (RuleSet10) this.filterBuilder.build());
        }
        // An owned list is wrapped read-only and its ownership bit cleared. The built message and
        // this builder then share one list, and the next item edit here copies it rather than
        // changing the message.
        if (this.itemsBuilder == null) {
            if ((this.bits & 0x4) == 4) {
                this.items = java.util.Collections.unmodifiableList(this.items);
                this.bits &= -5;
            }
            RuleConfig2.setEntries(result, this.items);
            if (flag != 0)
                RuleConfig2.setEntries(result, this.itemsBuilder.build());
        } else {
            RuleConfig2.setEntries(result, this.itemsBuilder.build());
        }
        RuleConfig2.setBitField(result, to_bitField);
        // Tells the base builder that a message was produced from the current state.
        onBuilt();
        return result;
    }

    /**
     * Uses the typed merge for a RuleConfig2 and falls back to the base class's reflective merge
     * for any other Message.
     */
    public com.fenvetra.proto.RuleConfigBuilder3 mergeFrom(Message other) {
        if (other instanceof RuleConfig2)
            return mergeValue((RuleConfig2) other);
        super.mergeFrom(other);
        return this;
    }

    /**
     * Merges other into this builder. Present submessages are merged field by field, other's items
     * are appended after the current ones, and unknown fields are combined. The default instance
     * is skipped by identity because it holds nothing to merge.
     */
    public com.fenvetra.proto.RuleConfigBuilder3 mergeValue(RuleConfig2 other) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (other == RuleConfig2.fetchDefaultInstance())
            return this;
        if (other.hasGeneral())
            mergeConfig(other.getGeneral());
        if (other.hasDetail())
            mergeFilter(other.getDetail());
        // Plain-list path. An empty list adopts other's list by reference with the ownership bit
        // clear, so nothing is copied until an edit. A non-empty list is made owned and extended;
        // for example [a] merged with [b, c] gives [a, b, c].
        if (this.itemsBuilder == null) {
            if (!RuleConfig2.getEntriesList(other).isEmpty()) {
                if (this.items.isEmpty()) {
                    this.items = RuleConfig2.getEntriesList(other);
                    this.bits &= -5;
                    if (flag != 0) {
                        ensureItemsMutable();
                        this.items.addAll(RuleConfig2.getEntriesList(other));
                    }
                } else {
                    ensureItemsMutable();
                    this.items.addAll(RuleConfig2.getEntriesList(other));
                }
                onChanged();
                if (flag == 0) {
                    mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            } else {
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }
        }
        // Builder path. An empty field builder is discarded and other's list adopted in its place;
        // otherwise other's items are appended to the existing builder.
        if (!RuleConfig2.getEntriesList(other).isEmpty()) {
            if (this.itemsBuilder.isEmpty()) {
                this.itemsBuilder.dispose();
                this.itemsBuilder = null;
                this.items = RuleConfig2.getEntriesList(other);
                this.bits &= -5;
                // itemsFieldBuilder runs while itemsBuilder is null, so it wraps the adopted list
                // and, because bit 0x4 is clear, does not change that list in place. When field
                // builders are not forced on, the plain list is used instead.
                this.itemsBuilder = RuleConfig2.isAlwaysUseFieldBuilders() ? itemsFieldBuilder() : null;
                if (flag != 0)
                    this.itemsBuilder.addAllMessages(RuleConfig2.getEntriesList(other));
            } else {
                this.itemsBuilder.addAllMessages(RuleConfig2.getEntriesList(other));
            }
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Returns true without checking any field.
     */
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses one RuleConfig2 from input and merges it in. If parsing fails, the finally block
     * still merges whatever was read before the error and then the exception propagates, so the
     * builder can hold partial data after a throw.
     */
    public com.fenvetra.proto.RuleConfigBuilder3 mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        RuleConfig2 parsed_message = null;
        try {
            parsed_message = (RuleConfig2) RuleConfig2.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed_message = (RuleConfig2) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed_message != null)
                mergeValue(parsed_message);
        }
        return this;
    }

    /**
     * Presence comes from bit 0x1 alone. It is therefore true after setting a message equal to the
     * default and false after clearConfig.
     */
    public boolean hasConfig() {
        return ((this.bits & 0x1) == 1);
    }

    /**
     * Yields the default instance when nothing was set, never null, as long as configFieldBuilder
     * keeps its value non-null.
     */
    public PageStamp getConfig() {
        return (this.configBuilder == null)
                ? this.config
                : this.configBuilder.getMessage();
    }

    /**
     * Replaces the PageStamp and marks it present. On the plain path a null value throws
     * NullPointerException before any state changes.
     */
    public com.fenvetra.proto.RuleConfigBuilder3 setConfig(PageStamp value) {
        if (this.configBuilder == null) {
            if (value == null)
                throw new NullPointerException();
            this.config = value;
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0)
                this.bits |= 0x1;
            else
                this.configBuilder.setMessage(value);
        } else {
            this.configBuilder.setMessage(value);
            this.bits |= 0x1;
        }
        return this;
    }

    /**
     * builderForValue is built at call time, so later changes to it do not reach this builder.
     */
    public com.fenvetra.proto.RuleConfigBuilder3 setConfigFromBuilder(GeneralSettingsBuilder builderForValue) {
        if (this.configBuilder == null) {
            this.config = builderForValue.build();
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0)
                this.bits |= 0x1;
            else
                this.configBuilder.setMessage(builderForValue.build());
        } else {
            this.configBuilder.setMessage(builderForValue.build());
            this.bits |= 0x1;
        }
        return this;
    }

    /**
     * If a non-default PageStamp is already present, value is merged into it field by field to
     * form a new message. Otherwise value simply replaces it. In every case the presence bit ends
     * up set.
     */
    public com.fenvetra.proto.RuleConfigBuilder3 mergeConfig(PageStamp value) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.configBuilder == null) {
            if (((this.bits & 0x1) == 1) &&
                    this.config != PageStamp.getDefaultInstance()) {
                this.config = PageStamp.newBuilder(this.config).mergeEnvelope(value).buildPartial();
                if (flag != 0)
                    this.config = value;
            } else {
                this.config = value;
            }
            onChanged();
            if (flag != 0)
                this.configBuilder.mergeFrom(value);
        } else {
            this.configBuilder.mergeFrom(value);
        }
        this.bits |= 0x1;
        return this;
    }

    /**
     * Resets to the default instance and drops bit 0x1. hasConfig then returns false while
     * getConfig still returns a usable message.
     */
    public com.fenvetra.proto.RuleConfigBuilder3 clearConfig() {
        if (this.configBuilder == null) {
            this.config = PageStamp.getDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag != 0)
                this.configBuilder.clear();
        } else {
            this.configBuilder.clear();
        }
        this.bits &= -2;
        return this;
    }

    /**
     * Marks the field present before handing out a mutable nested builder, so hasConfig is true
     * even if the caller changes nothing. From then on the value lives only in configBuilder.
     */
    public GeneralSettingsBuilder getConfigBuilder() {
        this.bits |= 0x1;
        onChanged();
        return (GeneralSettingsBuilder) configFieldBuilder().getBuilder();
    }

    /**
     * Avoids building a message by returning the live nested builder when one exists.
     */
    public GeneralSettingsOrBuilder getConfigOrBuilder() {
        return (this.configBuilder != null)
                ? (GeneralSettingsOrBuilder) this.configBuilder.getMessageOrBuilder()
                : this.config;
    }

    /**
     * Created on first call. The field builder is seeded with the current value and this builder's
     * clean state, and registers this builder as parent so nested edits call back here. config is
     * nulled afterwards so no stale value can be read.
     */
    private SingleFieldBuilder<PageStamp, GeneralSettingsBuilder, GeneralSettingsOrBuilder>
    configFieldBuilder() {
        if (this.configBuilder == null) {
            this.configBuilder = new SingleFieldBuilder<>(
                                    this.config,
                                    getParentForChildren(),
                                    isClean());
            this.config = null;
        }
        return this.configBuilder;
    }

    /**
     * Same scheme as the PageStamp field, using bit 0x2.
     */
    public boolean hasFilter() {
        return ((this.bits & 0x2) == 2);
    }

    public RuleSet10 getFilter() {
        return (this.filterBuilder == null)
                ? this.filter
                : (RuleSet10) this.filterBuilder.getMessage();
    }

    public com.fenvetra.proto.RuleConfigBuilder3 setFilter(RuleSet10 value) {
        if (this.filterBuilder == null) {
            if (value == null)
                throw new NullPointerException();
            this.filter = value;
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0)
                this.bits |= 0x2;
            else
                this.filterBuilder.setMessage(value);
        } else {
            this.filterBuilder.setMessage(value);
            this.bits |= 0x2;
        }
        return this;
    }

    public com.fenvetra.proto.RuleConfigBuilder3 setFilterFromBuilder(DetailSettingsBuilder builderForValue) {
        if (this.filterBuilder == null) {
            this.filter = builderForValue.build();
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0)
                this.bits |= 0x2;
            else
                this.filterBuilder.setMessage(builderForValue.build());
        } else {
            this.filterBuilder.setMessage(builderForValue.build());
            this.bits |= 0x2;
        }
        return this;
    }

    /**
     * Merges like mergeConfig: a present, non-default RuleSet10 is combined field by field,
     * anything else is replaced, and bit 0x2 always ends up set.
     */
    public com.fenvetra.proto.RuleConfigBuilder3 mergeFilter(RuleSet10 value) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.filterBuilder == null) {
            if (((this.bits & 0x2) == 2) &&
                    this.filter != RuleSet10.getDefaultInstance()) {
                this.filter = RuleSet10.newBuilder(this.filter).mergeFrom(value).buildPartial();
                if (flag != 0)
                    this.filter = value;
            } else {
                this.filter = value;
            }
            onChanged();
            if (flag != 0)
                this.filterBuilder.mergeFrom(value);
        } else {
            this.filterBuilder.mergeFrom(value);
        }
        this.bits |= 0x2;
        return this;
    }

    public com.fenvetra.proto.RuleConfigBuilder3 clearFilter() {
        if (this.filterBuilder == null) {
            this.filter = RuleSet10.getDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag != 0)
                this.filterBuilder.clear();
        } else {
            this.filterBuilder.clear();
        }
        this.bits &= -3;
        return this;
    }

    /**
     * Sets bit 0x2 before exposing the nested builder, so the field counts as present from this
     * call on.
     */
    public DetailSettingsBuilder getFilterBuilder() {
        this.bits |= 0x2;
        onChanged();
        return (DetailSettingsBuilder) filterFieldBuilder().getBuilder();
    }

    public DetailSettingsOrBuilder getFilterOrBuilder() {
        return (this.filterBuilder != null)
                ? (DetailSettingsOrBuilder) this.filterBuilder.getMessageOrBuilder()
                : this.filter;
    }

    /**
     * Moves filter into a new field builder that has this builder as parent, then nulls the plain
     * member.
     */
    private SingleFieldBuilder<RuleSet10, DetailSettingsBuilder, DetailSettingsOrBuilder>
    filterFieldBuilder() {
        if (this.filterBuilder == null) {
            this.filterBuilder = new SingleFieldBuilder<>(
                                         this.filter,
                                         getParentForChildren(),
                                         isClean());
            this.filter = null;
        }
        return this.filterBuilder;
    }

    /**
     * Copy on write. With bit 0x4 clear, the list may be the shared empty list, another message's
     * list or a frozen list. It is copied into a new ArrayList and the bit set, so later edits
     * reuse that copy.
     */
    private void ensureItemsMutable() {
        if ((this.bits & 0x4) != 4) {
            this.items = new ArrayList<>(this.items);
            this.bits |= 0x4;
        }
    }

    /**
     * A read-only view of the current list rather than a copy; it reflects later in-place edits
     * made to an owned list.
     */
    public java.util.List<EventMessage> getItemsList() {
        return (this.itemsBuilder == null)
                ? java.util.Collections.unmodifiableList(this.items)
                : this.itemsBuilder.getMessageList();
    }

    public int getItemsCount() {
        return (this.itemsBuilder == null)
                ? this.items.size()
                : this.itemsBuilder.getCount();
    }

    /**
     * index must be in 0 to count minus 1; other values throw.
     */
    public EventMessage getItems(int index) {
        return (this.itemsBuilder == null)
                ? this.items.get(index)
                : (EventMessage) this.itemsBuilder.getMessage(index);
    }

    /**
     * Replaces an existing element. The plain path rejects null and copies a non-owned list before
     * writing.
     */
    public com.fenvetra.proto.RuleConfigBuilder3 setItems(int index, EventMessage value) {
        if (this.itemsBuilder == null) {
            if (value == null)
                throw new NullPointerException();
            ensureItemsMutable();
            this.items.set(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0)
                return this;
        }
        this.itemsBuilder.setMessage(index, value);
        return this;
    }

    public com.fenvetra.proto.RuleConfigBuilder3 setItemsFromBuilder(int index, EventMessageBuilder builderForValue) {
        if (this.itemsBuilder == null) {
            ensureItemsMutable();
            this.items.set(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0)
                return this;
        }
        this.itemsBuilder.setMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends at the end. The plain path rejects null before copying the list, so a failed call
     * leaves the list unchanged.
     */
    public com.fenvetra.proto.RuleConfigBuilder3 addItems(EventMessage value) {
        if (this.itemsBuilder == null) {
            if (value == null)
                throw new NullPointerException();
            ensureItemsMutable();
            this.items.add(value);
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0)
                return this;
        }
        this.itemsBuilder.addMessage(value);
        return this;
    }

    /**
     * Inserts before index, shifting later elements; index may equal the current count to append.
     */
    public com.fenvetra.proto.RuleConfigBuilder3 addItemsAt(int index, EventMessage value) {
        if (this.itemsBuilder == null) {
            if (value == null)
                throw new NullPointerException();
            ensureItemsMutable();
            this.items.add(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0)
                return this;
        }
        this.itemsBuilder.addMessage(index, value);
        return this;
    }

    /**
     * The element is built from builderForValue immediately, so later edits to that builder are
     * not seen here.
     */
    public com.fenvetra.proto.RuleConfigBuilder3 addItemsFromBuilder(EventMessageBuilder builderForValue) {
        if (this.itemsBuilder == null) {
            ensureItemsMutable();
            this.items.add(builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0)
                return this;
        }
        this.itemsBuilder.addMessage(builderForValue.build());
        return this;
    }

    public com.fenvetra.proto.RuleConfigBuilder3 addItemsFromBuilderAt(int index, EventMessageBuilder builderForValue) {
        if (this.itemsBuilder == null) {
            ensureItemsMutable();
            this.items.add(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0)
                return this;
        }
        this.itemsBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Makes the list owned, then appends every element of values through the base-class helper.
     */
    public com.fenvetra.proto.RuleConfigBuilder3 addAllItems(Iterable<? extends EventMessage> values) {
        if (this.itemsBuilder == null) {
            ensureItemsMutable();
            GeneratedMessage.Builder.addAll(values, this.items);
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0)
                return this;
        }
        this.itemsBuilder.addAllMessages(values);
        return this;
    }

    /**
     * Returns to the shared empty list and drops bit 0x4, so the next add copies it first.
     */
    public com.fenvetra.proto.RuleConfigBuilder3 clearItems() {
        if (this.itemsBuilder == null) {
            this.items = java.util.Collections.emptyList();
            this.bits &= -5;
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0)
                return this;
        }
        this.itemsBuilder.clear();
        return this;
    }

    /**
     * Removes the element at index and shifts later elements down by one.
     */
    public com.fenvetra.proto.RuleConfigBuilder3 removeItems(int index) {
        if (this.itemsBuilder == null) {
            ensureItemsMutable();
            this.items.remove(index);
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0)
                return this;
        }
        this.itemsBuilder.remove(index);
        return this;
    }

    /**
     * Forces the repeated field builder into use and returns an editable builder for an existing
     * element.
     */
    public EventMessageBuilder getItemsBuilder(int index) {
        return (EventMessageBuilder) itemsFieldBuilder().getBuilder(index);
    }

    public EntryOrBuilder getItemsOrBuilder(int index) {
        return (this.itemsBuilder == null)
                ? this.items.get(index)
                : (EntryOrBuilder) this.itemsBuilder.getMessageOrBuilder(index);
    }

    public java.util.List<? extends EntryOrBuilder> getItemsOrBuilderList() {
        return (this.itemsBuilder != null)
                ? this.itemsBuilder.getMessageOrBuilderList()
                : java.util.Collections.unmodifiableList(this.items);
    }

    /**
     * Appends a default EventMessage and returns its builder, so the new element is in the list
     * even if the caller sets nothing.
     */
    public EventMessageBuilder addItemsBuilder() {
        return (EventMessageBuilder) itemsFieldBuilder().addBuilder(
                       EventMessage.getDefaultInstance());
    }

    public EventMessageBuilder addItemsBuilderAt(int index) {
        return (EventMessageBuilder) itemsFieldBuilder().addBuilder(
                       index, EventMessage.getDefaultInstance());
    }

    public java.util.List<EventMessageBuilder> getItemsBuilderList() {
        return itemsFieldBuilder().getBuilderList();
    }

    /**
     * Hands the current list and the ownership bit to a new RepeatedFieldBuilder. The bit tells it
     * whether it may change the list in place or must copy it first. items is then nulled because
     * the field builder owns the elements.
     */
    private RepeatedFieldBuilder<EventMessage, EventMessageBuilder, EntryOrBuilder>
    itemsFieldBuilder() {
        if (this.itemsBuilder == null) {
            this.itemsBuilder = new RepeatedFieldBuilder<>(
                                        this.items,
                                        ((this.bits & 0x4) == 4),
                                        getParentForChildren(),
                                        isClean());
            this.items = null;
        }
        return this.itemsBuilder;
    }

    /**
     * Package-level factory for a standalone builder.
     */
    static com.fenvetra.proto.RuleConfigBuilder3 newBuilder() {
        return create();
    }

    /**
     * Constructs a nested builder attached to parent; tag only selects this overload.
     */
    RuleConfigBuilder3(Object parent, BuilderAccessTag tag) {
        this(parent);
    }

}
