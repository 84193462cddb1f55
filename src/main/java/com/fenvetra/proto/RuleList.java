/*
 * Immutable protobuf message holding a list of EventRecord2 items plus any unrecognised fields.
 * The stream constructor, reached through PARSER, fills both and then freezes them.
 * RuleListBuilder2 builds instances through the builder constructor and the static items
 * accessors. Serialization writes each item as field 1, followed by the unknown fields, using a
 * size that is computed once and memoized.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message with one repeated EventRecord2 field (field 1), built by RuleListBuilder2.
 */
public final class RuleList extends GeneratedMessage implements RecordOrBuilder {
  public static Parser<RuleList> PARSER = new AbstractParser<RuleList>() {
    public RuleList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new RuleList(input, extensionRegistry);
    }
  };
  /**
   * Shared empty instance made by the no-op constructor, with no items and the default
   * unknown-field set.
   */
  private static final RuleList defaultInstance = new RuleList(true);

  private final UnknownFieldSet unknownFields;
  /**
   * Starts as the shared immutable empty list; parsing swaps in an ArrayList only when an item
   * arrives, and later wraps it as unmodifiable.
   */
  private List<EventRecord2> items = Collections.emptyList();
  /**
   * -1 means not yet computed; the first getSerializedSize call stores the real size here.
   */
  private int memoizedSerializedSize = -1;

  /**
   * accessTag is ignored; unknown fields come from the builder, and items keeps its empty default
   * unless it is set through setRulesField.
   */
  RuleList(GeneratedMessage.Builder<?> builder, Object accessTag) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  private RuleList(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  private RuleList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited nested
          // EventRecord2.
          case 10:
            if (!(items instanceof ArrayList)) {
              items = new ArrayList<EventRecord2>();
            }
            items.add(input.readMessage(EventRecord2.PARSER, extensionRegistry));
            break;
          default:
            // Unrecognised fields go to the unknown set; a false return, as for an end-group tag,
            // stops parsing.
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this lets a caller recover the fields parsed before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are rewrapped so callers see one exception type that still carries the
      // partial message.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even a partial message has a read-only items list and a
      // built unknown set.
      if (items instanceof ArrayList) {
        items = Collections.unmodifiableList(items);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static RuleList getDefaultInstance() {
    return defaultInstance;
  }

  public RuleList getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return CommonProtoFiles.getRuleListDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return CommonProtoFiles.getRuleListFieldAccessorTable().ensureFieldAccessorsInitialized(RuleList.class, RuleListBuilder2.class);
  }

  public Parser<RuleList> getParserForType() {
    return PARSER;
  }

  static boolean alwaysUseFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static boolean shouldUseFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  public List<EventRecord2> getItemsList() {
    return items;
  }

  public int getItemsCount() {
    return items.size();
  }

  public EventRecord2 getItems(int index) {
    return items.get(index);
  }

  public EventRecordOrBuilder getItemsOrBuilder(int index) {
    return items.get(index);
  }

  public List<? extends EventRecordOrBuilder> getItemsOrBuilderList() {
    return items;
  }

  /**
   * Package-level raw access to the items field of the given message.
   */
  static List<EventRecord2> getRulesField(RuleList message) {
    return message.items;
  }

  /**
   * Replaces items directly and returns the new list; nothing here resets memoizedSerializedSize,
   * so a size computed earlier stays cached.
   */
  static List<EventRecord2> setRulesField(RuleList message, List<EventRecord2> value) {
    message.items = value;
    return value;
  }

  public final boolean isInitialized() {
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    // Fills the size memo before writing; the items are then written in list order as field 1.
    getSerializedSize();
    for (EventRecord2 item : items) {
      output.writeMessage(1, item);
    }
    getUnknownFields().writeTo(output);
  }

  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    // Each item adds its tag, a length varint and its body: a 5-byte item adds 1 + 1 + 5 = 7. An
    // empty list with no unknown fields gives 0.
    for (EventRecord2 item : items) {
      size += CodedOutputStream.computeMessageSize(1, item);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static RuleListBuilder2 newBuilder() {
    return RuleListBuilder2.newInstance();
  }

  public static RuleListBuilder2 newBuilder(RuleList prototype) {
    return newBuilder().mergeFrom5(prototype);
  }

  public RuleListBuilder2 newBuilderForType() {
    return newBuilder();
  }

  public RuleListBuilder2 toBuilder() {
    return newBuilder(this);
  }

  protected RuleListBuilder2 newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new RuleListBuilder2(parent, null);
  }
}
