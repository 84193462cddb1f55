/*
 * Builds MessageList messages whose single repeated field holds RuleBatch entries, which can be
 * edited directly or through RuleBatchBuilder nested builders. Entries sit in a copy-on-write list
 * tracked by bit 0 of bitField until a nested builder is first requested. After that a
 * RepeatedFieldBuilder owns them and the list reference is dropped. Every accessor and mutator
 * branches on which of the two stores is live. Stream parsing, cloning and message merging all end
 * in mergeList, and buildPartial passes the live entries to a new MessageList.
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

public final class MessageListBuilder extends GeneratedMessage.Builder<MessageListBuilder>
  implements MessageListOrBuilder
{
  /**
   * Plain-list store. It begins as the immutable empty list, becomes a private ArrayList only
   * after ensureMutableList, and is nulled when itemBuilder is created.
   */
  private List<RuleBatch> items = 
    Collections.emptyList();
  /**
   * Bit 0 records that items is an owned ArrayList. The &= -2 steps clear only that bit, for
   * example turning 1 into 0.
   */
  private int bitField;
  /**
   * Created lazily by getItemFieldBuilder. While it is null, all reads and writes go to items.
   */
  private RepeatedFieldBuilder<RuleBatch, RuleBatchBuilder, RuleBatchOrBuilder> itemBuilder;

  public static final Descriptors.Descriptor getDescriptor()
  {
    return ProtoDescriptors2.getMessageDescriptor9();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors2.getMessageTableAccessor9().ensureFieldAccessorsInitialized(MessageList.class, MessageListBuilder.class);
  }

  private MessageListBuilder()
  {
    maybeForceBuilderInitialization();
  }

  private MessageListBuilder(Object parent) {
    super(ConfigMessage.asParent(parent));
    maybeForceBuilderInitialization();
  }

  /**
   * Enters builder mode immediately when MessageList requires field builders in all cases.
   */
  private void maybeForceBuilderInitialization() {
    if (MessageList.shouldAlwaysUseFieldBuilders())
      getItemFieldBuilder();
  }

  private static MessageListBuilder create()
  {
    return new MessageListBuilder();
  }

  @Override
  public MessageListBuilder clear()
  {
    // The superclass resets its own state first. Then the live store is emptied, and plain-list
    // mode falls back to the shared empty list with ownership cleared.
    super.clear();
    if (this.itemBuilder == null) {
      this.items = Collections.emptyList();
      this.bitField &= -2;
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.itemBuilder.clear();
    return this;
  }

  @Override
  public MessageListBuilder clone() {
    // The clone starts from a frozen snapshot that it adopts by reference, so neither builder
    // changes the other. The first write on either side makes its own copy.
    return create().mergeList(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return ProtoDescriptors2.getMessageDescriptor9();
  }

  @Override
  public MessageList getDefaultInstanceForType() {
    return MessageList.defaultInstance();
  }

  @Override
  public MessageList build() {
    // Completeness is checked only here, never in buildPartial.
    MessageList result = buildPartial();
    if (!(result.isInitialized())) {
      throw newUninitializedMessageException(result);
    }

    return result;
  }

  @Override
  public MessageList buildPartial() {
    MessageList result = new MessageList(this, null);
    int bitField = this.bitField;
    if (this.itemBuilder == null) {
      // Freezes the owned list and drops ownership before sharing it with the result, so later
      // edits on this builder copy first and leave the built message unchanged.
      if ((this.bitField & 0x1) == 1) {
        this.items = Collections.unmodifiableList(this.items);
        this.bitField &= -2;
      }
      MessageList.setItemsField(result, this.items);
      if (DynamicRulesManager_Factory.go != 0) {
        MessageList.setItemsField(result, this.itemBuilder.build());
      }
    }
    else {
      // Builder mode collects the entries from the nested builders.
      MessageList.setItemsField(result, this.itemBuilder.build());
    }
    onBuilt();
    return result;
  }

  @Override
  public MessageListBuilder mergeFrom(Message other) {
    // A MessageList is merged directly; any other message type falls back to the superclass's
    // descriptor-based merge.
    if (other instanceof MessageList) {
      return mergeList((MessageList)other);
    }
    super.mergeFrom(other);
    return this;
  }

  /**
   * Appends other's items after the existing ones and always merges other's unknown fields.
   * Merging the default instance returns at once.
   */
  public MessageListBuilder mergeList(MessageList other) {
    int goValue = DynamicRulesManager_Factory.go;
    if (other == MessageList.defaultInstance()) return this;
    if (this.itemBuilder == null) {
      // With no items to append, only unknown fields are merged.
      if (MessageList.getItemsField(other).isEmpty()) {
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      // An empty builder takes other's list as-is and marks it unowned, so no copy is made.
      // Example: merging 4 items into an empty builder leaves items pointing at other's 4-element
      // list.
      if (this.items.isEmpty()) {
        this.items = MessageList.getItemsField(other);
        this.bitField &= -2;
        if (goValue != 0) {
          ensureMutableList();
          this.items.addAll(MessageList.getItemsField(other));
        }
      }
      else {
        // A non-empty builder copies into an owned list and appends. Example: 1 existing item plus
        // 2 from other gives 3, existing item first.
        ensureMutableList();
        this.items.addAll(MessageList.getItemsField(other));
      }
      onChanged();
      if (goValue == 0) {
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }
    }
    if (!MessageList.getItemsField(other).isEmpty()) {
      // An empty nested builder is thrown away in favor of adopting other's list directly.
      if (this.itemBuilder.isEmpty()) {
        this.itemBuilder.dispose();
        this.itemBuilder = null;
        this.items = MessageList.getItemsField(other);
        this.bitField &= -2;
        // Whether the adopted list goes straight back into a new RepeatedFieldBuilder is decided
        // by useFieldBuildersOnMerge.
        this.itemBuilder = (MessageList.useFieldBuildersOnMerge() ? getItemFieldBuilder() : null);
        if (goValue != 0) {
          this.itemBuilder.addAllMessages(MessageList.getItemsField(other));
        }
      }
      else {
        // A nested builder that already holds entries appends other's items after them.
        this.itemBuilder.addAllMessages(MessageList.getItemsField(other));
      }

    }

    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Always true, so build defers entirely to the built MessageList.
   */
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public MessageListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
  {
    MessageList parsedMessage = null;
    try {
      // Partial parsing leaves completeness checks to build.
      parsedMessage = (MessageList)MessageList.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Keeps whatever was read before the error so it can be merged before the exception is
      // rethrown.
      parsedMessage = (MessageList)e.getUnfinishedMessage();
      throw e;
    } finally {
      // Merges in both the success and the failure path whenever a message object exists.
      if (parsedMessage != null) {
        mergeList(parsedMessage);
      }
    }
    return this;
  }

  /**
   * Copies items into a new ArrayList and marks it owned the first time a write needs it. items
   * may otherwise be the empty list, a merged source's list or a list shared with a built message.
   */
  private void ensureMutableList() {
    if ((this.bitField & 0x1) != 1) {
      this.items = new ArrayList<RuleBatch>(this.items);
      this.bitField |= 1;
    }
  }

  public List<RuleBatch> getItems() {
    if (this.itemBuilder == null) {
      // A read-only view, so all changes must go through the mutators and their copy step.
      return Collections.unmodifiableList(this.items);
    }
    return this.itemBuilder.getMessageList();
  }

  public int getItemCount() {
    if (this.itemBuilder == null) {
      return this.items.size();
    }
    return this.itemBuilder.getCount();
  }

  public RuleBatch getItem(int index) {
    if (this.itemBuilder == null) {
      return this.items.get(index);
    }
    return ((RuleBatch)this.itemBuilder.getMessage(index));
  }

  public MessageListBuilder setItem(int index, RuleBatch value) {
    if (this.itemBuilder == null) {
      // Null values are refused in plain-list mode, keeping items free of nulls.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureMutableList();
      this.items.set(index, value);
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.itemBuilder.setMessage(index, value);
    return this;
  }

  public MessageListBuilder setItem(int index, RuleBatchBuilder builderForValue) {
    if (this.itemBuilder == null) {
      ensureMutableList();
      // The value is built from builderForValue now; edits to that builder afterwards are not seen
      // here.
      this.items.set(index, builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.itemBuilder.setMessage(index, builderForValue.build());
    return this;
  }

  public MessageListBuilder addItem(RuleBatch value) {
    if (this.itemBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureMutableList();
      this.items.add(value);
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.itemBuilder.addMessage(value);
    return this;
  }

  /**
   * Inserts and shifts later items; an index below 0 or above the size throws from the list.
   */
  public MessageListBuilder addItem(int index, RuleBatch value) {
    if (this.itemBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureMutableList();
      this.items.add(index, value);
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.itemBuilder.addMessage(index, value);
    return this;
  }

  public MessageListBuilder addItem(RuleBatchBuilder builderForValue) {
    if (this.itemBuilder == null) {
      ensureMutableList();
      this.items.add(builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.itemBuilder.addMessage(builderForValue.build());
    return this;
  }

  public MessageListBuilder addItem(int index, RuleBatchBuilder builderForValue) {
    if (this.itemBuilder == null) {
      ensureMutableList();
      this.items.add(index, builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.itemBuilder.addMessage(index, builderForValue.build());
    return this;
  }

  public MessageListBuilder addAllItems(Iterable<? extends RuleBatch> values)
  {
    if (this.itemBuilder == null) {
      ensureMutableList();
      // ensureMutableList runs first, so the bulk add always lands in an owned ArrayList.
      GeneratedMessage.Builder.addAll(values, this.items);
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.itemBuilder.addAllMessages(values);
    return this;
  }

  public MessageListBuilder clearItems() {
    if (this.itemBuilder == null) {
      // Replaces the list instead of clearing it, because the old list may be shared.
      this.items = Collections.emptyList();
      this.bitField &= -2;
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.itemBuilder.clear();
    return this;
  }

  public MessageListBuilder removeItem(int index) {
    if (this.itemBuilder == null) {
      ensureMutableList();
      // Removal also needs an owned list; an out-of-range index throws from the list.
      this.items.remove(index);
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.itemBuilder.remove(index);
    return this;
  }

  /**
   * Getting a nested builder moves this builder into RepeatedFieldBuilder mode permanently. Edits
   * to the returned builder change the stored item.
   */
  public RuleBatchBuilder getItemBuilder(int index) {
    return (RuleBatchBuilder)getItemFieldBuilder().getBuilder(index);
  }

  /**
   * Reads without switching modes: a stored RuleBatch in plain-list mode, otherwise the nested
   * builder's view.
   */
  public RuleBatchOrBuilder getItemOrBuilder(int index) {
    if (this.itemBuilder == null) {
      return this.items.get(index);
    }
    return ((RuleBatchOrBuilder)this.itemBuilder.getMessageOrBuilder(index));
  }

  public List<? extends RuleBatchOrBuilder> getItemOrBuilderList()
  {
    if (this.itemBuilder != null) {
      return this.itemBuilder.getMessageOrBuilderList();
    }
    return Collections.unmodifiableList(this.items);
  }

  /**
   * Appends a default RuleBatch and returns its nested builder; this forces builder mode.
   */
  public RuleBatchBuilder addItemBuilder() {
    return (RuleBatchBuilder)getItemFieldBuilder().addBuilder(RuleBatch.getDefaultInstance());
  }

  public RuleBatchBuilder addItemBuilder(int index)
  {
    return (RuleBatchBuilder)getItemFieldBuilder().addBuilder(index, RuleBatch.getDefaultInstance());
  }

  public List<RuleBatchBuilder> getItemBuilderList()
  {
    return getItemFieldBuilder().getBuilderList();
  }

  /**
   * Converts the plain list into a RepeatedFieldBuilder, passing the ownership bit so the builder
   * knows whether it may change the list, plus the parent link and clean state. items is then set
   * to null, leaving one live store.
   */
  private RepeatedFieldBuilder<RuleBatch, RuleBatchBuilder, RuleBatchOrBuilder> getItemFieldBuilder()
  {
    if (this.itemBuilder == null) {
      this.itemBuilder = new RepeatedFieldBuilder<RuleBatch, RuleBatchBuilder, RuleBatchOrBuilder>(this.items, (this.bitField & 0x1) == 1, getParentForChildren(), isClean());
      this.items = null;
    }
    return this.itemBuilder;
  }
  /**
   * Creates a builder with no parent.
   */
  static MessageListBuilder newBuilder() {
    return create();
  }

  /**
   * Exposes the private parent constructor within the package. The marker only selects this
   * overload.
   */
  MessageListBuilder(Object parent, ConstructorMarker marker) {
    this(parent);
  }
}
