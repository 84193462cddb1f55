/*
 * Builds NestedValueMessage instances from two fields: a nested RuleConfig3 message, handled by
 * the getValue/setValue/mergeValue family and tracked by bit 0x1 of bitField0_, and a long,
 * handled by the NumericValue methods and tracked by bit 0x2. The nested message lives in value_
 * until getValueFieldBuilder first runs. From then on it lives in valueBuilder_, value_ is null,
 * and the accessors read from the builder. buildPartial copies both fields and the presence bits
 * into a new message. mergeFromMessage and the stream mergeFrom fold other messages in, and clear
 * and the clear methods reset fields and bits.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;

public final class MetricEventBuilder extends GeneratedMessage.Builder<MetricEventBuilder>
  implements GroupOrBuilder
{
  /**
   * Presence bits: 0x1 marks the nested message as set and 0x2 marks the long as set; buildPartial
   * copies both into the message.
   */
  private int bitField0_;
  /**
   * Holds the nested message only while valueBuilder_ is null; getValueFieldBuilder hands it over
   * and then sets it to null.
   */
  private RuleConfig3 value_ = RuleConfig3.getDefaultInstance();
  /**
   * Created by the first call to getValueFieldBuilder and never set back to null in this class, so
   * once it exists it owns the nested value.
   */
  private SingleFieldBuilder<RuleConfig3, ConfigMessageBuilder, ConfigMessageOrBuilder3> valueBuilder_;
  /**
   * Reads 0 when unset; buildPartial copies it whether or not bit 0x2 is set.
   */
  private long numericValue_;

  public static final Descriptors.Descriptor getDescriptor() {
    return ProtoDescriptors3.getNestedValueMessageDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return ProtoDescriptors3.getNestedValueMessageFieldAccessorTable().ensureFieldAccessorsInitialized(NestedValueMessage.class, MetricEventBuilder.class);
  }

  private MetricEventBuilder()
  {
    maybeInitBuilders();
  }

  private MetricEventBuilder(Object paramBuilderParent)
  {
    super(ConfigMessage.asParent(paramBuilderParent));
    maybeInitBuilders();
  }

  private void maybeInitBuilders()
  {
    // When field builders are forced, the field builder is created at construction and the value_
    // path is never taken.
    if (NestedValueMessage.alwaysUseFieldBuilders())
      getValueFieldBuilder();
  }

  private static MetricEventBuilder create()
  {
    return new MetricEventBuilder();
  }

  public MetricEventBuilder clear()
  {
    super.clear();
    // Without a field builder, resetting value_ to the default instance is enough; otherwise the
    // builder's own clear resets the nested message.
    if (this.valueBuilder_ == null) {
      this.value_ = RuleConfig3.getDefaultInstance();
      if (DynamicRulesManager_Factory.go != 0)
        this.valueBuilder_.clear();
    }
    else
    {
      this.valueBuilder_.clear();
    }
    // -2 and -3 are masks with only bit 0 or only bit 1 cleared: with bitField0_ = 3 the first
    // leaves 2 and the second leaves 0.
    this.bitField0_ &= -2;
    this.numericValue_ = 0L;
    this.bitField0_ &= -3;
    return this;
  }

  public MetricEventBuilder clone()
  {
    // Merges a partial snapshot into a fresh builder, so the copy gets its own field builder
    // rather than sharing this one.
    return create().mergeFromMessage(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType()
  {
    return ProtoDescriptors3.getNestedValueMessageDescriptor();
  }

  public NestedValueMessage getDefaultInstanceForType()
  {
    return NestedValueMessage.getDefaultInstance();
  }

  public NestedValueMessage build()
  {
    // Unlike buildPartial, this throws when the built message reports itself uninitialized.
    NestedValueMessage localNestedValueMessage = buildPartial();
    if (!localNestedValueMessage.isInitialized())
      throw newUninitializedMessageException(localNestedValueMessage);
    return localNestedValueMessage;
  }

  public NestedValueMessage buildPartial()
  {
    NestedValueMessage localNestedValueMessage = new NestedValueMessage(this, null);
    int i = this.bitField0_;
    int j = 0;
    // Each builder bit maps to the same message bit: bitField0_ = 3 gives j = 3, and bitField0_ =
    // 2 gives j = 2.
    if ((i & 0x1) == 1)
      j |= 1;
    // The nested message is taken from whichever of value_ and valueBuilder_ currently owns it.
    if (this.valueBuilder_ == null) {
      NestedValueMessage.setNested(localNestedValueMessage, this.value_);
      if (DynamicRulesManager_Factory.go != 0)
        NestedValueMessage.setNested(localNestedValueMessage, (RuleConfig3)this.valueBuilder_.build());
    }
    else
    {
      NestedValueMessage.setNested(localNestedValueMessage, (RuleConfig3)this.valueBuilder_.build());
    }
    if ((i & 0x2) == 2)
      j |= 2;
    // The long is copied unconditionally; only bit 0x2 in j says whether it was set.
    NestedValueMessage.setValue(localNestedValueMessage, this.numericValue_);
    NestedValueMessage.setBitField0(localNestedValueMessage, j);
    onBuilt();
    return localNestedValueMessage;
  }

  public MetricEventBuilder mergeFrom(Message paramMessage)
  {
    // Messages of the same type take the field-by-field path, and any other Message goes to the
    // reflective merge in the base class.
    if ((paramMessage instanceof NestedValueMessage))
      return mergeFromMessage((NestedValueMessage)paramMessage);
    super.mergeFrom(paramMessage);
    return this;
  }

  public MetricEventBuilder mergeFromMessage(NestedValueMessage paramNestedValueMessage) {
    // Merging the shared default instance is a no-op, checked by identity.
    if (paramNestedValueMessage == NestedValueMessage.getDefaultInstance())
      return this;
    // A set nested message is merged into the current one, while a set long overwrites the current
    // long.
    if (paramNestedValueMessage.hasNested())
      mergeValue(paramNestedValueMessage.getNested());
    if (paramNestedValueMessage.hasValue()) {
      setNumericValue(paramNestedValueMessage.getValue());
    }
    mergeUnknownFields(paramNestedValueMessage.getUnknownFields());
    return this;
  }

  public final boolean isInitialized()
  {
    // No field is required, so a builder always counts as initialized.
    return true;
  }

  public MetricEventBuilder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    NestedValueMessage localNestedValueMessage = null;
    try {
      // Parses without an initialization check. The finally block merges whatever was read, so on
      // a malformed stream the fields decoded before the error are still merged before the
      // exception propagates.
      localNestedValueMessage = (NestedValueMessage)NestedValueMessage.parser.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
    } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
      localNestedValueMessage = (NestedValueMessage)localInvalidProtocolBufferException.getUnfinishedMessage();
      throw localInvalidProtocolBufferException;
    } finally {
      if (localNestedValueMessage != null)
        mergeFromMessage(localNestedValueMessage);
    }
    return this;
  }

  public boolean hasValue()
  {
    // Reports bit 0x1, which belongs to the nested message, not to the long.
    return (this.bitField0_ & 0x1) == 1;
  }

  public RuleConfig3 getValue() {
    if (this.valueBuilder_ == null) {
      return this.value_;
    }
    return (RuleConfig3)this.valueBuilder_.getMessage();
  }

  public MetricEventBuilder setValue(RuleConfig3 paramRuleConfig3)
  {
    if (this.valueBuilder_ == null) {
      // Null is rejected before value_ or the presence bit change.
      if (paramRuleConfig3 == null) {
        throw new NullPointerException();
      }
      this.value_ = paramRuleConfig3;
      onChanged();
      if (DynamicRulesManager_Factory.go != 0)
        this.valueBuilder_.setMessage(paramRuleConfig3);
    }
    else
    {
      this.valueBuilder_.setMessage(paramRuleConfig3);
    }
    this.bitField0_ |= 1;
    return this;
  }

  public MetricEventBuilder setValue(ConfigMessageBuilder paramConfigMessageBuilder) {
    if (this.valueBuilder_ == null) {
      // The argument is built immediately, so later edits to that builder do not reach this field.
      this.value_ = paramConfigMessageBuilder.build();
      onChanged();
      if (DynamicRulesManager_Factory.go != 0)
        this.valueBuilder_.setMessage(paramConfigMessageBuilder.build());
    }
    else
    {
      this.valueBuilder_.setMessage(paramConfigMessageBuilder.build());
    }
    this.bitField0_ |= 1;
    return this;
  }

  public MetricEventBuilder mergeValue(RuleConfig3 paramRuleConfig3) {
    int i = DynamicRulesManager_Factory.go;
    if (this.valueBuilder_ == null) {
      // A field merge happens only when a non-default nested message is already set. Otherwise the
      // argument replaces value_; with bit 0x1 clear, mergeValue(x) leaves value_ equal to x.
      if (((this.bitField0_ & 0x1) == 1) && (this.value_ != RuleConfig3.getDefaultInstance())) {
        this.value_ = 
          RuleConfig3.newBuilderFrom(
          this.value_).mergeRule(paramRuleConfig3).buildPartial();
        if (i != 0)
          this.value_ = paramRuleConfig3;
      }
      else {
        this.value_ = paramRuleConfig3;
      }
      onChanged();
      if (i != 0)
        this.valueBuilder_.mergeFrom(paramRuleConfig3);
    }
    else
    {
      // The field builder performs the merge on its own state.
      this.valueBuilder_.mergeFrom(paramRuleConfig3);
    }
    this.bitField0_ |= 1;
    return this;
  }

  public MetricEventBuilder clearValue() {
    if (this.valueBuilder_ == null) {
      this.value_ = RuleConfig3.getDefaultInstance();
      onChanged();
      if (DynamicRulesManager_Factory.go != 0)
        this.valueBuilder_.clear();
    }
    else
    {
      this.valueBuilder_.clear();
    }
    // Clears only bit 0, so the long and its presence are untouched.
    this.bitField0_ &= -2;
    return this;
  }

  public ConfigMessageBuilder getValueBuilder() {
    // Marks the nested field present before handing out the mutable builder, so it counts as set
    // even if the caller never edits it. This call also moves the field to the field-builder path
    // for good.
    this.bitField0_ |= 1;
    onChanged();
    return (ConfigMessageBuilder)getValueFieldBuilder().getBuilder();
  }

  public ConfigMessageOrBuilder3 getValueOrBuilder() {
    // Gives a read-only view without changing presence or creating a field builder.
    if (this.valueBuilder_ != null) {
      return (ConfigMessageOrBuilder3)this.valueBuilder_.getMessageOrBuilder();
    }
    return this.value_;
  }

  private SingleFieldBuilder<RuleConfig3, ConfigMessageBuilder, ConfigMessageOrBuilder3> getValueFieldBuilder()
  {
    if (this.valueBuilder_ == null) {
      // The current value_ seeds the field builder, with this builder as parent and isClean() as
      // the starting state. Nulling value_ afterwards leaves a single owner.
      this.valueBuilder_ = new SingleFieldBuilder(this.value_, 
        getParentForChildren(), 
        isClean());
      this.value_ = null;
    }
    return this.valueBuilder_;
  }

  public boolean hasNumericValue()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  public long getNumericValue() {
    return this.numericValue_;
  }

  public MetricEventBuilder setNumericValue(long paramLong) {
    // Any long, 0 included, marks the field present.
    this.bitField0_ |= 2;
    this.numericValue_ = paramLong;
    onChanged();
    return this;
  }

  public MetricEventBuilder clearNumericValue() {
    this.bitField0_ &= -3;
    // Restoring 0 keeps buildPartial's unconditional copy at the default value.
    this.numericValue_ = 0L;
    onChanged();
    return this;
  }

  static MetricEventBuilder newInstance() {
    return create();
  }

  /**
   * The marker argument is not used; the call delegates to the parent-attached constructor.
   */
  MetricEventBuilder(Object paramBuilderParent, ConstructorMarker paramConstructorMarker)
  {
    this(paramBuilderParent);
  }
}
