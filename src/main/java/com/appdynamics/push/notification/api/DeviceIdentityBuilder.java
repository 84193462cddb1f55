/*
 * Builds a DeviceIdentity protobuf message that has two string fields. Each field is held either
 * as a String or as a UTF-8 ByteString, and its getters convert it lazily. bitField0_ records
 * which fields are set: bit 1 for the first, bit 2 for the second. The mergeFrom overloads copy
 * only the fields another message has set.
 */
package com.appdynamics.push.notification.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class DeviceIdentityBuilder extends GeneratedMessage.Builder<DeviceIdentityBuilder> implements DeviceIdentityOrBuilder {
  private int bitField0_;
  private Object firstValue_ = "";
  private Object secondValue_ = "";

  private DeviceIdentityBuilder() {
  }

  private DeviceIdentityBuilder(Object parent) {
    super(PushNotificationMessage.asParent(parent));
  }

  DeviceIdentityBuilder(Object parent, AccessMarker marker) {
    this(parent);
  }

  static DeviceIdentityBuilder create() {
    return new DeviceIdentityBuilder();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return PushNotificationProto.getAttributeAccessorTable().ensureFieldAccessorsInitialized(DeviceIdentity.class, DeviceIdentityBuilder.class);
  }

  public DeviceIdentityBuilder clear() {
    super.clear();
    firstValue_ = "";
    secondValue_ = "";
    bitField0_ = 0;
    return this;
  }

  public DeviceIdentityBuilder clone() {
    // Copies by building a partial message and merging it into a fresh builder, so the clone has
    // the same values and set bits but no parent.
    return new DeviceIdentityBuilder().mergeFrom(buildPartial());
  }

  public DeviceIdentity getDefaultInstanceForType() {
    return DeviceIdentity.getDefaultInstance();
  }

  public DeviceIdentity build() {
    DeviceIdentity result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public DeviceIdentity buildPartial() {
    // Copies the raw values and set bits into a new message without checking that both fields are
    // present.
    DeviceIdentity result = new DeviceIdentity(this, null);
    DeviceIdentity.setFirstValue(result, firstValue_);
    DeviceIdentity.setSecondValue(result, secondValue_);
    DeviceIdentity.setBitField(result, bitField0_);
    onBuilt();
    return result;
  }

  public DeviceIdentityBuilder mergeFrom(Message other) {
    if (other instanceof DeviceIdentity) {
      return mergeFrom((DeviceIdentity) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public DeviceIdentityBuilder mergeFrom(DeviceIdentity other) {
    // The shared default instance has no fields set, so merging it would change nothing and is
    // skipped.
    if (other == DeviceIdentity.getDefaultInstance()) {
      return this;
    }
    if (other.hasFirstValue()) {
      bitField0_ |= 1;
      // The raw form, String or ByteString, is copied as stored, so no conversion happens during a
      // merge.
      firstValue_ = DeviceIdentity.getFirstValueRaw(other);
      onChanged();
    }
    if (other.hasSecondValue()) {
      bitField0_ |= 2;
      secondValue_ = DeviceIdentity.getSecondValueRaw(other);
      onChanged();
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    // With only the first value set, bitField0_ is 1 and this is false; setting the second makes
    // it 3 and true.
    return hasFirstValue() && hasSecondValue();
  }

  public DeviceIdentityBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    DeviceIdentity parsed = null;
    try {
      parsed = DeviceIdentity.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse error the partly read message is still merged in the finally block before the
      // exception propagates, so the builder keeps whatever fields were read.
      parsed = (DeviceIdentity) e.getUnfinishedMessage();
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
    Object ref = firstValue_;
    if (ref instanceof String) {
      return (String) ref;
    }
    // A value held as bytes is decoded once and cached as a String, so later calls skip the
    // decoding.
    String s = ((ByteString) ref).toStringUtf8();
    firstValue_ = s;
    return s;
  }

  public ByteString getFirstValueBytes() {
    Object ref = firstValue_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      // Caches the encoded bytes in place of the String, so the field's stored form follows
      // whichever getter ran last.
      firstValue_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public DeviceIdentityBuilder setFirstValue(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 1;
    firstValue_ = value;
    onChanged();
    return this;
  }


  public boolean hasSecondValue() {
    return (bitField0_ & 2) == 2;
  }

  public String getSecondValue() {
    Object ref = secondValue_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    secondValue_ = s;
    return s;
  }

  public ByteString getSecondValueBytes() {
    Object ref = secondValue_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      secondValue_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public DeviceIdentityBuilder setSecondValue(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 2;
    secondValue_ = value;
    onChanged();
    return this;
  }

}
