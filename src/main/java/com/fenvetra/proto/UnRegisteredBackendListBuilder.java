/*
 * Collects a repeated list of BackendIdentity.UnRegisteredBackendIdentifier entries and produces
 * an UnRegisteredBackendList message from them, following the protobuf GeneratedMessage.Builder
 * contract. The list is kept either as a plain copy-on-write list or, once nested builders are
 * needed, inside a RepeatedFieldBuilder, and every accessor branches on which form is active.
 * Generic-message, typed-message and stream merges all end in mergeFrom(UnRegisteredBackendList).
 * Each edit calls onChanged, so a parent builder, if any, is notified.
 */
package com.fenvetra.proto;

import appdynamics.pb.BackendIdentity;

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

public final class UnRegisteredBackendListBuilder
  extends GeneratedMessage.Builder<UnRegisteredBackendListBuilder>
  implements UnRegisteredBackendListOrBuilder
{
  /**
   * Only bit 0x1 is used. It is set while identifiers is a private ArrayList that may be edited in
   * place, and clear when identifiers is the shared empty list or a list also held by a built
   * message.
   */
  private int bits;
  /**
   * Plain-list storage. It becomes null once identifiersBuilder exists, so only one of the two
   * carries the entries.
   */
  private List<BackendIdentity.UnRegisteredBackendIdentifier> identifiers = Collections.emptyList();
  /**
   * Nested-builder storage, created on first demand by getIdentifiersFieldBuilder; null while in
   * plain-list mode.
   */
  private RepeatedFieldBuilder<BackendIdentity.UnRegisteredBackendIdentifier, BackendIdentity.UnRegisteredBackendIdentifier.Builder, BackendIdentity.UnRegisteredBackendIdentifierOrBuilder> identifiersBuilder;
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return ProtoDescriptors.unRegisteredBackendListDescriptor();
  }
  
  /**
   * Binds reflective field access to this builder and the message class, so generic protobuf
   * reflection works on them.
   */
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return ProtoDescriptors.unRegisteredBackendListFieldAccessorTable().ensureFieldAccessorsInitialized(UnRegisteredBackendList.class, UnRegisteredBackendListBuilder.class);
  }
  
  private UnRegisteredBackendListBuilder()
  {
    maybeForceBuilderInitialization();
  }
  
  private UnRegisteredBackendListBuilder(Object paramBuilderParent)
  {
    super(ConfigMessage.asParent(paramBuilderParent));
    maybeForceBuilderInitialization();
  }
  
  /**
   * Enters field-builder mode immediately when UnRegisteredBackendList.alwaysUseFieldBuilders()
   * returns true.
   */
  private void maybeForceBuilderInitialization()
  {
    if (UnRegisteredBackendList.isUsingFieldBuilders()) {
      getIdentifiersFieldBuilder();
    }
  }
  
  static UnRegisteredBackendListBuilder create()
  {
    return new UnRegisteredBackendListBuilder();
  }
  
  /**
   * The message has only the repeated field, so clearing resets unknown fields through the base
   * class and then empties the list.
   */
  @Override
  public UnRegisteredBackendListBuilder clear()
  {
    super.clear();
    if (this.identifiersBuilder == null)
    {
      // Swapping in emptyList and masking off bit 0x1 with 0xFFFFFFFE (1 becomes 0) means the next
      // add allocates a fresh ArrayList.
      this.identifiers = Collections.emptyList();
      this.bits &= 0xFFFFFFFE;
      if (DynamicRulesManager_Factory.branchFlag == 0) {
        return this;
      }
    }
    this.identifiersBuilder.clear();
    
    return this;
  }
  
  @Override
  public UnRegisteredBackendListBuilder clone()
  {
    // Builds a snapshot and merges it into a new builder. Because buildPartial freezes the list,
    // both builders can share it until one of them edits and copies it.
    return create().mergeFrom(buildPartial());
  }
  
  public Descriptors.Descriptor getDescriptorForType()
  {
    return ProtoDescriptors.unRegisteredBackendListDescriptor();
  }
  
  @Override
  public UnRegisteredBackendList getDefaultInstanceForType()
  {
    return UnRegisteredBackendList.defaultInstance();
  }
  
  /**
   * Same as buildPartial, plus a check of the message's isInitialized that throws through
   * newUninitializedMessageException.
   */
  @Override
  public UnRegisteredBackendList build()
  {
    UnRegisteredBackendList localUnRegisteredBackendList = buildPartial();
    if (!localUnRegisteredBackendList.isInitialized()) {
      throw newUninitializedMessageException(localUnRegisteredBackendList);
    }
    return localUnRegisteredBackendList;
  }
  
  @Override
  public UnRegisteredBackendList buildPartial()
  {
    // Nothing here sets presence bits on the result; only the identifier list is handed over.
    UnRegisteredBackendList localUnRegisteredBackendList = new UnRegisteredBackendList(this, null);
    int i = this.bits;
    if (this.identifiersBuilder == null)
    {
      // Wraps the owned list read-only and gives it to the message as is. Dropping bit 0x1 forces
      // the next builder edit to copy, so the message's entries stay fixed. Example: bits is 1
      // after some adds and becomes 0 here, so a later removeIdentifiers(0) works on a copy.
      if ((this.bits & 0x1) == 1)
      {
        this.identifiers = Collections.unmodifiableList(this.identifiers);
        this.bits &= 0xFFFFFFFE;
      }
      UnRegisteredBackendList.setPairs(localUnRegisteredBackendList, this.identifiers);
      if (DynamicRulesManager_Factory.branchFlag != 0) {
        UnRegisteredBackendList.setPairs(localUnRegisteredBackendList, this.identifiersBuilder.build());
      }
    }
    else
    {
      // In field-builder mode, the RepeatedFieldBuilder builds the list of messages.
      UnRegisteredBackendList.setPairs(localUnRegisteredBackendList, this.identifiersBuilder.build());
    }
    onBuilt();
    
    return localUnRegisteredBackendList;
  }
  
  @Override
  public UnRegisteredBackendListBuilder mergeFrom(Message paramMessage)
  {
    // Uses the typed merge when possible; any other message goes through the base class's
    // reflective merge.
    if ((paramMessage instanceof UnRegisteredBackendList)) {
      return mergeFrom((UnRegisteredBackendList)paramMessage);
    }
    super.mergeFrom(paramMessage);
    return this;
  }
  
  /**
   * Appends the other message's identifiers after the current ones, then merges its unknown
   * fields. Passing the default instance, compared by reference, changes nothing.
   */
  public UnRegisteredBackendListBuilder mergeFrom(UnRegisteredBackendList paramUnRegisteredBackendList)
  {
    int i = DynamicRulesManager_Factory.branchFlag;
    if (paramUnRegisteredBackendList == UnRegisteredBackendList.defaultInstance()) {
      return this;
    }
    if (this.identifiersBuilder == null)
    {
      // An empty incoming list leaves the entries alone; only unknown fields are merged.
      if (UnRegisteredBackendList.getPairsOf(paramUnRegisteredBackendList).isEmpty())
      {
        mergeUnknownFields(paramUnRegisteredBackendList.getUnknownFields());
        return this;
      }
      // When this builder holds nothing yet, the incoming list is borrowed by reference with bit
      // 0x1 cleared, which avoids a copy until the first local edit.
      if (this.identifiers.isEmpty())
      {
        this.identifiers = UnRegisteredBackendList.getPairsOf(paramUnRegisteredBackendList);
        this.bits &= 0xFFFFFFFE;
        if (i != 0)
        {
          ensureIdentifiersIsMutable();
          this.identifiers.addAll(UnRegisteredBackendList.getPairsOf(paramUnRegisteredBackendList));
        }
      }
      else
      {
        // With entries on both sides, the local list is made private and the incoming ones
        // appended; for example, [a] merged with [b, c] gives [a, b, c].
        ensureIdentifiersIsMutable();
        this.identifiers.addAll(UnRegisteredBackendList.getPairsOf(paramUnRegisteredBackendList));
      }
      onChanged();
      if (i == 0)
      {
        mergeUnknownFields(paramUnRegisteredBackendList.getUnknownFields());
        return this;
      }
    }
    if (!UnRegisteredBackendList.getPairsOf(paramUnRegisteredBackendList).isEmpty()) {
      // An empty field builder is disposed and replaced by the borrowed incoming list.
      // Field-builder mode is re-entered only when UnRegisteredBackendList.isUsingFieldBuilders()
      // is true.
      if (this.identifiersBuilder.isEmpty())
      {
        this.identifiersBuilder.dispose();
        this.identifiersBuilder = null;
        this.identifiers = UnRegisteredBackendList.getPairsOf(paramUnRegisteredBackendList);
        this.bits &= 0xFFFFFFFE;
        this.identifiersBuilder = (UnRegisteredBackendList.isUsingFieldBuilders() ? getIdentifiersFieldBuilder() : null);
        if (i != 0) {
          this.identifiersBuilder.addAllMessages(UnRegisteredBackendList.getPairsOf(paramUnRegisteredBackendList));
        }
      }
      else
      {
        // Appends the incoming identifiers through the existing field builder.
        this.identifiersBuilder.addAllMessages(UnRegisteredBackendList.getPairsOf(paramUnRegisteredBackendList));
      }
    }
    mergeUnknownFields(paramUnRegisteredBackendList.getUnknownFields());
    return this;
  }
  
  public final boolean isInitialized()
  {
    return true;
  }
  
  /**
   * Parses a full message and merges it. If parsing fails, the unfinished message is still merged
   * in the finally block before the InvalidProtocolBufferException is rethrown, so entries read
   * before the error remain.
   */
  @Override
  public UnRegisteredBackendListBuilder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    UnRegisteredBackendList localUnRegisteredBackendList = null;
    try
    {
      localUnRegisteredBackendList = (UnRegisteredBackendList)UnRegisteredBackendList.parser.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      localUnRegisteredBackendList = (UnRegisteredBackendList)localInvalidProtocolBufferException.getUnfinishedMessage();
      throw localInvalidProtocolBufferException;
    }
    finally
    {
      if (localUnRegisteredBackendList != null) {
        mergeFrom(localUnRegisteredBackendList);
      }
    }
    return this;
  }
  
  /**
   * Must run before any in-place edit of identifiers. When bit 0x1 is clear, the list, possibly
   * emptyList or one shared with a built message, is copied into an ArrayList this builder owns.
   */
  private void ensureIdentifiersIsMutable()
  {
    if ((this.bits & 0x1) != 1)
    {
      this.identifiers = new ArrayList(this.identifiers);
      this.bits |= 0x1;
    }
  }
  
  /**
   * Read-only view in plain-list mode, so outside code cannot modify the stored list directly.
   */
  public List<BackendIdentity.UnRegisteredBackendIdentifier> getIdentifiersList()
  {
    if (this.identifiersBuilder == null) {
      return Collections.unmodifiableList(this.identifiers);
    }
    return this.identifiersBuilder.getMessageList();
  }
  
  public int getIdentifiersCount()
  {
    if (this.identifiersBuilder == null) {
      return this.identifiers.size();
    }
    return this.identifiersBuilder.getCount();
  }
  
  /**
   * In plain-list mode the index must be in 0..count-1, or the list's get throws.
   */
  public BackendIdentity.UnRegisteredBackendIdentifier getIdentifiers(int paramInt)
  {
    if (this.identifiersBuilder == null) {
      return (BackendIdentity.UnRegisteredBackendIdentifier)this.identifiers.get(paramInt);
    }
    return (BackendIdentity.UnRegisteredBackendIdentifier)this.identifiersBuilder.getMessage(paramInt);
  }
  
  /**
   * A null identifier is refused with NullPointerException in plain-list mode, before any copy is
   * made.
   */
  public UnRegisteredBackendListBuilder setIdentifiers(int paramInt, BackendIdentity.UnRegisteredBackendIdentifier paramUnRegisteredBackendIdentifier)
  {
    if (this.identifiersBuilder == null)
    {
      if (paramUnRegisteredBackendIdentifier == null) {
        throw new NullPointerException();
      }
      ensureIdentifiersIsMutable();
      this.identifiers.set(paramInt, paramUnRegisteredBackendIdentifier);
      onChanged();
      if (DynamicRulesManager_Factory.branchFlag == 0) {
        return this;
      }
    }
    this.identifiersBuilder.setMessage(paramInt, paramUnRegisteredBackendIdentifier);
    
    return this;
  }
  
  /**
   * Stores paramBuilder.build(), so later edits to paramBuilder are not seen here; a null
   * paramBuilder fails with NullPointerException at build().
   */
  public UnRegisteredBackendListBuilder setIdentifiers(int paramInt, BackendIdentity.UnRegisteredBackendIdentifier.Builder paramBuilder)
  {
    if (this.identifiersBuilder == null)
    {
      ensureIdentifiersIsMutable();
      this.identifiers.set(paramInt, paramBuilder.build());
      onChanged();
      if (DynamicRulesManager_Factory.branchFlag == 0) {
        return this;
      }
    }
    this.identifiersBuilder.setMessage(paramInt, paramBuilder.build());
    
    return this;
  }
  
  public UnRegisteredBackendListBuilder addIdentifiers(BackendIdentity.UnRegisteredBackendIdentifier paramUnRegisteredBackendIdentifier)
  {
    if (this.identifiersBuilder == null)
    {
      if (paramUnRegisteredBackendIdentifier == null) {
        throw new NullPointerException();
      }
      ensureIdentifiersIsMutable();
      this.identifiers.add(paramUnRegisteredBackendIdentifier);
      onChanged();
      if (DynamicRulesManager_Factory.branchFlag == 0) {
        return this;
      }
    }
    this.identifiersBuilder.addMessage(paramUnRegisteredBackendIdentifier);
    
    return this;
  }
  
  /**
   * Inserts at paramInt and shifts later entries right; paramInt equal to the count appends.
   */
  public UnRegisteredBackendListBuilder addIdentifiers(int paramInt, BackendIdentity.UnRegisteredBackendIdentifier paramUnRegisteredBackendIdentifier)
  {
    if (this.identifiersBuilder == null)
    {
      if (paramUnRegisteredBackendIdentifier == null) {
        throw new NullPointerException();
      }
      ensureIdentifiersIsMutable();
      this.identifiers.add(paramInt, paramUnRegisteredBackendIdentifier);
      onChanged();
      if (DynamicRulesManager_Factory.branchFlag == 0) {
        return this;
      }
    }
    this.identifiersBuilder.addMessage(paramInt, paramUnRegisteredBackendIdentifier);
    
    return this;
  }
  
  public UnRegisteredBackendListBuilder addIdentifiers(BackendIdentity.UnRegisteredBackendIdentifier.Builder paramBuilder)
  {
    if (this.identifiersBuilder == null)
    {
      ensureIdentifiersIsMutable();
      this.identifiers.add(paramBuilder.build());
      onChanged();
      if (DynamicRulesManager_Factory.branchFlag == 0) {
        return this;
      }
    }
    this.identifiersBuilder.addMessage(paramBuilder.build());
    
    return this;
  }
  
  public UnRegisteredBackendListBuilder addIdentifiers(int paramInt, BackendIdentity.UnRegisteredBackendIdentifier.Builder paramBuilder)
  {
    if (this.identifiersBuilder == null)
    {
      ensureIdentifiersIsMutable();
      this.identifiers.add(paramInt, paramBuilder.build());
      onChanged();
      if (DynamicRulesManager_Factory.branchFlag == 0) {
        return this;
      }
    }
    this.identifiersBuilder.addMessage(paramInt, paramBuilder.build());
    
    return this;
  }
  
  /**
   * Copies the list if needed, then adds the elements in iteration order through
   * GeneratedMessage.Builder.addAll.
   */
  public UnRegisteredBackendListBuilder addAllIdentifiers(Iterable<? extends BackendIdentity.UnRegisteredBackendIdentifier> paramIterable)
  {
    if (this.identifiersBuilder == null)
    {
      ensureIdentifiersIsMutable();
      GeneratedMessage.Builder.addAll(paramIterable, this.identifiers);
      onChanged();
      if (DynamicRulesManager_Factory.branchFlag == 0) {
        return this;
      }
    }
    this.identifiersBuilder.addAllMessages(paramIterable);
    
    return this;
  }
  
  /**
   * Assigns a new empty list instead of clearing in place, because the old list may belong to a
   * built message.
   */
  public UnRegisteredBackendListBuilder clearIdentifiers()
  {
    if (this.identifiersBuilder == null)
    {
      this.identifiers = Collections.emptyList();
      this.bits &= 0xFFFFFFFE;
      onChanged();
      if (DynamicRulesManager_Factory.branchFlag == 0) {
        return this;
      }
    }
    this.identifiersBuilder.clear();
    
    return this;
  }
  
  /**
   * Copies before removing, so an already built message still holds the removed entry.
   */
  public UnRegisteredBackendListBuilder removeIdentifiers(int paramInt)
  {
    if (this.identifiersBuilder == null)
    {
      ensureIdentifiersIsMutable();
      this.identifiers.remove(paramInt);
      onChanged();
      if (DynamicRulesManager_Factory.branchFlag == 0) {
        return this;
      }
    }
    this.identifiersBuilder.remove(paramInt);
    
    return this;
  }
  
  /**
   * Forces the one-way switch to field-builder mode before returning the nested builder at
   * paramInt.
   */
  public BackendIdentity.UnRegisteredBackendIdentifier.Builder getIdentifiersBuilder(int paramInt)
  {
    return (BackendIdentity.UnRegisteredBackendIdentifier.Builder)getIdentifiersFieldBuilder().getBuilder(paramInt);
  }
  
  public BackendIdentity.UnRegisteredBackendIdentifierOrBuilder getIdentifiersOrBuilder(int paramInt)
  {
    if (this.identifiersBuilder == null) {
      return (BackendIdentity.UnRegisteredBackendIdentifierOrBuilder)this.identifiers.get(paramInt);
    }
    return (BackendIdentity.UnRegisteredBackendIdentifierOrBuilder)this.identifiersBuilder.getMessageOrBuilder(paramInt);
  }
  
  public List<? extends BackendIdentity.UnRegisteredBackendIdentifierOrBuilder> getIdentifiersOrBuilderList()
  {
    if (this.identifiersBuilder != null) {
      return this.identifiersBuilder.getMessageOrBuilderList();
    }
    return Collections.unmodifiableList(this.identifiers);
  }
  
  /**
   * Adds a builder seeded from the default UnRegisteredBackendIdentifier and returns it; its state
   * is read when this list is built.
   */
  public BackendIdentity.UnRegisteredBackendIdentifier.Builder addIdentifiersBuilder()
  {
    return (BackendIdentity.UnRegisteredBackendIdentifier.Builder)getIdentifiersFieldBuilder().addBuilder(BackendIdentity.UnRegisteredBackendIdentifier.getDefaultInstance());
  }
  
  public BackendIdentity.UnRegisteredBackendIdentifier.Builder addIdentifiersBuilder(int paramInt)
  {
    return (BackendIdentity.UnRegisteredBackendIdentifier.Builder)getIdentifiersFieldBuilder().addBuilder(paramInt, BackendIdentity.UnRegisteredBackendIdentifier.getDefaultInstance());
  }
  
  public List<BackendIdentity.UnRegisteredBackendIdentifier.Builder> getIdentifiersBuilderList()
  {
    return getIdentifiersFieldBuilder().getBuilderList();
  }
  
  /**
   * Hands the list to a RepeatedFieldBuilder, telling it through bit 0x1 whether the list is owned
   * and may be reused. getParentForChildren() lets nested builders report changes back here.
   * Nulling identifiers afterwards makes every accessor use the field builder.
   */
  private RepeatedFieldBuilder<BackendIdentity.UnRegisteredBackendIdentifier, BackendIdentity.UnRegisteredBackendIdentifier.Builder, BackendIdentity.UnRegisteredBackendIdentifierOrBuilder> getIdentifiersFieldBuilder()
  {
    if (this.identifiersBuilder == null)
    {
      this.identifiersBuilder = new RepeatedFieldBuilder(this.identifiers, (this.bits & 0x1) == 1, getParentForChildren(), isClean());
      
      this.identifiers = null;
    }
    return this.identifiersBuilder;
  }
  
  /**
   * Entry point for a builder with no parent.
   */
  static UnRegisteredBackendListBuilder newBuilder()
  {
    return create();
  }
  
  /**
   * Creates a builder attached to a parent; the marker argument only selects this constructor and
   * is otherwise unused.
   */
  UnRegisteredBackendListBuilder(Object paramBuilderParent, ConstructorMarker paramConstructorMarker)
  {
    this(paramBuilderParent);
  }
}
