/*
 * Assembles DynamicRule2 messages from four nested messages (config, limits, rules, options), a
 * name and an enabled flag. Each has one presence bit in flags: 1 config, 2 name, 4 limits, 8
 * rules, 16 options, 32 enabled. Each nested value sits in its plain field until its field builder
 * is created; that SingleFieldBuilder then owns it and the plain field is null. The name is held
 * as a String or a ByteString and converted on read. Parsing, typed merging and cloning funnel
 * into mergeFromSettings, and buildPartial copies values and bits into a new DynamicRule2.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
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

/**
 * Builder names differ from the message's: config is stored as the message's source, name as
 * label, limits as rule, rules as filter and options as schedule, as buildPartial and
 * mergeFromSettings show.
 */
public final class ConfigBuilder2 extends GeneratedMessage.Builder<ConfigBuilder2> implements ConfigMessageOrBuilder {
   /**
    * Presence bits: every setter, every merge and every getter that returns a nested builder sets
    * its field's bit, and every clear method drops it.
    */
   private int flags;
   private SequenceMarker config = SequenceMarker.defaultInstance();
   /**
    * Like limitsBuilder, rulesBuilder and optionsBuilder, this is null until its lazy getter
    * creates it. After that it alone holds the value, config is null, and no method here sets it
    * back to null.
    */
   private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> configBuilder;
   /**
    * Holds either a String or a ByteString; getName and getNameBytes convert on demand and store
    * the converted form back here, so the field's runtime type flips between the two.
    */
   private Object name = "";
   private AgentRecord limits = AgentRecord.getDefaultInstance();
   private SingleFieldBuilder<AgentRecord, RuleInfoBuilder, RuleInfoOrBuilder> limitsBuilder;
   private RuleSet10 rules = RuleSet10.defaultInstance();
   private SingleFieldBuilder<RuleSet10, DetailSettingsBuilder, DetailSettingsOrBuilder> rulesBuilder;
   private TransactionRule options = TransactionRule.getDefaultInstance();
   private SingleFieldBuilder<TransactionRule, ScheduleSpecBuilder, ScheduleSpecOrBuilder> optionsBuilder;
   private boolean enabled;


   public static final Descriptor getDescriptor() {
      return ProtoDescriptors3.getDynamicRule2Descriptor();
   }

   protected FieldAccessorTable internalGetFieldAccessorTable() {
      return ProtoDescriptors3.getDynamicRule2FieldAccessorTable().ensureFieldAccessorsInitialized(DynamicRule2.class, ConfigBuilder2.class);
   }

   private ConfigBuilder2() {
      this.ensureBuilders();
   }

   private ConfigBuilder2(Object parent) {
      super(ConfigMessage.asParent(parent));
      this.ensureBuilders();
   }

   private void ensureBuilders() {
      // When the message class asks for field builders always, all four nested builders are
      // created at construction, so the plain nested fields are null from the start.
      if(DynamicRule2.isAlwaysUseFieldBuilders()) {
         this.getConfigFieldBuilder();
         this.getLimitsFieldBuilder();
         this.getRulesFieldBuilder();
         this.getOptionsFieldBuilder();
      }

   }

   static ConfigBuilder2 create() {
      return new ConfigBuilder2();
   }

   /**
    * Resets every field to its default and clears existing nested field builders instead of
    * discarding them, so they stay the owners of their values.
    */
   public ConfigBuilder2 clear() {
      int guard = DynamicRulesManager_Factory.branchGuard;
      super.clear();
      if(this.configBuilder == null) {
         this.config = SequenceMarker.defaultInstance();
         if(guard != 0) {
            this.configBuilder.clear();
         }
      } else {
         this.configBuilder.clear();
      }

      // -2, -3, -5, -9, -17 and -33 have every bit set except 1, 2, 4, 8, 16 and 32 respectively,
      // so each step drops exactly one field's presence bit; after all six, the low six bits of
      // flags are 0.
      this.flags &= -2;
      this.name = "";
      this.flags &= -3;
      if(this.limitsBuilder == null) {
         this.limits = AgentRecord.getDefaultInstance();
         if(guard != 0) {
            this.limitsBuilder.clear();
         }
      } else {
         this.limitsBuilder.clear();
      }

      this.flags &= -5;
      if(this.rulesBuilder == null) {
         this.rules = RuleSet10.defaultInstance();
         if(guard != 0) {
            this.rulesBuilder.clear();
         }
      } else {
         this.rulesBuilder.clear();
      }

      this.flags &= -9;
      if(this.optionsBuilder == null) {
         this.options = TransactionRule.getDefaultInstance();
         if(guard != 0) {
            this.optionsBuilder.clear();
         }
      } else {
         this.optionsBuilder.clear();
      }

      this.flags &= -17;
      this.enabled = false;
      this.flags &= -33;
      return this;
   }

   public ConfigBuilder2 clone() {
      // Copies by building a partial message and merging it into a fresh builder, so all set
      // fields carry over but the parent link does not.
      return create().mergeFromSettings(this.buildPartial());
   }

   public Descriptor getDescriptorForType() {
      return ProtoDescriptors3.getDynamicRule2Descriptor();
   }

   public DynamicRule2 getDefaultInstanceForType() {
      return DynamicRule2.defaultInstance();
   }

   public DynamicRule2 build() {
      DynamicRule2 result = this.buildPartial();
      // Only the built message's own isInitialized decides here, since this builder's
      // isInitialized always returns true.
      if(!result.isInitialized()) {
         throw newUninitializedMessageException(result);
      } else {
         return result;
      }
   }

   public DynamicRule2 buildPartial() {
      int guard = DynamicRulesManager_Factory.branchGuard;
      DynamicRule2 result = new DynamicRule2(this, null);
      int from_bitField0_ = this.flags;
      int to_bitField0_ = 0;
      // Each bit is copied only when set, so the result's bits equal the low six bits of flags;
      // for example, flags 37 (1 + 4 + 32) marks config, limits and enabled as present.
      if((from_bitField0_ & 1) == 1) {
         to_bitField0_ |= 1;
      }

      if(this.configBuilder == null) {
         DynamicRule2.setSource(result, this.config);
         if(guard != 0) {
            DynamicRule2.setSource(result, (SequenceMarker)this.configBuilder.build());
         }
      } else {
         DynamicRule2.setSource(result, (SequenceMarker)this.configBuilder.build());
      }

      if((from_bitField0_ & 2) == 2) {
         to_bitField0_ |= 2;
      }

      // Passed in its stored form, String or ByteString, with no conversion.
      DynamicRule2.setLabel(result, this.name);
      if((from_bitField0_ & 4) == 4) {
         to_bitField0_ |= 4;
      }

      if(this.limitsBuilder == null) {
         DynamicRule2.setRule(result, this.limits);
         if(guard != 0) {
            DynamicRule2.setRule(result, (AgentRecord)this.limitsBuilder.build());
         }
      } else {
         DynamicRule2.setRule(result, (AgentRecord)this.limitsBuilder.build());
      }

      if((from_bitField0_ & 8) == 8) {
         to_bitField0_ |= 8;
      }

      if(this.rulesBuilder == null) {
         DynamicRule2.setFilter(result, this.rules);
         if(guard != 0) {
            DynamicRule2.setFilter(result, (RuleSet10)this.rulesBuilder.build());
         }
      } else {
         DynamicRule2.setFilter(result, (RuleSet10)this.rulesBuilder.build());
      }

      if((from_bitField0_ & 16) == 16) {
         to_bitField0_ |= 16;
      }

      if(this.optionsBuilder == null) {
         DynamicRule2.setSchedule(result, this.options);
         if(guard != 0) {
            DynamicRule2.setSchedule(result, (TransactionRule)this.optionsBuilder.build());
         }
      } else {
         DynamicRule2.setSchedule(result, (TransactionRule)this.optionsBuilder.build());
      }

      if((from_bitField0_ & 32) == 32) {
         to_bitField0_ |= 32;
      }

      // Copied even when bit 32 is clear, in which case it is false after clear or clearEnabled;
      // the presence bits stored next decide whether it counts as set.
      DynamicRule2.setEnabled(result, this.enabled);
      DynamicRule2.setBitField(result, to_bitField0_);
      this.onBuilt();
      return result;
   }

   public ConfigBuilder2 mergeFrom(Message other) {
      // Only a DynamicRule2 takes the typed merge; any other Message goes to the base builder's
      // generic merge.
      return other instanceof DynamicRule2?this.mergeFromSettings((DynamicRule2)other):super.mergeFrom(other);
   }

   public ConfigBuilder2 mergeFromSettings(DynamicRule2 other) {
      // The shared default instance adds nothing, so the method returns at once. Otherwise, nested
      // fields present in other are merged into this builder's values. Name and enabled overwrite
      // the current ones, and unknown fields are merged last.
      if(other == DynamicRule2.defaultInstance()) {
         return this;
      } else {
         if(other.hasSource()) {
            this.mergeConfig(other.getSource());
         }

         if(other.hasLabel()) {
            // Copies the other message's label in its raw stored form, so no UTF-8 conversion
            // happens during a merge, and sets bit 2 here by hand, as setName would.
            this.flags |= 2;
            this.name = DynamicRule2.getLabelRaw(other);
            this.onChanged();
         }

         if(other.hasRule()) {
            this.mergeLimits(other.getRule());
         }

         if(other.hasFilter()) {
            this.mergeRules(other.getFilter());
         }

         if(other.hasSchedule()) {
            this.mergeOptions(other.getSchedule());
         }

         if(other.hasEnabled()) {
            this.setEnabled(other.getEnabled());
         }

         this.mergeUnknownFields(other.getUnknownFields());
         return this;
      }
   }

   public final boolean isInitialized() {
      // Always true, so build can fail only through the built message's own check.
      return true;
   }

   public ConfigBuilder2 mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      DynamicRule2 parsedMessage = null;

      try {
         parsedMessage = (DynamicRule2)DynamicRule2.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
         // The partly read message is taken from the exception and merged by the finally block
         // before the exception propagates, so fields read before a parse error remain in this
         // builder.
         parsedMessage = (DynamicRule2)e.getUnfinishedMessage();
         throw e;
      } finally {
         if(parsedMessage != null) {
            this.mergeFromSettings(parsedMessage);
         }

      }

      return this;
   }

   public boolean hasConfig() {
      return (this.flags & 1) == 1;
   }

   public SequenceMarker getConfig() {
      return this.configBuilder == null?this.config:(SequenceMarker)this.configBuilder.getMessage();
   }

   /**
    * Replaces the nested value and sets bit 1; the null check runs only on the plain-field path,
    * while an existing field builder receives the value through setMessage.
    */
   public ConfigBuilder2 setConfig(SequenceMarker value) {
      if(this.configBuilder == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.config = value;
         this.onChanged();
         if(DynamicRulesManager_Factory.branchGuard != 0) {
            this.configBuilder.setMessage(value);
         }
      } else {
         this.configBuilder.setMessage(value);
      }

      this.flags |= 1;
      return this;
   }

   public ConfigBuilder2 setConfigBuilder(ApplicationInfoBuilder builderForValue) {
      if(this.configBuilder == null) {
         // Builds a message from builderForValue at this moment, so later edits to that builder do
         // not reach this one.
         this.config = builderForValue.build();
         this.onChanged();
         if(DynamicRulesManager_Factory.branchGuard != 0) {
            this.configBuilder.setMessage(builderForValue.build());
         }
      } else {
         this.configBuilder.setMessage(builderForValue.build());
      }

      this.flags |= 1;
      return this;
   }

   public ConfigBuilder2 mergeConfig(SequenceMarker value) {
      int guard = DynamicRulesManager_Factory.branchGuard;
      if(this.configBuilder == null) {
         // A real merge happens only when config is marked present and is not the default
         // instance; otherwise the incoming value replaces it, so after clearConfig a call to
         // mergeConfig just stores value.
         if((this.flags & 1) == 1 && this.config != SequenceMarker.defaultInstance()) {
            // The merge runs on a new SequenceMarker builder seeded with the current value, and
            // buildPartial keeps the result even if it is not fully initialized.
            this.config = SequenceMarker.newBuilder(this.config).mergeFromSequenceMarker(value).buildPartial();
            if(guard != 0) {
               this.config = value;
            }
         } else {
            this.config = value;
         }

         this.onChanged();
         if(guard != 0) {
            this.configBuilder.mergeFrom(value);
         }
      } else {
         this.configBuilder.mergeFrom(value);
      }

      this.flags |= 1;
      return this;
   }

   /**
    * Resets config to the default instance and drops bit 1; an existing field builder is cleared,
    * not discarded, so it keeps owning the value.
    */
   public ConfigBuilder2 clearConfig() {
      if(this.configBuilder == null) {
         this.config = SequenceMarker.defaultInstance();
         this.onChanged();
         if(DynamicRulesManager_Factory.branchGuard != 0) {
            this.configBuilder.clear();
         }
      } else {
         this.configBuilder.clear();
      }

      this.flags &= -2;
      return this;
   }

   public ApplicationInfoBuilder getConfigBuilder() {
      // Bit 1 is set before a mutable builder is handed out, since the caller may edit through it
      // without a setter; storage also moves into configBuilder from then on.
      this.flags |= 1;
      this.onChanged();
      return (ApplicationInfoBuilder)this.getConfigFieldBuilder().getBuilder();
   }

   public ApplicationInfoOrBuilder getConfigOrBuilder() {
      return this.configBuilder != null?(ApplicationInfoOrBuilder)this.configBuilder.getMessageOrBuilder():this.config;
   }

   private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> getConfigFieldBuilder() {
      if(this.configBuilder == null) {
         // Starts from the current config and takes this builder's child parent, so edits made
         // through the nested builder reach this builder; config is nulled so only one place holds
         // the value.
         this.configBuilder = new SingleFieldBuilder(this.config, this.getParentForChildren(), this.isClean());
         this.config = null;
      }

      return this.configBuilder;
   }

   public boolean hasName() {
      return (this.flags & 2) == 2;
   }

   /**
    * A ByteString is decoded as UTF-8 and the String is cached back in name, so repeated reads
    * decode only once; after setNameBytes, the first getName converts and later calls return the
    * cached String.
    */
   public String getName() {
      Object ref = this.name;
      if(!(ref instanceof String)) {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.name = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   /**
    * The reverse of getName: a String is encoded as UTF-8 and the ByteString is cached in name, so
    * a later getName decodes it once again.
    */
   public ByteString getNameBytes() {
      Object ref = this.name;
      if(ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.name = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Rejects null with NullPointerException before touching flags, so a failed call leaves bit 2
    * unchanged.
    */
   public ConfigBuilder2 setName(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.flags |= 2;
         this.name = value;
         this.onChanged();
         return this;
      }
   }

   public ConfigBuilder2 clearName() {
      this.flags &= -3;
      // Resets name to the default message's label rather than to a literal and drops bit 2, so
      // hasName is false afterwards.
      this.name = DynamicRule2.defaultInstance().getLabel();
      this.onChanged();
      return this;
   }

   /**
    * Stores the bytes as given; no UTF-8 check happens in this method, and getName decodes them
    * later.
    */
   public ConfigBuilder2 setNameBytes(ByteString value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.flags |= 2;
         this.name = value;
         this.onChanged();
         return this;
      }
   }

   public boolean hasLimits() {
      return (this.flags & 4) == 4;
   }

   public AgentRecord getLimits() {
      return this.limitsBuilder == null?this.limits:(AgentRecord)this.limitsBuilder.getMessage();
   }

   /**
    * Follows the same pattern as setConfig, using bit 4 for limits.
    */
   public ConfigBuilder2 setLimits(AgentRecord value) {
      if(this.limitsBuilder == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.limits = value;
         this.onChanged();
         if(DynamicRulesManager_Factory.branchGuard != 0) {
            this.limitsBuilder.setMessage(value);
         }
      } else {
         this.limitsBuilder.setMessage(value);
      }

      this.flags |= 4;
      return this;
   }

   public ConfigBuilder2 setLimitsBuilder(RuleInfoBuilder builderForValue) {
      if(this.limitsBuilder == null) {
         this.limits = builderForValue.build();
         this.onChanged();
         if(DynamicRulesManager_Factory.branchGuard != 0) {
            this.limitsBuilder.setMessage(builderForValue.build());
         }
      } else {
         this.limitsBuilder.setMessage(builderForValue.build());
      }

      this.flags |= 4;
      return this;
   }

   public ConfigBuilder2 mergeLimits(AgentRecord value) {
      int guard = DynamicRulesManager_Factory.branchGuard;
      if(this.limitsBuilder == null) {
         // Same merge rule as mergeConfig under bit 4: with bit 4 clear or the default instance
         // stored, value simply replaces limits; otherwise an AgentRecord builder merges the two.
         if((this.flags & 4) == 4 && this.limits != AgentRecord.getDefaultInstance()) {
            this.limits = AgentRecord.newBuilder(this.limits).mergeEnvelope(value).buildPartial();
            if(guard != 0) {
               this.limits = value;
            }
         } else {
            this.limits = value;
         }

         this.onChanged();
         if(guard != 0) {
            this.limitsBuilder.mergeFrom(value);
         }
      } else {
         this.limitsBuilder.mergeFrom(value);
      }

      this.flags |= 4;
      return this;
   }

   public ConfigBuilder2 clearLimits() {
      if(this.limitsBuilder == null) {
         this.limits = AgentRecord.getDefaultInstance();
         this.onChanged();
         if(DynamicRulesManager_Factory.branchGuard != 0) {
            this.limitsBuilder.clear();
         }
      } else {
         this.limitsBuilder.clear();
      }

      // -5 clears only bit 4, so flags 7 becomes 3.
      this.flags &= -5;
      return this;
   }

   public RuleInfoBuilder getLimitsBuilder() {
      // Sets bit 4 before returning a mutable builder, since edits made through it bypass the
      // setters.
      this.flags |= 4;
      this.onChanged();
      return (RuleInfoBuilder)this.getLimitsFieldBuilder().getBuilder();
   }

   public RuleInfoOrBuilder getLimitsOrBuilder() {
      return this.limitsBuilder != null?(RuleInfoOrBuilder)this.limitsBuilder.getMessageOrBuilder():this.limits;
   }

   private SingleFieldBuilder<AgentRecord, RuleInfoBuilder, RuleInfoOrBuilder> getLimitsFieldBuilder() {
      if(this.limitsBuilder == null) {
         this.limitsBuilder = new SingleFieldBuilder(this.limits, this.getParentForChildren(), this.isClean());
         this.limits = null;
      }

      return this.limitsBuilder;
   }

   public boolean hasRules() {
      return (this.flags & 8) == 8;
   }

   public RuleSet10 getRules() {
      return this.rulesBuilder == null?this.rules:(RuleSet10)this.rulesBuilder.getMessage();
   }

   public ConfigBuilder2 setRules(RuleSet10 value) {
      if(this.rulesBuilder == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.rules = value;
         this.onChanged();
         if(DynamicRulesManager_Factory.branchGuard != 0) {
            this.rulesBuilder.setMessage(value);
         }
      } else {
         this.rulesBuilder.setMessage(value);
      }

      this.flags |= 8;
      return this;
   }

   public ConfigBuilder2 setRulesBuilder(DetailSettingsBuilder builderForValue) {
      if(this.rulesBuilder == null) {
         this.rules = builderForValue.build();
         this.onChanged();
         if(DynamicRulesManager_Factory.branchGuard != 0) {
            this.rulesBuilder.setMessage(builderForValue.build());
         }
      } else {
         this.rulesBuilder.setMessage(builderForValue.build());
      }

      this.flags |= 8;
      return this;
   }

   public ConfigBuilder2 mergeRules(RuleSet10 value) {
      int guard = DynamicRulesManager_Factory.branchGuard;
      if(this.rulesBuilder == null) {
         // Bit 8 guards the merge for rules: a present, non-default RuleSet10 is merged through a
         // new builder, and anything else is replaced by value.
         if((this.flags & 8) == 8 && this.rules != RuleSet10.defaultInstance()) {
            this.rules = RuleSet10.newBuilder(this.rules).mergeFrom(value).buildPartial();
            if(guard != 0) {
               this.rules = value;
            }
         } else {
            this.rules = value;
         }

         this.onChanged();
         if(guard != 0) {
            this.rulesBuilder.mergeFrom(value);
         }
      } else {
         this.rulesBuilder.mergeFrom(value);
      }

      this.flags |= 8;
      return this;
   }

   public ConfigBuilder2 clearRules() {
      if(this.rulesBuilder == null) {
         this.rules = RuleSet10.defaultInstance();
         this.onChanged();
         if(DynamicRulesManager_Factory.branchGuard != 0) {
            this.rulesBuilder.clear();
         }
      } else {
         this.rulesBuilder.clear();
      }

      // -9 clears only bit 8, so flags 15 becomes 7.
      this.flags &= -9;
      return this;
   }

   public DetailSettingsBuilder getRulesBuilder() {
      this.flags |= 8;
      this.onChanged();
      return (DetailSettingsBuilder)this.getRulesFieldBuilder().getBuilder();
   }

   public DetailSettingsOrBuilder getRulesOrBuilder() {
      return this.rulesBuilder != null?(DetailSettingsOrBuilder)this.rulesBuilder.getMessageOrBuilder():this.rules;
   }

   private SingleFieldBuilder<RuleSet10, DetailSettingsBuilder, DetailSettingsOrBuilder> getRulesFieldBuilder() {
      if(this.rulesBuilder == null) {
         // Takes over the current rules value; the plain field is nulled so the field builder is
         // the only holder.
         this.rulesBuilder = new SingleFieldBuilder(this.rules, this.getParentForChildren(), this.isClean());
         this.rules = null;
      }

      return this.rulesBuilder;
   }

   public boolean hasOptions() {
      return (this.flags & 16) == 16;
   }

   public TransactionRule getOptions() {
      return this.optionsBuilder == null?this.options:(TransactionRule)this.optionsBuilder.getMessage();
   }

   public ConfigBuilder2 setOptions(TransactionRule value) {
      if(this.optionsBuilder == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.options = value;
         this.onChanged();
         if(DynamicRulesManager_Factory.branchGuard != 0) {
            this.optionsBuilder.setMessage(value);
         }
      } else {
         this.optionsBuilder.setMessage(value);
      }

      this.flags |= 16;
      return this;
   }

   public ConfigBuilder2 setOptionsBuilder(ScheduleSpecBuilder builderForValue) {
      if(this.optionsBuilder == null) {
         this.options = builderForValue.build();
         this.onChanged();
         if(DynamicRulesManager_Factory.branchGuard != 0) {
            this.optionsBuilder.setMessage(builderForValue.build());
         }
      } else {
         this.optionsBuilder.setMessage(builderForValue.build());
      }

      this.flags |= 16;
      return this;
   }

   public ConfigBuilder2 mergeOptions(TransactionRule value) {
      int guard = DynamicRulesManager_Factory.branchGuard;
      if(this.optionsBuilder == null) {
         // Bit 16 guards the merge for options: a present, non-default TransactionRule is merged
         // through a new builder, and anything else is replaced by value.
         if((this.flags & 16) == 16 && this.options != TransactionRule.getDefaultInstance()) {
            this.options = TransactionRule.newBuilder(this.options).mergeFrom7(value).buildPartial();
            if(guard != 0) {
               this.options = value;
            }
         } else {
            this.options = value;
         }

         this.onChanged();
         if(guard != 0) {
            this.optionsBuilder.mergeFrom(value);
         }
      } else {
         this.optionsBuilder.mergeFrom(value);
      }

      this.flags |= 16;
      return this;
   }

   public ConfigBuilder2 clearOptions() {
      if(this.optionsBuilder == null) {
         this.options = TransactionRule.getDefaultInstance();
         this.onChanged();
         if(DynamicRulesManager_Factory.branchGuard != 0) {
            this.optionsBuilder.clear();
         }
      } else {
         this.optionsBuilder.clear();
      }

      // -17 clears only bit 16, so flags 31 becomes 15.
      this.flags &= -17;
      return this;
   }

   public ScheduleSpecBuilder getOptionsBuilder() {
      // Sets bit 16 first, so edits made through the returned builder still mark options as
      // present.
      this.flags |= 16;
      this.onChanged();
      return (ScheduleSpecBuilder)this.getOptionsFieldBuilder().getBuilder();
   }

   public ScheduleSpecOrBuilder getOptionsOrBuilder() {
      return this.optionsBuilder != null?(ScheduleSpecOrBuilder)this.optionsBuilder.getMessageOrBuilder():this.options;
   }

   private SingleFieldBuilder<TransactionRule, ScheduleSpecBuilder, ScheduleSpecOrBuilder> getOptionsFieldBuilder() {
      if(this.optionsBuilder == null) {
         this.optionsBuilder = new SingleFieldBuilder(this.options, this.getParentForChildren(), this.isClean());
         this.options = null;
      }

      return this.optionsBuilder;
   }

   public boolean hasEnabled() {
      // Bit 32 records whether enabled was set, which tells an explicit false apart from an unset
      // value, since isEnabled returns false in both cases.
      return (this.flags & 32) == 32;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public ConfigBuilder2 setEnabled(boolean value) {
      this.flags |= 32;
      this.enabled = value;
      this.onChanged();
      return this;
   }

   /**
    * Drops bit 32 and returns the value to false, matching the builder's initial state.
    */
   public ConfigBuilder2 clearEnabled() {
      this.flags &= -33;
      this.enabled = false;
      this.onChanged();
      return this;
   }

   static ConfigBuilder2 newBuilder() {
      return create();
   }

   /**
    * Constructs a child builder attached to parent; the ConstructorMarker argument only selects
    * this overload.
    */
   ConfigBuilder2(Object parent, ConstructorMarker marker) {
      this(parent);
   }
}
