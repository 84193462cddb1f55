/*
 * Builds RequestBatch messages whose only content is a repeated list of Header entries, using the
 * protobuf builder pattern. The entries live in one of two stores. The first is a plain list whose
 * ownership is tracked by bit 0 of bitField. The second is a RepeatedFieldBuilder that
 * getItemsFieldBuilder creates on demand; from then on items is null and every accessor routes
 * through it. Both merge entry points funnel into mergeItems, and buildPartial passes either the
 * frozen list or the field builder's built list to the message through setSegments.
 */
package com.fenvetra.proto;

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

/**
 * Every mutator returns this so calls can be chained; in list mode each mutator calls onChanged so
 * a parent builder, if any, is told of the edit.
 */
public final class LimitsBuilder extends GeneratedMessage.Builder<LimitsBuilder> implements LimitsOrBuilder {
   /**
    * Bit 0 (value 1) means items is a private ArrayList this builder may mutate; when it is clear,
    * items may be shared with a built or merged message or be the immutable empty list, so every
    * writer first calls ensureItemsIsMutable.
    */
   private int bitField;
   /**
    * The authoritative entry list while no field builder exists; set to null once
    * getItemsFieldBuilder takes it over.
    */
   private List<Header> items;
   /**
    * Null until a nested builder view is requested (or forced); when non-null it owns the entries
    * and items is not read.
    */
   private RepeatedFieldBuilder<Header, HeaderBuilder, HeaderOrBuilder> itemsBuilder;

   public static final Descriptor getDescriptor() {
      return CommonProtoFiles.getLimitsDescriptor();
   }

   @Override
   protected FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds the reflective field accessor table to RequestBatch and this builder class, so
      // descriptor-based get and set calls resolve against them.
      return CommonProtoFiles.getLimitsFieldAccessorTable().ensureFieldAccessorsInitialized(RequestBatch.class, LimitsBuilder.class);
   }

   private LimitsBuilder() {
      // Starts from the shared immutable empty list with bit 0 clear, so the first write copies it
      // into a fresh ArrayList instead of trying to mutate the empty list.
      this.items = Collections.emptyList();
      this.maybeForceBuilderInitialization();
   }

   private LimitsBuilder(Object parent) {
      super(ConfigMessage.asParent(parent));
      this.items = Collections.emptyList();
      this.maybeForceBuilderInitialization();
   }

   private void maybeForceBuilderInitialization() {
      // When the message class requests field builders always, the repeated field builder is
      // created eagerly, and every later call takes the builder path.
      if (RequestBatch.isAlwaysUseFieldBuilders()) {
         this.getItemsFieldBuilder();
      }

   }

   static LimitsBuilder create() {
      return new LimitsBuilder();
   }

   @Override
   public LimitsBuilder clear() {
      super.clear();
      // In list mode, clearing drops back to the shared empty list and clears bit 0, so the next
      // write allocates a new copy.
      if (this.itemsBuilder == null) {
         this.items = Collections.emptyList();
         this.bitField &= -2;
         if (DynamicRulesManager_Factory.FLAG == 0) {
            return this;
         }
      }

      this.itemsBuilder.clear();
      return this;
   }

   @Override
   public LimitsBuilder clone() {
      // Copies by taking a partial snapshot and merging it into a fresh builder; the two builders
      // then share one frozen list, and whichever writes first copies it.
      return create().mergeItems(this.buildPartial());
   }

   @Override
   public Descriptor getDescriptorForType() {
      return CommonProtoFiles.getLimitsDescriptor();
   }

   @Override
   public RequestBatch getDefaultInstanceForType() {
      return RequestBatch.getDefaultInstance();
   }

   @Override
   public RequestBatch build() {
      // Differs from buildPartial only by the initialization check on the produced message; on
      // success the very same object is returned.
      RequestBatch result = this.buildPartial();
      if (!result.isInitialized()) {
         throw newUninitializedMessageException(result);
      } else {
         return result;
      }
   }

   @Override
   public RequestBatch buildPartial() {
      RequestBatch result = new RequestBatch(this, (ConstructorMarker2) null);
      int from_bitField = this.bitField;
      if (this.itemsBuilder == null) {
         // A privately owned list is wrapped unmodifiable and bit 0 is cleared before it is handed
         // to the message; any later write on this builder then copies the list rather than
         // changing the entries the message now holds.
         if ((this.bitField & 1) == 1) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField &= -2;
         }

         RequestBatch.setSegments(result, this.items);
         if (DynamicRulesManager_Factory.FLAG != 0) {
            RequestBatch.setSegments(result, this.itemsBuilder.build());
         }
      } else {
         RequestBatch.setSegments(result, this.itemsBuilder.build());
      }

      // Marks this builder clean, so the next change notifies a parent builder again.
      this.onBuilt();
      return result;
   }

   @Override
   public LimitsBuilder mergeFrom(Message other) {
      // Messages of the same type use the field-aware merge; any other message goes through the
      // base class's generic descriptor-driven merge.
      if (other instanceof RequestBatch) {
         return this.mergeItems((RequestBatch)other);
      } else {
         super.mergeFrom(other);
         return this;
      }
   }

   public LimitsBuilder mergeItems(RequestBatch other) {
      int flag = DynamicRulesManager_Factory.FLAG;
      // Merging the default instance is a no-op and returns before unknown fields are touched.
      if (other == RequestBatch.getDefaultInstance()) {
         return this;
      }
      if (this.itemsBuilder == null) {
         // With nothing to append, only the other message's unknown fields are merged.
         if (RequestBatch.getSegmentsField(other).isEmpty()) {
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
         }
         // An empty builder adopts the other message's list without copying and keeps bit 0 clear.
         // For example, merging a 3-entry batch into an empty builder leaves items as that same
         // list, and a later addItems copies it into an ArrayList of 4.
         if (this.items.isEmpty()) {
            this.items = RequestBatch.getSegmentsField(other);
            this.bitField &= -2;
            if (flag != 0) {
               this.ensureItemsIsMutable();
               this.items.addAll(RequestBatch.getSegmentsField(other));
            }
         } else {
            // Appending to existing entries needs a private copy first; for example, 2 existing
            // plus 3 incoming gives a 5-entry ArrayList with bit 0 set.
            this.ensureItemsIsMutable();
            this.items.addAll(RequestBatch.getSegmentsField(other));
         }

         this.onChanged();
         if (flag == 0) {
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
         }
      }

      if (!RequestBatch.getSegmentsField(other).isEmpty()) {
         // An empty field builder is disposed and the incoming list adopted directly; unless field
         // builders are forced, itemsBuilder ends up null and the builder returns to plain list
         // mode.
         if (this.itemsBuilder.isEmpty()) {
            this.itemsBuilder.dispose();
            this.itemsBuilder = null;
            this.items = RequestBatch.getSegmentsField(other);
            this.bitField &= -2;
            this.itemsBuilder = RequestBatch.isAlwaysUseFieldBuilders() ? this.getItemsFieldBuilder() : null;
            if (flag != 0) {
               this.itemsBuilder.addAllMessages(RequestBatch.getSegmentsField(other));
            }
         } else {
            this.itemsBuilder.addAllMessages(RequestBatch.getSegmentsField(other));
         }
      }

      // Unknown fields of the source are merged after the entries on every non-default path.
      this.mergeUnknownFields(other.getUnknownFields());
      return this;
   }

   @Override
   public final boolean isInitialized() {
      // There are no required fields to verify, so a builder always reports itself complete.
      return true;
   }

   @Override
   public LimitsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      RequestBatch parsedMessage = null;

      // If parsing fails partway, the partly read message is taken from the exception and merged
      // in the finally block before the exception propagates, so fields read before the error
      // still land in this builder; for any other IOException parsedMessage stays null and nothing
      // is merged.
      try {
         parsedMessage = (RequestBatch)RequestBatch.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
         parsedMessage = (RequestBatch)e.getUnfinishedMessage();
         throw e;
      } finally {
         if (parsedMessage != null) {
            this.mergeItems(parsedMessage);
         }

      }

      return this;
   }

   /**
    * Copy-on-write: a shared or immutable list is copied into a new ArrayList and bit 0 is set, so
    * repeated writes copy only once.
    */
   private void ensureItemsIsMutable() {
      if ((this.bitField & 1) != 1) {
         this.items = new ArrayList(this.items);
         this.bitField |= 1;
      }

   }

   public List<Header> getItemsList() {
      // The list-mode view is unmodifiable, so callers cannot change entries without going through
      // ensureItemsIsMutable and onChanged.
      return this.itemsBuilder == null ? Collections.unmodifiableList(this.items) : this.itemsBuilder.getMessageList();
   }

   public int getItemsCount() {
      return this.itemsBuilder == null ? this.items.size() : this.itemsBuilder.getCount();
   }

   public Header getItems(int index) {
      return this.itemsBuilder == null ? this.items.get(index) : (Header)this.itemsBuilder.getMessage(index);
   }

   /**
    * Replaces an existing entry; an index outside 0 to count-1 throws from the underlying list.
    * Null is rejected here only in list mode, while in builder mode the check is left to the field
    * builder.
    */
   public LimitsBuilder setItems(int index, Header value) {
      if (this.itemsBuilder == null) {
         if (value == null) {
            throw new NullPointerException();
         }

         this.ensureItemsIsMutable();
         this.items.set(index, value);
         this.onChanged();
         if (DynamicRulesManager_Factory.FLAG == 0) {
            return this;
         }
      }

      this.itemsBuilder.setMessage(index, value);
      return this;
   }

   /**
    * The value is built at call time, so later edits to builderForValue are not reflected in this
    * entry.
    */
   public LimitsBuilder setItems(int index, HeaderBuilder builderForValue) {
      if (this.itemsBuilder == null) {
         this.ensureItemsIsMutable();
         this.items.set(index, builderForValue.build());
         this.onChanged();
         if (DynamicRulesManager_Factory.FLAG == 0) {
            return this;
         }
      }

      this.itemsBuilder.setMessage(index, builderForValue.build());
      return this;
   }

   public LimitsBuilder addItems(Header value) {
      if (this.itemsBuilder == null) {
         if (value == null) {
            throw new NullPointerException();
         }

         this.ensureItemsIsMutable();
         this.items.add(value);
         this.onChanged();
         if (DynamicRulesManager_Factory.FLAG == 0) {
            return this;
         }
      }

      this.itemsBuilder.addMessage(value);
      return this;
   }

   public LimitsBuilder addItems(int index, Header value) {
      if (this.itemsBuilder == null) {
         if (value == null) {
            throw new NullPointerException();
         }

         this.ensureItemsIsMutable();
         this.items.add(index, value);
         this.onChanged();
         if (DynamicRulesManager_Factory.FLAG == 0) {
            return this;
         }
      }

      this.itemsBuilder.addMessage(index, value);
      return this;
   }

   public LimitsBuilder addItemsBuilder(HeaderBuilder builderForValue) {
      if (this.itemsBuilder == null) {
         this.ensureItemsIsMutable();
         this.items.add(builderForValue.build());
         this.onChanged();
         if (DynamicRulesManager_Factory.FLAG == 0) {
            return this;
         }
      }

      this.itemsBuilder.addMessage(builderForValue.build());
      return this;
   }

   public LimitsBuilder addItemsBuilder(int index, HeaderBuilder builderForValue) {
      if (this.itemsBuilder == null) {
         this.ensureItemsIsMutable();
         this.items.add(index, builderForValue.build());
         this.onChanged();
         if (DynamicRulesManager_Factory.FLAG == 0) {
            return this;
         }
      }

      this.itemsBuilder.addMessage(index, builderForValue.build());
      return this;
   }

   /**
    * After making the list private, appends every element of values through the base builder's
    * addAll helper.
    */
   public LimitsBuilder addAllItems(Iterable<? extends Header> values) {
      if (this.itemsBuilder == null) {
         this.ensureItemsIsMutable();
         addAll(values, this.items);
         this.onChanged();
         if (DynamicRulesManager_Factory.FLAG == 0) {
            return this;
         }
      }

      this.itemsBuilder.addAllMessages(values);
      return this;
   }

   /**
    * Same reset as clear, but it also reports the change through onChanged.
    */
   public LimitsBuilder clearItems() {
      if (this.itemsBuilder == null) {
         this.items = Collections.emptyList();
         this.bitField &= -2;
         this.onChanged();
         if (DynamicRulesManager_Factory.FLAG == 0) {
            return this;
         }
      }

      this.itemsBuilder.clear();
      return this;
   }

   /**
    * Removes by position; an out-of-range index throws and leaves the entries unchanged.
    */
   public LimitsBuilder removeItems(int index) {
      if (this.itemsBuilder == null) {
         this.ensureItemsIsMutable();
         this.items.remove(index);
         this.onChanged();
         if (DynamicRulesManager_Factory.FLAG == 0) {
            return this;
         }
      }

      this.itemsBuilder.remove(index);
      return this;
   }

   /**
    * Calling this switches the builder permanently into field-builder mode; items is null from
    * then on.
    */
   public HeaderBuilder getItemsBuilder(int index) {
      return (HeaderBuilder)this.getItemsFieldBuilder().getBuilder(index);
   }

   public HeaderOrBuilder getItemsOrBuilder(int index) {
      // In list mode the stored Header itself serves as the read-only view.
      return this.itemsBuilder == null ? this.items.get(index) : (HeaderOrBuilder)this.itemsBuilder.getMessageOrBuilder(index);
   }

   public List<? extends HeaderOrBuilder> getItemsOrBuilderList() {
      return this.itemsBuilder != null ? this.itemsBuilder.getMessageOrBuilderList() : Collections.unmodifiableList(this.items);
   }

   /**
    * Appends a default Header and returns its live builder; edits made through it show up in later
    * builds because the field builder owns it.
    */
   public HeaderBuilder addItemsBuilder() {
      return (HeaderBuilder)this.getItemsFieldBuilder().addBuilder(Header.getDefaultInstance());
   }

   public HeaderBuilder addItemsBuilder(int index) {
      return (HeaderBuilder)this.getItemsFieldBuilder().addBuilder(index, Header.getDefaultInstance());
   }

   public List<HeaderBuilder> getItemsBuilderList() {
      return this.getItemsFieldBuilder().getBuilderList();
   }

   /**
    * Hands the current list to a new field builder, passing whether it is privately owned (bit 0)
    * so the field builder knows if it may mutate it, plus the parent for change notices and the
    * current clean state; items is then nulled so no path reads a stale list.
    */
   private RepeatedFieldBuilder<Header, HeaderBuilder, HeaderOrBuilder> getItemsFieldBuilder() {
      if (this.itemsBuilder == null) {
         this.itemsBuilder = new RepeatedFieldBuilder(this.items, (this.bitField & 1) == 1, this.getParentForChildren(), this.isClean());
         this.items = null;
      }

      return this.itemsBuilder;
   }

   static LimitsBuilder createBuilder() {
      return create();
   }

   /**
    * The extra marker parameter only distinguishes this package-level constructor; it delegates to
    * the parent-taking one.
    */
   LimitsBuilder(Object parent, ConstructorMarker2 marker) {
      this(parent);
   }
}
