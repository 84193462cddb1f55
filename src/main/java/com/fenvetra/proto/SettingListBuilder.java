/*
 * Assembles SettingList messages, whose single field is a repeated list of SettingEntry. The
 * entries live either in clusterInfos, a plain list that may be shared with a built message, or,
 * once ensureClusterInfosBuilder runs, inside a RepeatedFieldBuilder, and each accessor checks
 * which of the two is active. In plain mode, bit 0x1 of bitField means the list is a private
 * ArrayList that may be edited in place: edits first call ensureMutableClusterInfos, and
 * buildPartial freezes the list and clears the bit, so the next edit copies it again. Incoming
 * messages, whether parsed, cloned or passed to mergeFrom, go through mergeFromList.
 */
package com.fenvetra.proto;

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

public final class SettingListBuilder extends GeneratedMessage.Builder<SettingListBuilder>
  implements SettingListOrBuilder
{
  /**
   * Only bit 0x1 is used, and it marks list ownership rather than presence: when set, clusterInfos
   * is this builder's own ArrayList; when clear, it may be an immutable or shared list.
   */
  private int bitField;
  /**
   * Starts as the shared immutable empty list, so the first add must copy it; becomes null once a
   * RepeatedFieldBuilder takes over.
   */
  private List<SettingEntry> clusterInfos;
  private RepeatedFieldBuilder<SettingEntry, SettingEntryBuilder, SettingEntryOrBuilder> clusterInfosBuilder;

  public static final Descriptors.Descriptor getDescriptor()
  {
    return ProtoDescriptors3.getSettingListDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return ProtoDescriptors3.getSettingListFieldAccessorTable().ensureFieldAccessorsInitialized(SettingList.class, SettingListBuilder.class);
  }

  /**
   * Starts with the shared empty list and bit 0x1 clear, so no ArrayList is allocated until the
   * first edit.
   */
  private SettingListBuilder()
  {
    this.clusterInfos = Collections.emptyList();

    initFields();
  }

  private SettingListBuilder(Object parent)
  {
    super(ConfigMessage.asParent(parent));
    this.clusterInfos = Collections.emptyList();

    initFields();
  }

  private void initFields()
  {
    // When SettingList.shouldUseFieldBuilders() returns true, the RepeatedFieldBuilder is created
    // at once and clusterInfos is null from the start.
    if (SettingList.shouldUseFieldBuilders())
      ensureClusterInfosBuilder();
  }

  static SettingListBuilder create()
  {
    return new SettingListBuilder();
  }

  /**
   * In plain mode the list is swapped back to the shared empty list and the ownership bit is
   * cleared; in field-builder mode the RepeatedFieldBuilder is emptied but kept.
   */
  public SettingListBuilder clear()
  {
    super.clear();
    if (this.clusterInfosBuilder == null) {
      this.clusterInfos = Collections.emptyList();
      this.bitField &= -2;
      if (DynamicRulesManager_Factory.controlFlag != 0)
      {
        this.clusterInfosBuilder.clear();
      }
    }
    else {
      this.clusterInfosBuilder.clear();
    }
    return this;
  }

  /**
   * Snapshots the entries with buildPartial and replays them into a fresh builder; because
   * buildPartial clears the ownership bit, this builder also copies its list on its next edit.
   */
  public SettingListBuilder clone()
  {
    return create().mergeFromList(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType()
  {
    return ProtoDescriptors3.getSettingListDescriptor();
  }

  public SettingList getDefaultInstanceForType()
  {
    return SettingList.getDefaultInstance();
  }

  public SettingList build()
  {
    SettingList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public SettingList buildPartial()
  {
    SettingList result = new SettingList(this, null);
    int from_bitField = this.bitField;
    if (this.clusterInfosBuilder == null) {
      // Freezes a privately owned list and gives up ownership, so the built SettingList and this
      // builder can share one list object and a later edit here copies it first. For example,
      // after two adds bitField is 1; building wraps the ArrayList and sets bitField to 0, and the
      // next add makes a copy.
      if ((this.bitField & 0x1) == 1) {
        this.clusterInfos = Collections.unmodifiableList(this.clusterInfos);
        this.bitField &= -2;
      }
      SettingList.setEntryList(result, this.clusterInfos);

      if (DynamicRulesManager_Factory.controlFlag != 0)
      {
        SettingList.setEntryList(result, this.clusterInfosBuilder.build());
      }
    }
    else {
      SettingList.setEntryList(result, this.clusterInfosBuilder.build());
    }

    onBuilt();
    return result;
  }

  /**
   * Messages of any other type go to the library's descriptor-based merge.
   */
  public SettingListBuilder mergeFrom(Message other)
  {
    if ((other instanceof SettingList)) {
      return mergeFromList((SettingList)other);
    }
    super.mergeFrom(other);
    return this;
  }

  public SettingListBuilder mergeFromList(SettingList other) {
    int i = DynamicRulesManager_Factory.controlFlag;
    // Identity check against the shared default instance, which has no entries or unknown fields
    // to add.
    if (other == SettingList.getDefaultInstance()) {
      return this;
    }
    if (this.clusterInfosBuilder == null) {
      // In plain mode, an empty incoming list contributes only its unknown fields.
      if (SettingList.getEntryListRaw(other).isEmpty()) {
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      // When the own list is empty, other's list is adopted by reference and the ownership bit is
      // cleared, so a later edit copies it rather than altering other; own [] merged with other
      // [c] leaves clusterInfos as that same [c] list.
      if (this.clusterInfos.isEmpty()) {
        this.clusterInfos = SettingList.getEntryListRaw(other);
        this.bitField &= -2;

        if (i != 0)
        {
          ensureMutableClusterInfos();
          this.clusterInfos.addAll(SettingList.getEntryListRaw(other));
        }
      }
      else
      {
        // Otherwise the list is made private if needed and other's entries are appended in order:
        // own [a, b] with the bit clear, merged with other [c], becomes a new ArrayList [a, b, c]
        // with bit 0x1 set.
        ensureMutableClusterInfos();
        this.clusterInfos.addAll(SettingList.getEntryListRaw(other));
      }
      onChanged();

      if (i == 0) {
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }
    }
    // In field-builder mode, other's entries are appended unless there are none.
    if (!SettingList.getEntryListRaw(other).isEmpty()) {
      // An empty RepeatedFieldBuilder is disposed and the class falls back to plain mode, holding
      // other's list by reference; a new RepeatedFieldBuilder is created from that list only when
      // SettingList.shouldUseFieldBuildersFlag() returns true.
      if (this.clusterInfosBuilder.isEmpty()) {
        this.clusterInfosBuilder.dispose();
        this.clusterInfosBuilder = null;
        this.clusterInfos = SettingList.getEntryListRaw(other);
        this.bitField &= -2;
        this.clusterInfosBuilder = 
          (SettingList.shouldUseFieldBuilders() ? ensureClusterInfosBuilder() : null);

        if (i != 0)
        {
          this.clusterInfosBuilder.addAllMessages(SettingList.getEntryListRaw(other));
        }
      }
      else
      {
        this.clusterInfosBuilder.addAllMessages(SettingList.getEntryListRaw(other));
      }
    }
    // Unknown fields are merged last on every path that reaches this point.
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Reports initialized unconditionally; no entry is checked.
   */
  public final boolean isInitialized()
  {
    return true;
  }

  public SettingListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    // A complete SettingList is parsed first and merged only afterwards.
    SettingList parsedistance = null;
    try {
      parsedistance = (SettingList)SettingList.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The partial result of a failed parse is still merged in finally before the exception
      // propagates, unless the unfinished message is null.
      parsedistance = (SettingList)e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedistance != null)
        mergeFromList(parsedistance);
    }
    return this;
  }

  // copies the shared list into a private mutable one before the first change
  private void ensureMutableClusterInfos()
  {
    // A clear bit means clusterInfos may be the shared empty list, an unmodifiable list from
    // buildPartial, or a list adopted from another message; copying into an ArrayList avoids
    // UnsupportedOperationException and leaves those owners unchanged.
    if ((this.bitField & 0x1) != 1) {
      this.clusterInfos = new ArrayList(this.clusterInfos);
      this.bitField |= 1;
    }
  }

  /**
   * Returns a read-only view in plain mode, so callers cannot edit the list without going through
   * the ownership bit.
   */
  public List<SettingEntry> getClusterInfosList()
  {
    if (this.clusterInfosBuilder == null) {
      return Collections.unmodifiableList(this.clusterInfos);
    }
    return this.clusterInfosBuilder.getMessageList();
  }

  public int getClusterInfosCount()
  {
    if (this.clusterInfosBuilder == null) {
      return this.clusterInfos.size();
    }
    return this.clusterInfosBuilder.getCount();
  }

  /**
   * In plain mode, an index outside 0 to count-1 throws IndexOutOfBoundsException from the list.
   */
  public SettingEntry getClusterInfos(int index)
  {
    if (this.clusterInfosBuilder == null) {
      return (SettingEntry)this.clusterInfos.get(index);
    }
    return (SettingEntry)this.clusterInfosBuilder.getMessage(index);
  }

  /**
   * Replaces the entry at index, which must lie in 0 to count-1; in plain mode null throws
   * NullPointerException, and the list is made private before the write.
   */
  public SettingListBuilder setClusterInfos(int index, SettingEntry value)
  {
    if (this.clusterInfosBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureMutableClusterInfos();
      this.clusterInfos.set(index, value);
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0)
      {
        this.clusterInfosBuilder.setMessage(index, value);
      }
    }
    else {
      this.clusterInfosBuilder.setMessage(index, value);
    }
    return this;
  }

  /**
   * builderForValue is built right away, so later edits to it are not seen here.
   */
  public SettingListBuilder setClusterInfos(int index, SettingEntryBuilder builderForValue)
  {
    if (this.clusterInfosBuilder == null) {
      ensureMutableClusterInfos();
      this.clusterInfos.set(index, builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0)
      {
        this.clusterInfosBuilder.setMessage(index, builderForValue.build());
      }
    }
    else {
      this.clusterInfosBuilder.setMessage(index, builderForValue.build());
    }
    return this;
  }

  /**
   * Appends at the end; in plain mode null throws NullPointerException.
   */
  public SettingListBuilder addClusterInfos(SettingEntry value) {
    if (this.clusterInfosBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureMutableClusterInfos();
      this.clusterInfos.add(value);
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0)
      {
        this.clusterInfosBuilder.addMessage(value);
      }
    }
    else {
      this.clusterInfosBuilder.addMessage(value);
    }
    return this;
  }

  /**
   * Inserts at index, which may range from 0 to the current count, and shifts later entries right:
   * inserting x at 1 into [a, b] gives [a, x, b].
   */
  public SettingListBuilder addClusterInfos(int index, SettingEntry value) {
    if (this.clusterInfosBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureMutableClusterInfos();
      this.clusterInfos.add(index, value);
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0)
      {
        this.clusterInfosBuilder.addMessage(index, value);
      }
    }
    else {
      this.clusterInfosBuilder.addMessage(index, value);
    }
    return this;
  }

  public SettingListBuilder addClusterInfos(SettingEntryBuilder builderForValue) {
    if (this.clusterInfosBuilder == null) {
      ensureMutableClusterInfos();
      this.clusterInfos.add(builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0)
      {
        this.clusterInfosBuilder.addMessage(builderForValue.build());
      }
    }
    else {
      this.clusterInfosBuilder.addMessage(builderForValue.build());
    }
    return this;
  }

  public SettingListBuilder addClusterInfos(int index, SettingEntryBuilder builderForValue) {
    if (this.clusterInfosBuilder == null) {
      ensureMutableClusterInfos();
      this.clusterInfos.add(index, builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0)
      {
        this.clusterInfosBuilder.addMessage(index, builderForValue.build());
      }
    }
    else {
      this.clusterInfosBuilder.addMessage(index, builderForValue.build());
    }
    return this;
  }

  /**
   * Makes the list private, then appends every element of values in iteration order through the
   * library helper GeneratedMessage.Builder.addAll.
   */
  public SettingListBuilder addAllClusterInfos(Iterable<? extends SettingEntry> values) {
    if (this.clusterInfosBuilder == null) {
      ensureMutableClusterInfos();
      GeneratedMessage.Builder.addAll(values, this.clusterInfos);
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0)
      {
        this.clusterInfosBuilder.addAllMessages(values);
      }
    }
    else {
      this.clusterInfosBuilder.addAllMessages(values);
    }
    return this;
  }

  /**
   * Drops the list rather than emptying it, returning to the shared empty list with ownership
   * cleared, so a list shared with a built message is left untouched.
   */
  public SettingListBuilder clearClusterInfos() {
    if (this.clusterInfosBuilder == null) {
      this.clusterInfos = Collections.emptyList();
      this.bitField &= -2;
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0)
      {
        this.clusterInfosBuilder.clear();
      }
    }
    else {
      this.clusterInfosBuilder.clear();
    }
    return this;
  }

  /**
   * Removes the entry at index and shifts later entries left; making the list private first keeps
   * a shared list unchanged.
   */
  public SettingListBuilder removeClusterInfos(int index) {
    if (this.clusterInfosBuilder == null) {
      ensureMutableClusterInfos();
      this.clusterInfos.remove(index);
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0)
      {
        this.clusterInfosBuilder.remove(index);
      }
    }
    else {
      this.clusterInfosBuilder.remove(index);
    }
    return this;
  }

  /**
   * Switches the class into field-builder mode, which it leaves only through the empty-builder
   * branch of mergeFromList.
   */
  public SettingEntryBuilder getClusterInfosBuilder(int index) {
    return (SettingEntryBuilder)ensureClusterInfosBuilder().getBuilder(index);
  }

  /**
   * Avoids building: in plain mode the stored SettingEntry itself is returned.
   */
  public SettingEntryOrBuilder getClusterInfosOrBuilder(int index) {
    if (this.clusterInfosBuilder == null) {
      return (SettingEntryOrBuilder)this.clusterInfos.get(index);
    }
    return (SettingEntryOrBuilder)this.clusterInfosBuilder.getMessageOrBuilder(index);
  }

  public List<? extends SettingEntryOrBuilder> getClusterInfosOrBuilderList()
  {
    if (this.clusterInfosBuilder != null) {
      return this.clusterInfosBuilder.getMessageOrBuilderList();
    }
    return Collections.unmodifiableList(this.clusterInfos);
  }

  /**
   * Appends a default SettingEntry and returns its builder, whose edits show up in this list.
   */
  public SettingEntryBuilder addClusterInfosBuilder() {
    return (SettingEntryBuilder)ensureClusterInfosBuilder()
      .addBuilder(SettingEntry.getDefaultInstance());
  }

  public SettingEntryBuilder addClusterInfosBuilder(int index) {
    return (SettingEntryBuilder)ensureClusterInfosBuilder()
      .addBuilder(index, SettingEntry.getDefaultInstance());
  }

  /**
   * Also switches to field-builder mode before returning the builders for all entries.
   */
  public List<SettingEntryBuilder> getClusterInfosBuilderList() {
    return ensureClusterInfosBuilder().getBuilderList();
  }

  /**
   * The ownership bit tells the RepeatedFieldBuilder whether clusterInfos is already its own
   * mutable ArrayList or must be copied before it is edited; getParentForChildren links the entry
   * builders back to this one.
   */
  private RepeatedFieldBuilder<SettingEntry, SettingEntryBuilder, SettingEntryOrBuilder> ensureClusterInfosBuilder()
  {
    if (this.clusterInfosBuilder == null) {
      this.clusterInfosBuilder = new RepeatedFieldBuilder(this.clusterInfos, 
        (this.bitField & 0x1) == 1, 
        getParentForChildren(), 
        isClean());

      // ownership of the list moves to the field builder
      this.clusterInfos = null;
    }
    return this.clusterInfosBuilder;
  }

  /**
   * Package-visible way to get a detached builder, since the constructors used here are private.
   */
  static SettingListBuilder newBuilderInstance() {
    return create();
  }

  // package-level entry point for builders attached to a parent
  SettingListBuilder(Object parent, AccessMarker marker) {
    this(parent);
  }

}
