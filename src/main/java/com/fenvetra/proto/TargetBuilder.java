/*
 * Assembles ListMessage values with a mutable protobuf builder that holds two singular
 * sub-messages (primary, written to the header, and secondary, written to the footer), two
 * repeated message lists, a boolean flag and a repeated long list. Each sub-message or message
 * list lives either in a plain field or, once a nested builder is requested, in a
 * SingleFieldBuilder or RepeatedFieldBuilder, and every accessor branches on which store is live.
 * The private bitField0 records which singular fields are present and which lists this builder
 * owns as mutable copies. buildPartial maps the presence bits into the message's own bit field and
 * hands the lists over as unmodifiable views, clearing the ownership bits so later edits copy
 * first. mergeFrom and mergeSnapshot fold another message in field by field, and build rejects a
 * result whose isInitialized check fails.
 */
package com.fenvetra.proto;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder for {@link ListMessage} messages.
 */
public final class TargetBuilder extends
        GeneratedMessage.Builder<TargetBuilder> implements
        ListMessageOrBuilder {
    /**
     * This static method and getDescriptorForType both return ProtoDescriptors3.D(), so the static
     * and instance views of the type always agree.
     */
    public static final Descriptor getDescriptor() {
        return ProtoDescriptors3.D();
    }

    /**
     * Accessor table for reflective field access, bound to ListMessage and this builder class;
     * ensureFieldAccessorsInitialized fills it on first use.
     */
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.E().ensureFieldAccessorsInitialized(
                ListMessage.class, TargetBuilder.class);
    }

    /**
     * Top-level builder with no parent; reached through newBuilder and create.
     */
    private TargetBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Builder nested inside a parent builder; the superclass keeps the parent so that onChanged
     * calls can reach it.
     */
    private TargetBuilder(Object parent) {
        super(ConfigMessage.asParent(parent));
        maybeForceBuilderInitialization();
    }

    /**
     * When ListMessage.usesFieldBuilders() is true, all four nested field builders are created at
     * once, which moves primary, secondary, items and records into them and nulls the plain
     * fields. Otherwise they stay lazy until a getXxxBuilder-style call needs them.
     */
    private void maybeForceBuilderInitialization() {
        if (ListMessage.usesFieldBuilders()) {
            primaryFieldBuilder();
            secondaryFieldBuilder();
            itemFieldBuilder();
            recordFieldBuilder();
        }
    }

    private static TargetBuilder newBuilder() {
        return new TargetBuilder();
    }

    /**
     * Resets every field to its default or empty state and clears all six bits of bitField0 one at
     * a time. Bits 1 and 2 mark header and footer presence, 4 and 8 mark items and records as
     * owned mutable lists, 16 marks the flag as set, and 32 marks timestamps_ as owned.
     */
    public TargetBuilder clear() {
        int Instr = DynamicRulesManager_Factory.go;
        super.clear();
        // While no field builder exists, the plain field is the store and is reset to the default
        // instance; otherwise the field builder is cleared in place and kept.
        if (primaryBuilder == null) {
            primary = SequenceMarker.defaultInstance();
            if (Instr != 0)

                primaryBuilder.clear();

        } else {
            primaryBuilder.clear();
        }
        bitField0 = (bitField0 & ~1);
        if (secondaryBuilder == null) {
            secondary = RuleSet10.getDefaultInstance();
            if (Instr != 0)
                secondaryBuilder.clear();
        } else {
            secondaryBuilder.clear();
        }
        bitField0 = (bitField0 & ~2);
        // Swapping in the shared immutable empty list also drops ownership bit 4, so the next edit
        // allocates a fresh ArrayList through ensureItemsIsMutable.
        if (itemsBuilder == null) {
            items = java.util.Collections.emptyList();
            bitField0 = (bitField0 & ~4);
            if (Instr != 0)
                itemsBuilder.clear();
        } else {
            itemsBuilder.clear();
        }
        if (recordsBuilder == null) {
            records = java.util.Collections.emptyList();
            bitField0 = (bitField0 & ~8);
            if (Instr != 0)
                recordsBuilder.clear();
        } else {
            recordsBuilder.clear();
        }
        // The flag and timestamps have no field builders, so they are always reset directly.
        flag_ = false;
        bitField0 = (bitField0 & ~16);
        timestamps_ = java.util.Collections.emptyList();
        bitField0 = (bitField0 & ~32);
        return this;
    }

    /**
     * Copies by snapshot: buildPartial freezes the current lists as unmodifiable views and clears
     * this builder's ownership bits, then a fresh builder merges that snapshot. Either builder
     * copies a list before its next write, so neither can alter what the other sees.
     */
    public TargetBuilder clone() {
        return newBuilder().mergeSnapshot(buildPartial());
    }

    public Descriptor getDescriptorForType() {
        return ProtoDescriptors3.D();
    }

    public ListMessage getDefaultInstanceForType() {
        return ListMessage.defaultInstance();
    }

    /**
     * Unlike buildPartial, refuses to return a message whose own isInitialized reports false,
     * throwing the exception from newUninitializedMessageException.
     */
    public ListMessage build() {
        ListMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Creates the message and transfers each field, remapping the builder's presence bits into the
     * message's narrower bit field. Example: bitField0 = 1|16 = 17 (primary and flag set) gives
     * to_bitField0_ = 1|4 = 5, because the flag moves from builder bit 16 to message bit 4. The
     * list ownership bits 4, 8 and 32 have no message counterpart.
     */
    public ListMessage buildPartial() {
        int Instr = DynamicRulesManager_Factory.go;
        ListMessage result = new ListMessage(this, null);
        // Read once, before the list hand-offs below clear ownership bits in bitField0; only
        // presence bits 1, 2 and 16 are taken from it.
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 1) == 1)) {
            to_bitField0_ |= 1;
        }
        // The header value is copied whether or not bit 1 is set; without presence it is the
        // default instance, and the result's bit field is what reports it absent.
        if (primaryBuilder == null) {
            ListMessage.setHeader(result, primary);

            if (Instr != 0) {
                ListMessage.setHeader(result, primaryBuilder.build());
            }

        } else {

            ListMessage.setHeader(result, primaryBuilder.build());
        }
        if (((from_bitField0_ & 2) == 2)) {
            to_bitField0_ |= 2;
        }
        if (secondaryBuilder == null) {
            ListMessage.setFooter(result, secondary);

            if (Instr != 0) {
                ListMessage.setFooter(result, secondaryBuilder.build());
            }

        } else {

            ListMessage.setFooter(result, secondaryBuilder.build());
        }
        // An owned list (bit 4) is wrapped unmodifiable and the bit is cleared before the message
        // gets it. The message and this builder then share it read-only, and any later edit here
        // copies it first instead of changing the built message.
        if (itemsBuilder == null) {

            if (((bitField0 & 4) == 4)) {
                items = java.util.Collections.unmodifiableList(items);
                bitField0 = (bitField0 & ~4);
            }

            ListMessage.setEntries(result, items);

            if (Instr != 0) {
                ListMessage.setEntries(result, itemsBuilder.build());
            }

        } else {

            ListMessage.setEntries(result, itemsBuilder.build());
        }
        // Same hand-off as items, applied to records under ownership bit 8.
        if (recordsBuilder == null) {

            if (((bitField0 & 8) == 8)) {

                records = java.util.Collections.unmodifiableList(records);
                bitField0 = (bitField0 & ~8);
            }

            ListMessage.setDetails(result, records);

            if (Instr != 0) {
                ListMessage.setDetails(result, recordsBuilder.build());
            }

        } else {

            ListMessage.setDetails(result, recordsBuilder.build());
        }
        // Flag presence moves from builder bit 16 to message bit 4. flag_ is copied even when
        // absent, in which case it is still false.
        if (((from_bitField0_ & 16) == 16)) {
            to_bitField0_ |= 4;
        }
        ListMessage.setFlag(result, flag_);
        // Same copy-on-write hand-off for the timestamp list under bit 32; the message receives it
        // through setIds.
        if (((bitField0 & 32) == 32)) {
            timestamps_ = java.util.Collections
                    .unmodifiableList(timestamps_);
            bitField0 = (bitField0 & ~32);
        }
        ListMessage.setIds(result, timestamps_);
        ListMessage.setBitField(result, to_bitField0_);
        onBuilt();
        return result;
    }

    /**
     * Another ListMessage takes the direct path through mergeSnapshot; any other Message goes to
     * the superclass's generic field-by-field merge.
     */
    public TargetBuilder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof ListMessage) {
            return mergeSnapshot((ListMessage) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Merges other into this builder. Singular sub-messages present in other are merged
     * recursively, the flag is overwritten only if other has it, and each repeated list is
     * appended after the existing entries. Example: items [a] merged with entries [b, c] gives [a,
     * b, c].
     */
    public TargetBuilder mergeSnapshot(ListMessage other) {
        int Instr = DynamicRulesManager_Factory.go;
        // Identity check against the shared default instance; merging it would change nothing, so
        // the whole walk is skipped.
        if (other == ListMessage.defaultInstance())
            return this;
        if (other.hasHeader()) {
            mergePrimary(other.getHeader());
        }
        if (other.hasFooter()) {
            mergeSecondary(other.getFooter());
        }
        entriesMerge:
        {
            // Plain-list path. An empty local list adopts other's list without copying and clears
            // bit 4, so the adopted list counts as shared. Only a non-empty local list is made
            // mutable and extended.
            if (itemsBuilder == null) {
                if (ListMessage.entriesOf(other).isEmpty()) {
                    break entriesMerge;
                }
                if (items.isEmpty()) {
                    items = ListMessage.entriesOf(other);
                    bitField0 = (bitField0 & ~4);

                    if (Instr != 0) {
                        ensureItemsIsMutable();
                        items.addAll(ListMessage.entriesOf(other));


                    }

                } else {
                    ensureItemsIsMutable();
                    items.addAll(ListMessage.entriesOf(other));
                }
                onChanged();
                if (Instr == 0) {
                    break entriesMerge;
                }
            }
            if (!ListMessage.entriesOf(other).isEmpty()) {
                // Field-builder path. An empty field builder is disposed and replaced by other's
                // list. A field builder is then recreated only if
                // ListMessage.usesEntryFieldBuilders() is true; otherwise the plain list stays the
                // store and itemsBuilder remains null.
                if (itemsBuilder.isEmpty()) {
                    itemsBuilder.dispose();
                    itemsBuilder = null;
                    items = ListMessage.entriesOf(other);
                    bitField0 = (bitField0 & ~4);
                    itemsBuilder =
                            ListMessage.usesFieldBuilders() ? itemFieldBuilder()
                                    : null;
                    if (Instr != 0) {
                        itemsBuilder.addAllMessages(ListMessage.entriesOf(other));


                    }

                } else {
                    // Non-empty field builder: other's entries are appended as messages after the
                    // existing ones.
                    itemsBuilder.addAllMessages(ListMessage.entriesOf(other));
                }
            }
        }
        detailsMerge:
        {
            // Same two-path merge as for items, applied to records with ownership bit 8 and
            // ListMessage.usesDetailFieldBuilders().
            if (recordsBuilder == null) {
                if (ListMessage.detailsOf(other).isEmpty()) {
                    break detailsMerge;
                }
                if (records.isEmpty()) {
                    records = ListMessage.detailsOf(other);
                    bitField0 = (bitField0 & ~8);

                    if (Instr != 0) {
                        ensureRecordsIsMutable();
                        records.addAll(ListMessage.detailsOf(other));


                    }

                } else {
                    ensureRecordsIsMutable();
                    records.addAll(ListMessage.detailsOf(other));
                }
                onChanged();
                if (Instr == 0) {
                    break detailsMerge;
                }
            }
            if (!ListMessage.detailsOf(other).isEmpty()) {
                if (recordsBuilder.isEmpty()) {
                    recordsBuilder.dispose();
                    recordsBuilder = null;
                    records = ListMessage.detailsOf(other);
                    bitField0 = (bitField0 & ~8);
                    recordsBuilder =
                            ListMessage.usesFieldBuilders() ? recordFieldBuilder()
                                    : null;
                    if (Instr != 0) {
                        recordsBuilder.addAllMessages(ListMessage.detailsOf(other));


                    }

                } else {
                    recordsBuilder.addAllMessages(ListMessage.detailsOf(other));
                }
            }
        }
        // A flag present in other replaces this builder's value and sets bit 16, even when other's
        // flag is false.
        if (other.hasFlag()) {
            setFlag(other.getFlag());
        }
        // Timestamps from other are appended. An empty local list adopts other's list as shared
        // and clears bit 32, so a later add copies it.
        if (!ListMessage.idsOf(other).isEmpty()) {
            if (timestamps_.isEmpty()) {
                timestamps_ = ListMessage.idsOf(other);
                bitField0 = (bitField0 & ~32);

                if (Instr != 0) {
                    ensureTimestampsIsMutable();
                    timestamps_.addAll(ListMessage.idsOf(other));
                }

            } else {
                ensureTimestampsIsMutable();
                timestamps_.addAll(ListMessage.idsOf(other));
            }
            onChanged();
        }
        // Unknown fields carried by other are merged too, so fields this schema does not declare
        // survive the merge.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Reports true unconditionally, so this builder never signals missing required fields; build
     * still checks the finished message's own isInitialized.
     */
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a ListMessage from the stream and merges it. If parsing fails, the finally block
     * still merges the partly parsed message taken from the exception before the exception
     * propagates. A builder can therefore hold some fields from truncated or corrupt input.
     */
    public TargetBuilder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        ListMessage parsedMessage = null;
        try {
            parsedMessage = (ListMessage) ListMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (ListMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            // Null when no message was produced, for example on a non-protocol IOException or when
            // the exception carries no unfinished message; then nothing is merged.
            if (parsedMessage != null) {
                mergeSnapshot(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Bits: 1 primary present, 2 secondary present, 4 items owned and mutable, 8 records owned and
     * mutable, 16 flag present, 32 timestamps_ owned and mutable. Presence bits say a field was
     * set; ownership bits say a list may be changed in place without copying.
     */
    private int bitField0;

    /**
     * Plain store for the header while primaryBuilder is null; primaryFieldBuilder sets it to null
     * when it takes over, so exactly one of the two holds the value.
     */
    private SequenceMarker primary = SequenceMarker
            .defaultInstance();
    private SingleFieldBuilder<
            SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> primaryBuilder;

    /**
     * Presence is tracked by bit 1 alone, so a value equal to the default still counts as present
     * after setPrimary.
     */
    public boolean hasPrimary() {
        return ((bitField0 & 1) == 1);
    }

    public SequenceMarker getPrimary() {
        if (primaryBuilder == null) {
            return primary;
        } else {
            return primaryBuilder.getMessage();
        }
    }

    /**
     * Replaces the header and sets bit 1; the plain-field path rejects null before touching any
     * state.
     */
    public TargetBuilder setPrimary(SequenceMarker value) {
        int Instr = DynamicRulesManager_Factory.go;
        if (primaryBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            primary = value;
            onChanged();

            if (Instr != 0) {
                primaryBuilder.setMessage(value);
            }

        } else {

            primaryBuilder.setMessage(value);
        }
        bitField0 = (bitField0 | 1);
        return this;
    }

    /**
     * Builds builderForValue immediately and stores the result, so later edits to that builder do
     * not reach this field.
     */
    public TargetBuilder setPrimary(
            ApplicationInfoBuilder builderForValue) {
        int Instr = DynamicRulesManager_Factory.go;
        if (primaryBuilder == null) {
            primary = builderForValue.build();
            onChanged();

            if (Instr != 0) {
                primaryBuilder.setMessage(builderForValue.build());
            }


        } else {

            primaryBuilder.setMessage(builderForValue.build());
        }
        bitField0 = (bitField0 | 1);
        return this;
    }

    /**
     * If a non-default header is already present, the two are combined with SequenceMarker's own
     * merge; otherwise value simply replaces the stored header. The default test is by identity,
     * so an equal but distinct empty message is still merged into.
     */
    public TargetBuilder mergePrimary(
            SequenceMarker value) {
        int Instr = DynamicRulesManager_Factory.go;
        if (primaryBuilder == null) {
            if (((bitField0 & 1) == 1)
                    && primary != SequenceMarker
                    .defaultInstance()) {
                primary =
                        SequenceMarker
                                .newBuilder(primary).mergeFrom(value)
                                .buildPartial();

                if (Instr != 0) {
                    primary = value;


                }

            } else {
                primary = value;
            }
            onChanged();

            if (Instr != 0)
                primaryBuilder.mergeFrom(value);

        } else {

            primaryBuilder.mergeFrom(value);
        }
        bitField0 = (bitField0 | 1);
        return this;
    }

    /**
     * Restores the default header and clears bit 1; an existing field builder is cleared but kept
     * as the store.
     */
    public TargetBuilder clearPrimary() {
        int Instr = DynamicRulesManager_Factory.go;
        if (primaryBuilder == null) {
            primary = SequenceMarker.defaultInstance();
            onChanged();

            if (Instr != 0) {
                primaryBuilder.clear();
            }

        } else {

            primaryBuilder.clear();
        }
        bitField0 = (bitField0 & ~1);
        return this;
    }

    /**
     * Sets bit 1 and signals a change before handing out the nested builder, because edits made
     * through it bypass this class. It also moves storage into primaryFieldBuilder for good.
     */
    public ApplicationInfoBuilder getPrimaryBuilder() {
        bitField0 |= 1;
        onChanged();
        return primaryFieldBuilder().getBuilder();
    }

    /**
     * Read-only view that avoids building: the field builder's live message or builder if one
     * exists, otherwise the stored message.
     */
    public ApplicationInfoOrBuilder getPrimaryOrBuilder() {
        if (primaryBuilder != null) {
            return primaryBuilder.getMessageOrBuilder();
        } else {
            return primary;
        }
    }

    /**
     * Lazily moves primary into a SingleFieldBuilder parented to this builder, so nested edits are
     * reported upward; isClean() passes on this builder's current clean state.
     */
    private SingleFieldBuilder<
            SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> primaryFieldBuilder() {
        if (primaryBuilder == null) {
            primaryBuilder = new SingleFieldBuilder<
                    SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder>(
                    primary, getParentForChildren(), isClean());

            // Nulled so no stale copy survives; from here on every accessor goes through
            // primaryBuilder.
            primary = null;
        }
        return primaryBuilder;
    }

    /**
     * Footer counterpart of primary, with presence bit 2 and the same rule that either the plain
     * field or the field builder is the store.
     */
    private RuleSet10 secondary = RuleSet10
            .getDefaultInstance();
    private SingleFieldBuilder<
            RuleSet10, DetailSettingsBuilder, DetailSettingsOrBuilder> secondaryBuilder;

    public boolean hasSecondary() {
        return ((bitField0 & 2) == 2);
    }

    public RuleSet10 getSecondary() {
        if (secondaryBuilder == null) {
            return secondary;
        } else {
            return secondaryBuilder.getMessage();
        }
    }

    /**
     * Replaces the footer and sets bit 2; null is rejected in the plain-field path.
     */
    public TargetBuilder setSecondary(RuleSet10 value) {
        int Instr = DynamicRulesManager_Factory.go;
        if (secondaryBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            secondary = value;
            onChanged();

            if (Instr != 0)
                secondaryBuilder.setMessage(value);

        } else {

            secondaryBuilder.setMessage(value);
        }
        bitField0 = (bitField0 | 2);
        return this;
    }

    /**
     * Builds builderForValue at once, so later edits to it are not seen here.
     */
    public TargetBuilder setSecondary(
            DetailSettingsBuilder builderForValue) {
        int Instr = DynamicRulesManager_Factory.go;
        if (secondaryBuilder == null) {
            secondary = builderForValue.build();
            onChanged();

            if (Instr != 0) {
                secondaryBuilder.setMessage(builderForValue.build());
            }

        } else {
            secondaryBuilder.setMessage(builderForValue.build());
        }
        bitField0 = (bitField0 | 2);
        return this;
    }

    /**
     * Same merge rule as mergePrimary, using RuleSet10's merge and bit 2; the default test is
     * again by identity.
     */
    public TargetBuilder mergeSecondary(RuleSet10 value) {
        int Instr = DynamicRulesManager_Factory.go;
        if (secondaryBuilder == null) {
            if (((bitField0 & 2) == 2)
                    && secondary != RuleSet10.getDefaultInstance()) {
                secondary =
                        RuleSet10
                                .newBuilder(secondary).mergeFrom(value).buildPartial();


                if (Instr != 0) {
                    secondary = value;


                }

            } else {
                secondary = value;
            }

            onChanged();

            if (Instr != 0)
                secondaryBuilder.mergeFrom(value);

        } else {

            secondaryBuilder.mergeFrom(value);
        }
        bitField0 = (bitField0 | 2);
        return this;
    }

    /**
     * Restores the default footer and clears bit 2, keeping any existing field builder.
     */
    public TargetBuilder clearSecondary() {
        int Instr = DynamicRulesManager_Factory.go;
        if (secondaryBuilder == null) {
            secondary = RuleSet10.getDefaultInstance();
            onChanged();

            if (Instr != 0)
                secondaryBuilder.clear();

        } else {

            secondaryBuilder.clear();
        }
        bitField0 = (bitField0 & ~2);
        return this;
    }

    /**
     * Like getPrimaryBuilder: marks the footer present and fixes storage in secondaryBuilder.
     */
    public DetailSettingsBuilder getSecondaryBuilder() {
        bitField0 |= 2;
        onChanged();
        return secondaryFieldBuilder().getBuilder();
    }

    public DetailSettingsOrBuilder getSecondaryOrBuilder() {
        if (secondaryBuilder != null) {
            return secondaryBuilder.getMessageOrBuilder();
        } else {
            return secondary;
        }
    }

    /**
     * Lazily moves secondary into a SingleFieldBuilder and nulls the plain field, so only one
     * store is live.
     */
    private SingleFieldBuilder<
            RuleSet10, DetailSettingsBuilder, DetailSettingsOrBuilder> secondaryFieldBuilder() {
        if (secondaryBuilder == null) {
            secondaryBuilder = new SingleFieldBuilder<
                    RuleSet10, DetailSettingsBuilder, DetailSettingsOrBuilder>(
                    secondary, getParentForChildren(), isClean());

            secondary = null;
        }
        return secondaryBuilder;
    }

    /**
     * Starts as the shared immutable empty list with bit 4 clear, so ensureItemsIsMutable must run
     * before any in-place change.
     */
    private List<EventMessage> items = java.util.Collections.emptyList();

    /**
     * Copy-on-write guard: copies into a new ArrayList only on the first write after the list
     * became shared, then sets bit 4 so later edits skip the copy. Example: after buildPartial
     * clears bit 4, the next addItem copies the two existing entries into a new list and appends
     * there, leaving the built message's list unchanged.
     */
    private void ensureItemsIsMutable() {
        if (!((bitField0 & 4) == 4)) {
            items = new ArrayList<EventMessage>(items);
            bitField0 |= 4;
        }
    }

    private RepeatedFieldBuilder<
            EventMessage, EventMessageBuilder, EntryOrBuilder> itemsBuilder;

    /**
     * The plain-list path returns an unmodifiable view, so callers cannot change the list behind
     * the ownership bit.
     */
    public List<EventMessage> getItemList() {
        if (itemsBuilder == null) {
            return java.util.Collections.unmodifiableList(items);
        } else {
            return itemsBuilder.getMessageList();
        }
    }

    public int getItemCount() {
        if (itemsBuilder == null) {
            return items.size();
        } else {
            return itemsBuilder.getCount();
        }
    }

    public EventMessage getItem(int index) {
        if (itemsBuilder == null) {
            return items.get(index);
        } else {
            return itemsBuilder.getMessage(index);
        }
    }

    /**
     * Index bounds follow List.set, so in the plain-list path an index outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public TargetBuilder setItem(int index, EventMessage value) {
        int Instr = DynamicRulesManager_Factory.go;
        if (itemsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            items.set(index, value);
            onChanged();

            if (Instr == 0)
                return this;
        }
        itemsBuilder.setMessage(index, value);
        return this;
    }

    public TargetBuilder setItem(int index,
                                 EventMessageBuilder builderForValue) {
        int Instr = DynamicRulesManager_Factory.go;
        if (itemsBuilder == null) {
            ensureItemsIsMutable();
            items.set(index, builderForValue.build());
            onChanged();

            if (Instr == 0)
                return this;
        }
        itemsBuilder.setMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends; null is rejected before ensureItemsIsMutable, so a failed call leaves the list
     * untouched.
     */
    public TargetBuilder addItem(EventMessage value) {
        int Instr = DynamicRulesManager_Factory.go;
        if (itemsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            items.add(value);
            onChanged();

            if (Instr == 0)
                return this;
        }
        itemsBuilder.addMessage(value);
        return this;
    }

    /**
     * Inserts at index and shifts later entries right; index may equal the size, which appends.
     */
    public TargetBuilder addItem(int index, EventMessage value) {
        int Instr = DynamicRulesManager_Factory.go;
        if (itemsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            items.add(index, value);
            onChanged();

            if (Instr == 0)
                return this;
        }
        itemsBuilder.addMessage(index, value);
        return this;
    }

    public TargetBuilder addItem(
            EventMessageBuilder builderForValue) {
        int Instr = DynamicRulesManager_Factory.go;
        if (itemsBuilder == null) {
            ensureItemsIsMutable();
            items.add(builderForValue.build());
            onChanged();

            if (Instr == 0)
                return this;
        }
        itemsBuilder.addMessage(builderForValue.build());
        return this;
    }

    public TargetBuilder addItem(int index,
                                 EventMessageBuilder builderForValue) {
        int Instr = DynamicRulesManager_Factory.go;
        if (itemsBuilder == null) {
            ensureItemsIsMutable();
            items.add(index, builderForValue.build());
            onChanged();

            if (Instr == 0)
                return this;
        }
        itemsBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Bulk append into the owned list through GeneratedMessage.Builder.addAll.
     */
    public TargetBuilder addAllItems(
            Iterable<? extends EventMessage> values) {
        int Instr = DynamicRulesManager_Factory.go;
        if (itemsBuilder == null) {
            ensureItemsIsMutable();
            GeneratedMessage.Builder.addAll(values, items);
            onChanged();

            if (Instr == 0)
                return this;
        }
        itemsBuilder.addAllMessages(values);
        return this;
    }

    /**
     * Swaps in the shared empty list instead of clearing in place, because the current list may be
     * shared with a built message.
     */
    public TargetBuilder clearItems() {
        int Instr = DynamicRulesManager_Factory.go;
        if (itemsBuilder == null) {
            items = java.util.Collections.emptyList();
            bitField0 = (bitField0 & ~4);
            onChanged();

            if (Instr == 0)
                return this;
        }
        itemsBuilder.clear();
        return this;
    }

    /**
     * Removal copies first as well, so a list shared with an earlier built message stays intact.
     */
    public TargetBuilder removeItem(int index) {
        int Instr = DynamicRulesManager_Factory.go;
        if (itemsBuilder == null) {
            ensureItemsIsMutable();
            items.remove(index);
            onChanged();

            if (Instr == 0)
                return this;
        }
        itemsBuilder.remove(index);
        return this;
    }

    /**
     * Asking for a nested builder moves items into itemsBuilder storage for the rest of this
     * builder's life.
     */
    public EventMessageBuilder getItemBuilder(
            int index) {
        return itemFieldBuilder().getBuilder(index);
    }

    /**
     * Returns the stored message itself on the plain-list path, avoiding a field builder.
     */
    public EntryOrBuilder getItemOrBuilder(
            int index) {
        if (itemsBuilder == null) {
            return items.get(index);
        } else {
            return itemsBuilder.getMessageOrBuilder(index);
        }
    }

    public List<? extends EntryOrBuilder>
    getItemOrBuilderList() {
        if (itemsBuilder != null) {
            return itemsBuilder.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(items);
        }
    }

    /**
     * Appends a new entry that starts from EventMessage's default instance and returns its builder
     * for editing in place.
     */
    public EventMessageBuilder addItemBuilder() {
        return itemFieldBuilder().addBuilder(
                EventMessage.getDefaultInstance());
    }

    public EventMessageBuilder addItemBuilder(int index) {
        return itemFieldBuilder().addBuilder(index,
                EventMessage.getDefaultInstance());
    }

    public List<EventMessageBuilder>
    getItemBuilderList() {
        return itemFieldBuilder().getBuilderList();
    }

    /**
     * Passes bit 4 as the list-mutable flag, so the RepeatedFieldBuilder knows whether it may
     * change items in place or must copy it first.
     */
    private RepeatedFieldBuilder<
            EventMessage, EventMessageBuilder, EntryOrBuilder> itemFieldBuilder() {
        if (itemsBuilder == null) {
            itemsBuilder =
                    new RepeatedFieldBuilder<
                            EventMessage, EventMessageBuilder, EntryOrBuilder>(
                            items, ((bitField0 & 4) == 4),
                            getParentForChildren(), isClean());
            // Nulled so the field builder is the only store.
            items = null;
        }
        return itemsBuilder;
    }

    /**
     * Records counterpart of items, with ownership bit 8 and the same copy-on-write and
     * field-builder rules.
     */
    private List<RuleInfo> records = java.util.Collections.emptyList();

    /**
     * Copies on the first write after records became shared, then sets bit 8.
     */
    private void ensureRecordsIsMutable() {
        if (!((bitField0 & 8) == 8)) {
            records = new ArrayList<RuleInfo>(records);
            bitField0 |= 8;
        }
    }

    private RepeatedFieldBuilder<
            RuleInfo, RecordBuilder, BatchItemOrBuilder> recordsBuilder;

    public List<RuleInfo> getRecordList() {
        if (recordsBuilder == null) {
            return java.util.Collections.unmodifiableList(records);
        } else {
            return recordsBuilder.getMessageList();
        }
    }

    public int getRecordCount() {
        if (recordsBuilder == null) {
            return records.size();
        } else {
            return recordsBuilder.getCount();
        }
    }

    public RuleInfo getRecord(int index) {
        if (recordsBuilder == null) {
            return records.get(index);
        } else {
            return recordsBuilder.getMessage(index);
        }
    }

    /**
     * Index bounds follow List.set; null is rejected before the copy in the plain-list path.
     */
    public TargetBuilder setRecord(int index, RuleInfo value) {
        int Instr = DynamicRulesManager_Factory.go;
        if (recordsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRecordsIsMutable();
            records.set(index, value);
            onChanged();

            if (Instr == 0)
                return this;
        }
        recordsBuilder.setMessage(index, value);
        return this;
    }

    public TargetBuilder setRecord(int index,
                                   RecordBuilder builderForValue) {
        int Instr = DynamicRulesManager_Factory.go;
        if (recordsBuilder == null) {
            ensureRecordsIsMutable();
            records.set(index, builderForValue.build());
            onChanged();

            if (Instr == 0)
                return this;
        }
        recordsBuilder.setMessage(index, builderForValue.build());
        return this;
    }

    public TargetBuilder addRecord(RuleInfo value) {
        int Instr = DynamicRulesManager_Factory.go;
        if (recordsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRecordsIsMutable();
            records.add(value);
            onChanged();

            if (Instr == 0)
                return this;
        }
        recordsBuilder.addMessage(value);
        return this;
    }

    public TargetBuilder addRecord(int index, RuleInfo value) {
        int Instr = DynamicRulesManager_Factory.go;
        if (recordsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRecordsIsMutable();
            records.add(index, value);
            onChanged();

            if (Instr == 0)
                return this;
        }
        recordsBuilder.addMessage(index, value);
        return this;
    }

    public TargetBuilder addRecord(
            RecordBuilder builderForValue) {
        int Instr = DynamicRulesManager_Factory.go;
        if (recordsBuilder == null) {
            ensureRecordsIsMutable();
            records.add(builderForValue.build());
            onChanged();

            if (Instr == 0)
                return this;
        }
        recordsBuilder.addMessage(builderForValue.build());
        return this;
    }

    public TargetBuilder addRecord(int index,
                                   RecordBuilder builderForValue) {
        int Instr = DynamicRulesManager_Factory.go;
        if (recordsBuilder == null) {
            ensureRecordsIsMutable();
            records.add(index, builderForValue.build());
            onChanged();

            if (Instr == 0)
                return this;
        }
        recordsBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Bulk append into the owned records list after making it mutable.
     */
    public TargetBuilder addAllRecords(Iterable<? extends RuleInfo> values) {
        int Instr = DynamicRulesManager_Factory.go;
        if (recordsBuilder == null) {
            ensureRecordsIsMutable();
            GeneratedMessage.Builder.addAll(values, records);
            onChanged();

            if (Instr == 0)
                return this;
        }
        recordsBuilder.addAllMessages(values);
        return this;
    }

    /**
     * Swaps in the shared empty list and drops bit 8 instead of clearing a list a built message
     * may still reference.
     */
    public TargetBuilder clearRecords() {
        int Instr = DynamicRulesManager_Factory.go;
        if (recordsBuilder == null) {
            records = java.util.Collections.emptyList();
            bitField0 = (bitField0 & ~8);
            onChanged();

            if (Instr == 0)
                return this;
        }
        recordsBuilder.clear();
        return this;
    }

    /**
     * Copies first if shared, then removes, so earlier built messages keep their records.
     */
    public TargetBuilder removeRecord(int index) {
        int Instr = DynamicRulesManager_Factory.go;
        if (recordsBuilder == null) {
            ensureRecordsIsMutable();
            records.remove(index);
            onChanged();

            if (Instr == 0)
                return this;
        }
        recordsBuilder.remove(index);
        return this;
    }

    /**
     * Moves records into recordsBuilder storage for good.
     */
    public RecordBuilder getRecordBuilder(
            int index) {
        return recordFieldBuilder().getBuilder(index);
    }

    public BatchItemOrBuilder getRecordOrBuilder(
            int index) {
        if (recordsBuilder == null) {
            return records.get(index);
        } else {
            return recordsBuilder.getMessageOrBuilder(index);
        }
    }

    public List<? extends BatchItemOrBuilder>
    getRecordOrBuilderList() {
        if (recordsBuilder != null) {
            return recordsBuilder.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(records);
        }
    }

    /**
     * Appends a default RuleInfo entry and returns its builder.
     */
    public RecordBuilder addRecordBuilder() {
        return recordFieldBuilder().addBuilder(
                RuleInfo.getDefaultInstance());
    }

    public RecordBuilder addRecordBuilder(int index) {
        return recordFieldBuilder().addBuilder(index,
                RuleInfo.getDefaultInstance());
    }

    public List<RecordBuilder>
    getRecordBuilderList() {
        return recordFieldBuilder().getBuilderList();
    }

    /**
     * Bit 8 tells the new field builder whether records may be changed in place.
     */
    private RepeatedFieldBuilder<
            RuleInfo, RecordBuilder, BatchItemOrBuilder> recordFieldBuilder() {
        if (recordsBuilder == null) {
            recordsBuilder =
                    new RepeatedFieldBuilder<
                            RuleInfo, RecordBuilder, BatchItemOrBuilder>(
                            records, ((bitField0 & 8) == 8),
                            getParentForChildren(), isClean());
            records = null;
        }
        return recordsBuilder;
    }

    /**
     * Value of the flag field; meaningful only together with presence bit 16.
     */
    private boolean flag_;

    public boolean hasFlag() {
        return ((bitField0 & 16) == 16);
    }

    public boolean getFlag() {
        return flag_;
    }

    /**
     * Marks the flag present even when value is false, so hasFlag tells an explicit false from
     * unset.
     */
    public TargetBuilder setFlag(boolean value) {
        bitField0 |= 16;
        flag_ = value;
        onChanged();
        return this;
    }

    /**
     * Clears presence and resets the value to false, matching the state after clear().
     */
    public TargetBuilder clearFlag() {
        bitField0 = (bitField0 & ~16);
        flag_ = false;
        onChanged();
        return this;
    }

    /**
     * Repeated long values. No field builder exists for them, so this list is always the store,
     * guarded by ownership bit 32.
     */
    private List<Long> timestamps_ = java.util.Collections.emptyList();

    /**
     * Copies into a new ArrayList on the first write after timestamps_ became shared, then sets
     * bit 32.
     */
    private void ensureTimestampsIsMutable() {
        if (!((bitField0 & 32) == 32)) {
            timestamps_ = new ArrayList<Long>(timestamps_);
            bitField0 |= 32;
        }
    }

    public List<Long> getTimestampList() {
        return java.util.Collections.unmodifiableList(timestamps_);
    }

    public int getTimestampCount() {
        return timestamps_.size();
    }

    /**
     * Unboxes the stored Long; index bounds follow List.get.
     */
    public long getTimestamp(int index) {
        return timestamps_.get(index);
    }

    /**
     * Boxes value into a Long and copies the list first if it is shared.
     */
    public TargetBuilder setTimestamp(int index, long value) {
        ensureTimestampsIsMutable();
        timestamps_.set(index, value);
        onChanged();
        return this;
    }

    public TargetBuilder addTimestamp(long value) {
        ensureTimestampsIsMutable();
        timestamps_.add(value);
        onChanged();
        return this;
    }

    /**
     * Makes the list mutable, then appends every value through GeneratedMessage.Builder.addAll.
     */
    public TargetBuilder addAllTimestamps(
            Iterable<? extends Long> values) {
        ensureTimestampsIsMutable();
        GeneratedMessage.Builder.addAll(values, timestamps_);
        onChanged();
        return this;
    }

    /**
     * Replaces the list with the shared empty one and clears bit 32, leaving any list already
     * handed to a built message untouched.
     */
    public TargetBuilder clearTimestamps() {
        timestamps_ = java.util.Collections.emptyList();
        bitField0 = (bitField0 & ~32);
        onChanged();
        return this;
    }

    // Package-level entry points used by ListMessage to create builders.
    static TargetBuilder create() {
        // Same as newBuilder; exposes the private factory within the package.
        return newBuilder();
    }

    /**
     * The access argument is ignored; construction is the same as with the parent-only
     * constructor.
     */
    TargetBuilder(Object parent, BuilderAccess access) {
        this(parent);
    }
}
