/*
 * Holds one protocol-buffer message with six optional fields: four nested messages (source, rule,
 * filter, schedule), a text label and a boolean enabled. The stream constructor decodes tags into
 * fields, and a presence bit in bitField0_ is set for each field it reads. writeTo and
 * getSerializedSize walk those same bits in field-number order, so a field appears in the output
 * only when its bit is set. The static parseFrom overloads go through PARSER, builders come from
 * ConfigBuilder2, and package-level static setters let other classes in the package assign fields
 * and presence bits directly.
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

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Instances come from a builder, from a coded stream, or from the shared default instance.
 * Presence is kept apart from values, so an unset field still returns its default value and never
 * null.
 */
public final class DynamicRule2 extends GeneratedMessage implements DynamicRule2OrBuilder {
  // Use DynamicRule2.newBuilder() to construct.
  private DynamicRule2(GeneratedMessage.Builder<?> builder) {
    // The raw-type cast lets a builder with any type argument reach the superclass constructor.
    super((GeneratedMessage.Builder) builder);
    // Carries the builder's unrecognised fields into the message so that writeTo emits them again.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only by the static initializer; the boolean is not read, and initFields is called on the
   * result afterwards.
   */
  private DynamicRule2(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  /**
   * Assigned once in the static block at the bottom; the three accessors below all return this
   * same object.
   */
  private static final DynamicRule2 defaultInstance;
  public static DynamicRule2 defaultInstance() {
    return defaultInstance;
  }

  public static DynamicRule2 getDefaultInstance() {
    return defaultInstance();
  }

  public DynamicRule2 defaultInstanceRef() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Each tag is the field number shifted left three bits, plus the wire type: 10 = (1<<3)|2 is
   * field 1, length-delimited; 18, 26, 34 and 42 are fields 2 to 5 in the same way; 48 = (6<<3)|0
   * is field 6 as a varint. Tag 0 means end of input.
   */
  private DynamicRule2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    // Starting from defaults means any field absent from the input reads as its empty value
    // instead of null.
    initFields();
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Anything unrecognised is kept in unknownFields; a false result means an end-group
            // tag was read, which ends this message.
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            ApplicationInfoBuilder subBuilder = null;
            // If field 1 already appeared, the new copy is merged into the earlier value instead
            // of replacing it. If the first copy set one subfield and the second copy set another,
            // both survive.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = source.toBuilderImpl();
            }
            source = input.readMessage(SequenceMarker.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(source);
              source = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            // The label is kept as raw bytes here; getLabel turns it into a String on first
            // access.
            bitField0_ |= 0x00000002;
            label = input.readBytes();
            break;
          }
          case 26: {
            RuleInfoBuilder subBuilder = null;
            // Same merge-on-repeat rule as field 1, applied to rule.
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              subBuilder = rule.toBuilderCopy();
            }
            rule = input.readMessage(AgentRecord.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(rule);
              rule = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000004;
            break;
          }
          case 34: {
            DetailSettingsBuilder subBuilder = null;
            // Same merge-on-repeat rule, applied to filter.
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
              subBuilder = filter.toBuilderCopy();
            }
            filter = input.readMessage(RuleSet10.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(filter);
              filter = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000008;
            break;
          }
          case 42: {
            ScheduleSpecBuilder subBuilder = null;
            // Same merge-on-repeat rule, applied to schedule.
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
              subBuilder = schedule.newBuilderFromThis();
            }
            schedule = input.readMessage(TransactionRule.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(schedule);
              schedule = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000010;
            break;
          }
          case 48: {
            // A repeated bool is not merged, so the last occurrence in the input wins.
            bitField0_ |= 0x00000020;
            enabled = input.readBool();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly decoded message so callers can inspect what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Wraps other I/O failures in the protobuf exception type, with the partial message
      // attached, so callers catch one kind of exception.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so unknown fields read before an error are kept on
      // the unfinished message as well.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptor getDescriptor() {
    return ProtoDescriptors3.getDynamicRule2Descriptor();
  }

  /**
   * Binds reflective field access for this descriptor to this class and its builder class.
   */
  protected FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors3.getDynamicRule2FieldAccessorTable()
        .ensureFieldAccessorsInitialized(
            DynamicRule2.class, ConfigBuilder2.class);
  }

  /**
   * Returned by getParserForType and used by every static parseFrom and parseDelimitedFrom
   * overload below.
   */
  public static Parser<DynamicRule2> PARSER = new DynamicRule2Parser();

  @Override
  public Parser<DynamicRule2> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits follow field order: 0x01 source, 0x02 label, 0x04 rule, 0x08 filter, 0x10
   * schedule, 0x20 enabled. For example, 0x22 means only label and enabled are present.
   */
  private int bitField0_;
  /**
   * Field number 1 on the wire, the number under which source is read and written.
   */
  public static final int HEADER_FIELD_NUMBER = 1;
  private SequenceMarker source;
  @Override
  public boolean hasSource() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  @Override
  public SequenceMarker getSource() {
    return source;
  }
  @Override
  public ApplicationInfoOrBuilder getSourceOrBuilder() {
    return source;
  }

  public static final int LABEL_FIELD_NUMBER = 2;
  // Holds either a String or a ByteString; converted lazily on access.
  private java.lang.Object label;
  @Override
  public boolean hasLabel() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  @Override
  public java.lang.String getLabel() {
    java.lang.Object ref = label;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        label = s;
      }
      return s;
    }
  }
  @Override
  public com.google.protobuf.ByteString
      getLabelBytes() {
    java.lang.Object ref = label;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      // The encoded bytes replace the cached String, so label switches form depending on which
      // getter ran last.
      label = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int RULE_FIELD_NUMBER = 3;
  private AgentRecord rule;
  @Override
  public boolean hasRule() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  @Override
  public AgentRecord getRule() {
    return rule;
  }
  @Override
  public RuleInfoOrBuilder getRuleOrBuilder() {
    return rule;
  }

  public static final int FILTER_FIELD_NUMBER = 4;
  private RuleSet10 filter;
  @Override
  public boolean hasFilter() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  @Override
  public RuleSet10 getFilter() {
    return filter;
  }
  @Override
  public DetailSettingsOrBuilder getFilterOrBuilder() {
    return filter;
  }

  public static final int SCHEDULE_FIELD_NUMBER = 5;
  private TransactionRule schedule;
  @Override
  public boolean hasSchedule() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  @Override
  public TransactionRule getSchedule() {
    return schedule;
  }
  @Override
  public ScheduleSpecOrBuilder getScheduleOrBuilder() {
    return schedule;
  }

  public static final int ENABLED_FIELD_NUMBER = 6;
  private boolean enabled;
  @Override
  public boolean hasEnabled() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  @Override
  public boolean getEnabled() {
    return enabled;
  }

  /**
   * Sets each field to its type's default without touching bitField0_, so every has method still
   * reports false afterwards.
   */
  private void initFields() {
    source = SequenceMarker.defaultInstance();
    label = "";
    rule = AgentRecord.defaultInstance();
    filter = RuleSet10.defaultInstance();
    schedule = TransactionRule.defaultInstance();
    enabled = false;
  }
  /**
   * -1 means not yet checked, 1 means initialized. No field is checked, so the first call stores 1
   * and every call returns true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Computing the size first caches it on this message and on nested messages, so the length
    // prefixes written for nested messages reuse those cached values.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Fields are written in field-number order, each only when its presence bit is set.
      output.writeMessage(1, source);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getLabelBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeMessage(3, rule);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeMessage(4, filter);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeMessage(5, schedule);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeBool(6, enabled);
    }
    // Unknown fields are written last, after all known fields.
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not yet computed; once computed, later calls return the stored value without walking
   * the fields again.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeMessageSize(1, source);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, getLabelBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeMessageSize(3, rule);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeMessageSize(4, filter);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeMessageSize(5, schedule);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      // A bool costs two bytes here: one tag byte for field 6 and one value byte. By the same
      // rule, a 5-byte label costs 1 tag byte + 1 length byte + 5 data bytes = 7 bytes.
      size += CodedOutputStream
        .computeBoolSize(6, enabled);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    // Java serialization receives the superclass's replacement object instead of this class's
    // fields.
    return super.writeReplace();
  }

  public static DynamicRule2 parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DynamicRule2 parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DynamicRule2 parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DynamicRule2 parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DynamicRule2 parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static DynamicRule2 parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static DynamicRule2 parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // The delimited forms read a varint length prefix first, so several messages can follow one
    // another in a single stream.
    return PARSER.parseDelimitedFrom(input);
  }
  public static DynamicRule2 parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static DynamicRule2 parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static DynamicRule2 parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static ConfigBuilder2 newBuilder() { return ConfigBuilder2.create(); }
  public ConfigBuilder2 newBuilderForThis() { return newBuilder(); }
  public static ConfigBuilder2 newBuilder(DynamicRule2 prototype) {
    // Starts from an empty builder and merges in the prototype, so the builder begins with the
    // prototype's present fields.
    return newBuilder().mergeFrom(prototype);
  }
  public ConfigBuilder2 toBuilderImpl() { return newBuilder(this); }

  protected ConfigBuilder2 createBuilder(BuilderParent parent) {
    // The builder is attached to the given parent; the second argument is passed as null.
    return new ConfigBuilder2(parent, null);
  }

  @Override
  protected Message.Builder newBuilderForType(BuilderParent parent) {
    return createBuilder(parent);
  }

  @Override
  public Message.Builder toBuilder() {
    return toBuilderImpl();
  }

  @Override
  public Message.Builder newBuilderForType() {
    return newBuilderForThis();
  }

  @Override
  public Message getDefaultInstanceForType() {
    return defaultInstanceRef();
  }

  DynamicRule2(CodedInputStream input, ExtensionRegistryLite extensionRegistry, AccessMarker marker) throws InvalidProtocolBufferException {
    // Lets other classes in the package reach the private stream constructor; the marker argument
    // is not read.
    this(input, extensionRegistry);
  }

  static boolean isAlwaysUseFieldBuilders() {
    // Reads the flag inherited from GeneratedMessage.
    return alwaysUseFieldBuilders;
  }

  DynamicRule2(GeneratedMessage.Builder builder, AccessMarker marker) {
    // Lets other classes in the package reach the private builder constructor; the marker argument
    // is not read.
    this(builder);
  }

  // Static setters for the message state.
  static SequenceMarker setSource(DynamicRule2 message, SequenceMarker source) {
    // These setters assign fields directly and leave bitField0_ alone. A caller must also call
    // setBitField, or has methods, writeTo and getSerializedSize will ignore the new value.
    message.source = source;
    return source;
  }

  static java.lang.Object setLabel(DynamicRule2 message, java.lang.Object label) {
    // Accepts either a String or a ByteString, the two forms that getLabel and getLabelBytes
    // handle.
    message.label = label;
    return label;
  }

  static AgentRecord setRule(DynamicRule2 message, AgentRecord rule) {
    message.rule = rule;
    return rule;
  }

  static RuleSet10 setFilter(DynamicRule2 message, RuleSet10 filter) {
    message.filter = filter;
    return filter;
  }

  static TransactionRule setSchedule(DynamicRule2 message, TransactionRule schedule) {
    message.schedule = schedule;
    return schedule;
  }

  static boolean setEnabled(DynamicRule2 message, boolean enabled) {
    message.enabled = enabled;
    return enabled;
  }

  static int setBitField(DynamicRule2 message, int bitField) {
    // Replaces all six presence bits at once. Passing 0x21, for example, marks source and enabled
    // present and clears the other four.
    message.bitField0_ = bitField;
    return bitField;
  }

  static java.lang.Object getLabelRaw(DynamicRule2 message) {
    // Returns label in whatever form is currently stored, String or ByteString, without converting
    // it.
    return message.label;
  }

  static {
    // The default instance gets default field values from initFields. Its bitField0_ stays 0, so
    // it reports no field as present and serializes to zero bytes plus any unknown fields.
    defaultInstance = new DynamicRule2(true);
    defaultInstance.initFields();
  }

}
