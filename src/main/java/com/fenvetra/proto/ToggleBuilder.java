/*
 * Builds ToggleMessage values from an optional nested PageRecord config (stored on the message as
 * its channel) and two optional booleans, enabled and persistent. bitField0_ records which of them
 * are present: 0x1 for config, 0x2 for enabled and 0x4 for persistent. buildPartial copies those
 * bits and the field values into a new message. The config is held in config_ or, once
 * getConfigFieldBuilder has run, in configBuilder_. The persistent value is read and written
 * through the Verbose accessors.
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

public final class ToggleBuilder extends GeneratedMessage.Builder<ToggleBuilder>
        implements RuleConfigOrBuilder2 {

    /**
     * Each bit only marks a field as set. Clearing a bit does not reset the value, so the clear
     * methods reset the field as well.
     */
    private int bitField0_;
    /**
     * Used only while configBuilder_ is null; getConfigFieldBuilder moves the value out and sets
     * this field to null.
     */
    private PageRecord config_ = PageRecord.getDefaultInstance();
    private SingleFieldBuilder<PageRecord, SettingsBuilder, ChannelOrBuilder> configBuilder_;
    /**
     * Holds false both when unset and when set to false; hasEnabled tells the two apart.
     */
    private boolean enabled_;
    private boolean persistent_;

    public static final Descriptors.Descriptor
            getDescriptor() {
        return ProtoDescriptors3.getToggleDescriptor();
    }


    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getToggleFieldAccessorTable().ensureFieldAccessorsInitialized(
                ToggleMessage.class, ToggleBuilder.class);
    }

    private ToggleBuilder() {
        maybeForceBuilderInitialization();
    }

    private ToggleBuilder(Object parent) {
        super(ConfigMessage.asParent(parent));
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        // With forced field builders, the nested config builder exists from construction, so
        // config_ is null from the start.
        if (ToggleMessage.useFieldBuilders()) {
            getConfigFieldBuilder();
        }
    }

    static ToggleBuilder create() {
        return new ToggleBuilder();
    }

    @Override
    public ToggleBuilder clear() {
        super.clear();
        // Resets whichever holder owns the config, then sets both booleans to false, and drops all
        // three presence bits so every has-method reports false.
        if (configBuilder_ == null) {
            config_ = PageRecord.getDefaultInstance();
            if(DynamicRulesManager_Factory.blocking != 0){
                configBuilder_.clear();
            }
        } else {
            configBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        enabled_ = false;
        bitField0_ = (bitField0_ & ~0x00000002);
        persistent_ = false;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    @Override
    public ToggleBuilder clone() {
        // Copies through a partial build and a merge. Only fields whose presence bits are set
        // carry over as set.
        return create().mergeValue(buildPartial());
    }

    public Descriptors.Descriptor
    getDescriptorForType() {
        return ProtoDescriptors3.getToggleDescriptor();
    }

    @Override
    public ToggleMessage getDefaultInstanceForType() {
        return ToggleMessage.getDefaultInstance();
    }

    @Override
    public ToggleMessage build() {
        ToggleMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ToggleMessage buildPartial() {
        ToggleMessage result = new ToggleMessage(this,null);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // Presence bits are copied one by one. The config, enabled and persistent values are
        // written even when unset, so an unset boolean reaches the message as false.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        // The config is copied from whichever holder currently owns it.
        if (configBuilder_ == null) {
            ToggleMessage.setChannel(result, config_);
            if(DynamicRulesManager_Factory.blocking != 0){
                ToggleMessage.setChannel(result, configBuilder_.build());
            }
        } else {
            ToggleMessage.setChannel(result, configBuilder_.build());
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        ToggleMessage.setEnabled(result, enabled_);
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        ToggleMessage.setPersistent(result, persistent_);
        // Writing the bit field last makes the result's has-methods match this builder. Example:
        // with config and persistent set, the bits are 0x1 | 0x4 = 0x5.
        ToggleMessage.setBitField0(result,to_bitField0_);
        onBuilt();
        return result;
    }

    @Override
    public ToggleBuilder mergeFrom(Message other) {
        // Any message that is not a ToggleMessage falls back to the base class's field-by-field
        // merge.
        if (other instanceof ToggleMessage) {
            return mergeValue((ToggleMessage)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public ToggleBuilder mergeValue(ToggleMessage other) {
        // Merging the shared default instance changes nothing, not even unknown fields.
        if (other == ToggleMessage.getDefaultInstance()) return this;
        if (other.hasChannel()) {
            // A present config is merged into the current one, while a present boolean overwrites
            // the current value. Example: with persistent true here and set to false in other, the
            // result is false.
            mergeConfig(other.getChannel());
        }
        if (other.hasEnabled()) {
            setEnabled(other.getEnabled());
        }
        if (other.hasPersistent()) {
            // The persistent flag goes through setVerbose, which writes persistent_ and sets bit
            // 0x4.
            setVerbose(other.getPersistent());
        }
        // Unknown fields are merged even when no known field was present.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public ToggleBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        ToggleMessage parsedMessage = null;
        try {
            // If parsing fails, the partly read message is taken from the exception and merged in
            // the finally block before the exception propagates, so fields read before the error
            // are kept.
            parsedMessage = (ToggleMessage) ToggleMessage.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ToggleMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeValue(parsedMessage);
            }
        }
        return this;
    }

    public boolean hasConfig() {
        // Tests bit 0x1 only, so a config set to the default record still counts as present.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public PageRecord getConfig() {
        // Reads from whichever holder owns the config; config_ is null once the nested builder
        // exists.
        if (configBuilder_ == null) {
            return config_;
        } else {
            return configBuilder_.getMessage();
        }
    }
    public ToggleBuilder setConfig(PageRecord value) {
        if (configBuilder_ == null) {
            // A null value is rejected before anything is stored.
            if (value == null) {
                throw new NullPointerException();
            }
            config_ = value;
            onChanged();
            if(DynamicRulesManager_Factory.blocking != 0){
                configBuilder_.setMessage(value);
            }
        } else {
            configBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
    }
    public ToggleBuilder setConfig(
            SettingsBuilder builderForValue) {
        if (configBuilder_ == null) {
            // Stores a message built from builderForValue at this moment; later edits to that
            // builder are not seen here.
            config_ = builderForValue.build();
            onChanged();
            if(DynamicRulesManager_Factory.blocking != 0){
                configBuilder_.setMessage(builderForValue.build());
            }
        } else {
            configBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
    }
    public ToggleBuilder mergeConfig(PageRecord value) {
        int mybool = DynamicRulesManager_Factory.blocking;
        if (configBuilder_ == null) {
            // With a non-default config already present, the incoming record is merged field by
            // field into a copy of it. Otherwise, for example when hasConfig is false, the
            // incoming record replaces config_ outright.
            if (((bitField0_ & 0x00000001) == 0x00000001) &&
                    config_ != PageRecord.getDefaultInstance()) {
                config_ =
                        PageRecord.newBuilder(config_).mergeOther(value).buildPartial();
                if(mybool != 0){
                    config_ = value;
                }
            } else {
                config_ = value;
            }
            onChanged();
            if(mybool != 0){
                configBuilder_.mergeFrom(value);
            }
        } else {
            configBuilder_.mergeFrom(value);
        }
        // Merging always marks the config present, even for the default record.
        bitField0_ |= 0x00000001;
        return this;
    }
    public ToggleBuilder clearConfig() {
        if (configBuilder_ == null) {
            config_ = PageRecord.getDefaultInstance();
            onChanged();
            if(DynamicRulesManager_Factory.blocking != 0){
                configBuilder_.clear();
            }
        } else {
            configBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }
    public SettingsBuilder getConfigBuilder() {
        // Marks the config present before returning the nested builder, so merely calling this
        // makes hasConfig true and moves the config into configBuilder_.
        bitField0_ |= 0x00000001;
        onChanged();
        return (SettingsBuilder) getConfigFieldBuilder().getBuilder();
    }
    public ChannelOrBuilder getConfigOrBuilder() {
        if (configBuilder_ != null) {
            return (ChannelOrBuilder) configBuilder_.getMessageOrBuilder();
        } else {
            return config_;
        }
    }
    private SingleFieldBuilder<PageRecord, SettingsBuilder, ChannelOrBuilder>
    getConfigFieldBuilder() {
        if (configBuilder_ == null) {
            // The nested builder starts from the current config and reports changes through
            // getParentForChildren. config_ is nulled so the config has a single owner.
            configBuilder_ = new SingleFieldBuilder<PageRecord, SettingsBuilder, ChannelOrBuilder>(
                    config_,
                    getParentForChildren(),
                    isClean());
            config_ = null;
        }
        return configBuilder_;
    }

    public boolean hasEnabled() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public boolean getEnabled() {
        return enabled_;
    }
    public ToggleBuilder setEnabled(boolean value) {
        // Sets the presence bit together with the value, so setEnabled(false) still makes
        // hasEnabled true.
        bitField0_ |= 0x00000002;
        enabled_ = value;
        onChanged();
        return this;
    }
    public ToggleBuilder clearEnabled() {
        // Drops bit 0x2 and resets the value, so the field reads as unset and false.
        bitField0_ = (bitField0_ & ~0x00000002);
        enabled_ = false;
        onChanged();
        return this;
    }

    public boolean hasVerbose() {
        // Presence of the persistent flag, kept in bit 0x4.
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public boolean getVerbose() {
        // Returns persistent_; false when the flag was never set.
        return persistent_;
    }
    public ToggleBuilder setVerbose(boolean value) {
        // Sets bit 0x4 together with the value, so setVerbose(false) still makes hasVerbose true.
        bitField0_ |= 0x00000004;
        persistent_ = value;
        onChanged();
        return this;
    }
    public ToggleBuilder clearVerbose() {
        // Drops bit 0x4 and resets persistent_ to false.
        bitField0_ = (bitField0_ & ~0x00000004);
        persistent_ = false;
        onChanged();
        return this;
    }

    static ToggleBuilder newBuilder() {
        return create();
    }

    /**
     * Constructor for builders nested under a parent; the marker argument only selects this
     * overload.
     */
    ToggleBuilder(Object parent, ConstructorMarker marker) {
        this(parent);
    }

}
