/*
 * Accumulates a repeated list of RuleMessage3 entries and an optional enabled flag, then produces
 * a RuleSet6 through build or buildPartial. The list is kept in one of two forms: a plain List in
 * rules_, copied on first write and tracked by bit 0x1 of bitField0_, or a RepeatedFieldBuilder in
 * rulesBuilder_ once nested builders are requested. getRulesFieldBuilder moves the list into the
 * field builder and nulls rules_, so every accessor branches on whether rulesBuilder_ is null. Bit
 * 0x2 records that enabled was set explicitly, and the merge methods append rules and copy enabled
 * only when the source has it.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for {@link RuleSet6} messages.
 */
public final class RuleBodyBuilder2 extends
        GeneratedMessage.Builder<RuleBodyBuilder2>
        implements RuleBodyOrBuilder {
    /**
     * Returns the same descriptor as getDescriptorForType, taken from ProtoDescriptors.
     */
    public static final Descriptor getDescriptor() {
        return ProtoDescriptors.ruleSetDescriptor();
    }

    /**
     * Binds the reflection accessors of the RuleSet6 table to this builder class before handing
     * the table to the base class.
     */
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.ruleSetAccessorTable()
                .ensureFieldAccessorsInitialized(RuleSet6.class, RuleBodyBuilder2.class);
    }

    private RuleBodyBuilder2() {
        maybeForceBuilderInitialization();
    }

    /**
     * Builder nested under a parent message builder; the parent is passed to the base class, which
     * receives onChanged notifications from this builder.
     */
    private RuleBodyBuilder2(
            Object parent) {
        super(ConfigMessage.asParent(parent));
        maybeForceBuilderInitialization();
    }

    /**
     * When RuleSet6.isAlwaysUseFieldBuilders returns true, the list switches to field-builder form
     * at construction, so rules_ is null from the start.
     */
    private void maybeForceBuilderInitialization() {
        if (RuleSet6.isAlwaysUseFieldBuilders()) {
            getRulesFieldBuilder();
        }
    }

    static RuleBodyBuilder2 create() {
        return new RuleBodyBuilder2();
    }

    /**
     * Returns both fields to the unset state: the plain list becomes the shared empty list with
     * its mutability bit dropped, or the field builder is emptied in place; enabled goes back to
     * false with presence bit 0x2 cleared.
     */
    @Override
    public RuleBodyBuilder2 clear() {
        super.clear();
        if (rulesBuilder_ == null) {
            rules_ = Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000001);
            if (DynamicRulesManager_Factory.go != 0) {
                rulesBuilder_.clear();
            }
        } else {
            rulesBuilder_.clear();
        }
        enabled_ = false;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    /**
     * Copies by building a partial snapshot and merging it into a fresh builder, so the clone gets
     * the same field values but list storage of its own.
     */
    @Override
    public RuleBodyBuilder2 clone() {
        return create().mergeFrom(buildPartial());
    }

    public Descriptor getDescriptorForType() {
        return ProtoDescriptors.ruleSetDescriptor();
    }

    @Override
    public RuleSet6 getDefaultInstanceForType() {
        return RuleSet6.getDefaultInstance();
    }

    /**
     * Same as buildPartial, except that a result whose isInitialized returns false raises the
     * uninitialized-message exception instead of being returned.
     */
    @Override
    public RuleSet6 build() {
        RuleSet6 result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public RuleSet6 buildPartial() {
        RuleSet6 result = new RuleSet6(this, null);
        // Builder bit 0x2 (enabled set) maps to message bit 0x1; builder bit 0x1 only tracks list
        // mutability and has no counterpart in the message.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (rulesBuilder_ == null) {
            // Freezing rules_ and clearing bit 0x1 lets the message keep this list without a copy;
            // the next edit on this builder then copies it through ensureRulesIsMutable rather
            // than changing the built message.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                rules_ = Collections.unmodifiableList(rules_);
                bitField0_ = (bitField0_ & ~0x00000001);
            }
            RuleSet6.setRules(result, rules_);
            if (DynamicRulesManager_Factory.go != 0) {
                RuleSet6.setRules(result, rulesBuilder_.build());
            }
        } else {
            RuleSet6.setRules(result, rulesBuilder_.build());
        }
        // Example: bitField0_ of 0x3 (list mutable, enabled set) yields to_bitField0_ of 0x1;
        // bitField0_ of 0x1 yields 0.
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000001;
        }
        // enabled_ is copied even when unset; whether it counts as present comes only from the
        // presence bits assigned next.
        RuleSet6.setEnabled(result, enabled_);
        RuleSet6.setBitField0(result, to_bitField0_);
        onBuilt();
        return result;
    }

    /**
     * A RuleSet6 goes to the typed merge; any other message type falls back to the generic
     * field-by-field merge of GeneratedMessage.Builder.
     */
    @Override
    public RuleBodyBuilder2 mergeFrom(Message other) {
        if (other instanceof RuleSet6) {
            return mergeFrom((RuleSet6) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Merging the default instance returns at once. Rules are appended after the existing ones, so
     * [a] merged with [b, c] gives [a, b, c]. When this builder's list is empty, it adopts the
     * other message's list and clears bit 0x1, so a later edit copies it first.
     */
    public RuleBodyBuilder2 mergeFrom(RuleSet6 other) {
        int go = DynamicRulesManager_Factory.go;
        if (other == RuleSet6.getDefaultInstance()) return this;
        boolean useFieldBuilder = rulesBuilder_ != null;
        if (rulesBuilder_ == null) {
            if (!RuleSet6.rulesOf(other).isEmpty()) {
                if (rules_.isEmpty()) {
                    rules_ = RuleSet6.rulesOf(other);
                    bitField0_ = (bitField0_ & ~0x00000001);
                    if (go != 0) {
                        ensureRulesIsMutable();
                        rules_.addAll(RuleSet6.rulesOf(other));
                    }
                } else {
                    ensureRulesIsMutable();
                    rules_.addAll(RuleSet6.rulesOf(other));
                }
                onChanged();
                useFieldBuilder = go != 0;
            }
        }
        // In field-builder form an empty builder is disposed and the other list adopted; a field
        // builder is then recreated only if isAlwaysUseFieldBuildersEnabled returns true,
        // otherwise the plain-list form is used again.
        if (useFieldBuilder) {
            if (!RuleSet6.rulesOf(other).isEmpty()) {
                if (rulesBuilder_.isEmpty()) {
                    rulesBuilder_.dispose();
                    rulesBuilder_ = null;
                    rules_ = RuleSet6.rulesOf(other);
                    bitField0_ = (bitField0_ & ~0x00000001);
                    rulesBuilder_ =
                            RuleSet6.isAlwaysUseFieldBuildersEnabled() ?
                                    getRulesFieldBuilder() : null;
                    if (go != 0) {
                        rulesBuilder_.addAllMessages(RuleSet6.rulesOf(other));
                    }
                } else {
                    rulesBuilder_.addAllMessages(RuleSet6.rulesOf(other));
                }
            }
        }
        // enabled is overwritten only when the source set it; an unset source leaves this
        // builder's value and presence bit unchanged.
        if (other.hasEnabled()) {
            setEnabled(other.getEnabled());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a partial RuleSet6 and merges it. On a protocol error, the partly read message is
     * still merged in the finally block before the exception propagates, so fields read before the
     * error stay in this builder; other IOExceptions leave parsedMessage null and merge nothing.
     */
    @Override
    public RuleBodyBuilder2 mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        RuleSet6 parsedMessage = null;
        try {
            parsedMessage =
                    RuleSet6.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (RuleSet6) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Bit 0x1: rules_ is a mutable ArrayList private to this builder. Bit 0x2: enabled was set
     * explicitly.
     */
    private int bitField0_;

    /**
     * Starts as the shared immutable empty list; it is null while rulesBuilder_ holds the list.
     */
    private List<RuleMessage3> rules_ =
            Collections.emptyList();

    /**
     * Copy-on-write: the first edit copies the list once, and later calls do nothing until clear,
     * clearRules, buildPartial or an adopted list clears bit 0x1.
     */
    private void ensureRulesIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
            rules_ = new ArrayList<RuleMessage3>(rules_);
            bitField0_ |= 0x00000001;
        }
    }

    /**
     * Null until getRulesFieldBuilder runs; while it is set it owns the rule list.
     */
    private RepeatedFieldBuilder<
            RuleMessage3, RuleMessageBuilder2, RuleMessageOrBuilder> rulesBuilder_;

    /**
     * In plain-list form callers get a read-only view, so they cannot change rules_ behind the
     * mutability bit.
     */
    public List<RuleMessage3> getRulesList() {
        if (rulesBuilder_ == null) {
            return Collections.unmodifiableList(rules_);
        } else {
            return rulesBuilder_.getMessageList();
        }
    }

    public int getRulesCount() {
        if (rulesBuilder_ == null) {
            return rules_.size();
        } else {
            return rulesBuilder_.getCount();
        }
    }

    /**
     * An index outside 0 to count minus 1 throws IndexOutOfBoundsException from the underlying
     * list.
     */
    public RuleMessage3 getRules(int index) {
        if (rulesBuilder_ == null) {
            return rules_.get(index);
        } else {
            return rulesBuilder_.getMessage(index);
        }
    }

    /**
     * The null check applies only in plain-list form; in field-builder form the value goes
     * straight to RepeatedFieldBuilder.setMessage.
     */
    public RuleBodyBuilder2 setRules(
            int index, RuleMessage3 value) {
        if (rulesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRulesIsMutable();
            rules_.set(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                rulesBuilder_.setMessage(index, value);
            }
        } else {
            rulesBuilder_.setMessage(index, value);
        }
        return this;
    }

    /**
     * The builder is built at call time, so later edits to builderForValue do not reach the stored
     * rule.
     */
    public RuleBodyBuilder2 setRules(
            int index, RuleMessageBuilder2 builderForValue) {
        if (rulesBuilder_ == null) {
            ensureRulesIsMutable();
            rules_.set(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                rulesBuilder_.setMessage(index, builderForValue.build());
            }
        } else {
            rulesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
    }

    public RuleBodyBuilder2 addRules(RuleMessage3 value) {
        if (rulesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRulesIsMutable();
            rules_.add(value);
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                rulesBuilder_.addMessage(value);
            }
        } else {
            rulesBuilder_.addMessage(value);
        }
        return this;
    }

    /**
     * Inserts at index and shifts later rules one place right; index may equal the count, which
     * appends.
     */
    public RuleBodyBuilder2 addRules(
            int index, RuleMessage3 value) {
        if (rulesBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRulesIsMutable();
            rules_.add(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                rulesBuilder_.addMessage(index, value);
            }
        } else {
            rulesBuilder_.addMessage(index, value);
        }
        return this;
    }

    public RuleBodyBuilder2 addRules(
            RuleMessageBuilder2 builderForValue) {
        if (rulesBuilder_ == null) {
            ensureRulesIsMutable();
            rules_.add(builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                rulesBuilder_.addMessage(builderForValue.build());
            }
        } else {
            rulesBuilder_.addMessage(builderForValue.build());
        }
        return this;
    }

    public RuleBodyBuilder2 addRules(
            int index, RuleMessageBuilder2 builderForValue) {
        if (rulesBuilder_ == null) {
            ensureRulesIsMutable();
            rules_.add(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                rulesBuilder_.addMessage(index, builderForValue.build());
            }
        } else {
            rulesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * Makes rules_ mutable first, because the inherited addAll appends into the list it is given.
     */
    public RuleBodyBuilder2 addAllRules(
            Iterable<? extends RuleMessage3> values) {
        if (rulesBuilder_ == null) {
            ensureRulesIsMutable();
            super.addAll(values, rules_);
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                rulesBuilder_.addAllMessages(values);
            }
        } else {
            rulesBuilder_.addAllMessages(values);
        }
        return this;
    }

    /**
     * Swaps in the shared empty list instead of clearing in place, so a list already handed to a
     * built message is left untouched.
     */
    public RuleBodyBuilder2 clearRules() {
        if (rulesBuilder_ == null) {
            rules_ = Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000001);
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                rulesBuilder_.clear();
            }
        } else {
            rulesBuilder_.clear();
        }
        return this;
    }

    public RuleBodyBuilder2 removeRules(int index) {
        if (rulesBuilder_ == null) {
            ensureRulesIsMutable();
            rules_.remove(index);
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                rulesBuilder_.remove(index);
            }
        } else {
            rulesBuilder_.remove(index);
        }
        return this;
    }

    /**
     * Forces the switch to field-builder form; after this call rules_ is null and edits go through
     * the returned nested builder.
     */
    public RuleMessageBuilder2 getRulesBuilder(
            int index) {
        return getRulesFieldBuilder().getBuilder(index);
    }

    /**
     * Returns the stored message in plain-list form, or the live nested builder when one exists.
     */
    public RuleMessageOrBuilder getRulesOrBuilder(
            int index) {
        if (rulesBuilder_ == null) {
            return rules_.get(index);
        } else {
            return rulesBuilder_.getMessageOrBuilder(index);
        }
    }

    public List<? extends RuleMessageOrBuilder>
    getRulesOrBuilderList() {
        if (rulesBuilder_ != null) {
            return rulesBuilder_.getMessageOrBuilderList();
        } else {
            return Collections.unmodifiableList(rules_);
        }
    }

    /**
     * Appends a builder seeded with the RuleMessage3 default instance; edits made to it show up in
     * later builds.
     */
    public RuleMessageBuilder2 addRulesBuilder() {
        return getRulesFieldBuilder().addBuilder(
                RuleMessage3.getDefaultInstance());
    }

    public RuleMessageBuilder2 addRulesBuilder(
            int index) {
        return getRulesFieldBuilder().addBuilder(
                index, RuleMessage3.getDefaultInstance());
    }

    public List<RuleMessageBuilder2>
    getRulesBuilderList() {
        return getRulesFieldBuilder().getBuilderList();
    }

    /**
     * Hands rules_ and its bit 0x1 mutability flag to the new RepeatedFieldBuilder, together with
     * the parent for child notifications and the current isClean state, then nulls rules_ so the
     * two storage forms are never both in use.
     */
    private RepeatedFieldBuilder<
            RuleMessage3, RuleMessageBuilder2, RuleMessageOrBuilder>
    getRulesFieldBuilder() {
        if (rulesBuilder_ == null) {
            rulesBuilder_ = new RepeatedFieldBuilder<
                    RuleMessage3, RuleMessageBuilder2, RuleMessageOrBuilder>(
                    rules_,
                    ((bitField0_ & 0x00000001) == 0x00000001),
                    getParentForChildren(),
                    isClean());
            rules_ = null;
        }
        return rulesBuilder_;
    }

    private boolean enabled_;

    /**
     * Reads presence bit 0x2, so an explicit false can be told apart from a value that was never
     * set.
     */
    public boolean hasEnabled() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public boolean getEnabled() {
        return enabled_;
    }

    /**
     * Sets the presence bit together with the value and notifies the parent through onChanged.
     */
    public RuleBodyBuilder2 setEnabled(boolean value) {
        bitField0_ |= 0x00000002;
        enabled_ = value;
        onChanged();
        return this;
    }

    /**
     * Drops the presence bit and resets the value to false, as clear does.
     */
    public RuleBodyBuilder2 clearEnabled() {
        bitField0_ = (bitField0_ & ~0x00000002);
        enabled_ = false;
        onChanged();
        return this;
    }

    static RuleBodyBuilder2 newBuilder() {
        return create();
    }

    /**
     * The marker argument is not used; this delegates to the parent constructor.
     */
    RuleBodyBuilder2(Object parent, ProtoAccessMarker marker) {
        this(parent);
    }
}
