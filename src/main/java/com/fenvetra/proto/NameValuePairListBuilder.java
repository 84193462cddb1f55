/*
 * Accumulates a repeated list of NameValuePair entries and produces a NameValuePairList message
 * from it. Entries live in one of two stores. The first is the plain nameValuePairs list; once
 * getNameValuePairFieldBuilder has run, a RepeatedFieldBuilder takes the list over and
 * nameValuePairs becomes null, so every accessor branches on whether nameValuePairBuilder_ is
 * null. Bit 0x1 of bits records whether nameValuePairs is a private ArrayList this builder may
 * mutate. Writers copy the list first when it is not, and buildPartial freezes it and drops the
 * bit, so the built message never shares a list that is still written to. Merging and parsing both
 * funnel into mergeFromMessage.
 */
package com.fenvetra.proto;

import appdynamics.pb.Common.NameValuePair;
import appdynamics.pb.Common.NameValuePairOrBuilder;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RepeatedFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NameValuePairListBuilder
    extends GeneratedMessage.Builder<NameValuePairListBuilder>
   implements NameValuePairListOrBuilder {

 public static final com.google.protobuf.Descriptors.Descriptor
     getDescriptor() {
   return ProtoDescriptors.getMessageDescriptor6();
 }

 /**
  * Registers the message class and this builder class with the field accessor table, which the
  * inherited reflective operations, such as merging a foreign Message type, work through.
  */
 protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
   return ProtoDescriptors.getMessageFieldAccessorTable6()
       .ensureFieldAccessorsInitialized(
           NameValuePairList.class, NameValuePairListBuilder.class);
 }

 private NameValuePairListBuilder() {
   initFields();
 }

 NameValuePairListBuilder(Object parent) {
   super(ConfigMessage.asParent(parent));
   initFields();
 }

 /**
  * When the message class asks for field builders up front, the RepeatedFieldBuilder store is
  * created here instead of on the first nested-builder request.
  */
 private void initFields() {
   if (NameValuePairList.usesFieldBuilders2()) {
     getNameValuePairFieldBuilder();
   }
 }

 static NameValuePairListBuilder create() {
   return new NameValuePairListBuilder();
 }

 /**
  * In list mode this goes back to an empty, unowned list; in field-builder mode the existing
  * RepeatedFieldBuilder is kept and emptied in place.
  */
 public NameValuePairListBuilder clear() {
   super.clear();
   if (nameValuePairBuilder_ == null) {
     nameValuePairs = Collections.emptyList();
     // The ownership bit must be cleared because the shared empty list is immutable, so the next
     // write has to copy it through ensureMutableList.
     bits = (bits & ~0x00000001);
     if (DynamicRulesManager_Factory.go != 0) {
       nameValuePairBuilder_.clear();
     }
   } else {
     nameValuePairBuilder_.clear();
   }
   return this;
 }

 /**
  * Copies by building a partial message and merging it into a fresh builder. Because buildPartial
  * has just dropped ownership of the list, the copy can adopt that frozen list, and either side
  * copies it on its next write.
  */
 public NameValuePairListBuilder clone() {
   return create().mergeFromMessage(buildPartial());
 }

 public com.google.protobuf.Descriptors.Descriptor
     getDescriptorForType() {
   return ProtoDescriptors.getMessageDescriptor6();
 }

 public NameValuePairList getDefaultInstanceForType() {
   return NameValuePairList.defaultInstance();
 }

 /**
  * Same as buildPartial, but a result that reports itself uninitialized is rejected; the
  * builder-level isInitialized below always returns true.
  */
 public NameValuePairList build() {
   NameValuePairList result = buildPartial();
   if (!result.isInitialized()) {
     throw newUninitializedMessageException(result);
   }
   return result;
 }

 public NameValuePairList buildPartial() {
   NameValuePairList result = new NameValuePairList(this, null);
   int bits = this.bits;
   if (nameValuePairBuilder_ == null) {
     // Freezes an owned list before the message takes it. Example: after adding A and B, bits is
     // 0x1 and the list is an ArrayList of [A, B]. It is wrapped read-only and bits drops to 0x0,
     // so a later addNameValuePair(C) copies to a new [A, B, C] while the built message keeps [A,
     // B].
     if (((this.bits & 0x00000001) == 0x00000001)) {
       nameValuePairs = Collections.unmodifiableList(nameValuePairs);
       this.bits = (this.bits & ~0x00000001);
     }
     NameValuePairList.setEntries(result, nameValuePairs);
     if (DynamicRulesManager_Factory.go != 0) {
       NameValuePairList.setEntries(result, nameValuePairBuilder_.build());
     }
   } else {
     NameValuePairList.setEntries(result, nameValuePairBuilder_.build());
   }
   onBuilt();
   return result;
 }

 /**
  * A NameValuePairList argument takes the field-aware merge; any other Message falls back to the
  * inherited descriptor-driven merge.
  */
 public NameValuePairListBuilder mergeFrom(com.google.protobuf.Message other) {
   if (other instanceof NameValuePairList) {
     return mergeFromMessage((NameValuePairList)other);
   } else {
     super.mergeFrom(other);
     return this;
   }
 }

 /**
  * Appends other's entries after the current ones, with no de-duplication, and merges its unknown
  * fields. Merging the default instance changes nothing, and an other with no entries contributes
  * only its unknown fields.
  */
 public NameValuePairListBuilder mergeFromMessage(NameValuePairList other) {
   int go = DynamicRulesManager_Factory.go;
   if (other == NameValuePairList.defaultInstance()) return this;
   if (nameValuePairBuilder_ == null) {
     if (NameValuePairList.getEntries(other).isEmpty()) {
       this.mergeUnknownFields(other.getUnknownFields());
       return this;
     }
     // When this builder holds no entries yet, it adopts other's list by reference instead of
     // copying. The ownership bit is cleared so the first later write copies rather than mutating
     // other's entries.
     if (nameValuePairs.isEmpty()) {
       nameValuePairs = NameValuePairList.getEntries(other);
       bits = (bits & ~0x00000001);
       if (go != 0) {
         ensureMutableList();
         nameValuePairs.addAll(NameValuePairList.getEntries(other));
       }
     } else {
       // Otherwise the list is made private and other's entries are appended; for example, [A]
       // merged with [B, C] gives [A, B, C].
       ensureMutableList();
       nameValuePairs.addAll(NameValuePairList.getEntries(other));
     }
     onChanged();
     if (go == 0) {
       this.mergeUnknownFields(other.getUnknownFields());
       return this;
     }
   }
   // Field-builder store: the same append goes through nameValuePairBuilder_.
   if (!NameValuePairList.getEntries(other).isEmpty()) {
     // An empty RepeatedFieldBuilder is disposed so other's list can be adopted without copying. A
     // new field builder wrapping that unowned list is then created if the message class asks for
     // field builders; otherwise the plain list store is used again.
     if (nameValuePairBuilder_.isEmpty()) {
       nameValuePairBuilder_.dispose();
       nameValuePairBuilder_ = null;
       nameValuePairs = NameValuePairList.getEntries(other);
       bits = (bits & ~0x00000001);
       nameValuePairBuilder_ =
         NameValuePairList.usesFieldBuilders()
            ? getNameValuePairFieldBuilder() : null;
       if (go != 0) {
         nameValuePairBuilder_.addAllMessages(NameValuePairList.getEntries(other));
       }
     } else {
       nameValuePairBuilder_.addAllMessages(NameValuePairList.getEntries(other));
     }
   }
   this.mergeUnknownFields(other.getUnknownFields());
   return this;
 }

 public final boolean isInitialized() {
   return true;
 }

 /**
  * Parses one NameValuePairList from input and appends it. If parsing fails, the entries read
  * before the error are still merged in the finally block, and the exception then propagates to
  * the caller.
  */
 public NameValuePairListBuilder mergeFrom(
     com.google.protobuf.CodedInputStream input,
     com.google.protobuf.ExtensionRegistryLite extensionRegistry)
     throws IOException {
   NameValuePairList parsedMessage = null;
   try {
     parsedMessage = NameValuePairList.PARSER.parsePartialFrom(input, extensionRegistry);
   } catch (com.google.protobuf.InvalidProtocolBufferException e) {
     parsedMessage = (NameValuePairList) e.getUnfinishedMessage();
     throw e;
   } finally {
     if (parsedMessage != null) {
       mergeFromMessage(parsedMessage);
     }
   }
   return this;
 }
 /**
  * Bit 0x1 is set only by ensureMutableList, while nameValuePairs is this builder's own ArrayList.
  */
 private int bits;

 /**
  * List-mode store: it holds the immutable empty list, an unmodifiable list adopted from a
  * message, or this builder's own ArrayList. It becomes null once the field builder takes over.
  */
 private List<NameValuePair> nameValuePairs =
   Collections.emptyList();
 /**
  * Copy-on-write guard run before each list-mode mutation. It copies at most once until
  * buildPartial, clear, clearNameValuePair or an adopting merge clears the bit again.
  */
 private void ensureMutableList() {
   if (!((bits & 0x00000001) == 0x00000001)) {
     nameValuePairs = new ArrayList<NameValuePair>(nameValuePairs);
     bits |= 0x00000001;
    }
 }

 private RepeatedFieldBuilder<
     NameValuePair, NameValuePair.Builder, NameValuePairOrBuilder> nameValuePairBuilder_;

 /**
  * Returns a read-only view. A view taken while the list is not yet owned does not see later
  * writes, because the first write replaces the list with a copy.
  */
 public List<NameValuePair> getNameValuePairList() {
   if (nameValuePairBuilder_ == null) {
     return Collections.unmodifiableList(nameValuePairs);
   } else {
     return nameValuePairBuilder_.getMessageList();
   }
 }
 public int getNameValuePairCount() {
   if (nameValuePairBuilder_ == null) {
     return nameValuePairs.size();
   } else {
     return nameValuePairBuilder_.getCount();
   }
 }
 public NameValuePair getNameValuePair(int index) {
   if (nameValuePairBuilder_ == null) {
     return nameValuePairs.get(index);
   } else {
     return nameValuePairBuilder_.getMessage(index);
   }
 }
 /**
  * In list mode a null value throws NullPointerException, and an index outside 0 to count-1 throws
  * IndexOutOfBoundsException from the list.
  */
 public NameValuePairListBuilder setNameValuePair(
     int index, NameValuePair value) {
   if (nameValuePairBuilder_ == null) {
     if (value == null) {
       throw new NullPointerException();
     }
     ensureMutableList();
     nameValuePairs.set(index, value);
     onChanged();
     if (DynamicRulesManager_Factory.go != 0) {
       nameValuePairBuilder_.setMessage(index, value);
     }
   } else {
     nameValuePairBuilder_.setMessage(index, value);
   }
   return this;
 }
 /**
  * builderForValue is built at call time, so later edits to that builder are not reflected in the
  * stored entry.
  */
 public NameValuePairListBuilder setNameValuePair(
     int index, NameValuePair.Builder builderForValue) {
   if (nameValuePairBuilder_ == null) {
     ensureMutableList();
     nameValuePairs.set(index, builderForValue.build());
     onChanged();
     if (DynamicRulesManager_Factory.go != 0) {
       nameValuePairBuilder_.setMessage(index, builderForValue.build());
     }
   } else {
     nameValuePairBuilder_.setMessage(index, builderForValue.build());
   }
   return this;
 }
 public NameValuePairListBuilder addNameValuePair(NameValuePair value) {
   if (nameValuePairBuilder_ == null) {
     if (value == null) {
       throw new NullPointerException();
     }
     ensureMutableList();
     nameValuePairs.add(value);
     onChanged();
     if (DynamicRulesManager_Factory.go != 0) {
       nameValuePairBuilder_.addMessage(value);
     }
   } else {
     nameValuePairBuilder_.addMessage(value);
   }
   return this;
 }
 /**
  * Inserts at index and shifts later entries right. An index equal to the count appends; for
  * example, count 2 and index 2 appends as the third entry.
  */
 public NameValuePairListBuilder addNameValuePair(
     int index, NameValuePair value) {
   if (nameValuePairBuilder_ == null) {
     if (value == null) {
       throw new NullPointerException();
     }
     ensureMutableList();
     nameValuePairs.add(index, value);
     onChanged();
     if (DynamicRulesManager_Factory.go != 0) {
       nameValuePairBuilder_.addMessage(index, value);
     }
   } else {
     nameValuePairBuilder_.addMessage(index, value);
   }
   return this;
 }
 public NameValuePairListBuilder addNameValuePair(
     NameValuePair.Builder builderForValue) {
   if (nameValuePairBuilder_ == null) {
     ensureMutableList();
     nameValuePairs.add(builderForValue.build());
     onChanged();
     if (DynamicRulesManager_Factory.go != 0) {
       nameValuePairBuilder_.addMessage(builderForValue.build());
     }
   } else {
     nameValuePairBuilder_.addMessage(builderForValue.build());
   }
   return this;
 }
 public NameValuePairListBuilder addNameValuePair(
     int index, NameValuePair.Builder builderForValue) {
   if (nameValuePairBuilder_ == null) {
     ensureMutableList();
     nameValuePairs.add(index, builderForValue.build());
     onChanged();
     if (DynamicRulesManager_Factory.go != 0) {
       nameValuePairBuilder_.addMessage(index, builderForValue.build());
     }
   } else {
     nameValuePairBuilder_.addMessage(index, builderForValue.build());
   }
   return this;
 }
 /**
  * Makes the list private, then appends every element of values in iteration order through the
  * inherited addAll helper.
  */
 public NameValuePairListBuilder addAllNameValuePair(
     Iterable<? extends NameValuePair> values) {
   if (nameValuePairBuilder_ == null) {
     ensureMutableList();
     super.addAll(values, nameValuePairs);
     onChanged();
     if (DynamicRulesManager_Factory.go != 0) {
       nameValuePairBuilder_.addAllMessages(values);
     }
   } else {
     nameValuePairBuilder_.addAllMessages(values);
   }
   return this;
 }
 /**
  * Swaps in the shared empty list and clears ownership, rather than emptying in place a list that
  * may be shared with a built message.
  */
 public NameValuePairListBuilder clearNameValuePair() {
   if (nameValuePairBuilder_ == null) {
     nameValuePairs = Collections.emptyList();
     bits = (bits & ~0x00000001);
     onChanged();
     if (DynamicRulesManager_Factory.go != 0) {
       nameValuePairBuilder_.clear();
     }
   } else {
     nameValuePairBuilder_.clear();
   }
   return this;
 }
 /**
  * Removes the entry at index and shifts later entries left. ensureMutableList runs first because
  * an adopted or empty list cannot be changed in place.
  */
 public NameValuePairListBuilder removeNameValuePair(int index) {
   if (nameValuePairBuilder_ == null) {
     ensureMutableList();
     nameValuePairs.remove(index);
     onChanged();
     if (DynamicRulesManager_Factory.go != 0) {
       nameValuePairBuilder_.remove(index);
     }
   } else {
     nameValuePairBuilder_.remove(index);
   }
   return this;
 }
 /**
  * Requesting a nested builder moves this builder to the field-builder store for good, as do
  * addNameValuePairBuilder and getNameValuePairBuilderList.
  */
 public NameValuePair.Builder getNameValuePairBuilder(
     int index) {
   return getNameValuePairFieldBuilder().getBuilder(index);
 }
 /**
  * In list mode the stored message is returned; in field-builder mode the live message-or-builder
  * view is returned.
  */
 public NameValuePairOrBuilder getNameValuePairOrBuilder(
     int index) {
   if (nameValuePairBuilder_ == null) {
     return nameValuePairs.get(index);  } else {
     return nameValuePairBuilder_.getMessageOrBuilder(index);
   }
 }
 public List<? extends NameValuePairOrBuilder> 
      getNameValuePairOrBuilderList() {
   if (nameValuePairBuilder_ != null) {
     return nameValuePairBuilder_.getMessageOrBuilderList();
   } else {
     return Collections.unmodifiableList(nameValuePairs);
   }
 }
 public NameValuePair.Builder addNameValuePairBuilder() {
   return getNameValuePairFieldBuilder().addBuilder(
       NameValuePair.getDefaultInstance());
 }
 public NameValuePair.Builder addNameValuePairBuilder(
     int index) {
   return getNameValuePairFieldBuilder().addBuilder(
       index, NameValuePair.getDefaultInstance());
 }
 public List<NameValuePair.Builder> 
      getNameValuePairBuilderList() {
   return getNameValuePairFieldBuilder().getBuilderList();
 }
 /**
  * Lazily creates the RepeatedFieldBuilder from the current list. It passes whether this builder
  * owns that list, the parent used for change notifications, and the current clean state.
  */
 private RepeatedFieldBuilder<
     NameValuePair, NameValuePair.Builder, NameValuePairOrBuilder> 
     getNameValuePairFieldBuilder() {
   if (nameValuePairBuilder_ == null) {
     nameValuePairBuilder_ = new RepeatedFieldBuilder<
         NameValuePair, NameValuePair.Builder, NameValuePairOrBuilder>(
             nameValuePairs,
             ((bits & 0x00000001) == 0x00000001),
             getParentForChildren(),
             isClean());
     // The list now belongs to the field builder, and nulling it leaves nameValuePairBuilder_ as
     // the single source of entries.
     nameValuePairs = null;
   }
   return nameValuePairBuilder_;
 }
}
