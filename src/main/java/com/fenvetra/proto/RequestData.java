/*
 * Holds a protobuf message with an optional Header (field 2), three optional booleans (fields 3, 4
 * and 9), two optional strings (5 and 6), an optional int32 (7) and a repeated list of
 * Common.NameValuePair (8). bitField records which optional fields are present, and the
 * has-methods, writeTo and getSerializedSize test the same bit per field, so a field is written
 * only when its bit is set. The stream constructor fills fields from tags and freezes the pair
 * list in its finally block; HeaderBuilder2 builds new instances through the static setters at the
 * end. The two string fields are held as String or ByteString and converted lazily on access.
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

public final class RequestData extends GeneratedMessage implements HeaderOrBuilder2 {
  private static final RequestData defaultInstance;
  private final UnknownFieldSet unknownFields;
  /**
   * Presence bits: 0x1 segment, 0x2 enabled, 0x4 active, 0x8 name, 0x10 value, 0x20 count, 0x40
   * flagged; the pairs list has no bit and counts as absent when empty.
   */
  private int bitField;
  public static final int SEGMENT_FIELD_NUMBER = 2;
  private Header segment;
  public static final int ENABLED_FIELD_NUMBER = 3;
  private boolean enabled;
  public static final int ACTIVE_FIELD_NUMBER = 4;
  private boolean active;
  public static final int NAME_FIELD_NUMBER = 5;
  /**
   * Holds either a String or a ByteString; getName and getNameBytes each replace it with the form
   * they produce.
   */
  private Object name;
  public static final int VALUE_FIELD_NUMBER = 6;
  /**
   * Same String-or-ByteString storage as name, converted by getValue and getValueBytes.
   */
  private Object value;
  public static final int COUNT_FIELD_NUMBER = 7;
  private int count;
  public static final int PAIRS_FIELD_NUMBER = 8;
  /**
   * Shared empty list from initFields until the first pair is parsed, then read-only after the
   * finally block.
   */
  private List<Common.NameValuePair> pairs;
  public static final int FLAGGED_FIELD_NUMBER = 9;
  private boolean flagged;
  private static final long serialVersionUID = 0L;
  
  public static Parser<RequestData> PARSER = new RequestDataParser();
  
  private RequestData(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
  {
    super();
    int go = DynamicRulesManager_Factory.go;
    
    initFields();
    // Bit 0x40 here only tracks whether pairs has been replaced by a private ArrayList; it is
    // separate from bitField, where 0x40 means flagged.
    int mutable_bitField0_ = 0;
    
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try
    {
      boolean done = false;
      while (!done)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0: 
          done = true;
          break;
        default: 
          // Unknown tags go into the unknown-field builder; a false return ends the loop.
          if (!parseUnknownField(input, unknownFields, 
            extensionRegistry, tag))
          {
            done = true;
            break;
          }
          break;
        // Tag 18 is field 2, wire type 2. If a segment was already read, the new one is merged
        // onto a builder of the earlier value instead of replacing it, so both occurrences
        // contribute.
        case 18: 
          HeaderBuilder subBuilder = null;
          if ((bitField & 0x1) == 1) {
            subBuilder = segment.toBuilderInstance();
          }
          Header localHeader1 = input.readMessage(Header.PARSER, extensionRegistry);
          segment = localHeader1;
          if (subBuilder != null) {
            subBuilder.mergeFrom(segment);
            Header localHeader2 = subBuilder.buildPartial();
            segment = localHeader2;
          }
          bitField |= 0x1;
          if (go == 0) {
            break;
          }
        // Tag 24 is field 3 with wire type 0 (3 << 3 | 0 = 24), a varint boolean.
        case 24: 
          bitField |= 0x2;
          boolean bool3 = input.readBool();
          enabled = bool3;
          if (go == 0) {
            break;
          }
        // Tag 32 is field 4, varint boolean (4 << 3 = 32).
        case 32: 
          bitField |= 0x4;
          boolean bool2 = input.readBool();
          active = bool2;
          if (go == 0) {
            break;
          }
        // Tag 42 is field 5 (5 << 3 | 2 = 42); the raw bytes are stored and only decoded to a
        // String when getName is first called.
        case 42: 
          bitField |= 0x8;
          ByteString localByteString1 = input.readBytes();
          name = localByteString1;
          if (go == 0) {
            break;
          }
        // Tag 50 is field 6 (6 << 3 | 2 = 50), stored as raw bytes like name.
        case 50: 
          bitField |= 0x10;
          ByteString localByteString2 = input.readBytes();
          value = localByteString2;
          if (go == 0) {
            break;
          }
        // Tag 56 is field 7, a varint int32 (7 << 3 = 56).
        case 56: 
          bitField |= 0x20;
          int i = input.readInt32();
          count = i;
          if (go == 0) {
            break;
          }
        // Tag 66 is field 8 (8 << 3 | 2 = 66); the first occurrence creates the list and every
        // occurrence appends one pair.
        case 66: 
          if ((mutable_bitField0_ & 0x40) != 64)
          {
            List localList = new ArrayList();
            pairs = localList;
            mutable_bitField0_ |= 0x40;
          }
          List<Common.NameValuePair> localList1 = pairs;
          Common.NameValuePair localNameValuePair = 
            input.readMessage(Common.NameValuePair.PARSER, extensionRegistry);
          localList1.add(localNameValuePair);
          if (go == 0) {
            break;
          }
        // Tag 72 is field 9, a varint boolean (9 << 3 = 72).
        case 72: 
          bitField |= 0x40;
          boolean bool1 = input.readBool();
          flagged = bool1;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // Attaching this lets the caller see the fields read before the error.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      // Other I/O errors are wrapped so the constructor only throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on success and on failure, so a partially parsed message still has a read-only pair
      // list and a built unknown-field set.
      if ((mutable_bitField0_ & 0x40) == 64)
      {
        pairs = Collections.unmodifiableList(pairs);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return CommonProtoFiles.getRequestDataDescriptor();
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return 
      CommonProtoFiles.getRequestDataFieldAccessorTable().ensureFieldAccessorsInitialized(
      RequestData.class, HeaderBuilder2.class);
  }
  
  public Parser<RequestData> getParserForType()
  {
    return PARSER;
  }
  
  /**
   * True only when the parse or the builder set bit 0x1; getSegment otherwise returns the default
   * Header from initFields.
   */
  public boolean hasSegment()
  {
    return (bitField & 0x1) == 1;
  }
  
  public Header getSegment()
  {
    return segment;
  }
  
  public HeaderOrBuilder getSegmentOrBuilder()
  {
    return segment;
  }
  
  public boolean hasEnabled()
  {
    return (bitField & 0x2) == 2;
  }
  
  public boolean getEnabled()
  {
    return enabled;
  }
  
  public boolean hasActive()
  {
    return (bitField & 0x4) == 4;
  }
  
  public boolean getActive()
  {
    return active;
  }
  
  public boolean hasName()
  {
    return (bitField & 0x8) == 8;
  }
  
  /**
   * Decodes the stored bytes as UTF-8; the String replaces the ByteString only when the bytes are
   * valid UTF-8, so malformed input stays available unchanged through getNameBytes.
   */
  public String getName()
  {
    Object ref = name;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString byteString1 = (ByteString)ref;
    
    ByteString byteString = byteString1;
    
    String s = byteString.toStringUtf8();
    if (byteString.isValidUtf8()) {
      name = s;
    }
    return s;
  }
  
  /**
   * Encodes a stored String to UTF-8 once and keeps the ByteString, so later size and write calls
   * reuse the bytes instead of encoding again.
   */
  public ByteString getNameBytes()
  {
    Object ref = name;
    if ((ref instanceof String))
    {
      ByteString b = 
        ByteString.copyFromUtf8((String)ref);
      name = b;
      return b;
    }
    return (ByteString)ref;
  }
  
  public boolean hasValue()
  {
    return (bitField & 0x10) == 16;
  }
  
  /**
   * Same lazy decoding as getName, applied to field 6: a valid UTF-8 result is cached, an invalid
   * one is recomputed on each call.
   */
  public String getValue()
  {
    Object ref = value;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString byteString1 = (ByteString)ref;
    
    ByteString byteString = byteString1;
    
    String s = byteString.toStringUtf8();
    if (byteString.isValidUtf8()) {
      value = s;
    }
    return s;
  }
  
  /**
   * Same caching as getNameBytes, applied to field 6.
   */
  public ByteString getValueBytes()
  {
    Object ref = value;
    if ((ref instanceof String))
    {
      ByteString b = 
        ByteString.copyFromUtf8((String)ref);
      value = b;
      return b;
    }
    return (ByteString)ref;
  }
  
  public boolean hasCount()
  {
    return (bitField & 0x20) == 32;
  }
  
  public int getCount()
  {
    return count;
  }
  
  /**
   * Returns the stored list itself; after parsing it is read-only.
   */
  public List<Common.NameValuePair> getPairsList()
  {
    return pairs;
  }
  
  public List<? extends Common.NameValuePairOrBuilder> getPairsOrBuilderList()
  {
    return pairs;
  }
  
  public int getPairsCount()
  {
    return pairs.size();
  }
  
  public Common.NameValuePair getPairs(int index)
  {
    return (Common.NameValuePair)pairs.get(index);
  }
  
  public Common.NameValuePairOrBuilder getPairsOrBuilder(int index)
  {
    return (Common.NameValuePairOrBuilder)pairs.get(index);
  }
  
  public boolean hasFlagged()
  {
    return (bitField & 0x40) == 64;
  }
  
  public boolean getFlagged()
  {
    return flagged;
  }
  
  /**
   * Defaults for absent fields, returned by the getters when the matching has-bit is clear:
   * getCount gives 0, getEnabled false and getSegment the default Header.
   */
  private void initFields()
  {
    segment = Header.getDefaultInstance();
    enabled = false;
    active = false;
    name = "";
    value = "";
    count = 0;
    pairs = Collections.emptyList();
    flagged = false;
  }
  
  /**
   * -1 means not yet computed; 1 means initialized.
   */
  private byte memoizedIsInitialized = -1;
  
  /**
   * No required fields are checked, so the first call stores 1 and every call returns true.
   */
  public final boolean isInitialized()
  {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output)
      throws IOException
  {
    int go = DynamicRulesManager_Factory.go;
    // Computing the size first fills the memoized sizes used for the length prefixes of the nested
    // Header and pairs.
    getSerializedSize();
    
    // Fields are written in ascending field number, each only when its presence bit is set.
    if ((bitField & 0x1) == 1) {
      output.writeMessage(2, segment);
    }
    if ((bitField & 0x2) == 2) {
      output.writeBool(3, enabled);
    }
    if ((bitField & 0x4) == 4) {
      output.writeBool(4, active);
    }
    if ((bitField & 0x8) == 8) {
      output.writeBytes(5, getNameBytes());
    }
    if ((bitField & 0x10) == 16) {
      output.writeBytes(6, getValueBytes());
    }
    if ((bitField & 0x20) == 32) {
      output.writeInt32(7, count);
    }
    // Pairs have no presence bit; an empty list writes nothing.
    for (int i = 0; i < pairs.size(); i++)
    {
      output.writeMessage(8, pairs.get(i));
      if (go != 0) {
        break;
      }
    }
    if ((bitField & 0x40) == 64) {
      output.writeBool(9, flagged);
    }
    getUnknownFields().writeTo(output);
  }
  
  /**
   * -1 marks not yet computed; after the first call the stored total is returned directly.
   */
  private int memoizedSerializedSize = -1;
  
  /**
   * Sums tag plus payload for each present field under the same conditions as writeTo, so the two
   * must stay in step; for example a message with only enabled set gives 1 tag byte + 1 value byte
   * = 2.
   */
  public int getSerializedSize()
  {
    int go = DynamicRulesManager_Factory.go;
    
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    
    if ((bitField & 0x1) == 1) {
      size += 
        CodedOutputStream.computeMessageSize(2, segment);
    }
    if ((bitField & 0x2) == 2) {
      size += 
        CodedOutputStream.computeBoolSize(3, enabled);
    }
    if ((bitField & 0x4) == 4) {
      size += 
        CodedOutputStream.computeBoolSize(4, active);
    }
    if ((bitField & 0x8) == 8) {
      // getNameBytes may convert and cache a String here, so the later writeTo reuses the bytes.
      size += 
        CodedOutputStream.computeBytesSize(5, getNameBytes());
    }
    if ((bitField & 0x10) == 16) {
      size += 
        CodedOutputStream.computeBytesSize(6, getValueBytes());
    }
    if ((bitField & 0x20) == 32) {
      size += 
        CodedOutputStream.computeInt32Size(7, count);
    }
    // Each pair adds its tag byte, a varint length and its own serialized size.
    for (int i = 0; i < pairs.size(); i++)
    {
      size += 
        CodedOutputStream.computeMessageSize(8, pairs.get(i));
      if (go != 0) {
        break;
      }
    }
    if ((bitField & 0x40) == 64) {
      size += 
        CodedOutputStream.computeBoolSize(9, flagged);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }
  
  @Override
  protected Object writeReplace()
      throws ObjectStreamException
  {
    return super.writeReplace();
  }
  
  public static RequestData parseFrom(ByteString data)
      throws InvalidProtocolBufferException
  {
    return (RequestData)PARSER.parseFrom(data);
  }
  
  public static RequestData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
  {
    return (RequestData)PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static RequestData parseFrom(byte[] data)
      throws InvalidProtocolBufferException
  {
    return (RequestData)PARSER.parseFrom(data);
  }
  
  public static RequestData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
  {
    return (RequestData)PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static RequestData parseFrom(InputStream input)
      throws IOException
  {
    return (RequestData)PARSER.parseFrom(input);
  }
  
  public static RequestData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
  {
    return (RequestData)PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static RequestData parseDelimitedFrom(InputStream input)
      throws IOException
  {
    return (RequestData)PARSER.parseDelimitedFrom(input);
  }
  
  public static RequestData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
  {
    return (RequestData)PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  
  public static RequestData parseFrom(CodedInputStream input)
      throws IOException
  {
    return (RequestData)PARSER.parseFrom(input);
  }
  
  public static RequestData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
  {
    return (RequestData)PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static HeaderBuilder2 newBuilder()
  {
    return HeaderBuilder2.create();
  }
  
  public HeaderBuilder2 createBuilder()
  {
    return newBuilder();
  }
  
  public static HeaderBuilder2 newBuilder(RequestData prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }
  
  public HeaderBuilder2 toBuilderCopy()
  {
    return newBuilder(this);
  }
  
  protected HeaderBuilder2 newBuilderWithParent(GeneratedMessage.BuilderParent parent)
  {
    return new HeaderBuilder2(parent, null);
  }
  
  public RequestData getDefaultInstanceView()
  {
    return defaultInstance;
  }
  
  /**
   * The noInit constructor skips field setup, so initFields is called here to give the default
   * instance its defaults rather than nulls.
   */
  static
  {
    defaultInstance = new RequestData(true);
    defaultInstance.initFields();
  }
  
  static boolean isAlwaysUseFieldBuilders()
  {
    return alwaysUseFieldBuilders;
  }
  
  /**
   * Takes the unknown fields the builder collected; it does not call initFields, so each field
   * holds only what the builder installs through the static setters.
   */
  private RequestData(GeneratedMessage.Builder<?> builder)
  {
    super(builder);
    unknownFields = builder.getUnknownFields();
  }
  
  private RequestData(boolean noInit)
  {
    unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  public static RequestData getDefaultInstance()
  {
    return defaultInstance;
  }
  
  @Override
  public Message getDefaultInstanceForType()
  {
    return getDefaultInstanceView();
  }
  
  public final UnknownFieldSet getUnknownFields()
  {
    return unknownFields;
  }
  
  /**
   * Package-level entry with a marker argument that forwards to the private stream constructor so
   * the parser class can reach it.
   */
  RequestData(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, ConstructorMarker2 paramConstructorMarker2)
    throws InvalidProtocolBufferException
  {
    this(paramCodedInputStream, paramExtensionRegistryLite);
  }
  
  @Override
  public Message.Builder newBuilderForType()
  {
    return createBuilder();
  }
  
  @Override
  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    return newBuilderWithParent(paramBuilderParent);
  }
  
  @Override
  public Message.Builder toBuilder()
  {
    return toBuilderCopy();
  }
  
  /**
   * Package-level entry with a marker argument that forwards to the private builder constructor.
   */
  RequestData(GeneratedMessage.Builder paramBuilder, ConstructorMarker2 paramConstructorMarker2)
  {
    this(paramBuilder);
  }
  
  // Field accessors used by the builder
  static Header setSegment(RequestData paramRequestData, Header paramHeader)
  {
    return paramRequestData.segment = paramHeader;
  }
  
  static boolean setEnabled(RequestData paramRequestData, boolean paramBoolean)
  {
    return paramRequestData.enabled = paramBoolean;
  }
  
  static boolean setActive(RequestData paramRequestData, boolean paramBoolean)
  {
    return paramRequestData.active = paramBoolean;
  }
  
  static Object setName(RequestData paramRequestData, Object paramObject)
  {
    return paramRequestData.name = paramObject;
  }
  
  static Object setValue(RequestData paramRequestData, Object paramObject)
  {
    return paramRequestData.value = paramObject;
  }
  
  static int setCount(RequestData paramRequestData, int paramInt)
  {
    return paramRequestData.count = paramInt;
  }
  
  /**
   * Installs the builder's list directly, bypassing the read-only list that parsing creates.
   */
  static List setPairs(RequestData paramRequestData, List paramList)
  {
    return paramRequestData.pairs = paramList;
  }
  
  static boolean setFlagged(RequestData paramRequestData, boolean paramBoolean)
  {
    return paramRequestData.flagged = paramBoolean;
  }
  
  /**
   * Installs the presence bits computed by the builder; because the has-methods, writeTo and
   * getSerializedSize read only bitField, a value set without its bit is never written.
   */
  static int setBitField(RequestData paramRequestData, int paramInt)
  {
    return paramRequestData.bitField = paramInt;
  }
  
  /**
   * Returns the raw String-or-ByteString without conversion, so the builder can copy it as it is.
   */
  static Object getNameObject(RequestData paramRequestData)
  {
    return paramRequestData.name;
  }
  
  static Object getValueObject(RequestData paramRequestData)
  {
    return paramRequestData.value;
  }
  
  /**
   * Returns the list itself, not a copy.
   */
  static List getPairsField(RequestData paramRequestData)
  {
    return paramRequestData.pairs;
  }
  
  static boolean shouldAlwaysUseFieldBuilders()
  {
    return alwaysUseFieldBuilders;
  }

  /**
   * Returns the same raw String-or-ByteString as getNameObject.
   */
  static Object getNameField(RequestData message) {
    return message.name;
  }

  /**
   * Returns the same raw String-or-ByteString as getValueObject.
   */
  static Object getValueField(RequestData message) {
    return message.value;
  }
}
