/*
 * Builds RuleBinding messages holding a name and three nested RuleDetailMessage values, which
 * buildPartial stores as the message's source, target and extra. bitField records which fields
 * were explicitly set: 1 for the name, 2, 4 and 8 for the first, second and third nested value.
 * Each nested value is kept either as a plain message or, once its builder is requested, inside a
 * SingleFieldBuilder that owns it while the plain field is nulled. mergeRecord and the stream
 * mergeFrom copy only the fields present in the source, and buildPartial transfers both the values
 * and the presence bits.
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

public final class ResourceRecordBuilder extends GeneratedMessage.Builder<ResourceRecordBuilder> implements MatchOrBuilder {
   /**
    * Presence mask: value 1 for name, 2 for the first, 4 for the second and 8 for the third
    * message; clearing uses the complements -2, -3, -5 and -9.
    */
   private int bitField;
   /**
    * Holds either a String or a ByteString; each getter converts on demand and caches the form it
    * returns.
    */
   private Object name;
   /**
    * For each nested field exactly one of the message and its builder is in use; once the builder
    * exists, the plain message field is null.
    */
   private RuleDetailMessage firstMessage;
   private SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder, BatchStatsOrBuilder> firstMessageBuilder;
   private RuleDetailMessage secondMessage;
   private SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder, BatchStatsOrBuilder> secondMessageBuilder;
   private RuleDetailMessage thirdMessage;
   private SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder, BatchStatsOrBuilder> thirdMessageBuilder;

   public static final Descriptor getDescriptor() {
      return CommonProtoFiles.getResourceRecordDescriptor();
   }

   @Override
   protected FieldAccessorTable internalGetFieldAccessorTable() {
      return CommonProtoFiles.getResourceRecordFieldAccessorTable().ensureFieldAccessorsInitialized(RuleBinding.class, ResourceRecordBuilder.class);
   }

   private ResourceRecordBuilder() {
      // New builders hold an empty name and default nested instances with no presence bits set, so
      // has-checks report false until a setter or merge runs.
      this.name = "";
      this.firstMessage = RuleDetailMessage.getDefaultInstance();
      this.secondMessage = RuleDetailMessage.getDefaultInstance();
      this.thirdMessage = RuleDetailMessage.getDefaultInstance();
      this.maybeForceBuilderInitialization();
   }

   private ResourceRecordBuilder(Object parent) {
      super(ConfigMessage.asParent(parent));
      this.name = "";
      this.firstMessage = RuleDetailMessage.getDefaultInstance();
      this.secondMessage = RuleDetailMessage.getDefaultInstance();
      this.thirdMessage = RuleDetailMessage.getDefaultInstance();
      this.maybeForceBuilderInitialization();
   }

   private void maybeForceBuilderInitialization() {
      // When field builders are forced, all three nested fields start in builder mode.
      if (RuleBinding.isAlwaysUseFieldBuilders()) {
         this.getFirstMessageFieldBuilder();
         this.getSecondMessageFieldBuilder();
         this.getThirdMessageFieldBuilder();
      }

   }

   static ResourceRecordBuilder create() {
      return new ResourceRecordBuilder();
   }

   /**
    * Resets every field to its default and clears its presence bit. For example, &= -3 keeps every
    * bit except value 2. A field already in builder mode is cleared in place, so it stays in
    * builder mode.
    */
   public ResourceRecordBuilder clear() {
      int flag = DynamicRulesManager_Factory.FLAG;
      super.clear();
      this.name = "";
      this.bitField &= -2;
      if (this.firstMessageBuilder == null) {
         this.firstMessage = RuleDetailMessage.getDefaultInstance();
         if (flag != 0) {
            this.firstMessageBuilder.clear();
         }
      } else {
         this.firstMessageBuilder.clear();
      }

      this.bitField &= -3;
      if (this.secondMessageBuilder == null) {
         this.secondMessage = RuleDetailMessage.getDefaultInstance();
         if (flag != 0) {
            this.secondMessageBuilder.clear();
         }
      } else {
         this.secondMessageBuilder.clear();
      }

      this.bitField &= -5;
      if (this.thirdMessageBuilder == null) {
         this.thirdMessage = RuleDetailMessage.getDefaultInstance();
         if (flag != 0) {
            this.thirdMessageBuilder.clear();
         }
      } else {
         this.thirdMessageBuilder.clear();
      }

      this.bitField &= -9;
      return this;
   }

   public ResourceRecordBuilder clone() {
      // Copies through a partial snapshot merged into a fresh builder; only fields marked present
      // in the snapshot are carried over.
      return create().mergeRecord(this.buildPartial());
   }

   public Descriptor getDescriptorForType() {
      return CommonProtoFiles.getResourceRecordDescriptor();
   }

   public RuleBinding getDefaultInstanceForType() {
      return RuleBinding.getDefaultInstance();
   }

   /**
    * Throws if the produced message reports itself incomplete; otherwise returns the object from
    * buildPartial.
    */
   public RuleBinding build() {
      RuleBinding result = this.buildPartial();
      if (!result.isInitialized()) {
         throw newUninitializedMessageException(result);
      } else {
         return result;
      }
   }

   public RuleBinding buildPartial() {
      int flag = DynamicRulesManager_Factory.FLAG;
      RuleBinding result = new RuleBinding(this, (ConstructorMarker2) null);
      int from_bitField = this.bitField;
      // Presence bits are copied one at a time into the message's mask. For example, bitField 10
      // (values 8 and 2) yields 10, so the first and third values read as present while the name
      // and second, though still copied, read as absent.
      int to_bitField = 0;
      if ((from_bitField & 1) == 1) {
         to_bitField |= 1;
      }

      // The name is copied whatever its presence bit, in whichever String or ByteString form it
      // currently holds.
      RuleBinding.setNameField(result, this.name);
      if ((from_bitField & 2) == 2) {
         to_bitField |= 2;
      }

      // In plain mode the stored message is handed over as is; in builder mode the nested
      // builder's current state is built.
      if (this.firstMessageBuilder == null) {
         RuleBinding.setSourceField(result, this.firstMessage);
         if (flag != 0) {
            RuleBinding.setSourceField(result, (RuleDetailMessage)this.firstMessageBuilder.build());
         }
      } else {
         RuleBinding.setSourceField(result, (RuleDetailMessage)this.firstMessageBuilder.build());
      }

      if ((from_bitField & 4) == 4) {
         to_bitField |= 4;
      }

      if (this.secondMessageBuilder == null) {
         RuleBinding.setTargetField(result, this.secondMessage);
         if (flag != 0) {
            RuleBinding.setTargetField(result, (RuleDetailMessage)this.secondMessageBuilder.build());
         }
      } else {
         RuleBinding.setTargetField(result, (RuleDetailMessage)this.secondMessageBuilder.build());
      }

      if ((from_bitField & 8) == 8) {
         to_bitField |= 8;
      }

      if (this.thirdMessageBuilder == null) {
         RuleBinding.setExtraField(result, this.thirdMessage);
         if (flag != 0) {
            RuleBinding.setExtraField(result, (RuleDetailMessage)this.thirdMessageBuilder.build());
         }
      } else {
         RuleBinding.setExtraField(result, (RuleDetailMessage)this.thirdMessageBuilder.build());
      }

      // The presence mask is set after all values have been transferred.
      RuleBinding.setBitField0(result, to_bitField);
      // Marks this builder clean so its next change notifies any parent again.
      this.onBuilt();
      return result;
   }

   public ResourceRecordBuilder mergeFrom(Message other) {
      // Same-type messages use the field-aware merge; other messages use the base class's generic
      // descriptor-driven merge.
      if (other instanceof RuleBinding) {
         return this.mergeRecord((RuleBinding)other);
      } else {
         super.mergeFrom(other);
         return this;
      }
   }

   public ResourceRecordBuilder mergeRecord(RuleBinding other) {
      // Merging the default instance is a no-op, including for unknown fields.
      if (other == RuleBinding.getDefaultInstance()) {
         return this;
      } else {
         // A present name replaces the current one rather than merging; the raw stored object is
         // taken so no String or ByteString conversion happens.
         if (other.hasName()) {
            this.bitField |= 1;
            this.name = RuleBinding.getNameObject(other);
            this.onChanged();
         }

         // Present nested values are merged field by field into the existing ones, not simply
         // replaced.
         if (other.hasSource()) {
            this.mergeFirstMessage(other.getSource());
         }

         if (other.hasTarget()) {
            this.mergeSecondMessage(other.getTarget());
         }

         if (other.hasExtra()) {
            this.mergeThirdMessage(other.getExtra());
         }

         this.mergeUnknownFields(other.getUnknownFields());
         return this;
      }
   }

   public final boolean isInitialized() {
      return true;
   }

   public ResourceRecordBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      RuleBinding parsedMessage = null;

      // On a parse error the partly read message is recovered from the exception and merged in the
      // finally block before rethrowing, so fields parsed before the failure are kept.
      try {
         parsedMessage = (RuleBinding)RuleBinding.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
         parsedMessage = (RuleBinding)e.getUnfinishedMessage();
         throw e;
      } finally {
         if (parsedMessage != null) {
            this.mergeRecord(parsedMessage);
         }

      }

      return this;
   }

   public boolean hasName() {
      return (this.bitField & 1) == 1;
   }

   /**
    * A ByteString name is decoded as UTF-8 and the String is cached, so repeated calls do not
    * decode again; alternating with getNameBytes converts each time.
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
    * A String name is encoded as UTF-8 and the ByteString cached in its place.
    */
   public ByteString getNameBytes() {
      Object ref = this.name;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.name = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Null is rejected; a non-null value is stored as given and marks the name present.
    */
   public ResourceRecordBuilder setName(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 1;
         this.name = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * Restores the default instance's name and clears bit 1, so hasName becomes false.
    */
   public ResourceRecordBuilder clearName() {
      this.bitField &= -2;
      this.name = RuleBinding.getDefaultInstance().getName();
      this.onChanged();
      return this;
   }

   public ResourceRecordBuilder setName(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 1;
         this.name = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * Reports bit 2, which setters, merges and getFirstMessageBuilder set and clear or
    * clearFirstMessage reset.
    */
   public boolean hasFirstMessage() {
      return (this.bitField & 2) == 2;
   }

   /**
    * Reads from whichever store is active, so the result is the same before and after the switch
    * to builder mode.
    */
   public RuleDetailMessage getFirstMessage() {
      return this.firstMessageBuilder == null ? this.firstMessage : (RuleDetailMessage)this.firstMessageBuilder.getMessage();
   }

   /**
    * In plain mode null is rejected here; in builder mode the value goes to the field builder, and
    * either way the field is then marked present.
    */
   public ResourceRecordBuilder setFirstMessage(RuleDetailMessage value) {
      if (this.firstMessageBuilder == null) {
         if (value == null) {
            throw new NullPointerException();
         }

         this.firstMessage = value;
         this.onChanged();
         if (DynamicRulesManager_Factory.FLAG != 0) {
            this.firstMessageBuilder.setMessage(value);
         }
      } else {
         this.firstMessageBuilder.setMessage(value);
      }

      this.bitField |= 2;
      return this;
   }

   /**
    * The value is built immediately, so later edits to builderForValue do not affect this field.
    */
   public ResourceRecordBuilder setFirstMessage(BatchStatsBuilder builderForValue) {
      if (this.firstMessageBuilder == null) {
         this.firstMessage = builderForValue.build();
         this.onChanged();
         if (DynamicRulesManager_Factory.FLAG != 0) {
            this.firstMessageBuilder.setMessage(builderForValue.build());
         }
      } else {
         this.firstMessageBuilder.setMessage(builderForValue.build());
      }

      this.bitField |= 2;
      return this;
   }

   /**
    * When a non-default value is already present, a builder seeded from it merges value in and
    * buildPartial produces the combination; otherwise value simply replaces it, since merging into
    * a default gives the same result. The field is marked present in both cases.
    */
   public ResourceRecordBuilder mergeFirstMessage(RuleDetailMessage value) {
      int flag = DynamicRulesManager_Factory.FLAG;
      if (this.firstMessageBuilder == null) {
         if ((this.bitField & 2) == 2 && this.firstMessage != RuleDetailMessage.getDefaultInstance()) {
            this.firstMessage = RuleDetailMessage.newBuilderFrom(this.firstMessage).mergeFields(value).buildPartial();
            if (flag != 0) {
               this.firstMessage = value;
            }
         } else {
            this.firstMessage = value;
         }

         this.onChanged();
         if (flag != 0) {
            this.firstMessageBuilder.mergeFrom(value);
         }
      } else {
         this.firstMessageBuilder.mergeFrom(value);
      }

      this.bitField |= 2;
      return this;
   }

   /**
    * Resets to the default instance and clears bit 2 with &= -3.
    */
   public ResourceRecordBuilder clearFirstMessage() {
      if (this.firstMessageBuilder == null) {
         this.firstMessage = RuleDetailMessage.getDefaultInstance();
         this.onChanged();
         if (DynamicRulesManager_Factory.FLAG != 0) {
            this.firstMessageBuilder.clear();
         }
      } else {
         this.firstMessageBuilder.clear();
      }

      this.bitField &= -3;
      return this;
   }

   /**
    * Marks the field present and reports a change before returning, because edits made through the
    * returned builder happen outside this class; the field stays in builder mode from then on.
    */
   public BatchStatsBuilder getFirstMessageBuilder() {
      this.bitField |= 2;
      this.onChanged();
      return (BatchStatsBuilder)this.getFirstMessageFieldBuilder().getBuilder();
   }

   public BatchStatsOrBuilder getFirstMessageOrBuilder() {
      // In plain mode the stored message itself serves as the read-only view.
      return (BatchStatsOrBuilder)(this.firstMessageBuilder != null ? (BatchStatsOrBuilder)this.firstMessageBuilder.getMessageOrBuilder() : this.firstMessage);
   }

   /**
    * Wraps the current message with this builder as parent and the current clean state, then nulls
    * the plain field so every read goes through the builder.
    */
   private SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder, BatchStatsOrBuilder> getFirstMessageFieldBuilder() {
      if (this.firstMessageBuilder == null) {
         this.firstMessageBuilder = new SingleFieldBuilder<>(
            this.firstMessage, this.getParentForChildren(), this.isClean()
         );
         this.firstMessage = null;
      }

      return this.firstMessageBuilder;
   }

   /**
    * Presence of the second message is bit 4; all accessors below mirror the first field's logic
    * with that bit.
    */
   public boolean hasSecondMessage() {
      return (this.bitField & 4) == 4;
   }

   public RuleDetailMessage getSecondMessage() {
      return this.secondMessageBuilder == null ? this.secondMessage : (RuleDetailMessage)this.secondMessageBuilder.getMessage();
   }

   /**
    * Null is rejected only in plain mode; the field is marked present afterwards.
    */
   public ResourceRecordBuilder setSecondMessage(RuleDetailMessage value) {
      if (this.secondMessageBuilder == null) {
         if (value == null) {
            throw new NullPointerException();
         }

         this.secondMessage = value;
         this.onChanged();
         if (DynamicRulesManager_Factory.FLAG != 0) {
            this.secondMessageBuilder.setMessage(value);
         }
      } else {
         this.secondMessageBuilder.setMessage(value);
      }

      this.bitField |= 4;
      return this;
   }

   /**
    * Builds the value at call time, so later changes to builderForValue are not seen.
    */
   public ResourceRecordBuilder setSecondMessage(BatchStatsBuilder builderForValue) {
      if (this.secondMessageBuilder == null) {
         this.secondMessage = builderForValue.build();
         this.onChanged();
         if (DynamicRulesManager_Factory.FLAG != 0) {
            this.secondMessageBuilder.setMessage(builderForValue.build());
         }
      } else {
         this.secondMessageBuilder.setMessage(builderForValue.build());
      }

      this.bitField |= 4;
      return this;
   }

   /**
    * Merges into an existing non-default value, or takes value outright when the field is unset or
    * default; bit 4 is set either way.
    */
   public ResourceRecordBuilder mergeSecondMessage(RuleDetailMessage value) {
      int flag = DynamicRulesManager_Factory.FLAG;
      if (this.secondMessageBuilder == null) {
         if ((this.bitField & 4) == 4 && this.secondMessage != RuleDetailMessage.getDefaultInstance()) {
            this.secondMessage = RuleDetailMessage.newBuilderFrom(this.secondMessage).mergeFields(value).buildPartial();
            if (flag != 0) {
               this.secondMessage = value;
            }
         } else {
            this.secondMessage = value;
         }

         this.onChanged();
         if (flag != 0) {
            this.secondMessageBuilder.mergeFrom(value);
         }
      } else {
         this.secondMessageBuilder.mergeFrom(value);
      }

      this.bitField |= 4;
      return this;
   }

   /**
    * Resets the second value to its default and clears bit 4 with &= -5.
    */
   public ResourceRecordBuilder clearSecondMessage() {
      if (this.secondMessageBuilder == null) {
         this.secondMessage = RuleDetailMessage.getDefaultInstance();
         this.onChanged();
         if (DynamicRulesManager_Factory.FLAG != 0) {
            this.secondMessageBuilder.clear();
         }
      } else {
         this.secondMessageBuilder.clear();
      }

      this.bitField &= -5;
      return this;
   }

   /**
    * Sets bit 4 up front, because edits through the returned builder are not seen here.
    */
   public BatchStatsBuilder getSecondMessageBuilder() {
      this.bitField |= 4;
      this.onChanged();
      return (BatchStatsBuilder)this.getSecondMessageFieldBuilder().getBuilder();
   }

   public BatchStatsOrBuilder getSecondMessageOrBuilder() {
      return (BatchStatsOrBuilder)(this.secondMessageBuilder != null ? (BatchStatsOrBuilder)this.secondMessageBuilder.getMessageOrBuilder() : this.secondMessage);
   }

   /**
    * Moves the second value into a SingleFieldBuilder tied to this parent and nulls the plain
    * field.
    */
   private SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder, BatchStatsOrBuilder> getSecondMessageFieldBuilder() {
      if (this.secondMessageBuilder == null) {
         this.secondMessageBuilder = new SingleFieldBuilder<>(
            this.secondMessage, this.getParentForChildren(), this.isClean()
         );
         this.secondMessage = null;
      }

      return this.secondMessageBuilder;
   }

   /**
    * Presence of the third message is bit 8; its accessors follow the same pattern as the first
    * two.
    */
   public boolean hasThirdMessage() {
      return (this.bitField & 8) == 8;
   }

   public RuleDetailMessage getThirdMessage() {
      return this.thirdMessageBuilder == null ? this.thirdMessage : (RuleDetailMessage)this.thirdMessageBuilder.getMessage();
   }

   /**
    * Null is rejected only in plain mode; bit 8 is set afterwards.
    */
   public ResourceRecordBuilder setThirdMessage(RuleDetailMessage value) {
      if (this.thirdMessageBuilder == null) {
         if (value == null) {
            throw new NullPointerException();
         }

         this.thirdMessage = value;
         this.onChanged();
         if (DynamicRulesManager_Factory.FLAG != 0) {
            this.thirdMessageBuilder.setMessage(value);
         }
      } else {
         this.thirdMessageBuilder.setMessage(value);
      }

      this.bitField |= 8;
      return this;
   }

   public ResourceRecordBuilder setThirdMessage(BatchStatsBuilder builderForValue) {
      if (this.thirdMessageBuilder == null) {
         this.thirdMessage = builderForValue.build();
         this.onChanged();
         if (DynamicRulesManager_Factory.FLAG != 0) {
            this.thirdMessageBuilder.setMessage(builderForValue.build());
         }
      } else {
         this.thirdMessageBuilder.setMessage(builderForValue.build());
      }

      this.bitField |= 8;
      return this;
   }

   /**
    * Merges field by field into an existing non-default value, otherwise replaces it, then sets
    * bit 8.
    */
   public ResourceRecordBuilder mergeThirdMessage(RuleDetailMessage value) {
      int flag = DynamicRulesManager_Factory.FLAG;
      if (this.thirdMessageBuilder == null) {
         if ((this.bitField & 8) == 8 && this.thirdMessage != RuleDetailMessage.getDefaultInstance()) {
            this.thirdMessage = RuleDetailMessage.newBuilderFrom(this.thirdMessage).mergeFields(value).buildPartial();
            if (flag != 0) {
               this.thirdMessage = value;
            }
         } else {
            this.thirdMessage = value;
         }

         this.onChanged();
         if (flag != 0) {
            this.thirdMessageBuilder.mergeFrom(value);
         }
      } else {
         this.thirdMessageBuilder.mergeFrom(value);
      }

      this.bitField |= 8;
      return this;
   }

   /**
    * Resets the third value and clears bit 8 with &= -9.
    */
   public ResourceRecordBuilder clearThirdMessage() {
      if (this.thirdMessageBuilder == null) {
         this.thirdMessage = RuleDetailMessage.getDefaultInstance();
         this.onChanged();
         if (DynamicRulesManager_Factory.FLAG != 0) {
            this.thirdMessageBuilder.clear();
         }
      } else {
         this.thirdMessageBuilder.clear();
      }

      this.bitField &= -9;
      return this;
   }

   /**
    * Sets bit 8 before handing out the nested builder, which keeps the field in builder mode.
    */
   public BatchStatsBuilder getThirdMessageBuilder() {
      this.bitField |= 8;
      this.onChanged();
      return (BatchStatsBuilder)this.getThirdMessageFieldBuilder().getBuilder();
   }

   public BatchStatsOrBuilder getThirdMessageOrBuilder() {
      return (BatchStatsOrBuilder)(this.thirdMessageBuilder != null ? (BatchStatsOrBuilder)this.thirdMessageBuilder.getMessageOrBuilder() : this.thirdMessage);
   }

   /**
    * Converts the third field to builder mode on first use and nulls the plain message.
    */
   private SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder, BatchStatsOrBuilder> getThirdMessageFieldBuilder() {
      if (this.thirdMessageBuilder == null) {
         this.thirdMessageBuilder = new SingleFieldBuilder<>(
            this.thirdMessage, this.getParentForChildren(), this.isClean()
         );
         this.thirdMessage = null;
      }

      return this.thirdMessageBuilder;
   }

   static ResourceRecordBuilder createBuilder() {
      return create();
   }

   /**
    * The marker parameter only selects this package-level constructor, which delegates to the
    * parent-taking one.
    */
   ResourceRecordBuilder(Object parent, ConstructorMarker2 marker) {
      this(parent);
   }
}
