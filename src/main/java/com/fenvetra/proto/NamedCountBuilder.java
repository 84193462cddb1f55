/*
 * Mutable builder for NamedCountMessage. It holds a string name, a 64-bit count and a boolean
 * flag, each with a presence bit in bitField0_ (1, 2 and 4). Each setter stores the value, sets
 * its bit and calls onChanged. buildPartial copies the values and bits into a new message through
 * the message's package setters. Merging copies only the fields the other message has, so a later
 * merge overwrites values from an earlier one.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class NamedCountBuilder extends GeneratedMessage.Builder<NamedCountBuilder> implements NamedCountOrBuilder {
  private int bitField0_;
  /**
   * Holds either a String or a ByteString. getName and getNameBytes each convert to the form asked
   * for and cache it.
   */
  private Object name_ = "";
  private long count_ = 0L;
  private boolean active_ = false;

  private NamedCountBuilder() {
  }

  private NamedCountBuilder(Object parent) {
    super(ConfigMessage.asParent(parent));
  }

  NamedCountBuilder(Object parent, ProtoDescriptorsAccess marker) {
    this(parent);
  }

  static NamedCountBuilder create() {
    return new NamedCountBuilder();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors.getNamedCountFieldAccessorTable().ensureFieldAccessorsInitialized(NamedCountMessage.class, NamedCountBuilder.class);
  }

  public NamedCountBuilder clear() {
    super.clear();
    name_ = "";
    count_ = 0L;
    active_ = false;
    bitField0_ = 0;
    return this;
  }

  public NamedCountBuilder clone() {
    // Copies by building a partial message and merging it into a fresh builder, so only fields
    // marked present carry over, together with their bits.
    return new NamedCountBuilder().mergeFrom(buildPartial());
  }

  public NamedCountMessage getDefaultInstanceForType() {
    return NamedCountMessage.defaultInstance();
  }

  public NamedCountMessage build() {
    NamedCountMessage result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public NamedCountMessage buildPartial() {
    // The raw name object passes over unchanged, whether String or ByteString. The bits go too, so
    // the message's has-methods match this builder.
    NamedCountMessage result = new NamedCountMessage(this, (ProtoDescriptorsAccess) null);
    NamedCountMessage.setNameRaw(result, name_);
    NamedCountMessage.setCount(result, count_);
    NamedCountMessage.setActive(result, active_);
    NamedCountMessage.setBitField(result, bitField0_);
    onBuilt();
    return result;
  }

  public NamedCountBuilder mergeFrom(Message other) {
    if (other instanceof NamedCountMessage) {
      return mergeFrom((NamedCountMessage) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public NamedCountBuilder mergeFrom(NamedCountMessage other) {
    // Merging the shared default instance adds nothing, so the method returns at once.
    if (other == NamedCountMessage.defaultInstance()) {
      return this;
    }
    if (other.hasName()) {
      // The raw name is copied directly, which avoids a UTF-8 decode. count and active go through
      // their setters, which set bits 2 and 4.
      bitField0_ |= 1;
      name_ = NamedCountMessage.getNameRaw(other);
      onChanged();
    }
    if (other.hasCount()) {
      setCount(other.getCount());
    }
    if (other.hasActive()) {
      setActive(other.getActive());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  /**
   * Parses a whole message and merges it. If parsing fails, whatever was read before the error is
   * still merged in the finally block, and then the exception is rethrown.
   */
  public NamedCountBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    NamedCountMessage parsed = null;
    try {
      parsed = NamedCountMessage.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsed = (NamedCountMessage) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsed != null) {
        mergeFrom(parsed);
      }
    }
    return this;
  }

  public boolean hasName() {
    return (bitField0_ & 1) == 1;
  }

  /**
   * Decodes a ByteString name as UTF-8 on the first call and caches the String, so later calls
   * return it directly.
   */
  public String getName() {
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    name_ = s;
    return s;
  }

  /**
   * Reverse of getName: encodes the String name to UTF-8 once and caches the bytes.
   */
  public ByteString getNameBytes() {
    Object ref = name_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      name_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  /**
   * Null throws before any state changes. Any other string, even an empty one, marks the name
   * present.
   */
  public NamedCountBuilder setName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 1;
    name_ = value;
    onChanged();
    return this;
  }

  /**
   * Clears bit 1 as well as the value, so hasName becomes false.
   */
  public NamedCountBuilder clearName() {
    bitField0_ &= ~1;
    name_ = "";
    onChanged();
    return this;
  }


  public boolean hasCount() {
    return (bitField0_ & 2) == 2;
  }

  public long getCount() {
    return count_;
  }

  /**
   * Any value, 0 included, sets bit 2, so setCount(0) makes hasCount true while getCount still
   * returns 0.
   */
  public NamedCountBuilder setCount(long value) {
    bitField0_ |= 2;
    count_ = value;
    onChanged();
    return this;
  }

  public NamedCountBuilder clearCount() {
    bitField0_ &= ~2;
    count_ = 0L;
    onChanged();
    return this;
  }


  public boolean hasActive() {
    return (bitField0_ & 4) == 4;
  }

  public boolean getActive() {
    return active_;
  }

  /**
   * Like setCount: setActive(false) still marks the flag present, through bit 4.
   */
  public NamedCountBuilder setActive(boolean value) {
    bitField0_ |= 4;
    active_ = value;
    onChanged();
    return this;
  }

  public NamedCountBuilder clearActive() {
    bitField0_ &= ~4;
    active_ = false;
    onChanged();
    return this;
  }

}
