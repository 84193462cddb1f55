/*
 * Builds TextValue messages: one text field (1) with presence bit 0x1.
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

public final class RuleActionBuilder2 extends GeneratedMessage.Builder<RuleActionBuilder2>
    implements RuleActionOrBuilder2 {
  /**
   * Single presence bit 0x1 for the value; buildPartial hands it to the message as is, and clear
   * resets it.
   */
  private int bitField0_;
  /**
   * Holds either a String or a ByteString; getValue and getValueBytes convert on every call
   * without storing the result back.
   */
  private Object value_ = "";

  public static final Descriptors.Descriptor getDescriptor() {
    return TextValue.getDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors2.getTextValueFieldAccessorTable()
        .ensureFieldAccessorsInitialized(TextValue.class, RuleActionBuilder2.class);
  }

  private RuleActionBuilder2() {
  }

  /**
   * Used when nested under a parent builder; ConfigMessage.asParent adapts the parent and the
   * second argument is not read.
   */
  RuleActionBuilder2(Object parent, Object unused) {
    super(ConfigMessage.asParent(parent));
  }

  static RuleActionBuilder2 create() {
    return new RuleActionBuilder2();
  }

  /**
   * Resets the value to empty text and drops the bit, so hasValue returns false afterwards.
   */
  public RuleActionBuilder2 clear() {
    super.clear();
    value_ = "";
    bitField0_ = 0;
    return this;
  }

  /**
   * Copies by building a partial message and merging it into a fresh builder, so only what
   * mergeFrom(TextValue) takes carries over.
   */
  public RuleActionBuilder2 clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return getDescriptor();
  }

  public TextValue getDefaultInstanceForType() {
    return TextValue.getDefaultInstance();
  }

  public TextValue build() {
    TextValue result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * The null RuleBodyBuilder1 cast picks the package-level TextValue constructor; the value goes
   * in before the bit.
   */
  public TextValue buildPartial() {
    TextValue result = new TextValue(this, (RuleBodyBuilder1) null);
    TextValue.setValue(result, value_);
    TextValue.setBitField0(result, bitField0_);
    onBuilt();
    return result;
  }

  public RuleActionBuilder2 mergeFrom(Message other) {
    if (other instanceof TextValue) {
      return mergeFrom((TextValue) other);
    }
    super.mergeFrom(other);
    return this;
  }

  /**
   * Merging the shared default instance is a no-op. A present value replaces this one as the raw
   * object TextValue.getValueFrom returns, String or ByteString, and sets the bit; an absent value
   * leaves the builder's value unchanged.
   */
  public RuleActionBuilder2 mergeFrom(TextValue other) {
    if (other == TextValue.getDefaultInstance()) {
      return this;
    }
    if (other.hasValue()) {
      bitField0_ |= 0x1;
      value_ = TextValue.getValueFrom(other);
      onChanged();
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  /**
   * Parses a TextValue and merges it; after a parse error, any partly read message from the
   * exception is merged in the finally block before the exception propagates.
   */
  public RuleActionBuilder2 mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    TextValue parsedMessage = null;
    try {
      parsedMessage = TextValue.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (TextValue) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasValue() {
    return (bitField0_ & 0x1) == 0x1;
  }

  /**
   * A ByteString value is decoded as UTF-8 on every call.
   */
  public String getValue() {
    Object ref = value_;
    return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
  }

  public ByteString getValueBytes() {
    Object ref = value_;
    return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
  }

  /**
   * Null is rejected before the bit or value changes; an empty String is accepted and still marks
   * the value present.
   */
  public RuleActionBuilder2 setValue(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x1;
    value_ = value;
    onChanged();
    return this;
  }
}
