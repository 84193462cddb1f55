/*
 * Assembles TraceRecordList messages, whose only content is a repeated field of ValueItems
 * entries, with protobuf's generated-builder pattern. Entries live either in a plain list or, once
 * a per-entry builder is requested, in a RepeatedFieldBuilder that takes the list over; every
 * accessor checks which holder is active. The plain list is copy-on-write: bit 0 of bitField0_
 * means the builder owns a private ArrayList it may mutate, and it is cleared whenever the list is
 * shared with a built message or adopted from a merged one. buildPartial hands the list to the
 * result, merges append the other message's entries, and isInitialized requires every entry to be
 * initialized.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TraceRecordListBuilder extends GeneratedMessage.Builder<TraceRecordListBuilder> implements TraceRecordListOrBuilder
{

   public static final Descriptor getDescriptor() {
      return ProtoDescriptors.getDescriptor0();
   }

   @Override
protected FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds the reflective accessor table to TraceRecordList and this builder class,
      // initializing it on first use.
      return ProtoDescriptors.getAccessorTable0().ensureFieldAccessorsInitialized(TraceRecordList.class, TraceRecordListBuilder.class);
   }

   private TraceRecordListBuilder() {
      // Starts on the shared immutable empty list with bit 0 clear, so the first edit copies it
      // into an owned ArrayList.
      this.entries = Collections.emptyList();
      this.maybeInitBuilders();
   }

   private TraceRecordListBuilder(Object parent) {
      super(StringListMessage.asParent(parent));
      this.entries = Collections.emptyList();
      this.maybeInitBuilders();
   }

   private void maybeInitBuilders() {
      // When TraceRecordList.usesFieldBuilders() is true, the repeated field builder is created at
      // once instead of on demand.
      if(TraceRecordList.isAlwaysUseFieldBuilders()) {
         this.internalGetEntriesFieldBuilder();
      }

   }

   private static TraceRecordListBuilder create() {
      return new TraceRecordListBuilder();
   }

   @Override
public TraceRecordListBuilder clear() {
      super.clear();
      if(this.entriesBuilder_ == null) {
         // Going back to the shared empty list means the builder no longer owns a mutable list, so
         // bit 0 is cleared.
         this.entries = Collections.emptyList();
         this.bitField0_ &= -2;
         if(DynamicRulesManager_Factory.counter == 0) {
            return this;
         }
      }

      this.entriesBuilder_.clear();
      return this;
   }

   @Override
public TraceRecordListBuilder clone() {
      // Snapshots with buildPartial, so cloning works even while some entry is not yet
      // initialized.
      return create().mergeFromPolicyList(this.buildPartial());
   }

   @Override
public Descriptor getDescriptorForType() {
      return ProtoDescriptors.getDescriptor0();
   }

   @Override
public TraceRecordList getDefaultInstanceForType() {
      return TraceRecordList.getDefaultInstance();
   }

   @Override
public TraceRecordList build() {
      TraceRecordList result = this.buildPartial();
      // The result's own isInitialized decides; a list holding an uninitialized entry raises
      // UninitializedMessageException.
      if(!result.isInitialized()) {
         throw newUninitializedMessageException(result);
      } else {
         return result;
      }
   }

   @Override
public TraceRecordList buildPartial() {
      TraceRecordList result = new TraceRecordList(this, null);
      int from_bitField0_ = this.bitField0_;
      if(this.entriesBuilder_ == null) {
         // An owned list is wrapped unmodifiable and given to the result, and bit 0 is cleared so
         // the next edit copies it instead of changing the list the result now shares.
         if((this.bitField0_ & 1) == 1) {
            this.entries = Collections.unmodifiableList(this.entries);
            this.bitField0_ &= -2;
         }

         TraceRecordList.setEntries(result, this.entries);
         if(DynamicRulesManager_Factory.counter != 0) {
            TraceRecordList.setEntries(result, this.entriesBuilder_.build());
         }
      } else {
         // With a field builder active, the entries list is built from it.
         TraceRecordList.setEntries(result, this.entriesBuilder_.build());
      }

      // onBuilt marks the builder clean so the next change notifies the parent again.
      this.onBuilt();
      return result;
   }

   @Override
public TraceRecordListBuilder mergeFrom(Message other) {
      // A TraceRecordList takes the typed merge; other Message types use the superclass's
      // descriptor-based merge.
      if(other instanceof TraceRecordList) {
         return this.mergeFromPolicyList((TraceRecordList)other);
      }
      super.mergeFrom(other);
      return this;
   }

   public TraceRecordListBuilder mergeFromPolicyList(TraceRecordList other) {
      int counter = DynamicRulesManager_Factory.counter;
      // Merging the shared default instance adds nothing, so the method returns at once.
      if(other == TraceRecordList.getDefaultInstance()) {
          return this;
      }
      if(this.entriesBuilder_ == null) {
         // With no entries in other, only its unknown fields are merged.
         if(TraceRecordList.getRawEntries(other).isEmpty()) {
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
         }

         // When this list is empty, other's list is adopted by reference without copying; bit 0 is
         // cleared so any later edit copies it first.
         if(this.entries.isEmpty()) {
            this.entries = TraceRecordList.getRawEntries(other);
            this.bitField0_ &= -2;
            if(counter != 0) {
               this.ensureEntriesIsMutable();
               this.entries.addAll(TraceRecordList.getRawEntries(other));
            }
         } else {
            // Otherwise entries are appended after the existing ones, e.g. 2 existing plus 3
            // incoming gives 5 in that order.
            this.ensureEntriesIsMutable();
            this.entries.addAll(TraceRecordList.getRawEntries(other));
         }

         this.onChanged();
         if(counter == 0) {
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
         }
      }

      if(!TraceRecordList.getRawEntries(other).isEmpty()) {
         // An empty field builder is discarded and other's list adopted as in the plain path; a
         // new field builder is made only when useFieldBuildersOnMerge() says so.
         if(this.entriesBuilder_.isEmpty()) {
            this.entriesBuilder_.dispose();
            this.entriesBuilder_ = null;
            this.entries = TraceRecordList.getRawEntries(other);
            this.bitField0_ &= -2;
            this.entriesBuilder_ = TraceRecordList.shouldUseFieldBuilders()?this.internalGetEntriesFieldBuilder():null;
            if(counter != 0) {
               this.entriesBuilder_.addAllMessages(TraceRecordList.getRawEntries(other));
            }
         } else {
            // A non-empty field builder keeps its entries and appends other's.
            this.entriesBuilder_.addAllMessages(TraceRecordList.getRawEntries(other));
         }
      }

      this.mergeUnknownFields(other.getUnknownFields());
      return this;
   }

   @Override
public final boolean isInitialized() {
      int counter = DynamicRulesManager_Factory.counter;
      // Stops at the first entry that is not initialized; an empty list counts as initialized.
      for(int i = 0; i < this.getEntriesCount(); ++i) {
         if(!this.getEntries(i).isInitialized()) {
            return false;
         }
         if(counter != 0) {
            break;
         }
      }

      return true;
   }

   @Override
public TraceRecordListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      TraceRecordList parsedMessage = null;

      try {
         // parsePartialFrom skips required-field checks, so entries lacking required fields still
         // merge and are caught later by build().
         parsedMessage = (TraceRecordList)TraceRecordList.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
         // On a parse error, the partial message is still merged in the finally block before the
         // exception is rethrown.
         parsedMessage = (TraceRecordList)e.getUnfinishedMessage();
         throw e;
      } finally {
         if(parsedMessage != null) {
            this.mergeFromPolicyList(parsedMessage);
         }

      }

      return this;
   }

   private void ensureEntriesIsMutable() {
      // Copy-on-write: e.g. after adopting another message's list, the first addEntries copies it
      // into a new ArrayList and sets bit 0, and later edits skip the copy.
      if((this.bitField0_ & 1) != 1) {
         this.entries = new ArrayList(this.entries);
         this.bitField0_ |= 1;
      }

   }

   @Override
public List<ValueItems> getEntriesList() {
      // The plain list is returned through an unmodifiable view, so callers cannot bypass the
      // copy-on-write bit.
      return this.entriesBuilder_ == null?Collections.unmodifiableList(this.entries):this.entriesBuilder_.getMessageList();
   }

   @Override
public int getEntriesCount() {
      return this.entriesBuilder_ == null?this.entries.size():this.entriesBuilder_.getCount();
   }

   @Override
public ValueItems getEntries(int index) {
      // An index out of range fails in List.get or in the field builder.
      return this.entriesBuilder_ == null?this.entries.get(index):(ValueItems)this.entriesBuilder_.getMessage(index);
   }

   public TraceRecordListBuilder setEntries(int index, ValueItems value) {
      if(this.entriesBuilder_ == null) {
         // A null value is rejected in the plain-list path.
         if(value == null) {
            throw new NullPointerException();
         }

         this.ensureEntriesIsMutable();
         // Replaces the entry at index; the copy beforehand keeps a list shared with an earlier
         // build untouched.
         this.entries.set(index, value);
         this.onChanged();
         if(DynamicRulesManager_Factory.counter == 0) {
            return this;
         }
      }

      this.entriesBuilder_.setMessage(index, value);
      return this;
   }

   public TraceRecordListBuilder setEntries(int index, ValueItemsBuilder builderForValue) {
      if(this.entriesBuilder_ == null) {
         this.ensureEntriesIsMutable();
         // The given builder is built at call time; later edits to it do not reach this list.
         this.entries.set(index, builderForValue.build());
         this.onChanged();
         if(DynamicRulesManager_Factory.counter == 0) {
            return this;
         }
      }

      this.entriesBuilder_.setMessage(index, builderForValue.build());
      return this;
   }

   public TraceRecordListBuilder addEntries(ValueItems value) {
      if(this.entriesBuilder_ == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.ensureEntriesIsMutable();
         // Appends after ensuring the list is owned, so a list shared with a built message is
         // never changed.
         this.entries.add(value);
         this.onChanged();
         if(DynamicRulesManager_Factory.counter == 0) {
            return this;
         }
      }

      this.entriesBuilder_.addMessage(value);
      return this;
   }

   public TraceRecordListBuilder addEntries(int index, ValueItems value) {
      if(this.entriesBuilder_ == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.ensureEntriesIsMutable();
         // Inserting shifts later entries up by one; an index equal to the size appends.
         this.entries.add(index, value);
         this.onChanged();
         if(DynamicRulesManager_Factory.counter == 0) {
            return this;
         }
      }

      this.entriesBuilder_.addMessage(index, value);
      return this;
   }

   public TraceRecordListBuilder addEntries(ValueItemsBuilder builderForValue) {
      if(this.entriesBuilder_ == null) {
         this.ensureEntriesIsMutable();
         this.entries.add(builderForValue.build());
         this.onChanged();
         if(DynamicRulesManager_Factory.counter == 0) {
            return this;
         }
      }

      this.entriesBuilder_.addMessage(builderForValue.build());
      return this;
   }

   public TraceRecordListBuilder addEntries(int index, ValueItemsBuilder builderForValue) {
      if(this.entriesBuilder_ == null) {
         this.ensureEntriesIsMutable();
         this.entries.add(index, builderForValue.build());
         this.onChanged();
         if(DynamicRulesManager_Factory.counter == 0) {
            return this;
         }
      }

      this.entriesBuilder_.addMessage(index, builderForValue.build());
      return this;
   }

   public TraceRecordListBuilder addAllEntries(Iterable<? extends ValueItems> values) {
      if(this.entriesBuilder_ == null) {
         this.ensureEntriesIsMutable();
         // The protobuf helper appends every element of values to the owned list in iteration
         // order.
         GeneratedMessage.Builder.addAll(values, this.entries);
         this.onChanged();
         if(DynamicRulesManager_Factory.counter == 0) {
            return this;
         }
      }

      this.entriesBuilder_.addAllMessages(values);
      return this;
   }

   public TraceRecordListBuilder clearEntries() {
      if(this.entriesBuilder_ == null) {
         // Drops back to the shared empty list rather than clearing in place, so bit 0 is cleared
         // as well.
         this.entries = Collections.emptyList();
         this.bitField0_ &= -2;
         this.onChanged();
         if(DynamicRulesManager_Factory.counter == 0) {
            return this;
         }
      }

      this.entriesBuilder_.clear();
      return this;
   }

   public TraceRecordListBuilder removeEntries(int index) {
      if(this.entriesBuilder_ == null) {
         this.ensureEntriesIsMutable();
         // Removal shifts later entries down by one and needs the owned copy first.
         this.entries.remove(index);
         this.onChanged();
         if(DynamicRulesManager_Factory.counter == 0) {
            return this;
         }
      }

      this.entriesBuilder_.remove(index);
      return this;
   }

   /**
    * Asking for an entry's builder switches the field to the builder-backed path for good.
    */
   public ValueItemsBuilder getEntriesBuilder(int index) {
      return (ValueItemsBuilder)this.internalGetEntriesFieldBuilder().getBuilder(index);
   }

   @Override
public TraceEntryOrBuilder getEntriesOrBuilder(int index) {
      return this.entriesBuilder_ == null?this.entries.get(index):(TraceEntryOrBuilder)this.entriesBuilder_.getMessageOrBuilder(index);
   }

   @Override
public List<? extends TraceEntryOrBuilder> getEntriesOrBuilderList() {
      return this.entriesBuilder_ != null?this.entriesBuilder_.getMessageOrBuilderList():Collections.unmodifiableList(this.entries);
   }

   public ValueItemsBuilder addEntriesBuilder() {
      // Appends a default ValueItems entry and returns its builder, so the entry can be filled in
      // after it is added.
      return (ValueItemsBuilder)this.internalGetEntriesFieldBuilder().addBuilder(ValueItems.getDefaultInstance());
   }

   public ValueItemsBuilder addEntriesBuilder(int index) {
      return (ValueItemsBuilder)this.internalGetEntriesFieldBuilder().addBuilder(index, ValueItems.getDefaultInstance());
   }

   public List<ValueItemsBuilder> getEntriesBuilderList() {
      return this.internalGetEntriesFieldBuilder().getBuilderList();
   }

   private RepeatedFieldBuilder<ValueItems, ValueItemsBuilder, TraceEntryOrBuilder> internalGetEntriesFieldBuilder() {
      if(this.entriesBuilder_ == null) {
         // The RepeatedFieldBuilder takes over the list and is told through bit 0 whether it may
         // mutate it in place; entries is then nulled so the builder is the only holder.
         this.entriesBuilder_ = new RepeatedFieldBuilder(this.entries, (this.bitField0_ & 1) == 1, this.getParentForChildren(), this.isClean());
         this.entries = null;
      }

      return this.entriesBuilder_;
   }

   static TraceRecordListBuilder newBuilder() {
      return create();
   }

   /**
    * The ConstructorMarker parameter only picks this overload, which forwards to the parent-aware
    * constructor.
    */
   TraceRecordListBuilder(Object parent, ConstructorMarker marker) {
      this(parent);
   }

   /**
    * Bit 0 set means entries is a private ArrayList this builder may change in place.
    */
   private int bitField0_;
   /**
    * Used only while entriesBuilder_ is null; becomes null once the field builder takes over.
    */
   private List<ValueItems> entries;
   private RepeatedFieldBuilder<ValueItems, ValueItemsBuilder, TraceEntryOrBuilder> entriesBuilder_;
}
