/*
 * Collects a RecordBatch: an optional long sequence and a repeated list of RuleConfig2 messages,
 * whose elements can be edited through nested RuleConfigBuilder3 instances. The list is held as a
 * plain member or, once element builders are requested, inside a lazily created
 * RepeatedFieldBuilder, after which the plain member is nulled. The bits word records whether
 * sequence was set (0x1) and whether entries is an owned mutable list (0x2). buildPartial freezes
 * the list and shares it with the message, and mergeValue appends another batch's entries. The
 * stream form of mergeFrom parses first and then delegates to mergeValue.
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

/**
 * Builds RecordBatch and uses RuleConfigBuilder3 as the nested builder for each element.
 */
public final class SamplingSettingsBuilder
        extends GeneratedMessage.Builder<com.fenvetra.proto.SamplingSettingsBuilder> implements SamplingSettingsOrBuilder {

    /**
     * Bit 0x1 means sequence is set and bit 0x2 means entries is an owned ArrayList that may be
     * changed in place. Only bit 0x1 is copied into a built message.
     */
    private int bits;

    /**
     * Meaningful only while bit 0x1 is set; it holds 0 after clear or clearSequence.
     */
    private long sequence;

    /**
     * Starts as the shared empty list and is null once entriesBuilder exists.
     */
    private java.util.List<RuleConfig2> entries =
            java.util.Collections.emptyList();

    /**
     * Null until element builders are needed; after that it owns the elements.
     */
    private RepeatedFieldBuilder<RuleConfig2, RuleConfigBuilder3, RuleConfigOrBuilder4> entriesBuilder;

    public static final Descriptors.Descriptor descriptor() {
        return ProtoDescriptors3.getRecordBatchDescriptor();
    }

    /**
     * Binds reflective field access to RecordBatch and this builder class on first use.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getRecordBatchFieldAccessorTable().ensureFieldAccessorsInitialized(RecordBatch.class, com.fenvetra.proto.SamplingSettingsBuilder.class);
    }

    private SamplingSettingsBuilder() {
        initFields();
    }

    private SamplingSettingsBuilder(Object parent) {
        super(ConfigMessage.asParent(parent));
        initFields();
    }

    /**
     * When field builders are forced on, the repeated field builder is created at once and entries
     * becomes null.
     */
    private void initFields() {
        if (RecordBatch.shouldUseFieldBuilders())
            entriesFieldBuilder();
    }

    static com.fenvetra.proto.SamplingSettingsBuilder create() {
        return new com.fenvetra.proto.SamplingSettingsBuilder();
    }

    /**
     * Resets sequence to 0 and drops its bit. It then returns the list to the shared empty list
     * with the ownership bit cleared, or clears the field builder.
     */
    public com.fenvetra.proto.SamplingSettingsBuilder clear() {
        super.clear();
        this.sequence = 0L;
        // -2 clears bit 0 only; for example 3 becomes 2.
        this.bits &= -2;
        if (this.entriesBuilder == null) {
            this.entries = java.util.Collections.emptyList();
            this.bits &= -3;
            if (DynamicRulesManager_Factory.branchFlag == 0)
                return this;
        }
        this.entriesBuilder.clear();
        return this;
    }

    /**
     * Snapshots through buildPartial and merges into a fresh builder; this also freezes the list,
     * so the next edit here copies it.
     */
    public com.fenvetra.proto.SamplingSettingsBuilder clone() {
        return create().mergeValue(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors3.getRecordBatchDescriptor();
    }

    public RecordBatch getDefaultInstanceForType() {
        return RecordBatch.getDefaultInstance();
    }

    /**
     * Like buildPartial, but throws when the result fails its isInitialized check.
     */
    public RecordBatch build() {
        RecordBatch result = buildPartial();
        if (!result.isInitialized())
            throw newUninitializedMessageException(result);
        return result;
    }

    /**
     * sequence is copied even when unset, but only bit 0x1 is forwarded. A result built without
     * setting sequence therefore holds 0 and reports it absent; bits of 3 give a result bit field
     * of 1.
     */
    public RecordBatch buildPartial() {
        RecordBatch result = new RecordBatch(this, null);
        int from_bitField = this.bits, to_bitField = 0;
        if ((from_bitField & 0x1) == 1)
            to_bitField |= 0x1;
        RecordBatch.setSequence(result, this.sequence);
        // An owned list is wrapped read-only and the ownership bit cleared, so the message and
        // this builder share it until the next edit here copies it.
        if (this.entriesBuilder == null) {
            if ((this.bits & 0x2) == 2) {
                this.entries = java.util.Collections.unmodifiableList(this.entries);
                this.bits &= -3;
            }
            RecordBatch.setEntries(result, this.entries);
            if (DynamicRulesManager_Factory.branchFlag != 0)
                RecordBatch.setEntries(result, this.entriesBuilder.build());
        } else {
            RecordBatch.setEntries(result, this.entriesBuilder.build());
        }
        RecordBatch.setBitField(result, to_bitField);
        onBuilt();
        return result;
    }

    /**
     * Uses the typed merge for a RecordBatch and the base class's reflective merge for any other
     * Message.
     */
    public com.fenvetra.proto.SamplingSettingsBuilder mergeFrom(Message other) {
        if (other instanceof RecordBatch)
            return mergeValue((RecordBatch) other);
        super.mergeFrom(other);
        return this;
    }

    /**
     * sequence is taken from other only when other has it, and entries are appended. For example,
     * sequence 5 with entries [x], merged with a batch that has no sequence and entries [y], keeps
     * 5 and holds [x, y]. The default instance is skipped by identity.
     */
    public com.fenvetra.proto.SamplingSettingsBuilder mergeValue(RecordBatch other) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (other == RecordBatch.getDefaultInstance())
            return this;
        if (other.hasSequence())
            setSequence(other.getSequence());
        // An empty plain list adopts other's list by reference without the ownership bit. A
        // non-empty one is made owned and extended.
        if (this.entriesBuilder == null) {
            if (!RecordBatch.getEntriesField(other).isEmpty()) {
                if (this.entries.isEmpty()) {
                    this.entries = RecordBatch.getEntriesField(other);
                    this.bits &= -3;
                    if (flag != 0) {
                        ensureEntriesMutable();
                        this.entries.addAll(RecordBatch.getEntriesField(other));
                    }
                } else {
                    ensureEntriesMutable();
                    this.entries.addAll(RecordBatch.getEntriesField(other));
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
        // An empty field builder is discarded and other's list adopted, wrapped again only when
        // field builders are forced on. Otherwise the entries are appended to the builder.
        if (!RecordBatch.getEntriesField(other).isEmpty()) {
            if (this.entriesBuilder.isEmpty()) {
                this.entriesBuilder.dispose();
                this.entriesBuilder = null;
                this.entries = RecordBatch.getEntriesField(other);
                this.bits &= -3;
                this.entriesBuilder = RecordBatch.isAlwaysUseFieldBuilders() ? entriesFieldBuilder() : null;
                if (flag != 0)
                    this.entriesBuilder.addAllMessages(RecordBatch.getEntriesField(other));
            } else {
                this.entriesBuilder.addAllMessages(RecordBatch.getEntriesField(other));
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
     * If parsing fails, the part read before the error is still merged in the finally block before
     * the exception propagates, so a throw can leave partial data behind.
     */
    public com.fenvetra.proto.SamplingSettingsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        RecordBatch parsed_message = null;
        try {
            parsed_message = (RecordBatch) RecordBatch.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed_message = (RecordBatch) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed_message != null)
                mergeValue(parsed_message);
        }
        return this;
    }

    /**
     * Presence comes from the bit, not from the value, so a sequence of 0 can still be present.
     */
    public boolean hasSequence() {
        return ((this.bits & 0x1) == 1);
    }

    public long getSequence() {
        return this.sequence;
    }

    /**
     * Any value, including 0, marks the field present.
     */
    public com.fenvetra.proto.SamplingSettingsBuilder setSequence(long value) {
        this.bits |= 0x1;
        this.sequence = value;
        onChanged();
        return this;
    }

    /**
     * Clears both the bit and the value, so getSequence returns 0 afterwards.
     */
    public com.fenvetra.proto.SamplingSettingsBuilder clearSequence() {
        this.bits &= -2;
        this.sequence = 0L;
        onChanged();
        return this;
    }

    /**
     * Copy on write. A non-owned list, whether the shared empty list, an adopted list or a frozen
     * one, is copied into a new ArrayList before the first change, and bit 0x2 is set.
     */
    private void ensureEntriesMutable() {
        if ((this.bits & 0x2) != 2) {
            this.entries = new ArrayList<>(this.entries);
            this.bits |= 0x2;
        }
    }

    /**
     * A read-only view of the current list, not a snapshot.
     */
    public java.util.List<RuleConfig2> getEntriesList() {
        return (this.entriesBuilder == null)
                ? java.util.Collections.unmodifiableList(this.entries)
                : this.entriesBuilder.getMessageList();
    }

    public int getEntriesCount() {
        return (this.entriesBuilder == null)
                ? this.entries.size()
                : this.entriesBuilder.getCount();
    }

    public RuleConfig2 getEntries(int index) {
        return (this.entriesBuilder == null)
                ? this.entries.get(index)
                : (RuleConfig2) this.entriesBuilder.getMessage(index);
    }

    /**
     * Replaces an existing element; the plain path rejects null and copies a non-owned list first.
     */
    public com.fenvetra.proto.SamplingSettingsBuilder setEntries(int index, RuleConfig2 value) {
        if (this.entriesBuilder == null) {
            if (value == null)
                throw new NullPointerException();
            ensureEntriesMutable();
            this.entries.set(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0)
                return this;
        }
        this.entriesBuilder.setMessage(index, value);
        return this;
    }

    /**
     * builderForValue is built immediately, so later edits to it are not seen here.
     */
    public com.fenvetra.proto.SamplingSettingsBuilder setEntriesFromBuilder(int index, RuleConfigBuilder3 builderForValue) {
        if (this.entriesBuilder == null) {
            ensureEntriesMutable();
            this.entries.set(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0)
                return this;
        }
        this.entriesBuilder.setMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends at the end; null is rejected before the list is touched.
     */
    public com.fenvetra.proto.SamplingSettingsBuilder addEntries(RuleConfig2 value) {
        if (this.entriesBuilder == null) {
            if (value == null)
                throw new NullPointerException();
            ensureEntriesMutable();
            this.entries.add(value);
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0)
                return this;
        }
        this.entriesBuilder.addMessage(value);
        return this;
    }

    /**
     * Inserts before index; index may equal the current count to append.
     */
    public com.fenvetra.proto.SamplingSettingsBuilder addEntriesAt(int index, RuleConfig2 value) {
        if (this.entriesBuilder == null) {
            if (value == null)
                throw new NullPointerException();
            ensureEntriesMutable();
            this.entries.add(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0)
                return this;
        }
        this.entriesBuilder.addMessage(index, value);
        return this;
    }

    public com.fenvetra.proto.SamplingSettingsBuilder addEntriesFromBuilder(RuleConfigBuilder3 builderForValue) {
        if (this.entriesBuilder == null) {
            ensureEntriesMutable();
            this.entries.add(builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0)
                return this;
        }
        this.entriesBuilder.addMessage(builderForValue.build());
        return this;
    }

    public com.fenvetra.proto.SamplingSettingsBuilder addEntriesFromBuilderAt(int index, RuleConfigBuilder3 builderForValue) {
        if (this.entriesBuilder == null) {
            ensureEntriesMutable();
            this.entries.add(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0)
                return this;
        }
        this.entriesBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Makes the list owned, then appends every element of values through the base-class helper.
     */
    public com.fenvetra.proto.SamplingSettingsBuilder addAllEntries(Iterable<? extends RuleConfig2> values) {
        if (this.entriesBuilder == null) {
            ensureEntriesMutable();
            GeneratedMessage.Builder.addAll(values, this.entries);
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0)
                return this;
        }
        this.entriesBuilder.addAllMessages(values);
        return this;
    }

    /**
     * Returns to the shared empty list and drops bit 0x2, so the next add copies it.
     */
    public com.fenvetra.proto.SamplingSettingsBuilder clearEntries() {
        if (this.entriesBuilder == null) {
            this.entries = java.util.Collections.emptyList();
            this.bits &= -3;
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0)
                return this;
        }
        this.entriesBuilder.clear();
        return this;
    }

    /**
     * Removes the element at index, shifting later ones down by one.
     */
    public com.fenvetra.proto.SamplingSettingsBuilder removeEntries(int index) {
        if (this.entriesBuilder == null) {
            ensureEntriesMutable();
            this.entries.remove(index);
            onChanged();
            if (DynamicRulesManager_Factory.branchFlag == 0)
                return this;
        }
        this.entriesBuilder.remove(index);
        return this;
    }

    /**
     * Forces the repeated field builder into use and returns an editable RuleConfigBuilder3 for an
     * existing element.
     */
    public RuleConfigBuilder3 getEntriesBuilder(int index) {
        return (RuleConfigBuilder3) entriesFieldBuilder().getBuilder(index);
    }

    public RuleConfigOrBuilder4 getEntriesOrBuilder(int index) {
        return (this.entriesBuilder == null)
                ? this.entries.get(index)
                : (RuleConfigOrBuilder4) this.entriesBuilder.getMessageOrBuilder(index);
    }

    public java.util.List<? extends RuleConfigOrBuilder4> getEntriesOrBuilderList() {
        return (this.entriesBuilder != null)
                ? this.entriesBuilder.getMessageOrBuilderList()
                : java.util.Collections.unmodifiableList(this.entries);
    }

    /**
     * Appends a default RuleConfig2 and returns its builder, so the element exists even if nothing
     * is set on it.
     */
    public RuleConfigBuilder3 addEntriesBuilder() {
        return (RuleConfigBuilder3) entriesFieldBuilder().addBuilder(
                       RuleConfig2.fetchDefaultInstance());
    }

    public RuleConfigBuilder3 addEntriesBuilderAt(int index) {
        return (RuleConfigBuilder3) entriesFieldBuilder().addBuilder(
                       index, RuleConfig2.fetchDefaultInstance());
    }

    public java.util.List<RuleConfigBuilder3> getEntriesBuilderList() {
        return entriesFieldBuilder().getBuilderList();
    }

    /**
     * Passes the list and its ownership bit to a new RepeatedFieldBuilder, which copies the list
     * before changing it unless the bit says it is owned. entries is then nulled.
     */
    private RepeatedFieldBuilder<RuleConfig2, RuleConfigBuilder3, RuleConfigOrBuilder4>
    entriesFieldBuilder() {
        if (this.entriesBuilder == null) {
            this.entriesBuilder = new RepeatedFieldBuilder<>(
                                          this.entries,
                                          ((this.bits & 0x2) == 2),
                                          getParentForChildren(),
                                          isClean());
            this.entries = null;
        }
        return this.entriesBuilder;
    }

    static com.fenvetra.proto.SamplingSettingsBuilder newBuilder() {
        return create();
    }

    /**
     * Constructs a nested builder attached to parent; tag only selects this overload.
     */
    SamplingSettingsBuilder(Object parent, BuilderAccessTag tag) {
        this(parent);
    }

}
