/*
 * Mutable builder for TraceOptions with an enabled flag, an int level and a verbose flag, each
 * with a presence bit in bitField0_ and readable through TraceOptionsOrBuilder. Setters, clear
 * methods and mergeFrom change fields and call onChanged, so a parent builder, if any, hears of
 * the change. buildPartial copies the three values and the mask into a new TraceOptions through
 * its static assign methods. The stream merge parses a complete TraceOptions first and then
 * applies the message merge.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class TraceOptionsBuilder extends GeneratedMessage.Builder<TraceOptionsBuilder> implements TraceOptionsOrBuilder {
  /**
   * Bit 1 is enabled, bit 2 is level and bit 4 is verbose. Example: after setLevel(3) and
   * setVerbose(false) the mask is 6, so hasVerbose is true although the value is false.
   */
  private int bitField0_;
  private boolean enabled_ = false;
  private int level_ = 0;
  private boolean verbose_ = false;

  private TraceOptionsBuilder() {
  }

  private TraceOptionsBuilder(Object parent) {
    super(ConfigMessage.asParent(parent));
  }

  TraceOptionsBuilder(Object parent, ConstructorMarker2 marker) {
    this(parent);
  }

  static TraceOptionsBuilder create() {
    return new TraceOptionsBuilder();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return CommonProtoFiles.getTraceOptionsFieldAccessorTable().ensureFieldAccessorsInitialized(TraceOptions.class, TraceOptionsBuilder.class);
  }

  public TraceOptionsBuilder clear() {
    // Resetting the mask together with the values makes every has method return false, as on a new
    // builder.
    super.clear();
    enabled_ = false;
    level_ = 0;
    verbose_ = false;
    bitField0_ = 0;
    return this;
  }

  public TraceOptionsBuilder clone() {
    return new TraceOptionsBuilder().mergeFrom(buildPartial());
  }

  public TraceOptions getDefaultInstanceForType() {
    return TraceOptions.getDefaultInstance();
  }

  public TraceOptions build() {
    TraceOptions result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public TraceOptions buildPartial() {
    TraceOptions result = new TraceOptions(this, (ConstructorMarker2) null);
    TraceOptions.assignEnabled(result, enabled_);
    TraceOptions.assignLevel(result, level_);
    TraceOptions.assignVerbose(result, verbose_);
    // The mask is passed too so the message keeps the builder's has-state.
    TraceOptions.assignBitField(result, bitField0_);
    onBuilt();
    return result;
  }

  public TraceOptionsBuilder mergeFrom(Message other) {
    if (other instanceof TraceOptions) {
      return mergeFrom((TraceOptions) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public TraceOptionsBuilder mergeFrom(TraceOptions other) {
    if (other == TraceOptions.getDefaultInstance()) {
      return this;
    }
    // Each field present in other overwrites this builder through its setter, which also sets the
    // bit; absent fields stay as they are. Example: a builder with level 2 merged with an other
    // holding only verbose true ends with level 2, verbose true and mask 6.
    if (other.hasEnabled()) {
      setEnabled(other.getEnabled());
    }
    if (other.hasLevel()) {
      setLevel(other.getLevel());
    }
    if (other.hasVerbose()) {
      setVerbose(other.getVerbose());
    }
    // Unknown fields from other are merged as well, so fields without an accessor here are kept.
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public TraceOptionsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    TraceOptions parsed = null;
    try {
      parsed = TraceOptions.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse error the unfinished message is still merged in the finally block before the
      // exception leaves, so fields read before the error stay in the builder.
      parsed = (TraceOptions) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsed != null) {
        mergeFrom(parsed);
      }
    }
    return this;
  }

  public boolean hasEnabled() {
    return (bitField0_ & 1) == 1;
  }

  public boolean getEnabled() {
    return enabled_;
  }

  public TraceOptionsBuilder setEnabled(boolean value) {
    // setEnabled(false) still marks the field present; only clearEnabled or clear removes the bit.
    bitField0_ |= 1;
    enabled_ = value;
    onChanged();
    return this;
  }

  public TraceOptionsBuilder clearEnabled() {
    // Clears bit 1 only, leaving the level and verbose bits as they were.
    bitField0_ &= ~1;
    enabled_ = false;
    onChanged();
    return this;
  }


  public boolean hasLevel() {
    return (bitField0_ & 2) == 2;
  }

  public int getLevel() {
    return level_;
  }

  /**
   * Any int, negative values included, is stored as given with no range check.
   */
  public TraceOptionsBuilder setLevel(int value) {
    bitField0_ |= 2;
    level_ = value;
    onChanged();
    return this;
  }

  public TraceOptionsBuilder clearLevel() {
    bitField0_ &= ~2;
    level_ = 0;
    onChanged();
    return this;
  }


  public boolean hasVerbose() {
    return (bitField0_ & 4) == 4;
  }

  public boolean getVerbose() {
    return verbose_;
  }

  public TraceOptionsBuilder setVerbose(boolean value) {
    bitField0_ |= 4;
    verbose_ = value;
    onChanged();
    return this;
  }

  public TraceOptionsBuilder clearVerbose() {
    bitField0_ &= ~4;
    verbose_ = false;
    onChanged();
    return this;
  }

}
