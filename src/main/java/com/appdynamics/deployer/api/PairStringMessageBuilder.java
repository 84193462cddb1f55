/*
 * A mutable builder for PairStringMessage, which holds two optional strings. Each value is kept as
 * a String or a ByteString and converted lazily when read in the other form. Bit 0 of bitField0_
 * marks the first value as set and bit 1 the second. buildPartial hands the raw forms and bits to
 * the message through its static assign methods. Merging a PairStringMessage, given directly or
 * parsed from a stream, copies only the values the source has set.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class PairStringMessageBuilder extends GeneratedMessage.Builder<PairStringMessageBuilder> implements PairStringMessageOrBuilder {
  /**
   * Bit 0 (mask 1) marks the first value set, bit 1 (mask 2) the second; for example 3 means both
   * are set.
   */
  private int bitField0_;
  /**
   * Starts as the empty string. Later it may hold either a String or a ByteString, depending on
   * the last access.
   */
  private Object firstValue_ = "";
  private Object secondValue_ = "";

  private PairStringMessageBuilder() {
  }

  private PairStringMessageBuilder(Object parent) {
    // The untyped parent is cast by StringListMessage.asParent and must be a BuilderParent.
    super(StringListMessage.asParent(parent));
  }

  /**
   * Only the overload is chosen by the marker; its value is never read.
   */
  PairStringMessageBuilder(Object parent, AccessMarker marker) {
    this(parent);
  }

  static PairStringMessageBuilder create() {
    return new PairStringMessageBuilder();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    // Slot 10 must hold PairStringMessage's descriptor for the reflective accessors to match these
    // classes.
    return ProtoDescriptors.getAccessorTable10().ensureFieldAccessorsInitialized(PairStringMessage.class, PairStringMessageBuilder.class);
  }

  /**
   * Both values return to "" and both presence bits are cleared. clear is the only way shown to
   * unset a value once it has been set.
   */
  public PairStringMessageBuilder clear() {
    super.clear();
    firstValue_ = "";
    secondValue_ = "";
    bitField0_ = 0;
    return this;
  }

  /**
   * Goes through buildPartial, so it never throws on unset fields.
   */
  public PairStringMessageBuilder clone() {
    return new PairStringMessageBuilder().mergeFrom(buildPartial());
  }

  public PairStringMessage getDefaultInstanceForType() {
    return PairStringMessage.getDefaultInstance();
  }

  public PairStringMessage build() {
    PairStringMessage result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Copies the current representation of each value, String or ByteString, without converting it.
   * The null marker only reaches the package-level constructor.
   */
  public PairStringMessage buildPartial() {
    PairStringMessage result = new PairStringMessage(this, null);
    PairStringMessage.assignFirstValue(result, firstValue_);
    PairStringMessage.assignSecondValue(result, secondValue_);
    PairStringMessage.assignBitField(result, bitField0_);
    onBuilt();
    return result;
  }

  /**
   * Typed messages take the presence-aware path; anything else uses the base class's reflective
   * merge.
   */
  public PairStringMessageBuilder mergeFrom(Message other) {
    if (other instanceof PairStringMessage) {
      return mergeFrom((PairStringMessage) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public PairStringMessageBuilder mergeFrom(PairStringMessage other) {
    // An identity check against the shared default instance skips a merge that would copy nothing.
    if (other == PairStringMessage.getDefaultInstance()) {
      return this;
    }
    // Only set source values overwrite. The raw form is copied as is, so bytes stay undecoded
    // until this builder reads them.
    if (other.hasFirstValue()) {
      bitField0_ |= 1;
      firstValue_ = PairStringMessage.accessFirstValue(other);
      onChanged();
    }
    if (other.hasSecondValue()) {
      bitField0_ |= 2;
      secondValue_ = PairStringMessage.accessSecondValue(other);
      onChanged();
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Neither value is required, so the builder always reports itself initialized.
   */
  public final boolean isInitialized() {
    return true;
  }

  public PairStringMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    PairStringMessage parsed = null;
    try {
      parsed = PairStringMessage.parser.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The partly parsed message is still merged in the finally block before the exception
      // propagates.
      parsed = (PairStringMessage) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsed != null) {
        mergeFrom(parsed);
      }
    }
    return this;
  }

  public boolean hasFirstValue() {
    return (bitField0_ & 1) == 1;
  }

  public String getFirstValue() {
    // A ByteString is decoded once and the String replaces it. For example, after one call a
    // second call returns the cached String without decoding again.
    Object ref = firstValue_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    firstValue_ = s;
    return s;
  }

  /**
   * The reverse of getFirstValue: the String is encoded once and the bytes are cached in its
   * place.
   */
  public ByteString getFirstValueBytes() {
    Object ref = firstValue_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      firstValue_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public PairStringMessageBuilder setFirstValue(String value) {
    // A null is rejected before any state changes, so the presence bit and the previous value stay
    // as they were.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 1;
    firstValue_ = value;
    onChanged();
    return this;
  }


  /**
   * Mask 2 tests bit 1, independent of the first value's bit 0.
   */
  public boolean hasSecondValue() {
    return (bitField0_ & 2) == 2;
  }

  /**
   * Same lazy decode-and-cache as the first value.
   */
  public String getSecondValue() {
    Object ref = secondValue_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    secondValue_ = s;
    return s;
  }

  /**
   * Encodes a String once and caches the bytes for later byte reads.
   */
  public ByteString getSecondValueBytes() {
    Object ref = secondValue_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      secondValue_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public PairStringMessageBuilder setSecondValue(String value) {
    // Null is rejected first, leaving bit 1 and the old second value untouched.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 2;
    secondValue_ = value;
    onChanged();
    return this;
  }

}
