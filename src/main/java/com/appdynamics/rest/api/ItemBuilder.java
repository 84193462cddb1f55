/*
 * Builds ItemMessage values, either standalone or nested inside a parent builder. The message
 * declares no fields, so its whole state is the unknown-field set held by the
 * GeneratedMessage.Builder superclass. Merges add to that set, buildPartial passes it to the
 * ItemMessage constructor, and clone copies by building and re-merging. Stream merging parses a
 * complete ItemMessage through ItemMessage.PARSER first and merges it afterwards, so a failed
 * parse still adds the fields it read before the exception propagates.
 */
package com.appdynamics.rest.api;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of ItemMessage. The message declares no fields, so building copies only the unknown fields
 * gathered by the merge methods.
 */
public final class ItemBuilder extends GeneratedMessage.Builder<ItemBuilder> implements ItemOrBuilder {

  ItemBuilder() {
  }

  ItemBuilder(Object parent) {
    // Reached from ItemMessage.newBuilderForType(BuilderParent), when an item is edited as part of
    // an enclosing builder.
    super(ConfigMessage.asParent(parent));
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RestApiProto.itemFieldAccessorTable().ensureFieldAccessorsInitialized(ItemMessage.class, ItemBuilder.class);
  }

  public ItemBuilder clone() {
    // The copy is made from the current state and is detached: it is created with no parent,
    // whatever this builder was attached to.
    return new ItemBuilder().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return ItemMessage.getDescriptor();
  }

  public ItemMessage getDefaultInstanceForType() {
    return ItemMessage.getDefaultInstance();
  }

  public ItemMessage build() {
    ItemMessage result = buildPartial();
    // ItemMessage.isInitialized always returns true, so this check never throws for this type.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public ItemMessage buildPartial() {
    ItemMessage result = new ItemMessage(this);
    // Lets the superclass note that a message was produced from the current state; it must come
    // after the result is constructed.
    onBuilt();
    return result;
  }

  public ItemBuilder mergeFrom(Message other) {
    // A same-type message takes the direct path; any other Message falls back to the superclass
    // merge, which is driven by descriptors.
    if (other instanceof ItemMessage) {
      return mergeFrom((ItemMessage) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public ItemBuilder mergeFrom(ItemMessage other) {
    // Identity check: merging the shared empty default instance would add nothing, so it is
    // skipped. An equal but distinct empty message still goes through the merge and likewise adds
    // nothing.
    if (other != ItemMessage.getDefaultInstance()) {
      mergeUnknownFields(other.getUnknownFields());
    }
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public ItemBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    ItemMessage parsed = null;
    try {
      parsed = ItemMessage.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The exception carries the item read up to the error. The finally block merges it before
      // the exception leaves, so a caller that catches it still finds those fields in this
      // builder.
      parsed = (ItemMessage) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsed != null) {
        mergeFrom(parsed);
      }
    }
    return this;
  }
}
