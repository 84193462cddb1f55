/*
 * Assembles RuleBinding2 messages from two optional nested message fields, a PageStamp connection
 * settings value and an EndpointPair timing settings value, using the protobuf generated-builder
 * pattern. Each field is held either as a plain immutable message or, after a nested builder is
 * requested or forced, inside a SingleFieldBuilder, and all accessors branch on which holder is
 * active. bitField0 records which fields are present, and buildPartial copies those bits into the
 * result. Parsing, cloning and message merges all go through mergeConfig, which merges only the
 * fields present in the source and then takes its unknown fields.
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

public final class ConfigBuilder extends GeneratedMessage.Builder<ConfigBuilder> implements ConfigOrBuilder {

    public static final Descriptor defaultDescriptor() {
        return CommonProtoFiles.getSettingsConfigDescriptor();
    }

    /**
     * Holds the connection settings while connectionSettingsBuilder is null.
     * getConnectionSettingsFieldBuilder moves the value into the new builder and nulls this field,
     * so only one holder is active.
     */
    private PageStamp connectionSettings = PageStamp.getDefaultInstance();
    /**
     * Created on demand and kept for the builder's lifetime; once present, all reads and writes of
     * the connection settings go through it.
     */
    private SingleFieldBuilder<PageStamp, GeneralSettingsBuilder, GeneralSettingsOrBuilder> connectionSettingsBuilder;
    /**
     * Presence bits: 0x01 for the connection settings and 0x02 for the timing settings. Unset
     * fields still hold default instances, so only these bits decide presence for the has methods
     * and for merging.
     */
    private int bitField0;
    /**
     * Holds the timing settings while timingSettingsBuilder is null. getTimingSettingsFieldBuilder
     * hands it over and nulls it.
     */
    private EndpointPair timingSettings = EndpointPair.getDefaultInstance();
    private SingleFieldBuilder<EndpointPair, EndpointPairBuilder, EndpointPairOrBuilder> timingSettingsBuilder;

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflective field access between the RuleBinding2 message class and this builder
        // class for generic protobuf operations.
        return CommonProtoFiles.getSettingsConfigFieldAccessorTable().ensureFieldAccessorsInitialized(RuleBinding2.class, ConfigBuilder.class);
    }

    private ConfigBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Nested builders pass a parent, which is told through onChanged when this builder's contents
     * change.
     */
    private ConfigBuilder(Object parent) {
        super(ConfigMessage.asParent(parent));
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        // When RuleBinding2.shouldUseFieldBuilders() returns true, both nested field builders are
        // created at once, so later calls always take the field-builder branch.
        if (RuleBinding2.shouldUseFieldBuilders()) {
            getConnectionSettingsFieldBuilder();
            getTimingSettingsFieldBuilder();
        }
    }

    static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    @Override
    public ConfigBuilder clear() {
        final int go = DynamicRulesManager_Factory.go;
        // Resets both fields to their defaults and clears both presence bits. Field builders that
        // already exist are cleared in place, not replaced.
        super.clear();
        if (connectionSettingsBuilder == null) {
            connectionSettings = PageStamp.getDefaultInstance();
            if (go != 0) {
                connectionSettingsBuilder.clear();
            }
        } else {
            connectionSettingsBuilder.clear();
        }
        // Without this, the cleared field would still report itself present through
        // hasConnectionSettings.
        bitField0 = (bitField0 & ~0x01);
        if (timingSettingsBuilder == null) {
            timingSettings = EndpointPair.getDefaultInstance();
            if (go != 0) {
                timingSettingsBuilder.clear();
            }
        } else {
            timingSettingsBuilder.clear();
        }
        bitField0 = (bitField0 & ~0x02);
        return this;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.google.protobuf.AbstractMessage.Builder#clone()
     */
    @Override
    public ConfigBuilder clone() {
        // A buildPartial snapshot is merged into a fresh builder. The merge skips fields whose
        // presence bit is unset, so the copy keeps the same presence state.
        return create().mergeConfig(buildPartial());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.google.protobuf.Message.Builder#getDescriptorForType()
     */
    @Override
    public Descriptor getDescriptorForType() {
        return CommonProtoFiles.getSettingsConfigDescriptor();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.google.protobuf.MessageOrBuilder#getDefaultInstanceForType()
     */
    @Override
    public RuleBinding2 getDefaultInstanceForType() {
        return RuleBinding2.getDefaultInstance();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.google.protobuf.Message.Builder#build()
     */
    @Override
    public RuleBinding2 build() {
        // Unlike buildPartial, throws when the result reports itself uninitialized.
        RuleBinding2 result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.google.protobuf.Message.Builder#buildPartial()
     */
    @Override
    public RuleBinding2 buildPartial() {
        final int go = DynamicRulesManager_Factory.go;
        // to_bitField0_ gathers only the presence bits set in this builder and is stored in the
        // result after both field values.
        final RuleBinding2 result = new RuleBinding2(this, null);
        final int from_bitField0_ = bitField0;
        int to_bitField0_ = 0x00;
        // Example: a bitField0 of 0x01 gives a result that reports only the connection settings as
        // present, even though default timing settings are stored as well.
        if ((from_bitField0_ & 0x01) == 0x01) {
            to_bitField0_ |= 0x01;
        }
        if (connectionSettingsBuilder == null) {
            // The value is stored even when its presence bit is unset, so an unset field reads
            // back as its default instance.
            RuleBinding2.setRuleSet(result, connectionSettings);
            if (go != 0) {
                RuleBinding2.setRuleSet(result, connectionSettingsBuilder.build());
            }
        } else {
            RuleBinding2.setRuleSet(result, connectionSettingsBuilder.build());
        }
        if ((from_bitField0_ & 0x02) == 0x02) {
            to_bitField0_ |= 0x02;
        }
        if (timingSettingsBuilder == null) {
            RuleBinding2.setSettings(result, timingSettings);
            if (go != 0) {
                RuleBinding2.setSettings(result, timingSettingsBuilder.build());
            }
        } else {
            RuleBinding2.setSettings(result, timingSettingsBuilder.build());
        }
        RuleBinding2.setBitField(result, to_bitField0_);
        // Tells the superclass that a message has been built from the current state.
        onBuilt();
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.google.protobuf.Message.Builder#mergeFrom(com.google.protobuf.Message)
     */
    @Override
    public ConfigBuilder mergeFrom(Message other) {
        // Messages of the same type are merged field by field; others use the superclass's
        // reflective merge.
        if (other instanceof RuleBinding2) {
            return mergeConfig((RuleBinding2) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public ConfigBuilder mergeConfig(RuleBinding2 other) {
        // The shared default instance has no fields set, so merging it would change nothing.
        if (other == RuleBinding2.getDefaultInstance()) {
            return this;
        }
        // Fields not marked present in other are skipped, so they never overwrite values here.
        if (other.hasRuleSet()) {
            mergeConnectionSettings(other.getRuleSet());
        }
        if (other.hasSettings()) {
            mergeTimingSettings(other.getSettings());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // The builder reports itself initialized unconditionally, so this check never stops
        // parsing or merging.
        return true;
    }

    @Override
    public ConfigBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        RuleBinding2 parsedMessage = null;
        try {
            // Partial parsing lets a message with missing fields still be read.
            parsedMessage = (RuleBinding2) RuleBinding2.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // If decoding fails, the partly read message comes from the exception, and the finally
            // block merges it before the exception propagates, so fields read before the error are
            // kept.
            parsedMessage = (RuleBinding2) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeConfig(parsedMessage);
            }
        }
        return this;
    }

    public boolean hasConnectionSettings() {
        return ((bitField0 & 0x01) == 0x01);
    }

    public PageStamp getConnectionSettings() {
        if (connectionSettingsBuilder == null) {
            return connectionSettings;
        } else {
            return connectionSettingsBuilder.getMessage();
        }
    }

    /**
     * Replaces the connection settings and sets bit 0x01. On the plain-value path a null value
     * throws NullPointerException.
     */
    public ConfigBuilder setConnectionSettings(PageStamp value) {
        if (connectionSettingsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            connectionSettings = value;
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                connectionSettingsBuilder.setMessage(value);
            }
        } else {
            connectionSettingsBuilder.setMessage(value);
        }
        bitField0 |= 0x01;
        return this;
    }

    /**
     * The given builder is built immediately, so later edits to it are not seen here.
     */
    public ConfigBuilder setConnectionSettings(GeneralSettingsBuilder builderForValue) {
        if (connectionSettingsBuilder == null) {
            connectionSettings = builderForValue.build();
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                connectionSettingsBuilder.setMessage(builderForValue.build());
            }
        } else {
            connectionSettingsBuilder.setMessage(builderForValue.build());
        }
        bitField0 |= 0x01;
        return this;
    }

    /**
     * Combines value with the current connection settings. For example, if bit 0x01 is set and the
     * stored value is not the default instance, value is merged into a copy of it field by field.
     * Otherwise value is stored directly, which gives the same content a merge into an empty
     * message would.
     */
    public ConfigBuilder mergeConnectionSettings(PageStamp value) {
        final int go = DynamicRulesManager_Factory.go;
        if (connectionSettingsBuilder == null) {
            if (((bitField0 & 0x01) == 0x01) && connectionSettings != PageStamp.getDefaultInstance()) {
                connectionSettings = PageStamp.newBuilder(connectionSettings).mergeFrom(value).buildPartial();
                if (go != 0) {
                    connectionSettings = value;
                }
            } else {
                connectionSettings = value;
            }
            onChanged();
            if (go != 0) {
                connectionSettingsBuilder.mergeFrom(value);
            }
        } else {
            connectionSettingsBuilder.mergeFrom(value);
        }
        bitField0 |= 0x01;
        return this;
    }

    /**
     * Restores the default instance and clears bit 0x01.
     */
    public ConfigBuilder clearConnectionSettings() {
        if (connectionSettingsBuilder == null) {
            connectionSettings = PageStamp.getDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                connectionSettingsBuilder.clear();
            }
        } else {
            connectionSettingsBuilder.clear();
        }
        bitField0 = (bitField0 & ~0x01);
        return this;
    }

    /**
     * Sets bit 0x01 before returning, so just asking for the nested builder makes the field
     * present. It also leaves the field in field-builder mode from then on.
     */
    public GeneralSettingsBuilder getConnectionSettingsBuilder() {
        bitField0 |= 0x01;
        onChanged();
        return getConnectionSettingsFieldBuilder().getBuilder();
    }

    /**
     * Gives read access to the current value without building it.
     */
    public GeneralSettingsOrBuilder getConnectionSettingsOrBuilder() {
        if (connectionSettingsBuilder != null) {
            return connectionSettingsBuilder.getMessageOrBuilder();
        } else {
            return connectionSettings;
        }
    }

    /**
     * The new SingleFieldBuilder starts from the current value, reports changes through this
     * builder's parent hook and inherits its clean state. connectionSettings is then nulled so
     * only the field builder holds the value.
     */
    private SingleFieldBuilder<PageStamp, GeneralSettingsBuilder, GeneralSettingsOrBuilder> getConnectionSettingsFieldBuilder() {
        if (connectionSettingsBuilder == null) {
            connectionSettingsBuilder = new SingleFieldBuilder<PageStamp, GeneralSettingsBuilder, GeneralSettingsOrBuilder>(connectionSettings, getParentForChildren(), isClean());
            connectionSettings = null;
        }
        return connectionSettingsBuilder;
    }

    /**
     * Reads presence bit 0x02.
     */
    public boolean hasTimingSettings() {
        return ((bitField0 & 0x02) == 0x02);
    }

    public EndpointPair getTimingSettings() {
        if (timingSettingsBuilder == null) {
            return timingSettings;
        } else {
            return timingSettingsBuilder.getMessage();
        }
    }

    /**
     * Replaces the timing settings and sets bit 0x02. On the plain-value path a null value throws
     * NullPointerException.
     */
    public ConfigBuilder setTimingSettings(EndpointPair value) {
        if (timingSettingsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            timingSettings = value;
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                timingSettingsBuilder.setMessage(value);
            }
        } else {
            timingSettingsBuilder.setMessage(value);
        }
        bitField0 |= 0x02;
        return this;
    }

    /**
     * The given builder is built at call time, so later edits to builderForValue are not
     * reflected.
     */
    public ConfigBuilder setTimingSettings(EndpointPairBuilder builderForValue) {
        if (timingSettingsBuilder == null) {
            timingSettings = builderForValue.build();
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                timingSettingsBuilder.setMessage(builderForValue.build());
            }
        } else {
            timingSettingsBuilder.setMessage(builderForValue.build());
        }
        bitField0 |= 0x02;
        return this;
    }

    /**
     * Merges into the stored timing settings only when bit 0x02 is set and the stored value is not
     * the default instance. In every other case value is stored as given.
     */
    public ConfigBuilder mergeTimingSettings(EndpointPair value) {
        final int go = DynamicRulesManager_Factory.go;
        if (timingSettingsBuilder == null) {
            if (((bitField0 & 0x02) == 0x02) && timingSettings != EndpointPair.getDefaultInstance()) {
                timingSettings = EndpointPair.newBuilder(timingSettings).mergeFrom(value).buildPartial();
                if (go != 0) {
                    timingSettings = value;
                }
            } else {
                timingSettings = value;
            }
            onChanged();
            if (go != 0) {
                timingSettingsBuilder.mergeFrom(value);
            }
        } else {
            timingSettingsBuilder.mergeFrom(value);
        }
        bitField0 |= 0x02;
        return this;
    }

    /**
     * Restores the default instance and clears bit 0x02.
     */
    public ConfigBuilder clearTimingSettings() {
        if (timingSettingsBuilder == null) {
            timingSettings = EndpointPair.getDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                timingSettingsBuilder.clear();
            }
        } else {
            timingSettingsBuilder.clear();
        }
        bitField0 = (bitField0 & ~0x02);
        return this;
    }

    /**
     * Marks the timing settings present and switches the field to field-builder mode permanently.
     */
    public EndpointPairBuilder getTimingSettingsBuilder() {
        bitField0 |= 0x02;
        onChanged();
        return getTimingSettingsFieldBuilder().getBuilder();
    }

    public EndpointPairOrBuilder getTimingSettingsOrBuilder() {
        if (timingSettingsBuilder != null) {
            return timingSettingsBuilder.getMessageOrBuilder();
        } else {
            return timingSettings;
        }
    }

    /**
     * Moves the current timing settings into a new SingleFieldBuilder and nulls timingSettings,
     * keeping one holder for the field.
     */
    private SingleFieldBuilder<EndpointPair, EndpointPairBuilder, EndpointPairOrBuilder> getTimingSettingsFieldBuilder() {
        if (timingSettingsBuilder == null) {
            timingSettingsBuilder = new SingleFieldBuilder<EndpointPair, EndpointPairBuilder, EndpointPairOrBuilder>(timingSettings, getParentForChildren(), isClean());
            timingSettings = null;
        }
        return timingSettingsBuilder;
    }

    /**
     * Creates a standalone builder with no parent.
     */
    static ConfigBuilder newBuilder() {
        return create();
    }

    /**
     * Entry point for creating a builder nested under a parent.
     */
    ConfigBuilder(Object parent, CommonProtoAccess access) {
        this(parent);
    }
}
