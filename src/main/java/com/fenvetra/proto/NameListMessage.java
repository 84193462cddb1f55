/*
 * Holds an immutable protocol buffer message with an optional string in field 2 and a repeated
 * string in field 3, each kept as ByteString or String and converted lazily when read. Bytes come
 * in through the stream constructor, which the static parseFrom methods reach via PARSER. They go
 * out through writeTo and getSerializedSize, which must agree on the byte count. presenceBits
 * records whether field 2 was set, so an empty name still serializes when present. Package-level
 * static setters let code in the same package fill the private fields of a new instance.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;

public final class NameListMessage
  extends GeneratedMessage
  implements NameListOrBuilder
{
  private static final long serialVersionUID = 0L;
  /**
   * Bit 0x1 is set when field 2 was read or assigned; hasName, writeTo and getSerializedSize test
   * this bit rather than comparing name_ with the empty string.
   */
  private int presenceBits;
  public static final int NAME_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString; getName and getNameBytes each swap in the converted
   * form, so the form last produced by conversion is the one cached.
   */
  private Object name_;
  public static final int ITEMS_FIELD_NUMBER = 3;
  /**
   * Starts as the shared LazyStringArrayList.EMPTY from initFields; a parse that reads at least
   * one item replaces it with an unmodifiable wrapper around its own list.
   */
  private LazyStringList items_;
  private static final NameListMessage defaultInstance;
  
  /**
   * The default instance skips the builder constructor, so initFields alone gives it an empty
   * name, no items and no presence bits.
   */
  static
  {
    defaultInstance = new NameListMessage(true);
    defaultInstance.initFields();
  }
  
  private NameListMessage(GeneratedMessage.Builder<?> builder)
  {
    super(builder);
    unknownFields = builder.getUnknownFields();
  }
  
  /**
   * The flag value is ignored; it only selects this constructor signature.
   */
  private NameListMessage(boolean paramBoolean)
  {
    unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  public static NameListMessage getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public NameListMessage peekDefaultInstance()
  {
    return defaultInstance;
  }
  
  private final UnknownFieldSet unknownFields;
  
  public final UnknownFieldSet getUnknownFields()
  {
    return unknownFields;
  }
  

  /**
   * Reads tags until end of input (tag 0) or an end-group tag that parseUnknownField refuses,
   * storing fields 2 and 3 and keeping every other field in unknownFields. Tag 18 is field 2 with
   * wire type 2 (2 << 3 | 2) and tag 26 is field 3 with the same wire type.
   */
  private NameListMessage(CodedInputStream paramCodedInputStream, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    initFields();
    // Local bit 0x2 records that items_ now points to a list this parse created, because the
    // shared EMPTY list from initFields must never be added to.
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
          // A later occurrence of field 2 overwrites an earlier one, so only the last value read
          // is kept.
          presenceBits |= 0x1;
          name_ = paramCodedInputStream.readBytes();
          break;
        
        case 26: 
          if ((i & 0x2) != 2)
          {
            items_ = new LazyStringArrayList();
            i |= 2;
          }
          items_.add(paramCodedInputStream.readBytes());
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
      // setUnfinishedMessage attaches this partly filled message to the exception; the finally
      // block still runs first and freezes its fields.
      throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
    }
    catch (IOException localIOException)
    {
      throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on success and on failure, so a partial message handed out with an exception also has
      // a read-only items list and built unknown fields.
      if ((i & 0x2) == 2) {
        items_ = new UnmodifiableLazyStringList(items_);
      }
      unknownFields = localBuilder.build();
      makeExtensionsImmutable();
    }
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return CommonProtoFiles.getNameListDescriptor();
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return CommonProtoFiles.getNameListAccessorTable().ensureFieldAccessorsInitialized(NameListMessage.class, NameListBuilder.class);
  }
  
  public static Parser<NameListMessage> PARSER = new NameListParser();
  
  public Parser<NameListMessage> getParserForType()
  {
    return PARSER;
  }
  
  public boolean hasName()
  {
    return (presenceBits & 0x1) == 1;
  }
  
  /**
   * Decodes the bytes as UTF-8 but caches the String only when they are valid UTF-8; for invalid
   * bytes name_ stays a ByteString, so getNameBytes still returns the exact bytes read and each
   * call here decodes again.
   */
  public String getName()
  {
    Object localObject = name_;
    if ((localObject instanceof String)) {
      return (String)localObject;
    }
    ByteString localByteString = (ByteString)localObject;
    
    String str = localByteString.toStringUtf8();
    if (localByteString.isValidUtf8()) {
      name_ = str;
    }
    return str;
  }
  
  /**
   * Encodes a cached String to UTF-8 and stores the result, so writeTo and getSerializedSize reuse
   * the same bytes instead of encoding the name twice.
   */
  public ByteString getNameBytes()
  {
    Object localObject = name_;
    if ((localObject instanceof String))
    {
      ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
      name_ = localByteString;
      return localByteString;
    }
    return (ByteString)localObject;
  }
  
  public List<String> getItemsList()
  {
    return items_;
  }
  
  public int getItemsCount()
  {
    return items_.size();
  }
  
  /**
   * The cast relies on LazyStringList.get decoding stored bytes to a String; an index out of range
   * throws from the list.
   */
  public String getItems(int paramInt)
  {
    return (String)items_.get(paramInt);
  }
  
  public ByteString getItemsBytes(int paramInt)
  {
    return items_.getByteString(paramInt);
  }
  
  private void initFields()
  {
    name_ = "";
    items_ = LazyStringArrayList.EMPTY;
  }
  
  /**
   * -1 means not yet computed, 1 means true and 0 false; with no required fields the check only
   * ever stores 1.
   */
  private byte memoizedIsInitialized = -1;
  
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
   * Writes field 2 if present, then each item as its own length-delimited field 3 in list order,
   * then the unknown fields. The flag is read once into i at entry, so a change while writing does
   * not affect this call.
   */
  public void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    int i = DynamicRulesManager_Factory.go;
    // The result is discarded; the call fills memoizedSerializedSize before any bytes are written.
    getSerializedSize();
    if ((presenceBits & 0x1) == 1) {
      paramCodedOutputStream.writeBytes(2, getNameBytes());
    }
    for (int j = 0; j < items_.size(); j++)
    {
      paramCodedOutputStream.writeBytes(3, items_.getByteString(j));
      // a non-zero global flag stops the loop after the first item
      if (i != 0) {
        break;
      }
    }
    getUnknownFields().writeTo(paramCodedOutputStream);
  }
  

  private int memoizedSerializedSize = -1;
  
  /**
   * Computes the byte count once and keeps it in memoizedSerializedSize, where -1 means not yet
   * computed. Example with the flag at zero: name "ab" costs 1 tag + 1 length + 2 = 4; items "x"
   * and "yz" cost (1+1) + (1+2) = 5 without tags, plus 1 tag byte each = 2, for a total of 11 plus
   * unknown fields.
   */
  public int getSerializedSize()
  {
    int i = DynamicRulesManager_Factory.go;int j = memoizedSerializedSize;
    if (j != -1) {
      return j;
    }
    j = 0;
    if ((presenceBits & 0x1) == 1) {
      j += CodedOutputStream.computeBytesSize(2, getNameBytes());
    }
    int k = 0;
    for (int m = 0; m < items_.size(); m++)
    {
      k += CodedOutputStream.computeBytesSizeNoTag(items_.getByteString(m));
      // a non-zero global flag stops the loop after the first item
      if (i != 0) {
        break;
      }
    }
    j += k;
    // Tag 26 fits in a single varint byte, so each list element adds exactly one byte of tag.
    j += 1 * getItemsList().size();
    j += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = j;
    return j;
  }
  
  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }
  
  /**
   * Each parseFrom and parseDelimitedFrom overload forwards to PARSER; the delimited forms first
   * read a varint length prefix.
   */
  public static NameListMessage parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return (NameListMessage)PARSER.parseFrom(paramByteString);
  }
  
  public static NameListMessage parseFrom(ByteString paramByteString, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (NameListMessage)PARSER.parseFrom(paramByteString, extensionRegistry);
  }
  
  public static NameListMessage parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return (NameListMessage)PARSER.parseFrom(paramArrayOfByte);
  }
  
  public static NameListMessage parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (NameListMessage)PARSER.parseFrom(paramArrayOfByte, extensionRegistry);
  }
  
  public static NameListMessage parseFrom(InputStream paramInputStream)
    throws IOException
  {
    return (NameListMessage)PARSER.parseFrom(paramInputStream);
  }
  
  public static NameListMessage parseFrom(InputStream paramInputStream, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return (NameListMessage)PARSER.parseFrom(paramInputStream, extensionRegistry);
  }
  
  public static NameListMessage parseDelimitedFrom(InputStream paramInputStream)
    throws IOException
  {
    return (NameListMessage)PARSER.parseDelimitedFrom(paramInputStream);
  }
  
  public static NameListMessage parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return (NameListMessage)PARSER.parseDelimitedFrom(paramInputStream, extensionRegistry);
  }
  
  public static NameListMessage parseFrom(CodedInputStream paramCodedInputStream)
    throws IOException
  {
    return (NameListMessage)PARSER.parseFrom(paramCodedInputStream);
  }
  
  public static NameListMessage parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return (NameListMessage)PARSER.parseFrom(paramCodedInputStream, extensionRegistry);
  }
  
  public static NameListBuilder newBuilder()
  {
    return NameListBuilder.create();
  }
  
  public NameListBuilder createBuilder()
  {
    return newBuilder();
  }
  
  /**
   * Returns a new builder preloaded through mergeFrom with the given message's fields.
   */
  public static NameListBuilder newBuilder(NameListMessage paramNameListMessage)
  {
    return newBuilder().mergeFrom(paramNameListMessage);
  }
  
  public NameListBuilder createBuilderCopy()
  {
    return newBuilder(this);
  }
  
  protected NameListBuilder newBuilderWithParent(GeneratedMessage.BuilderParent parent)
  {
    return new NameListBuilder(parent, null);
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
   * Package-visible forwards to the private constructors; the marker argument is ignored and only
   * makes the signature distinct.
   */
  NameListMessage(CodedInputStream paramCodedInputStream, ExtensionRegistryLite extensionRegistry, ConstructorMarker2 paramConstructorMarker2)
    throws InvalidProtocolBufferException
  {
    this(paramCodedInputStream, extensionRegistry);
  }
  
  static boolean usesFieldBuilders()
  {
    return alwaysUseFieldBuilders;
  }
  
  NameListMessage(GeneratedMessage.Builder builder, ConstructorMarker2 paramConstructorMarker2)
  {
    this(builder);
  }
  
  /**
   * These static setters write private fields of the given instance directly and return the stored
   * value. None of them touches presenceBits, so setPresenceBits must also be called for hasName
   * and serialization to see field 2.
   */
  static Object setName(NameListMessage paramNameListMessage, Object paramObject)
  {
    paramNameListMessage.name_ = paramObject;return paramObject;
  }
  
  static LazyStringList setItems(NameListMessage paramNameListMessage, LazyStringList paramLazyStringList)
  {
    paramNameListMessage.items_ = paramLazyStringList;return paramLazyStringList;
  }
  
  static int setPresenceBits(NameListMessage paramNameListMessage, int paramInt)
  {
    paramNameListMessage.presenceBits = paramInt;return paramInt;
  }
  
  /**
   * Returns the raw field, so a name may come back as either a String or a ByteString.
   */
  static Object getNameField(NameListMessage paramNameListMessage)
  {
    return paramNameListMessage.name_;
  }
  
  static LazyStringList getItemsField(NameListMessage paramNameListMessage)
  {
    return paramNameListMessage.items_;
  }
}
