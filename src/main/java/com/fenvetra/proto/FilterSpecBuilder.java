/*
 * Builds TimingConfig messages: a bool enabled (2) and two int32 fields count (3) and interval (4),
 * with presence bits 0x1 to 0x4 in field order.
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
 * Mutable builder for TimingConfig. Getters read the builder's own fields, setters set a presence
 * bit and call onChanged, and buildPartial copies values and bits into a new message.
 */
public final class FilterSpecBuilder extends GeneratedMessage.Builder<FilterSpecBuilder>
    implements FilterSpecOrBuilder {
  /**
   * Zero after construction or clear(), so a fresh builder produces a message with no field
   * present.
   */
  private int bitField0_;
  private boolean enabled_ = false;
  private int count_ = 0;
  private int interval_ = 0;

  public static final Descriptors.Descriptor getDescriptor() {
    return TimingConfig.getDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors.getMessageFieldAccessorTable8()
        .ensureFieldAccessorsInitialized(TimingConfig.class, FilterSpecBuilder.class);
  }

  private FilterSpecBuilder() {
  }

  /**
   * Builder for a nested TimingConfig under a parent builder. The parent goes through
   * ConfigMessage.asParent to the library Builder constructor, and the second argument is not
   * read.
   */
  FilterSpecBuilder(Object parent, Object unused) {
    super(ConfigMessage.asParent(parent));
  }

  static FilterSpecBuilder create() {
    return new FilterSpecBuilder();
  }

  public FilterSpecBuilder clear() {
    super.clear();
    enabled_ = false;
    count_ = 0;
    interval_ = 0;
    bitField0_ = 0;
    return this;
  }

  public FilterSpecBuilder clone() {
    // Copies by building a partial message and merging it into a new builder. Only fields whose
    // bits are set carry over, and the copy has no parent.
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return getDescriptor();
  }

  public TimingConfig getDefaultInstanceForType() {
    return TimingConfig.getDefaultInstance();
  }

  public TimingConfig build() {
    TimingConfig result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Does no initialization check. All three values are copied even when their bits are clear, so
   * an unset count travels as 0 with its bit off.
   */
  public TimingConfig buildPartial() {
    TimingConfig result = new TimingConfig(this, (BuilderAccessTag) null);
    TimingConfig.setEnabled(result, enabled_);
    TimingConfig.setCount(result, count_);
    TimingConfig.setInterval(result, interval_);
    TimingConfig.setPresenceBits(result, bitField0_);
    onBuilt();
    return result;
  }

  public FilterSpecBuilder mergeFrom(Message other) {
    if (other instanceof TimingConfig) {
      return mergeFrom((TimingConfig) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public FilterSpecBuilder mergeFrom(TimingConfig other) {
    // Merging the shared default adds nothing, so it returns at once. Otherwise only fields set on
    // other overwrite this builder's, and the rest stay as they are.
    if (other == TimingConfig.getDefaultInstance()) {
      return this;
    }
    if (other.hasEnabled()) {
      setEnabled(other.getEnabled());
    }
    if (other.hasCount()) {
      setCount(other.getCount());
    }
    if (other.hasInterval()) {
      setInterval(other.getInterval());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  /**
   * If parsing fails, the finally block still merges the partly read message taken from the
   * exception before the exception propagates. Fields read before the error therefore stay in the
   * builder.
   */
  public FilterSpecBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    TimingConfig parsedMessage = null;
    try {
      parsedMessage = TimingConfig.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (TimingConfig) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasEnabled() {
    return (bitField0_ & 0x1) == 0x1;
  }

  public boolean getEnabled() {
    return enabled_;
  }

  public FilterSpecBuilder setEnabled(boolean value) {
    bitField0_ |= 0x1;
    enabled_ = value;
    onChanged();
    return this;
  }

  public boolean hasCount() {
    return (bitField0_ & 0x2) == 0x2;
  }

  public int getCount() {
    return count_;
  }

  /**
   * Any int is accepted, zero and negatives included, and setting 0 still marks count present.
   */
  public FilterSpecBuilder setCount(int value) {
    bitField0_ |= 0x2;
    count_ = value;
    onChanged();
    return this;
  }

  public boolean hasInterval() {
    return (bitField0_ & 0x4) == 0x4;
  }

  public int getInterval() {
    return interval_;
  }

  public FilterSpecBuilder setInterval(int value) {
    bitField0_ |= 0x4;
    interval_ = value;
    onChanged();
    return this;
  }
}
