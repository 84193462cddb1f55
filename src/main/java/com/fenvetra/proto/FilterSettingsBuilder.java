/*
 * Accumulates the fields of a TraceBatch2 message and turns them into immutable messages through
 * build or buildPartial. The fields are a version number and three repeated message lists, holding
 * RuleSet7, RuleSet9 and TraceBatch3 values. Each list lives either in a plain java List or, once
 * nested-builder access is requested, in a RepeatedFieldBuilder. Every accessor branches on
 * whether the matching builder field is non-null. The private bitField records whether version was
 * set (bit 1) and whether each plain list is an ArrayList this builder may edit (bits 2, 4 and 8).
 * Typed merges, stream parsing and clone all funnel into mergeFromRuleSet.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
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

public final class FilterSettingsBuilder
        extends GeneratedMessage.Builder<FilterSettingsBuilder>
        implements FilterSettingsOrBuilder {

    /**
     * Bit 1 means version has been set; bits 2, 4 and 8 mean items, entries and extras hold an
     * ArrayList owned by this builder. The clearing masks used throughout are complements: -2
     * clears bit 1, -3 clears bit 2, -5 clears bit 4, -9 clears bit 8. For example 11 & -3 gives
     * 9.
     */
    private int                                                                   bitField;
    /**
     * Copied into the message on every buildPartial, even when bit 1 is clear, in which case it is
     * 0.
     */
    private long                                                                  version;
    /**
     * Starts as the shared immutable empty list. It becomes an ArrayList copy only in
     * ensureItemsIsMutable, and is set to null once itemsBuilder takes over.
     */
    private List<RuleSet7>                                                        items   = Collections.emptyList();
    /**
     * Null until getItemsFieldBuilder runs; while non-null it holds the items and the items field
     * is not read.
     */
    private RepeatedFieldBuilder<RuleSet7, RuleSetBuilder5, RuleSetOrBuilder4>    itemsBuilder;
    /**
     * Same ownership rules as items, tracked by bit 4.
     */
    private List<RuleSet9>                                                        entries = Collections.emptyList();
    /**
     * Same role for entries as itemsBuilder has for items.
     */
    private RepeatedFieldBuilder<RuleSet9, RuleCollectionBuilder, ConditionOrBuilder3> entriesBuilder;
    /**
     * Same ownership rules as items, tracked by bit 8.
     */
    private List<TraceBatch3>                                                     extras  = Collections.emptyList();
    /**
     * Same role for extras as itemsBuilder has for items.
     */
    private RepeatedFieldBuilder<TraceBatch3, TraceBatchBuilder, TraceBatchOrBuilder> extrasBuilder;

    /**
     * The static lookup and getDescriptorForType both delegate to ProtoDescriptors3.ar(), so they
     * return the same descriptor.
     */
    public static final Descriptor getDescriptor() {
        return ProtoDescriptors3.ar();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Pairs the TraceBatch2 message class with this builder class, so reflective field access
        // resolves on both.
        return ProtoDescriptors3.as()
                .ensureFieldAccessorsInitialized(TraceBatch2.class, FilterSettingsBuilder.class);
    }

    /**
     * Both constructors run initFields, so eager field builders exist from the start when that
     * mode is on.
     */
    private FilterSettingsBuilder() {
        this.initFields();
    }

    /**
     * The parent receives this builder's change notifications through the protobuf base class;
     * this is used when the builder is nested inside another builder.
     */
    private FilterSettingsBuilder(Object parent) {
        super(ConfigMessage.asParent(parent));
        this.initFields();
    }

    /**
     * When TraceBatch2.alwaysUseFieldBuilders() is true, all three RepeatedFieldBuilders are
     * created up front. Every later accessor then takes the field-builder branch instead of the
     * plain-list branch.
     */
    private void initFields() {
        if (TraceBatch2.alwaysUseFieldBuilders()) {
            this.getItemsFieldBuilder();
            this.getEntriesFieldBuilder();
            this.getExtrasFieldBuilder();
        }
    }

    static FilterSettingsBuilder create() {
        return new FilterSettingsBuilder();
    }

    @Override
    public FilterSettingsBuilder clear() {
        // Read once so all three list resets see the same value.
        int flowFlag = DynamicRulesManager_Factory.flowFlag;
        super.clear();
        this.version = 0L;
        this.bitField &= -2;
        // Without a field builder, only the reference is replaced and the old ArrayList is not
        // cleared in place, so lists handed to earlier messages keep their contents.
        if (this.itemsBuilder == null) {
            this.items = Collections.emptyList();
            this.bitField &= -3;
            if (flowFlag != 0) {
                this.itemsBuilder.clear();
            }
        } else {
            this.itemsBuilder.clear();
        }
        if (this.entriesBuilder == null) {
            this.entries = Collections.emptyList();
            this.bitField &= -5;
            if (flowFlag != 0) {
                this.entriesBuilder.clear();
            }
        } else {
            this.entriesBuilder.clear();
        }
        if (this.extrasBuilder == null) {
            this.extras = Collections.emptyList();
            this.bitField &= -9;
            if (flowFlag == 0) return this;
        }
        this.extrasBuilder.clear();
        return this;
    }

    @Override
    public FilterSettingsBuilder clone() {
        // Copies by building a partial message and merging it into a new builder. Because
        // buildPartial freezes this builder's plain lists, the clone and the source can share them
        // until either side edits. At that point ensureItemsIsMutable and its siblings copy first.
        return create().mergeFromRuleSet(this.buildPartial());
    }

    @Override
    public Descriptor getDescriptorForType() {
        return ProtoDescriptors3.ar();
    }

    @Override
    public TraceBatch2 getDefaultInstanceForType() {
        return TraceBatch2.getDefaultInstance();
    }

    @Override
    public TraceBatch2 build() {
        // Builds without checks, then rejects the result if TraceBatch2 reports it uninitialized.
        // The side effects of buildPartial on this builder remain even when the exception is
        // thrown.
        TraceBatch2 result = this.buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public TraceBatch2 buildPartial() {
        int flowFlag = DynamicRulesManager_Factory.flowFlag;
        TraceBatch2 result = new TraceBatch2(this, null);
        int from_bitField = this.bitField;
        // Only the has-version bit carries over into the message; the list ownership bits are
        // bookkeeping for this builder only.
        int to_bitField = 0;
        if ((from_bitField & 1) == 1) {
            to_bitField |= 1;
        }
        // Written unconditionally; an unset version is stored as 0 with the has bit clear.
        TraceBatch2.setSequenceNumber(result, this.version);
        if (this.itemsBuilder == null) {
            // An owned ArrayList is wrapped read-only and ownership is dropped, so message and
            // builder share one list. The next edit on the builder copies it first rather than
            // changing what the message sees. For example, after addItems and build, a second
            // addItems finds bit 2 clear and copies into a new ArrayList.
            if ((this.bitField & 2) == 2) {
                this.items = Collections.unmodifiableList(this.items);
                this.bitField &= -3;
            }
            TraceBatch2.setEntries(result, this.items);
            if (flowFlag != 0) {
                TraceBatch2.setEntries(result, this.itemsBuilder.build());
            }
        } else {
            // In field-builder mode, build() on the RepeatedFieldBuilder yields the list of built
            // child messages.
            TraceBatch2.setEntries(result, this.itemsBuilder.build());
        }
        if (this.entriesBuilder == null) {
            if ((this.bitField & 4) == 4) {
                this.entries = Collections.unmodifiableList(this.entries);
                this.bitField &= -5;
            }
            TraceBatch2.setEvents(result, this.entries);
            if (flowFlag != 0) {
                TraceBatch2.setEvents(result, this.entriesBuilder.build());
            }
        } else {
            TraceBatch2.setEvents(result, this.entriesBuilder.build());
        }
        if (this.extrasBuilder == null) {
            if ((this.bitField & 8) == 8) {
                this.extras = Collections.unmodifiableList(this.extras);
                this.bitField &= -9;
            }
            TraceBatch2.setSpans(result, this.extras);
            if (flowFlag != 0) {
                TraceBatch2.setSpans(result, this.extrasBuilder.build());
            }
        } else {
            TraceBatch2.setSpans(result, this.extrasBuilder.build());
        }
        // Set last so the message's bit field holds only bit 1 as computed above.
        TraceBatch2.setBitField(result, to_bitField);
        // Tells the base class a message was built, so a later onChanged notifies the parent
        // again.
        this.onBuilt();
        return result;
    }

    @Override
    public FilterSettingsBuilder mergeFrom(Message other) {
        // A TraceBatch2 takes the typed merge; any other message type goes through the reflective
        // merge in the base class.
        if (other instanceof TraceBatch2) {
            return this.mergeFromRuleSet((TraceBatch2) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Merges another message field by field. A version set there overwrites this one, each of the
     * three lists is appended to, and the other message's unknown fields are merged last on every
     * return path.
     */
    public FilterSettingsBuilder mergeFromRuleSet(TraceBatch2 other) {
        int flowFlag = DynamicRulesManager_Factory.flowFlag;
        // Reference comparison with the shared default instance. Merging it would change nothing,
        // so even its unknown fields are skipped.
        if (other == TraceBatch2.getDefaultInstance()) {
            return this;
        }
        // Only a version the other message has set is copied, so an unset version never overwrites
        // one set here.
        if (other.hasSequenceNumber()) {
            this.setVersion(other.getSequenceNumber());
        }
        mergeItems: {
            if (this.itemsBuilder == null) {
                // Nothing to append: this list, its ownership bit and the change notification are
                // all left untouched.
                if (TraceBatch2.entriesOf(other).isEmpty()) {
                    break mergeItems;
                }
                // When this list is empty, the other message's list is adopted by reference
                // instead of copied. Bit 2 is cleared so any later edit copies it first, and the
                // other message's list is never modified.
                if (this.items.isEmpty()) {
                    this.items = TraceBatch2.entriesOf(other);
                    this.bitField &= -3;
                    if (flowFlag != 0) {
                        this.ensureItemsIsMutable();
                        this.items.addAll(TraceBatch2.entriesOf(other));
                    }
                } else {
                    // Otherwise the list is made a private ArrayList and appended to in order. For
                    // example, [a, b] merged with [c] gives [a, b, c].
                    this.ensureItemsIsMutable();
                    this.items.addAll(TraceBatch2.entriesOf(other));
                }
                // One onChanged call for each list that actually changed.
                this.onChanged();
                if (flowFlag == 0) {
                    break mergeItems;
                }
            }
            if (!TraceBatch2.entriesOf(other).isEmpty()) {
                // An empty field builder is disposed and the other list adopted as above. A field
                // builder is recreated only if TraceBatch2.alwaysUseEventsBuilders() returns true;
                // otherwise plain-list mode resumes.
                if (this.itemsBuilder.isEmpty()) {
                    this.itemsBuilder.dispose();
                    this.itemsBuilder = null;
                    this.items = TraceBatch2.entriesOf(other);
                    this.bitField &= -3;
                    this.itemsBuilder = TraceBatch2.alwaysUseEventsBuilders() ? this.getItemsFieldBuilder() : null;
                    if (flowFlag != 0) {
                        this.itemsBuilder.addAllMessages(TraceBatch2.entriesOf(other));
                    }
                } else {
                    // A non-empty field builder appends the messages after its existing elements,
                    // keeping any child builders already handed out.
                    this.itemsBuilder.addAllMessages(TraceBatch2.entriesOf(other));
                }
            }
        }
        // Same merge steps as for items, applied to entries with the list from
        // TraceBatch2.eventsOf.
        mergeEntries: {
            if (this.entriesBuilder == null) {
                if (TraceBatch2.eventsOf(other).isEmpty()) {
                    break mergeEntries;
                }
                if (this.entries.isEmpty()) {
                    this.entries = TraceBatch2.eventsOf(other);
                    this.bitField &= -5;
                    if (flowFlag != 0) {
                        this.ensureEntriesIsMutable();
                        this.entries.addAll(TraceBatch2.eventsOf(other));
                    }
                } else {
                    this.ensureEntriesIsMutable();
                    this.entries.addAll(TraceBatch2.eventsOf(other));
                }
                this.onChanged();
                if (flowFlag == 0) {
                    break mergeEntries;
                }
            }
            if (!TraceBatch2.eventsOf(other).isEmpty()) {
                if (this.entriesBuilder.isEmpty()) {
                    this.entriesBuilder.dispose();
                    this.entriesBuilder = null;
                    this.entries = TraceBatch2.eventsOf(other);
                    this.bitField &= -5;
                    this.entriesBuilder = TraceBatch2.alwaysUseSpansBuilders() ? this.getEntriesFieldBuilder() : null;
                    if (flowFlag != 0) {
                        this.entriesBuilder.addAllMessages(TraceBatch2.eventsOf(other));
                    }
                } else {
                    this.entriesBuilder.addAllMessages(TraceBatch2.eventsOf(other));
                }
            }
        }
        // Same steps for extras with TraceBatch2.spansOf. Because this is the last list, each
        // early exit merges unknown fields before returning.
        if (this.extrasBuilder == null) {
            if (TraceBatch2.spansOf(other).isEmpty()) {
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }
            if (this.extras.isEmpty()) {
                this.extras = TraceBatch2.spansOf(other);
                this.bitField &= -9;
                if (flowFlag != 0) {
                    this.ensureExtrasIsMutable();
                    this.extras.addAll(TraceBatch2.spansOf(other));
                }
            } else {
                this.ensureExtrasIsMutable();
                this.extras.addAll(TraceBatch2.spansOf(other));
            }
            this.onChanged();
            if (flowFlag == 0) {
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }
        }
        if (!TraceBatch2.spansOf(other).isEmpty()) {
            if (this.extrasBuilder.isEmpty()) {
                this.extrasBuilder.dispose();
                this.extrasBuilder = null;
                this.extras = TraceBatch2.spansOf(other);
                this.bitField &= -9;
                this.extrasBuilder = TraceBatch2.alwaysUseEntriesBuilders() ? this.getExtrasFieldBuilder() : null;
                if (flowFlag != 0) {
                    this.extrasBuilder.addAllMessages(TraceBatch2.spansOf(other));
                }
            } else {
                this.extrasBuilder.addAllMessages(TraceBatch2.spansOf(other));
            }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Always true: this builder adds no required-field check of its own, and build() relies on
        // the built TraceBatch2's isInitialized.
        return true;
    }

    /**
     * Parses a partial TraceBatch2 from the stream and merges it. If parsing fails, whatever was
     * read before the failure is taken from the exception and still merged in the finally block
     * before the exception propagates. The builder can therefore hold partial input afterwards.
     */
    @Override
    public FilterSettingsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        TraceBatch2 parsedMessage = null;
        try {
            parsedMessage = (TraceBatch2) TraceBatch2.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException ex) {
            // getUnfinishedMessage may be null, and the null check in finally then skips the
            // merge.
            parsedMessage = (TraceBatch2) ex.getUnfinishedMessage();
            throw ex;
        } finally {
            if (parsedMessage != null) {
                this.mergeFromRuleSet(parsedMessage);
            }
        }
        return this;
    }

    public boolean hasVersion() {
        // Reads bit 1, which only setVersion sets and which clearVersion and clear reset;
        // getVersion returns 0 while it is clear.
        return (this.bitField & 1) == 1;
    }

    public long getVersion() {
        return this.version;
    }

    /**
     * Sets bit 1 even when value is 0, so an explicit 0 counts as set and carries into the built
     * message's bit field.
     */
    public FilterSettingsBuilder setVersion(long value) {
        this.bitField |= 1;
        this.version = value;
        this.onChanged();
        return this;
    }

    public FilterSettingsBuilder clearVersion() {
        this.bitField &= -2;
        this.version = 0L;
        this.onChanged();
        return this;
    }

    /**
     * Copy-on-write. With bit 2 clear, the list may be the shared empty list, a read-only wrapper
     * frozen by buildPartial, or another message's list adopted in a merge, so it is copied into a
     * fresh ArrayList before any edit. Only called while itemsBuilder is null, since items is null
     * afterwards.
     */
    private void ensureItemsIsMutable() {
        if ((this.bitField & 2) != 2) {
            this.items = new ArrayList<RuleSet7>(this.items);
            this.bitField |= 2;
        }
    }

    /**
     * Returns a read-only view in plain-list mode, so callers cannot edit the builder's list
     * through it.
     */
    public List<RuleSet7> getItemsList() {
        if (this.itemsBuilder == null) {
            return Collections.unmodifiableList(this.items);
        }
        return this.itemsBuilder.getMessageList();
    }

    /**
     * Counts whichever store is active, so the answer is the same in either mode.
     */
    public int getItemsCount() {
        if (this.itemsBuilder == null) {
            return this.items.size();
        }
        return this.itemsBuilder.getCount();
    }

    /**
     * An out-of-range index throws IndexOutOfBoundsException from the list in plain-list mode.
     */
    public RuleSet7 getItems(int index) {
        if (this.itemsBuilder == null) {
            return this.items.get(index);
        }
        return (RuleSet7) this.itemsBuilder.getMessage(index);
    }

    /**
     * A null value is rejected before the list is touched, so null never enters the plain list.
     * The list is copied first if this builder does not own it.
     */
    public FilterSettingsBuilder setItems(int index, RuleSet7 value) {
        if (this.itemsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.ensureItemsIsMutable();
            this.items.set(index, value);
            this.onChanged();
            // Returns here when DynamicRulesManager_Factory.flowFlag is zero, which ends the
            // plain-list path; the same check follows every plain-list edit below.
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        this.itemsBuilder.setMessage(index, value);
        return this;
    }

    /**
     * builderForValue is built immediately, so later changes to it do not reach this list. A null
     * builderForValue fails with NullPointerException at build().
     */
    public FilterSettingsBuilder setItems(int index, RuleSetBuilder5 builderForValue) {
        if (this.itemsBuilder == null) {
            this.ensureItemsIsMutable();
            this.items.set(index, builderForValue.build());
            this.onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        this.itemsBuilder.setMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends at the end, with the same null check and copy-on-write step as setItems.
     */
    public FilterSettingsBuilder addItems(RuleSet7 value) {
        if (this.itemsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.ensureItemsIsMutable();
            this.items.add(value);
            this.onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        this.itemsBuilder.addMessage(value);
        return this;
    }

    /**
     * Inserts at index, shifting later items right; an index equal to the current count appends.
     */
    public FilterSettingsBuilder addItems(int index, RuleSet7 value) {
        if (this.itemsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.ensureItemsIsMutable();
            this.items.add(index, value);
            this.onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        this.itemsBuilder.addMessage(index, value);
        return this;
    }

    /**
     * Stores a snapshot built from builderForValue, not the builder itself.
     */
    public FilterSettingsBuilder addItems(RuleSetBuilder5 builderForValue) {
        if (this.itemsBuilder == null) {
            this.ensureItemsIsMutable();
            this.items.add(builderForValue.build());
            this.onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        this.itemsBuilder.addMessage(builderForValue.build());
        return this;
    }

    public FilterSettingsBuilder addItems(int index, RuleSetBuilder5 builderForValue) {
        if (this.itemsBuilder == null) {
            this.ensureItemsIsMutable();
            this.items.add(index, builderForValue.build());
            this.onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        this.itemsBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends all values in iteration order after making the list private.
     */
    public FilterSettingsBuilder addAllItems(Iterable<? extends RuleSet7> values) {
        if (this.itemsBuilder == null) {
            this.ensureItemsIsMutable();
            GeneratedMessage.Builder.addAll(values, this.items);
            this.onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        this.itemsBuilder.addAllMessages(values);
        return this;
    }

    /**
     * In plain-list mode the list is replaced by the shared empty list and bit 2 is cleared, so
     * the next add starts a new ArrayList. No list that a built message might share is cleared.
     */
    public FilterSettingsBuilder clearItems() {
        if (this.itemsBuilder == null) {
            this.items = Collections.emptyList();
            this.bitField &= -3;
            this.onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        this.itemsBuilder.clear();
        return this;
    }

    /**
     * Removes by position, shifting later items left; the list is copied first if this builder
     * does not own it.
     */
    public FilterSettingsBuilder removeItems(int index) {
        if (this.itemsBuilder == null) {
            this.ensureItemsIsMutable();
            this.items.remove(index);
            this.onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        this.itemsBuilder.remove(index);
        return this;
    }

    /**
     * Switches items to field-builder mode if needed, then returns an editable builder for that
     * element. Changes made through it appear in the next build.
     */
    public RuleSetBuilder5 getItemsBuilder(int index) {
        return (RuleSetBuilder5) this.getItemsFieldBuilder().getBuilder(index);
    }

    /**
     * Returns the stored message in plain-list mode, or the element's current builder view in
     * field-builder mode, without building anything.
     */
    public RuleSetOrBuilder4 getItemsOrBuilder(int index) {
        if (this.itemsBuilder == null) {
            return this.items.get(index);
        }
        return (RuleSetOrBuilder4) this.itemsBuilder.getMessageOrBuilder(index);
    }

    public List<? extends RuleSetOrBuilder4> getItemsOrBuilderList() {
        if (this.itemsBuilder != null) {
            return this.itemsBuilder.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.items);
    }

    /**
     * Appends a builder seeded from RuleSet7's default instance and returns it for editing; this
     * also forces field-builder mode.
     */
    public RuleSetBuilder5 addItemsBuilder() {
        return (RuleSetBuilder5) this.getItemsFieldBuilder().addBuilder(RuleSet7.getDefaultInstance());
    }

    public RuleSetBuilder5 addItemsBuilder(int index) {
        return (RuleSetBuilder5) this.getItemsFieldBuilder().addBuilder(index, RuleSet7.getDefaultInstance());
    }

    /**
     * Forces field-builder mode and returns a builder for every element.
     */
    public List<RuleSetBuilder5> getItemsBuilderList() {
        return this.getItemsFieldBuilder().getBuilderList();
    }

    /**
     * Lazily moves items into a RepeatedFieldBuilder. It passes whether the list is owned (bit 2),
     * so the field builder knows whether it may edit it in place, along with the parent for change
     * notifications and the current clean state. items is then nulled, so the field builder is the
     * only holder of the data.
     */
    private RepeatedFieldBuilder<RuleSet7, RuleSetBuilder5, RuleSetOrBuilder4> getItemsFieldBuilder() {
        if (this.itemsBuilder == null) {
            this.itemsBuilder = new RepeatedFieldBuilder<RuleSet7, RuleSetBuilder5, RuleSetOrBuilder4>(
                    this.items, (this.bitField & 2) == 2, this.getParentForChildren(), this.isClean());
            this.items = null;
        }
        return this.itemsBuilder;
    }

    /**
     * Copy-on-write for entries, keyed on bit 4, with the same cases and precondition as
     * ensureItemsIsMutable.
     */
    private void ensureEntriesIsMutable() {
        if ((this.bitField & 4) != 4) {
            this.entries = new ArrayList<RuleSet9>(this.entries);
            this.bitField |= 4;
        }
    }

    /**
     * Read-only view in plain-list mode, mirroring getItemsList.
     */
    public List<RuleSet9> getEntriesList() {
        if (this.entriesBuilder == null) {
            return Collections.unmodifiableList(this.entries);
        }
        return this.entriesBuilder.getMessageList();
    }

    public int getEntriesCount() {
        if (this.entriesBuilder == null) {
            return this.entries.size();
        }
        return this.entriesBuilder.getCount();
    }

    public RuleSet9 getEntries(int index) {
        if (this.entriesBuilder == null) {
            return this.entries.get(index);
        }
        return (RuleSet9) this.entriesBuilder.getMessage(index);
    }

    /**
     * Rejects null before any edit, then copies entries if needed and replaces the element at
     * index.
     */
    public FilterSettingsBuilder setEntries(int index, RuleSet9 value) {
        if (this.entriesBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.ensureEntriesIsMutable();
            this.entries.set(index, value);
            this.onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        this.entriesBuilder.setMessage(index, value);
        return this;
    }

    /**
     * Builds builderForValue at once and stores the result, so later edits to that builder are not
     * seen here.
     */
    public FilterSettingsBuilder setEntries(int index, RuleCollectionBuilder builderForValue) {
        if (this.entriesBuilder == null) {
            this.ensureEntriesIsMutable();
            this.entries.set(index, builderForValue.build());
            this.onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        this.entriesBuilder.setMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends at the end after the null check and copy-on-write step.
     */
    public FilterSettingsBuilder addEntries(RuleSet9 value) {
        if (this.entriesBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.ensureEntriesIsMutable();
            this.entries.add(value);
            this.onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        this.entriesBuilder.addMessage(value);
        return this;
    }

    /**
     * Inserts at index, shifting later entries right.
     */
    public FilterSettingsBuilder addEntries(int index, RuleSet9 value) {
        if (this.entriesBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.ensureEntriesIsMutable();
            this.entries.add(index, value);
            this.onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        this.entriesBuilder.addMessage(index, value);
        return this;
    }

    public FilterSettingsBuilder addEntries(RuleCollectionBuilder builderForValue) {
        if (this.entriesBuilder == null) {
            this.ensureEntriesIsMutable();
            this.entries.add(builderForValue.build());
            this.onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        this.entriesBuilder.addMessage(builderForValue.build());
        return this;
    }

    public FilterSettingsBuilder addEntries(int index, RuleCollectionBuilder builderForValue) {
        if (this.entriesBuilder == null) {
            this.ensureEntriesIsMutable();
            this.entries.add(index, builderForValue.build());
            this.onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        this.entriesBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends values in iteration order once the entries list is owned.
     */
    public FilterSettingsBuilder addAllEntries(Iterable<? extends RuleSet9> values) {
        if (this.entriesBuilder == null) {
            this.ensureEntriesIsMutable();
            GeneratedMessage.Builder.addAll(values, this.entries);
            this.onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        this.entriesBuilder.addAllMessages(values);
        return this;
    }

    /**
     * Resets to the shared empty list and clears bit 4, so no shared list is cleared in place.
     */
    public FilterSettingsBuilder clearEntries() {
        if (this.entriesBuilder == null) {
            this.entries = Collections.emptyList();
            this.bitField &= -5;
            this.onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        this.entriesBuilder.clear();
        return this;
    }

    /**
     * Removes by position; the list is copied first when not owned.
     */
    public FilterSettingsBuilder removeEntries(int index) {
        if (this.entriesBuilder == null) {
            this.ensureEntriesIsMutable();
            this.entries.remove(index);
            this.onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        this.entriesBuilder.remove(index);
        return this;
    }

    /**
     * Forces field-builder mode for entries and returns the element's editable builder.
     */
    public RuleCollectionBuilder getEntriesBuilder(int index) {
        return (RuleCollectionBuilder) this.getEntriesFieldBuilder().getBuilder(index);
    }

    public ConditionOrBuilder3 getEntriesOrBuilder(int index) {
        if (this.entriesBuilder == null) {
            return this.entries.get(index);
        }
        return (ConditionOrBuilder3) this.entriesBuilder.getMessageOrBuilder(index);
    }

    public List<? extends ConditionOrBuilder3> getEntriesOrBuilderList() {
        if (this.entriesBuilder != null) {
            return this.entriesBuilder.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.entries);
    }

    /**
     * Appends a builder seeded from RuleSet9's default instance, forcing field-builder mode.
     */
    public RuleCollectionBuilder addEntriesBuilder() {
        return (RuleCollectionBuilder) this.getEntriesFieldBuilder().addBuilder(RuleSet9.getDefaultInstance());
    }

    public RuleCollectionBuilder addEntriesBuilder(int index) {
        return (RuleCollectionBuilder) this.getEntriesFieldBuilder().addBuilder(index, RuleSet9.getDefaultInstance());
    }

    public List<RuleCollectionBuilder> getEntriesBuilderList() {
        return this.getEntriesFieldBuilder().getBuilderList();
    }

    /**
     * Lazily moves entries into a RepeatedFieldBuilder, passing ownership from bit 4, then nulls
     * entries so the field builder holds the data alone.
     */
    private RepeatedFieldBuilder<RuleSet9, RuleCollectionBuilder, ConditionOrBuilder3> getEntriesFieldBuilder() {
        if (this.entriesBuilder == null) {
            this.entriesBuilder = new RepeatedFieldBuilder<RuleSet9, RuleCollectionBuilder, ConditionOrBuilder3>(
                    this.entries, (this.bitField & 4) == 4, this.getParentForChildren(), this.isClean());
            this.entries = null;
        }
        return this.entriesBuilder;
    }

    /**
     * Copy-on-write for extras, keyed on bit 8, only valid while extrasBuilder is null.
     */
    private void ensureExtrasIsMutable() {
        if ((this.bitField & 8) != 8) {
            this.extras = new ArrayList<TraceBatch3>(this.extras);
            this.bitField |= 8;
        }
    }

    /**
     * Read-only view in plain-list mode.
     */
    public List<TraceBatch3> getExtrasList() {
        if (this.extrasBuilder == null) {
            return Collections.unmodifiableList(this.extras);
        }
        return this.extrasBuilder.getMessageList();
    }

    public int getExtrasCount() {
        if (this.extrasBuilder == null) {
            return this.extras.size();
        }
        return this.extrasBuilder.getCount();
    }

    public TraceBatch3 getExtras(int index) {
        if (this.extrasBuilder == null) {
            return this.extras.get(index);
        }
        return (TraceBatch3) this.extrasBuilder.getMessage(index);
    }

    /**
     * Rejects null, copies extras if not owned, then replaces the element at index.
     */
    public FilterSettingsBuilder setExtras(int index, TraceBatch3 value) {
        if (this.extrasBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.ensureExtrasIsMutable();
            this.extras.set(index, value);
            this.onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        this.extrasBuilder.setMessage(index, value);
        return this;
    }

    /**
     * Stores a message built from builderForValue at call time.
     */
    public FilterSettingsBuilder setExtras(int index, TraceBatchBuilder builderForValue) {
        if (this.extrasBuilder == null) {
            this.ensureExtrasIsMutable();
            this.extras.set(index, builderForValue.build());
            this.onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        this.extrasBuilder.setMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends at the end after the null check and copy-on-write step.
     */
    public FilterSettingsBuilder addExtras(TraceBatch3 value) {
        if (this.extrasBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.ensureExtrasIsMutable();
            this.extras.add(value);
            this.onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        this.extrasBuilder.addMessage(value);
        return this;
    }

    /**
     * Inserts at index, shifting later extras right.
     */
    public FilterSettingsBuilder addExtras(int index, TraceBatch3 value) {
        if (this.extrasBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.ensureExtrasIsMutable();
            this.extras.add(index, value);
            this.onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        this.extrasBuilder.addMessage(index, value);
        return this;
    }

    public FilterSettingsBuilder addExtras(TraceBatchBuilder builderForValue) {
        if (this.extrasBuilder == null) {
            this.ensureExtrasIsMutable();
            this.extras.add(builderForValue.build());
            this.onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        this.extrasBuilder.addMessage(builderForValue.build());
        return this;
    }

    public FilterSettingsBuilder addExtras(int index, TraceBatchBuilder builderForValue) {
        if (this.extrasBuilder == null) {
            this.ensureExtrasIsMutable();
            this.extras.add(index, builderForValue.build());
            this.onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        this.extrasBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends values in iteration order once the extras list is owned.
     */
    public FilterSettingsBuilder addAllExtras(Iterable<? extends TraceBatch3> values) {
        if (this.extrasBuilder == null) {
            this.ensureExtrasIsMutable();
            GeneratedMessage.Builder.addAll(values, this.extras);
            this.onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        this.extrasBuilder.addAllMessages(values);
        return this;
    }

    /**
     * Resets to the shared empty list and clears bit 8 rather than clearing the list in place.
     */
    public FilterSettingsBuilder clearExtras() {
        if (this.extrasBuilder == null) {
            this.extras = Collections.emptyList();
            this.bitField &= -9;
            this.onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        this.extrasBuilder.clear();
        return this;
    }

    /**
     * Removes by position, copying first if the list is not owned.
     */
    public FilterSettingsBuilder removeExtras(int index) {
        if (this.extrasBuilder == null) {
            this.ensureExtrasIsMutable();
            this.extras.remove(index);
            this.onChanged();
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this;
            }
        }
        this.extrasBuilder.remove(index);
        return this;
    }

    /**
     * Forces field-builder mode for extras and returns the element's editable builder.
     */
    public TraceBatchBuilder getExtrasBuilder(int index) {
        return (TraceBatchBuilder) this.getExtrasFieldBuilder().getBuilder(index);
    }

    public TraceBatchOrBuilder getExtrasOrBuilder(int index) {
        if (this.extrasBuilder == null) {
            return this.extras.get(index);
        }
        return (TraceBatchOrBuilder) this.extrasBuilder.getMessageOrBuilder(index);
    }

    public List<? extends TraceBatchOrBuilder> getExtrasOrBuilderList() {
        if (this.extrasBuilder != null) {
            return this.extrasBuilder.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.extras);
    }

    /**
     * Appends a builder seeded from TraceBatch3's default instance, forcing field-builder mode.
     */
    public TraceBatchBuilder addExtrasBuilder() {
        return (TraceBatchBuilder) this.getExtrasFieldBuilder().addBuilder(TraceBatch3.getDefaultInstance());
    }

    public TraceBatchBuilder addExtrasBuilder(int index) {
        return (TraceBatchBuilder) this.getExtrasFieldBuilder().addBuilder(index, TraceBatch3.getDefaultInstance());
    }

    public List<TraceBatchBuilder> getExtrasBuilderList() {
        return this.getExtrasFieldBuilder().getBuilderList();
    }

    /**
     * Lazily moves extras into a RepeatedFieldBuilder, passing ownership from bit 8, then nulls
     * extras so the field builder holds the data alone.
     */
    private RepeatedFieldBuilder<TraceBatch3, TraceBatchBuilder, TraceBatchOrBuilder> getExtrasFieldBuilder() {
        if (this.extrasBuilder == null) {
            this.extrasBuilder = new RepeatedFieldBuilder<TraceBatch3, TraceBatchBuilder, TraceBatchOrBuilder>(
                    this.extras, (this.bitField & 8) == 8, this.getParentForChildren(), this.isClean());
            this.extras = null;
        }
        return this.extrasBuilder;
    }

    /**
     * Package-private way to get a fresh builder, since both constructors are private.
     */
    static FilterSettingsBuilder newBuilder() {
        return FilterSettingsBuilder.create();
    }

    /**
     * Package-private constructor for a builder with a parent. The ConstructorMarker argument is
     * unused and only separates this signature from the private one.
     */
    FilterSettingsBuilder(Object builderParent, ConstructorMarker constructorMarker) {
        this(builderParent);
    }
}
