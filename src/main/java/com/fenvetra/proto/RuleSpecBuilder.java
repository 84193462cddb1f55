/*
 * Builds RuleSpec messages from a long count, an enabled flag and seven string fields. Each setter
 * stores a value and sets that field's presence bit in bitField0_. mergeFrom copies only the
 * fields another RuleSpec has set, or parses them from a stream first. buildPartial hands every
 * field, plus the bit mask, to a fresh RuleSpec through RuleSpec's static setters. String fields
 * hold either a String or a ByteString and convert lazily when read in the other form.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class RuleSpecBuilder extends GeneratedMessage.Builder<RuleSpecBuilder> implements RuleSpecOrBuilder {
  /**
   * Presence bits: 1 count, 2 enabled, 4 name, 8 description, 16 pattern, 32 owner, 64 className,
   * 128 methodName, 256 ruleId; a has method tests one bit, and a clear method removes it.
   */
  private int bitField0_;
  private long count_ = 0L;
  private boolean enabled_ = false;
  /**
   * Each string field holds a String or a ByteString; the getters convert on demand and cache the
   * converted form back into the field.
   */
  private Object name_ = "";
  private Object description_ = "";
  private Object pattern_ = "";
  private Object owner_ = "";
  private Object className_ = "";
  private Object methodName_ = "";
  private Object ruleId_ = "";

  private RuleSpecBuilder() {
  }

  /**
   * Used for a builder nested in a parent; the parent object is adapted by ConfigMessage.asParent
   * before reaching the base builder.
   */
  private RuleSpecBuilder(Object parent) {
    super(ConfigMessage.asParent(parent));
  }

  RuleSpecBuilder(Object parent, ConstructorMarker marker) {
    this(parent);
  }

  static RuleSpecBuilder create() {
    return new RuleSpecBuilder();
  }

  /**
   * Reflection-based base-class operations use this table; it is tied to RuleSpec and this builder
   * class and is initialized on first use.
   */
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors3.getRuleSpecFieldAccessorTable().ensureFieldAccessorsInitialized(RuleSpec.class, RuleSpecBuilder.class);
  }

  /**
   * super.clear() resets the base builder state, such as unknown fields; then every field returns
   * to its default and all presence bits drop to 0.
   */
  public RuleSpecBuilder clear() {
    super.clear();
    count_ = 0L;
    enabled_ = false;
    name_ = "";
    description_ = "";
    pattern_ = "";
    owner_ = "";
    className_ = "";
    methodName_ = "";
    ruleId_ = "";
    bitField0_ = 0;
    return this;
  }

  /**
   * Copies through a built snapshot, so the clone shares no mutable state with this builder, and
   * it keeps the same presence bits because mergeFrom copies only set fields.
   */
  public RuleSpecBuilder clone() {
    return new RuleSpecBuilder().mergeFrom(buildPartial());
  }

  public RuleSpec getDefaultInstanceForType() {
    return RuleSpec.defaultInstance();
  }

  /**
   * Same as buildPartial, but throws newUninitializedMessageException when the result reports it
   * is not initialized.
   */
  public RuleSpec build() {
    RuleSpec result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Copies every field, set or not, and then the bit mask, so the message's has methods match this
   * builder's; onBuilt lets the base builder record that a message was produced.
   */
  public RuleSpec buildPartial() {
    RuleSpec result = new RuleSpec(this, (ConstructorMarker) null);
    RuleSpec.setCount(result, count_);
    RuleSpec.setEnabled(result, enabled_);
    RuleSpec.setName(result, name_);
    RuleSpec.setDescription(result, description_);
    RuleSpec.setPattern(result, pattern_);
    RuleSpec.setOwner(result, owner_);
    RuleSpec.setClassName(result, className_);
    RuleSpec.setMethodName(result, methodName_);
    RuleSpec.setRuleId(result, ruleId_);
    RuleSpec.setBitField0(result, bitField0_);
    onBuilt();
    return result;
  }

  /**
   * A RuleSpec takes the typed, bit-aware path below; any other message falls back to the base
   * class's generic merge.
   */
  public RuleSpecBuilder mergeFrom(Message other) {
    if (other instanceof RuleSpec) {
      return mergeFrom((RuleSpec) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public RuleSpecBuilder mergeFrom(RuleSpec other) {
    // Merging the shared default instance changes nothing, so it returns at once and also skips
    // the unknown-field merge.
    if (other == RuleSpec.defaultInstance()) {
      return this;
    }
    // Only the fields set on other overwrite ours; unset ones leave this builder's values and bits
    // untouched.
    if (other.hasCount()) {
      setCount(other.getCount());
    }
    if (other.hasEnabled()) {
      setEnabled(other.getEnabled());
    }
    if (other.hasName()) {
      // String values are copied raw, String or ByteString, with no conversion; the bit is set by
      // hand because no typed setter is called here.
      bitField0_ |= 4;
      name_ = RuleSpec.getNameField(other);
      onChanged();
    }
    if (other.hasDescription()) {
      bitField0_ |= 8;
      description_ = RuleSpec.getDescriptionField(other);
      onChanged();
    }
    if (other.hasPattern()) {
      bitField0_ |= 16;
      pattern_ = RuleSpec.getPatternField(other);
      onChanged();
    }
    if (other.hasOwner()) {
      bitField0_ |= 32;
      owner_ = RuleSpec.getOwnerField(other);
      onChanged();
    }
    if (other.hasClassName()) {
      bitField0_ |= 64;
      className_ = RuleSpec.getClassNameField(other);
      onChanged();
    }
    if (other.hasMethodName()) {
      bitField0_ |= 128;
      methodName_ = RuleSpec.getMethodNameField(other);
      onChanged();
    }
    if (other.hasRuleId()) {
      bitField0_ |= 256;
      ruleId_ = RuleSpec.getRuleIdField(other);
      onChanged();
    }
    // Unknown fields from other are merged in as well, so the ones this schema doesn't know
    // survive a merge.
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * RuleSpec has no required fields here, so the builder always reports itself complete.
   */
  public final boolean isInitialized() {
    return true;
  }

  /**
   * If parsing fails partway, the catch takes the partially parsed message, and the finally block
   * still merges it before the exception is rethrown, so fields read before the error are kept in
   * this builder.
   */
  public RuleSpecBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    RuleSpec parsed = null;
    try {
      parsed = RuleSpec.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsed = (RuleSpec) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsed != null) {
        mergeFrom(parsed);
      }
    }
    return this;
  }

  /**
   * Presence is tracked by bit 1, so a count explicitly set to 0 still reports true, while a
   * cleared count reports false.
   */
  public boolean hasCount() {
    return (bitField0_ & 1) == 1;
  }

  public long getCount() {
    return count_;
  }

  public RuleSpecBuilder setCount(long value) {
    bitField0_ |= 1;
    count_ = value;
    onChanged();
    return this;
  }

  /**
   * Unsetting drops bit 1 and restores 0, so buildPartial then passes an unset count.
   */
  public RuleSpecBuilder clearCount() {
    bitField0_ &= ~1;
    count_ = 0L;
    onChanged();
    return this;
  }


  /**
   * Bit 2; setEnabled(false) still marks the flag as present.
   */
  public boolean hasEnabled() {
    return (bitField0_ & 2) == 2;
  }

  public boolean getEnabled() {
    return enabled_;
  }

  public RuleSpecBuilder setEnabled(boolean value) {
    bitField0_ |= 2;
    enabled_ = value;
    onChanged();
    return this;
  }

  public RuleSpecBuilder clearEnabled() {
    bitField0_ &= ~2;
    enabled_ = false;
    onChanged();
    return this;
  }


  public boolean hasName() {
    return (bitField0_ & 4) == 4;
  }

  /**
   * If the field holds a ByteString, for example one copied from a parsed RuleSpec, it is decoded
   * as UTF-8 once and the String is cached in name_, so later calls skip the decode.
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
   * The reverse of getName: a String is encoded as UTF-8 once and the ByteString replaces it in
   * name_; the presence bit is unaffected.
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
   * Null is rejected before any state changes, so a failed call leaves the bit and the old value
   * as they were.
   */
  public RuleSpecBuilder setName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 4;
    name_ = value;
    onChanged();
    return this;
  }

  /**
   * Restores the empty string and drops bit 4, so the name counts as unset again.
   */
  public RuleSpecBuilder clearName() {
    bitField0_ &= ~4;
    name_ = "";
    onChanged();
    return this;
  }


  public boolean hasDescription() {
    return (bitField0_ & 8) == 8;
  }

  /**
   * Same String/ByteString caching as getName, applied to description_.
   */
  public String getDescription() {
    Object ref = description_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    description_ = s;
    return s;
  }

  public ByteString getDescriptionBytes() {
    Object ref = description_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      description_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public RuleSpecBuilder setDescription(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 8;
    description_ = value;
    onChanged();
    return this;
  }

  public RuleSpecBuilder clearDescription() {
    bitField0_ &= ~8;
    description_ = "";
    onChanged();
    return this;
  }


  public boolean hasPattern() {
    return (bitField0_ & 16) == 16;
  }

  public String getPattern() {
    Object ref = pattern_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    pattern_ = s;
    return s;
  }

  public ByteString getPatternBytes() {
    Object ref = pattern_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      pattern_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  /**
   * Null check first, then bit 16 and the value; onChanged notifies the base builder of the edit.
   */
  public RuleSpecBuilder setPattern(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 16;
    pattern_ = value;
    onChanged();
    return this;
  }

  public RuleSpecBuilder clearPattern() {
    bitField0_ &= ~16;
    pattern_ = "";
    onChanged();
    return this;
  }


  public boolean hasOwner() {
    return (bitField0_ & 32) == 32;
  }

  public String getOwner() {
    Object ref = owner_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    owner_ = s;
    return s;
  }

  public ByteString getOwnerBytes() {
    Object ref = owner_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      owner_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public RuleSpecBuilder setOwner(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 32;
    owner_ = value;
    onChanged();
    return this;
  }

  public RuleSpecBuilder clearOwner() {
    bitField0_ &= ~32;
    owner_ = "";
    onChanged();
    return this;
  }


  public boolean hasClassName() {
    return (bitField0_ & 64) == 64;
  }

  /**
   * Decodes and caches className_ the same way getName does.
   */
  public String getClassName() {
    Object ref = className_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    className_ = s;
    return s;
  }

  public ByteString getClassNameBytes() {
    Object ref = className_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      className_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public RuleSpecBuilder setClassName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 64;
    className_ = value;
    onChanged();
    return this;
  }

  public RuleSpecBuilder clearClassName() {
    bitField0_ &= ~64;
    className_ = "";
    onChanged();
    return this;
  }


  public boolean hasMethodName() {
    return (bitField0_ & 128) == 128;
  }

  public String getMethodName() {
    Object ref = methodName_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    methodName_ = s;
    return s;
  }

  public ByteString getMethodNameBytes() {
    Object ref = methodName_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      methodName_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  /**
   * Sets bit 128 only after the null check passes.
   */
  public RuleSpecBuilder setMethodName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 128;
    methodName_ = value;
    onChanged();
    return this;
  }

  public RuleSpecBuilder clearMethodName() {
    bitField0_ &= ~128;
    methodName_ = "";
    onChanged();
    return this;
  }


  public boolean hasRuleId() {
    return (bitField0_ & 256) == 256;
  }

  /**
   * Lazy UTF-8 decode with caching, as for the other string fields.
   */
  public String getRuleId() {
    Object ref = ruleId_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    ruleId_ = s;
    return s;
  }

  public ByteString getRuleIdBytes() {
    Object ref = ruleId_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      ruleId_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  /**
   * Bit 256 is the highest presence bit this builder uses.
   */
  public RuleSpecBuilder setRuleId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 256;
    ruleId_ = value;
    onChanged();
    return this;
  }

  /**
   * Drops bit 256 and restores the empty string.
   */
  public RuleSpecBuilder clearRuleId() {
    bitField0_ &= ~256;
    ruleId_ = "";
    onChanged();
    return this;
  }

}
