/*
 * Builds ProfileMessage values, which have two optional nested message fields: settings, a
 * RuleBatch, and policy, a RequestBatch. Each field lives either as a plain immutable value or,
 * once a nested builder is asked for, inside a SingleFieldBuilder that takes ownership while the
 * plain field is set to null, so every accessor first checks which form is live. presenceBits
 * records which fields have been set. buildPartial copies those bits and the live values into a
 * new message. mergeOther, both mergeFrom overloads and clone all funnel into mergeSettings and
 * mergePolicy.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;

public final class ProfileMessageBuilder extends GeneratedMessage.Builder<ProfileMessageBuilder> implements ProfileMessageOrBuilder {
    /**
     * Presence mask: bit value 1 means settings was set and 2 means policy was set. buildPartial
     * copies it into the message, and hasSettings and hasPolicy read it.
     */
    private int presenceBits;
    /**
     * Plain value of settings, meaningful only while settingsBuilder is null.
     * getSettingsFieldBuilder moves it into the builder and then nulls it.
     */
    private RuleBatch settings = RuleBatch.getDefaultInstance();
    /**
     * Created lazily. Once non-null it owns the settings value for the rest of this builder's
     * life, and all reads and writes go through it.
     */
    private SingleFieldBuilder<RuleBatch, RuleBatchBuilder, RuleBatchOrBuilder> settingsBuilder;
    private RequestBatch policy = RequestBatch.getDefaultInstance();
    /**
     * Same dual storage as settings, for the policy field, paired with the policy field above.
     */
    private SingleFieldBuilder<RequestBatch, LimitsBuilder, LimitsOrBuilder> policyBuilder;

    public static final Descriptor getDescriptor() {
        return CommonProtoFiles.getProfileMessageDescriptor();
    }

    /**
     * Ties the shared accessor table to this message and builder pair so reflective get, set and
     * merge calls resolve to the methods below. It is initialized on first use.
     */
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.getProfileMessageFieldAccessorTable().ensureFieldAccessorsInitialized(ProfileMessage.class, ProfileMessageBuilder.class);
    }

    private ProfileMessageBuilder() {
        this.maybeInit();
    }

    private ProfileMessageBuilder(Object parent) {
        super(ConfigMessage.asParent(parent));
        this.maybeInit();
    }

    /**
     * When ProfileMessage.usesFieldBuilders() is true, both nested builders are created up front,
     * so settings and policy start out null and every access goes through the builders.
     */
    private void maybeInit() {
        if (ProfileMessage.usesFieldBuilders()) {
            this.getSettingsFieldBuilder();
            this.getPolicyFieldBuilder();
        }

    }

    static ProfileMessageBuilder create() {
        return new ProfileMessageBuilder();
    }

    @Override
    public ProfileMessageBuilder clear() {
        // Resets both fields to their defaults and drops both presence bits. super.clear() runs
        // first so inherited state such as unknown fields is reset as well. A live nested builder
        // is cleared in place rather than discarded, so it stays attached.
        int flag = DynamicRulesManager_Factory.flag;
        super.clear();
        if (this.settingsBuilder == null) {
            this.settings = RuleBatch.getDefaultInstance();
            if (flag != 0) {
                this.settingsBuilder.clear();
            }
        } else {
            this.settingsBuilder.clear();
        }

        // -2 is the complement of 1, so only the settings bit is cleared and the policy bit is
        // kept.
        this.presenceBits &= -2;
        if (this.policyBuilder == null) {
            this.policy = RequestBatch.getDefaultInstance();
            if (flag != 0) {
                this.policyBuilder.clear();
            }
        } else {
            this.policyBuilder.clear();
        }

        // -3 is the complement of 2, clearing only the policy bit.
        this.presenceBits &= -3;
        return this;
    }

    @Override
    public ProfileMessageBuilder clone() {
        // Copies through a partial snapshot. mergeOther only merges fields whose presence bits are
        // set, so a field that is unset here stays unset in the copy.
        return create().mergeOther(this.buildPartial());
    }

    public Descriptor getDescriptorForType() {
        return CommonProtoFiles.getProfileMessageDescriptor();
    }

    @Override
    public ProfileMessage getDefaultInstanceForType() {
        return ProfileMessage.getDefaultInstance();
    }

    @Override
    public ProfileMessage build() {
        // Unlike buildPartial, this rejects a result that reports itself uninitialized, throwing
        // instead of returning it.
        ProfileMessage result = this.buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        } else {
            return result;
        }
    }

    @Override
    public ProfileMessage buildPartial() {
        // Builds without any initialization check. For example, presenceBits 2 (only policy set)
        // gives toBits 2: the message still receives the settings default value, but only the
        // policy bit is marked present.
        int flag = DynamicRulesManager_Factory.flag;
        // The new message is handed this builder; the field values and the bit mask are then
        // pushed in through the static setters below.
        ProfileMessage result = new ProfileMessage(this, null);
        int fromBits = this.presenceBits;
        int toBits = 0;
        if ((fromBits & 1) == 1) {
            toBits |= 1;
        }

        if (this.settingsBuilder == null) {
            ProfileMessage.setItem(result, this.settings);
            if (flag != 0) {
                ProfileMessage.setItem(result, (RuleBatch) this.settingsBuilder.build());
            }
        } else {
            // With a nested builder live, its current content is built into an immutable value for
            // the message.
            ProfileMessage.setItem(result, (RuleBatch) this.settingsBuilder.build());
        }

        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }

        if (this.policyBuilder == null) {
            ProfileMessage.setOptions(result, this.policy);
            if (flag != 0) {
                ProfileMessage.setOptions(result, (RequestBatch) this.policyBuilder.build());
            }
        } else {
            ProfileMessage.setOptions(result, (RequestBatch) this.policyBuilder.build());
        }

        ProfileMessage.setBitField(result, toBits);
        // Lets the library know a snapshot was taken, so later edits are again reported through
        // onChanged to any parent builder.
        this.onBuilt();
        return result;
    }

    @Override
    public ProfileMessageBuilder mergeFrom(Message other) {
        // Same-type messages take the field-aware merge below. Any other Message goes through the
        // superclass's descriptor-driven generic merge.
        if (other instanceof ProfileMessage) {
            return this.mergeOther((ProfileMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ProfileMessageBuilder mergeOther(ProfileMessage other) {
        // Identity check against the shared default: that instance has nothing set, so merging it
        // could change nothing.
        if (other == ProfileMessage.getDefaultInstance()) {
            return this;
        } else {
            // Only fields present in other are touched. Nested messages are merged into what is
            // already here rather than replacing it.
            if (other.hasItem()) {
                this.mergeSettings(other.getItem());
            }

            if (other.hasOptions()) {
                this.mergePolicy(other.getOptions());
            }

            // Unknown fields from other are kept, so data this code doesn't model survives a
            // merge.
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public ProfileMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // Parses a whole message first and then merges it. If parsing fails, the partial message
        // carried by the exception is still merged in the finally block before the exception
        // propagates, so the builder may end up holding partly read data.
        ProfileMessage parsed = null;

        try {
            parsed = (ProfileMessage) ProfileMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (ProfileMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                this.mergeOther(parsed);
            }

        }

        return this;
    }

    public boolean hasSettings() {
        return (this.presenceBits & 1) == 1;
    }

    /**
     * Returns whichever storage is live: the plain value, or the nested builder's current message.
     */
    public RuleBatch getSettings() {
        return this.settingsBuilder == null ? this.settings : (RuleBatch) this.settingsBuilder.getMessage();
    }

    /**
     * Replaces the field outright rather than merging, and marks it present. On the plain path a
     * null value is rejected with NullPointerException before any state changes.
     */
    public ProfileMessageBuilder setSettings(RuleBatch value) {
        if (this.settingsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.settings = value;
            this.onChanged();
            if (DynamicRulesManager_Factory.flag != 0) {
                this.settingsBuilder.setMessage(value);
            }
        } else {
            this.settingsBuilder.setMessage(value);
        }

        this.presenceBits |= 1;
        return this;
    }

    public ProfileMessageBuilder setSettingsBuilder(RuleBatchBuilder builderForValue) {
        if (this.settingsBuilder == null) {
            // The given builder is built immediately, so later edits to builderForValue do not
            // reach this field.
            this.settings = builderForValue.build();
            this.onChanged();
            if (DynamicRulesManager_Factory.flag != 0) {
                this.settingsBuilder.setMessage(builderForValue.build());
            }
        } else {
            this.settingsBuilder.setMessage(builderForValue.build());
        }

        this.presenceBits |= 1;
        return this;
    }

    public ProfileMessageBuilder mergeSettings(RuleBatch value) {
        int flag = DynamicRulesManager_Factory.flag;
        if (this.settingsBuilder == null) {
            // The field-wise merge only happens when settings is already marked present and is not
            // the shared default. Otherwise value simply replaces it, even if an unset field held
            // old data.
            if ((this.presenceBits & 1) == 1 && this.settings != RuleBatch.getDefaultInstance()) {
                // Standard message merge: fields set in value overwrite, and repeated fields are
                // appended. buildPartial skips the initialization check.
                this.settings = RuleBatch.newBuilder(this.settings).mergeFrom(value).buildPartial();
                if (flag != 0) {
                    this.settings = value;
                }
            } else {
                this.settings = value;
            }

            this.onChanged();
            if (flag != 0) {
                this.settingsBuilder.mergeFrom(value);
            }
        } else {
            this.settingsBuilder.mergeFrom(value);
        }

        this.presenceBits |= 1;
        return this;
    }

    public ProfileMessageBuilder clearSettings() {
        if (this.settingsBuilder == null) {
            this.settings = RuleBatch.getDefaultInstance();
            this.onChanged();
            if (DynamicRulesManager_Factory.flag != 0) {
                this.settingsBuilder.clear();
            }
        } else {
            this.settingsBuilder.clear();
        }

        // Drops the settings bit (mask -2) after the value has been reset, so hasSettings turns
        // false.
        this.presenceBits &= -2;
        return this;
    }

    public RuleBatchBuilder getSettingsBuilder() {
        // Marks settings present as soon as the builder is handed out, even if the caller never
        // edits it. Storage also switches to builder form for good.
        this.presenceBits |= 1;
        this.onChanged();
        return (RuleBatchBuilder) this.getSettingsFieldBuilder().getBuilder();
    }

    public RuleBatchOrBuilder getSettingsOrBuilder() {
        // Read-only view that, unlike getSettingsBuilder, neither creates the nested builder nor
        // marks the field present.
        return this.settingsBuilder != null ? (RuleBatchOrBuilder) this.settingsBuilder.getMessageOrBuilder() : this.settings;
    }

    private SingleFieldBuilder<RuleBatch, RuleBatchBuilder, RuleBatchOrBuilder> getSettingsFieldBuilder() {
        if (this.settingsBuilder == null) {
            // The nested builder starts from the current value and reports edits to this builder's
            // parent chain. The plain field is nulled right after, so anything reading settings
            // directly must check settingsBuilder first.
            this.settingsBuilder = new SingleFieldBuilder(this.settings, this.getParentForChildren(), this.isClean());
            this.settings = null;
        }

        return this.settingsBuilder;
    }

    public boolean hasPolicy() {
        // Policy mirrors settings throughout, using presence bit 2 instead of 1.
        return (this.presenceBits & 2) == 2;
    }

    public RequestBatch getPolicy() {
        return this.policyBuilder == null ? this.policy : (RequestBatch) this.policyBuilder.getMessage();
    }

    public ProfileMessageBuilder setPolicy(RequestBatch value) {
        if (this.policyBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.policy = value;
            this.onChanged();
            if (DynamicRulesManager_Factory.flag != 0) {
                this.policyBuilder.setMessage(value);
            }
        } else {
            this.policyBuilder.setMessage(value);
        }

        this.presenceBits |= 2;
        return this;
    }

    public ProfileMessageBuilder setPolicyBuilder(LimitsBuilder builderForValue) {
        if (this.policyBuilder == null) {
            this.policy = builderForValue.build();
            this.onChanged();
            if (DynamicRulesManager_Factory.flag != 0) {
                this.policyBuilder.setMessage(builderForValue.build());
            }
        } else {
            this.policyBuilder.setMessage(builderForValue.build());
        }

        this.presenceBits |= 2;
        return this;
    }

    public ProfileMessageBuilder mergePolicy(RequestBatch value) {
        int flag = DynamicRulesManager_Factory.flag;
        if (this.policyBuilder == null) {
            if ((this.presenceBits & 2) == 2 && this.policy != RequestBatch.getDefaultInstance()) {
                // Same merge rule as mergeSettings: a field-wise merge only when policy is present
                // and not the shared default, otherwise a plain replacement.
                this.policy = RequestBatch.newBuilder(this.policy).mergeFrom(value).buildPartial();
                if (flag != 0) {
                    this.policy = value;
                }
            } else {
                this.policy = value;
            }

            this.onChanged();
            if (flag != 0) {
                this.policyBuilder.mergeFrom(value);
            }
        } else {
            this.policyBuilder.mergeFrom(value);
        }

        this.presenceBits |= 2;
        return this;
    }

    public ProfileMessageBuilder clearPolicy() {
        if (this.policyBuilder == null) {
            this.policy = RequestBatch.getDefaultInstance();
            this.onChanged();
            if (DynamicRulesManager_Factory.flag != 0) {
                this.policyBuilder.clear();
            }
        } else {
            this.policyBuilder.clear();
        }

        // -3 clears only the policy bit and leaves settings untouched.
        this.presenceBits &= -3;
        return this;
    }

    public LimitsBuilder getPolicyBuilder() {
        // As with settings, asking for the builder marks policy present and switches its storage
        // to builder form.
        this.presenceBits |= 2;
        this.onChanged();
        return (LimitsBuilder) this.getPolicyFieldBuilder().getBuilder();
    }

    public LimitsOrBuilder getPolicyOrBuilder() {
        return this.policyBuilder != null ? (LimitsOrBuilder) this.policyBuilder.getMessageOrBuilder() : this.policy;
    }

    private SingleFieldBuilder<RequestBatch, LimitsBuilder, LimitsOrBuilder> getPolicyFieldBuilder() {
        if (this.policyBuilder == null) {
            // Takes ownership of policy in the same way as the settings builder, nulling the plain
            // field.
            this.policyBuilder = new SingleFieldBuilder(this.policy, this.getParentForChildren(), this.isClean());
            this.policy = null;
        }

        return this.policyBuilder;
    }

    static ProfileMessageBuilder createInstance() {
        // Package-visible way to get a fresh root builder that has no parent.
        return create();
    }

    /**
     * The marker argument only gives this constructor a distinct signature; it delegates to the
     * private constructor that takes a parent.
     */
    ProfileMessageBuilder(Object parent, ConstructorMarker2 marker) {
        this(parent);
    }
}
