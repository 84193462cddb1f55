/*
 * Assembles RuleBundle2 messages from two optional nested message fields, a RuleBundle rule set
 * and a TimingStats options value, following the protobuf generated-builder pattern. Each field is
 * kept either as a plain immutable value or, once a nested builder is requested or forced, inside
 * a SingleFieldBuilder, and every accessor first checks which of the two is active. Presence of
 * each field is tracked in bitField0, which buildPartial copies into the finished message.
 * Parsing, cloning and merging all go through mergeRulesConfig, which merges only the fields the
 * source marks present and then takes over its unknown fields.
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

public final class RulesConfigBuilder extends GeneratedMessage.Builder<RulesConfigBuilder> implements RulesConfigOrBuilder {

    public static final Descriptor defaultDescriptor() {
        return ServerProto.b();
    }

    /**
     * Holds the rule set while ruleSetBuilder is null. getRuleSetFieldBuilder hands this value to
     * the new builder and sets it to null, so only one of the two holds the field at a time.
     */
    private RuleBundle ruleSet = RuleBundle.getDefaultInstance();
    /**
     * Created lazily by getRuleSetFieldBuilder and never discarded afterwards. Once it is
     * non-null, every getter, setter, merge and clear for the rule set goes through it.
     */
    private SingleFieldBuilder<RuleBundle, RuleBundleBuilder, RuleBundleOrBuilder> ruleSetBuilder;
    /**
     * Presence bits: 0x01 marks the rule set as set and 0x02 marks the rule options. Unset fields
     * still hold default instances, so these bits, not the values, decide what hasRuleSet,
     * hasRuleOptions and mergeRulesConfig treat as present.
     */
    private int bitField0;
    /**
     * Holds the options while ruleOptionsBuilder is null. getRuleOptionsFieldBuilder hands it over
     * and nulls it in the same way as the rule set.
     */
    private TimingStats ruleOptions = TimingStats.getDefaultInstance();
    private SingleFieldBuilder<TimingStats, TimingStatsBuilder, TimingStatsOrBuilder> ruleOptionsBuilder;

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflective field accessors of the RuleBundle2 message to this builder class,
        // which generic protobuf operations such as reflective merging rely on.
        return ServerProto.c().ensureFieldAccessorsInitialized(RuleBundle2.class, RulesConfigBuilder.class);
    }

    private RulesConfigBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Used for nested builders; the parent is notified through onChanged when this builder's
     * contents change.
     */
    private RulesConfigBuilder(Object parent) {
        super(ConfigMessage.asParent(parent));
        maybeForceBuilderInitialization();
    }

    /**
     * When RuleBundle2.isAlwaysUseFieldBuilders() returns true, both nested field builders are
     * created at construction, so every later call takes the field-builder branch instead of the
     * plain-value one.
     */
    private void maybeForceBuilderInitialization() {
        if (RuleBundle2.isAlwaysUseFieldBuilders()) {
            getRuleSetFieldBuilder();
            getRuleOptionsFieldBuilder();
        }
    }

    static RulesConfigBuilder create() {
        return new RulesConfigBuilder();
    }

    @Override
    public RulesConfigBuilder clear() {
        final int go = DynamicRulesManager_Factory.go;
        // Resets both fields to their default instances and drops both presence bits. An existing
        // field builder is cleared in place rather than discarded, so builders handed out earlier
        // stay attached.
        super.clear();
        if (ruleSetBuilder == null) {
            ruleSet = RuleBundle.getDefaultInstance();
            if (go != 0) {
                ruleSetBuilder.clear();
            }
        } else {
            ruleSetBuilder.clear();
        }
        // Clearing the bit is what makes hasRuleSet return false; getRuleSet still returns the
        // default instance left in the field.
        bitField0 = (bitField0 & ~0x01);
        if (ruleOptionsBuilder == null) {
            ruleOptions = TimingStats.getDefaultInstance();
            if (go != 0) {
                ruleOptionsBuilder.clear();
            }
        } else {
            ruleOptionsBuilder.clear();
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
    public RulesConfigBuilder clone() {
        // Takes a snapshot with buildPartial and merges it into a fresh builder. Merging skips
        // fields whose presence bit is unset, so the clone keeps the same presence state as this
        // builder.
        return create().mergeRulesConfig(buildPartial());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.google.protobuf.Message.Builder#getDescriptorForType()
     */
    @Override
    public Descriptor getDescriptorForType() {
        return ServerProto.b();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.google.protobuf.MessageOrBuilder#getDefaultInstanceForType()
     */
    @Override
    public RuleBundle2 getDefaultInstanceForType() {
        return RuleBundle2.getDefault();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.google.protobuf.Message.Builder#build()
     */
    @Override
    public RuleBundle2 build() {
        // Unlike buildPartial, throws when the assembled message reports itself uninitialized.
        RuleBundle2 result = buildPartial();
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
    public RuleBundle2 buildPartial() {
        final int go = DynamicRulesManager_Factory.go;
        // The message is constructed from this builder, then its field values and presence bits
        // are set explicitly below; to_bitField0_ collects only the bits that are set here.
        final RuleBundle2 result = new RuleBundle2(this, null);
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0x00;
        // Example: with bitField0 equal to 0x02, only 0x02 is copied, so the result reports only
        // the options as present even though a default rule set is still stored in it.
        if ((from_bitField0_ & 0x01) == 0x01) {
            to_bitField0_ |= 0x01;
        }
        if (ruleSetBuilder == null) {
            // The value is copied whether or not its presence bit is set, so an unset field yields
            // its default instance in the result.
            RuleBundle2.setHeader(result, ruleSet);
            if (go != 0) {
                RuleBundle2.setHeader(result, ruleSetBuilder.build());
            }
        } else {
            RuleBundle2.setHeader(result, ruleSetBuilder.build());
        }
        if ((from_bitField0_ & 0x02) == 0x02) {
            to_bitField0_ |= 0x02;
        }
        if (ruleOptionsBuilder == null) {
            RuleBundle2.setBody(result, ruleOptions);
            if (go != 0) {
                RuleBundle2.setBody(result, ruleOptionsBuilder.build());
            }
        } else {
            RuleBundle2.setBody(result, ruleOptionsBuilder.build());
        }
        RuleBundle2.setBitField(result, to_bitField0_);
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
    public RulesConfigBuilder mergeFrom(Message other) {
        // Messages of the same type are merged field by field; any other message goes to the
        // generic reflective merge in the superclass.
        if (other instanceof RuleBundle2) {
            return mergeRulesConfig((RuleBundle2) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public RulesConfigBuilder mergeRulesConfig(RuleBundle2 other) {
        // Identity check against the shared default instance, which has no fields set, skips a
        // merge that would change nothing.
        if (other == RuleBundle2.getDefault()) {
            return this;
        }
        // Only fields marked present in other are merged, so an unset field there never overwrites
        // a value here.
        if (other.hasHeader()) {
            mergeRuleSet(other.getHeader());
        }
        if (other.hasBody()) {
            mergeRuleOptions(other.getBody());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // The builder reports itself initialized unconditionally, so this check never blocks
        // parsing or merging.
        return true;
    }

    @Override
    public RulesConfigBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        RuleBundle2 parsedMessage = null;
        try {
            // Parses partially, so missing fields do not fail the read.
            parsedMessage = (RuleBundle2) RuleBundle2.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse error, the partly decoded message is taken from the exception before it
            // is rethrown. The finally block then merges it, so fields decoded before the error
            // stay in this builder.
            parsedMessage = (RuleBundle2) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeRulesConfig(parsedMessage);
            }
        }
        return this;
    }

    public boolean hasRuleSet() {
        return ((bitField0 & 0x01) == 0x01);
    }

    public RuleBundle getRuleSet() {
        if (ruleSetBuilder == null) {
            return ruleSet;
        } else {
            return ruleSetBuilder.getMessage();
        }
    }

    /**
     * Replaces the rule set outright and marks it present. On the plain-value path a null value is
     * rejected with NullPointerException.
     */
    public RulesConfigBuilder setRuleSet(RuleBundle value) {
        if (ruleSetBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ruleSet = value;
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                ruleSetBuilder.setMessage(value);
            }
        } else {
            ruleSetBuilder.setMessage(value);
        }
        bitField0 |= 0x01;
        return this;
    }

    /**
     * The given builder is built at call time, so later edits to it do not reach this field.
     */
    public RulesConfigBuilder setRuleSet(RuleBundleBuilder builderForValue) {
        if (ruleSetBuilder == null) {
            ruleSet = builderForValue.build();
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                ruleSetBuilder.setMessage(builderForValue.build());
            }
        } else {
            ruleSetBuilder.setMessage(builderForValue.build());
        }
        bitField0 |= 0x01;
        return this;
    }

    /**
     * Merges value into the current rule set instead of replacing it. For example, if the rule set
     * is marked present and is not the default instance, a copy is built by merging value into it
     * field by field. If the field is unset or still the default instance, value is stored
     * directly, which gives the same content as merging into an empty message.
     */
    public RulesConfigBuilder mergeRuleSet(RuleBundle value) {
        final int go = DynamicRulesManager_Factory.go;
        if (ruleSetBuilder == null) {
            if (((bitField0 & 0x01) == 0x01) && ruleSet != RuleBundle.getDefaultInstance()) {
                ruleSet = RuleBundle.newBuilder(ruleSet).mergeFrom(value).buildPartial();
                if (go != 0) {
                    ruleSet = value;
                }
            } else {
                ruleSet = value;
            }
            onChanged();
            if (go != 0) {
                ruleSetBuilder.mergeFrom(value);
            }
        } else {
            ruleSetBuilder.mergeFrom(value);
        }
        bitField0 |= 0x01;
        return this;
    }

    /**
     * Resets the rule set to its default instance and clears presence bit 0x01.
     */
    public RulesConfigBuilder clearRuleSet() {
        if (ruleSetBuilder == null) {
            ruleSet = RuleBundle.getDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                ruleSetBuilder.clear();
            }
        } else {
            ruleSetBuilder.clear();
        }
        bitField0 = (bitField0 & ~0x01);
        return this;
    }

    /**
     * Marks the rule set present before returning, so just asking for the nested builder makes
     * hasRuleSet true. It also moves the field into field-builder mode for the rest of this
     * builder's life.
     */
    public RuleBundleBuilder getRuleSetBuilder() {
        bitField0 |= 0x01;
        onChanged();
        return getRuleSetFieldBuilder().getBuilder();
    }

    /**
     * Returns the live value without building a message: the nested builder's view in
     * field-builder mode, or the stored message otherwise.
     */
    public RuleBundleOrBuilder getRuleSetOrBuilder() {
        if (ruleSetBuilder != null) {
            return ruleSetBuilder.getMessageOrBuilder();
        } else {
            return ruleSet;
        }
    }

    /**
     * Seeds the new SingleFieldBuilder with the current value, this builder's parent hook for
     * change notification and the current clean state. It then nulls ruleSet so the field builder
     * is the only holder of the value.
     */
    private SingleFieldBuilder<RuleBundle, RuleBundleBuilder, RuleBundleOrBuilder> getRuleSetFieldBuilder() {
        if (ruleSetBuilder == null) {
            ruleSetBuilder = new SingleFieldBuilder<RuleBundle, RuleBundleBuilder, RuleBundleOrBuilder>(ruleSet, getParentForChildren(), isClean());
            ruleSet = null;
        }
        return ruleSetBuilder;
    }

    /**
     * Reads presence bit 0x02.
     */
    public boolean hasRuleOptions() {
        return ((bitField0 & 0x02) == 0x02);
    }

    public TimingStats getRuleOptions() {
        if (ruleOptionsBuilder == null) {
            return ruleOptions;
        } else {
            return ruleOptionsBuilder.getMessage();
        }
    }

    /**
     * Same contract as setRuleSet, applied to the options field and bit 0x02.
     */
    public RulesConfigBuilder setRuleOptions(TimingStats value) {
        if (ruleOptionsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ruleOptions = value;
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                ruleOptionsBuilder.setMessage(value);
            }
        } else {
            ruleOptionsBuilder.setMessage(value);
        }
        bitField0 |= 0x02;
        return this;
    }

    public RulesConfigBuilder setRuleOptions(TimingStatsBuilder builderForValue) {
        if (ruleOptionsBuilder == null) {
            ruleOptions = builderForValue.build();
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                ruleOptionsBuilder.setMessage(builderForValue.build());
            }
        } else {
            ruleOptionsBuilder.setMessage(builderForValue.build());
        }
        bitField0 |= 0x02;
        return this;
    }

    /**
     * Merges into the existing options only when bit 0x02 is set and the stored value is not the
     * default instance; otherwise value is stored as is.
     */
    public RulesConfigBuilder mergeRuleOptions(TimingStats value) {
        final int go = DynamicRulesManager_Factory.go;
        if (ruleOptionsBuilder == null) {
            if (((bitField0 & 0x02) == 0x02) && ruleOptions != TimingStats.getDefaultInstance()) {
                ruleOptions = TimingStats.newBuilder(ruleOptions).mergeFrom(value).buildPartial();
                if (go != 0) {
                    ruleOptions = value;
                }
            } else {
                ruleOptions = value;
            }
            onChanged();
            if (go != 0) {
                ruleOptionsBuilder.mergeFrom(value);
            }
        } else {
            ruleOptionsBuilder.mergeFrom(value);
        }
        bitField0 |= 0x02;
        return this;
    }

    public RulesConfigBuilder clearRuleOptions() {
        if (ruleOptionsBuilder == null) {
            ruleOptions = TimingStats.getDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                ruleOptionsBuilder.clear();
            }
        } else {
            ruleOptionsBuilder.clear();
        }
        bitField0 = (bitField0 & ~0x02);
        return this;
    }

    /**
     * Marks the options present and switches the field to field-builder mode, as getRuleSetBuilder
     * does for the rule set.
     */
    public TimingStatsBuilder getRuleOptionsBuilder() {
        bitField0 |= 0x02;
        onChanged();
        return getRuleOptionsFieldBuilder().getBuilder();
    }

    public TimingStatsOrBuilder getRuleOptionsOrBuilder() {
        if (ruleOptionsBuilder != null) {
            return ruleOptionsBuilder.getMessageOrBuilder();
        } else {
            return ruleOptions;
        }
    }

    /**
     * Hands the current options to a new SingleFieldBuilder and nulls ruleOptions, keeping a
     * single holder for the field.
     */
    private SingleFieldBuilder<TimingStats,TimingStatsBuilder,TimingStatsOrBuilder> getRuleOptionsFieldBuilder() {
        if (ruleOptionsBuilder == null) {
            ruleOptionsBuilder = new SingleFieldBuilder<TimingStats,TimingStatsBuilder,TimingStatsOrBuilder>(ruleOptions, getParentForChildren(), isClean());
            ruleOptions = null;
        }
        return ruleOptionsBuilder;
    }

    /**
     * Creates a standalone builder with no parent.
     */
    static RulesConfigBuilder newBuilder() {
        return create();
    }

    /**
     * Entry point for creating a builder nested under a parent.
     */
    RulesConfigBuilder(Object parent, ServerProtoAccess access) {
        this(parent);
    }
}
