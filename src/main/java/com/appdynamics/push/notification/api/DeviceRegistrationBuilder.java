/*
 * Accumulates the five DeviceRegistration fields: four strings and a platform enum. A bit mask
 * records which fields were set. Setters and merges set a bit and call onChanged. buildPartial
 * copies every field and the mask into a new DeviceRegistration through its static setters, and
 * build also enforces required fields. Merges copy only fields the source reports present, so
 * absent fields keep the builder's current values.
 */
package com.appdynamics.push.notification.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class DeviceRegistrationBuilder extends GeneratedMessage.Builder<DeviceRegistrationBuilder> implements DeviceRegistrationOrBuilder {
  /**
   * Presence mask: 1 first, 2 second, 4 platform, 8 fourth, 16 fifth. A field's has method reads
   * only its bit, so a value equal to the default still counts as set once its bit is on.
   */
  private int bitField0_;
  /**
   * Each string field holds either a String or a ByteString of its UTF-8 form. The getters swap
   * the stored form as needed.
   */
  private Object firstValue_ = "";
  private Object secondValue_ = "";
  /**
   * Platform starts as IOS, the only constant, but hasPlatform stays false until it is set.
   */
  private PushNotificationAPI.MobileDevicePlatform platform_ = PushNotificationAPI.MobileDevicePlatform.IOS;
  private Object fourthValue_ = "";
  private Object fifthValue_ = "";

  private DeviceRegistrationBuilder() {
  }

  private DeviceRegistrationBuilder(Object parent) {
    super(PushNotificationMessage.asParent(parent));
  }

  DeviceRegistrationBuilder(Object parent, AccessMarker marker) {
    this(parent);
  }

  /**
   * Package-level factory for a builder with no parent.
   */
  static DeviceRegistrationBuilder create() {
    return new DeviceRegistrationBuilder();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return PushNotificationProto.getRuleAccessorTable().ensureFieldAccessorsInitialized(DeviceRegistration.class, DeviceRegistrationBuilder.class);
  }

  /**
   * Resets every field to its default and zeroes the mask, so all has methods return false
   * afterwards.
   */
  public DeviceRegistrationBuilder clear() {
    super.clear();
    firstValue_ = "";
    secondValue_ = "";
    platform_ = PushNotificationAPI.MobileDevicePlatform.IOS;
    fourthValue_ = "";
    fifthValue_ = "";
    bitField0_ = 0;
    return this;
  }

  /**
   * Copies through a partial snapshot, so the clone gets the same values and mask even when
   * required fields are missing. The clone has no parent.
   */
  public DeviceRegistrationBuilder clone() {
    return new DeviceRegistrationBuilder().mergeFrom(buildPartial());
  }

  public DeviceRegistration getDefaultInstanceForType() {
    return DeviceRegistration.getDefaultInstance();
  }

  /**
   * Throws when the built message reports itself uninitialized. The builder's own check needs the
   * first, second and fourth values.
   */
  public DeviceRegistration build() {
    DeviceRegistration result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Copies the raw String or ByteString objects without decoding them, and copies the whole mask.
   * No required-field check happens here.
   */
  public DeviceRegistration buildPartial() {
    DeviceRegistration result = new DeviceRegistration(this, null);
    DeviceRegistration.setFirstValue(result, firstValue_);
    DeviceRegistration.setSecondValue(result, secondValue_);
    DeviceRegistration.setPlatform(result, platform_);
    DeviceRegistration.setFourthValue(result, fourthValue_);
    DeviceRegistration.setFifthValue(result, fifthValue_);
    DeviceRegistration.setBitField(result, bitField0_);
    // Lets the builder machinery know a message was built from the current state, so a later
    // onChanged notifies any parent again.
    onBuilt();
    return result;
  }

  /**
   * A DeviceRegistration goes to the typed merge below; any other message falls back to the
   * superclass's field-by-field merge.
   */
  public DeviceRegistrationBuilder mergeFrom(Message other) {
    if (other instanceof DeviceRegistration) {
      return mergeFrom((DeviceRegistration) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public DeviceRegistrationBuilder mergeFrom(DeviceRegistration other) {
    // The default instance has no fields set, so merging it would change nothing.
    if (other == DeviceRegistration.getDefaultInstance()) {
      return this;
    }
    // Present fields overwrite, absent ones are kept. For example, a builder holding first "a"
    // merged with a message holding only second "b" ends with both, mask 1|2 = 3. The raw object
    // is copied to skip decoding.
    if (other.hasFirstValue()) {
      bitField0_ |= 1;
      firstValue_ = DeviceRegistration.getFirstValueRaw(other);
      onChanged();
    }
    if (other.hasSecondValue()) {
      bitField0_ |= 2;
      secondValue_ = DeviceRegistration.getSecondValueRaw(other);
      onChanged();
    }
    if (other.hasPlatform()) {
      // Goes through the setter, which null-checks, sets bit 4 and calls onChanged.
      setPlatform(other.getPlatform());
    }
    if (other.hasFourthValue()) {
      bitField0_ |= 8;
      fourthValue_ = DeviceRegistration.getFourthValueRaw(other);
      onChanged();
    }
    if (other.hasFifthValue()) {
      bitField0_ |= 16;
      fifthValue_ = DeviceRegistration.getFifthValueRaw(other);
      onChanged();
    }
    // Carries unknown fields from the source across so they survive a rebuild.
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Platform and fifth value are optional. For example, mask 1|2|8 = 11 passes, while 1|2|4 = 7
   * fails because bit 8 is missing.
   */
  public final boolean isInitialized() {
    return hasFirstValue() && hasSecondValue() && hasFourthValue();
  }

  public DeviceRegistrationBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    DeviceRegistration parsed = null;
    try {
      parsed = DeviceRegistration.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse error the exception carries what was read so far. The finally block merges that
      // partial message before the error propagates, so fields read before the failure stay in the
      // builder.
      parsed = (DeviceRegistration) e.getUnfinishedMessage();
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

  /**
   * Decodes stored bytes once and keeps the String, so later calls return it directly.
   */
  public String getFirstValue() {
    Object ref = firstValue_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    firstValue_ = s;
    return s;
  }

  /**
   * Encodes a stored String once and keeps the ByteString. The next getFirstValue decodes it
   * again.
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

  /**
   * Null is rejected before any state changes, so the mask and the old value stay as they were.
   */
  public DeviceRegistrationBuilder setFirstValue(String value) {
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

  public DeviceRegistrationBuilder setSecondValue(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 2;
    secondValue_ = value;
    onChanged();
    return this;
  }


  public boolean hasPlatform() {
    return (bitField0_ & 4) == 4;
  }

  public PushNotificationAPI.MobileDevicePlatform getPlatform() {
    return platform_;
  }

  public DeviceRegistrationBuilder setPlatform(PushNotificationAPI.MobileDevicePlatform value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 4;
    platform_ = value;
    onChanged();
    return this;
  }


  public boolean hasFourthValue() {
    return (bitField0_ & 8) == 8;
  }

  public String getFourthValue() {
    Object ref = fourthValue_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    fourthValue_ = s;
    return s;
  }

  public ByteString getFourthValueBytes() {
    Object ref = fourthValue_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      fourthValue_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public DeviceRegistrationBuilder setFourthValue(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 8;
    fourthValue_ = value;
    onChanged();
    return this;
  }


  public boolean hasFifthValue() {
    return (bitField0_ & 16) == 16;
  }

  public String getFifthValue() {
    Object ref = fifthValue_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    fifthValue_ = s;
    return s;
  }

  public ByteString getFifthValueBytes() {
    Object ref = fifthValue_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      fifthValue_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public DeviceRegistrationBuilder setFifthValue(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 16;
    fifthValue_ = value;
    onChanged();
    return this;
  }

}
