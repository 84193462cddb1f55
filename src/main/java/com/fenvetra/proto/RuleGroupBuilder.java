/*
 * Assembles RuleGroup protobuf messages from three optional singular message fields: a RuleSet5
 * stored as the header, a RuleSet6 stored as the body and a MessageList stored as the footer. Each
 * field lives either as a plain immutable value or, once a nested builder is asked for, inside a
 * SingleFieldBuilder that then owns it. bitField0 tracks presence with 0x1, 0x2 and 0x4, and
 * buildPartial carries these bits into the message. Parsing from a stream goes through
 * RuleGroup.PARSER, and whatever was read is merged field by field, including a partial result
 * when parsing fails.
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

public final class RuleGroupBuilder extends GeneratedMessage.Builder<RuleGroupBuilder>
  implements RuleActionOrBuilder3
{
  /**
   * Presence bits: 0x1 for rules (header), 0x2 for settings (body) and 0x4 for extras (footer).
   */
  private int bitField0;
  /**
   * Valid only while rulesBuilder is null; once getRulesFieldBuilder runs, this is nulled and the
   * builder holds the value.
   */
  private RuleSet5 rules = RuleSet5.getDefaultInstance();
  private SingleFieldBuilder<RuleSet5, RuleHeaderBuilder, RuleHeaderOrBuilder> rulesBuilder;
  private RuleSet6 settings = RuleSet6.getDefaultInstance();
  private SingleFieldBuilder<RuleSet6, RuleBodyBuilder2, RuleBodyOrBuilder> settingsBuilder;
  /**
   * The extras value, which is handed to extrasBuilder and nulled the first time that builder is
   * created.
   */
  private MessageList extras = MessageList.defaultInstance();
  /**
   * Created lazily; after creation, every read, write and merge of extras goes through it.
   */
  private SingleFieldBuilder<MessageList, MessageListBuilder, MessageListOrBuilder> extrasBuilder;

  public static final Descriptors.Descriptor getDescriptor()
  {
    return ProtoDescriptors2.getMessageDescriptor12();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return ProtoDescriptors2.getMessageTableAccessor12().ensureFieldAccessorsInitialized(RuleGroup.class, RuleGroupBuilder.class);
  }

  private RuleGroupBuilder()
  {
    initFieldBuilders();
  }

  RuleGroupBuilder(Object paramBuilderParent) {
    super(ConfigMessage.asParent(paramBuilderParent));
    initFieldBuilders();
  }
  private void initFieldBuilders() {
    // When RuleGroup.shouldAlwaysUseFieldBuilders() is true, all three field builders exist from
    // construction on, and the plain fields are null from the start.
    if (RuleGroup.shouldAlwaysUseFieldBuilders()) {
      getRulesFieldBuilder();
      getSettingsFieldBuilder();
      getExtrasFieldBuilder();
    }
  }

  private static RuleGroupBuilder newBuilderInstance() {
    return new RuleGroupBuilder();
  }

  public RuleGroupBuilder clear()
  {
    // super.clear() resets base builder state such as unknown fields; after it, each of the three
    // fields is restored to its default in turn.
    int i = DynamicRulesManager_Factory.go;super.clear();
    if (this.rulesBuilder == null) {
      this.rules = RuleSet5.getDefaultInstance();
      if (i != 0)
        this.rulesBuilder.clear();
    } else this.rulesBuilder.clear();
    // Clearing the lowest bit with -2 drops only the header presence.
    this.bitField0 &= -2;
    if (this.settingsBuilder == null) {
      this.settings = RuleSet6.getDefaultInstance();
      if (i != 0)
        this.settingsBuilder.clear();
    } else {
      this.settingsBuilder.clear();
    }
    // -3 clears only bit 0x2, the body presence.
    this.bitField0 &= -3;
    if (this.extrasBuilder == null) {
      this.extras = MessageList.defaultInstance();
      if (i != 0)
        this.extrasBuilder.clear();
    } else {
      this.extrasBuilder.clear();
    }
    // -5 is all ones except bit 0x4, so only the footer presence bit is dropped; for example 0x7
    // becomes 0x3.
    this.bitField0 &= -5;
    return this;
  }

  public RuleGroupBuilder clone() {
    // Copies through a built snapshot, so the clone and this builder never share nested builders.
    return newBuilderInstance().mergeFromRules(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return ProtoDescriptors2.getMessageDescriptor12();
  }

  public RuleGroup getDefaultInstanceForType() {
    return RuleGroup.getDefaultInstance();
  }

  public RuleGroup build() {
    RuleGroup localRuleGroup = buildPartial();
    // The message's own isInitialized check decides whether build() throws; buildPartial() never
    // does.
    if (!localRuleGroup.isInitialized()) {
      throw newUninitializedMessageException(localRuleGroup);
    }
    return localRuleGroup;
  }

  public RuleGroup buildPartial() {
    int i = DynamicRulesManager_Factory.go;RuleGroup localRuleGroup = new RuleGroup(this, null);
    int j = this.bitField0;
    int k = 0;
    // Bits keep their positions; for example bitField0 = 0x5 gives k = 5, so header and footer are
    // marked present and body is not.
    if ((j & 0x1) == 1) k |= 1;
    // The header value is written even when its bit is clear, from the plain field or built from
    // rulesBuilder, whichever owns it.
    if (this.rulesBuilder == null) {
      RuleGroup.setHeader(localRuleGroup, this.rules);
      if (i != 0)
        RuleGroup.setHeader(localRuleGroup, (RuleSet5)this.rulesBuilder.build());
    } else RuleGroup.setHeader(localRuleGroup, (RuleSet5)this.rulesBuilder.build());
    if ((j & 0x2) == 2) k |= 2;
    if (this.settingsBuilder == null) {
      RuleGroup.setBody(localRuleGroup, this.settings);
      if (i != 0)
        RuleGroup.setBody(localRuleGroup, (RuleSet6)this.settingsBuilder.build());
    }
    else {
      RuleGroup.setBody(localRuleGroup, (RuleSet6)this.settingsBuilder.build());
    }
    // Footer presence uses bit 0x4, the third flag carried into k.
    if ((j & 0x4) == 4) k |= 4;
    // As for header and body, extras is written from whichever holder currently owns it.
    if (this.extrasBuilder == null) {
      RuleGroup.setFooter(localRuleGroup, this.extras);
      if (i != 0)
        RuleGroup.setFooter(localRuleGroup, (MessageList)this.extrasBuilder.build());
    }
    else {
      RuleGroup.setFooter(localRuleGroup, (MessageList)this.extrasBuilder.build());
    }
    // Presence in the message comes only from k, so a written default value with no bit still
    // reads as unset.
    RuleGroup.setBitField0(localRuleGroup, k);
    // onBuilt lets the base builder mark itself clean, so the next change notifies its parent
    // again.
    onBuilt();
    return localRuleGroup;
  }

  public RuleGroupBuilder mergeFrom(Message paramMessage) {
    // Same-type messages use the typed merge below; other messages use the descriptor-driven merge
    // of the base class.
    if ((paramMessage instanceof RuleGroup)) {
      return mergeFromRules((RuleGroup)paramMessage);
    }
    super.mergeFrom(paramMessage);
    return this;
  }

  public RuleGroupBuilder mergeFromRules(RuleGroup paramRuleGroup) {
    // The default instance carries nothing, so it is skipped by identity before any field is
    // touched.
    if (paramRuleGroup == RuleGroup.getDefaultInstance()) return this;
    // Each field is merged only when the source has it; this builder keeps its own values for
    // fields the source lacks.
    if (paramRuleGroup.hasHeader()) {
      mergeRules(paramRuleGroup.getHeader());
    }
    if (paramRuleGroup.hasBody()) {
      mergeSettings(paramRuleGroup.getBody());
    }
    if (paramRuleGroup.hasFooter()) {
      mergeExtras(paramRuleGroup.getFooter());
    }
    // Unknown fields of the source are kept by merging them into this builder's unknown-field set.
    mergeUnknownFields(paramRuleGroup.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public RuleGroupBuilder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    RuleGroup localRuleGroup = null;
    try
    {
      // parsePartialFrom reads the stream without enforcing required fields, which build() would
      // check later.
      localRuleGroup = (RuleGroup)RuleGroup.PARSER.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
    } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
      // A failed parse still yields what it read so far; that partial message is merged in the
      // finally block before the exception is rethrown.
      localRuleGroup = (RuleGroup)localInvalidProtocolBufferException.getUnfinishedMessage();
      throw localInvalidProtocolBufferException;
    } finally {
      // The value is null only if the parser threw before anything was assigned, for example with
      // an IOException that isn't an InvalidProtocolBufferException.
      if (localRuleGroup != null) mergeFromRules(localRuleGroup);
    }
    return this;
  }

  public boolean hasRules() {
    return (this.bitField0 & 0x1) == 1;
  }

  public RuleSet5 getRules() {
    if (this.rulesBuilder == null) {
      return this.rules;
    }
    return (RuleSet5)this.rulesBuilder.getMessage();
  }

  public RuleGroupBuilder setRules(RuleSet5 paramRuleSet5) {
    if (this.rulesBuilder == null) {
      // Null is refused explicitly on the plain-value path.
      if (paramRuleSet5 == null) {
        throw new NullPointerException();
      }
      this.rules = paramRuleSet5;
      onChanged();
      if (DynamicRulesManager_Factory.go != 0)
        this.rulesBuilder.setMessage(paramRuleSet5);
    } else this.rulesBuilder.setMessage(paramRuleSet5);
    this.bitField0 |= 1;
    return this;
  }

  public RuleGroupBuilder setRules(RuleHeaderBuilder paramRuleHeaderBuilder) {
    if (this.rulesBuilder == null) {
      // The passed builder is built at once, so later edits to it do not reach this builder.
      this.rules = paramRuleHeaderBuilder.build();
      onChanged();
      if (DynamicRulesManager_Factory.go != 0)
        this.rulesBuilder.setMessage(paramRuleHeaderBuilder.build());
    } else this.rulesBuilder.setMessage(paramRuleHeaderBuilder.build());
    this.bitField0 |= 1;
    return this;
  }

  public RuleGroupBuilder mergeRules(RuleSet5 paramRuleSet5) {
    int i = DynamicRulesManager_Factory.go;if (this.rulesBuilder == null) {
      // A header that is already set and not the default is combined with the argument through
      // RuleSet5.newBuilderFrom and mergeEntries; an unset or default header is simply replaced by
      // the argument.
      if (((this.bitField0 & 0x1) == 1) && (this.rules != RuleSet5.getDefaultInstance())) {
        this.rules = RuleSet5.newBuilder(this.rules).mergeEntries(paramRuleSet5).buildPartial();
        if (i != 0)
          this.rules = paramRuleSet5;
      }
      else {
        this.rules = paramRuleSet5;
      }
      onChanged();
      if (i != 0)
        this.rulesBuilder.mergeFrom(paramRuleSet5);
    } else this.rulesBuilder.mergeFrom(paramRuleSet5);
    // The header becomes present after any merge, even of the default instance.
    this.bitField0 |= 1;
    return this;
  }

  public RuleGroupBuilder clearRules() {
    if (this.rulesBuilder == null) {
      this.rules = RuleSet5.getDefaultInstance();
      onChanged();
      if (DynamicRulesManager_Factory.go != 0)
        this.rulesBuilder.clear();
    } else this.rulesBuilder.clear();
    // The value is back at its default and the presence bit is gone, so buildPartial reports no
    // header.
    this.bitField0 &= -2;
    return this;
  }

  public RuleHeaderBuilder getRulesBuilder() {
    // Handing out the nested builder marks the header present immediately and puts the field into
    // builder mode for good.
    this.bitField0 |= 1;
    onChanged();
    return (RuleHeaderBuilder)getRulesFieldBuilder().getBuilder();
  }

  public RuleHeaderOrBuilder getRulesOrBuilder() {
    // Returns a live read view without building, taken from the builder when it exists.
    if (this.rulesBuilder != null) {
      return (RuleHeaderOrBuilder)this.rulesBuilder.getMessageOrBuilder();
    }
    return this.rules;
  }

  private SingleFieldBuilder<RuleSet5, RuleHeaderBuilder, RuleHeaderOrBuilder> getRulesFieldBuilder()
  {
    if (this.rulesBuilder == null) {
      // The current value seeds the nested builder, which reports edits through
      // getParentForChildren(); rules is then nulled so only one holder exists.
      this.rulesBuilder = new SingleFieldBuilder(this.rules, getParentForChildren(), isClean());
      this.rules = null;
    }
    return this.rulesBuilder;
  }

  public boolean hasSettings() {
    return (this.bitField0 & 0x2) == 2;
  }

  public RuleSet6 getSettings() {
    if (this.settingsBuilder == null) {
      return this.settings;
    }
    return (RuleSet6)this.settingsBuilder.getMessage();
  }

  public RuleGroupBuilder setSettings(RuleSet6 paramRuleSet6) {
    if (this.settingsBuilder == null) {
      if (paramRuleSet6 == null) {
        throw new NullPointerException();
      }
      this.settings = paramRuleSet6;
      onChanged();
      if (DynamicRulesManager_Factory.go != 0)
        this.settingsBuilder.setMessage(paramRuleSet6);
    } else this.settingsBuilder.setMessage(paramRuleSet6);
    this.bitField0 |= 2;
    return this;
  }

  public RuleGroupBuilder setSettings(RuleBodyBuilder2 paramRuleBodyBuilder2) {
    if (this.settingsBuilder == null) {
      this.settings = paramRuleBodyBuilder2.build();
      onChanged();
      if (DynamicRulesManager_Factory.go != 0)
        this.settingsBuilder.setMessage(paramRuleBodyBuilder2.build());
    } else this.settingsBuilder.setMessage(paramRuleBodyBuilder2.build());
    this.bitField0 |= 2;
    return this;
  }

  public RuleGroupBuilder mergeSettings(RuleSet6 paramRuleSet6) {
    int i = DynamicRulesManager_Factory.go;if (this.settingsBuilder == null) {
      // This follows the same rule as mergeRules: a non-default body that is already set is merged
      // with RuleSet6.newBuilderFrom, and otherwise the argument replaces it.
      if (((this.bitField0 & 0x2) == 2) && (this.settings != RuleSet6.getDefaultInstance())) {
        this.settings = RuleSet6.newBuilder(this.settings).mergeFrom(paramRuleSet6).buildPartial();
        if (i != 0)
          this.settings = paramRuleSet6;
      }
      else {
        this.settings = paramRuleSet6;
      }
      onChanged();
      if (i != 0)
        this.settingsBuilder.mergeFrom(paramRuleSet6);
    } else this.settingsBuilder.mergeFrom(paramRuleSet6);
    this.bitField0 |= 2;
    return this;
  }

  public RuleGroupBuilder clearSettings() {
    if (this.settingsBuilder == null) {
      this.settings = RuleSet6.getDefaultInstance();
      onChanged();
      if (DynamicRulesManager_Factory.go != 0)
        this.settingsBuilder.clear();
    } else this.settingsBuilder.clear();
    this.bitField0 &= -3;
    return this;
  }

  public RuleBodyBuilder2 getSettingsBuilder() {
    // The body counts as present as soon as its builder is requested, even if nothing is edited
    // afterwards.
    this.bitField0 |= 2;
    onChanged();
    return (RuleBodyBuilder2)getSettingsFieldBuilder().getBuilder();
  }

  public RuleBodyOrBuilder getSettingsOrBuilder() {
    if (this.settingsBuilder != null) {
      return (RuleBodyOrBuilder)this.settingsBuilder.getMessageOrBuilder();
    }
    return this.settings;
  }

  private SingleFieldBuilder<RuleSet6, RuleBodyBuilder2, RuleBodyOrBuilder> getSettingsFieldBuilder()
  {
    if (this.settingsBuilder == null) {
      // From this point on, settingsBuilder is the only holder of the body value.
      this.settingsBuilder = new SingleFieldBuilder(this.settings, getParentForChildren(), isClean());
      this.settings = null;
    }
    return this.settingsBuilder;
  }

  public boolean hasExtras() {
    // Footer presence is read from bit 0x4.
    return (this.bitField0 & 0x4) == 4;
  }

  public MessageList getExtras() {
    if (this.extrasBuilder == null) {
      return this.extras;
    }
    return (MessageList)this.extrasBuilder.getMessage();
  }

  public RuleGroupBuilder setExtras(MessageList paramMessageList) {
    if (this.extrasBuilder == null) {
      // As for the other setters, null is rejected explicitly only while no field builder exists.
      if (paramMessageList == null) {
        throw new NullPointerException();
      }
      this.extras = paramMessageList;
      onChanged();
      if (DynamicRulesManager_Factory.go != 0)
        this.extrasBuilder.setMessage(paramMessageList);
    } else this.extrasBuilder.setMessage(paramMessageList);
    this.bitField0 |= 4;
    return this;
  }

  public RuleGroupBuilder setExtras(MessageListBuilder paramRuleFooterBuilder) {
    if (this.extrasBuilder == null) {
      this.extras = paramRuleFooterBuilder.build();
      onChanged();
      if (DynamicRulesManager_Factory.go != 0)
        this.extrasBuilder.setMessage(paramRuleFooterBuilder.build());
    } else this.extrasBuilder.setMessage(paramRuleFooterBuilder.build());
    this.bitField0 |= 4;
    return this;
  }

  public RuleGroupBuilder mergeExtras(MessageList paramMessageList) {
    int i = DynamicRulesManager_Factory.go;if (this.extrasBuilder == null) {
      // A footer that is already set and not the default is merged through
      // MessageList.newBuilderFrom(...).mergeFrom; otherwise the argument is taken as is.
      if (((this.bitField0 & 0x4) == 4) && (this.extras != MessageList.defaultInstance())) {
        this.extras = MessageList.newBuilderFrom(this.extras).mergeFrom(paramMessageList).buildPartial();
        if (i != 0)
          this.extras = paramMessageList;
      }
      else {
        this.extras = paramMessageList;
      }
      onChanged();
      if (i != 0)
        this.extrasBuilder.mergeFrom(paramMessageList);
    } else this.extrasBuilder.mergeFrom(paramMessageList);
    // The footer becomes present after any merge.
    this.bitField0 |= 4;
    return this;
  }

  public RuleGroupBuilder clearExtras() {
    if (this.extrasBuilder == null) {
      this.extras = MessageList.defaultInstance();
      onChanged();
      if (DynamicRulesManager_Factory.go != 0)
        this.extrasBuilder.clear();
    } else this.extrasBuilder.clear();
    // Only the footer's bit is removed; the header and body bits stay as they were.
    this.bitField0 &= -5;
    return this;
  }

  public MessageListBuilder getExtrasBuilder() {
    // Requesting the footer builder sets bit 0x4 right away and switches extras into builder mode
    // permanently.
    this.bitField0 |= 4;
    onChanged();
    return (MessageListBuilder)getExtrasFieldBuilder().getBuilder();
  }

  public MessageListOrBuilder getExtrasOrBuilder() {
    if (this.extrasBuilder != null) {
      return (MessageListOrBuilder)this.extrasBuilder.getMessageOrBuilder();
    }
    return this.extras;
  }

  private SingleFieldBuilder<MessageList, MessageListBuilder, MessageListOrBuilder> getExtrasFieldBuilder()
  {
    if (this.extrasBuilder == null) {
      // The extras value moves into the new builder, and the plain field is nulled so it cannot be
      // read stale.
      this.extrasBuilder = new SingleFieldBuilder(this.extras, getParentForChildren(), isClean());
      this.extras = null;
    }
    return this.extrasBuilder;
  }

  static RuleGroupBuilder createBuilder()
  {
    // Package-level entry point that gives a fresh builder with every field at its default and no
    // presence bits set.
    return newBuilderInstance();
  }

  /**
   * The BuilderAccessMarker argument only gives this package-visible constructor a distinct
   * signature; it delegates to the parent-aware constructor.
   */
  RuleGroupBuilder(Object paramBuilderParent, BuilderAccessMarker paramBuilderAccessMarker) {
    this(paramBuilderParent);
  }
}
