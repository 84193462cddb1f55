/*
 * Accumulates a limit and an enabled flag for a RangeRule, and records which of the two have been
 * set in bitField0_. buildPartial copies both values and the bits into a new message. Values
 * arrive through the setters, through merging another RangeRule (only its present fields
 * overwrite), or through parsing a coded stream into a RangeRule and merging the result.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class RangeRuleBuilder extends GeneratedMessage.Builder<RangeRuleBuilder> implements RangeRuleOrBuilder {
  /**
   * Bit 1 marks limit as set and bit 2 marks enabled; both bits are 0 after construction or clear.
   * For example, setEnabled(false) alone gives the value 2, so hasEnabled is true while hasLimit
   * stays false.
   */
  private int bitField0_;
  private long limit_ = 0L;
  private boolean enabled_ = false;

  private RangeRuleBuilder() {
  }

  private RangeRuleBuilder(Object parent) {
    super(ConfigMessage.asParent(parent));
  }

  /**
   * The marker argument only selects this package-level overload, and the parent is passed on to
   * the private constructor.
   */
  RangeRuleBuilder(Object parent, ProtoAccessMarker marker) {
    this(parent);
  }

  static RangeRuleBuilder create() {
    return new RangeRuleBuilder();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors3.getRangeRuleFieldAccessorTable().ensureFieldAccessorsInitialized(RangeRule.class, RangeRuleBuilder.class);
  }

  public RangeRuleBuilder clear() {
    super.clear();
    limit_ = 0L;
    enabled_ = false;
    bitField0_ = 0;
    return this;
  }

  public RangeRuleBuilder clone() {
    // Copies the builder by building a partial message from the current state and merging it into
    // a fresh builder that has no parent.
    return new RangeRuleBuilder().mergeFrom(buildPartial());
  }

  public RangeRule getDefaultInstanceForType() {
    return RangeRule.getDefaultInstance();
  }

  public RangeRule build() {
    RangeRule result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public RangeRule buildPartial() {
    // The two values and the presence bits are copied without any check; build adds the
    // initialization check on top of this.
    RangeRule result = new RangeRule(this, (ProtoAccessMarker) null);
    RangeRule.setLimit(result, limit_);
    RangeRule.setEnabled(result, enabled_);
    RangeRule.setBitField0(result, bitField0_);
    onBuilt();
    return result;
  }

  public RangeRuleBuilder mergeFrom(Message other) {
    if (other instanceof RangeRule) {
      return mergeFrom((RangeRule) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public RangeRuleBuilder mergeFrom(RangeRule other) {
    // This is an identity comparison, so merging the shared default instance returns at once and
    // changes nothing, not even unknown fields.
    if (other == RangeRule.getDefaultInstance()) {
      return this;
    }
    // Only fields the other message marks present overwrite this builder, and a field unset there
    // keeps its current value here.
    if (other.hasLimit()) {
      setLimit(other.getLimit());
    }
    if (other.hasEnabled()) {
      setEnabled(other.getEnabled());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * No field is required, so the builder always reports itself initialized.
   */
  public final boolean isInitialized() {
    return true;
  }

  public RangeRuleBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    RangeRule parsed = null;
    try {
      parsed = RangeRule.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse error the partly read message is kept, so the finally block merges the fields
      // read before the error, and the exception is still rethrown.
      parsed = (RangeRule) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsed != null) {
        mergeFrom(parsed);
      }
    }
    return this;
  }

  public boolean hasLimit() {
    return (bitField0_ & 1) == 1;
  }

  public long getLimit() {
    return limit_;
  }

  public RangeRuleBuilder setLimit(long value) {
    // Setting the bit makes hasLimit true even when the value is 0.
    bitField0_ |= 1;
    limit_ = value;
    onChanged();
    return this;
  }

  public RangeRuleBuilder clearLimit() {
    // Clearing drops the bit and restores 0L, so hasLimit becomes false and getLimit returns 0.
    bitField0_ &= ~1;
    limit_ = 0L;
    onChanged();
    return this;
  }


  public boolean hasEnabled() {
    return (bitField0_ & 2) == 2;
  }

  public boolean getEnabled() {
    return enabled_;
  }

  public RangeRuleBuilder setEnabled(boolean value) {
    // Setting bit 2 makes hasEnabled true even for false, the default value.
    bitField0_ |= 2;
    enabled_ = value;
    onChanged();
    return this;
  }

  public RangeRuleBuilder clearEnabled() {
    bitField0_ &= ~2;
    enabled_ = false;
    onChanged();
    return this;
  }

}
