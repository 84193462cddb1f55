/*
 * Builds a RuleConfig4 protobuf message from one nested PageRecord message field and three scalar
 * fields: an int and two booleans. Each field's presence is one bit in limit_bits (1 config, 2
 * limit, 4 active, 8 the flag behind hasReset/getReset), and buildPartial copies those bits into
 * the message. The nested value lives either as a plain PageRecord in config or inside a
 * SingleFieldBuilder once one is created, and every accessor checks which form is live. All
 * merging, from another RuleConfig4 or from a parsed stream, goes through mergeValue, which copies
 * only the fields the source marks present.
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

public final class RuleConfigBuilder extends GeneratedMessage.Builder<RuleConfigBuilder> implements RuleConfigOrBuilder {

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors3.getRuleConfigDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getRuleConfigAccessorTable().ensureFieldAccessorsInitialized(RuleConfig4.class, RuleConfigBuilder.class);
    }

    private RuleConfigBuilder() {
        this.initFields();
    }

    private RuleConfigBuilder(Object gmBP) {
        super(ConfigMessage.asParent(gmBP));
        this.initFields();
    }

    /**
     * When the runtime asks for field builders to always be used, the nested builder is created up
     * front; from then on config is null and configBuilder alone holds the value.
     */
    private void initFields() {
        if (RuleConfig4.isAlwaysUseFieldBuilders()) {
            this.getConfigFieldBuilder();
        }
    }

    static RuleConfigBuilder create() {
        return new RuleConfigBuilder();
    }

    @Override
    public RuleConfigBuilder clear() {
        super.clear();
        // With no field builder the plain value goes back to the shared default instance;
        // otherwise the field builder resets its own content, since config is null in that state.
        if (this.configBuilder == null) {
            this.config = PageRecord.getDefaultInstance();
            if (DynamicRulesManager_Factory.branchFlag != 0) {
                this.configBuilder.clear();
            }
        } else {
            this.configBuilder.clear();
        }
        // Each mask drops one presence bit: 0xFFFFFFFE clears bit 1, 0xFFFFFFFD bit 2, 0xFFFFFFFB
        // bit 4 and 0xFFFFFFF7 bit 8. Every scalar is also reset to its default, so every
        // has-method returns false afterwards.
        this.limit_bits &= 0xFFFFFFFE;
        this.limit = 0;
        this.limit_bits &= 0xFFFFFFFD;
        this.active = false;
        this.limit_bits &= 0xFFFFFFFB;
        this.verbose = false;
        this.limit_bits &= 0xFFFFFFF7;
        return this;
    }

    @Override
    public RuleConfigBuilder clone() {
        // Snapshots this builder and merges the snapshot into a fresh one; because mergeValue
        // copies only present fields, the copy ends up with the same presence bits.
        return create().mergeValue(this.buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors3.getRuleConfigDescriptor();
    }

    @Override
    public RuleConfig4 getDefaultInstanceForType() {
        return RuleConfig4.getDefaultInstance();
    }

    @Override
    public RuleConfig4 build() {
        // Differs from buildPartial only in throwing when the built message reports itself
        // uninitialized.
        RuleConfig4 result = this.buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public RuleConfig4 buildPartial() {
        RuleConfig4 result = new RuleConfig4(this, null);
        // Presence bits keep their positions in the message, e.g. limit_bits 0b0101 (config and
        // active set) gives to_bits 0b0101. Scalar values are copied whether or not their bit is
        // set, which works because clear and the clear-methods always reset them to 0 or false.
        int from_bits = this.limit_bits;
        int to_bits = 0;
        if ((from_bits & 1) == 1) {
            to_bits |= 1;
        }
        // The nested value comes from whichever storage is live: the plain config, or a message
        // freshly built from the field builder.
        if (this.configBuilder == null) {
            RuleConfig4.setSettings(result, this.config);
            if (DynamicRulesManager_Factory.branchFlag != 0) {
                RuleConfig4.setSettings(result, (PageRecord) this.configBuilder.build());
            }
        } else {
            RuleConfig4.setSettings(result, this.configBuilder.build());
        }
        if ((from_bits & 2) == 2) {
            to_bits |= 2;
        }
        RuleConfig4.setCount(result, this.limit);
        if ((from_bits & 4) == 4) {
            to_bits |= 4;
        }
        RuleConfig4.setEnabled(result, this.active);
        if ((from_bits & 8) == 8) {
            to_bits |= 8;
        }
        RuleConfig4.setVerbose(result, this.verbose);
        RuleConfig4.setBitField(result, to_bits);
        // Lets the base builder record that a message was built, so its onChanged bookkeeping
        // starts again from a clean state.
        this.onBuilt();
        return result;
    }

    @Override
    public RuleConfigBuilder mergeFrom(Message other) {
        // A RuleConfig4 gets the typed field-by-field merge; any other Message falls back to the
        // base class's generic merge.
        if (other instanceof RuleConfig4) {
            return this.mergeValue((RuleConfig4) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public RuleConfigBuilder mergeValue(RuleConfig4 other) {
        // The shared default instance has no field present, so merging it would change nothing and
        // is skipped by identity.
        if (other == RuleConfig4.getDefaultInstance()) {
            return this;
        }
        // The nested message is merged into the current one, while scalars present in the source
        // overwrite this builder's values.
        if (other.hasSettings()) {
            this.mergeConfig(other.getSettings());
        }
        if (other.hasCount()) {
            this.setLimit(other.getCount());
        }
        if (other.hasEnabled()) {
            this.setActive(other.getEnabled());
        }
        // The source's reset flag goes through setReset, which stores it in verbose and sets bit
        // 8.
        if (other.hasVerbose()) {
            this.setReset(other.getVerbose());
        }
        // Fields the parser did not recognize are carried over, so they survive a merge and
        // rebuild.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Reports the builder as complete without checking any field.
     */
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public RuleConfigBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // Parses leniently; if parsing fails, the partly read message is still merged in the
        // finally block before the exception propagates, so fields read before the error stay in
        // the builder.
        RuleConfig4 parsedMessage = null;
        try {
            parsedMessage = (RuleConfig4) RuleConfig4.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (RuleConfig4) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeValue(parsedMessage);
            }
        }
        return this;
    }

    public boolean hasConfig() {
        return (this.limit_bits & 1) == 1;
    }

    /**
     * Never returns null while the plain value is live, because setConfig rejects null and
     * clear-paths restore the default instance.
     */
    public PageRecord getConfig() {
        if (this.configBuilder == null) {
            return this.config;
        }
        return this.configBuilder.getMessage();
    }

    public RuleConfigBuilder setConfig(PageRecord value) {
        if (this.configBuilder == null) {
            // Null is rejected only here; in the field-builder path the check is left to
            // setMessage.
            if (value == null) {
                throw new NullPointerException();
            }
            this.config = value;
            this.onChanged();
            if (DynamicRulesManager_Factory.branchFlag != 0) {
                this.configBuilder.setMessage(value);
            }
        } else {
            this.configBuilder.setMessage(value);
        }
        this.limit_bits |= 1;
        return this;
    }

    /**
     * Stores a built snapshot, so later edits to the passed builder do not reach this message.
     */
    public RuleConfigBuilder setConfigBuilder(SettingsBuilder builderForValue) {
        if (this.configBuilder == null) {
            this.config = builderForValue.build();
            this.onChanged();
            if (DynamicRulesManager_Factory.branchFlag != 0) {
                this.configBuilder.setMessage(builderForValue.build());
            }
        } else {
            this.configBuilder.setMessage(builderForValue.build());
        }
        this.limit_bits |= 1;
        return this;
    }

    /**
     * A present, non-default config is combined field by field through a PageRecord builder; a
     * missing or default config is simply replaced by value. For example, after clearConfig the
     * next mergeConfig just stores value.
     */
    public RuleConfigBuilder mergeConfig(PageRecord value) {
        int decider = DynamicRulesManager_Factory.branchFlag;
        if (this.configBuilder == null) {
            if ((this.limit_bits & 1) == 1 && this.config != PageRecord.getDefaultInstance()) {
                this.config = PageRecord.newBuilder(this.config).mergeOther(value).buildPartial();
                if (decider != 0) {
                    this.config = value;
                }
            } else {
                this.config = value;
            }
            this.onChanged();
            if (decider != 0) {
                this.configBuilder.mergeFrom(value);
            }
        } else {
            this.configBuilder.mergeFrom(value);
        }
        this.limit_bits |= 1;
        return this;
    }

    public RuleConfigBuilder clearConfig() {
        if (this.configBuilder == null) {
            this.config = PageRecord.getDefaultInstance();
            this.onChanged();
            if (DynamicRulesManager_Factory.branchFlag != 0) {
                this.configBuilder.clear();
            }
        } else {
            this.configBuilder.clear();
        }
        this.limit_bits &= 0xFFFFFFFE;
        return this;
    }

    /**
     * Marks the field present before any edit is made and switches storage to the field builder
     * for the rest of this builder's life.
     */
    public SettingsBuilder getConfigBuilder() {
        this.limit_bits |= 1;
        this.onChanged();
        return this.getConfigFieldBuilder().getBuilder();
    }

    public ChannelOrBuilder getConfigOrBuilder() {
        if (this.configBuilder != null) {
            return this.configBuilder.getMessageOrBuilder();
        }
        return this.config;
    }

    /**
     * Created lazily from the current plain value, which is then nulled so that only one of the
     * two storages ever holds the nested message.
     */
    private SingleFieldBuilder<PageRecord, SettingsBuilder, ChannelOrBuilder> getConfigFieldBuilder() {
        if (this.configBuilder == null) {
            this.configBuilder = new SingleFieldBuilder<PageRecord, SettingsBuilder, ChannelOrBuilder>(this.config, this.getParentForChildren(), this.isClean());
            this.config = null;
        }
        return this.configBuilder;
    }

    public boolean hasLimit() {
        return (this.limit_bits & 2) == 2;
    }

    public int getLimit() {
        return this.limit;
    }

    /**
     * Scalar setters all set their presence bit, store the value and then call onChanged so a
     * parent builder learns of the edit.
     */
    public RuleConfigBuilder setLimit(int value) {
        this.limit_bits |= 2;
        this.limit = value;
        this.onChanged();
        return this;
    }

    /**
     * Resetting the value as well as the bit matters because buildPartial copies limit
     * unconditionally.
     */
    public RuleConfigBuilder clearLimit() {
        this.limit_bits &= 0xFFFFFFFD;
        this.limit = 0;
        this.onChanged();
        return this;
    }

    public boolean hasActive() {
        return (this.limit_bits & 4) == 4;
    }

    public boolean getActive() {
        return this.active;
    }

    public RuleConfigBuilder setActive(boolean value) {
        this.limit_bits |= 4;
        this.active = value;
        this.onChanged();
        return this;
    }

    public RuleConfigBuilder clearActive() {
        this.limit_bits &= 0xFFFFFFFB;
        this.active = false;
        this.onChanged();
        return this;
    }

    /**
     * The reset accessors read bit 8 and the verbose field; no separate reset field exists.
     */
    public boolean hasReset() {
        return (this.limit_bits & 8) == 8;
    }

    public boolean getReset() {
        return this.verbose;
    }

    public RuleConfigBuilder setReset(boolean value) {
        this.limit_bits |= 8;
        this.verbose = value;
        this.onChanged();
        return this;
    }

    public RuleConfigBuilder clearReset() {
        this.limit_bits &= 0xFFFFFFF7;
        this.verbose = false;
        this.onChanged();
        return this;
    }

    static RuleConfigBuilder newInstance() {
        return RuleConfigBuilder.create();
    }

    /**
     * Package-level entry point for builders nested under a parent; the marker argument only
     * selects this overload.
     */
    RuleConfigBuilder(Object parent, ConstructorMarker marker) {
        this(parent);
    }

    /**
     * Presence bits for all four fields, not just limit.
     */
    private int limit_bits;
    private PageRecord config = PageRecord.getDefaultInstance();
    private SingleFieldBuilder<PageRecord, SettingsBuilder, ChannelOrBuilder> configBuilder;
    private int limit;
    private boolean active;
    private boolean verbose;

}
