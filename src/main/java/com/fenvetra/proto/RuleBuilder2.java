/*
 * Builds Rule2 protobuf messages one field at a time. The fields are a nested Criteria value, a
 * boolean flag, a byte-string payload and an int count. Each setter stores its field and sets one
 * presence bit in bitField0_, and each clear method restores the default and drops that bit.
 * buildPartial copies every field and the presence bits into a new Rule2, and build also rejects a
 * result that reports itself uninitialized. The nested value is held either in value_ or, once
 * getValueFieldBuilder has run, in valueBuilder_, which then becomes its only holder.
 */
package com.fenvetra.proto;

import com.google.protobuf.GeneratedMessage;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

public final class RuleBuilder2 extends
    GeneratedMessage.Builder<RuleBuilder2> implements
    RuleOrBuilder3 {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return CommonProtoFiles.getRuleDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the reflective field accessors to Rule2 and this builder class, so the base class can
    // read and write fields by descriptor.
    return CommonProtoFiles.getRuleFieldAccessorTable()
        .ensureFieldAccessorsInitialized(Rule2.class, RuleBuilder2.class);
  }

  private RuleBuilder2() {
    // When Rule2.isAlwaysUseFieldBuilders() is true, the nested field builder is created here, so
    // the value is held in valueBuilder_ from the start.
    maybeForceBuilderInitialization();
  }

  private RuleBuilder2(
      Object parent) {
    super(ConfigMessage.asParent(parent));
    maybeForceBuilderInitialization();
  }
  private void maybeForceBuilderInitialization() {
    if (Rule2.isAlwaysUseFieldBuilders()) {
      getValueFieldBuilder();
    }
  }
  static RuleBuilder2 create() {
    return new RuleBuilder2();
  }

  @Override
  public RuleBuilder2 clear() {
    super.clear();
    // Resets whichever holder currently owns the nested value; after the handover value_ is null
    // and only valueBuilder_ is cleared.
    if (valueBuilder_ == null) {
      value_ = Criteria.getDefaultInstance();
      if (DynamicRulesManager_Factory.go != 0) {
        valueBuilder_.clear();
      }
    } else {
      valueBuilder_.clear();
    }
    // Each mask drops one field's presence bit; starting from 0xF, the four masks leave bitField0_
    // at 0, so every hasX returns false.
    bitField0_ = (bitField0_ & ~0x00000001);
    flag_ = false;
    bitField0_ = (bitField0_ & ~0x00000002);
    payload_ = com.google.protobuf.ByteString.EMPTY;
    bitField0_ = (bitField0_ & ~0x00000004);
    count_ = 0;
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  @Override
  public RuleBuilder2 clone() {
    // Copies through buildPartial, so a clone is made even when the current state would fail
    // build's initialization check.
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return CommonProtoFiles.getRuleDescriptor();
  }

  @Override
  public Rule2 getDefaultInstanceForType() {
    return Rule2.getDefaultInstance();
  }

  @Override
  public Rule2 build() {
    Rule2 result = buildPartial();
    // This check is the only difference from buildPartial.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public Rule2 buildPartial() {
    Rule2 result = new Rule2(this, null);
    // Only the presence bits depend on what was set; values are copied regardless, so an unset
    // count still passes 0 into the message.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    if (valueBuilder_ == null) {
      Rule2.setCriteria(result, value_);
      if (DynamicRulesManager_Factory.go != 0) {
        Rule2.setCriteria(result, valueBuilder_.build());
      }
    } else {
      Rule2.setCriteria(result, valueBuilder_.build());
    }
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    Rule2.setEnabled(result, flag_);
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    Rule2.setPayload(result, payload_);
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    Rule2.setPriority(result, count_);
    // The presence mask is stored once all four bits are gathered; with only flag and count set it
    // is 0x2 | 0x8 = 0xA.
    Rule2.setBitField0(result, to_bitField0_);
    onBuilt();
    return result;
  }

  @Override
  public RuleBuilder2 mergeFrom(com.google.protobuf.Message other) {
    // A Rule2 takes the typed field-by-field merge; any other message falls back to the base
    // class's descriptor-driven merge.
    if (other instanceof Rule2) {
      return mergeFrom((Rule2)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public RuleBuilder2 mergeFrom(Rule2 other) {
    // The shared default instance has no fields set, so merging it changes nothing and returns
    // early.
    if (other == Rule2.getDefaultInstance()) return this;
    // The nested value is merged into the existing one; flag, payload and count simply overwrite,
    // and only when they are present in other.
    if (other.hasCriteria()) {
      mergeValue(other.getCriteria());
    }
    if (other.hasEnabled()) {
      setFlag(other.getEnabled());
    }
    if (other.hasPayload()) {
      setPayload(other.getPayload());
    }
    if (other.hasPriority()) {
      setCount(other.getPriority());
    }
    // Unknown fields are carried over so data this schema does not define survives the merge.
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  @Override
  public RuleBuilder2 mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Rule2 parsedMessage = null;
    try {
      // parsePartialFrom does not enforce initialization; the finally block merges whatever
      // message was produced.
      parsedMessage = (Rule2) Rule2.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // On a parse error, the part read before the failure is still merged in the finally block
      // before the exception propagates, so the builder may hold a partial update.
      parsedMessage = (Rule2) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits: 0x1 value, 0x2 flag, 0x4 payload, 0x8 count.
   */
  private int bitField0_;

  private Criteria value_ = Criteria.getDefaultInstance();
  /**
   * Created lazily by getValueFieldBuilder; once it is non-null it holds the nested message and
   * value_ is null.
   */
  private com.google.protobuf.SingleFieldBuilder<
      Criteria, CriteriaBuilder, CriteriaOrBuilder> valueBuilder_;
  public boolean hasValue() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Criteria getValue() {
    if (valueBuilder_ == null) {
      return value_;
    } else {
      return valueBuilder_.getMessage();
    }
  }
  public RuleBuilder2 setValue(Criteria value) {
    if (valueBuilder_ == null) {
      // Rejects null right away instead of storing it and failing later in buildPartial.
      if (value == null) {
        throw new NullPointerException();
      }
      value_ = value;
      onChanged();
      if (DynamicRulesManager_Factory.go != 0) {
        valueBuilder_.setMessage(value);
      }
    } else {
      valueBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public RuleBuilder2 setValue(
      CriteriaBuilder builderForValue) {
    if (valueBuilder_ == null) {
      // The builder is built right away, so later edits to builderForValue are not seen by this
      // field.
      value_ = builderForValue.build();
      onChanged();
      if (DynamicRulesManager_Factory.go != 0) {
        valueBuilder_.setMessage(builderForValue.build());
      }
    } else {
      valueBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public RuleBuilder2 mergeValue(Criteria value) {
    int go = DynamicRulesManager_Factory.go;
    if (valueBuilder_ == null) {
      // A real field merge through a Criteria builder happens only when a non-default value is
      // already present; when nothing is set, the incoming value simply replaces value_.
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          value_ != Criteria.getDefaultInstance()) {
        value_ =
          Criteria.newBuilder(value_).mergeRuleSet(value).buildPartial();
        if (go != 0) {
          value_ = value;
        }
      } else {
        value_ = value;
      }
      onChanged();
      if (go != 0) {
        valueBuilder_.mergeFrom(value);
      }
    } else {
      valueBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public RuleBuilder2 clearValue() {
    if (valueBuilder_ == null) {
      value_ = Criteria.getDefaultInstance();
      onChanged();
      if (DynamicRulesManager_Factory.go != 0) {
        valueBuilder_.clear();
      }
    } else {
      valueBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }
  public CriteriaBuilder getValueBuilder() {
    // Handing out a mutable nested builder marks the value present even if the caller never edits
    // it, and moves storage into valueBuilder_ for good.
    bitField0_ |= 0x00000001;
    onChanged();
    return getValueFieldBuilder().getBuilder();
  }
  public CriteriaOrBuilder getValueOrBuilder() {
    // Reads from the current holder without forcing the field builder to be created.
    if (valueBuilder_ != null) {
      return valueBuilder_.getMessageOrBuilder();
    } else {
      return value_;
    }
  }
  private com.google.protobuf.SingleFieldBuilder<
      Criteria, CriteriaBuilder, CriteriaOrBuilder>
      getValueFieldBuilder() {
    if (valueBuilder_ == null) {
      // The field builder is seeded with the current value and reports its changes through
      // getParentForChildren().
      valueBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          Criteria, CriteriaBuilder, CriteriaOrBuilder>(
              value_,
              getParentForChildren(),
              isClean());
      // Dropping value_ leaves valueBuilder_ as the only holder, which is what every null check on
      // valueBuilder_ relies on.
      value_ = null;
    }
    return valueBuilder_;
  }

  private boolean flag_ ;
  public boolean hasFlag() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public boolean getFlag() {
    return flag_;
  }
  public RuleBuilder2 setFlag(boolean value) {
    bitField0_ |= 0x00000002;
    flag_ = value;
    onChanged();
    return this;
  }
  public RuleBuilder2 clearFlag() {
    bitField0_ = (bitField0_ & ~0x00000002);
    flag_ = false;
    onChanged();
    return this;
  }

  private com.google.protobuf.ByteString payload_ = com.google.protobuf.ByteString.EMPTY;
  public boolean hasPayload() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public com.google.protobuf.ByteString getPayload() {
    return payload_;
  }
  public RuleBuilder2 setPayload(com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
    payload_ = value;
    onChanged();
    return this;
  }
  public RuleBuilder2 clearPayload() {
    bitField0_ = (bitField0_ & ~0x00000004);
    // Restores the payload from the default instance rather than from ByteString.EMPTY, so a
    // cleared payload equals the message default.
    payload_ = Rule2.getDefaultInstance().getPayload();
    onChanged();
    return this;
  }

  private int count_ ;
  public boolean hasCount() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getCount() {
    return count_;
  }
  public RuleBuilder2 setCount(int value) {
    bitField0_ |= 0x00000008;
    count_ = value;
    onChanged();
    return this;
  }
  public RuleBuilder2 clearCount() {
    bitField0_ = (bitField0_ & ~0x00000008);
    count_ = 0;
    onChanged();
    return this;
  }

  /**
   * Package-level entry point; every new builder goes through create() with no parent.
   */
  static RuleBuilder2 newBuilder() {
    return create();
  }

  /**
   * The AccessorTag argument is never read; this constructor only delegates to the parent-taking
   * constructor.
   */
  RuleBuilder2(Object parent, AccessorTag tag) {
    this(parent);
  }
}
