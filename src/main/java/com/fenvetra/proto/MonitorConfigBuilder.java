/*
 * Assembles MonitorConfig2 messages from one nested RuleConfig3 field and one long field, each
 * with a presence bit in bitField0 that records whether it was set explicitly. The nested field
 * lives as a plain message in value until ensureValueBuilder moves it into valueBuilder; every
 * accessor uses whichever of the two is non-null. buildPartial copies both fields and their
 * presence bits into a new MonitorConfig2, and build adds the initialization check on top.
 * mergeTimedValue overlays another message's set fields onto this builder, and both mergeFrom
 * overloads route into it.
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

/**
 * Builder for {@link MonitorConfig2}.
 */
public final class MonitorConfigBuilder extends GeneratedMessage.Builder<MonitorConfigBuilder>
implements FilterOrBuilder {

  /**
   * Descriptor of the built message type.
   */
  public static final Descriptors.Descriptor
  getDescriptor() {
    return ProtoDescriptors3.getMonitorConfig2Descriptor();
  }

  /**
   * Binds the reflective accessor table to MonitorConfig2 and this builder, so the base class's
   * descriptor-driven operations, such as the generic mergeFrom fallback, can reach these fields.
   */
  @Override
  protected GeneratedMessage.FieldAccessorTable
  internalGetFieldAccessorTable() {
    return ProtoDescriptors3.getMonitorConfig2FieldAccessorTable().ensureFieldAccessorsInitialized(
        MonitorConfig2.class, MonitorConfigBuilder.class);
  }

  // Construction

  private MonitorConfigBuilder() {
    super();
    initFields();
  }

  /**
   * The parent goes to the base builder; ensureValueBuilder later hands getParentForChildren to
   * the nested builder so that changes are reported up the chain.
   */
  private MonitorConfigBuilder(final Object parent) {
    super(ConfigMessage.asParent(parent));
    initFields();
  }

  /**
   * When the message class asks for field builders up front, the nested builder is created at
   * once, so value becomes null and all later access goes through valueBuilder.
   */
  private void initFields() {
    if (MonitorConfig2.isAlwaysUseFieldBuilders()) {
      ensureValueBuilder();
    }
  }

  static MonitorConfigBuilder create() {
    return new MonitorConfigBuilder();
  }

  // Reset fields and other builder stuff 

  @Override
  public MonitorConfigBuilder clear() {
    // Resets the nested field to its default and the timestamp to 0 and drops both presence bits;
    // for example, bitField0 0x3 becomes 0x2 after the first mask and 0x0 after the second.
    super.clear();
    if (valueBuilder == null) {
      value = RuleConfig3.getDefaultInstance();
      if (DynamicRulesManager_Factory.flag != 0) valueBuilder.clear();
    } else {
      valueBuilder.clear();
    }
    bitField0 = (bitField0 & ~0x00000001);
    timestamp = 0L;
    bitField0 = (bitField0 & ~0x00000002);
    return this;
  }

  @Override
  public MonitorConfigBuilder clone() {
    // Copies by building a snapshot and merging it into a fresh builder, so the copy starts
    // without a nested builder of its own and shares none with this one.
    return create().mergeTimedValue(buildPartial());
  }

  @Override
  public Descriptors.Descriptor
  getDescriptorForType() {
    return ProtoDescriptors3.getMonitorConfig2Descriptor();
  }

  @Override
  public MonitorConfig2 getDefaultInstanceForType() {
    return MonitorConfig2.getDefaultInstance();
  }

  @Override
  public MonitorConfig2 build() {
    // Same as buildPartial, except that it throws instead of returning a result that reports
    // itself uninitialized.
    final MonitorConfig2 result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public MonitorConfig2
  buildPartial() {
    final MonitorConfig2 result = new MonitorConfig2(this, null);
    // Presence bits are copied one at a time into a fresh mask, so only the two known bits reach
    // the message.
    int from_bitField0_ = bitField0;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001)) == 0x00000001) 
      to_bitField0_ |= 0x00000001;
    
    if (valueBuilder == null) {
      MonitorConfig2.setSettings(result, value);
      if (DynamicRulesManager_Factory.flag != 0) MonitorConfig2.setSettings(result, valueBuilder.build());
    } else {
      MonitorConfig2.setSettings(result, valueBuilder.build());
    }
    if ((((from_bitField0_ & 0x00000002)) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    // The timestamp is copied even when bit 0x2 is clear; in that case it is 0, because only
    // setTimestamp sets it and clear and clearTimestamp reset it to 0.
    MonitorConfig2.setTimeout(result, timestamp);
    MonitorConfig2.setBitField(result, to_bitField0_);
    onBuilt();
    return result;
  }

  @Override
  public MonitorConfigBuilder mergeFrom(final Message other) {
    // Messages of the same type take the field-by-field path; any other message falls back to the
    // base class's descriptor-driven merge.
    if (other instanceof MonitorConfig2) {
      return mergeTimedValue((MonitorConfig2)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public MonitorConfigBuilder mergeTimedValue(final MonitorConfig2 other) {
    // Merging the shared default instance changes nothing, so it returns early. Only fields that
    // the other message has set are applied: the nested message is merged into the current one,
    // while the timestamp is overwritten.
    if (other == MonitorConfig2.getDefaultInstance()) return this;
    if (other.hasSettings()) {
      mergeValue(other.getSettings());
    }
    if (other.hasTimeout()) {
      setTimestamp(other.getTimeout());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public MonitorConfigBuilder mergeFrom(
      final CodedInputStream input,
      final ExtensionRegistryLite extensionRegistry)
          throws IOException {
    // Whatever was parsed before a failure is still merged in the finally block before the
    // exception propagates, so after an IOException the builder may hold a partly applied message.
    MonitorConfig2 parsedMessage = null;
    try {
      parsedMessage = (MonitorConfig2) MonitorConfig2.PARSER
          .parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (MonitorConfig2) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeTimedValue(parsedMessage);
      }
    }
    return this;
  }

  /**
   * Presence mask: 0x1 means value was set, 0x2 means timestamp was set.
   */
  private int bitField0;


  // value
  private RuleConfig3 value = RuleConfig3.getDefaultInstance();
  /**
   * Null until ensureValueBuilder runs. After that it owns the nested message and value stays
   * null, so only one of the two holds the field at any time.
   */
  private SingleFieldBuilder<
      RuleConfig3, ConfigMessageBuilder, ConfigMessageOrBuilder3> valueBuilder;

  public boolean hasValue() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }

  public RuleConfig3 getValue() {
    if (valueBuilder == null) {
      return value;
    } else {
      return valueBuilder.getMessage();
    }
  }

  public MonitorConfigBuilder setValue(final RuleConfig3 value) {
    if (valueBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.value = value;
      onChanged();
      if (DynamicRulesManager_Factory.flag != 0) valueBuilder.setMessage(value);
    } else {
      valueBuilder.setMessage(value);
    }
    bitField0 |= 0x00000001;
    return this;
  }

  public MonitorConfigBuilder setValueBuilder(
      final ConfigMessageBuilder builder) {
    if (valueBuilder == null) {
      this.value = builder.build();
      onChanged();
      if (DynamicRulesManager_Factory.flag != 0) valueBuilder.setMessage(builder.build());
    } else {
      valueBuilder.setMessage(builder.build());
    }
    bitField0 |= 0x00000001;
    return this;
  }

  /**
   * If the field is already set to something other than the default, the argument is merged into
   * it field by field; otherwise it replaces value. For example, on a fresh builder bit 0x1 is
   * clear, so the first call stores the argument as is, and a second call combines the two.
   */
  public MonitorConfigBuilder mergeValue(final RuleConfig3 value) {
    int flag = DynamicRulesManager_Factory.flag;
    if (valueBuilder == null) {
      if ((((bitField0 & 0x00000001) == 0x00000001)) &&
          this.value != RuleConfig3.getDefaultInstance()) {
        this.value = RuleConfig3.newBuilderFrom(this.value).mergeRule(value).buildPartial();
        if (flag != 0) this.value = value;
      } else {
        this.value = value;
      }
      onChanged();
      if (flag != 0) valueBuilder.mergeFrom(value);
    } else {
      valueBuilder.mergeFrom(value);
    }
    bitField0 |= 0x00000001;
    return this;
  }

  public MonitorConfigBuilder clearValue() {
    if (valueBuilder == null) {
      value = RuleConfig3.getDefaultInstance();
      onChanged();
      if (DynamicRulesManager_Factory.flag != 0) valueBuilder.clear();
    } else {
      valueBuilder.clear();
    }
    bitField0 = (bitField0 & ~0x00000001);
    return this;
  }

  /**
   * Marks the field present before returning a mutable builder, because edits made through that
   * builder can't be tracked here; it also switches the field permanently to builder mode.
   */
  public ConfigMessageBuilder getValueBuilder() {
    bitField0 |= 0x00000001;
    onChanged();
    return ensureValueBuilder().getBuilder();
  }

  /**
   * Gives a read-only view without creating the nested builder, unlike getValueBuilder.
   */
  public ConfigMessageOrBuilder3 getValueOrBuilder() {
    if (valueBuilder != null) {
      return valueBuilder.getMessageOrBuilder();
    } else {
      return value;
    }
  }
  /**
   * Wraps the current message in a new SingleFieldBuilder parented to this builder, then nulls
   * value so the field has a single owner from then on.
   */
  private SingleFieldBuilder<
      RuleConfig3, ConfigMessageBuilder, ConfigMessageOrBuilder3>
      ensureValueBuilder() {
    if (valueBuilder == null) {
      valueBuilder = new SingleFieldBuilder<
          RuleConfig3, ConfigMessageBuilder, ConfigMessageOrBuilder3>(
              value,
          getParentForChildren(),
          isClean());
      value = null;
    }
    return valueBuilder;
  }

  // timestamp 
  private long timestamp;

  public boolean hasTimestamp() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }

  public long getTimestamp() {
    return timestamp;
  }

  /**
   * Called by mergeTimedValue with the other message's timeout, which overwrites any earlier
   * value.
   */
  public MonitorConfigBuilder setTimestamp(final long value) {
    bitField0 |= 0x00000002;
    timestamp = value;
    onChanged();
    return this;
  }

  public MonitorConfigBuilder clearTimestamp() {
    bitField0 = (bitField0 & ~0x00000002);
    timestamp = 0L;
    onChanged();
    return this;
  }



  /**
   * Package-level entry point that returns a builder with no parent.
   */
  static MonitorConfigBuilder newInstance() {
    return create();
  }

  // The marker argument only selects this constructor; it is ignored.
  MonitorConfigBuilder(final Object parent, final AccessMarker marker) {
    this(parent);
  }
}
