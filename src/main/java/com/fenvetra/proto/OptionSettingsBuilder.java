/*
 * Builds TraceBatch messages: an optional long timestamp and a repeated list of TraceRecord
 * entries. Bit 1 of bitField marks the timestamp as present, while bit 2 marks that item is this
 * builder's own mutable ArrayList, not that records exist. The list lives either in item, copied
 * on first write, or, once element builders are requested, in a RepeatedFieldBuilder that then
 * owns it. buildPartial freezes the list and hands it to the message; mergeFromBatch appends
 * another batch's records, and the stream mergeFrom parses a batch and routes it through
 * mergeFromBatch.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OptionSettingsBuilder extends GeneratedMessage.Builder<OptionSettingsBuilder> implements OptionSettingsOrBuilder {
   /**
    * Bit 1 is timestamp presence; bit 2 means item may be changed in place. With bit 2 clear,
    * ensureItemIsMutable copies the list before any write.
    */
   private int bitField;
   private long timestamp;
   /**
    * May refer to a list this builder does not own (the shared empty list, a built message's list
    * or another batch's list) until ensureItemIsMutable copies it.
    */
   private List<TraceRecord> item;
   private RepeatedFieldBuilder<TraceRecord, TraceRecordBuilder, TraceRecordOrBuilder> itemBuilder;

   public static final Descriptors.Descriptor getDescriptor() {
      return CommonProtoFiles.getTraceBatchDescriptor();
   }

   @Override
   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return CommonProtoFiles.getTraceBatchAccessorTable().ensureFieldAccessorsInitialized(TraceBatch.class, OptionSettingsBuilder.class);
   }

   private OptionSettingsBuilder() {
      // Starts on the shared empty list with bit 2 clear, so the first add allocates a private
      // copy.
      this.item = Collections.<TraceRecord>emptyList();
      this.maybeForceBuilderInitialization();
   }

   private OptionSettingsBuilder(Object parent) {
      super(ConfigMessage.asParent(parent));
      this.item = Collections.<TraceRecord>emptyList();
      this.maybeForceBuilderInitialization();
   }

   private void maybeForceBuilderInitialization() {
      if (TraceBatch.useFieldBuilders()) {
         this.getItemFieldBuilder();
      }
   }

   static OptionSettingsBuilder create() {
      return new OptionSettingsBuilder();
   }

   @Override
   public OptionSettingsBuilder clear() {
      // Resets the timestamp to 0 and drops its bit; the list goes back to the shared empty list
      // with the ownership bit dropped, or the nested builder is cleared.
      super.clear();
      this.timestamp = 0L;
      this.bitField &= -2;
      if (this.itemBuilder == null) {
         this.item = Collections.<TraceRecord>emptyList();
         this.bitField &= -3;
         if (DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.itemBuilder.clear();
      return this;
   }

   @Override
   public OptionSettingsBuilder clone() {
      // Clones by merging a built snapshot into a fresh builder.
      return create().mergeFromBatch(this.buildPartial());
   }

   public Descriptors.Descriptor getDescriptorForType() {
      return CommonProtoFiles.getTraceBatchDescriptor();
   }

   @Override
   public TraceBatch getDefaultInstanceForType() {
      return TraceBatch.getDefaultInstance();
   }

   @Override
   public TraceBatch build() {
      TraceBatch result = this.buildPartial();
      if (result.isInitialized()) {
         return result;
      } else {
         throw newUninitializedMessageException(result);
      }
   }

   @Override
   public TraceBatch buildPartial() {
      TraceBatch result = new TraceBatch(this, null);
      int toBits = 0;
      if ((this.bitField & 1) == 1) {
         toBits |= 1;
      }

      // The timestamp is copied even when unset; its presence shows only through toBits.
      TraceBatch.setTimestamp(result, this.timestamp);
      if (this.itemBuilder == null) {
         if ((this.bitField & 2) == 2) {
            // The owned list is wrapped read-only and bit 2 is dropped, so the message keeps this
            // list and this builder's next write copies it first; later edits never reach the
            // built message.
            this.item = Collections.unmodifiableList(this.item);
            this.bitField &= -3;
         }

         TraceBatch.setRecords(result, this.item);
         if (DynamicRulesManager_Factory.go != 0) {
            TraceBatch.setRecords(result, this.itemBuilder.build());
         }
      } else {
         // With element builders active, the list comes from building the RepeatedFieldBuilder.
         TraceBatch.setRecords(result, this.itemBuilder.build());
      }

      TraceBatch.setBitField0(result, toBits);
      this.onBuilt();
      return result;
   }

   @Override
   public OptionSettingsBuilder mergeFrom(Message message) {
      // A TraceBatch takes the typed merge; other messages use the base class's reflective merge.
      if (message instanceof TraceBatch) {
         return this.mergeFromBatch((TraceBatch) message);
      }
      super.mergeFrom(message);
      return this;
   }

   public OptionSettingsBuilder mergeFromBatch(TraceBatch other) {
      int go = DynamicRulesManager_Factory.go;
      if (other == TraceBatch.getDefaultInstance()) {
         return this;
      }

      if (other.hasTimestamp()) {
         // setTimestamp also sets the presence bit, so a present source timestamp overwrites this
         // one.
         this.setTimestamp(other.getTimestamp());
      }

      if (this.itemBuilder == null) {
         // An empty source list leaves nothing to append, so only unknown fields are merged.
         if (TraceBatch.getRecordsRaw(other).isEmpty()) {
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
         }

         if (this.item.isEmpty()) {
            // An empty list here adopts the source's list by reference, with bit 2 cleared so a
            // later write copies it first; merging a 3-record batch into an empty builder gives a
            // count of 3 with no allocation.
            this.item = TraceBatch.getRecordsRaw(other);
            this.bitField &= -3;
            if (go != 0) {
               this.ensureItemIsMutable();
               this.item.addAll(TraceBatch.getRecordsRaw(other));
            }
         } else {
            // Otherwise the list is made owned first and the source records are appended after the
            // existing ones.
            this.ensureItemIsMutable();
            this.item.addAll(TraceBatch.getRecordsRaw(other));
         }

         this.onChanged();
         if (go == 0) {
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
         }
      }

      if (!TraceBatch.getRecordsRaw(other).isEmpty()) {
         // An empty element builder is thrown away and the source list adopted; a new element
         // builder is made only when TraceBatch.usesFieldBuildersDefault() is true, otherwise the
         // plain list mode is used.
         if (this.itemBuilder.isEmpty()) {
            this.itemBuilder.dispose();
            this.itemBuilder = null;
            this.item = TraceBatch.getRecordsRaw(other);
            this.bitField &= -3;
            this.itemBuilder = TraceBatch.useFieldBuilders() ? this.getItemFieldBuilder() : null;
            if (go != 0) {
               this.itemBuilder.addAllMessages(TraceBatch.getRecordsRaw(other));
            }
         } else {
            // A non-empty element builder appends the source records after its own.
            this.itemBuilder.addAllMessages(TraceBatch.getRecordsRaw(other));
         }
      }

      this.mergeUnknownFields(other.getUnknownFields());
      return this;
   }

   public final boolean isInitialized() {
      return true;
   }

   @Override
   public OptionSettingsBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
      TraceBatch parsed = null;
      try {
         // As in TraceRecordBuilder, records parsed before a failure are merged in the finally
         // block before the exception propagates.
         parsed = TraceBatch.PARSER.parsePartialFrom(codedInputStream, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
         parsed = (TraceBatch) e.getUnfinishedMessage();
         throw e;
      } finally {
         if (parsed != null) {
            this.mergeFromBatch(parsed);
         }
      }

      return this;
   }

   public boolean hasTimestamp() {
      return (this.bitField & 1) == 1;
   }

   public long getTimestamp() {
      return this.timestamp;
   }

   public OptionSettingsBuilder setTimestamp(long value) {
      this.bitField |= 1;
      this.timestamp = value;
      this.onChanged();
      return this;
   }

   public OptionSettingsBuilder clearTimestamp() {
      this.bitField &= -2;
      this.timestamp = 0L;
      this.onChanged();
      return this;
   }

   private void ensureItemIsMutable() {
      // Copies only when bit 2 is clear; for example, after buildPartial shared a 5-record list,
      // addItem copies those 5 into a new ArrayList and then adds the sixth.
      if ((this.bitField & 2) != 2) {
         this.item = new ArrayList<TraceRecord>(this.item);
         this.bitField |= 2;
      }
   }

   public List<TraceRecord> getItemList() {
      if (this.itemBuilder == null) {
         // Returns a read-only view of the current list, not a snapshot.
         return Collections.unmodifiableList(this.item);
      }
      return this.itemBuilder.getMessageList();
   }

   public int getItemCount() {
      return this.itemBuilder == null ? this.item.size() : this.itemBuilder.getCount();
   }

   public TraceRecord getItem(int index) {
      // An out-of-range index fails in the underlying list or element builder.
      return this.itemBuilder == null ? this.item.get(index) : this.itemBuilder.getMessage(index);
   }

   public OptionSettingsBuilder setItem(int index, TraceRecord value) {
      if (this.itemBuilder == null) {
         if (value == null) {
            throw new NullPointerException();
         }

         // The list is made owned before replacing, so a shared list is never written.
         this.ensureItemIsMutable();
         this.item.set(index, value);
         this.onChanged();
         if (DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.itemBuilder.setMessage(index, value);
      return this;
   }

   public OptionSettingsBuilder setItem(int index, TraceRecordBuilder builder) {
      if (this.itemBuilder == null) {
         this.ensureItemIsMutable();
         // The given builder is built at call time, so later edits to it are not seen here.
         this.item.set(index, builder.build());
         this.onChanged();
         if (DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.itemBuilder.setMessage(index, builder.build());
      return this;
   }

   public OptionSettingsBuilder addItem(TraceRecord value) {
      if (this.itemBuilder == null) {
         if (value == null) {
            throw new NullPointerException();
         }

         this.ensureItemIsMutable();
         this.item.add(value);
         this.onChanged();
         if (DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.itemBuilder.addMessage(value);
      return this;
   }

   public OptionSettingsBuilder addItem(int index, TraceRecord value) {
      if (this.itemBuilder == null) {
         if (value == null) {
            throw new NullPointerException();
         }

         this.ensureItemIsMutable();
         // index may equal the size, which appends.
         this.item.add(index, value);
         this.onChanged();
         if (DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.itemBuilder.addMessage(index, value);
      return this;
   }

   public OptionSettingsBuilder addItem(TraceRecordBuilder builder) {
      if (this.itemBuilder == null) {
         this.ensureItemIsMutable();
         this.item.add(builder.build());
         this.onChanged();
         if (DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.itemBuilder.addMessage(builder.build());
      return this;
   }

   public OptionSettingsBuilder addItem(int index, TraceRecordBuilder builder) {
      if (this.itemBuilder == null) {
         this.ensureItemIsMutable();
         this.item.add(index, builder.build());
         this.onChanged();
         if (DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.itemBuilder.addMessage(index, builder.build());
      return this;
   }

   public OptionSettingsBuilder addAllItems(Iterable<? extends TraceRecord> values) {
      if (this.itemBuilder == null) {
         this.ensureItemIsMutable();
         // Appends into the owned list through the protobuf builder helper.
         GeneratedMessage.Builder.addAll(values, this.item);
         this.onChanged();
         if (DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.itemBuilder.addAllMessages(values);
      return this;
   }

   public OptionSettingsBuilder clearItems() {
      if (this.itemBuilder == null) {
         // Goes back to the shared empty list with the ownership bit dropped instead of clearing
         // in place.
         this.item = Collections.<TraceRecord>emptyList();
         this.bitField &= -3;
         this.onChanged();
         if (DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.itemBuilder.clear();
      return this;
   }

   public OptionSettingsBuilder removeItem(int index) {
      if (this.itemBuilder == null) {
         // Made owned first, so removing never alters a list shared with a built message.
         this.ensureItemIsMutable();
         this.item.remove(index);
         this.onChanged();
         if (DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.itemBuilder.remove(index);
      return this;
   }

   public TraceRecordBuilder getItemBuilder(int index) {
      // Switches the list to element-builder mode for good and returns an editable builder for
      // that entry.
      return this.getItemFieldBuilder().getBuilder(index);
   }

   public TraceRecordOrBuilder getItemOrBuilder(int index) {
      if (this.itemBuilder == null) {
         return this.item.get(index);
      }
      return this.itemBuilder.getMessageOrBuilder(index);
   }

   public List<? extends TraceRecordOrBuilder> getItemOrBuilderList() {
      if (this.itemBuilder != null) {
         return this.itemBuilder.getMessageOrBuilderList();
      }
      return Collections.unmodifiableList(this.item);
   }

   public TraceRecordBuilder addItemBuilder() {
      // Appends a default record and returns its builder, so the new entry is edited in place.
      return this.getItemFieldBuilder().addBuilder(TraceRecord.getDefaultInstance());
   }

   public TraceRecordBuilder addItemBuilder(int index) {
      return this.getItemFieldBuilder().addBuilder(index, TraceRecord.getDefaultInstance());
   }

   public List<TraceRecordBuilder> getItemBuilderList() {
      return this.getItemFieldBuilder().getBuilderList();
   }

   private RepeatedFieldBuilder<TraceRecord, TraceRecordBuilder, TraceRecordOrBuilder> getItemFieldBuilder() {
      if (this.itemBuilder == null) {
         // The element builder gets the list plus the ownership flag, so it knows whether it may
         // modify the list or must copy; item is nulled so only one holder owns the records.
         this.itemBuilder = new RepeatedFieldBuilder<TraceRecord, TraceRecordBuilder, TraceRecordOrBuilder>(
            this.item, (this.bitField & 2) == 2, this.getParentForChildren(), this.isClean()
         );
         this.item = null;
      }

      return this.itemBuilder;
   }

   static OptionSettingsBuilder newBuilder() {
      return create();
   }

   /**
    * The marker argument is not read; construction is the same as through the parent-taking
    * constructor.
    */
   OptionSettingsBuilder(Object parent, BuilderAccess marker) {
      this(parent);
   }
}
