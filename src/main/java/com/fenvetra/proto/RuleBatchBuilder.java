/*
 * Builds RuleBatch messages made of a repeated list of CountedValue rules and an optional
 * RequestData schedule. The rules are held either as a plain list or, after ensureRulesBuilder,
 * inside a RepeatedFieldBuilder that hands out nested RuleBuilder3 instances. The plain list may
 * be shared with a built message or a merged source until ensureRulesIsMutable copies it. The
 * schedule uses the same split between a plain value and a SingleFieldBuilder as criteria does in
 * RuleBuilder3. buildPartial freezes the list and copies both fields into a new RuleBatch, and
 * mergeBatch is the path taken by merging, cloning and parsing.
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

public final class RuleBatchBuilder extends GeneratedMessage.Builder<RuleBatchBuilder>
  implements RuleBatchOrBuilder
{
  /**
   * Bit 0x1 means rules is a mutable ArrayList owned by this builder; it is not a presence bit.
   * Bit 0x2 means the schedule was set.
   */
  private int bitField;
  /**
   * Starts as the shared immutable empty list and is treated as read-only until bit 0x1 is set. It
   * becomes null after ensureRulesBuilder.
   */
  private List<CountedValue> rules = Collections.emptyList();
  private SingleFieldBuilder<RequestData, HeaderBuilder2, HeaderOrBuilder2> scheduleBuilder;
  /**
   * Once created it owns the rule entries, and every rules accessor checks it first.
   */
  private RepeatedFieldBuilder<CountedValue, RuleBuilder3, CountedValueOrBuilder> rulesBuilder;
  /**
   * Used only while scheduleBuilder is null. ensureScheduleBuilder moves it into the field builder
   * and then sets it to null.
   */
  private RequestData schedule = RequestData.getDefaultInstance();

  public static final Descriptors.Descriptor getDescriptor()
  {
    return CommonProtoFiles.getRuleBatchDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return CommonProtoFiles.getRuleBatchFieldAccessorTable().ensureFieldAccessorsInitialized(RuleBatch.class, RuleBatchBuilder.class);
  }

  private RuleBatchBuilder()
  {
    // Both field builders are created now when the message class asks for them. Otherwise they
    // appear on first nested-builder access.
    boolean bool = RuleBatch.isAlwaysUseFieldBuilders();
    if (bool)
    {
      ensureRulesBuilder();
      ensureScheduleBuilder();
    }
  }

  private RuleBatchBuilder(Object paramBuilderParent)
  {
    super(ConfigMessage.asParent(paramBuilderParent));
    boolean bool = RuleBatch.isAlwaysUseFieldBuilders();
    if (bool)
    {
      ensureRulesBuilder();
      ensureScheduleBuilder();
    }
  }

  private static RuleBatchBuilder newBuilder()
  {
    return new RuleBatchBuilder();
  }

  @Override
  public RuleBatchBuilder clear()
  {
    int i = DynamicRulesManager_Factory.go;
    super.clear();
    if (this.rulesBuilder == null)
    {
      // Going back to the shared empty list also drops ownership bit 0x1, so the next edit makes a
      // fresh copy.
      this.rules = Collections.emptyList();
      this.bitField = (this.bitField & 0xFFFFFFFE);
      if (i != 0)
        this.rulesBuilder.clear();
    }
    else
    {
      this.rulesBuilder.clear();
    }
    if (this.scheduleBuilder == null)
    {
      this.schedule = RequestData.getDefaultInstance();
      if (i != 0)
        this.scheduleBuilder.clear();
    }
    else
    {
      this.scheduleBuilder.clear();
    }
    // 0xFFFFFFFD clears the schedule presence bit 0x2.
    this.bitField = (this.bitField & 0xFFFFFFFD);
    return this;
  }

  @Override
  public RuleBatchBuilder clone()
  {
    // Round-trips through a built snapshot. Because buildPartial freezes the rules list, the clone
    // and this builder share it until either one edits and therefore copies it.
    return newBuilder().mergeBatch(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType()
  {
    return CommonProtoFiles.getRuleBatchDescriptor();
  }

  @Override
  public RuleBatch getDefaultInstanceForType()
  {
    return RuleBatch.getDefaultInstance();
  }

  @Override
  public RuleBatch build()
  {
    RuleBatch localRuleBatch = buildPartial();
    // Throws only when the built message reports that it is not initialized.
    boolean bool = localRuleBatch.isInitialized();
    if (!bool)
      throw newUninitializedMessageException(localRuleBatch);
    return localRuleBatch;
  }

  @Override
  public RuleBatch buildPartial()
  {
    int i = DynamicRulesManager_Factory.go;
    RuleBatch localRuleBatch = new RuleBatch(this, null);
    // j keeps the bits as they were on entry. The rules step below may clear bit 0x1 of bitField,
    // but it never touches bit 0x2.
    int j = this.bitField;
    int k = 0;
    if (this.rulesBuilder == null)
    {
      // A list owned by this builder is wrapped as unmodifiable and ownership is dropped, so the
      // message shares it without a copy. Any later edit here copies it first through
      // ensureRulesIsMutable.
      if ((this.bitField & 0x1) == 1)
      {
        this.rules = Collections.unmodifiableList(this.rules);
        this.bitField = (this.bitField & 0xFFFFFFFE);
      }
      RuleBatch.setEntries(localRuleBatch, this.rules);
      if (i != 0)
        RuleBatch.setEntries(localRuleBatch, this.rulesBuilder.build());
    }
    else
    {
      RuleBatch.setEntries(localRuleBatch, this.rulesBuilder.build());
    }
    // Builder bit 0x2 (schedule) becomes message bit 0x1. For example, bitField 0b11 gives k = 1
    // and bitField 0b01 gives k = 0. Rules need no presence bit.
    if ((j & 0x2) == 2)
      k |= 1;
    if (this.scheduleBuilder == null)
    {
      RuleBatch.setConfig(localRuleBatch, this.schedule);
      if (i != 0)
        RuleBatch.setConfig(localRuleBatch, this.scheduleBuilder.build());
    }
    else
    {
      RuleBatch.setConfig(localRuleBatch, this.scheduleBuilder.build());
    }
    RuleBatch.setPresenceBits(localRuleBatch, k);
    onBuilt();
    return localRuleBatch;
  }

  @Override
  public RuleBatchBuilder mergeFrom(Message paramMessage)
  {
    if (paramMessage instanceof RuleBatch)
      return mergeBatch((RuleBatch)paramMessage);
    super.mergeFrom(paramMessage);
    return this;
  }

  public RuleBatchBuilder mergeBatch(RuleBatch paramRuleBatch)
  {
    int i = DynamicRulesManager_Factory.go;
    // The default instance has no rules, no schedule and no unknown fields, so merging it would
    // change nothing.
    if (paramRuleBatch == RuleBatch.getDefaultInstance())
      return this;
    mergeRules:
    {
      if (this.rulesBuilder == null)
      {
        // With no incoming rules, the local list is left as it is.
        if (RuleBatch.entriesOf(paramRuleBatch).isEmpty())
          break mergeRules;
        // When the local list is empty, the incoming message's list is adopted as it is and bit
        // 0x1 is cleared. This marks the list as shared, so it is copied before any edit.
        if (this.rules.isEmpty())
        {
          this.rules = RuleBatch.entriesOf(paramRuleBatch);
          this.bitField = (this.bitField & 0xFFFFFFFE);
          if (i != 0)
          {
            ensureRulesIsMutable();
            this.rules.addAll(RuleBatch.entriesOf(paramRuleBatch));
          }
        }
        else
        {
          // Otherwise the local list is made private and the incoming rules are appended. For
          // example, 2 local rules plus 3 incoming give 5, local ones first.
          ensureRulesIsMutable();
          this.rules.addAll(RuleBatch.entriesOf(paramRuleBatch));
        }
        onChanged();
        if (i == 0)
          break mergeRules;
      }
      if (!RuleBatch.entriesOf(paramRuleBatch).isEmpty())
      {
        // An empty field builder is discarded so the incoming list can be adopted without copying.
        // A new field builder is created over that list only if the message class always uses
        // field builders.
        if (this.rulesBuilder.isEmpty())
        {
          this.rulesBuilder.dispose();
          this.rulesBuilder = null;
          this.rules = RuleBatch.entriesOf(paramRuleBatch);
          this.bitField = (this.bitField & 0xFFFFFFFE);
          this.rulesBuilder = RuleBatch.alwaysUseFieldBuildersEnabled() ? ensureRulesBuilder() : null;
          if (i != 0)
            this.rulesBuilder.addAllMessages(RuleBatch.entriesOf(paramRuleBatch));
        }
        else
        {
          // When the field builder already holds rules, the incoming rules are appended after
          // them.
          this.rulesBuilder.addAllMessages(RuleBatch.entriesOf(paramRuleBatch));
        }
      }
    }
    // The schedule is merged only when the source marks it present, so an absent schedule never
    // overwrites a local one.
    if (paramRuleBatch.hasConfig())
      mergeSchedule(paramRuleBatch.getConfig());
    mergeUnknownFields(paramRuleBatch.getUnknownFields());
    return this;
  }

  public final boolean isInitialized()
  {
    return true;
  }

  @Override
  public RuleBatchBuilder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    RuleBatch localRuleBatch = null;
    try
    {
      // The parse skips required-field checks, and build reports any required fields that are
      // missing.
      localRuleBatch = (RuleBatch)RuleBatch.PARSER.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      // Whatever was decoded before the error is merged in the finally block, and then the
      // exception is passed on.
      localRuleBatch = (RuleBatch)localInvalidProtocolBufferException.getUnfinishedMessage();
      throw localInvalidProtocolBufferException;
    }
    finally
    {
      if (localRuleBatch != null)
        mergeBatch(localRuleBatch);
    }
    return this;
  }

  private void ensureRulesIsMutable()
  {
    // Copy-on-write: a shared or immutable list is copied once into a new ArrayList, and bit 0x1
    // then makes later calls do nothing.
    if ((this.bitField & 0x1) != 1)
    {
      this.rules = new ArrayList<>(this.rules);
      this.bitField = (this.bitField | 0x1);
    }
  }

  public List<CountedValue> getRulesList()
  {
    if (this.rulesBuilder == null)
      return Collections.unmodifiableList(this.rules);
    return this.rulesBuilder.getMessageList();
  }

  public int getRulesCount()
  {
    if (this.rulesBuilder == null)
      return this.rules.size();
    return this.rulesBuilder.getCount();
  }

  public CountedValue getRules(int paramInt)
  {
    // In list mode, an index out of range throws IndexOutOfBoundsException from the underlying
    // list.
    if (this.rulesBuilder == null)
      return this.rules.get(paramInt);
    return this.rulesBuilder.getMessage(paramInt);
  }

  public RuleBatchBuilder setRules(int paramInt, CountedValue paramCountedValue)
  {
    if (this.rulesBuilder == null)
    {
      // Null entries are rejected in list mode. The list is copied if it is shared before the
      // element is replaced.
      if (paramCountedValue == null)
        throw new NullPointerException();
      ensureRulesIsMutable();
      this.rules.set(paramInt, paramCountedValue);
      onChanged();
      if (DynamicRulesManager_Factory.go == 0)
        return this;
    }
    this.rulesBuilder.setMessage(paramInt, paramCountedValue);
    return this;
  }

  public RuleBatchBuilder setRulesBuilder(int paramInt, RuleBuilder3 paramRuleBuilder3)
  {
    if (this.rulesBuilder == null)
    {
      ensureRulesIsMutable();
      // The passed builder is built at once, so later changes to it do not reach this batch.
      this.rules.set(paramInt, paramRuleBuilder3.build());
      onChanged();
      if (DynamicRulesManager_Factory.go == 0)
        return this;
    }
    this.rulesBuilder.setMessage(paramInt, paramRuleBuilder3.build());
    return this;
  }

  public RuleBatchBuilder addRules(CountedValue paramCountedValue)
  {
    if (this.rulesBuilder == null)
    {
      if (paramCountedValue == null)
        throw new NullPointerException();
      ensureRulesIsMutable();
      this.rules.add(paramCountedValue);
      onChanged();
      if (DynamicRulesManager_Factory.go == 0)
        return this;
    }
    this.rulesBuilder.addMessage(paramCountedValue);
    return this;
  }

  public RuleBatchBuilder addRulesAt(int paramInt, CountedValue paramCountedValue)
  {
    if (this.rulesBuilder == null)
    {
      if (paramCountedValue == null)
        throw new NullPointerException();
      ensureRulesIsMutable();
      // Inserts before paramInt and shifts later rules up by one. paramInt may equal the count,
      // which appends.
      this.rules.add(paramInt, paramCountedValue);
      onChanged();
      if (DynamicRulesManager_Factory.go == 0)
        return this;
    }
    this.rulesBuilder.addMessage(paramInt, paramCountedValue);
    return this;
  }

  public RuleBatchBuilder addRulesBuilder(RuleBuilder3 paramRuleBuilder3)
  {
    if (this.rulesBuilder == null)
    {
      ensureRulesIsMutable();
      // The given builder is built at once, so the stored rule is a snapshot of its state at this
      // call.
      this.rules.add(paramRuleBuilder3.build());
      onChanged();
      if (DynamicRulesManager_Factory.go == 0)
        return this;
    }
    this.rulesBuilder.addMessage(paramRuleBuilder3.build());
    return this;
  }

  public RuleBatchBuilder addRulesBuilderAt(int paramInt, RuleBuilder3 paramRuleBuilder3)
  {
    if (this.rulesBuilder == null)
    {
      ensureRulesIsMutable();
      this.rules.add(paramInt, paramRuleBuilder3.build());
      onChanged();
      if (DynamicRulesManager_Factory.go == 0)
        return this;
    }
    this.rulesBuilder.addMessage(paramInt, paramRuleBuilder3.build());
    return this;
  }

  public RuleBatchBuilder addAllRules(Iterable<? extends CountedValue> paramIterable)
  {
    if (this.rulesBuilder == null)
    {
      ensureRulesIsMutable();
      // Appends every element of the iterable after the list has been copied, if it was shared.
      GeneratedMessage.Builder.addAll(paramIterable, this.rules);
      onChanged();
      if (DynamicRulesManager_Factory.go == 0)
        return this;
    }
    this.rulesBuilder.addAllMessages(paramIterable);
    return this;
  }

  public RuleBatchBuilder clearRules()
  {
    if (this.rulesBuilder == null)
    {
      // Switching back to the shared empty list and dropping bit 0x1 marks it read-only, so a
      // later add copies it first.
      this.rules = Collections.emptyList();
      this.bitField = (this.bitField & 0xFFFFFFFE);
      onChanged();
      if (DynamicRulesManager_Factory.go == 0)
        return this;
    }
    this.rulesBuilder.clear();
    return this;
  }

  public RuleBatchBuilder removeRules(int paramInt)
  {
    if (this.rulesBuilder == null)
    {
      ensureRulesIsMutable();
      // Removing by index shifts later rules down by one.
      this.rules.remove(paramInt);
      onChanged();
      if (DynamicRulesManager_Factory.go == 0)
        return this;
    }
    this.rulesBuilder.remove(paramInt);
    return this;
  }

  public RuleBuilder3 getRulesBuilder(int paramInt)
  {
    // Asking for a nested builder moves all rules into the field builder for the rest of this
    // builder's life.
    return (RuleBuilder3)ensureRulesBuilder().getBuilder(paramInt);
  }

  public CountedValueOrBuilder getRulesOrBuilder(int paramInt)
  {
    if (this.rulesBuilder == null)
      return this.rules.get(paramInt);
    return (CountedValueOrBuilder)this.rulesBuilder.getMessageOrBuilder(paramInt);
  }

  public List<? extends CountedValueOrBuilder> getRulesOrBuilderList()
  {
    if (this.rulesBuilder != null)
      return this.rulesBuilder.getMessageOrBuilderList();
    return Collections.unmodifiableList(this.rules);
  }

  public RuleBuilder3 addDefaultRulesBuilder()
  {
    // Appends a default CountedValue and returns its live builder, so edits to that builder appear
    // in the next build.
    return (RuleBuilder3)ensureRulesBuilder().addBuilder(CountedValue.getDefaultInstance());
  }

  public RuleBuilder3 insertRulesBuilder(int paramInt)
  {
    // Inserts a default rule at paramInt and returns its live builder, shifting later rules up by
    // one.
    return (RuleBuilder3)ensureRulesBuilder().addBuilder(paramInt, CountedValue.getDefaultInstance());
  }

  public List<RuleBuilder3> getRulesBuilderList()
  {
    return ensureRulesBuilder().getBuilderList();
  }

  private RepeatedFieldBuilder<CountedValue, RuleBuilder3, CountedValueOrBuilder> ensureRulesBuilder()
  {
    if (this.rulesBuilder == null)
    {
      // The list is passed to RepeatedFieldBuilder together with whether this builder owns it, so
      // a shared list is copied before it is changed. rules is then set to null so that only the
      // field builder holds the entries.
      this.rulesBuilder = new RepeatedFieldBuilder(this.rules, (this.bitField & 0x1) == 1, getParentForChildren(), isClean());
      this.rules = null;
    }
    return this.rulesBuilder;
  }

  public boolean hasSchedule()
  {
    // Reads bit 0x2. Bit 0x1 tracks ownership of the rules list, not presence.
    return (this.bitField & 0x2) == 2;
  }

  public RequestData getSchedule()
  {
    if (this.scheduleBuilder == null)
      return this.schedule;
    return this.scheduleBuilder.getMessage();
  }

  public RuleBatchBuilder setSchedule(RequestData paramRequestData)
  {
    if (this.scheduleBuilder == null)
    {
      // A null schedule throws NullPointerException before any state changes.
      if (paramRequestData == null)
        throw new NullPointerException();
      this.schedule = paramRequestData;
      onChanged();
      if (DynamicRulesManager_Factory.go != 0)
        this.scheduleBuilder.setMessage(paramRequestData);
    }
    else
    {
      this.scheduleBuilder.setMessage(paramRequestData);
    }
    this.bitField = (this.bitField | 0x2);
    return this;
  }

  public RuleBatchBuilder setScheduleBuilder(HeaderBuilder2 paramHeaderBuilder2)
  {
    if (this.scheduleBuilder == null)
    {
      // The given builder is built at once, so later edits to it are not seen here.
      this.schedule = paramHeaderBuilder2.build();
      onChanged();
      if (DynamicRulesManager_Factory.go != 0)
        this.scheduleBuilder.setMessage(paramHeaderBuilder2.build());
    }
    else
    {
      this.scheduleBuilder.setMessage(paramHeaderBuilder2.build());
    }
    this.bitField = (this.bitField | 0x2);
    return this;
  }

  public RuleBatchBuilder mergeSchedule(RequestData paramRequestData)
  {
    int i = DynamicRulesManager_Factory.go;
    if (this.scheduleBuilder == null)
    {
      // Merges into an existing, non-default schedule. Otherwise the argument replaces it, so the
      // first mergeSchedule after clear just stores it.
      if ((this.bitField & 0x2) == 2 && this.schedule != RequestData.getDefaultInstance())
      {
        // newBuilderFrom copies the current schedule, mergeRequestData folds in the new one, and
        // buildPartial skips the required-field checks.
        this.schedule = RequestData.newBuilder(this.schedule).mergeFrom(paramRequestData).buildPartial();
        if (i != 0)
          this.schedule = paramRequestData;
      }
      else
      {
        this.schedule = paramRequestData;
      }
      onChanged();
      if (i != 0)
        this.scheduleBuilder.mergeFrom(paramRequestData);
    }
    else
    {
      this.scheduleBuilder.mergeFrom(paramRequestData);
    }
    this.bitField = (this.bitField | 0x2);
    return this;
  }

  public RuleBatchBuilder clearSchedule()
  {
    if (this.scheduleBuilder == null)
    {
      this.schedule = RequestData.getDefaultInstance();
      onChanged();
      if (DynamicRulesManager_Factory.go != 0)
        this.scheduleBuilder.clear();
    }
    else
    {
      this.scheduleBuilder.clear();
    }
    // Only the presence bit is dropped. A field builder, if one exists, stays in use.
    this.bitField = (this.bitField & 0xFFFFFFFD);
    return this;
  }

  public HeaderBuilder2 getScheduleBuilder()
  {
    // The presence bit is set before the nested builder is handed out, because the caller may edit
    // it at any time afterwards.
    this.bitField = (this.bitField | 0x2);
    onChanged();
    return (HeaderBuilder2)ensureScheduleBuilder().getBuilder();
  }

  public HeaderOrBuilder2 getScheduleOrBuilder()
  {
    if (this.scheduleBuilder != null)
      return (HeaderOrBuilder2)this.scheduleBuilder.getMessageOrBuilder();
    return this.schedule;
  }

  private SingleFieldBuilder<RequestData, HeaderBuilder2, HeaderOrBuilder2> ensureScheduleBuilder()
  {
    if (this.scheduleBuilder == null)
    {
      // The new SingleFieldBuilder starts from the current schedule and reports changes to this
      // builder. schedule is set to null so that the field builder alone owns the value.
      this.scheduleBuilder = new SingleFieldBuilder(this.schedule, getParentForChildren(), isClean());
      this.schedule = null;
    }
    return this.scheduleBuilder;
  }

  static RuleBatchBuilder create()
  {
    return newBuilder();
  }

  // The marker parameter only distinguishes this constructor for the outer message classes.
  RuleBatchBuilder(Object paramBuilderParent, ProtoAccessMarker paramMarker)
  {
    this(paramBuilderParent);
  }
}
