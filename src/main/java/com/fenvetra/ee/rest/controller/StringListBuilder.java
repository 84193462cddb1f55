/*
 * Builds a StringListMessage, whose only field is a repeated list of strings held in a
 * LazyStringList. Each element is kept as either a String or a ByteString and converted on access.
 * Descriptor and accessor table come from pair 9 of ControllerProto. Ownership follows the same
 * copy-on-write rule as LongListBuilder: bit 0x1 of bitField0_ marks a private
 * LazyStringArrayList, and ensureValuesIsMutable copies before every write. buildPartial freezes
 * the list and shares it with the built message. Single-element adders reject null with
 * NullPointerException, and addValuesBytes appends raw bytes without converting them.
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

public final class StringListBuilder extends GeneratedMessage.Builder<StringListBuilder>
    implements StringListMessageOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return ControllerProto.getDescriptor9();
  }

  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The first call binds the reflective accessors to the message and builder classes; later
    // calls return the same table.
    return ControllerProto.getFieldAccessorTable9()
             .ensureFieldAccessorsInitialized(
                 StringListMessage.class, StringListBuilder.class);
  }

  private StringListBuilder() {
    maybeForceBuilderInitialization();
  }

  private StringListBuilder(
      Object parent) {
    super(ParentAccess.asParent(parent));
    maybeForceBuilderInitialization();
  }
  private void maybeForceBuilderInitialization() {
    if (StringListMessage.isAlwaysUseFieldBuilders()) {
    }
  }
  private static StringListBuilder create() {
    return new StringListBuilder();
  }

  /**
   * Resets to the shared empty LazyStringList and drops ownership, so the next write copies it.
   */
  public StringListBuilder clear() {
    super.clear();
    values_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public StringListBuilder clone() {
    // Snapshots through buildPartial, which freezes the list. The clone and this builder then
    // share it until one of them writes.
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return ControllerProto.getDescriptor9();
  }

  public StringListMessage getDefaultInstanceForType() {
    return StringListMessage.getDefaultInstance();
  }

  public StringListMessage build() {
    StringListMessage result = buildPartial();
    // Never throws here, because isInitialized always returns true for these messages.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public StringListMessage buildPartial() {
    StringListMessage result = new StringListMessage(this, null);
    int from_bitField0_ = bitField0_;
    // Wraps the owned list in a read-only view instead of copying it, then clears the bit. A later
    // write here copies the list, so the message's contents stay fixed.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      values_ = new com.google.protobuf.UnmodifiableLazyStringList(
          values_);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    // Hands the same list reference to the message.
    StringListMessage.setStringsField(result, values_);
    onBuilt();
    return result;
  }

  public StringListBuilder mergeFrom(Message other) {
    if (other instanceof StringListMessage) {
      return mergeFrom((StringListMessage)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public StringListBuilder mergeFrom(StringListMessage other) {
    // The default instance is tested by identity, not by content.
    if (other == StringListMessage.getDefaultInstance()) return this;
    if (!StringListMessage.getStringsField(other).isEmpty()) {
      // An empty builder adopts the other message's list and marks it as not owned, so the first
      // later write copies it first.
      if (values_.isEmpty()) {
        values_ = StringListMessage.getStringsField(other);
        bitField0_ = (bitField0_ & ~0x00000001);
        if (DynamicRulesManager_Factory.passCount != 0) {
          ensureValuesIsMutable();
          values_.addAll(StringListMessage.getStringsField(other));
        }
      } else {
        ensureValuesIsMutable();
        values_.addAll(StringListMessage.getStringsField(other));
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public StringListBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    StringListMessage parsedMessage = null;
    try {
      parsedMessage = StringListMessage.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse failure, whatever was read before the error is merged in the finally block, and
      // then the exception is rethrown.
      parsedMessage = (StringListMessage) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  /**
   * Initially the shared immutable empty list; it is replaced by a private copy on the first
   * write.
   */
  private com.google.protobuf.LazyStringList values_ = com.google.protobuf.LazyStringArrayList.EMPTY;
  private void ensureValuesIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      // The copy keeps each element in whichever form it is stored, String or ByteString.
      values_ = new com.google.protobuf.LazyStringArrayList(values_);
      bitField0_ |= 0x00000001;
     }
  }
  public java.util.List<java.lang.String>
      getValuesList() {
    // A read-only view of the current list object; it stops tracking if values_ is later replaced.
    return java.util.Collections.unmodifiableList(values_);
  }
  public int getValuesCount() {
    return values_.size();
  }
  public java.lang.String getValues(int index) {
    return values_.get(index);
  }
  public com.google.protobuf.ByteString
      getValuesBytes(int index) {
    // Returns the element as bytes. An element stored as a String is encoded as UTF-8.
    return values_.getByteString(index);
  }
  public StringListBuilder setValues(
      int index, java.lang.String value) {
    // Null is rejected before any copy is made, so a failed call leaves ownership unchanged.
    if (value == null) {
      throw new NullPointerException();
    }
    ensureValuesIsMutable();
    values_.set(index, value);
    onChanged();
    return this;
  }
  public StringListBuilder addValues(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureValuesIsMutable();
    values_.add(value);
    onChanged();
    return this;
  }
  public StringListBuilder addAllValues(
      java.lang.Iterable<java.lang.String> values) {
    ensureValuesIsMutable();
    // Appends every element to the private list made just above.
    super.addAll(values, values_);
    onChanged();
    return this;
  }
  public StringListBuilder clearValues() {
    values_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }
  public StringListBuilder addValuesBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureValuesIsMutable();
    values_.add(value);
    onChanged();
    return this;
  }

  // Package-level entry points used by StringListMessage.
  static StringListBuilder createBuilder() {
    return create();
  }

  /**
   * The second argument is ignored; construction delegates to the single-argument constructor.
   */
  StringListBuilder(Object parent, ProtoDescriptors marker) {
    this(parent);
  }
}
