/*
 * Builds Rule messages holding an optional long timestamp, String name, int priority and long
 * duration, tracked by presence bits 1, 2, 4 and 8. Setters and clear methods change each value
 * together with its bit and report the change through onChanged; buildPartial copies values and
 * bits into a new Rule. Merging from a Rule, another message or a coded stream overwrites only the
 * fields the source has. getName and getNameBytes store their converted form back into name_, so
 * that field switches between String and ByteString with use.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class RuleBuilder extends GeneratedMessage.Builder<RuleBuilder> implements RuleOrBuilder2 {
  /**
   * Presence bits: 1 timestamp, 2 name, 4 priority, 8 duration; buildPartial passes the whole int
   * to the message.
   */
  private int bitField0_;
  private long timestamp_ = 0L;
  /**
   * Holds a String or a ByteString; each getter replaces it with the form it returns.
   */
  private Object name_ = "";
  private int priority_ = 0;
  private long duration_ = 0L;

  private RuleBuilder() {
  }

  private RuleBuilder(Object parent) {
    super(ConfigMessage.asParent(parent));
  }

  /**
   * The marker only picks this package-level overload; the parent goes to the private constructor.
   */
  RuleBuilder(Object parent, AccessMarker marker) {
    this(parent);
  }

  static RuleBuilder create() {
    return new RuleBuilder();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return CommonProtoFiles.ruleFieldAccessorTable().ensureFieldAccessorsInitialized(Rule.class, RuleBuilder.class);
  }

  /**
   * Resets every value to its default and drops all bits, so each has method returns false
   * afterwards.
   */
  public RuleBuilder clear() {
    super.clear();
    timestamp_ = 0L;
    name_ = "";
    priority_ = 0;
    duration_ = 0L;
    bitField0_ = 0;
    return this;
  }

  /**
   * Copies by building a partial message and merging it into a fresh builder, so the copy follows
   * mergeFrom(Rule)'s presence checks.
   */
  public RuleBuilder clone() {
    return new RuleBuilder().mergeFrom(buildPartial());
  }

  public Rule getDefaultInstanceForType() {
    return Rule.getDefaultInstance();
  }

  public Rule build() {
    Rule result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Values go in first and the bit field last, then onBuilt; the null AccessMarker cast picks the
   * Rule constructor.
   */
  public Rule buildPartial() {
    Rule result = new Rule(this, (AccessMarker) null);
    Rule.setTimestamp(result, timestamp_);
    Rule.setName(result, name_);
    Rule.setPriority(result, priority_);
    Rule.setDuration(result, duration_);
    Rule.setBitField0(result, bitField0_);
    onBuilt();
    return result;
  }

  public RuleBuilder mergeFrom(Message other) {
    if (other instanceof Rule) {
      return mergeFrom((Rule) other);
    }
    super.mergeFrom(other);
    return this;
  }

  /**
   * Merging the shared default instance is a no-op. Each field present in other overwrites this
   * builder's value and sets its bit; absent fields stay. Example: timestamp 100 and priority 2
   * merged with a Rule holding only priority 9 gives timestamp 100, priority 9.
   */
  public RuleBuilder mergeFrom(Rule other) {
    if (other == Rule.getDefaultInstance()) {
      return this;
    }
    if (other.hasTimestamp()) {
      setTimestamp(other.getTimestamp());
    }
    if (other.hasName()) {
      // The raw name object comes through Rule.nameOf and the bit is set by hand, since setName
      // accepts only a non-null String.
      bitField0_ |= 2;
      name_ = Rule.nameOf(other);
      onChanged();
    }
    if (other.hasPriority()) {
      setPriority(other.getPriority());
    }
    if (other.hasDuration()) {
      setDuration(other.getDuration());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  /**
   * Parses a Rule and merges it; after a parse error, any partly read message from the exception
   * is merged in the finally block before the exception propagates.
   */
  public RuleBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    Rule parsed = null;
    try {
      parsed = Rule.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsed = (Rule) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsed != null) {
        mergeFrom(parsed);
      }
    }
    return this;
  }

  public boolean hasTimestamp() {
    return (bitField0_ & 1) == 1;
  }

  public long getTimestamp() {
    return timestamp_;
  }

  public RuleBuilder setTimestamp(long value) {
    bitField0_ |= 1;
    timestamp_ = value;
    onChanged();
    return this;
  }

  /**
   * Clears only bit 1 and restores 0. Example: bits 0b1011 become 0b1010, leaving name and
   * duration present.
   */
  public RuleBuilder clearTimestamp() {
    bitField0_ &= ~1;
    timestamp_ = 0L;
    onChanged();
    return this;
  }


  public boolean hasName() {
    return (bitField0_ & 2) == 2;
  }

  /**
   * A ByteString is decoded as UTF-8 once and the String is stored back, so later calls return it
   * directly.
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
   * A String is encoded to UTF-8 once and the ByteString is stored back, so later calls return it
   * directly.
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
   * Null is rejected before the bit or value changes, leaving the builder untouched.
   */
  public RuleBuilder setName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 2;
    name_ = value;
    onChanged();
    return this;
  }

  /**
   * Drops bit 2 and restores empty text, so hasName returns false and getName returns an empty
   * String.
   */
  public RuleBuilder clearName() {
    bitField0_ &= ~2;
    name_ = "";
    onChanged();
    return this;
  }


  public boolean hasPriority() {
    return (bitField0_ & 4) == 4;
  }

  public int getPriority() {
    return priority_;
  }

  /**
   * Sets bit 4 even for 0, so an explicit zero still counts as present.
   */
  public RuleBuilder setPriority(int value) {
    bitField0_ |= 4;
    priority_ = value;
    onChanged();
    return this;
  }

  /**
   * Drops bit 4 and restores 0; the other fields and bits are unchanged.
   */
  public RuleBuilder clearPriority() {
    bitField0_ &= ~4;
    priority_ = 0;
    onChanged();
    return this;
  }


  public boolean hasDuration() {
    return (bitField0_ & 8) == 8;
  }

  public long getDuration() {
    return duration_;
  }

  /**
   * Sets bit 8 even for 0, so an explicit zero still counts as present.
   */
  public RuleBuilder setDuration(long value) {
    bitField0_ |= 8;
    duration_ = value;
    onChanged();
    return this;
  }

  /**
   * Drops bit 8 and restores 0; the other fields and bits are unchanged.
   */
  public RuleBuilder clearDuration() {
    bitField0_ &= ~8;
    duration_ = 0L;
    onChanged();
    return this;
  }

}
