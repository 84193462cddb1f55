/*
 * Builds RulesMessage values step by step. The builder holds three nested messages (settings,
 * options, primary), two repeated RuleSet10 lists (rules, extras) and two booleans (enabled,
 * active), and records in one bitField which of them have been set. Each message field lives
 * either as a plain value or, once a nested builder is asked for, inside a SingleFieldBuilder or
 * RepeatedFieldBuilder. After that switch every accessor goes through the field builder, and the
 * plain field stays null. Lists are copy-on-write: buildPartial hands its list to the message and
 * clears the list's mutable bit, so the next edit copies the list first. Merging from a stream or
 * another message always ends in mergeFromMessage.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements RuleItemOrBuilder, so a builder can be read through the same getters as a built
 * message while it is still being edited.
 */
public final class RulesMessageBuilder extends GeneratedMessage.Builder<RulesMessageBuilder> implements RuleItemOrBuilder
{
  // Bits: 1 settings, 2 options, 4 rules list mutable, 8 extras list mutable, 0x10 enabled, 0x20 primary, 0x40 active
  private int bitField;
  /**
   * Holds the shared default instance until set, and becomes null once settingsFieldBuilder()
   * moves the value into a SingleFieldBuilder.
   */
  private PageRecord settings = PageRecord.getDefaultInstance();
  private SingleFieldBuilder<PageRecord, SettingsBuilder, ChannelOrBuilder> settingsFieldBuilder;
  private DynamicRule2 options = DynamicRule2.defaultInstance();
  private SingleFieldBuilder<DynamicRule2, ConfigBuilder2, ConfigMessageOrBuilder> optionsFieldBuilder;
  /**
   * Starts as the shared immutable empty list with bit 4 clear, so the first add goes through
   * ensureRulesIsMutable and copies into a new ArrayList.
   */
  private List<RuleSet10> rules = Collections.emptyList();
  private RepeatedFieldBuilder<RuleSet10, DetailSettingsBuilder, DetailSettingsOrBuilder> rulesFieldBuilder;
  private List<RuleSet10> extras = Collections.emptyList();
  private RepeatedFieldBuilder<RuleSet10, DetailSettingsBuilder, DetailSettingsOrBuilder> extrasFieldBuilder;
  private boolean enabled;
  private RuleSet10 primary = RuleSet10.getDefaultInstance();
  private SingleFieldBuilder<RuleSet10, DetailSettingsBuilder, DetailSettingsOrBuilder> primaryFieldBuilder;
  private boolean active;

  public static final Descriptors.Descriptor getDefaultDescriptor()
  {
    return ProtoDescriptors3.getRulesMessageDescriptor();
  }

  /**
   * The reflection-based operations of GeneratedMessage.Builder use this table, which binds the
   * RulesMessage and RulesMessageBuilder classes to the descriptor's fields.
   */
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors3.getRulesMessageFieldAccessorTable().ensureFieldAccessorsInitialized(RulesMessage.class, RulesMessageBuilder.class);
  }

  private RulesMessageBuilder() {
    initFields();
  }

  private RulesMessageBuilder(Object parent) {
    super(ConfigMessage.asParent(parent));
    initFields();
  }

  /**
   * When RulesMessage.alwaysUseFieldBuildersFlag() is true, all five field builders are created up
   * front. Each creation moves the current default value into its builder and nulls the plain
   * field.
   */
  private void initFields() {
    if (RulesMessage.useFieldBuilders()) {
      settingsFieldBuilder();
      optionsFieldBuilder();
      rulesFieldBuilder();
      extrasFieldBuilder();
      primaryFieldBuilder();
    }
  }

  static RulesMessageBuilder create() {
    return new RulesMessageBuilder();
  }

  /**
   * Resets every field to its default and clears its presence bit. Existing field builders are
   * kept but emptied, so later accessors still route through them. The masks are complements: -2
   * clears 0x1, -3 clears 0x2, -5 clears 0x4, -9 clears 0x8, -17 clears 0x10, -33 clears 0x20 and
   * -65 clears 0x40.
   */
  @Override
  public RulesMessageBuilder clear()
  {
    int flag = DynamicRulesManager_Factory.go;

    super.clear();
    if (this.settingsFieldBuilder == null) {
      this.settings = PageRecord.getDefaultInstance();
      if (flag != 0) {
        this.settingsFieldBuilder.clear();
      }
    }
    else {
      this.settingsFieldBuilder.clear();
    }
    this.bitField &= -2;
    if (this.optionsFieldBuilder == null) {
      this.options = DynamicRule2.defaultInstance();
      if (flag != 0) {
        this.optionsFieldBuilder.clear();
      }
    }
    else {
      this.optionsFieldBuilder.clear();
    }
    this.bitField &= -3;
    if (this.rulesFieldBuilder == null) {
      this.rules = Collections.emptyList();
      this.bitField &= -5;
      if (flag != 0) {
        this.rulesFieldBuilder.clear();
      }
    }
    else {
      this.rulesFieldBuilder.clear();
    }
    if (this.extrasFieldBuilder == null) {
      this.extras = Collections.emptyList();
      this.bitField &= -9;
      if (flag != 0) {
        this.extrasFieldBuilder.clear();
      }
    }
    else {
      this.extrasFieldBuilder.clear();
    }
    this.enabled = false;
    this.bitField &= -17;
    if (this.primaryFieldBuilder == null) {
      this.primary = RuleSet10.getDefaultInstance();
      if (flag != 0) {
        this.primaryFieldBuilder.clear();
      }
    }
    else {
      this.primaryFieldBuilder.clear();
    }
    this.bitField &= -33;
    this.active = false;
    this.bitField &= -65;
    return this;
  }

  /**
   * Snapshots this builder with buildPartial and merges the snapshot into a fresh builder. Because
   * buildPartial freezes the lists, the clone starts by sharing them and copies only when either
   * side edits.
   */
  @Override
  public RulesMessageBuilder clone()
  {
    return create().mergeFromMessage(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return ProtoDescriptors3.getRulesMessageDescriptor();
  }

  @Override
  public RulesMessage getDefaultInstanceForType() {
    return RulesMessage.getDefaultInstance();
  }

  /**
   * Differs from buildPartial only in asking the result whether it is initialized and throwing the
   * uninitialized-message exception if not.
   */
  @Override
  public RulesMessage build() {
    RulesMessage result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Copies every field into a new RulesMessage and translates the builder's presence bits into the
   * message's own numbering.
   */
  @Override
  public RulesMessage buildPartial()
  {
    int flag = DynamicRulesManager_Factory.go;

    RulesMessage result = new RulesMessage(this, null);
    int from_bitField = this.bitField;
    // The numbering is compacted. Settings 0x1 and options 0x2 keep their values, enabled 0x10
    // becomes 4, primary 0x20 becomes 8 and active 0x40 becomes 16. For example, a builder
    // bitField of 0x61 (settings, primary, active) yields 1 | 8 | 16 = 25.
    int to_bitField = 0;
    if ((from_bitField & 0x1) == 1) {
      to_bitField |= 1;
    }
    if (this.settingsFieldBuilder == null) {
      RulesMessage.assignSettings(result, this.settings);
      if (flag != 0) {
        RulesMessage.assignSettings(result, (PageRecord)this.settingsFieldBuilder.build());
      }
    }
    else {
      RulesMessage.assignSettings(result, (PageRecord)this.settingsFieldBuilder.build());
    }
    if ((from_bitField & 0x2) == 2) {
      to_bitField |= 2;
    }
    if (this.optionsFieldBuilder == null) {
      RulesMessage.assignConfig(result, this.options);
      if (flag != 0) {
        RulesMessage.assignConfig(result, (DynamicRule2)this.optionsFieldBuilder.build());
      }
    }
    else {
      RulesMessage.assignConfig(result, (DynamicRule2)this.optionsFieldBuilder.build());
    }
    // If the builder owns a private mutable list, it is wrapped unmodifiable and bit 4 is cleared
    // before the message receives it. Any later edit through this builder therefore copies first
    // and never changes the list the message holds.
    if (this.rulesFieldBuilder == null) {
      if ((this.bitField & 0x4) == 4) {
        this.rules = Collections.unmodifiableList(this.rules);
        this.bitField &= -5;
      }
      RulesMessage.assignRules(result, this.rules);
      if (flag != 0) {
        RulesMessage.assignRules(result, this.rulesFieldBuilder.build());
      }
    }
    else {
      RulesMessage.assignRules(result, this.rulesFieldBuilder.build());
    }
    if (this.extrasFieldBuilder == null) {
      if ((this.bitField & 0x8) == 8) {
        this.extras = Collections.unmodifiableList(this.extras);
        this.bitField &= -9;
      }
      RulesMessage.assignExcludes(result, this.extras);
      if (flag != 0) {
        RulesMessage.assignExcludes(result, this.extrasFieldBuilder.build());
      }
    }
    else {
      RulesMessage.assignExcludes(result, this.extrasFieldBuilder.build());
    }
    if ((from_bitField & 0x10) == 16) {
      to_bitField |= 4;
    }
    // The raw boolean is copied even when unset. Presence comes only from to_bitField, and an
    // unset value is false because clear and the field initializer leave it false.
    RulesMessage.assignEnabled(result, this.enabled);
    if ((from_bitField & 0x20) == 32) {
      to_bitField |= 8;
    }
    if (this.primaryFieldBuilder == null) {
      RulesMessage.assignRule(result, this.primary);
      if (flag != 0) {
        RulesMessage.assignRule(result, (RuleSet10)this.primaryFieldBuilder.build());
      }
    }
    else {
      RulesMessage.assignRule(result, (RuleSet10)this.primaryFieldBuilder.build());
    }
    if ((from_bitField & 0x40) == 64) {
      to_bitField |= 16;
    }
    RulesMessage.assignActive(result, this.active);
    // The compacted presence bits are stored after all values are copied.
    RulesMessage.assignBitField(result, to_bitField);
    // onBuilt lets the GeneratedMessage.Builder base record that a message was produced, so the
    // next change notifies any parent builder again.
    onBuilt();
    return result;
  }

  /**
   * A RulesMessage takes the typed path. Any other Message goes through the reflective merge of
   * the superclass, which matches fields by descriptor.
   */
  @Override
  public RulesMessageBuilder mergeFrom(Message other) {
    if ((other instanceof RulesMessage)) {
      return mergeFromMessage((RulesMessage)other);
    }
    super.mergeFrom(other);
    return this;
  }

  /**
   * Merges another message into this builder. Nested messages are merged, list elements are
   * appended after the current ones, and booleans are overwritten only where the other message has
   * them set. Unknown fields are merged last.
   */
  public RulesMessageBuilder mergeFromMessage(RulesMessage other)
  {
    int flag = DynamicRulesManager_Factory.go;

    // This is an identity check against the shared default instance, which has nothing to merge,
    // so the builder is returned untouched.
    if (other == RulesMessage.getDefaultInstance()) {
      return this;
    }
    if (other.hasSettings()) {
      mergeSettings(other.getSettings());
    }
    if (other.hasConfig()) {
      mergeOptions(other.getConfig());
    }
    // In plain-list mode, nothing happens if the other list is empty. If this list is empty, the
    // other message's list is adopted as is. Otherwise this list is made mutable and the other
    // elements are appended. After the plain-list path the block is left.
    rulesMerge: {
      if (this.rulesFieldBuilder == null) {
        if (RulesMessage.getRulesOf(other).isEmpty()) {
          break rulesMerge;
        }
        // Adopting the other list without copying is allowed because bit 4 is cleared here. Any
        // later edit will copy the list before changing it.
        if (this.rules.isEmpty()) {
          this.rules = RulesMessage.getRulesOf(other);
          this.bitField &= -5;
          if (flag != 0) {
            ensureRulesIsMutable();
            this.rules.addAll(RulesMessage.getRulesOf(other));
          }
        }
        else {
          ensureRulesIsMutable();
          this.rules.addAll(RulesMessage.getRulesOf(other));
        }
        onChanged();
        if (flag == 0) {
          break rulesMerge;
        }
      }
      // In field-builder mode, an empty builder is disposed and replaced by the other list
      // directly. A builder is then recreated only when
      // RulesMessage.alwaysUseFieldBuildersFlagRules() is true. A non-empty builder instead
      // receives all the other elements appended.
      if (!RulesMessage.getRulesOf(other).isEmpty()) {
        if (this.rulesFieldBuilder.isEmpty()) {
          this.rulesFieldBuilder.dispose();
          this.rulesFieldBuilder = null;
          this.rules = RulesMessage.getRulesOf(other);
          this.bitField &= -5;
          this.rulesFieldBuilder = (RulesMessage.useFieldBuilders() ? rulesFieldBuilder() : null);
          if (flag != 0) {
            this.rulesFieldBuilder.addAllMessages(RulesMessage.getRulesOf(other));
          }
        }
        else {
          this.rulesFieldBuilder.addAllMessages(RulesMessage.getRulesOf(other));
        }
      }
    }

    // Same merge rules as rules, using bit 8 and RulesMessage.getExcludesOf for the other side.
    extrasMerge: {
      if (this.extrasFieldBuilder == null) {
        if (RulesMessage.getExcludesOf(other).isEmpty()) {
          break extrasMerge;
        }
        if (this.extras.isEmpty()) {
          this.extras = RulesMessage.getExcludesOf(other);
          this.bitField &= -9;
          if (flag != 0) {
            ensureExtrasIsMutable();
            this.extras.addAll(RulesMessage.getExcludesOf(other));
          }
        }
        else {
          ensureExtrasIsMutable();
          this.extras.addAll(RulesMessage.getExcludesOf(other));
        }
        onChanged();
        if (flag == 0) {
          break extrasMerge;
        }
      }
      if (!RulesMessage.getExcludesOf(other).isEmpty()) {
        if (this.extrasFieldBuilder.isEmpty()) {
          this.extrasFieldBuilder.dispose();
          this.extrasFieldBuilder = null;
          this.extras = RulesMessage.getExcludesOf(other);
          this.bitField &= -9;
          this.extrasFieldBuilder = (RulesMessage.useFieldBuilders() ? extrasFieldBuilder() : null);
          if (flag != 0) {
            this.extrasFieldBuilder.addAllMessages(RulesMessage.getExcludesOf(other));
          }
        }
        else {
          this.extrasFieldBuilder.addAllMessages(RulesMessage.getExcludesOf(other));
        }
      }
    }

    // Only fields the other message has set overwrite this builder. If other leaves enabled unset,
    // this builder keeps its own value and its own bit.
    if (other.hasEnabled()) {
      setEnabled(other.getEnabled());
    }
    if (other.hasRule()) {
      mergePrimary(other.getRule());
    }
    if (other.hasActive()) {
      setActive(other.getActive());
    }
    // Unknown fields carried by the other message are kept, so data this schema does not name
    // survives a merge.
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * The builder always reports itself as initialized. The check in build relies on the message's
   * own isInitialized instead.
   */
  public final boolean isInitialized() {
    return true;
  }

  /**
   * Parses a whole RulesMessage from the stream and merges it into this builder.
   */
  @Override
  public RulesMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    RulesMessage parsedMessage = null;
    try {
      parsedMessage = (RulesMessage)RulesMessage.PARSER.parsePartialFrom(input, extensionRegistry);
    }
    catch (InvalidProtocolBufferException e) {
      parsedMessage = (RulesMessage)e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFromMessage(parsedMessage);
      }
    }
    return this;
  }

  /**
   * True only after a set, merge or getSettingsBuilder call. Getters return the default instance
   * when this is false.
   */
  public boolean hasSettings() {
    return (this.bitField & 0x1) == 1;
  }

  public PageRecord getSettings() {
    if (this.settingsFieldBuilder == null) {
      return this.settings;
    }
    return (PageRecord)this.settingsFieldBuilder.getMessage();
  }

  /**
   * Rejects null in plain mode. In builder mode the value is handed to
   * SingleFieldBuilder.setMessage. Either way bit 1 is set.
   */
  public RulesMessageBuilder setSettings(PageRecord value)
  {
    if (this.settingsFieldBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.settings = value;
      onChanged();
      if (DynamicRulesManager_Factory.go != 0) {
        this.settingsFieldBuilder.setMessage(value);
      }
    }
    else {
      this.settingsFieldBuilder.setMessage(value);
    }
    this.bitField |= 1;

    return this;
  }

  /**
   * Stores builderForValue.build() as taken at call time. Later edits to builderForValue do not
   * reach this field unless it is set again.
   */
  public RulesMessageBuilder setSettingsBuilder(SettingsBuilder builderForValue)
  {
    if (this.settingsFieldBuilder == null) {
      this.settings = builderForValue.build();
      onChanged();
      if (DynamicRulesManager_Factory.go != 0) {
        this.settingsFieldBuilder.setMessage(builderForValue.build());
      }
    }
    else {
      this.settingsFieldBuilder.setMessage(builderForValue.build());
    }
    this.bitField |= 1;

    return this;
  }

  /**
   * When the field is unset or still holds the default instance, value replaces it outright.
   * Otherwise the current and new messages are combined through a PageRecord builder. For example,
   * after clearSettings bit 1 is clear, so the next merge simply stores value. In builder mode the
   * merge is delegated to the SingleFieldBuilder.
   */
  public RulesMessageBuilder mergeSettings(PageRecord value)
  {
    int flag = DynamicRulesManager_Factory.go;

    if (this.settingsFieldBuilder == null) {
      if (((this.bitField & 0x1) != 1) || (this.settings == PageRecord.getDefaultInstance())) {
        this.settings = value;
      }
      else {
        this.settings = PageRecord.newBuilder(this.settings).mergeOther(value).buildPartial();
        if (flag != 0) {
          this.settings = value;
        }
      }

      onChanged();

      if (flag != 0) {
        this.settingsFieldBuilder.mergeFrom(value);
      }
    }
    else {
      this.settingsFieldBuilder.mergeFrom(value);
    }
    this.bitField |= 1;

    return this;
  }

  /**
   * Restores the default instance and clears bit 1. An existing field builder is kept but emptied,
   * so the field stays in builder mode.
   */
  public RulesMessageBuilder clearSettings() {
    if (this.settingsFieldBuilder == null) {
      this.settings = PageRecord.getDefaultInstance();
      onChanged();
      if (DynamicRulesManager_Factory.go != 0) {
        this.settingsFieldBuilder.clear();
      }
    }
    else {
      this.settingsFieldBuilder.clear();
    }
    this.bitField &= -2;

    return this;
  }

  /**
   * Marks settings as present before handing out the nested builder, so hasSettings is true even
   * if the caller never edits it. This also switches the field to builder mode permanently.
   */
  public SettingsBuilder getSettingsBuilder() {
    this.bitField |= 1;
    onChanged();
    return (SettingsBuilder)settingsFieldBuilder().getBuilder();
  }

  /**
   * Reads without forcing builder mode. It returns the live nested builder if one exists, else the
   * stored message.
   */
  public ChannelOrBuilder getSettingsOrBuilder() {
    if (this.settingsFieldBuilder != null) {
      return (ChannelOrBuilder)this.settingsFieldBuilder.getMessageOrBuilder();
    }
    return this.settings;
  }

  /**
   * Lazily creates the SingleFieldBuilder from the current value and nulls the plain field, so
   * afterwards the builder is the only holder of the value. getParentForChildren links nested
   * edits back so this builder sees them as changes.
   */
  private SingleFieldBuilder<PageRecord, SettingsBuilder, ChannelOrBuilder> settingsFieldBuilder()
  {
    if (this.settingsFieldBuilder == null) {
      this.settingsFieldBuilder = new SingleFieldBuilder(this.settings, getParentForChildren(), isClean());

      this.settings = null;
    }
    return this.settingsFieldBuilder;
  }

  /**
   * Bit 2 tracks options. Its set, merge, clear and builder methods follow the same rules as the
   * settings ones.
   */
  public boolean hasOptions() {
    return (this.bitField & 0x2) == 2;
  }

  public DynamicRule2 getOptions() {
    if (this.optionsFieldBuilder == null) {
      return this.options;
    }
    return (DynamicRule2)this.optionsFieldBuilder.getMessage();
  }

  public RulesMessageBuilder setOptions(DynamicRule2 value)
  {
    if (this.optionsFieldBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.options = value;
      onChanged();
      if (DynamicRulesManager_Factory.go != 0) {
        this.optionsFieldBuilder.setMessage(value);
      }
    }
    else {
      this.optionsFieldBuilder.setMessage(value);
    }
    this.bitField |= 2;

    return this;
  }

  public RulesMessageBuilder setOptionsBuilder(ConfigBuilder2 builderForValue)
  {
    if (this.optionsFieldBuilder == null) {
      this.options = builderForValue.build();
      onChanged();
      if (DynamicRulesManager_Factory.go != 0) {
        this.optionsFieldBuilder.setMessage(builderForValue.build());
      }
    }
    else {
      this.optionsFieldBuilder.setMessage(builderForValue.build());
    }
    this.bitField |= 2;

    return this;
  }

  /**
   * Follows the mergeSettings rules: an unset or default field is replaced by value, otherwise the
   * two are combined through DynamicRule2.newBuilder(...).mergeFromSettings(value).buildPartial().
   */
  public RulesMessageBuilder mergeOptions(DynamicRule2 value)
  {
    int flag = DynamicRulesManager_Factory.go;

    if (this.optionsFieldBuilder == null) {
      if (((this.bitField & 0x2) != 2) || (this.options == DynamicRule2.defaultInstance())) {
        this.options = value;
      }
      else {
        this.options = DynamicRule2.newBuilder(this.options).mergeFromSettings(value).buildPartial();
        if (flag != 0) {
          this.options = value;
        }
      }

      onChanged();

      if (flag != 0) {
        this.optionsFieldBuilder.mergeFrom(value);
      }
    }
    else {
      this.optionsFieldBuilder.mergeFrom(value);
    }
    this.bitField |= 2;

    return this;
  }

  public RulesMessageBuilder clearOptions() {
    if (this.optionsFieldBuilder == null) {
      this.options = DynamicRule2.defaultInstance();
      onChanged();
      if (DynamicRulesManager_Factory.go != 0) {
        this.optionsFieldBuilder.clear();
      }
    }
    else {
      this.optionsFieldBuilder.clear();
    }
    this.bitField &= -3;

    return this;
  }

  /**
   * Sets bit 2 before returning the nested builder, so hasOptions turns true just by asking for
   * it.
   */
  public ConfigBuilder2 getOptionsBuilder() {
    this.bitField |= 2;
    onChanged();
    return (ConfigBuilder2)optionsFieldBuilder().getBuilder();
  }

  public ConfigMessageOrBuilder getOptionsOrBuilder() {
    if (this.optionsFieldBuilder != null) {
      return (ConfigMessageOrBuilder)this.optionsFieldBuilder.getMessageOrBuilder();
    }
    return this.options;
  }

  /**
   * Moves options into a new SingleFieldBuilder on first use and nulls the plain field, as
   * settingsFieldBuilder does for settings.
   */
  private SingleFieldBuilder<DynamicRule2, ConfigBuilder2, ConfigMessageOrBuilder> optionsFieldBuilder()
  {
    if (this.optionsFieldBuilder == null) {
      this.optionsFieldBuilder = new SingleFieldBuilder(this.options, getParentForChildren(), isClean());

      this.options = null;
    }
    return this.optionsFieldBuilder;
  }

  /**
   * Copies the list into a new ArrayList the first time this builder edits it after it was shared,
   * and sets bit 4 so later edits skip the copy. Every in-place edit of rules goes through here
   * first.
   */
  private void ensureRulesIsMutable() {
    if ((this.bitField & 0x4) != 4) {
      this.rules = new ArrayList(this.rules);
      this.bitField |= 4;
    }
  }

  /**
   * Returns a read-only view. It reflects later edits through this builder, and its add or set
   * calls throw UnsupportedOperationException.
   */
  public List<RuleSet10> getRulesList() {
    if (this.rulesFieldBuilder == null) {
      return Collections.unmodifiableList(this.rules);
    }
    return this.rulesFieldBuilder.getMessageList();
  }

  public int getRulesCount() {
    if (this.rulesFieldBuilder == null) {
      return this.rules.size();
    }
    return this.rulesFieldBuilder.getCount();
  }

  /**
   * An index outside 0 to getRulesCount()-1 throws the list's or the builder's
   * IndexOutOfBoundsException.
   */
  public RuleSet10 getRules(int index) {
    if (this.rulesFieldBuilder == null) {
      return this.rules.get(index);
    }
    return (RuleSet10)this.rulesFieldBuilder.getMessage(index);
  }

  /**
   * Null is rejected in plain mode. The list is made mutable before set so that a list shared with
   * a built message is never changed.
   */
  public RulesMessageBuilder setRules(int index, RuleSet10 value)
  {
    if (this.rulesFieldBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureRulesIsMutable();
      this.rules.set(index, value);
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.rulesFieldBuilder.setMessage(index, value);
    return this;
  }

  public RulesMessageBuilder setRulesBuilder(int index, DetailSettingsBuilder builderForValue)
  {
    if (this.rulesFieldBuilder == null) {
      ensureRulesIsMutable();
      this.rules.set(index, builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.rulesFieldBuilder.setMessage(index, builderForValue.build());
    return this;
  }

  /**
   * Appends to the end. For example, with two rules present the new value lands at index 2.
   */
  public RulesMessageBuilder addRules(RuleSet10 value)
  {
    if (this.rulesFieldBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureRulesIsMutable();
      this.rules.add(value);
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.rulesFieldBuilder.addMessage(value);
    return this;
  }

  /**
   * Inserts at index and shifts later elements right. An index equal to the current count appends.
   */
  public RulesMessageBuilder addRulesAt(int index, RuleSet10 value)
  {
    if (this.rulesFieldBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureRulesIsMutable();
      this.rules.add(index, value);
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.rulesFieldBuilder.addMessage(index, value);
    return this;
  }

  public RulesMessageBuilder addRulesBuilder(DetailSettingsBuilder builderForValue)
  {
    if (this.rulesFieldBuilder == null) {
      ensureRulesIsMutable();
      this.rules.add(builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.rulesFieldBuilder.addMessage(builderForValue.build());
    return this;
  }

  public RulesMessageBuilder addRulesBuilderAt(int index, DetailSettingsBuilder builderForValue)
  {
    if (this.rulesFieldBuilder == null) {
      ensureRulesIsMutable();
      this.rules.add(index, builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.rulesFieldBuilder.addMessage(index, builderForValue.build());
    return this;
  }

  /**
   * Copies every element of values into the private list in iteration order after making it
   * mutable. In builder mode they are passed to addAllMessages.
   */
  public RulesMessageBuilder addAllRules(Iterable<? extends RuleSet10> values)
  {
    if (this.rulesFieldBuilder == null) {
      ensureRulesIsMutable();
      GeneratedMessage.Builder.addAll(values, this.rules);
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.rulesFieldBuilder.addAllMessages(values);
    return this;
  }

  /**
   * Drops back to the shared empty list and clears bit 4, so the next add copies into a fresh
   * ArrayList again.
   */
  public RulesMessageBuilder clearRules() {
    if (this.rulesFieldBuilder == null) {
      this.rules = Collections.emptyList();
      this.bitField &= -5;
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.rulesFieldBuilder.clear();
    return this;
  }

  /**
   * Makes the list mutable first, then removes the element and shifts later ones left.
   */
  public RulesMessageBuilder removeRules(int index) {
    if (this.rulesFieldBuilder == null) {
      ensureRulesIsMutable();
      this.rules.remove(index);
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.rulesFieldBuilder.remove(index);
    return this;
  }

  /**
   * Switches rules to builder mode permanently and returns the live builder for that element.
   * Edits to it show up in the next build.
   */
  public DetailSettingsBuilder getRulesBuilder(int index) {
    return (DetailSettingsBuilder)rulesFieldBuilder().getBuilder(index);
  }

  public DetailSettingsOrBuilder getRulesOrBuilder(int index) {
    if (this.rulesFieldBuilder == null) {
      return this.rules.get(index);
    }
    return (DetailSettingsOrBuilder)this.rulesFieldBuilder.getMessageOrBuilder(index);
  }

  public List<? extends DetailSettingsOrBuilder> getRulesOrBuilderList()
  {
    if (this.rulesFieldBuilder != null) {
      return this.rulesFieldBuilder.getMessageOrBuilderList();
    }
    return Collections.unmodifiableList(this.rules);
  }

  /**
   * Appends a default RuleSet10 and returns its builder, so the new element exists even if the
   * caller never edits it.
   */
  public DetailSettingsBuilder appendRulesBuilder() {
    return (DetailSettingsBuilder)rulesFieldBuilder().addBuilder(
      RuleSet10.getDefaultInstance());
  }

  public DetailSettingsBuilder insertRulesBuilder(int index) {
    return (DetailSettingsBuilder)rulesFieldBuilder().addBuilder(
      index, RuleSet10.getDefaultInstance());
  }

  public List<DetailSettingsBuilder> getRulesBuilderList() {
    return rulesFieldBuilder().getBuilderList();
  }

  /**
   * Passes bit 4 so the RepeatedFieldBuilder knows whether it may edit the list in place or must
   * copy it, then nulls the plain list.
   */
  private RepeatedFieldBuilder<RuleSet10, DetailSettingsBuilder, DetailSettingsOrBuilder> rulesFieldBuilder()
  {
    if (this.rulesFieldBuilder == null) {
      this.rulesFieldBuilder = new RepeatedFieldBuilder(this.rules, (this.bitField & 0x4) == 4, getParentForChildren(), isClean());

      this.rules = null;
    }
    return this.rulesFieldBuilder;
  }

  /**
   * Same copy-on-first-edit rule as ensureRulesIsMutable, using bit 8 for extras.
   */
  private void ensureExtrasIsMutable() {
    if ((this.bitField & 0x8) != 8) {
      this.extras = new ArrayList(this.extras);
      this.bitField |= 8;
    }
  }

  /**
   * Extras mirror the rules accessors one for one, with bit 8 for list ownership. The built
   * message receives them through RulesMessage.setExcludes.
   */
  public List<RuleSet10> getExtrasList() {
    if (this.extrasFieldBuilder == null) {
      return Collections.unmodifiableList(this.extras);
    }
    return this.extrasFieldBuilder.getMessageList();
  }

  public int getExtrasCount() {
    if (this.extrasFieldBuilder == null) {
      return this.extras.size();
    }
    return this.extrasFieldBuilder.getCount();
  }

  public RuleSet10 getExtras(int index) {
    if (this.extrasFieldBuilder == null) {
      return this.extras.get(index);
    }
    return (RuleSet10)this.extrasFieldBuilder.getMessage(index);
  }

  /**
   * Null is rejected in plain mode, and the list is made mutable before the set.
   */
  public RulesMessageBuilder setExtras(int index, RuleSet10 value)
  {
    if (this.extrasFieldBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureExtrasIsMutable();
      this.extras.set(index, value);
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.extrasFieldBuilder.setMessage(index, value);
    return this;
  }

  public RulesMessageBuilder setExtrasBuilder(int index, DetailSettingsBuilder builderForValue)
  {
    if (this.extrasFieldBuilder == null) {
      ensureExtrasIsMutable();
      this.extras.set(index, builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.extrasFieldBuilder.setMessage(index, builderForValue.build());
    return this;
  }

  public RulesMessageBuilder addExtras(RuleSet10 value)
  {
    if (this.extrasFieldBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureExtrasIsMutable();
      this.extras.add(value);
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.extrasFieldBuilder.addMessage(value);
    return this;
  }

  public RulesMessageBuilder addExtrasAt(int index, RuleSet10 value)
  {
    if (this.extrasFieldBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureExtrasIsMutable();
      this.extras.add(index, value);
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.extrasFieldBuilder.addMessage(index, value);
    return this;
  }

  public RulesMessageBuilder addExtrasBuilder(DetailSettingsBuilder builderForValue)
  {
    if (this.extrasFieldBuilder == null) {
      ensureExtrasIsMutable();
      this.extras.add(builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.extrasFieldBuilder.addMessage(builderForValue.build());
    return this;
  }

  public RulesMessageBuilder addExtrasBuilderAt(int index, DetailSettingsBuilder builderForValue)
  {
    if (this.extrasFieldBuilder == null) {
      ensureExtrasIsMutable();
      this.extras.add(index, builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.extrasFieldBuilder.addMessage(index, builderForValue.build());
    return this;
  }

  public RulesMessageBuilder addAllExtras(Iterable<? extends RuleSet10> values)
  {
    if (this.extrasFieldBuilder == null) {
      ensureExtrasIsMutable();
      GeneratedMessage.Builder.addAll(values, this.extras);
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.extrasFieldBuilder.addAllMessages(values);
    return this;
  }

  /**
   * Resets to the shared empty list and clears bit 8, so the next edit starts with a fresh copy.
   */
  public RulesMessageBuilder clearExtras() {
    if (this.extrasFieldBuilder == null) {
      this.extras = Collections.emptyList();
      this.bitField &= -9;
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.extrasFieldBuilder.clear();
    return this;
  }

  public RulesMessageBuilder removeExtras(int index) {
    if (this.extrasFieldBuilder == null) {
      ensureExtrasIsMutable();
      this.extras.remove(index);
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.extrasFieldBuilder.remove(index);
    return this;
  }

  public DetailSettingsBuilder getExtrasBuilder(int index) {
    return (DetailSettingsBuilder)extrasFieldBuilder().getBuilder(index);
  }

  public DetailSettingsOrBuilder getExtrasOrBuilder(int index) {
    if (this.extrasFieldBuilder == null) {
      return this.extras.get(index);
    }
    return (DetailSettingsOrBuilder)this.extrasFieldBuilder.getMessageOrBuilder(index);
  }

  public List<? extends DetailSettingsOrBuilder> getExtrasOrBuilderList()
  {
    if (this.extrasFieldBuilder != null) {
      return this.extrasFieldBuilder.getMessageOrBuilderList();
    }
    return Collections.unmodifiableList(this.extras);
  }

  /**
   * Appends a default RuleSet10 to extras and returns its builder, forcing builder mode for
   * extras.
   */
  public DetailSettingsBuilder appendExtrasBuilder() {
    return (DetailSettingsBuilder)extrasFieldBuilder().addBuilder(
      RuleSet10.getDefaultInstance());
  }

  public DetailSettingsBuilder insertExtrasBuilder(int index) {
    return (DetailSettingsBuilder)extrasFieldBuilder().addBuilder(
      index, RuleSet10.getDefaultInstance());
  }

  public List<DetailSettingsBuilder> getExtrasBuilderList() {
    return extrasFieldBuilder().getBuilderList();
  }

  /**
   * Creates the RepeatedFieldBuilder for extras on first use, telling it through bit 8 whether it
   * owns the list, and nulls the plain list.
   */
  private RepeatedFieldBuilder<RuleSet10, DetailSettingsBuilder, DetailSettingsOrBuilder> extrasFieldBuilder()
  {
    if (this.extrasFieldBuilder == null) {
      this.extrasFieldBuilder = new RepeatedFieldBuilder(this.extras, (this.bitField & 0x8) == 8, getParentForChildren(), isClean());

      this.extras = null;
    }
    return this.extrasFieldBuilder;
  }

  /**
   * Bit 0x10 tracks enabled. In the built message it appears as bit 4.
   */
  public boolean hasEnabled() {
    return (this.bitField & 0x10) == 16;
  }

  public boolean getEnabled() {
    return this.enabled;
  }

  /**
   * Sets the bit even when value is false, so an explicit false is still reported as present.
   */
  public RulesMessageBuilder setEnabled(boolean value) {
    this.bitField |= 16;
    this.enabled = value;
    onChanged();
    return this;
  }

  /**
   * Clears presence and resets the value to false, which is also what getEnabled returns for an
   * unset field.
   */
  public RulesMessageBuilder clearEnabled() {
    this.bitField &= -17;
    this.enabled = false;
    onChanged();
    return this;
  }

  /**
   * Bit 0x20 tracks primary. The built message stores it with RulesMessage.setRule and presence
   * bit 8.
   */
  public boolean hasPrimary() {
    return (this.bitField & 0x20) == 32;
  }

  public RuleSet10 getPrimary() {
    if (this.primaryFieldBuilder == null) {
      return this.primary;
    }
    return (RuleSet10)this.primaryFieldBuilder.getMessage();
  }

  /**
   * Rejects null in plain mode, then marks primary present with bit 0x20.
   */
  public RulesMessageBuilder setPrimary(RuleSet10 value)
  {
    if (this.primaryFieldBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.primary = value;
      onChanged();
      if (DynamicRulesManager_Factory.go != 0) {
        this.primaryFieldBuilder.setMessage(value);
      }
    }
    else {
      this.primaryFieldBuilder.setMessage(value);
    }
    this.bitField |= 32;

    return this;
  }

  public RulesMessageBuilder setPrimaryBuilder(DetailSettingsBuilder builderForValue)
  {
    if (this.primaryFieldBuilder == null) {
      this.primary = builderForValue.build();
      onChanged();
      if (DynamicRulesManager_Factory.go != 0) {
        this.primaryFieldBuilder.setMessage(builderForValue.build());
      }
    }
    else {
      this.primaryFieldBuilder.setMessage(builderForValue.build());
    }
    this.bitField |= 32;

    return this;
  }

  /**
   * An unset or default primary is replaced by value. Otherwise the current and new messages are
   * combined through RuleSet10.newBuilder(...).mergeFrom9(value).buildPartial(). mergeFromMessage
   * calls this whenever the other message has a rule.
   */
  public RulesMessageBuilder mergePrimary(RuleSet10 value)
  {
    int flag = DynamicRulesManager_Factory.go;

    if (this.primaryFieldBuilder == null) {
      if (((this.bitField & 0x20) != 32) || (this.primary == RuleSet10.getDefaultInstance()))
      {
        this.primary = value;
      }
      else {
        this.primary = RuleSet10.newBuilder(this.primary).mergeFrom(value).buildPartial();
        if (flag != 0) {
          this.primary = value;
        }
      }

      onChanged();

      if (flag != 0) {
        this.primaryFieldBuilder.mergeFrom(value);
      }
    }
    else {
      this.primaryFieldBuilder.mergeFrom(value);
    }
    this.bitField |= 32;

    return this;
  }

  /**
   * Restores the default RuleSet10 and clears bit 0x20. An existing field builder is emptied
   * rather than dropped.
   */
  public RulesMessageBuilder clearPrimary() {
    if (this.primaryFieldBuilder == null) {
      this.primary = RuleSet10.getDefaultInstance();
      onChanged();
      if (DynamicRulesManager_Factory.go != 0) {
        this.primaryFieldBuilder.clear();
      }
    }
    else {
      this.primaryFieldBuilder.clear();
    }
    this.bitField &= -33;

    return this;
  }

  /**
   * Sets bit 0x20 before returning the nested builder, so hasPrimary becomes true as soon as it is
   * requested.
   */
  public DetailSettingsBuilder getPrimaryBuilder() {
    this.bitField |= 32;
    onChanged();
    return (DetailSettingsBuilder)primaryFieldBuilder().getBuilder();
  }

  public DetailSettingsOrBuilder getPrimaryOrBuilder() {
    if (this.primaryFieldBuilder != null) {
      return (DetailSettingsOrBuilder)this.primaryFieldBuilder.getMessageOrBuilder();
    }
    return this.primary;
  }

  /**
   * Moves primary into a new SingleFieldBuilder on first use and nulls the plain field.
   */
  private SingleFieldBuilder<RuleSet10, DetailSettingsBuilder, DetailSettingsOrBuilder> primaryFieldBuilder()
  {
    if (this.primaryFieldBuilder == null) {
      this.primaryFieldBuilder = new SingleFieldBuilder(this.primary, getParentForChildren(), isClean());

      this.primary = null;
    }
    return this.primaryFieldBuilder;
  }

  /**
   * Bit 0x40 tracks active. In the built message it appears as bit 16.
   */
  public boolean hasActive() {
    return (this.bitField & 0x40) == 64;
  }

  public boolean isActive() {
    return this.active;
  }

  /**
   * Sets presence even for false, so an explicit false survives a merge into another builder.
   */
  public RulesMessageBuilder setActive(boolean value) {
    this.bitField |= 64;
    this.active = value;
    onChanged();
    return this;
  }

  public RulesMessageBuilder clearActive() {
    this.bitField &= -65;
    this.active = false;
    onChanged();
    return this;
  }

  /**
   * A package-level entry point that returns a fresh builder with no parent.
   */
  static RulesMessageBuilder createBuilder() {
    return create();
  }

  /**
   * Creates a builder nested under a parent. Only the parent is used, and the marker argument
   * serves only to select this overload.
   */
  RulesMessageBuilder(Object parent, ConstructorMarker marker) {
    this(parent);
  }
}
