/*
 * Builds RuleSet messages from two repeated BackendRegistrationInfo fields: items, which
 * buildPartial stores as the rules, and others, which it stores as the exclusions. Each field is
 * held either as a plain list or, once a nested builder is requested, inside a
 * RepeatedFieldBuilder. Every accessor checks which form is active, and the list form is set to
 * null when the builder form takes over. Lists start shared and are copied into a private
 * ArrayList only before the first edit, which bitField tracks. Merging, parsing and cloning all go
 * through mergeFromMessage.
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

/**
 * Builder whose product is RuleSet; the reflection accessor table pairs RuleSet with this class.
 */
public final class RuleActionBuilder extends GeneratedMessage.Builder<com.fenvetra.proto.RuleActionBuilder> implements RuleActionOrBuilder {
   /**
    * List form of the rules. It is null whenever itemsBuilder holds the data, so readers test
    * itemsBuilder first. It starts as the shared empty list, which must never be written to
    * directly.
    */
   private List<BackendRegistrationInfo> items = Collections.<BackendRegistrationInfo>emptyList();
   /**
    * Builder form of items, created lazily by getItemsFieldBuilder; once created it stays unless
    * mergeFromMessage finds it empty and replaces it.
    */
   private RepeatedFieldBuilder<BackendRegistrationInfo, BackendRegistrationInfoBuilder, BackendRegistrationInfoOrBuilder> itemsBuilder;
   /**
    * List form of the exclusions; it follows the same rules as items, with bit 2 of bitField in
    * place of bit 1.
    */
   private List<BackendRegistrationInfo> others = Collections.<BackendRegistrationInfo>emptyList();
   /**
    * Builder form of others, created lazily by getOtherFieldBuilder.
    */
   private RepeatedFieldBuilder<BackendRegistrationInfo, BackendRegistrationInfoBuilder, BackendRegistrationInfoOrBuilder> othersBuilder;
   // bit 1: items is a private mutable copy; bit 2: others is a private mutable copy
   private int bitField;

   /**
    * Static descriptor for RuleSet; it returns the same object as getDescriptorForType.
    */
   public static final Descriptors.Descriptor getDescriptor() {
      return ProtoDescriptors3.aP();
   }

   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds the reflection accessors for RuleSet and this builder on first use; later calls get
      // the already initialised table.
      return ProtoDescriptors3.aQ().ensureFieldAccessorsInitialized(RuleSet.class, com.fenvetra.proto.RuleActionBuilder.class);
   }

   /**
    * Root builder with no parent; obtained through create or createDefault.
    */
   private RuleActionBuilder() {
      this.maybeForceBuilders();
   }

   /**
    * Child builder; the base class reports changes to parent when onChanged runs after a build.
    */
   private RuleActionBuilder(Object parent) {
      super(ConfigMessage.asParent(parent));
      this.maybeForceBuilders();
   }

   /**
    * When RuleSet asks for field builders everywhere, both fields start in builder form, so items
    * and others are null from the outset.
    */
   private void maybeForceBuilders() {
      if(RuleSet.getAlwaysUseFieldBuilders()) {
         this.getItemsFieldBuilder();
         this.getOtherFieldBuilder();
      }

   }

   static com.fenvetra.proto.RuleActionBuilder create() {
      return new com.fenvetra.proto.RuleActionBuilder();
   }

   /**
    * Resets both fields. The list form is swapped for the shared empty list and its copy bit is
    * cleared, and an existing nested builder is cleared in place, so a field in builder form stays
    * in builder form. Example: bitField 3 becomes 3 & -2 = 2, then 2 & -3 = 0.
    */
   public com.fenvetra.proto.RuleActionBuilder clear() {
      int go = DynamicRulesManager_Factory.go;
      super.clear();
      if(this.itemsBuilder == null) {
         this.items = Collections.<BackendRegistrationInfo>emptyList();
         this.bitField &= -2;
         if(go != 0) {
            this.itemsBuilder.clear();
         }
      } else {
         this.itemsBuilder.clear();
      }

      if(this.othersBuilder == null) {
         this.others = Collections.<BackendRegistrationInfo>emptyList();
         this.bitField &= -3;
         if(go == 0) {
            return this;
         }
      }

      this.othersBuilder.clear();
      return this;
   }

   /**
    * Copies by building a partial message and merging it into a fresh builder. buildPartial seals
    * this builder's lists, so a later edit here copies first and cannot reach the clone.
    */
   public com.fenvetra.proto.RuleActionBuilder clone() {
      return create().mergeFromMessage(this.buildPartial());
   }

   public Descriptors.Descriptor getDescriptorForType() {
      return ProtoDescriptors3.aP();
   }

   /**
    * The shared empty RuleSet; mergeFromMessage recognises it by identity and skips it.
    */
   public RuleSet getDefaultInstanceForType() {
      return RuleSet.fetchDefaultInstance();
   }

   /**
    * Same as buildPartial, but throws the library's uninitialized-message exception when the
    * resulting RuleSet reports itself not initialized.
    */
   public RuleSet build() {
      RuleSet result = this.buildPartial();
      if(!result.isInitialized()) {
         throw newUninitializedMessageException(result);
      } else {
         return result;
      }
   }

   /**
    * Builds without the initialization check. A privately owned list is wrapped as unmodifiable
    * and its copy bit is cleared, so the RuleSet and this builder then share one list, and the
    * next edit here goes through ensureItemsMutable and copies it instead of changing the built
    * message.
    */
   public RuleSet buildPartial() {
      int go = DynamicRulesManager_Factory.go;
      RuleSet result = new RuleSet(this, null);
      int from_bitField = this.bitField;
      if(this.itemsBuilder == null) {
         if((this.bitField & 1) == 1) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField &= -2;
         }

         RuleSet.setRules(result, this.items);
         if(go != 0) {
            RuleSet.setRules(result, this.itemsBuilder.build());
         }
      } else {
         // In builder form the RepeatedFieldBuilder produces the list of built messages.
         RuleSet.setRules(result, this.itemsBuilder.build());
      }

      if(this.othersBuilder == null) {
         // Same sealing for the exclusions, using bit 2; example: bitField 2 gives 2 & 2 = 2, so
         // the list is wrapped and bitField becomes 0.
         if((this.bitField & 2) == 2) {
            this.others = Collections.unmodifiableList(this.others);
            this.bitField &= -3;
         }

         RuleSet.setExclusions(result, this.others);
         if(go != 0) {
            RuleSet.setExclusions(result, this.othersBuilder.build());
         }
      } else {
         RuleSet.setExclusions(result, this.othersBuilder.build());
      }

      // Marks the builder clean, so the next change notifies a parent again.
      this.onBuilt();
      return result;
   }

   /**
    * A RuleSet takes the typed merge; any other message falls back to the base class's reflective
    * merge.
    */
   public com.fenvetra.proto.RuleActionBuilder mergeFrom(Message other) {
      if(other instanceof RuleSet) {
         return this.mergeFromMessage((RuleSet)other);
      }
      super.mergeFrom(other);
      return this;
   }

   /**
    * Appends other's rules and exclusions after this builder's own entries, then merges unknown
    * fields. When this side is empty, other's list is adopted by reference with the copy bit
    * cleared, which avoids copying until the next edit. Example: 2 rules here plus 3 in other
    * makes the list mutable and leaves 5.
    */
   public com.fenvetra.proto.RuleActionBuilder mergeFromMessage(RuleSet other) {
      int go = DynamicRulesManager_Factory.go;
      if(other == RuleSet.fetchDefaultInstance()) {
         return this;
      }

      mergeItems: {
         if(this.itemsBuilder == null) {
            // Other has no rules, so the rules step is skipped and the exclusions are handled
            // next.
            if(RuleSet.getRulesList(other).isEmpty()) {
               break mergeItems;
            }

            if(this.items.isEmpty()) {
               this.items = RuleSet.getRulesList(other);
               this.bitField &= -2;
               if(go != 0) {
                  this.ensureItemsMutable();
                  this.items.addAll(RuleSet.getRulesList(other));
               }
            } else {
               // Both sides have rules, so this side's list is copied if it is still shared before
               // other's entries are appended.
               this.ensureItemsMutable();
               this.items.addAll(RuleSet.getRulesList(other));
            }

            this.onChanged();
            if(go == 0) {
               break mergeItems;
            }
         }

         if(!RuleSet.getRulesList(other).isEmpty()) {
            // An empty nested builder is disposed of and other's list adopted directly; a new
            // builder is created around it only when RuleSet asks for field builders everywhere.
            if(this.itemsBuilder.isEmpty()) {
               this.itemsBuilder.dispose();
               this.itemsBuilder = null;
               this.items = RuleSet.getRulesList(other);
               this.bitField &= -2;
               this.itemsBuilder = RuleSet.isAlwaysUseFieldBuilders()?this.getItemsFieldBuilder():null;
               if(go != 0) {
                  this.itemsBuilder.addAllMessages(RuleSet.getRulesList(other));
               }
            } else {
               // A non-empty nested builder keeps its entries and gets other's messages appended
               // after them.
               this.itemsBuilder.addAllMessages(RuleSet.getRulesList(other));
            }
         }
      }

      if(this.othersBuilder == null) {
         if(RuleSet.getExclusionsList(other).isEmpty()) {
            // Unknown fields are merged on every exit path, including this early return when other
            // has no exclusions.
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
         }

         // Same adopt-or-append choice as for the rules, using bit 2 of bitField.
         if(this.others.isEmpty()) {
            this.others = RuleSet.getExclusionsList(other);
            this.bitField &= -3;
            if(go != 0) {
               this.ensureOthersMutable();
               this.others.addAll(RuleSet.getExclusionsList(other));
            }
         } else {
            this.ensureOthersMutable();
            this.others.addAll(RuleSet.getExclusionsList(other));
         }

         this.onChanged();
         if(go == 0) {
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
         }
      }

      if(!RuleSet.getExclusionsList(other).isEmpty()) {
         // Same replacement of an empty nested builder as for the rules.
         if(this.othersBuilder.isEmpty()) {
            this.othersBuilder.dispose();
            this.othersBuilder = null;
            this.others = RuleSet.getExclusionsList(other);
            this.bitField &= -3;
            this.othersBuilder = RuleSet.useFieldBuilders()?this.getOtherFieldBuilder():null;
            if(go != 0) {
               this.othersBuilder.addAllMessages(RuleSet.getExclusionsList(other));
            }
         } else {
            this.othersBuilder.addAllMessages(RuleSet.getExclusionsList(other));
         }
      }

      this.mergeUnknownFields(other.getUnknownFields());
      return this;
   }

   /**
    * Always true: this builder declares nothing that must be set before building.
    */
   public final boolean isInitialized() {
      return true;
   }

   /**
    * Parses a whole RuleSet from the stream and merges it in. On InvalidProtocolBufferException
    * the partly read message is still merged in the finally block before the exception propagates,
    * so fields read before the error stay in this builder. Other IOExceptions leave parsedMessage
    * null, and nothing is merged.
    */
   public com.fenvetra.proto.RuleActionBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      RuleSet parsedMessage = null;

      try {
         parsedMessage = (RuleSet)RuleSet.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
         parsedMessage = (RuleSet)e.getUnfinishedMessage();
         throw e;
      } finally {
         if(parsedMessage != null) {
            this.mergeFromMessage(parsedMessage);
         }

      }

      return this;
   }

   /**
    * Copies items into a new ArrayList the first time it is edited while shared or sealed, and
    * sets bit 1 so later edits reuse that copy. Every write to items must come after this call,
    * because the list may be the shared empty list, another RuleSet's list or an unmodifiable
    * wrapper.
    */
   private void ensureItemsMutable() {
      if((this.bitField & 1) != 1) {
         this.items = new ArrayList<BackendRegistrationInfo>(this.items);
         this.bitField |= 1;
      }

   }

   /**
    * Read-only in both forms, so callers cannot change the builder through the returned list.
    */
   public List<BackendRegistrationInfo> getItemList() {
      return this.itemsBuilder == null?Collections.unmodifiableList(this.items):this.itemsBuilder.getMessageList();
   }

   public int getItemCount() {
      return this.itemsBuilder == null?this.items.size():this.itemsBuilder.getCount();
   }

   /**
    * An index out of range throws from the list or from the field builder, depending on which form
    * is active.
    */
   public BackendRegistrationInfo getItem(int index) {
      return this.itemsBuilder == null?this.items.get(index):(BackendRegistrationInfo)this.itemsBuilder.getMessage(index);
   }

   /**
    * In list form null is rejected before the copy is made, so a failed call leaves items
    * unchanged.
    */
   public com.fenvetra.proto.RuleActionBuilder setItem(int index, BackendRegistrationInfo value) {
      if(this.itemsBuilder == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.ensureItemsMutable();
         this.items.set(index, value);
         this.onChanged();
         if(DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.itemsBuilder.setMessage(index, value);
      return this;
   }

   /**
    * builderForValue is built at the time of the call, so later edits to that builder do not reach
    * this field.
    */
   public com.fenvetra.proto.RuleActionBuilder setItem(int index, BackendRegistrationInfoBuilder builderForValue) {
      if(this.itemsBuilder == null) {
         this.ensureItemsMutable();
         this.items.set(index, builderForValue.build());
         this.onChanged();
         if(DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.itemsBuilder.setMessage(index, builderForValue.build());
      return this;
   }

   public com.fenvetra.proto.RuleActionBuilder addItem(BackendRegistrationInfo value) {
      if(this.itemsBuilder == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.ensureItemsMutable();
         this.items.add(value);
         this.onChanged();
         if(DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.itemsBuilder.addMessage(value);
      return this;
   }

   /**
    * index may equal the current count, which appends; a larger index throws from the list.
    */
   public com.fenvetra.proto.RuleActionBuilder addItem(int index, BackendRegistrationInfo value) {
      if(this.itemsBuilder == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.ensureItemsMutable();
         this.items.add(index, value);
         this.onChanged();
         if(DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.itemsBuilder.addMessage(index, value);
      return this;
   }

   public com.fenvetra.proto.RuleActionBuilder addItem(BackendRegistrationInfoBuilder builderForValue) {
      if(this.itemsBuilder == null) {
         this.ensureItemsMutable();
         this.items.add(builderForValue.build());
         this.onChanged();
         if(DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.itemsBuilder.addMessage(builderForValue.build());
      return this;
   }

   public com.fenvetra.proto.RuleActionBuilder addItem(int index, BackendRegistrationInfoBuilder builderForValue) {
      if(this.itemsBuilder == null) {
         this.ensureItemsMutable();
         this.items.add(index, builderForValue.build());
         this.onChanged();
         if(DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.itemsBuilder.addMessage(index, builderForValue.build());
      return this;
   }

   /**
    * Appends each value through the base builder's helper after making the list privately owned.
    */
   public com.fenvetra.proto.RuleActionBuilder addAllItems(Iterable<? extends BackendRegistrationInfo> values) {
      if(this.itemsBuilder == null) {
         this.ensureItemsMutable();
         GeneratedMessage.Builder.addAll(values, this.items);
         this.onChanged();
         if(DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.itemsBuilder.addAllMessages(values);
      return this;
   }

   /**
    * Replaces the list with the shared empty one instead of clearing it, because the current list
    * may be shared with a built RuleSet.
    */
   public com.fenvetra.proto.RuleActionBuilder clearItems() {
      if(this.itemsBuilder == null) {
         this.items = Collections.<BackendRegistrationInfo>emptyList();
         this.bitField &= -2;
         this.onChanged();
         if(DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.itemsBuilder.clear();
      return this;
   }

   /**
    * Removes by position; the entries after it shift down by one.
    */
   public com.fenvetra.proto.RuleActionBuilder removeItem(int index) {
      if(this.itemsBuilder == null) {
         this.ensureItemsMutable();
         this.items.remove(index);
         this.onChanged();
         if(DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.itemsBuilder.remove(index);
      return this;
   }

   /**
    * Asking for a nested builder switches items to builder form, handing the current list and its
    * copy bit to the RepeatedFieldBuilder.
    */
   public BackendRegistrationInfoBuilder getItemBuilder(int index) {
      return (BackendRegistrationInfoBuilder)this.getItemsFieldBuilder().getBuilder(index);
   }

   /**
    * Unlike getItemBuilder, this does not force builder form; in list form it returns the stored
    * message itself.
    */
   public BackendRegistrationInfoOrBuilder getItemOrBuilder(int index) {
      return (BackendRegistrationInfoOrBuilder)(this.itemsBuilder == null?(BackendRegistrationInfoOrBuilder)this.items.get(index):(BackendRegistrationInfoOrBuilder)this.itemsBuilder.getMessageOrBuilder(index));
   }

   public List<? extends BackendRegistrationInfoOrBuilder> getItemOrBuilderList() {
      return this.itemsBuilder != null?this.itemsBuilder.getMessageOrBuilderList():Collections.unmodifiableList(this.items);
   }

   /**
    * Appends a default BackendRegistrationInfo and returns its builder; edits made through that
    * builder show up in this field.
    */
   public BackendRegistrationInfoBuilder newItemBuilder() {
      return (BackendRegistrationInfoBuilder)this.getItemsFieldBuilder().addBuilder(BackendRegistrationInfo.getDefaultInstance());
   }

   /**
    * Same as newItemBuilder, but inserts at index and shifts later entries up.
    */
   public BackendRegistrationInfoBuilder addItemBuilder(int index) {
      return (BackendRegistrationInfoBuilder)this.getItemsFieldBuilder().addBuilder(index, BackendRegistrationInfo.getDefaultInstance());
   }

   /**
    * Forces builder form; the returned list holds a builder for every entry.
    */
   public List<BackendRegistrationInfoBuilder> getItemBuilderList() {
      return this.getItemsFieldBuilder().getBuilderList();
   }

   /**
    * Wraps items on first use. The second argument tells the field builder whether it already owns
    * the list (bit 1), and isClean tells it whether changes must be reported to the parent. items
    * is set to null so that only one form holds the data.
    */
   private RepeatedFieldBuilder<BackendRegistrationInfo, BackendRegistrationInfoBuilder, BackendRegistrationInfoOrBuilder> getItemsFieldBuilder() {
      if(this.itemsBuilder == null) {
         this.itemsBuilder = new RepeatedFieldBuilder<BackendRegistrationInfo, com.fenvetra.proto.BackendRegistrationInfoBuilder, BackendRegistrationInfoOrBuilder>(this.items, (this.bitField & 1) == 1, this.getParentForChildren(), this.isClean());
         this.items = null;
      }

      return this.itemsBuilder;
   }

   /**
    * Same copy-on-first-edit rule as ensureItemsMutable, using bit 2 for others.
    */
   private void ensureOthersMutable() {
      if((this.bitField & 2) != 2) {
         this.others = new ArrayList<BackendRegistrationInfo>(this.others);
         this.bitField |= 2;
      }

   }

   /**
    * Read-only view of the exclusions in either form.
    */
   public List<BackendRegistrationInfo> getOtherList() {
      return this.othersBuilder == null?Collections.unmodifiableList(this.others):this.othersBuilder.getMessageList();
   }

   /**
    * Count comes from whichever form is active, so it stays correct after a switch to builder
    * form.
    */
   public int getOtherCount() {
      return this.othersBuilder == null?this.others.size():this.othersBuilder.getCount();
   }

   public BackendRegistrationInfo getOther(int index) {
      return this.othersBuilder == null?this.others.get(index):(BackendRegistrationInfo)this.othersBuilder.getMessage(index);
   }

   /**
    * Null is rejected before the copy, as in setItem.
    */
   public com.fenvetra.proto.RuleActionBuilder setOther(int index, BackendRegistrationInfo value) {
      if(this.othersBuilder == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.ensureOthersMutable();
         this.others.set(index, value);
         this.onChanged();
         if(DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.othersBuilder.setMessage(index, value);
      return this;
   }

   /**
    * The value is built at the time of the call; later edits to builderForValue are not seen.
    */
   public com.fenvetra.proto.RuleActionBuilder setOther(int index, BackendRegistrationInfoBuilder builderForValue) {
      if(this.othersBuilder == null) {
         this.ensureOthersMutable();
         this.others.set(index, builderForValue.build());
         this.onChanged();
         if(DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.othersBuilder.setMessage(index, builderForValue.build());
      return this;
   }

   /**
    * Appends one exclusion after making the list privately owned.
    */
   public com.fenvetra.proto.RuleActionBuilder addOther(BackendRegistrationInfo value) {
      if(this.othersBuilder == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.ensureOthersMutable();
         this.others.add(value);
         this.onChanged();
         if(DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.othersBuilder.addMessage(value);
      return this;
   }

   /**
    * index may equal getOtherCount to append.
    */
   public com.fenvetra.proto.RuleActionBuilder addOther(int index, BackendRegistrationInfo value) {
      if(this.othersBuilder == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.ensureOthersMutable();
         this.others.add(index, value);
         this.onChanged();
         if(DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.othersBuilder.addMessage(index, value);
      return this;
   }

   public com.fenvetra.proto.RuleActionBuilder addOther(BackendRegistrationInfoBuilder builderForValue) {
      if(this.othersBuilder == null) {
         this.ensureOthersMutable();
         this.others.add(builderForValue.build());
         this.onChanged();
         if(DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.othersBuilder.addMessage(builderForValue.build());
      return this;
   }

   public com.fenvetra.proto.RuleActionBuilder addOther(int index, BackendRegistrationInfoBuilder builderForValue) {
      if(this.othersBuilder == null) {
         this.ensureOthersMutable();
         this.others.add(index, builderForValue.build());
         this.onChanged();
         if(DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.othersBuilder.addMessage(index, builderForValue.build());
      return this;
   }

   /**
    * Bulk append through the base builder's helper.
    */
   public com.fenvetra.proto.RuleActionBuilder addAllOthers(Iterable<? extends BackendRegistrationInfo> values) {
      if(this.othersBuilder == null) {
         this.ensureOthersMutable();
         GeneratedMessage.Builder.addAll(values, this.others);
         this.onChanged();
         if(DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.othersBuilder.addAllMessages(values);
      return this;
   }

   /**
    * Drops the list for the shared empty one, because it may still be shared with a built RuleSet.
    */
   public com.fenvetra.proto.RuleActionBuilder clearOthers() {
      if(this.othersBuilder == null) {
         this.others = Collections.<BackendRegistrationInfo>emptyList();
         this.bitField &= -3;
         this.onChanged();
         if(DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.othersBuilder.clear();
      return this;
   }

   /**
    * Copies first if the list is shared, then removes the entry at index.
    */
   public com.fenvetra.proto.RuleActionBuilder removeOther(int index) {
      if(this.othersBuilder == null) {
         this.ensureOthersMutable();
         this.others.remove(index);
         this.onChanged();
         if(DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.othersBuilder.remove(index);
      return this;
   }

   /**
    * Forces builder form for others permanently, as getItemBuilder does for items.
    */
   public BackendRegistrationInfoBuilder getOtherBuilder(int index) {
      return (BackendRegistrationInfoBuilder)this.getOtherFieldBuilder().getBuilder(index);
   }

   /**
    * Does not force builder form for others.
    */
   public BackendRegistrationInfoOrBuilder getOtherOrBuilder(int index) {
      return (BackendRegistrationInfoOrBuilder)(this.othersBuilder == null?(BackendRegistrationInfoOrBuilder)this.others.get(index):(BackendRegistrationInfoOrBuilder)this.othersBuilder.getMessageOrBuilder(index));
   }

   public List<? extends BackendRegistrationInfoOrBuilder> getOtherOrBuilderList() {
      return this.othersBuilder != null?this.othersBuilder.getMessageOrBuilderList():Collections.unmodifiableList(this.others);
   }

   /**
    * Appends a default entry to others and returns its live builder.
    */
   public BackendRegistrationInfoBuilder newOtherBuilder() {
      return (BackendRegistrationInfoBuilder)this.getOtherFieldBuilder().addBuilder(BackendRegistrationInfo.getDefaultInstance());
   }

   public BackendRegistrationInfoBuilder addOtherBuilder(int index) {
      return (BackendRegistrationInfoBuilder)this.getOtherFieldBuilder().addBuilder(index, BackendRegistrationInfo.getDefaultInstance());
   }

   public List<BackendRegistrationInfoBuilder> getOtherBuilderList() {
      return this.getOtherFieldBuilder().getBuilderList();
   }

   /**
    * Wraps others on first use, passing bit 2 as the ownership flag, and sets others to null.
    */
   private RepeatedFieldBuilder<BackendRegistrationInfo, BackendRegistrationInfoBuilder, BackendRegistrationInfoOrBuilder> getOtherFieldBuilder() {
      if(this.othersBuilder == null) {
         this.othersBuilder = new RepeatedFieldBuilder<BackendRegistrationInfo, com.fenvetra.proto.BackendRegistrationInfoBuilder, BackendRegistrationInfoOrBuilder>(this.others, (this.bitField & 2) == 2, this.getParentForChildren(), this.isClean());
         this.others = null;
      }

      return this.othersBuilder;
   }

   /**
    * Package-level way to start a fresh root builder.
    */
   static com.fenvetra.proto.RuleActionBuilder createDefault() {
      return create();
   }

   /**
    * The marker only gives this constructor a separate signature from the private one; it is never
    * read.
    */
   RuleActionBuilder(Object parent, ConstructorMarker marker) {
      this(parent);
   }
}
