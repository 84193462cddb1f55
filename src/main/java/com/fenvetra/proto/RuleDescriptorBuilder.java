/*
 * Builds RuleDescriptor2 messages: three text fields (2 ruleName, 3 pattern, 4 description) and an
 * int32 priority (5), with presence bits 0x1 to 0x8 in the same order as the message's bitField.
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

public final class RuleDescriptorBuilder extends GeneratedMessage.Builder<RuleDescriptorBuilder>
    implements RuleDescriptorOrBuilder {
  /**
   * buildPartial copies this mask unchanged into the built message. Only clear() resets bits, so
   * once a field has been set or merged it stays present.
   */
  private int bitField0_;
  /**
   * Each text field holds either a String from a setter or a ByteString taken by reference from a
   * merged message. text() and bytes() convert the value on each read.
   */
  private Object ruleName_ = "";
  private Object pattern_ = "";
  private Object description_ = "";
  private int priority_;

  public static final Descriptors.Descriptor getDescriptor() {
    return CommonProtoFiles.getRuleDescriptor2Descriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return CommonProtoFiles.getRuleDescriptor2FieldAccessorTable()
        .ensureFieldAccessorsInitialized(RuleDescriptor2.class, RuleDescriptorBuilder.class);
  }

  private RuleDescriptorBuilder() {
  }

  /**
   * Creates a builder attached to a parent message builder. The second argument is not used.
   */
  RuleDescriptorBuilder(Object parent, Object unused) {
    super(ConfigMessage.asParent(parent));
  }

  static RuleDescriptorBuilder create() {
    return new RuleDescriptorBuilder();
  }

  /**
   * Resets every value to its default and drops all presence bits, so each hasX() returns false
   * afterwards.
   */
  public RuleDescriptorBuilder clear() {
    super.clear();
    ruleName_ = "";
    pattern_ = "";
    description_ = "";
    priority_ = 0;
    bitField0_ = 0;
    return this;
  }

  /**
   * Snapshots the current state into a message and merges it into a fresh builder. Values carry
   * over because a field only holds a non-default value after its presence bit has been set.
   */
  public RuleDescriptorBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return getDescriptor();
  }

  public RuleDescriptor2 getDefaultInstanceForType() {
    return RuleDescriptor2.getDefaultInstance();
  }

  /**
   * Adds the initialization check to buildPartial. A result that fails the check is never
   * returned; the exception from newUninitializedMessageException is thrown instead.
   */
  public RuleDescriptor2 build() {
    RuleDescriptor2 result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Hands the raw field references and the whole bit mask to the message through its static
   * setters, so no string conversion happens here. onBuilt() runs once the message is filled.
   */
  public RuleDescriptor2 buildPartial() {
    RuleDescriptor2 result = new RuleDescriptor2(this, (ConstructorMarker2) null);
    RuleDescriptor2.setRuleName(result, ruleName_);
    RuleDescriptor2.setPattern(result, pattern_);
    RuleDescriptor2.setDescription(result, description_);
    RuleDescriptor2.setPriority(result, priority_);
    RuleDescriptor2.setBitField(result, bitField0_);
    onBuilt();
    return result;
  }

  /**
   * Takes the typed path when it can. Any other message goes through the superclass's
   * descriptor-based merge.
   */
  public RuleDescriptorBuilder mergeFrom(Message other) {
    if (other instanceof RuleDescriptor2) {
      return mergeFrom((RuleDescriptor2) other);
    }
    super.mergeFrom(other);
    return this;
  }

  /**
   * Only fields present in other overwrite this builder; absent ones keep their values. Example: a
   * builder with pattern "a", merged with a message that has only ruleName "x", ends with ruleName
   * "x" and pattern "a". The default instance has nothing present, so it returns early.
   */
  public RuleDescriptorBuilder mergeFrom(RuleDescriptor2 other) {
    if (other == RuleDescriptor2.getDefaultInstance()) {
      return this;
    }
    if (other.hasRuleName()) {
      bitField0_ |= 0x1;
      ruleName_ = RuleDescriptor2.getRuleNameRef(other);
      onChanged();
    }
    if (other.hasPattern()) {
      bitField0_ |= 0x2;
      pattern_ = RuleDescriptor2.getPatternRef(other);
      onChanged();
    }
    if (other.hasDescription()) {
      bitField0_ |= 0x4;
      description_ = RuleDescriptor2.getDescriptionRef(other);
      onChanged();
    }
    // Goes through setPriority, which sets bit 0x8 and calls onChanged, the same steps the text
    // branches do inline.
    if (other.hasPriority()) {
      setPriority(other.getPriority());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  /**
   * If parsing fails partway, the finally block still merges whatever the unfinished message holds
   * before the exception propagates. Fields read before the error therefore stay in this builder.
   */
  public RuleDescriptorBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    RuleDescriptor2 parsedMessage = null;
    try {
      parsedMessage = RuleDescriptor2.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (RuleDescriptor2) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasRuleName() {
    return (bitField0_ & 0x1) == 0x1;
  }

  public String getRuleName() {
    return text(ruleName_);
  }

  public ByteString getRuleNameBytes() {
    return bytes(ruleName_);
  }

  public RuleDescriptorBuilder setRuleName(String value) {
    // Null is rejected before any state changes, so a failed call leaves both the presence bit and
    // the value untouched.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x1;
    ruleName_ = value;
    onChanged();
    return this;
  }

  public boolean hasPattern() {
    return (bitField0_ & 0x2) == 0x2;
  }

  public String getPattern() {
    return text(pattern_);
  }

  public ByteString getPatternBytes() {
    return bytes(pattern_);
  }

  public RuleDescriptorBuilder setPattern(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x2;
    pattern_ = value;
    onChanged();
    return this;
  }

  public boolean hasDescription() {
    return (bitField0_ & 0x4) == 0x4;
  }

  public String getDescription() {
    return text(description_);
  }

  public ByteString getDescriptionBytes() {
    return bytes(description_);
  }

  public RuleDescriptorBuilder setDescription(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x4;
    description_ = value;
    onChanged();
    return this;
  }

  public boolean hasPriority() {
    return (bitField0_ & 0x8) == 0x8;
  }

  public int getPriority() {
    return priority_;
  }

  /**
   * Any int marks the field present, zero included: after setPriority(0), hasPriority() is true
   * even though the value equals the default.
   */
  public RuleDescriptorBuilder setPriority(int value) {
    bitField0_ |= 0x8;
    priority_ = value;
    onChanged();
    return this;
  }

  /**
   * Decodes UTF-8 on every call and does not store the decoded String back into the field.
   */
  private static String text(Object ref) {
    return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
  }

  /**
   * Encodes a String to UTF-8 bytes on every call; a stored ByteString is returned as it is.
   */
  private static ByteString bytes(Object ref) {
    return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
  }
}
