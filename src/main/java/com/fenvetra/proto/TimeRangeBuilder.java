/*
 * Mutable builder for TimeRange with four optional long fields: start, end, min and max. Each
 * field has its own presence bit in bitField0_. Setters set the bit and signal a change; clearers
 * drop the bit and reset the value to 0. buildPartial copies the values and the bit mask into a
 * new TimeRange, and mergeFrom copies only the fields the source has set. Parsing from a stream
 * goes through TimeRange.PARSER and merges the result, even a partly parsed one.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class TimeRangeBuilder extends GeneratedMessage.Builder<TimeRangeBuilder> {
  /**
   * Presence bits are 1 for start, 2 for end, 4 for min and 8 for max; a field set to 0 still
   * counts as present, because presence is the bit and not the value.
   */
  private int bitField0_;
  private long startMillis_ = 0L;
  private long endMillis_ = 0L;
  private long minMillis_ = 0L;
  private long maxMillis_ = 0L;

  private TimeRangeBuilder() {
  }

  private TimeRangeBuilder(Object parent) {
    super(ConfigMessage.asParent(parent));
  }

  /**
   * The marker is unused; it only gives this package-level constructor its own signature.
   */
  TimeRangeBuilder(Object parent, AccessMarker marker) {
    this(parent);
  }

  static TimeRangeBuilder create() {
    return new TimeRangeBuilder();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return CommonProtoFiles.getTimeRangeFieldAccessorTable().ensureFieldAccessorsInitialized(TimeRange.class, TimeRangeBuilder.class);
  }

  /**
   * Resets all four values and the whole bit mask, so every has method returns false afterwards.
   */
  public TimeRangeBuilder clear() {
    super.clear();
    startMillis_ = 0L;
    endMillis_ = 0L;
    minMillis_ = 0L;
    maxMillis_ = 0L;
    bitField0_ = 0;
    return this;
  }

  /**
   * Copies state by building a partial message and merging it into a fresh builder; since that
   * merge copies only present fields, presence bits carry over as well.
   */
  public TimeRangeBuilder clone() {
    return new TimeRangeBuilder().mergeFrom(buildPartial());
  }

  public TimeRange getDefaultInstanceForType() {
    return TimeRange.getDefaultInstance();
  }

  /**
   * Throws only when the built message reports itself uninitialized.
   */
  public TimeRange build() {
    TimeRange result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public TimeRange buildPartial() {
    // Values are copied even for unset fields; the bit mask copied after them records which ones
    // are present.
    TimeRange result = new TimeRange(this, (AccessMarker) null);
    TimeRange.setStartMillis(result, startMillis_);
    TimeRange.setEndMillis(result, endMillis_);
    TimeRange.setMinMillis(result, minMillis_);
    TimeRange.setMaxMillis(result, maxMillis_);
    TimeRange.setBitField0(result, bitField0_);
    onBuilt();
    return result;
  }

  public TimeRangeBuilder mergeFrom(Message other) {
    // Uses the typed merge for a TimeRange; any other message type falls back to the base
    // builder's reflective merge.
    if (other instanceof TimeRange) {
      return mergeFrom((TimeRange) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public TimeRangeBuilder mergeFrom(TimeRange other) {
    // Merging the default instance changes nothing, so it returns before touching unknown fields.
    // For example, if other has only end set to 500, then start, min and max stay as they were,
    // and end becomes 500 with bit 2 set.
    if (other == TimeRange.getDefaultInstance()) {
      return this;
    }
    if (other.hasStartMillis()) {
      setStartMillis(other.getStartMillis());
    }
    if (other.hasEndMillis()) {
      setEndMillis(other.getEndMillis());
    }
    if (other.hasMinMillis()) {
      setMinMillis(other.getMinMillis());
    }
    if (other.hasMaxMillis()) {
      setMaxMillis(other.getMaxMillis());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * TimeRange has no required fields, so the builder is always complete.
   */
  public final boolean isInitialized() {
    return true;
  }

  public TimeRangeBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    // For any exception other than a protocol error, parsed stays null and nothing is merged.
    TimeRange parsed = null;
    try {
      parsed = TimeRange.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The partly read message is merged in the finally block before the exception propagates, so
      // fields read before the error are kept.
      parsed = (TimeRange) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsed != null) {
        mergeFrom(parsed);
      }
    }
    return this;
  }

  public boolean hasStartMillis() {
    // Tests bit 1; for example, a mask of 5 (binary 101) marks start and min present, so this
    // returns true while hasEndMillis returns false.
    return (bitField0_ & 1) == 1;
  }

  public long getStartMillis() {
    return startMillis_;
  }

  public TimeRangeBuilder setStartMillis(long value) {
    // onChanged lets an attached parent builder know that this builder changed.
    bitField0_ |= 1;
    startMillis_ = value;
    onChanged();
    return this;
  }

  public TimeRangeBuilder clearStartMillis() {
    // ~1 clears only bit 1 and leaves the presence of the other fields untouched.
    bitField0_ &= ~1;
    startMillis_ = 0L;
    onChanged();
    return this;
  }


  public boolean hasEndMillis() {
    // Bit 2 marks end as present.
    return (bitField0_ & 2) == 2;
  }

  public long getEndMillis() {
    return endMillis_;
  }

  public TimeRangeBuilder setEndMillis(long value) {
    bitField0_ |= 2;
    endMillis_ = value;
    onChanged();
    return this;
  }

  public TimeRangeBuilder clearEndMillis() {
    bitField0_ &= ~2;
    endMillis_ = 0L;
    onChanged();
    return this;
  }


  public boolean hasMinMillis() {
    // Bit 4 marks min as present.
    return (bitField0_ & 4) == 4;
  }

  public long getMinMillis() {
    return minMillis_;
  }

  public TimeRangeBuilder setMinMillis(long value) {
    bitField0_ |= 4;
    minMillis_ = value;
    onChanged();
    return this;
  }

  public TimeRangeBuilder clearMinMillis() {
    bitField0_ &= ~4;
    minMillis_ = 0L;
    onChanged();
    return this;
  }


  public boolean hasMaxMillis() {
    // Bit 8 marks max as present.
    return (bitField0_ & 8) == 8;
  }

  public long getMaxMillis() {
    return maxMillis_;
  }

  public TimeRangeBuilder setMaxMillis(long value) {
    bitField0_ |= 8;
    maxMillis_ = value;
    onChanged();
    return this;
  }

  public TimeRangeBuilder clearMaxMillis() {
    bitField0_ &= ~8;
    maxMillis_ = 0L;
    onChanged();
    return this;
  }

}
