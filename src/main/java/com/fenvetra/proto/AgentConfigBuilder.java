/*
 * Collects the five fields of an AgentConfigMessage2 and turns them into an immutable message
 * through build or buildPartial. The fields are a repeated TimeRange list, a Rule2, a RuleConfig7,
 * a repeated Common.NameValuePair list and an AgentConfig. Each field is held either as a plain
 * value or, once its accessor such as rulesBuilderField has run, inside a protobuf
 * RepeatedFieldBuilder or SingleFieldBuilder, and every getter and mutator first checks which of
 * the two holds it. bitField0 is the shared state: bits 0x1 and 0x8 mark the two lists as owned
 * and mutable, and bits 0x2, 0x4 and 0x10 mark the three single messages as present. Input arrives
 * through the typed setters, through mergeFrom with another message, or through mergeFrom with a
 * CodedInputStream, and the last two both end in mergeRules.
 */
package com.fenvetra.proto;

import appdynamics.pb.Common;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;

/**
 * Both no-argument and parent constructors are private, so outside code gets instances through
 * create, createInstance or the package-private marker constructor at the bottom of the class.
 */
public final class AgentConfigBuilder extends
        GeneratedMessage.Builder<AgentConfigBuilder> implements
        AgentConfigOrBuilder {
    /**
     * Bit 0x1 means rules is a private ArrayList and may be written in place; bit 0x8 means the
     * same for pairs. Bits 0x2, 0x4 and 0x10 record that sampling, filter and scope have been set,
     * independent of whether their value equals the default instance.
     */
    private int bitField0;
    /**
     * Starts as the shared immutable empty list and may later alias a list taken from another
     * message, so it is written only after ensureRulesMutable has made a private copy; it becomes
     * null once rulesFieldBuilder takes ownership.
     */
    private java.util.List<TimeRange> rules = java.util.Collections.emptyList();
    /**
     * Null until rulesBuilderField runs; from then on it alone holds the rule elements and the
     * plain rules field is no longer read.
     */
    private RepeatedFieldBuilder<TimeRange, TimeRangeBuilder, RuleEntryOrBuilder4> rulesFieldBuilder;
    /**
     * The default instance here does not mean absent; hasSampling reads bit 0x2 instead, and the
     * value moves into samplingFieldBuilder once that is created.
     */
    private Rule2 sampling = Rule2.getDefaultInstance();
    private SingleFieldBuilder<Rule2, RuleBuilder2, RuleOrBuilder3> samplingFieldBuilder;
    /**
     * Presence is tracked by bit 0x4; the value moves into filterFieldBuilder once
     * filterBuilderField runs.
     */
    private RuleConfig7 filter = RuleConfig7.defaultInstance();
    private SingleFieldBuilder<RuleConfig7, RuleConfigBuilder5, RuleConfigOrBuilder7> filterFieldBuilder;
    /**
     * Follows the same ownership rules as rules, using bit 0x8 and ensurePairsMutable.
     */
    private java.util.List<Common.NameValuePair> pairs = java.util.Collections.emptyList();
    private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> pairsFieldBuilder;
    /**
     * Presence is tracked by bit 0x10; the value moves into scopeFieldBuilder once
     * scopeBuilderField runs.
     */
    private AgentConfig scope = AgentConfig.getDefaultInstance();
    private SingleFieldBuilder<AgentConfig, FilterConfigBuilder, FilterConfigOrBuilder> scopeFieldBuilder;

    /**
     * Returns the same descriptor as getDescriptorForType, reachable without an instance.
     */
    public static final Descriptor getDescriptor() {
        return  ProtoDescriptors.getAgentConfigMessage2Descriptor();
    }

    /**
     * Binds the descriptor to the message and builder classes so that reflective field access
     * through the base class finds the matching accessors.
     */
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return  ProtoDescriptors.getAgentConfigMessage2FieldAccessorTable()
                .ensureFieldAccessorsInitialized(AgentConfigMessage2.class,
                        AgentConfigBuilder.class);
    }

    /**
     * Creates a top-level builder with no parent to notify.
     */
    private AgentConfigBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Creates a nested builder; onChanged calls made here are passed to the given parent so an
     * enclosing builder knows its child changed.
     */
    private AgentConfigBuilder(Object parent) {
        super(ConfigMessage.asParent(parent));
        maybeForceBuilderInitialization();
    }

    /**
     * When the message class asks for field builders, all five are created up front, which moves
     * every current value into its builder and nulls the plain field.
     */
    private void maybeForceBuilderInitialization() {
        if (AgentConfigMessage2.shouldUseFieldBuilders()) {
            rulesBuilderField();
            samplingBuilderField();
            filterBuilderField();
            pairsBuilderField();
            scopeBuilderField();
        }
    }

    /**
     * Sole place that calls the no-argument constructor.
     */
    static AgentConfigBuilder create() {
        return new  AgentConfigBuilder();
    }

    @Override
    public  AgentConfigBuilder clear() {
        // The branches guarded by a non-zero DynamicRulesManager_Factory.go also run the field-builder path
        int getRequestLogSignal = DynamicRulesManager_Factory.go;
        // The superclass clear resets the unknown fields before each declared field is put back to
        // its default below.
        super.clear();
        // Without a field builder the list is swapped for the shared empty list instead of being
        // cleared in place, so a list already handed to a built message is left alone; the
        // ownership bit is dropped with it.
        if (rulesFieldBuilder == null) {
            rules = java.util.Collections.emptyList();
            bitField0 = (bitField0 & ~0x00000001);
            if (getRequestLogSignal != 0) {
                rulesFieldBuilder.clear();
            }
        } else {
            rulesFieldBuilder.clear();
        }
        if (samplingFieldBuilder == null) {
            sampling = Rule2.getDefaultInstance();
            if (getRequestLogSignal != 0) {
                samplingFieldBuilder.clear();
            }
        } else {
            samplingFieldBuilder.clear();
        }
        // The presence bit is cleared whichever representation held the value.
        bitField0 = (bitField0 & ~0x00000002);
        if (filterFieldBuilder == null) {
            filter = RuleConfig7.defaultInstance();
            if (getRequestLogSignal != 0) {
                filterFieldBuilder.clear();
            }
        } else {
            filterFieldBuilder.clear();
        }
        bitField0 = (bitField0 & ~0x00000004);
        if (pairsFieldBuilder == null) {
            pairs = java.util.Collections.emptyList();
            bitField0 = (bitField0 & ~0x00000008);
            if (getRequestLogSignal != 0) {
                pairsFieldBuilder.clear();
            }
        } else {
            pairsFieldBuilder.clear();
        }
        if (scopeFieldBuilder == null) {
            scope = AgentConfig.getDefaultInstance();
            if (getRequestLogSignal != 0) {
                scopeFieldBuilder.clear();
            }
        } else {
            scopeFieldBuilder.clear();
        }
        // After clear, bitField0 has none of its five bits set.
        bitField0 = (bitField0 & ~0x00000010);
        return  this;
    }

    @Override
    public  AgentConfigBuilder clone() {
        // Copies by building a snapshot and merging it into a fresh builder. buildPartial freezes
        // both lists and clears their ownership bits, so the next edit on either builder copies
        // its list first and the two builders never share a writable list.
        return  create().mergeRules(buildPartial());
    }

    public Descriptor getDescriptorForType() {
        return  ProtoDescriptors.getAgentConfigMessage2Descriptor();
    }

    @Override
    public  AgentConfigMessage2 getDefaultInstanceForType() {
        return  AgentConfigMessage2.getDefaultInstance();
    }

    @Override
    public AgentConfigMessage2 build() {
        // buildPartial does the work; this adds only the initialization check on the result and
        // throws when it fails.
        AgentConfigMessage2 result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public AgentConfigMessage2 buildPartial() {
        int getRequestLogSignal = DynamicRulesManager_Factory.go;
        // The new message reads nothing from this builder on its own; every field is pushed into
        // it through the static setters below.
        AgentConfigMessage2 result = new  AgentConfigMessage2(this, null);
        // Presence bits are renumbered into the message layout: builder 0x2 becomes 0x1, 0x4
        // becomes 0x2, and 0x10 becomes 0x4. For example, bitField0 = 0x1E gives to_bitField0_ =
        // 0x7, and the 0x8 bit is not carried over because it records list ownership rather than
        // presence.
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        if (rulesFieldBuilder == null) {

            // The owned list is wrapped and handed to the message as it is, so the ownership bit
            // is dropped; any later edit through this builder then copies the list instead of
            // changing the message's data.
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                rules = java.util.Collections.unmodifiableList(rules);
                bitField0 = (bitField0 & ~0x00000001);
            }
            // When the list was never owned, the shared or aliased list is passed on unchanged.
            AgentConfigMessage2.assignRules(result, rules);
            if (getRequestLogSignal != 0) {
                AgentConfigMessage2.assignRules(result, rulesFieldBuilder.build());
            }
        } else {
            // The repeated builder produces its own immutable list for the message.
            AgentConfigMessage2.assignRules(result, rulesFieldBuilder.build());
        }
        // Sampling presence becomes message bit 0x1.
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000001;
        }
        // The sampling value is stored through setTiming, which matches mergeRules reading it back
        // through hasTiming and getTiming.
        if (samplingFieldBuilder == null) {
            AgentConfigMessage2.assignTiming(result, sampling);
            if (getRequestLogSignal != 0) {
                AgentConfigMessage2.assignTiming(result, samplingFieldBuilder.build());
            }
        } else {
            AgentConfigMessage2.assignTiming(result, samplingFieldBuilder.build());
        }
        // Filter presence becomes message bit 0x2.
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000002;
        }
        if (filterFieldBuilder == null) {
            // The filter value is stored through setScope, and mergeRules reads it back through
            // hasScope and getScope.
            AgentConfigMessage2.assignScope(result, filter);
            if (getRequestLogSignal != 0) {
                AgentConfigMessage2.assignScope(result, filterFieldBuilder.build());
            }
        } else {
            AgentConfigMessage2.assignScope(result, filterFieldBuilder.build());
        }
        // The pairs list is frozen and handed over by the same steps as the rules list.
        if (pairsFieldBuilder == null) {

            if (((bitField0 & 0x00000008) == 0x00000008)) {
                pairs = java.util.Collections.unmodifiableList(pairs);
                bitField0 = (bitField0 & ~0x00000008);
            }
            AgentConfigMessage2.assignPairs(result, pairs);
            if (getRequestLogSignal != 0) {
                AgentConfigMessage2.assignPairs(result, pairsFieldBuilder.build());
            }
        } else {
            AgentConfigMessage2.assignPairs(result, pairsFieldBuilder.build());
        }
        // Scope presence becomes message bit 0x4.
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000004;
        }
        if (scopeFieldBuilder == null) {
            // The scope value is stored through setFilter, and mergeRules reads it back through
            // hasFilter and getFilter.
            AgentConfigMessage2.assignFilter(result, scope);
            if (getRequestLogSignal != 0) {
                AgentConfigMessage2.assignFilter(result, scopeFieldBuilder.build());
            }
        } else {
            AgentConfigMessage2.assignFilter(result, scopeFieldBuilder.build());
        }
        // The renumbered presence bits are written only after every field is in place.
        AgentConfigMessage2.assignBitField(result, to_bitField0_);
        // Lets the base builder record that a message was built from its current state.
        onBuilt();
        return result;
    }

    @Override
    public  AgentConfigBuilder mergeFrom(Message other) {
        // Messages of this exact type take the typed merge; any other message goes through the
        // reflective merge in the superclass.
        if (other instanceof  AgentConfigMessage2) {
            return mergeRules( (AgentConfigMessage2)other);
        } else {
            super.mergeFrom(other);
            return  this;
        }
    }

    /**
     * Merges another message field by field. Lists are appended, single messages are merged
     * through their own merge methods, and unknown fields are merged last.
     */
    public  AgentConfigBuilder mergeRules( AgentConfigMessage2 other) {
        int flag = DynamicRulesManager_Factory.go;
        // The shared default instance has nothing to merge, so the builder is left untouched and
        // onChanged is not called.
        if (other == AgentConfigMessage2.getDefaultInstance()) {
            return  this;
        }
        mergeRulesList:
        {
            // Plain-list path: an empty other list changes nothing.
            if (rulesFieldBuilder == null) {
                if (!AgentConfigMessage2.accessRules(other).isEmpty()) {
                    // When this list is empty the other message's list is adopted by reference
                    // with no copy, and the ownership bit is cleared so the first later write
                    // copies it. For example, adopting a 3-element list and then calling addRule
                    // gives a 4-element private ArrayList while the other message still has 3.
                    if (rules.isEmpty()) {
                        rules = AgentConfigMessage2.accessRules(other);
                        bitField0 = (bitField0 & ~0x00000001);
                        if (flag != 0) {
                            ensureRulesMutable();
                            rules.addAll(AgentConfigMessage2.accessRules(other));
                        }
                    } else {
                        // When both lists have elements, the local list is made private first and
                        // the other's elements are appended after the existing ones, in order.
                        ensureRulesMutable();
                        rules.addAll(AgentConfigMessage2.accessRules(other));
                    }
                    // The parent is notified once per merged list, not once per element.
                    onChanged();
                    if (flag == 0) {
                        break mergeRulesList;
                    }
                }
            }
            // Builder path: runs only when rulesFieldBuilder already exists, because the plain
            // path above leaves the labelled block first.
            if (!AgentConfigMessage2.accessRules(other).isEmpty()) {
                // An empty builder is thrown away and replaced by the other message's list, which
                // avoids wrapping each element in its own builder.
                if (rulesFieldBuilder.isEmpty()) {
                    rulesFieldBuilder.dispose();
                    rulesFieldBuilder = null;
                    rules = AgentConfigMessage2.accessRules(other);
                    bitField0 = (bitField0 & ~0x00000001);
                    // A new field builder is created over the adopted list only when
                    // shouldUseFieldBuildersOnCopy says so; otherwise the list stays in plain
                    // form.
                    rulesFieldBuilder =
                            AgentConfigMessage2.shouldUseFieldBuilders() ? rulesBuilderField()
                                    : null;
                    if (flag != 0) {
                        rulesFieldBuilder.addAllMessages(AgentConfigMessage2.accessRules(other));
                    }
                } else {
                    // A non-empty builder keeps its elements and appends the other's messages
                    // after them.
                    rulesFieldBuilder.addAllMessages(AgentConfigMessage2.accessRules(other));
                }
            }
        }
        // Presence in the message's numbering decides which single field to merge: timing feeds
        // sampling, scope feeds filter, and filter feeds scope, mirroring buildPartial.
        if (other.hasTiming()) {
            mergeSampling(other.getTiming());
        }
        if (other.hasScope()) {
            mergeFilter(other.getScope());
        }
        // The pairs list is merged by the same steps as the rules list, with bit 0x8 as its
        // ownership bit.
        mergePairsList:
        {
            if (pairsFieldBuilder == null) {
                if (!AgentConfigMessage2.accessPairs(other).isEmpty()) {
                    if (pairs.isEmpty()) {
                        pairs = AgentConfigMessage2.accessPairs(other);
                        bitField0 = (bitField0 & ~0x00000008);
                        if (flag != 0) {
                            ensurePairsMutable();
                            pairs.addAll(AgentConfigMessage2.accessPairs(other));
                        }
                    } else {
                        ensurePairsMutable();
                        pairs.addAll(AgentConfigMessage2.accessPairs(other));
                    }
                    onChanged();
                    if (flag == 0) {
                        break mergePairsList;
                    }
                }
            }
            if (!AgentConfigMessage2.accessPairs(other).isEmpty()) {
                if (pairsFieldBuilder.isEmpty()) {
                    pairsFieldBuilder.dispose();
                    pairsFieldBuilder = null;
                    pairs = AgentConfigMessage2.accessPairs(other);
                    bitField0 = (bitField0 & ~0x00000008);
                    // Unlike the rules branch, recreating the pairs builder depends on
                    // shouldUseFieldBuildersOnMerge.
                    pairsFieldBuilder =
                            AgentConfigMessage2.shouldUseFieldBuilders() ? pairsBuilderField()
                                    : null;
                    if (flag != 0) {
                        pairsFieldBuilder.addAllMessages(AgentConfigMessage2.accessPairs(other));
                    }
                } else {
                    pairsFieldBuilder.addAllMessages(AgentConfigMessage2.accessPairs(other));
                }
            }
        }
        if (other.hasFilter()) {
            mergeScope(other.getFilter());
        }
        // Unknown fields are merged last, after all declared fields.
        mergeUnknownFields(other.getUnknownFields());
        return  this;
    }

    /**
     * The builder reports itself initialized without checking any field, so isInitialized on this
     * builder never blocks a merge or parse.
     */
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public  AgentConfigBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         AgentConfigMessage2 parsedMessage = null;
        try {
            // Parses a whole message of this type and then merges it, rather than writing fields
            // from the stream straight into this builder.
            parsedMessage = (AgentConfigMessage2) AgentConfigMessage2.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException ex) {
            // On a parse error the fields read before the failure are recovered, and the exception
            // is still thrown to the caller.
            parsedMessage = (AgentConfigMessage2) ex.getUnfinishedMessage();
            throw ex;
        } finally {
            // Runs in finally, so a partly parsed message is merged before the exception leaves;
            // after a failure the builder already holds the fields that were read successfully.
            if (parsedMessage != null) {
                mergeRules(parsedMessage);
            }
        }
        return  this;
    }

    /**
     * Copies the list into a private ArrayList the first time a write needs it. Later calls find
     * bit 0x1 set and do nothing, so a run of edits copies at most once.
     */
    private void ensureRulesMutable() {
        if (!((bitField0 & 0x00000001) == 0x00000001)) {
            rules = new java.util.ArrayList<TimeRange>(rules);
            bitField0 |= 0x00000001;
        }
    }

    /**
     * Without a field builder the caller gets a read-only view; writes must go through the
     * mutators.
     */
    public java.util.List<TimeRange> getRulesList() {
        if (rulesFieldBuilder == null) {
            return java.util.Collections.unmodifiableList(rules);
        } else {
            return rulesFieldBuilder.getMessageList();
        }
    }

    /**
     * Reads the count from whichever representation currently holds the list.
     */
    public int getRulesCount() {
        if (rulesFieldBuilder == null) {
            return rules.size();
        } else {
            return rulesFieldBuilder.getCount();
        }
    }

    /**
     * Index rules follow the underlying list, so an index outside 0 to count-1 throws
     * IndexOutOfBoundsException.
     */
    public TimeRange getRule(int index) {
        if (rulesFieldBuilder == null) {
            return rules.get(index);
        } else {
            return rulesFieldBuilder.getMessage(index);
        }
    }

    /**
     * Null is rejected before the list is copied, so a rejected call leaves the builder unchanged;
     * the index must already exist in the list.
     */
    public  AgentConfigBuilder setRule(int index, TimeRange value) {
        int flag = DynamicRulesManager_Factory.go;
        if (rulesFieldBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRulesMutable();
            rules.set(index, value);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        rulesFieldBuilder.setMessage(index, value);
        return  this;
    }

    /**
     * The builder is built once when called, so later edits to builderForValue do not reach this
     * list.
     */
    public  AgentConfigBuilder setRuleBuilder(int index, TimeRangeBuilder builderForValue) {
        int flag = DynamicRulesManager_Factory.go;
        if (rulesFieldBuilder == null) {
            ensureRulesMutable();
            rules.set(index, builderForValue.build());
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        rulesFieldBuilder.setMessage(index, builderForValue.build());
        return  this;
    }

    /**
     * Appends at the end; in plain-list mode the list is first made private by ensureRulesMutable.
     */
    public  AgentConfigBuilder addRule(TimeRange value) {
        int flag = DynamicRulesManager_Factory.go;
        if (rulesFieldBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRulesMutable();
            rules.add(value);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        rulesFieldBuilder.addMessage(value);
        return  this;
    }

    /**
     * Valid indexes run from 0 to the current count, where inserting at the count appends.
     */
    public  AgentConfigBuilder insertRule(int index, TimeRange value) {
        int flag = DynamicRulesManager_Factory.go;
        if (rulesFieldBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRulesMutable();
            rules.add(index, value);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        rulesFieldBuilder.addMessage(index, value);
        return  this;
    }

    /**
     * Appends a snapshot built from builderForValue at the time of the call.
     */
    public  AgentConfigBuilder addRuleBuilder(TimeRangeBuilder builderForValue) {
        int flag = DynamicRulesManager_Factory.go;
        if (rulesFieldBuilder == null) {
            ensureRulesMutable();
            rules.add(builderForValue.build());
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        rulesFieldBuilder.addMessage(builderForValue.build());
        return  this;
    }

    public  AgentConfigBuilder insertRuleBuilder(int index, TimeRangeBuilder builderForValue) {
        int flag = DynamicRulesManager_Factory.go;
        if (rulesFieldBuilder == null) {
            ensureRulesMutable();
            rules.add(index, builderForValue.build());
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        rulesFieldBuilder.addMessage(index, builderForValue.build());
        return  this;
    }

    /**
     * The list is made private first and the elements are then appended in iteration order by the
     * protobuf helper.
     */
    public  AgentConfigBuilder addAllRules(Iterable<? extends TimeRange> values) {
        int flag = DynamicRulesManager_Factory.go;
        if (rulesFieldBuilder == null) {
            ensureRulesMutable();
            GeneratedMessage.Builder.addAll(values, rules);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        rulesFieldBuilder.addAllMessages(values);
        return  this;
    }

    /**
     * Swaps in the shared empty list and drops the ownership bit instead of clearing in place, so
     * a list already held by a built message is untouched.
     */
    public  AgentConfigBuilder clearRules() {
        int flag = DynamicRulesManager_Factory.go;
        if (rulesFieldBuilder == null) {
            rules = java.util.Collections.emptyList();
            bitField0 = (bitField0 & ~0x00000001);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        rulesFieldBuilder.clear();
        return  this;
    }

    /**
     * Removing shifts later elements down by one; an index outside 0 to count-1 throws.
     */
    public  AgentConfigBuilder removeRule(int index) {
        int poir = DynamicRulesManager_Factory.go;
        if (rulesFieldBuilder == null) {
            ensureRulesMutable();
            rules.remove(index);
            onChanged();
            if (poir == 0) {
                return this;
            }
        }
        rulesFieldBuilder.remove(index);
        return  this;
    }

    /**
     * Switches the rules permanently to field-builder mode; edits through the returned builder
     * then appear in the list at that index.
     */
    public TimeRangeBuilder getRuleBuilder(int index) {
        return rulesBuilderField().getBuilder(index);
    }

    /**
     * Returns the stored message in plain mode, or the element's builder view when one exists.
     */
    public RuleEntryOrBuilder4 getRuleOrBuilder(int index) {
        if (rulesFieldBuilder == null) {
            return rules.get(index);
        } else {
            return rulesFieldBuilder.getMessageOrBuilder(index);
        }
    }

    /**
     * Checks the builder first; in plain mode it wraps the list read-only.
     */
    public java.util.List<? extends RuleEntryOrBuilder4> getRuleOrBuilderList() {
        if (rulesFieldBuilder != null) {
            return rulesFieldBuilder.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(rules);
        }
    }

    /**
     * Appends a default TimeRange and returns the builder for that new element, switching the list
     * to field-builder mode.
     */
    public TimeRangeBuilder addRuleBuilder() {
        return rulesBuilderField().addBuilder(TimeRange.getDefaultInstance());
    }

    /**
     * Like addRuleBuilder, but inserts at index, which may run from 0 to the current count.
     */
    public TimeRangeBuilder insertRuleBuilder(int index) {
        return rulesBuilderField().addBuilder(index,
                TimeRange.getDefaultInstance());
    }

    /**
     * Forces field-builder mode and returns one builder per element.
     */
    public java.util.List<TimeRangeBuilder> getRuleBuilderList() {
        return rulesBuilderField().getBuilderList();
    }

    /**
     * Hands the current list and its ownership bit to a new RepeatedFieldBuilder, which copies the
     * list before changing it when the bit is clear. The plain field is then nulled so no stale
     * copy remains to be read.
     */
    private RepeatedFieldBuilder<TimeRange, TimeRangeBuilder, RuleEntryOrBuilder4> rulesBuilderField() {
        if (rulesFieldBuilder == null) {
            rulesFieldBuilder = new RepeatedFieldBuilder<TimeRange, TimeRangeBuilder, RuleEntryOrBuilder4>(
                    rules, ((bitField0 & 0x00000001) == 0x00000001),
                    getParentForChildren(), isClean());
            rules = null;
        }
        return rulesFieldBuilder;
    }

    /**
     * Reads bit 0x2, which every set, merge and getSamplingBuilder call sets and only clear and
     * clearSampling remove.
     */
    public boolean hasSampling() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }

    /**
     * Returns the default instance when nothing was set, so callers use hasSampling to tell the
     * two cases apart.
     */
    public Rule2 getSampling() {
        if (samplingFieldBuilder == null) {
            return sampling;
        } else {
            return samplingFieldBuilder.getMessage();
        }
    }

    /**
     * Null is rejected only on the plain path; either way the presence bit is set afterwards.
     */
    public  AgentConfigBuilder setSampling(Rule2 value) {
        int flag = DynamicRulesManager_Factory.go;
        if (samplingFieldBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            sampling = value;
            onChanged();
            if (flag != 0) {
                samplingFieldBuilder.setMessage(value);
            }
        } else {
            samplingFieldBuilder.setMessage(value);
        }
        bitField0 |= 0x00000002;
        return  this;
    }

    /**
     * Stores a snapshot built from builderForValue and marks sampling as present.
     */
    public  AgentConfigBuilder setSamplingBuilder(RuleBuilder2 builderForValue) {
        int pass = DynamicRulesManager_Factory.go;
        if (samplingFieldBuilder == null) {
            sampling = builderForValue.build();
            onChanged();
            if (pass != 0) {
                samplingFieldBuilder.setMessage(builderForValue.build());
            }
        } else {
            samplingFieldBuilder.setMessage(builderForValue.build());
        }
        bitField0 |= 0x00000002;
        return  this;
    }

    /**
     * In plain mode a value is combined with the current one only when sampling is both marked
     * present and not the default instance. For example, with bit 0x2 clear, value replaces
     * sampling outright; with bit 0x2 set and sampling non-default, the result is
     * Rule2.newBuilder(sampling).mergeFromMessage(value).buildPartial().
     */
    public  AgentConfigBuilder mergeSampling(Rule2 value) {
        int flow = DynamicRulesManager_Factory.go;
        if (samplingFieldBuilder == null) {
            if (((bitField0 & 0x00000002) == 0x00000002)
                    && sampling != Rule2.getDefaultInstance()) {
                sampling = Rule2.newBuilder(sampling).mergeFrom(value)
                        .buildPartial();
                if (flow != 0) {
                    sampling = value;
                }
            } else {
                sampling = value;
            }
            onChanged();
            if (flow != 0) {
                samplingFieldBuilder.mergeFrom(value);
            }
        } else {
            samplingFieldBuilder.mergeFrom(value);
        }
        bitField0 |= 0x00000002;
        return  this;
    }

    /**
     * Resets to the default instance and clears bit 0x2, so hasSampling is false afterwards.
     */
    public  AgentConfigBuilder clearSampling() {
        int flag = DynamicRulesManager_Factory.go;
        if (samplingFieldBuilder == null) {
            sampling = Rule2.getDefaultInstance();
            onChanged();
            if (flag != 0) {
                samplingFieldBuilder.clear();
            }
        } else {
            samplingFieldBuilder.clear();
        }
        bitField0 = (bitField0 & ~0x00000002);
        return  this;
    }

    /**
     * Marks sampling as present before handing out its builder, because edits through that builder
     * should count as a set field even if the caller never calls a setter.
     */
    public RuleBuilder2 getSamplingBuilder() {
        bitField0 |= 0x00000002;
        onChanged();
        return samplingBuilderField().getBuilder();
    }

    /**
     * Gives read access without forcing the field into builder mode.
     */
    public RuleOrBuilder3 getSamplingOrBuilder() {
        if (samplingFieldBuilder != null) {
            return samplingFieldBuilder.getMessageOrBuilder();
        } else {
            return sampling;
        }
    }

    /**
     * Moves the current value into a new SingleFieldBuilder tied to this builder's parent
     * notifications and nulls the plain field, so all later reads go through the builder.
     */
    private SingleFieldBuilder<Rule2, RuleBuilder2, RuleOrBuilder3> samplingBuilderField() {
        if (samplingFieldBuilder == null) {
            samplingFieldBuilder = new SingleFieldBuilder<Rule2, RuleBuilder2, RuleOrBuilder3>(
                    sampling, getParentForChildren(), isClean());
            sampling = null;
        }
        return samplingFieldBuilder;
    }

    /**
     * Reads bit 0x4, the filter presence bit.
     */
    public boolean hasFilter() {
        return ((bitField0 & 0x00000004) == 0x00000004);
    }

    /**
     * Returns RuleConfig7.defaultInstance() when filter was never set.
     */
    public RuleConfig7 getFilter() {
        if (filterFieldBuilder == null) {
            return filter;
        } else {
            return filterFieldBuilder.getMessage();
        }
    }

    /**
     * Null is rejected only on the plain path; the presence bit 0x4 is set in both cases.
     */
    public  AgentConfigBuilder setFilter(RuleConfig7 value) {
        int mutableExtensions = DynamicRulesManager_Factory.go;
        if (filterFieldBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            filter = value;
            onChanged();
            if (mutableExtensions != 0) {
                filterFieldBuilder.setMessage(value);
            }
        } else {
            filterFieldBuilder.setMessage(value);
        }
        bitField0 |= 0x00000004;
        return  this;
    }

    /**
     * Stores a snapshot built from builderForValue and marks filter as present.
     */
    public  AgentConfigBuilder setFilterBuilder(RuleConfigBuilder5 builderForValue) {
        int mutableExtensions = DynamicRulesManager_Factory.go;
        if (filterFieldBuilder == null) {
            filter = builderForValue.build();
            onChanged();
            if (mutableExtensions != 0) {
                filterFieldBuilder.setMessage(builderForValue.build());
            }
        } else {
            filterFieldBuilder.setMessage(builderForValue.build());
        }
        bitField0 |= 0x00000004;
        return  this;
    }

    /**
     * Combines with the current filter through RuleConfig7.newBuilderFrom and mergeFromPaired only
     * when bit 0x4 is set and filter is not the default instance; otherwise value replaces it.
     */
    public  AgentConfigBuilder mergeFilter(RuleConfig7 value) {
        int mutableExtensions = DynamicRulesManager_Factory.go;
        if (filterFieldBuilder == null) {
            if (((bitField0 & 0x00000004) == 0x00000004)
                    && filter != RuleConfig7.defaultInstance()) {
                filter = RuleConfig7.newBuilderFrom(filter).mergeFromPaired(value)
                        .buildPartial();
                if (mutableExtensions != 0) {
                    filter = value;
                }
            } else {
                filter = value;
            }
            onChanged();
            if (mutableExtensions != 0) {
                filterFieldBuilder.mergeFrom(value);
            }
        } else {
            filterFieldBuilder.mergeFrom(value);
        }
        bitField0 |= 0x00000004;
        return  this;
    }

    /**
     * Resets to the default instance and clears bit 0x4.
     */
    public  AgentConfigBuilder clearFilter() {
        int mutableExtensions = DynamicRulesManager_Factory.go;
        if (filterFieldBuilder == null) {
            filter = RuleConfig7.defaultInstance();
            onChanged();
            if (mutableExtensions != 0) {
                filterFieldBuilder.clear();
            }
        } else {
            filterFieldBuilder.clear();
        }
        bitField0 = (bitField0 & ~0x00000004);
        return  this;
    }

    /**
     * Sets bit 0x4 before returning the builder, so edits through it make hasFilter true.
     */
    public RuleConfigBuilder5 getFilterBuilder() {
        bitField0 |= 0x00000004;
        onChanged();
        return filterBuilderField().getBuilder();
    }

    /**
     * Gives read access without switching filter to builder mode.
     */
    public RuleConfigOrBuilder7 getFilterOrBuilder() {
        if (filterFieldBuilder != null) {
            return filterFieldBuilder.getMessageOrBuilder();
        } else {
            return filter;
        }
    }

    /**
     * Moves filter into a SingleFieldBuilder and nulls the plain field.
     */
    private SingleFieldBuilder<RuleConfig7, RuleConfigBuilder5, RuleConfigOrBuilder7> filterBuilderField() {
        if (filterFieldBuilder == null) {
            filterFieldBuilder = new SingleFieldBuilder<RuleConfig7, RuleConfigBuilder5, RuleConfigOrBuilder7>(
                    filter, getParentForChildren(), isClean());
            filter = null;
        }
        return filterFieldBuilder;
    }

    /**
     * Copies pairs into a private ArrayList once and sets bit 0x8; later calls find the bit set
     * and skip the copy.
     */
    private void ensurePairsMutable() {
        if (!((bitField0 & 0x00000008) == 0x00000008)) {
            pairs = new java.util.ArrayList<Common.NameValuePair>(pairs);
            bitField0 |= 0x00000008;
        }
    }

    /**
     * Returns a read-only view in plain mode.
     */
    public java.util.List<Common.NameValuePair> getPairsList() {
        if (pairsFieldBuilder == null) {
            return java.util.Collections.unmodifiableList(pairs);
        } else {
            return pairsFieldBuilder.getMessageList();
        }
    }

    /**
     * Reads the count from whichever representation holds the pairs.
     */
    public int getPairsCount() {
        if (pairsFieldBuilder == null) {
            return pairs.size();
        } else {
            return pairsFieldBuilder.getCount();
        }
    }

    /**
     * An index outside 0 to count-1 throws from the underlying list or builder.
     */
    public Common.NameValuePair getPair(int index) {
        if (pairsFieldBuilder == null) {
            return pairs.get(index);
        } else {
            return pairsFieldBuilder.getMessage(index);
        }
    }

    /**
     * Null is rejected before any copy, and the index must already exist.
     */
    public  AgentConfigBuilder setPair(int index,
                                                               Common.NameValuePair value) {
        int mutableExtensions = DynamicRulesManager_Factory.go;
        if (pairsFieldBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePairsMutable();
            pairs.set(index, value);
            onChanged();
            if (mutableExtensions == 0) {
                return this;
            }
        }
        pairsFieldBuilder.setMessage(index, value);
        return  this;
    }

    /**
     * Stores a snapshot built from builderForValue; later edits to that builder are not seen.
     */
    public  AgentConfigBuilder setPairBuilder(int index,
                                                                      Common.NameValuePair.Builder builderForValue) {
        int value = DynamicRulesManager_Factory.go;
        if (pairsFieldBuilder == null) {
            ensurePairsMutable();
            pairs.set(index, builderForValue.build());
        
            onChanged();
            if (value == 0) {
                return this;
            }
        }
        pairsFieldBuilder.setMessage(index, builderForValue.build());
        return  this;
    }

    /**
     * Appends at the end after making the list private.
     */
    public  AgentConfigBuilder addPair(Common.NameValuePair value) {
        int mutableExtensions = DynamicRulesManager_Factory.go;
        if (pairsFieldBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePairsMutable();
            pairs.add(value);
            onChanged();
            if (mutableExtensions == 0) {
                return this;
            }
        }
        pairsFieldBuilder.addMessage(value);
        return  this;
    }

    /**
     * Valid indexes run from 0 to the current count.
     */
    public  AgentConfigBuilder insertPair(int index,
                                                              Common.NameValuePair value) {
        int mutableExtensions = DynamicRulesManager_Factory.go;
        if (pairsFieldBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePairsMutable();
            pairs.add(index, value);
            onChanged();
            if (mutableExtensions == 0) {
                return this;
            }
        }
        pairsFieldBuilder.addMessage(index, value);
        return  this;
    }

    /**
     * Appends a snapshot built from builderForValue.
     */
    public  AgentConfigBuilder addPairBuilder(Common.NameValuePair.Builder builderForValue) {
        int flag = DynamicRulesManager_Factory.go;
        if (pairsFieldBuilder == null) {
            ensurePairsMutable();
            pairs.add(builderForValue.build());
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        pairsFieldBuilder.addMessage(builderForValue.build());
        return  this;
    }

    /**
     * Inserts a snapshot at index, from 0 to the current count.
     */
    public  AgentConfigBuilder insertPairBuilder(int index,
                                                                     Common.NameValuePair.Builder builderForValue) {
        int flag = DynamicRulesManager_Factory.go;
        if (pairsFieldBuilder == null) {
            ensurePairsMutable();
            pairs.add(index, builderForValue.build());
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        pairsFieldBuilder.addMessage(index, builderForValue.build());
        return  this;
    }

    /**
     * Makes the list private and appends the values in iteration order through the protobuf
     * helper.
     */
    public  AgentConfigBuilder addAllPairs(Iterable<? extends Common.NameValuePair> values) {
        int flag = DynamicRulesManager_Factory.go;
        if (pairsFieldBuilder == null) {
            ensurePairsMutable();
            GeneratedMessage.Builder.addAll(values, pairs);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        pairsFieldBuilder.addAllMessages(values);
        return  this;
    }

    /**
     * Swaps in the shared empty list and drops bit 0x8 rather than clearing the list in place.
     */
    public  AgentConfigBuilder clearPairs() {
        int flag = DynamicRulesManager_Factory.go;
        if (pairsFieldBuilder == null) {
            pairs = java.util.Collections.emptyList();
            bitField0 = (bitField0 & ~0x00000008);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        pairsFieldBuilder.clear();
        return  this;
    }

    /**
     * Later elements shift down by one after removal.
     */
    public  AgentConfigBuilder removePair(int index) {
        int flag = DynamicRulesManager_Factory.go;
        if (pairsFieldBuilder == null) {
            ensurePairsMutable();
            pairs.remove(index);
            onChanged();
            if (flag == 0) {
                return this;
            }
        }
        pairsFieldBuilder.remove(index);
        return  this;
    }

    /**
     * Switches pairs permanently to field-builder mode and returns the element's live builder.
     */
    public Common.NameValuePair.Builder getPairBuilder(int index) {
        return pairsBuilderField().getBuilder(index);
    }

    /**
     * Returns the stored pair in plain mode, or its builder view otherwise.
     */
    public Common.NameValuePairOrBuilder getPairOrBuilder(int index) {
        if (pairsFieldBuilder == null) {
            return pairs.get(index);
        } else {
            return pairsFieldBuilder.getMessageOrBuilder(index);
        }
    }

    /**
     * Checks the builder first, falling back to a read-only view of the plain list.
     */
    public java.util.List<? extends Common.NameValuePairOrBuilder> getPairOrBuilderList() {
        if (pairsFieldBuilder != null) {
            return pairsFieldBuilder.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(pairs);
        }
    }

    /**
     * Appends a default NameValuePair and returns its builder, forcing builder mode.
     */
    public Common.NameValuePair.Builder addPairBuilder() {
        return pairsBuilderField().addBuilder(Common.NameValuePair
                .getDefaultInstance());
    }

    /**
     * Inserts a default NameValuePair at index and returns its builder.
     */
    public Common.NameValuePair.Builder insertPairBuilder(int index) {
        return pairsBuilderField().addBuilder(index,
                Common.NameValuePair.getDefaultInstance());
    }

    /**
     * Forces builder mode and returns one builder per pair.
     */
    public java.util.List<Common.NameValuePair.Builder> getPairBuilderList() {
        return pairsBuilderField().getBuilderList();
    }

    /**
     * Hands the list and its ownership bit 0x8 to a new RepeatedFieldBuilder, then nulls the plain
     * field.
     */
    private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> pairsBuilderField() {
        if (pairsFieldBuilder == null) {
            pairsFieldBuilder = new RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder>(
                    pairs, ((bitField0 & 0x00000008) == 0x00000008),
                    getParentForChildren(), isClean());
            pairs = null;
        }
        return pairsFieldBuilder;
    }

    /**
     * Reads bit 0x10, the scope presence bit.
     */
    public boolean hasScope() {
        return ((bitField0 & 0x00000010) == 0x00000010);
    }

    /**
     * Returns AgentConfig.getDefaultInstance() when scope was never set.
     */
    public AgentConfig getScope() {
        if (scopeFieldBuilder == null) {
            return scope;
        } else {
            return scopeFieldBuilder.getMessage();
        }
    }

    /**
     * Null is rejected only on the plain path, and bit 0x10 is set afterwards.
     */
    public  AgentConfigBuilder setScope(AgentConfig value) {
        int mutableExtensions = DynamicRulesManager_Factory.go;
        if (scopeFieldBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            scope = value;
            onChanged();
            if (mutableExtensions != 0) {
                scopeFieldBuilder.setMessage(value);
            }
        } else {
            scopeFieldBuilder.setMessage(value);
        }
        bitField0 |= 0x00000010;
        return  this;
    }

    /**
     * Stores a snapshot built from builderForValue and marks scope as present.
     */
    public  AgentConfigBuilder setScopeBuilder(FilterConfigBuilder builderForValue) {
        int mutableExtensions = DynamicRulesManager_Factory.go;
        if (scopeFieldBuilder == null) {
            scope = builderForValue.build();
            onChanged();
            if (mutableExtensions != 0) {
                scopeFieldBuilder.setMessage(builderForValue.build());
            }
        } else {
            scopeFieldBuilder.setMessage(builderForValue.build());
        }
        bitField0 |= 0x00000010;
        return  this;
    }

    /**
     * Combines through AgentConfig.newBuilder and mergeFromRule only when bit 0x10 is set and
     * scope is not the default instance; otherwise value replaces scope outright.
     */
    public  AgentConfigBuilder mergeScope(AgentConfig value) {
        int mutableExtensions = DynamicRulesManager_Factory.go;
        if (scopeFieldBuilder == null) {
            if (((bitField0 & 0x00000010) == 0x00000010)
                    && scope != AgentConfig.getDefaultInstance()) {

                scope = AgentConfig.newBuilder(scope).mergeFromRule(value)
                        .buildPartial();
                if (mutableExtensions != 0) {
                    scope = value;
                }
            } else {
                scope = value;
            }
            onChanged();
            if (mutableExtensions != 0) {
                scopeFieldBuilder.mergeFrom(value);
            }
        } else {
            scopeFieldBuilder.mergeFrom(value);
        }
        bitField0 |= 0x00000010;
        return  this;
    }

    /**
     * Resets to the default instance and clears bit 0x10.
     */
    public  AgentConfigBuilder clearScope() {
        int mutableExtensions = DynamicRulesManager_Factory.go;
        if (scopeFieldBuilder == null) {
            scope = AgentConfig.getDefaultInstance();
            onChanged();
            if (mutableExtensions != 0) {
                scopeFieldBuilder.clear();
            }
        } else {
            scopeFieldBuilder.clear();
        }
        bitField0 = (bitField0 & ~0x00000010);
        return  this;
    }

    /**
     * Sets bit 0x10 before returning the builder, so edits through it count as a set scope.
     */
    public FilterConfigBuilder getScopeBuilder() {
        bitField0 |= 0x00000010;
        onChanged();
        return scopeBuilderField().getBuilder();
    }

    /**
     * Gives read access without forcing builder mode.
     */
    public FilterConfigOrBuilder getScopeOrBuilder() {
        if (scopeFieldBuilder != null) {
            return scopeFieldBuilder.getMessageOrBuilder();
        } else {
            return scope;
        }
    }

    /**
     * Moves scope into a SingleFieldBuilder and nulls the plain field.
     */
    private SingleFieldBuilder<AgentConfig, FilterConfigBuilder, FilterConfigOrBuilder> scopeBuilderField() {
        if (scopeFieldBuilder == null) {
            scopeFieldBuilder = new SingleFieldBuilder<AgentConfig, FilterConfigBuilder, FilterConfigOrBuilder>(
                    scope, getParentForChildren(), isClean());
            scope = null;
        }
        return scopeFieldBuilder;
    }

    /**
     * Package-level entry point for a fresh builder with no parent.
     */
    static  AgentConfigBuilder createInstance() {
        return create();
    }

    /**
     * The marker argument only separates this package-visible constructor from the private one; it
     * goes straight to the parent-taking constructor.
     */
    AgentConfigBuilder(Object parent, ConstructorMarker2 marker) {
        this(parent);
    }
}
