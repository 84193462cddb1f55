/*
 * Holds a repeated list of sub-messages under field number 2, stored in entries. The stream
 * constructor collects the elements into a new ArrayList and wraps it as unmodifiable once reading
 * ends, while builder code installs a list directly through setEntriesField. Serialization writes
 * each element in list order with field number 2, followed by unknown fields, and the size
 * computation walks the same list. A single default instance, whose list is empty, backs the
 * default-instance accessors.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MonitorEntryListMessage extends GeneratedMessage
    implements MonitorEntryListMessageOrBuilder {
  // Use MonitorEntryListMessage.newBuilder() to construct.
  private MonitorEntryListMessage(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Keeps the builder's unknown fields so data under unrecognised field numbers is not lost on
    // rebuild.
    this.unknownFields = builder.getUnknownFields();
  }
  private MonitorEntryListMessage(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final MonitorEntryListMessage defaultInstance;

  static {
    defaultInstance = new MonitorEntryListMessage(true);
    // The noInit constructor leaves entries unset, so initFields must run here to give the default
    // instance its empty list.
    defaultInstance.initFields();
  }

  public static MonitorEntryListMessage getDefaultInstance() {
    return defaultInstance;
  }

  public MonitorEntryListMessage getDefaultInstanceView() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @java.lang.Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Tag 18 (field 2, wire type 2) appends one element for each occurrence, so repeated occurrences
   * add up instead of merging. Reading stops at tag 0 or when parseUnknownField returns false, and
   * every other tag goes to the unknown-field builder.
   */
  private MonitorEntryListMessage(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 18: {
            // Bit 0x1 records whether entries has already been swapped from the shared empty list
            // set by initFields to a private ArrayList; calling add on that empty list would
            // throw.
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              entries = new ArrayList<DynamicRule>();
              mutable_bitField0_ |= 0x00000001;
            }
            entries.add(input.readMessage(DynamicRule.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Wraps the list only when one was created. With no entries read, entries stays the empty
      // list from initFields. This also runs on failure, so the partial message attached to the
      // exception holds a read-only list.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        entries = Collections.unmodifiableList(entries);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptor
      getDescriptor() {
    return CommonProtoFiles.getMonitorEntryListMessageDescriptor();
  }

  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return CommonProtoFiles.getMonitorEntryListMessageFieldAccessorTable()
        .ensureFieldAccessorsInitialized(
            MonitorEntryListMessage.class, ItemListBuilder3.class);
  }

  public static Parser<MonitorEntryListMessage> PARSER =
      new MonitorEntryListMessageParser();
  @java.lang.Override
  public Parser<MonitorEntryListMessage> getParserForType() {
    return PARSER;
  }

  public static final int ENTRIES_FIELD_NUMBER = 2;
  private List<DynamicRule> entries;
  /**
   * Returns the stored list itself. After parsing, that list is unmodifiable; after
   * setEntriesField, it is whatever list was passed in.
   */
  public List<DynamicRule> getEntriesList() {
    return entries;
  }
  public List<? extends RuleOrBuilder>
      getEntriesOrBuilderList() {
    return entries;
  }
  public int getEntriesCount() {
    return entries.size();
  }
  /**
   * Uses List.get, so an index outside 0 to getEntriesCount() - 1 throws
   * IndexOutOfBoundsException.
   */
  public DynamicRule getEntries(int index) {
    return entries.get(index);
  }
  public RuleOrBuilder getEntriesOrBuilder(
      int index) {
    return entries.get(index);
  }

  private void initFields() {
    // Starts every instance with an immutable empty list, so getEntriesCount returns 0 and the
    // write loops do nothing until entries are added.
    entries = Collections.emptyList();
  }
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet checked. Nothing here is required, so the first call stores 1 and every call
   * returns true.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Fills the size caches of this message and of each element before writing starts. An empty
    // list writes nothing but the unknown fields.
    getSerializedSize();
    for (int i = 0; i < entries.size(); i++) {
      output.writeMessage(2, entries.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    // Example: two elements of 3 and 200 bytes. The first costs 1 tag byte, 1 length byte and 3
    // content bytes, so 5. The second needs 2 length bytes because 200 exceeds 127, so 1 + 2 + 200
    // = 203. The total is 208 plus the unknown fields.
    size = 0;
    for (int i = 0; i < entries.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(2, entries.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    // The cached size is returned on every later call, so it reflects the list as it stood at the
    // first call.
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static MonitorEntryListMessage parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // Each parseFrom overload passes its input and optional extension registry directly to PARSER.
    return PARSER.parseFrom(data);
  }
  public static MonitorEntryListMessage parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MonitorEntryListMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MonitorEntryListMessage parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MonitorEntryListMessage parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static MonitorEntryListMessage parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static MonitorEntryListMessage parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Reads a varint length prefix and then exactly that many bytes as one message.
    return PARSER.parseDelimitedFrom(input);
  }
  public static MonitorEntryListMessage parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static MonitorEntryListMessage parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static MonitorEntryListMessage parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static ItemListBuilder3 newBuilder()
    { return ItemListBuilder3.create(); }
  public ItemListBuilder3 newBuilderInstance() {
    return newBuilder();
  }
  public static ItemListBuilder3 newBuilderFrom(MonitorEntryListMessage prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public ItemListBuilder3 newBuilderFromThis() {
    return newBuilderFrom(this);
  }

  protected ItemListBuilder3 newBuilder(
      BuilderParent parent) {
    // Returns a builder tied to an enclosing parent builder, for in-place editing as a nested
    // field.
    return new ItemListBuilder3(parent, null);
  }

  @java.lang.Override
  protected Message.Builder newBuilderForType(BuilderParent parent) {
    return newBuilder(parent);
  }

  @java.lang.Override
  public Message.Builder toBuilder() { return newBuilderFromThis(); }

  @java.lang.Override
  public Message.Builder newBuilderForType() { return newBuilderInstance(); }

  @java.lang.Override
  public Message getDefaultInstanceForType() { return getDefaultInstanceView(); }

  // Accessors used by the parser and builder classes.
  MonitorEntryListMessage(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      AccessTag tag)
      throws InvalidProtocolBufferException {
    // Package-level bridge that lets the parser class reach the private stream constructor;
    // AccessTag only gives it a distinct signature.
    this(input, extensionRegistry);
  }

  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  MonitorEntryListMessage(GeneratedMessage.Builder builder, AccessTag tag) {
    this(builder);
  }

  static List setEntriesField(MonitorEntryListMessage message, List entries) {
    // Stores the given list reference as it is, without copying or wrapping it, so the message
    // shares that list with the caller.
    message.entries = entries;
    return entries;
  }

  static List entriesOf(MonitorEntryListMessage message) {
    // Raw-typed access to the live list, used by builder code; getEntriesOf returns the same
    // reference with a typed list.
    return message.entries;
  }

  static boolean useEntriesFieldBuilder() {
    // Reports the same flag as useFieldBuilders.
    return alwaysUseFieldBuilders;
  }

  static List<DynamicRule> getEntriesOf(MonitorEntryListMessage message) {
    return message.entries;
  }
}
