/*
 * Builds IdListMessage2 values that hold one optional nested RuleConfig3 (read back on the message
 * through hasRange and getRange) and a repeated list of long ids. Setters, merges and stream
 * parsing all write into this builder's fields, and buildPartial copies them into a new message
 * through IdListMessage2's static setters. bitField0_ is shared by every method: bit 0x1 records
 * that a rule is present, and bit 0x2 records that ids_ is a private list this builder may change
 * in place. The rule is held either in rule_ or, once getRuleFieldBuilder has run, in
 * ruleBuilder_, which keeps it from then on.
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

public final class IdListBuilder extends GeneratedMessage.Builder<IdListBuilder>
        implements IdListOrBuilder
{
    /**
     * Bit 0x1 means the rule was set or merged, and bit 0x2 means ids_ is an ArrayList owned by
     * this builder. Only bit 0x1 is carried into built messages.
     */
    private int bitField0_;
    /**
     * Holds the rule only while ruleBuilder_ is null; getRuleFieldBuilder hands the value over and
     * sets this field to null.
     */
    private RuleConfig3 rule_ = RuleConfig3.getDefaultInstance();
    private SingleFieldBuilder<RuleConfig3, ConfigMessageBuilder, ConfigMessageOrBuilder3> ruleBuilder_;
    /**
     * Starts as the shared immutable empty list and may also point at a list taken from another
     * message, so ensureIdsIsMutable must run before any in-place change.
     */
    private List<Long> ids_ = Collections.emptyList();



    public static final Descriptors.Descriptor getDescriptor()  {
        return ProtoDescriptors3.getIdListDescriptor();
    }


    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getIdListFieldAccessorTable().ensureFieldAccessorsInitialized(IdListMessage2.class, IdListBuilder.class);
    }

    private IdListBuilder() {
        maybeForceBuilderInitialization();
    }

    private IdListBuilder(Object parent) {
        super(ConfigMessage.asParent(parent));
        maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
        // When field builders are forced, the nested rule builder is created during construction,
        // so rule_ is already null when the builder is first used.
        if (IdListMessage2.useFieldBuilders()) {
            getRuleFieldBuilder();
        }
    }
    static IdListBuilder create() {
        return new IdListBuilder();
    }

    @Override
    public IdListBuilder clear() {
        super.clear();
        // Whichever holder currently owns the rule is reset to the default, then both bits are
        // dropped, so hasRule reports false and ids_ is back to the shared empty list.
        if (ruleBuilder_ == null) {
            rule_ = RuleConfig3.getDefaultInstance();
            if(DynamicRulesManager_Factory.blocking != 0){
                ruleBuilder_.clear();
            }
        } else {
            ruleBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        ids_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    @Override
    public IdListBuilder clone() {
        // Copies by building a partial message and merging it into a fresh builder. Because
        // buildPartial freezes ids_, both builders then share that list until one of them copies
        // it on its next edit.
        return create().mergeValue(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors3.getIdListDescriptor();
    }

    @Override
    public IdListMessage2 getDefaultInstanceForType() {
        return IdListMessage2.getDefaultInstance();
    }

    @Override
    public IdListMessage2 build() {
        IdListMessage2 result = buildPartial();
        // Throws only when the built message reports itself incomplete; buildPartial itself never
        // checks.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public IdListMessage2 buildPartial() {
        IdListMessage2 result = new IdListMessage2(this, null);
        int from_bitField0_ = bitField0_;
        // Only the rule's presence bit is carried over; the ids ownership bit is builder-only and
        // never reaches the message.
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        // The rule is copied even when bit 0x1 is clear, so an unset rule reaches the message as a
        // default-valued RuleConfig3.
        if (ruleBuilder_ == null) {
            IdListMessage2.setRange(result, rule_);
            if(DynamicRulesManager_Factory.blocking != 0){
                IdListMessage2.setRange(result, ruleBuilder_.build());
            }
        } else {
            IdListMessage2.setRange(result, ruleBuilder_.build());
        }
        // Freezing the list before handing it to the message, and dropping bit 0x2, makes a later
        // addIds or setIds copy ids_ first, so the built message's list never changes afterwards.
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            ids_ = Collections.unmodifiableList(ids_);
            bitField0_ = (bitField0_ & ~0x00000002);
        }
        IdListMessage2.setIds(result, ids_);
        IdListMessage2.setBitField0(result, to_bitField0_);
        onBuilt();
        return result;
    }



    @Override
    public IdListBuilder mergeFrom(Message other) {
        // Any message that is not an IdListMessage2 falls back to the base class's field-by-field
        // merge.
        if (other instanceof IdListMessage2) {
            return mergeValue((IdListMessage2)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }
    public IdListBuilder mergeValue(IdListMessage2 other) {
        // Merging the shared default instance is a no-op and skips even the unknown-field merge.
        if (other == IdListMessage2.getDefaultInstance()) {
            return this;
        }
        // A present rule is merged into the current one through mergeRule rather than replacing
        // it.
        if (other.hasRange()) {
            mergeRule(other.getRange());
        }
        if (!IdListMessage2.getIdsFrom(other).isEmpty()) {
            // With no ids yet, the other message's list is taken by reference and bit 0x2 is
            // cleared (-3 is ~0x2), so it is copied before any later edit. Example: an empty
            // builder merging ids [5, 7] ends with ids_ being that same list.
            if (ids_.isEmpty()) {
                ids_ =IdListMessage2.getIdsFrom(other);
                bitField0_ = (bitField0_ & -3);
                if(DynamicRulesManager_Factory.blocking != 0){
                    ensureIdsIsMutable();
                    ids_.addAll(IdListMessage2.getIdsFrom(other));
                }
            } else {
                // Otherwise the incoming ids are appended after the existing ones and duplicates
                // are kept, so merging [1, 2] into [2] yields [2, 1, 2].
                ensureIdsIsMutable();
                ids_.addAll(IdListMessage2.getIdsFrom(other));
            }
            onChanged();
        }
        // Unknown fields are merged even when no known field changed.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Reports the builder as always complete.
     */
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public IdListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        IdListMessage2 parsedMessage = null;
        try {
            // If parsing fails, the partly read message is taken from the exception and merged in
            // the finally block, and the exception still propagates. Fields read before the error
            // therefore stay in the builder.
            parsedMessage = (IdListMessage2) IdListMessage2.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (IdListMessage2) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeValue(parsedMessage);
            }
        }
        return this;
    }

    public boolean hasRule() {
        // Reflects only bit 0x1, so a rule explicitly set to the default instance still counts as
        // present.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public RuleConfig3 getRule() {
        // Reads from whichever holder owns the rule. After getRuleFieldBuilder has run, rule_ is
        // null and must not be read directly.
        if (ruleBuilder_ == null) {
            return rule_;
        } else {
            return ruleBuilder_.getMessage();
        }
    }
    public IdListBuilder setRule(RuleConfig3 value) {
        if (ruleBuilder_ == null) {
            // A null value is rejected before anything is stored.
            if (value == null) {
                throw new NullPointerException();
            }
            rule_ = value;
            onChanged();
            if(DynamicRulesManager_Factory.blocking != 0){
                ruleBuilder_.setMessage(value);
            }
        } else {
            ruleBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
    }
    public IdListBuilder setRule(
            ConfigMessageBuilder builderForValue) {
        if (ruleBuilder_ == null) {
            // Stores a message built from builderForValue at this moment; later edits to that
            // builder are not seen here.
            rule_ = builderForValue.build();
            onChanged();
            if(DynamicRulesManager_Factory.blocking != 0){
                ruleBuilder_.setMessage(builderForValue.build());
            }
        } else {
            ruleBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
    }
    public IdListBuilder mergeRule(RuleConfig3 value) {
        int mybool = DynamicRulesManager_Factory.blocking;
        if (ruleBuilder_ == null) {
            // Merges into the current rule only when one is present and it is not the default
            // instance; otherwise the incoming rule simply replaces it. Example: with no rule set,
            // mergeRule(r) stores r itself.
            if (((bitField0_ & 0x00000001) == 0x00000001) &&
                    rule_ != RuleConfig3.getDefaultInstance()) {
                rule_ =
                        RuleConfig3.newBuilderFrom(rule_).mergeRule(value).buildPartial();
                if(mybool != 0){
                    rule_ = value;
                }
            } else {
                rule_ = value;
            }
            onChanged();
            if(mybool != 0){
                ruleBuilder_.mergeFrom(value);
            }
        } else {
            ruleBuilder_.mergeFrom(value);
        }
        // Merging always marks the rule present, even when the merged value is the default
        // instance.
        bitField0_ |= 0x00000001;
        return this;
    }
    public IdListBuilder clearRule() {
        if (ruleBuilder_ == null) {
            rule_ = RuleConfig3.getDefaultInstance();
            onChanged();
            if(DynamicRulesManager_Factory.blocking != 0){
                ruleBuilder_.clear();
            }
        } else {
            ruleBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }
    public ConfigMessageBuilder getRuleBuilder() {
        // Marks the rule present before returning the nested builder, so merely calling this makes
        // hasRule true. From then on the rule lives in ruleBuilder_.
        bitField0_ |= 0x00000001;
        onChanged();
        return (ConfigMessageBuilder) getRuleFieldBuilder().getBuilder();
    }
    public ConfigMessageOrBuilder3 getRuleOrBuilder() {
        if (ruleBuilder_ != null) {
            return (ConfigMessageOrBuilder3) ruleBuilder_.getMessageOrBuilder();
        } else {
            return rule_;
        }
    }
    private SingleFieldBuilder<RuleConfig3, ConfigMessageBuilder, ConfigMessageOrBuilder3>
    getRuleFieldBuilder() {
        if (ruleBuilder_ == null) {
            // The nested builder starts from the current rule and reports its changes through
            // getParentForChildren. rule_ is nulled so the rule has a single owner.
            ruleBuilder_ = new SingleFieldBuilder<RuleConfig3, ConfigMessageBuilder, ConfigMessageOrBuilder3>(
                    rule_,
                    getParentForChildren(),
                    isClean());
            rule_ = null;
        }
        return ruleBuilder_;
    }

    private void ensureIdsIsMutable() {
        // Copies only while bit 0x2 is clear, so a run of edits copies once. The copy detaches
        // ids_ from any list shared with a built or merged message.
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
            ids_ = new ArrayList<Long>(ids_);
            bitField0_ |= 0x00000002;
        }
    }
    public List<Long> getIdsList() {
        // Returns a read-only view of the current list. Once an edit copies ids_, the view no
        // longer reflects later changes.
        return Collections.unmodifiableList(ids_);
    }
    public int getIdsCount() {
        return ids_.size();
    }
    public long getIds(int index) {
        // Unboxes the stored Long; an index outside 0 to count-1 makes the list throw
        // IndexOutOfBoundsException.
        return ids_.get(index);
    }
    public IdListBuilder setIds(
            int index, long value) {
        ensureIdsIsMutable();
        // Replaces an existing position only; it cannot grow the list.
        ids_.set(index, value);
        onChanged();
        return this;
    }
    public IdListBuilder addIds(long value) {
        ensureIdsIsMutable();
        ids_.add(value);
        onChanged();
        return this;
    }
    public IdListBuilder addAllIds(
            Iterable<? extends Long> values) {
        ensureIdsIsMutable();
        // The base class helper appends every value from the iterable after the current ids.
        GeneratedMessage.Builder.addAll(values, ids_);
        onChanged();
        return this;
    }
    public IdListBuilder clearIds() {
        // Replaces the list without touching it, so a list shared with a built message keeps its
        // contents.
        ids_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
    }


    static IdListBuilder newBuilder() {
        return create();
    }

    /**
     * Constructor for builders nested under a parent; the marker argument only selects this
     * overload.
     */
    IdListBuilder(Object parent, ConstructorMarker marker) {
        this(parent);
    }
}
