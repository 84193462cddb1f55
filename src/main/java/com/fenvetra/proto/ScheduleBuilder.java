/*
 * Assembles TraceConfig messages from two optional sub-messages: a RuleOptions held as "left" and
 * a NamedValueList held as "right". Each sub-message lives in one of two places, either directly
 * as an immutable message or, once a nested builder has been requested, inside a
 * SingleFieldBuilder that takes it over, so every accessor first checks which holder is active.
 * Presence is tracked in bitField0 and copied into the message by buildPartial. All merging,
 * whether from another TraceConfig or from a wire stream, ends in mergeFromPair, which merges each
 * present sub-message field by field rather than replacing it.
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

public final class ScheduleBuilder extends GeneratedMessage.Builder<ScheduleBuilder> implements ScheduleOrBuilder {
    /**
     * TraceConfig and this builder share this descriptor, so reflective access and parsing see the
     * same field layout.
     */
    public static final Descriptors.Descriptor descriptor() {
        return CommonProtoFiles.getTraceConfigDescriptor();
    }

    /**
     * Binds the TraceConfig message class and this builder class to the shared accessor table,
     * which reflective get and set calls use to reach the fields.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.getTraceConfigFieldAccessorTable().ensureFieldAccessorsInitialized(TraceConfig.class, ScheduleBuilder.class);
    }

    /**
     * Presence flags: value 1 marks left as set and value 2 marks right as set; the masks -2 and
     * -3 are their complements and clear one bit each.
     */
    private int bitField0;
    /**
     * Holds the left value only while leftBuilder is null; getLeftFieldBuilder moves it into the
     * builder and sets this to null.
     */
    private RuleOptions left = RuleOptions.getDefaultInstance();
    /**
     * Null until a nested builder for left is requested; after that it is the only holder of the
     * left value.
     */
    private SingleFieldBuilder<RuleOptions, OptionsBuilder2, OptionsOrBuilder> leftBuilder;
    private NamedValueList right = NamedValueList.getDefaultInstance();
    /**
     * Plays the same role for right that leftBuilder plays for left.
     */
    private SingleFieldBuilder<NamedValueList, EventDetailBuilder, EventDetailOrBuilder> rightBuilder;

    private ScheduleBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Used for a builder nested inside another builder; the parent is notified when this builder
     * changes.
     */
    private ScheduleBuilder(Object parent) {
        super(ConfigMessage.asParent(parent));
        maybeForceBuilderInitialization();
    }

    /**
     * When field builders are always used, both are created up front, so left and right are null
     * from the start and every access goes through the builders.
     */
    private void maybeForceBuilderInitialization() {
        if (TraceConfig.shouldAlwaysUseFieldBuilders()) {
            getLeftFieldBuilder();
            getRightFieldBuilder();
        }
    }

    static ScheduleBuilder create() {
        return new ScheduleBuilder();
    }

    @Override
    public ScheduleBuilder clear() {
        int n = DynamicRulesManager_Factory.go;
        super.clear();
        if (this.leftBuilder == null) {
            this.left = RuleOptions.getDefaultInstance();
            if (n != 0) {
                this.leftBuilder.clear();
            }
        } else {
            this.leftBuilder.clear();
        }
        this.bitField0 &= -2;
        if (this.rightBuilder == null) {
            this.right = NamedValueList.getDefaultInstance();
            if (n != 0) {
                this.rightBuilder.clear();
            }
        } else {
            this.rightBuilder.clear();
        }
        this.bitField0 &= -3;
        return this;
    }

    @Override
    public ScheduleBuilder clone() {
        return create().mergeFromPair(this.buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return ScheduleBuilder.descriptor();
    }

    @Override
    public TraceConfig getDefaultInstanceForType() {
        return TraceConfig.getDefaultInstance();
    }

    @Override
    public TraceConfig build() {
        TraceConfig traceConfig = this.buildPartial();
        if (!traceConfig.isInitialized()) {
            throw ScheduleBuilder.newUninitializedMessageException(traceConfig);
        }
        return traceConfig;
    }

    @Override
    public TraceConfig buildPartial() {
        int n = DynamicRulesManager_Factory.go;
        TraceConfig traceConfig = new TraceConfig(this, null);
        int n2 = this.bitField0;
        int n3 = 0;
        if ((n2 & 1) == 1) {
            n3 |= 1;
        }
        if (this.leftBuilder == null) {
            TraceConfig.assignOptions(traceConfig, this.left);
            if (n != 0) {
                TraceConfig.assignOptions(traceConfig, (RuleOptions)this.leftBuilder.build());
            }
        } else {
            TraceConfig.assignOptions(traceConfig, (RuleOptions)this.leftBuilder.build());
        }
        if ((n2 & 2) == 2) {
            n3 |= 2;
        }
        if (this.rightBuilder == null) {
            TraceConfig.assignSettings(traceConfig, this.right);
            if (n != 0) {
                TraceConfig.assignSettings(traceConfig, (NamedValueList)this.rightBuilder.build());
            }
        } else {
            TraceConfig.assignSettings(traceConfig, (NamedValueList)this.rightBuilder.build());
        }
        TraceConfig.assignBitField(traceConfig, n3);
        this.onBuilt();
        return traceConfig;
    }

    @Override
    public ScheduleBuilder mergeFrom(Message message) {
        if (message instanceof TraceConfig) {
            return this.mergeFromPair((TraceConfig)message);
        }
        super.mergeFrom(message);
        return this;
    }

    /**
     * The default instance is recognised by identity and contributes nothing. Otherwise present
     * sub-messages are merged into the current values rather than replacing them, and unknown
     * fields are appended.
     */
    public ScheduleBuilder mergeFromPair(TraceConfig traceConfig) {
        if (traceConfig == TraceConfig.getDefaultInstance()) {
            return this;
        }
        if (traceConfig.hasOptions()) {
            this.mergeLeft(traceConfig.getOptions());
        }
        if (traceConfig.hasSettings()) {
            this.mergeRight(traceConfig.getSettings());
        }
        this.mergeUnknownFields(traceConfig.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public ScheduleBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        TraceConfig traceConfig = null;
        try {
            traceConfig = (TraceConfig)TraceConfig.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
        } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
            traceConfig = (TraceConfig)invalidProtocolBufferException.getUnfinishedMessage();
            throw invalidProtocolBufferException;
        } finally {
            if (traceConfig != null) {
                this.mergeFromPair(traceConfig);
            }
        }
        return this;
    }

    public boolean hasLeft() {
        return (this.bitField0 & 1) == 1;
    }

    public RuleOptions getLeft() {
        if (this.leftBuilder == null) {
            return this.left;
        }
        return (RuleOptions)this.leftBuilder.getMessage();
    }

    /**
     * Replaces the current left value instead of merging into it, and marks it present. Null is
     * rejected with a NullPointerException when no field builder exists.
     */
    public ScheduleBuilder setLeft(RuleOptions ruleOptions) {
        if (this.leftBuilder == null) {
            if (ruleOptions == null) {
                throw new NullPointerException();
            }
            this.left = ruleOptions;
            this.onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                this.leftBuilder.setMessage(ruleOptions);
            }
        } else {
            this.leftBuilder.setMessage(ruleOptions);
        }
        this.bitField0 |= 1;
        return this;
    }

    /**
     * Stores a message built from the given builder at call time, so later edits to that builder
     * do not reach this one.
     */
    public ScheduleBuilder setLeft(OptionsBuilder2 optionsBuilder2) {
        if (this.leftBuilder == null) {
            this.left = optionsBuilder2.build();
            this.onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                this.leftBuilder.setMessage(optionsBuilder2.build());
            }
        } else {
            this.leftBuilder.setMessage(optionsBuilder2.build());
        }
        this.bitField0 |= 1;
        return this;
    }

    /**
     * Merges into an existing value only when left is already present and is not the default
     * instance. In that case the old and new messages are combined field by field through a
     * RuleOptions builder, without an initialization check. Otherwise the argument is stored as
     * is. Example: with left unset, the argument becomes left unchanged.
     */
    public ScheduleBuilder mergeLeft(RuleOptions ruleOptions) {
        int n = DynamicRulesManager_Factory.go;
        if (this.leftBuilder == null) {
            if ((this.bitField0 & 1) == 1 && this.left != RuleOptions.getDefaultInstance()) {
                this.left = RuleOptions.newBuilder(this.left).mergeFrom(ruleOptions).buildPartial();
                if (n != 0) {
                    this.left = ruleOptions;
                }
            } else {
                this.left = ruleOptions;
            }
            this.onChanged();
            if (n != 0) {
                this.leftBuilder.mergeFrom(ruleOptions);
            }
        } else {
            this.leftBuilder.mergeFrom(ruleOptions);
        }
        this.bitField0 |= 1;
        return this;
    }

    /**
     * Resets left to the default and drops bit 1. An existing field builder is cleared but kept,
     * so it remains the holder.
     */
    public ScheduleBuilder clearLeft() {
        if (this.leftBuilder == null) {
            this.left = RuleOptions.getDefaultInstance();
            this.onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                this.leftBuilder.clear();
            }
        } else {
            this.leftBuilder.clear();
        }
        this.bitField0 &= -2;
        return this;
    }

    /**
     * Marks left present before returning, even if the caller never edits the returned builder.
     * The call also creates the field builder, which holds the value from then on.
     */
    public OptionsBuilder2 getLeftBuilder() {
        this.bitField0 |= 1;
        this.onChanged();
        return (OptionsBuilder2)this.getLeftFieldBuilder().getBuilder();
    }

    public OptionsOrBuilder getLeftOrBuilder() {
        if (this.leftBuilder != null) {
            return (OptionsOrBuilder)this.leftBuilder.getMessageOrBuilder();
        }
        return this.left;
    }

    // Lazily creates the field builder; from then on it alone holds the message.
    private SingleFieldBuilder<RuleOptions, OptionsBuilder2, OptionsOrBuilder> getLeftFieldBuilder() {
        if (this.leftBuilder == null) {
            // The current left value seeds the builder, and getParentForChildren lets edits made
            // through the nested builder mark this builder as changed.
            this.leftBuilder = new SingleFieldBuilder(this.left, this.getParentForChildren(), this.isClean());
            this.left = null;
        }
        return this.leftBuilder;
    }

    public boolean hasRight() {
        return (this.bitField0 & 2) == 2;
    }

    public NamedValueList getRight() {
        if (this.rightBuilder == null) {
            return this.right;
        }
        return (NamedValueList)this.rightBuilder.getMessage();
    }

    /**
     * Replaces right and sets bit 2. Null is rejected when no field builder exists.
     */
    public ScheduleBuilder setRight(NamedValueList namedValueList) {
        if (this.rightBuilder == null) {
            if (namedValueList == null) {
                throw new NullPointerException();
            }
            this.right = namedValueList;
            this.onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                this.rightBuilder.setMessage(namedValueList);
            }
        } else {
            this.rightBuilder.setMessage(namedValueList);
        }
        this.bitField0 |= 2;
        return this;
    }

    /**
     * Stores a message built from the given builder at call time, not a live link to that builder.
     */
    public ScheduleBuilder setRight(EventDetailBuilder eventDetailBuilder) {
        if (this.rightBuilder == null) {
            this.right = eventDetailBuilder.build();
            this.onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                this.rightBuilder.setMessage(eventDetailBuilder.build());
            }
        } else {
            this.rightBuilder.setMessage(eventDetailBuilder.build());
        }
        this.bitField0 |= 2;
        return this;
    }

    /**
     * Combines field by field with the existing value only when right is present and is not the
     * default instance; otherwise the argument is adopted directly.
     */
    public ScheduleBuilder mergeRight(NamedValueList namedValueList) {
        int n = DynamicRulesManager_Factory.go;
        if (this.rightBuilder == null) {
            if ((this.bitField0 & 2) == 2 && this.right != NamedValueList.getDefaultInstance()) {
                this.right = NamedValueList.newBuilder(this.right).mergeFrom(namedValueList).buildPartial();
                if (n != 0) {
                    this.right = namedValueList;
                }
            } else {
                this.right = namedValueList;
            }
            this.onChanged();
            if (n != 0) {
                this.rightBuilder.mergeFrom(namedValueList);
            }
        } else {
            this.rightBuilder.mergeFrom(namedValueList);
        }
        this.bitField0 |= 2;
        return this;
    }

    /**
     * Resets right to the default and drops bit 2, keeping any field builder in place.
     */
    public ScheduleBuilder clearRight() {
        if (this.rightBuilder == null) {
            this.right = NamedValueList.getDefaultInstance();
            this.onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                this.rightBuilder.clear();
            }
        } else {
            this.rightBuilder.clear();
        }
        this.bitField0 &= -3;
        return this;
    }

    /**
     * Marks right present and hands out the nested builder, after which rightBuilder owns the
     * value.
     */
    public EventDetailBuilder getRightBuilder() {
        this.bitField0 |= 2;
        this.onChanged();
        return (EventDetailBuilder)this.getRightFieldBuilder().getBuilder();
    }

    public EventDetailOrBuilder getRightOrBuilder() {
        if (this.rightBuilder != null) {
            return (EventDetailOrBuilder)this.rightBuilder.getMessageOrBuilder();
        }
        return this.right;
    }

    // Lazily creates the field builder; from then on it alone holds the message.
    private SingleFieldBuilder<NamedValueList, EventDetailBuilder, EventDetailOrBuilder> getRightFieldBuilder() {
        if (this.rightBuilder == null) {
            // The current right value seeds the builder, and the parent link propagates change
            // notices from the nested builder.
            this.rightBuilder = new SingleFieldBuilder(this.right, this.getParentForChildren(), this.isClean());
            this.right = null;
        }
        return this.rightBuilder;
    }

    /**
     * Package-level entry point that returns an empty top-level builder.
     */
    static ScheduleBuilder createBuilder() {
        return ScheduleBuilder.create();
    }

    /**
     * The ConstructorMarker2 argument only selects this overload and is otherwise ignored; the
     * builder is created as a child of the given parent.
     */
    ScheduleBuilder(Object parent, ConstructorMarker2 constructorMarker2) {
        this(parent);
    }
}
