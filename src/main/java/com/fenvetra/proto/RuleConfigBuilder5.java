/*
 * Accumulates the fields of a RuleConfig7 message and turns them into a RuleConfig7 in
 * buildPartial. Those fields are a nested RuleSet11 rule, an enabled flag, a ByteString exposed as
 * payload or token, and an int exposed as priority or sequence. Bits 0x1 to 0x8 of bitField0_
 * record, in that order, which of the four is present. The rule is held either as a plain
 * RuleSet11 value or, once a nested builder is requested, inside a SingleFieldBuilder wrapping a
 * RuleDetailsBuilder, after which rule_ is null. Merging, parsing and cloning all go through
 * mergeFromPaired, which merges the rule field by field and overwrites the scalars.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;

/**
 * Builder for {@link RuleConfig7} messages.
 */
public final class RuleConfigBuilder5 extends
        GeneratedMessage.Builder<RuleConfigBuilder5> implements
        RuleConfigOrBuilder7 {
    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.H();
    }

    /**
     * Binds reflective accessors for RuleConfig7 and this builder, used by the superclass's
     * descriptor-based operations such as merging a foreign message.
     */
    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.I()
                .ensureFieldAccessorsInitialized(RuleConfig7.class,
                        RuleConfigBuilder5.class);
    }

    private RuleConfigBuilder5() {
        maybeForceBuilderInitialization();
    }

    private RuleConfigBuilder5(
            Object parent) {
        super(ConfigMessage.asParent(parent));
        maybeForceBuilderInitialization();
    }

    /**
     * Creates the rule's field builder at construction when RuleConfig7 reports field builders in
     * use, so rule_ is null from the start.
     */
    private void maybeForceBuilderInitialization() {
        if (RuleConfig7.usesFieldBuilders()) {
            getRuleFieldBuilder();
        }
    }

    static RuleConfigBuilder5 create()
    {
      return new RuleConfigBuilder5();
    }

    /**
     * Resets all four fields to their defaults and clears every presence bit; the rule returns to
     * RuleSet11's default instance in plain mode or is cleared inside its field builder.
     */
    @Override
    public RuleConfigBuilder5 clear() {
        super.clear();
        // A set DynamicRulesManager_Factory.go also runs the field-builder branches.
        if (ruleBuilder_ == null) {
            rule_ = RuleSet11
                    .getDefaultInstance();
            if (DynamicRulesManager_Factory.go != 0) {
                ruleBuilder_.clear();
            }
        } else {
            ruleBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        enabled_ = false;
        bitField0_ = (bitField0_ & ~0x00000002);
        // Empty bytes, matching the initial value of uniqueId_.
        uniqueId_ = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000004);
        configEpoch_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    /**
     * Builds a snapshot and merges it into a fresh builder; the fresh builder has no rule yet, so
     * mergeRule simply adopts the built RuleSet11.
     */
    @Override
    public RuleConfigBuilder5 clone() {
        return create().mergeFromPaired(
                buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return CommonProtoFiles.H();
    }

    @Override
    public RuleConfig7 getDefaultInstanceForType() {
        return RuleConfig7
                .defaultInstance();
    }

    @Override
    public RuleConfig7 build() {
        RuleConfig7 result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Every value is copied into the message, and the presence bits decide only what it reports as
     * set. Example: after setEnabled(true) and setSequence(5), bitField0_ is 0xA, so to_bitField0_
     * is 0xA. The message then reports enabled and priority present, while its rule is RuleSet11's
     * default instance and its payload is empty.
     */
    @Override
    public RuleConfig7 buildPartial() {
        RuleConfig7 result = new RuleConfig7(this, null);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        if (ruleBuilder_ == null) {
            RuleConfig7.setRule(result,
                    rule_);
            if (DynamicRulesManager_Factory.go != 0) {
                RuleConfig7.setRule(result,
                        ruleBuilder_.build());
            }
        } else {
            // In field-builder mode the nested RuleDetailsBuilder is built here, so its latest
            // edits are included.
            RuleConfig7.setRule(result,
                    ruleBuilder_.build());
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        RuleConfig7.setEnabled(result, enabled_);
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        RuleConfig7.setPayload(result,
                uniqueId_);
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
        }
        RuleConfig7.setPriority(result,
                configEpoch_);
        RuleConfig7.setBitField(result, to_bitField0_);
        onBuilt();
        return result;
    }

    @Override
    public RuleConfigBuilder5 mergeFrom(
            Message other) {
        if (other instanceof RuleConfig7) {
            return mergeFromPaired((RuleConfig7) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Returns at once for the default instance, detected by identity. The rule is merged into the
     * existing one rather than replaced, while enabled, payload and priority from other overwrite
     * local values, and only when other has them set.
     */
    public RuleConfigBuilder5 mergeFromPaired(
            RuleConfig7 other) {
        if (other == RuleConfig7
                .defaultInstance()) {
            return this;
        }
        if (other.hasRule()) {
            mergeRule(other.getRule());
        }
        if (other.hasEnabled()) {
            setEnabled(other.getEnabled());
        }
        if (other.hasPayload()) {
            setToken(other.getPayload());
        }
        if (other.hasPriority()) {
            setSequence(other.getPriority());
        }
        // Unknown fields from other are kept, so data for fields this schema does not define
        // survives the merge.
        mergeUnknownFields(other
                .getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses one RuleConfig7 and merges it here; on a parse failure the partly read message is
     * still merged before the exception propagates.
     */
    @Override
    public RuleConfigBuilder5 mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        RuleConfig7 parsedMessage = null;
        try {
            parsedMessage = RuleConfig7.parser
                    .parsePartialFrom(input,
                            extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (RuleConfig7) e
                    .getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFromPaired(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Presence bits: 0x1 rule, 0x2 enabled, 0x4 payload, 0x8 priority.
     */
    private int bitField0_;

    /**
     * Plain-mode rule value; it is null once ruleBuilder_ exists, so accessors check ruleBuilder_
     * first.
     */
    private RuleSet11 rule_ = RuleSet11
            .getDefaultInstance();

    private SingleFieldBuilder<RuleSet11, RuleDetailsBuilder, RuleDetailsOrBuilder> ruleBuilder_;

    public boolean hasRule() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public RuleSet11 getRule() {
        if (ruleBuilder_ == null) {
            return rule_;
        } else {
            return ruleBuilder_
                    .getMessage();
        }
    }

    /**
     * Replaces the rule wholesale and marks it present; in plain mode null is rejected before
     * anything changes.
     */
    public RuleConfigBuilder5 setRule(
            RuleSet11 value) {
        if (ruleBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            rule_ = value;
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                ruleBuilder_.setMessage(value);
            }
        } else {
            ruleBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
    }

    /**
     * Stores a built snapshot of builderForValue; later edits to that builder do not reach this
     * field.
     */
    public RuleConfigBuilder5 setRule(
            RuleDetailsBuilder builderForValue) {
        if (ruleBuilder_ == null) {
            rule_ = builderForValue.build();
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                ruleBuilder_
                        .setMessage(builderForValue
                                .build());
            }
        } else {
            ruleBuilder_
                    .setMessage(builderForValue
                            .build());
        }
        bitField0_ |= 0x00000001;
        return this;
    }

    /**
     * If a non-default rule is already present, value's fields are merged into it through a
     * builder created from rule_, so value's set integers overwrite and its lists are appended;
     * otherwise value is taken as is. Example: a present rule with priority 1 and entries [a],
     * merged with a rule holding limit 9 and [b], gives priority 1, limit 9 and [a, b].
     */
    public RuleConfigBuilder5 mergeRule(
            RuleSet11 value) {
        int go = DynamicRulesManager_Factory.go;
        if (ruleBuilder_ == null) {
            if (((bitField0_ & 0x00000001) == 0x00000001)
                    && rule_ != RuleSet11
                            .getDefaultInstance()) {
                rule_ = RuleSet11
                        .newBuilder(rule_)
                        .mergeFromPaired(value)
                        .buildPartial();
                if (go != 0) {
                    rule_ = value;
                }
            } else {
                rule_ = value;
            }
            onChanged();
            if (go != 0) {
                ruleBuilder_.mergeFrom(value);
            }
        } else {
            ruleBuilder_.mergeFrom(value);
        }
        // The rule counts as present after any merge, even when value is the default instance.
        bitField0_ |= 0x00000001;
        return this;
    }

    /**
     * Restores the default rule and clears bit 0x1, so the message reports no rule.
     */
    public RuleConfigBuilder5 clearRule() {
        if (ruleBuilder_ == null) {
            rule_ = RuleSet11
                    .getDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                ruleBuilder_.clear();
            }
        } else {
            ruleBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    /**
     * Marks the rule present before returning the nested builder, so the rule counts as set even
     * if that builder is never edited; it also switches the rule to field-builder mode for good.
     */
    public RuleDetailsBuilder getRuleBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getRuleFieldBuilder()
                .getBuilder();
    }

    /**
     * Returns the live view without forcing field-builder mode.
     */
    public RuleDetailsOrBuilder getRuleOrBuilder() {
        if (ruleBuilder_ != null) {
            return ruleBuilder_
                    .getMessageOrBuilder();
        } else {
            return rule_;
        }
    }

    /**
     * Wraps rule_ in a SingleFieldBuilder with this builder as parent, then nulls rule_ so later
     * reads go through the field builder.
     */
    private SingleFieldBuilder<RuleSet11, RuleDetailsBuilder, RuleDetailsOrBuilder> getRuleFieldBuilder() {
        if (ruleBuilder_ == null) {
            ruleBuilder_ = new SingleFieldBuilder<RuleSet11, RuleDetailsBuilder, RuleDetailsOrBuilder>(
                    rule_,
                    getParentForChildren(),
                    isClean());
            rule_ = null;
        }
        return ruleBuilder_;
    }

    /**
     * Enabled flag, paired with bit 0x2; false when cleared.
     */
    private boolean enabled_;

    public boolean hasEnabled() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public boolean getEnabled() {
        return enabled_;
    }

    public RuleConfigBuilder5 setEnabled(boolean value) {
        bitField0_ |= 0x00000002;
        enabled_ = value;
        onChanged();
        return this;
    }

    public RuleConfigBuilder5 clearEnabled() {
        bitField0_ = (bitField0_ & ~0x00000002);
        enabled_ = false;
        onChanged();
        return this;
    }

    /**
     * Backing bytes, read through getPayload and written through setToken, paired with bit 0x4.
     */
    private ByteString uniqueId_ = ByteString.EMPTY;

    public boolean hasPayload() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public ByteString getPayload() {
        return uniqueId_;
    }

    /**
     * Rejects null before touching the presence bit, so a failed call leaves the field as it was.
     */
    public RuleConfigBuilder5 setToken(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        uniqueId_ = value;
        onChanged();
        return this;
    }

    /**
     * Takes the cleared value from RuleConfig7's default instance rather than a literal, so it
     * always matches the message default.
     */
    public RuleConfigBuilder5 clearToken() {
        bitField0_ = (bitField0_ & ~0x00000004);
        uniqueId_ = RuleConfig7.defaultInstance()
                .getPayload();
        onChanged();
        return this;
    }

    /**
     * Backing int, read through getPriority and written through setSequence, paired with bit 0x8.
     */
    private int configEpoch_;

    public boolean hasPriority() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public int getPriority() {
        return configEpoch_;
    }

    public RuleConfigBuilder5 setSequence(int value) {
        bitField0_ |= 0x00000008;
        configEpoch_ = value;
        onChanged();
        return this;
    }

    public RuleConfigBuilder5 clearSequence() {
        bitField0_ = (bitField0_ & ~0x00000008);
        configEpoch_ = 0;
        onChanged();
        return this;
    }

    /**
     * Package-level entry point for a fresh, empty builder.
     */
    static RuleConfigBuilder5 newBuilder() {
        return create();
    }

    /**
     * Creates a builder nested under a parent so its changes propagate upward; the marker argument
     * only selects this constructor.
     */
    RuleConfigBuilder5(Object parent, AccessMarker marker) {
        this(parent);
    }
}
