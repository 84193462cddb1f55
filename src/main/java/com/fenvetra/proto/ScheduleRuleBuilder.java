/*
 * Collects the fields of a ScheduleRule protobuf message and turns them into an immutable
 * ScheduleRule through buildPartial or build. The fields are a sequence id, four repeated lists,
 * an enabled flag and a nested RuleSet. One int, bitField, records two things: which singular
 * fields have been set, and which repeated lists the builder currently owns as private ArrayLists.
 * Every setter, clearer and merge keeps those bits in step with the values. Lists are shared
 * copy-on-write: buildPartial and mergeTraceConfig hand lists over without copying, and the
 * ensure...IsMutable helpers copy a list before the next write. The nested RuleSet is held in spec
 * until specBuilder is created, and from then on only in specBuilder.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScheduleRuleBuilder
        extends GeneratedMessage.Builder<ScheduleRuleBuilder>
        implements ScheduleRuleOrBuilder
{
    /**
     * Bit layout: 0x1 means sequenceId is set, 0x8 means enabled is set and 0x40 means spec is
     * set. Bits 0x2, 0x4, 0x10 and 0x20 mean that ids, flags, offsets and counts respectively are
     * private ArrayLists this builder may write to. Each negative mask used below is the
     * complement of one bit, for example -3 is ~0x2 and -65 is ~0x40.
     */
    private int bitField;
    private long sequenceId;
    /**
     * Each list field starts as the shared immutable empty list with its owned bit clear, so the
     * first write always copies it into a new ArrayList.
     */
    private List<Long> ids = Collections.emptyList();
    private List<Boolean> flags = Collections.emptyList();
    private boolean enabled;
    private List<Long> offsets = Collections.emptyList();
    private List<Long> counts = Collections.emptyList();
    private RuleSet spec = RuleSet.fetchDefaultInstance();
    /**
     * Null until internalGetSpecFieldBuilder runs; after that it replaces spec as the holder of
     * the nested RuleSet, which is why every spec accessor branches on it.
     */
    private SingleFieldBuilder<RuleSet, RuleActionBuilder, RuleActionOrBuilder> specBuilder;

    public static final Descriptors.Descriptor getDescriptor()
    {
        return ProtoDescriptors3.getScheduleRuleDescriptor();
    }

    /**
     * Binds the reflective field accessors to ScheduleRule and this builder class so that generic
     * Message reflection can read and write these fields.
     */
    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtoDescriptors3.getScheduleRuleFieldAccessorTable().ensureFieldAccessorsInitialized(ScheduleRule.class, ScheduleRuleBuilder.class);
    }

    private ScheduleRuleBuilder()
    {
        maybeForceBuilderInitialization();
    }

    /**
     * A builder created with a parent is nested inside another builder, and its onChanged calls
     * notify that parent.
     */
    private ScheduleRuleBuilder(Object parent)
    {
        super(ConfigMessage.asParent(parent));
        maybeForceBuilderInitialization();
    }

    /**
     * When ScheduleRule.shouldUseFieldBuilders() returns true, the nested spec builder is created
     * up front instead of on first use.
     */
    private void maybeForceBuilderInitialization()
    {
        if (ScheduleRule.usesFieldBuilders())
            internalGetSpecFieldBuilder();
    }

    static ScheduleRuleBuilder createInstance()
    {
        return new ScheduleRuleBuilder();
    }

    /**
     * Resets every field to its default and clears all seven bits, including the owned-list bits,
     * so that the shared empty lists are never written in place.
     */
    public ScheduleRuleBuilder clear()
    {
        super.clear();
        this.sequenceId = 0L;
        this.bitField &= -2;
        this.ids = Collections.emptyList();
        this.bitField &= -3;
        this.flags = Collections.emptyList();
        this.bitField &= -5;
        this.enabled = false;
        this.bitField &= -9;
        this.offsets = Collections.emptyList();
        this.bitField &= -17;
        this.counts = Collections.emptyList();
        this.bitField &= -33;
        // The spec holder stays in the same mode: once specBuilder exists it is cleared rather
        // than discarded.
        if (this.specBuilder == null) {
            this.spec = RuleSet.fetchDefaultInstance();
            if (DynamicRulesManager_Factory.controlFlag != 0)
                this.specBuilder.clear();
        } else {
            this.specBuilder.clear();
        }
        this.bitField &= -65;
        return this;
    }

    /**
     * Snapshots this builder with buildPartial and merges the snapshot into a fresh builder. As a
     * side effect, this builder's lists become frozen and are copied again on their next write.
     */
    public ScheduleRuleBuilder clone()
    {
        return createInstance().mergeTraceConfig(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType()
    {
        return ProtoDescriptors3.getScheduleRuleDescriptor();
    }

    public ScheduleRule getDefaultInstanceForType() {
        return ScheduleRule.getDefaultInstance();
    }

    /**
     * Adds a check on the result's isInitialized on top of buildPartial and throws the standard
     * uninitialized-message exception when that check fails.
     */
    public ScheduleRule build() {
        ScheduleRule result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Copies the fields into a new ScheduleRule and translates the builder's presence bits into
     * the message's own layout. Builder bit 0x1 becomes message bit 1, 0x8 becomes 2 and 0x40
     * becomes 4, so a builder with only sequenceId and spec set (0x41) yields message bits 5.
     */
    public ScheduleRule buildPartial() {
        ScheduleRule result = new ScheduleRule(this, null);
        int from_bitField = this.bitField;
        int to_bitField = 0;
        if ((from_bitField & 0x1) == 1) {
            to_bitField |= 1;
        }
        ScheduleRule.setBase(result, this.sequenceId);
        // Each owned list is wrapped as unmodifiable and its owned bit is cleared before it is
        // handed to the message. The message and the builder then share one list, and any later
        // builder write goes through ensure...IsMutable, which copies first, so the built message
        // never changes afterward.
        if ((this.bitField & 0x2) == 2) {
            this.ids = Collections.unmodifiableList(this.ids);
            this.bitField &= -3;
        }
        // The builder's ids, counts and spec are stored through setSamples, setDurations and
        // setAction respectively.
        ScheduleRule.setSamples(result, this.ids);
        if ((this.bitField & 0x4) == 4) {
            this.flags = Collections.unmodifiableList(this.flags);
            this.bitField &= -5;
        }
        ScheduleRule.setFlags(result, this.flags);
        if ((from_bitField & 0x8) == 8) {
            to_bitField |= 2;
        }
        ScheduleRule.setEnabled(result, this.enabled);
        if ((this.bitField & 0x10) == 16) {
            this.offsets = Collections.unmodifiableList(this.offsets);
            this.bitField &= -17;
        }
        ScheduleRule.setOffsets(result, this.offsets);
        if ((this.bitField & 0x20) == 32) {
            this.counts = Collections.unmodifiableList(this.counts);
            this.bitField &= -33;
        }
        ScheduleRule.setDurations(result, this.counts);
        if ((from_bitField & 0x40) == 64) {
            to_bitField |= 4;
        }
        if (this.specBuilder == null) {
            ScheduleRule.setAction(result, this.spec);
            if (DynamicRulesManager_Factory.controlFlag != 0)
                ScheduleRule.setAction(result, (RuleSet)this.specBuilder.build());
        } else {
            ScheduleRule.setAction(result, (RuleSet)this.specBuilder.build());
        }
        ScheduleRule.setBitField0(result, to_bitField);
        onBuilt();
        return result;
    }

    /**
     * Takes the typed field-by-field merge when the argument is a ScheduleRule and otherwise falls
     * back to the generic reflective merge.
     */
    public ScheduleRuleBuilder mergeFrom(Message other) {
        if ((other instanceof ScheduleRule)) {
            return mergeTraceConfig((ScheduleRule)other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Merges another ScheduleRule into this builder using protobuf merge rules. Singular fields
     * that are present overwrite the builder's values, repeated lists are appended, and spec is
     * merged recursively. Merging the default instance returns at once without touching anything.
     */
    public ScheduleRuleBuilder mergeTraceConfig(ScheduleRule other)
    {
        int controlFlag = DynamicRulesManager_Factory.controlFlag;
        if (other == ScheduleRule.getDefaultInstance()) {
            return this;
        }
        if (other.hasBase()) {
            setSequenceId(other.getBase());
        }
        if (!ScheduleRule.getSamplesField(other).isEmpty()) {
            // When this list is empty, the other message's list is adopted by reference rather
            // than copied, and the owned bit is cleared so the next write copies it. When this
            // list already has entries, the builder makes sure it owns the list and then appends,
            // so merging [1,2] into [5] gives [5,1,2].
            if (this.ids.isEmpty()) {
                this.ids = ScheduleRule.getSamplesField(other);
                this.bitField &= -3;
                if (controlFlag != 0) {
                    ensureIdsIsMutable();
                    this.ids.addAll(ScheduleRule.getSamplesField(other));
                }
            } else {
                ensureIdsIsMutable();
                this.ids.addAll(ScheduleRule.getSamplesField(other));
            }
            onChanged();
        }
        if (!ScheduleRule.getFlagsField(other).isEmpty()) {
            if (this.flags.isEmpty()) {
                this.flags = ScheduleRule.getFlagsField(other);
                this.bitField &= -5;
                if (controlFlag != 0) {
                    ensureFlagsIsMutable();
                    this.flags.addAll(ScheduleRule.getFlagsField(other));
                }
            } else {
                ensureFlagsIsMutable();
                this.flags.addAll(ScheduleRule.getFlagsField(other));
            }
            onChanged();
        }
        if (other.hasEnabled()) {
            setEnabled(other.getEnabled());
        }
        if (!ScheduleRule.getOffsetsField(other).isEmpty()) {
            if (this.offsets.isEmpty()) {
                this.offsets = ScheduleRule.getOffsetsField(other);
                this.bitField &= -17;
                if (controlFlag != 0) {
                    ensureOffsetsIsMutable();
                    this.offsets.addAll(ScheduleRule.getOffsetsField(other));
                }
            } else {
                ensureOffsetsIsMutable();
                this.offsets.addAll(ScheduleRule.getOffsetsField(other));
            }
            onChanged();
        }
        if (!ScheduleRule.getDurationsField(other).isEmpty()) {
            if (this.counts.isEmpty()) {
                this.counts = ScheduleRule.getDurationsField(other);
                this.bitField &= -33;
                if (controlFlag != 0) {
                    ensureCountsIsMutable();
                    this.counts.addAll(ScheduleRule.getDurationsField(other));
                }
            } else {
                ensureCountsIsMutable();
                this.counts.addAll(ScheduleRule.getDurationsField(other));
            }
            onChanged();
        }
        if (other.hasAction()) {
            mergeSpec(other.getAction());
        }
        // Fields that were read from the wire but are unknown to this schema are carried over as
        // well.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * The builder itself has no required fields to check and always reports itself initialized.
     */
    public final boolean isInitialized()
    {
        return true;
    }

    /**
     * Parses a ScheduleRule from the stream and merges it in. On a parse error, the finally block
     * still merges the partially parsed message before the exception propagates, so the builder
     * can hold part of the data when an exception is thrown.
     */
    public ScheduleRuleBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
        ScheduleRule parsedMessage = null;
        try {
            parsedMessage = (ScheduleRule)ScheduleRule.PARSER.parsePartialFrom(input, extensionRegistry);
        }
        catch (InvalidProtocolBufferException e)
        {
            parsedMessage = (ScheduleRule)e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null)
                mergeTraceConfig(parsedMessage);
        }
        return this;
    }

    public boolean hasSequenceId() {
        return (this.bitField & 0x1) == 1;
    }
    public long getSequenceId() {
        return this.sequenceId;
    }
    /**
     * Sets presence bit 0x1 alongside the value, so that even an explicit 0 is reported by
     * hasSequenceId and carried into the built message.
     */
    public ScheduleRuleBuilder setSequenceId(long value) {
        this.bitField |= 1;
        this.sequenceId = value;
        onChanged();
        return this;
    }
    public ScheduleRuleBuilder clearSequenceId() {
        this.bitField &= -2;
        this.sequenceId = 0L;
        onChanged();
        return this;
    }

    /**
     * Copy-on-write guard: when the owned bit is clear, the list may be shared with a built
     * message or may be the immutable empty list, so it is copied into a new ArrayList first.
     * Every in-place change to ids goes through this guard.
     */
    private void ensureIdsIsMutable() {
        if ((this.bitField & 0x2) != 2) {
            this.ids = new ArrayList<>(this.ids);
            this.bitField |= 2;
        }
    }

    /**
     * Returns a read-only view, so callers cannot modify the builder's list through it.
     */
    public List<Long> getIdsList() {
        return Collections.unmodifiableList(this.ids);
    }
    public int getIdsCount() {
        return this.ids.size();
    }
    /**
     * Throws IndexOutOfBoundsException when index is outside 0 to getIdsCount()-1, and setIds does
     * the same.
     */
    public long getIds(int index) {
        return this.ids.get(index).longValue();
    }
    public ScheduleRuleBuilder setIds(int index, long value) {
        ensureIdsIsMutable();
        this.ids.set(index, Long.valueOf(value));
        onChanged();
        return this;
    }
    public ScheduleRuleBuilder addIds(long value) {
        ensureIdsIsMutable();
        this.ids.add(Long.valueOf(value));
        onChanged();
        return this;
    }
    public ScheduleRuleBuilder addAllIds(Iterable<? extends Long> values) {
        ensureIdsIsMutable();
        GeneratedMessage.Builder.addAll(values, this.ids);
        onChanged();
        return this;
    }
    /**
     * Drops the list instead of emptying it in place, because the list may be shared with a
     * message that was already built.
     */
    public ScheduleRuleBuilder clearIds() {
        this.ids = Collections.emptyList();
        this.bitField &= -3;
        onChanged();
        return this;
    }

    /**
     * Same copy-on-write guard as ensureIdsIsMutable, but for flags under bit 0x4.
     */
    private void ensureFlagsIsMutable() {
        if ((this.bitField & 0x4) != 4) {
            this.flags = new ArrayList<>(this.flags);
            this.bitField |= 4;
        }
    }

    public List<Boolean> getFlagsList() {
        return Collections.unmodifiableList(this.flags);
    }
    public int getFlagsCount() {
        return this.flags.size();
    }
    public boolean getFlags(int index) {
        return this.flags.get(index).booleanValue();
    }
    public ScheduleRuleBuilder setFlags(int index, boolean value) {
        ensureFlagsIsMutable();
        this.flags.set(index, Boolean.valueOf(value));
        onChanged();
        return this;
    }
    public ScheduleRuleBuilder addFlags(boolean value) {
        ensureFlagsIsMutable();
        this.flags.add(Boolean.valueOf(value));
        onChanged();
        return this;
    }
    public ScheduleRuleBuilder addAllFlags(Iterable<? extends Boolean> values) {
        ensureFlagsIsMutable();
        GeneratedMessage.Builder.addAll(values, this.flags);
        onChanged();
        return this;
    }
    public ScheduleRuleBuilder clearFlags() {
        this.flags = Collections.emptyList();
        this.bitField &= -5;
        onChanged();
        return this;
    }

    /**
     * Presence is tracked apart from the value, so a builder that was set to false and one that
     * was never set return the same value but differ here.
     */
    public boolean hasEnabled() {
        return (this.bitField & 0x8) == 8;
    }
    public boolean getEnabled() {
        return this.enabled;
    }
    public ScheduleRuleBuilder setEnabled(boolean value) {
        this.bitField |= 8;
        this.enabled = value;
        onChanged();
        return this;
    }
    public ScheduleRuleBuilder clearEnabled() {
        this.bitField &= -9;
        this.enabled = false;
        onChanged();
        return this;
    }

    /**
     * Copy-on-write guard for offsets under bit 0x10.
     */
    private void ensureOffsetsIsMutable() {
        if ((this.bitField & 0x10) != 16) {
            this.offsets = new ArrayList<>(this.offsets);
            this.bitField |= 16;
        }
    }

    public List<Long> getOffsetsList() {
        return Collections.unmodifiableList(this.offsets);
    }
    public int getOffsetsCount() {
        return this.offsets.size();
    }
    public long getOffsets(int index) {
        return this.offsets.get(index).longValue();
    }
    public ScheduleRuleBuilder setOffsets(int index, long value) {
        ensureOffsetsIsMutable();
        this.offsets.set(index, Long.valueOf(value));
        onChanged();
        return this;
    }
    public ScheduleRuleBuilder addOffsets(long value) {
        ensureOffsetsIsMutable();
        this.offsets.add(Long.valueOf(value));
        onChanged();
        return this;
    }
    public ScheduleRuleBuilder addAllOffsets(Iterable<? extends Long> values) {
        ensureOffsetsIsMutable();
        GeneratedMessage.Builder.addAll(values, this.offsets);
        onChanged();
        return this;
    }
    public ScheduleRuleBuilder clearOffsets() {
        this.offsets = Collections.emptyList();
        this.bitField &= -17;
        onChanged();
        return this;
    }

    /**
     * Copy-on-write guard for counts under bit 0x20.
     */
    private void ensureCountsIsMutable() {
        if ((this.bitField & 0x20) != 32) {
            this.counts = new ArrayList<>(this.counts);
            this.bitField |= 32;
        }
    }

    public List<Long> getCountsList() {
        return Collections.unmodifiableList(this.counts);
    }
    public int getCountsCount() {
        return this.counts.size();
    }
    public long getCounts(int index) {
        return this.counts.get(index).longValue();
    }
    public ScheduleRuleBuilder setCounts(int index, long value) {
        ensureCountsIsMutable();
        this.counts.set(index, Long.valueOf(value));
        onChanged();
        return this;
    }
    public ScheduleRuleBuilder addCounts(long value) {
        ensureCountsIsMutable();
        this.counts.add(Long.valueOf(value));
        onChanged();
        return this;
    }
    public ScheduleRuleBuilder addAllCounts(Iterable<? extends Long> values) {
        ensureCountsIsMutable();
        GeneratedMessage.Builder.addAll(values, this.counts);
        onChanged();
        return this;
    }
    public ScheduleRuleBuilder clearCounts() {
        this.counts = Collections.emptyList();
        this.bitField &= -33;
        onChanged();
        return this;
    }

    /**
     * Reports bit 0x40, which setSpec, mergeSpec and getSpecBuilder set and which clear and
     * clearSpec remove.
     */
    public boolean hasSpec() {
        return (this.bitField & 0x40) == 64;
    }
    /**
     * Reads from whichever holder is active; before anything has been set this is RuleSet's
     * default instance.
     */
    public RuleSet getSpec() {
        if (this.specBuilder == null) {
            return this.spec;
        }
        return (RuleSet)this.specBuilder.getMessage();
    }
    /**
     * Replaces the nested RuleSet outright and marks it present.
     */
    public ScheduleRuleBuilder setSpec(RuleSet value) {
        if (this.specBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.spec = value;
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0)
                this.specBuilder.setMessage(value);
        }
        else {
            this.specBuilder.setMessage(value);
        }
        this.bitField |= 64;
        return this;
    }
    public ScheduleRuleBuilder setSpec(RuleActionBuilder builderForValue) {
        if (this.specBuilder == null) {
            this.spec = builderForValue.build();
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0)
                this.specBuilder.setMessage(builderForValue.build());
        }
        else {
            this.specBuilder.setMessage(builderForValue.build());
        }
        this.bitField |= 64;
        return this;
    }
    /**
     * If spec is already present and differs from the default instance, the two RuleSets are
     * merged field by field through a RuleSet builder. Otherwise value simply replaces spec, since
     * merging into an empty message gives the same result.
     */
    public ScheduleRuleBuilder mergeSpec(RuleSet value) {
        int controlFlag = DynamicRulesManager_Factory.controlFlag;
        if (this.specBuilder == null) {
            if (((this.bitField & 0x40) == 64) && (this.spec != RuleSet.fetchDefaultInstance())) {
                this.spec = RuleSet.newBuilderFrom(this.spec).mergeFrom(value).buildPartial();
                if (controlFlag != 0)
                    this.spec = value;
            }
            else {
                this.spec = value;
            }
            onChanged();
            if (controlFlag != 0)
                this.specBuilder.mergeFrom(value);
        }
        else {
            this.specBuilder.mergeFrom(value);
        }
        this.bitField |= 64;
        return this;
    }
    /**
     * Resets spec to the default instance and clears bit 0x40; an existing specBuilder is cleared
     * and kept.
     */
    public ScheduleRuleBuilder clearSpec() {
        if (this.specBuilder == null) {
            this.spec = RuleSet.fetchDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0)
                this.specBuilder.clear();
        } else {
            this.specBuilder.clear();
        }
        this.bitField &= -65;
        return this;
    }
    /**
     * Switches the field into builder mode for good and marks spec present even before any edit,
     * so the built message will report hasAction.
     */
    public RuleActionBuilder getSpecBuilder() {
        this.bitField |= 64;
        onChanged();
        return (RuleActionBuilder)internalGetSpecFieldBuilder().getBuilder();
    }
    /**
     * Gives read access without forcing specBuilder to be created.
     */
    public RuleActionOrBuilder getSpecOrBuilder() {
        if (this.specBuilder != null) {
            return (RuleActionOrBuilder)this.specBuilder.getMessageOrBuilder();
        }
        return this.spec;
    }

    /**
     * Creates specBuilder on first use, seeded with the current spec and linked to this builder as
     * its parent so nested edits report changes upward. spec is then nulled so that specBuilder is
     * the only holder of the RuleSet.
     */
    private SingleFieldBuilder<RuleSet, RuleActionBuilder, RuleActionOrBuilder> internalGetSpecFieldBuilder()
    {
        if (this.specBuilder == null) {
            this.specBuilder = new SingleFieldBuilder(this.spec, getParentForChildren(), isClean());
            this.spec = null;
        }
        return this.specBuilder;
    }

    static ScheduleRuleBuilder newBuilder()
    {
        return createInstance();
    }

    /**
     * Creates a builder nested under parent; the marker argument only selects this constructor and
     * is otherwise unused.
     */
    ScheduleRuleBuilder(Object parent, ConstructorMarker marker) {
        this(parent);
    }
}
