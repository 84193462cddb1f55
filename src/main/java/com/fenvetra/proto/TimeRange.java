/*
 * Holds an immutable protocol buffer message of four optional 64-bit integer fields, with
 * bitField0 recording which ones were set. Parsing goes through PARSER, the static parse overloads
 * or the stream constructor. Builders come from the newBuilder methods, and the package-level
 * setters store field values and the presence mask. Serialization writes only present fields in
 * field-number order, then the retained unknown fields, and caches the size after the first
 * computation. This class checks no relation between the four values, such as start preceding end.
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

public final class TimeRange extends GeneratedMessage
  implements RuleEntryOrBuilder4
{
  /**
   * Made with the boolean constructor, so unknown fields are empty and bitField0 is zero; the
   * static block below then sets every field to 0.
   */
  private static final TimeRange defaultInstance = new TimeRange(true);
  private static final long serialVersionUID = 0L;
  /**
   * Every static parseFrom and parseDelimitedFrom overload delegates to this, and getParserForType
   * returns it.
   */
  public static Parser<TimeRange> PARSER = new TimeRangeParser();
  /**
   * -1 means not yet computed; isInitialized stores 1 here on its first call.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; getSerializedSize stores its total here and returns it on later
   * calls.
   */
  private int memoizedSerializedSize = -1;
  public static final int MIN_MILLIS_FIELD_NUMBER = 4;
  private long minMillis;
  public static final int MAX_MILLIS_FIELD_NUMBER = 5;
  private long maxMillis;
  private final UnknownFieldSet unknownFields;
  public static final int START_MILLIS_FIELD_NUMBER = 2;
  private long startMillis;
  /**
   * Presence mask: 0x1 startMillis, 0x2 endMillis, 0x4 minMillis, 0x8 maxMillis. Getters return 0
   * for an unset field, so only the has methods tell an explicit zero from an absent value.
   */
  private int bitField0;
  public static final int END_MILLIS_FIELD_NUMBER = 3;
  private long endMillis;

  static {
    defaultInstance.initFields();
  }

  /**
   * Copies only the builder's unknown fields; the four values and the mask stay zero unless stored
   * through the static setters below.
   */
  private TimeRange(GeneratedMessage.Builder<?> paramBuilder)
  {
    super(paramBuilder);
    this.unknownFields = paramBuilder.getUnknownFields(); }

  private TimeRange(boolean paramBoolean) { 
    this.unknownFields = 
      UnknownFieldSet.getDefaultInstance(); } 
  public static TimeRange getDefaultInstance() { return defaultInstance; }

  public TimeRange getDefaultInstanceRef() {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Begins with all fields at zero and reads tags until the input ends or an end-group tag
   * appears, setting each field's presence bit before reading its value.
   */
  private TimeRange(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException
  {
    int i = DynamicRulesManager_Factory.go;

    initFields();
    boolean gotField = false;
    int mutable_bitField0 = 0;
    UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
    try
    {
      // Reads tagged fields until end of input or a field that cannot be kept as unknown.
      do
      {
        if (gotField) break;
        int j = paramCodedInputStream.readTag();
        switch (j) {
        // Tag 0 is returned at end of input, which ends the loop.
        case 0:
          gotField = true;
          break;
        default:
          // An unlisted tag is saved into localBuilder so it is written back out by writeTo; a
          // false result, as for an end-group tag, stops parsing.
          if (parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, j))
          {
            continue;
          }
          gotField = true;
          break;
        // Tag 16 is field 2 as a varint (2 << 3 | 0). A repeated occurrence simply overwrites the
        // earlier value.
        case 16:
          this.bitField0 |= 1;
          this.startMillis = paramCodedInputStream.readInt64();
          break;
        // Tag 24 is field 3 as a varint (3 << 3 | 0).
        case 24:
          this.bitField0 |= 2;
          this.endMillis = paramCodedInputStream.readInt64();
          break;
        // Tag 32 is field 4 as a varint (4 << 3 | 0).
        case 32:
          this.bitField0 |= 4;
          this.minMillis = paramCodedInputStream.readInt64();
          break;
        // Tag 40 is field 5 as a varint (5 << 3 | 0).
        case 40:
          this.bitField0 |= 8;
          this.maxMillis = paramCodedInputStream.readInt64();
          break;
        }
      } while (i == 0);
    }

    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      // The partly filled message travels with the exception so a caller can recover the fields
      // read so far.
      throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
    }
    catch (IOException localIOException) {
      // Other I/O errors become an InvalidProtocolBufferException carrying the same partial
      // message.
      throw new InvalidProtocolBufferException(
        localIOException.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Placed in finally so unknown fields are kept even when parsing fails.
      this.unknownFields = localBuilder.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return CommonProtoFiles.getTimeRangeDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    // Binds the descriptor's fields to this class and TimeRangeBuilder for reflective access.
    return CommonProtoFiles.getTimeRangeFieldAccessorTable().ensureFieldAccessorsInitialized(TimeRange.class, 
      TimeRangeBuilder.class);
  }

  public Parser<TimeRange> getParserForType() { return PARSER; }

  /**
   * Tests bit 0x1; the other has methods test 0x2, 0x4 and 0x8 in the same way.
   */
  public boolean hasStartMillis()
  {
    return (this.bitField0 & 0x1) == 1;
  }

  public long getStartMillis() { return this.startMillis; }

  public boolean hasEndMillis() {
    return (this.bitField0 & 0x2) == 2;
  }

  public long getEndMillis()
  {
    return this.endMillis;
  }

  public boolean hasMinMillis() {
    return (this.bitField0 & 0x4) == 4;
  }

  public long getMinMillis()
  {
    return this.minMillis;
  }

  public boolean hasMaxMillis() {
    return (this.bitField0 & 0x8) == 8;
  }

  public long getMaxMillis()
  {
    return this.maxMillis;
  }

  private void initFields() {
    this.startMillis = 0L;
    this.endMillis = 0L;
    this.minMillis = 0L;
    this.maxMillis = 0L;
  }

  public final boolean isInitialized()
  {
    // No field is required, so after the first call the cached 1 returns true at once.
    byte b = this.memoizedIsInitialized;
    if (b != -1) return b == 1;

    this.memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    // Computes and caches the size before writing, so the cache is filled even when only writeTo
    // is called.
    getSerializedSize();
    if ((this.bitField0 & 0x1) == 1) {
      paramCodedOutputStream.writeInt64(2, this.startMillis);
    }
    if ((this.bitField0 & 0x2) == 2) {
      paramCodedOutputStream.writeInt64(3, this.endMillis);
    }
    if ((this.bitField0 & 0x4) == 4) {
      paramCodedOutputStream.writeInt64(4, this.minMillis);
    }
    if ((this.bitField0 & 0x8) == 8) {
      paramCodedOutputStream.writeInt64(5, this.maxMillis);
    }
    getUnknownFields().writeTo(paramCodedOutputStream);
  }

  /**
   * Adds the tag and varint size of each present field, then the unknown fields. Example: with
   * only startMillis set to 1000, the tag takes one byte and 1000 needs two varint bytes, giving
   * 3; any negative value takes ten varint bytes.
   */
  public int getSerializedSize() {
    int i = this.memoizedSerializedSize;
    if (i != -1) return i;

    i = 0;
    if ((this.bitField0 & 0x1) == 1) {
      i += 
        CodedOutputStream.computeInt64Size(2, this.startMillis);
    }
    if ((this.bitField0 & 0x2) == 2) {
      i += 
        CodedOutputStream.computeInt64Size(3, this.endMillis);
    }

    if ((this.bitField0 & 0x4) == 4) {
      i += 
        CodedOutputStream.computeInt64Size(4, this.minMillis);
    }

    if ((this.bitField0 & 0x8) == 8) {
      i += 
        CodedOutputStream.computeInt64Size(5, this.maxMillis);
    }

    i += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = i;
    return i;
  }

  protected Object writeReplace()
    throws ObjectStreamException
  {
    // Java serialization is handed to the superclass replacement, which keeps the encoded bytes
    // instead of these fields.
    return super.writeReplace();
  }

  /**
   * Each overload below forwards its input to PARSER, passing any ExtensionRegistryLite along
   * unchanged.
   */
  public static TimeRange parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return (TimeRange)PARSER.parseFrom(paramByteString);
  }

  public static TimeRange parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return (TimeRange)PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
  }

  public static TimeRange parseFrom(byte[] paramArrayOfByte) throws InvalidProtocolBufferException {
    return (TimeRange)PARSER.parseFrom(paramArrayOfByte);
  }

  public static TimeRange parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return (TimeRange)PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
  }

  public static TimeRange parseFrom(InputStream paramInputStream) throws IOException {
    return (TimeRange)PARSER.parseFrom(paramInputStream);
  }

  public static TimeRange parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return (TimeRange)PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
  }

  /**
   * Expects a varint length before the message, which lets several messages share one stream.
   */
  public static TimeRange parseDelimitedFrom(InputStream paramInputStream) throws IOException {
    return (TimeRange)PARSER.parseDelimitedFrom(paramInputStream);
  }

  public static TimeRange parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return (TimeRange)PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
  }

  public static TimeRange parseFrom(CodedInputStream paramCodedInputStream) throws IOException {
    return (TimeRange)PARSER.parseFrom(paramCodedInputStream);
  }

  public static TimeRange parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return (TimeRange)PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
  }

    public static TimeRangeBuilder newBuilder()
    {
        return TimeRangeBuilder.create();
    }

    public TimeRangeBuilder createBuilder() {
        return newBuilder();
    }
    /**
     * Fills a fresh builder with every present field of paramTimeRange through mergeFrom.
     */
    public static TimeRangeBuilder newBuilder(TimeRange paramTimeRange) {
        return newBuilder().mergeFrom(paramTimeRange);
    }
    public TimeRangeBuilder toBuilderCopy() { return newBuilder(this); 
    } 
    /**
     * The builder created here is linked to paramBuilderParent, so it can sit inside an enclosing
     * message's builder.
     */
    protected TimeRangeBuilder newBuilder(GeneratedMessage.BuilderParent paramBuilderParent) {
        TimeRangeBuilder paramBuilder = new TimeRangeBuilder(paramBuilderParent, null);
        return paramBuilder;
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
  TimeRange(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, AccessMarker paramMarker) throws InvalidProtocolBufferException {
    this(paramCodedInputStream, paramExtensionRegistryLite);
  }

  /**
   * Exposes the inherited alwaysUseFieldBuilders flag within the package.
   */
  static boolean isAlwaysUseFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  TimeRange(GeneratedMessage.Builder paramBuilder, AccessMarker paramMarker) {
    this(paramBuilder);
  }

  // Field setters; each returns the value it stored.
  static long setStartMillis(TimeRange paramTimeRange, long paramLong) {
    paramTimeRange.startMillis = paramLong;
    return paramLong;
  }

  static long setEndMillis(TimeRange paramTimeRange, long paramLong) {
    paramTimeRange.endMillis = paramLong;
    return paramLong;
  }

  static long setMinMillis(TimeRange paramTimeRange, long paramLong) {
    paramTimeRange.minMillis = paramLong;
    return paramLong;
  }

  static long setMaxMillis(TimeRange paramTimeRange, long paramLong) {
    paramTimeRange.maxMillis = paramLong;
    return paramLong;
  }

  /**
   * Replaces the entire mask; for example, passing 0x3 marks start and end present and min and max
   * absent.
   */
  static int setBitField0(TimeRange paramTimeRange, int paramInt) {
    paramTimeRange.bitField0 = paramInt;
    return paramInt;
  }
}
