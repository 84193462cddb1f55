/*
 * Builds Options messages: an int64 start time (2), a text name (3), an int32 count (4) and an
 * int64 duration (5), with presence bits 0x1 to 0x8 in field order.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Mutable builder for Options. Each setter stores its value, sets the field's presence bit and
 * calls onChanged, and buildPartial hands all values and bits to a new Options.
 */
public final class OptionsBuilder extends GeneratedMessage.Builder<OptionsBuilder>
    implements EntryOrBuilder3 {
  /**
   * Only clear resets this to 0. Setters and merges only add bits, because this builder has no
   * per-field clear methods.
   */
  private int bitField0_;
  private long startTime_ = 0L;
  /**
   * String or ByteString. Unlike NamedCountBuilder, getName and getNameBytes convert on every call
   * and cache nothing.
   */
  private Object name_ = "";
  private int count_ = 0;
  private long duration_ = 0L;

  /**
   * The descriptor comes from the Options class, so builder and message share one schema.
   */
  public static final Descriptors.Descriptor getDescriptor() {
    return Options.getDescriptor();
  }

  /**
   * The accessor table is initialized once for the Options and OptionsBuilder pair, which gives
   * reflective access to fields by descriptor.
   */
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return CommonProtoFiles.getOptionsFieldAccessorTable()
        .ensureFieldAccessorsInitialized(Options.class, OptionsBuilder.class);
  }

  private OptionsBuilder() {
  }

  /**
   * The second argument is not read.
   */
  OptionsBuilder(Object parent, Object unused) {
    super(ConfigMessage.asParent(parent));
  }

  static OptionsBuilder create() {
    return new OptionsBuilder();
  }

  public OptionsBuilder clear() {
    super.clear();
    startTime_ = 0L;
    name_ = "";
    count_ = 0;
    duration_ = 0L;
    bitField0_ = 0;
    return this;
  }

  /**
   * The copy goes through a partial message, so a clone made partway through editing keeps only
   * the fields set so far, together with their bits.
   */
  public OptionsBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return getDescriptor();
  }

  public Options getDefaultInstanceForType() {
    return Options.getDefaultInstance();
  }

  public Options build() {
    Options result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * All four values and the raw name pass to the message along with the bit field, so unset fields
   * keep their defaults and read as absent.
   */
  public Options buildPartial() {
    Options result = new Options(this, (ConstructorMarker2) null);
    Options.assignStartTime(result, startTime_);
    Options.assignName(result, name_);
    Options.assignCount(result, count_);
    Options.assignDuration(result, duration_);
    Options.assignBitField(result, bitField0_);
    onBuilt();
    return result;
  }

  public OptionsBuilder mergeFrom(Message other) {
    if (other instanceof Options) {
      return mergeFrom((Options) other);
    }
    super.mergeFrom(other);
    return this;
  }

  /**
   * Fields present in the other message overwrite this builder's values, and absent fields leave
   * them as they are. Example: a builder with count 3 merged with a message holding only duration
   * 10 ends with count 3 and duration 10.
   */
  public OptionsBuilder mergeFrom(Options other) {
    if (other == Options.getDefaultInstance()) {
      return this;
    }
    if (other.hasStartTime()) {
      setStartTime(other.getStartTime());
    }
    if (other.hasName()) {
      // Copies the raw name so that bytes from a parsed message are not decoded here.
      bitField0_ |= 0x2;
      name_ = Options.rawName(other);
      onChanged();
    }
    if (other.hasCount()) {
      setCount(other.getCount());
    }
    if (other.hasDuration()) {
      setDuration(other.getDuration());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  /**
   * On a parse error, the partly read message is still merged before the exception leaves. If no
   * partial message is attached, nothing is merged.
   */
  public OptionsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Options parsedMessage = null;
    try {
      parsedMessage = Options.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Options) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasStartTime() {
    return (bitField0_ & 0x1) == 0x1;
  }

  public long getStartTime() {
    return startTime_;
  }

  public OptionsBuilder setStartTime(long value) {
    bitField0_ |= 0x1;
    startTime_ = value;
    onChanged();
    return this;
  }

  public boolean hasName() {
    return (bitField0_ & 0x2) == 0x2;
  }

  public String getName() {
    Object ref = name_;
    return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
  }

  public ByteString getNameBytes() {
    Object ref = name_;
    return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
  }

  /**
   * Null throws before any state changes.
   */
  public OptionsBuilder setName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x2;
    name_ = value;
    onChanged();
    return this;
  }

  public boolean hasCount() {
    return (bitField0_ & 0x4) == 0x4;
  }

  public int getCount() {
    return count_;
  }

  /**
   * Setting 0 still marks the count present, so hasCount becomes true.
   */
  public OptionsBuilder setCount(int value) {
    bitField0_ |= 0x4;
    count_ = value;
    onChanged();
    return this;
  }

  public boolean hasDuration() {
    return (bitField0_ & 0x8) == 0x8;
  }

  public long getDuration() {
    return duration_;
  }

  public OptionsBuilder setDuration(long value) {
    bitField0_ |= 0x8;
    duration_ = value;
    onChanged();
    return this;
  }
}
