/*
 * Carries a nested SequenceMarker header, a nested EventRecord body and a UTF-8 text string as
 * protobuf fields 1, 2 and 3. The parsing constructor reads tags until end of input, merges a
 * repeated nested message into its earlier value, sets a presence bit in bitField0_ for each field
 * seen and keeps unrecognised tags as unknown fields. The static parse overloads delegate to the
 * shared PARSER. The text field is held as either a String or a ByteString and converted lazily in
 * whichever direction a caller asks for, caching the result. getSerializedSize and writeTo emit
 * only present fields, then the unknown ones.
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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Has-methods test bits in bitField0_, while getters return the stored value, which is a default
 * instance or an empty string when the field was absent.
 */
public final class NamedValue extends GeneratedMessage implements
    ItemOrBuilder {
  // Use NamedValue.newBuilder() to construct.
  private NamedValue(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Skips field initialisation and starts with an empty unknown-field set; only the static
   * initializer calls it, running initFields right after.
   */
  private NamedValue(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
  
  /**
   * Assigned once in the static block near the end of the class; both accessors return this same
   * object.
   */
  private static final NamedValue defaultInstance;
  public static NamedValue defaultInstance() {
    return defaultInstance;
  }
  
  public NamedValue getDefaultInstanceValue() {
    return defaultInstance;
  }
  
  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Tags decode as (field number << 3) | wire type, so 10, 18 and 26 are fields 1, 2 and 3, all
   * length-delimited (wire type 2); a tag of 0 means end of input and ends the loop.
   */
  private NamedValue(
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
          // Tags not matched below, including a known field number sent with another wire type, go
          // to the unknown-field set and are written back out by writeTo; an end-group tag makes
          // parseUnknownField return false and stops the loop.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            ApplicationInfoBuilder subBuilder = null;
            // A second occurrence of field 1 in the same input is merged into the first rather
            // than replacing it.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = header_.toBuilderInstance();
            }
            header_ = input.readMessage(SequenceMarker.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(header_);
              header_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            RuleBodyBuilder subBuilder = null;
            // Same merge rule for field 2: a repeated body is merged into the one read earlier.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = body_.toBuilderInstance();
            }
            body_ = input.readMessage(EventRecord.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(body_);
              body_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            bitField0_ |= 0x00000004;
            // Keeps the raw bytes without decoding them; conversion to a String waits until
            // getText is first called.
            text_ = input.readBytes();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so the caller can see what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O errors are wrapped, so this constructor only throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so unknown fields read before an error stay on the
      // partial message.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return CommonProtoFiles.getNamedValueDescriptor();
  }
  
  @Override
  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return CommonProtoFiles.getNamedValueFieldAccessorTable()
        .ensureFieldAccessorsInitialized(
            NamedValue.class, ItemBuilder.class);
  }
  
  public static com.google.protobuf.Parser<NamedValue> PARSER =
      new NamedValueParser();
  
  @Override
  public com.google.protobuf.Parser<NamedValue> getParserForType() {
    return PARSER;
  }
  
  /**
   * Presence mask: 0x1 header, 0x2 body, 0x4 text.
   */
  private int bitField0_;
  public static final int HEADER_FIELD_NUMBER = 1;
  private SequenceMarker header_;
  public boolean hasHeader() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public SequenceMarker getHeader() {
    return header_;
  }
  public ApplicationInfoOrBuilder getHeaderOrBuilder() {
    return header_;
  }
  
  public static final int BODY_FIELD_NUMBER = 2;
  private EventRecord body_;
  public boolean hasBody() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public EventRecord getBody() {
    return body_;
  }
  public ProcessEntryOrBuilder getBodyOrBuilder() {
    return body_;
  }
  
  public static final int TEXT_FIELD_NUMBER = 3;
  /**
   * Holds either a String or a ByteString; getText and getTextBytes swap it to the form last asked
   * for, so its runtime type can change during the message's life.
   */
  private Object text_;
  public boolean hasText() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * Decodes a stored ByteString as UTF-8 on each call until the bytes prove valid, and only then
   * caches the String in place of the bytes.
   */
  public String getText() {
    Object ref = text_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      // Invalid bytes are left in place, so getTextBytes and writeTo still emit exactly the bytes
      // that were read, while each getText call decodes them again.
      if (bs.isValidUtf8()) {
        text_ = s;
      }
      return s;
    }
  }
  /**
   * Encodes a stored String to UTF-8 once and caches the ByteString, so writeTo and
   * getSerializedSize, which both call this, share one encoding.
   */
  public ByteString
      getTextBytes() {
    Object ref = text_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      text_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  /**
   * Header and body start as their default instances and text as an empty string, so the getters
   * do not return null on a freshly parsed message even when a field is absent.
   */
  private void initFields() {
    header_ = SequenceMarker.defaultInstance();
    body_ = EventRecord.defaultInstance();
    text_ = "";
  }
  /**
   * -1 means not yet checked; there are no required fields, so the first call stores 1 and every
   * call returns true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Computes and caches the total size before any bytes are written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, header_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, body_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getTextBytes());
    }
    getUnknownFields().writeTo(output);
  }
  
  /**
   * -1 means not yet computed; the cached value is not refreshed, so it reflects the fields as
   * they were at the first call.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeMessageSize(1, header_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeMessageSize(2, body_);
    }
    // A text of "hé" encodes to 3 bytes, so this adds 1 tag byte, 1 length byte and 3 data bytes,
    // 5 in total.
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeBytesSize(3, getTextBytes());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace()
      throws ObjectStreamException {
    return super.writeReplace();
  }
  
  public static NamedValue parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static NamedValue parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static NamedValue parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static NamedValue parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static NamedValue parseFrom(InputStream input)
      throws IOException {
    return PARSER.parseFrom(input);
  }
  public static NamedValue parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so messages can be read back to
   * back from one stream.
   */
  public static NamedValue parseDelimitedFrom(InputStream input)
      throws IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static NamedValue parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static NamedValue parseFrom(
      CodedInputStream input)
      throws IOException {
    return PARSER.parseFrom(input);
  }
  public static NamedValue parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  /**
   * newBuilder starts from ItemBuilder.create(); newBuilderFrom, builderFrom and toBuilder copy
   * this message's values in through mergeFrom.
   */
  public static ItemBuilder newBuilder() { return ItemBuilder.create(); }
  public ItemBuilder createBuilder() { return newBuilder(); }
  public static ItemBuilder newBuilderFrom(NamedValue prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public ItemBuilder builderFrom() { return newBuilderFrom(this); }
  
  /**
   * The parent is handed to the builder so that one nested inside another message's builder can
   * report its changes upward.
   */
  protected ItemBuilder newBuilderWithParent(GeneratedMessage.BuilderParent parent) {
    return new ItemBuilder(parent, null);
  }
  
  @Override
  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return newBuilderWithParent(parent);
  }
  
  @Override
  public Message.Builder toBuilder() {
    return builderFrom();
  }
  
  @Override
  public Message.Builder newBuilderForType() {
    return createBuilder();
  }
  
  @Override
  public Message getDefaultInstanceForType() {
    return getDefaultInstanceValue();
  }
  
  /**
   * Package-visible route to the private parsing constructor; the marker only selects this
   * overload and is not read.
   */
  NamedValue(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      AccessMarker marker)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }
  
  /**
   * Exposes GeneratedMessage.alwaysUseFieldBuilders to code in the same package.
   */
  static boolean usesFieldBuilders() {
    return alwaysUseFieldBuilders;
  }
  
  /**
   * Package-visible route to the private builder constructor; the marker is not read.
   */
  NamedValue(GeneratedMessage.Builder builder, AccessMarker marker) {
    this(builder);
  }
  
  // Field accessors for the builder class.
  static SequenceMarker setHeaderField(NamedValue message, SequenceMarker header) {
    // Writes the field without touching bitField0_; the matching bit must also be set through
    // setBitField, or the value is neither serialized nor reported by hasHeader.
    message.header_ = header;
    return header;
  }
  
  static EventRecord setBodyField(NamedValue message, EventRecord body) {
    message.body_ = body;
    return body;
  }
  
  /**
   * Must be given a String or a ByteString, since getText and getTextBytes cast to one of the two
   * and any other type makes them throw ClassCastException.
   */
  static Object setTextField(NamedValue message, Object text) {
    message.text_ = text;
    return text;
  }
  
  /**
   * Replaces the whole mask rather than OR-ing into it, so the caller must pass every presence bit
   * it wants to keep.
   */
  static int setBitField(NamedValue message, int bitField) {
    message.bitField0_ = bitField;
    return bitField;
  }
  
  /**
   * Returns text_ exactly as stored, without conversion, so the result may be a String or a
   * ByteString.
   */
  static Object getTextField(NamedValue message) {
    return message.text_;
  }
  
  static {
    // With bitField0_ left at 0, every has-method on the default instance returns false while the
    // getters return the initFields defaults.
    defaultInstance = new NamedValue(true);
    defaultInstance.initFields();
  }

  /**
   * Returns text_ as stored, either a String or a ByteString, and leaves the cached form
   * unchanged.
   */
  static Object getTextRaw(NamedValue message) {
    return message.text_;
  }
}
