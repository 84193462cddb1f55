/*
 * Accumulates the fields of a RuleConfig message and produces immutable RuleConfig instances from
 * them, following the protobuf GeneratedMessage.Builder pattern. Each field is held in one of two
 * forms: a plain value (config, limits, items), or a nested field builder that is created lazily
 * by the internalGet*FieldBuilder methods and then replaces the plain value for good. Every
 * accessor therefore checks which form is active. A single bitField records which fields are
 * present and whether the items list is privately owned. buildPartial copies that state into a new
 * RuleConfig, and the mergeValue and mergeFrom methods fold another message or a parsed stream
 * back in.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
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
import java.util.Collections;
import java.util.List;

public final class RuleConfigBuilder2 extends GeneratedMessage.Builder<RuleConfigBuilder2> implements RuleConfigOrBuilder3 {
    /**
     * Presence bits as used below: 1 config, 2 limits, 4 items list privately owned and mutable
     * (not a presence bit), 8 enabled, 16 label, 32 verbose (exposed as flag), 64 strict (exposed
     * on the message as active); clearing uses negative masks such as -2 == ~1 and -17 == ~16.
     */
    private int bitField;
    private PageRecord config = PageRecord.getDefaultInstance();
    /**
     * Only one of config and configBuilder is live at a time: once the builder exists, config is
     * set to null and every read goes through the builder.
     */
    private SingleFieldBuilder<PageRecord, SettingsBuilder, ChannelOrBuilder> configBuilder;
    private boolean enabled;
    /**
     * Holds either a String or a UTF-8 ByteString; getLabel and getNameBytes convert lazily and
     * cache the converted form back into this field.
     */
    private Object label = "";
    private ListMessage limits = ListMessage.defaultInstance();
    private SingleFieldBuilder<ListMessage, TargetBuilder, ListMessageOrBuilder> limitsBuilder;
    /**
     * May be a list shared with another message or the immutable empty list; ensureItemsIsMutable
     * copies it before any in-place edit, and bit 4 records that the copy has been made.
     */
    private List<RuleInfo> items = Collections.emptyList();
    private RepeatedFieldBuilder<RuleInfo, RecordBuilder, BatchItemOrBuilder> itemsBuilder;
    private boolean strict;
    private boolean verbose;

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors3.getDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getFieldAccessorTable().ensureFieldAccessorsInitialized(RuleConfig.class, RuleConfigBuilder2.class);
    }

    private RuleConfigBuilder2() {
        // When the message class asks for eager field builders, all three nested builders are
        // created at once, so the plain-value paths are never used for this builder.
        this.initFields();
    }

    private RuleConfigBuilder2(Object parent) {
        super(ConfigMessage.asParent(parent));
        this.initFields();
    }

    private void initFields() {
        if (RuleConfig.isAlwaysUseFieldBuilders()) {
            this.internalGetConfigFieldBuilder();
            this.internalGetLimitsFieldBuilder();
            this.internalGetItemsFieldBuilder();
        }
    }

    static RuleConfigBuilder2 create() {
        return new RuleConfigBuilder2();
    }

    @Override
    public RuleConfigBuilder2 clear() {
        int flag = DynamicRulesManager_Factory.flag;
        // The superclass clear resets unknown fields; the lines below then reset each field and
        // drop its presence bit.
        super.clear();
        if (this.configBuilder == null) {
            this.config = PageRecord.getDefaultInstance();
            if (flag != 0) {
                this.configBuilder.clear();
            }
        } else {
            this.configBuilder.clear();
        }
        this.bitField &= -2;
        if (this.limitsBuilder == null) {
            this.limits = ListMessage.defaultInstance();
            if (flag != 0) {
                this.limitsBuilder.clear();
            }
        } else {
            this.limitsBuilder.clear();
        }
        this.bitField &= -3;
        if (this.itemsBuilder == null) {
            this.items = Collections.emptyList();
            // Dropping bit 4 together with swapping in the empty list means the next edit makes a
            // fresh ArrayList copy instead of writing into the shared empty list.
            this.bitField &= -5;
            if (flag != 0) {
                this.itemsBuilder.clear();
            }
        } else {
            this.itemsBuilder.clear();
        }
        // The scalar fields are reset to their proto defaults and each presence bit is cleared, so
        // has* reports false afterwards.
        this.enabled = false;
        this.bitField &= -9;
        this.label = "";
        this.bitField &= -17;
        this.verbose = false;
        this.bitField &= -33;
        this.strict = false;
        this.bitField &= -65;
        return this;
    }

    @Override
    public RuleConfigBuilder2 clone() {
        // Builds a snapshot of the current state and merges it into a fresh builder; messages and
        // lists that are already immutable are reused rather than deep-copied.
        return RuleConfigBuilder2.create().mergeValue(this.buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors3.getDescriptor();
    }

    @Override
    public RuleConfig getDefaultInstanceForType() {
        return RuleConfig.getDefaultInstance();
    }

    @Override
    public RuleConfig build() {
        // buildPartial does the work; this adds only the check that the result reports itself
        // initialized.
        RuleConfig ruleConfig = this.buildPartial();
        if (!ruleConfig.isInitialized()) {
            throw RuleConfigBuilder2.newUninitializedMessageException(ruleConfig);
        }
        return ruleConfig;
    }

    @Override
    public RuleConfig buildPartial() {
        int flag = DynamicRulesManager_Factory.flag;
        RuleConfig ruleConfig = new RuleConfig(this, null);
        // The message packs presence bits more densely than the builder because bit 4 here is the
        // items-ownership flag, so bits 8, 16, 32 and 64 move down to 4, 8, 16 and 32. For
        // example, a builder bitField of 73 (config, enabled, strict) becomes 1 | 4 | 32 = 37.
        int from_bitField = this.bitField;
        int to_bitField = 0;
        if ((from_bitField & 1) == 1) {
            to_bitField |= 1;
        }
        if (this.configBuilder == null) {
            // In plain-value mode the current config object is handed to the message as is, which
            // works because messages are immutable.
            RuleConfig.setConfig(ruleConfig, this.config);
            if (flag != 0) {
                RuleConfig.setConfig(ruleConfig, this.configBuilder.build());
            }
        } else {
            RuleConfig.setConfig(ruleConfig, this.configBuilder.build());
        }
        if ((from_bitField & 2) == 2) {
            to_bitField |= 2;
        }
        if (this.limitsBuilder == null) {
            RuleConfig.setTarget(ruleConfig, this.limits);
            if (flag != 0) {
                RuleConfig.setTarget(ruleConfig, this.limitsBuilder.build());
            }
        } else {
            RuleConfig.setTarget(ruleConfig, this.limitsBuilder.build());
        }
        if (this.itemsBuilder == null) {
            // An owned list is wrapped as unmodifiable and bit 4 is cleared before it is handed to
            // the message, so any later edit through this builder copies it first rather than
            // changing the built message.
            if ((this.bitField & 4) == 4) {
                this.items = Collections.unmodifiableList(this.items);
                this.bitField &= -5;
            }
            RuleConfig.setRules(ruleConfig, this.items);
            if (flag != 0) {
                RuleConfig.setRules(ruleConfig, this.itemsBuilder.build());
            }
        } else {
            // In builder mode the repeated field builder produces its own immutable list of built
            // elements.
            RuleConfig.setRules(ruleConfig, this.itemsBuilder.build());
        }
        if ((from_bitField & 8) == 8) {
            to_bitField |= 4;
        }
        RuleConfig.setEnabled(ruleConfig, this.enabled);
        if ((from_bitField & 16) == 16) {
            to_bitField |= 8;
        }
        RuleConfig.setName(ruleConfig, this.label);
        if ((from_bitField & 32) == 32) {
            to_bitField |= 16;
        }
        RuleConfig.setFlag(ruleConfig, this.verbose);
        if ((from_bitField & 64) == 64) {
            to_bitField |= 32;
        }
        RuleConfig.setActive(ruleConfig, this.strict);
        // Written last, once all fields are assigned, so the message sees the remapped presence
        // bits.
        RuleConfig.setBitField0(ruleConfig, to_bitField);
        // Marks the builder as clean, so the next change notifies a parent builder again.
        super.onBuilt();
        return ruleConfig;
    }

    @Override
    public RuleConfigBuilder2 mergeFrom(Message message) {
        // A RuleConfig takes the typed field-by-field merge; other message types go through the
        // reflective merge in the superclass.
        if (message instanceof RuleConfig) {
            return this.mergeValue((RuleConfig) message);
        }
        super.mergeFrom(message);
        return this;
    }

    public RuleConfigBuilder2 mergeValue(RuleConfig ruleConfig) {
        int flag = DynamicRulesManager_Factory.flag;
        // Comparing against the shared default instance by identity is a quick way out: merging an
        // all-default message changes nothing.
        if (ruleConfig == RuleConfig.getDefaultInstance()) {
            return this;
        }
        if (ruleConfig.hasConfig()) {
            // Sub-messages are merged recursively rather than replaced, following protobuf merge
            // rules; scalars and label below are overwritten only when the source has them set.
            this.mergeConfig(ruleConfig.getConfig());
        }
        if (ruleConfig.hasTarget()) {
            this.mergeLimits(ruleConfig.getTarget());
        }
        mergeItems:
        {
            if (this.itemsBuilder == null) {
                // Repeated items are appended, never replaced; an empty source list leaves this
                // builder's items untouched.
                if (RuleConfig.getRulesField(ruleConfig).isEmpty()) {
                    break mergeItems;
                }
                if (this.items.isEmpty()) {
                    // When this builder holds no items yet, it adopts the source's immutable list
                    // directly and leaves bit 4 clear, so a copy is made only if that list is
                    // edited later.
                    this.items = RuleConfig.getRulesField(ruleConfig);
                    this.bitField &= -5;
                    if (flag != 0) {
                        this.ensureItemsIsMutable();
                        this.items.addAll(RuleConfig.getRulesField(ruleConfig));
                    }
                } else {
                    // Otherwise the existing items are made private and the source items are
                    // appended after them, keeping their order.
                    this.ensureItemsIsMutable();
                    this.items.addAll(RuleConfig.getRulesField(ruleConfig));
                }
                super.onChanged();
                if (flag == 0) {
                    break mergeItems;
                }
            }
            if (!RuleConfig.getRulesField(ruleConfig).isEmpty()) {
                // An empty repeated field builder is thrown away so the source list can be adopted
                // without copying; a new builder is created again only if the message class calls
                // for field builders.
                if (this.itemsBuilder.isEmpty()) {
                    this.itemsBuilder.dispose();
                    this.itemsBuilder = null;
                    this.items = RuleConfig.getRulesField(ruleConfig);
                    this.bitField &= -5;
                    this.itemsBuilder = RuleConfig.isAlwaysUseFieldBuilders() ? this.internalGetItemsFieldBuilder() : null;
                    if (flag != 0) {
                        this.itemsBuilder.addAllMessages(RuleConfig.getRulesField(ruleConfig));
                    }
                } else {
                    this.itemsBuilder.addAllMessages(RuleConfig.getRulesField(ruleConfig));
                }
            }
        }
        if (ruleConfig.hasEnabled()) {
            this.setEnabled(ruleConfig.getEnabled());
        }
        if (ruleConfig.hasName()) {
            // The raw label object (String or ByteString) is taken over without conversion, and
            // the presence bit is set directly rather than through setLabel.
            this.bitField |= 16;
            this.label = RuleConfig.nameField(ruleConfig);
            super.onChanged();
        }
        if (ruleConfig.hasFlag()) {
            this.setFlag(ruleConfig.getFlag());
        }
        if (ruleConfig.hasActive()) {
            this.setStrict(ruleConfig.getActive());
        }
        // Unknown fields from the source are merged as well, so fields this builder does not model
        // still survive a round trip.
        this.mergeUnknownFields(ruleConfig.getUnknownFields());
        return this;
    }

    /**
     * No required fields are checked, so this builder always reports itself initialized.
     */
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public RuleConfigBuilder2 mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        RuleConfig parsed = null;
        try {
            parsed = RuleConfig.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
        } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
            // On a parse error the partly read message is still taken from the exception; the
            // finally block merges it before the exception propagates, so the builder keeps
            // whatever fields were read before the failure.
            parsed = (RuleConfig) invalidProtocolBufferException.getUnfinishedMessage();
            throw invalidProtocolBufferException;
        } finally {
            if (parsed != null) {
                this.mergeValue(parsed);
            }
        }
        return this;
    }

    public boolean hasConfig() {
        return (this.bitField & 1) == 1;
    }

    public PageRecord getConfig() {
        if (this.configBuilder == null) {
            return this.config;
        }
        return this.configBuilder.getMessage();
    }

    public RuleConfigBuilder2 setConfig(PageRecord pageRecord) {
        if (this.configBuilder == null) {
            // A null config is rejected before any state changes, so the presence bit is never set
            // for a missing value.
            if (pageRecord == null) {
                throw new NullPointerException();
            }
            this.config = pageRecord;
            super.onChanged();
            if (DynamicRulesManager_Factory.flag != 0) {
                this.configBuilder.setMessage(pageRecord);
            }
        } else {
            this.configBuilder.setMessage(pageRecord);
        }
        this.bitField |= 1;
        return this;
    }

    public RuleConfigBuilder2 setConfig(SettingsBuilder settingsBuilder) {
        if (this.configBuilder == null) {
            // The given builder is built at call time; later edits to that builder are not
            // reflected here.
            this.config = settingsBuilder.build();
            super.onChanged();
            if (DynamicRulesManager_Factory.flag != 0) {
                this.configBuilder.setMessage(settingsBuilder.build());
            }
        } else {
            this.configBuilder.setMessage(settingsBuilder.build());
        }
        this.bitField |= 1;
        return this;
    }

    public RuleConfigBuilder2 mergeConfig(PageRecord pageRecord) {
        int flag = DynamicRulesManager_Factory.flag;
        if (this.configBuilder == null) {
            // Field-by-field merging happens only when a non-default config is already present.
            // Otherwise the incoming message simply replaces the stored one, which has the same
            // effect and avoids building a copy.
            if ((this.bitField & 1) == 1 && this.config != PageRecord.getDefaultInstance()) {
                this.config = PageRecord.newBuilder(this.config).mergeOther(pageRecord).buildPartial();
                if (flag != 0) {
                    this.config = pageRecord;
                }
            } else {
                this.config = pageRecord;
            }
            super.onChanged();
            if (flag != 0) {
                this.configBuilder.mergeFrom(pageRecord);
            }
        } else {
            this.configBuilder.mergeFrom(pageRecord);
        }
        // The presence bit is set even when the merged message is the default instance.
        this.bitField |= 1;
        return this;
    }

    public RuleConfigBuilder2 clearConfig() {
        if (this.configBuilder == null) {
            this.config = PageRecord.getDefaultInstance();
            super.onChanged();
            if (DynamicRulesManager_Factory.flag != 0) {
                this.configBuilder.clear();
            }
        } else {
            this.configBuilder.clear();
        }
        // Clearing drops the presence bit, so hasConfig turns false even though getConfig still
        // returns the default instance.
        this.bitField &= -2;
        return this;
    }

    public SettingsBuilder getConfigBuilder() {
        // Requesting the nested builder marks config as present even if the caller never edits it,
        // and it moves this field into builder mode for good.
        this.bitField |= 1;
        super.onChanged();
        return this.internalGetConfigFieldBuilder().getBuilder();
    }

    public ChannelOrBuilder getConfigOrBuilder() {
        // Returns the live view while in builder mode, so the caller sees later edits made through
        // the nested builder.
        if (this.configBuilder != null) {
            return this.configBuilder.getMessageOrBuilder();
        }
        return this.config;
    }

    private SingleFieldBuilder<PageRecord, SettingsBuilder, ChannelOrBuilder> internalGetConfigFieldBuilder() {
        if (this.configBuilder == null) {
            // The current value seeds the nested builder, and the plain field is then set to null
            // so that the builder becomes the only source of truth.
            this.configBuilder = new SingleFieldBuilder<>(this.config, this.getParentForChildren(), this.isClean());
            this.config = null;
        }
        return this.configBuilder;
    }

    public boolean hasLimits() {
        return (this.bitField & 2) == 2;
    }

    public ListMessage getLimits() {
        if (this.limitsBuilder == null) {
            return this.limits;
        }
        return this.limitsBuilder.getMessage();
    }

    public RuleConfigBuilder2 setLimits(ListMessage listMessage) {
        if (this.limitsBuilder == null) {
            if (listMessage == null) {
                throw new NullPointerException();
            }
            this.limits = listMessage;
            super.onChanged();
            if (DynamicRulesManager_Factory.flag != 0) {
                this.limitsBuilder.setMessage(listMessage);
            }
        } else {
            this.limitsBuilder.setMessage(listMessage);
        }
        this.bitField |= 2;
        return this;
    }

    public RuleConfigBuilder2 setLimits(TargetBuilder targetBuilder) {
        if (this.limitsBuilder == null) {
            this.limits = targetBuilder.build();
            super.onChanged();
            if (DynamicRulesManager_Factory.flag != 0) {
                this.limitsBuilder.setMessage(targetBuilder.build());
            }
        } else {
            this.limitsBuilder.setMessage(targetBuilder.build());
        }
        this.bitField |= 2;
        return this;
    }

    public RuleConfigBuilder2 mergeLimits(ListMessage listMessage) {
        int flag = DynamicRulesManager_Factory.flag;
        if (this.limitsBuilder == null) {
            // Same rule as mergeConfig: a merge into a present, non-default value combines the two
            // messages, and anything else is a plain replacement.
            if ((this.bitField & 2) == 2 && this.limits != ListMessage.defaultInstance()) {
                this.limits = ListMessage.newBuilderFrom(this.limits).mergeSnapshot(listMessage).buildPartial();
                if (flag != 0) {
                    this.limits = listMessage;
                }
            } else {
                this.limits = listMessage;
            }
            super.onChanged();
            if (flag != 0) {
                this.limitsBuilder.mergeFrom(listMessage);
            }
        } else {
            this.limitsBuilder.mergeFrom(listMessage);
        }
        this.bitField |= 2;
        return this;
    }

    public RuleConfigBuilder2 clearLimits() {
        if (this.limitsBuilder == null) {
            this.limits = ListMessage.defaultInstance();
            super.onChanged();
            if (DynamicRulesManager_Factory.flag != 0) {
                this.limitsBuilder.clear();
            }
        } else {
            this.limitsBuilder.clear();
        }
        // Clearing limits drops only bit 2; all other fields keep their values.
        this.bitField &= -3;
        return this;
    }

    public TargetBuilder getLimitsBuilder() {
        // Like getConfigBuilder, this sets the presence bit and switches limits to builder mode
        // permanently.
        this.bitField |= 2;
        super.onChanged();
        return this.internalGetLimitsFieldBuilder().getBuilder();
    }

    public ListMessageOrBuilder getLimitsOrBuilder() {
        if (this.limitsBuilder != null) {
            return this.limitsBuilder.getMessageOrBuilder();
        }
        return this.limits;
    }

    private SingleFieldBuilder<ListMessage, TargetBuilder, ListMessageOrBuilder> internalGetLimitsFieldBuilder() {
        if (this.limitsBuilder == null) {
            // The current limits seed the nested builder and the plain field is set to null, so
            // every accessor from here on takes the builder branch.
            this.limitsBuilder = new SingleFieldBuilder<>(this.limits, this.getParentForChildren(), this.isClean());
            this.limits = null;
        }
        return this.limitsBuilder;
    }

    private void ensureItemsIsMutable() {
        // Copy-on-write: the first edit after adopting a shared or immutable list copies it into
        // an ArrayList, and later edits reuse that copy until build or merge resets the bit.
        if ((this.bitField & 4) != 4) {
            this.items = new ArrayList<>(this.items);
            this.bitField |= 4;
        }
    }

    public List<RuleInfo> getItemsList() {
        if (this.itemsBuilder == null) {
            // Callers get a read-only view so they cannot bypass ensureItemsIsMutable and change a
            // list that a built message may share.
            return Collections.unmodifiableList(this.items);
        }
        return this.itemsBuilder.getMessageList();
    }

    public int getItemsCount() {
        if (this.itemsBuilder == null) {
            return this.items.size();
        }
        return this.itemsBuilder.getCount();
    }

    public RuleInfo getItems(int index) {
        if (this.itemsBuilder == null) {
            // Index rules follow List.get, so an out-of-range index throws
            // IndexOutOfBoundsException from the list.
            return this.items.get(index);
        }
        return this.itemsBuilder.getMessage(index);
    }

    public RuleConfigBuilder2 setItems(int index, RuleInfo ruleInfo) {
        if (this.itemsBuilder == null) {
            // A null element is rejected before the list is copied or changed.
            if (ruleInfo == null) {
                throw new NullPointerException();
            }
            this.ensureItemsIsMutable();
            this.items.set(index, ruleInfo);
            super.onChanged();
            if (DynamicRulesManager_Factory.flag == 0) {
                return this;
            }
        }
        this.itemsBuilder.setMessage(index, ruleInfo);
        return this;
    }

    public RuleConfigBuilder2 setItems(int index, RecordBuilder recordBuilder) {
        if (this.itemsBuilder == null) {
            this.ensureItemsIsMutable();
            // The builder argument is built once and its current state is stored; later edits to
            // it do not reach this list.
            this.items.set(index, recordBuilder.build());
            super.onChanged();
            if (DynamicRulesManager_Factory.flag == 0) {
                return this;
            }
        }
        this.itemsBuilder.setMessage(index, recordBuilder.build());
        return this;
    }

    public RuleConfigBuilder2 addItems(RuleInfo ruleInfo) {
        if (this.itemsBuilder == null) {
            if (ruleInfo == null) {
                throw new NullPointerException();
            }
            this.ensureItemsIsMutable();
            this.items.add(ruleInfo);
            super.onChanged();
            if (DynamicRulesManager_Factory.flag == 0) {
                return this;
            }
        }
        this.itemsBuilder.addMessage(ruleInfo);
        return this;
    }

    public RuleConfigBuilder2 addItems(int index, RuleInfo ruleInfo) {
        if (this.itemsBuilder == null) {
            if (ruleInfo == null) {
                throw new NullPointerException();
            }
            this.ensureItemsIsMutable();
            // Inserts at index, shifting later items up; index may equal the current count to
            // append.
            this.items.add(index, ruleInfo);
            super.onChanged();
            if (DynamicRulesManager_Factory.flag == 0) {
                return this;
            }
        }
        this.itemsBuilder.addMessage(index, ruleInfo);
        return this;
    }

    public RuleConfigBuilder2 addItems(RecordBuilder recordBuilder) {
        if (this.itemsBuilder == null) {
            this.ensureItemsIsMutable();
            this.items.add(recordBuilder.build());
            super.onChanged();
            if (DynamicRulesManager_Factory.flag == 0) {
                return this;
            }
        }
        this.itemsBuilder.addMessage(recordBuilder.build());
        return this;
    }

    public RuleConfigBuilder2 addItems(int index, RecordBuilder recordBuilder) {
        if (this.itemsBuilder == null) {
            this.ensureItemsIsMutable();
            this.items.add(index, recordBuilder.build());
            super.onChanged();
            if (DynamicRulesManager_Factory.flag == 0) {
                return this;
            }
        }
        this.itemsBuilder.addMessage(index, recordBuilder.build());
        return this;
    }

    public RuleConfigBuilder2 addAllItems(Iterable<? extends RuleInfo> iterable) {
        if (this.itemsBuilder == null) {
            this.ensureItemsIsMutable();
            // Copies the iterable's elements onto the end of the owned list, keeping their order.
            GeneratedMessage.Builder.addAll(iterable, this.items);
            super.onChanged();
            if (DynamicRulesManager_Factory.flag == 0) {
                return this;
            }
        }
        this.itemsBuilder.addAllMessages(iterable);
        return this;
    }

    public RuleConfigBuilder2 clearItems() {
        if (this.itemsBuilder == null) {
            // Goes back to the shared empty list without allocating; bit 4 is cleared so the next
            // add makes a new ArrayList.
            this.items = Collections.emptyList();
            this.bitField &= -5;
            super.onChanged();
            if (DynamicRulesManager_Factory.flag == 0) {
                return this;
            }
        }
        this.itemsBuilder.clear();
        return this;
    }

    public RuleConfigBuilder2 removeItems(int index) {
        if (this.itemsBuilder == null) {
            this.ensureItemsIsMutable();
            // Removes by position and shifts later items down, as List.remove(int) does.
            this.items.remove(index);
            super.onChanged();
            if (DynamicRulesManager_Factory.flag == 0) {
                return this;
            }
        }
        this.itemsBuilder.remove(index);
        return this;
    }

    public RecordBuilder getItemsBuilder(int index) {
        // Switches items to builder mode permanently; the returned element builder is live, and
        // edits to it appear in the next build.
        return this.internalGetItemsFieldBuilder().getBuilder(index);
    }

    public BatchItemOrBuilder getItemsOrBuilder(int index) {
        if (this.itemsBuilder == null) {
            return this.items.get(index);
        }
        return this.itemsBuilder.getMessageOrBuilder(index);
    }

    public List<? extends BatchItemOrBuilder> getItemsOrBuilderList() {
        if (this.itemsBuilder != null) {
            return this.itemsBuilder.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.items);
    }

    public RecordBuilder addItemsBuilder() {
        // Appends a default RuleInfo and returns its builder, so the caller fills the new element
        // in place.
        return this.internalGetItemsFieldBuilder().addBuilder(RuleInfo.getDefaultInstance());
    }

    public RecordBuilder addItemsBuilder(int index) {
        return this.internalGetItemsFieldBuilder().addBuilder(index, RuleInfo.getDefaultInstance());
    }

    public List<RecordBuilder> getItemsBuilderList() {
        return this.internalGetItemsFieldBuilder().getBuilderList();
    }

    private RepeatedFieldBuilder<RuleInfo, RecordBuilder, BatchItemOrBuilder> internalGetItemsFieldBuilder() {
        if (this.itemsBuilder == null) {
            // The ownership bit tells the repeated field builder whether it may change the list in
            // place or must copy it first; the plain list is then set to null.
            this.itemsBuilder = new RepeatedFieldBuilder<>(this.items, (this.bitField & 4) == 4, this.getParentForChildren(), this.isClean());
            this.items = null;
        }
        return this.itemsBuilder;
    }

    public boolean hasEnabled() {
        return (this.bitField & 8) == 8;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public RuleConfigBuilder2 setEnabled(boolean value) {
        // Setting the presence bit means hasEnabled reports true even when the value is false,
        // which is how an explicit false is told apart from an unset field.
        this.bitField |= 8;
        this.enabled = value;
        super.onChanged();
        return this;
    }

    public RuleConfigBuilder2 clearEnabled() {
        this.bitField &= -9;
        this.enabled = false;
        super.onChanged();
        return this;
    }

    public boolean hasLabel() {
        return (this.bitField & 16) == 16;
    }

    public String getLabel() {
        Object object = this.label;
        // A label that arrived as bytes, for example from mergeValue, is decoded as UTF-8 once and
        // cached as a String.
        if (!(object instanceof String)) {
            String string = ((ByteString) object).toStringUtf8();
            this.label = string;
            return string;
        }
        return (String) object;
    }

    public ByteString getNameBytes() {
        Object object = this.label;
        if (object instanceof String) {
            // Encoding to UTF-8 happens once; the ByteString replaces the String so repeated calls
            // do not encode again.
            ByteString byteString = ByteString.copyFromUtf8((String) object);
            this.label = byteString;
            return byteString;
        }
        return (ByteString) object;
    }

    public RuleConfigBuilder2 setLabel(String string) {
        if (string == null) {
            throw new NullPointerException();
        }
        this.bitField |= 16;
        this.label = string;
        super.onChanged();
        return this;
    }

    public RuleConfigBuilder2 clearLabel() {
        this.bitField &= -17;
        // Resets to the message's default name rather than a constant, and clears bit 16 so
        // hasLabel reports false.
        this.label = RuleConfig.getDefaultInstance().getName();
        super.onChanged();
        return this;
    }

    public RuleConfigBuilder2 setLabelBytes(ByteString byteString) {
        if (byteString == null) {
            throw new NullPointerException();
        }
        this.bitField |= 16;
        // The bytes are stored as given and decoded only when getLabel is first called.
        this.label = byteString;
        super.onChanged();
        return this;
    }

    public boolean hasFlag() {
        return (this.bitField & 32) == 32;
    }

    /**
     * The flag accessors are backed by the verbose field and presence bit 32; buildPartial passes
     * both to the message under the flag name.
     */
    public boolean getFlag() {
        return this.verbose;
    }

    public RuleConfigBuilder2 setFlag(boolean value) {
        this.bitField |= 32;
        this.verbose = value;
        super.onChanged();
        return this;
    }

    public RuleConfigBuilder2 clearFlag() {
        this.bitField &= -33;
        this.verbose = false;
        super.onChanged();
        return this;
    }

    public boolean hasStrict() {
        return (this.bitField & 64) == 64;
    }

    /**
     * The strict accessors use bit 64; on the message the same value is set and read through the
     * active accessors.
     */
    public boolean getStrict() {
        return this.strict;
    }

    public RuleConfigBuilder2 setStrict(boolean value) {
        this.bitField |= 64;
        this.strict = value;
        super.onChanged();
        return this;
    }

    public RuleConfigBuilder2 clearStrict() {
        this.bitField &= -65;
        this.strict = false;
        super.onChanged();
        return this;
    }

    static RuleConfigBuilder2 newBuilder() {
        // Package-private factory; builders start empty, with no nested field builders unless the
        // message class asks for them eagerly.
        return RuleConfigBuilder2.create();
    }

    RuleConfigBuilder2(Object parent, ConstructorMarker marker) {
        // The marker argument only keeps this constructor's signature distinct; it delegates to
        // the parent-attached constructor, so changes to this builder are reported to that parent.
        this(parent);
    }
}
