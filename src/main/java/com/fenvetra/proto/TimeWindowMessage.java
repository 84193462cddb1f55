/*
 * Holds an immutable protobuf message with two optional int64 fields, startMillis as field 2 and
 * endMillis as field 3. Parsing runs through the private stream constructor, reached via PARSER
 * and the parseFrom overloads, and each field read sets a bit in bitField0_. The has* methods,
 * writeTo and getSerializedSize consult that mask, and absent fields read as 0.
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

public final class TimeWindowMessage extends GeneratedMessage
  implements TimeWindowMessageOrBuilder
{
  private static final TimeWindowMessage DEFAULT_INSTANCE;
  private final UnknownFieldSet unknownFields;
  /**
   * Presence mask: 0x1 startMillis, 0x2 endMillis; only fields whose bit is set are serialized.
   */
  private int bitField0_;
  public static final int START_MILLIS_FIELD_NUMBER = 2;
  private long startMillis;
  public static final int END_MILLIS_FIELD_NUMBER = 3;
  private long endMillis;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;

  public static Parser<TimeWindowMessage> PARSER = new TimeWindowMessageParser();

  private TimeWindowMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    // a non-zero flag makes every case fall through to the next one and ends the loop after one pass
    int flag = DynamicRulesManager_Factory.controlFlowFlag ? 1 : 0;

    // Both values start at 0 before any tag is read.
    initFields();
    int bitField0 = 0;
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      do {
        // Tag 16 is 2<<3|0, startMillis as a varint, and 24 is 3<<3|0, endMillis; the same field
        // sent length-delimited, tag 18, goes to default and is kept as unknown.
        int tag = input.readTag();
        switch (tag) {
        case 0:
          done = true;
          if (flag == 0) continue;
        default:
          // Unrecognised tags are preserved in unknownFields; a false result ends the parse.
          if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) continue;
          done = true;
          if (flag == 0) continue;
        case 16:
          this.bitField0_ |= 1;
          this.startMillis = input.readInt64();
          if (flag == 0) continue;
        case 24:
          this.bitField0_ |= 2;
          // A repeated occurrence of a field overwrites the earlier value, so the last one in the
          // input wins.
          this.endMillis = input.readInt64();
        }
      } while (!done && flag == 0);
    } catch (InvalidProtocolBufferException e) {
      // The partial message, holding whatever fields were read before the failure, rides on the
      // exception.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on success and failure alike, so unknownFields is never left unassigned.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return ProtoDescriptors3.getTimeWindowMessageDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors3.getTimeWindowMessageFieldAccessorTable().ensureFieldAccessorsInitialized(TimeWindowMessage.class, TimeWindowMessageBuilder.class);
  }

  public Parser<TimeWindowMessage> getParserForType()
  {
    return PARSER;
  }

  public boolean hasStartMillis()
  {
    // Tells an explicit 0 apart from an absent field, since getStartMillis returns 0 in both
    // cases.
    return (this.bitField0_ & 0x1) == 1;
  }

  public long getStartMillis()
  {
    return this.startMillis;
  }

  public boolean hasEndMillis()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  public long getEndMillis()
  {
    return this.endMillis;
  }

  private void initFields() {
    // Presence bits are not touched, so has* stays false after this.
    this.startMillis = 0L;
    this.endMillis = 0L;
  }

  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // With no required fields to check, the first call caches 1 and every call returns true.
    this.memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException
  {
    // Fills the size cache before writing; fields then go out in ascending field number, followed
    // by unknown fields.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1)
      output.writeInt64(2, this.startMillis);
    if ((this.bitField0_ & 0x2) == 2)
      output.writeInt64(3, this.endMillis);
    getUnknownFields().writeTo(output);
  }

  public int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if ((this.bitField0_ & 0x1) == 1)
      size += CodedOutputStream.computeInt64Size(2, this.startMillis);
    if ((this.bitField0_ & 0x2) == 2)
      size += CodedOutputStream.computeInt64Size(3, this.endMillis);
    size += getUnknownFields().getSerializedSize();
    // Cached once; later calls return this value without recomputing.
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected Object writeReplace() throws ObjectStreamException
  {
    return super.writeReplace();
  }

  public static TimeWindowMessage parseFrom(ByteString data) throws InvalidProtocolBufferException
  {
    return (TimeWindowMessage)PARSER.parseFrom(data);
  }

  public static TimeWindowMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return (TimeWindowMessage)PARSER.parseFrom(data, extensionRegistry);
  }

  public static TimeWindowMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return (TimeWindowMessage)PARSER.parseFrom(data);
  }

  public static TimeWindowMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return (TimeWindowMessage)PARSER.parseFrom(data, extensionRegistry);
  }

  public static TimeWindowMessage parseFrom(InputStream input) throws IOException {
    return (TimeWindowMessage)PARSER.parseFrom(input);
  }

  public static TimeWindowMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
  {
    return (TimeWindowMessage)PARSER.parseFrom(input, extensionRegistry);
  }

  public static TimeWindowMessage parseDelimitedFrom(InputStream input) throws IOException
  {
    return (TimeWindowMessage)PARSER.parseDelimitedFrom(input);
  }

  public static TimeWindowMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
  {
    return (TimeWindowMessage)PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static TimeWindowMessage parseFrom(CodedInputStream input) throws IOException {
    return (TimeWindowMessage)PARSER.parseFrom(input);
  }

  public static TimeWindowMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
  {
    return (TimeWindowMessage)PARSER.parseFrom(input, extensionRegistry);
  }

  public static TimeWindowMessageBuilder newBuilder()
  {
    return TimeWindowMessageBuilder.create();
  }

  public TimeWindowMessageBuilder newBuilderInstance() {
    return newBuilder();
  }

  public static TimeWindowMessageBuilder newBuilder(TimeWindowMessage prototype) {
    // The builder starts empty and then takes the prototype's present fields and unknown fields.
    return newBuilder().mergeFrom(prototype);
  }

  public TimeWindowMessageBuilder createBuilderFrom() {
    return newBuilder(this);
  }

  protected TimeWindowMessageBuilder newBuilder(GeneratedMessage.BuilderParent parent) {
    return new TimeWindowMessageBuilder(parent, null);
  }

  @Override
  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return newBuilder(parent);
  }

  @Override
  public Message.Builder toBuilder() {
    return createBuilderFrom();
  }

  @Override
  public Message.Builder newBuilderForType() {
    return newBuilderInstance();
  }

  @Override
  public Message getDefaultInstanceForType() {
    return getDefaultInstanceRef();
  }

  public static TimeWindowMessage getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  public TimeWindowMessage getDefaultInstanceRef() {
    return DEFAULT_INSTANCE;
  }

  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }

  private TimeWindowMessage(GeneratedMessage.Builder<?> builder)
  {
    super((GeneratedMessage.Builder)builder);
    // Only the unknown fields come from the builder; field values and presence bits are not set
    // here.
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Used by the static block to create DEFAULT_INSTANCE without parsing.
   */
  private TimeWindowMessage(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  TimeWindowMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker)
    throws InvalidProtocolBufferException
  {
    this(input, extensionRegistry);
  }

  static boolean isAlwaysUseFieldBuilders() {
    return GeneratedMessage.alwaysUseFieldBuilders;
  }

  TimeWindowMessage(GeneratedMessage.Builder builder, ConstructorMarker marker)
  {
    this(builder);
  }

  /**
   * Assigns the field only; the caller must also set bit 0x1 through setBitField0 for
   * hasStartMillis and writeTo to see it.
   */
  static long setStartMillis(TimeWindowMessage message, long value)
  {
    message.startMillis = value; return value;
  }

  static long setEndMillis(TimeWindowMessage message, long value)
  {
    message.endMillis = value; return value;
  }

  static int setBitField0(TimeWindowMessage message, int value)
  {
    // Replaces the whole mask; 0x3 marks both fields present.
    message.bitField0_ = value; return value;
  }

  static
  {
    // Its mask stays 0, so both getters return 0 and both has* methods return false.
    DEFAULT_INSTANCE = new TimeWindowMessage(true);
    DEFAULT_INSTANCE.initFields();
  }
}
