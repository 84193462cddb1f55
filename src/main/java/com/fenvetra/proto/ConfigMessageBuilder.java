/*
 * Collects the fields of a RuleConfig3 protocol message in mutable form and turns them into an
 * immutable message through build or buildPartial. Scalar and string values sit in plain fields,
 * and each has a bit in presenceBits that records whether it was set. The three nested message
 * fields and the repeated message field start as plain values. They switch to SingleFieldBuilder
 * or RepeatedFieldBuilder objects once a nested builder is asked for, and from then on that object
 * owns the value. mergeRule copies across the fields another message has set, and
 * mergeFrom(CodedInputStream) parses a message and then merges it the same way. Every mutator
 * calls onChanged so that an attached parent builder learns of the edit.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.rest.controller.ControllerConfigOrBuilder;
import com.fenvetra.ee.rest.controller.ItemList;
import com.fenvetra.ee.rest.controller.MessageListBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every set, clear, merge and add method returns this so calls can be chained, and reads go
 * through the ConfigMessageOrBuilder3 accessors whichever storage mode a nested field is in.
 */
public final class ConfigMessageBuilder extends GeneratedMessage.Builder<ConfigMessageBuilder> implements ConfigMessageOrBuilder3 {
   // one bit per field that has been explicitly set
   private int presenceBits;
   private long sequenceNumber;
   /**
    * Each string field holds either a String or a ByteString; the getters convert on demand and
    * cache the converted form back into the field.
    */
   private Object name = "";
   private Object description = "";
   private Object category = "";
   /**
    * Holds the value while scopeBuilder is null; once internalGetScopeFieldBuilder creates the
    * builder this becomes null and the builder owns the value, so every read checks scopeBuilder
    * first.
    */
   private ItemList scope = ItemList.getDefaultInstance();
   private SingleFieldBuilder<ItemList, MessageListBuilder, ControllerConfigOrBuilder> scopeBuilder;
   /**
    * Starts as the shared immutable empty list; ensureIdsIsMutable copies it before the first
    * write so a list shared with a built message or another builder is never modified.
    */
   private List<Long> ids = Collections.emptyList();
   private ItemList target = ItemList.getDefaultInstance();
   private SingleFieldBuilder<ItemList, MessageListBuilder, ControllerConfigOrBuilder> targetBuilder;
   private boolean enabled;
   private long version;
   private Object pattern;
   private Object label;
   private EventRecord condition;
   private SingleFieldBuilder<EventRecord, RuleBodyBuilder, ProcessEntryOrBuilder> conditionBuilder;
   /**
    * Plain list storage used while conditionsBuilder is null; set to null when the repeated
    * builder takes over, mirroring the scope and target handling.
    */
   private List<EventRecord> conditions;
   private RepeatedFieldBuilder<EventRecord, RuleBodyBuilder, ProcessEntryOrBuilder> conditionsBuilder;

   public static final Descriptors.Descriptor getDescriptor() {
      return ProtoDescriptors3.getRuleConfigDescriptor();
   }

   /**
    * Binds reflective field access to RuleConfig3 and this builder class; the generic
    * reflection-based merge in the base class goes through this table.
    */
   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return ProtoDescriptors3.getRuleConfigFieldAccessorTable()
         .ensureFieldAccessorsInitialized(RuleConfig3.class, ConfigMessageBuilder.class);
   }

   /**
    * The string, condition and conditions defaults are assigned here rather than at the
    * declarations. They must be in place before maybeForceBuilderInitialization, because that call
    * hands the current values to the field builders.
    */
   private ConfigMessageBuilder() {
      this.pattern = "";
      this.label = "";
      this.condition = EventRecord.defaultInstance();
      this.conditions = Collections.emptyList();
      this.maybeForceBuilderInitialization();
   }

   /**
    * A builder made with a parent reports its changes to that parent through onChanged.
    */
   private ConfigMessageBuilder(Object parent) {
      super(ConfigMessage.asParent(parent));
      this.pattern = "";
      this.label = "";
      this.condition = EventRecord.defaultInstance();
      this.conditions = Collections.emptyList();
      this.maybeForceBuilderInitialization();
   }

   /**
    * When RuleConfig3.isAlwaysUseFieldBuilders() is true, all four nested builders are created up
    * front, so scope, target, condition and conditions are null from the start and all access goes
    * through the builders.
    */
   private void maybeForceBuilderInitialization() {
      if (RuleConfig3.isAlwaysUseFieldBuilders()) {
         this.internalGetScopeFieldBuilder();
         this.internalGetTargetFieldBuilder();
         this.internalGetConditionFieldBuilder();
         this.internalGetConditionsFieldBuilder();
      }
   }

   static ConfigMessageBuilder create() {
      return new ConfigMessageBuilder();
   }

   /**
    * Returns every field to its default and drops every presence and ownership bit. Nested fields
    * that already have a builder are cleared through it instead of being replaced, so builders
    * already handed out stay attached; with all bits set (8191) presenceBits ends at 0.
    */
   @Override
   public ConfigMessageBuilder clear() {
      int flag = DynamicRulesManager_Factory.controlFlag;
      super.clear();
      this.sequenceNumber = 0L;
      // -2 is the complement of 1, so this clears just the sequenceNumber bit; each later mask
      // clears the next bit in the same way.
      this.presenceBits &= -2;
      this.name = "";
      this.presenceBits &= -3;
      this.description = "";
      this.presenceBits &= -5;
      this.category = "";
      this.presenceBits &= -9;
      if (this.scopeBuilder == null) {
         this.scope = ItemList.getDefaultInstance();
         if (flag != 0) {
            this.scopeBuilder.clear();
         }
      } else {
         this.scopeBuilder.clear();
      }

      this.presenceBits &= -17;
      // Going back to the shared empty list is why the ownership bit 32 is dropped next; leaving
      // it set would make ensureIdsIsMutable write into the immutable empty list.
      this.ids = Collections.emptyList();
      this.presenceBits &= -33;
      if (this.targetBuilder == null) {
         this.target = ItemList.getDefaultInstance();
         if (flag != 0) {
            this.targetBuilder.clear();
         }
      } else {
         this.targetBuilder.clear();
      }

      this.presenceBits &= -65;
      this.enabled = false;
      this.presenceBits &= -129;
      this.version = 0L;
      this.presenceBits &= -257;
      this.pattern = "";
      this.presenceBits &= -513;
      this.label = "";
      this.presenceBits &= -1025;
      if (this.conditionBuilder == null) {
         this.condition = EventRecord.defaultInstance();
         if (flag != 0) {
            this.conditionBuilder.clear();
         }
      } else {
         this.conditionBuilder.clear();
      }

      this.presenceBits &= -2049;
      // Without a builder the list is reset to the shared empty list and the ownership bit 4096 is
      // dropped for the same reason as for ids.
      if (this.conditionsBuilder == null) {
         this.conditions = Collections.emptyList();
         this.presenceBits &= -4097;
         if (flag == 0) {
            return this;
         }
      }

      this.conditionsBuilder.clear();
      return this;
   }

   @Override
   public ConfigMessageBuilder clone() {
      // Snapshots the current state through buildPartial and merges it into a fresh builder.
      // buildPartial also freezes this builder's ids and conditions lists, so both builders copy
      // them again before their next write.
      return create().mergeRule(this.buildPartial());
   }

   public Descriptors.Descriptor getDescriptorForType() {
      return ProtoDescriptors3.getRuleConfigDescriptor();
   }

   @Override
   public RuleConfig3 getDefaultInstanceForType() {
      return RuleConfig3.getDefaultInstance();
   }

   @Override
   public RuleConfig3 build() {
      // The builder's own isInitialized always returns true, but the built message's isInitialized
      // decides here; a false result becomes the exception from newUninitializedMessageException.
      RuleConfig3 result = this.buildPartial();
      if (!result.isInitialized()) {
         throw newUninitializedMessageException(result);
      } else {
         return result;
      }
   }

   @Override
   public RuleConfig3 buildPartial() {
      int flag = DynamicRulesManager_Factory.controlFlag;
      RuleConfig3 result = new RuleConfig3(this, null);
      int fromBits = this.presenceBits;
      int toBits = 0;
      if ((fromBits & 1) == 1) {
         toBits |= 1;
      }

      // The value is copied whether or not its bit is set; hasSequence on the result depends only
      // on toBits.
      RuleConfig3.setSequence(result, this.sequenceNumber);
      if ((fromBits & 2) == 2) {
         toBits |= 2;
      }

      // The builder's name goes into the message's label slot, description into name and category
      // into description; mergeRule and the clear methods use the reverse mapping, so the slots
      // stay paired.
      RuleConfig3.setLabel(result, this.name);
      if ((fromBits & 4) == 4) {
         toBits |= 4;
      }

      RuleConfig3.setName(result, this.description);
      if ((fromBits & 8) == 8) {
         toBits |= 8;
      }

      RuleConfig3.setDescription(result, this.category);
      if ((fromBits & 16) == 16) {
         toBits |= 16;
      }

      if (this.scopeBuilder == null) {
         // Without a builder the stored ItemList is handed over directly; with one, the builder's
         // build result is used, so edits made through getScopeBuilder are included.
         RuleConfig3.setCondition(result, this.scope);
         if (flag != 0) {
            RuleConfig3.setCondition(result, (ItemList)this.scopeBuilder.build());
         }
      } else {
         RuleConfig3.setCondition(result, (ItemList)this.scopeBuilder.build());
      }

      // Freezes ids by wrapping it as unmodifiable and dropping the ownership bit. The message and
      // the builder can then share the list, and a later addIds copies it first, so the built
      // message does not change afterwards.
      if ((this.presenceBits & 32) == 32) {
         this.ids = Collections.unmodifiableList(this.ids);
         this.presenceBits &= -33;
      }

      RuleConfig3.setIds(result, this.ids);
      // Builder bit 64 (target) becomes message bit 32, the first of the shifted bits.
      if ((fromBits & 64) == 64) {
         toBits |= 32;
      }

      if (this.targetBuilder == null) {
         RuleConfig3.setFilter(result, this.target);
         if (flag != 0) {
            RuleConfig3.setFilter(result, (ItemList)this.targetBuilder.build());
         }
      } else {
         RuleConfig3.setFilter(result, (ItemList)this.targetBuilder.build());
      }

      if ((fromBits & 128) == 128) {
         toBits |= 64;
      }

      RuleConfig3.setEnabled(result, this.enabled);
      if ((fromBits & 256) == 256) {
         toBits |= 128;
      }

      // version is passed to the message's priority slot; mergeRule reads getPriority back into
      // version.
      RuleConfig3.setPriority(result, this.version);
      if ((fromBits & 512) == 512) {
         toBits |= 256;
      }

      RuleConfig3.setComment(result, this.pattern);
      if ((fromBits & 1024) == 1024) {
         toBits |= 512;
      }

      RuleConfig3.setTag(result, this.label);
      if ((fromBits & 2048) == 2048) {
         toBits |= 1024;
      }

      if (this.conditionBuilder == null) {
         RuleConfig3.setAction(result, this.condition);
         if (flag != 0) {
            RuleConfig3.setAction(result, (EventRecord)this.conditionBuilder.build());
         }
      } else {
         RuleConfig3.setAction(result, (EventRecord)this.conditionBuilder.build());
      }

      // On the plain-list path conditions is frozen the same way as ids; on the builder path
      // RepeatedFieldBuilder.build produces the list.
      if (this.conditionsBuilder == null) {
         if ((this.presenceBits & 4096) == 4096) {
            this.conditions = Collections.unmodifiableList(this.conditions);
            this.presenceBits &= -4097;
         }

         RuleConfig3.setSteps(result, this.conditions);
         if (flag != 0) {
            RuleConfig3.setSteps(result, this.conditionsBuilder.build());
         }
      } else {
         RuleConfig3.setSteps(result, this.conditionsBuilder.build());
      }

      // The translated bits are written after all field values, so the message's has-methods match
      // the values just stored.
      RuleConfig3.setBitField0(result, toBits);
      // onBuilt marks this builder clean in the base class, so the next onChanged notifies the
      // parent again.
      this.onBuilt();
      return result;
   }

   @Override
   public ConfigMessageBuilder mergeFrom(Message message) {
      // A RuleConfig3 goes straight to mergeRule; any other Message goes through the base class's
      // reflection-based merge, which uses the field accessor table.
      return message instanceof RuleConfig3 ? this.mergeRule((RuleConfig3)message) : (ConfigMessageBuilder)super.mergeFrom(message);
   }

   /**
    * Merging the shared default instance changes nothing and is caught by an identity check.
    * Otherwise singular fields are overwritten when other has them, nested messages are merged
    * field by field, and repeated lists are appended. Example: ids [1, 2] merged with [3] becomes
    * [1, 2, 3].
    */
   public ConfigMessageBuilder mergeRule(RuleConfig3 other) {
      int flag = DynamicRulesManager_Factory.controlFlag;
      if (other == RuleConfig3.getDefaultInstance()) {
         return this;
      } else {
         if (other.hasSequence()) {
            this.setSequenceNumber(other.getSequence());
         }

         if (other.hasLabel()) {
            this.presenceBits |= 2;
            // The raw reference (String or ByteString) is copied without conversion; getName or
            // getNameBytes converts it later if needed.
            this.name = RuleConfig3.getLabelRef(other);
            this.onChanged();
         }

         if (other.hasName()) {
            this.presenceBits |= 4;
            this.description = RuleConfig3.getNameRef(other);
            this.onChanged();
         }

         if (other.hasDescription()) {
            this.presenceBits |= 8;
            this.category = RuleConfig3.getDescriptionRef(other);
            this.onChanged();
         }

         if (other.hasCondition()) {
            this.mergeScope(other.getCondition());
         }

         // An empty list in other adds nothing, so ids keeps its current contents and ownership
         // bit.
         if (!RuleConfig3.getIdsRef(other).isEmpty()) {
            if (this.ids.isEmpty()) {
               // When this list is empty, other's list is adopted by reference and the ownership
               // bit is dropped, so no copy is made until this builder writes to ids.
               this.ids = RuleConfig3.getIdsRef(other);
               this.presenceBits &= -33;
               if (flag != 0) {
                  this.ensureIdsIsMutable();
                  this.ids.addAll(RuleConfig3.getIdsRef(other));
               }
            } else {
               this.ensureIdsIsMutable();
               this.ids.addAll(RuleConfig3.getIdsRef(other));
            }

            this.onChanged();
         }

         if (other.hasFilter()) {
            this.mergeTarget(other.getFilter());
         }

         if (other.hasEnabled()) {
            this.setEnabled(other.getEnabled());
         }

         if (other.hasPriority()) {
            this.setVersion(other.getPriority());
         }

         if (other.hasComment()) {
            this.presenceBits |= 512;
            this.pattern = RuleConfig3.getCommentRef(other);
            this.onChanged();
         }

         if (other.hasTag()) {
            this.presenceBits |= 1024;
            this.label = RuleConfig3.getTagRef(other);
            this.onChanged();
         }

         if (other.hasAction()) {
            this.mergeCondition(other.getAction());
         }

         // With no repeated builder, conditions are merged like ids; returning early still merges
         // other's unknown fields.
         if (this.conditionsBuilder == null) {
            if (RuleConfig3.getStepsRef(other).isEmpty()) {
               this.mergeUnknownFields(other.getUnknownFields());
               return this;
            }

            if (this.conditions.isEmpty()) {
               this.conditions = RuleConfig3.getStepsRef(other);
               this.presenceBits &= -4097;
               if (flag != 0) {
                  this.ensureConditionsIsMutable();
                  this.conditions.addAll(RuleConfig3.getStepsRef(other));
               }
            } else {
               this.ensureConditionsIsMutable();
               this.conditions.addAll(RuleConfig3.getStepsRef(other));
            }

            this.onChanged();
            if (flag == 0) {
               this.mergeUnknownFields(other.getUnknownFields());
               return this;
            }
         }

         if (!RuleConfig3.getStepsRef(other).isEmpty()) {
            // A repeated builder holding no elements is discarded, and other's list is adopted by
            // reference. A new builder is created only if RuleConfig3.shouldUseFieldBuilders() is
            // true; otherwise the field goes back to plain-list mode.
            if (this.conditionsBuilder.isEmpty()) {
               this.conditionsBuilder.dispose();
               this.conditionsBuilder = null;
               this.conditions = RuleConfig3.getStepsRef(other);
               this.presenceBits &= -4097;
               this.conditionsBuilder = RuleConfig3.shouldUseFieldBuilders() ? this.internalGetConditionsFieldBuilder() : null;
               if (flag != 0) {
                  this.conditionsBuilder.addAllMessages(RuleConfig3.getStepsRef(other));
               }
            } else {
               this.conditionsBuilder.addAllMessages(RuleConfig3.getStepsRef(other));
            }
         }

         // Unknown fields from other are kept, so data this schema does not know survives a merge
         // and a rebuild.
         this.mergeUnknownFields(other.getUnknownFields());
         return this;
      }
   }

   /**
    * No required fields are checked here, so build fails only if the built message itself reports
    * it is not initialized.
    */
   public final boolean isInitialized() {
      return true;
   }

   @Override
   public ConfigMessageBuilder mergeFrom(CodedInputStream stream, ExtensionRegistryLite registry) throws IOException {
      RuleConfig3 parsed = null;

      try {
         parsed = (RuleConfig3)RuleConfig3.PARSER.parsePartialFrom(stream, registry);
      } catch (InvalidProtocolBufferException e) {
         parsed = (RuleConfig3)e.getUnfinishedMessage();
         throw e;
      } finally {
         if (parsed != null) {
            this.mergeRule(parsed);
         }

      }

      return this;
   }

   public boolean hasSequenceNumber() {
      return (this.presenceBits & 1) == 1;
   }

   public long getSequenceNumber() {
      return this.sequenceNumber;
   }

   public ConfigMessageBuilder setSequenceNumber(long value) {
      this.presenceBits |= 1;
      this.sequenceNumber = value;
      this.onChanged();
      return this;
   }

   /**
    * Resets to 0 and drops bit 1, so hasSequenceNumber becomes false and buildPartial writes 0
    * with no presence bit.
    */
   public ConfigMessageBuilder clearSequenceNumber() {
      this.presenceBits &= -2;
      this.sequenceNumber = 0L;
      this.onChanged();
      return this;
   }

   public boolean hasName() {
      return (this.presenceBits & 2) == 2;
   }

   /**
    * A ByteString is decoded as UTF-8 once and the String is cached in name. Later calls return
    * that String, though calling getNameBytes in between converts it back.
    */
   public String getName() {
      Object ref = this.name;
      if (!(ref instanceof String)) {
         String s = ((ByteString)ref).toStringUtf8();
         this.name = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   /**
    * The reverse of getName: a String is encoded to UTF-8 and the ByteString is cached, which
    * saves repeated encoding when the bytes are read more than once.
    */
   public ByteString getNameBytes() {
      Object ref = this.name;
      if (ref instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)ref);
         this.name = bytes;
         return bytes;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Null is rejected before the presence bit is touched, so a failed call leaves the builder
    * unchanged.
    */
   public ConfigMessageBuilder setName(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.presenceBits |= 2;
         this.name = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * The default comes from the default message's getLabel, matching the slot name is copied into
    * in buildPartial.
    */
   public ConfigMessageBuilder clearName() {
      this.presenceBits &= -3;
      this.name = RuleConfig3.getDefaultInstance().getLabel();
      this.onChanged();
      return this;
   }

   /**
    * The bytes are stored as given; they are decoded only when getName is called.
    */
   public ConfigMessageBuilder setNameBytes(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.presenceBits |= 2;
         this.name = value;
         this.onChanged();
         return this;
      }
   }

   public boolean hasDescription() {
      return (this.presenceBits & 4) == 4;
   }

   public String getDescription() {
      Object ref = this.description;
      if (!(ref instanceof String)) {
         String s = ((ByteString)ref).toStringUtf8();
         this.description = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   public ByteString getDescriptionBytes() {
      Object ref = this.description;
      if (ref instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)ref);
         this.description = bytes;
         return bytes;
      } else {
         return (ByteString)ref;
      }
   }

   public ConfigMessageBuilder setDescription(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.presenceBits |= 4;
         this.description = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * The default comes from the default message's getName, the slot description is written to.
    */
   public ConfigMessageBuilder clearDescription() {
      this.presenceBits &= -5;
      this.description = RuleConfig3.getDefaultInstance().getName();
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder setDescriptionBytes(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.presenceBits |= 4;
         this.description = value;
         this.onChanged();
         return this;
      }
   }

   public boolean hasCategory() {
      return (this.presenceBits & 8) == 8;
   }

   public String getCategory() {
      Object ref = this.category;
      if (!(ref instanceof String)) {
         String s = ((ByteString)ref).toStringUtf8();
         this.category = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   public ByteString getCategoryBytes() {
      Object ref = this.category;
      if (ref instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)ref);
         this.category = bytes;
         return bytes;
      } else {
         return (ByteString)ref;
      }
   }

   public ConfigMessageBuilder setCategory(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.presenceBits |= 8;
         this.category = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * The default comes from the default message's getDescription, the slot category is written to.
    */
   public ConfigMessageBuilder clearCategory() {
      this.presenceBits &= -9;
      this.category = RuleConfig3.getDefaultInstance().getDescription();
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder setCategoryBytes(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.presenceBits |= 8;
         this.category = value;
         this.onChanged();
         return this;
      }
   }

   public boolean hasScope() {
      return (this.presenceBits & 16) == 16;
   }

   /**
    * Reads from the field builder when one exists, because scope is null in that mode.
    */
   public ItemList getScope() {
      return this.scopeBuilder == null ? this.scope : (ItemList)this.scopeBuilder.getMessage();
   }

   /**
    * The null check applies on the plain-value path; in builder mode the value goes to setMessage.
    * Bit 16 is set on both paths.
    */
   public ConfigMessageBuilder setScope(ItemList value) {
      if (this.scopeBuilder == null) {
         if (value == null) {
            throw new NullPointerException();
         }

         this.scope = value;
         this.onChanged();
         if (DynamicRulesManager_Factory.controlFlag != 0) {
            this.scopeBuilder.setMessage(value);
         }
      } else {
         this.scopeBuilder.setMessage(value);
      }

      this.presenceBits |= 16;
      return this;
   }

   /**
    * builderForValue is built at call time, so later changes to that builder do not reach this
    * field.
    */
   public ConfigMessageBuilder setScope(MessageListBuilder builderForValue) {
      if (this.scopeBuilder == null) {
         this.scope = builderForValue.build();
         this.onChanged();
         if (DynamicRulesManager_Factory.controlFlag != 0) {
            this.scopeBuilder.setMessage(builderForValue.build());
         }
      } else {
         this.scopeBuilder.setMessage(builderForValue.build());
      }

      this.presenceBits |= 16;
      return this;
   }

   /**
    * If scope is already set and not the default instance, value is merged into it field by field
    * through a temporary ItemList builder. Otherwise value replaces it, so merging into an unset
    * scope gives exactly value.
    */
   public ConfigMessageBuilder mergeScope(ItemList value) {
      int flag = DynamicRulesManager_Factory.controlFlag;
      if (this.scopeBuilder == null) {
         if ((this.presenceBits & 16) == 16 && this.scope != ItemList.getDefaultInstance()) {
            this.scope = ItemList.newBuilder(this.scope).mergeFrom(value).buildPartial();
            if (flag != 0) {
               this.scope = value;
            }
         } else {
            this.scope = value;
         }

         this.onChanged();
         if (flag != 0) {
            this.scopeBuilder.mergeFrom(value);
         }
      } else {
         this.scopeBuilder.mergeFrom(value);
      }

      this.presenceBits |= 16;
      return this;
   }

   /**
    * Resets the value, or clears the field builder in place so builders already handed out stay
    * attached, then drops bit 16.
    */
   public ConfigMessageBuilder clearScope() {
      if (this.scopeBuilder == null) {
         this.scope = ItemList.getDefaultInstance();
         this.onChanged();
         if (DynamicRulesManager_Factory.controlFlag != 0) {
            this.scopeBuilder.clear();
         }
      } else {
         this.scopeBuilder.clear();
      }

      this.presenceBits &= -17;
      return this;
   }

   /**
    * Marks scope present even if the caller never edits the returned builder, and moves the field
    * into builder mode for the rest of this builder's life.
    */
   public MessageListBuilder getScopeBuilder() {
      this.presenceBits |= 16;
      this.onChanged();
      return (MessageListBuilder)this.internalGetScopeFieldBuilder().getBuilder();
   }

   /**
    * In builder mode this returns the builder's live view, so it reflects later edits made through
    * getScopeBuilder.
    */
   public ControllerConfigOrBuilder getScopeOrBuilder() {
      return this.scopeBuilder != null ? (ControllerConfigOrBuilder)this.scopeBuilder.getMessageOrBuilder() : this.scope;
   }

   /**
    * The new SingleFieldBuilder takes the current value, this builder as the parent for change
    * notifications, and the current clean state. scope is nulled so no stale copy remains beside
    * it.
    */
   private SingleFieldBuilder<ItemList, MessageListBuilder, ControllerConfigOrBuilder> internalGetScopeFieldBuilder() {
      if (this.scopeBuilder == null) {
         this.scopeBuilder = new SingleFieldBuilder(this.scope, this.getParentForChildren(), this.isClean());
         this.scope = null;
      }

      return this.scopeBuilder;
   }

   /**
    * Copies the list at most once per ownership period; bit 32 then stays set until buildPartial
    * or a merge hands the list out again.
    */
   private void ensureIdsIsMutable() {
      if ((this.presenceBits & 32) != 32) {
         this.ids = new ArrayList<>(this.ids);
         this.presenceBits |= 32;
      }

   }

   /**
    * Returns a read-only wrapper around the current list object; after a later copy in
    * ensureIdsIsMutable it no longer reflects further changes.
    */
   public List<Long> getIdsList() {
      return Collections.unmodifiableList(this.ids);
   }

   public int getIdsCount() {
      return this.ids.size();
   }

   /**
    * Unboxes the stored Long; an index outside 0 to count-1 throws from the list.
    */
   public long getIds(int index) {
      return this.ids.get(index).longValue();
   }

   public ConfigMessageBuilder setIds(int index, long value) {
      this.ensureIdsIsMutable();
      this.ids.set(index, value);
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder addIds(long value) {
      this.ensureIdsIsMutable();
      this.ids.add(value);
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder addAllIds(Iterable<? extends Long> values) {
      this.ensureIdsIsMutable();
      GeneratedMessage.Builder.addAll(values, this.ids);
      this.onChanged();
      return this;
   }

   /**
    * Going back to the shared empty list also drops the ownership bit, so the next write makes a
    * fresh copy.
    */
   public ConfigMessageBuilder clearIds() {
      this.ids = Collections.emptyList();
      this.presenceBits &= -33;
      this.onChanged();
      return this;
   }

   public boolean hasTarget() {
      return (this.presenceBits & 64) == 64;
   }

   /**
    * Same storage rules as scope: the plain field is null once targetBuilder exists.
    */
   public ItemList getTarget() {
      return this.targetBuilder == null ? this.target : (ItemList)this.targetBuilder.getMessage();
   }

   /**
    * Null is checked on the plain-value path; bit 64 records presence on both paths.
    */
   public ConfigMessageBuilder setTarget(ItemList value) {
      if (this.targetBuilder == null) {
         if (value == null) {
            throw new NullPointerException();
         }

         this.target = value;
         this.onChanged();
         if (DynamicRulesManager_Factory.controlFlag != 0) {
            this.targetBuilder.setMessage(value);
         }
      } else {
         this.targetBuilder.setMessage(value);
      }

      this.presenceBits |= 64;
      return this;
   }

   public ConfigMessageBuilder setTarget(MessageListBuilder builderForValue) {
      if (this.targetBuilder == null) {
         this.target = builderForValue.build();
         this.onChanged();
         if (DynamicRulesManager_Factory.controlFlag != 0) {
            this.targetBuilder.setMessage(builderForValue.build());
         }
      } else {
         this.targetBuilder.setMessage(builderForValue.build());
      }

      this.presenceBits |= 64;
      return this;
   }

   /**
    * Merges field by field into a present, non-default target and otherwise replaces it with
    * value, like mergeScope.
    */
   public ConfigMessageBuilder mergeTarget(ItemList value) {
      int flag = DynamicRulesManager_Factory.controlFlag;
      if (this.targetBuilder == null) {
         if ((this.presenceBits & 64) == 64 && this.target != ItemList.getDefaultInstance()) {
            this.target = ItemList.newBuilder(this.target).mergeFrom(value).buildPartial();
            if (flag != 0) {
               this.target = value;
            }
         } else {
            this.target = value;
         }

         this.onChanged();
         if (flag != 0) {
            this.targetBuilder.mergeFrom(value);
         }
      } else {
         this.targetBuilder.mergeFrom(value);
      }

      this.presenceBits |= 64;
      return this;
   }

   /**
    * Clears through the field builder when one exists, so builders already handed out stay
    * attached.
    */
   public ConfigMessageBuilder clearTarget() {
      if (this.targetBuilder == null) {
         this.target = ItemList.getDefaultInstance();
         this.onChanged();
         if (DynamicRulesManager_Factory.controlFlag != 0) {
            this.targetBuilder.clear();
         }
      } else {
         this.targetBuilder.clear();
      }

      this.presenceBits &= -65;
      return this;
   }

   /**
    * Marks target present and switches the field to builder mode for good.
    */
   public MessageListBuilder getTargetBuilder() {
      this.presenceBits |= 64;
      this.onChanged();
      return (MessageListBuilder)this.internalGetTargetFieldBuilder().getBuilder();
   }

   public ControllerConfigOrBuilder getTargetOrBuilder() {
      return this.targetBuilder != null ? (ControllerConfigOrBuilder)this.targetBuilder.getMessageOrBuilder() : this.target;
   }

   /**
    * Hands target to a new SingleFieldBuilder and nulls the plain field, as for scope.
    */
   private SingleFieldBuilder<ItemList, MessageListBuilder, ControllerConfigOrBuilder> internalGetTargetFieldBuilder() {
      if (this.targetBuilder == null) {
         this.targetBuilder = new SingleFieldBuilder(this.target, this.getParentForChildren(), this.isClean());
         this.target = null;
      }

      return this.targetBuilder;
   }

   public boolean hasEnabled() {
      return (this.presenceBits & 128) == 128;
   }

   public boolean getEnabled() {
      return this.enabled;
   }

   /**
    * Sets bit 128 even when value is false, so hasEnabled distinguishes an explicit false from
    * unset.
    */
   public ConfigMessageBuilder setEnabled(boolean value) {
      this.presenceBits |= 128;
      this.enabled = value;
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder clearEnabled() {
      this.presenceBits &= -129;
      this.enabled = false;
      this.onChanged();
      return this;
   }

   public boolean hasVersion() {
      return (this.presenceBits & 256) == 256;
   }

   public long getVersion() {
      return this.version;
   }

   /**
    * Bit 256; buildPartial writes this value to the message's priority slot.
    */
   public ConfigMessageBuilder setVersion(long value) {
      this.presenceBits |= 256;
      this.version = value;
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder clearVersion() {
      this.presenceBits &= -257;
      this.version = 0L;
      this.onChanged();
      return this;
   }

   public boolean hasPattern() {
      return (this.presenceBits & 512) == 512;
   }

   public String getPattern() {
      Object ref = this.pattern;
      if (!(ref instanceof String)) {
         String s = ((ByteString)ref).toStringUtf8();
         this.pattern = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   public ByteString getPatternBytes() {
      Object ref = this.pattern;
      if (ref instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)ref);
         this.pattern = bytes;
         return bytes;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Bit 512; buildPartial writes pattern to the message's comment slot.
    */
   public ConfigMessageBuilder setPattern(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.presenceBits |= 512;
         this.pattern = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * The default comes from the default message's getComment, matching that slot.
    */
   public ConfigMessageBuilder clearPattern() {
      this.presenceBits &= -513;
      this.pattern = RuleConfig3.getDefaultInstance().getComment();
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder setPatternBytes(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.presenceBits |= 512;
         this.pattern = value;
         this.onChanged();
         return this;
      }
   }

   public boolean hasLabel() {
      return (this.presenceBits & 1024) == 1024;
   }

   public String getLabel() {
      Object ref = this.label;
      if (!(ref instanceof String)) {
         String s = ((ByteString)ref).toStringUtf8();
         this.label = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   public ByteString getLabelBytes() {
      Object ref = this.label;
      if (ref instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)ref);
         this.label = bytes;
         return bytes;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Bit 1024; buildPartial writes label to the message's tag slot.
    */
   public ConfigMessageBuilder setLabel(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.presenceBits |= 1024;
         this.label = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * The default comes from the default message's getTag, matching that slot.
    */
   public ConfigMessageBuilder clearLabel() {
      this.presenceBits &= -1025;
      this.label = RuleConfig3.getDefaultInstance().getTag();
      this.onChanged();
      return this;
   }

   public ConfigMessageBuilder setLabelBytes(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.presenceBits |= 1024;
         this.label = value;
         this.onChanged();
         return this;
      }
   }

   public boolean hasCondition() {
      return (this.presenceBits & 2048) == 2048;
   }

   /**
    * Reads from conditionBuilder when present, because condition is null in builder mode.
    */
   public EventRecord getCondition() {
      return this.conditionBuilder == null ? this.condition : (EventRecord)this.conditionBuilder.getMessage();
   }

   /**
    * Null is checked on the plain-value path; bit 2048 is set on both paths. The value lands in
    * the message's action slot.
    */
   public ConfigMessageBuilder setCondition(EventRecord value) {
      if (this.conditionBuilder == null) {
         if (value == null) {
            throw new NullPointerException();
         }

         this.condition = value;
         this.onChanged();
         if (DynamicRulesManager_Factory.controlFlag != 0) {
            this.conditionBuilder.setMessage(value);
         }
      } else {
         this.conditionBuilder.setMessage(value);
      }

      this.presenceBits |= 2048;
      return this;
   }

   public ConfigMessageBuilder setCondition(RuleBodyBuilder builderForValue) {
      if (this.conditionBuilder == null) {
         this.condition = builderForValue.build();
         this.onChanged();
         if (DynamicRulesManager_Factory.controlFlag != 0) {
            this.conditionBuilder.setMessage(builderForValue.build());
         }
      } else {
         this.conditionBuilder.setMessage(builderForValue.build());
      }

      this.presenceBits |= 2048;
      return this;
   }

   /**
    * A present, non-default condition is merged field by field through EventRecord.newBuilder;
    * otherwise value replaces it.
    */
   public ConfigMessageBuilder mergeCondition(EventRecord value) {
      int flag = DynamicRulesManager_Factory.controlFlag;
      if (this.conditionBuilder == null) {
         if ((this.presenceBits & 2048) == 2048 && this.condition != EventRecord.defaultInstance()) {
            this.condition = EventRecord.newBuilder(this.condition).mergeFrom(value).buildPartial();
            if (flag != 0) {
               this.condition = value;
            }
         } else {
            this.condition = value;
         }

         this.onChanged();
         if (flag != 0) {
            this.conditionBuilder.mergeFrom(value);
         }
      } else {
         this.conditionBuilder.mergeFrom(value);
      }

      this.presenceBits |= 2048;
      return this;
   }

   /**
    * Clears through conditionBuilder when one exists, then drops bit 2048.
    */
   public ConfigMessageBuilder clearCondition() {
      if (this.conditionBuilder == null) {
         this.condition = EventRecord.defaultInstance();
         this.onChanged();
         if (DynamicRulesManager_Factory.controlFlag != 0) {
            this.conditionBuilder.clear();
         }
      } else {
         this.conditionBuilder.clear();
      }

      this.presenceBits &= -2049;
      return this;
   }

   /**
    * Marks condition present and switches the field to builder mode for good.
    */
   public RuleBodyBuilder getConditionBuilder() {
      this.presenceBits |= 2048;
      this.onChanged();
      return (RuleBodyBuilder)this.internalGetConditionFieldBuilder().getBuilder();
   }

   public ProcessEntryOrBuilder getConditionOrBuilder() {
      return this.conditionBuilder != null ? (ProcessEntryOrBuilder)this.conditionBuilder.getMessageOrBuilder() : this.condition;
   }

   /**
    * The new SingleFieldBuilder takes over the current value and parent wiring, and condition is
    * nulled.
    */
   private SingleFieldBuilder<EventRecord, RuleBodyBuilder, ProcessEntryOrBuilder> internalGetConditionFieldBuilder() {
      if (this.conditionBuilder == null) {
         this.conditionBuilder = new SingleFieldBuilder(this.condition, this.getParentForChildren(), this.isClean());
         this.condition = null;
      }

      return this.conditionBuilder;
   }

   /**
    * Copies the list once before the first write and sets bit 4096; bits 32 and 4096 work the same
    * way for their lists.
    */
   private void ensureConditionsIsMutable() {
      if ((this.presenceBits & 4096) != 4096) {
         this.conditions = new ArrayList<>(this.conditions);
         this.presenceBits |= 4096;
      }

   }

   /**
    * Plain mode returns a read-only wrapper; builder mode returns the RepeatedFieldBuilder's
    * message list.
    */
   public List<EventRecord> getConditionsList() {
      return this.conditionsBuilder == null ? Collections.unmodifiableList(this.conditions) : this.conditionsBuilder.getMessageList();
   }

   public int getConditionsCount() {
      return this.conditionsBuilder == null ? this.conditions.size() : this.conditionsBuilder.getCount();
   }

   public EventRecord getConditions(int index) {
      return this.conditionsBuilder == null ? this.conditions.get(index) : (EventRecord)this.conditionsBuilder.getMessage(index);
   }

   /**
    * Replaces the element at index, which must be from 0 to count-1. Null is rejected on the
    * plain-list path before the list is copied.
    */
   public ConfigMessageBuilder setConditions(int index, EventRecord value) {
      if (this.conditionsBuilder == null) {
         if (value == null) {
            throw new NullPointerException();
         }

         this.ensureConditionsIsMutable();
         this.conditions.set(index, value);
         this.onChanged();
         if (DynamicRulesManager_Factory.controlFlag == 0) {
            return this;
         }
      }

      this.conditionsBuilder.setMessage(index, value);
      return this;
   }

   public ConfigMessageBuilder setConditions(int index, RuleBodyBuilder builderForValue) {
      if (this.conditionsBuilder == null) {
         this.ensureConditionsIsMutable();
         this.conditions.set(index, builderForValue.build());
         this.onChanged();
         if (DynamicRulesManager_Factory.controlFlag == 0) {
            return this;
         }
      }

      this.conditionsBuilder.setMessage(index, builderForValue.build());
      return this;
   }

   /**
    * Appends to the end; null is rejected before any copy is made.
    */
   public ConfigMessageBuilder addConditions(EventRecord value) {
      if (this.conditionsBuilder == null) {
         if (value == null) {
            throw new NullPointerException();
         }

         this.ensureConditionsIsMutable();
         this.conditions.add(value);
         this.onChanged();
         if (DynamicRulesManager_Factory.controlFlag == 0) {
            return this;
         }
      }

      this.conditionsBuilder.addMessage(value);
      return this;
   }

   /**
    * index may be from 0 to count; elements at and after index shift up by one.
    */
   public ConfigMessageBuilder addConditions(int index, EventRecord value) {
      if (this.conditionsBuilder == null) {
         if (value == null) {
            throw new NullPointerException();
         }

         this.ensureConditionsIsMutable();
         this.conditions.add(index, value);
         this.onChanged();
         if (DynamicRulesManager_Factory.controlFlag == 0) {
            return this;
         }
      }

      this.conditionsBuilder.addMessage(index, value);
      return this;
   }

   public ConfigMessageBuilder addConditions(RuleBodyBuilder builderForValue) {
      if (this.conditionsBuilder == null) {
         this.ensureConditionsIsMutable();
         this.conditions.add(builderForValue.build());
         this.onChanged();
         if (DynamicRulesManager_Factory.controlFlag == 0) {
            return this;
         }
      }

      this.conditionsBuilder.addMessage(builderForValue.build());
      return this;
   }

   public ConfigMessageBuilder addConditions(int index, RuleBodyBuilder builderForValue) {
      if (this.conditionsBuilder == null) {
         this.ensureConditionsIsMutable();
         this.conditions.add(index, builderForValue.build());
         this.onChanged();
         if (DynamicRulesManager_Factory.controlFlag == 0) {
            return this;
         }
      }

      this.conditionsBuilder.addMessage(index, builderForValue.build());
      return this;
   }

   /**
    * Adds the elements in iteration order after making sure the list is privately owned.
    */
   public ConfigMessageBuilder addAllConditions(Iterable<? extends EventRecord> values) {
      if (this.conditionsBuilder == null) {
         this.ensureConditionsIsMutable();
         GeneratedMessage.Builder.addAll(values, this.conditions);
         this.onChanged();
         if (DynamicRulesManager_Factory.controlFlag == 0) {
            return this;
         }
      }

      this.conditionsBuilder.addAllMessages(values);
      return this;
   }

   /**
    * In plain mode the list goes back to the shared empty list with bit 4096 dropped; in builder
    * mode the builder is cleared in place.
    */
   public ConfigMessageBuilder clearConditions() {
      if (this.conditionsBuilder == null) {
         this.conditions = Collections.emptyList();
         this.presenceBits &= -4097;
         this.onChanged();
         if (DynamicRulesManager_Factory.controlFlag == 0) {
            return this;
         }
      }

      this.conditionsBuilder.clear();
      return this;
   }

   /**
    * Later elements shift down by one; an index out of range throws from the list or the builder.
    */
   public ConfigMessageBuilder removeConditions(int index) {
      if (this.conditionsBuilder == null) {
         this.ensureConditionsIsMutable();
         this.conditions.remove(index);
         this.onChanged();
         if (DynamicRulesManager_Factory.controlFlag == 0) {
            return this;
         }
      }

      this.conditionsBuilder.remove(index);
      return this;
   }

   /**
    * Switches the field to builder mode and returns an editable builder for the element at index.
    */
   public RuleBodyBuilder getConditionsBuilder(int index) {
      return (RuleBodyBuilder)this.internalGetConditionsFieldBuilder().getBuilder(index);
   }

   public ProcessEntryOrBuilder getConditionsOrBuilder(int index) {
      return this.conditionsBuilder == null ? this.conditions.get(index) : (ProcessEntryOrBuilder)this.conditionsBuilder.getMessageOrBuilder(index);
   }

   public List<? extends ProcessEntryOrBuilder> getConditionsOrBuilderList() {
      return this.conditionsBuilder != null ? this.conditionsBuilder.getMessageOrBuilderList() : Collections.unmodifiableList(this.conditions);
   }

   /**
    * Appends a default EventRecord and returns its builder, so the new element's contents come
    * from edits made through that builder.
    */
   public RuleBodyBuilder addConditionsBuilder() {
      return (RuleBodyBuilder)this.internalGetConditionsFieldBuilder().addBuilder(EventRecord.defaultInstance());
   }

   public RuleBodyBuilder addConditionsBuilder(int index) {
      return (RuleBodyBuilder)this.internalGetConditionsFieldBuilder().addBuilder(index, EventRecord.defaultInstance());
   }

   public List<RuleBodyBuilder> getConditionsBuilderList() {
      return this.internalGetConditionsFieldBuilder().getBuilderList();
   }

   /**
    * Passes bit 4096 so RepeatedFieldBuilder knows whether it may change the list in place or must
    * copy it first; conditions is then nulled and the builder owns the elements.
    */
   private RepeatedFieldBuilder<EventRecord, RuleBodyBuilder, ProcessEntryOrBuilder> internalGetConditionsFieldBuilder() {
      if (this.conditionsBuilder == null) {
         this.conditionsBuilder = new RepeatedFieldBuilder(this.conditions, (this.presenceBits & 4096) == 4096, this.getParentForChildren(), this.isClean());
         this.conditions = null;
      }

      return this.conditionsBuilder;
   }

   static ConfigMessageBuilder newBuilderInstance() {
      return create();
   }

   /**
    * Delegates to the parent-attached constructor, so the new builder reports changes to parent.
    */
   ConfigMessageBuilder(Object parent, ConstructorMarker marker) {
      this(parent);
   }
}
