/*
 * Collects the three fields of a MonitorEntry message (a SequenceMarker config, a name and a
 * RuleDetailMessage retry policy) and turns them into a MonitorEntry through buildPartial or
 * build. Each message-typed field lives either in its plain field or, once a nested builder has
 * been asked for, inside a SingleFieldBuilder that from then on owns the value, so every accessor
 * first checks which of the two is active. Presence is kept in bitField: setters and merges set a
 * bit, clears reset it, and buildPartial copies the bits into the result. Data arrives through
 * setters, through mergeOther from another MonitorEntry, or through mergeFrom parsing a
 * CodedInputStream.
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
 * Instances come only from create, createBuilder or the package constructor that takes a parent,
 * so the nested builders of a parent message can report changes upward.
 */
public final class MonitorEntryBuilder extends
        GeneratedMessage.Builder<MonitorEntryBuilder> implements
        MonitorEntryOrBuilder {
    // Bit 0: config set, bit 1: name set, bit 2: retry policy set
    private int bitField;
    /**
     * Holds the config only while configBuilder is null, and is set to null once the nested
     * builder is created, so it must never be read directly after that point.
     */
    private SequenceMarker config = SequenceMarker.defaultInstance();
    private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> configBuilder;
    /**
     * Holds either a String or a ByteString, and the two name getters convert between the forms on
     * demand and cache the result here.
     */
    private Object name = "";
    /**
     * Follows the same ownership rule as config: it is valid only until retryPolicyBuilder exists.
     */
    private RuleDetailMessage retryPolicy = RuleDetailMessage.getDefaultInstance();
    private SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder, BatchStatsOrBuilder> retryPolicyBuilder;

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getMonitorEntryDescriptor();
    }

    /**
     * Binds the MonitorEntry and MonitorEntryBuilder classes to the shared accessor table, which
     * the base class uses for reflective field access.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.getFieldAccessorTable()
                .ensureFieldAccessorsInitialized(MonitorEntry.class,
                        MonitorEntryBuilder.class);
    }

    private MonitorEntryBuilder() {
        maybeForceBuilderInitialization();
    }

    private MonitorEntryBuilder(Object parent) {
        super(ConfigMessage.asParent(parent));
        maybeForceBuilderInitialization();
    }

    /**
     * When alwaysUseFieldBuilders returns true, both nested builders are created at once, so
     * config and retryPolicy become null right away and every later access goes through the
     * SingleFieldBuilders.
     */
    private void maybeForceBuilderInitialization() {
        if (MonitorEntry.shouldAlwaysUseFieldBuilders()) {
            internalGetConfigFieldBuilder();
            internalGetRetryPolicyFieldBuilder();
        }
    }

    static MonitorEntryBuilder create() {
        return new MonitorEntryBuilder();
    }

    @Override
    public MonitorEntryBuilder clear() {
        int i = DynamicRulesManager_Factory.flowFlag;
        super.clear();
        // With no nested builder the config simply returns to the default instance; otherwise the
        // existing SingleFieldBuilder is cleared in place and stays attached to this builder.
        if (this.configBuilder == null) {
            this.config = SequenceMarker.defaultInstance();
            if (i != 0) {
                this.configBuilder.clear();
            }
        } else {
            this.configBuilder.clear();
        }
        // -2 is the complement of 1, so only bit 0 is cleared; starting from 7 this gives 6, then
        // -3 clears bit 1 for 4, and -5 clears bit 2 for 0.
        this.bitField &= -2;
        this.name = "";
        this.bitField &= -3;
        if (this.retryPolicyBuilder == null) {
            this.retryPolicy = RuleDetailMessage.getDefaultInstance();
            if (i != 0) {
                this.retryPolicyBuilder.clear();
            }
        } else {
            this.retryPolicyBuilder.clear();
        }
        this.bitField &= -5;
        return this;
    }

    @Override
    public MonitorEntryBuilder clone() {
        // Takes a snapshot with buildPartial and merges it into a fresh builder, so the copy
        // shares no nested builder with this one and gets only the fields whose presence bits are
        // set.
        return create().mergeOther(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return CommonProtoFiles.getMonitorEntryDescriptor();
    }

    @Override
    public MonitorEntry getDefaultInstanceForType() {
        return MonitorEntry.getDefaultInstance();
    }

    @Override
    public MonitorEntry build() {
        // Unlike buildPartial, this throws if the built message reports itself uninitialized.
        MonitorEntry result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MonitorEntry buildPartial() {
        int i = DynamicRulesManager_Factory.flowFlag;
        // The result is built from this builder, and its fields are then filled in through
        // MonitorEntry's static setters.
        MonitorEntry result = new MonitorEntry(this, null);
        int from_bitField = this.bitField;
        int to_bitField = 0;
        // Only bits that are set are carried over: for example, a bitField of 5 gives a
        // to_bitField of 5, so the result reports config and retry policy but not name.
        if ((from_bitField & 0x1) == 1) {
            to_bitField |= 1;
        }
        if (this.configBuilder == null) {
            MonitorEntry.setHeader(result, this.config);
            if (i != 0) {
                MonitorEntry.setHeader(result, (SequenceMarker) this.configBuilder
                        .build());
            }
        } else {
            MonitorEntry.setHeader(result, (SequenceMarker) this.configBuilder
                    .build());
        }
        if ((from_bitField & 0x2) == 2) {
            to_bitField |= 2;
        }
        // The name is copied whether or not bit 1 is set, so an unset name still carries its
        // current value, normally the empty default; only the copied bit decides hasName on the
        // result.
        MonitorEntry.setText(result, this.name);
        if ((from_bitField & 0x4) == 4) {
            to_bitField |= 4;
        }
        if (this.retryPolicyBuilder == null) {
            MonitorEntry.setDetails(result, this.retryPolicy);
            if (i != 0) {
                MonitorEntry.setDetails(result,
                        (RuleDetailMessage) this.retryPolicyBuilder.build());
            }
        } else {
            MonitorEntry.setDetails(result,
                    (RuleDetailMessage) this.retryPolicyBuilder.build());
        }
        MonitorEntry.setBitField(result, to_bitField);
        // Lets the base builder know a message was built, so it can track later changes.
        onBuilt();
        return result;
    }

    @Override
    public MonitorEntryBuilder mergeFrom(Message other) {
        // A MonitorEntry takes the typed path; any other Message falls back to the base class's
        // reflective merge.
        if ((other instanceof MonitorEntry)) {
            return mergeOther((MonitorEntry) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public MonitorEntryBuilder mergeOther(MonitorEntry other) {
        // Uses an identity check, so merging the shared default instance changes nothing, not even
        // unknown fields.
        if (other == MonitorEntry.getDefaultInstance()) {
            return this;
        }
        if (other.hasHeader()) {
            mergeConfig(other.getHeader());
        }
        // The name is replaced rather than merged, and its raw stored form (String or ByteString)
        // is copied so that no UTF-8 conversion happens here.
        if (other.hasText()) {
            this.bitField |= 2;
            this.name = MonitorEntry.getRawText(other);
            onChanged();
        }
        if (other.hasDetails()) {
            mergeRetryPolicy(other.getDetails());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * The builder never blocks on missing fields; build still checks the result itself.
     */
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public MonitorEntryBuilder mergeFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        MonitorEntry parsedMessage = null;
        try {
            parsedMessage = (MonitorEntry) MonitorEntry.PARSER.parsePartialFrom(
                    input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partially parsed message is kept so that the finally block merges whatever
            // fields were read before the error, and then the exception still reaches the caller.
            parsedMessage = (MonitorEntry) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeOther(parsedMessage);
            }
        }
        return this;
    }

    public boolean hasConfig() {
        return (this.bitField & 0x1) == 1;
    }

    /**
     * Reads from the nested builder when one exists, because config is null at that point.
     */
    public SequenceMarker getConfig() {
        if (this.configBuilder == null) {
            return this.config;
        }
        return (SequenceMarker) this.configBuilder.getMessage();
    }

    public MonitorEntryBuilder setConfig(SequenceMarker value) {
        if (this.configBuilder == null) {
            // A null value is rejected before it can be stored as the config.
            if (value == null) {
                throw new NullPointerException();
            }
            this.config = value;
            onChanged();
            if (DynamicRulesManager_Factory.flowFlag != 0) {
                this.configBuilder.setMessage(value);
            }
        } else {
            this.configBuilder.setMessage(value);
        }
        this.bitField |= 1;
        return this;
    }

    public MonitorEntryBuilder setConfig(ApplicationInfoBuilder builderForValue) {
        if (this.configBuilder == null) {
            this.config = builderForValue.build();
            onChanged();
            if (DynamicRulesManager_Factory.flowFlag != 0) {
                this.configBuilder.setMessage(builderForValue.build());
            }
        } else {
            this.configBuilder.setMessage(builderForValue.build());
        }
        this.bitField |= 1;
        return this;
    }

    public MonitorEntryBuilder mergeConfig(SequenceMarker value) {
        int i = DynamicRulesManager_Factory.flowFlag;
        if (this.configBuilder == null) {
            // When a non-default config is already present, the fields of value are merged into a
            // copy of it; otherwise value replaces it outright, so merging into an unset config
            // acts like setting it.
            if (((this.bitField & 0x1) == 1)
                    && (this.config != SequenceMarker.defaultInstance())) {
                this.config = SequenceMarker.newBuilder(this.config)
                        .mergeOther(value).buildPartial();
                if (i != 0) {
                    this.config = value;
                }
            } else {
                this.config = value;
            }
            onChanged();
            if (i != 0) {
                this.configBuilder.mergeFrom(value);
            }
        } else {
            this.configBuilder.mergeFrom(value);
        }
        this.bitField |= 1;
        return this;
    }

    public MonitorEntryBuilder clearConfig() {
        if (this.configBuilder == null) {
            this.config = SequenceMarker.defaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.flowFlag != 0) {
                this.configBuilder.clear();
            }
        } else {
            this.configBuilder.clear();
        }
        this.bitField &= -2;
        return this;
    }

    /**
     * Sets bit 0 and marks the builder changed before handing out the nested builder, so the
     * config counts as present even if the caller never edits it; after this call config is null.
     */
    public ApplicationInfoBuilder getConfigBuilder() {
        this.bitField |= 1;
        onChanged();
        return (ApplicationInfoBuilder) internalGetConfigFieldBuilder()
                .getBuilder();
    }

    /**
     * Gives a read-only view of the current config without building a message, taken from the
     * nested builder when one is active.
     */
    public ApplicationInfoOrBuilder getConfigOrBuilder() {
        if (this.configBuilder != null) {
            return (ApplicationInfoOrBuilder) this.configBuilder
                    .getMessageOrBuilder();
        }
        return this.config;
    }

    private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> internalGetConfigFieldBuilder() {
        if (this.configBuilder == null) {
            // The new SingleFieldBuilder starts from the current config and reports changes
            // through getParentForChildren; config is then nulled so that the builder is the only
            // holder of the value.
            this.configBuilder = new SingleFieldBuilder(
                    this.config, getParentForChildren(),
                    isClean());
            this.config = null;
        }
        return this.configBuilder;
    }

    public boolean hasName() {
        return (this.bitField & 0x2) == 2;
    }

    /**
     * A ByteString, for example one copied by mergeOther or set by setNameBytes, is decoded as
     * UTF-8 on its first read and cached, replacing the bytes form.
     */
    public String getName() {
        Object ref = this.name;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            this.name = s;
            return s;
        }
        return (String) ref;
    }

    /**
     * The reverse of getName: a String is encoded to UTF-8 once and the ByteString is cached in
     * its place.
     */
    public ByteString getNameBytes() {
        Object ref = this.name;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.name = b;
            return b;
        }
        return (ByteString) ref;
    }

    public MonitorEntryBuilder setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 2;
        this.name = value;
        onChanged();
        return this;
    }

    public MonitorEntryBuilder clearName() {
        this.bitField &= -3;
        // Takes the default instance's name, so a cleared name reads the same as one that was
        // never set.
        this.name = MonitorEntry.getDefaultInstance().getText();
        onChanged();
        return this;
    }

    /**
     * The bytes are stored as given and decoded only when getName is later called.
     */
    public MonitorEntryBuilder setNameBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 2;
        this.name = value;
        onChanged();
        return this;
    }

    public boolean hasRetryPolicy() {
        return (this.bitField & 0x4) == 4;
    }

    /**
     * Same rule as getConfig: read the nested builder when it exists, since retryPolicy is null
     * then.
     */
    public RuleDetailMessage getRetryPolicy() {
        if (this.retryPolicyBuilder == null) {
            return this.retryPolicy;
        }
        return (RuleDetailMessage) this.retryPolicyBuilder.getMessage();
    }

    public MonitorEntryBuilder setRetryPolicy(RuleDetailMessage value) {
        if (this.retryPolicyBuilder == null) {
            // A null value is rejected before it can be stored as the retry policy.
            if (value == null) {
                throw new NullPointerException();
            }
            this.retryPolicy = value;
            onChanged();
            if (DynamicRulesManager_Factory.flowFlag != 0) {
                this.retryPolicyBuilder.setMessage(value);
            }
        } else {
            this.retryPolicyBuilder.setMessage(value);
        }
        this.bitField |= 4;
        return this;
    }

    public MonitorEntryBuilder setRetryPolicy(BatchStatsBuilder builderForValue) {
        if (this.retryPolicyBuilder == null) {
            this.retryPolicy = builderForValue.build();
            onChanged();
            if (DynamicRulesManager_Factory.flowFlag != 0) {
                this.retryPolicyBuilder.setMessage(builderForValue.build());
            }
        } else {
            this.retryPolicyBuilder.setMessage(builderForValue.build());
        }
        this.bitField |= 4;
        return this;
    }

    public MonitorEntryBuilder mergeRetryPolicy(RuleDetailMessage value) {
        int i = DynamicRulesManager_Factory.flowFlag;
        if (this.retryPolicyBuilder == null) {
            // Same merge rule as mergeConfig, applied with bit 2: merge into a present non-default
            // policy, otherwise replace it.
            if (((this.bitField & 0x4) == 4)
                    && (this.retryPolicy != RuleDetailMessage
                            .getDefaultInstance())) {
                this.retryPolicy = RuleDetailMessage.newBuilder(this.retryPolicy)
                        .mergeFields(value).buildPartial();
                if (i != 0) {
                    this.retryPolicy = value;
                }
            } else {
                this.retryPolicy = value;
            }
            onChanged();
            if (i != 0) {
                this.retryPolicyBuilder.mergeFrom(value);
            }
        } else {
            this.retryPolicyBuilder.mergeFrom(value);
        }
        this.bitField |= 4;
        return this;
    }

    public MonitorEntryBuilder clearRetryPolicy() {
        if (this.retryPolicyBuilder == null) {
            this.retryPolicy = RuleDetailMessage.getDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.flowFlag != 0) {
                this.retryPolicyBuilder.clear();
            }
        } else {
            this.retryPolicyBuilder.clear();
        }
        this.bitField &= -5;
        return this;
    }

    /**
     * Like getConfigBuilder, this marks the retry policy present (bit 2) before any edit is made
     * through the returned builder.
     */
    public BatchStatsBuilder getRetryPolicyBuilder() {
        this.bitField |= 4;
        onChanged();
        return (BatchStatsBuilder) internalGetRetryPolicyFieldBuilder()
                .getBuilder();
    }

    /**
     * Read-only view of the current retry policy, without building a message.
     */
    public BatchStatsOrBuilder getRetryPolicyOrBuilder() {
        if (this.retryPolicyBuilder != null) {
            return (BatchStatsOrBuilder) this.retryPolicyBuilder
                    .getMessageOrBuilder();
        }
        return this.retryPolicy;
    }

    private SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder, BatchStatsOrBuilder> internalGetRetryPolicyFieldBuilder() {
        if (this.retryPolicyBuilder == null) {
            // After this point retryPolicy is null and only retryPolicyBuilder holds the value.
            this.retryPolicyBuilder = new SingleFieldBuilder(
                    this.retryPolicy, getParentForChildren(),
                    isClean());
            this.retryPolicy = null;
        }
        return this.retryPolicyBuilder;
    }

    /**
     * Package-level entry point for code outside this class that needs an empty builder.
     */
    static MonitorEntryBuilder createBuilder() {
        return create();
    }

    /**
     * Passes the parent to the private constructor, so nested builders report changes to that
     * parent.
     */
    MonitorEntryBuilder(Object parent, ProtoAccessTag tag) {
        this(parent);
    }
}
