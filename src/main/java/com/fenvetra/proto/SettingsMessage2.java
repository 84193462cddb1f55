/*
 * Holds an immutable protocol buffer message with two nested messages of types RequestData and
 * RequestBatch (fields 2 and 3), a bool (4), a bytes value (5) and an int32 (6). The stream
 * constructor, reached through PARSER and the static parse methods, fills the fields and marks
 * each one in presenceBits. writeTo and getSerializedSize emit only the marked fields, in field
 * order, followed by unknown fields. Nested messages that are read more than once are merged,
 * while scalars keep the last value read. Package-level static setters write the private fields,
 * and presence is set separately through setPresenceBits.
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

public final class SettingsMessage2
  extends GeneratedMessage
  implements SettingsMessageOrBuilder
{
  private static final long serialVersionUID = 0L;
  /**
   * Bits 0x1, 0x2, 0x4, 0x8 and 0x10 mark fields 2 to 6 in order; a field whose bit is clear is
   * left out of the output even if its value is not the default.
   */
  private int presenceBits;
  public static final int OPTIONS_FIELD_NUMBER = 2;
  /**
   * initFields starts this at the default RequestData, so getOptions gives that instance rather
   * than null when hasOptions is false.
   */
  private RequestData options_;
  public static final int LIMITS_FIELD_NUMBER = 3;
  private RequestBatch limits_;
  public static final int ENABLED_FIELD_NUMBER = 4;
  private boolean enabled_;
  public static final int PAYLOAD_FIELD_NUMBER = 5;
  private ByteString payload_;
  public static final int TIMEOUT_MILLIS_FIELD_NUMBER = 6;
  private int timeoutMillis_;
  private static final SettingsMessage2 defaultInstance;
  
  /**
   * initFields gives the default instance default nested messages, false, empty bytes and 0, with
   * no presence bits set.
   */
  static
  {
    defaultInstance = new SettingsMessage2(true);
    defaultInstance.initFields();
  }
  
  private SettingsMessage2(GeneratedMessage.Builder<?> builder)
  {
    super(builder);
    unknownFields = builder.getUnknownFields();
  }
  
  private SettingsMessage2(boolean paramBoolean)
  {
    unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  public static SettingsMessage2 getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public SettingsMessage2 peekDefaultInstance()
  {
    return defaultInstance;
  }
  
  private final UnknownFieldSet unknownFields;
  
  public final UnknownFieldSet getUnknownFields()
  {
    return unknownFields;
  }
  

  /**
   * Parses tags until end of input (tag 0) or an end-group tag that parseUnknownField refuses.
   * Each tag is the field number shifted left by 3 plus the wire type, for example 32 = 4 << 3 | 0
   * for the bool and 42 = 5 << 3 | 2 for the bytes.
   */
  private SettingsMessage2(CodedInputStream paramCodedInputStream, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    initFields();
    int i = 0;
    UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
    try
    {
      boolean bool = false;
      while (!bool)
      {
        int j = paramCodedInputStream.readTag();
        switch (j)
        {
        case 0: 
          bool = true;
          break;
        
        case 18: 
          // When field 2 has already appeared, the earlier value is copied into a builder and the
          // new one is merged over it, so repeated occurrences combine field by field instead of
          // replacing each other.
          HeaderBuilder2 localHeaderBuilder = null;
          if ((presenceBits & 0x1) == 1) {
            localHeaderBuilder = options_.toBuilderCopy();
          }
          options_ = ((RequestData)paramCodedInputStream.readMessage(RequestData.PARSER, extensionRegistry));
          if (localHeaderBuilder != null)
          {
            localHeaderBuilder.mergeFrom(options_);
            // buildPartial skips the required-field check, so a nested message lacking required
            // fields does not fail at this step.
            options_ = localHeaderBuilder.buildPartial();
          }
          // Set only after reading, so the presence check above sees earlier occurrences only.
          presenceBits |= 0x1;
          break;
        
        case 26: 
          LimitsBuilder localLimitsBuilder = null;
          if ((presenceBits & 0x2) == 2) {
            localLimitsBuilder = limits_.toBuilderCopy();
          }
          limits_ = ((RequestBatch)paramCodedInputStream.readMessage(RequestBatch.PARSER, extensionRegistry));
          if (localLimitsBuilder != null)
          {
            localLimitsBuilder.mergeFrom(limits_);
            limits_ = localLimitsBuilder.buildPartial();
          }
          presenceBits |= 0x2;
          break;
        
        case 32: 
          presenceBits |= 0x4;
          enabled_ = paramCodedInputStream.readBool();
          break;
        
        case 42: 
          presenceBits |= 0x8;
          payload_ = paramCodedInputStream.readBytes();
          break;
        
        case 48: 
          // 16 equals 0x10, the bit that hasTimeoutMillis tests.
          presenceBits |= 16;
          timeoutMillis_ = paramCodedInputStream.readInt32();
          break;
        
        default: 
          if (!parseUnknownField(paramCodedInputStream, localBuilder, extensionRegistry, j)) {
            bool = true;
          }
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      // The partly filled message travels with the exception; the finally block still builds its
      // unknownFields.
      throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
    }
    catch (IOException localIOException)
    {
      throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on every exit, so the final field unknownFields receives its single assignment even
      // when parsing fails.
      unknownFields = localBuilder.build();
      makeExtensionsImmutable();
    }
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return CommonProtoFiles.getSettingsMessageDescriptor();
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return CommonProtoFiles.getSettingsMessageAccessorTable().ensureFieldAccessorsInitialized(SettingsMessage2.class, SettingsMessageBuilder2.class);
  }
  
  public static Parser<SettingsMessage2> PARSER = new SettingsMessage2Parser();
  
  public Parser<SettingsMessage2> getParserForType()
  {
    return PARSER;
  }
  
  public boolean hasOptions()
  {
    return (presenceBits & 0x1) == 1;
  }
  
  /**
   * Returns the default RequestData rather than null when field 2 is absent; use hasOptions to
   * tell the two cases apart.
   */
  public RequestData getOptions()
  {
    return options_;
  }
  
  /**
   * The built message serves as its own OrBuilder view.
   */
  public HeaderOrBuilder2 getOptionsOrBuilder()
  {
    return options_;
  }
  
  public boolean hasLimits()
  {
    return (presenceBits & 0x2) == 2;
  }
  
  public RequestBatch getLimits()
  {
    return limits_;
  }
  
  public LimitsOrBuilder getLimitsOrBuilder()
  {
    return limits_;
  }
  
  public boolean hasEnabled()
  {
    return (presenceBits & 0x4) == 4;
  }
  
  public boolean getEnabled()
  {
    return enabled_;
  }
  
  public boolean hasPayload()
  {
    return (presenceBits & 0x8) == 8;
  }
  
  public ByteString getPayload()
  {
    return payload_;
  }
  
  public boolean hasTimeoutMillis()
  {
    return (presenceBits & 0x10) == 16;
  }
  
  public int getTimeoutMillis()
  {
    return timeoutMillis_;
  }
  
  /**
   * Runs before parsing and for the default instance, so every getter has a non-null value even
   * for absent fields.
   */
  private void initFields()
  {
    options_ = RequestData.getDefaultInstance();
    limits_ = RequestBatch.getDefaultInstance();
    enabled_ = false;
    payload_ = ByteString.EMPTY;
    timeoutMillis_ = 0;
  }
  
  private byte memoizedIsInitialized = -1;
  
  /**
   * Stores 1 on the first call without checking the nested messages, so this method only ever
   * reports true.
   */
  public final boolean isInitialized()
  {
    byte b = memoizedIsInitialized;
    if (b != -1) {
      return b == 1;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  

  /**
   * getSerializedSize runs first so that nested messages have their sizes memoized before
   * writeMessage writes each length prefix. Fields go out in ascending field-number order.
   */
  public void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    getSerializedSize();
    if ((presenceBits & 0x1) == 1) {
      paramCodedOutputStream.writeMessage(2, options_);
    }
    if ((presenceBits & 0x2) == 2) {
      paramCodedOutputStream.writeMessage(3, limits_);
    }
    if ((presenceBits & 0x4) == 4) {
      paramCodedOutputStream.writeBool(4, enabled_);
    }
    if ((presenceBits & 0x8) == 8) {
      paramCodedOutputStream.writeBytes(5, payload_);
    }
    if ((presenceBits & 0x10) == 16) {
      paramCodedOutputStream.writeInt32(6, timeoutMillis_);
    }
    getUnknownFields().writeTo(paramCodedOutputStream);
  }
  

  private int memoizedSerializedSize = -1;
  
  /**
   * Example with only enabled=true and timeoutMillis=300 set: the bool costs 1 tag + 1 value = 2,
   * and 300 needs two varint bytes, so the int32 costs 1 + 2 = 3, for a total of 5 plus unknown
   * fields. A negative timeout costs 1 + 10 bytes.
   */
  public int getSerializedSize()
  {
    int i = memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    i = 0;
    if ((presenceBits & 0x1) == 1) {
      // computeMessageSize counts the tag, the length prefix and the nested message's own
      // serialized size.
      i += CodedOutputStream.computeMessageSize(2, options_);
    }
    if ((presenceBits & 0x2) == 2) {
      i += CodedOutputStream.computeMessageSize(3, limits_);
    }
    if ((presenceBits & 0x4) == 4) {
      i += CodedOutputStream.computeBoolSize(4, enabled_);
    }
    if ((presenceBits & 0x8) == 8) {
      i += CodedOutputStream.computeBytesSize(5, payload_);
    }
    if ((presenceBits & 0x10) == 16) {
      i += CodedOutputStream.computeInt32Size(6, timeoutMillis_);
    }
    i += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = i;
    return i;
  }
  
  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }
  
  /**
   * Every parse overload delegates to PARSER; the delimited forms read a varint length before the
   * message.
   */
  public static SettingsMessage2 parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return (SettingsMessage2)PARSER.parseFrom(paramByteString);
  }
  
  public static SettingsMessage2 parseFrom(ByteString paramByteString, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (SettingsMessage2)PARSER.parseFrom(paramByteString, extensionRegistry);
  }
  
  public static SettingsMessage2 parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return (SettingsMessage2)PARSER.parseFrom(paramArrayOfByte);
  }
  
  public static SettingsMessage2 parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (SettingsMessage2)PARSER.parseFrom(paramArrayOfByte, extensionRegistry);
  }
  
  public static SettingsMessage2 parseFrom(InputStream paramInputStream)
    throws IOException
  {
    return (SettingsMessage2)PARSER.parseFrom(paramInputStream);
  }
  
  public static SettingsMessage2 parseFrom(InputStream paramInputStream, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return (SettingsMessage2)PARSER.parseFrom(paramInputStream, extensionRegistry);
  }
  
  public static SettingsMessage2 parseDelimitedFrom(InputStream paramInputStream)
    throws IOException
  {
    return (SettingsMessage2)PARSER.parseDelimitedFrom(paramInputStream);
  }
  
  public static SettingsMessage2 parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return (SettingsMessage2)PARSER.parseDelimitedFrom(paramInputStream, extensionRegistry);
  }
  
  public static SettingsMessage2 parseFrom(CodedInputStream paramCodedInputStream)
    throws IOException
  {
    return (SettingsMessage2)PARSER.parseFrom(paramCodedInputStream);
  }
  
  public static SettingsMessage2 parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return (SettingsMessage2)PARSER.parseFrom(paramCodedInputStream, extensionRegistry);
  }
  
  public static SettingsMessageBuilder2 newBuilder()
  {
    return SettingsMessageBuilder2.create();
  }
  
  public SettingsMessageBuilder2 createBuilder()
  {
    return newBuilder();
  }
  
  /**
   * Copies all fields of the given message into a fresh builder through mergeFrom.
   */
  public static SettingsMessageBuilder2 newBuilder(SettingsMessage2 paramSettingsMessage2)
  {
    return newBuilder().mergeFrom(paramSettingsMessage2);
  }
  
  public SettingsMessageBuilder2 createBuilderCopy()
  {
    return newBuilder(this);
  }
  
  protected SettingsMessageBuilder2 newBuilderWithParent(GeneratedMessage.BuilderParent parent)
  {
    // Passes the parent on to the builder; null fills the builder constructor's second parameter.
    return new SettingsMessageBuilder2(parent, null);
  }
  
  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return newBuilderWithParent(parent);
  }
  
  public Message.Builder toBuilder()
  {
    return createBuilderCopy();
  }
  
  public Message.Builder newBuilderForType()
  {
    return createBuilder();
  }
  
  public Message getDefaultInstanceForType()
  {
    return peekDefaultInstance();
  }
  
  /**
   * Package-visible forwards to the private constructors; the marker argument is ignored.
   */
  SettingsMessage2(CodedInputStream paramCodedInputStream, ExtensionRegistryLite extensionRegistry, ConstructorMarker2 paramConstructorMarker2)
    throws InvalidProtocolBufferException
  {
    this(paramCodedInputStream, extensionRegistry);
  }
  
  static boolean usesFieldBuilders()
  {
    return alwaysUseFieldBuilders;
  }
  
  SettingsMessage2(GeneratedMessage.Builder builder, ConstructorMarker2 paramConstructorMarker2)
  {
    this(builder);
  }
  
  /**
   * These static setters overwrite private fields of the given instance and return the stored
   * value. None of them touches presenceBits, so setPresenceBits decides which of these values
   * writeTo emits.
   */
  static RequestData setOptions(SettingsMessage2 paramSettingsMessage2, RequestData paramRequestData)
  {
    paramSettingsMessage2.options_ = paramRequestData;return paramRequestData;
  }
  
  static RequestBatch setLimits(SettingsMessage2 paramSettingsMessage2, RequestBatch paramRequestBatch)
  {
    paramSettingsMessage2.limits_ = paramRequestBatch;return paramRequestBatch;
  }
  
  static boolean setEnabled(SettingsMessage2 paramSettingsMessage2, boolean paramBoolean)
  {
    paramSettingsMessage2.enabled_ = paramBoolean;return paramBoolean;
  }
  
  static ByteString setPayload(SettingsMessage2 paramSettingsMessage2, ByteString paramByteString)
  {
    paramSettingsMessage2.payload_ = paramByteString;return paramByteString;
  }
  
  static int setTimeoutMillis(SettingsMessage2 paramSettingsMessage2, int paramInt)
  {
    paramSettingsMessage2.timeoutMillis_ = paramInt;return paramInt;
  }
  
  static int setPresenceBits(SettingsMessage2 paramSettingsMessage2, int paramInt)
  {
    paramSettingsMessage2.presenceBits = paramInt;return paramInt;
  }
}
