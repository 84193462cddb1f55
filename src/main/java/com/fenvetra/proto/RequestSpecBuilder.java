/*
 * Builds RuleEntry3 messages: a text label (2), three int32 fields id, priority and level (3 to 5)
 * and a float weight (6), with presence bits 0x1 to 0x10 in that order.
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

public final class RequestSpecBuilder extends GeneratedMessage.Builder<RequestSpecBuilder>
    implements RequestSpecOrBuilder {
  /**
   * Presence bits, one per field as listed above; buildPartial hands the whole int to the message,
   * and clear resets it to zero.
   */
  private int bitField0_;
  /**
   * Holds either a String or a ByteString; getLabel and getLabelBytes convert on each call and
   * never store the converted form back.
   */
  private Object label_ = "";
  private int id_ = 0;
  private int priority_ = 0;
  private int level_ = 0;
  private float weight_ = 0F;

  public static final Descriptors.Descriptor getDescriptor() {
    return CommonProtoFiles.getRuleEntry3Descriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return CommonProtoFiles.getRuleEntry3FieldAccessorTable()
        .ensureFieldAccessorsInitialized(RuleEntry3.class, RequestSpecBuilder.class);
  }

  private RequestSpecBuilder() {
  }

  /**
   * Used when this builder is nested under a parent; ConfigMessage.asParent adapts the parent, and
   * the second argument is not read.
   */
  RequestSpecBuilder(Object parent, Object unused) {
    super(ConfigMessage.asParent(parent));
  }

  static RequestSpecBuilder create() {
    return new RequestSpecBuilder();
  }

  /**
   * Resets every value to its default and drops all presence bits, so each has method returns
   * false afterwards.
   */
  public RequestSpecBuilder clear() {
    super.clear();
    label_ = "";
    id_ = 0;
    priority_ = 0;
    level_ = 0;
    weight_ = 0F;
    bitField0_ = 0;
    return this;
  }

  /**
   * Copies through a partial RuleEntry3 merged into a fresh builder, so values reach the copy only
   * via mergeFrom(RuleEntry3) and its presence checks.
   */
  public RequestSpecBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return getDescriptor();
  }

  public RuleEntry3 getDefaultInstanceForType() {
    return RuleEntry3.getDefaultInstance();
  }

  /**
   * Throws when the built message reports itself uninitialized; buildPartial alone skips that
   * check.
   */
  public RuleEntry3 build() {
    RuleEntry3 result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Writes each value, then the presence bits, into a new RuleEntry3 through its static setters
   * before calling onBuilt.
   */
  public RuleEntry3 buildPartial() {
    RuleEntry3 result = new RuleEntry3(this, (AccessTag) null);
    RuleEntry3.setLabel(result, label_);
    RuleEntry3.setId(result, id_);
    RuleEntry3.setPriority(result, priority_);
    RuleEntry3.setLevel(result, level_);
    RuleEntry3.setWeight(result, weight_);
    RuleEntry3.setBitField(result, bitField0_);
    onBuilt();
    return result;
  }

  /**
   * A RuleEntry3 takes the typed merge below; any other message goes through the base class's
   * reflective merge.
   */
  public RequestSpecBuilder mergeFrom(Message other) {
    if (other instanceof RuleEntry3) {
      return mergeFrom((RuleEntry3) other);
    }
    super.mergeFrom(other);
    return this;
  }

  /**
   * Merging the shared default instance is a no-op, unknown fields included. Each field present in
   * other overwrites this builder's value and sets its bit; absent fields stay as they are.
   * Example: id 7 and priority 2 merged with a message holding only priority 5 gives id 7,
   * priority 5.
   */
  public RequestSpecBuilder mergeFrom(RuleEntry3 other) {
    if (other == RuleEntry3.getDefaultInstance()) {
      return this;
    }
    // The raw label object is taken through RuleEntry3.labelOf and the bit set by hand, since
    // setLabel accepts only a non-null String.
    if (other.hasLabel()) {
      bitField0_ |= 0x1;
      label_ = RuleEntry3.labelOf(other);
      onChanged();
    }
    if (other.hasId()) {
      setId(other.getId());
    }
    if (other.hasPriority()) {
      setPriority(other.getPriority());
    }
    if (other.hasLevel()) {
      setLevel(other.getLevel());
    }
    if (other.hasWeight()) {
      setWeight(other.getWeight());
    }
    // Unknown fields are merged after the known ones and kept alongside existing unknown fields.
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * No field is required, so every state of this builder can be built.
   */
  public final boolean isInitialized() {
    return true;
  }

  /**
   * Parses a RuleEntry3 from the stream and merges it. On a parse error the partly read message
   * carried by the exception, if any, is still merged in the finally block before the exception
   * propagates, so fields read before the error remain in the builder.
   */
  public RequestSpecBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    RuleEntry3 parsedMessage = null;
    try {
      parsedMessage = RuleEntry3.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (RuleEntry3) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasLabel() {
    return (bitField0_ & 0x1) == 0x1;
  }

  /**
   * A ByteString label is decoded as UTF-8 on every call.
   */
  public String getLabel() {
    Object ref = label_;
    return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
  }

  /**
   * A String label is encoded to UTF-8 bytes afresh on every call.
   */
  public ByteString getLabelBytes() {
    Object ref = label_;
    return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
  }

  /**
   * Null is rejected before the bit or value changes, so a failed call leaves the builder
   * untouched.
   */
  public RequestSpecBuilder setLabel(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x1;
    label_ = value;
    onChanged();
    return this;
  }

  public boolean hasId() {
    return (bitField0_ & 0x2) == 0x2;
  }

  public int getId() {
    return id_;
  }

  /**
   * The bit is set even for 0, so an explicit zero makes hasId true although getId returns the
   * same value as when unset.
   */
  public RequestSpecBuilder setId(int value) {
    bitField0_ |= 0x2;
    id_ = value;
    onChanged();
    return this;
  }

  public boolean hasPriority() {
    return (bitField0_ & 0x4) == 0x4;
  }

  public int getPriority() {
    return priority_;
  }

  public RequestSpecBuilder setPriority(int value) {
    bitField0_ |= 0x4;
    priority_ = value;
    onChanged();
    return this;
  }

  public boolean hasLevel() {
    return (bitField0_ & 0x8) == 0x8;
  }

  public int getLevel() {
    return level_;
  }

  public RequestSpecBuilder setLevel(int value) {
    bitField0_ |= 0x8;
    level_ = value;
    onChanged();
    return this;
  }

  public boolean hasWeight() {
    return (bitField0_ & 0x10) == 0x10;
  }

  public float getWeight() {
    return weight_;
  }

  /**
   * Stores any float as given and marks the weight present.
   */
  public RequestSpecBuilder setWeight(float value) {
    bitField0_ |= 0x10;
    weight_ = value;
    onChanged();
    return this;
  }
}
