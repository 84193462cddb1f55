/*
 * Builds a RuleSet4 message: a long timestamp (bit 1 in bits), a nested RuleConfig4 produced through
 * RuleConfigBuilder (bit 2), and a repeated list of ConfigMessage entries. Bit 4 is not presence:
 * it records that entries is this builder's own mutable ArrayList and may be changed in place.
 * Like the nested config, the list lives either as a plain List or, once getEntriesFieldBuilder
 * runs, inside a RepeatedFieldBuilder, and every accessor checks which form is live. buildPartial
 * freezes the list and hands it to the message, clearing bit 4 so the next edit copies it first.
 * mergeValue and the stream parser combine another RuleSet4 into this one.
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
import java.util.Collections;
import java.util.List;

public final class RuleSetBuilder extends GeneratedMessage.Builder<RuleSetBuilder> implements RuleSetOrBuilder {

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors3.getRuleSetDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getRuleSetAccessorTable().ensureFieldAccessorsInitialized(RuleSet4.class, RuleSetBuilder.class);
    }

    private RuleSetBuilder() {
        this.initFields();
    }

    private RuleSetBuilder(Object gmBP) {
        super(ConfigMessage.asParent(gmBP));
        this.initFields();
    }

    /**
     * When field builders are forced, both nested builders are created up front and the plain
     * config and entries fields become null.
     */
    private void initFields() {
        if (RuleSet4.isAlwaysUseFieldBuilders()) {
            this.getConfigFieldBuilder();
            this.getEntriesFieldBuilder();
        }
    }

    static RuleSetBuilder create() {
        return new RuleSetBuilder();
    }

    @Override
    public RuleSetBuilder clear() {
        int decider = DynamicRulesManager_Factory.branchFlag;
        super.clear();
        // Timestamp and bit 1 are reset first, then the nested config and bit 2.
        this.timestamp = 0L;
        this.bits &= 0xFFFFFFFE;
        if (this.configBuilder == null) {
            this.config = RuleConfig4.getDefaultInstance();
            if (decider != 0) {
                this.configBuilder.clear();
            }
        } else {
            this.configBuilder.clear();
        }
        this.bits &= 0xFFFFFFFD;
        // The list goes back to the shared immutable empty list, so bit 4 must drop too; an
        // existing field builder is emptied in place instead.
        if (this.entriesBuilder == null) {
            this.entries = Collections.emptyList();
            this.bits &= 0xFFFFFFFB;
            if (decider == 0) return this;
        }
        this.entriesBuilder.clear();
        return this;
    }

    @Override
    public RuleSetBuilder clone() {
        // Snapshot-and-merge copy; mergeValue copies only what the snapshot marks present, plus
        // all its entries.
        return RuleSetBuilder.create().mergeValue(this.buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors3.getRuleSetDescriptor();
    }

    @Override
    public RuleSet4 getDefaultInstanceForType() {
        return RuleSet4.getDefaultInstance();
    }

    @Override
    public RuleSet4 build() {
        RuleSet4 result = this.buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public RuleSet4 buildPartial() {
        int decider = DynamicRulesManager_Factory.branchFlag;
        RuleSet4 result = new RuleSet4(this, null);
        // Only bits 1 and 2 are carried into the message; bit 4 is builder-only state. For
        // example, bits 0b111 gives to_bits 0b011.
        int from_bits = this.bits;
        int to_bits = 0;
        if ((from_bits & 1) == 1) {
            to_bits |= 1;
        }
        RuleSet4.setTimestamp(result, this.timestamp);
        if ((from_bits & 2) == 2) {
            to_bits |= 2;
        }
        if (this.configBuilder == null) {
            RuleSet4.setHeader(result, this.config);
            if (decider != 0) {
                RuleSet4.setHeader(result, this.configBuilder.build());
            }
        } else {
            RuleSet4.setHeader(result, this.configBuilder.build());
        }
        if (this.entriesBuilder == null) {
            // If the list is this builder's mutable copy, it is wrapped read-only and bit 4 is
            // cleared, so the message and builder can share it; any later edit here goes through
            // ensureEntriesMutable, which copies it first.
            if ((this.bits & 4) == 4) {
                this.entries = Collections.unmodifiableList(this.entries);
                this.bits &= 0xFFFFFFFB;
            }
            RuleSet4.setItems(result, this.entries);
            if (decider != 0) {
                RuleSet4.setItems(result, this.entriesBuilder.build());
            }
        } else {
            RuleSet4.setItems(result, this.entriesBuilder.build());
        }
        RuleSet4.setBitField(result, to_bits);
        this.onBuilt();
        return result;
    }

    @Override
    public RuleSetBuilder mergeFrom(Message other) {
        // RuleSet4 gets the typed merge; other message types use the base class's generic merge.
        if (other instanceof RuleSet4) {
            return this.mergeValue((RuleSet4) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public RuleSetBuilder mergeValue(RuleSet4 other) {
        int decider = DynamicRulesManager_Factory.branchFlag;
        // The default instance has nothing to contribute, so it is skipped by identity.
        if (other == RuleSet4.getDefaultInstance()) {
            return this;
        }
        if (other.hasTimestamp()) {
            this.setTimestamp(other.getTimestamp());
        }
        if (other.hasHeader()) {
            this.mergeConfig(other.getHeader());
        }
        // In plain-list mode an empty source list leaves entries untouched and only unknown fields
        // are merged.
        if (this.entriesBuilder == null) {
            if (RuleSet4.getItems(other).isEmpty()) {
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }
            // An empty own list simply adopts the source's list without copying; bit 4 is cleared
            // so the first later edit copies it. A non-empty list is copied if needed and appended
            // to, e.g. 2 own entries plus 3 from other gives a private list of 5.
            if (this.entries.isEmpty()) {
                this.entries = RuleSet4.getItems(other);
                this.bits &= 0xFFFFFFFB;
                if (decider != 0) {
                    this.ensureEntriesMutable();
                    this.entries.addAll(RuleSet4.getItems(other));
                }
            } else {
                this.ensureEntriesMutable();
                this.entries.addAll(RuleSet4.getItems(other));
            }
            this.onChanged();
            if (decider == 0) {
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }
        }
        // Reached with a live field builder: if it holds nothing, it is disposed and the source
        // list is adopted directly, otherwise the source messages are appended through the
        // builder.
        if (!RuleSet4.getItems(other).isEmpty()) {
            if (this.entriesBuilder.isEmpty()) {
                this.entriesBuilder.dispose();
                this.entriesBuilder = null;
                this.entries = RuleSet4.getItems(other);
                this.bits &= 0xFFFFFFFB;
                // The field builder is recreated only when field builders are forced; otherwise
                // entries holds the adopted list and entriesBuilder stays null.
                this.entriesBuilder = RuleSet4.isAlwaysUseFieldBuilders() ? this.getEntriesFieldBuilder() : null;
                if (decider != 0) {
                    this.entriesBuilder.addAllMessages(RuleSet4.getItems(other));
                }
            } else {
                this.entriesBuilder.addAllMessages(RuleSet4.getItems(other));
            }
        }
        // Unknown fields from the source are kept on every path that gets this far.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * On a parse failure the partly parsed message is still merged before the exception
     * propagates, so fields read before the error stay in the builder.
     */
    @Override
    public RuleSetBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        RuleSet4 parsedMessage = null;
        try {
            parsedMessage = (RuleSet4) RuleSet4.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (RuleSet4) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeValue(parsedMessage);
            }
        }
        return this;
    }

    public boolean hasTimestamp() {
        return (this.bits & 1) == 1;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public RuleSetBuilder setTimestamp(long value) {
        this.bits |= 1;
        this.timestamp = value;
        this.onChanged();
        return this;
    }

    public RuleSetBuilder clearTimestamp() {
        this.bits &= 0xFFFFFFFE;
        this.timestamp = 0L;
        this.onChanged();
        return this;
    }

    public boolean hasConfig() {
        return (this.bits & 2) == 2;
    }

    /**
     * Returns the plain value or the field builder's current message, whichever storage is live.
     */
    public RuleConfig4 getConfig() {
        if (this.configBuilder == null) {
            return this.config;
        }
        return this.configBuilder.getMessage();
    }

    public RuleSetBuilder setConfig(RuleConfig4 value) {
        if (this.configBuilder == null) {
            // Null is checked here only in plain-value mode; in field-builder mode the check is
            // left to setMessage.
            if (value == null) {
                throw new NullPointerException();
            }
            this.config = value;
            this.onChanged();
            if (DynamicRulesManager_Factory.branchFlag != 0) {
                this.configBuilder.setMessage(value);
            }
        } else {
            this.configBuilder.setMessage(value);
        }
        this.bits |= 2;
        return this;
    }

    /**
     * Stores a built snapshot, so edits made later to the passed builder are not seen.
     */
    public RuleSetBuilder setConfigBuilder(RuleConfigBuilder builderForValue) {
        if (this.configBuilder == null) {
            this.config = builderForValue.build();
            this.onChanged();
            if (DynamicRulesManager_Factory.branchFlag != 0) {
                this.configBuilder.setMessage(builderForValue.build());
            }
        } else {
            this.configBuilder.setMessage(builderForValue.build());
        }
        this.bits |= 2;
        return this;
    }

    /**
     * A present, non-default config is merged field by field through a builder seeded with it,
     * following RuleConfigBuilder.mergeValue; a missing or default one is simply replaced by
     * value.
     */
    public RuleSetBuilder mergeConfig(RuleConfig4 value) {
        int n = DynamicRulesManager_Factory.branchFlag;
        if (this.configBuilder == null) {
            if ((this.bits & 2) == 2 && this.config != RuleConfig4.getDefaultInstance()) {
                this.config = RuleConfig4.newBuilder(this.config).mergeValue(value).buildPartial();
                if (n != 0) {
                    this.config = value;
                }
            } else {
                this.config = value;
            }
            this.onChanged();
            if (n != 0) {
                this.configBuilder.mergeFrom(value);
            }
        } else {
            this.configBuilder.mergeFrom(value);
        }
        this.bits |= 2;
        return this;
    }

    /**
     * Clearing resets the value to the default instance and drops bit 2, so hasConfig turns false.
     */
    public RuleSetBuilder clearConfig() {
        if (this.configBuilder == null) {
            this.config = RuleConfig4.getDefaultInstance();
            this.onChanged();
            if (DynamicRulesManager_Factory.branchFlag != 0) {
                this.configBuilder.clear();
            }
        } else {
            this.configBuilder.clear();
        }
        this.bits &= 0xFFFFFFFD;
        return this;
    }

    /**
     * Marks the config present before any edit is made and permanently switches to field-builder
     * storage.
     */
    public RuleConfigBuilder getConfigBuilder() {
        this.bits |= 2;
        this.onChanged();
        return this.getConfigFieldBuilder().getBuilder();
    }

    public RuleConfigOrBuilder getConfigOrBuilder() {
        if (this.configBuilder != null) {
            return this.configBuilder.getMessageOrBuilder();
        }
        return this.config;
    }

    /**
     * Created lazily from the current value, which is then nulled so the field builder becomes the
     * sole owner.
     */
    private SingleFieldBuilder<RuleConfig4, RuleConfigBuilder, RuleConfigOrBuilder> getConfigFieldBuilder() {
        if (this.configBuilder == null) {
            this.configBuilder = new SingleFieldBuilder<RuleConfig4, RuleConfigBuilder, RuleConfigOrBuilder>(this.config, this.getParentForChildren(), this.isClean());
            this.config = null;
        }
        return this.configBuilder;
    }

    /**
     * Copy-on-write guard: without bit 4 the list may be the shared empty list, another message's
     * list or a frozen view, none of which may be changed. It is copied into a new ArrayList once
     * and bit 4 is set, so three edits in a row copy only on the first.
     */
    private void ensureEntriesMutable() {
        if ((this.bits & 4) != 4) {
            this.entries = new ArrayList<ConfigMessage>(this.entries);
            this.bits |= 4;
        }
    }

    /**
     * A read-only view is returned in plain-list mode, so callers cannot bypass the copy-on-write
     * bookkeeping.
     */
    public List<ConfigMessage> getEntries() {
        if (this.entriesBuilder == null) {
            return Collections.unmodifiableList(this.entries);
        }
        return this.entriesBuilder.getMessageList();
    }

    public int getEntryCount() {
        if (this.entriesBuilder == null) {
            return this.entries.size();
        }
        return this.entriesBuilder.getCount();
    }

    /**
     * An out-of-range index throws from the underlying list or builder.
     */
    public ConfigMessage getEntry(int index) {
        if (this.entriesBuilder == null) {
            return this.entries.get(index);
        }
        return this.entriesBuilder.getMessage(index);
    }

    /**
     * Set, add and remove operations in plain-list mode all make the list private first, edit it,
     * then call onChanged; in field-builder mode they edit the builder.
     */
    public RuleSetBuilder setEntry(int index, ConfigMessage value) {
        if (this.entriesBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.ensureEntriesMutable();
            this.entries.set(index, value);
            this.onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0) return this;
        }
        this.entriesBuilder.setMessage(index, value);
        return this;
    }

    /**
     * The given builder is built at call time, so its later edits do not reach this entry.
     */
    public RuleSetBuilder setEntryBuilder(int index, PolicyEntryBuilder builderForValue) {
        if (this.entriesBuilder == null) {
            this.ensureEntriesMutable();
            this.entries.set(index, builderForValue.build());
            this.onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0) return this;
        }
        this.entriesBuilder.setMessage(index, builderForValue.build());
        return this;
    }

    public RuleSetBuilder addEntry(ConfigMessage value) {
        if (this.entriesBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.ensureEntriesMutable();
            this.entries.add(value);
            this.onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0) return this;
        }
        this.entriesBuilder.addMessage(value);
        return this;
    }

    /**
     * Follows List.add(index, value): index may range from 0 to the current size, and later
     * entries shift right.
     */
    public RuleSetBuilder insertEntry(int index, ConfigMessage value) {
        if (this.entriesBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.ensureEntriesMutable();
            this.entries.add(index, value);
            this.onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0) return this;
        }
        this.entriesBuilder.addMessage(index, value);
        return this;
    }

    public RuleSetBuilder addEntryBuilder(PolicyEntryBuilder builderForValue) {
        if (this.entriesBuilder == null) {
            this.ensureEntriesMutable();
            this.entries.add(builderForValue.build());
            this.onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0) return this;
        }
        this.entriesBuilder.addMessage(builderForValue.build());
        return this;
    }

    public RuleSetBuilder insertEntryBuilder(int index, PolicyEntryBuilder builderForValue) {
        if (this.entriesBuilder == null) {
            this.ensureEntriesMutable();
            this.entries.add(index, builderForValue.build());
            this.onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0) return this;
        }
        this.entriesBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends every element of values in iteration order after making the list private.
     */
    public RuleSetBuilder addAllEntries(Iterable<? extends ConfigMessage> values) {
        if (this.entriesBuilder == null) {
            this.ensureEntriesMutable();
            GeneratedMessage.Builder.addAll(values, this.entries);
            this.onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0) return this;
        }
        this.entriesBuilder.addAllMessages(values);
        return this;
    }

    /**
     * Goes back to the shared immutable empty list, so bit 4 is cleared to force a copy on the
     * next edit.
     */
    public RuleSetBuilder clearEntries() {
        if (this.entriesBuilder == null) {
            this.entries = Collections.emptyList();
            this.bits &= 0xFFFFFFFB;
            this.onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0) return this;
        }
        this.entriesBuilder.clear();
        return this;
    }

    /**
     * Later entries shift left by one, following List.remove(int).
     */
    public RuleSetBuilder removeEntry(int index) {
        if (this.entriesBuilder == null) {
            this.ensureEntriesMutable();
            this.entries.remove(index);
            this.onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0) return this;
        }
        this.entriesBuilder.remove(index);
        return this;
    }

    /**
     * Forces the switch to field-builder storage and returns a live builder for the entry at
     * index.
     */
    public PolicyEntryBuilder getEntryBuilder(int index) {
        return this.getEntriesFieldBuilder().getBuilder(index);
    }

    public ConfigMessageOrBuilder2 getEntryOrBuilder(int index) {
        if (this.entriesBuilder == null) {
            return this.entries.get(index);
        }
        return this.entriesBuilder.getMessageOrBuilder(index);
    }

    public List<? extends ConfigMessageOrBuilder2> getEntryOrBuilderList() {
        if (this.entriesBuilder != null) {
            return this.entriesBuilder.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.entries);
    }

    /**
     * Appends a default ConfigMessage and returns its builder, so the new entry can be filled in
     * place.
     */
    public PolicyEntryBuilder addEntryBuilder() {
        return this.getEntriesFieldBuilder().addBuilder(ConfigMessage.getDefaultInstance());
    }

    public PolicyEntryBuilder addEntryBuilderAt(int index) {
        return this.getEntriesFieldBuilder().addBuilder(index, ConfigMessage.getDefaultInstance());
    }

    public List<PolicyEntryBuilder> getEntryBuilderList() {
        return this.getEntriesFieldBuilder().getBuilderList();
    }

    /**
     * The flag (bits & 4) == 4 tells the repeated builder whether the handed-over list is already
     * a private mutable copy; entries is then nulled so the builder is the sole owner.
     */
    private RepeatedFieldBuilder<ConfigMessage, PolicyEntryBuilder, ConfigMessageOrBuilder2> getEntriesFieldBuilder() {
        if (this.entriesBuilder == null) {
            this.entriesBuilder = new RepeatedFieldBuilder<ConfigMessage, PolicyEntryBuilder, ConfigMessageOrBuilder2>(this.entries, (this.bits & 4) == 4, this.getParentForChildren(), this.isClean());
            this.entries = null;
        }
        return this.entriesBuilder;
    }

    static RuleSetBuilder newInstance() {
        return RuleSetBuilder.create();
    }

    RuleSetBuilder(Object parent, ConstructorMarker marker) {
        this(parent);
    }

    /**
     * Bits 1 and 2 are presence for timestamp and config; bit 4 marks entries as a private mutable
     * list.
     */
    private int bits;
    private long timestamp;
    private RuleConfig4 config = RuleConfig4.getDefaultInstance();
    private SingleFieldBuilder<RuleConfig4, RuleConfigBuilder, RuleConfigOrBuilder> configBuilder;
    /**
     * Starts as the shared immutable empty list, with bit 4 clear.
     */
    private List<ConfigMessage> entries = Collections.emptyList();
    private RepeatedFieldBuilder<ConfigMessage, PolicyEntryBuilder, ConfigMessageOrBuilder2> entriesBuilder;

}
