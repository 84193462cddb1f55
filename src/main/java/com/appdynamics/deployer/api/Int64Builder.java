/*
 * A mutable builder for Int64Message, whose one int64 value must be set before build succeeds.
 * setValue records presence in bit 0 of bitField0_ alongside value_. buildPartial copies both into
 * a new message through Int64Message's static setters. Merging an Int64Message, whether given
 * directly or parsed from a stream, goes through the typed mergeFrom, which copies the value only
 * when the source has it.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class Int64Builder extends GeneratedMessage.Builder<Int64Builder> implements Int64MessageOrBuilder {
  /**
   * Bit 0 set means setValue ran, even with 0, which separates an explicit zero from an unset
   * value.
   */
  private int bitField0_;
  private long value_ = 0L;

  private Int64Builder() {
  }

  /**
   * StringListMessage.asParent casts the untyped parent. Passing an object that is not a
   * BuilderParent fails there with ClassCastException.
   */
  private Int64Builder(Object parent) {
    super(StringListMessage.asParent(parent));
  }

  /**
   * The AccessMarker argument only selects this package-level overload; its value, null included,
   * is ignored.
   */
  Int64Builder(Object parent, AccessMarker marker) {
    this(parent);
  }

  static Int64Builder newBuilderInstance() {
    return new Int64Builder();
  }

  /**
   * Slot 5 must hold Int64Message's descriptor. ensureFieldAccessorsInitialized binds the
   * reflective accessors to these two classes.
   */
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors.getAccessorTable5().ensureFieldAccessorsInitialized(Int64Message.class, Int64Builder.class);
  }

  /**
   * Resets both the value and its presence bit, so hasValue stays false until setValue runs again.
   */
  public Int64Builder clear() {
    super.clear();
    value_ = 0L;
    bitField0_ = 0;
    return this;
  }

  /**
   * Cloning goes through buildPartial, so cloning a builder with no value succeeds instead of
   * throwing.
   */
  public Int64Builder clone() {
    return new Int64Builder().mergeFrom(buildPartial());
  }

  public Int64Message getDefaultInstanceForType() {
    return Int64Message.getDefaultInstance();
  }

  public Int64Message build() {
    Int64Message result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Presence bits are copied as they are, so the message reports the same hasValue as this
   * builder.
   */
  public Int64Message buildPartial() {
    Int64Message result = new Int64Message(this, null);
    Int64Message.setValue(result, value_);
    Int64Message.setBitField0(result, bitField0_);
    onBuilt();
    return result;
  }

  /**
   * Other message types take the base class's reflective field-by-field merge.
   */
  public Int64Builder mergeFrom(Message other) {
    if (other instanceof Int64Message) {
      return mergeFrom((Int64Message) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public Int64Builder mergeFrom(Int64Message other) {
    if (other == Int64Message.getDefaultInstance()) {
      return this;
    }
    // An unset source value leaves this builder's value alone and does not reset it to 0.
    if (other.hasValue()) {
      setValue(other.getValue());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return hasValue();
  }

  public Int64Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    Int64Message parsed = null;
    try {
      parsed = Int64Message.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On malformed input, the part already read is still merged in the finally block before the
      // exception leaves.
      parsed = (Int64Message) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsed != null) {
        mergeFrom(parsed);
      }
    }
    return this;
  }

  public boolean hasValue() {
    return (bitField0_ & 1) == 1;
  }

  public long getValue() {
    return value_;
  }

  public Int64Builder setValue(long value) {
    bitField0_ |= 1;
    value_ = value;
    onChanged();
    return this;
  }

}
