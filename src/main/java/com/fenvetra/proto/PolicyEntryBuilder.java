/*
 * Collects the fields of a ConfigMessage and produces ConfigMessage instances from them. The
 * fields are two nested messages (a PageRecord settings and a DynamicRule2 options) and four
 * scalars (level, enabled, active, verified). A bitField tracks explicit presence with bits 1, 2,
 * 4, 8, 16 and 32 in that order, and buildPartial carries those bits into the built message. Each
 * nested message is held as a plain value until its nested builder is first asked for, after which
 * a SingleFieldBuilder owns it. Input from another message, a generic Message or a coded stream is
 * folded in through mergeConfig.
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

public final class PolicyEntryBuilder extends GeneratedMessage.Builder<PolicyEntryBuilder> implements ConfigMessageOrBuilder2 {
   /**
    * Presence bits: 1 settings, 2 options, 4 level, 8 enabled, 16 active, 32 verified. A clear
    * uses the complement, for example -17 (~16) to drop only active.
    */
   private int bitField;
   /**
    * Valid only while settingsBuilder is null. settingsFieldBuilder moves the value out and sets
    * this to null.
    */
   private PageRecord settings = PageRecord.getDefaultInstance();
   private SingleFieldBuilder<PageRecord, SettingsBuilder, ChannelOrBuilder> settingsBuilder;
   /**
    * Owns options until optionsFieldBuilder creates optionsBuilder, then becomes null.
    */
   private DynamicRule2 options = DynamicRule2.getDefaultInstance();
   private SingleFieldBuilder<DynamicRule2, ConfigBuilder2, ConfigMessageOrBuilder> optionsBuilder;
   private int level;
   private boolean enabled;
   /**
    * Like enabled and verified, the false default is indistinguishable from an explicit false
    * except through its presence bit.
    */
   private boolean active;
   private boolean verified;

   public static final Descriptors.Descriptor getDescriptor() {
      return ProtoDescriptors3.getConfigMessageDescriptor();
   }

   /**
    * Prepares the shared reflective accessor table for the ConfigMessage and PolicyEntryBuilder
    * pair before returning it.
    */
   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return ProtoDescriptors3.getConfigMessageFieldAccessorTable().ensureFieldAccessorsInitialized(ConfigMessage.class, PolicyEntryBuilder.class);
   }

   private PolicyEntryBuilder() {
      this.initFields();
   }

   private PolicyEntryBuilder(Object parent) {
      super(ConfigMessage.asParent(parent));
      this.initFields();
   }

   /**
    * Builds both nested builders at once only when ConfigMessage.usesFieldBuilders() says so.
    * Otherwise they are created on first request.
    */
   private void initFields() {
      if(ConfigMessage.usesFieldBuilders()) {
         this.settingsFieldBuilder();
         this.optionsFieldBuilder();
      }

   }

   private static PolicyEntryBuilder newBuilder() {
      return new PolicyEntryBuilder();
   }

   /**
    * Returns every field to its default and removes all six presence bits. An existing nested
    * builder is cleared in place rather than discarded.
    */
   @Override
   public PolicyEntryBuilder clear() {
      int branchFlag = DynamicRulesManager_Factory.branchFlag;
      super.clear();
      if(this.settingsBuilder == null) {
         this.settings = PageRecord.getDefaultInstance();
         if(branchFlag != 0) {
            this.settingsBuilder.clear();
         }
      } else {
         this.settingsBuilder.clear();
      }

      this.bitField &= -2;
      if(this.optionsBuilder == null) {
         this.options = DynamicRule2.getDefaultInstance();
         if(branchFlag != 0) {
            this.optionsBuilder.clear();
         }
      } else {
         this.optionsBuilder.clear();
      }

      // Each scalar pairs its reset with its own mask: -3 drops options, -5 level, -9 enabled, -17
      // active, -33 verified.
      this.bitField &= -3;
      this.level = 0;
      this.bitField &= -5;
      this.enabled = false;
      this.bitField &= -9;
      this.active = false;
      this.bitField &= -17;
      this.verified = false;
      this.bitField &= -33;
      return this;
   }

   /**
    * Snapshots this builder with buildPartial and merges the snapshot into a new builder. The copy
    * is independent of this builder's nested builders.
    */
   @Override
   public PolicyEntryBuilder clone() {
      return newBuilder().mergeConfig(this.buildPartial());
   }

   public Descriptors.Descriptor getDescriptorForType() {
      return ProtoDescriptors3.getConfigMessageDescriptor();
   }

   @Override
   public ConfigMessage getDefaultInstanceForType() {
      return ConfigMessage.getDefaultInstance();
   }

   /**
    * Wraps buildPartial and throws the standard uninitialized-message exception if the result says
    * it is not initialized.
    */
   @Override
   public ConfigMessage build() {
      ConfigMessage result = this.buildPartial();
      if(!result.isInitialized()) {
         throw newUninitializedMessageException(result);
      } else {
         return result;
      }
   }

   /**
    * All six values are copied into the new ConfigMessage whether set or not, but only the
    * presence bits set here are copied. For example, bitField 12 (8 + 4) gives a message whose
    * hasLevel and hasEnabled are true and whose other has-methods are false. onBuilt is called
    * after the bits are stored.
    */
   @Override
   public ConfigMessage buildPartial() {
      int branchFlag = DynamicRulesManager_Factory.branchFlag;
      ConfigMessage result = new ConfigMessage(this, null);
      int from_bitField = this.bitField;
      int to_bitField = 0;
      if((from_bitField & 1) == 1) {
         to_bitField |= 1;
      }

      // Uses the plain settings field before a nested builder exists and the nested builder's
      // build() after.
      if(this.settingsBuilder == null) {
         ConfigMessage.setSettings(result, this.settings);
         if(branchFlag != 0) {
            ConfigMessage.setSettings(result, (PageRecord)this.settingsBuilder.build());
         }
      } else {
         ConfigMessage.setSettings(result, (PageRecord)this.settingsBuilder.build());
      }

      if((from_bitField & 2) == 2) {
         to_bitField |= 2;
      }

      // Chooses the source for options the same way as settings above.
      if(this.optionsBuilder == null) {
         ConfigMessage.setOptions(result, this.options);
         if(branchFlag != 0) {
            ConfigMessage.setOptions(result, (DynamicRule2)this.optionsBuilder.build());
         }
      } else {
         ConfigMessage.setOptions(result, (DynamicRule2)this.optionsBuilder.build());
      }

      if((from_bitField & 4) == 4) {
         to_bitField |= 4;
      }

      ConfigMessage.setLevel(result, this.level);
      if((from_bitField & 8) == 8) {
         to_bitField |= 8;
      }

      ConfigMessage.setEnabled(result, this.enabled);
      if((from_bitField & 16) == 16) {
         to_bitField |= 16;
      }

      ConfigMessage.setActive(result, this.active);
      if((from_bitField & 32) == 32) {
         to_bitField |= 32;
      }

      ConfigMessage.setVerified(result, this.verified);
      ConfigMessage.setBitField(result, to_bitField);
      this.onBuilt();
      return result;
   }

   /**
    * Typed merge for ConfigMessage inputs; any other Message goes to the base class's reflective
    * merge.
    */
   @Override
   public PolicyEntryBuilder mergeFrom(Message other) {
      if(other instanceof ConfigMessage) {
         return this.mergeConfig((ConfigMessage)other);
      } else {
         super.mergeFrom(other);
         return this;
      }
   }

   /**
    * Merges only what the other message marks present. The two nested messages are merged, and the
    * scalars overwrite through their setters, which also set their bits. An input equal to the
    * shared default instance changes nothing. Unknown fields are merged last.
    */
   public PolicyEntryBuilder mergeConfig(ConfigMessage other) {
      if(other == ConfigMessage.getDefaultInstance()) {
         return this;
      } else {
         if(other.hasSettings()) {
            this.mergeSettings(other.getSettings());
         }

         if(other.hasOptions()) {
            this.mergeOptions(other.getOptions());
         }

         if(other.hasLevel()) {
            this.setLevel(other.getLevel());
         }

         if(other.hasEnabled()) {
            this.setEnabled(other.getEnabled());
         }

         if(other.hasActive()) {
            this.setActive(other.getActive());
         }

         if(other.hasVerified()) {
            this.setVerified(other.getVerified());
         }

         this.mergeUnknownFields(other.getUnknownFields());
         return this;
      }
   }

   /**
    * Always returns true; this builder has no required-field check of its own.
    */
   public final boolean isInitialized() {
      return true;
   }

   /**
    * Parses one ConfigMessage from the stream and merges it. On a parse error, the partial message
    * taken from the exception is merged in the finally block before the error is rethrown, so a
    * failed read can still change fields here.
    */
   @Override
   public PolicyEntryBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      ConfigMessage parsedMessage = null;

      try {
         parsedMessage = (ConfigMessage)ConfigMessage.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
         parsedMessage = (ConfigMessage)e.getUnfinishedMessage();
         throw e;
      } finally {
         if(parsedMessage != null) {
            this.mergeConfig(parsedMessage);
         }

      }

      return this;
   }

   public boolean hasSettings() {
      return (this.bitField & 1) == 1;
   }

   /**
    * Returns the PageRecord default instance when settings was never set.
    */
   public PageRecord getSettings() {
      return this.settingsBuilder == null?this.settings:(PageRecord)this.settingsBuilder.getMessage();
   }

   /**
    * Replaces settings and sets bit 1. On the plain-field path null throws NullPointerException
    * before any state changes.
    */
   public PolicyEntryBuilder setSettings(PageRecord value) {
      if(this.settingsBuilder == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.settings = value;
         this.onChanged();
         if(DynamicRulesManager_Factory.branchFlag != 0) {
            this.settingsBuilder.setMessage(value);
         }
      } else {
         this.settingsBuilder.setMessage(value);
      }

      this.bitField |= 1;
      return this;
   }

   /**
    * Keeps only a built snapshot of builderForValue, so later edits to it are not seen here.
    */
   public PolicyEntryBuilder setSettingsBuilder(SettingsBuilder builderForValue) {
      if(this.settingsBuilder == null) {
         this.settings = builderForValue.build();
         this.onChanged();
         if(DynamicRulesManager_Factory.branchFlag != 0) {
            this.settingsBuilder.setMessage(builderForValue.build());
         }
      } else {
         this.settingsBuilder.setMessage(builderForValue.build());
      }

      this.bitField |= 1;
      return this;
   }

   /**
    * When settings is present and not the default instance, value is folded into it with
    * PageRecord's mergeOther. Otherwise value becomes settings as is. Bit 1 is set in both cases.
    */
   public PolicyEntryBuilder mergeSettings(PageRecord value) {
      int branchFlag = DynamicRulesManager_Factory.branchFlag;
      if(this.settingsBuilder == null) {
         if((this.bitField & 1) == 1 && this.settings != PageRecord.getDefaultInstance()) {
            this.settings = PageRecord.newBuilder(this.settings).mergeOther(value).buildPartial();
            if(branchFlag != 0) {
               this.settings = value;
            }
         } else {
            this.settings = value;
         }

         this.onChanged();
         if(branchFlag != 0) {
            this.settingsBuilder.mergeFrom(value);
         }
      } else {
         this.settingsBuilder.mergeFrom(value);
      }

      this.bitField |= 1;
      return this;
   }

   /**
    * Resets settings to the PageRecord default and removes bit 1. The holder mode is left as it
    * was.
    */
   public PolicyEntryBuilder clearSettings() {
      if(this.settingsBuilder == null) {
         this.settings = PageRecord.getDefaultInstance();
         this.onChanged();
         if(DynamicRulesManager_Factory.branchFlag != 0) {
            this.settingsBuilder.clear();
         }
      } else {
         this.settingsBuilder.clear();
      }

      this.bitField &= -2;
      return this;
   }

   /**
    * Sets bit 1 and permanently moves settings into the nested builder. Changes through the
    * returned builder show up directly in this builder.
    */
   public SettingsBuilder getSettingsBuilder() {
      this.bitField |= 1;
      this.onChanged();
      return (SettingsBuilder)this.settingsFieldBuilder().getBuilder();
   }

   /**
    * Gives a read-only view without building anything.
    */
   public ChannelOrBuilder getSettingsOrBuilder() {
      return this.settingsBuilder != null?(ChannelOrBuilder)this.settingsBuilder.getMessageOrBuilder():this.settings;
   }

   /**
    * Created once, seeded with the current settings, this builder as parent, and the clean state.
    * settings is then nulled so only the nested builder holds it.
    */
   private SingleFieldBuilder<PageRecord, SettingsBuilder, ChannelOrBuilder> settingsFieldBuilder() {
      if(this.settingsBuilder == null) {
         this.settingsBuilder = new SingleFieldBuilder(this.settings, this.getParentForChildren(), this.isClean());
         this.settings = null;
      }

      return this.settingsBuilder;
   }

   public boolean hasOptions() {
      return (this.bitField & 2) == 2;
   }

   /**
    * Reads through optionsBuilder once it exists, because options is null from then on.
    */
   public DynamicRule2 getOptions() {
      return this.optionsBuilder == null?this.options:(DynamicRule2)this.optionsBuilder.getMessage();
   }

   /**
    * Overwrites any earlier options value and sets bit 2. Null is rejected on the plain-field
    * path.
    */
   public PolicyEntryBuilder setOptions(DynamicRule2 value) {
      if(this.optionsBuilder == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.options = value;
         this.onChanged();
         if(DynamicRulesManager_Factory.branchFlag != 0) {
            this.optionsBuilder.setMessage(value);
         }
      } else {
         this.optionsBuilder.setMessage(value);
      }

      this.bitField |= 2;
      return this;
   }

   /**
    * Stores builderForValue.build(), not the builder itself.
    */
   public PolicyEntryBuilder setOptionsBuilder(ConfigBuilder2 builderForValue) {
      if(this.optionsBuilder == null) {
         this.options = builderForValue.build();
         this.onChanged();
         if(DynamicRulesManager_Factory.branchFlag != 0) {
            this.optionsBuilder.setMessage(builderForValue.build());
         }
      } else {
         this.optionsBuilder.setMessage(builderForValue.build());
      }

      this.bitField |= 2;
      return this;
   }

   /**
    * Same rules as mergeSettings, combining with a non-default existing options value through
    * DynamicRule2's mergeOptionsValue.
    */
   public PolicyEntryBuilder mergeOptions(DynamicRule2 value) {
      int branchFlag = DynamicRulesManager_Factory.branchFlag;
      if(this.optionsBuilder == null) {
         if((this.bitField & 2) == 2 && this.options != DynamicRule2.getDefaultInstance()) {
            this.options = DynamicRule2.newBuilder(this.options).mergeFromSettings(value).buildPartial();
            if(branchFlag != 0) {
               this.options = value;
            }
         } else {
            this.options = value;
         }

         this.onChanged();
         if(branchFlag != 0) {
            this.optionsBuilder.mergeFrom(value);
         }
      } else {
         this.optionsBuilder.mergeFrom(value);
      }

      this.bitField |= 2;
      return this;
   }

   /**
    * Restores the DynamicRule2 default and drops bit 2.
    */
   public PolicyEntryBuilder clearOptions() {
      if(this.optionsBuilder == null) {
         this.options = DynamicRule2.getDefaultInstance();
         this.onChanged();
         if(DynamicRulesManager_Factory.branchFlag != 0) {
            this.optionsBuilder.clear();
         }
      } else {
         this.optionsBuilder.clear();
      }

      this.bitField &= -3;
      return this;
   }

   /**
    * Sets bit 2 and hands out the nested builder, switching options to builder mode for good.
    */
   public ConfigBuilder2 getOptionsBuilder() {
      this.bitField |= 2;
      this.onChanged();
      return (ConfigBuilder2)this.optionsFieldBuilder().getBuilder();
   }

   public ConfigMessageOrBuilder getOptionsOrBuilder() {
      return this.optionsBuilder != null?(ConfigMessageOrBuilder)this.optionsBuilder.getMessageOrBuilder():this.options;
   }

   /**
    * Runs at most once per builder; afterwards options stays null.
    */
   private SingleFieldBuilder<DynamicRule2, ConfigBuilder2, ConfigMessageOrBuilder> optionsFieldBuilder() {
      if(this.optionsBuilder == null) {
         this.optionsBuilder = new SingleFieldBuilder(this.options, this.getParentForChildren(), this.isClean());
         this.options = null;
      }

      return this.optionsBuilder;
   }

   public boolean hasLevel() {
      return (this.bitField & 4) == 4;
   }

   public int getLevel() {
      return this.level;
   }

   /**
    * Any int is stored as given, and 0 still marks level present.
    */
   public PolicyEntryBuilder setLevel(int value) {
      this.bitField |= 4;
      this.level = value;
      this.onChanged();
      return this;
   }

   /**
    * Removes bit 4 and zeroes level, so hasLevel turns false while getLevel still returns 0.
    */
   public PolicyEntryBuilder clearLevel() {
      this.bitField &= -5;
      this.level = 0;
      this.onChanged();
      return this;
   }

   public boolean hasEnabled() {
      return (this.bitField & 8) == 8;
   }

   public boolean getEnabled() {
      return this.enabled;
   }

   /**
    * Setting false still sets bit 8, which is what separates an explicit false from an unset
    * field.
    */
   public PolicyEntryBuilder setEnabled(boolean value) {
      this.bitField |= 8;
      this.enabled = value;
      this.onChanged();
      return this;
   }

   /**
    * Removes bit 8 and resets enabled to false.
    */
   public PolicyEntryBuilder clearEnabled() {
      this.bitField &= -9;
      this.enabled = false;
      this.onChanged();
      return this;
   }

   public boolean hasActive() {
      return (this.bitField & 16) == 16;
   }

   public boolean getActive() {
      return this.active;
   }

   /**
    * Bit 16 is set even when value is false.
    */
   public PolicyEntryBuilder setActive(boolean value) {
      this.bitField |= 16;
      this.active = value;
      this.onChanged();
      return this;
   }

   /**
    * Removes bit 16; getActive then returns false, the same as when active was never set.
    */
   public PolicyEntryBuilder clearActive() {
      this.bitField &= -17;
      this.active = false;
      this.onChanged();
      return this;
   }

   public boolean hasVerified() {
      return (this.bitField & 32) == 32;
   }

   public boolean getVerified() {
      return this.verified;
   }

   /**
    * Bit 32 is set for both true and false.
    */
   public PolicyEntryBuilder setVerified(boolean value) {
      this.bitField |= 32;
      this.verified = value;
      this.onChanged();
      return this;
   }

   /**
    * Removes bit 32 and resets verified to false.
    */
   public PolicyEntryBuilder clearVerified() {
      this.bitField &= -33;
      this.verified = false;
      this.onChanged();
      return this;
   }

   /**
    * Package-level factory for a builder without a parent.
    */
   static PolicyEntryBuilder create() {
      return newBuilder();
   }

   /**
    * Package-level entry for a builder that reports changes to parent. The marker only keeps this
    * signature distinct from the private constructor.
    */
   PolicyEntryBuilder(Object parent, ConstructorMarker marker) {
      this(parent);
   }
}
