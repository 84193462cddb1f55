/*
 * Collects the three message-valued parts of a MonitorConfigMessage (a SequenceMarker, an
 * AgentSettings3 and a MonitorConfig) and turns them into immutable messages. Each part is held
 * either in a plain field or, once its ensure method has run, in a SingleFieldBuilder that takes
 * ownership and nulls the plain field, so every accessor first checks which holder is active. The
 * presenceBits mask records which parts were set, merged or opened for editing, and buildPartial
 * copies it into the built message. Input arrives through the setters, mergeFrom(Message) or wire
 * parsing; the last two funnel into mergeFromValue and the per-part merge methods.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;

/**
 * Builder for MonitorConfigMessage; internalGetFieldAccessorTable pairs the two classes for the
 * reflective paths of GeneratedMessage.Builder.
 */
public final class ConditionBuilder extends
        GeneratedMessage.Builder<ConditionBuilder>
        implements ConditionOrBuilder {
    /**
     * Standalone builder with no parent to notify, reached through create.
     */
    private ConditionBuilder() {
        initFields();
    }

    /**
     * Nested builder; onChanged calls report edits to the given parent.
     */
    private ConditionBuilder(Object parent) {
        super(ConfigMessage.asParent(parent));
        initFields();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getConditionDescriptor();
    }

    /**
     * Accessors are initialized lazily on first use and serve reflective operations such as
     * super.mergeFrom(Message).
     */
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.getConditionFieldAccessorTable().ensureFieldAccessorsInitialized(
                MonitorConfigMessage.class, ConditionBuilder.class);
    }
    /**
     * Holds the first part only while firstPartBuilder is null; ensureFirstPartBuilder sets it to
     * null and the builder becomes the sole owner.
     */
    private SequenceMarker firstPart = SequenceMarker.defaultInstance();
    private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> firstPartBuilder;
    private AgentSettings3 secondPart = AgentSettings3.getDefaultInstance();
    private SingleFieldBuilder<AgentSettings3, RuleConfigBuilder6, AgentSettingsOrBuilder3> secondPartBuilder;
    private MonitorConfig thirdPart = MonitorConfig.getDefaultInstance();
    private SingleFieldBuilder<MonitorConfig, MonitorConfigBuilder2, MonitorConfigOrBuilder> thirdPartBuilder;
    // Bit 1: first part set, bit 2: second part set, bit 4: third part set
    private int presenceBits;

    /**
     * When usesFieldBuilders() is true all three parts start in builder mode, so the plain fields
     * are null from the start.
     */
    private void initFields() {
        if (MonitorConfigMessage.useFieldBuilders()) {
            this.ensureFirstPartBuilder();
            this.ensureSecondPartBuilder();
            this.ensureThirdPartBuilder();
        }

    }

    static ConditionBuilder create() {
        return new ConditionBuilder();
    }

    /**
     * Resets every part to its default and drops its presence bit; a nested builder that already
     * exists is cleared in place, so that part stays in builder mode.
     */
    public ConditionBuilder clear() {
        int marker = DynamicRulesManager_Factory.BuilderMarker;

        super.clear();
        if (firstPartBuilder == null) {
            firstPart = SequenceMarker.defaultInstance();
            if (marker != 0) {
                firstPartBuilder.clear();
            }
        } else {
            firstPartBuilder.clear();
        }
        presenceBits &= ~1;
        if (secondPartBuilder == null) {
            secondPart = AgentSettings3.getDefaultInstance();
            if (marker != 0) {
                secondPartBuilder.clear();
            }
        } else {
            secondPartBuilder.clear();
        }
        presenceBits &= ~2;
        if (thirdPartBuilder == null) {
            thirdPart = MonitorConfig.getDefaultInstance();
            if (marker != 0) {
                thirdPartBuilder.clear();
            }
        } else {
            thirdPartBuilder.clear();
        }
        presenceBits &= ~4;
        return this;
    }

    /**
     * Copies by building a partial message and merging it into a fresh builder, so only parts the
     * result reports as present are carried over.
     */
    public ConditionBuilder clone() {
        return create().mergeFromValue(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return CommonProtoFiles.getConditionDescriptor();
    }

    public MonitorConfigMessage getDefaultInstanceForType() {
        return MonitorConfigMessage.getDefaultInstance();
    }

    /**
     * Unlike buildPartial, fails through newUninitializedMessageException when the result reports
     * itself uninitialized.
     */
    public MonitorConfigMessage build() {
        MonitorConfigMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        } else {
            return result;
        }
    }

    /**
     * Reads each part from whichever holder is active and copies presence bit by bit. Example:
     * after setFirstPart and mergeThirdPart, presenceBits is 5; toBits becomes 1 | 4 = 5, so the
     * result reports first and third present and second absent, while still holding the default
     * AgentSettings3 in that slot.
     */
    public MonitorConfigMessage buildPartial() {
        int marker = DynamicRulesManager_Factory.BuilderMarker;

        MonitorConfigMessage result = new MonitorConfigMessage(this, null);
        // Snapshot of the mask so the translation reads one consistent value.
        int fromBits = presenceBits;
        int toBits = 0;
        if ((fromBits & 1) == 1) {
            toBits |= 1;
        }

        if (firstPartBuilder == null) {
            MonitorConfigMessage.setFirstField(result, firstPart);
            if (marker != 0) {
                MonitorConfigMessage.setFirstField(result, firstPartBuilder.build());
            }
        } else {
            MonitorConfigMessage.setFirstField(result, firstPartBuilder.build());
        }
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        if (secondPartBuilder == null) {
            MonitorConfigMessage.setSecondField(result, secondPart);
            if (marker != 0) {
                MonitorConfigMessage.setSecondField(result, secondPartBuilder.build());
            }
        } else {
            MonitorConfigMessage.setSecondField(result, secondPartBuilder.build());
        }

        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }

        if (thirdPartBuilder == null) {
            MonitorConfigMessage.setThirdField(result, thirdPart);
            if (marker != 0) {
                MonitorConfigMessage.setThirdField(result, thirdPartBuilder.build());
            }
        } else {
            MonitorConfigMessage.setThirdField(result, thirdPartBuilder.build());
        }

        // Presence is written after all three parts so the result's bit field matches the parts it
        // actually received.
        MonitorConfigMessage.setBitField(result, toBits);
        // Marks the builder clean so the next edit notifies the parent again.
        onBuilt();
        return result;
    }

    /**
     * Same-type messages take the typed fast path; any other Message goes through the reflective
     * field-by-field merge of the superclass.
     */
    public ConditionBuilder mergeFrom(Message other) {
        if (other instanceof MonitorConfigMessage) {
            return mergeFromValue((MonitorConfigMessage) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * The identity test against the default instance skips a no-op merge. Each present part is
     * merged, not replaced, so sub-fields set on both sides combine; unknown fields are appended.
     */
    public ConditionBuilder mergeFromValue(MonitorConfigMessage other) {
        if (other == MonitorConfigMessage.getDefaultInstance()) {
            return this;
        } else {
            if (other.hasFirst()) {
                mergeFirstPart(other.getFirst());
            }

            if (other.hasSecond()) {
                mergeSecondPart(other.getSecond());
            }

            if (other.hasThird()) {
                mergeThirdPart(other.getThird());
            }

            mergeUnknownFields(other.getUnknownFields());
            return this;
        }
    }

    /**
     * No required-field check is made at builder level; the value is constant.
     */
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a whole message first, then merges it. If parsing fails, the partly read message
     * taken from the exception is still merged in the finally block before the exception
     * propagates, so fields read before the error are kept.
     */
    public ConditionBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        MonitorConfigMessage parsed = null;

        try {
            parsed = (MonitorConfigMessage) MonitorConfigMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (MonitorConfigMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeFromValue(parsed);
            }
        }

        return this;
    }

    /**
     * Reports bit 1 only; a part set explicitly to its default value still counts as present.
     */
    public boolean hasFirstPart() {
        return (presenceBits & 1) == 1;
    }

    public SequenceMarker getFirstPart() {
        return firstPartBuilder == null ? firstPart : (SequenceMarker) firstPartBuilder.getMessage();
    }

    /**
     * Replaces the whole part without merging. A null value is rejected only in plain mode; in
     * builder mode it is handed to setMessage. Bit 1 is set on both paths.
     */
    public ConditionBuilder setFirstPart(SequenceMarker value) {
        if (firstPartBuilder != null) {
            this.firstPartBuilder.setMessage(value);
        } else if (value == null) {
            throw new NullPointerException();
        } else {
            firstPart = value;
            this.onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.firstPartBuilder.setMessage(value);
            }
        }

        presenceBits |= 1;
        return this;
    }

    /**
     * Stores a snapshot taken with build(), so later edits to builderForValue are not seen here,
     * and an uninitialized builderForValue makes build() fail.
     */
    public ConditionBuilder setFirstPartBuilder(ApplicationInfoBuilder builderForValue) {
        if (firstPartBuilder == null) {
            firstPart = builderForValue.build();
            this.onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.firstPartBuilder.setMessage(builderForValue.build());
            }
        } else {
            this.firstPartBuilder.setMessage(builderForValue.build());
        }

        presenceBits |= 1;
        return this;
    }

    /**
     * Combines with what is already held. Example: the first merge with bit 1 clear simply adopts
     * value; a second merge runs
     * SequenceMarker.newBuilder(firstPart).mergeFrom(value).buildPartial(), so fields set in
     * either message survive and value wins where both set one.
     */
    public ConditionBuilder mergeFirstPart(SequenceMarker value) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;

        if (firstPartBuilder == null) {
            // Skips the copy-and-merge when nothing is present or the held value is the shared
            // default instance, since adopting value gives the same result.
            if ((presenceBits & 1) == 1 && firstPart != SequenceMarker.defaultInstance()) {
                firstPart = SequenceMarker.newBuilder(firstPart).mergeFrom(value).buildPartial();
                if (marker != 0) {
                    firstPart = value;
                }
            } else {
                firstPart = value;
            }

            onChanged();
            if (marker != 0) {
                this.firstPartBuilder.mergeFrom(value);
            }
        } else {
            this.firstPartBuilder.mergeFrom(value);
        }

        presenceBits |= 1;
        return this;
    }

    /**
     * Drops bit 1 as well, so hasFirstPart and a later build report the part absent.
     */
    public ConditionBuilder clearFirstPart() {
        if (firstPartBuilder == null) {
            firstPart = SequenceMarker.defaultInstance();
            this.onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.firstPartBuilder.clear();
            }
        } else {
            this.firstPartBuilder.clear();
        }

        presenceBits &= ~1;
        return this;
    }

    /**
     * Switches the first part to builder mode for good and sets bit 1 even if the caller never
     * edits the returned builder, so the built message reports the part present.
     */
    public ApplicationInfoBuilder getFirstPartBuilder() {
        presenceBits |= 1;
        this.onChanged();
        return (ApplicationInfoBuilder) this.ensureFirstPartBuilder().getBuilder();
    }

    /**
     * Gives read access without forcing builder mode, unlike getFirstPartBuilder.
     */
    public ApplicationInfoOrBuilder getFirstPartOrBuilder() {
        return firstPartBuilder != null ? (ApplicationInfoOrBuilder) firstPartBuilder.getMessageOrBuilder() : firstPart;
    }

    /**
     * Moves the current value into a SingleFieldBuilder tied to getParentForChildren(), so edits
     * on nested builders mark this builder changed; nulling firstPart leaves a single owner and
     * cannot be undone.
     */
    private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> ensureFirstPartBuilder() {
        if (firstPartBuilder == null) {
            firstPartBuilder = new SingleFieldBuilder(firstPart, getParentForChildren(), isClean());
            firstPart = null;
        }

        return firstPartBuilder;
    }

    /**
     * Same scheme as the first part, using bit 2 for the AgentSettings3 part.
     */
    public boolean hasSecondPart() {
        return (presenceBits & 2) == 2;
    }

    public AgentSettings3 getSecondPart() {
        return secondPartBuilder == null ? secondPart : (AgentSettings3) secondPartBuilder.getMessage();
    }

    /**
     * Whole replacement as in setFirstPart; only the plain-mode path rejects null.
     */
    public ConditionBuilder setSecondPart(AgentSettings3 value) {
        if (secondPartBuilder != null) {
            secondPartBuilder.setMessage(value);
        } else if (value == null) {
            throw new NullPointerException();
        } else {
            secondPart = value;
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                secondPartBuilder.setMessage(value);
            }
        }

        presenceBits |= 2;
        return this;
    }

    /**
     * Snapshot via build(), as in setFirstPartBuilder.
     */
    public ConditionBuilder setSecondPartBuilder(RuleConfigBuilder6 builderForValue) {
        if (secondPartBuilder == null) {
            secondPart = builderForValue.build();
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                secondPartBuilder.setMessage(builderForValue.build());
            }
        } else {
            secondPartBuilder.setMessage(builderForValue.build());
        }

        presenceBits |= 2;
        return this;
    }

    /**
     * Merge rules match mergeFirstPart: adopt value when bit 2 is clear or the default instance is
     * held, otherwise combine field-wise.
     */
    public ConditionBuilder mergeSecondPart(AgentSettings3 value) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;

        if (secondPartBuilder == null) {
            if ((presenceBits & 2) == 2 && secondPart != AgentSettings3.getDefaultInstance()) {
                secondPart = AgentSettings3.newBuilder(secondPart).mergeFrom(value).buildPartial();
                if (marker != 0) {
                    secondPart = value;
                }
            } else {
                secondPart = value;
            }

            onChanged();
            if (marker != 0) {
                secondPartBuilder.mergeFrom(value);
            }
        } else {
            secondPartBuilder.mergeFrom(value);
        }

        presenceBits |= 2;
        return this;
    }

    public ConditionBuilder clearSecondPart() {
        if (secondPartBuilder == null) {
            secondPart = AgentSettings3.getDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                secondPartBuilder.clear();
            }
        } else {
            secondPartBuilder.clear();
        }

        presenceBits &= ~2;
        return this;
    }

    /**
     * Sets bit 2 and enters builder mode for the second part permanently.
     */
    public RuleConfigBuilder6 getSecondPartBuilder() {
        presenceBits |= 2;
        onChanged();
        return (RuleConfigBuilder6) ensureSecondPartBuilder().getBuilder();
    }

    public AgentSettingsOrBuilder3 getSecondPartOrBuilder() {
        return secondPartBuilder != null ? (AgentSettingsOrBuilder3) secondPartBuilder.getMessageOrBuilder() : secondPart;
    }

    /**
     * After this call secondPart is null and every accessor reads through secondPartBuilder.
     */
    private SingleFieldBuilder<AgentSettings3, RuleConfigBuilder6, AgentSettingsOrBuilder3> ensureSecondPartBuilder() {
        if (secondPartBuilder == null) {
            secondPartBuilder = new SingleFieldBuilder(secondPart,
                    this.getParentForChildren(),
                    this.isClean());
            secondPart = null;
        }

        return secondPartBuilder;
    }

    /**
     * Bit 4 tracks the MonitorConfig part, following the same scheme.
     */
    public boolean hasThirdPart() {
        return (presenceBits & 4) == 4;
    }

    public MonitorConfig getThirdPart() {
        return thirdPartBuilder == null ? thirdPart : (MonitorConfig) thirdPartBuilder.getMessage();
    }

    public ConditionBuilder setThirdPart(MonitorConfig value) {
        if (thirdPartBuilder != null) {
            thirdPartBuilder.setMessage(value);
        } else if (value == null) {
            throw new NullPointerException();
        } else {
            thirdPart = value;
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                thirdPartBuilder.setMessage(value);
            }
        }

        presenceBits |= 4;
        return this;
    }

    public ConditionBuilder setThirdPartBuilder(MonitorConfigBuilder2 builderForValue) {
        if (thirdPartBuilder == null) {
            thirdPart = builderForValue.build();
            this.onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.thirdPartBuilder.setMessage(builderForValue.build());
            }
        } else {
            this.thirdPartBuilder.setMessage(builderForValue.build());
        }

        presenceBits |= 4;
        return this;
    }

    /**
     * Field-wise combination goes through MonitorConfig.newBuilderFrom rather than newBuilder; the
     * rules otherwise match the other parts.
     */
    public ConditionBuilder mergeThirdPart(MonitorConfig value) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;

        if (thirdPartBuilder == null) {
            if ((presenceBits & 4) == 4 && thirdPart != MonitorConfig.getDefaultInstance()) {
                thirdPart = com.fenvetra.proto.MonitorConfig.newBuilderFrom(thirdPart).mergeFrom(value).buildPartial();
                if (marker != 0) {
                    thirdPart = value;
                }
            } else {
                thirdPart = value;
            }

            onChanged();
            if (marker != 0) {
                thirdPartBuilder.mergeFrom(value);
            }
        } else {
            thirdPartBuilder.mergeFrom(value);
        }

        presenceBits |= 4;
        return this;
    }

    /**
     * Clears bit 4 so the built message reports the third part absent.
     */
    public ConditionBuilder clearThirdPart() {
        if (thirdPartBuilder == null) {
            thirdPart = MonitorConfig.getDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.thirdPartBuilder.clear();
            }
        } else {
            this.thirdPartBuilder.clear();
        }

        this.presenceBits &= ~4;
        return this;
    }

    /**
     * Marks the third part present and hands out its nested builder, creating it on first use.
     */
    public MonitorConfigBuilder2 getThirdPartBuilder() {
        presenceBits |= 4;
        onChanged();
        return (MonitorConfigBuilder2) ensureThirdPartBuilder().getBuilder();
    }

    public MonitorConfigOrBuilder getThirdPartOrBuilder() {
        return thirdPartBuilder != null ? (MonitorConfigOrBuilder) this.thirdPartBuilder.getMessageOrBuilder() : thirdPart;
    }

    /**
     * Transfers ownership of thirdPart into the field builder and nulls the plain field.
     */
    private SingleFieldBuilder<MonitorConfig, MonitorConfigBuilder2, MonitorConfigOrBuilder> ensureThirdPartBuilder() {
        if (thirdPartBuilder == null) {
            thirdPartBuilder = new SingleFieldBuilder(thirdPart, this.getParentForChildren(), this.isClean());
            thirdPart = null;
        }

        return this.thirdPartBuilder;
    }

    /**
     * Package-level entry to the private create factory.
     */
    static ConditionBuilder createBuilder() {
        return create();
    }

    /**
     * The ConstructorMarker2 argument is ignored; it only gives this constructor a distinct
     * signature.
     */
    ConditionBuilder(Object parent, ConstructorMarker2 marker) {
        this(parent);
    }
}
