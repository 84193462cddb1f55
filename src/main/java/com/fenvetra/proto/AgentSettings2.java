/*
 * Holds a nested PageStamp rule and three boolean flags, enabled, verbose and trace, as protobuf
 * fields 1 to 4. The parsing constructor reads tags until end of input, sets a presence bit in
 * bitField0_ for each field it sees and keeps unrecognised tags as unknown fields. The static
 * parseFrom and parseDelimitedFrom overloads all delegate to the shared PARSER. getSerializedSize
 * and writeTo emit only the fields whose bit is set, followed by the retained unknown fields.
 * Package-level static setters write the fields and the presence mask directly. One default
 * instance is built in the static initializer.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Each field has a has-method backed by a bit in bitField0_, so a flag sent as false on the wire
 * can be told apart from one never sent, although both getters return false.
 */
public final class AgentSettings2 extends GeneratedMessage implements
    AgentSettingsOrBuilder2 {
  // Use AgentSettings2.newBuilder() to construct.
  private AgentSettings2(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Skips field initialisation and starts with an empty unknown-field set; within this class only
   * the static initializer calls it, and it runs initFields right after, so the default instance
   * still holds default values.
   */
  private AgentSettings2(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
  
  /**
   * Assigned once in the static block at the end of the class; defaultInstance, getDefaultInstance
   * and getDefaultInstanceValue all return this same object.
   */
  private static final AgentSettings2 defaultInstance;
  public static AgentSettings2 defaultInstance() {
    return defaultInstance;
  }

  public static AgentSettings2 getDefaultInstance() {
    return defaultInstance();
  }
  
  public AgentSettings2 getDefaultInstanceValue() {
    return defaultInstance;
  }
  
  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Each tag packs field number and wire type as (number << 3) | type, so 10 is field 1
   * length-delimited, and 16, 24 and 32 are fields 2, 3 and 4 as varints; readTag returns 0 at end
   * of input, which ends the loop.
   */
  private AgentSettings2(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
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
          // Any tag not matched below, including a known field number with an unexpected wire type
          // such as 8, is kept in the unknown-field set and so is written back out by writeTo;
          // parseUnknownField returns false on an end-group tag, which also stops the loop.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            GeneralSettingsBuilder subBuilder = null;
            // When field 1 has already appeared earlier in the same input, the new occurrence is
            // merged into the earlier value instead of replacing it, following the protobuf rule
            // for repeated singular message fields.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = rule_.newBuilderFrom();
            }
            rule_ = input.readMessage(PageStamp.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(rule_);
              rule_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000001;
            break;
          }
          case 16: {
            // The bit is set even when the decoded value is false, so hasEnabled reports true for
            // an explicit false.
            bitField0_ |= 0x00000002;
            enabled_ = input.readBool();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            verbose_ = input.readBool();
            break;
          }
          case 32: {
            bitField0_ |= 0x00000008;
            trace_ = input.readBool();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so the caller can inspect what was read before the
      // failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O errors are wrapped, so this constructor only ever throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so unknown fields read before an error are kept on
      // the partial message.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return CommonProtoFiles.getAgentSettings2Descriptor();
  }
  
  @Override
  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return CommonProtoFiles.getAgentSettings2FieldAccessorTable()
        .ensureFieldAccessorsInitialized(
            AgentSettings2.class, AgentSettingsBuilder.class);
  }
  
  public static com.google.protobuf.Parser<AgentSettings2> PARSER =
      new AgentSettings2Parser();
  
  @Override
  public com.google.protobuf.Parser<AgentSettings2> getParserForType() {
    return PARSER;
  }
  
  /**
   * Presence mask: 0x1 rule, 0x2 enabled, 0x4 verbose, 0x8 trace.
   */
  private int bitField0_;
  public static final int RULE_FIELD_NUMBER = 1;
  private PageStamp rule_;
  public boolean hasRule() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public PageStamp getRule() {
    return rule_;
  }
  public GeneralSettingsOrBuilder getRuleOrBuilder() {
    return rule_;
  }
  
  public static final int ENABLED_FIELD_NUMBER = 2;
  private boolean enabled_;
  public boolean hasEnabled() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public boolean getEnabled() {
    return enabled_;
  }
  
  public static final int VERBOSE_FIELD_NUMBER = 3;
  private boolean verbose_;
  public boolean hasVerbose() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public boolean getVerbose() {
    return verbose_;
  }
  
  public static final int TRACE_FIELD_NUMBER = 4;
  private boolean trace_;
  public boolean hasTrace() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public boolean getTrace() {
    return trace_;
  }
  
  private void initFields() {
    rule_ = PageStamp.getDefaultInstance();
    enabled_ = false;
    verbose_ = false;
    trace_ = false;
  }
  /**
   * -1 means not yet checked; there are no required fields to test, so the first call stores 1 and
   * every call returns true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Computes and caches the total size before any bytes are written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, rule_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBool(2, enabled_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBool(3, verbose_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeBool(4, trace_);
    }
    getUnknownFields().writeTo(output);
  }
  
  /**
   * -1 means not yet computed; once stored, the value is returned without recalculation, so it
   * reflects the fields as they were at the first call.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeMessageSize(1, rule_);
    }
    // Each flag that is set costs one tag byte plus one value byte, so enabled and trace together
    // add 4 bytes before any rule or unknown fields.
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBoolSize(2, enabled_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeBoolSize(3, verbose_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeBoolSize(4, trace_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace()
      throws ObjectStreamException {
    return super.writeReplace();
  }
  
  public static AgentSettings2 parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AgentSettings2 parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AgentSettings2 parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AgentSettings2 parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AgentSettings2 parseFrom(InputStream input)
      throws IOException {
    return PARSER.parseFrom(input);
  }
  public static AgentSettings2 parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can be read
   * back to back from one stream.
   */
  public static AgentSettings2 parseDelimitedFrom(InputStream input)
      throws IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static AgentSettings2 parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static AgentSettings2 parseFrom(
      CodedInputStream input)
      throws IOException {
    return PARSER.parseFrom(input);
  }
  public static AgentSettings2 parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  /**
   * newBuilder starts from AgentSettingsBuilder.create(); newBuilderFrom, builderFrom and
   * toBuilder then copy this message's values in through mergeFrom.
   */
  public static AgentSettingsBuilder newBuilder() { return AgentSettingsBuilder.create(); }
  public AgentSettingsBuilder createBuilder() { return newBuilder(); }
  public static AgentSettingsBuilder newBuilderFrom(AgentSettings2 prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public AgentSettingsBuilder builderFrom() { return newBuilderFrom(this); }
  
  /**
   * The parent is handed to the builder so that a builder nested inside another message's builder
   * can report its changes upward.
   */
  protected AgentSettingsBuilder newBuilderWithParent(GeneratedMessage.BuilderParent parent) {
    return new AgentSettingsBuilder(parent, null);
  }
  
  @Override
  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return newBuilderWithParent(parent);
  }
  
  @Override
  public Message.Builder toBuilder() {
    return builderFrom();
  }
  
  @Override
  public Message.Builder newBuilderForType() {
    return createBuilder();
  }
  
  @Override
  public Message getDefaultInstanceForType() {
    return getDefaultInstanceValue();
  }
  
  /**
   * Package-visible route to the private parsing constructor; the marker argument only selects
   * this overload and is not read.
   */
  AgentSettings2(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      AccessMarker marker)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }
  
  static boolean usesFieldBuilders() {
    return alwaysUseFieldBuilders;
  }
  
  /**
   * Package-visible route to the private builder constructor; the marker is not read.
   */
  AgentSettings2(GeneratedMessage.Builder builder, AccessMarker marker) {
    this(builder);
  }
  
  // Field accessors for the builder class.
  static PageStamp setRuleField(AgentSettings2 message, PageStamp rule) {
    // Writes the field without touching bitField0_; the matching bit must also be set through
    // setBitField, or the value is neither serialized nor reported by hasRule.
    message.rule_ = rule;
    return rule;
  }
  
  /**
   * Like the other setters it returns its argument unchanged and leaves the presence mask alone.
   */
  static boolean setEnabledField(AgentSettings2 message, boolean enabled) {
    message.enabled_ = enabled;
    return enabled;
  }
  
  static boolean setVerboseField(AgentSettings2 message, boolean verbose) {
    message.verbose_ = verbose;
    return verbose;
  }
  
  static boolean setTraceField(AgentSettings2 message, boolean trace) {
    message.trace_ = trace;
    return trace;
  }
  
  /**
   * Replaces the whole mask rather than OR-ing into it, so the caller must pass every presence bit
   * it wants to keep.
   */
  static int setBitField(AgentSettings2 message, int bitField) {
    message.bitField0_ = bitField;
    return bitField;
  }
  
  static {
    // With bitField0_ left at 0, every has-method on the default instance returns false while the
    // getters return the initFields defaults.
    defaultInstance = new AgentSettings2(true);
    defaultInstance.initFields();
  }
}
