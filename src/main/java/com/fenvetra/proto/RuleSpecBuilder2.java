/*
 * Assembles RuleSpec2 protobuf messages from two optional singular message fields: a
 * RuleDefinition2 that buildPartial stores as the message's condition, and a TextValue stored as
 * its action. Each field is held either as a plain immutable value or, once a nested builder is
 * requested, inside a SingleFieldBuilder that takes it over for good. bitField0 records which
 * fields are present, and buildPartial copies that presence into the message. Setters, mergers and
 * clearers change the value and its bit and then call onChanged. Stream input is parsed with
 * RuleSpec2.PARSER and then merged field by field, even when parsing fails partway.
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

public final class RuleSpecBuilder2 extends GeneratedMessage.Builder<RuleSpecBuilder2>
  implements RuleConditionOrBuilder2
{
  /**
   * Presence bits: 0x1 means rules is set and 0x2 means settings is set; hasRules, hasSettings and
   * buildPartial read them.
   */
  private int bitField0;
  /**
   * Holds the rules value only while rulesBuilder is null; getRulesFieldBuilder moves it into the
   * builder and nulls this field, so every access afterwards goes through rulesBuilder.
   */
  private RuleDefinition2 rules = RuleDefinition2.getDefaultInstance();
  /**
   * Stays null until a nested builder is requested or field builders are forced on; once created
   * it owns the rules value.
   */
  private SingleFieldBuilder<RuleDefinition2, RuleConditionBuilder, RuleConditionOrBuilder> rulesBuilder;
  private TextValue settings = TextValue.getDefaultInstance();
  /**
   * Plays the same role for settings that rulesBuilder plays for rules, and is created lazily by
   * getSettingsFieldBuilder.
   */
  private SingleFieldBuilder<TextValue, RuleActionBuilder2, RuleActionOrBuilder2> settingsBuilder;

  public static final Descriptors.Descriptor getDescriptor()
  {
    return ProtoDescriptors2.getMessageDescriptor11();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return ProtoDescriptors2.getMessageTableAccessor11().ensureFieldAccessorsInitialized(RuleSpec2.class, RuleSpecBuilder2.class);
  }

  private RuleSpecBuilder2()
  {
    // Creates both field builders up front when RuleSpec2.isAlwaysUseFieldBuilders() returns true;
    // otherwise they appear only on first demand.
    initFieldBuilders();
  }

  RuleSpecBuilder2(Object paramBuilderParent) {
    super(ConfigMessage.asParent(paramBuilderParent));
    initFieldBuilders();
  }
  private void initFieldBuilders() {
    if (RuleSpec2.isAlwaysUseFieldBuilders()) {
      getRulesFieldBuilder();
      getSettingsFieldBuilder();
    }
  }

  private static RuleSpecBuilder2 newBuilderInstance() {
    return new RuleSpecBuilder2();
  }

  public RuleSpecBuilder2 clear()
  {
    // super.clear() resets the base builder state, such as unknown fields, before each field goes
    // back to its default value.
    int i = DynamicRulesManager_Factory.go;super.clear();
    if (this.rulesBuilder == null) {
      this.rules = RuleDefinition2.getDefaultInstance();
      if (i != 0)
        this.rulesBuilder.clear();
    } else this.rulesBuilder.clear();
    // -2 is all ones except the lowest bit, so this drops only the rules presence bit and keeps
    // the others.
    this.bitField0 &= -2;
    if (this.settingsBuilder == null) {
      this.settings = TextValue.getDefaultInstance();
      if (i != 0)
        this.settingsBuilder.clear();
    } else {
      this.settingsBuilder.clear();
    }
    // -3 has only bit 0x2 cleared, so only the settings presence bit is removed.
    this.bitField0 &= -3;
    return this;
  }

  public RuleSpecBuilder2 clone() {
    // Goes through a built snapshot, so the copy shares no nested field builders with this
    // builder.
    return newBuilderInstance().mergeFromRules(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return ProtoDescriptors2.getMessageDescriptor11();
  }

  public RuleSpec2 getDefaultInstanceForType() {
    return RuleSpec2.getDefaultInstance();
  }

  public RuleSpec2 build() {
    RuleSpec2 localRuleSpec2 = buildPartial();
    // build() differs from buildPartial() only in throwing an uninitialized-message exception when
    // the result fails its own isInitialized check.
    if (!localRuleSpec2.isInitialized()) {
      throw newUninitializedMessageException(localRuleSpec2);
    }
    return localRuleSpec2;
  }

  public RuleSpec2 buildPartial() {
    int i = DynamicRulesManager_Factory.go;RuleSpec2 localRuleSpec2 = new RuleSpec2(this, null);
    int j = this.bitField0;
    int k = 0;
    // Presence bits map to the same positions in the message; for example bitField0 = 0x2 yields k
    // = 2, which marks only the action as present.
    if ((j & 0x1) == 1) k |= 1;
    // The value is written whether or not its bit is set, taken from the plain field or built from
    // rulesBuilder, depending on which one owns it.
    if (this.rulesBuilder == null) {
      RuleSpec2.setCondition(localRuleSpec2, this.rules);
      if (i != 0)
        RuleSpec2.setCondition(localRuleSpec2, (RuleDefinition2)this.rulesBuilder.build());
    } else RuleSpec2.setCondition(localRuleSpec2, (RuleDefinition2)this.rulesBuilder.build());
    if ((j & 0x2) == 2) k |= 2;
    if (this.settingsBuilder == null) {
      RuleSpec2.setAction(localRuleSpec2, this.settings);
      if (i != 0)
        RuleSpec2.setAction(localRuleSpec2, (TextValue)this.settingsBuilder.build());
    }
    else {
      RuleSpec2.setAction(localRuleSpec2, (TextValue)this.settingsBuilder.build());
    }
    // The message's presence comes only from k, so a field written with its default value but no
    // bit still reads as absent.
    RuleSpec2.setBitField0(localRuleSpec2, k);
    // onBuilt lets the base builder mark itself clean, so a later change notifies its parent
    // again.
    onBuilt();
    return localRuleSpec2;
  }

  public RuleSpecBuilder2 mergeFrom(Message paramMessage) {
    // A RuleSpec2 takes the typed field-by-field merge; any other message falls back to the
    // descriptor-driven merge in the base class.
    if ((paramMessage instanceof RuleSpec2)) {
      return mergeFromRules((RuleSpec2)paramMessage);
    }
    super.mergeFrom(paramMessage);
    return this;
  }

  public RuleSpecBuilder2 mergeFromRules(RuleSpec2 paramRuleSpec2) {
    // The shared default instance has nothing to contribute, so it is skipped by an identity
    // check.
    if (paramRuleSpec2 == RuleSpec2.getDefaultInstance()) return this;
    // Only fields present in the source are merged; fields the source lacks leave this builder's
    // values untouched.
    if (paramRuleSpec2.hasCondition()) {
      mergeRules(paramRuleSpec2.getCondition());
    }
    if (paramRuleSpec2.hasAction()) {
      mergeSettings(paramRuleSpec2.getAction());
    }
    mergeUnknownFields(paramRuleSpec2.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public RuleSpecBuilder2 mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    RuleSpec2 localRuleSpec2 = null;
    try
    {
      // parsePartialFrom skips the required-field check, so an incomplete message can still be
      // merged.
      localRuleSpec2 = (RuleSpec2)RuleSpec2.PARSER.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
    } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
      // On a parse error, the partly read message is recovered so the finally block can still
      // merge what was read before the exception propagates.
      localRuleSpec2 = (RuleSpec2)localInvalidProtocolBufferException.getUnfinishedMessage();
      throw localInvalidProtocolBufferException;
    } finally {
      // The value is null only when parsing threw before anything was assigned; otherwise the
      // merge runs on both success and failure.
      if (localRuleSpec2 != null) mergeFromRules(localRuleSpec2);
    }
    return this;
  }

  public boolean hasRules() {
    return (this.bitField0 & 0x1) == 1;
  }

  public RuleDefinition2 getRules() {
    if (this.rulesBuilder == null) {
      return this.rules;
    }
    return (RuleDefinition2)this.rulesBuilder.getMessage();
  }

  public RuleSpecBuilder2 setRules(RuleDefinition2 paramRuleDefinition2) {
    if (this.rulesBuilder == null) {
      // Null is rejected explicitly only on the plain-value path.
      if (paramRuleDefinition2 == null) {
        throw new NullPointerException();
      }
      this.rules = paramRuleDefinition2;
      onChanged();
      if (DynamicRulesManager_Factory.go != 0)
        this.rulesBuilder.setMessage(paramRuleDefinition2);
    } else this.rulesBuilder.setMessage(paramRuleDefinition2);
    this.bitField0 |= 1;
    return this;
  }

  public RuleSpecBuilder2 setRules(RuleConditionBuilder paramRuleConditionBuilder) {
    if (this.rulesBuilder == null) {
      // The given builder is built right away, so later edits to it do not reach this builder.
      this.rules = paramRuleConditionBuilder.build();
      onChanged();
      if (DynamicRulesManager_Factory.go != 0)
        this.rulesBuilder.setMessage(paramRuleConditionBuilder.build());
    } else this.rulesBuilder.setMessage(paramRuleConditionBuilder.build());
    this.bitField0 |= 1;
    return this;
  }

  public RuleSpecBuilder2 mergeRules(RuleDefinition2 paramRuleDefinition2) {
    int i = DynamicRulesManager_Factory.go;if (this.rulesBuilder == null) {
      // When rules is already set to a non-default value, the argument is merged into a copy of
      // it; otherwise the argument simply replaces it, so an unset field or one holding the
      // default ends up equal to the argument.
      if (((this.bitField0 & 0x1) == 1) && (this.rules != RuleDefinition2.getDefaultInstance())) {
        this.rules = RuleDefinition2.newBuilder(this.rules).mergeFromValue(paramRuleDefinition2).buildPartial();
        if (i != 0)
          this.rules = paramRuleDefinition2;
      }
      else {
        this.rules = paramRuleDefinition2;
      }
      onChanged();
      if (i != 0)
        this.rulesBuilder.mergeFrom(paramRuleDefinition2);
    } else this.rulesBuilder.mergeFrom(paramRuleDefinition2);
    // The bit is set even when the merged value is the default instance.
    this.bitField0 |= 1;
    return this;
  }

  public RuleSpecBuilder2 clearRules() {
    if (this.rulesBuilder == null) {
      this.rules = RuleDefinition2.getDefaultInstance();
      onChanged();
      if (DynamicRulesManager_Factory.go != 0)
        this.rulesBuilder.clear();
    } else this.rulesBuilder.clear();
    this.bitField0 &= -2;
    return this;
  }

  public RuleConditionBuilder getRulesBuilder() {
    // Asking for the nested builder marks the field present at once and switches rules into
    // builder mode for the rest of this builder's life.
    this.bitField0 |= 1;
    onChanged();
    return (RuleConditionBuilder)getRulesFieldBuilder().getBuilder();
  }

  /**
   * Gives a read view without building a message, taken from whichever holder currently owns the
   * value.
   */
  public RuleConditionOrBuilder getRulesOrBuilder() {
    if (this.rulesBuilder != null) {
      return (RuleConditionOrBuilder)this.rulesBuilder.getMessageOrBuilder();
    }
    return this.rules;
  }

  private SingleFieldBuilder<RuleDefinition2, RuleConditionBuilder, RuleConditionOrBuilder> getRulesFieldBuilder()
  {
    if (this.rulesBuilder == null) {
      // The current value seeds the nested builder, which reports changes through
      // getParentForChildren(); rules is then nulled so it can't go stale.
      this.rulesBuilder = new SingleFieldBuilder(this.rules, getParentForChildren(), isClean());
      this.rules = null;
    }
    return this.rulesBuilder;
  }

  public boolean hasSettings() {
    return (this.bitField0 & 0x2) == 2;
  }

  public TextValue getSettings() {
    if (this.settingsBuilder == null) {
      return this.settings;
    }
    return (TextValue)this.settingsBuilder.getMessage();
  }

  public RuleSpecBuilder2 setSettings(TextValue paramTextValue) {
    if (this.settingsBuilder == null) {
      if (paramTextValue == null) {
        throw new NullPointerException();
      }
      this.settings = paramTextValue;
      onChanged();
      if (DynamicRulesManager_Factory.go != 0)
        this.settingsBuilder.setMessage(paramTextValue);
    } else this.settingsBuilder.setMessage(paramTextValue);
    this.bitField0 |= 2;
    return this;
  }

  public RuleSpecBuilder2 setSettings(RuleActionBuilder2 paramRuleActionBuilder2) {
    if (this.settingsBuilder == null) {
      this.settings = paramRuleActionBuilder2.build();
      onChanged();
      if (DynamicRulesManager_Factory.go != 0)
        this.settingsBuilder.setMessage(paramRuleActionBuilder2.build());
    } else this.settingsBuilder.setMessage(paramRuleActionBuilder2.build());
    this.bitField0 |= 2;
    return this;
  }

  public RuleSpecBuilder2 mergeSettings(TextValue paramTextValue) {
    int i = DynamicRulesManager_Factory.go;if (this.settingsBuilder == null) {
      if (((this.bitField0 & 0x2) == 2) && (this.settings != TextValue.getDefaultInstance())) {
        // This uses the same merge rule as mergeRules, applied with TextValue.newBuilderFrom and
        // mergeFromValue.
        this.settings = TextValue.newBuilder(this.settings).mergeFrom(paramTextValue).buildPartial();
        if (i != 0)
          this.settings = paramTextValue;
      }
      else {
        this.settings = paramTextValue;
      }
      onChanged();
      if (i != 0)
        this.settingsBuilder.mergeFrom(paramTextValue);
    } else this.settingsBuilder.mergeFrom(paramTextValue);
    this.bitField0 |= 2;
    return this;
  }

  public RuleSpecBuilder2 clearSettings() {
    if (this.settingsBuilder == null) {
      this.settings = TextValue.getDefaultInstance();
      onChanged();
      if (DynamicRulesManager_Factory.go != 0)
        this.settingsBuilder.clear();
    } else this.settingsBuilder.clear();
    this.bitField0 &= -3;
    return this;
  }

  public RuleActionBuilder2 getSettingsBuilder() {
    // As with getRulesBuilder, the settings field counts as present as soon as its builder is
    // handed out, even if nothing is edited.
    this.bitField0 |= 2;
    onChanged();
    return (RuleActionBuilder2)getSettingsFieldBuilder().getBuilder();
  }

  public RuleActionOrBuilder2 getSettingsOrBuilder() {
    if (this.settingsBuilder != null) {
      return (RuleActionOrBuilder2)this.settingsBuilder.getMessageOrBuilder();
    }
    return this.settings;
  }

  private SingleFieldBuilder<TextValue, RuleActionBuilder2, RuleActionOrBuilder2> getSettingsFieldBuilder()
  {
    if (this.settingsBuilder == null) {
      this.settingsBuilder = new SingleFieldBuilder(this.settings, getParentForChildren(), isClean());
      this.settings = null;
    }
    return this.settingsBuilder;
  }

  static RuleSpecBuilder2 createBuilder()
  {
    return newBuilderInstance();
  }

  /**
   * The BuilderAccessMarker parameter only sets this package-visible signature apart; it delegates
   * to the parent-aware constructor.
   */
  RuleSpecBuilder2(Object paramBuilderParent, BuilderAccessMarker paramBuilderAccessMarker) {
    this(paramBuilderParent);
  }
}
