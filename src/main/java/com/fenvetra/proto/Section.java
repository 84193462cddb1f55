/*
 * Holds an immutable protobuf message with an optional title string (field 2) and a repeated list
 * of RuleDescriptor2 entries (field 3), and converts it to and from the protobuf wire format.
 * Decoding goes through the stream constructor, which reads tags until the end of input and keeps
 * unrecognised fields so they are written back out unchanged. Encoding first computes and caches
 * the total size, then writes the title, the entries and the unknown fields in that order.
 * Builders reach the private fields through package-level static accessors. The static block sets
 * PARSER and the default instance.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Section extends GeneratedMessage implements SectionOrBuilder {

  /**
   * Takes the unknown fields from the builder, so fields it carried over from an earlier parse
   * survive into the message.
   */
  private Section(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Used only by the static block for the default instance; the flag is ignored, and the fields
   * stay null until initFields runs there.
   */
  private Section(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  private static final Section defaultInstance;

  public static Section getDefaultInstance() {
    return defaultInstance;
  }

  public Section getDefaultInstanceView() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;

  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Reads fields until tag 0 (end of input) or an end-group tag that parseUnknownField rejects. A
   * tag is (field number << 3) | wire type, with wire type 2 for length-delimited data, so 18 is
   * the title and 26 an entry; any other tag goes into the unknown-field set.
   */
  private Section(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    super();
    // Defaults come first, so a stream with no title or entries still yields "" and an empty list.
    initFields();
    // Bit 0x2 records whether entries_ has been swapped from the shared empty list to a private
    // ArrayList, so the first entry allocates the list and later ones append.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 18:
            // Marks the title as present, which hasTitle and both writers depend on; a repeated
            // tag 18 overwrites the earlier value.
            bitField0_ |= 0x00000001;
            // Kept as raw bytes; decoding to a String waits until getTitle.
            title_ = input.readBytes();
            break;
          case 26: {
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
              entries_ = new ArrayList<RuleDescriptor2>();
              mutable_bitField0_ |= 0x00000002;
            }
            entries_.add(input.readMessage(RuleDescriptor2.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly read message so callers can see what was decoded before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain IO errors are rewrapped so callers see a single exception type.
      throw new InvalidProtocolBufferException(e.getMessage())
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even the unfinished message passed with an exception
      // holds a read-only list.
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        entries_ = Collections.unmodifiableList(entries_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return CommonProtoFiles.getSectionDescriptor();
  }

  protected FieldAccessorTable internalGetFieldAccessorTable() {
    // Binds reflective field access to this class and SectionBuilder the first time it is
    // requested.
    return CommonProtoFiles.getSectionFieldAccessorTable().ensureFieldAccessorsInitialized(
        Section.class, SectionBuilder.class);
  }

  public Parser<Section> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits; 0x1 means a title is present.
   */
  private int bitField0_;

  public static final int TITLE_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString; the getters below convert it on demand and cache the
   * result.
   */
  private Object title_;

  public boolean hasTitle() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public String getTitle() {
    Object ref = title_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString s = (ByteString) ref;
      String s2 = s.toStringUtf8();
      // Invalid UTF-8 is not cached, so the raw bytes stay intact for getTitleBytes and
      // re-serialization, and each call decodes a fresh copy.
      if (s.isValidUtf8()) {
        title_ = s2;
      }
      return s2;
    }
  }

  public ByteString getTitleBytes() {
    Object ref = title_;
    if (ref instanceof String) {
      // Caching the encoded bytes means serialization, which calls this once for sizing and once
      // for writing, encodes the title only once.
      ByteString b = ByteString.copyFromUtf8((String) ref);
      title_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int ENTRIES_FIELD_NUMBER = 3;
  private List<RuleDescriptor2> entries_;

  public List<RuleDescriptor2> getEntriesList() {
    return entries_;
  }

  public List<? extends RuleDescriptorOrBuilder> getEntriesOrBuilderList() {
    return entries_;
  }

  public int getEntriesCount() {
    return entries_.size();
  }

  public RuleDescriptor2 getEntries(int index) {
    return entries_.get(index);
  }

  public RuleDescriptorOrBuilder getEntriesOrBuilder(int index) {
    return entries_.get(index);
  }

  private void initFields() {
    title_ = "";
    entries_ = Collections.emptyList();
  }

  /**
   * -1 means not yet computed, 1 true and 0 false; with no required fields the answer is always
   * true.
   */
  private byte memoizedIsInitialized = -1;

  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
      throws IOException {
    // Called for its side effect: it caches the size of this message and, through
    // computeMessageSize, of each entry, whose length prefix writeMessage needs.
    getSerializedSize();
    // The title is written only when its presence bit is set, so a title that was never set is
    // left out of the output.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(2, getTitleBytes());
    }
    for (int i = 0; (i < entries_.size()); i++) {
      output.writeMessage(3, entries_.get(i));
    }
    // Unknown fields go last, so fields that were read but not recognised round-trip unchanged.
    getUnknownFields().writeTo(output);
  }

  /**
   * Nothing in this class resets the cache, so it keeps the size of the fields as they were at the
   * first call; the package setters below change fields without touching it.
   */
  private int memoizedSerializedSize = -1;

  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1)
      return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Example: a 5-byte title costs 1 tag byte + 1 length byte + 5 = 7 bytes.
      size += CodedOutputStream
          .computeBytesSize(2, getTitleBytes());
    }
    for (int i = 0; (i < entries_.size()); i++) {
      size += CodedOutputStream
          .computeMessageSize(3, entries_.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;

  @Override
  protected Object writeReplace()
      throws ObjectStreamException {
    // Uses GeneratedMessage's replacement object for Java serialization.
    return super.writeReplace();
  }

  public static Section parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static Section parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static Section parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static Section parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static Section parseFrom(InputStream input)
      throws IOException {
    return PARSER.parseFrom(input);
  }

  public static Section parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Section parseDelimitedFrom(InputStream input)
      throws IOException {
    return PARSER.parseDelimitedFrom(input);
  }

  public static Section parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static Section parseFrom(
      CodedInputStream input)
      throws IOException {
    return PARSER.parseFrom(input);
  }

  public static Section parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static SectionBuilder newBuilder() {
    return SectionBuilder.create();
  }

  public SectionBuilder newBuilderInstance() {
    return newBuilder();
  }

  public static SectionBuilder newBuilder(Section prototype) {
    // Starts from an empty builder and merges the prototype's fields into it.
    return newBuilder().mergeFrom(prototype);
  }

  public SectionBuilder createBuilder() {
    return newBuilder(this);
  }

  protected SectionBuilder newBuilder(BuilderParent parent) {
    // Attaches the new builder to parent; the second argument is passed as null.
    SectionBuilder builder = new SectionBuilder(parent, null);
    return builder;
  }

  @Override
  protected Message.Builder newBuilderForType(
      BuilderParent parent) {
    return newBuilder(parent);
  }

  @Override
  public Message.Builder toBuilder() {
    return createBuilder();
  }

  @Override
  public Message.Builder newBuilderForType() {
    return newBuilderInstance();
  }

  @Override
  public Message getDefaultInstanceForType() {
    return this.getDefaultInstanceView();
  }

  // Package-level access used by the parser and builder classes.
  Section(CodedInputStream input, ExtensionRegistryLite extensionRegistry, AccessMarker marker)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  static boolean alwaysUseFieldBuildersOnInit() {
    return alwaysUseFieldBuilders;
  }

  Section(GeneratedMessage.Builder builder, AccessMarker marker) {
    this(builder);
  }

  /**
   * Writes the private field directly and leaves the presence bits alone; presence is set
   * separately through setBitField.
   */
  static Object setTitleValue(Section section, Object title) {
    section.title_ = title;
    return title;
  }

  /**
   * Stores the list as given, without copying it or making it read-only.
   */
  static List setEntriesValue(Section section, List entries) {
    section.entries_ = entries;
    return entries;
  }

  static int setBitField(Section section, int bitField) {
    section.bitField0_ = bitField;
    return bitField;
  }

  static Object getTitleValue(Section section) {
    return section.title_;
  }

  static List getEntriesValue(Section section) {
    return section.entries_;
  }

  static boolean alwaysUseFieldBuildersOnMerge() {
    return alwaysUseFieldBuilders;
  }

  public static Parser<Section> PARSER;

  static {
    PARSER = new SectionParser();
    // The noInit constructor leaves the fields null, so initFields is needed to give the default
    // an empty title and an empty list.
    defaultInstance = new Section(true);
    defaultInstance.initFields();
  }

  /**
   * Returns the live list, not a copy.
   */
  static List<RuleDescriptor2> getEntriesRef(Section message) {
    return message.entries_;
  }

  static Object getTitleRef(Section message) {
    return message.title_;
  }
}
