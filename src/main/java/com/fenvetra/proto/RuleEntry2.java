/*
 * Implements a protobuf message with two optional string fields, numbered 2 and 3, that travel on
 * the wire as length-delimited bytes. Instances come from three places: the stream-parsing
 * constructor reached through PARSER, a builder that fills fields through the static assign*
 * helpers, or the shared default instance. Each string is held as either a String or a ByteString,
 * and its getters convert lazily and cache the converted form back into the field. Presence bits
 * in bitField0 decide what writeTo and getSerializedSize emit. The computed size is memoized, so
 * it must not change after the first call.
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
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class RuleEntry2
  extends GeneratedMessage
  implements RuleEntryOrBuilder
{
  /**
   * Builder path: only the unknown fields are taken here; the field values and presence mask are
   * written afterwards through the static assign* helpers.
   */
  private RuleEntry2(GeneratedMessage.Builder<?> paramBuilder)
  {
    super(paramBuilder);
    this.unknownFields = paramBuilder.getUnknownFields();
  }
  
  /**
   * Used only for the shared default instance; fields stay null until the static block runs
   * initFields, and unknown fields start as the empty set.
   */
  private RuleEntry2(boolean paramBoolean)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  public static RuleEntry2 getDefaultInstance()
  {
    return defaultInstance;
  }
  
  /**
   * Instance-level access to the same shared default, whatever the receiver is.
   */
  public RuleEntry2 getDefaultInstanceValue()
  {
    return defaultInstance;
  }
  
  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }
  
  /**
   * Parses one message from the stream. initFields runs first, so absent fields read back as empty
   * strings. A tag is (field number << 3) | wire type, so 18 = 2<<3|2 and 26 = 3<<3|2 are fields 2
   * and 3 as length-delimited bytes. A tag of 0 means end of input. If a field occurs twice, the
   * later value overwrites the earlier one.
   */
  private RuleEntry2(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    initFields();
    int i = DynamicRulesManager_Factory.go;
    UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
    try
    {
      // Reads tagged fields until the end of input or an unparseable unknown field
      boolean bool1 = false;
      while (!bool1)
      {
        int k = paramCodedInputStream.readTag();
        switch (k)
        {
        case 0: 
          bool1 = true;
          break;
        case 18: 
          this.bitField0 |= 0x1;
          // Stores the raw bytes undecoded; UTF-8 decoding is deferred to getName.
          this.name = paramCodedInputStream.readBytes();
          break;
        case 26: 
          this.bitField0 |= 0x2;
          this.value = paramCodedInputStream.readBytes();
          break;
        default: 
          // Tags not listed above are kept in localBuilder so they survive a re-serialize; a false
          // result (such as an end-group tag) ends the loop.
          boolean bool2 = parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, k);
          if (!bool2) {
            bool1 = true;
          }
          break;
        }
        if (i != 0) {
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      // Attaches the partly filled message so the caller can see what was read before the failure.
      throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
    }
    catch (IOException localIOException)
    {
      // Plain I/O failures are rethrown as the protobuf exception type with the partial message
      // attached.
      throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on success and on failure alike, so the final unknownFields field is always assigned.
      this.unknownFields = localBuilder.build();
      makeExtensionsImmutable();
    }
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return CommonProtoFiles.ruleEntryDescriptor();
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    // Binds reflective field access to this class and its builder; the table is initialized on
    // first use.
    return CommonProtoFiles.ruleEntryFieldAccessorTable().ensureFieldAccessorsInitialized(RuleEntry2.class, RuleEntryBuilder.class);
  }
  
  public Parser<RuleEntry2> getParserForType()
  {
    return PARSER;
  }
  
  /**
   * Presence of name is bit 0x1 of bitField0, set by parsing or by the builder.
   */
  public boolean hasName()
  {
    return (this.bitField0 & 0x1) == 1;
  }
  
  /**
   * If the field holds a ByteString, it is decoded here. The decoded String is cached only when
   * the bytes are valid UTF-8, so invalid bytes stay as they are: they are decoded again on each
   * call, and getNameBytes still returns the exact original bytes.
   */
  public String getName()
  {
    Object localObject1 = this.name;
    if ((localObject1 instanceof String)) {
      return (String)localObject1;
    }
    ByteString localByteString = (ByteString)localObject1;
    String str = localByteString.toStringUtf8();
    boolean bool = localByteString.isValidUtf8();
    if (bool) {
      this.name = str;
    }
    return str;
  }
  
  /**
   * The reverse conversion: a String is encoded once and the ByteString is cached, so later
   * writeTo and getSerializedSize calls reuse it.
   */
  public ByteString getNameBytes()
  {
    Object localObject1 = this.name;
    if ((localObject1 instanceof String))
    {
      ByteString localByteString = ByteString.copyFromUtf8((String)localObject1);
      this.name = localByteString;
      return localByteString;
    }
    return (ByteString)localObject1;
  }
  
  public boolean hasValue()
  {
    // Presence of value is bit 0x2, checked the same way as name.
    return (this.bitField0 & 0x2) == 2;
  }
  
  /**
   * Same lazy decode-and-cache rule as getName, applied to the value field.
   */
  public String getValue()
  {
    Object localObject1 = this.value;
    if ((localObject1 instanceof String)) {
      return (String)localObject1;
    }
    ByteString localByteString = (ByteString)localObject1;
    String str = localByteString.toStringUtf8();
    boolean bool = localByteString.isValidUtf8();
    if (bool) {
      this.value = str;
    }
    return str;
  }
  
  public ByteString getValueBytes()
  {
    Object localObject1 = this.value;
    if ((localObject1 instanceof String))
    {
      ByteString localByteString = ByteString.copyFromUtf8((String)localObject1);
      this.value = localByteString;
      return localByteString;
    }
    return (ByteString)localObject1;
  }
  
  /**
   * Defaults are empty strings, not null, so getters work even when a field was never set.
   */
  private void initFields()
  {
    this.name = "";
    this.value = "";
  }
  
  /**
   * The message declares no required fields, so the answer is always true; -1 means not yet
   * computed, 1 means true.
   */
  public final boolean isInitialized()
  {
    byte b1 = this.memoizedIsInitialized;
    if (b1 != -1) {
      return b1 == 1;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    // Computes and memoizes the size before any bytes are written.
    getSerializedSize();
    // Only fields whose presence bit is set are written, in field-number order, and unknown fields
    // are appended last.
    if ((this.bitField0 & 0x1) == 1) {
      paramCodedOutputStream.writeBytes(2, getNameBytes());
    }
    if ((this.bitField0 & 0x2) == 2) {
      paramCodedOutputStream.writeBytes(3, getValueBytes());
    }
    getUnknownFields().writeTo(paramCodedOutputStream);
  }
  
  /**
   * -1 marks an uncomputed size. Worked example: name "ab" set and value unset gives
   * computeBytesSize(2, 2 bytes) = 1 tag byte + 1 length byte + 2 = 4, plus the unknown-field
   * size.
   */
  public int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    i = 0;
    if ((this.bitField0 & 0x1) == 1)
    {
      ByteString localByteString2 = getNameBytes();
      int j = CodedOutputStream.computeBytesSize(2, localByteString2);
      i += j;
    }
    if ((this.bitField0 & 0x2) == 2)
    {
      ByteString localByteString1 = getValueBytes();
      int k = CodedOutputStream.computeBytesSize(3, localByteString1);
      i += k;
    }
    UnknownFieldSet localUnknownFieldSet = getUnknownFields();
    int m = localUnknownFieldSet.getSerializedSize();
    i += m;
    this.memoizedSerializedSize = i;
    return i;
  }
  
  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    // Delegates to GeneratedMessage so Java serialization goes through its replacement form, not
    // through these fields.
    return super.writeReplace();
  }
  
  /**
   * All parseFrom overloads hand the input to PARSER, which ends up in the stream-parsing
   * constructor.
   */
  public static RuleEntry2 parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return (RuleEntry2)PARSER.parseFrom(paramByteString);
  }
  
  public static RuleEntry2 parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return (RuleEntry2)PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
  }
  
  public static RuleEntry2 parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return (RuleEntry2)PARSER.parseFrom(paramArrayOfByte);
  }
  
  public static RuleEntry2 parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return (RuleEntry2)PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
  }
  
  public static RuleEntry2 parseFrom(InputStream paramInputStream)
    throws IOException
  {
    return (RuleEntry2)PARSER.parseFrom(paramInputStream);
  }
  
  public static RuleEntry2 parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return (RuleEntry2)PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
  }
  
  /**
   * The delimited variants first read a varint length prefix and then parse exactly that many
   * bytes.
   */
  public static RuleEntry2 parseDelimitedFrom(InputStream paramInputStream)
    throws IOException
  {
    return (RuleEntry2)PARSER.parseDelimitedFrom(paramInputStream);
  }
  
  public static RuleEntry2 parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return (RuleEntry2)PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
  }
  
  public static RuleEntry2 parseFrom(CodedInputStream paramCodedInputStream)
    throws IOException
  {
    return (RuleEntry2)PARSER.parseFrom(paramCodedInputStream);
  }
  
  public static RuleEntry2 parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return (RuleEntry2)PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
  }
  
  public static RuleEntryBuilder newBuilder()
  {
    // Starts an empty builder; build results are produced through the Builder constructor and the
    // assign* helpers.
    return RuleEntryBuilder.create();
  }
  
  public RuleEntryBuilder newBuilderInstance()
  {
    return newBuilder();
  }
  
  public static RuleEntryBuilder newBuilderFrom(RuleEntry2 paramRuleEntry2)
  {
    // Seeds a new builder with every set field of the given message via mergeFrom.
    return newBuilder().mergeFrom(paramRuleEntry2);
  }
  
  public RuleEntryBuilder toBuilderInstance()
  {
    return newBuilderFrom(this);
  }
  
  /**
   * The builder is attached to a parent so that changes in a nested builder can notify the
   * enclosing one.
   */
  protected RuleEntryBuilder newBuilderWithParent(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    return new RuleEntryBuilder(paramBuilderParent, null);
  }
  
  @Override
  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    return newBuilderWithParent(paramBuilderParent);
  }
  
  @Override
  public Message.Builder toBuilder()
  {
    return toBuilderInstance();
  }
  
  @Override
  public Message.Builder newBuilderForType()
  {
    return newBuilderInstance();
  }
  
  @Override
  public Message getDefaultInstanceForType()
  {
    return getDefaultInstanceValue();
  }
  
  /**
   * Package-visible entry so the parser class in this package can reach the private stream
   * constructor; the marker argument only selects this overload.
   */
  RuleEntry2(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, AccessMarker paramAccessMarker)
    throws InvalidProtocolBufferException
  {
    this(paramCodedInputStream, paramExtensionRegistryLite);
  }
  
  static boolean forceFieldBuilders()
  {
    // Returns the flag inherited from GeneratedMessage.
    return alwaysUseFieldBuilders;
  }
  
  /**
   * Package-visible entry for the builder into the private Builder constructor.
   */
  RuleEntry2(GeneratedMessage.Builder paramBuilder, AccessMarker paramAccessMarker)
  {
    this(paramBuilder);
  }
  
  // Static field accessors used by the builder
  static Object assignName(RuleEntry2 paramRuleEntry2, Object paramObject)
  {
    // Accepts either a String or a ByteString; the getters handle both forms.
    paramRuleEntry2.name = paramObject;
    return paramObject;
  }
  
  static Object assignValue(RuleEntry2 paramRuleEntry2, Object paramObject)
  {
    paramRuleEntry2.value = paramObject;
    return paramObject;
  }
  
  /**
   * Replaces the whole presence mask, not a single bit.
   */
  static int assignBitField0(RuleEntry2 paramRuleEntry2, int paramInt)
  {
    paramRuleEntry2.bitField0 = paramInt;
    return paramInt;
  }
  
  static Object nameFieldOf(RuleEntry2 paramRuleEntry2)
  {
    return paramRuleEntry2.name;
  }
  
  static Object valueFieldOf(RuleEntry2 paramRuleEntry2)
  {
    return paramRuleEntry2.value;
  }
  
  private static final long serialVersionUID = 0L;
  /**
   * Created before the static block runs, so its fields are set only once that block calls
   * initFields.
   */
  private static final RuleEntry2 defaultInstance = new RuleEntry2(true);
  public static Parser<RuleEntry2> PARSER = new RuleEntry2Parser();
  private final UnknownFieldSet unknownFields;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  /**
   * Presence mask: 0x1 is name and 0x2 is value.
   */
  private int bitField0;
  public static final int NAME_FIELD_NUMBER = 2;
  /**
   * Holds a String or a ByteString, depending on which form was last produced or cached.
   */
  private Object name;
  public static final int VALUE_FIELD_NUMBER = 3;
  private Object value;
  
  static
  {
    // Gives the default instance its empty-string field values.
    defaultInstance.initFields();
  }
}
