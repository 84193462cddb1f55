/*
 * Builds RuleSet8 messages that hold three optional sub-messages. Each sub-message is kept either
 * as a plain immutable value (settings, filter or limits) or, once a nested builder is asked for,
 * inside a SingleFieldBuilder that takes the value over. bitField records which of the three has
 * been set, and buildPartial copies those bits into the message's flags. Every setter, merger and
 * clearer follows one rule: while the SingleFieldBuilder is null it works on the plain field, and
 * once that builder exists it works only through it. Parsed or copied messages come in through
 * mergeConfig, which merges each present sub-message rather than replacing it.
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

public final class ConfigMessageBuilder2 extends GeneratedMessage.Builder<ConfigMessageBuilder2> implements RuleEntryOrBuilder2 {
    /**
     * Presence bits for the three sub-messages: 0x1 for settings, 0x2 for filter and 0x4 for
     * limits. Only these low three bits are ever set or cleared in this builder.
     */
    private int bitField;
    /**
     * Plain value of the first sub-message. It becomes null once ensureSettingsBuilder hands it to
     * settingsBuilder, so every reader checks settingsBuilder first.
     */
    private SequenceMarker settings;
    /**
     * Made lazily by ensureSettingsBuilder. While it is non-null, it is the only holder of the
     * settings value.
     */
    private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> settingsBuilder;
    /**
     * Same two-form storage as settings; filterBuilder takes over and nulls this field.
     */
    private RuleInfo filter;
    private SingleFieldBuilder<RuleInfo, RecordBuilder, BatchItemOrBuilder> filterBuilder;
    /**
     * Same two-form storage as settings; limitsBuilder takes over and nulls this field.
     */
    private RuleDetailMessage limits;
    private SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder, BatchStatsOrBuilder> limitsBuilder;
    
    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.aT();
    }
    
    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.aU().ensureFieldAccessorsInitialized(RuleSet8.class, ConfigMessageBuilder2.class);
    }
    
    /**
     * Every sub-message starts as its default instance with no presence bit set, so the getters
     * never return null before a field builder exists.
     */
    private ConfigMessageBuilder2() {
        this.settings = SequenceMarker.defaultInstance();
        this.filter = RuleInfo.getDefaultInstance();
        this.limits = RuleDetailMessage.getDefaultInstance();
        this.maybeForceBuilderInitialization();
    }
    
    /**
     * Child-builder form: the parent passed to super is told of edits through onChanged.
     */
    private ConfigMessageBuilder2(final Object builderParent) {
        super(ConfigMessage.asParent(builderParent));
        this.settings = SequenceMarker.defaultInstance();
        this.filter = RuleInfo.getDefaultInstance();
        this.limits = RuleDetailMessage.getDefaultInstance();
        this.maybeForceBuilderInitialization();
    }
    
    /**
     * When shouldAlwaysUseFieldBuilders returns true, all three SingleFieldBuilders are made up
     * front. That moves the three plain values into them and leaves the plain fields null.
     */
    private void maybeForceBuilderInitialization() {
        if (RuleSet8.shouldAlwaysUseFieldBuilders()) {
            this.ensureSettingsBuilder();
            this.ensureFilterBuilder();
            this.ensureLimitsBuilder();
        }
    }
    
    private static ConfigMessageBuilder2 newInstance() {
        return new ConfigMessageBuilder2();
    }
    /**
     * Resets each sub-message to its default, either in the plain field or through its existing
     * SingleFieldBuilder, and drops its presence bit. The SingleFieldBuilders are kept, not
     * discarded, so later calls still go through them.
     */
    @Override
    public ConfigMessageBuilder2 clear() {
        final int flag = DynamicRulesManager_Factory.go;
        super.clear();
        if (this.settingsBuilder == null) {
            this.settings = SequenceMarker.defaultInstance();
            if (flag != 0) {
                this.settingsBuilder.clear();
            }
        }
        else {
            this.settingsBuilder.clear();
        }
        // 0xFFFFFFFE clears only bit 0x1; the masks 0xFFFFFFFD and 0xFFFFFFFB below clear 0x2 and
        // 0x4 in the same way.
        this.bitField &= 0xFFFFFFFE;
        if (this.filterBuilder == null) {
            this.filter = RuleInfo.getDefaultInstance();
            if (flag != 0) {
                this.filterBuilder.clear();
            }
        }
        else {
            this.filterBuilder.clear();
        }
        this.bitField &= 0xFFFFFFFD;
        if (this.limitsBuilder == null) {
            this.limits = RuleDetailMessage.getDefaultInstance();
            if (flag != 0) {
                this.limitsBuilder.clear();
            }
        }
        else {
            this.limitsBuilder.clear();
        }
        this.bitField &= 0xFFFFFFFB;
        return this;
    }
    /**
     * Copies by building a partial message and merging it into a fresh builder. Only sub-messages
     * the built message reports as present are carried over.
     */
    @Override
    public ConfigMessageBuilder2 clone() {
        return newInstance().mergeConfig(this.buildPartial());
    }
    
    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return CommonProtoFiles.aT();
    }
    
    @Override
    public RuleSet8 getDefaultInstanceForType() {
        return RuleSet8.getDefaultInstance();
    }
    /**
     * Unlike buildPartial, throws an UninitializedMessageException when the built message reports
     * that it is not initialized.
     */
    @Override
    public RuleSet8 build() {
        final RuleSet8 buildPartial = this.buildPartial();
        if (!buildPartial.isInitialized()) {
            throw newUninitializedMessageException(buildPartial);
        }
        return buildPartial;
    }
    /**
     * For each sub-message, copies its bit from bitField into n and stores the value, taken from
     * the SingleFieldBuilder if one exists and from the plain field otherwise. Example: with only
     * settings and limits set, bitField is 0x5, so n becomes 0x5, and filter is still stored as
     * its default instance.
     */
    @Override
    public RuleSet8 buildPartial() {
        final int flag = DynamicRulesManager_Factory.go;
        final RuleSet8 ruleSet8 = new RuleSet8(this, null);
        // Reads bitField once into a local, so all three tests see the same snapshot.
        final int bitField = this.bitField;
        int n = 0;
        if ((bitField & 0x1) == 0x1) {
            n |= 0x1;
        }
        if (this.settingsBuilder == null) {
            RuleSet8.setCondition(ruleSet8, this.settings);
            if (flag != 0) {
                RuleSet8.setCondition(ruleSet8, (SequenceMarker)this.settingsBuilder.build());
            }
        }
        else {
            RuleSet8.setCondition(ruleSet8, (SequenceMarker)this.settingsBuilder.build());
        }
        if ((bitField & 0x2) == 0x2) {
            n |= 0x2;
        }
        if (this.filterBuilder == null) {
            RuleSet8.setInfo(ruleSet8, this.filter);
            if (flag != 0) {
                RuleSet8.setInfo(ruleSet8, (RuleInfo)this.filterBuilder.build());
            }
        }
        else {
            RuleSet8.setInfo(ruleSet8, (RuleInfo)this.filterBuilder.build());
        }
        if ((bitField & 0x4) == 0x4) {
            n |= 0x4;
        }
        if (this.limitsBuilder == null) {
            RuleSet8.setSettings(ruleSet8, this.limits);
            if (flag != 0) {
                RuleSet8.setSettings(ruleSet8, (RuleDetailMessage)this.limitsBuilder.build());
            }
        }
        else {
            RuleSet8.setSettings(ruleSet8, (RuleDetailMessage)this.limitsBuilder.build());
        }
        // Flags are written after all three values, and they match exactly the bits read at the
        // start.
        RuleSet8.setFlags(ruleSet8, n);
        this.onBuilt();
        return ruleSet8;
    }
    /**
     * A RuleSet8 argument takes the typed merge path; any other message goes through the
     * superclass's reflective merge.
     */
    @Override
    public ConfigMessageBuilder2 mergeFrom(final Message message) {
        if (message instanceof RuleSet8) {
            return this.mergeConfig((RuleSet8)message);
        }
        super.mergeFrom(message);
        return this;
    }
    
    /**
     * Merging the default instance returns at once, before unknown fields are touched. Each
     * sub-message present in the input is merged into, not swapped for, the matching field:
     * getCondition goes to settings, getInfo to filter and getSettings to limits.
     */
    public ConfigMessageBuilder2 mergeConfig(final RuleSet8 ruleSet8) {
        if (ruleSet8 == RuleSet8.getDefaultInstance()) {
            return this;
        }
        if (ruleSet8.hasCondition()) {
            this.mergeSettings(ruleSet8.getCondition());
        }
        if (ruleSet8.hasInfo()) {
            this.mergeFilter(ruleSet8.getInfo());
        }
        if (ruleSet8.hasSettings()) {
            this.mergeLimits(ruleSet8.getSettings());
        }
        // Unknown fields of the input are kept, so data that has no field here still survives the
        // merge.
        this.mergeUnknownFields(ruleSet8.getUnknownFields());
        return this;
    }
    
    /**
     * Always true, since this builder checks no required fields itself.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }
    /**
     * Parses a whole RuleSet8 and merges it. If parsing fails, the finally block still merges the
     * partly read message carried by the exception before the exception propagates, so fields read
     * before the error are kept. If no partial message was produced, nothing is merged.
     */
    @Override
    public ConfigMessageBuilder2 mergeFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        RuleSet8 ruleSet8 = null;
        try {
            ruleSet8 = (RuleSet8)RuleSet8.parser.parsePartialFrom(codedInputStream, extensionRegistryLite);
        }
        catch (InvalidProtocolBufferException ex) {
            ruleSet8 = (RuleSet8)ex.getUnfinishedMessage();
            throw ex;
        }
        finally {
            if (ruleSet8 != null) {
                this.mergeConfig(ruleSet8);
            }
        }
        return this;
    }
    
    /**
     * Bit 0x1 is set by any setter, merger or getSettingsBuilder, even when the stored value
     * equals the default.
     */
    public boolean hasSettings() {
        return (this.bitField & 0x1) == 0x1;
    }
    
    /**
     * Reads from settingsBuilder when it exists, because the plain field is null from then on.
     */
    public SequenceMarker getSettings() {
        if (this.settingsBuilder == null) {
            return this.settings;
        }
        return (SequenceMarker)this.settingsBuilder.getMessage();
    }
    
    /**
     * On the plain-field path a null argument throws NullPointerException before anything changes;
     * once settingsBuilder exists, the message is passed straight to its setMessage.
     */
    public ConfigMessageBuilder2 setSettings(final SequenceMarker message) {
        final int flag = DynamicRulesManager_Factory.go;
        if (this.settingsBuilder == null) {
            if (message == null) {
                throw new NullPointerException();
            }
            this.settings = message;
            this.onChanged();
            if (flag != 0) {
                this.settingsBuilder.setMessage(message);
            }
        }
        else {
            this.settingsBuilder.setMessage(message);
        }
        this.bitField |= 0x1;
        return this;
    }
    
    /**
     * Stores a built snapshot of the given builder, so later edits to that builder are not seen
     * here.
     */
    public ConfigMessageBuilder2 setSettingsBuilder(final ApplicationInfoBuilder builder) {
        if (this.settingsBuilder == null) {
            this.settings = builder.build();
            this.onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                this.settingsBuilder.setMessage(builder.build());
            }
        }
        else {
            this.settingsBuilder.setMessage(builder.build());
        }
        this.bitField |= 0x1;
        return this;
    }
    
    /**
     * If settings is already marked present and is not the default instance (compared by
     * reference), the argument is merged on top of it field by field through a new builder.
     * Otherwise the argument replaces it. Example: with bit 0x1 clear, the argument becomes the
     * stored value as is.
     */
    public ConfigMessageBuilder2 mergeSettings(final SequenceMarker constraint) {
        final int flag = DynamicRulesManager_Factory.go;
        if (this.settingsBuilder == null) {
            if ((this.bitField & 0x1) == 0x1 && this.settings != SequenceMarker.defaultInstance()) {
                this.settings = SequenceMarker.newBuilder(this.settings).mergeFrom(constraint).buildPartial();
                if (flag != 0) {
                    this.settings = constraint;
                }
            }
            else {
                this.settings = constraint;
            }
            this.onChanged();
            if (flag != 0) {
                this.settingsBuilder.mergeFrom(constraint);
            }
        }
        else {
            this.settingsBuilder.mergeFrom(constraint);
        }
        this.bitField |= 0x1;
        return this;
    }
    
    /**
     * Resets settings to the default instance and clears bit 0x1. If settingsBuilder has been
     * made, it is cleared rather than dropped.
     */
    public ConfigMessageBuilder2 clearSettings() {
        final int flag = DynamicRulesManager_Factory.go;
        if (this.settingsBuilder == null) {
            this.settings = SequenceMarker.defaultInstance();
            this.onChanged();
            if (flag != 0) {
                this.settingsBuilder.clear();
            }
        }
        else {
            this.settingsBuilder.clear();
        }
        this.bitField &= 0xFFFFFFFE;
        return this;
    }
    
    /**
     * Marks settings present before returning the nested builder, so a caller who only reads
     * through it still makes hasSettings true. From then on, edits go through settingsBuilder and
     * the plain field stays null.
     */
    public ApplicationInfoBuilder getSettingsBuilder() {
        this.bitField |= 0x1;
        this.onChanged();
        return (ApplicationInfoBuilder)this.ensureSettingsBuilder().getBuilder();
    }
    
    /**
     * Gives a read-only view without forcing settingsBuilder into being.
     */
    public ApplicationInfoOrBuilder getSettingsOrBuilder() {
        if (this.settingsBuilder != null) {
            return (ApplicationInfoOrBuilder)this.settingsBuilder.getMessageOrBuilder();
        }
        return this.settings;
    }
    
    /**
     * Moves the current plain value into a new SingleFieldBuilder, linked through
     * getParentForChildren so that nested edits reach this builder, then nulls the plain field.
     * Later calls return the same instance.
     */
    private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> ensureSettingsBuilder() {
        if (this.settingsBuilder == null) {
            this.settingsBuilder = new SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder>(this.settings, this.getParentForChildren(), this.isClean());
            this.settings = null;
        }
        return this.settingsBuilder;
    }
    
    /**
     * The filter members follow the settings pattern exactly, using bit 0x2 and filterBuilder.
     */
    public boolean hasFilter() {
        return (this.bitField & 0x2) == 0x2;
    }
    
    public RuleInfo getFilter() {
        if (this.filterBuilder == null) {
            return this.filter;
        }
        return (RuleInfo)this.filterBuilder.getMessage();
    }
    
    /**
     * Null is rejected only on the plain-field path; bit 0x2 is set in both branches.
     */
    public ConfigMessageBuilder2 setFilter(final RuleInfo message) {
        final int flag = DynamicRulesManager_Factory.go;
        if (this.filterBuilder == null) {
            if (message == null) {
                throw new NullPointerException();
            }
            this.filter = message;
            this.onChanged();
            if (flag != 0) {
                this.filterBuilder.setMessage(message);
            }
        }
        else {
            this.filterBuilder.setMessage(message);
        }
        this.bitField |= 0x2;
        return this;
    }
    
    public ConfigMessageBuilder2 setFilterBuilder(final RecordBuilder builder) {
        if (this.filterBuilder == null) {
            this.filter = builder.build();
            this.onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                this.filterBuilder.setMessage(builder.build());
            }
        }
        else {
            this.filterBuilder.setMessage(builder.build());
        }
        this.bitField |= 0x2;
        return this;
    }
    
    /**
     * Merges onto the existing filter only when bit 0x2 is set and the stored value is not the
     * default instance by reference; otherwise the argument replaces it.
     */
    public ConfigMessageBuilder2 mergeFilter(final RuleInfo ruleInfo) {
        final int flag = DynamicRulesManager_Factory.go;
        if (this.filterBuilder == null) {
            if ((this.bitField & 0x2) == 0x2 && this.filter != RuleInfo.getDefaultInstance()) {
                this.filter = RuleInfo.newBuilder(this.filter).mergeFrom(ruleInfo).buildPartial();
                if (flag != 0) {
                    this.filter = ruleInfo;
                }
            }
            else {
                this.filter = ruleInfo;
            }
            this.onChanged();
            if (flag != 0) {
                this.filterBuilder.mergeFrom(ruleInfo);
            }
        }
        else {
            this.filterBuilder.mergeFrom(ruleInfo);
        }
        this.bitField |= 0x2;
        return this;
    }
    
    /**
     * Clears bit 0x2 with mask 0xFFFFFFFD and keeps filterBuilder, if any, in place.
     */
    public ConfigMessageBuilder2 clearFilter() {
        final int flag = DynamicRulesManager_Factory.go;
        if (this.filterBuilder == null) {
            this.filter = RuleInfo.getDefaultInstance();
            this.onChanged();
            if (flag != 0) {
                this.filterBuilder.clear();
            }
        }
        else {
            this.filterBuilder.clear();
        }
        this.bitField &= 0xFFFFFFFD;
        return this;
    }
    
    /**
     * Setting bit 0x2 here means that asking for the nested builder alone makes hasFilter true.
     */
    public RecordBuilder getFilterBuilder() {
        this.bitField |= 0x2;
        this.onChanged();
        return (RecordBuilder)this.ensureFilterBuilder().getBuilder();
    }
    
    public BatchItemOrBuilder getFilterOrBuilder() {
        if (this.filterBuilder != null) {
            return (BatchItemOrBuilder)this.filterBuilder.getMessageOrBuilder();
        }
        return this.filter;
    }
    
    /**
     * After this runs, filter is null and getFilter reads through filterBuilder.
     */
    private SingleFieldBuilder<RuleInfo, RecordBuilder, BatchItemOrBuilder> ensureFilterBuilder() {
        if (this.filterBuilder == null) {
            this.filterBuilder = new SingleFieldBuilder<RuleInfo, RecordBuilder, BatchItemOrBuilder>(this.filter, this.getParentForChildren(), this.isClean());
            this.filter = null;
        }
        return this.filterBuilder;
    }
    
    /**
     * The limits members follow the same pattern with bit 0x4 and limitsBuilder.
     */
    public boolean hasLimits() {
        return (this.bitField & 0x4) == 0x4;
    }
    
    public RuleDetailMessage getLimits() {
        if (this.limitsBuilder == null) {
            return this.limits;
        }
        return (RuleDetailMessage)this.limitsBuilder.getMessage();
    }
    
    public ConfigMessageBuilder2 setLimits(final RuleDetailMessage message) {
        final int flag = DynamicRulesManager_Factory.go;
        if (this.limitsBuilder == null) {
            if (message == null) {
                throw new NullPointerException();
            }
            this.limits = message;
            this.onChanged();
            if (flag != 0) {
                this.limitsBuilder.setMessage(message);
            }
        }
        else {
            this.limitsBuilder.setMessage(message);
        }
        this.bitField |= 0x4;
        return this;
    }
    
    public ConfigMessageBuilder2 setLimitsBuilder(final BatchStatsBuilder builder) {
        if (this.limitsBuilder == null) {
            this.limits = builder.build();
            this.onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                this.limitsBuilder.setMessage(builder.build());
            }
        }
        else {
            this.limitsBuilder.setMessage(builder.build());
        }
        this.bitField |= 0x4;
        return this;
    }
    
    /**
     * Same merge-or-replace choice as mergeSettings, keyed on bit 0x4 and a reference test against
     * the default instance.
     */
    public ConfigMessageBuilder2 mergeLimits(final RuleDetailMessage ruleDetailMessage) {
        final int flag = DynamicRulesManager_Factory.go;
        if (this.limitsBuilder == null) {
            if ((this.bitField & 0x4) == 0x4 && this.limits != RuleDetailMessage.getDefaultInstance()) {
                this.limits = RuleDetailMessage.newBuilder(this.limits).mergeFrom(ruleDetailMessage).buildPartial();
                if (flag != 0) {
                    this.limits = ruleDetailMessage;
                }
            }
            else {
                this.limits = ruleDetailMessage;
            }
            this.onChanged();
            if (flag != 0) {
                this.limitsBuilder.mergeFrom(ruleDetailMessage);
            }
        }
        else {
            this.limitsBuilder.mergeFrom(ruleDetailMessage);
        }
        this.bitField |= 0x4;
        return this;
    }
    
    /**
     * Clears bit 0x4 with mask 0xFFFFFFFB and keeps limitsBuilder, if any, in place.
     */
    public ConfigMessageBuilder2 clearLimits() {
        final int flag = DynamicRulesManager_Factory.go;
        if (this.limitsBuilder == null) {
            this.limits = RuleDetailMessage.getDefaultInstance();
            this.onChanged();
            if (flag != 0) {
                this.limitsBuilder.clear();
            }
        }
        else {
            this.limitsBuilder.clear();
        }
        this.bitField &= 0xFFFFFFFB;
        return this;
    }
    
    /**
     * Sets bit 0x4 before handing out the nested builder, so limits counts as present from then
     * on.
     */
    public BatchStatsBuilder getLimitsBuilder() {
        this.bitField |= 0x4;
        this.onChanged();
        return (BatchStatsBuilder)this.ensureLimitsBuilder().getBuilder();
    }
    
    public BatchStatsOrBuilder getLimitsOrBuilder() {
        if (this.limitsBuilder != null) {
            return (BatchStatsOrBuilder)this.limitsBuilder.getMessageOrBuilder();
        }
        return this.limits;
    }
    
    /**
     * Once this runs, limits is null and every limits read goes through limitsBuilder.
     */
    private SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder, BatchStatsOrBuilder> ensureLimitsBuilder() {
        if (this.limitsBuilder == null) {
            this.limitsBuilder = new SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder, BatchStatsOrBuilder>(this.limits, this.getParentForChildren(), this.isClean());
            this.limits = null;
        }
        return this.limitsBuilder;
    }
    
    /**
     * Package-level way to get a new, empty builder with no parent.
     */
    static ConfigMessageBuilder2 createBuilder() {
        return newInstance();
    }
    
    /**
     * The ConstructorMarker2 argument only selects this overload and is not read.
     */
    ConfigMessageBuilder2(final Object builderParent, final ConstructorMarker2 constructorMarker2) {
        this(builderParent);
    }
}
