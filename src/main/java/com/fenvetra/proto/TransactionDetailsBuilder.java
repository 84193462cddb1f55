/*
 * Accumulates the fields of a TransactionDetails protobuf message and produces immutable messages
 * from them: a SequenceMarker header, a name string, two repeated lists of Common.NameValuePair
 * and an enabled flag. Each message field is held in one of two ways: a plain value or list stored
 * directly, or a protobuf field builder created on demand. Every accessor checks which of the two
 * is live. Once a field builder exists, the plain field is nulled and that field stays in builder
 * mode. The bitField integer ties it together: presence bits flow into the built message, and
 * mutability bits decide when a list must be copied before an edit. Data enters through setters,
 * mergeOther or stream parsing and leaves through buildPartial or build.
 */
package com.fenvetra.proto;

import appdynamics.pb.Common;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * New instances come only from create, the package-level parent-taking constructor or clone,
 * because the two plain constructors are private.
 */
public final class TransactionDetailsBuilder extends GeneratedMessage.Builder<TransactionDetailsBuilder> implements ConditionEntryOrBuilder {
   // Bits 1/2/16 mark set fields; bits 4/8 mark that the list fields hold mutable copies.
   private int bitField;
   /**
    * Header value used only while configBuilder is null; getConfigFieldBuilder sets it to null
    * when it hands the value over, so reads must go through getConfig.
    */
   private SequenceMarker config;
   private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> configBuilder;
   /**
    * Holds either a String or a ByteString; getLabel and getLabelBytes convert between the two and
    * cache the converted form back here.
    */
   private Object label;
   /**
    * May be the shared empty list or a list adopted from another message, so it can be immutable;
    * ensurePairsIsMutable copies it into an ArrayList and sets bit 4 before any write.
    */
   private List<Common.NameValuePair> pairs;
   private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> pairsBuilder;
   /**
    * Same two-way storage scheme as pairs, with bit 8 as its mutability flag.
    */
   private List<Common.NameValuePair> extraPairs;
   private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> extraPairsBuilder;
   /**
    * Counts as set only when bit 16 is on; clear and clearEnabled both reset it to false.
    */
   private boolean enabled;

   public static final Descriptor getDescriptor() {
      return CommonProtoFiles.getFileDescriptor();
   }

   @Override
   protected FieldAccessorTable internalGetFieldAccessorTable() {
      // Lazily wires the reflective accessors for TransactionDetails fields to this builder's
      // getters and setters.
      return CommonProtoFiles.getFieldAccessorTable().ensureFieldAccessorsInitialized(TransactionDetails.class, TransactionDetailsBuilder.class);
   }

   private TransactionDetailsBuilder() {
      this.config = SequenceMarker.defaultInstance();
      this.label = "";
      this.pairs = Collections.emptyList();
      this.extraPairs = Collections.emptyList();
      // Runs last so that any field builders it creates wrap the defaults assigned just above.
      this.maybeForceBuilderInitialization();
   }

   /**
    * Used for a builder nested inside another builder; the parent passed here is the one that
    * onChanged notifies.
    */
   private TransactionDetailsBuilder(Object parent) {
      super(ConfigMessage.asParent(parent));
      this.config = SequenceMarker.defaultInstance();
      this.label = "";
      this.pairs = Collections.emptyList();
      this.extraPairs = Collections.emptyList();
      this.maybeForceBuilderInitialization();
   }

   private void maybeForceBuilderInitialization() {
      // When the message class requires field builders, all three are created up front, which
      // moves config, pairs and extraPairs into builder mode from the start.
      if (TransactionDetails.checkAlwaysUseFieldBuilders()) {
         this.getConfigFieldBuilder();
         this.getPairsFieldBuilder();
         this.getExtraPairsFieldBuilder();
      }

   }

   private static TransactionDetailsBuilder newBuilderInstance() {
      return new TransactionDetailsBuilder();
   }

   @Override
   public TransactionDetailsBuilder clear() {
      // A field builder that already exists is cleared and kept rather than dropped, so that field
      // stays in builder mode after clear.
      int go = DynamicRulesManager_Factory.go;
      super.clear();
      if (this.configBuilder == null) {
         this.config = SequenceMarker.defaultInstance();
         if (go != 0) {
            this.configBuilder.clear();
         }
      } else {
         this.configBuilder.clear();
      }

      // -2 is ~1, so this clears only the config presence bit; the later masks -3, -5, -9 and -17
      // clear bits 2, 4, 8 and 16 the same way.
      this.bitField &= -2;
      this.label = "";
      this.bitField &= -3;
      if (this.pairsBuilder == null) {
         // Going back to the shared empty list means the next edit must copy again, which is why
         // mutability bit 4 is cleared with it.
         this.pairs = Collections.emptyList();
         this.bitField &= -5;
         if (go != 0) {
            this.pairsBuilder.clear();
         }
      } else {
         this.pairsBuilder.clear();
      }

      if (this.extraPairsBuilder == null) {
         this.extraPairs = Collections.emptyList();
         this.bitField &= -9;
         if (go != 0) {
            this.extraPairsBuilder.clear();
         }
      } else {
         this.extraPairsBuilder.clear();
      }

      this.enabled = false;
      this.bitField &= -17;
      return this;
   }

   @Override
   public TransactionDetailsBuilder clone() {
      // Copies by building a snapshot of this builder and merging it into a fresh one;
      // buildPartial freezes the lists, so both builders copy before their next list write.
      return newBuilderInstance().mergeOther(this.buildPartial());
   }

   public Descriptor getDescriptorForType() {
      return CommonProtoFiles.getFileDescriptor();
   }

   @Override
   public TransactionDetails getDefaultInstanceForType() {
      return TransactionDetails.getDefaultInstance();
   }

   @Override
   public TransactionDetails build() {
      TransactionDetails result = this.buildPartial();
      // Fails with the base builder's uninitialized-message exception instead of returning an
      // incomplete message.
      if (!result.isInitialized()) {
         throw newUninitializedMessageException(result);
      } else {
         return result;
      }
   }

   @Override
   public TransactionDetails buildPartial() {
      int go = DynamicRulesManager_Factory.go;
      TransactionDetails result = new TransactionDetails(this, null);
      // Builder bits are remapped to message bits: 1 (header) stays 1, 2 (name) stays 2, and 16
      // (enabled) becomes 4, while bits 4 and 8 belong only to the builder and are dropped. For
      // example, bitField 23 (16+4+2+1) yields toBits 7.
      int fromBits = this.bitField;
      int toBits = 0;
      if ((fromBits & 1) == 1) {
         toBits |= 1;
      }

      if (this.configBuilder == null) {
         // The header is copied even when its presence bit is off, so the message then carries the
         // default SequenceMarker.
         TransactionDetails.setHeader(result, this.config);
         if (go != 0) {
            TransactionDetails.setHeader(result, (SequenceMarker)this.configBuilder.build());
         }
      } else {
         TransactionDetails.setHeader(result, (SequenceMarker)this.configBuilder.build());
      }

      if ((fromBits & 2) == 2) {
         toBits |= 2;
      }

      // The raw String or ByteString is passed as is, so the message receives whichever form this
      // builder last cached.
      TransactionDetails.setName(result, this.label);
      if (this.pairsBuilder == null) {
         // An owned list is wrapped read-only and its mutability bit cleared before the message
         // gets it, so a later edit on this builder copies first instead of altering the built
         // message.
         if ((this.bitField & 4) == 4) {
            this.pairs = Collections.unmodifiableList(this.pairs);
            this.bitField &= -5;
         }

         TransactionDetails.setProperties(result, this.pairs);
         if (go != 0) {
            TransactionDetails.setProperties(result, this.pairsBuilder.build());
         }
      } else {
         TransactionDetails.setProperties(result, this.pairsBuilder.build());
      }

      if (this.extraPairsBuilder == null) {
         if ((this.bitField & 8) == 8) {
            this.extraPairs = Collections.unmodifiableList(this.extraPairs);
            this.bitField &= -9;
         }

         TransactionDetails.setHeaders(result, this.extraPairs);
         if (go != 0) {
            TransactionDetails.setHeaders(result, this.extraPairsBuilder.build());
         }
      } else {
         TransactionDetails.setHeaders(result, this.extraPairsBuilder.build());
      }

      // Enabled moves from builder bit 16 to message bit 4.
      if ((fromBits & 16) == 16) {
         toBits |= 4;
      }

      TransactionDetails.setEnabled(result, this.enabled);
      TransactionDetails.setBitField(result, toBits);
      // Tells the base builder that a message was built from the current state.
      this.onBuilt();
      return result;
   }

   @Override
   public TransactionDetailsBuilder mergeFrom(Message other) {
      // Any other message type falls back to the generic reflective merge in the superclass.
      if (other instanceof TransactionDetails) {
         return this.mergeOther((TransactionDetails)other);
      } else {
         super.mergeFrom(other);
         return this;
      }
   }

   public TransactionDetailsBuilder mergeOther(TransactionDetails other) {
      int go = DynamicRulesManager_Factory.go;
      // Merging the default instance would change nothing, so it returns early without firing
      // onChanged.
      if (other == TransactionDetails.getDefaultInstance()) {
         return this;
      } else {
         if (other.hasHeader()) {
            // The header is combined field by field rather than replaced; see mergeConfig.
            this.mergeConfig(other.getHeader());
         }

         if (other.hasName()) {
            this.bitField |= 2;
            // Takes the other message's raw name object, so no UTF-8 conversion happens during the
            // merge.
            this.label = TransactionDetails.getName(other);
            this.onChanged();
         }

         mergePairs: {
            if (this.pairsBuilder == null) {
               // An empty incoming list leaves this builder's pairs untouched and fires no change
               // notification.
               if (TransactionDetails.getProperties(other).isEmpty()) {
                  break mergePairs;
               }

               // When this side is empty, it adopts the other message's list without copying, and
               // clearing bit 4 marks that list as not owned. Merging three pairs into none, for
               // example, leaves pairs as the other message's three-element list until the next
               // write copies it.
               if (this.pairs.isEmpty()) {
                  this.pairs = TransactionDetails.getProperties(other);
                  this.bitField &= -5;
                  if (go != 0) {
                     this.ensurePairsIsMutable();
                     this.pairs.addAll(TransactionDetails.getProperties(other));
                  }
               } else {
                  // Otherwise the existing entries are kept and the incoming ones are appended
                  // after them, in their original order.
                  this.ensurePairsIsMutable();
                  this.pairs.addAll(TransactionDetails.getProperties(other));
               }

               this.onChanged();
               if (go == 0) {
                  break mergePairs;
               }
            }

            if (!TransactionDetails.getProperties(other).isEmpty()) {
               // An empty field builder is disposed of and the other list adopted as in list mode.
               // A new field builder is created only when checkAlwaysUseFieldBuildersForProperties
               // requires it; otherwise the field returns to list mode.
               if (this.pairsBuilder.isEmpty()) {
                  this.pairsBuilder.dispose();
                  this.pairsBuilder = null;
                  this.pairs = TransactionDetails.getProperties(other);
                  this.bitField &= -5;
                  this.pairsBuilder = TransactionDetails.checkAlwaysUseFieldBuildersForProperties() ? this.getPairsFieldBuilder() : null;
                  if (go != 0) {
                     this.pairsBuilder.addAllMessages(TransactionDetails.getProperties(other));
                  }
               } else {
                  // A non-empty field builder keeps its entries and appends the incoming messages.
                  this.pairsBuilder.addAllMessages(TransactionDetails.getProperties(other));
               }
            }
         }

         mergeExtraPairs: {
            // Same merge rules as pairs, applied to the headers list with mutability bit 8.
            if (this.extraPairsBuilder == null) {
               if (TransactionDetails.getHeaders(other).isEmpty()) {
                  break mergeExtraPairs;
               }

               if (this.extraPairs.isEmpty()) {
                  this.extraPairs = TransactionDetails.getHeaders(other);
                  this.bitField &= -9;
                  if (go != 0) {
                     this.ensureExtraPairsIsMutable();
                     this.extraPairs.addAll(TransactionDetails.getHeaders(other));
                  }
               } else {
                  this.ensureExtraPairsIsMutable();
                  this.extraPairs.addAll(TransactionDetails.getHeaders(other));
               }

               this.onChanged();
               if (go == 0) {
                  break mergeExtraPairs;
               }
            }

            if (!TransactionDetails.getHeaders(other).isEmpty()) {
               if (this.extraPairsBuilder.isEmpty()) {
                  this.extraPairsBuilder.dispose();
                  this.extraPairsBuilder = null;
                  this.extraPairs = TransactionDetails.getHeaders(other);
                  this.bitField &= -9;
                  this.extraPairsBuilder = TransactionDetails.checkAlwaysUseFieldBuildersForHeaders() ? this.getExtraPairsFieldBuilder() : null;
                  if (go != 0) {
                     this.extraPairsBuilder.addAllMessages(TransactionDetails.getHeaders(other));
                  }
               } else {
                  this.extraPairsBuilder.addAllMessages(TransactionDetails.getHeaders(other));
               }
            }
         }

         if (other.hasEnabled()) {
            // Goes through setEnabled, so the presence bit is set even when the incoming value is
            // false.
            this.setEnabled(other.isEnabled());
         }

         // Unknown fields of the other message are carried over so that parsed data this class has
         // no field for is kept.
         this.mergeUnknownFields(other.getUnknownFields());
         return this;
      }
   }

   /**
    * The builder reports itself complete no matter which fields are set.
    */
   public final boolean isInitialized() {
      return true;
   }

   @Override
   public TransactionDetailsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      TransactionDetails parsed = null;

      // If parsing fails, the partly decoded message is recovered from the exception. The finally
      // block merges it before the exception propagates, so fields read before the error are kept.
      try {
         parsed = (TransactionDetails)TransactionDetails.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
         parsed = (TransactionDetails)e.getUnfinishedMessage();
         throw e;
      } finally {
         if (parsed != null) {
            this.mergeOther(parsed);
         }

      }

      return this;
   }

   public boolean hasConfig() {
      // Reflects only the presence bit; getConfig still returns the default instance when the
      // header is unset.
      return (this.bitField & 1) == 1;
   }

   public SequenceMarker getConfig() {
      // Reads from whichever store is live: the plain field, or the field builder's current
      // message.
      return (SequenceMarker)(this.configBuilder == null ? this.config : (SequenceMarker)this.configBuilder.getMessage());
   }

   public TransactionDetailsBuilder setConfig(SequenceMarker value) {
      if (this.configBuilder == null) {
         // This null check covers only the plain-field path.
         if (value == null) {
            throw new NullPointerException();
         }

         this.config = value;
         this.onChanged();
         if (DynamicRulesManager_Factory.go != 0) {
            this.configBuilder.setMessage(value);
         }
      } else {
         this.configBuilder.setMessage(value);
      }

      this.bitField |= 1;
      return this;
   }

   public TransactionDetailsBuilder setConfig(ApplicationInfoBuilder builderForValue) {
      if (this.configBuilder == null) {
         // The argument builder is built at once, so later edits to it do not reach this field.
         this.config = builderForValue.build();
         this.onChanged();
         if (DynamicRulesManager_Factory.go != 0) {
            this.configBuilder.setMessage(builderForValue.build());
         }
      } else {
         this.configBuilder.setMessage(builderForValue.build());
      }

      this.bitField |= 1;
      return this;
   }

   public TransactionDetailsBuilder mergeConfig(SequenceMarker value) {
      int go = DynamicRulesManager_Factory.go;
      if (this.configBuilder == null) {
         // An existing non-default header is combined field by field, so values set in the
         // argument overwrite and the rest keep their current values. An unset or default header
         // is simply replaced by the argument.
         if ((this.bitField & 1) == 1 && this.config != SequenceMarker.defaultInstance()) {
            this.config = SequenceMarker.newBuilder(this.config).mergeFrom(value).buildPartial();
            if (go != 0) {
               this.config = value;
            }
         } else {
            this.config = value;
         }

         this.onChanged();
         if (go != 0) {
            this.configBuilder.mergeFrom(value);
         }
      } else {
         this.configBuilder.mergeFrom(value);
      }

      this.bitField |= 1;
      return this;
   }

   public TransactionDetailsBuilder clearConfig() {
      if (this.configBuilder == null) {
         // Restores the default header and drops its presence bit; a field builder, if present, is
         // cleared but kept.
         this.config = SequenceMarker.defaultInstance();
         this.onChanged();
         if (DynamicRulesManager_Factory.go != 0) {
            this.configBuilder.clear();
         }
      } else {
         this.configBuilder.clear();
      }

      this.bitField &= -2;
      return this;
   }

   public ApplicationInfoBuilder getConfigBuilder() {
      // Asking for the nested builder marks the header as set and moves it to builder mode for
      // good, because the caller may edit it directly afterwards.
      this.bitField |= 1;
      this.onChanged();
      return (ApplicationInfoBuilder)this.getConfigFieldBuilder().getBuilder();
   }

   public ApplicationInfoOrBuilder getConfigOrBuilder() {
      return (ApplicationInfoOrBuilder)(this.configBuilder != null ? (ApplicationInfoOrBuilder)this.configBuilder.getMessageOrBuilder() : this.config);
   }

   private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> getConfigFieldBuilder() {
      if (this.configBuilder == null) {
         // Ownership of the current header passes to the new field builder; nulling the plain
         // field makes the field builder the only source from here on.
         this.configBuilder = new SingleFieldBuilder(this.config, this.getParentForChildren(), this.isClean());
         this.config = null;
      }

      return this.configBuilder;
   }

   public boolean hasLabel() {
      return (this.bitField & 2) == 2;
   }

   public String getLabel() {
      Object current = this.label;
      // A ByteString label is decoded as UTF-8 and the String cached back, so later calls skip the
      // decoding.
      if (!(current instanceof String)) {
         String text = ((ByteString)current).toStringUtf8();
         this.label = text;
         return text;
      } else {
         return (String)current;
      }
   }

   public ByteString getLabelBytes() {
      Object current = this.label;
      // The reverse conversion: a String label is encoded as UTF-8 and the ByteString cached in
      // its place.
      if (current instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)current);
         this.label = bytes;
         return bytes;
      } else {
         return (ByteString)current;
      }
   }

   public TransactionDetailsBuilder setLabel(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 2;
         this.label = value;
         this.onChanged();
         return this;
      }
   }

   public TransactionDetailsBuilder clearLabel() {
      this.bitField &= -3;
      // Restores the name from the default message rather than from a literal, and clears its
      // presence bit.
      this.label = TransactionDetails.getDefaultInstance().getName();
      this.onChanged();
      return this;
   }

   /**
    * Stored as given; decoding to a String waits until getLabel is called.
    */
   public TransactionDetailsBuilder setLabel(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 2;
         this.label = value;
         this.onChanged();
         return this;
      }
   }

   private void ensurePairsIsMutable() {
      // Copy-on-write guard: an unowned list (shared empty, adopted, or frozen by buildPartial) is
      // copied into an ArrayList once. After that, bit 4 prevents further copies until the next
      // freeze or reset.
      if ((this.bitField & 4) != 4) {
         this.pairs = new ArrayList(this.pairs);
         this.bitField |= 4;
      }

   }

   public List<Common.NameValuePair> getPairsList() {
      // In list mode it returns a read-only view, so callers cannot change the list without going
      // through the mutability bookkeeping.
      return (List)(this.pairsBuilder == null ? Collections.unmodifiableList(this.pairs) : this.pairsBuilder.getMessageList());
   }

   public int getPairsCount() {
      return this.pairsBuilder == null ? this.pairs.size() : this.pairsBuilder.getCount();
   }

   /**
    * An index out of range throws from the underlying list or field builder.
    */
   public Common.NameValuePair getPairs(int index) {
      return this.pairsBuilder == null ? (Common.NameValuePair)this.pairs.get(index) : (Common.NameValuePair)this.pairsBuilder.getMessage(index);
   }

   /**
    * Replaces the element at an existing index, which must already be in range; the list is made
    * mutable first.
    */
   public TransactionDetailsBuilder setPairs(int index, Common.NameValuePair value) {
      update: {
         if (this.pairsBuilder == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.ensurePairsIsMutable();
            this.pairs.set(index, value);
            this.onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
               break update;
            }
         }

         this.pairsBuilder.setMessage(index, value);
      }

      return this;
   }

   public TransactionDetailsBuilder setPairs(int index, Common.NameValuePair.Builder builderForValue) {
      update: {
         if (this.pairsBuilder == null) {
            this.ensurePairsIsMutable();
            this.pairs.set(index, builderForValue.build());
            this.onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
               break update;
            }
         }

         this.pairsBuilder.setMessage(index, builderForValue.build());
      }

      return this;
   }

   /**
    * Appends after the current last element, copying the list first if this builder does not own
    * it.
    */
   public TransactionDetailsBuilder addPairs(Common.NameValuePair value) {
      update: {
         if (this.pairsBuilder == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.ensurePairsIsMutable();
            this.pairs.add(value);
            this.onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
               break update;
            }
         }

         this.pairsBuilder.addMessage(value);
      }

      return this;
   }

   /**
    * Inserts at index and shifts later elements right; an index equal to the current count
    * appends.
    */
   public TransactionDetailsBuilder addPairs(int index, Common.NameValuePair value) {
      update: {
         if (this.pairsBuilder == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.ensurePairsIsMutable();
            this.pairs.add(index, value);
            this.onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
               break update;
            }
         }

         this.pairsBuilder.addMessage(index, value);
      }

      return this;
   }

   /**
    * The builder argument is built at call time, so edits made to it afterwards are not seen.
    */
   public TransactionDetailsBuilder addPairs(Common.NameValuePair.Builder builderForValue) {
      update: {
         if (this.pairsBuilder == null) {
            this.ensurePairsIsMutable();
            this.pairs.add(builderForValue.build());
            this.onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
               break update;
            }
         }

         this.pairsBuilder.addMessage(builderForValue.build());
      }

      return this;
   }

   public TransactionDetailsBuilder addPairs(int index, Common.NameValuePair.Builder builderForValue) {
      update: {
         if (this.pairsBuilder == null) {
            this.ensurePairsIsMutable();
            this.pairs.add(index, builderForValue.build());
            this.onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
               break update;
            }
         }

         this.pairsBuilder.addMessage(index, builderForValue.build());
      }

      return this;
   }

   /**
    * Adds the values in iteration order through the base builder's addAll helper.
    */
   public TransactionDetailsBuilder addAllPairs(Iterable<? extends Common.NameValuePair> values) {
      update: {
         if (this.pairsBuilder == null) {
            this.ensurePairsIsMutable();
            addAll(values, this.pairs);
            this.onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
               break update;
            }
         }

         this.pairsBuilder.addAllMessages(values);
      }

      return this;
   }

   /**
    * In list mode the field goes back to the shared empty list and bit 4 is cleared, so the next
    * add copies again. In builder mode the field builder is cleared in place.
    */
   public TransactionDetailsBuilder clearPairs() {
      update: {
         if (this.pairsBuilder == null) {
            this.pairs = Collections.emptyList();
            this.bitField &= -5;
            this.onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
               break update;
            }
         }

         this.pairsBuilder.clear();
      }

      return this;
   }

   /**
    * Removes one element and shifts later ones left; the list is made mutable first.
    */
   public TransactionDetailsBuilder removePairs(int index) {
      update: {
         if (this.pairsBuilder == null) {
            this.ensurePairsIsMutable();
            this.pairs.remove(index);
            this.onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
               break update;
            }
         }

         this.pairsBuilder.remove(index);
      }

      return this;
   }

   /**
    * Returns an editable builder for one element and moves pairs to builder mode for good.
    */
   public Common.NameValuePair.Builder getPairsBuilder(int index) {
      return (Common.NameValuePair.Builder)this.getPairsFieldBuilder().getBuilder(index);
   }

   public Common.NameValuePairOrBuilder getPairsOrBuilder(int index) {
      return (Common.NameValuePairOrBuilder)(this.pairsBuilder == null ? (Common.NameValuePairOrBuilder)this.pairs.get(index) : (Common.NameValuePairOrBuilder)this.pairsBuilder.getMessageOrBuilder(index));
   }

   public List<? extends Common.NameValuePairOrBuilder> getPairsOrBuilderList() {
      return this.pairsBuilder != null ? this.pairsBuilder.getMessageOrBuilderList() : Collections.unmodifiableList(this.pairs);
   }

   /**
    * Appends a default NameValuePair and returns its builder for in-place editing; this also
    * forces builder mode.
    */
   public Common.NameValuePair.Builder addPairsBuilder() {
      return (Common.NameValuePair.Builder)this.getPairsFieldBuilder().addBuilder(Common.NameValuePair.getDefaultInstance());
   }

   public Common.NameValuePair.Builder addPairsBuilder(int index) {
      return (Common.NameValuePair.Builder)this.getPairsFieldBuilder().addBuilder(index, Common.NameValuePair.getDefaultInstance());
   }

   public List<Common.NameValuePair.Builder> getPairsBuilderList() {
      return this.getPairsFieldBuilder().getBuilderList();
   }

   private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> getPairsFieldBuilder() {
      if (this.pairsBuilder == null) {
         // Passes bit 4 as the list-is-mutable flag so the field builder knows whether this
         // builder owns the list. The plain list is then nulled.
         this.pairsBuilder = new RepeatedFieldBuilder(this.pairs, (this.bitField & 4) == 4, this.getParentForChildren(), this.isClean());
         this.pairs = null;
      }

      return this.pairsBuilder;
   }

   /**
    * Copy-on-write guard for extraPairs, using bit 8 the way pairs uses bit 4.
    */
   private void ensureExtraPairsIsMutable() {
      if ((this.bitField & 8) != 8) {
         this.extraPairs = new ArrayList(this.extraPairs);
         this.bitField |= 8;
      }

   }

   /**
    * A read-only view in list mode, or the field builder's message list otherwise.
    */
   public List<Common.NameValuePair> getExtraPairsList() {
      return (List)(this.extraPairsBuilder == null ? Collections.unmodifiableList(this.extraPairs) : this.extraPairsBuilder.getMessageList());
   }

   public int getExtraPairsCount() {
      return this.extraPairsBuilder == null ? this.extraPairs.size() : this.extraPairsBuilder.getCount();
   }

   public Common.NameValuePair getExtraPairs(int index) {
      return this.extraPairsBuilder == null ? (Common.NameValuePair)this.extraPairs.get(index) : (Common.NameValuePair)this.extraPairsBuilder.getMessage(index);
   }

   /**
    * Replaces an in-range element; null is rejected before the list is copied or touched.
    */
   public TransactionDetailsBuilder setExtraPairs(int index, Common.NameValuePair value) {
      update: {
         if (this.extraPairsBuilder == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.ensureExtraPairsIsMutable();
            this.extraPairs.set(index, value);
            this.onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
               break update;
            }
         }

         this.extraPairsBuilder.setMessage(index, value);
      }

      return this;
   }

   /**
    * Builds the argument immediately and stores the result at index.
    */
   public TransactionDetailsBuilder setExtraPairs(int index, Common.NameValuePair.Builder builderForValue) {
      update: {
         if (this.extraPairsBuilder == null) {
            this.ensureExtraPairsIsMutable();
            this.extraPairs.set(index, builderForValue.build());
            this.onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
               break update;
            }
         }

         this.extraPairsBuilder.setMessage(index, builderForValue.build());
      }

      return this;
   }

   /**
    * Appends to extraPairs, rejecting null before the list is touched.
    */
   public TransactionDetailsBuilder addExtraPairs(Common.NameValuePair value) {
      update: {
         if (this.extraPairsBuilder == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.ensureExtraPairsIsMutable();
            this.extraPairs.add(value);
            this.onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
               break update;
            }
         }

         this.extraPairsBuilder.addMessage(value);
      }

      return this;
   }

   /**
    * Inserts at index and shifts later elements right; an index equal to the count appends.
    */
   public TransactionDetailsBuilder addExtraPairs(int index, Common.NameValuePair value) {
      update: {
         if (this.extraPairsBuilder == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.ensureExtraPairsIsMutable();
            this.extraPairs.add(index, value);
            this.onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
               break update;
            }
         }

         this.extraPairsBuilder.addMessage(index, value);
      }

      return this;
   }

   public TransactionDetailsBuilder addExtraPairs(Common.NameValuePair.Builder builderForValue) {
      update: {
         if (this.extraPairsBuilder == null) {
            this.ensureExtraPairsIsMutable();
            this.extraPairs.add(builderForValue.build());
            this.onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
               break update;
            }
         }

         this.extraPairsBuilder.addMessage(builderForValue.build());
      }

      return this;
   }

   public TransactionDetailsBuilder addExtraPairs(int index, Common.NameValuePair.Builder builderForValue) {
      update: {
         if (this.extraPairsBuilder == null) {
            this.ensureExtraPairsIsMutable();
            this.extraPairs.add(index, builderForValue.build());
            this.onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
               break update;
            }
         }

         this.extraPairsBuilder.addMessage(index, builderForValue.build());
      }

      return this;
   }

   /**
    * Appends every element of values in iteration order.
    */
   public TransactionDetailsBuilder addAllExtraPairs(Iterable<? extends Common.NameValuePair> values) {
      update: {
         if (this.extraPairsBuilder == null) {
            this.ensureExtraPairsIsMutable();
            addAll(values, this.extraPairs);
            this.onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
               break update;
            }
         }

         this.extraPairsBuilder.addAllMessages(values);
      }

      return this;
   }

   /**
    * With no field builder, extraPairs goes back to the shared empty list and bit 8 is cleared, so
    * the next add copies.
    */
   public TransactionDetailsBuilder clearExtraPairs() {
      update: {
         if (this.extraPairsBuilder == null) {
            this.extraPairs = Collections.emptyList();
            this.bitField &= -9;
            this.onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
               break update;
            }
         }

         this.extraPairsBuilder.clear();
      }

      return this;
   }

   /**
    * Removes one element and shifts later ones left, after making the list mutable.
    */
   public TransactionDetailsBuilder removeExtraPairs(int index) {
      update: {
         if (this.extraPairsBuilder == null) {
            this.ensureExtraPairsIsMutable();
            this.extraPairs.remove(index);
            this.onChanged();
            if (DynamicRulesManager_Factory.go == 0) {
               break update;
            }
         }

         this.extraPairsBuilder.remove(index);
      }

      return this;
   }

   /**
    * Hands out an element builder, which moves extraPairs to builder mode for good.
    */
   public Common.NameValuePair.Builder getExtraPairsBuilder(int index) {
      return (Common.NameValuePair.Builder)this.getExtraPairsFieldBuilder().getBuilder(index);
   }

   public Common.NameValuePairOrBuilder getExtraPairsOrBuilder(int index) {
      return (Common.NameValuePairOrBuilder)(this.extraPairsBuilder == null ? (Common.NameValuePairOrBuilder)this.extraPairs.get(index) : (Common.NameValuePairOrBuilder)this.extraPairsBuilder.getMessageOrBuilder(index));
   }

   public List<? extends Common.NameValuePairOrBuilder> getExtraPairsOrBuilderList() {
      return this.extraPairsBuilder != null ? this.extraPairsBuilder.getMessageOrBuilderList() : Collections.unmodifiableList(this.extraPairs);
   }

   public Common.NameValuePair.Builder addExtraPairsBuilder() {
      return (Common.NameValuePair.Builder)this.getExtraPairsFieldBuilder().addBuilder(Common.NameValuePair.getDefaultInstance());
   }

   public Common.NameValuePair.Builder addExtraPairsBuilder(int index) {
      return (Common.NameValuePair.Builder)this.getExtraPairsFieldBuilder().addBuilder(index, Common.NameValuePair.getDefaultInstance());
   }

   public List<Common.NameValuePair.Builder> getExtraPairsBuilderList() {
      return this.getExtraPairsFieldBuilder().getBuilderList();
   }

   private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> getExtraPairsFieldBuilder() {
      if (this.extraPairsBuilder == null) {
         // Gives the list and its ownership flag (bit 8) to the new field builder, then nulls the
         // plain list.
         this.extraPairsBuilder = new RepeatedFieldBuilder(this.extraPairs, (this.bitField & 8) == 8, this.getParentForChildren(), this.isClean());
         this.extraPairs = null;
      }

      return this.extraPairsBuilder;
   }

   public boolean hasEnabled() {
      // getEnabled returns false both when the flag is unset and when it is set to false; this
      // presence bit tells the two apart.
      return (this.bitField & 16) == 16;
   }

   public boolean getEnabled() {
      return this.enabled;
   }

   public TransactionDetailsBuilder setEnabled(boolean value) {
      // Marks enabled as present even when value is false.
      this.bitField |= 16;
      this.enabled = value;
      this.onChanged();
      return this;
   }

   public TransactionDetailsBuilder clearEnabled() {
      // -17 is ~16, so only the enabled presence bit is cleared.
      this.bitField &= -17;
      this.enabled = false;
      this.onChanged();
      return this;
   }

   /**
    * Package-level entry point that returns a new, empty builder.
    */
   static TransactionDetailsBuilder create() {
      return newBuilderInstance();
   }

   /**
    * The marker argument is not used; this only delegates to the parent-taking constructor.
    */
   TransactionDetailsBuilder(Object parent, ConstructorMarker2 marker) {
      this(parent);
   }
}
