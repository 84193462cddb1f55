/*
 * A message is created either from the wire or from a builder, then read through the
 * AttributeOrBuilder methods. Parsing runs inside the stream constructor: tag 10 fills the value,
 * tag 18 appends items, and any other tag is kept as an unknown field. Once parsing ends, the item
 * list is wrapped as unmodifiable. The initialization check and the serialized size are both
 * memoized on first use. The static assign and access methods give StringListConfigBuilder direct
 * access to the private fields.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.List;

/**
 * Immutable protobuf message with a required string in field 1 and repeated strings in field 2.
 * Built by StringListConfigBuilder.
 */
public final class StringListMessage extends GeneratedMessage implements AttributeOrBuilder {
  public static Parser<StringListMessage> PARSER = new StringListMessageParser();
  /**
   * A single empty instance, created in the static block. getDefaultInstance and
   * getDefaultInstanceForType both return it.
   */
  private static final StringListMessage defaultInstance;

  private final UnknownFieldSet unknownFields;
  /**
   * Bit 0 records that field 1 was present. Items need no bit, because an empty list already means
   * absent.
   */
  private int bitField0_;
  /**
   * Holds either a String or a ByteString. getValue and getValueBytes swap in whichever form they
   * produce.
   */
  private Object value_;
  /**
   * After parsing, this is either the shared empty list or an unmodifiable wrapper around the
   * parsed items.
   */
  private LazyStringList items_;
  /**
   * -1 means not computed yet, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 until getSerializedSize first runs, then reused on every later call.
   */
  private int memoizedSerializedSize = -1;

  /**
   * Keeps only the builder's unknown fields. value_, items_ and bitField0_ remain at Java defaults
   * here, with value_ and items_ null, until the assign methods set them.
   */
  private StringListMessage(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Used only for the default instance. The flag is ignored, and the static block calls initFields
   * afterwards.
   */
  private StringListMessage(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  private StringListMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starts from "" and the shared empty list, so fields missing from the input read as defaults.
    initFields();
    // Bit 1 marks that a private list has replaced the shared empty list. Items are therefore
    // never added to the shared instance.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 marks the end of input.
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with wire type 2 (1<<3 | 2). The bytes are kept undecoded until
          // getValue.
          case 10:
            bitField0_ |= 1;
            value_ = input.readBytes();
            break;
          // Tag 18 is field 2, also length-delimited. Each occurrence appends one item, so
          // repeated tags accumulate in input order.
          case 18:
            if ((mutable_bitField0_ & 2) != 2) {
              items_ = new LazyStringArrayList();
              mutable_bitField0_ |= 2;
            }
            items_.add(input.readBytes());
            break;
          default:
            // A false result, seen at an end-group tag, also ends this message.
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message travels with the exception, so a builder can merge whatever was
      // read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures become InvalidProtocolBufferException carrying the same partial
      // message.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so the message never keeps a mutable list.
      if ((mutable_bitField0_ & 2) == 2) {
        items_ = new UnmodifiableLazyStringList(items_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  StringListMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  StringListMessage(GeneratedMessage.Builder<?> builder, ConstructorMarker marker) {
    this(builder);
  }

  public static StringListMessage getDefaultInstance() {
    return defaultInstance;
  }

  public StringListMessage getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors.getAccessorTable3().ensureFieldAccessorsInitialized(
        StringListMessage.class, StringListConfigBuilder.class);
  }

  public Parser<StringListMessage> getParserForType() {
    return PARSER;
  }

  public boolean hasValue() {
    return (bitField0_ & 1) == 1;
  }

  /**
   * Decodes the bytes and caches the String only when they are valid UTF-8. Invalid bytes stay
   * cached as bytes, are decoded again on each call, and are written unchanged by writeTo.
   */
  public String getValue() {
    Object ref = value_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      value_ = s;
    }
    return s;
  }

  /**
   * Encodes the String once and keeps the bytes, so repeated serialisation skips re-encoding.
   */
  public ByteString getValueBytes() {
    Object ref = value_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      value_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  /**
   * Returns the internal list itself rather than a copy.
   */
  public List<String> getItemList() {
    return items_;
  }

  public int getItemCount() {
    return items_.size();
  }

  public String getItem(int index) {
    return items_.get(index);
  }

  public ByteString getItemBytes(int index) {
    return items_.getByteString(index);
  }

  /**
   * The parse constructor replaces the shared empty list before adding to it, so this shared list
   * is never modified.
   */
  private void initFields() {
    value_ = "";
    items_ = LazyStringArrayList.EMPTY;
  }

  /**
   * Only field 1 is required; items may be empty. For example, a parsed message without tag 10
   * returns false and stores 0.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    if (!hasValue()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    // Fills the memoized size before any bytes are written.
    getSerializedSize();
    // The value is written only when present. An empty item list writes nothing.
    if ((bitField0_ & 1) == 1) {
      output.writeBytes(1, getValueBytes());
    }
    for (int i = 0; i < items_.size(); i++) {
      output.writeBytes(2, items_.getByteString(i));
    }
    getUnknownFields().writeTo(output);
  }

  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    // computeBytesSize counts tag, length and data; for example, value "ab" costs 1 + 1 + 2 = 4
    // bytes.
    if ((bitField0_ & 1) == 1) {
      size += CodedOutputStream.computeBytesSize(1, getValueBytes());
    }
    int dataSize = 0;
    for (int i = 0; i < items_.size(); i++) {
      dataSize += CodedOutputStream.computeBytesSizeNoTag(items_.getByteString(i));
    }
    // Each item adds one tag byte, since tag 18 fits in a single byte. For example, items "a" and
    // "bc" give (1+1) + (1+2) = 5 data bytes plus 2 tag bytes, 7 in total.
    size += dataSize + items_.size();
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Each call returns a new, empty builder.
   */
  public static StringListConfigBuilder newBuilder() {
    return StringListConfigBuilder.newInstance();
  }

  public Message.Builder newBuilderForType() {
    return newBuilder();
  }

  /**
   * Starts from a fresh builder and merges this message's fields into it through mergeOther.
   */
  public Message.Builder toBuilder() {
    return newBuilder().mergeOther(this);
  }

  /**
   * Used when this message sits inside a parent builder. The null marker only reaches the
   * package-level constructor.
   */
  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new StringListConfigBuilder(parent, null);
  }

  // The builders of this package are top-level classes and cannot name the protected
  // BuilderParent type; they pass their parent through here.
  static GeneratedMessage.BuilderParent asParent(Object parent) {
    return (GeneratedMessage.BuilderParent) parent;
  }

  /**
   * Exposes the base class's protected alwaysUseFieldBuilders flag to this package's top-level
   * builders, which do not extend GeneratedMessage.
   */
  static boolean shouldAlwaysUseFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  /**
   * Each assign method sets the private field and returns its argument unchanged.
   */
  static Object assignValue(StringListMessage message, Object value) {
    message.value_ = value;
    return value;
  }

  static LazyStringList assignItems(StringListMessage message, LazyStringList items) {
    message.items_ = items;
    return items;
  }

  static int assignBitField(StringListMessage message, int bitField) {
    message.bitField0_ = bitField;
    return bitField;
  }

  /**
   * Returns the raw form, String or ByteString, without conversion, so a builder can copy it as it
   * is.
   */
  static Object accessValue(StringListMessage message) {
    return message.value_;
  }

  static LazyStringList accessItems(StringListMessage message) {
    return message.items_;
  }

  static {
    // bitField0_ stays 0 here, so the default instance reports hasValue false and isInitialized
    // false.
    defaultInstance = new StringListMessage(true);
    defaultInstance.initFields();
  }
}
