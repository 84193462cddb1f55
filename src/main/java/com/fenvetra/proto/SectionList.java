/*
 * Holds an immutable protobuf message whose only field is a repeated list of Section messages
 * (field 2), and converts it to and from the protobuf wire format. Decoding goes through the
 * stream constructor, which appends each nested Section as it is read and keeps unrecognised
 * fields for re-output. Encoding computes and caches the total size, then writes every section in
 * list order, followed by the unknown fields. Builders reach the private list through
 * package-level static accessors. The static block sets PARSER and a default instance with an
 * empty list.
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

public final class SectionList extends GeneratedMessage implements SectionListOrBuilder {

  /**
   * Copies the builder's unknown fields into the message, so data kept from earlier parses is
   * preserved.
   */
  private SectionList(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Only the static block uses this; sections_ stays null until initFields runs.
   */
  private SectionList(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  private static final SectionList defaultInstance;

  public static SectionList getDefaultInstance() {
    return defaultInstance;
  }

  public SectionList getDefaultInstanceView() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;

  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Loops until tag 0 or an end-group tag. Tag 18 is field 2 with wire type 2, since (2 << 3) | 2
   * = 18, and is parsed as a nested Section; any other tag goes into the unknown-field set.
   */
  private SectionList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    super();
    // Gives sections_ the empty default, so an input with no sections still has a usable list.
    initFields();
    // Bit 0x1 tracks whether sections_ has been replaced by a private ArrayList; the first section
    // allocates it and later ones append, so the shared empty list is never written to.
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
          case 18: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              sections_ = new ArrayList<Section>();
              mutable_bitField0_ |= 0x00000001;
            }
            // Each nested Section is decoded with Section's parser and the same extension
            // registry, and list order follows input order.
            sections_.add(input.readMessage(Section.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message travels with the exception.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other IO failures are rewrapped so callers see a single exception type.
      throw new InvalidProtocolBufferException(e.getMessage())
          .setUnfinishedMessage(this);
    } finally {
      // Runs even after an error, so the list is read-only in both complete and unfinished
      // messages; if no section was read it stays the shared empty list.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        sections_ = Collections.unmodifiableList(sections_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return CommonProtoFiles.getSectionListDescriptor();
  }

  protected FieldAccessorTable internalGetFieldAccessorTable() {
    // Binds reflective field access to this class and SectionListBuilder on first use.
    return CommonProtoFiles.getSectionListFieldAccessorTable().ensureFieldAccessorsInitialized(
        SectionList.class, SectionListBuilder.class);
  }

  public Parser<SectionList> getParserForType() {
    return PARSER;
  }

  public static final int SECTIONS_FIELD_NUMBER = 2;
  private List<Section> sections_;

  public List<Section> getSectionsList() {
    return sections_;
  }

  /**
   * Returns the same list, typed as read-only views.
   */
  public List<? extends SectionOrBuilder> getSectionsOrBuilderList() {
    return sections_;
  }

  public int getSectionsCount() {
    return sections_.size();
  }

  public Section getSections(int index) {
    return sections_.get(index);
  }

  public SectionOrBuilder getSectionsOrBuilder(int index) {
    return sections_.get(index);
  }

  private void initFields() {
    sections_ = Collections.emptyList();
  }

  /**
   * -1 means not yet computed; with no required fields the check always caches and returns true.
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
    // Caches the size of this list and of each nested Section before writing, because each
    // section's length is written ahead of its bytes.
    getSerializedSize();
    for (int i = 0; (i < sections_.size()); i++) {
      // Sections are written one after another under field 2, in list order.
      output.writeMessage(2, sections_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * Nothing in this class resets the cache, setSectionsValue included.
   */
  private int memoizedSerializedSize = -1;

  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1)
      return size;

    size = 0;
    for (int i = 0; (i < sections_.size()); i++) {
      // Example: a 7-byte section costs 1 tag byte + 1 length byte + 7 = 9 bytes.
      size += CodedOutputStream
          .computeMessageSize(2, sections_.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;

  @Override
  protected Object writeReplace()
      throws ObjectStreamException {
    // Lets GeneratedMessage supply the object used for Java serialization.
    return super.writeReplace();
  }

  public static SectionList parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static SectionList parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static SectionList parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static SectionList parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static SectionList parseFrom(InputStream input)
      throws IOException {
    return PARSER.parseFrom(input);
  }

  public static SectionList parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static SectionList parseDelimitedFrom(InputStream input)
      throws IOException {
    return PARSER.parseDelimitedFrom(input);
  }

  public static SectionList parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static SectionList parseFrom(
      CodedInputStream input)
      throws IOException {
    return PARSER.parseFrom(input);
  }

  public static SectionList parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static SectionListBuilder newBuilder() {
    return SectionListBuilder.create();
  }

  public SectionListBuilder newBuilderInstance() {
    return newBuilder();
  }

  public static SectionListBuilder newBuilder(SectionList prototype) {
    // Merges the prototype into a fresh builder.
    return newBuilder().mergeFrom(prototype);
  }

  public SectionListBuilder createBuilder() {
    return newBuilder(this);
  }

  protected SectionListBuilder newBuilder(BuilderParent parent) {
    // Attaches the builder to parent; the second argument is null.
    SectionListBuilder builder = new SectionListBuilder(parent, null);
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
  SectionList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, AccessMarker marker)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  static boolean alwaysUseFieldBuildersOnInit() {
    return alwaysUseFieldBuilders;
  }

  SectionList(GeneratedMessage.Builder builder, AccessMarker marker) {
    this(builder);
  }

  /**
   * Stores the list as given, without copying or wrapping it, and leaves the cached size
   * unchanged.
   */
  static List setSectionsValue(SectionList sectionList, List sections) {
    sectionList.sections_ = sections;
    return sections;
  }

  static List getSectionsValue(SectionList sectionList) {
    return sectionList.sections_;
  }

  static boolean alwaysUseFieldBuildersOnMerge() {
    return alwaysUseFieldBuilders;
  }

  public static Parser<SectionList> PARSER;

  static {
    PARSER = new SectionListParser();
    defaultInstance = new SectionList(true);
    // Gives the default instance the empty list that the noInit constructor leaves unset.
    defaultInstance.initFields();
  }

  /**
   * Returns the live list reference, not a copy.
   */
  static List<Section> getSectionsRef(SectionList message) {
    return message.sections_;
  }
}
