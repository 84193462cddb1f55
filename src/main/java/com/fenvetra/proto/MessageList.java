/*
 * Immutable protobuf message whose stream constructor reads every tag-10 entry into a list and
 * keeps any other fields as unknown fields. It freezes that list when reading ends, whether or not
 * parsing succeeded. writeTo and getSerializedSize walk the same items, and the size is cached
 * after the first computation. toBuilder copies the message into a fresh MessageListBuilder
 * through mergeList.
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
 * Message with one repeated RuleBatch field (field 1), built by MessageListBuilder.
 */
public final class MessageList extends GeneratedMessage implements MessageListOrBuilder {
  /**
   * Stream parser returned by getParserForType. It wraps the private stream constructor and
   * returns whatever that constructor reads.
   */
  public static Parser<MessageList> PARSER = new AbstractParser<MessageList>() {
    public MessageList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new MessageList(input, extensionRegistry);
    }
  };
  /**
   * Shared empty message, created without parsing, so its items stay the empty list.
   */
  private static final MessageList defaultInstance = new MessageList(true);

  private final UnknownFieldSet unknownFields;
  /**
   * Starts as the shared empty list. Parsing swaps in an ArrayList on the first item and wraps it
   * unmodifiable when done.
   */
  private List<RuleBatch> items = Collections.emptyList();
  /**
   * -1 means not yet computed, and the first computed size is then reused.
   */
  private int memoizedSerializedSize = -1;

  /**
   * Built from a builder: unknown fields come from the builder, and items stay empty unless set
   * through setItemsField.
   */
  MessageList(GeneratedMessage.Builder<?> builder, Object accessTag) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  private MessageList(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  /**
   * Reads tags until the end of input, which reads as tag 0, or until parseUnknownField refuses a
   * tag.
   */
  private MessageList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
          // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
          case 10:
            // The list is created lazily, so a message with no items keeps the shared empty list.
            if (!(items instanceof ArrayList)) {
              items = new ArrayList<RuleBatch>();
            }
            items.add(input.readMessage(RuleBatch.PARSER, extensionRegistry));
            break;
          default:
            // A false return from parseUnknownField ends this message.
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached as the unfinished message, so a caller can still use
      // what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O errors become InvalidProtocolBufferException carrying the same unfinished
      // message.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so a message from this constructor, complete or not,
      // never exposes a mutable items list.
      if (items instanceof ArrayList) {
        items = Collections.unmodifiableList(items);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static MessageList defaultInstance() {
    return defaultInstance;
  }

  public static MessageList getDefaultInstance() {
    return defaultInstance;
  }

  public MessageList getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return ProtoDescriptors2.getMessageDescriptor9();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors2.getMessageTableAccessor9().ensureFieldAccessorsInitialized(MessageList.class, MessageListBuilder.class);
  }

  public Parser<MessageList> getParserForType() {
    return PARSER;
  }

  /**
   * Both methods report the alwaysUseFieldBuilders flag inherited from GeneratedMessage.
   */
  static boolean shouldAlwaysUseFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static boolean useFieldBuildersOnMerge() {
    return alwaysUseFieldBuilders;
  }

  public List<RuleBatch> getItems() {
    return items;
  }

  public int getItemCount() {
    return items.size();
  }

  public RuleBatch getItem(int index) {
    return items.get(index);
  }

  public RuleBatchOrBuilder getItemOrBuilder(int index) {
    return items.get(index);
  }

  public List<? extends RuleBatchOrBuilder> getItemOrBuilderList() {
    return items;
  }

  /**
   * Static package-level access to items. setItemsField stores the given list without wrapping it
   * and returns it.
   */
  static List<RuleBatch> getItemsField(MessageList message) {
    return message.items;
  }

  static List<RuleBatch> setItemsField(MessageList message, List<RuleBatch> value) {
    message.items = value;
    return value;
  }

  public final boolean isInitialized() {
    return true;
  }

  /**
   * getSerializedSize runs first so the sizes of nested items are computed and cached before
   * writeMessage writes each item with its length prefix.
   */
  public void writeTo(CodedOutputStream output) throws IOException {
    getSerializedSize();
    for (RuleBatch item : items) {
      output.writeMessage(1, item);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * Each item adds its tag, a length varint and its own size, as computeMessageSize counts them.
   * For example, two items of 5 bytes each give 2 × (1 + 1 + 5) = 14, plus the size of any unknown
   * fields.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    for (RuleBatch item : items) {
      size += CodedOutputStream.computeMessageSize(1, item);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static MessageListBuilder newBuilder() {
    return MessageListBuilder.newBuilder();
  }

  /**
   * Starts from an empty builder and merges the prototype's items and unknown fields into it.
   */
  public static MessageListBuilder newBuilderFrom(MessageList prototype) {
    return newBuilder().mergeList(prototype);
  }

  public MessageListBuilder newBuilderForType() {
    return newBuilder();
  }

  public MessageListBuilder newBuilderFromThis() {
    return toBuilder();
  }

  public MessageListBuilder toBuilder() {
    return newBuilderFrom(this);
  }

  /**
   * Creates a builder nested under a parent message builder, so changes made to it are reported to
   * that parent.
   */
  protected MessageListBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new MessageListBuilder(parent, null);
  }
}
