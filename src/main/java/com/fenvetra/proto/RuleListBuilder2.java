/*
 * Builds RuleList messages whose only field is a repeated list of EventRecord2 entries, in the
 * usual protobuf builder style. The list is kept in one of two ways: a plain java.util.List in
 * items_ whose ownership is tracked by bit 0x1 of bitField0_, or a RepeatedFieldBuilder in
 * itemsBuilder_. Once nested builders are requested, the builder form takes over, items_ becomes
 * null and every accessor goes through the field builder. Mutators copy a shared list before the
 * first write, and buildPartial hands the list to the message and marks it shared again. Every
 * merge source, including parsed bytes, ends in mergeFrom5.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;

public final class RuleListBuilder2 extends GeneratedMessage.Builder<RuleListBuilder2>
    implements RecordOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return CommonProtoFiles.getRuleListDescriptor();
  }

  /**
   * Binds reflection-based field access for RuleList and this builder; the ensure call sets up the
   * accessors on first use so later calls reuse them.
   */
  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return CommonProtoFiles.getRuleListFieldAccessorTable()
        .ensureFieldAccessorsInitialized(RuleList.class, RuleListBuilder2.class);
  }

  private RuleListBuilder2() {
    maybeForceBuilderInitialization();
  }

  private RuleListBuilder2(
      Object parent) {
    super(ConfigMessage.asParent(parent));
    maybeForceBuilderInitialization();
  }
  /**
   * Switches to the field-builder form at construction when the message class asks for it, so in
   * that case items_ is null from the start.
   */
  private void maybeForceBuilderInitialization() {
    if (RuleList.alwaysUseFieldBuilders()) {
      getItemsFieldBuilder();
    }
  }
  private static RuleListBuilder2 create() {
    return new RuleListBuilder2();
  }

  /**
   * In list form this swaps in the shared empty list and clears bit 0x1, so the next write copies;
   * in builder form it empties the field builder; super.clear() resets base state such as unknown
   * fields.
   */
  @Override
  public RuleListBuilder2 clear() {
    super.clear();
    if (itemsBuilder_ == null) {
      items_ = java.util.Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000001);
      if (DynamicRulesManager_Factory.go != 0) {
        itemsBuilder_.clear();
      }
    } else {
      itemsBuilder_.clear();
    }
    return this;
  }

  /**
   * Copies by taking a buildPartial snapshot and merging it into a fresh builder; because
   * buildPartial marks the list shared, both builders copy before their next write, so neither
   * sees the other's later edits.
   */
  @Override
  public RuleListBuilder2 clone() {
    return create().mergeFrom5(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return CommonProtoFiles.getRuleListDescriptor();
  }

  @Override
  public RuleList getDefaultInstanceForType() {
    return RuleList.getDefaultInstance();
  }

  /**
   * Same as buildPartial, except a result whose isInitialized check fails is rejected with the
   * standard uninitialized-message exception.
   */
  @Override
  public RuleList build() {
    RuleList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public RuleList buildPartial() {
    RuleList result = new RuleList(this, null);
    int from_bitField0_ = bitField0_;
    if (itemsBuilder_ == null) {
      // A list this builder owns is frozen and handed to the message without copying; clearing the
      // bit makes the builder treat it as shared. Example: addItems(a) sets the bit, buildPartial
      // wraps [a] and clears it, and a later addItems(b) copies into a new ArrayList, so the
      // message keeps [a].
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        items_ = java.util.Collections.unmodifiableList(items_);
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      RuleList.setRulesField(result, items_);
      if (DynamicRulesManager_Factory.go != 0) {
        RuleList.setRulesField(result, itemsBuilder_.build());
      }
    } else {
      // In builder form the field builder produces an immutable list of built messages.
      RuleList.setRulesField(result, itemsBuilder_.build());
    }
    // Marks the builder clean, so the next change notifies the parent again.
    onBuilt();
    return result;
  }

  /**
   * A RuleList takes the typed merge path; any other message goes through the reflection-based
   * merge in the base class.
   */
  @Override
  public RuleListBuilder2 mergeFrom(Message other) {
    if (other instanceof RuleList) {
      return mergeFrom5((RuleList)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Appends other's items after this builder's and merges its unknown fields; the default instance
   * carries nothing, so it returns at once.
   */
  public RuleListBuilder2 mergeFrom5(RuleList other) {
    int go = DynamicRulesManager_Factory.go;
    if (other == RuleList.getDefaultInstance()) return this;
    if (itemsBuilder_ == null) {
      // An empty source adds no items, so only its unknown fields are merged.
      if (RuleList.getRulesField(other).isEmpty()) {
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      // An empty builder adopts other's list without copying and marks it shared, so its first
      // later write copies. Example: an empty builder merged with [b, c] holds other's list, while
      // a builder holding [a] copies and appends to get [a, b, c].
      if (items_.isEmpty()) {
        items_ = RuleList.getRulesField(other);
        bitField0_ = (bitField0_ & ~0x00000001);
        if (go != 0) {
          ensureItemsIsMutable();
          items_.addAll(RuleList.getRulesField(other));
        }
      } else {
        ensureItemsIsMutable();
        items_.addAll(RuleList.getRulesField(other));
      }
      onChanged();
      if (go == 0) {
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }
    }
    // Builder-form path. An empty field builder is discarded and items_ takes other's list
    // directly. The field builder is recreated only if shouldUseFieldBuilders allows it; otherwise
    // the builder falls back to list form. A non-empty field builder simply appends the messages.
    if (!RuleList.getRulesField(other).isEmpty()) {
      if (itemsBuilder_.isEmpty()) {
        itemsBuilder_.dispose();
        itemsBuilder_ = null;
        items_ = RuleList.getRulesField(other);
        bitField0_ = (bitField0_ & ~0x00000001);
        itemsBuilder_ = 
          RuleList.shouldUseFieldBuilders() ? 
             getItemsFieldBuilder() : null;
        if (go != 0) {
          itemsBuilder_.addAllMessages(RuleList.getRulesField(other));
        }
      } else {
        itemsBuilder_.addAllMessages(RuleList.getRulesField(other));
      }
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * No required fields are checked, so the builder always reports itself initialized.
   */
  public final boolean isInitialized() {
    return true;
  }

  /**
   * The finally block merges whatever was decoded even when parsing throws. Truncated input
   * therefore leaves the fields read before the error in this builder, while the exception still
   * propagates to the caller.
   */
  @Override
  public RuleListBuilder2 mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    RuleList parsedMessage = null;
    try {
      parsedMessage = RuleList.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (RuleList) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom5(parsedMessage);
      }
    }
    return this;
  }
  /**
   * When bit 0x1 is set, items_ is this builder's private ArrayList; when it is clear, the list
   * may be shared with a built message or another builder and must be copied before any write.
   */
  private int bitField0_;

  /**
   * Starts as the shared immutable empty list and becomes null once itemsBuilder_ takes over.
   */
  private java.util.List<EventRecord2> items_ =
    java.util.Collections.emptyList();
  /**
   * Copy-on-write guard run before every in-place edit of items_; while the bit stays set, further
   * calls do nothing, so a run of edits copies at most once.
   */
  private void ensureItemsIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      items_ = new java.util.ArrayList<EventRecord2>(items_);
      bitField0_ |= 0x00000001;
     }
  }

  /**
   * Null until getItemsFieldBuilder runs; from then on it holds the items.
   */
  private com.google.protobuf.RepeatedFieldBuilder<
      EventRecord2, EventRecordBuilder, EventRecordOrBuilder> itemsBuilder_;

  /**
   * List form returns a read-only view, so callers cannot write to items_ without going through
   * ensureItemsIsMutable.
   */
  public java.util.List<EventRecord2> getItemsList() {
    if (itemsBuilder_ == null) {
      return java.util.Collections.unmodifiableList(items_);
    } else {
      return itemsBuilder_.getMessageList();
    }
  }
  public int getItemsCount() {
    if (itemsBuilder_ == null) {
      return items_.size();
    } else {
      return itemsBuilder_.getCount();
    }
  }
  /**
   * The index must be from 0 to count minus one; otherwise the list or field builder throws.
   */
  public EventRecord2 getItems(int index) {
    if (itemsBuilder_ == null) {
      return items_.get(index);
    } else {
      return itemsBuilder_.getMessage(index);
    }
  }
  /**
   * In list form a null value is rejected before any copy, leaving the list unchanged.
   */
  public RuleListBuilder2 setItems(
      int index, EventRecord2 value) {
    if (itemsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureItemsIsMutable();
      items_.set(index, value);
      onChanged();
      if (DynamicRulesManager_Factory.go != 0) {
        itemsBuilder_.setMessage(index, value);
      }
    } else {
      itemsBuilder_.setMessage(index, value);
    }
    return this;
  }
  /**
   * builderForValue is built right away, so later changes to it do not reach the stored item.
   */
  public RuleListBuilder2 setItems(
      int index, EventRecordBuilder builderForValue) {
    if (itemsBuilder_ == null) {
      ensureItemsIsMutable();
      items_.set(index, builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.go != 0) {
        itemsBuilder_.setMessage(index, builderForValue.build());
      }
    } else {
      itemsBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }
  public RuleListBuilder2 addItems(EventRecord2 value) {
    if (itemsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureItemsIsMutable();
      items_.add(value);
      onChanged();
      if (DynamicRulesManager_Factory.go != 0) {
        itemsBuilder_.addMessage(value);
      }
    } else {
      itemsBuilder_.addMessage(value);
    }
    return this;
  }
  /**
   * Inserts at index and shifts later items right; an index equal to the count appends.
   */
  public RuleListBuilder2 addItems(
      int index, EventRecord2 value) {
    if (itemsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureItemsIsMutable();
      items_.add(index, value);
      onChanged();
      if (DynamicRulesManager_Factory.go != 0) {
        itemsBuilder_.addMessage(index, value);
      }
    } else {
      itemsBuilder_.addMessage(index, value);
    }
    return this;
  }
  public RuleListBuilder2 addItems(
      EventRecordBuilder builderForValue) {
    if (itemsBuilder_ == null) {
      ensureItemsIsMutable();
      items_.add(builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.go != 0) {
        itemsBuilder_.addMessage(builderForValue.build());
      }
    } else {
      itemsBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public RuleListBuilder2 addItems(
      int index, EventRecordBuilder builderForValue) {
    if (itemsBuilder_ == null) {
      ensureItemsIsMutable();
      items_.add(index, builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.go != 0) {
        itemsBuilder_.addMessage(index, builderForValue.build());
      }
    } else {
      itemsBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }
  /**
   * super.addAll writes straight into items_, so the list must be a private copy first.
   */
  public RuleListBuilder2 addAllItems(
      Iterable<? extends EventRecord2> values) {
    if (itemsBuilder_ == null) {
      ensureItemsIsMutable();
      super.addAll(values, items_);
      onChanged();
      if (DynamicRulesManager_Factory.go != 0) {
        itemsBuilder_.addAllMessages(values);
      }
    } else {
      itemsBuilder_.addAllMessages(values);
    }
    return this;
  }
  /**
   * Replaces the list with the shared empty list rather than clearing it in place, since items_
   * may be shared with a built message.
   */
  public RuleListBuilder2 clearItems() {
    if (itemsBuilder_ == null) {
      items_ = java.util.Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
      if (DynamicRulesManager_Factory.go != 0) {
        itemsBuilder_.clear();
      }
    } else {
      itemsBuilder_.clear();
    }
    return this;
  }
  /**
   * Removes the item at index and shifts later items left.
   */
  public RuleListBuilder2 removeItems(int index) {
    if (itemsBuilder_ == null) {
      ensureItemsIsMutable();
      items_.remove(index);
      onChanged();
      if (DynamicRulesManager_Factory.go != 0) {
        itemsBuilder_.remove(index);
      }
    } else {
      itemsBuilder_.remove(index);
    }
    return this;
  }
  /**
   * Switches to the field-builder form for good, so edits made through the returned nested builder
   * show up in this builder's items.
   */
  public EventRecordBuilder getItemsBuilder(
      int index) {
    return getItemsFieldBuilder().getBuilder(index);
  }
  /**
   * List form returns the stored message; builder form may return a live nested builder for that
   * index.
   */
  public EventRecordOrBuilder getItemsOrBuilder(
      int index) {
    if (itemsBuilder_ == null) {
      return items_.get(index);  } else {
      return itemsBuilder_.getMessageOrBuilder(index);
    }
  }
  public java.util.List<? extends EventRecordOrBuilder>
       getItemsOrBuilderList() {
    if (itemsBuilder_ != null) {
      return itemsBuilder_.getMessageOrBuilderList();
    } else {
      return java.util.Collections.unmodifiableList(items_);
    }
  }
  /**
   * Appends a default EventRecord2 and returns its builder, which also forces the field-builder
   * form.
   */
  public EventRecordBuilder addItemsBuilder() {
    return getItemsFieldBuilder().addBuilder(
        EventRecord2.getDefaultInstance());
  }
  public EventRecordBuilder addItemsBuilder(
      int index) {
    return getItemsFieldBuilder().addBuilder(
        index, EventRecord2.getDefaultInstance());
  }
  public java.util.List<EventRecordBuilder> 
       getItemsBuilderList() {
    return getItemsFieldBuilder().getBuilderList();
  }
  /**
   * Moves the list into a new RepeatedFieldBuilder, passing whether items_ is already a private
   * copy so the field builder knows whether it may edit it in place. items_ is then set to null so
   * the two forms never disagree.
   */
  private com.google.protobuf.RepeatedFieldBuilder<
      EventRecord2, EventRecordBuilder, EventRecordOrBuilder> 
      getItemsFieldBuilder() {
    if (itemsBuilder_ == null) {
      itemsBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
          EventRecord2, EventRecordBuilder, EventRecordOrBuilder>(
              items_,
              ((bitField0_ & 0x00000001) == 0x00000001),
              getParentForChildren(),
              isClean());
      items_ = null;
    }
    return itemsBuilder_;
  }

  // Package-level entry points for creating builders from outside this class.
  static RuleListBuilder2 newInstance() {
    return create();
  }

  RuleListBuilder2(Object parent, AccessTag tag) {
    this(parent);
  }
}
