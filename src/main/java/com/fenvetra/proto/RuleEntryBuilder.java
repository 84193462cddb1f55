/*
 * Mutable builder for RuleEntry2 with two string fields, name and value, whose presence is kept as
 * bits 1 and 2 of bitField0_. Each string slot holds a String or a ByteString, converted on demand
 * and cached in place. buildPartial copies both slots and the bit mask into a new RuleEntry2
 * through its static assigners. Merging copies only the fields the source marks present, and
 * stream merging parses a whole RuleEntry2 before merging it.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class RuleEntryBuilder extends GeneratedMessage.Builder<RuleEntryBuilder> {
  /**
   * Presence bits: 1 for name, 2 for value; for example, 3 means both are set.
   */
  private int bitField0_;
  /**
   * Both name_ and value_ hold either a String or a ByteString, and each getter swaps in the form
   * it last produced.
   */
  private Object name_ = "";
  private Object value_ = "";

  private RuleEntryBuilder() {
  }

  private RuleEntryBuilder(Object parent) {
    super(ConfigMessage.asParent(parent));
  }

  /**
   * The marker argument is ignored; it only distinguishes this package-level constructor.
   */
  RuleEntryBuilder(Object parent, AccessMarker marker) {
    this(parent);
  }

  static RuleEntryBuilder create() {
    return new RuleEntryBuilder();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return CommonProtoFiles.ruleEntryFieldAccessorTable().ensureFieldAccessorsInitialized(RuleEntry2.class, RuleEntryBuilder.class);
  }

  public RuleEntryBuilder clear() {
    super.clear();
    name_ = "";
    value_ = "";
    bitField0_ = 0;
    return this;
  }

  public RuleEntryBuilder clone() {
    // Snapshots the current fields through buildPartial and merges that snapshot into a fresh
    // builder with no parent.
    return new RuleEntryBuilder().mergeFrom(buildPartial());
  }

  public RuleEntry2 getDefaultInstanceForType() {
    return RuleEntry2.getDefaultInstance();
  }

  public RuleEntry2 build() {
    RuleEntry2 result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public RuleEntry2 buildPartial() {
    // Copies the slots as they are, String or ByteString, with the raw presence mask, so a cleared
    // field reaches the message as an empty string with its bit off.
    RuleEntry2 result = new RuleEntry2(this, (AccessMarker) null);
    RuleEntry2.assignName(result, name_);
    RuleEntry2.assignValue(result, value_);
    RuleEntry2.assignBitField0(result, bitField0_);
    onBuilt();
    return result;
  }

  public RuleEntryBuilder mergeFrom(Message other) {
    if (other instanceof RuleEntry2) {
      return mergeFrom((RuleEntry2) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public RuleEntryBuilder mergeFrom(RuleEntry2 other) {
    // Identity check: merging the shared default instance is a no-op and fires no onChanged.
    if (other == RuleEntry2.getDefaultInstance()) {
      return this;
    }
    if (other.hasName()) {
      bitField0_ |= 1;
      name_ = RuleEntry2.nameFieldOf(other);
      onChanged();
    }
    if (other.hasValue()) {
      bitField0_ |= 2;
      value_ = RuleEntry2.valueFieldOf(other);
      onChanged();
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public RuleEntryBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    RuleEntry2 parsed = null;
    try {
      parsed = RuleEntry2.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsed = (RuleEntry2) e.getUnfinishedMessage();
      throw e;
    } finally {
      // On a parse error the unfinished message is still merged here before the exception
      // propagates, so fields read before the error stay in this builder.
      if (parsed != null) {
        mergeFrom(parsed);
      }
    }
    return this;
  }

  public boolean hasName() {
    return (bitField0_ & 1) == 1;
  }

  public String getName() {
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    }
    // Decodes once and stores the String so later calls skip the conversion.
    String s = ((ByteString) ref).toStringUtf8();
    name_ = s;
    return s;
  }

  public ByteString getNameBytes() {
    Object ref = name_;
    if (ref instanceof String) {
      // Encodes to UTF-8 and caches the ByteString, so the slot stays in byte form until getName
      // converts it back.
      ByteString b = ByteString.copyFromUtf8((String) ref);
      name_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public RuleEntryBuilder setName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 1;
    name_ = value;
    onChanged();
    return this;
  }

  public RuleEntryBuilder clearName() {
    // Clearing bit 1 keeps bit 2: with bitField0_ = 3 this leaves 2.
    bitField0_ &= ~1;
    name_ = "";
    onChanged();
    return this;
  }


  public boolean hasValue() {
    return (bitField0_ & 2) == 2;
  }

  public String getValue() {
    Object ref = value_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    value_ = s;
    return s;
  }

  public ByteString getValueBytes() {
    Object ref = value_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      value_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public RuleEntryBuilder setValue(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 2;
    value_ = value;
    onChanged();
    return this;
  }

  public RuleEntryBuilder clearValue() {
    bitField0_ &= ~2;
    value_ = "";
    onChanged();
    return this;
  }

}
