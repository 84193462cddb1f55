/*
 * Builds RuleMessage protobuf messages from two nested messages and four scalar fields. The nested
 * thresholds message is of type SequenceMarker and the nested filters message is of type
 * RuleSet10. The scalars are priority, name, enabled and maxCount. Each field has its own presence
 * bit in bitField0, in order: 1, 2, 4, 8, 16, 32. Each nested message lives either as a plain
 * value or in its SingleFieldBuilder, and every accessor checks which one is in use. name is kept
 * as either a String or a ByteString and converted lazily, with the converted form cached.
 * buildPartial copies values and bits into a new RuleMessage; mergeFromConfig and the stream
 * mergeFrom fold in only the fields another message reports as present.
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

public final class TransactionConfigBuilder extends GeneratedMessage.Builder<TransactionConfigBuilder> implements ItemOrBuilder2 {
   private int bitField0;
   /**
    * thresholds and thresholdsBuilder are never both in use: getThresholdsFieldBuilder moves the
    * value into the builder and nulls the plain field.
    */
   private SequenceMarker thresholds;
   private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> thresholdsBuilder;
   /**
    * filters and filtersBuilder follow the same either-or rule as the thresholds pair, under
    * presence bit 2.
    */
   private RuleSet10 filters;
   private SingleFieldBuilder<RuleSet10, DetailSettingsBuilder, DetailSettingsOrBuilder> filtersBuilder;
   private int priority;
   /**
    * Holds either a String or a ByteString; getName and getNameBytes each replace it with the form
    * they return, so repeated calls of the same getter skip conversion.
    */
   private Object name;
   private boolean enabled;
   private int maxCount;

   /**
    * Defaults guarantee the getters never return null before any setter runs; initFieldBuilders
    * may then move both nested values into field builders.
    */
   private TransactionConfigBuilder() {
      this.thresholds = SequenceMarker.defaultInstance();
      this.filters = RuleSet10.getDefaultInstance();
      this.name = "";
      this.initFieldBuilders();
   }

   /**
    * Child-builder form: the parent is adapted by ConfigMessage.asParent for the protobuf base
    * builder, and it is reached through the two-argument constructor at the end.
    */
   private TransactionConfigBuilder(Object parent) {
      super(ConfigMessage.asParent(parent));
      this.thresholds = SequenceMarker.defaultInstance();
      this.filters = RuleSet10.getDefaultInstance();
      this.name = "";
      this.initFieldBuilders();
   }

   public static final Descriptor getDescriptor() {
      return ConfigProto.b();
   }

   protected FieldAccessorTable internalGetFieldAccessorTable() {
      return ConfigProto.c().ensureFieldAccessorsInitialized(RuleMessage.class, TransactionConfigBuilder.class);
   }

   private void initFieldBuilders() {
      // Both nested field builders are created up front only when RuleMessage.useFieldBuilders()
      // is true; otherwise each waits for its get...Builder call.
      if(RuleMessage.useFieldBuilders()) {
         this.getThresholdsFieldBuilder();
         this.getFiltersFieldBuilder();
      }

   }

   static TransactionConfigBuilder create() {
      return new TransactionConfigBuilder();
   }

   @Override
   public TransactionConfigBuilder clear() {
      int builderMarker = DynamicRulesManager_Factory.go;
      super.clear();
      if(this.thresholdsBuilder == null) {
         this.thresholds = SequenceMarker.defaultInstance();
         if(builderMarker != 0) {
            this.thresholdsBuilder.clear();
         }
      } else {
         // An existing nested builder is cleared in place, so the field keeps using the builder
         // path afterwards.
         this.thresholdsBuilder.clear();
      }

      // The masks each drop one presence bit: -2 drops 1, -3 drops 2, -5 drops 4, -9 drops 8, -17
      // drops 16 and -33 drops 32. After clear, bitField0 & 63 is 0.
      this.bitField0 &= -2;
      if(this.filtersBuilder == null) {
         this.filters = RuleSet10.getDefaultInstance();
         if(builderMarker != 0) {
            this.filtersBuilder.clear();
         }
      } else {
         this.filtersBuilder.clear();
      }

      this.bitField0 &= -3;
      this.priority = 0;
      this.bitField0 &= -5;
      // name is reset to the empty String here, while clearName instead uses the default
      // instance's label.
      this.name = "";
      this.bitField0 &= -9;
      this.enabled = false;
      this.bitField0 &= -17;
      this.maxCount = 0;
      this.bitField0 &= -33;
      return this;
   }

   @Override
   public TransactionConfigBuilder clone() {
      // The copy goes through an immutable snapshot, so the clone shares no nested builder with
      // this one, and buildPartial lets an incomplete state be cloned.
      return create().mergeFromConfig(this.buildPartial());
   }

   public Descriptor getDescriptorForType() {
      return ConfigProto.b();
   }

   @Override
   public RuleMessage getDefaultInstanceForType() {
      return RuleMessage.getDefaultInstance();
   }

   @Override
   public RuleMessage build() {
      RuleMessage result = this.buildPartial();
      // Only build enforces the result's isInitialized check; buildPartial never does.
      if(!result.isInitialized()) {
         throw newUninitializedMessageException(result);
      } else {
         return result;
      }
   }

   @Override
   public RuleMessage buildPartial() {
      int builderMarker = DynamicRulesManager_Factory.go;
      RuleMessage result = new RuleMessage(this, null);
      int from_bitField0_ = this.bitField0;
      int to_bitField0_ = 0;
      // Presence bits are carried over at the same positions. For example, thresholds, priority
      // and maxCount set gives 1 + 4 + 32 = 37 in the builder, and 37 in the message. Values are
      // copied even when unset, so absent fields carry their defaults.
      if((from_bitField0_ & 1) == 1) {
         to_bitField0_ |= 1;
      }

      if(this.thresholdsBuilder == null) {
         RuleMessage.setHeader(result, this.thresholds);
         if(builderMarker != 0) {
            RuleMessage.setHeader(result, (SequenceMarker)this.thresholdsBuilder.build());
         }
      } else {
         // With a nested builder in use, its current state is built into an immutable
         // SequenceMarker for the message.
         RuleMessage.setHeader(result, (SequenceMarker)this.thresholdsBuilder.build());
      }

      if((from_bitField0_ & 2) == 2) {
         to_bitField0_ |= 2;
      }

      if(this.filtersBuilder == null) {
         RuleMessage.setDetails(result, this.filters);
         if(builderMarker != 0) {
            RuleMessage.setDetails(result, (RuleSet10)this.filtersBuilder.build());
         }
      } else {
         RuleMessage.setDetails(result, (RuleSet10)this.filtersBuilder.build());
      }

      if((from_bitField0_ & 4) == 4) {
         to_bitField0_ |= 4;
      }

      // priority is stored through setCount and maxCount through setIndex. Merges read them back
      // the same way, through getCount and getIndex.
      RuleMessage.setCount(result, this.priority);
      if((from_bitField0_ & 8) == 8) {
         to_bitField0_ |= 8;
      }

      // name is passed on in whichever form it currently holds, String or ByteString.
      RuleMessage.setLabel(result, this.name);
      if((from_bitField0_ & 16) == 16) {
         to_bitField0_ |= 16;
      }

      RuleMessage.setEnabled(result, this.enabled);
      if((from_bitField0_ & 32) == 32) {
         to_bitField0_ |= 32;
      }

      RuleMessage.setIndex(result, this.maxCount);
      RuleMessage.setBitField(result, to_bitField0_);
      // Tells the protobuf base builder a message was produced, so later edits report changes to a
      // parent builder again.
      this.onBuilt();
      return result;
   }

   @Override
   public TransactionConfigBuilder mergeFrom(Message other) {
      // Same-type messages use the field-aware merge below; any other Message falls back to the
      // base class's descriptor-based merge.
      return other instanceof RuleMessage?this.mergeFromConfig((RuleMessage)other):super.mergeFrom(other);
   }

   public TransactionConfigBuilder mergeFromConfig(RuleMessage other) {
      // The shared default instance has no field present, so an identity match returns early.
      if(other == RuleMessage.getDefaultInstance()) {
         return this;
      } else {
         if(other.hasHeader()) {
            // Both nested messages are merged recursively, while the scalars overwrite. For
            // example, if other has only priority=7 present, priority becomes 7 and bit 4 is set,
            // with everything else untouched.
            this.mergeThresholds(other.getHeader());
         }

         if(other.hasDetails()) {
            this.mergeFilters(other.getDetails());
         }

         if(other.hasCount()) {
            this.setPriority(other.getCount());
         }

         if(other.hasLabel()) {
            // The label is written straight into name with bit 8 set here, instead of going
            // through setName, so the null check there is not applied.
            this.bitField0 |= 8;
            this.name = RuleMessage.getLabelFromMessage(other);
            this.onChanged();
         }

         if(other.hasEnabled()) {
            this.setEnabled(other.getEnabled());
         }

         if(other.hasIndex()) {
            this.setMaxCount(other.getIndex());
         }

         // Unknown fields are kept, so data outside this schema survives the merge.
         this.mergeUnknownFields(other.getUnknownFields());
         return this;
      }
   }

   public final boolean isInitialized() {
      // Always true: no field of this builder is required for it to be complete.
      return true;
   }

   @Override
   public TransactionConfigBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      RuleMessage parsedConfig = null;

      try {
         parsedConfig = (RuleMessage)RuleMessage.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException ex) {
         // On malformed input the partial message is kept, so the finally block still merges the
         // fields read before the error; the exception then propagates.
         parsedConfig = (RuleMessage)ex.getUnfinishedMessage();
         throw ex;
      } finally {
         // parsedConfig is null only when parsing throws without a partial result, and then
         // nothing is merged.
         if(parsedConfig != null) {
            this.mergeFromConfig(parsedConfig);
         }

      }

      return this;
   }

   public boolean hasThresholds() {
      return (this.bitField0 & 1) == 1;
   }

   public SequenceMarker getThresholds() {
      // Never reports absence: an unset field gives the default instance, so callers should use
      // hasThresholds to test presence.
      return this.thresholdsBuilder == null?this.thresholds:(SequenceMarker)this.thresholdsBuilder.getMessage();
   }

   public TransactionConfigBuilder setThresholds(SequenceMarker value) {
      int builderMarker = DynamicRulesManager_Factory.go;
      if(this.thresholdsBuilder == null) {
         // Null is refused before any state changes, so a failed call leaves the value and bit 1
         // as they were.
         if(value == null) {
            throw new NullPointerException();
         }

         this.thresholds = value;
         this.onChanged();
         if(builderMarker != 0) {
            this.thresholdsBuilder.setMessage(value);
         }
      } else {
         this.thresholdsBuilder.setMessage(value);
      }

      this.bitField0 |= 1;
      return this;
   }

   public TransactionConfigBuilder setThresholds(ApplicationInfoBuilder builderForValue) {
      int builderMarker = DynamicRulesManager_Factory.go;
      if(this.thresholdsBuilder == null) {
         // builderForValue is built immediately; later edits to it are not reflected here.
         this.thresholds = builderForValue.build();
         this.onChanged();
         if(builderMarker != 0) {
            this.thresholdsBuilder.setMessage(builderForValue.build());
         }
      } else {
         this.thresholdsBuilder.setMessage(builderForValue.build());
      }

      this.bitField0 |= 1;
      return this;
   }

   public TransactionConfigBuilder mergeThresholds(SequenceMarker value) {
      int builderMarker = DynamicRulesManager_Factory.go;
      if(this.thresholdsBuilder == null) {
         // A field-level merge runs only when thresholds is present and not the default instance;
         // otherwise the incoming value replaces it whole, which is equivalent.
         if((this.bitField0 & 1) == 1 && this.thresholds != SequenceMarker.defaultInstance()) {
            this.thresholds = SequenceMarker.newBuilder(this.thresholds).mergeFrom(value).buildPartial();
            if(builderMarker != 0) {
               this.thresholds = value;
            }
         } else {
            this.thresholds = value;
         }

         this.onChanged();
         if(builderMarker != 0) {
            this.thresholdsBuilder.mergeFrom(value);
         }
      } else {
         this.thresholdsBuilder.mergeFrom(value);
      }

      this.bitField0 |= 1;
      return this;
   }

   public TransactionConfigBuilder clearThresholds() {
      int builderMarker = DynamicRulesManager_Factory.go;
      if(this.thresholdsBuilder == null) {
         this.thresholds = SequenceMarker.defaultInstance();
         this.onChanged();
         if(builderMarker != 0) {
            this.thresholdsBuilder.clear();
         }
      } else {
         this.thresholdsBuilder.clear();
      }

      // Dropping bit 1 makes hasThresholds false while getThresholds returns the default instance.
      this.bitField0 &= -2;
      return this;
   }

   public ApplicationInfoBuilder getThresholdsBuilder() {
      // Asking for the nested builder marks thresholds present and moves the value into
      // thresholdsBuilder permanently; later edits go through that builder.
      this.bitField0 |= 1;
      this.onChanged();
      return (ApplicationInfoBuilder)this.getThresholdsFieldBuilder().getBuilder();
   }

   public ApplicationInfoOrBuilder getThresholdsOrBuilder() {
      // Gives a read-only view without forcing a nested builder into existence.
      return (ApplicationInfoOrBuilder)(this.thresholdsBuilder != null?(ApplicationInfoOrBuilder)this.thresholdsBuilder.getMessageOrBuilder():this.thresholds);
   }

   private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> getThresholdsFieldBuilder() {
      if(this.thresholdsBuilder == null) {
         // The new field builder starts from the current value and is attached via
         // getParentForChildren so nested edits mark this builder changed. The plain field is then
         // nulled so the builder is the only holder.
         this.thresholdsBuilder = new SingleFieldBuilder(this.thresholds, this.getParentForChildren(), this.isClean());
         this.thresholds = null;
      }

      return this.thresholdsBuilder;
   }

   public boolean hasFilters() {
      return (this.bitField0 & 2) == 2;
   }

   public RuleSet10 getFilters() {
      return this.filtersBuilder == null?this.filters:(RuleSet10)this.filtersBuilder.getMessage();
   }

   public TransactionConfigBuilder setFilters(RuleSet10 value) {
      int builderMarker = DynamicRulesManager_Factory.go;
      if(this.filtersBuilder == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.filters = value;
         this.onChanged();
         if(builderMarker != 0) {
            this.filtersBuilder.setMessage(value);
         }
      } else {
         this.filtersBuilder.setMessage(value);
      }

      this.bitField0 |= 2;
      return this;
   }

   public TransactionConfigBuilder setFilters(DetailSettingsBuilder builderForValue) {
      int builderMarker = DynamicRulesManager_Factory.go;
      if(this.filtersBuilder == null) {
         this.filters = builderForValue.build();
         this.onChanged();
         if(builderMarker != 0) {
            this.filtersBuilder.setMessage(builderForValue.build());
         }
      } else {
         this.filtersBuilder.setMessage(builderForValue.build());
      }

      this.bitField0 |= 2;
      return this;
   }

   public TransactionConfigBuilder mergeFilters(RuleSet10 value) {
      int builderMarker = DynamicRulesManager_Factory.go;
      if(this.filtersBuilder == null) {
         // Same rule as mergeThresholds: merge field by field only into a present, non-default
         // value, else replace whole.
         if((this.bitField0 & 2) == 2 && this.filters != RuleSet10.getDefaultInstance()) {
            this.filters = RuleSet10.newBuilder(this.filters).mergeFrom(value).buildPartial();
            if(builderMarker != 0) {
               this.filters = value;
            }
         } else {
            this.filters = value;
         }

         this.onChanged();
         if(builderMarker != 0) {
            this.filtersBuilder.mergeFrom(value);
         }
      } else {
         this.filtersBuilder.mergeFrom(value);
      }

      this.bitField0 |= 2;
      return this;
   }

   public TransactionConfigBuilder clearFilters() {
      int builderMarker = DynamicRulesManager_Factory.go;
      if(this.filtersBuilder == null) {
         this.filters = RuleSet10.getDefaultInstance();
         this.onChanged();
         if(builderMarker != 0) {
            this.filtersBuilder.clear();
         }
      } else {
         this.filtersBuilder.clear();
      }

      // Dropping bit 2 makes hasFilters false; getFilters then returns the default RuleSet10.
      this.bitField0 &= -3;
      return this;
   }

   public DetailSettingsBuilder getFiltersBuilder() {
      // Marks filters present and switches the field to its builder for good, like
      // getThresholdsBuilder.
      this.bitField0 |= 2;
      this.onChanged();
      return (DetailSettingsBuilder)this.getFiltersFieldBuilder().getBuilder();
   }

   public DetailSettingsOrBuilder getFiltersOrBuilder() {
      return (DetailSettingsOrBuilder)(this.filtersBuilder != null?(DetailSettingsOrBuilder)this.filtersBuilder.getMessageOrBuilder():this.filters);
   }

   private SingleFieldBuilder<RuleSet10, DetailSettingsBuilder, DetailSettingsOrBuilder> getFiltersFieldBuilder() {
      if(this.filtersBuilder == null) {
         // The filters field builder is attached to this builder's parent hook and takes over the
         // value, which is then nulled here.
         this.filtersBuilder = new SingleFieldBuilder(this.filters, this.getParentForChildren(), this.isClean());
         this.filters = null;
      }

      return this.filtersBuilder;
   }

   public boolean hasPriority() {
      return (this.bitField0 & 4) == 4;
   }

   public int getPriority() {
      return this.priority;
   }

   public TransactionConfigBuilder setPriority(int value) {
      // The presence bit is set even for 0, so setPriority(0) differs from clearPriority in what
      // hasPriority reports.
      this.bitField0 |= 4;
      this.priority = value;
      this.onChanged();
      return this;
   }

   public TransactionConfigBuilder clearPriority() {
      this.bitField0 &= -5;
      this.priority = 0;
      this.onChanged();
      return this;
   }

   public boolean hasName() {
      return (this.bitField0 & 8) == 8;
   }

   public String getName() {
      Object ref = this.name;
      // A ByteString is decoded as UTF-8 and the String replaces it in name, so the next getName
      // returns the cached String directly.
      if(!(ref instanceof String)) {
         String s = ((ByteString)ref).toStringUtf8();
         this.name = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   public ByteString getNameBytes() {
      Object ref = this.name;
      if(ref instanceof String) {
         // The String is encoded as UTF-8 and the ByteString replaces it in name. Calls that
         // alternate between getName and getNameBytes convert each time.
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.name = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public TransactionConfigBuilder setName(String value) {
      // Null is refused before bit 8 or name change.
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.bitField0 |= 8;
         this.name = value;
         this.onChanged();
         return this;
      }
   }

   public TransactionConfigBuilder clearName() {
      this.bitField0 &= -9;
      // The reset value comes from the default RuleMessage's label rather than a literal, unlike
      // clear, which uses the empty String.
      this.name = RuleMessage.getDefaultInstance().getLabel();
      this.onChanged();
      return this;
   }

   public TransactionConfigBuilder setNameBytes(ByteString value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         // Stores the bytes as given, with no UTF-8 check; decoding happens later in getName.
         this.bitField0 |= 8;
         this.name = value;
         this.onChanged();
         return this;
      }
   }

   public boolean hasEnabled() {
      return (this.bitField0 & 16) == 16;
   }

   public boolean getEnabled() {
      return this.enabled;
   }

   public TransactionConfigBuilder setEnabled(boolean value) {
      // Setting false still marks the field present, which clearEnabled does not.
      this.bitField0 |= 16;
      this.enabled = value;
      this.onChanged();
      return this;
   }

   public TransactionConfigBuilder clearEnabled() {
      this.bitField0 &= -17;
      this.enabled = false;
      this.onChanged();
      return this;
   }

   public boolean hasMaxCount() {
      return (this.bitField0 & 32) == 32;
   }

   public int getMaxCount() {
      return this.maxCount;
   }

   public TransactionConfigBuilder setMaxCount(int value) {
      // Setting 0 still marks maxCount present through bit 32, unlike clearMaxCount.
      this.bitField0 |= 32;
      this.maxCount = value;
      this.onChanged();
      return this;
   }

   public TransactionConfigBuilder clearMaxCount() {
      this.bitField0 &= -33;
      this.maxCount = 0;
      this.onChanged();
      return this;
   }

   // Package-level access to create()
   static TransactionConfigBuilder create2() {
      return create();
   }

   /**
    * The marker argument is ignored; it only gives this constructor a signature distinct from the
    * private one it calls.
    */
   TransactionConfigBuilder(Object parent, ConfigDescriptorAssigner marker) {
      this(parent);
   }
}
