/*
 * Assembles TraceRecord messages with protobuf's generated-builder pattern: one required scalar
 * (durationMs) and two optional nested messages (config as PairStringMessage, settings as
 * TraceName). Each nested field is held either as a plain immutable value or, once asked for, by a
 * SingleFieldBuilder that takes it over; the code checks which holder is active before every read
 * or write. Presence is tracked in bitField0_ and copied into the built TraceRecord by
 * buildPartial. Incoming data arrives through setters, mergeFromPolicy or stream parsing, and
 * build() rejects a record whose durationMs was never set.
 */
package com.appdynamics.deployer.api;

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

public final class TraceRecordBuilder extends GeneratedMessage.Builder<TraceRecordBuilder> implements TraceRecordOrBuilder
{

   public static final Descriptor getDescriptor() {
      return ProtoDescriptors.getDescriptor6();
   }

   @Override
protected FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds the shared reflective accessor table to TraceRecord and this builder class;
      // ensureFieldAccessorsInitialized finishes setting it up on first use.
      return ProtoDescriptors.getAccessorTable6().ensureFieldAccessorsInitialized(TraceRecord.class, TraceRecordBuilder.class);
   }

   /**
    * Both nested fields start as their types' default instances, so getConfig and getSettings
    * return a non-null value before anything is set.
    */
   private TraceRecordBuilder() {
      this.config = PairStringMessage.getDefaultInstance();
      this.settings = TraceName.getDefaultInstance();
      this.maybeInitBuilders();
   }

   private TraceRecordBuilder(Object parent) {
      super(StringListMessage.asParent(parent));
      this.config = PairStringMessage.getDefaultInstance();
      this.settings = TraceName.getDefaultInstance();
      this.maybeInitBuilders();
   }

   /**
    * When TraceRecord.usesFieldBuilders() is true, both SingleFieldBuilders are created at once;
    * otherwise they stay null until a getXxxBuilder call creates them.
    */
   private void maybeInitBuilders() {
      if(TraceRecord.isAlwaysUseFieldBuilders()) {
         this.internalGetConfigFieldBuilder();
         this.internalGetSettingsFieldBuilder();
      }

   }

   private static TraceRecordBuilder create() {
      return new TraceRecordBuilder();
   }

   @Override
public TraceRecordBuilder clear() {
      int counter = DynamicRulesManager_Factory.counter;
      super.clear();
      // The has-bits are 1 for durationMs, 2 for config and 4 for settings; -2 is ~1, so this
      // clears only bit 0, e.g. 7 & -2 = 6.
      this.durationMs_ = 0L;
      this.bitField0_ &= -2;
      // With a field builder active it is cleared in place and kept, so config keeps being read
      // through it afterwards.
      if(this.configBuilder_ == null) {
         this.config = PairStringMessage.getDefaultInstance();
         if(counter != 0) {
            this.configBuilder_.clear();
         }
      } else {
         this.configBuilder_.clear();
      }

      // -3 is ~2 and clears only the config bit, e.g. 6 & -3 = 4.
      this.bitField0_ &= -3;
      if(this.settingsBuilder_ == null) {
         this.settings = TraceName.getDefaultInstance();
         if(counter != 0) {
            this.settingsBuilder_.clear();
         }
      } else {
         this.settingsBuilder_.clear();
      }

      // -5 is ~4 and clears only the settings bit.
      this.bitField0_ &= -5;
      return this;
   }

   @Override
public TraceRecordBuilder clone() {
      // Uses buildPartial rather than build, so a builder without durationMs can still be cloned;
      // the fresh builder receives the values through the normal merge path.
      return create().mergeFromPolicy(this.buildPartial());
   }

   @Override
public Descriptor getDescriptorForType() {
      return ProtoDescriptors.getDescriptor6();
   }

   @Override
public TraceRecord getDefaultInstanceForType() {
      return TraceRecord.getDefaultInstance();
   }

   @Override
public TraceRecord build() {
      // The result's own isInitialized decides; a record lacking the required durationMs raises
      // UninitializedMessageException instead of being returned.
      TraceRecord result = this.buildPartial();
      if(!result.isInitialized()) {
         throw newUninitializedMessageException(result);
      } else {
         return result;
      }
   }

   @Override
public TraceRecord buildPartial() {
      int counter = DynamicRulesManager_Factory.counter;
      TraceRecord result = new TraceRecord(this, null);
      // Presence bits are copied one by one into a fresh mask; durationMs_ itself is copied
      // whether or not bit 1 is set, so an unset value travels as 0.
      int from_bitField0_ = this.bitField0_;
      int to_bitField0_ = 0;
      if((from_bitField0_ & 1) == 1) {
         to_bitField0_ |= 1;
      }
      TraceRecord.setTimestamp(result, this.durationMs_);
      if((from_bitField0_ & 2) == 2) {
         to_bitField0_ |= 2;
      }
      // Reads config from whichever holder is active; with a field builder, the nested message is
      // built from it at this point.
      if(this.configBuilder_ == null) {
         TraceRecord.setTiming(result, this.config);
         if(counter != 0) {
            TraceRecord.setTiming(result, (PairStringMessage)this.configBuilder_.build());
         }
      } else {
         TraceRecord.setTiming(result, (PairStringMessage)this.configBuilder_.build());
      }

      if((from_bitField0_ & 4) == 4) {
         to_bitField0_ |= 4;
      }
      if(this.settingsBuilder_ == null) {
         TraceRecord.setName(result, this.settings);
         if(counter != 0) {
            TraceRecord.setName(result, (TraceName)this.settingsBuilder_.build());
         }
      } else {
         TraceRecord.setName(result, (TraceName)this.settingsBuilder_.build());
      }

      // The result gets the same has-bits as the builder, e.g. durationMs and settings set but not
      // config gives 1 | 4 = 5.
      TraceRecord.setPresence(result, to_bitField0_);
      // onBuilt marks this builder clean, so the next change notifies the parent builder again.
      this.onBuilt();
      // When countingEnabled, writes back the counter read at the start plus one, so each build
      // bumps the shared static counter once.
      if(DynamicRulesManager_Factory.countingEnabled) {
         counter++;
         DynamicRulesManager_Factory.counter = counter;
      }
      return result;
   }

   @Override
public TraceRecordBuilder mergeFrom(Message other) {
      // A TraceRecord takes the typed merge below; any other Message goes through the superclass's
      // descriptor-based merge.
      if(other instanceof TraceRecord) {
         return this.mergeFromPolicy((TraceRecord)other);
      }
      super.mergeFrom(other);
      return this;
   }

   public TraceRecordBuilder mergeFromPolicy(TraceRecord other) {
      // Identity check against the shared default instance: merging it would add nothing, so the
      // method returns at once.
      if(other == TraceRecord.getDefaultInstance()) {
          return this;
      } else {
         // Only fields whose has-bit is set in other are copied; the scalar overwrites, while the
         // nested messages are merged field by field.
         if(other.hasTimestamp()) {
            this.setDurationMs(other.getTimestamp());
         }

         if(other.hasTiming()) {
            this.mergeConfig(other.getTiming());
         }

         if(other.hasName()) {
            this.mergeSettings(other.getName());
         }

         // Fields the schema does not know are kept in the unknown-field set, so they survive a
         // parse-and-rebuild round trip.
         this.mergeUnknownFields(other.getUnknownFields());
         return this;
      }
   }

   @Override
public final boolean isInitialized() {
      // Only durationMs is required; a record with no config or settings still counts as
      // initialized.
      return this.hasDurationMs();
   }

   @Override
public TraceRecordBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      TraceRecord parsedMessage = null;

      try {
         // parsePartialFrom does not enforce required fields, so input without durationMs still
         // merges here and only build() rejects it.
         parsedMessage = (TraceRecord)TraceRecord.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
         // On a parse error, the partly read message is still merged in the finally block before
         // the exception propagates, so the builder keeps whatever was read.
         parsedMessage = (TraceRecord)e.getUnfinishedMessage();
         throw e;
      } finally {
         if(parsedMessage != null) {
            this.mergeFromPolicy(parsedMessage);
         }

      }

      return this;
   }

public boolean hasDurationMs() {
      return (this.bitField0_ & 1) == 1;
   }

public long getDurationMs() {
      return this.durationMs_;
   }

   /**
    * Setting the value also sets bit 1, so hasDurationMs turns true even for 0; onChanged tells
    * any parent builder of the edit.
    */
   public TraceRecordBuilder setDurationMs(long value) {
      this.bitField0_ |= 1;
      this.durationMs_ = value;
      this.onChanged();
      return this;
   }

   public TraceRecordBuilder clearDurationMs() {
      // Resets both the has-bit and the value, so getDurationMs returns 0 while hasDurationMs is
      // false.
      this.bitField0_ &= -2;
      this.durationMs_ = 0L;
      this.onChanged();
      return this;
   }

public boolean hasConfig() {
      return (this.bitField0_ & 2) == 2;
   }

public PairStringMessage getConfig() {
      // Once a field builder exists, config is null and the current value lives only in the
      // builder.
      return this.configBuilder_ == null?this.config:(PairStringMessage)this.configBuilder_.getMessage();
   }

   public TraceRecordBuilder setConfig(PairStringMessage value) {
      if(this.configBuilder_ == null) {
         // A null value is rejected in the plain-value path.
         if(value == null) {
            throw new NullPointerException();
         }

         this.config = value;
         this.onChanged();
         if(DynamicRulesManager_Factory.counter != 0) {
            this.configBuilder_.setMessage(value);
         }
      } else {
         this.configBuilder_.setMessage(value);
      }

      // The has-bit is set after storing, so hasConfig is true even when the stored value equals
      // the default instance.
      this.bitField0_ |= 2;
      return this;
   }

   public TraceRecordBuilder setConfig(PairStringMessageBuilder builderForValue) {
      if(this.configBuilder_ == null) {
         // The given builder is built at call time; later edits to it do not reach this record.
         this.config = builderForValue.build();
         this.onChanged();
         if(DynamicRulesManager_Factory.counter != 0) {
            this.configBuilder_.setMessage(builderForValue.build());
         }
      } else {
         this.configBuilder_.setMessage(builderForValue.build());
      }

      this.bitField0_ |= 2;
      return this;
   }

   public TraceRecordBuilder mergeConfig(PairStringMessage value) {
      int counter = DynamicRulesManager_Factory.counter;
      if(this.configBuilder_ == null) {
         // A field-by-field merge happens only when a non-default config is already present;
         // otherwise value simply replaces it, e.g. with no config set yet, config becomes value
         // unchanged.
         if((this.bitField0_ & 2) == 2 && this.config != PairStringMessage.getDefaultInstance()) {
            this.config = PairStringMessage.newBuilder(this.config).mergeFrom(value).buildPartial();
            if(counter != 0) {
               this.config = value;
            }
         } else {
            this.config = value;
         }

         this.onChanged();
         if(counter != 0) {
            this.configBuilder_.mergeFrom(value);
         }
      } else {
         this.configBuilder_.mergeFrom(value);
      }

      this.bitField0_ |= 2;
      return this;
   }

   public TraceRecordBuilder clearConfig() {
      if(this.configBuilder_ == null) {
         this.config = PairStringMessage.getDefaultInstance();
         this.onChanged();
         if(DynamicRulesManager_Factory.counter != 0) {
            this.configBuilder_.clear();
         }
      } else {
         this.configBuilder_.clear();
      }

      this.bitField0_ &= -3;
      return this;
   }

   /**
    * Marks config present and switches to the field-builder path, so edits through the returned
    * builder show up in getConfig and in later builds.
    */
   public PairStringMessageBuilder getConfigBuilder() {
      this.bitField0_ |= 2;
      this.onChanged();
      return (PairStringMessageBuilder)this.internalGetConfigFieldBuilder().getBuilder();
   }

public PairStringMessageOrBuilder getConfigOrBuilder() {
      // Returns a read view without forcing a field builder into existence.
      return this.configBuilder_ != null?(PairStringMessageOrBuilder)this.configBuilder_.getMessageOrBuilder():this.config;
   }

   private SingleFieldBuilder<PairStringMessage, PairStringMessageBuilder, PairStringMessageOrBuilder> internalGetConfigFieldBuilder() {
      if(this.configBuilder_ == null) {
         // The SingleFieldBuilder takes over the current value and config is set to null, leaving
         // the builder as the only holder from here on.
         this.configBuilder_ = new SingleFieldBuilder(this.config, this.getParentForChildren(), this.isClean());
         this.config = null;
      }

      return this.configBuilder_;
   }

public boolean hasSettings() {
      return (this.bitField0_ & 4) == 4;
   }

public TraceName getSettings() {
      // Same holder rule as getConfig: the settings value lives either in settings or in
      // settingsBuilder_, never in both.
      return this.settingsBuilder_ == null?this.settings:(TraceName)this.settingsBuilder_.getMessage();
   }

   public TraceRecordBuilder setSettings(TraceName value) {
      if(this.settingsBuilder_ == null) {
         // A null value is rejected in the plain-value path.
         if(value == null) {
            throw new NullPointerException();
         }

         this.settings = value;
         this.onChanged();
         if(DynamicRulesManager_Factory.counter != 0) {
            this.settingsBuilder_.setMessage(value);
         }
      } else {
         this.settingsBuilder_.setMessage(value);
      }

      // Sets bit 4 after storing, so hasSettings becomes true regardless of the value.
      this.bitField0_ |= 4;
      return this;
   }

   public TraceRecordBuilder setSettings(TraceNameBuilder builderForValue) {
      if(this.settingsBuilder_ == null) {
         this.settings = builderForValue.build();
         this.onChanged();
         if(DynamicRulesManager_Factory.counter != 0) {
            this.settingsBuilder_.setMessage(builderForValue.build());
         }
      } else {
         this.settingsBuilder_.setMessage(builderForValue.build());
      }

      this.bitField0_ |= 4;
      return this;
   }

   public TraceRecordBuilder mergeSettings(TraceName value) {
      int counter = DynamicRulesManager_Factory.counter;
      if(this.settingsBuilder_ == null) {
         // Merges field by field through TraceName.newBuilderFrom only when a non-default settings
         // value is already present; otherwise value replaces it.
         if((this.bitField0_ & 4) == 4 && this.settings != TraceName.getDefaultInstance()) {
            this.settings = TraceName.newBuilderFrom(this.settings).mergeFrom(value).buildPartial();
            if(counter != 0) {
               this.settings = value;
            }
         } else {
            this.settings = value;
         }

         this.onChanged();
         if(counter != 0) {
            this.settingsBuilder_.mergeFrom(value);
         }
      } else {
         this.settingsBuilder_.mergeFrom(value);
      }

      this.bitField0_ |= 4;
      return this;
   }

   public TraceRecordBuilder clearSettings() {
      if(this.settingsBuilder_ == null) {
         this.settings = TraceName.getDefaultInstance();
         this.onChanged();
         if(DynamicRulesManager_Factory.counter != 0) {
            this.settingsBuilder_.clear();
         }
      } else {
         this.settingsBuilder_.clear();
      }

      this.bitField0_ &= -5;
      return this;
   }

   /**
    * Marks settings present and hands out the nested builder, creating the SingleFieldBuilder on
    * first use.
    */
   public TraceNameBuilder getSettingsBuilder() {
      this.bitField0_ |= 4;
      this.onChanged();
      return (TraceNameBuilder)this.internalGetSettingsFieldBuilder().getBuilder();
   }

public TraceNameOrBuilder getSettingsOrBuilder() {
      return this.settingsBuilder_ != null?(TraceNameOrBuilder)this.settingsBuilder_.getMessageOrBuilder():this.settings;
   }

   private SingleFieldBuilder<TraceName, TraceNameBuilder, TraceNameOrBuilder> internalGetSettingsFieldBuilder() {
      if(this.settingsBuilder_ == null) {
         // Like the config case, the current settings value moves into the new builder and the
         // plain field is nulled.
         this.settingsBuilder_ = new SingleFieldBuilder(this.settings, this.getParentForChildren(), this.isClean());
         this.settings = null;
      }

      return this.settingsBuilder_;
   }

   static TraceRecordBuilder newBuilder() {
      return create();
   }

   /**
    * The ConstructorMarker parameter only picks this overload, which forwards to the parent-aware
    * constructor.
    */
   TraceRecordBuilder(Object parent, ConstructorMarker marker) {
      this(parent);
   }

   /**
    * Has-bits: 1 for durationMs, 2 for config, 4 for settings.
    */
   private int bitField0_;
   private long durationMs_;
   /**
    * Used only while configBuilder_ is null; becomes null once the field builder takes over.
    */
   private PairStringMessage config;
   private SingleFieldBuilder<PairStringMessage, PairStringMessageBuilder, PairStringMessageOrBuilder> configBuilder_;
   /**
    * Used only while settingsBuilder_ is null; becomes null once the field builder takes over.
    */
   private TraceName settings;
   private SingleFieldBuilder<TraceName, TraceNameBuilder, TraceNameOrBuilder> settingsBuilder_;
}
