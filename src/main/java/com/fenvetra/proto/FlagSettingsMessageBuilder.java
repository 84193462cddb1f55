/*
 * Accumulates one optional nested settings message and four optional boolean flags, then turns
 * them into an immutable FlagSettingsMessage through build or buildPartial. One int, bitField,
 * records which fields were explicitly set: bit 1 for the nested value and bits 2, 4, 8 and 16 for
 * the four flags, and buildPartial copies those bits into the result. The nested value lives
 * either as a plain message in value_ or, once getValueFieldBuilder has run, inside valueBuilder,
 * and every accessor checks which of the two is active. Merging, whether from another message or
 * from a parsed stream, overwrites only the fields that the source reports as present.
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

public final class FlagSettingsMessageBuilder extends GeneratedMessage.Builder<FlagSettingsMessageBuilder> implements FlagSettingsMessageOrBuilder {
    /**
     * Presence bits for the fields. A flag holding false with its bit clear is unset, while false
     * with its bit set was explicitly assigned.
     */
    private int bitField;
    private boolean first_flag_;
    private boolean second_flag_;
    /**
     * Holds the nested message only while valueBuilder is null; once the field builder takes over
     * it is set to null and must not be read directly.
     */
    private SettingsMessage value_;
    private boolean fourth_flag_;
    /**
     * Created lazily by getValueFieldBuilder, or eagerly when
     * FlagSettingsMessage.usesFieldBuilders() is true; once non-null it owns the nested value and
     * this class never sets it back to null.
     */
    private SingleFieldBuilder<SettingsMessage, SettingsMessageBuilder, ConfigOrBuilder2> valueBuilder;
    private boolean third_flag_;

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors.getFlagSettingsMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.getFlagSettingsMessageFieldAccessorTable().ensureFieldAccessorsInitialized(FlagSettingsMessage.class, FlagSettingsMessageBuilder.class);
    }

    private FlagSettingsMessageBuilder() {
        // Starting from the shared default instance rather than null lets getValue return a usable
        // message before anything is set.
        this.value_ = SettingsMessage.getDefaultInstance();
        maybeForceBuilderInitialization();
    }

    private FlagSettingsMessageBuilder(Object parent) {
        super(ConfigMessage.asParent(parent));
        this.value_ = SettingsMessage.getDefaultInstance();
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        if (FlagSettingsMessage.isAlwaysUseFieldBuilders()) {
            getValueFieldBuilder();
        }
    }

    static FlagSettingsMessageBuilder create() {
        return new FlagSettingsMessageBuilder();
    }

    /**
     * Resets every field and presence bit, routing the nested value through whichever
     * representation is active.
     */
    public FlagSettingsMessageBuilder clear() {
        super.clear();
        if (this.valueBuilder == null) {
            this.value_ = SettingsMessage.getDefaultInstance();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.valueBuilder.clear();
            }
        } else {
            this.valueBuilder.clear();
        }
        // Each mask clears one presence bit: -2 clears bit 1 (value), -3 clears bit 2, -5 clears
        // bit 4, -9 clears bit 8 and -17 clears bit 16.
        this.bitField &= -2;
        this.first_flag_ = false;
        this.bitField &= -3;
        this.second_flag_ = false;
        this.bitField &= -5;
        this.third_flag_ = false;
        this.bitField &= -9;
        this.fourth_flag_ = false;
        this.bitField &= -17;
        return this;
    }

    /**
     * Snapshots the current state with buildPartial and merges that snapshot into a fresh builder,
     * so the copy does not share this builder's field builders.
     */
    public FlagSettingsMessageBuilder clone() {
        return create().mergeSettings(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.getFlagSettingsMessageDescriptor();
    }

    public FlagSettingsMessage getDefaultInstanceForType() {
        return FlagSettingsMessage.getDefaultInstance();
    }

    /**
     * Fails with newUninitializedMessageException only if the built message reports itself
     * uninitialized; buildPartial itself never checks.
     */
    public FlagSettingsMessage build() {
        FlagSettingsMessage result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    public FlagSettingsMessage buildPartial() {
        // The result is constructed first and then filled through FlagSettingsMessage's static
        // setters, which is how the builder writes fields that the message keeps private.
        FlagSettingsMessage result = new FlagSettingsMessage(this, (ConstructorMarker) null);
        int from_bitField = this.bitField;
        int to_bitField = 0;
        // Presence is copied bit by bit into a fresh int. For example, bitField 0b10011 (value,
        // first flag and fourth flag set) yields to_bitField 19, while the flag values themselves
        // are copied whether or not their bit is set.
        if ((from_bitField & 1) == 1) {
            to_bitField = 0 | 1;
        }
        if (this.valueBuilder == null) {
            FlagSettingsMessage.assignSettings(result, this.value_);
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                FlagSettingsMessage.assignSettings(result, (SettingsMessage) this.valueBuilder.build());
            }
        } else {
            FlagSettingsMessage.assignSettings(result, (SettingsMessage) this.valueBuilder.build());
        }
        if ((from_bitField & 2) == 2) {
            to_bitField |= 2;
        }
        FlagSettingsMessage.assignEnabled(result, this.first_flag_);
        if ((from_bitField & 4) == 4) {
            to_bitField |= 4;
        }
        FlagSettingsMessage.assignActive(result, this.second_flag_);
        if ((from_bitField & 8) == 8) {
            to_bitField |= 8;
        }
        FlagSettingsMessage.assignVerbose(result, this.third_flag_);
        if ((from_bitField & 16) == 16) {
            to_bitField |= 16;
        }
        FlagSettingsMessage.assignStrict(result, this.fourth_flag_);
        // Written last so that the result's has-methods reflect exactly the bits gathered above.
        FlagSettingsMessage.assignBitField0(result, to_bitField);
        onBuilt();
        return result;
    }

    /**
     * Messages of the same type take the typed path; any other Message falls back to the
     * reflective merge in GeneratedMessage.Builder.
     */
    public FlagSettingsMessageBuilder mergeFrom(Message other) {
        if (other instanceof FlagSettingsMessage) {
            return mergeSettings((FlagSettingsMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public FlagSettingsMessageBuilder mergeSettings(FlagSettingsMessage other) {
        // Identity check against the shared default instance, which has no fields set, so merging
        // it would change nothing.
        if (other == FlagSettingsMessage.getDefaultInstance()) {
            return this;
        }
        // The nested value is merged field by field rather than replaced. The four flags below are
        // plain overwrites applied only when present in other, so a source that left a flag unset
        // never clears it here.
        if (other.hasSettings()) {
            mergeValue(other.getSettings());
        }
        if (other.hasEnabled()) {
            setFirstFlag(other.getEnabled());
        }
        if (other.hasActive()) {
            setSecondFlag(other.getActive());
        }
        if (other.hasVerbose()) {
            setThirdFlag(other.getVerbose());
        }
        if (other.hasStrict()) {
            setFourthFlag(other.getStrict());
        }
        // Unknown fields from other are kept, so data this builder cannot decode survives a round
        // trip through it.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Returns true without inspecting any state.
     */
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a whole message from the stream and merges it in. On a malformed stream, the finally
     * block still merges the partially parsed message before the InvalidProtocolBufferException
     * propagates, so the builder may hold some new fields even though the call failed.
     */
    public FlagSettingsMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        FlagSettingsMessage parsedMessage = null;
        try {
            parsedMessage = (FlagSettingsMessage) FlagSettingsMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (FlagSettingsMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            // Whatever was parsed, even partially, is merged in
            if (parsedMessage != null) {
                mergeSettings(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Reads bit 1 only; after clearValue or clear it is false even though getValue still returns
     * the default instance.
     */
    public boolean hasValue() {
        return (this.bitField & 1) == 1;
    }

    public SettingsMessage getValue() {
        // Reads from whichever representation currently owns the value, since value_ is null once
        // valueBuilder exists.
        return this.valueBuilder == null ? this.value_ : (SettingsMessage) this.valueBuilder.getMessage();
    }

    /**
     * Marks the value present in either branch. Null is rejected here only on the plain path; with
     * a field builder the value goes straight to setMessage.
     */
    public FlagSettingsMessageBuilder setValue(SettingsMessage value) {
        if (this.valueBuilder != null) {
            this.valueBuilder.setMessage(value);
        } else if (value == null) {
            throw new NullPointerException();
        } else {
            this.value_ = value;
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.valueBuilder.setMessage(value);
            }
        }
        this.bitField |= 1;
        return this;
    }

    /**
     * The given builder is built immediately, so later changes to it do not reach this field.
     */
    public FlagSettingsMessageBuilder setValue(SettingsMessageBuilder builder) {
        if (this.valueBuilder == null) {
            this.value_ = builder.build();
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.valueBuilder.setMessage(builder.build());
            }
        } else {
            this.valueBuilder.setMessage(builder.build());
        }
        this.bitField |= 1;
        return this;
    }

    public FlagSettingsMessageBuilder mergeValue(SettingsMessage value) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (this.valueBuilder == null) {
            // Merge into an existing non-default value, otherwise replace it
            if ((this.bitField & 1) == 1 && this.value_ != SettingsMessage.getDefaultInstance()) {
                // buildPartial stores the merged value even if it is incomplete. For example, with
                // value a already set, merging x stores a with x's present fields laid over it,
                // while with no value set x is simply stored.
                this.value_ = SettingsMessage.newBuilderFrom(this.value_).mergeFromConfig(value).buildPartial();
                if (marker != 0) {
                    this.value_ = value;
                }
            } else {
                this.value_ = value;
            }
            onChanged();
            if (marker != 0) {
                this.valueBuilder.mergeFrom(value);
            }
        } else {
            this.valueBuilder.mergeFrom(value);
        }
        // Bit 1 ends up set in every branch, even when an empty value was merged.
        this.bitField |= 1;
        return this;
    }

    /**
     * Resets the value to the default instance and clears bit 1, using whichever representation is
     * active.
     */
    public FlagSettingsMessageBuilder clearValue() {
        if (this.valueBuilder == null) {
            this.value_ = SettingsMessage.getDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.valueBuilder.clear();
            }
        } else {
            this.valueBuilder.clear();
        }
        this.bitField &= -2;
        return this;
    }

    /**
     * Sets bit 1 up front because the caller receives a mutable nested builder, and any edit made
     * through it must count as a set value. Calling this switches the field to the field-builder
     * representation for good.
     */
    public SettingsMessageBuilder getValueBuilder() {
        this.bitField |= 1;
        onChanged();
        return (SettingsMessageBuilder) getValueFieldBuilder().getBuilder();
    }

    /**
     * Gives a read-only view without forcing the field builder into existence.
     */
    public ConfigOrBuilder2 getValueOrBuilder() {
        return this.valueBuilder != null ? (ConfigOrBuilder2) this.valueBuilder.getMessageOrBuilder() : this.value_;
    }

    /**
     * Hands value_ to the new SingleFieldBuilder and then nulls it, so afterwards exactly one of
     * value_ and valueBuilder is non-null; this builder's parent link and clean state are passed
     * along.
     */
    private SingleFieldBuilder<SettingsMessage, SettingsMessageBuilder, ConfigOrBuilder2> getValueFieldBuilder() {
        if (this.valueBuilder == null) {
            this.valueBuilder = new SingleFieldBuilder<>(this.value_, getParentForChildren(), isClean());
            this.value_ = null;
        }
        return this.valueBuilder;
    }

    /**
     * The flag accessors all follow one pattern. has reads the flag's bit, get returns the stored
     * value (false when unset), set raises the bit and clear lowers it, and setters and clearers
     * both call onChanged so that a parent builder learns of the edit.
     */
    public boolean hasFirstFlag() {
        return (this.bitField & 2) == 2;
    }

    public boolean getFirstFlag() {
        return this.first_flag_;
    }

    public FlagSettingsMessageBuilder setFirstFlag(boolean value) {
        this.bitField |= 2;
        this.first_flag_ = value;
        onChanged();
        return this;
    }

    public FlagSettingsMessageBuilder clearFirstFlag() {
        this.bitField &= -3;
        this.first_flag_ = false;
        onChanged();
        return this;
    }

    public boolean hasSecondFlag() {
        return (this.bitField & 4) == 4;
    }

    public boolean getSecondFlag() {
        return this.second_flag_;
    }

    public FlagSettingsMessageBuilder setSecondFlag(boolean value) {
        this.bitField |= 4;
        this.second_flag_ = value;
        onChanged();
        return this;
    }

    public FlagSettingsMessageBuilder clearSecondFlag() {
        this.bitField &= -5;
        this.second_flag_ = false;
        onChanged();
        return this;
    }

    public boolean hasThirdFlag() {
        return (this.bitField & 8) == 8;
    }

    public boolean getThirdFlag() {
        return this.third_flag_;
    }

    public FlagSettingsMessageBuilder setThirdFlag(boolean value) {
        this.bitField |= 8;
        this.third_flag_ = value;
        onChanged();
        return this;
    }

    public FlagSettingsMessageBuilder clearThirdFlag() {
        this.bitField &= -9;
        this.third_flag_ = false;
        onChanged();
        return this;
    }

    public boolean hasFourthFlag() {
        return (this.bitField & 16) == 16;
    }

    public boolean getFourthFlag() {
        return this.fourth_flag_;
    }

    public FlagSettingsMessageBuilder setFourthFlag(boolean value) {
        this.bitField |= 16;
        this.fourth_flag_ = value;
        onChanged();
        return this;
    }

    public FlagSettingsMessageBuilder clearFourthFlag() {
        this.bitField &= -17;
        this.fourth_flag_ = false;
        onChanged();
        return this;
    }

    /**
     * Package-level factory for a standalone builder with no parent.
     */
    static FlagSettingsMessageBuilder createBuilder() {
        return create();
    }

    /**
     * Entry point for a parent builder that nests this one; the marker argument only distinguishes
     * this signature from the private constructor and is ignored.
     */
    FlagSettingsMessageBuilder(Object parent, ConstructorMarker marker) {
        this(parent);
    }
}
