/*
 * Builds MessageBundle messages that hold six repeated message fields: rules, filters, triggers,
 * actions, conditions and exclusions. Each field lives either in a plain list or, once a nested
 * builder is asked for, in a RepeatedFieldBuilder, and every accessor first checks which of the
 * two is active. bitField0 records which lists this builder owns and may edit in place.
 * buildPartial hands the current lists to the new message and marks them shared, so a later edit
 * copies them first. Merges from another bundle or a parsed stream, clears and single-element
 * edits all follow the same two-mode pattern, and many of them read
 * DynamicRulesManager_Factory.branchFlag on entry to pick their return path.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage.Builder;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageBundleBuilder
        extends Builder<MessageBundleBuilder>
        implements MessageBundleOrBuilder {

    /**
     * One ownership bit per list: 1 rules, 2 filters, 4 triggers, 8 actions, 16 conditions, 32
     * exclusions. A set bit means the list is a private ArrayList this builder may change in
     * place. A clear bit means it may be shared (the emptyList, another bundle's list, or a list
     * already given to a built message), so it must be copied before any change.
     */
    private int bitField0;

    /**
     * Same descriptor that getDescriptorForType returns, exposed statically so callers can reach
     * it without an instance.
     */
    public static final Descriptor getDescriptor() { return ProtoDescriptors3.ap(); }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflective field accessors to MessageBundle and this builder; the generic
        // reflection paths, such as the fallback in mergeFrom(Message), go through this table.
        return ProtoDescriptors3.aq().ensureFieldAccessorsInitialized(MessageBundle.class, MessageBundleBuilder.class);
    }

    /**
     * Parentless builder, reached through create(); any eager field-builder setup happens right
     * away.
     */
    private MessageBundleBuilder() {
        maybeForceBuilderInitialization();
    }

    private MessageBundleBuilder(Object parent) {
        // The parent is the enclosing builder that the base class tells when this builder changes,
        // so nested edits mark the outer message dirty.
        super(ConfigMessage.asParent(parent));
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        // When MessageBundle.usesGroupsFieldBuilders() is true, all six fields switch to builder
        // mode at construction, and their plain lists are nulled from then on.
        if (MessageBundle.usesGroupsFieldBuilders()) {
            getRulesFieldBuilder();
            getFiltersFieldBuilder();
            getTriggersFieldBuilder();
            getActionsFieldBuilder();
            getConditionsFieldBuilder();
            getExclusionsFieldBuilder();
        }
    }

    static MessageBundleBuilder create() {
        // Only factory for parentless builders; createBuilder and clone both go through it.
        return new MessageBundleBuilder();
    }

    @Override
    public MessageBundleBuilder clear() {
        // branchFlag is read once here, and each block below uses it to decide whether the
        // list-mode reset also goes on to the builder call.
        int flag = DynamicRulesManager_Factory.branchFlag;
        // The base clear resets the unknown fields. The six repeated fields are reset below, each
        // in whichever mode it is currently in.
        super.clear();
        if (this.rulesBuilder == null) {
            // List mode: swap in the shared empty list and drop ownership, so the next add copies
            // into a fresh ArrayList instead of writing into the immutable emptyList.
            this.rules = Collections.emptyList();
            // Clears only the rules bit; for example 0b100101 & ~1 gives 0b100100, and the other
            // five fields keep their ownership.
            this.bitField0 &= ~1;
            if (flag != 0) {
                this.rulesBuilder.clear();
            }
        } else {
            // Builder mode keeps the same RepeatedFieldBuilder and only empties it, so nested
            // builders handed out earlier are detached but the field stays in builder mode.
            this.rulesBuilder.clear();
        }
        if (this.filtersBuilder == null) {
            this.filters = Collections.emptyList();
            // ~2 clears the filters bit alone: 0b000011 becomes 0b000001.
            this.bitField0 &= ~2;
            if (flag != 0) {
                this.filtersBuilder.clear();
            }
        } else {
            this.filtersBuilder.clear();
        }
        if (this.triggersBuilder == null) {
            this.triggers = Collections.emptyList();
            // ~4 drops the triggers bit, for example 0b000111 becomes 0b000011.
            this.bitField0 &= ~4;
            if (flag != 0) {
                this.triggersBuilder.clear();
            }
        } else {
            this.triggersBuilder.clear();
        }
        if (this.actionsBuilder == null) {
            this.actions = Collections.emptyList();
            // ~8 drops actions ownership only.
            this.bitField0 &= ~8;
            if (flag != 0) {
                this.actionsBuilder.clear();
            }
        } else {
            this.actionsBuilder.clear();
        }
        if (this.conditionsBuilder == null) {
            this.conditions = Collections.emptyList();
            // ~16 drops conditions ownership only.
            this.bitField0 &= ~16;
            if (flag != 0) {
                this.conditionsBuilder.clear();
            }
        } else {
            this.conditionsBuilder.clear();
        }
        // The last field is handled with an early return rather than an else branch. In list mode
        // with branchFlag zero it returns before touching exclusionsBuilder; in builder mode it
        // falls through to the clear below.
        if (this.exclusionsBuilder == null) {
            this.exclusions = Collections.emptyList();
            this.bitField0 &= ~32;
            if (flag == 0) {
                return this;
            }
        }
        // Reached in builder mode, or in list mode when branchFlag is nonzero.
        this.exclusionsBuilder.clear();
        return this;
    }

    @Override
    public MessageBundleBuilder clone() {
        // Copies by snapshot: buildPartial freezes the current lists into a message, and a fresh
        // builder merges it. Because the merge adopts non-empty lists without copying, both
        // builders start out sharing them with ownership bits clear, and each copies on its own
        // first edit.
        return create().mergeFromConfig(buildPartial());
    }

    public Descriptor getDescriptorForType() { return ProtoDescriptors3.ap(); }

    @Override
    public MessageBundle getDefaultInstanceForType() { return MessageBundle.getDefaultInstance(); }

    @Override
    public MessageBundle build() {
        MessageBundle result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    @Override
    public MessageBundle buildPartial() {
        // branchFlag is read once; in each list-mode block, a nonzero value also runs the
        // builder-based setter after the list-based one.
        int flag = DynamicRulesManager_Factory.branchFlag;
        // Creates the message from this builder, then fills its six repeated fields below through
        // MessageBundle's static setters.
        MessageBundle result = new MessageBundle(this, null);
        int bits = this.bitField0;
        if (this.rulesBuilder == null) {
            // If this builder owns a mutable rules list, it wraps it read-only before sharing it
            // with the message and clears bit 1. The next edit here then copies the list, so the
            // built message never changes under its holder.
            if ((this.bitField0 & 1) == 1) {
                this.rules = Collections.unmodifiableList(this.rules);
                // -2 is ~1 in two's complement, so only bit 1 is cleared; for example 0b111111
                // becomes 0b111110.
                this.bitField0 &= -2;
            }
            // The rules list is stored through setGroupsField. In the same way filters go to
            // setRulesField, triggers to setFiltersField, actions to setActionsField, conditions
            // to setConditionsField and exclusions to setExceptionsField.
            MessageBundle.assignGroups(result, this.rules);
            if (flag != 0) {
                MessageBundle.assignGroups(result, this.rulesBuilder.build());
            }
        } else {
            // Builder mode asks the RepeatedFieldBuilder for a built list, which builds any nested
            // builders still open.
            MessageBundle.assignGroups(result, this.rulesBuilder.build());
        }
        if (this.filtersBuilder == null) {
            if ((this.bitField0 & 2) == 2) {
                this.filters = Collections.unmodifiableList(this.filters);
                // -3 equals ~2: the filters list is shared read-only from now on, and filters
                // ownership is dropped.
                this.bitField0 &= -3;
            }
            // Filters end up in the message through setRulesField.
            MessageBundle.assignRules(result, this.filters);
            if (flag != 0) {
                MessageBundle.assignRules(result, this.filtersBuilder.build());
            }
        } else {
            MessageBundle.assignRules(result, this.filtersBuilder.build());
        }
        if (this.triggersBuilder == null) {
            if ((this.bitField0 & 4) == 4) {
                this.triggers = Collections.unmodifiableList(this.triggers);
                // -5 equals ~4, dropping the triggers bit after wrapping.
                this.bitField0 &= -5;
            }
            // Triggers are stored through setFiltersField.
            MessageBundle.assignFilters(result, this.triggers);
            if (flag != 0) {
                MessageBundle.assignFilters(result, this.triggersBuilder.build());
            }
        } else {
            MessageBundle.assignFilters(result, this.triggersBuilder.build());
        }
        if (this.actionsBuilder == null) {
            if ((this.bitField0 & 8) == 8) {
                this.actions = Collections.unmodifiableList(this.actions);
                // -9 equals ~8; the actions list is now shared with the built message.
                this.bitField0 &= -9;
            }
            MessageBundle.assignActions(result, this.actions);
            if (flag != 0) {
                MessageBundle.assignActions(result, this.actionsBuilder.build());
            }
        } else {
            MessageBundle.assignActions(result, this.actionsBuilder.build());
        }
        if (this.conditionsBuilder == null) {
            if ((this.bitField0 & 16) == 16) {
                // Wrap before sharing, then clear bit 16 (-17 equals ~16).
                this.conditions = Collections.unmodifiableList(this.conditions);
                this.bitField0 &= -17;
            }
            MessageBundle.assignConditions(result, this.conditions);
            if (flag != 0) {
                MessageBundle.assignConditions(result, this.conditionsBuilder.build());
            }
        } else {
            MessageBundle.assignConditions(result, this.conditionsBuilder.build());
        }
        if (this.exclusionsBuilder == null) {
            if ((this.bitField0 & 32) == 32) {
                // Wrap, then clear bit 32 (-33 equals ~32), so a later addExclusions copies before
                // adding.
                this.exclusions = Collections.unmodifiableList(this.exclusions);
                this.bitField0 &= -33;
            }
            // Exclusions go into the message through setExceptionsField.
            MessageBundle.assignExceptions(result, this.exclusions);
            if (flag != 0) {
                MessageBundle.assignExceptions(result, this.exclusionsBuilder.build());
            }
        } else {
            MessageBundle.assignExceptions(result, this.exclusionsBuilder.build());
        }
        // Lets the base builder mark itself clean, so the next change notifies the parent again.
        onBuilt();
        return result;
    }

    @Override
    public MessageBundleBuilder mergeFrom(Message other) {
        // A MessageBundle takes the typed field-by-field merge below; any other message goes
        // through the descriptor-based merge in the base class.
        if (other instanceof MessageBundle) {
            return mergeFromConfig((MessageBundle) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public MessageBundleBuilder mergeFromConfig(MessageBundle other) {
        // branchFlag decides below whether a list-mode merge ends its labelled block or also runs
        // the builder-mode code.
        int flag = DynamicRulesManager_Factory.branchFlag;
        // Identity check against the shared default instance. It has no elements or unknown
        // fields, so there is nothing to merge.
        if (other == MessageBundle.getDefaultInstance()) {
            return this;
        }
        // Each field has its own labelled block, so a finished list-mode merge can break out and
        // go on to the next field.
        mergeRules: {
            if (this.rulesBuilder == null) {
                if (!MessageBundle.getGroupsField(other).isEmpty()) {
                    // If this builder's rules are empty, the other bundle's list is adopted as is,
                    // without a copy. Bit 1 is cleared because that list belongs to the other
                    // message and must be copied before any edit.
                    if (this.rules.isEmpty()) {
                        this.rules = MessageBundle.getGroupsField(other);
                        this.bitField0 &= -2;
                        if (flag != 0) {
                            ensureRulesIsMutable();
                            this.rules.addAll(MessageBundle.getGroupsField(other));
                        }
                    } else {
                        // Both sides have rules: copy into an owned ArrayList if needed, then
                        // append. If this builder had [a] and the other had [b, c], the result is
                        // [a, b, c].
                        ensureRulesIsMutable();
                        this.rules.addAll(MessageBundle.getGroupsField(other));
                    }
                    // Reports the change to any parent builder.
                    onChanged();
                    if (flag == 0) {
                        break mergeRules;
                    }
                }
            }
            // Builder mode: an empty other list adds nothing, so the builder is left alone.
            if (!MessageBundle.getGroupsField(other).isEmpty()) {
                // If the current builder holds nothing, it is released and replaced by the other
                // bundle's list. This avoids wrapping every incoming element in a builder.
                if (this.rulesBuilder.isEmpty()) {
                    this.rulesBuilder.dispose();
                    this.rulesBuilder = null;
                    this.rules = MessageBundle.getGroupsField(other);
                    this.bitField0 &= -2;
                    // Builder mode is only re-entered when MessageBundle.usesRulesFieldBuilders()
                    // is true; otherwise the field stays in list mode with the adopted list.
                    this.rulesBuilder = MessageBundle.usesRulesFieldBuilders() ? getRulesFieldBuilder() : null;
                    if (flag != 0) {
                        this.rulesBuilder.addAllMessages(MessageBundle.getGroupsField(other));
                    }
                } else {
                    // A non-empty builder appends the other bundle's messages after its own, in
                    // order.
                    this.rulesBuilder.addAllMessages(MessageBundle.getGroupsField(other));
                }
            }
        }
        mergeFilters: {
            if (this.filtersBuilder == null) {
                // Filters are read from the other bundle through getRulesField, matching the
                // setter used in buildPartial.
                if (!MessageBundle.getRulesField(other).isEmpty()) {
                    // An empty filters list adopts the other bundle's list without copying; bit 2
                    // is cleared because the list is not owned.
                    if (this.filters.isEmpty()) {
                        this.filters = MessageBundle.getRulesField(other);
                        this.bitField0 &= -3;
                        if (flag != 0) {
                            ensureFiltersIsMutable();
                            this.filters.addAll(MessageBundle.getRulesField(other));
                        }
                    } else {
                        // Copy-on-write and append, preserving order: this builder's filters
                        // first, then the other bundle's.
                        ensureFiltersIsMutable();
                        this.filters.addAll(MessageBundle.getRulesField(other));
                    }
                    onChanged();
                    if (flag == 0) {
                        break mergeFilters;
                    }
                }
            }
            if (!MessageBundle.getRulesField(other).isEmpty()) {
                // An empty filters builder is dropped and the incoming list is adopted instead of
                // wrapping each element.
                if (this.filtersBuilder.isEmpty()) {
                    this.filtersBuilder.dispose();
                    this.filtersBuilder = null;
                    this.filters = MessageBundle.getRulesField(other);
                    this.bitField0 &= -3;
                    // Re-entry into builder mode here depends on
                    // MessageBundle.usesFiltersFieldBuilders().
                    this.filtersBuilder = MessageBundle.usesFiltersFieldBuilders() ? getFiltersFieldBuilder() : null;
                    if (flag != 0) {
                        this.filtersBuilder.addAllMessages(MessageBundle.getRulesField(other));
                    }
                } else {
                    // Appends to the existing filters builder.
                    this.filtersBuilder.addAllMessages(MessageBundle.getRulesField(other));
                }
            }
        }
        mergeTriggers: {
            if (this.triggersBuilder == null) {
                // Triggers come from the other bundle's getFiltersField list.
                if (!MessageBundle.getFiltersField(other).isEmpty()) {
                    // Empty triggers: share the incoming list and clear bit 4 so a later edit
                    // copies it.
                    if (this.triggers.isEmpty()) {
                        this.triggers = MessageBundle.getFiltersField(other);
                        this.bitField0 &= -5;
                        if (flag != 0) {
                            ensureTriggersIsMutable();
                            this.triggers.addAll(MessageBundle.getFiltersField(other));
                        }
                    } else {
                        // Non-empty triggers: make the list owned, then append the incoming ones
                        // after the existing ones.
                        ensureTriggersIsMutable();
                        this.triggers.addAll(MessageBundle.getFiltersField(other));
                    }
                    onChanged();
                    if (flag == 0) {
                        break mergeTriggers;
                    }
                }
            }
            if (!MessageBundle.getFiltersField(other).isEmpty()) {
                if (this.triggersBuilder.isEmpty()) {
                    this.triggersBuilder.dispose();
                    this.triggersBuilder = null;
                    this.triggers = MessageBundle.getFiltersField(other);
                    this.bitField0 &= -5;
                    // For triggers, whether builder mode is restored depends on
                    // MessageBundle.usesActionsFieldBuilders().
                    this.triggersBuilder = MessageBundle.usesActionsFieldBuilders() ? getTriggersFieldBuilder() : null;
                    if (flag != 0) {
                        this.triggersBuilder.addAllMessages(MessageBundle.getFiltersField(other));
                    }
                } else {
                    // Non-empty triggers builder: append in order.
                    this.triggersBuilder.addAllMessages(MessageBundle.getFiltersField(other));
                }
            }
        }
        mergeActions: {
            if (this.actionsBuilder == null) {
                if (!MessageBundle.getActionsField(other).isEmpty()) {
                    // Empty actions: adopt the incoming list unchanged and give up ownership with
                    // -9.
                    if (this.actions.isEmpty()) {
                        this.actions = MessageBundle.getActionsField(other);
                        this.bitField0 &= -9;
                        if (flag != 0) {
                            ensureActionsIsMutable();
                            this.actions.addAll(MessageBundle.getActionsField(other));
                        }
                    } else {
                        // Existing actions are copied if shared, then extended.
                        ensureActionsIsMutable();
                        this.actions.addAll(MessageBundle.getActionsField(other));
                    }
                    onChanged();
                    if (flag == 0) {
                        break mergeActions;
                    }
                }
            }
            if (!MessageBundle.getActionsField(other).isEmpty()) {
                // An empty actions builder is discarded so the incoming list can be used directly.
                if (this.actionsBuilder.isEmpty()) {
                    this.actionsBuilder.dispose();
                    this.actionsBuilder = null;
                    this.actions = MessageBundle.getActionsField(other);
                    this.bitField0 &= -9;
                    // For actions, rebuilding the field builder depends on
                    // MessageBundle.usesConditionsFieldBuilders().
                    this.actionsBuilder = MessageBundle.usesConditionsFieldBuilders() ? getActionsFieldBuilder() : null;
                    if (flag != 0) {
                        this.actionsBuilder.addAllMessages(MessageBundle.getActionsField(other));
                    }
                } else {
                    this.actionsBuilder.addAllMessages(MessageBundle.getActionsField(other));
                }
            }
        }
        mergeConditions: {
            if (this.conditionsBuilder == null) {
                if (!MessageBundle.getConditionsField(other).isEmpty()) {
                    // Empty conditions: share the incoming list and clear bit 16.
                    if (this.conditions.isEmpty()) {
                        this.conditions = MessageBundle.getConditionsField(other);
                        this.bitField0 &= -17;
                        if (flag != 0) {
                            ensureConditionsIsMutable();
                            this.conditions.addAll(MessageBundle.getConditionsField(other));
                        }
                    } else {
                        // Conditions are copied if shared, then the other bundle's are appended.
                        ensureConditionsIsMutable();
                        this.conditions.addAll(MessageBundle.getConditionsField(other));
                    }
                    onChanged();
                    if (flag == 0) {
                        break mergeConditions;
                    }
                }
            }
            if (!MessageBundle.getConditionsField(other).isEmpty()) {
                // An empty conditions builder is discarded before the incoming list is adopted.
                if (this.conditionsBuilder.isEmpty()) {
                    this.conditionsBuilder.dispose();
                    this.conditionsBuilder = null;
                    this.conditions = MessageBundle.getConditionsField(other);
                    this.bitField0 &= -17;
                    // For conditions, builder mode returns only if
                    // MessageBundle.usesExceptionsFieldBuilders() is true.
                    this.conditionsBuilder = MessageBundle.usesExceptionsFieldBuilders() ? getConditionsFieldBuilder() : null;
                    if (flag != 0) {
                        this.conditionsBuilder.addAllMessages(MessageBundle.getConditionsField(other));
                    }
                } else {
                    this.conditionsBuilder.addAllMessages(MessageBundle.getConditionsField(other));
                }
            }
        }
        mergeExclusions: {
            if (this.exclusionsBuilder == null) {
                // Exclusions are read from the other bundle through getExceptionsField.
                if (!MessageBundle.getExceptionsField(other).isEmpty()) {
                    // Empty exclusions: share the incoming list and clear bit 32.
                    if (this.exclusions.isEmpty()) {
                        this.exclusions = MessageBundle.getExceptionsField(other);
                        this.bitField0 &= -33;
                        if (flag != 0) {
                            ensureExclusionsIsMutable();
                            this.exclusions.addAll(MessageBundle.getExceptionsField(other));
                        }
                    } else {
                        // Copy-on-write, then append the incoming exclusions after the current
                        // ones.
                        ensureExclusionsIsMutable();
                        this.exclusions.addAll(MessageBundle.getExceptionsField(other));
                    }
                    onChanged();
                    if (flag == 0) {
                        break mergeExclusions;
                    }
                }
            }
            if (!MessageBundle.getExceptionsField(other).isEmpty()) {
                // An empty exclusions builder is released in favour of the incoming list.
                if (this.exclusionsBuilder.isEmpty()) {
                    this.exclusionsBuilder.dispose();
                    this.exclusionsBuilder = null;
                    this.exclusions = MessageBundle.getExceptionsField(other);
                    this.bitField0 &= -33;
                    // For exclusions, builder mode returns depending on
                    // MessageBundle.usesAlwaysFieldBuilders().
                    this.exclusionsBuilder = MessageBundle.usesAlwaysFieldBuilders() ? getExclusionsFieldBuilder() : null;
                    if (flag != 0) {
                        this.exclusionsBuilder.addAllMessages(MessageBundle.getExceptionsField(other));
                    }
                } else {
                    this.exclusionsBuilder.addAllMessages(MessageBundle.getExceptionsField(other));
                }
            }
        }
        // Unknown fields carried by the other bundle are merged too, so data from newer schemas
        // survives the merge.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * No required fields are checked on the builder itself, so this always reports true.
     */
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public MessageBundleBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        MessageBundle parsedConfig = null;
        try {
            // The partial parse does not enforce required fields; only wire-format errors raise an
            // exception.
            parsedConfig = (MessageBundle) MessageBundle.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a wire-format error, whatever was parsed before the failure is kept, so the
            // finally block can merge it before the exception propagates.
            parsedConfig = (MessageBundle) e.getUnfinishedMessage();
            throw e;
        } finally {
            // Runs on success and on failure alike. After a parse error, the fields read so far
            // are still merged into this builder, even though the caller gets the exception.
            if (parsedConfig != null) {
                mergeFromConfig(parsedConfig);
            }
        }
        return this;
    }
    /**
     * Rules storage in list mode. It starts as the shared empty list with bit 1 clear, and becomes
     * null once getRulesFieldBuilder takes over.
     */
    private List<NestedValueMessage> rules = Collections.emptyList();

    /**
     * Non-null only in builder mode. Once created it replaces the rules list for good, except when
     * an empty builder is swapped for another bundle's list during a merge.
     */
    private RepeatedFieldBuilder<NestedValueMessage, MetricEventBuilder, GroupOrBuilder> rulesBuilder;

    private void ensureRulesIsMutable() {
        // Copies only when the list is not yet owned. After a merge has adopted another bundle's
        // list, the first addRules copies it into a new ArrayList and sets bit 1. Later edits then
        // write in place without copying again.
        if ((this.bitField0 & 1) != 1) {
            this.rules = new ArrayList(this.rules);
            this.bitField0 |= 1;
        }
    }

    /**
     * List mode returns a read-only view, so callers cannot skip the ownership bookkeeping.
     * Builder mode returns the RepeatedFieldBuilder's message list.
     */
    public List<NestedValueMessage> getRulesList() {
        if (this.rulesBuilder == null) {
            return Collections.unmodifiableList(this.rules);
        }
        return this.rulesBuilder.getMessageList();
    }

    /**
     * Reads the size from whichever store is active, without building any nested builders.
     */
    public int getRulesCount() {
        if (this.rulesBuilder == null) {
            return this.rules.size();
        }
        return this.rulesBuilder.getCount();
    }

    /**
     * A bad index fails in the underlying List.get or in the field builder; there is no bounds
     * check here.
     */
    public NestedValueMessage getRules(int index) {
        if (this.rulesBuilder == null) {
            return (NestedValueMessage) this.rules.get(index);
        }
        return (NestedValueMessage) this.rulesBuilder.getMessage(index);
    }

    /**
     * Replaces the element at index. In list mode a null value throws before ownership is taken,
     * so a rejected call leaves the list untouched.
     */
    public MessageBundleBuilder setRules(int index, NestedValueMessage value) {
        // branchFlag zero means a list-mode edit returns right after its update; the builder call
        // below handles builder mode.
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.rulesBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Copy-on-write before the set, so a list shared with a built message or another
            // bundle is never changed.
            ensureRulesIsMutable();
            this.rules.set(index, value);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.rulesBuilder.setMessage(index, value);
        return this;
    }

    /**
     * Builds the value from builderForValue at call time; later edits to that builder do not reach
     * the stored element.
     */
    public MessageBundleBuilder setRules(int index, MetricEventBuilder builderForValue) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.rulesBuilder == null) {
            ensureRulesIsMutable();
            // The build happens after ensureRulesIsMutable; if build throws, the list may already
            // have been copied, but its contents are unchanged.
            this.rules.set(index, builderForValue.build());
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.rulesBuilder.setMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends at the end. The null check runs only in list mode, before any copy or change
     * notification.
     */
    public MessageBundleBuilder addRules(NestedValueMessage value) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.rulesBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRulesIsMutable();
            this.rules.add(value);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.rulesBuilder.addMessage(value);
        return this;
    }

    /**
     * Inserts at index and shifts later elements right; index may equal the current size, which
     * appends.
     */
    public MessageBundleBuilder addRules(int index, NestedValueMessage value) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.rulesBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRulesIsMutable();
            this.rules.add(index, value);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.rulesBuilder.addMessage(index, value);
        return this;
    }

    /**
     * Appends a snapshot built from builderForValue.
     */
    public MessageBundleBuilder addRules(MetricEventBuilder builderForValue) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.rulesBuilder == null) {
            ensureRulesIsMutable();
            this.rules.add(builderForValue.build());
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.rulesBuilder.addMessage(builderForValue.build());
        return this;
    }

    /**
     * Inserts a snapshot built from builderForValue at index, shifting later rules right.
     */
    public MessageBundleBuilder addRules(int index, MetricEventBuilder builderForValue) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.rulesBuilder == null) {
            ensureRulesIsMutable();
            this.rules.add(index, builderForValue.build());
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.rulesBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Bulk append through the addAll helper inherited from the base builder, after making sure the
     * rules list is owned.
     */
    public MessageBundleBuilder addAllRules(Iterable<? extends NestedValueMessage> values) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.rulesBuilder == null) {
            ensureRulesIsMutable();
            addAll(values, this.rules);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.rulesBuilder.addAllMessages(values);
        return this;
    }

    /**
     * In list mode the list is swapped for the shared empty list instead of being emptied, because
     * it may be shared with a built message.
     */
    public MessageBundleBuilder clearRules() {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.rulesBuilder == null) {
            this.rules = Collections.emptyList();
            // -2 clears bit 1 only, so the next add copies the empty list into a fresh ArrayList.
            this.bitField0 &= -2;
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        // Builder mode empties the builder but stays in builder mode.
        this.rulesBuilder.clear();
        return this;
    }

    /**
     * Removes by index and shifts later elements left; the list is made owned first so shared
     * lists stay untouched.
     */
    public MessageBundleBuilder removeRules(int index) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.rulesBuilder == null) {
            ensureRulesIsMutable();
            this.rules.remove(index);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.rulesBuilder.remove(index);
        return this;
    }

    /**
     * Forces builder mode for rules, after which the rules list field is null and all access goes
     * through rulesBuilder; edits to the returned nested builder show up in the next build.
     */
    public MetricEventBuilder getRulesBuilder(int index) {
        return (MetricEventBuilder) getRulesFieldBuilder().getBuilder(index);
    }

    /**
     * Returns the stored message in list mode, or the live nested builder when one exists, as the
     * read-only GroupOrBuilder view.
     */
    public GroupOrBuilder getRulesOrBuilder(int index) {
        if (this.rulesBuilder == null) {
            return (GroupOrBuilder) this.rules.get(index);
        }
        return (GroupOrBuilder) this.rulesBuilder.getMessageOrBuilder(index);
    }

    /**
     * Unlike getRulesBuilderList, this does not switch the field into builder mode.
     */
    public List<? extends GroupOrBuilder> getRulesOrBuilderList() {
        if (this.rulesBuilder != null) {
            return this.rulesBuilder.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.rules);
    }

    /**
     * Appends a nested builder seeded from NestedValueMessage's default instance and switches
     * rules to builder mode.
     */
    public MetricEventBuilder addRulesBuilder() {
        return (MetricEventBuilder) getRulesFieldBuilder().addBuilder(NestedValueMessage.getDefaultInstance());
    }

    /**
     * Inserts a default-seeded nested builder at index, shifting later rules right, again
     * switching to builder mode.
     */
    public MetricEventBuilder addRulesBuilder(int index) {
        return (MetricEventBuilder) getRulesFieldBuilder().addBuilder(index, NestedValueMessage.getDefaultInstance());
    }

    /**
     * Returns the field builder's list of nested builders; calling this alone forces builder mode.
     */
    public List<MetricEventBuilder> getRulesBuilderList() {
        return getRulesFieldBuilder().getBuilderList();
    }

    /**
     * Lazily turns the rules list into a RepeatedFieldBuilder. It passes whether this builder owns
     * the list, so the field builder knows if it may edit the list in place or must copy it first.
     */
    private RepeatedFieldBuilder<NestedValueMessage, MetricEventBuilder, GroupOrBuilder> getRulesFieldBuilder() {
        if (this.rulesBuilder == null) {
            // getParentForChildren makes nested builders report changes back through this builder,
            // and isClean passes on whether this builder already has unreported changes.
            this.rulesBuilder = new RepeatedFieldBuilder(this.rules, (this.bitField0 & 0x1) == 1, getParentForChildren(), isClean());

            // Nulling the list keeps only one representation alive; every accessor tests
            // rulesBuilder first and never reads a stale list.
            this.rules = null;
        }
        return this.rulesBuilder;
    }
    /**
     * Filters storage in list mode, owned when bit 2 is set and null once filtersBuilder exists.
     */
    private List<IdListMessage2> filters = Collections.emptyList();

    /**
     * Builder-mode store for filters; the same exclusive-with-list rule as for rules applies.
     */
    private RepeatedFieldBuilder<IdListMessage2, IdListBuilder, IdListOrBuilder> filtersBuilder;

    private void ensureFiltersIsMutable() {
        // Bit 2 guards the copy: a shared filters list is copied once, and later edits write in
        // place.
        if ((this.bitField0 & 2) != 2) {
            this.filters = new ArrayList(this.filters);
            this.bitField0 |= 2;
        }
    }

    /**
     * A read-only view in list mode keeps callers from bypassing ensureFiltersIsMutable.
     */
    public List<IdListMessage2> getFiltersList() {
        if (this.filtersBuilder == null) {
            return Collections.unmodifiableList(this.filters);
        }
        return this.filtersBuilder.getMessageList();
    }

    /**
     * Count from the active store; builder mode does not build any nested builders just to count.
     */
    public int getFiltersCount() {
        if (this.filtersBuilder == null) {
            return this.filters.size();
        }
        return this.filtersBuilder.getCount();
    }

    /**
     * List mode returns the stored message directly; builder mode returns the built or stored
     * message at index.
     */
    public IdListMessage2 getFilters(int index) {
        if (this.filtersBuilder == null) {
            return (IdListMessage2) this.filters.get(index);
        }
        return (IdListMessage2) this.filtersBuilder.getMessage(index);
    }

    /**
     * A null value is rejected in list mode before any copy happens; a bad index surfaces from
     * List.set.
     */
    public MessageBundleBuilder setFilters(int index, IdListMessage2 value) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.filtersBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureFiltersIsMutable();
            this.filters.set(index, value);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.filtersBuilder.setMessage(index, value);
        return this;
    }

    /**
     * Stores a message built now from builderForValue, not a live link to that builder.
     */
    public MessageBundleBuilder setFilters(int index, IdListBuilder builderForValue) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.filtersBuilder == null) {
            ensureFiltersIsMutable();
            this.filters.set(index, builderForValue.build());
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.filtersBuilder.setMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends one filter; the null check comes before ownership is taken or a change is reported.
     */
    public MessageBundleBuilder addFilters(IdListMessage2 value) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.filtersBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureFiltersIsMutable();
            this.filters.add(value);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.filtersBuilder.addMessage(value);
        return this;
    }

    /**
     * Inserts at index, where index equal to the count appends at the end.
     */
    public MessageBundleBuilder addFilters(int index, IdListMessage2 value) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.filtersBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureFiltersIsMutable();
            this.filters.add(index, value);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.filtersBuilder.addMessage(index, value);
        return this;
    }

    /**
     * Appends a message built from builderForValue at this moment.
     */
    public MessageBundleBuilder addFilters(IdListBuilder builderForValue) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.filtersBuilder == null) {
            ensureFiltersIsMutable();
            this.filters.add(builderForValue.build());
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.filtersBuilder.addMessage(builderForValue.build());
        return this;
    }

    /**
     * Inserts a snapshot of builderForValue at index.
     */
    public MessageBundleBuilder addFilters(int index, IdListBuilder builderForValue) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.filtersBuilder == null) {
            ensureFiltersIsMutable();
            this.filters.add(index, builderForValue.build());
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.filtersBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Bulk append after copy-on-write; element order from values is kept.
     */
    public MessageBundleBuilder addAllFilters(Iterable<? extends IdListMessage2> values) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.filtersBuilder == null) {
            ensureFiltersIsMutable();
            addAll(values, this.filters);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.filtersBuilder.addAllMessages(values);
        return this;
    }

    /**
     * Swaps in the shared empty list rather than emptying the current one, which may be shared.
     */
    public MessageBundleBuilder clearFilters() {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.filtersBuilder == null) {
            this.filters = Collections.emptyList();
            // -3 is ~2: only the filters ownership bit is dropped.
            this.bitField0 &= -3;
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.filtersBuilder.clear();
        return this;
    }

    /**
     * Copy-on-write, then remove; later filters shift down by one.
     */
    public MessageBundleBuilder removeFilters(int index) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.filtersBuilder == null) {
            ensureFiltersIsMutable();
            this.filters.remove(index);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.filtersBuilder.remove(index);
        return this;
    }

    /**
     * Switches filters to builder mode for good and returns the nested builder at index.
     */
    public IdListBuilder getFiltersBuilder(int index) {
        return (IdListBuilder) getFiltersFieldBuilder().getBuilder(index);
    }

    /**
     * A read-only view that, unlike getFiltersBuilder, does not force builder mode.
     */
    public IdListOrBuilder getFiltersOrBuilder(int index) {
        if (this.filtersBuilder == null) {
            return (IdListOrBuilder) this.filters.get(index);
        }
        return (IdListOrBuilder) this.filtersBuilder.getMessageOrBuilder(index);
    }

    /**
     * Builder mode returns the field builder's mixed view of messages and open builders; list mode
     * returns a read-only list.
     */
    public List<? extends IdListOrBuilder> getFiltersOrBuilderList() {
        if (this.filtersBuilder != null) {
            return this.filtersBuilder.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.filters);
    }

    /**
     * Adds a default-seeded IdListBuilder at the end and switches filters to builder mode.
     */
    public IdListBuilder addFiltersBuilder() {
        return (IdListBuilder) getFiltersFieldBuilder().addBuilder(IdListMessage2.getDefaultInstance());
    }

    /**
     * The same as above but inserted at index.
     */
    public IdListBuilder addFiltersBuilder(int index) {
        return (IdListBuilder) getFiltersFieldBuilder().addBuilder(index, IdListMessage2.getDefaultInstance());
    }

    /**
     * Forces builder mode and exposes every nested filters builder.
     */
    public List<IdListBuilder> getFiltersBuilderList() {
        return getFiltersFieldBuilder().getBuilderList();
    }

    /**
     * Wraps the filters list once, passing bit 2 as the ownership hint, and then drops the list
     * reference.
     */
    private RepeatedFieldBuilder<IdListMessage2, IdListBuilder, IdListOrBuilder> getFiltersFieldBuilder() {
        if (this.filtersBuilder == null) {
            // Nested filters builders report changes through getParentForChildren.
            this.filtersBuilder = new RepeatedFieldBuilder(this.filters, (this.bitField0 & 0x2) == 2, getParentForChildren(), isClean());

            this.filters = null;
        }
        return this.filtersBuilder;
    }
    /**
     * Triggers storage in list mode; bit 4 marks ownership, and the field is null in builder mode.
     */
    private List<MonitorConfig2> triggers = Collections.emptyList();

    /**
     * Builder-mode store for triggers.
     */
    private RepeatedFieldBuilder<MonitorConfig2, MonitorConfigBuilder, FilterOrBuilder> triggersBuilder;

    private void ensureTriggersIsMutable() {
        // One copy per ownership loss: after buildPartial or clearTriggers clears bit 4, the next
        // edit copies.
        if ((this.bitField0 & 4) != 4) {
            this.triggers = new ArrayList(this.triggers);
            this.bitField0 |= 4;
        }
    }

    /**
     * Read-only view in list mode, live message list in builder mode.
     */
    public List<MonitorConfig2> getTriggersList() {
        if (this.triggersBuilder == null) {
            return Collections.unmodifiableList(this.triggers);
        }
        return this.triggersBuilder.getMessageList();
    }

    public int getTriggersCount() {
        if (this.triggersBuilder == null) {
            return this.triggers.size();
        }
        return this.triggersBuilder.getCount();
    }

    /**
     * Reads the element from whichever store is active; index errors surface from that store.
     */
    public MonitorConfig2 getTriggers(int index) {
        if (this.triggersBuilder == null) {
            return (MonitorConfig2) this.triggers.get(index);
        }
        return (MonitorConfig2) this.triggersBuilder.getMessage(index);
    }

    /**
     * Null values are rejected in list mode before the list is copied or changed.
     */
    public MessageBundleBuilder setTriggers(int index, MonitorConfig2 value) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.triggersBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureTriggersIsMutable();
            this.triggers.set(index, value);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.triggersBuilder.setMessage(index, value);
        return this;
    }

    /**
     * Sets a snapshot built from builderForValue.
     */
    public MessageBundleBuilder setTriggers(int index, MonitorConfigBuilder builderForValue) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.triggersBuilder == null) {
            ensureTriggersIsMutable();
            this.triggers.set(index, builderForValue.build());
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.triggersBuilder.setMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends a trigger after checking it is not null.
     */
    public MessageBundleBuilder addTriggers(MonitorConfig2 value) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.triggersBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureTriggersIsMutable();
            this.triggers.add(value);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.triggersBuilder.addMessage(value);
        return this;
    }

    /**
     * Positional insert; later triggers shift right.
     */
    public MessageBundleBuilder addTriggers(int index, MonitorConfig2 value) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.triggersBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureTriggersIsMutable();
            this.triggers.add(index, value);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.triggersBuilder.addMessage(index, value);
        return this;
    }

    /**
     * Appends the message built from builderForValue.
     */
    public MessageBundleBuilder addTriggers(MonitorConfigBuilder builderForValue) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.triggersBuilder == null) {
            ensureTriggersIsMutable();
            this.triggers.add(builderForValue.build());
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.triggersBuilder.addMessage(builderForValue.build());
        return this;
    }

    /**
     * Inserts the built snapshot at index.
     */
    public MessageBundleBuilder addTriggers(int index, MonitorConfigBuilder builderForValue) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.triggersBuilder == null) {
            ensureTriggersIsMutable();
            this.triggers.add(index, builderForValue.build());
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.triggersBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Bulk append via the inherited addAll helper, into an owned list.
     */
    public MessageBundleBuilder addAllTriggers(Iterable<? extends MonitorConfig2> values) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.triggersBuilder == null) {
            ensureTriggersIsMutable();
            addAll(values, this.triggers);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.triggersBuilder.addAllMessages(values);
        return this;
    }

    /**
     * Resets to the shared empty list and drops bit 4 with -5, so the next add allocates a new
     * list.
     */
    public MessageBundleBuilder clearTriggers() {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.triggersBuilder == null) {
            this.triggers = Collections.emptyList();
            this.bitField0 &= -5;
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.triggersBuilder.clear();
        return this;
    }

    /**
     * Copy-on-write, then remove at index.
     */
    public MessageBundleBuilder removeTriggers(int index) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.triggersBuilder == null) {
            ensureTriggersIsMutable();
            this.triggers.remove(index);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.triggersBuilder.remove(index);
        return this;
    }

    /**
     * Forces builder mode for triggers, then returns the nested builder at index.
     */
    public MonitorConfigBuilder getTriggersBuilder(int index) {
        return (MonitorConfigBuilder) getTriggersFieldBuilder().getBuilder(index);
    }

    /**
     * Read-only FilterOrBuilder view without forcing builder mode.
     */
    public FilterOrBuilder getTriggersOrBuilder(int index) {
        if (this.triggersBuilder == null) {
            return (FilterOrBuilder) this.triggers.get(index);
        }
        return (FilterOrBuilder) this.triggersBuilder.getMessageOrBuilder(index);
    }

    /**
     * No mode switch happens here, unlike getTriggersBuilderList.
     */
    public List<? extends FilterOrBuilder> getTriggersOrBuilderList() {
        if (this.triggersBuilder != null) {
            return this.triggersBuilder.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.triggers);
    }

    /**
     * Adds a nested builder seeded from MonitorConfig2's default instance.
     */
    public MonitorConfigBuilder addTriggersBuilder() {
        return (MonitorConfigBuilder) getTriggersFieldBuilder().addBuilder(MonitorConfig2.getDefaultInstance());
    }

    /**
     * Inserts a default-seeded nested builder at index.
     */
    public MonitorConfigBuilder addTriggersBuilder(int index) {
        return (MonitorConfigBuilder) getTriggersFieldBuilder().addBuilder(index, MonitorConfig2.getDefaultInstance());
    }

    /**
     * Returns all nested triggers builders, switching the field to builder mode.
     */
    public List<MonitorConfigBuilder> getTriggersBuilderList() {
        return getTriggersFieldBuilder().getBuilderList();
    }

    /**
     * Lazy list-to-builder conversion for triggers; bit 4 tells the field builder whether it owns
     * the list.
     */
    private RepeatedFieldBuilder<MonitorConfig2, MonitorConfigBuilder, FilterOrBuilder> getTriggersFieldBuilder() {
        if (this.triggersBuilder == null) {
            this.triggersBuilder = new RepeatedFieldBuilder(this.triggers, (this.bitField0 & 0x4) == 4, getParentForChildren(), isClean());

            // From here on, triggers live only in triggersBuilder.
            this.triggers = null;
        }
        return this.triggersBuilder;
    }
    /**
     * Actions storage in list mode; bit 8 marks ownership, and the field is null once
     * actionsBuilder exists.
     */
    private List<VersionedPayload> actions = Collections.emptyList();

    /**
     * Builder-mode store for actions.
     */
    private RepeatedFieldBuilder<VersionedPayload, VersionedPayloadBuilder, ActionOrBuilder> actionsBuilder;

    private void ensureActionsIsMutable() {
        // Copies a shared actions list once, then sets bit 8 so later edits go in place.
        if ((this.bitField0 & 8) != 8) {
            this.actions = new ArrayList(this.actions);
            this.bitField0 |= 8;
        }
    }

    /**
     * Returns a read-only view or the field builder's message list, depending on the mode.
     */
    public List<VersionedPayload> getActionsList() {
        if (this.actionsBuilder == null) {
            return Collections.unmodifiableList(this.actions);
        }
        return this.actionsBuilder.getMessageList();
    }

    public int getActionsCount() {
        if (this.actionsBuilder == null) {
            return this.actions.size();
        }
        return this.actionsBuilder.getCount();
    }

    /**
     * Element lookup in the active store; no bounds check here.
     */
    public VersionedPayload getActions(int index) {
        if (this.actionsBuilder == null) {
            return (VersionedPayload) this.actions.get(index);
        }
        return (VersionedPayload) this.actionsBuilder.getMessage(index);
    }

    /**
     * Null is rejected in list mode before any change is made.
     */
    public MessageBundleBuilder setActions(int index, VersionedPayload value) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.actionsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureActionsIsMutable();
            this.actions.set(index, value);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.actionsBuilder.setMessage(index, value);
        return this;
    }

    /**
     * Uses a message built from builderForValue at call time.
     */
    public MessageBundleBuilder setActions(int index, VersionedPayloadBuilder builderForValue) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.actionsBuilder == null) {
            ensureActionsIsMutable();
            this.actions.set(index, builderForValue.build());
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.actionsBuilder.setMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends after the null check and copy-on-write.
     */
    public MessageBundleBuilder addActions(VersionedPayload value) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.actionsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureActionsIsMutable();
            this.actions.add(value);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.actionsBuilder.addMessage(value);
        return this;
    }

    /**
     * Positional insert for actions.
     */
    public MessageBundleBuilder addActions(int index, VersionedPayload value) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.actionsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureActionsIsMutable();
            this.actions.add(index, value);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.actionsBuilder.addMessage(index, value);
        return this;
    }

    /**
     * Appends a built snapshot of builderForValue.
     */
    public MessageBundleBuilder addActions(VersionedPayloadBuilder builderForValue) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.actionsBuilder == null) {
            ensureActionsIsMutable();
            this.actions.add(builderForValue.build());
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.actionsBuilder.addMessage(builderForValue.build());
        return this;
    }

    /**
     * Inserts a built snapshot at index.
     */
    public MessageBundleBuilder addActions(int index, VersionedPayloadBuilder builderForValue) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.actionsBuilder == null) {
            ensureActionsIsMutable();
            this.actions.add(index, builderForValue.build());
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.actionsBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Bulk append; the list is owned before addAll runs, so a shared list stays unchanged.
     */
    public MessageBundleBuilder addAllActions(Iterable<? extends VersionedPayload> values) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.actionsBuilder == null) {
            ensureActionsIsMutable();
            addAll(values, this.actions);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.actionsBuilder.addAllMessages(values);
        return this;
    }

    /**
     * Swaps in the shared empty list and clears bit 8 (-9 equals ~8).
     */
    public MessageBundleBuilder clearActions() {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.actionsBuilder == null) {
            this.actions = Collections.emptyList();
            this.bitField0 &= -9;
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.actionsBuilder.clear();
        return this;
    }

    /**
     * Owns the list, then removes the element at index.
     */
    public MessageBundleBuilder removeActions(int index) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.actionsBuilder == null) {
            ensureActionsIsMutable();
            this.actions.remove(index);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.actionsBuilder.remove(index);
        return this;
    }

    /**
     * Forces builder mode for actions and returns the nested builder.
     */
    public VersionedPayloadBuilder getActionsBuilder(int index) {
        return (VersionedPayloadBuilder) getActionsFieldBuilder().getBuilder(index);
    }

    /**
     * Read-only ActionOrBuilder view in either mode, with no mode switch.
     */
    public ActionOrBuilder getActionsOrBuilder(int index) {
        if (this.actionsBuilder == null) {
            return (ActionOrBuilder) this.actions.get(index);
        }
        return (ActionOrBuilder) this.actionsBuilder.getMessageOrBuilder(index);
    }

    /**
     * Returns a mixed message-or-builder view in builder mode, or a read-only list in list mode.
     */
    public List<? extends ActionOrBuilder> getActionsOrBuilderList() {
        if (this.actionsBuilder != null) {
            return this.actionsBuilder.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.actions);
    }

    /**
     * Adds a default VersionedPayload builder at the end, entering builder mode.
     */
    public VersionedPayloadBuilder addActionsBuilder() {
        return (VersionedPayloadBuilder) getActionsFieldBuilder().addBuilder(VersionedPayload.getDefaultInstance());
    }

    /**
     * Inserts a default-seeded builder at index.
     */
    public VersionedPayloadBuilder addActionsBuilder(int index) {
        return (VersionedPayloadBuilder) getActionsFieldBuilder().addBuilder(index, VersionedPayload.getDefaultInstance());
    }

    /**
     * Exposes all nested actions builders, entering builder mode.
     */
    public List<VersionedPayloadBuilder> getActionsBuilderList() {
        return getActionsFieldBuilder().getBuilderList();
    }

    /**
     * Converts the actions list into a field builder on first use, passing bit 8 as the ownership
     * hint.
     */
    private RepeatedFieldBuilder<VersionedPayload, VersionedPayloadBuilder, ActionOrBuilder> getActionsFieldBuilder() {
        if (this.actionsBuilder == null) {
            this.actionsBuilder = new RepeatedFieldBuilder(this.actions, (this.bitField0 & 0x8) == 8, getParentForChildren(), isClean());

            // Drops the list so that only actionsBuilder holds actions from now on.
            this.actions = null;
        }
        return this.actionsBuilder;
    }
    /**
     * Conditions storage in list mode; bit 16 marks ownership, and the field is null in builder
     * mode.
     */
    private List<IdListMessage> conditions = Collections.emptyList();

    /**
     * Builder-mode store for conditions.
     */
    private RepeatedFieldBuilder<IdListMessage, IdListMessageBuilder, ConditionOrBuilder> conditionsBuilder;

    private void ensureConditionsIsMutable() {
        // Copy-on-first-write guarded by bit 16.
        if ((this.bitField0 & 16) != 16) {
            this.conditions = new ArrayList(this.conditions);
            this.bitField0 |= 16;
        }
    }

    /**
     * Read-only view in list mode, field builder messages otherwise.
     */
    public List<IdListMessage> getConditionsList() {
        if (this.conditionsBuilder == null) {
            return Collections.unmodifiableList(this.conditions);
        }
        return this.conditionsBuilder.getMessageList();
    }

    public int getConditionsCount() {
        if (this.conditionsBuilder == null) {
            return this.conditions.size();
        }
        return this.conditionsBuilder.getCount();
    }

    /**
     * Looks up the element from the active store; index errors come from that store.
     */
    public IdListMessage getConditions(int index) {
        if (this.conditionsBuilder == null) {
            return (IdListMessage) this.conditions.get(index);
        }
        return (IdListMessage) this.conditionsBuilder.getMessage(index);
    }

    /**
     * Null-checked in list mode before ownership is taken.
     */
    public MessageBundleBuilder setConditions(int index, IdListMessage value) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.conditionsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureConditionsIsMutable();
            this.conditions.set(index, value);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.conditionsBuilder.setMessage(index, value);
        return this;
    }

    /**
     * Stores a message built from builderForValue now; later builder edits are not reflected.
     */
    public MessageBundleBuilder setConditions(int index, IdListMessageBuilder builderForValue) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.conditionsBuilder == null) {
            ensureConditionsIsMutable();
            this.conditions.set(index, builderForValue.build());
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.conditionsBuilder.setMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends one condition after the null check.
     */
    public MessageBundleBuilder addConditions(IdListMessage value) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.conditionsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureConditionsIsMutable();
            this.conditions.add(value);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.conditionsBuilder.addMessage(value);
        return this;
    }

    /**
     * Inserts at index; index equal to the count appends.
     */
    public MessageBundleBuilder addConditions(int index, IdListMessage value) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.conditionsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureConditionsIsMutable();
            this.conditions.add(index, value);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.conditionsBuilder.addMessage(index, value);
        return this;
    }

    /**
     * Appends the built snapshot.
     */
    public MessageBundleBuilder addConditions(IdListMessageBuilder builderForValue) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.conditionsBuilder == null) {
            ensureConditionsIsMutable();
            this.conditions.add(builderForValue.build());
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.conditionsBuilder.addMessage(builderForValue.build());
        return this;
    }

    /**
     * Inserts the built snapshot at index.
     */
    public MessageBundleBuilder addConditions(int index, IdListMessageBuilder builderForValue) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.conditionsBuilder == null) {
            ensureConditionsIsMutable();
            this.conditions.add(index, builderForValue.build());
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.conditionsBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Owns the list, then bulk-appends values in order.
     */
    public MessageBundleBuilder addAllConditions(Iterable<? extends IdListMessage> values) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.conditionsBuilder == null) {
            ensureConditionsIsMutable();
            addAll(values, this.conditions);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.conditionsBuilder.addAllMessages(values);
        return this;
    }

    /**
     * Resets to the shared empty list and clears bit 16 (-17 equals ~16).
     */
    public MessageBundleBuilder clearConditions() {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.conditionsBuilder == null) {
            this.conditions = Collections.emptyList();
            this.bitField0 &= -17;
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.conditionsBuilder.clear();
        return this;
    }

    /**
     * Copy-on-write, then remove at index.
     */
    public MessageBundleBuilder removeConditions(int index) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.conditionsBuilder == null) {
            ensureConditionsIsMutable();
            this.conditions.remove(index);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.conditionsBuilder.remove(index);
        return this;
    }

    /**
     * Enters builder mode for conditions and returns the nested builder at index.
     */
    public IdListMessageBuilder getConditionsBuilder(int index) {
        return (IdListMessageBuilder) getConditionsFieldBuilder().getBuilder(index);
    }

    /**
     * ConditionOrBuilder view with no mode switch.
     */
    public ConditionOrBuilder getConditionsOrBuilder(int index) {
        if (this.conditionsBuilder == null) {
            return (ConditionOrBuilder) this.conditions.get(index);
        }
        return (ConditionOrBuilder) this.conditionsBuilder.getMessageOrBuilder(index);
    }

    /**
     * Mixed view in builder mode, read-only list in list mode.
     */
    public List<? extends ConditionOrBuilder> getConditionsOrBuilderList() {
        if (this.conditionsBuilder != null) {
            return this.conditionsBuilder.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.conditions);
    }

    /**
     * Appends a default-seeded IdListMessageBuilder, entering builder mode.
     */
    public IdListMessageBuilder addConditionsBuilder() {
        return (IdListMessageBuilder) getConditionsFieldBuilder().addBuilder(IdListMessage.getDefaultInstance());
    }

    /**
     * Inserts a default-seeded builder at index.
     */
    public IdListMessageBuilder addConditionsBuilder(int index) {
        return (IdListMessageBuilder) getConditionsFieldBuilder().addBuilder(index, IdListMessage.getDefaultInstance());
    }

    /**
     * Exposes nested conditions builders, entering builder mode.
     */
    public List<IdListMessageBuilder> getConditionsBuilderList() {
        return getConditionsFieldBuilder().getBuilderList();
    }

    /**
     * Converts conditions to builder mode once. 0x10 is bit 16, so the comparison against 16 tests
     * ownership.
     */
    private RepeatedFieldBuilder<IdListMessage, IdListMessageBuilder, ConditionOrBuilder> getConditionsFieldBuilder() {
        if (this.conditionsBuilder == null) {
            this.conditionsBuilder = new RepeatedFieldBuilder(this.conditions, (this.bitField0 & 0x10) == 16, getParentForChildren(), isClean());

            // Only conditionsBuilder holds the conditions after this point.
            this.conditions = null;
        }
        return this.conditionsBuilder;
    }
    /**
     * Exclusions storage in list mode; bit 32 marks ownership, and the field is null in builder
     * mode.
     */
    private List<RuleConfig3> exclusions = Collections.emptyList();

    /**
     * Builder-mode store for exclusions.
     */
    private RepeatedFieldBuilder<RuleConfig3, ConfigMessageBuilder, ConfigMessageOrBuilder3> exclusionsBuilder;

    private void ensureExclusionsIsMutable() {
        // Copy guarded by bit 32. After buildPartial clears it, the next exclusions edit allocates
        // a new ArrayList.
        if ((this.bitField0 & 32) != 32) {
            this.exclusions = new ArrayList(this.exclusions);
            this.bitField0 |= 32;
        }
    }

    /**
     * Read-only view in list mode, field builder messages in builder mode.
     */
    public List<RuleConfig3> getExclusionsList() {
        if (this.exclusionsBuilder == null) {
            return Collections.unmodifiableList(this.exclusions);
        }
        return this.exclusionsBuilder.getMessageList();
    }

    public int getExclusionsCount() {
        if (this.exclusionsBuilder == null) {
            return this.exclusions.size();
        }
        return this.exclusionsBuilder.getCount();
    }

    /**
     * Lookup in the active store, without bounds checking here.
     */
    public RuleConfig3 getExclusions(int index) {
        if (this.exclusionsBuilder == null) {
            return (RuleConfig3) this.exclusions.get(index);
        }
        return (RuleConfig3) this.exclusionsBuilder.getMessage(index);
    }

    /**
     * List mode rejects null before copying or reporting a change.
     */
    public MessageBundleBuilder setExclusions(int index, RuleConfig3 value) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.exclusionsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureExclusionsIsMutable();
            this.exclusions.set(index, value);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.exclusionsBuilder.setMessage(index, value);
        return this;
    }

    /**
     * Sets a message built from builderForValue at call time.
     */
    public MessageBundleBuilder setExclusions(int index, ConfigMessageBuilder builderForValue) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.exclusionsBuilder == null) {
            ensureExclusionsIsMutable();
            this.exclusions.set(index, builderForValue.build());
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.exclusionsBuilder.setMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends one exclusion after the null check.
     */
    public MessageBundleBuilder addExclusions(RuleConfig3 value) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.exclusionsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureExclusionsIsMutable();
            this.exclusions.add(value);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.exclusionsBuilder.addMessage(value);
        return this;
    }

    /**
     * Positional insert; later exclusions shift right.
     */
    public MessageBundleBuilder addExclusions(int index, RuleConfig3 value) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.exclusionsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureExclusionsIsMutable();
            this.exclusions.add(index, value);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.exclusionsBuilder.addMessage(index, value);
        return this;
    }

    /**
     * Appends a built snapshot of builderForValue.
     */
    public MessageBundleBuilder addExclusions(ConfigMessageBuilder builderForValue) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.exclusionsBuilder == null) {
            ensureExclusionsIsMutable();
            this.exclusions.add(builderForValue.build());
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.exclusionsBuilder.addMessage(builderForValue.build());
        return this;
    }

    /**
     * Inserts a built snapshot at index.
     */
    public MessageBundleBuilder addExclusions(int index, ConfigMessageBuilder builderForValue) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.exclusionsBuilder == null) {
            ensureExclusionsIsMutable();
            this.exclusions.add(index, builderForValue.build());
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.exclusionsBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Bulk append after making the list owned.
     */
    public MessageBundleBuilder addAllExclusions(Iterable<? extends RuleConfig3> values) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.exclusionsBuilder == null) {
            ensureExclusionsIsMutable();
            addAll(values, this.exclusions);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.exclusionsBuilder.addAllMessages(values);
        return this;
    }

    /**
     * Shared empty list plus -33 (equal to ~32) to drop exclusions ownership.
     */
    public MessageBundleBuilder clearExclusions() {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.exclusionsBuilder == null) {
            this.exclusions = Collections.emptyList();
            this.bitField0 &= -33;
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.exclusionsBuilder.clear();
        return this;
    }

    /**
     * Owns the list, then removes at index; later elements shift left.
     */
    public MessageBundleBuilder removeExclusions(int index) {
        int flag = DynamicRulesManager_Factory.branchFlag;
        if (this.exclusionsBuilder == null) {
            ensureExclusionsIsMutable();
            this.exclusions.remove(index);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        this.exclusionsBuilder.remove(index);
        return this;
    }

    /**
     * Forces builder mode for exclusions and returns the nested builder at index.
     */
    public ConfigMessageBuilder getExclusionsBuilder(int index) {
        return (ConfigMessageBuilder) getExclusionsFieldBuilder().getBuilder(index);
    }

    /**
     * ConfigMessageOrBuilder3 view with no mode switch.
     */
    public ConfigMessageOrBuilder3 getExclusionsOrBuilder(int index) {
        if (this.exclusionsBuilder == null) {
            return (ConfigMessageOrBuilder3) this.exclusions.get(index);
        }
        return (ConfigMessageOrBuilder3) this.exclusionsBuilder.getMessageOrBuilder(index);
    }

    /**
     * Mixed view in builder mode, read-only list in list mode.
     */
    public List<? extends ConfigMessageOrBuilder3> getExclusionsOrBuilderList() {
        if (this.exclusionsBuilder != null) {
            return this.exclusionsBuilder.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.exclusions);
    }

    /**
     * Appends a default RuleConfig3 builder, entering builder mode.
     */
    public ConfigMessageBuilder addExclusionsBuilder() {
        return (ConfigMessageBuilder) getExclusionsFieldBuilder().addBuilder(RuleConfig3.getDefaultInstance());
    }

    /**
     * Inserts a default-seeded builder at index.
     */
    public ConfigMessageBuilder addExclusionsBuilder(int index) {
        return (ConfigMessageBuilder) getExclusionsFieldBuilder().addBuilder(index, RuleConfig3.getDefaultInstance());
    }

    /**
     * Exposes nested exclusions builders, entering builder mode.
     */
    public List<ConfigMessageBuilder> getExclusionsBuilderList() {
        return getExclusionsFieldBuilder().getBuilderList();
    }

    /**
     * Converts exclusions to builder mode once. 0x20 is bit 32, passed as the ownership hint.
     */
    private RepeatedFieldBuilder<RuleConfig3, ConfigMessageBuilder, ConfigMessageOrBuilder3> getExclusionsFieldBuilder() {
        if (this.exclusionsBuilder == null) {
            this.exclusionsBuilder = new RepeatedFieldBuilder(this.exclusions, (this.bitField0 & 0x20) == 32, getParentForChildren(), isClean());

            // After conversion, exclusions are reachable only through exclusionsBuilder.
            this.exclusions = null;
        }
        return this.exclusionsBuilder;
    }

    /**
     * Package-level entry point that hands out a fresh parentless builder through create().
     */
    static MessageBundleBuilder createBuilder() {
        return create();
    }

    // Lets the message class create a builder attached to a parent.
    MessageBundleBuilder(Object parent, AccessMarker marker) {
        // The marker argument is not used; it only gives this constructor a distinct signature,
        // and the work is done by the parent constructor.
        this(parent);
    }
}
