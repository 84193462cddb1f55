/*
 * Collects a timestamp and a repeated list of Common.NameValuePair, and turns them into a
 * TimestampedNameValueSet message through build or buildPartial, following the protobuf
 * GeneratedMessage.Builder contract. The pairs live in one of two forms: a plain list guarded by a
 * copy-on-write bit, or a RepeatedFieldBuilder created on demand, and every list accessor first
 * checks which form is active. Merging from a generic Message, a typed message or a
 * CodedInputStream always ends in mergeFrom(TimestampedNameValueSet). Each edit calls onChanged,
 * so a parent builder, if one was supplied, learns that this child changed.
 */
package com.fenvetra.proto;

import appdynamics.pb.Common;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NameValueSetBuilder
  extends GeneratedMessage.Builder<NameValueSetBuilder>
  implements NameValueSetOrBuilder
{
  /**
   * Bit 0x1 records that the timestamp was set explicitly. Bit 0x2 records that nameValuePairs is
   * a private ArrayList this builder may change in place. While 0x2 is clear, the list may be
   * shared with a built message or be the immutable empty list, so it must be copied before any
   * write.
   */
  private int presenceBits;
  /**
   * Stays 0 when unset, so only hasValue, not a zero check, tells an unset timestamp from one set
   * to 0.
   */
  private long value;
  /**
   * Holds the pairs in plain-list mode. It is set to null once nameValuePairsBuilder takes over,
   * so exactly one of the two fields is non-null at a time.
   */
  private List<Common.NameValuePair> nameValuePairs = Collections.emptyList();
  /**
   * Created lazily by getNameValuePairsFieldBuilder; null means plain-list mode.
   */
  private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> nameValuePairsBuilder;
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return ProtoDescriptors.timestampedNameValueSetDescriptor();
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    // Binds the reflective field accessors to this builder class and the message class, so generic
    // protobuf reflection can read and write the fields.
    return ProtoDescriptors.timestampedNameValueSetFieldAccessorTable().ensureFieldAccessorsInitialized(TimestampedNameValueSet.class, NameValueSetBuilder.class);
  }
  
  private NameValueSetBuilder()
  {
    maybeForceBuilderInitialization();
  }
  
  private NameValueSetBuilder(Object paramBuilderParent)
  {
    super(ConfigMessage.asParent(paramBuilderParent));
    maybeForceBuilderInitialization();
  }
  
  /**
   * Enters field-builder mode immediately when TimestampedNameValueSet.alwaysUseFieldBuilders() is
   * true, so in that configuration the plain list is never edited.
   */
  private void maybeForceBuilderInitialization()
  {
    if (TimestampedNameValueSet.isUsingFieldBuilders()) {
      getNameValuePairsFieldBuilder();
    }
  }
  
  static NameValueSetBuilder create()
  {
    return new NameValueSetBuilder();
  }
  
  /**
   * Runs after the base class has reset unknown fields. The masks 0xFFFFFFFE and 0xFFFFFFFD drop
   * bits 0x1 and 0x2 in turn; for example, presenceBits 3 becomes 2 and then 0.
   */
  @Override
  public NameValueSetBuilder clear()
  {
    super.clear();
    this.value = 0L;
    this.presenceBits &= 0xFFFFFFFE;
    if (this.nameValuePairsBuilder == null)
    {
      // Swaps back to the immutable empty list and clears bit 0x2 along with it, so the next add
      // copies into a fresh ArrayList instead of writing to emptyList.
      this.nameValuePairs = Collections.emptyList();
      this.presenceBits &= 0xFFFFFFFD;
      if (DynamicRulesManager_Factory.branchFlag == 0) {
        return this;
      }
    }
    this.nameValuePairsBuilder.clear();
    
    return this;
  }
  
  @Override
  public NameValueSetBuilder clone()
  {
    // Copies by building a snapshot and merging it into a fresh builder. buildPartial also freezes
    // this builder's list, so the first later edit on either builder copies it rather than
    // touching the shared data.
    return create().mergeFrom(buildPartial());
  }
  
  public Descriptors.Descriptor getDescriptorForType()
  {
    return ProtoDescriptors.timestampedNameValueSetDescriptor();
  }
  
  @Override
  public TimestampedNameValueSet getDefaultInstanceForType()
  {
    return TimestampedNameValueSet.defaultInstance();
  }
  
  /**
   * Differs from buildPartial only in throwing the exception from newUninitializedMessageException
   * when the message reports itself uninitialized.
   */
  @Override
  public TimestampedNameValueSet build()
  {
    TimestampedNameValueSet localTimestampedNameValueSet = buildPartial();
    if (!localTimestampedNameValueSet.isInitialized()) {
      throw newUninitializedMessageException(localTimestampedNameValueSet);
    }
    return localTimestampedNameValueSet;
  }
  
  @Override
  public TimestampedNameValueSet buildPartial()
  {
    // Only the timestamp presence bit is carried into the message's own bits, so the message's
    // hasTimestamp mirrors hasValue here; the value itself is copied whether or not it was set.
    TimestampedNameValueSet localTimestampedNameValueSet = new TimestampedNameValueSet(this, null);
    int i = 0;
    if ((this.presenceBits & 0x1) == 1) {
      i |= 0x1;
    }
    TimestampedNameValueSet.setTimestamp(localTimestampedNameValueSet, this.value);
    if (this.nameValuePairsBuilder == null)
    {
      // Freezes the owned list and hands it to the message without copying. Clearing bit 0x2 makes
      // the next edit copy the list first, so later edits do not reach the built message. Example:
      // after one add presenceBits is 2; here it becomes 0, and a second add then works on a new
      // two-element ArrayList.
      if ((this.presenceBits & 0x2) == 2)
      {
        this.nameValuePairs = Collections.unmodifiableList(this.nameValuePairs);
        this.presenceBits &= 0xFFFFFFFD;
      }
      TimestampedNameValueSet.setPairs(localTimestampedNameValueSet, this.nameValuePairs);
      if (DynamicRulesManager_Factory.branchFlag != 0) {
        TimestampedNameValueSet.setPairs(localTimestampedNameValueSet, this.nameValuePairsBuilder.build());
      }
    }
    else {
      // In field-builder mode, the RepeatedFieldBuilder produces the list of built pairs.
      TimestampedNameValueSet.setPairs(localTimestampedNameValueSet, this.nameValuePairsBuilder.build());
    }
    TimestampedNameValueSet.setPresenceBits(localTimestampedNameValueSet, i);
    onBuilt();
    
    return localTimestampedNameValueSet;
  }
  
  @Override
  public NameValueSetBuilder mergeFrom(Message paramMessage)
  {
    // Uses the typed merge when possible; other message types fall back to the base class's
    // reflective merge.
    if ((paramMessage instanceof TimestampedNameValueSet)) {
      return mergeFrom((TimestampedNameValueSet)paramMessage);
    }
    super.mergeFrom(paramMessage);
    return this;
  }
  
  /**
   * Merges field by field. A set timestamp overwrites the current one, incoming pairs are appended
   * after the existing ones, and unknown fields are merged last. The default instance is
   * recognised by reference, and merging it changes nothing.
   */
  public NameValueSetBuilder mergeFrom(TimestampedNameValueSet paramTimestampedNameValueSet)
  {
    int i = DynamicRulesManager_Factory.branchFlag;
    if (paramTimestampedNameValueSet == TimestampedNameValueSet.defaultInstance()) {
      return this;
    }
    if (paramTimestampedNameValueSet.hasTimestamp()) {
      setValue(paramTimestampedNameValueSet.getTimestamp());
    }
    if (this.nameValuePairsBuilder == null)
    {
      // With nothing to append, only unknown fields are merged.
      if (TimestampedNameValueSet.getPairsOf(paramTimestampedNameValueSet).isEmpty())
      {
        mergeUnknownFields(paramTimestampedNameValueSet.getUnknownFields());
        return this;
      }
      // When this builder holds no pairs yet, it adopts the incoming list by reference and clears
      // bit 0x2, so the borrowed list is copied only if this builder later edits it.
      if (this.nameValuePairs.isEmpty())
      {
        this.nameValuePairs = TimestampedNameValueSet.getPairsOf(paramTimestampedNameValueSet);
        this.presenceBits &= 0xFFFFFFFD;
        if (i != 0)
        {
          ensureNameValuePairsIsMutable();
          this.nameValuePairs.addAll(TimestampedNameValueSet.getPairsOf(paramTimestampedNameValueSet));
        }
      }
      else
      {
        // Otherwise the current list is made private and the incoming pairs are appended in order;
        // for example, 2 existing pairs plus 3 incoming give 5.
        ensureNameValuePairsIsMutable();
        this.nameValuePairs.addAll(TimestampedNameValueSet.getPairsOf(paramTimestampedNameValueSet));
      }
      onChanged();
      if (i == 0)
      {
        mergeUnknownFields(paramTimestampedNameValueSet.getUnknownFields());
        return this;
      }
    }
    if (!TimestampedNameValueSet.getPairsOf(paramTimestampedNameValueSet).isEmpty()) {
      // An empty field builder is disposed and the incoming list adopted as in plain-list mode. A
      // new field builder is made over that list only when
      // TimestampedNameValueSet.isUsingFieldBuilders() returns true; otherwise the builder stays
      // in plain-list mode.
      if (this.nameValuePairsBuilder.isEmpty())
      {
        this.nameValuePairsBuilder.dispose();
        this.nameValuePairsBuilder = null;
        this.nameValuePairs = TimestampedNameValueSet.getPairsOf(paramTimestampedNameValueSet);
        this.presenceBits &= 0xFFFFFFFD;
        this.nameValuePairsBuilder = (TimestampedNameValueSet.isUsingFieldBuilders() ? getNameValuePairsFieldBuilder() : null);
        if (i != 0) {
          this.nameValuePairsBuilder.addAllMessages(TimestampedNameValueSet.getPairsOf(paramTimestampedNameValueSet));
        }
      }
      else
      {
        this.nameValuePairsBuilder.addAllMessages(TimestampedNameValueSet.getPairsOf(paramTimestampedNameValueSet));
      }
    }
    mergeUnknownFields(paramTimestampedNameValueSet.getUnknownFields());
    return this;
  }
  
  public final boolean isInitialized()
  {
    return true;
  }
  
  /**
   * Parses a whole message from the stream and merges it. On InvalidProtocolBufferException, the
   * partly parsed message is still merged in the finally block before the exception propagates, so
   * fields read before the error are kept.
   */
  @Override
  public NameValueSetBuilder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    TimestampedNameValueSet localTimestampedNameValueSet = null;
    try
    {
      localTimestampedNameValueSet = (TimestampedNameValueSet)TimestampedNameValueSet.parser.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      localTimestampedNameValueSet = (TimestampedNameValueSet)localInvalidProtocolBufferException.getUnfinishedMessage();
      throw localInvalidProtocolBufferException;
    }
    finally
    {
      if (localTimestampedNameValueSet != null) {
        mergeFrom(localTimestampedNameValueSet);
      }
    }
    return this;
  }
  
  /**
   * Reports the presence bit, not the value: after setValue(0) this returns true even though
   * getValue returns 0.
   */
  public boolean hasValue()
  {
    return (this.presenceBits & 0x1) == 1;
  }
  
  public long getValue()
  {
    return this.value;
  }
  
  public NameValueSetBuilder setValue(long paramLong)
  {
    this.presenceBits |= 0x1;
    this.value = paramLong;
    onChanged();
    return this;
  }
  
  public NameValueSetBuilder clearValue()
  {
    this.presenceBits &= 0xFFFFFFFE;
    this.value = 0L;
    onChanged();
    return this;
  }
  
  /**
   * Copy-on-write guard that every plain-list edit calls first. When bit 0x2 is clear, the current
   * list, which may be emptyList or shared with a built message, is copied into a new ArrayList
   * that this builder then owns.
   */
  private void ensureNameValuePairsIsMutable()
  {
    if ((this.presenceBits & 0x2) != 2)
    {
      this.nameValuePairs = new ArrayList(this.nameValuePairs);
      this.presenceBits |= 0x2;
    }
  }
  
  /**
   * Returns a read-only view in plain-list mode, so callers cannot change the list without going
   * through this builder.
   */
  public List<Common.NameValuePair> getNameValuePairsList()
  {
    if (this.nameValuePairsBuilder == null) {
      return Collections.unmodifiableList(this.nameValuePairs);
    }
    return this.nameValuePairsBuilder.getMessageList();
  }
  
  public int getNameValuePairsCount()
  {
    if (this.nameValuePairsBuilder == null) {
      return this.nameValuePairs.size();
    }
    return this.nameValuePairsBuilder.getCount();
  }
  
  public Common.NameValuePair getNameValuePairs(int paramInt)
  {
    if (this.nameValuePairsBuilder == null) {
      return (Common.NameValuePair)this.nameValuePairs.get(paramInt);
    }
    return (Common.NameValuePair)this.nameValuePairsBuilder.getMessage(paramInt);
  }
  
  /**
   * In plain-list mode, a null pair is rejected with NullPointerException before the list is
   * copied or touched. The index must lie in 0..count-1, or the list's set throws.
   */
  public NameValueSetBuilder setNameValuePairs(int paramInt, Common.NameValuePair paramNameValuePair)
  {
    if (this.nameValuePairsBuilder == null)
    {
      if (paramNameValuePair == null) {
        throw new NullPointerException();
      }
      ensureNameValuePairsIsMutable();
      this.nameValuePairs.set(paramInt, paramNameValuePair);
      onChanged();
      if (DynamicRulesManager_Factory.branchFlag == 0) {
        return this;
      }
    }
    this.nameValuePairsBuilder.setMessage(paramInt, paramNameValuePair);
    
    return this;
  }
  
  /**
   * Stores the message built from paramBuilder, not the builder itself, so later edits to
   * paramBuilder do not reach this list. A null paramBuilder fails at build() with
   * NullPointerException.
   */
  public NameValueSetBuilder setNameValuePairs(int paramInt, Common.NameValuePair.Builder paramBuilder)
  {
    if (this.nameValuePairsBuilder == null)
    {
      ensureNameValuePairsIsMutable();
      this.nameValuePairs.set(paramInt, paramBuilder.build());
      onChanged();
      if (DynamicRulesManager_Factory.branchFlag == 0) {
        return this;
      }
    }
    this.nameValuePairsBuilder.setMessage(paramInt, paramBuilder.build());
    
    return this;
  }
  
  public NameValueSetBuilder addNameValuePairs(Common.NameValuePair paramNameValuePair)
  {
    if (this.nameValuePairsBuilder == null)
    {
      if (paramNameValuePair == null) {
        throw new NullPointerException();
      }
      ensureNameValuePairsIsMutable();
      this.nameValuePairs.add(paramNameValuePair);
      onChanged();
      if (DynamicRulesManager_Factory.branchFlag == 0) {
        return this;
      }
    }
    this.nameValuePairsBuilder.addMessage(paramNameValuePair);
    
    return this;
  }
  
  /**
   * Inserts at paramInt and shifts later pairs right; paramInt may equal the count, which appends.
   */
  public NameValueSetBuilder addNameValuePairs(int paramInt, Common.NameValuePair paramNameValuePair)
  {
    if (this.nameValuePairsBuilder == null)
    {
      if (paramNameValuePair == null) {
        throw new NullPointerException();
      }
      ensureNameValuePairsIsMutable();
      this.nameValuePairs.add(paramInt, paramNameValuePair);
      onChanged();
      if (DynamicRulesManager_Factory.branchFlag == 0) {
        return this;
      }
    }
    this.nameValuePairsBuilder.addMessage(paramInt, paramNameValuePair);
    
    return this;
  }
  
  public NameValueSetBuilder addNameValuePairs(Common.NameValuePair.Builder paramBuilder)
  {
    if (this.nameValuePairsBuilder == null)
    {
      ensureNameValuePairsIsMutable();
      this.nameValuePairs.add(paramBuilder.build());
      onChanged();
      if (DynamicRulesManager_Factory.branchFlag == 0) {
        return this;
      }
    }
    this.nameValuePairsBuilder.addMessage(paramBuilder.build());
    
    return this;
  }
  
  public NameValueSetBuilder addNameValuePairs(int paramInt, Common.NameValuePair.Builder paramBuilder)
  {
    if (this.nameValuePairsBuilder == null)
    {
      ensureNameValuePairsIsMutable();
      this.nameValuePairs.add(paramInt, paramBuilder.build());
      onChanged();
      if (DynamicRulesManager_Factory.branchFlag == 0) {
        return this;
      }
    }
    this.nameValuePairsBuilder.addMessage(paramInt, paramBuilder.build());
    
    return this;
  }
  
  /**
   * Appends every element in iteration order through GeneratedMessage.Builder.addAll after making
   * the list private.
   */
  public NameValueSetBuilder addAllNameValuePairs(Iterable<? extends Common.NameValuePair> paramIterable)
  {
    if (this.nameValuePairsBuilder == null)
    {
      ensureNameValuePairsIsMutable();
      GeneratedMessage.Builder.addAll(paramIterable, this.nameValuePairs);
      onChanged();
      if (DynamicRulesManager_Factory.branchFlag == 0) {
        return this;
      }
    }
    this.nameValuePairsBuilder.addAllMessages(paramIterable);
    
    return this;
  }
  
  /**
   * Replaces the list rather than emptying it, because the current one may be shared with a built
   * message.
   */
  public NameValueSetBuilder clearNameValuePairs()
  {
    if (this.nameValuePairsBuilder == null)
    {
      this.nameValuePairs = Collections.emptyList();
      this.presenceBits &= 0xFFFFFFFD;
      onChanged();
      if (DynamicRulesManager_Factory.branchFlag == 0) {
        return this;
      }
    }
    this.nameValuePairsBuilder.clear();
    
    return this;
  }
  
  /**
   * Removal also copies first, so a message built earlier keeps the element.
   */
  public NameValueSetBuilder removeNameValuePairs(int paramInt)
  {
    if (this.nameValuePairsBuilder == null)
    {
      ensureNameValuePairsIsMutable();
      this.nameValuePairs.remove(paramInt);
      onChanged();
      if (DynamicRulesManager_Factory.branchFlag == 0) {
        return this;
      }
    }
    this.nameValuePairsBuilder.remove(paramInt);
    
    return this;
  }
  
  /**
   * Any request for a nested builder forces the one-way switch to field-builder mode.
   */
  public Common.NameValuePair.Builder getNameValuePairsBuilder(int paramInt)
  {
    return (Common.NameValuePair.Builder)getNameValuePairsFieldBuilder().getBuilder(paramInt);
  }
  
  /**
   * Returns the stored message in plain-list mode, or whatever the field builder holds at that
   * index, a nested builder or a message.
   */
  public Common.NameValuePairOrBuilder getNameValuePairsOrBuilder(int paramInt)
  {
    if (this.nameValuePairsBuilder == null) {
      return (Common.NameValuePairOrBuilder)this.nameValuePairs.get(paramInt);
    }
    return (Common.NameValuePairOrBuilder)this.nameValuePairsBuilder.getMessageOrBuilder(paramInt);
  }
  
  public List<? extends Common.NameValuePairOrBuilder> getNameValuePairsOrBuilderList()
  {
    if (this.nameValuePairsBuilder != null) {
      return this.nameValuePairsBuilder.getMessageOrBuilderList();
    }
    return Collections.unmodifiableList(this.nameValuePairs);
  }
  
  /**
   * Appends a builder started from the default NameValuePair and returns it for in-place editing.
   * Its content is taken when this builder is built.
   */
  public Common.NameValuePair.Builder addNameValuePairsBuilder()
  {
    return (Common.NameValuePair.Builder)getNameValuePairsFieldBuilder().addBuilder(Common.NameValuePair.getDefaultInstance());
  }
  
  public Common.NameValuePair.Builder addNameValuePairsBuilder(int paramInt)
  {
    return (Common.NameValuePair.Builder)getNameValuePairsFieldBuilder().addBuilder(paramInt, Common.NameValuePair.getDefaultInstance());
  }
  
  public List<Common.NameValuePair.Builder> getNameValuePairsBuilderList()
  {
    return getNameValuePairsFieldBuilder().getBuilderList();
  }
  
  /**
   * Moves the list into a RepeatedFieldBuilder. The 0x2 flag tells the field builder whether the
   * list is owned and may be reused, or must be copied. getParentForChildren() routes change
   * notices from nested builders back here. The list field is nulled afterwards, so every accessor
   * goes through the field builder.
   */
  private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> getNameValuePairsFieldBuilder()
  {
    if (this.nameValuePairsBuilder == null)
    {
      this.nameValuePairsBuilder = new RepeatedFieldBuilder(this.nameValuePairs, (this.presenceBits & 0x2) == 2, getParentForChildren(), isClean());
      
      this.nameValuePairs = null;
    }
    return this.nameValuePairsBuilder;
  }
  
  /**
   * Entry point for a builder with no parent.
   */
  static NameValueSetBuilder newBuilder()
  {
    return create();
  }
  
  /**
   * Creates a builder attached to a parent; the marker argument is ignored and only selects this
   * constructor.
   */
  NameValueSetBuilder(Object paramBuilderParent, ConstructorMarker paramConstructorMarker)
  {
    this(paramBuilderParent);
  }
}
