/*
 * Collects a list of SettingEntry values and an optional long timestamp, and turns them into an
 * EntryBatch message. The list lives in one of two places. It starts as the plain items list; once
 * getItemsFieldBuilder has run, a RepeatedFieldBuilder holds it, items is null, and every accessor
 * goes through itemsBuilder instead. bitField packs two flags: bit 0x1 means items is this
 * builder's own mutable ArrayList, and bit 0x2 means the timestamp was set. buildPartial hands the
 * current list to the message and drops bit 0x1, so the next edit copies the list instead of
 * changing what the message holds.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TimestampedListBuilder extends GeneratedMessage.Builder<TimestampedListBuilder>
    implements TimestampedListOrBuilder {

  private int bitField;
  /**
   * Starts as the shared immutable empty list, so the first write must go through
   * ensureItemsMutable, which swaps in an owned copy.
   */
  private List<SettingEntry> items = Collections.emptyList();

/**
 * Null until getItemsFieldBuilder runs; while it is non-null it alone holds the entries, and items
 * is null.
 */
private RepeatedFieldBuilder<SettingEntry, SettingEntryBuilder,
        SettingEntryOrBuilder> itemsBuilder;
  private long timestamp;

public static final Descriptors.Descriptor
      getDescriptor() {
    return ProtoDescriptors3.getEntryBatchDescriptor();
  }

protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return ProtoDescriptors3.getEntryBatchFieldAccessorTable()
        .ensureFieldAccessorsInitialized(
            EntryBatch.class, TimestampedListBuilder.class);
  }


private TimestampedListBuilder() {
    initFields();
  }

private TimestampedListBuilder(
      Object parent) {
    super(ConfigMessage.asParent(parent));
    initFields();
  }

  /**
   * When the message class asks for field builders up front, this enters builder mode at once
   * instead of waiting for the first builder accessor.
   */
  private void initFields() {
    if (EntryBatch.useFieldBuilders()) {
      getItemsFieldBuilder();
    }
  }

  private static TimestampedListBuilder newBuilder() {
    return new TimestampedListBuilder();
  }


  @Override
  public TimestampedListBuilder clear() {
    // Resets both fields and both presence bits. In builder mode the RepeatedFieldBuilder is
    // emptied rather than dropped, so the builder stays in builder mode.
    super.clear();
    if (itemsBuilder == null) {
      items = Collections.emptyList();
      bitField = (bitField & ~0x00000001);
    } else {
      itemsBuilder.clear();
    }
    timestamp = 0L;
    bitField = (bitField & ~0x00000002);
    return this;
  }


  @Override
  public TimestampedListBuilder clone() {
    // Snapshots the current state into a message and merges it into a fresh builder, so the clone
    // gets its own copy-on-write list state instead of sharing this builder's owned list.
    return newBuilder().mergeOther(buildPartial());
  }


  public Descriptors.Descriptor getDescriptorForType() {
    return ProtoDescriptors3.getEntryBatchDescriptor();
  }

  @Override
  public EntryBatch getDefaultInstanceForType() {
    return EntryBatch.getDefaultInstance();
  }

  @Override
  public EntryBatch build() {
    EntryBatch result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public EntryBatch buildPartial() {
    EntryBatch result = new EntryBatch(this, null);
    // Builder bit 0x2 (timestamp set) becomes message bit 0x1. For example, bitField 0x3 gives
    // to_bitField 0x1, and bitField 0x1 gives 0.
    int from_bitField = bitField;
    int to_bitField = 0;
    if (itemsBuilder == null) {
      // Freezes the owned list and drops the ownership bit, so the message keeps the same list
      // object; a later add on this builder copies it first through ensureItemsMutable.
      if (((bitField & 0x00000001) == 0x00000001)) {
        items = Collections.unmodifiableList(items);
        bitField = (bitField & ~0x00000001);
      }
      EntryBatch.setEntries(result, items);
    } else {
      EntryBatch.setEntries(result, itemsBuilder.build());
    }
    if (((from_bitField & 0x00000002) == 0x00000002)) {
      to_bitField |= 0x00000001;
    }
    // The timestamp is copied even when unset, in which case it is 0; presence travels only in
    // to_bitField.
    EntryBatch.setTimestamp(result, timestamp);
    EntryBatch.setBitField(result, to_bitField);
    onBuilt();
    return result;
  }

  @Override
  public TimestampedListBuilder mergeFrom(Message other) {
    if (other instanceof EntryBatch) {
      return mergeOther((EntryBatch)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public TimestampedListBuilder mergeOther(EntryBatch other) {
    // Merging the default instance returns at once, without touching unknown fields either.
    if (other == EntryBatch.getDefaultInstance()) return this;
    if (itemsBuilder == null) {
      if (!EntryBatch.getEntriesField(other).isEmpty()) {
        // With no local entries, this adopts the other message's list without copying and clears
        // the ownership bit, so the list is copied before any write; otherwise the entries are
        // appended to an owned copy.
        if (items.isEmpty()) {
          items = EntryBatch.getEntriesField(other);
          bitField = (bitField & ~0x00000001);
        } else {
          ensureItemsMutable();
          items.addAll(EntryBatch.getEntriesField(other));
        }
        onChanged();
      }
    } else {
      if (!EntryBatch.getEntriesField(other).isEmpty()) {
        // An empty field builder is disposed and replaced by the other list. It is rebuilt only
        // when shouldUseFieldBuilders says so; otherwise the builder falls back to plain-list
        // mode.
        if (itemsBuilder.isEmpty()) {
          itemsBuilder.dispose();
          itemsBuilder = null;
          items = EntryBatch.getEntriesField(other);
          bitField = (bitField & ~0x00000001);
          itemsBuilder =
            EntryBatch.useFieldBuilders() ? getItemsFieldBuilder() : null;
        } else {
          itemsBuilder.addAllMessages(EntryBatch.getEntriesField(other));
        }
      }
    }
    // The timestamp is overwritten, not combined, and only when the other message marks it
    // present.
    if (other.hasTimestamp()) {
      setTimestamp(other.getTimestamp());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {

    return true;
  }

  @Override
  public TimestampedListBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    EntryBatch parsedMessage = null;
    try {
      // If parsing fails, whatever was read before the error is still merged in the finally block
      // before the exception propagates, so the caller may be left with a partly updated builder.
      parsedMessage = EntryBatch.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (EntryBatch) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeOther(parsedMessage);
      }
    }
    return this;
  }


  private void ensureItemsMutable() {
    // Copies only when the list is not already owned, so a run of edits pays for one copy.
    if (!((bitField & 0x00000001) == 0x00000001)) {
      items = new ArrayList<SettingEntry>(items);
      bitField |= 0x00000001;
     }
  }

  public List<SettingEntry> getItems() {
    if (itemsBuilder == null) {
      return Collections.unmodifiableList(items);
    } else {
      return itemsBuilder.getMessageList();
    }
  }

  public int getItemsCount() {
    if (itemsBuilder == null) {
      return items.size();
    } else {
      return itemsBuilder.getCount();
    }
  }

  public SettingEntry getItem(int index) {
    if (itemsBuilder == null) {
      return items.get(index);
    } else {
      return itemsBuilder.getMessage(index);
    }
  }

  public TimestampedListBuilder setItem(
      int index, SettingEntry value) {
    if (itemsBuilder == null) {
      // Plain mode rejects null here; in builder mode the value goes straight to
      // RepeatedFieldBuilder.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureItemsMutable();
      items.set(index, value);
      onChanged();
    } else {
      itemsBuilder.setMessage(index, value);
    }
    return this;
  }

  public TimestampedListBuilder setItemBuilder(
      int index, SettingEntryBuilder builderForValue) {
    if (itemsBuilder == null) {
      ensureItemsMutable();
      // Stores the message built from builderForValue at this moment; later edits to that builder
      // do not reach this list.
      items.set(index, builderForValue.build());
      onChanged();
    } else {
      itemsBuilder.setMessage(index, builderForValue.build());
    }
    return this;
  }

  public TimestampedListBuilder addItem(
      SettingEntry value) {
    if (itemsBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureItemsMutable();
      items.add(value);
      onChanged();
    } else {
      itemsBuilder.addMessage(value);
    }
    return this;
  }

  public TimestampedListBuilder addItemAt(
      int index, SettingEntry value) {
    if (itemsBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureItemsMutable();
      items.add(index, value);
      onChanged();
    } else {
      itemsBuilder.addMessage(index, value);
    }
    return this;
  }

  public TimestampedListBuilder addItemBuilder(
      SettingEntryBuilder builderForValue) {
    if (itemsBuilder == null) {
      ensureItemsMutable();
      items.add(builderForValue.build());
      onChanged();
    } else {
      itemsBuilder.addMessage(builderForValue.build());
    }
    return this;
  }

  public TimestampedListBuilder addItemBuilderAt(
      int index, SettingEntryBuilder builderForValue) {
    if (itemsBuilder == null) {
      ensureItemsMutable();
      items.add(index, builderForValue.build());
      onChanged();
    } else {
      itemsBuilder.addMessage(index, builderForValue.build());
    }
    return this;
  }

  public TimestampedListBuilder addAllItems(
      Iterable<? extends SettingEntry> values) {
    if (itemsBuilder == null) {
      ensureItemsMutable();
      GeneratedMessage.Builder.addAll(values, items);
      onChanged();
    } else {
      itemsBuilder.addAllMessages(values);
    }
    return this;
  }

  /**
   * Plain mode goes back to the shared empty list and drops ownership; builder mode keeps the
   * field builder and just empties it.
   */
  public TimestampedListBuilder clearItems() {
    if (itemsBuilder == null) {
      items = Collections.emptyList();
      bitField = (bitField & ~0x00000001);
      onChanged();
    } else {
      itemsBuilder.clear();
    }
    return this;
  }

  public TimestampedListBuilder removeItem(int index) {
    if (itemsBuilder == null) {
      ensureItemsMutable();
      items.remove(index);
      onChanged();
    } else {
      itemsBuilder.remove(index);
    }
    return this;
  }

  public SettingEntryBuilder getItemBuilder(
      int index) {
    // Like the other builder-returning accessors, this switches the field into builder mode, so
    // the returned builder edits the entry in place.
    return getItemsFieldBuilder().getBuilder(index);
  }

  public SettingEntryOrBuilder getItemOrBuilder(
      int index) {
    if (itemsBuilder == null) {
      // In plain mode this returns the stored message; in builder mode it may be a live nested
      // builder.
      return items.get(index);  } else {
      return itemsBuilder.getMessageOrBuilder(index);
    }
  }

  public List<? extends SettingEntryOrBuilder>
       getItemOrBuilderList() {
    if (itemsBuilder != null) {
      return itemsBuilder.getMessageOrBuilderList();
    } else {
      return Collections.unmodifiableList(items);
    }
  }

  public SettingEntryBuilder addItemBuilderDefault() {
    return getItemsFieldBuilder().addBuilder(
        SettingEntry.getDefaultInstance());
  }

  public SettingEntryBuilder addItemBuilderAtIndex(
      int index) {
    return getItemsFieldBuilder().addBuilder(
        index, SettingEntry.getDefaultInstance());
  }

  public List<SettingEntryBuilder>
       getItemBuilderList() {
    return getItemsFieldBuilder().getBuilderList();
  }

/**
 * Moves items into a RepeatedFieldBuilder, passing whether the list is owned so the library knows
 * whether it may write to it. It then nulls items, so nothing reads the stale list afterwards.
 */
private RepeatedFieldBuilder<SettingEntry, SettingEntryBuilder, SettingEntryOrBuilder>
      getItemsFieldBuilder() {
    if (itemsBuilder == null) {
      itemsBuilder = new RepeatedFieldBuilder<SettingEntry, SettingEntryBuilder, SettingEntryOrBuilder>(
              items,
              ((bitField & 0x00000001) == 0x00000001),
              getParentForChildren(),
              isClean());
      items = null;
    }
    return itemsBuilder;
  }

  public boolean hasTimestamp() {
    return ((bitField & 0x00000002) == 0x00000002);
  }

  public long getTimestamp() {
    return timestamp;
  }

  public TimestampedListBuilder setTimestamp(long value) {
    // Marks presence even for 0, so hasTimestamp can tell an explicit 0 from unset.
    bitField |= 0x00000002;
    timestamp = value;
    onChanged();
    return this;
  }

  public TimestampedListBuilder clearTimestamp() {
    bitField = (bitField & ~0x00000002);
    timestamp = 0L;
    onChanged();
    return this;
  }

  /**
   * Package-level factory for a fresh builder with no parent.
   */
  static TimestampedListBuilder create() {
    return newBuilder();
  }

  /**
   * Package-level constructor for a builder nested under parent; it defers to the private parent
   * constructor.
   */
  TimestampedListBuilder(Object parent, ProtoDescriptors3Access access) {
    this(parent);
  }
}
