/*
 * Builds a DeploymentPlanBatch message, whose only field is a repeated list of DeploymentPlan
 * entries, each of which can be edited through a nested BatchBuilder. Entries are held either in a
 * plain list or in a lazily created RepeatedFieldBuilder; once the field builder exists, the plain
 * list is set to null and every accessor uses the builder. A single bit records whether the plain
 * list is a private copy, which supports copy-on-write sharing with built and merged messages.
 * build checks that every contained plan is initialized, which in turn requires each plan's
 * timestamp.
 */
package com.appdynamics.deployer.api;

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

public final class BatchesBuilder
  extends GeneratedMessage.Builder<BatchesBuilder>
  implements DeploymentPlanBatchOrBuilder
{
  /**
   * Only bit 0x1 is used here. It means items is a private ArrayList this builder may change in
   * place, not that a field is present.
   */
  private int bitField;
  /**
   * Starts as the shared immutable empty list, so a builder that never gets a plan allocates no
   * list.
   */
  private List<DeploymentPlan> items = Collections.emptyList();
  /**
   * Its element builders are BatchBuilder instances, so nested plan builders are created by this
   * field builder with this builder as their parent.
   */
  private RepeatedFieldBuilder<DeploymentPlan, BatchBuilder, DeploymentPlanOrBuilder> itemsBuilder;
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return ProtoDescriptors.getDescriptor1();
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    // Registers this builder with DeploymentPlanBatch's reflective accessor table, which generic
    // protobuf merge and field access rely on.
    return ProtoDescriptors.getAccessorTable1().ensureFieldAccessorsInitialized(DeploymentPlanBatch.class, BatchesBuilder.class);
  }
  
  private BatchesBuilder()
  {
    maybeForceBuilderInitialization();
  }
  
  private BatchesBuilder(Object paramBuilderParent)
  {
    // Attaching to a parent means onChanged here tells the enclosing builder that the batch
    // changed.
    super(StringListMessage.asParent(paramBuilderParent));
    maybeForceBuilderInitialization();
  }
  
  private void maybeForceBuilderInitialization()
  {
    // When field builders are requested, the RepeatedFieldBuilder is created at construction, so
    // the plain-list branches are never taken.
    if (DeploymentPlanBatch.isFieldBuildersEnabled()) {
      getItemsFieldBuilder();
    }
  }
  
  private static BatchesBuilder newInstance()
  {
    return new BatchesBuilder();
  }
  
  @Override
  public BatchesBuilder clear()
  {
    super.clear();
    if (this.itemsBuilder == null)
    {
      this.items = Collections.emptyList();
      // Goes back to the shared empty list and drops ownership, so the next add copies into a new
      // ArrayList.
      this.bitField &= 0xFFFFFFFE;
      if (DynamicRulesManager_Factory.flowFlag == 0) {
        return this;
      }
    }
    this.itemsBuilder.clear();
    return this;
  }
  
  @Override
  public BatchesBuilder clone()
  {
    // The copy holds the same plans as a partial build, without any parent link or field builders.
    return newInstance().mergeFromMessage(buildPartial());
  }
  
  public Descriptors.Descriptor getDescriptorForType()
  {
    return ProtoDescriptors.getDescriptor1();
  }
  
  @Override
  public DeploymentPlanBatch getDefaultInstanceForType()
  {
    return DeploymentPlanBatch.defaultInstance();
  }
  
  @Override
  public DeploymentPlanBatch build()
  {
    DeploymentPlanBatch localDeploymentPlanBatch = buildPartial();
    // An uninitialized plan anywhere in the list, for example one missing its timestamp, makes
    // build throw, while buildPartial would return it.
    if (!localDeploymentPlanBatch.isInitialized()) {
      throw newUninitializedMessageException(localDeploymentPlanBatch);
    }
    return localDeploymentPlanBatch;
  }
  
  @Override
  public DeploymentPlanBatch buildPartial()
  {
    // No presence flags are copied, because the batch has no singular fields; i is not read after
    // this assignment.
    DeploymentPlanBatch localDeploymentPlanBatch = new DeploymentPlanBatch(this, null);
    int i = this.bitField;
    if (this.itemsBuilder == null)
    {
      // The owned list is wrapped read-only and ownership is dropped before the list goes to the
      // message. The built batch and this builder then share it until the next write copies it.
      if ((this.bitField & 0x1) == 1)
      {
        this.items = Collections.unmodifiableList(this.items);
        this.bitField &= 0xFFFFFFFE;
      }
      DeploymentPlanBatch.setPlansField(localDeploymentPlanBatch, this.items);
      if (DynamicRulesManager_Factory.flowFlag != 0) {
        DeploymentPlanBatch.setPlansField(localDeploymentPlanBatch, this.itemsBuilder.build());
      }
    }
    else
    {
      DeploymentPlanBatch.setPlansField(localDeploymentPlanBatch, this.itemsBuilder.build());
    }
    // Marks the current state as built, so later edits notify the parent again.
    onBuilt();
    return localDeploymentPlanBatch;
  }
  
  @Override
  public BatchesBuilder mergeFrom(Message paramMessage)
  {
    if ((paramMessage instanceof DeploymentPlanBatch)) {
      return mergeFromMessage((DeploymentPlanBatch)paramMessage);
    }
    super.mergeFrom(paramMessage);
    return this;
  }
  
  public BatchesBuilder mergeFromMessage(DeploymentPlanBatch paramDeploymentPlanBatch)
  {
    int flag = DynamicRulesManager_Factory.flowFlag;
    // The default instance holds nothing to merge, so it is skipped by identity.
    if (paramDeploymentPlanBatch == DeploymentPlanBatch.defaultInstance()) {
      return this;
    }
    if (this.itemsBuilder == null)
    {
      if (DeploymentPlanBatch.getPlansField(paramDeploymentPlanBatch).isEmpty())
      {
        mergeUnknownFields(paramDeploymentPlanBatch.getUnknownFields());
        return this;
      }
      // With no plans here yet, the source's list is adopted as is and the ownership bit is
      // cleared. Example: 0 here and 2 in the source gives 2 shared, and addItem then copies them
      // and appends a third.
      if (this.items.isEmpty())
      {
        this.items = DeploymentPlanBatch.getPlansField(paramDeploymentPlanBatch);
        this.bitField &= 0xFFFFFFFE;
        if (flag != 0)
        {
          ensureItemsIsMutable();
          this.items.addAll(DeploymentPlanBatch.getPlansField(paramDeploymentPlanBatch));
        }
      }
      else
      {
        // Existing plans are kept and the source's plans are appended after them in order, with no
        // deduplication.
        ensureItemsIsMutable();
        this.items.addAll(DeploymentPlanBatch.getPlansField(paramDeploymentPlanBatch));
      }
      onChanged();
      if (flag == 0)
      {
        mergeUnknownFields(paramDeploymentPlanBatch.getUnknownFields());
        return this;
      }
    }
    if (!DeploymentPlanBatch.getPlansField(paramDeploymentPlanBatch).isEmpty()) {
      // An empty field builder is dropped and the source's list adopted. A new field builder is
      // created only when DeploymentPlanBatch asks for field builders.
      if (this.itemsBuilder.isEmpty())
      {
        this.itemsBuilder.dispose();
        this.itemsBuilder = null;
        this.items = DeploymentPlanBatch.getPlansField(paramDeploymentPlanBatch);
        this.bitField &= 0xFFFFFFFE;
        this.itemsBuilder = (DeploymentPlanBatch.alwaysUseFieldBuilders() ? getItemsFieldBuilder() : null);
        if (flag != 0) {
          this.itemsBuilder.addAllMessages(DeploymentPlanBatch.getPlansField(paramDeploymentPlanBatch));
        }
      }
      else
      {
        this.itemsBuilder.addAllMessages(DeploymentPlanBatch.getPlansField(paramDeploymentPlanBatch));
      }
    }
    // Fields not in the schema are carried over from the source on every merge path that reaches
    // here.
    mergeUnknownFields(paramDeploymentPlanBatch.getUnknownFields());
    return this;
  }
  
  public final boolean isInitialized()
  {
    int flag = DynamicRulesManager_Factory.flowFlag;
    int i = 0;
    // A batch is initialized when all of its plans are, so an empty batch always passes.
    while (i < getItemsCount())
    {
      if (!getItem(i).isInitialized()) {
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
  public BatchesBuilder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    DeploymentPlanBatch localDeploymentPlanBatch = null;
    try
    {
      // A partial parse is used so that missing required fields in nested plans are found only by
      // build().
      localDeploymentPlanBatch = (DeploymentPlanBatch)DeploymentPlanBatch.parser.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      // Whatever was parsed before the error is still merged in the finally block, and then the
      // original exception is rethrown.
      localDeploymentPlanBatch = (DeploymentPlanBatch)localInvalidProtocolBufferException.getUnfinishedMessage();
      throw localInvalidProtocolBufferException;
    }
    finally
    {
      if (localDeploymentPlanBatch != null) {
        mergeFromMessage(localDeploymentPlanBatch);
      }
    }
    return this;
  }
  
  private void ensureItemsIsMutable()
  {
    // Copy-on-write happens at most once: after the copy, bit 0x1 lets later writes change the
    // list directly.
    if ((this.bitField & 0x1) != 1)
    {
      this.items = new ArrayList(this.items);
      this.bitField |= 0x1;
    }
  }
  
  public List<DeploymentPlan> getItemsList()
  {
    if (this.itemsBuilder == null) {
      // A read-only view stops callers from changing a list this builder may share with a built
      // message.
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
  
  public DeploymentPlan getItem(int paramInt)
  {
    if (this.itemsBuilder == null) {
      return this.items.get(paramInt);
    }
    return (DeploymentPlan)this.itemsBuilder.getMessage(paramInt);
  }
  
  public BatchesBuilder setItem(int paramInt, DeploymentPlan paramDeploymentPlan)
  {
    if (this.itemsBuilder == null)
    {
      // Null plans are rejected, so the plain list never holds null entries.
      if (paramDeploymentPlan == null) {
        throw new NullPointerException();
      }
      ensureItemsIsMutable();
      this.items.set(paramInt, paramDeploymentPlan);
      onChanged();
      if (DynamicRulesManager_Factory.flowFlag == 0) {
        return this;
      }
    }
    this.itemsBuilder.setMessage(paramInt, paramDeploymentPlan);
    return this;
  }
  
  public BatchesBuilder setItem(int paramInt, BatchBuilder paramBatchBuilder)
  {
    if (this.itemsBuilder == null)
    {
      ensureItemsIsMutable();
      // The given BatchBuilder is built at once, so it must hold a timestamp or build() will throw
      // before the list is changed.
      this.items.set(paramInt, paramBatchBuilder.build());
      onChanged();
      if (DynamicRulesManager_Factory.flowFlag == 0) {
        return this;
      }
    }
    this.itemsBuilder.setMessage(paramInt, paramBatchBuilder.build());
    return this;
  }
  
  public BatchesBuilder addItem(DeploymentPlan paramDeploymentPlan)
  {
    if (this.itemsBuilder == null)
    {
      if (paramDeploymentPlan == null) {
        throw new NullPointerException();
      }
      ensureItemsIsMutable();
      this.items.add(paramDeploymentPlan);
      onChanged();
      if (DynamicRulesManager_Factory.flowFlag == 0) {
        return this;
      }
    }
    this.itemsBuilder.addMessage(paramDeploymentPlan);
    return this;
  }
  
  public BatchesBuilder addItem(int paramInt, DeploymentPlan paramDeploymentPlan)
  {
    if (this.itemsBuilder == null)
    {
      if (paramDeploymentPlan == null) {
        throw new NullPointerException();
      }
      ensureItemsIsMutable();
      this.items.add(paramInt, paramDeploymentPlan);
      onChanged();
      if (DynamicRulesManager_Factory.flowFlag == 0) {
        return this;
      }
    }
    this.itemsBuilder.addMessage(paramInt, paramDeploymentPlan);
    return this;
  }
  
  public BatchesBuilder addItem(BatchBuilder paramBatchBuilder)
  {
    if (this.itemsBuilder == null)
    {
      ensureItemsIsMutable();
      this.items.add(paramBatchBuilder.build());
      onChanged();
      if (DynamicRulesManager_Factory.flowFlag == 0) {
        return this;
      }
    }
    this.itemsBuilder.addMessage(paramBatchBuilder.build());
    return this;
  }
  
  public BatchesBuilder addItem(int paramInt, BatchBuilder paramBatchBuilder)
  {
    if (this.itemsBuilder == null)
    {
      ensureItemsIsMutable();
      this.items.add(paramInt, paramBatchBuilder.build());
      onChanged();
      if (DynamicRulesManager_Factory.flowFlag == 0) {
        return this;
      }
    }
    this.itemsBuilder.addMessage(paramInt, paramBatchBuilder.build());
    return this;
  }
  
  public BatchesBuilder addAllItems(Iterable<? extends DeploymentPlan> paramIterable)
  {
    if (this.itemsBuilder == null)
    {
      ensureItemsIsMutable();
      // The whole iterable goes into the owned list through the protobuf helper, with one change
      // notification for the batch.
      GeneratedMessage.Builder.addAll(paramIterable, this.items);
      onChanged();
      if (DynamicRulesManager_Factory.flowFlag == 0) {
        return this;
      }
    }
    this.itemsBuilder.addAllMessages(paramIterable);
    return this;
  }
  
  public BatchesBuilder clearItems()
  {
    if (this.itemsBuilder == null)
    {
      this.items = Collections.emptyList();
      this.bitField &= 0xFFFFFFFE;
      onChanged();
      if (DynamicRulesManager_Factory.flowFlag == 0) {
        return this;
      }
    }
    this.itemsBuilder.clear();
    return this;
  }
  
  public BatchesBuilder removeItem(int paramInt)
  {
    if (this.itemsBuilder == null)
    {
      ensureItemsIsMutable();
      // Removal shifts later plans down by one index, as in java.util.List.
      this.items.remove(paramInt);
      onChanged();
      if (DynamicRulesManager_Factory.flowFlag == 0) {
        return this;
      }
    }
    this.itemsBuilder.remove(paramInt);
    return this;
  }
  
  public BatchBuilder getItemBuilder(int paramInt)
  {
    // Switches the list to field-builder storage for good. The returned BatchBuilder is a child
    // whose edits notify this builder.
    return (BatchBuilder)getItemsFieldBuilder().getBuilder(paramInt);
  }
  
  public DeploymentPlanOrBuilder getItemOrBuilder(int paramInt)
  {
    if (this.itemsBuilder == null) {
      return this.items.get(paramInt);
    }
    return (DeploymentPlanOrBuilder)this.itemsBuilder.getMessageOrBuilder(paramInt);
  }
  
  public List<? extends DeploymentPlanOrBuilder> getItemOrBuilderList()
  {
    if (this.itemsBuilder != null) {
      return this.itemsBuilder.getMessageOrBuilderList();
    }
    return Collections.unmodifiableList(this.items);
  }
  
  public BatchBuilder addItemBuilder()
  {
    // Appends a plan seeded with the default DeploymentPlan. The caller must still set its
    // timestamp before build() succeeds.
    return (BatchBuilder)getItemsFieldBuilder().addBuilder(DeploymentPlan.defaultInstance());
  }
  
  public BatchBuilder addItemBuilder(int paramInt)
  {
    return (BatchBuilder)getItemsFieldBuilder().addBuilder(paramInt, DeploymentPlan.defaultInstance());
  }
  
  public List<BatchBuilder> getItemBuilderList()
  {
    return getItemsFieldBuilder().getBuilderList();
  }
  
  private RepeatedFieldBuilder<DeploymentPlan, BatchBuilder, DeploymentPlanOrBuilder> getItemsFieldBuilder()
  {
    if (this.itemsBuilder == null)
    {
      // Passing the ownership bit lets the RepeatedFieldBuilder decide whether it must copy the
      // list before changing it. Nulling items leaves the field builder as the only owner of the
      // plans.
      this.itemsBuilder = new RepeatedFieldBuilder(this.items, (this.bitField & 0x1) == 1, getParentForChildren(), isClean());
      
      this.items = null;
    }
    return this.itemsBuilder;
  }
  
  static BatchesBuilder newBuilder()
  {
    // Creates a standalone builder with no parent, used by the message class's public factory.
    return newInstance();
  }
  
  // Entry point for the message class to create a builder attached to a parent.
  BatchesBuilder(Object paramBuilderParent, AccessTag paramAccessTag)
  {
    this(paramBuilderParent);
  }
}
