/*
 * Builds a mutable DeploymentPlan message with a required timestamp, an optional TraceRecord
 * header and a repeated list of SequenceRecord items, following the protobuf generated-builder
 * pattern. Each field is held in one of two forms: a plain value or list, or a lazily created
 * SingleFieldBuilder or RepeatedFieldBuilder. Once a field builder exists it replaces the plain
 * field, which is set to null, and every accessor and mutator checks for that. A bit field records
 * which scalar fields are present and whether the items list is owned by this builder.
 * buildPartial copies the state into a new message and freezes the shared list, and build also
 * checks that required fields are set.
 */
package com.appdynamics.deployer.api;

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

public final class BatchBuilder
  extends GeneratedMessage.Builder<BatchBuilder>
  implements DeploymentPlanOrBuilder
{
  /**
   * Bit 0x1 marks the timestamp as set, 0x2 marks the header as set, and 0x4 means items is a
   * private ArrayList this builder may change in place. When 0x4 is clear, the list may be shared
   * with a built message or a merged one, so it is copied before any write.
   */
  private int bitField;
  private long timestamp;
  /**
   * Used only while headerBuilder is null. getHeaderFieldBuilder moves the value into the field
   * builder and sets this to null.
   */
  private TraceRecord header = TraceRecord.getDefaultInstance();
  private SingleFieldBuilder<TraceRecord, TraceRecordBuilder, TraceRecordOrBuilder> headerBuilder;
  /**
   * Starts as the shared immutable empty list, so no ArrayList is allocated until the first write.
   * Like header, it is set to null once itemsBuilder takes over.
   */
  private List<SequenceRecord> items = Collections.emptyList();
  private RepeatedFieldBuilder<SequenceRecord, SequenceRecordBuilder, SequenceRecordOrBuilder> itemsBuilder;
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return ProtoDescriptors.getDescriptor4();
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    // Ties DeploymentPlan's reflective field accessors to this builder class, so generic protobuf
    // code (reflection-based merge and get/set by descriptor) can reach these fields.
    return ProtoDescriptors.getAccessorTable4().ensureFieldAccessorsInitialized(DeploymentPlan.class, BatchBuilder.class);
  }
  
  private BatchBuilder()
  {
    maybeForceBuilderInitialization();
  }
  
  private BatchBuilder(Object paramBuilderParent)
  {
    // Attaches the builder to a parent builder, so that onChanged calls here tell the enclosing
    // builder that its nested message is dirty.
    super(StringListMessage.asParent(paramBuilderParent));
    maybeForceBuilderInitialization();
  }
  
  private void maybeForceBuilderInitialization()
  {
    // When this returns true, both field builders are created up front, so later calls always take
    // the field-builder branches.
    if (DeploymentPlan.isFieldBuildersEnabled())
    {
      getHeaderFieldBuilder();
      getItemsFieldBuilder();
    }
  }
  
  private static BatchBuilder newInstance()
  {
    return new BatchBuilder();
  }
  
  @Override
  public BatchBuilder clear()
  {
    int flag = DynamicRulesManager_Factory.flowFlag;
    super.clear();
    this.timestamp = 0L;
    // Clears bit 0x1 only, so a cleared builder reports hasTimestamp() as false even though the
    // value is 0.
    this.bitField &= 0xFFFFFFFE;
    if (this.headerBuilder == null)
    {
      this.header = TraceRecord.getDefaultInstance();
      if (flag != 0) {
        this.headerBuilder.clear();
      }
    }
    else
    {
      this.headerBuilder.clear();
    }
    // Header presence is dropped whichever storage form holds the header.
    this.bitField &= 0xFFFFFFFD;
    if (this.itemsBuilder == null)
    {
      this.items = Collections.emptyList();
      // The empty list is shared again, so the ownership bit must be cleared; otherwise
      // ensureItemsIsMutable would skip the copy and writes would hit an immutable list.
      this.bitField &= 0xFFFFFFFB;
      if (flag == 0) {
        return this;
      }
    }
    this.itemsBuilder.clear();
    return this;
  }
  
  @Override
  public BatchBuilder clone()
  {
    // Copies the current state by building a partial message and merging it into a fresh,
    // unattached builder. The clone does not share the parent link or any field builders.
    return newInstance().mergeFromMessage(buildPartial());
  }
  
  public Descriptors.Descriptor getDescriptorForType()
  {
    return ProtoDescriptors.getDescriptor4();
  }
  
  @Override
  public DeploymentPlan getDefaultInstanceForType()
  {
    return DeploymentPlan.defaultInstance();
  }
  
  @Override
  public DeploymentPlan build()
  {
    DeploymentPlan localDeploymentPlan = buildPartial();
    // buildPartial never validates, so this is where a missing timestamp or an uninitialized
    // nested record turns into an exception.
    if (!localDeploymentPlan.isInitialized()) {
      throw newUninitializedMessageException(localDeploymentPlan);
    }
    return localDeploymentPlan;
  }
  
  @Override
  public DeploymentPlan buildPartial()
  {
    int flag = DynamicRulesManager_Factory.flowFlag;
    // The second argument is null and matches the message constructor's signature. The builder
    // passes itself so the message can take its unknown fields.
    DeploymentPlan localDeploymentPlan = new DeploymentPlan(this, null);
    // Builder bits 0x1 and 0x2 are copied to the same positions in the message's presence flags.
    // Bit 0x4 is builder-only list ownership and is never copied. Example: bitField 0b111 gives
    // presence flags 0b011.
    int i = this.bitField;
    int j = 0;
    if ((i & 0x1) == 1) {
      j |= 0x1;
    }
    // The timestamp is always copied, even when it is unset, so an unset field reaches the message
    // as 0 with its presence bit clear.
    DeploymentPlan.setTimestampField(localDeploymentPlan, this.timestamp);
    if ((i & 0x2) == 2) {
      j |= 0x2;
    }
    if (this.headerBuilder == null)
    {
      DeploymentPlan.setHeaderField(localDeploymentPlan, this.header);
      if (flag != 0) {
        DeploymentPlan.setHeaderField(localDeploymentPlan, (TraceRecord)this.headerBuilder.build());
      }
    }
    else
    {
      DeploymentPlan.setHeaderField(localDeploymentPlan, (TraceRecord)this.headerBuilder.build());
    }
    if (this.itemsBuilder == null)
    {
      // Freezes the owned list and gives up ownership before handing it to the message. The
      // message and builder then share one unmodifiable list, and the next write through this
      // builder copies it first.
      if ((this.bitField & 0x4) == 4)
      {
        this.items = Collections.unmodifiableList(this.items);
        this.bitField &= 0xFFFFFFFB;
      }
      DeploymentPlan.setItemsField(localDeploymentPlan, this.items);
      if (flag != 0) {
        DeploymentPlan.setItemsField(localDeploymentPlan, this.itemsBuilder.build());
      }
    }
    else
    {
      DeploymentPlan.setItemsField(localDeploymentPlan, this.itemsBuilder.build());
    }
    DeploymentPlan.setPresenceFlags(localDeploymentPlan, j);
    // Tells the base builder that a message was built from the current state, so later changes
    // notify the parent again.
    onBuilt();
    return localDeploymentPlan;
  }
  
  @Override
  public BatchBuilder mergeFrom(Message paramMessage)
  {
    if ((paramMessage instanceof DeploymentPlan)) {
      return mergeFromMessage((DeploymentPlan)paramMessage);
    }
    super.mergeFrom(paramMessage);
    return this;
  }
  
  public BatchBuilder mergeFromMessage(DeploymentPlan paramDeploymentPlan)
  {
    int flag = DynamicRulesManager_Factory.flowFlag;
    // An identity check against the default instance skips merging an empty message without
    // walking its fields.
    if (paramDeploymentPlan == DeploymentPlan.defaultInstance()) {
      return this;
    }
    // Scalars are replaced, not combined, and only when the source marks them present. So an unset
    // timestamp in the source never overwrites a set one here.
    if (paramDeploymentPlan.hasTimestamp()) {
      setTimestamp(paramDeploymentPlan.getTimestamp());
    }
    if (paramDeploymentPlan.hasHeader()) {
      mergeHeader(paramDeploymentPlan.getHeader());
    }
    if (this.itemsBuilder == null)
    {
      if (DeploymentPlan.getItemsField(paramDeploymentPlan).isEmpty())
      {
        mergeUnknownFields(paramDeploymentPlan.getUnknownFields());
        return this;
      }
      // If this builder has no items yet, it adopts the source's list without copying and clears
      // the ownership bit, so the shared list is copied on the next write. Example: empty here and
      // 3 in the source gives 3 shared; a later addItems copies them, then appends a fourth.
      if (this.items.isEmpty())
      {
        this.items = DeploymentPlan.getItemsField(paramDeploymentPlan);
        this.bitField &= 0xFFFFFFFB;
        if (flag != 0)
        {
          ensureItemsIsMutable();
          this.items.addAll(DeploymentPlan.getItemsField(paramDeploymentPlan));
        }
      }
      else
      {
        // When both sides have items, the source's items are appended after the existing ones.
        // They are not deduplicated.
        ensureItemsIsMutable();
        this.items.addAll(DeploymentPlan.getItemsField(paramDeploymentPlan));
      }
      onChanged();
      if (flag == 0)
      {
        mergeUnknownFields(paramDeploymentPlan.getUnknownFields());
        return this;
      }
    }
    if (!DeploymentPlan.getItemsField(paramDeploymentPlan).isEmpty()) {
      // An empty field builder is thrown away in favour of adopting the source's list directly,
      // avoiding one wrapper per element. A new field builder is created only if the message type
      // asks for field builders.
      if (this.itemsBuilder.isEmpty())
      {
        this.itemsBuilder.dispose();
        this.itemsBuilder = null;
        this.items = DeploymentPlan.getItemsField(paramDeploymentPlan);
        this.bitField &= 0xFFFFFFFB;
        this.itemsBuilder = (DeploymentPlan.alwaysUseFieldBuilders() ? getItemsFieldBuilder() : null);
        if (flag != 0) {
          this.itemsBuilder.addAllMessages(DeploymentPlan.getItemsField(paramDeploymentPlan));
        }
      }
      else
      {
        this.itemsBuilder.addAllMessages(DeploymentPlan.getItemsField(paramDeploymentPlan));
      }
    }
    // Unknown fields are merged on every path that merges, so fields not in the schema survive a
    // merge.
    mergeUnknownFields(paramDeploymentPlan.getUnknownFields());
    return this;
  }
  
  public final boolean isInitialized()
  {
    int flag = DynamicRulesManager_Factory.flowFlag;
    // The timestamp is the only field that must be present. An absent header is acceptable, but a
    // present header must itself be initialized, and so must every item.
    if (!hasTimestamp()) {
      return false;
    }
    if (hasHeader() && !getHeader().isInitialized()) {
      return false;
    }
    int i = 0;
    while (i < getItemsCount())
    {
      if (!getItems(i).isInitialized()) {
        return false;
      }
      i++;
      if (flag != 0) {
        break;
      }
    }
    return true;
  }
  
  @Override
  public BatchBuilder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    DeploymentPlan localDeploymentPlan = null;
    try
    {
      // parsePartialFrom does not demand required fields, so missing ones show up later in
      // build(), not here.
      localDeploymentPlan = (DeploymentPlan)DeploymentPlan.parser.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      // On a parse error, the part read before the failure is kept so the finally block can merge
      // it. The builder then holds all fields read up to the bad byte before the exception reaches
      // the caller.
      localDeploymentPlan = (DeploymentPlan)localInvalidProtocolBufferException.getUnfinishedMessage();
      throw localInvalidProtocolBufferException;
    }
    finally
    {
      if (localDeploymentPlan != null) {
        mergeFromMessage(localDeploymentPlan);
      }
    }
    return this;
  }
  
  public boolean hasTimestamp()
  {
    // Presence comes from bit 0x1, not from the value, so a timestamp explicitly set to 0 still
    // counts as present.
    return (this.bitField & 0x1) == 1;
  }
  
  public long getTimestamp()
  {
    return this.timestamp;
  }
  
  public BatchBuilder setTimestamp(long paramLong)
  {
    this.bitField |= 0x1;
    this.timestamp = paramLong;
    onChanged();
    return this;
  }
  
  public BatchBuilder clearTimestamp()
  {
    this.bitField &= 0xFFFFFFFE;
    this.timestamp = 0L;
    onChanged();
    return this;
  }
  
  public boolean hasHeader()
  {
    return (this.bitField & 0x2) == 2;
  }
  
  public TraceRecord getHeader()
  {
    // Reads from whichever storage form is current. When no header was set, this is the default
    // TraceRecord, never null.
    if (this.headerBuilder == null) {
      return this.header;
    }
    return (TraceRecord)this.headerBuilder.getMessage();
  }
  
  public BatchBuilder setHeader(TraceRecord paramTraceRecord)
  {
    if (this.headerBuilder == null)
    {
      if (paramTraceRecord == null) {
        // Null is rejected up front, so the header field never holds null while it is the active
        // storage.
        throw new NullPointerException();
      }
      this.header = paramTraceRecord;
      onChanged();
      if (DynamicRulesManager_Factory.flowFlag != 0) {
        this.headerBuilder.setMessage(paramTraceRecord);
      }
    }
    else
    {
      this.headerBuilder.setMessage(paramTraceRecord);
    }
    this.bitField |= 0x2;
    return this;
  }
  
  public BatchBuilder setHeader(TraceRecordBuilder paramTraceRecordBuilder)
  {
    if (this.headerBuilder == null)
    {
      // The given builder is built at once and the result is stored, so the header holds a
      // finished TraceRecord rather than the builder.
      this.header = paramTraceRecordBuilder.build();
      onChanged();
      if (DynamicRulesManager_Factory.flowFlag != 0) {
        this.headerBuilder.setMessage(paramTraceRecordBuilder.build());
      }
    }
    else
    {
      this.headerBuilder.setMessage(paramTraceRecordBuilder.build());
    }
    this.bitField |= 0x2;
    return this;
  }
  
  public BatchBuilder mergeHeader(TraceRecord paramTraceRecord)
  {
    int flag = DynamicRulesManager_Factory.flowFlag;
    if (this.headerBuilder == null)
    {
      // The header is combined field by field only when one is already present and is not the
      // default instance; otherwise the incoming record replaces it. Example: with no header set,
      // mergeHeader(r) stores r itself; with one set, the result holds the fields of both, with
      // r's set fields winning as mergeFromPolicy decides.
      if (((this.bitField & 0x2) == 2) && (this.header != TraceRecord.getDefaultInstance()))
      {
        this.header = TraceRecord.newBuilderFrom(this.header).mergeFromPolicy(paramTraceRecord).buildPartial();
        if (flag != 0) {
          this.header = paramTraceRecord;
        }
      }
      else
      {
        this.header = paramTraceRecord;
      }
      onChanged();
      if (flag != 0) {
        this.headerBuilder.mergeFrom(paramTraceRecord);
      }
    }
    else
    {
      this.headerBuilder.mergeFrom(paramTraceRecord);
    }
    this.bitField |= 0x2;
    return this;
  }
  
  public BatchBuilder clearHeader()
  {
    if (this.headerBuilder == null)
    {
      this.header = TraceRecord.getDefaultInstance();
      onChanged();
      if (DynamicRulesManager_Factory.flowFlag != 0) {
        this.headerBuilder.clear();
      }
    }
    else
    {
      this.headerBuilder.clear();
    }
    // The presence bit is cleared last, so hasHeader() turns false on both storage paths.
    this.bitField &= 0xFFFFFFFD;
    return this;
  }
  
  public TraceRecordBuilder getHeaderBuilder()
  {
    // Asking for the nested builder marks the header as present, even if the caller never changes
    // it. A later build then carries a header, possibly the default one.
    this.bitField |= 0x2;
    onChanged();
    return (TraceRecordBuilder)getHeaderFieldBuilder().getBuilder();
  }
  
  public TraceRecordOrBuilder getHeaderOrBuilder()
  {
    if (this.headerBuilder != null) {
      return (TraceRecordOrBuilder)this.headerBuilder.getMessageOrBuilder();
    }
    return this.header;
  }
  
  private SingleFieldBuilder<TraceRecord, TraceRecordBuilder, TraceRecordOrBuilder> getHeaderFieldBuilder()
  {
    if (this.headerBuilder == null)
    {
      // The current header value seeds the field builder, and isClean() passes on whether this
      // builder has unsent changes. Nulling the plain field afterwards guards against reading a
      // stale copy.
      this.headerBuilder = new SingleFieldBuilder(this.header, getParentForChildren(), isClean());
      this.header = null;
    }
    return this.headerBuilder;
  }
  
  private void ensureItemsIsMutable()
  {
    // Copy-on-write: the current list, whether shared or immutable, is copied into a new ArrayList
    // only once. Bit 0x4 then marks it as owned, so later writes go straight to it.
    if ((this.bitField & 0x4) != 4)
    {
      this.items = new ArrayList(this.items);
      this.bitField |= 0x4;
    }
  }
  
  public List<SequenceRecord> getItemsList()
  {
    if (this.itemsBuilder == null) {
      // Callers get a read-only view, so they cannot change the list and skip the ownership check.
      return Collections.unmodifiableList(this.items);
    }
    return this.itemsBuilder.getMessageList();
  }
  
  public int getItemsCount()
  {
    if (this.itemsBuilder == null) {
      return this.items.size();
    }
    return this.itemsBuilder.getCount();
  }
  
  public SequenceRecord getItems(int paramInt)
  {
    if (this.itemsBuilder == null) {
      // Indices follow java.util.List rules, so an index out of range throws
      // IndexOutOfBoundsException.
      return this.items.get(paramInt);
    }
    return (SequenceRecord)this.itemsBuilder.getMessage(paramInt);
  }
  
  public BatchBuilder setItems(int paramInt, SequenceRecord paramSequenceRecord)
  {
    if (this.itemsBuilder == null)
    {
      if (paramSequenceRecord == null) {
        throw new NullPointerException();
      }
      // The list is made mutable before set, add or remove, because after a merge or build it may
      // still be shared with a message.
      ensureItemsIsMutable();
      this.items.set(paramInt, paramSequenceRecord);
      onChanged();
      if (DynamicRulesManager_Factory.flowFlag == 0) {
        return this;
      }
    }
    this.itemsBuilder.setMessage(paramInt, paramSequenceRecord);
    return this;
  }
  
  public BatchBuilder setItems(int paramInt, SequenceRecordBuilder paramSequenceRecordBuilder)
  {
    if (this.itemsBuilder == null)
    {
      ensureItemsIsMutable();
      this.items.set(paramInt, paramSequenceRecordBuilder.build());
      onChanged();
      if (DynamicRulesManager_Factory.flowFlag == 0) {
        return this;
      }
    }
    this.itemsBuilder.setMessage(paramInt, paramSequenceRecordBuilder.build());
    return this;
  }
  
  public BatchBuilder addItems(SequenceRecord paramSequenceRecord)
  {
    if (this.itemsBuilder == null)
    {
      if (paramSequenceRecord == null) {
        throw new NullPointerException();
      }
      ensureItemsIsMutable();
      this.items.add(paramSequenceRecord);
      onChanged();
      if (DynamicRulesManager_Factory.flowFlag == 0) {
        return this;
      }
    }
    this.itemsBuilder.addMessage(paramSequenceRecord);
    return this;
  }
  
  public BatchBuilder addItems(int paramInt, SequenceRecord paramSequenceRecord)
  {
    if (this.itemsBuilder == null)
    {
      if (paramSequenceRecord == null) {
        throw new NullPointerException();
      }
      ensureItemsIsMutable();
      this.items.add(paramInt, paramSequenceRecord);
      onChanged();
      if (DynamicRulesManager_Factory.flowFlag == 0) {
        return this;
      }
    }
    this.itemsBuilder.addMessage(paramInt, paramSequenceRecord);
    return this;
  }
  
  public BatchBuilder addItems(SequenceRecordBuilder paramSequenceRecordBuilder)
  {
    if (this.itemsBuilder == null)
    {
      ensureItemsIsMutable();
      this.items.add(paramSequenceRecordBuilder.build());
      onChanged();
      if (DynamicRulesManager_Factory.flowFlag == 0) {
        return this;
      }
    }
    this.itemsBuilder.addMessage(paramSequenceRecordBuilder.build());
    return this;
  }
  
  public BatchBuilder addItems(int paramInt, SequenceRecordBuilder paramSequenceRecordBuilder)
  {
    if (this.itemsBuilder == null)
    {
      ensureItemsIsMutable();
      this.items.add(paramInt, paramSequenceRecordBuilder.build());
      onChanged();
      if (DynamicRulesManager_Factory.flowFlag == 0) {
        return this;
      }
    }
    this.itemsBuilder.addMessage(paramInt, paramSequenceRecordBuilder.build());
    return this;
  }
  
  public BatchBuilder addAllItems(Iterable<? extends SequenceRecord> paramIterable)
  {
    if (this.itemsBuilder == null)
    {
      ensureItemsIsMutable();
      // The whole iterable goes through the protobuf helper into the owned list, and one onChanged
      // covers the whole batch.
      GeneratedMessage.Builder.addAll(paramIterable, this.items);
      onChanged();
      if (DynamicRulesManager_Factory.flowFlag == 0) {
        return this;
      }
    }
    this.itemsBuilder.addAllMessages(paramIterable);
    return this;
  }
  
  public BatchBuilder clearItems()
  {
    if (this.itemsBuilder == null)
    {
      this.items = Collections.emptyList();
      this.bitField &= 0xFFFFFFFB;
      onChanged();
      if (DynamicRulesManager_Factory.flowFlag == 0) {
        return this;
      }
    }
    this.itemsBuilder.clear();
    return this;
  }
  
  public BatchBuilder removeItems(int paramInt)
  {
    if (this.itemsBuilder == null)
    {
      ensureItemsIsMutable();
      this.items.remove(paramInt);
      onChanged();
      if (DynamicRulesManager_Factory.flowFlag == 0) {
        return this;
      }
    }
    this.itemsBuilder.remove(paramInt);
    return this;
  }
  
  public SequenceRecordBuilder getItemsBuilder(int paramInt)
  {
    // Getting an element builder switches the items to field-builder storage for good. From then
    // on, items is null and every items method uses itemsBuilder.
    return (SequenceRecordBuilder)getItemsFieldBuilder().getBuilder(paramInt);
  }
  
  public SequenceRecordOrBuilder getItemsOrBuilder(int paramInt)
  {
    if (this.itemsBuilder == null) {
      return this.items.get(paramInt);
    }
    return (SequenceRecordOrBuilder)this.itemsBuilder.getMessageOrBuilder(paramInt);
  }
  
  public List<? extends SequenceRecordOrBuilder> getItemsOrBuilderList()
  {
    if (this.itemsBuilder != null) {
      return this.itemsBuilder.getMessageOrBuilderList();
    }
    return Collections.unmodifiableList(this.items);
  }
  
  public SequenceRecordBuilder addItemsBuilder()
  {
    // Appends a new element seeded with the default SequenceRecord and returns its builder, so the
    // caller fills it in place.
    return (SequenceRecordBuilder)getItemsFieldBuilder().addBuilder(SequenceRecord.getDefaultInstance());
  }
  
  public SequenceRecordBuilder addItemsBuilder(int paramInt)
  {
    return (SequenceRecordBuilder)getItemsFieldBuilder().addBuilder(paramInt, SequenceRecord.getDefaultInstance());
  }
  
  public List<SequenceRecordBuilder> getItemsBuilderList()
  {
    return getItemsFieldBuilder().getBuilderList();
  }
  
  private RepeatedFieldBuilder<SequenceRecord, SequenceRecordBuilder, SequenceRecordOrBuilder> getItemsFieldBuilder()
  {
    if (this.itemsBuilder == null)
    {
      // The ownership bit tells RepeatedFieldBuilder whether it may change the list it is given or
      // must copy it first. items is then nulled, because the field builder alone now owns the
      // elements.
      this.itemsBuilder = new RepeatedFieldBuilder(this.items, (this.bitField & 0x4) == 4, getParentForChildren(), isClean());
      
      this.items = null;
    }
    return this.itemsBuilder;
  }
  
  static BatchBuilder newBuilder()
  {
    // The package-level factory for a standalone builder with no parent.
    return newInstance();
  }
  
  // Entry point for the message class to create a builder attached to a parent.
  BatchBuilder(Object paramBuilderParent, AccessTag paramAccessTag)
  {
    this(paramBuilderParent);
  }
}
