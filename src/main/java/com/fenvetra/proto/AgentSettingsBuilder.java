/*
 * Builds AgentSettings2 protobuf messages from one nested PageStamp message and three booleans,
 * each with its own presence bit in bitField0: 1 for settings, 2 for active, 4 for verbose and 8
 * for strict. The nested message is held in one of two places: as a plain value in settings, or
 * inside settingsBuilder once a nested builder has been requested. Every accessor checks which of
 * the two is in use. buildPartial copies values and presence bits into a new AgentSettings2.
 * mergeFromReport and the stream mergeFrom fold another message in, but only for the fields that
 * message reports as present.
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

public final class AgentSettingsBuilder extends GeneratedMessage.Builder<AgentSettingsBuilder> implements AgentSettingsOrBuilder2 {
   private int bitField0;
   /**
    * Only one of settings and settingsBuilder is live at a time: getSettingsFieldBuilder hands the
    * value to the builder and nulls settings, so code must branch on whether settingsBuilder is
    * null.
    */
   private PageStamp settings;
   private SingleFieldBuilder<PageStamp, GeneralSettingsBuilder, GeneralSettingsOrBuilder> settingsBuilder;
   private boolean active;
   private boolean verbose;
   private boolean strict;

   /**
    * Starting from the default instance means getSettings never returns null before any setter
    * runs; initFieldBuilders may then move the value straight into settingsBuilder.
    */
   private AgentSettingsBuilder() {
      this.settings = PageStamp.getDefaultInstance();
      this.initFieldBuilders();
   }

   /**
    * Child-builder form: the parent is adapted by ConfigMessage.asParent and given to the protobuf
    * base builder; it is reached only through the two-argument constructor at the end.
    */
   private AgentSettingsBuilder(Object parent) {
      super(ConfigMessage.asParent(parent));
      this.settings = PageStamp.getDefaultInstance();
      this.initFieldBuilders();
   }

   public static final Descriptor getDescriptor() {
      return CommonProtoFiles.getAgentSettingsDescriptor();
   }

   protected FieldAccessorTable internalGetFieldAccessorTable() {
      return CommonProtoFiles.getAgentSettingsFieldAccessorTable().ensureFieldAccessorsInitialized(AgentSettings2.class, AgentSettingsBuilder.class);
   }

   /**
    * The nested field builder is created eagerly only when AgentSettings2.usesFieldBuilders() is
    * true; otherwise settings stays a plain value until getSettingsBuilder is called.
    */
   private void initFieldBuilders() {
      if(AgentSettings2.usesFieldBuilders()) {
         this.getSettingsFieldBuilder();
      }

   }

   static AgentSettingsBuilder create() {
      return new AgentSettingsBuilder();
   }

   @Override
   public AgentSettingsBuilder clear() {
      super.clear();
      if(this.settingsBuilder == null) {
         this.settings = PageStamp.getDefaultInstance();
         if(DynamicRulesManager_Factory.go != 0) {
            this.settingsBuilder.clear();
         }
      } else {
         // An existing nested builder is cleared in place, so settingsBuilder stays non-null and
         // later calls keep using the builder path.
         this.settingsBuilder.clear();
      }

      // Each mask drops one presence bit: -2 is all ones except bit value 1 (settings), -3 drops 2
      // (active), -5 drops 4 (verbose) and -9 drops 8 (strict), so afterwards bitField0 & 15 is 0.
      this.bitField0 &= -2;
      this.active = false;
      this.bitField0 &= -3;
      this.verbose = false;
      this.bitField0 &= -5;
      this.strict = false;
      this.bitField0 &= -9;
      return this;
   }

   @Override
   public AgentSettingsBuilder clone() {
      // The copy is made through an immutable snapshot, so it shares no nested builder with this
      // one; buildPartial is used so an incomplete state can still be cloned.
      return create().mergeFromReport(this.buildPartial());
   }

   public Descriptor getDescriptorForType() {
      return CommonProtoFiles.getAgentSettingsDescriptor();
   }

   @Override
   public AgentSettings2 getDefaultInstanceForType() {
      return AgentSettings2.defaultInstance();
   }

   @Override
   public AgentSettings2 build() {
      AgentSettings2 result = this.buildPartial();
      // Only build enforces the message's own isInitialized check and throws the protobuf
      // uninitialized-message exception; buildPartial never checks.
      if(!result.isInitialized()) {
         throw newUninitializedMessageException(result);
      } else {
         return result;
      }
   }

   @Override
   public AgentSettings2 buildPartial() {
      int builderMarker = DynamicRulesManager_Factory.go;
      AgentSettings2 result = new AgentSettings2(this, null);
      // Presence bits are carried over one at a time at the same positions. For example, a builder
      // mask of 5 (settings and verbose) gives a message mask of 5. Values are copied even when
      // their bit is clear, so an unset field carries its default.
      int from_bitField0_ = this.bitField0;
      int to_bitField0_ = 0;
      if((from_bitField0_ & 1) == 1) {
         to_bitField0_ |= 1;
      }

      if(this.settingsBuilder == null) {
         AgentSettings2.setRuleField(result, this.settings);
         if(builderMarker != 0) {
            AgentSettings2.setRuleField(result, (PageStamp)this.settingsBuilder.build());
         }
      } else {
         // With a nested builder in use, its current state is built into an immutable PageStamp
         // for the message.
         AgentSettings2.setRuleField(result, (PageStamp)this.settingsBuilder.build());
      }

      if((from_bitField0_ & 2) == 2) {
         to_bitField0_ |= 2;
      }

      AgentSettings2.setEnabledField(result, this.active);
      if((from_bitField0_ & 4) == 4) {
         to_bitField0_ |= 4;
      }

      AgentSettings2.setVerboseField(result, this.verbose);
      if((from_bitField0_ & 8) == 8) {
         to_bitField0_ |= 8;
      }

      AgentSettings2.setTraceField(result, this.strict);
      AgentSettings2.setBitField(result, to_bitField0_);
      // Tells the protobuf base builder that a message was produced, so later edits report changes
      // to a parent builder again.
      this.onBuilt();
      return result;
   }

   @Override
   public AgentSettingsBuilder mergeFrom(Message other) {
      // Messages of the same type take the field-aware path below; any other Message goes through
      // the base class's descriptor-based merge.
      return other instanceof AgentSettings2?this.mergeFromReport((AgentSettings2)other):super.mergeFrom(other);
   }

   public AgentSettingsBuilder mergeFromReport(AgentSettings2 other) {
      // The shared default instance has no field present, so an identity match returns early with
      // nothing to merge.
      if(other == AgentSettings2.defaultInstance()) {
         return this;
      } else {
         // The nested message is merged recursively, while the booleans below simply overwrite.
         // For example, if other has only verbose=true present, this sets verbose and bit 4 and
         // leaves active and strict untouched.
         if(other.hasRule()) {
            this.mergeSettings(other.getRule());
         }

         if(other.hasEnabled()) {
            this.setActive(other.getEnabled());
         }

         if(other.hasVerbose()) {
            this.setVerbose(other.getVerbose());
         }

         if(other.hasTrace()) {
            this.setStrict(other.getTrace());
         }

         // Unknown fields from other are kept, so data this schema does not name still survives a
         // merge.
         this.mergeUnknownFields(other.getUnknownFields());
         return this;
      }
   }

   /**
    * Always true: this builder has no field whose absence would make it incomplete.
    */
   public final boolean isInitialized() {
      return true;
   }

   @Override
   public AgentSettingsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      AgentSettings2 parsedReport = null;

      try {
         parsedReport = (AgentSettings2)AgentSettings2.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException ex) {
         // On malformed input the partly parsed message is kept, so the finally block still merges
         // the fields read before the error; the exception then reaches the caller.
         parsedReport = (AgentSettings2)ex.getUnfinishedMessage();
         throw ex;
      } finally {
         // parsedReport stays null when parsing throws without a partial result, and then nothing
         // is merged.
         if(parsedReport != null) {
            this.mergeFromReport(parsedReport);
         }

      }

      return this;
   }

   public boolean hasSettings() {
      return (this.bitField0 & 1) == 1;
   }

   public PageStamp getSettings() {
      // Unlike hasSettings, this never reports absence: an unset field yields the default
      // instance.
      return this.settingsBuilder == null?this.settings:(PageStamp)this.settingsBuilder.getMessage();
   }

   public AgentSettingsBuilder setSettings(PageStamp value) {
      int builderMarker = DynamicRulesManager_Factory.go;
      if(this.settingsBuilder == null) {
         // Null is rejected before anything changes, so a failed call leaves both the value and
         // bit 1 as they were.
         if(value == null) {
            throw new NullPointerException();
         }

         this.settings = value;
         this.onChanged();
         if(builderMarker != 0) {
            this.settingsBuilder.setMessage(value);
         }
      } else {
         this.settingsBuilder.setMessage(value);
      }

      // The presence bit is set on both paths, so hasSettings turns true even if the value equals
      // the default.
      this.bitField0 |= 1;
      return this;
   }

   public AgentSettingsBuilder setSettings(GeneralSettingsBuilder builderForValue) {
      int builderMarker = DynamicRulesManager_Factory.go;
      if(this.settingsBuilder == null) {
         // builderForValue is built right away; later changes to that builder are not seen here.
         this.settings = builderForValue.build();
         this.onChanged();
         if(builderMarker != 0) {
            this.settingsBuilder.setMessage(builderForValue.build());
         }
      } else {
         this.settingsBuilder.setMessage(builderForValue.build());
      }

      this.bitField0 |= 1;
      return this;
   }

   public AgentSettingsBuilder mergeSettings(PageStamp value) {
      int builderMarker = DynamicRulesManager_Factory.go;
      if(this.settingsBuilder == null) {
         // A field-level merge happens only when settings is present and not the default instance.
         // Otherwise the incoming value replaces it whole, which gives the same fields as merging
         // into an empty message.
         if((this.bitField0 & 1) == 1 && this.settings != PageStamp.getDefaultInstance()) {
            this.settings = PageStamp.newBuilder(this.settings).mergeFrom(value).buildPartial();
            if(builderMarker != 0) {
               this.settings = value;
            }
         } else {
            this.settings = value;
         }

         this.onChanged();
         if(builderMarker != 0) {
            this.settingsBuilder.mergeFrom(value);
         }
      } else {
         this.settingsBuilder.mergeFrom(value);
      }

      this.bitField0 |= 1;
      return this;
   }

   public AgentSettingsBuilder clearSettings() {
      int builderMarker = DynamicRulesManager_Factory.go;
      if(this.settingsBuilder == null) {
         this.settings = PageStamp.getDefaultInstance();
         this.onChanged();
         if(builderMarker != 0) {
            this.settingsBuilder.clear();
         }
      } else {
         this.settingsBuilder.clear();
      }

      // Clearing bit 1 makes hasSettings false while getSettings returns the default instance.
      this.bitField0 &= -2;
      return this;
   }

   public GeneralSettingsBuilder getSettingsBuilder() {
      // Asking for the nested builder marks the field present and moves the value into
      // settingsBuilder for good; from then on all edits go through that builder.
      this.bitField0 |= 1;
      this.onChanged();
      return (GeneralSettingsBuilder)this.getSettingsFieldBuilder().getBuilder();
   }

   public GeneralSettingsOrBuilder getSettingsOrBuilder() {
      // Gives a read-only view without forcing a nested builder into existence, unlike
      // getSettingsBuilder.
      return (GeneralSettingsOrBuilder)(this.settingsBuilder != null?(GeneralSettingsOrBuilder)this.settingsBuilder.getMessageOrBuilder():this.settings);
   }

   private SingleFieldBuilder<PageStamp, GeneralSettingsBuilder, GeneralSettingsOrBuilder> getSettingsFieldBuilder() {
      if(this.settingsBuilder == null) {
         // The field builder starts from the current value and is attached through
         // getParentForChildren so nested edits mark this builder changed. isClean() passes on
         // whether this builder currently counts as unchanged.
         this.settingsBuilder = new SingleFieldBuilder(this.settings, this.getParentForChildren(), this.isClean());
         this.settings = null;
      }

      return this.settingsBuilder;
   }

   public boolean hasActive() {
      return (this.bitField0 & 2) == 2;
   }

   public boolean getActive() {
      return this.active;
   }

   public AgentSettingsBuilder setActive(boolean value) {
      // Each boolean setter sets its presence bit before storing, so set(false) still marks the
      // field present, unlike clear.
      this.bitField0 |= 2;
      this.active = value;
      this.onChanged();
      return this;
   }

   public AgentSettingsBuilder clearActive() {
      // Clearing drops bit 2 and resets active to false, the same value an unset field reads as.
      this.bitField0 &= -3;
      this.active = false;
      this.onChanged();
      return this;
   }

   public boolean hasVerbose() {
      return (this.bitField0 & 4) == 4;
   }

   public boolean getVerbose() {
      return this.verbose;
   }

   public AgentSettingsBuilder setVerbose(boolean value) {
      this.bitField0 |= 4;
      this.verbose = value;
      this.onChanged();
      return this;
   }

   public AgentSettingsBuilder clearVerbose() {
      this.bitField0 &= -5;
      this.verbose = false;
      this.onChanged();
      return this;
   }

   public boolean hasStrict() {
      return (this.bitField0 & 8) == 8;
   }

   public boolean getStrict() {
      return this.strict;
   }

   public AgentSettingsBuilder setStrict(boolean value) {
      this.bitField0 |= 8;
      this.strict = value;
      this.onChanged();
      return this;
   }

   public AgentSettingsBuilder clearStrict() {
      this.bitField0 &= -9;
      this.strict = false;
      this.onChanged();
      return this;
   }

   // Package-level access to create()
   static AgentSettingsBuilder create2() {
      return create();
   }

   /**
    * The marker argument is ignored; it only gives this constructor a signature distinct from the
    * private one it delegates to.
    */
   AgentSettingsBuilder(Object parent, ConstructorMarker2 marker) {
      this(parent);
   }
}
