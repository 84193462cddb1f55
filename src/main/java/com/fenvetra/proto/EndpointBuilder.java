/*
 * Builds ThresholdConfig messages: two int32 fields (2, 3) and two bool flags (4, 5), with
 * presence bits 0x1 to 0x8 in field order.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Mutable builder for ThresholdConfig, whose setters record presence so that an explicit 0 or
 * false can be told apart from an unset field.
 */
public final class EndpointBuilder extends GeneratedMessage.Builder<EndpointBuilder>
    implements EndpointOrBuilder {
  /**
   * Holds one presence bit per field; for example, setting secondInt and then firstFlag leaves 0x2
   * | 0x4 = 0x6.
   */
  private int bitField0_;
  private int firstInt_ = 0;
  private int secondInt_ = 0;
  private boolean firstFlag_ = false;
  private boolean secondFlag_ = false;

  public static final Descriptors.Descriptor getDescriptor() {
    return ThresholdConfig.getDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    // Field accessors are bound on first use, against ThresholdConfig and this builder class.
    return ProtoDescriptors.getThresholdConfigFieldAccessorTable()
        .ensureFieldAccessorsInitialized(ThresholdConfig.class, EndpointBuilder.class);
  }

  private EndpointBuilder() {
  }

  /**
   * Builder nested under a parent, passed through ConfigMessage.asParent; the second argument is
   * not read.
   */
  EndpointBuilder(Object parent, Object unused) {
    super(ConfigMessage.asParent(parent));
  }

  static EndpointBuilder create() {
    return new EndpointBuilder();
  }

  /**
   * Resets every value to its default and clears all presence bits, so each has-method returns
   * false afterwards.
   */
  public EndpointBuilder clear() {
    super.clear();
    firstInt_ = 0;
    secondInt_ = 0;
    firstFlag_ = false;
    secondFlag_ = false;
    bitField0_ = 0;
    return this;
  }

  /**
   * Copies by building a partial message and merging it into a fresh builder, so the copy gets the
   * present fields and their presence bits.
   */
  public EndpointBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return getDescriptor();
  }

  public ThresholdConfig getDefaultInstanceForType() {
    return ThresholdConfig.getDefaultInstance();
  }

  public ThresholdConfig build() {
    ThresholdConfig result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Copies the values and the bit field into a new message; the builder keeps its own state and
   * can be built again.
   */
  public ThresholdConfig buildPartial() {
    ThresholdConfig result = new ThresholdConfig(this, (BuilderAccessTag) null);
    ThresholdConfig.setFirstInt(result, firstInt_);
    ThresholdConfig.setSecondInt(result, secondInt_);
    ThresholdConfig.setFirstFlag(result, firstFlag_);
    ThresholdConfig.setSecondFlag(result, secondFlag_);
    ThresholdConfig.setBitField0(result, bitField0_);
    // Lets protobuf mark the builder as built, so a later change notifies the parent again.
    onBuilt();
    return result;
  }

  public EndpointBuilder mergeFrom(Message other) {
    if (other instanceof ThresholdConfig) {
      return mergeFrom((ThresholdConfig) other);
    }
    // Other message types fall back to the library's reflective merge.
    super.mergeFrom(other);
    return this;
  }

  public EndpointBuilder mergeFrom(ThresholdConfig other) {
    // Merging the shared default instance is skipped, since it carries no present fields.
    if (other == ThresholdConfig.getDefaultInstance()) {
      return this;
    }
    // Only fields present in other overwrite this builder; for example, a message with only
    // secondFlag set to true changes secondFlag and leaves firstInt as it was.
    if (other.hasFirstInt()) {
      setFirstInt(other.getFirstInt());
    }
    if (other.hasSecondInt()) {
      setSecondInt(other.getSecondInt());
    }
    if (other.hasFirstFlag()) {
      setFirstFlag(other.getFirstFlag());
    }
    if (other.hasSecondFlag()) {
      setSecondFlag(other.getSecondFlag());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * No fields are required, so the builder always counts as complete.
   */
  public final boolean isInitialized() {
    return true;
  }

  public EndpointBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    ThresholdConfig parsedMessage = null;
    try {
      parsedMessage = ThresholdConfig.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (ThresholdConfig) e.getUnfinishedMessage();
      // Rethrowing still runs the finally block, so whatever was parsed before the error is merged
      // in first.
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasFirstInt() {
    // For example, a bit field of 0x5 reports firstInt and firstFlag as present and the others as
    // absent.
    return (bitField0_ & 0x1) == 0x1;
  }

  public int getFirstInt() {
    return firstInt_;
  }

  public EndpointBuilder setFirstInt(int value) {
    // The bit is set even when the value is the default 0, so hasFirstInt turns true and the zero
    // counts as explicit.
    bitField0_ |= 0x1;
    firstInt_ = value;
    onChanged();
    return this;
  }

  public boolean hasSecondInt() {
    return (bitField0_ & 0x2) == 0x2;
  }

  public int getSecondInt() {
    return secondInt_;
  }

  public EndpointBuilder setSecondInt(int value) {
    bitField0_ |= 0x2;
    secondInt_ = value;
    onChanged();
    return this;
  }

  public boolean hasFirstFlag() {
    return (bitField0_ & 0x4) == 0x4;
  }

  public boolean getFirstFlag() {
    return firstFlag_;
  }

  public EndpointBuilder setFirstFlag(boolean value) {
    bitField0_ |= 0x4;
    firstFlag_ = value;
    onChanged();
    return this;
  }

  public boolean hasSecondFlag() {
    return (bitField0_ & 0x8) == 0x8;
  }

  public boolean getSecondFlag() {
    return secondFlag_;
  }

  public EndpointBuilder setSecondFlag(boolean value) {
    bitField0_ |= 0x8;
    secondFlag_ = value;
    onChanged();
    return this;
  }
}
