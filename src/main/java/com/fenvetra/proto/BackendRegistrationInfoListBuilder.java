/*
 * Collects BackendRegistrationInfo entries into a BackendRegistrationInfoList message. The entries
 * sit either in the plain items list or, after getItemsFieldBuilder runs, in a
 * RepeatedFieldBuilder; items is then null, and each accessor checks itemsBuilder first to pick
 * the right store. The one bit used in bitField, 0x1, records that items is a private ArrayList
 * this builder may mutate. Edits follow copy-on-write: lists taken from a message or handed to one
 * are shared until ensureItemsMutable copies them. The builder has no presence flags of its own,
 * so the built message gets only the list.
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

public final class BackendRegistrationInfoListBuilder
    extends GeneratedMessage.Builder<BackendRegistrationInfoListBuilder>
    implements BackendRegistrationInfoListOrBuilder {

  /**
   * Only bit 0x1 is used: set when items is an ArrayList owned by this builder, clear when it is
   * shared or the immutable empty list.
   */
  private int bitField;
  /**
   * The shared empty list cannot be written, so every mutator calls ensureItemsMutable first.
   */
  private List<BackendRegistrationInfo> items = Collections.emptyList();

/**
 * Once created, this field builder holds the entries and items is null; code must not read items
 * while this is set.
 */
private RepeatedFieldBuilder<BackendRegistrationInfo, BackendRegistrationInfoBuilder,
        BackendRegistrationInfoOrBuilder> itemsBuilder;

public static final Descriptors.Descriptor
      getDescriptor() {
    return ProtoDescriptors3.getBackendRegistrationInfoListDescriptor();
  }

protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return ProtoDescriptors3.getBackendRegistrationInfoListFieldAccessorTable()
        .ensureFieldAccessorsInitialized(
            BackendRegistrationInfoList.class, BackendRegistrationInfoListBuilder.class);
  }


private BackendRegistrationInfoListBuilder() {
    initFields();
  }

private BackendRegistrationInfoListBuilder(
      Object parent) {
    super(ConfigMessage.asParent(parent));
    initFields();
  }

  /**
   * Switches to builder mode at construction when the message class asks for field builders
   * always.
   */
  private void initFields() {
    if (BackendRegistrationInfoList.checkAlwaysUseFieldBuilders()) {
      getItemsFieldBuilder();
    }
  }

  private static BackendRegistrationInfoListBuilder newBuilder() {
    return new BackendRegistrationInfoListBuilder();
  }


  @Override
  public BackendRegistrationInfoListBuilder clear() {
    // Drops the list back to the shared empty one and clears ownership, or empties the field
    // builder while keeping builder mode.
    super.clear();
    if (itemsBuilder == null) {
      items = Collections.emptyList();
      bitField = (bitField & ~0x00000001);
    } else {
      itemsBuilder.clear();
    }
    return this;
  }


  @Override
  public BackendRegistrationInfoListBuilder clone() {
    // The clone is made from a built snapshot, so it starts from a shared, unowned list and copies
    // on its first write.
    return newBuilder().mergeOther(buildPartial());
  }


  public Descriptors.Descriptor getDescriptorForType() {
    return ProtoDescriptors3.getBackendRegistrationInfoListDescriptor();
  }

  @Override
  public BackendRegistrationInfoList getDefaultInstanceForType() {
    return BackendRegistrationInfoList.getDefaultInstance();
  }

  @Override
  public BackendRegistrationInfoList build() {
    // buildPartial does the work; this only adds the initialization check on the resulting
    // message.
    BackendRegistrationInfoList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public BackendRegistrationInfoList buildPartial() {
    BackendRegistrationInfoList result = new BackendRegistrationInfoList(this, null);
    int from_bitField = bitField;
    if (itemsBuilder == null) {
      // Wraps the owned list unmodifiable and gives up ownership, so the message and this builder
      // share one list until the builder next writes.
      if (((bitField & 0x00000001) == 0x00000001)) {
        items = Collections.unmodifiableList(items);
        bitField = (bitField & ~0x00000001);
      }
      BackendRegistrationInfoList.setRegistrations(result, items);
    } else {
      BackendRegistrationInfoList.setRegistrations(result, itemsBuilder.build());
    }
    onBuilt();
    return result;
  }

  @Override
  public BackendRegistrationInfoListBuilder mergeFrom(Message other) {
    // Messages of the same type take the field-aware path; any other message goes through the
    // generic reflective merge in the superclass.
    if (other instanceof BackendRegistrationInfoList) {
      return mergeOther((BackendRegistrationInfoList)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public BackendRegistrationInfoListBuilder mergeOther(BackendRegistrationInfoList other) {
    // Identity comparison: only the default instance itself is skipped, so an empty non-default
    // message still merges its unknown fields.
    if (other == BackendRegistrationInfoList.getDefaultInstance()) return this;
    if (itemsBuilder == null) {
      if (!BackendRegistrationInfoList.getRegistrationsField(other).isEmpty()) {
        // If this builder is empty, the other list is taken as-is without a copy and marked
        // unowned; otherwise the entries are appended to an owned copy. For example, local [a]
        // merged with [b, c] gives [a, b, c].
        if (items.isEmpty()) {
          items = BackendRegistrationInfoList.getRegistrationsField(other);
          bitField = (bitField & ~0x00000001);
        } else {
          ensureItemsMutable();
          items.addAll(BackendRegistrationInfoList.getRegistrationsField(other));
        }
        onChanged();
      }
    } else {
      if (!BackendRegistrationInfoList.getRegistrationsField(other).isEmpty()) {
        // An empty field builder is thrown away in favour of the incoming list, and is recreated
        // only if shouldUseFieldBuilders returns true, else plain-list mode resumes.
        if (itemsBuilder.isEmpty()) {
          itemsBuilder.dispose();
          itemsBuilder = null;
          items = BackendRegistrationInfoList.getRegistrationsField(other);
          bitField = (bitField & ~0x00000001);
          itemsBuilder =
            BackendRegistrationInfoList.checkAlwaysUseFieldBuilders() ? getItemsFieldBuilder() : null;
        } else {
          itemsBuilder.addAllMessages(BackendRegistrationInfoList.getRegistrationsField(other));
        }
      }
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {

    return true;
  }

  @Override
  public BackendRegistrationInfoListBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    BackendRegistrationInfoList parsedMessage = null;
    try {
      // On a parse error the partly read message, if there is one, is still merged in the finally
      // block, and the exception is rethrown afterwards.
      parsedMessage = BackendRegistrationInfoList.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (BackendRegistrationInfoList) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeOther(parsedMessage);
      }
    }
    return this;
  }


  private void ensureItemsMutable() {
    // Copy-on-write guard: the first write after a share or a build copies, and later writes reuse
    // the copy.
    if (!((bitField & 0x00000001) == 0x00000001)) {
      items = new ArrayList<BackendRegistrationInfo>(items);
      bitField |= 0x00000001;
     }
  }

  public List<BackendRegistrationInfo> getItems() {
    if (itemsBuilder == null) {
      // The plain list is wrapped read-only so callers cannot change it around the ownership bit.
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

  public BackendRegistrationInfo getItem(int index) {
    if (itemsBuilder == null) {
      return items.get(index);
    } else {
      return itemsBuilder.getMessage(index);
    }
  }

  public BackendRegistrationInfoListBuilder setItem(
      int index, BackendRegistrationInfo value) {
    if (itemsBuilder == null) {
      // The null check applies only in plain mode; builder mode hands value to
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

  public BackendRegistrationInfoListBuilder setItemBuilder(
      int index, BackendRegistrationInfoBuilder builderForValue) {
    if (itemsBuilder == null) {
      ensureItemsMutable();
      // The nested builder is built now and its message stored; the builder object itself is not
      // kept.
      items.set(index, builderForValue.build());
      onChanged();
    } else {
      itemsBuilder.setMessage(index, builderForValue.build());
    }
    return this;
  }

  public BackendRegistrationInfoListBuilder addItem(
      BackendRegistrationInfo value) {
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

  public BackendRegistrationInfoListBuilder addItemAt(
      int index, BackendRegistrationInfo value) {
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

  public BackendRegistrationInfoListBuilder addItemBuilder(
      BackendRegistrationInfoBuilder builderForValue) {
    if (itemsBuilder == null) {
      ensureItemsMutable();
      items.add(builderForValue.build());
      onChanged();
    } else {
      itemsBuilder.addMessage(builderForValue.build());
    }
    return this;
  }

  public BackendRegistrationInfoListBuilder addItemBuilderAt(
      int index, BackendRegistrationInfoBuilder builderForValue) {
    if (itemsBuilder == null) {
      ensureItemsMutable();
      items.add(index, builderForValue.build());
      onChanged();
    } else {
      itemsBuilder.addMessage(index, builderForValue.build());
    }
    return this;
  }

  public BackendRegistrationInfoListBuilder addAllItems(
      Iterable<? extends BackendRegistrationInfo> values) {
    if (itemsBuilder == null) {
      ensureItemsMutable();
      // Appends each element of values to the owned list through the library helper.
      GeneratedMessage.Builder.addAll(values, items);
      onChanged();
    } else {
      itemsBuilder.addAllMessages(values);
    }
    return this;
  }

  public BackendRegistrationInfoListBuilder clearItems() {
    if (itemsBuilder == null) {
      // Resets to the shared empty list and drops ownership, so the next add copies again.
      items = Collections.emptyList();
      bitField = (bitField & ~0x00000001);
      onChanged();
    } else {
      itemsBuilder.clear();
    }
    return this;
  }

  public BackendRegistrationInfoListBuilder removeItem(int index) {
    if (itemsBuilder == null) {
      ensureItemsMutable();
      // Removing needs an owned list too, since a shared or built list must not change under the
      // message holding it.
      items.remove(index);
      onChanged();
    } else {
      itemsBuilder.remove(index);
    }
    return this;
  }

  public BackendRegistrationInfoBuilder getItemBuilder(
      int index) {
    // Calling this forces builder mode so the returned nested builder stays linked to this list.
    return getItemsFieldBuilder().getBuilder(index);
  }

  public BackendRegistrationInfoOrBuilder getItemOrBuilder(
      int index) {
    // Plain mode returns the stored message; builder mode may return a live nested builder.
    if (itemsBuilder == null) {
      return items.get(index);  } else {
      return itemsBuilder.getMessageOrBuilder(index);
    }
  }

  public List<? extends BackendRegistrationInfoOrBuilder>
       getItemOrBuilderList() {
    if (itemsBuilder != null) {
      return itemsBuilder.getMessageOrBuilderList();
    } else {
      return Collections.unmodifiableList(items);
    }
  }

  /**
   * Appends a builder seeded from the default entry and switches to builder mode.
   */
  public BackendRegistrationInfoBuilder addItemBuilderDefault() {
    return getItemsFieldBuilder().addBuilder(
        BackendRegistrationInfo.getDefaultInstance());
  }

  public BackendRegistrationInfoBuilder addItemBuilderAtIndex(
      int index) {
    return getItemsFieldBuilder().addBuilder(
        index, BackendRegistrationInfo.getDefaultInstance());
  }

  public List<BackendRegistrationInfoBuilder>
       getItemBuilderList() {
    return getItemsFieldBuilder().getBuilderList();
  }

private RepeatedFieldBuilder<BackendRegistrationInfo, BackendRegistrationInfoBuilder, BackendRegistrationInfoOrBuilder>
      getItemsFieldBuilder() {
    if (itemsBuilder == null) {
      // Hands items and its ownership flag to a RepeatedFieldBuilder, with this builder's
      // parent-for-children for change notices, then nulls items so only the field builder holds
      // the data.
      itemsBuilder = new RepeatedFieldBuilder<BackendRegistrationInfo, BackendRegistrationInfoBuilder, BackendRegistrationInfoOrBuilder>(
              items,
              ((bitField & 0x00000001) == 0x00000001),
              getParentForChildren(),
              isClean());
      items = null;
    }
    return itemsBuilder;
  }

  /**
   * Package-level factory for a fresh builder with no parent.
   */
  static BackendRegistrationInfoListBuilder create() {
    return newBuilder();
  }

  /**
   * Package-level constructor for a builder nested under parent; it defers to the private parent
   * constructor.
   */
  BackendRegistrationInfoListBuilder(Object parent, ProtoDescriptors3Access access) {
    this(parent);
  }
}
