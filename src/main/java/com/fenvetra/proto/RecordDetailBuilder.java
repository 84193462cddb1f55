/*
 * Builds RuleWindow messages from a start time, an end time, an enabled flag and one nested
 * EventRecord configuration, in the usual protobuf builder style. bitField0_ records which fields
 * were set explicitly, and buildPartial copies those bits into the message so its has-methods
 * match. The configuration is held as a plain message in config_ until a nested builder is
 * requested. After that, a SingleFieldBuilder owns it and config_ is null. Every merge source,
 * including stream parsing, ends in mergeFrom6.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;

public final class RecordDetailBuilder extends GeneratedMessage.Builder<RecordDetailBuilder>
    implements RuleWindowOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return CommonProtoFiles.getRuleWindowDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return CommonProtoFiles.getRuleWindowFieldAccessorTable()
        .ensureFieldAccessorsInitialized(RuleWindow.class, RecordDetailBuilder.class);
  }

  private RecordDetailBuilder() {
    maybeForceBuilderInitialization();
  }

  private RecordDetailBuilder(
      Object parent) {
    super(ConfigMessage.asParent(parent));
    maybeForceBuilderInitialization();
  }
  /**
   * Creates the config field builder at construction when the message class asks for it, so in
   * that case config_ is null from the start.
   */
  private void maybeForceBuilderInitialization() {
    if (RuleWindow.alwaysUseFieldBuilders()) {
      getConfigFieldBuilder();
    }
  }
  private static RecordDetailBuilder create() {
    return new RecordDetailBuilder();
  }

  /**
   * Returns every field to its default and clears all four presence bits, so the next build yields
   * a message where no has-method reports true.
   */
  @Override
  public RecordDetailBuilder clear() {
    super.clear();
    startTime_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000001);
    endTime_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000002);
    enabled_ = false;
    bitField0_ = (bitField0_ & ~0x00000004);
    if (configBuilder_ == null) {
      config_ = EventRecord.defaultInstance();
      if (DynamicRulesManager_Factory.go != 0) {
        configBuilder_.clear();
      }
    } else {
      configBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  /**
   * Copies by taking a partial snapshot and merging it into a fresh builder; mergeFrom6 carries
   * over only the fields whose presence bit is set.
   */
  @Override
  public RecordDetailBuilder clone() {
    return create().mergeFrom6(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return CommonProtoFiles.getRuleWindowDescriptor();
  }

  @Override
  public RuleWindow getDefaultInstanceForType() {
    return RuleWindow.getDefaultInstance();
  }

  @Override
  public RuleWindow build() {
    RuleWindow result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Values are copied even for unset fields, so an unset start time reaches the message as 0 with
   * its presence bit clear. Example: after setStartTime(5) alone, to_bitField0_ is 0x1, start is
   * 5, end is 0 and enabled is false.
   */
  @Override
  public RuleWindow buildPartial() {
    RuleWindow result = new RuleWindow(this, null);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    RuleWindow.setStart(result, startTime_);
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    RuleWindow.setEnd(result, endTime_);
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    RuleWindow.setEnabled(result, enabled_);
    // The config bit is copied like the others; the value comes from config_, or, in builder form,
    // from building the nested builder.
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    if (configBuilder_ == null) {
      RuleWindow.setSettings(result, config_);
      if (DynamicRulesManager_Factory.go != 0) {
        RuleWindow.setSettings(result, configBuilder_.build());
      }
    } else {
      RuleWindow.setSettings(result, configBuilder_.build());
    }
    RuleWindow.setBitField0(result, to_bitField0_);
    onBuilt();
    return result;
  }

  @Override
  public RecordDetailBuilder mergeFrom(Message other) {
    if (other instanceof RuleWindow) {
      return mergeFrom6((RuleWindow)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Scalars set in other overwrite this builder's values, and a set config is merged field by
   * field rather than replaced; fields unset in other leave this builder as it is. Example: this
   * has start 1 and end 9, other has only end 20, so the result is start 1 and end 20.
   */
  public RecordDetailBuilder mergeFrom6(RuleWindow other) {
    if (other == RuleWindow.getDefaultInstance()) return this;
    if (other.hasStart()) {
      setStartTime(other.getStart());
    }
    if (other.hasEnd()) {
      setEndTime(other.getEnd());
    }
    if (other.hasEnabled()) {
      setEnabled(other.getEnabled());
    }
    if (other.hasSettings()) {
      mergeConfig(other.getSettings());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  /**
   * The finally block merges whatever was decoded even when parsing throws, before the exception
   * leaves this method.
   */
  @Override
  public RecordDetailBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    RuleWindow parsedMessage = null;
    try {
      parsedMessage = RuleWindow.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (RuleWindow) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom6(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits: 0x1 start time, 0x2 end time, 0x4 enabled, 0x8 config; each setter sets its bit
   * and each clear method removes it.
   */
  private int bitField0_;

  private long startTime_ ;
  public boolean hasStartTime() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getStartTime() {
    return startTime_;
  }
  /**
   * Setting any value, even 0, marks the field present; clearStartTime also stores 0 but removes
   * the bit.
   */
  public RecordDetailBuilder setStartTime(long value) {
    bitField0_ |= 0x00000001;
    startTime_ = value;
    onChanged();
    return this;
  }
  public RecordDetailBuilder clearStartTime() {
    bitField0_ = (bitField0_ & ~0x00000001);
    startTime_ = 0L;
    onChanged();
    return this;
  }

  private long endTime_ ;
  public boolean hasEndTime() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public long getEndTime() {
    return endTime_;
  }
  public RecordDetailBuilder setEndTime(long value) {
    bitField0_ |= 0x00000002;
    endTime_ = value;
    onChanged();
    return this;
  }
  public RecordDetailBuilder clearEndTime() {
    bitField0_ = (bitField0_ & ~0x00000002);
    endTime_ = 0L;
    onChanged();
    return this;
  }

  private boolean enabled_ ;
  public boolean hasEnabled() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public boolean getEnabled() {
    return enabled_;
  }
  public RecordDetailBuilder setEnabled(boolean value) {
    bitField0_ |= 0x00000004;
    enabled_ = value;
    onChanged();
    return this;
  }
  public RecordDetailBuilder clearEnabled() {
    bitField0_ = (bitField0_ & ~0x00000004);
    enabled_ = false;
    onChanged();
    return this;
  }

  /**
   * Holds the configuration while no field builder exists; it is null once getConfigFieldBuilder
   * has handed it over.
   */
  private EventRecord config_ = EventRecord.defaultInstance();
  private com.google.protobuf.SingleFieldBuilder<
      EventRecord, RuleBodyBuilder, ProcessEntryOrBuilder> configBuilder_;
  public boolean hasConfig() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public EventRecord getConfig() {
    if (configBuilder_ == null) {
      return config_;
    } else {
      return configBuilder_.getMessage();
    }
  }
  /**
   * Replaces the whole configuration; in plain-message form a null value is rejected before
   * anything changes.
   */
  public RecordDetailBuilder setConfig(EventRecord value) {
    if (configBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      config_ = value;
      onChanged();
      if (DynamicRulesManager_Factory.go != 0) {
        configBuilder_.setMessage(value);
      }
    } else {
      configBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  public RecordDetailBuilder setConfig(
      RuleBodyBuilder builderForValue) {
    if (configBuilder_ == null) {
      config_ = builderForValue.build();
      onChanged();
      if (DynamicRulesManager_Factory.go != 0) {
        configBuilder_.setMessage(builderForValue.build());
      }
    } else {
      configBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  /**
   * Merges only when a non-default configuration was set explicitly; otherwise value itself
   * becomes the configuration. Example: with nothing set, mergeConfig(v) stores v and sets bit
   * 0x8.
   */
  public RecordDetailBuilder mergeConfig(EventRecord value) {
    int go = DynamicRulesManager_Factory.go;
    if (configBuilder_ == null) {
      if (((bitField0_ & 0x00000008) == 0x00000008) &&
          config_ != EventRecord.defaultInstance()) {
        // Builds a new merged message instead of changing config_ in place, since config_ may
        // already be held by a built RuleWindow.
        config_ =
          EventRecord.newBuilder(config_).mergeEvent(value).buildPartial();
        if (go != 0) {
          config_ = value;
        }
      } else {
        config_ = value;
      }
      onChanged();
      if (go != 0) {
        configBuilder_.mergeFrom(value);
      }
    } else {
      configBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  /**
   * Stores the default instance and then clears bit 0x8, so hasConfig reports false.
   */
  public RecordDetailBuilder clearConfig() {
    if (configBuilder_ == null) {
      config_ = EventRecord.defaultInstance();
      onChanged();
      if (DynamicRulesManager_Factory.go != 0) {
        configBuilder_.clear();
      }
    } else {
      configBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }
  /**
   * Marks the configuration present before returning the nested builder, so hasConfig is true even
   * if the caller never edits it; this also switches to the field-builder form for good.
   */
  public RuleBodyBuilder getConfigBuilder() {
    bitField0_ |= 0x00000008;
    onChanged();
    return getConfigFieldBuilder().getBuilder();
  }
  /**
   * When a field builder exists, this returns its live view, so callers see edits that are not yet
   * built.
   */
  public ProcessEntryOrBuilder getConfigOrBuilder() {
    if (configBuilder_ != null) {
      return configBuilder_.getMessageOrBuilder();
    } else {
      return config_;
    }
  }
  /**
   * Hands config_ to a new SingleFieldBuilder and sets config_ to null, so the field builder
   * becomes the only holder of the configuration.
   */
  private com.google.protobuf.SingleFieldBuilder<
      EventRecord, RuleBodyBuilder, ProcessEntryOrBuilder>
      getConfigFieldBuilder() {
    if (configBuilder_ == null) {
      configBuilder_ = new com.google.protobuf.SingleFieldBuilder<
          EventRecord, RuleBodyBuilder, ProcessEntryOrBuilder>(
              config_,
              getParentForChildren(),
              isClean());
      config_ = null;
    }
    return configBuilder_;
  }

  // Package-level entry points for creating builders from outside this class.
  static RecordDetailBuilder newInstance() {
    return create();
  }

  RecordDetailBuilder(Object parent, AccessTag tag) {
    this(parent);
  }
}
