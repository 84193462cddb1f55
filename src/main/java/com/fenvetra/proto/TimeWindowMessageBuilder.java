/*
 * Mutable builder for TimeWindowMessage, carrying optional start and end millis as longs with
 * their presence kept in bitField0_. Setters, clear methods and mergeFrom change the fields and
 * call onChanged. buildPartial copies the two values and the mask into a new message through
 * TimeWindowMessage's static setters, and build also checks the result's isInitialized. The stream
 * merge parses a whole message first and then reuses the message merge.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class TimeWindowMessageBuilder extends GeneratedMessage.Builder<TimeWindowMessageBuilder> {
  /**
   * Bit 1 marks start millis as set and bit 2 marks end millis; the long fields alone can't tell a
   * set 0 from an unset one.
   */
  private int bitField0_;
  private long startMillis_ = 0L;
  private long endMillis_ = 0L;

  private TimeWindowMessageBuilder() {
  }

  private TimeWindowMessageBuilder(Object parent) {
    super(ConfigMessage.asParent(parent));
  }

  TimeWindowMessageBuilder(Object parent, ConstructorMarker marker) {
    this(parent);
  }

  static TimeWindowMessageBuilder create() {
    return new TimeWindowMessageBuilder();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors3.getTimeWindowMessageFieldAccessorTable().ensureFieldAccessorsInitialized(TimeWindowMessage.class, TimeWindowMessageBuilder.class);
  }

  public TimeWindowMessageBuilder clear() {
    super.clear();
    startMillis_ = 0L;
    endMillis_ = 0L;
    bitField0_ = 0;
    return this;
  }

  public TimeWindowMessageBuilder clone() {
    // Clones by building a partial message and merging it into a fresh builder, so the copy
    // follows the same presence rules as any merge.
    return new TimeWindowMessageBuilder().mergeFrom(buildPartial());
  }

  public TimeWindowMessage getDefaultInstanceForType() {
    return TimeWindowMessage.getDefaultInstance();
  }

  public TimeWindowMessage build() {
    TimeWindowMessage result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public TimeWindowMessage buildPartial() {
    TimeWindowMessage result = new TimeWindowMessage(this, (ConstructorMarker) null);
    TimeWindowMessage.setStartMillis(result, startMillis_);
    TimeWindowMessage.setEndMillis(result, endMillis_);
    // The mask is passed along with the values so the message keeps the builder's has-state.
    TimeWindowMessage.setBitField0(result, bitField0_);
    onBuilt();
    return result;
  }

  public TimeWindowMessageBuilder mergeFrom(Message other) {
    if (other instanceof TimeWindowMessage) {
      return mergeFrom((TimeWindowMessage) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public TimeWindowMessageBuilder mergeFrom(TimeWindowMessage other) {
    if (other == TimeWindowMessage.getDefaultInstance()) {
      return this;
    }
    // Only fields present in other overwrite this builder. Example: the builder has start 5 and
    // other has only end 9, so the result has start 5, end 9 and mask 3.
    if (other.hasStartMillis()) {
      setStartMillis(other.getStartMillis());
    }
    if (other.hasEndMillis()) {
      setEndMillis(other.getEndMillis());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public TimeWindowMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    TimeWindowMessage parsed = null;
    try {
      parsed = TimeWindowMessage.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse error the unfinished message from the exception is still merged in the finally
      // block, so fields read before the error stay here.
      parsed = (TimeWindowMessage) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsed != null) {
        mergeFrom(parsed);
      }
    }
    return this;
  }

  public boolean hasStartMillis() {
    return (bitField0_ & 1) == 1;
  }

  public long getStartMillis() {
    return startMillis_;
  }

  public TimeWindowMessageBuilder setStartMillis(long value) {
    // setStartMillis(0) still sets bit 1, so hasStartMillis turns true even though the value
    // equals the default.
    bitField0_ |= 1;
    startMillis_ = value;
    onChanged();
    return this;
  }

  public TimeWindowMessageBuilder clearStartMillis() {
    // Clearing drops bit 1 and restores 0, leaving the end millis bit as it was.
    bitField0_ &= ~1;
    startMillis_ = 0L;
    onChanged();
    return this;
  }


  public boolean hasEndMillis() {
    return (bitField0_ & 2) == 2;
  }

  public long getEndMillis() {
    return endMillis_;
  }

  public TimeWindowMessageBuilder setEndMillis(long value) {
    bitField0_ |= 2;
    endMillis_ = value;
    onChanged();
    return this;
  }

  public TimeWindowMessageBuilder clearEndMillis() {
    bitField0_ &= ~2;
    endMillis_ = 0L;
    onChanged();
    return this;
  }

}
