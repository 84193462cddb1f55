/*
 * Builds EndpointPair messages with two optional message fields, first and second, both of type
 * ThresholdConfig. Each field is held either as a plain value or, after
 * getFirstBuilder/getSecondBuilder or when isAlwaysUseFieldBuilders is true, inside a
 * SingleFieldBuilder that then owns it, with the plain field set to null. Presence is tracked
 * separately in bitField, which buildPartial copies into the result. mergePair and the stream
 * mergeFrom merge field by field, and only for fields the source has set.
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

public final class EndpointPairBuilder extends
        GeneratedMessage.Builder<EndpointPairBuilder> implements
        EndpointPairOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getEndpointPairDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.getEndpointPairFieldAccessorTable().ensureFieldAccessorsInitialized(
                EndpointPair.class, EndpointPairBuilder.class);
    }

    // Bit 0: first is set, bit 1: second is set
    private int bitField;
    /**
     * Starts at the default instance, so on the plain path getFirst never returns null even when
     * hasFirst is false.
     */
    private ThresholdConfig first = ThresholdConfig.getDefaultInstance();
    /**
     * Null until needed; once it is created, first is null and this builder owns the value.
     */
    private SingleFieldBuilder<ThresholdConfig, EndpointBuilder, EndpointOrBuilder> firstBuilder_;
    private ThresholdConfig second = ThresholdConfig.getDefaultInstance();
    private SingleFieldBuilder<ThresholdConfig, EndpointBuilder, EndpointOrBuilder> secondBuilder_;

    private EndpointPairBuilder() {
        this.maybeInitBuilders();
    }

    private EndpointPairBuilder(Object parent) {
        super(ConfigMessage.asParent(parent));
        this.maybeInitBuilders();
    }

    private void maybeInitBuilders() {
        if (EndpointPair.shouldUseFieldBuilders()) {
            this.internalGetFirstFieldBuilder();
            this.internalGetSecondFieldBuilder();
        }

    }

    private static EndpointPairBuilder newBuilder() {
        return new EndpointPairBuilder();
    }

    /**
     * Each field goes back to the default instance or a cleared field builder, and its presence
     * bit is dropped: -2 clears bit 0 (first) and -3 clears bit 1 (second).
     */
    public EndpointPairBuilder clear() {
        int $dr = DynamicRulesManager_Factory.builderFlag;
        super.clear();
        if (this.firstBuilder_ == null) {
            this.first = ThresholdConfig.getDefaultInstance();
            if ($dr != 0) this.firstBuilder_.clear();
        } else {
            this.firstBuilder_.clear();
        }

        this.bitField &= -2;
        if (this.secondBuilder_ == null) {
            this.second = ThresholdConfig.getDefaultInstance();
            if ($dr != 0) this.secondBuilder_.clear();
        } else {
            this.secondBuilder_.clear();
        }

        this.bitField &= -3;
        return this;
    }

    /**
     * Copies through a partial snapshot merged into a fresh builder; mergePair carries over only
     * the fields whose presence bits are set.
     */
    public EndpointPairBuilder clone() {
        return newBuilder().mergePair(this.buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return CommonProtoFiles.getEndpointPairDescriptor();
    }

    public EndpointPair getDefaultInstanceForType() {
        return EndpointPair.getDefaultInstance();
    }

    /**
     * Same as buildPartial, except that newUninitializedMessageException is thrown when the built
     * message reports itself uninitialized.
     */
    public EndpointPair build() {
        EndpointPair result = this.buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        } else {
            return result;
        }
    }

    /**
     * Presence bits are copied one at a time into to_bitField, so a builder with only second set
     * (bitField 2) yields a result with bitField 2. Field values are copied whatever their
     * presence, so an unset field still carries the default instance.
     */
    public EndpointPair buildPartial() {
        int $dr = DynamicRulesManager_Factory.builderFlag;
        EndpointPair result = new EndpointPair(this, null);
        int from_bitField = this.bitField;
        int to_bitField = 0;
        if ((from_bitField & 1) == 1) {
            to_bitField |= 1;
        }

        // The value comes from the plain field when no field builder exists, otherwise from that
        // builder's build().
        if (this.firstBuilder_ == null) {
            EndpointPair.setFirst(result, this.first);
            if ($dr != 0) EndpointPair.setFirst(result, (ThresholdConfig) this.firstBuilder_.build());
        } else {
            EndpointPair.setFirst(result, (ThresholdConfig) this.firstBuilder_
                    .build());
        }

        if ((from_bitField & 2) == 2) {
            to_bitField |= 2;
        }

        if (this.secondBuilder_ == null) {
            EndpointPair.setSecond(result, this.second);
            if ($dr == 0) {
                EndpointPair.setBitField(result, to_bitField);
                this.onBuilt();
                return result;
            }

            EndpointPair.setSecond(result, (ThresholdConfig) this.secondBuilder_.build());
        } else {
            EndpointPair.setSecond(result, (ThresholdConfig) this.secondBuilder_
                    .build());
        }

        EndpointPair.setBitField(result, to_bitField);
        this.onBuilt();
        return result;
    }

    public EndpointPairBuilder mergeFrom(Message other) {
        if (other instanceof EndpointPair) {
            return this.mergePair((EndpointPair) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Fields absent in other leave the current values untouched; present ones go through
     * mergeFirst/mergeSecond, so they are merged rather than replaced.
     */
    public EndpointPairBuilder mergePair(EndpointPair other) {
        if (other == EndpointPair.getDefaultInstance()) {
            return this;
        } else {
            if (other.hasFirst()) {
                this.mergeFirst(other.getFirst());
            }

            if (other.hasSecond()) {
                this.mergeSecond(other.getSecond());
            }

            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a whole EndpointPair and then merges it; on a parse error the partially read message
     * is still merged in the finally block before the exception propagates.
     */
    public EndpointPairBuilder mergeFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        EndpointPair parsedMessage = null;

        try {
            parsedMessage = (EndpointPair) EndpointPair.PARSER
                    .parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (EndpointPair) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergePair(parsedMessage);
            }

        }

        return this;
    }

    /**
     * Reflects bit 0 only; getFirst still returns the default instance when this is false.
     */
    public boolean hasFirst() {
        return (this.bitField & 1) == 1;
    }

    public ThresholdConfig getFirst() {
        return this.firstBuilder_ == null ? this.first
                : (ThresholdConfig) this.firstBuilder_.getMessage();
    }

    /**
     * Replaces any previous value and marks first present; on the plain path null is rejected
     * before anything changes.
     */
    public EndpointPairBuilder setFirst(ThresholdConfig value) {
        if (this.firstBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.first = value;
            this.onChanged();
            if (DynamicRulesManager_Factory.builderFlag != 0) this.firstBuilder_.setMessage(value);
        } else {
            this.firstBuilder_.setMessage(value);
        }

        this.bitField |= 1;
        return this;
    }

    /**
     * builderForValue is built at call time, so later edits to it do not reach the stored value.
     */
    public EndpointPairBuilder setFirst(EndpointBuilder builderForValue) {
        if (this.firstBuilder_ == null) {
            this.first = builderForValue.build();
            this.onChanged();
            if (DynamicRulesManager_Factory.builderFlag != 0) this.firstBuilder_.setMessage(builderForValue.build());
        } else {
            this.firstBuilder_.setMessage(builderForValue.build());
        }

        this.bitField |= 1;
        return this;
    }

    /**
     * When first is already set to a non-default value, the fields of value are merged into a copy
     * built from it, so fields that value leaves unset keep their old contents; otherwise value
     * simply replaces it. Either way bit 0 is set.
     */
    public EndpointPairBuilder mergeFirst(ThresholdConfig value) {
        int $dr = DynamicRulesManager_Factory.builderFlag;
        if (this.firstBuilder_ == null) {
            if ((this.bitField & 1) == 1
                    && this.first != ThresholdConfig.getDefaultInstance()) {
                this.first = ThresholdConfig
                        .newBuilder(this.first)
                        .mergeFrom(value)
                        .buildPartial();
                if ($dr != 0) this.first = value;
            } else {
                // With first unset or at the default instance, adopting value directly gives the
                // same result as merging into an empty message, without building a copy.
                this.first = value;
            }

            this.onChanged();
            if ($dr != 0) this.firstBuilder_.mergeFrom(value);
        } else {
            this.firstBuilder_.mergeFrom(value);
        }

        this.bitField |= 1;
        return this;
    }

    /**
     * Restores the default instance and clears bit 0, so both hasFirst and the result's presence
     * bit report first as absent.
     */
    public EndpointPairBuilder clearFirst() {
        if (this.firstBuilder_ == null) {
            this.first = ThresholdConfig.getDefaultInstance();
            this.onChanged();
            if (DynamicRulesManager_Factory.builderFlag != 0) this.firstBuilder_.clear();
        } else {
            this.firstBuilder_.clear();
        }

        this.bitField &= -2;
        return this;
    }

    /**
     * Marks first present before handing out the nested builder, because edits made through it
     * cannot set the bit; this also switches first to its field builder.
     */
    public EndpointBuilder getFirstBuilder() {
        this.bitField |= 1;
        this.onChanged();
        return (EndpointBuilder) this.internalGetFirstFieldBuilder()
                .getBuilder();
    }

    /**
     * Read-only view: the field builder's current message or builder when one exists, otherwise
     * the plain value.
     */
    public EndpointOrBuilder getFirstOrBuilder() {
        return this.firstBuilder_ != null ? (EndpointOrBuilder) this.firstBuilder_
                .getMessageOrBuilder() : this.first;
    }

    /**
     * Seeds the field builder with the current value and nulls first, so the two never hold
     * diverging copies.
     */
    private SingleFieldBuilder<ThresholdConfig, EndpointBuilder, EndpointOrBuilder> internalGetFirstFieldBuilder() {
        if (this.firstBuilder_ == null) {
            this.firstBuilder_ = new SingleFieldBuilder(this.first, this
                    .getParentForChildren(), this.isClean());
            this.first = null;
        }

        return this.firstBuilder_;
    }

    /**
     * Reflects bit 1 only; getSecond still returns the default instance when this is false.
     */
    public boolean hasSecond() {
        return (this.bitField & 2) == 2;
    }

    public ThresholdConfig getSecond() {
        return this.secondBuilder_ == null ? this.second
                : (ThresholdConfig) this.secondBuilder_.getMessage();
    }

    /**
     * Replaces any previous value and sets bit 1; on the plain path null is rejected before
     * anything changes.
     */
    public EndpointPairBuilder setSecond(ThresholdConfig value) {
        if (this.secondBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.second = value;
            this.onChanged();
            if (DynamicRulesManager_Factory.builderFlag != 0) this.secondBuilder_.setMessage(value);
        } else {
            this.secondBuilder_.setMessage(value);
        }

        this.bitField |= 2;
        return this;
    }

    /**
     * builderForValue is built at call time, so later edits to it do not reach the stored value.
     */
    public EndpointPairBuilder setSecond(EndpointBuilder builderForValue) {
        if (this.secondBuilder_ == null) {
            this.second = builderForValue.build();
            this.onChanged();
            if (DynamicRulesManager_Factory.builderFlag != 0) this.secondBuilder_.setMessage(builderForValue.build());
        } else {
            this.secondBuilder_.setMessage(builderForValue.build());
        }

        this.bitField |= 2;
        return this;
    }

    /**
     * Same merge rule as mergeFirst, applied to second and bit 1: a set, non-default value is
     * merged into a copy, otherwise value is adopted.
     */
    public EndpointPairBuilder mergeSecond(ThresholdConfig value) {
        int $dr = DynamicRulesManager_Factory.builderFlag;
        if (this.secondBuilder_ == null) {
            if ((this.bitField & 2) == 2
                    && this.second != ThresholdConfig.getDefaultInstance()) {
                this.second = ThresholdConfig
                        .newBuilder(this.second)
                        .mergeFrom(value)
                        .buildPartial();
                if ($dr != 0) this.second = value;
            } else {
                this.second = value;
            }

            this.onChanged();
            if ($dr != 0) this.secondBuilder_.mergeFrom(value);
        } else {
            this.secondBuilder_.mergeFrom(value);
        }

        this.bitField |= 2;
        return this;
    }

    /**
     * Restores the default instance and clears bit 1.
     */
    public EndpointPairBuilder clearSecond() {
        if (this.secondBuilder_ == null) {
            this.second = ThresholdConfig.getDefaultInstance();
            this.onChanged();
            if (DynamicRulesManager_Factory.builderFlag != 0) this.secondBuilder_.clear();
        } else {
            this.secondBuilder_.clear();
        }

        this.bitField &= -3;
        return this;
    }

    /**
     * Sets bit 1 before handing out the nested builder, since edits through it cannot report
     * presence; this also switches second to its field builder.
     */
    public EndpointBuilder getSecondBuilder() {
        this.bitField |= 2;
        this.onChanged();
        return (EndpointBuilder) this.internalGetSecondFieldBuilder()
                .getBuilder();
    }

    public EndpointOrBuilder getSecondOrBuilder() {
        return this.secondBuilder_ != null ? (EndpointOrBuilder) this.secondBuilder_
                .getMessageOrBuilder() : this.second;
    }

    /**
     * Seeds the field builder with the current value and nulls second, leaving the field builder
     * as the only holder.
     */
    private SingleFieldBuilder<ThresholdConfig, EndpointBuilder, EndpointOrBuilder> internalGetSecondFieldBuilder() {
        if (this.secondBuilder_ == null) {
            this.secondBuilder_ = new SingleFieldBuilder(this.second, this
                    .getParentForChildren(), this.isClean());
            this.second = null;
        }

        return this.secondBuilder_;
    }

    static EndpointPairBuilder create() {
        return newBuilder();
    }

    /**
     * The marker argument is unused; this delegates to the parent-aware constructor.
     */
    EndpointPairBuilder(Object parent, ConstructorMarker2 marker) {
        this(parent);
    }

  static EndpointPairBuilder newInstance() {
    return newBuilder();
  }
}
