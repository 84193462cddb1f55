/*
 * Holds a protobuf message with a string name (field 2) and two RuleDetailMessage submessages,
 * detail (field 3) and extra (field 4), each marked present by one bit of bitField. Instances come
 * from the stream-parsing constructor, reached through PARSER and the static parseFrom overloads,
 * or from a RuleConfigBuilder7, whose values can be placed into the private fields through the
 * static set* accessors at the end. Serialization writes only fields whose bits are set, then any
 * unknown fields kept from parsing, and caches the computed size. The shared default instance has
 * default values and no bits set.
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

public final class RuleConfig5 extends GeneratedMessage implements RuleConfigOrBuilder5 {
  private static final RuleConfig5 defaultInstance;
  private final UnknownFieldSet unknownFields;
  public static Parser<RuleConfig5> PARSER;
  /**
   * Presence mask: bit 1 is name, bit 2 detail, bit 4 extra, so a field set to its default value
   * is still written if its bit is on.
   */
  private int bitField;
  public static final int NAME_FIELD_NUMBER = 2;
  private Object name;
  public static final int DETAIL_FIELD_NUMBER = 3;
  private RuleDetailMessage detail;
  public static final int EXTRA_FIELD_NUMBER = 4;
  private RuleDetailMessage extra;
  /**
   * -1 means not yet checked; 1 means initialized.
   */
  private byte memoizedIsInitialized;
  /**
   * -1 means the size has not been computed yet; getSerializedSize replaces it with the real byte
   * count.
   */
  private int memoizedSerializedSize;
  private static final long serialVersionUID = 0L;
  
  static {
    PARSER = new RuleConfigParser2();
    defaultInstance = new RuleConfig5(true);
    // The boolean constructor does not call initFields, so without this call the default instance
    // would hold null name, detail and extra.
    defaultInstance.initFields();
  }
  
  private RuleConfig5(GeneratedMessage.Builder<?> builder) {
    super(builder);
    memoizedIsInitialized = -1;
    memoizedSerializedSize = -1;
    // Field values and bitField are not copied from the builder here; they stay at their Java
    // defaults until the static set* accessors assign them.
    unknownFields = builder.getUnknownFields();
  }
  
  private RuleConfig5(boolean paramBoolean) {
    memoizedIsInitialized = -1;
    memoizedSerializedSize = -1;
    unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  public static RuleConfig5 getDefaultInstance() {
    return defaultInstance;
  }
  
  public RuleConfig5 getDefault() {
    return defaultInstance;
  }
  
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }
  
  private RuleConfig5(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
    // Read once per parse; with go equal to zero, every handled tag returns to the top of the loop
    // to read the next one.
    int go = DynamicRulesManager_Factory.go;
    memoizedIsInitialized = -1;
    memoizedSerializedSize = -1;
    // Gives fields that never appear in the input their default values, so getters need no null
    // checks.
    initFields();
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder u = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      do {
        if (done) {
          return;
        }
        // A tag is field number shifted left three bits plus wire type: 18 is 2<<3|2, 26 is 3<<3|2
        // and 34 is 4<<3|2, all length-delimited. readTag returns 0 at end of input.
        int tag = paramCodedInputStream.readTag();
        // Breaking out of a labeled block jumps to the code right after it: readName leads to the
        // name read, readDetail to the detail read and readExtra to the extra read.
        readExtra: {
          readDetail: {
            readName: {
              switch (tag) {
              case 0:
                done = true;
                if (go != 0) {
                  break;
                }
                continue;
              case 18:
                break readName;
              case 26:
                break readDetail;
              case 34:
                break readExtra;
              default:
                break;
              }
              // Unrecognized tags are stored in u so they survive re-serialization; a false result
              // ends the loop.
              if (parseUnknownField(paramCodedInputStream, u, paramExtensionRegistryLite, tag)) {
                continue;
              }
              done = true;
              if (go == 0) {
                continue;
              }
            }
            bitField |= 1;
            // Stored as raw bytes; decoding to a String waits until getName is called.
            name = paramCodedInputStream.readBytes();
            if (go == 0) {
              continue;
            }
          }
          BatchStatsBuilder subBuilder = null;
          // If field 3 appears twice, the second copy is merged into the first instead of
          // replacing it, as protobuf requires for singular message fields.
          if ((bitField & 0x2) == 2) {
            subBuilder = detail.toBuilder();
          }
          detail = (RuleDetailMessage) paramCodedInputStream.readMessage(RuleDetailMessage.PARSER, paramExtensionRegistryLite);
          if (subBuilder != null) {
            subBuilder.mergeFrom(detail);
            detail = subBuilder.buildPartial();
          }
          bitField |= 2;
          if (go == 0) {
            continue;
          }
        }
        // Same merge-on-repeat handling as detail, applied to field 4.
        BatchStatsBuilder subBuilder_ = null;
        if ((bitField & 0x4) == 4) {
          subBuilder_ = extra.toBuilder();
        }
        extra = (RuleDetailMessage) paramCodedInputStream.readMessage(RuleDetailMessage.PARSER, paramExtensionRegistryLite);
        if (subBuilder_ != null) {
          subBuilder_.mergeFrom(extra);
          extra = subBuilder_.buildPartial();
        }
        bitField |= 4;
      } while (go == 0);
    } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
      // Attaches whatever was parsed so far so callers can inspect the partial message.
      throw invalidProtocolBufferException.setUnfinishedMessage(this);
    } catch (IOException iOException) {
      // Other I/O failures are rethrown as InvalidProtocolBufferException carrying the partial
      // message.
      throw (new InvalidProtocolBufferException(iOException.getMessage())).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even an unfinished message keeps the unknown fields
      // read before the error.
      unknownFields = u.build();
      makeExtensionsImmutable();
    } 
  }
  
  public static final Descriptors.Descriptor getDescriptor() {
    return CommonProtoFiles.getRuleConfigDescriptor();
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    // Binds the descriptor's fields to reflective accessors on this class and on
    // RuleConfigBuilder7.
    return CommonProtoFiles.getRuleConfigFieldAccessorTable().ensureFieldAccessorsInitialized(RuleConfig5.class, RuleConfigBuilder7.class);
  }
  
  public Parser<RuleConfig5> getParserForType() {
    return PARSER;
  }
  
  public boolean hasName() {
    return ((bitField & 0x1) == 1);
  }
  
  /**
   * Returns the cached String if present; otherwise decodes the bytes and caches the String only
   * when they are valid UTF-8, so invalid bytes are decoded again on every call.
   */
  public String getName() {
    Object object = name;
    if (object instanceof String)
      return (String)object; 
    ByteString byteString = (ByteString)object;
    String str = byteString.toStringUtf8();
    if (byteString.isValidUtf8())
      name = str; 
    return str;
  }
  
  /**
   * Encodes a cached String once and replaces it with the ByteString, so later calls and writeTo
   * reuse the bytes.
   */
  public ByteString getNameBytes() {
    Object object = name;
    if (object instanceof String) {
      ByteString byteString = ByteString.copyFromUtf8((String)object);
      name = byteString;
      return byteString;
    } 
    return (ByteString)object;
  }
  
  public boolean hasDetail() {
    return ((bitField & 0x2) == 2);
  }
  
  public RuleDetailMessage getDetail() {
    return detail;
  }
  
  /**
   * No nested builder is held, so the message itself serves as the read-only view.
   */
  public BatchStatsOrBuilder getDetailOrBuilder() {
    return detail;
  }
  
  public boolean hasExtra() {
    return ((bitField & 0x4) == 4);
  }
  
  public RuleDetailMessage getExtra() {
    return extra;
  }
  
  public BatchStatsOrBuilder getExtraOrBuilder() {
    return extra;
  }
  
  private void initFields() {
    name = "";
    detail = RuleDetailMessage.getDefaultInstance();
    extra = RuleDetailMessage.getDefaultInstance();
  }
  
  /**
   * No required fields are checked, so the first call stores 1 and every call returns true.
   */
  public final boolean isInitialized() {
    byte b = memoizedIsInitialized;
    if (b != -1)
      return (b == 1); 
    memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream paramCodedOutputStream) throws IOException {
    // Called for its side effect: it fills the memoized sizes before the length-prefixed
    // submessages are written.
    getSerializedSize();
    // Fields are written in ascending field-number order, and only when their presence bit is set.
    if ((bitField & 0x1) == 1)
      paramCodedOutputStream.writeBytes(2, getNameBytes()); 
    if ((bitField & 0x2) == 2)
      paramCodedOutputStream.writeMessage(3, detail); 
    if ((bitField & 0x4) == 4)
      paramCodedOutputStream.writeMessage(4, extra); 
    getUnknownFields().writeTo(paramCodedOutputStream);
  }
  
  public int getSerializedSize() {
    int result = memoizedSerializedSize;
    if (result != -1)
      return result; 
    result = 0;
    if ((bitField & 0x1) == 1)
      result += CodedOutputStream.computeBytesSize(2, getNameBytes()); 
    if ((bitField & 0x2) == 2)
      result += CodedOutputStream.computeMessageSize(3, detail); 
    if ((bitField & 0x4) == 4)
      result += CodedOutputStream.computeMessageSize(4, extra); 
    // Unknown fields count toward the size because writeTo emits them after the known fields.
    result += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = result;
    return result;
  }
  
  /**
   * Hands Java serialization to GeneratedMessage's replacement object rather than serializing
   * these fields directly.
   */
  protected Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }
  
  public static RuleConfig5 parseFrom(ByteString paramByteString) throws InvalidProtocolBufferException {
    return (RuleConfig5)PARSER.parseFrom(paramByteString);
  }
  
  public static RuleConfig5 parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
    return (RuleConfig5)PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
  }
  
  public static RuleConfig5 parseFrom(byte[] paramArrayOfbyte) throws InvalidProtocolBufferException {
    return (RuleConfig5)PARSER.parseFrom(paramArrayOfbyte);
  }
  
  public static RuleConfig5 parseFrom(byte[] paramArrayOfbyte, ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
    return (RuleConfig5)PARSER.parseFrom(paramArrayOfbyte, paramExtensionRegistryLite);
  }
  
  public static RuleConfig5 parseFrom(InputStream paramInputStream) throws IOException {
    return (RuleConfig5)PARSER.parseFrom(paramInputStream);
  }
  
  public static RuleConfig5 parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException {
    return (RuleConfig5)PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
  }
  
  /**
   * Reads a varint length prefix first, then parses exactly that many bytes.
   */
  public static RuleConfig5 parseDelimitedFrom(InputStream paramInputStream) throws IOException {
    return (RuleConfig5)PARSER.parseDelimitedFrom(paramInputStream);
  }
  
  public static RuleConfig5 parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException {
    return (RuleConfig5)PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
  }
  
  public static RuleConfig5 parseFrom(CodedInputStream paramCodedInputStream) throws IOException {
    return (RuleConfig5)PARSER.parseFrom(paramCodedInputStream);
  }
  
  public static RuleConfig5 parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException {
    return (RuleConfig5)PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
  }
  
  public static RuleConfigBuilder7 newBuilder() {
    return RuleConfigBuilder7.create();
  }
  
  public RuleConfigBuilder7 newBuilderInstance() {
    return newBuilder();
  }
  
  public static RuleConfigBuilder7 newBuilder(RuleConfig5 paramRuleConfig5) {
    // The new builder starts as a copy of the given message's set fields.
    return newBuilder().mergeFrom(paramRuleConfig5);
  }
  
  public RuleConfigBuilder7 toBuilderCopy() {
    return newBuilder(this);
  }
  
  /**
   * The parent is notified when the nested builder changes; the second argument is passed as null.
   */
  protected RuleConfigBuilder7 newBuilderWithParent(GeneratedMessage.BuilderParent paramBuilderParent) {
    return new RuleConfigBuilder7(paramBuilderParent, null);
  }
  
  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent) {
    return newBuilderWithParent(paramBuilderParent);
  }
  
  public Message.Builder toBuilder() {
    return toBuilderCopy();
  }
  
  public Message.Builder newBuilderForType() {
    return newBuilderInstance();
  }
  
  public Message getDefaultInstanceForType() {
    return getDefault();
  }
  
  /**
   * Package-visible route to the private parsing constructor; the marker argument only picks this
   * overload.
   */
  RuleConfig5(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, ConstructorMarker2 paramConstructorMarker2) throws InvalidProtocolBufferException {
    this(paramCodedInputStream, paramExtensionRegistryLite);
  }
  
  static boolean isAlwaysUseFieldBuilders() {
    return alwaysUseFieldBuilders;
  }
  
  /**
   * Package-visible route to the private builder constructor.
   */
  RuleConfig5(GeneratedMessage.Builder paramBuilder, ConstructorMarker2 paramConstructorMarker2) {
    this(paramBuilder);
  }
  
  // Field accessors used by RuleConfigBuilder7
  static Object setNameValue(RuleConfig5 paramRuleConfig5, Object paramObject) {
    // Assigns the field without touching bitField; presence must be set separately through
    // setBitField.
    paramRuleConfig5.name = paramObject;
    return paramObject;
  }
  
  static RuleDetailMessage setDetailValue(RuleConfig5 paramRuleConfig5, RuleDetailMessage paramRuleDetailMessage) {
    paramRuleConfig5.detail = paramRuleDetailMessage;
    return paramRuleDetailMessage;
  }
  
  static RuleDetailMessage setExtraValue(RuleConfig5 paramRuleConfig5, RuleDetailMessage paramRuleDetailMessage) {
    paramRuleConfig5.extra = paramRuleDetailMessage;
    return paramRuleDetailMessage;
  }
  
  static int setBitField(RuleConfig5 paramRuleConfig5, int paramInt) {
    // Replaces the whole mask rather than OR-ing bits, so the caller must pass every bit that
    // should stay set.
    paramRuleConfig5.bitField = paramInt;
    return paramInt;
  }
  
  static Object getNameValue(RuleConfig5 paramRuleConfig5) {
    // Returns the stored object as is, which may be either a String or a ByteString.
    return paramRuleConfig5.name;
  }
}
