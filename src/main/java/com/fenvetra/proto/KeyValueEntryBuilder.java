/*
 * Mutable builder for KeyValueEntry messages with two optional string fields, key and value. Bit 1
 * of bitField0_ records that key was set and bit 2 that value was set. buildPartial copies both
 * field references and the bits into a new KeyValueEntry. Each field is held as either a String or
 * a UTF-8 ByteString, converted on demand by the getters and cached back in place. Merges copy
 * only the fields the source has set, and stream parsing merges whatever was read even when
 * parsing fails.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class KeyValueEntryBuilder extends GeneratedMessage.Builder<KeyValueEntryBuilder> implements KeyValueEntryOrBuilder {
  /**
   * Presence bits are 1 for key and 2 for value, and a field keeps its empty default while its bit
   * is clear.
   */
  private int bitField0_;
  /**
   * Holds a String or a ByteString, whichever form was last requested through a getter.
   */
  private Object key_ = "";
  private Object value_ = "";

  private KeyValueEntryBuilder() {
  }

  private KeyValueEntryBuilder(Object parent) {
    super(ConfigMessage.asParent(parent));
  }

  KeyValueEntryBuilder(Object parent, ProtoConstructorMarker marker) {
    this(parent);
  }

  static KeyValueEntryBuilder create() {
    return new KeyValueEntryBuilder();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors3.getKeyValueEntryFieldAccessorTable().ensureFieldAccessorsInitialized(KeyValueEntry.class, KeyValueEntryBuilder.class);
  }

  /**
   * After the base class resets its own state, both fields return to empty and both presence bits
   * are cleared.
   */
  public KeyValueEntryBuilder clear() {
    super.clear();
    key_ = "";
    value_ = "";
    bitField0_ = 0;
    return this;
  }

  /**
   * Copies by building a partial message and merging it into a new builder that has no parent.
   */
  public KeyValueEntryBuilder clone() {
    return new KeyValueEntryBuilder().mergeFrom(buildPartial());
  }

  public KeyValueEntry getDefaultInstanceForType() {
    return KeyValueEntry.getDefaultInstance();
  }

  /**
   * Same as buildPartial, but throws if the result reports itself uninitialized.
   */
  public KeyValueEntry build() {
    KeyValueEntry result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public KeyValueEntry buildPartial() {
    // The null marker only selects the builder constructor. Field references and presence bits are
    // then copied in through the static setters.
    KeyValueEntry result = new KeyValueEntry(this, (ProtoConstructorMarker) null);
    KeyValueEntry.setKeyRef(result, key_);
    KeyValueEntry.setValueRef(result, value_);
    KeyValueEntry.setBitField(result, bitField0_);
    onBuilt();
    return result;
  }

  /**
   * Dispatches to the typed merge when it can; other Message types go through the generic
   * reflective merge.
   */
  public KeyValueEntryBuilder mergeFrom(Message other) {
    if (other instanceof KeyValueEntry) {
      return mergeFrom((KeyValueEntry) other);
    }
    super.mergeFrom(other);
    return this;
  }

  /**
   * Copies only the fields the other message has set, overwriting ours and ORing in its bits. For
   * example, an entry with only value set leaves our key and bit 1 untouched. The default instance
   * is skipped outright.
   */
  public KeyValueEntryBuilder mergeFrom(KeyValueEntry other) {
    if (other == KeyValueEntry.getDefaultInstance()) {
      return this;
    }
    if (other.hasKey()) {
      bitField0_ |= 1;
      key_ = KeyValueEntry.getKeyRef(other);
      onChanged();
    }
    if (other.hasValue()) {
      bitField0_ |= 2;
      value_ = KeyValueEntry.getValueRef(other);
      onChanged();
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  /**
   * Whatever was parsed before an InvalidProtocolBufferException is still merged in the finally
   * block before the exception propagates, so the builder can hold a partial entry after a
   * failure.
   */
  public KeyValueEntryBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    KeyValueEntry parsed = null;
    try {
      parsed = KeyValueEntry.parser.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsed = (KeyValueEntry) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsed != null) {
        mergeFrom(parsed);
      }
    }
    return this;
  }

  public boolean hasKey() {
    return (bitField0_ & 1) == 1;
  }

  /**
   * A ByteString from parsing is decoded once as UTF-8 and replaced by the String, so later calls
   * return it directly.
   */
  public String getKey() {
    Object ref = key_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    key_ = s;
    return s;
  }

  /**
   * Works the other way from getKey: a String is encoded to UTF-8 once and the ByteString is kept.
   */
  public ByteString getKeyBytes() {
    Object ref = key_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      key_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  /**
   * Null is rejected before any state changes. Otherwise bit 1 is set even for an empty string, so
   * hasKey then returns true.
   */
  public KeyValueEntryBuilder setKey(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 1;
    key_ = value;
    onChanged();
    return this;
  }

  public KeyValueEntryBuilder clearKey() {
    // Clearing bit 1 makes hasKey false, and the field goes back to its empty default.
    bitField0_ &= ~1;
    key_ = "";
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

  /**
   * Same contract as setKey, using bit 2.
   */
  public KeyValueEntryBuilder setValue(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 2;
    value_ = value;
    onChanged();
    return this;
  }

  public KeyValueEntryBuilder clearValue() {
    bitField0_ &= ~2;
    value_ = "";
    onChanged();
    return this;
  }

}
