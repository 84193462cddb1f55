/*
 * Holds an immutable protocol buffer message with an optional header message, an optional name
 * string, two repeated lists of name/value pairs and an optional enabled flag. Parsing runs
 * through the shared PARSER into the stream constructor, which reads tagged fields one by one,
 * records which optional fields were present in bitField, and freezes the lists once reading ends.
 * Serialization calls getSerializedSize before writeTo, and both read the same presence bits.
 * Builders and the static field setters near the end fill in new instances, and the hasX methods
 * report presence from bitField.
 */
package com.fenvetra.proto;

import appdynamics.pb.Common;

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
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TransactionDetails extends GeneratedMessage implements ConditionEntryOrBuilder
{
  /**
   * Presence bits for the optional fields: 0x1 is the header, 0x2 is the name and 0x4 is the
   * enabled flag. The repeated lists have no bit here, so an empty list simply means the field was
   * absent.
   */
  private int                           bitField;
  public static final int               HEADER_FIELD_NUMBER     = 1;
  private SequenceMarker                header;
  public static final int               NAME_FIELD_NUMBER       = 2;
  /**
   * Holds either a String or a ByteString. getName and getNameBytes swap it to whichever form was
   * last asked for, so the UTF-8 conversion is not repeated.
   */
  private Object                        name;
  public static final int               PROPERTIES_FIELD_NUMBER = 3;
  private List<Common.NameValuePair>    properties;
  public static final int               HEADERS_FIELD_NUMBER    = 4;
  private List<Common.NameValuePair>    headers;
  public static final int               ENABLED_FIELD_NUMBER    = 5;
  private boolean                       enabled;
  /**
   * -1 means not yet computed; otherwise 1 stands for true and 0 for false.
   */
  private byte                          memoizedIsInitialized   = -1;
  /**
   * -1 means the size has not been computed yet; any other value is the cached byte count.
   */
  private int                           memoizedSerializedSize  = -1;
  private static final long             serialVersionUID        = 0L;
  private final UnknownFieldSet         unknownFields;
  public static Parser<TransactionDetails> PARSER               = new TransactionDetailsParser();
  private static final TransactionDetails  defaultInstance;

  private TransactionDetails(GeneratedMessage.Builder<?> builder)
  {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  public static TransactionDetails getDefaultInstance()
  {
    return defaultInstance;
  }

  public TransactionDetails getDefaultInstanceRef()
  {
    return defaultInstance;
  }

  /**
   * Used only to build the default instance, which the static block then fills through initFields.
   */
  private TransactionDetails(boolean noInit)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }

  /**
   * Parses one message from the stream. initFields runs first so every field that never appears on
   * the wire keeps its default value.
   */
  private TransactionDetails(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    int go = DynamicRulesManager_Factory.go;

    initFields();
    // Tracks which repeated lists this parse has already allocated: 0x4 for properties and 0x8 for
    // headers. These are separate from the presence bits in bitField.
    int mutable_bitField = 0;
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try
    {
      boolean done = false;
      do
      {
        if (done) break;

        // A tag packs the field number and wire type as number shifted left by three, ORed with
        // the type. For example, 10 is field 1 with type 2 (length-delimited), and 40 is field 5
        // with type 0 (varint). readTag returns 0 at the end of the input.
        int tag = input.readTag();
        ApplicationInfoBuilder subBuilder;
        // while the go flag is set, each case falls through into the next one
        switch (tag)
        {
        case 0:
          done = true;
          if (go == 0) {
            continue;
          }
        default:
          // Any tag not matched below is stored in the unknown field set so it can be written back
          // out unchanged. A false result, which marks an end-group tag, ends the parse.
          if (parseUnknownField(input, unknownFields, 
            extensionRegistry, tag)) {
            continue;
          }
          done = true;
          if (go == 0) {
            continue;
          }
        case 10:
          subBuilder = null;
          // If a header was already read, the new occurrence is merged into the earlier one
          // instead of replacing it, as protobuf does for repeated singular message fields.
          if ((this.bitField & 0x1) == 1) {
            subBuilder = this.header.toBuilderInstance();
          }
          this.header = ((SequenceMarker)input.readMessage(SequenceMarker.PARSER, extensionRegistry));
          if (subBuilder != null) {
            subBuilder.mergeFrom(this.header);
            this.header = subBuilder.buildPartial();
          }

          this.bitField |= 1;
          if (go == 0) {
            continue;
          }
        case 18:
          this.bitField |= 2;

          this.name = input.readBytes();
          if (go == 0) {
            continue;
          }
        case 26:
          // The list is allocated only on the first occurrence of field 3. This leaves the shared
          // empty list from initFields untouched when the field never appears.
          if ((mutable_bitField & 0x4) != 4) {
            this.properties = new ArrayList();
            mutable_bitField |= 4;
          }

          this.properties.add(input.readMessage(Common.NameValuePair.PARSER, extensionRegistry));
          if (go == 0) {
            continue;
          }
        case 34:
          if ((mutable_bitField & 0x8) != 8) {
            this.headers = new ArrayList();
            mutable_bitField |= 8;
          }

          this.headers.add(input.readMessage(Common.NameValuePair.PARSER, extensionRegistry));
          if (go == 0) {
            continue;
          }
        case 40:
          this.bitField |= 4;

          this.enabled = input.readBool();
        }
      }
      while (go == 0);
    }
    catch (InvalidProtocolBufferException e)
    {
      // Attaches the partly filled message to the exception, so callers can inspect whatever was
      // parsed before the failure.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e) {
      throw new InvalidProtocolBufferException(e.getMessage())
        .setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on both success and failure. Only lists this parse allocated are wrapped as
      // unmodifiable; the others are still the empty list from initFields.
      if ((mutable_bitField & 0x4) == 4) {
        this.properties = Collections.unmodifiableList(this.properties);
      }
      if ((mutable_bitField & 0x8) == 8) {
        this.headers = Collections.unmodifiableList(this.headers);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return CommonProtoFiles.getTransactionDetailsDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    // Binds reflective field access to this class and its builder. The accessor table is
    // initialized on first use.
    return CommonProtoFiles.getTransactionDetailsFieldAccessorTable()
      .ensureFieldAccessorsInitialized(TransactionDetails.class, 
      TransactionDetailsBuilder.class);
  }

  public Parser<TransactionDetails> getParserForType()
  {
    return PARSER;
  }

  public boolean hasHeader()
  {
    return (this.bitField & 0x1) == 1;
  }

  public SequenceMarker getHeader() {
    return this.header; } 
  /**
   * Returns the same header object as getHeader, typed through its read-only interface.
   */
  public ApplicationInfoOrBuilder getHeaderOrBuilder() { return this.header; }

  public boolean hasName()
  {
    return (this.bitField & 0x2) == 2;
  }

  public String getName()
  {
    Object ref = this.name;
    if (ref instanceof String) {
      return (String)ref;
    }
    // A name that came from the wire is still a ByteString here. It is cached as a String only
    // when the bytes are valid UTF-8, so malformed bytes are decoded again on each call and
    // getNameBytes still returns the original bytes.
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8())
    {
      this.name = s;
    }
    return s;
  }

  public ByteString getNameBytes()
  {
    Object ref = this.name;
    if ((ref instanceof String))
    {
      // Encodes the String once and keeps the bytes, so later serialization reuses them.
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.name = b;
      return b;
    }
    return (ByteString)ref;
  }

  public List<Common.NameValuePair> getPropertiesList()
  {
    return this.properties;
  }

  public List<? extends Common.NameValuePairOrBuilder> getPropertiesOrBuilderList()
  {
    return this.properties;
  }

  /**
   * These list accessors return the list held in the message, which is unmodifiable after a parse.
   */
  public int getPropertiesCount() {
    return this.properties.size(); } 
  public Common.NameValuePair getProperties(int index) { return this.properties.get(index); } 
  public Common.NameValuePairOrBuilder getPropertiesOrBuilder(int index) {
    return this.properties.get(index);
  }
  public List<Common.NameValuePair> getHeadersList() {
    return this.headers;
  }
  public List<? extends Common.NameValuePairOrBuilder> getHeadersOrBuilderList() {
    return this.headers;
  }
  public int getHeadersCount() {
    return this.headers.size(); }

  public Common.NameValuePair getHeaders(int index) {
    return this.headers.get(index); } 
  public Common.NameValuePairOrBuilder getHeadersOrBuilder(int index) { return this.headers.get(index); }

  public boolean hasEnabled()
  {
    return (this.bitField & 0x4) == 4;
  }
  public boolean isEnabled() { return this.enabled; }

  /**
   * Sets every field to its protobuf default. The name is an empty String, and both lists are the
   * shared immutable empty list.
   */
  private void initFields()
  {
    this.header = SequenceMarker.defaultInstance();
    this.name = "";
    this.properties = Collections.emptyList();
    this.headers = Collections.emptyList();
    this.enabled = false;
  }
  /**
   * The message has no required fields, so the check always succeeds. The answer is cached after
   * the first call.
   */
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    this.memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    int i;
    int go = DynamicRulesManager_Factory.go;
    // Computing the size first fills the cached sizes that the nested message writes depend on.
    getSerializedSize();
    if ((this.bitField & 0x1) == 1) {
      output.writeMessage(1, this.header);
    }
    if ((this.bitField & 0x2) == 2) {
      output.writeBytes(2, getNameBytes());
    }
    // Each entry is written as its own field-3 record, in list order.
    for (i = 0; 
      i < this.properties.size(); i++) {
      output.writeMessage(3, this.properties.get(i));

      if (go != 0) {
        break;
      }
    }

    for (i = 0; i < this.headers.size(); i++) {
      output.writeMessage(4, this.headers.get(i));

      if (go != 0) {
        break;
      }
    }

    // The body runs once when the enabled bit is set, then sets i to 0, which ends the loop. It
    // behaves like a plain if statement.
    for (i = (this.bitField & 0x4) == 4 ? 1 : 0; i != 0; i = 0) {
      output.writeBool(5, this.enabled);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * Adds up the encoded length of every present field plus the unknown fields. For example, a name
   * of "ab" adds 4 bytes (one tag byte, one length byte and two data bytes), and a set enabled
   * flag adds 2 bytes. The total is cached because the message is immutable.
   */
  public int getSerializedSize() {
    int go = DynamicRulesManager_Factory.go;
    int size = this.memoizedSerializedSize;
    if (size != -1) return size; int i;
    size = 0;
    if ((this.bitField & 0x1) == 1) {
      size += CodedOutputStream.computeMessageSize(1, this.header);
    }
    if ((this.bitField & 0x2) == 2) {
      size += CodedOutputStream.computeBytesSize(2, getNameBytes());
    }
    for (i = 0; 
      i < this.properties.size(); i++) {
      size += CodedOutputStream.computeMessageSize(3, this.properties.get(i));

      if (go != 0) {
        break;
      }
    }

    for (i = 0; i < this.headers.size(); i++) {
      size += CodedOutputStream.computeMessageSize(4, this.headers.get(i));

      if (go != 0) {
        break;
      }
    }

    for (i = (this.bitField & 0x4) == 4 ? 1 : 0; i != 0; i = 0) {
      size += CodedOutputStream.computeBoolSize(5, this.enabled);
    }
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }

  public static TransactionDetails parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    // All parseFrom variants delegate to PARSER and differ only in the input source and whether an
    // extension registry is passed.
    return (TransactionDetails)PARSER.parseFrom(data);
  }

  public static TransactionDetails parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (TransactionDetails)PARSER.parseFrom(data, extensionRegistry);
  }

  public static TransactionDetails parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return (TransactionDetails)PARSER.parseFrom(data);
  }

  public static TransactionDetails parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (TransactionDetails)PARSER.parseFrom(data, extensionRegistry);
  }

  public static TransactionDetails parseFrom(InputStream input) throws IOException {
    return (TransactionDetails)PARSER.parseFrom(input);
  }

  public static TransactionDetails parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return (TransactionDetails)PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first, so several messages can be read one after another from the
   * same stream.
   */
  public static TransactionDetails parseDelimitedFrom(InputStream input)
    throws IOException
  {
    return (TransactionDetails)PARSER.parseDelimitedFrom(input);
  }

  public static TransactionDetails parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return (TransactionDetails)PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static TransactionDetails parseFrom(CodedInputStream input) throws IOException {
    return (TransactionDetails)PARSER.parseFrom(input);
  }

  public static TransactionDetails parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return (TransactionDetails)PARSER.parseFrom(input, extensionRegistry);
  }

  public static TransactionDetailsBuilder newBuilder() {
    return TransactionDetailsBuilder.create();
  }

  public TransactionDetailsBuilder newBuilderOfType() {
    return newBuilder();
  }

  public static TransactionDetailsBuilder newBuilderFrom(TransactionDetails prototype) {
    // Copies every field of the prototype into a new builder.
    return newBuilder().mergeFrom(prototype);
  }

  public TransactionDetailsBuilder newBuilderFrom() {
    return newBuilderFrom(this);
  }

  protected TransactionDetailsBuilder newBuilder(GeneratedMessage.BuilderParent parent) {
    // The parent is notified when the nested builder changes.
    TransactionDetailsBuilder builder = new TransactionDetailsBuilder(parent, null);
    return builder;
  }
  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return newBuilder(parent);
  }

  public Message.Builder toBuilder()
  {
    return newBuilderFrom();
  }

  public Message.Builder newBuilderForType()
  {
    return newBuilderOfType();
  }

  public Message getDefaultInstanceForType()
  {
    return getDefaultInstanceRef();
  }

  /**
   * The extra marker argument only gives this package-visible constructor a signature distinct
   * from the private one it forwards to.
   */
  TransactionDetails(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker2 marker) throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  static boolean checkAlwaysUseFieldBuilders() {
    return GeneratedMessage.alwaysUseFieldBuilders;
  }

  TransactionDetails(GeneratedMessage.Builder builder, ConstructorMarker2 marker) {
    this(builder);
  }

  /**
   * Static setters like this one let other classes in this package assign fields of a message
   * directly. Callers that set a field should also set the matching bit through setBitField, or
   * the has methods and serialization will ignore the field.
   */
  static SequenceMarker setHeader(TransactionDetails message, SequenceMarker value)
  {
    message.header = value; return value;
  }

  static Object setName(TransactionDetails message, Object value)
    {
        return message.name = value;
    }

    static List setProperties(TransactionDetails message, List value)
    {
        return message.properties = value;
    }

    static List setHeaders(TransactionDetails message, List value)
    {
        return message.headers = value;
    }

    static boolean setEnabled(TransactionDetails message, boolean value)
    {
        return message.enabled = value;
    }

    /**
     * Replaces the whole presence mask, so callers must pass every bit that should remain set.
     */
    static int setBitField(TransactionDetails message, int value)
    {
        return message.bitField = value;
    }

    static Object getName(TransactionDetails message)
    {
        return message.name;
    }

    static List getProperties(TransactionDetails message)
    {
        return message.properties;
    }

    static boolean checkAlwaysUseFieldBuildersForProperties()
    {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    static List getHeaders(TransactionDetails message)
    {
        return message.headers;
    }

    static boolean checkAlwaysUseFieldBuildersForHeaders()
    {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
  static {
    // The default instance has no presence bits set and empty unknown fields, so it serializes to
    // zero bytes.
    defaultInstance = new TransactionDetails(true);
    defaultInstance.initFields();
  }
}
