/*
 * Holds up to three nested sub-messages, under field numbers 1, 2 and 3, in protocol buffer form,
 * and tracks which of them are present with one bit each in bitField0_. A message is filled either
 * by the stream-reading constructor, which sets fields and bits as tags arrive, or by builder code
 * through the package-level setters at the bottom of the class. writeTo and getSerializedSize test
 * the same presence bits, so only fields whose bit is set reach the output, followed by any
 * unknown fields kept from parsing. A single default instance, built in the static block, backs
 * both default-instance accessors.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

public final class MonitorConfigMessage extends GeneratedMessage
    implements ConditionOrBuilder2 {
  // Use MonitorConfigMessage.newBuilder() to construct.
  private MonitorConfigMessage(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Only the static block uses this constructor; it skips field setup, so the block must call
   * initFields itself right after.
   */
  private MonitorConfigMessage(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final MonitorConfigMessage defaultInstance;

  static {
    defaultInstance = new MonitorConfigMessage(true);
    defaultInstance.initFields();
  }

  public static MonitorConfigMessage getDefaultInstance() {
    return defaultInstance;
  }

  public MonitorConfigMessage getDefaultInstanceView() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @java.lang.Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until tag 0 (end of input) or until parseUnknownField returns false. Each tag is
   * the field number shifted left three bits, ORed with wire type 2 (length-delimited): field 1
   * gives 10, field 2 gives 18 and field 3 gives 26. Every other tag is stored in the
   * unknown-field builder.
   */
  private MonitorConfigMessage(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Must run before reading, so that any field absent from the input still holds a default
    // instance rather than null.
    initFields();
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            ApplicationInfoBuilder subBuilder1 = null;
            // When field 1 has already appeared in this stream, the new occurrence is merged into
            // the earlier value instead of replacing it, as protocol buffers require for a
            // singular message field seen twice.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder1 = first.newBuilderFromThis();
            }
            first = (SequenceMarker) input.readMessage(SequenceMarker.PARSER, extensionRegistry);
            if (subBuilder1 != null) {
              subBuilder1.mergeFrom(first);
              first = subBuilder1.buildPartial();
            }
            // The bit is set only after a successful read; hasFirst, writeTo and getSerializedSize
            // all depend on it.
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            RuleConfigBuilder6 subBuilder2 = null;
            // Same merge-on-repeat handling as field 1, using presence bit 0x2.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder2 = second.toTypedBuilder();
            }
            second = (AgentSettings3) input.readMessage(AgentSettings3.PARSER, extensionRegistry);
            if (subBuilder2 != null) {
              subBuilder2.mergeFrom(second);
              second = subBuilder2.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            MonitorConfigBuilder2 subBuilder3 = null;
            // Same merge-on-repeat handling as field 1, using presence bit 0x4.
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              subBuilder3 = third.createBuilder();
            }
            third = (MonitorConfig) input.readMessage(MonitorConfig.PARSER, extensionRegistry);
            if (subBuilder3 != null) {
              subBuilder3.mergeFrom(third);
              third = subBuilder3.buildPartial();
            }
            bitField0_ |= 0x00000004;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Both failure paths attach this partly filled message to the exception, so a caller can see
      // what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so the unknown fields gathered up to that point are
      // always stored.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptor
      getDescriptor() {
    return CommonProtoFiles.getMonitorConfigMessageDescriptor();
  }

  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return CommonProtoFiles.getMonitorConfigMessageFieldAccessorTable()
        .ensureFieldAccessorsInitialized(
            MonitorConfigMessage.class, ConditionBuilder.class);
  }

  /**
   * Every static parseFrom and parseDelimitedFrom overload delegates to this parser, and
   * getParserForType returns it.
   */
  public static Parser<MonitorConfigMessage> PARSER =
      new MonitorConfigMessageParser();
  @java.lang.Override
  public Parser<MonitorConfigMessage> getParserForType() {
    return PARSER;
  }

  /**
   * Presence mask: 0x1 for first, 0x2 for second, 0x4 for third. After parsing, a field whose bit
   * is clear still holds the default instance from initFields but is left out of the output.
   */
  private int bitField0_;
  public static final int FIRST_FIELD_NUMBER = 1;
  private SequenceMarker first;
  public boolean hasFirst() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public SequenceMarker getFirst() {
    return first;
  }
  public ApplicationInfoOrBuilder getFirstOrBuilder() {
    return first;
  }

  public static final int SECOND_FIELD_NUMBER = 2;
  private AgentSettings3 second;
  public boolean hasSecond() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public AgentSettings3 getSecond() {
    return second;
  }
  public AgentSettingsOrBuilder3 getSecondOrBuilder() {
    return second;
  }

  public static final int THIRD_FIELD_NUMBER = 3;
  private MonitorConfig third;
  public boolean hasThird() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public MonitorConfig getThird() {
    return third;
  }
  public MonitorConfigOrBuilder getThirdOrBuilder() {
    return third;
  }

  private void initFields() {
    first = SequenceMarker.defaultInstance();
    second = AgentSettings3.getDefaultInstance();
    third = MonitorConfig.getDefaultInstance();
  }
  /**
   * -1 means not yet checked. With no required fields to test, the first call records 1 and every
   * call returns true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // This call fills the size caches of this message and, through computeMessageSize, of each
    // present sub-message, so the length prefixes written below can use them.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, first);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, second);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeMessage(3, third);
    }
    // Unknown fields always go last, after the known fields.
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    // Example: with only field 2 present and 5 bytes of content, computeMessageSize adds 1 tag
    // byte, 1 length byte and 5 content bytes, giving 7 plus the size of the unknown fields.
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeMessageSize(1, first);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeMessageSize(2, second);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeMessageSize(3, third);
    }
    size += getUnknownFields().getSerializedSize();
    // Every later call returns this cached value, so it reflects the fields as they stood at the
    // first call.
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static MonitorConfigMessage parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // Every parseFrom overload hands its input and optional extension registry straight to PARSER.
    return PARSER.parseFrom(data);
  }
  public static MonitorConfigMessage parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MonitorConfigMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MonitorConfigMessage parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MonitorConfigMessage parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static MonitorConfigMessage parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static MonitorConfigMessage parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // The delimited form first reads a varint length, then parses exactly that many bytes, which
    // allows several messages to be read one after another from one stream.
    return PARSER.parseDelimitedFrom(input);
  }
  public static MonitorConfigMessage parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static MonitorConfigMessage parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static MonitorConfigMessage parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static ConditionBuilder newBuilder()
    { return ConditionBuilder.create(); }
  public ConditionBuilder newBuilderInstance() {
    return newBuilder();
  }
  public static ConditionBuilder newBuilderFrom(MonitorConfigMessage prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public ConditionBuilder newBuilderFromThis() {
    return newBuilderFrom(this);
  }

  protected ConditionBuilder newBuilder(
      BuilderParent parent) {
    // Returns a builder tied to an enclosing parent builder, which GeneratedMessage uses when this
    // message is edited in place as a field of another message.
    return new ConditionBuilder(parent, null);
  }

  @java.lang.Override
  protected Message.Builder newBuilderForType(BuilderParent parent) {
    return newBuilder(parent);
  }

  @java.lang.Override
  public Message.Builder toBuilder() { return newBuilderFromThis(); }

  @java.lang.Override
  public Message.Builder newBuilderForType() { return newBuilderInstance(); }

  @java.lang.Override
  public Message getDefaultInstanceForType() { return getDefaultInstanceView(); }

  // Accessors used by the parser and builder classes.
  MonitorConfigMessage(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      AccessTag tag)
      throws InvalidProtocolBufferException {
    // Package-level entry point that lets the parser class reach the private stream constructor;
    // the AccessTag argument only gives it a distinct signature.
    this(input, extensionRegistry);
  }

  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  MonitorConfigMessage(GeneratedMessage.Builder builder, AccessTag tag) {
    // Package-level route for builder code to the private builder constructor, following the same
    // AccessTag pattern.
    this(builder);
  }

  /**
   * Setters for builder code that write a field straight into a newly built message and return the
   * stored value. They leave bitField0_ untouched, so setBitField must also be called for the
   * field to report as present and be written.
   */
  static SequenceMarker setFirstField(MonitorConfigMessage message, SequenceMarker first) {
    message.first = first;
    return first;
  }

  static AgentSettings3 setSecondField(MonitorConfigMessage message, AgentSettings3 second) {
    message.second = second;
    return second;
  }

  static MonitorConfig setThirdField(MonitorConfigMessage message, MonitorConfig third) {
    message.third = third;
    return third;
  }

  /**
   * Replaces the whole mask at once: passing 0x5 marks first and third as present and second as
   * absent.
   */
  static int setBitField(MonitorConfigMessage message, int bitField0) {
    message.bitField0_ = bitField0;
    return bitField0;
  }
}
