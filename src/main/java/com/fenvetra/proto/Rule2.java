/*
 * Holds an immutable protocol buffer message with four optional fields: a nested Criteria message,
 * an enabled flag, a byte payload and an int priority. Each field is paired with a bit in
 * bitField0 that records whether it was set. Instances come from the stream constructor, from
 * PARSER and the static parse overloads, or from the builder constructor, whose field values can
 * be stored through the package-level static setters. writeTo and getSerializedSize emit only
 * fields whose bit is set, in field-number order, followed by the unknown fields kept from
 * parsing.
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

public final class Rule2 extends GeneratedMessage 
  implements RuleOrBuilder3
{
  /**
   * Made with the boolean constructor, so it carries empty unknown fields and no presence bits;
   * its field values are filled only when the static block below runs initFields.
   */
  private static final Rule2 defaultInstance = new Rule2(true);
  public static final int CRITERIA_FIELD_NUMBER = 2;
  /**
   * Presence mask: 0x1 criteria, 0x2 enabled, 0x4 payload, 0x8 priority. Each getter returns its
   * field whether or not the bit is set, so callers use the matching has method to tell an
   * explicit value from the default.
   */
  private int bitField0;
  private Criteria criteria;
  private static final long serialVersionUID = 0L;
  public static final int ENABLED_FIELD_NUMBER = 3;
  private boolean enabled;
  public static final int PAYLOAD_FIELD_NUMBER = 4;
  private ByteString payload;
  /**
   * Every static parseFrom and parseDelimitedFrom overload delegates to this, and getParserForType
   * returns it.
   */
  public static Parser<Rule2> PARSER = new Rule2Parser();
  /**
   * -1 means not yet computed; isInitialized stores 1 here on its first call.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; getSerializedSize stores the total here, and later calls return the
   * stored value without recomputing.
   */
  private int memoizedSerializedSize = -1;
  public static final int PRIORITY_FIELD_NUMBER = 5;
  private int priority;
  private final UnknownFieldSet unknownFields;

  static {
    // Runs after defaultInstance is assigned, giving it Criteria's default instance and an empty
    // payload rather than null references.
    defaultInstance.initFields();
  }

  /**
   * Copies only the builder's unknown fields; field values and bitField0 keep their Java defaults
   * (null criteria and payload, zero mask) unless stored through the static setters below.
   */
  private Rule2(GeneratedMessage.Builder<?> paramBuilder)
  {
    super(paramBuilder);
    unknownFields = paramBuilder.getUnknownFields(); }

  private Rule2(boolean paramBoolean) { 
    this.unknownFields = 
      UnknownFieldSet.getDefaultInstance(); } 
  public static Rule2 getDefaultInstance() { return defaultInstance; }

  public Rule2 getDefaultInstanceRef() {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Starts from initFields defaults, then reads tags and dispatches on the raw tag value, which is
   * the field number shifted left three bits and combined with the wire type.
   */
  private Rule2(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException
  {
    int i = DynamicRulesManager_Factory.go;

    initFields();
    boolean gotField = false;
    int mutable_bitField0 = 0;
    UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
    try
    {
      // Reads tagged fields until end of input or a field that cannot be kept as unknown.
      do {
        if (gotField) break;
        int j = paramCodedInputStream.readTag();
        CriteriaBuilder localCriteriaBuilder;
        switch (j) {
        // Tag 0 means the input has ended, so parsing stops.
        case 0:
          gotField = true;
          break;
        default:
          // A tag not listed below is kept in localBuilder; parseUnknownField returns false for an
          // end-group tag, which also ends this message.
          if (parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, j))
          {
            continue;
          }
          gotField = true;
          break;
        // Tag 18 is field 2, length-delimited (2 << 3 | 2). If criteria was already read, the new
        // message is merged onto the earlier one, so repeated occurrences combine instead of the
        // last one replacing the first.
        case 18:
          localCriteriaBuilder = null;
          if ((this.bitField0 & 0x1) == 1) {
            localCriteriaBuilder = this.criteria.toBuilder();
          }
          this.criteria = ((Criteria)paramCodedInputStream.readMessage(Criteria.PARSER, paramExtensionRegistryLite));
          if (localCriteriaBuilder != null)
          {
            localCriteriaBuilder.mergeFrom(this.criteria);
            this.criteria = localCriteriaBuilder.buildPartial();
          }
          this.bitField0 |= 1;
          break;
        // Tag 24 is field 3 as a varint (3 << 3 | 0).
        case 24:
          this.bitField0 |= 2;
          this.enabled = paramCodedInputStream.readBool();
          break;
        // Tag 34 is field 4, length-delimited (4 << 3 | 2).
        case 34:
          this.bitField0 |= 4;
          this.payload = paramCodedInputStream.readBytes();
          break;
        // Tag 40 is field 5 as a varint (5 << 3 | 0).
        case 40:
          this.bitField0 |= 8;
          this.priority = paramCodedInputStream.readInt32();
          break;
        }
      } while (i == 0);
    }

    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      // Attaching this partly filled message lets a caller inspect the fields read before the
      // failure.
      throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
    }
    catch (IOException localIOException) {
      // Other I/O failures are rewrapped so callers see a single exception type, again carrying
      // the partial message.
      throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so an unfinished message attached to an exception still
      // has its unknown fields set.
      this.unknownFields = localBuilder.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return CommonProtoFiles.getRule2Descriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    // Binds the descriptor's fields to this class and RuleBuilder2 for reflective access.
    return CommonProtoFiles.getRule2FieldAccessorTable().ensureFieldAccessorsInitialized(Rule2.class, 
      RuleBuilder2.class);
  }

  public Parser<Rule2> getParserForType() { return PARSER; }

  public boolean hasCriteria()
  {
    return (this.bitField0 & 0x1) == 1;
  }

  /**
   * For a parsed message or the default instance, an absent field yields Criteria's default
   * instance, not null.
   */
  public Criteria getCriteria() { return this.criteria; }

  public CriteriaOrBuilder getCriteriaOrBuilder() {
    return this.criteria;
  }

  public boolean hasEnabled() { return (this.bitField0 & 0x2) == 2; }

  public boolean getEnabled()
  {
    return this.enabled;
  }

  public boolean hasPayload() {
    return (this.bitField0 & 0x4) == 4;
  }

  public ByteString getPayload()
  {
    return this.payload;
  }

  public boolean hasPriority() {
    return (this.bitField0 & 0x8) == 8;
  }

  public int getPriority()
  {
    return this.priority;
  }

  private void initFields() {
    this.criteria = Criteria.getDefaultInstance();
    this.enabled = false;
    this.payload = ByteString.EMPTY;
    this.priority = 0;
  }

  public final boolean isInitialized()
  {
    // No field is required, so after the first call this cached 1 makes the check return true
    // straight away.
    byte b = this.memoizedIsInitialized;
    if (b != -1) return b == 1;

    this.memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    // Fills this message's size cache before any bytes are written.
    getSerializedSize();
    if ((this.bitField0 & 0x1) == 1) {
      paramCodedOutputStream.writeMessage(2, this.criteria);
    }
    if ((this.bitField0 & 0x2) == 2) {
      paramCodedOutputStream.writeBool(3, this.enabled);
    }
    if ((this.bitField0 & 0x4) == 4) {
      paramCodedOutputStream.writeBytes(4, this.payload);
    }
    if ((this.bitField0 & 0x8) == 8) {
      paramCodedOutputStream.writeInt32(5, this.priority);
    }
    getUnknownFields().writeTo(paramCodedOutputStream);
  }

  /**
   * Sums the encoded size of each present field plus the unknown fields. Example: with only
   * priority set to 7, the tag costs one byte and the varint one byte, so the result is 2; a
   * negative priority takes ten varint bytes.
   */
  public int getSerializedSize() {
    int i = this.memoizedSerializedSize;
    if (i != -1) return i;

    i = 0;
    if ((this.bitField0 & 0x1) == 1) {
      i += 
        CodedOutputStream.computeMessageSize(2, this.criteria);
    }
    if ((this.bitField0 & 0x2) == 2) {
      i += 
        CodedOutputStream.computeBoolSize(3, this.enabled);
    }

    if ((this.bitField0 & 0x4) == 4) {
      i += 
        CodedOutputStream.computeBytesSize(4, this.payload);
    }

    if ((this.bitField0 & 0x8) == 8) {
      i += 
        CodedOutputStream.computeInt32Size(5, this.priority);
    }

    i += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = i;
    return i;
  }

  protected Object writeReplace()
    throws ObjectStreamException
  {
    // Java serialization goes through the superclass replacement, which stores the encoded bytes
    // rather than these fields.
    return super.writeReplace();
  }

  /**
   * Each overload below passes its input form to PARSER; those taking an ExtensionRegistryLite
   * pass it on for nested messages.
   */
  public static Rule2 parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return (Rule2)PARSER.parseFrom(paramByteString);
  }

  public static Rule2 parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return (Rule2)PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
  }

  public static Rule2 parseFrom(byte[] paramArrayOfByte) throws InvalidProtocolBufferException {
    return (Rule2)PARSER.parseFrom(paramArrayOfByte);
  }

  public static Rule2 parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return (Rule2)PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
  }

  public static Rule2 parseFrom(InputStream paramInputStream) throws IOException {
    return (Rule2)PARSER.parseFrom(paramInputStream);
  }

  public static Rule2 parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return (Rule2)PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
  }

  /**
   * Reads a varint length prefix before the message, so several messages can follow one another in
   * one stream.
   */
  public static Rule2 parseDelimitedFrom(InputStream paramInputStream) throws IOException {
    return (Rule2)PARSER.parseDelimitedFrom(paramInputStream);
  }

  public static Rule2 parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return (Rule2)PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
  }

  public static Rule2 parseFrom(CodedInputStream paramCodedInputStream) throws IOException {
    return (Rule2)PARSER.parseFrom(paramCodedInputStream);
  }

  public static Rule2 parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return (Rule2)PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
  }

    public static RuleBuilder2 newBuilder()
    {
        return RuleBuilder2.create();
    }

    public RuleBuilder2 createBuilder() {
        return newBuilder();
    }
    /**
     * Starts an empty builder and merges every present field of paramRule2 into it.
     */
    public static RuleBuilder2 newBuilder(Rule2 paramRule2) {
        return newBuilder().mergeFrom(paramRule2);
    }
    public RuleBuilder2 toBuilderCopy() { return newBuilder(this); 
    } 
    /**
     * Creates a builder attached to paramBuilderParent, so the builder can be nested inside
     * another message's builder.
     */
    protected RuleBuilder2 newBuilder(GeneratedMessage.BuilderParent paramBuilderParent) {
        RuleBuilder2 builder = new RuleBuilder2(paramBuilderParent, null);
        return builder;
    }

    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent) {
        return newBuilder(paramBuilderParent);
    }

    /**
     * toBuilder and newBuilderForType are the Message interface forms of toBuilderCopy and
     * createBuilder.
     */
    public Message.Builder toBuilder()
    {
        return toBuilderCopy();
    }

    public Message.Builder newBuilderForType()
    {
        return createBuilder();
    }

    public Message getDefaultInstanceForType()
    {
        return getDefaultInstanceRef();
    }

  // Package-level entry points to the private constructors; the marker argument is unused.
  Rule2(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, AccessMarker paramMarker) throws InvalidProtocolBufferException {
    this(paramCodedInputStream, paramExtensionRegistryLite);
  }

  /**
   * Exposes the inherited alwaysUseFieldBuilders flag to classes in this package.
   */
  static boolean isAlwaysUseFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  Rule2(GeneratedMessage.Builder paramBuilder, AccessMarker paramMarker) {
    this(paramBuilder);
  }

  // Field setters; each returns the value it stored.
  static Criteria setCriteria(Rule2 paramRule2, Criteria paramCriteria) {
    paramRule2.criteria = paramCriteria;
    return paramCriteria;
  }

  static boolean setEnabled(Rule2 paramRule2, boolean paramBoolean) {
    paramRule2.enabled = paramBoolean;
    return paramBoolean;
  }

  static ByteString setPayload(Rule2 paramRule2, ByteString paramByteString) {
    paramRule2.payload = paramByteString;
    return paramByteString;
  }

  static int setPriority(Rule2 paramRule2, int paramInt) {
    paramRule2.priority = paramInt;
    return paramInt;
  }

  /**
   * Overwrites the whole presence mask rather than single bits, so the caller must pass every bit
   * it wants set.
   */
  static int setBitField0(Rule2 paramRule2, int paramInt) {
    paramRule2.bitField0 = paramInt;
    return paramInt;
  }
}
