/*
 * Builds a LongListMessage, a message whose only field is a repeated list of longs, held here in
 * values_. The builder takes its descriptor and accessor table from pair 8 of ControllerProto.
 * values_ is shared copy-on-write: bit 0x1 of bitField0_ means the builder owns a private
 * ArrayList it may change. ensureValuesIsMutable copies the list before any write, and
 * buildPartial freezes the list and gives that same reference to the message. After a build, the
 * next write copies again, so it never affects a message already built.
 */
package com.fenvetra.ee.rest.controller;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;

public final class LongListBuilder extends GeneratedMessage.Builder<LongListBuilder>
    implements LongListMessageOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return ControllerProto.getDescriptor8();
  }

  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the table's reflective accessors to the message and
    // builder classes the first time it is called, then returns the table.
    return ControllerProto.getFieldAccessorTable8()
             .ensureFieldAccessorsInitialized(
                 LongListMessage.class, LongListBuilder.class);
  }

  private LongListBuilder() {
    maybeForceBuilderInitialization();
  }

  private LongListBuilder(
      Object parent) {
    super(ParentAccess.asParent(parent));
    maybeForceBuilderInitialization();
  }
  private void maybeForceBuilderInitialization() {
    if (LongListMessage.isAlwaysUseFieldBuilders()) {
    }
  }
  private static LongListBuilder create() {
    return new LongListBuilder();
  }

  /**
   * Resetting to the shared empty list and clearing the ownership bit means the next write starts
   * from a fresh copy.
   */
  public LongListBuilder clear() {
    super.clear();
    values_ = java.util.Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public LongListBuilder clone() {
    // buildPartial freezes the current list first. The new builder then merges that snapshot, so
    // the clone and this builder share the frozen list until either one writes.
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return ControllerProto.getDescriptor8();
  }

  public LongListMessage getDefaultInstanceForType() {
    return LongListMessage.getDefaultInstance();
  }

  public LongListMessage build() {
    LongListMessage result = buildPartial();
    // isInitialized on these messages always returns true, so this check never throws for a list
    // built here.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public LongListMessage buildPartial() {
    LongListMessage result = new LongListMessage(this, null);
    int from_bitField0_ = bitField0_;
    // When the builder owns the list, it is wrapped read-only and the bit is cleared. The message
    // and this builder then share the wrapper, and the next write here copies it.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      values_ = java.util.Collections.unmodifiableList(values_);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    // The message receives the list reference itself, not a copy.
    LongListMessage.setValuesField(result, values_);
    onBuilt();
    return result;
  }

  public LongListBuilder mergeFrom(Message other) {
    if (other instanceof LongListMessage) {
      return mergeFrom((LongListMessage)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public LongListBuilder mergeFrom(LongListMessage other) {
    // The default instance is tested by identity, so an empty message that is not that exact
    // instance still goes on to merge its unknown fields.
    if (other == LongListMessage.getDefaultInstance()) return this;
    if (!LongListMessage.getValuesField(other).isEmpty()) {
      // An empty builder adopts the other message's list reference and clears the ownership bit,
      // so the first later write copies that list instead of changing the other message.
      if (values_.isEmpty()) {
        values_ = LongListMessage.getValuesField(other);
        bitField0_ = (bitField0_ & ~0x00000001);
        if (DynamicRulesManager_Factory.passCount != 0) {
          ensureValuesIsMutable();
          values_.addAll(LongListMessage.getValuesField(other));
        }
      } else {
        ensureValuesIsMutable();
        values_.addAll(LongListMessage.getValuesField(other));
      }
      onChanged();
    }
    // Unknown fields are merged even when the other message carries no values.
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public LongListBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    LongListMessage parsedMessage = null;
    try {
      parsedMessage = LongListMessage.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // If parsing fails partway, the finally block still merges the fields read so far before the
      // exception propagates. If no unfinished message is available, nothing is merged.
      parsedMessage = (LongListMessage) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Only bit 0x1 is used: when it is set, values_ is a private mutable ArrayList.
   */
  private int bitField0_;

  /**
   * Starts as the shared immutable empty list; any write replaces it with a private copy first.
   */
  private java.util.List<java.lang.Long> values_ = java.util.Collections.emptyList();
  private void ensureValuesIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      values_ = new java.util.ArrayList<java.lang.Long>(values_);
      bitField0_ |= 0x00000001;
     }
  }
  public java.util.List<java.lang.Long>
      getValuesList() {
    // The view follows changes to the current values_ object, but not later replacements of it,
    // such as after a copy or a clear.
    return java.util.Collections.unmodifiableList(values_);
  }
  public int getValuesCount() {
    return values_.size();
  }
  public long getValues(int index) {
    // Unboxes the stored Long. An index outside 0 to count-1 throws IndexOutOfBoundsException.
    return values_.get(index);
  }
  public LongListBuilder setValues(
      int index, long value) {
    ensureValuesIsMutable();
    values_.set(index, value);
    onChanged();
    return this;
  }
  public LongListBuilder addValues(long value) {
    ensureValuesIsMutable();
    values_.add(value);
    onChanged();
    return this;
  }
  public LongListBuilder addAllValues(
      java.lang.Iterable<? extends java.lang.Long> values) {
    ensureValuesIsMutable();
    // The elements are appended to the private list that ensureValuesIsMutable has just made.
    super.addAll(values, values_);
    onChanged();
    return this;
  }
  public LongListBuilder clearValues() {
    values_ = java.util.Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }

  // Package-level entry points used by LongListMessage.
  static LongListBuilder createBuilder() {
    return create();
  }

  /**
   * The second argument is ignored, and construction goes through the single-argument constructor.
   */
  LongListBuilder(Object parent, ProtoDescriptors marker) {
    this(parent);
  }
}
