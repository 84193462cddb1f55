/*
 * Collects one long value and one nested ItemList message and builds an immutable PollSettings
 * from them. The nested message is held in a plain field until getRangeFieldBuilder creates a
 * SingleFieldBuilder, which then owns it, so every accessor checks which mode is active. Bits 1
 * and 2 of hasBits0 record whether the long and the nested message are set, and buildPartial
 * copies them unchanged into the message. The public accessors call the long the time window and
 * the nested message the controller, while the message side calls them timestamp and range;
 * mergeFromInfo maps one onto the other.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;

public final class PollSettingsBuilder extends GeneratedMessage.Builder<com.fenvetra.proto.PollSettingsBuilder> implements com.fenvetra.proto.PollSettingsOrBuilder {

   // presence bits of the fields below
   private int hasBits0;

   /**
    * Read and written by the TimeWindow accessors; 0 when unset.
    */
   private long timestamp_;
   /**
    * Valid only while rangeBuilder_ is null; getRangeFieldBuilder nulls it after handing the value
    * over.
    */
   private com.fenvetra.ee.rest.controller.ItemList range;
   private SingleFieldBuilder<com.fenvetra.ee.rest.controller.ItemList, com.fenvetra.ee.rest.controller.MessageListBuilder, com.fenvetra.ee.rest.controller.ControllerConfigOrBuilder> rangeBuilder_;

   public static final Descriptor descriptor() {
      return com.fenvetra.proto.ProtoDescriptors3.pollSettingsDescriptor();
   }

   protected FieldAccessorTable internalGetFieldAccessorTable() {
      return com.fenvetra.proto.ProtoDescriptors3.pollSettingsFieldAccessorTable().ensureFieldAccessorsInitialized(com.fenvetra.proto.PollSettings.class, com.fenvetra.proto.PollSettingsBuilder.class);
   }

   /**
    * Creates the range field builder eagerly when PollSettings.shouldUseFieldBuilders() is true,
    * leaving the plain range field null from construction on.
    */
   private void initFieldBuilders() {
      if(com.fenvetra.proto.PollSettings.shouldUseFieldBuilders()) {
         this.getRangeFieldBuilder();
      }

   }

   private static com.fenvetra.proto.PollSettingsBuilder newBuilder() {
      return new com.fenvetra.proto.PollSettingsBuilder();
   }

   /**
    * Zeroes the long, resets the nested message in whichever mode is active, and clears bits 1 and
    * 2 with the masks -2 and -3.
    */
   @Override
   public com.fenvetra.proto.PollSettingsBuilder clear() {
      super.clear();
      this.timestamp_ = 0L;
      this.hasBits0 &= -2;
      if(this.rangeBuilder_ == null) {
         this.range = com.fenvetra.ee.rest.controller.ItemList.getDefaultInstance();
         if(DynamicRulesManager_Factory.go != 0) {
            this.rangeBuilder_.clear();
         }
      } else {
         this.rangeBuilder_.clear();
      }

      this.hasBits0 &= -3;
      return this;
   }

   /**
    * Snapshots into a message and merges it into a fresh parentless builder, so the copy shares no
    * field builder with this one.
    */
   @Override
   public com.fenvetra.proto.PollSettingsBuilder clone() {
      return newBuilder().mergeFromInfo(this.buildPartial());
   }

   public Descriptor getDescriptorForType() {
      return com.fenvetra.proto.ProtoDescriptors3.pollSettingsDescriptor();
   }

   @Override
   public com.fenvetra.proto.PollSettings getDefaultInstanceForType() {
      return com.fenvetra.proto.PollSettings.getDefaultInstance();
   }

   /**
    * Throws the protobuf uninitialized-message exception if the built message reports itself not
    * initialized; otherwise identical to buildPartial.
    */
   @Override
   public com.fenvetra.proto.PollSettings build() {
      com.fenvetra.proto.PollSettings result = this.buildPartial();
      if(!result.isInitialized()) {
         throw newUninitializedMessageException(result);
      } else {
         return result;
      }
   }

   /**
    * Both presence bits map one-to-one: bit 1 (long) and bit 2 (nested message). For example,
    * hasBits0 = 2 gives 2.
    */
   @Override
   public com.fenvetra.proto.PollSettings buildPartial() {
      com.fenvetra.proto.PollSettings result = new com.fenvetra.proto.PollSettings(this, (com.fenvetra.proto.ConstructorMarker)null);
      int from_bitField0_ = this.hasBits0;
      int to_bitField0_ = 0;
      if((from_bitField0_ & 1) == 1) {
         to_bitField0_ |= 1;
      }

      // Copied whether or not bit 1 is set; an unset value is 0.
      com.fenvetra.proto.PollSettings.setTimestamp(result, this.timestamp_);
      if((from_bitField0_ & 2) == 2) {
         to_bitField0_ |= 2;
      }

      if(this.rangeBuilder_ == null) {
         com.fenvetra.proto.PollSettings.setRange(result, this.range);
         if(DynamicRulesManager_Factory.go != 0) {
            com.fenvetra.proto.PollSettings.setRange(result, (com.fenvetra.ee.rest.controller.ItemList)this.rangeBuilder_.build());
         }
      } else {
         com.fenvetra.proto.PollSettings.setRange(result, (com.fenvetra.ee.rest.controller.ItemList)this.rangeBuilder_.build());
      }

      // The message's presence bits are set only after all values are copied.
      com.fenvetra.proto.PollSettings.setBitField(result, to_bitField0_);
      this.onBuilt();
      return result;
   }

   /**
    * PollSettings takes the typed path; other message types use the base class's reflective merge.
    */
   @Override
   public com.fenvetra.proto.PollSettingsBuilder mergeFrom(com.google.protobuf.Message other) {
      if(other instanceof com.fenvetra.proto.PollSettings) {
         return this.mergeFromInfo((com.fenvetra.proto.PollSettings)other);
      } else {
         super.mergeFrom(other);
         return this;
      }
   }

   /**
    * Merging the shared default instance is a no-op. Otherwise the long is overwritten only if
    * other has it, the nested message is merged through mergeController, and unknown fields are
    * merged last.
    */
   public PollSettingsBuilder mergeFromInfo(com.fenvetra.proto.PollSettings other) {
      if(other == com.fenvetra.proto.PollSettings.getDefaultInstance()) {
         return this;
      } else {
         if(other.hasTimestamp()) {
            this.setTimeWindow(other.getTimestamp());
         }

         if(other.hasRange()) {
            this.mergeController(other.getRange());
         }

         this.mergeUnknownFields(other.getUnknownFields());
         return this;
      }
   }

   /**
    * Returns true unconditionally; the builder never reports missing fields itself.
    */
   public final boolean isInitialized() {
      return true;
   }

   /**
    * Parses one PollSettings and merges it. On a parse error, the partly read message from the
    * exception is still merged in the finally block before the exception propagates.
    */
   @Override
   public PollSettingsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      com.fenvetra.proto.PollSettings parsedMessage = null;

      try {
         parsedMessage = (com.fenvetra.proto.PollSettings)com.fenvetra.proto.PollSettings.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
         parsedMessage = (com.fenvetra.proto.PollSettings)e.getUnfinishedMessage();
         throw e;
      } finally {
         if(parsedMessage != null) {
            this.mergeFromInfo(parsedMessage);
         }

      }

      return this;
   }

   /**
    * Bit 1 is set by setTimeWindow and cleared by clearTimeWindow and clear.
    */
   public boolean hasTimeWindow() {
      return (this.hasBits0 & 1) == 1;
   }

   public long getTimeWindow() {
      return this.timestamp_;
   }

   /**
    * Sets the presence bit together with the value, so even 0 counts as present.
    */
   public com.fenvetra.proto.PollSettingsBuilder setTimeWindow(long value) {
      this.hasBits0 |= 1;
      this.timestamp_ = value;
      this.onChanged();
      return this;
   }

   /**
    * Clears the presence bit and restores 0, so the value and the bit stay consistent.
    */
   public com.fenvetra.proto.PollSettingsBuilder clearTimeWindow() {
      this.hasBits0 &= -2;
      this.timestamp_ = 0L;
      this.onChanged();
      return this;
   }

   /**
    * Bit 2 is set by setController, mergeController and getControllerBuilder.
    */
   public boolean hasController() {
      return (this.hasBits0 & 2) == 2;
   }

   /**
    * Reads the plain field or the field builder's current message, whichever mode is active.
    */
   public com.fenvetra.ee.rest.controller.ItemList getController() {
      return this.rangeBuilder_ == null?this.range:(com.fenvetra.ee.rest.controller.ItemList)this.rangeBuilder_.getMessage();
   }

   /**
    * In plain mode, a null value throws NullPointerException before bit 2 is set.
    */
   public com.fenvetra.proto.PollSettingsBuilder setController(com.fenvetra.ee.rest.controller.ItemList value) {
      if(this.rangeBuilder_ == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.range = value;
         this.onChanged();
         if(DynamicRulesManager_Factory.go != 0) {
            this.rangeBuilder_.setMessage(value);
         }
      } else {
         this.rangeBuilder_.setMessage(value);
      }

      this.hasBits0 |= 2;
      return this;
   }

   /**
    * builderForValue is built immediately; later changes to it are not seen here.
    */
   public com.fenvetra.proto.PollSettingsBuilder setController(com.fenvetra.ee.rest.controller.MessageListBuilder builderForValue) {
      if(this.rangeBuilder_ == null) {
         this.range = builderForValue.build();
         this.onChanged();
         if(DynamicRulesManager_Factory.go != 0) {
            this.rangeBuilder_.setMessage(builderForValue.build());
         }
      } else {
         this.rangeBuilder_.setMessage(builderForValue.build());
      }

      this.hasBits0 |= 2;
      return this;
   }

   /**
    * A non-default nested message already marked present is combined with value through a new
    * ItemList builder and buildPartial; otherwise value replaces it outright.
    */
   public com.fenvetra.proto.PollSettingsBuilder mergeController(com.fenvetra.ee.rest.controller.ItemList value) {
      int go = DynamicRulesManager_Factory.go;
      if(this.rangeBuilder_ == null) {
         if((this.hasBits0 & 2) == 2 && this.range != com.fenvetra.ee.rest.controller.ItemList.getDefaultInstance()) {
            this.range = com.fenvetra.ee.rest.controller.ItemList.newBuilder(this.range).mergeFromList(value).buildPartial();
            if(go != 0) {
               this.range = value;
            }
         } else {
            this.range = value;
         }

         this.onChanged();
         if(go != 0) {
            this.rangeBuilder_.mergeFrom(value);
         }
      } else {
         this.rangeBuilder_.mergeFrom(value);
      }

      this.hasBits0 |= 2;
      return this;
   }

   /**
    * Restores the default instance and clears bit 2; in field-builder mode the builder itself is
    * kept and only emptied.
    */
   public com.fenvetra.proto.PollSettingsBuilder clearController() {
      if(this.rangeBuilder_ == null) {
         this.range = com.fenvetra.ee.rest.controller.ItemList.getDefaultInstance();
         this.onChanged();
         if(DynamicRulesManager_Factory.go != 0) {
            this.rangeBuilder_.clear();
         }
      } else {
         this.rangeBuilder_.clear();
      }

      this.hasBits0 &= -3;
      return this;
   }

   /**
    * Marks the nested message present even if never edited, and switches permanently to
    * field-builder mode.
    */
   public com.fenvetra.ee.rest.controller.MessageListBuilder getControllerBuilder() {
      this.hasBits0 |= 2;
      this.onChanged();
      return (com.fenvetra.ee.rest.controller.MessageListBuilder)this.getRangeFieldBuilder().getBuilder();
   }

   public com.fenvetra.ee.rest.controller.ControllerConfigOrBuilder getControllerOrBuilder() {
      return this.rangeBuilder_ != null?(com.fenvetra.ee.rest.controller.ControllerConfigOrBuilder)this.rangeBuilder_.getMessageOrBuilder():this.range;
   }

   /**
    * Lazily creates the SingleFieldBuilder from the current value, wired to this builder's
    * parent-for-children, then nulls the plain field.
    */
   private SingleFieldBuilder<com.fenvetra.ee.rest.controller.ItemList, com.fenvetra.ee.rest.controller.MessageListBuilder, com.fenvetra.ee.rest.controller.ControllerConfigOrBuilder> getRangeFieldBuilder() {
      if(this.rangeBuilder_ == null) {
         this.rangeBuilder_ = new SingleFieldBuilder(this.range, this.getParentForChildren(), this.isClean());
         this.range = null;
      }

      return this.rangeBuilder_;
   }

   /**
    * Package-level factory for a builder with no parent.
    */
   static com.fenvetra.proto.PollSettingsBuilder create() {
      return newBuilder();
   }

   /**
    * The second argument is ignored; only the parent is passed on.
    */
   PollSettingsBuilder(Object parent, com.fenvetra.proto.ConstructorMarker unused) {
      this(parent);
   }

   /**
    * The default must be set before initFieldBuilders, which seeds the field builder from it.
    */
   private PollSettingsBuilder(Object parent) {
      super(ConfigMessage.asParent(parent));
      this.range = com.fenvetra.ee.rest.controller.ItemList.getDefaultInstance();
      this.initFieldBuilders();
   }

   private PollSettingsBuilder() {
      this.range = com.fenvetra.ee.rest.controller.ItemList.getDefaultInstance();
      this.initFieldBuilders();
   }
}
