/*
 * Holds an immutable protocol buffer message with five length-delimited fields: repeated TimeRange
 * rules (2), singular Rule2 timing (3), singular RuleConfig7 scope (4), repeated
 * Common.NameValuePair pairs (5) and singular AgentConfig filter (6). The stream constructor
 * decodes fields by tag into private fields and records which singular fields were present as bits
 * in bitField0_. The has* methods, getSerializedSize and writeTo read those same bits.
 * getSerializedSize and writeTo emit fields in field-number order and append unknown fields, so
 * unrecognised input survives a round trip. Package-level assign* helpers let a builder in this
 * package fill the fields of a new instance directly.
 */
package com.fenvetra.proto;

import appdynamics.pb.Common;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AgentConfigMessage2 extends GeneratedMessage
        implements AgentConfigOrBuilder {

  private AgentConfigMessage2(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Adopts the builder's unknown fields so that fields it carried but could not map are still
    // written out.
    this.unknownFields = builder.getUnknownFields();
  }
  
  private AgentConfigMessage2(boolean noInit) {
  		// Used only by the static initializer to make the default instance, which starts with an
  		// empty unknown-field set.
  		this.unknownFields = UnknownFieldSet.getDefaultInstance();
  	}

  private static final AgentConfigMessage2 defaultInstance;

  public static AgentConfigMessage2 getDefaultInstance() {
    return defaultInstance;
  }

  public AgentConfigMessage2 getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Collects every tag that the switch below does not match; writeTo appends it after the known
   * fields.
   */
  private final UnknownFieldSet unknownFields;

  public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
  }

  private AgentConfigMessage2(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs first so that any field absent from the input reads as an empty list or a default
    // instance, not null.
    initFields();
    // Local bits, separate from bitField0_, that record which repeated lists have been replaced by
    // a fresh ArrayList and must be wrapped in the finally block.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left by 3, ORed with the wire type; wire type 2 means
        // length-delimited, so field 2 gives 2*8+2 = 18 and field 6 gives 50.
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 is returned at the end of the input.
          case 0:
            done = true;
            break;
          default: {
            // A false result means an end-group tag was read, which ends this message.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 18: {
            // The first element replaces the shared empty list from initFields with a mutable
            // list; later elements are appended in wire order.
            if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
              rules_ = new ArrayList<TimeRange>();
              mutable_bitField0_ |= 0x00000001;
            }
            rules_.add(input.readMessage(TimeRange.PARSER, extensionRegistry));
            break;
          }
          case 26: {
            RuleBuilder2 subBuilder = null;
            // If timing already arrived earlier in the stream, the old value is copied into a
            // builder and the new one is merged over it, so repeated occurrences combine instead
            // of the last one winning.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = timing_.toBuilderCopy();
            }
            timing_ = input.readMessage(Rule2.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(timing_);
              timing_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000001;
            break;
          }
          case 34: {
            RuleConfigBuilder5 subBuilder = null;
            // Same merge-on-repeat rule as timing, tracked by presence bit 0x2.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = scope_.toBuilderCopy();
            }
            scope_ = input.readMessage(RuleConfig7.parser, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(scope_);
              scope_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
          case 42: {
            if ((mutable_bitField0_ & 0x00000008) != 0x00000008) {
              pairs_ = new ArrayList<Common.NameValuePair>();
              mutable_bitField0_ |= 0x00000008;
            }
            pairs_.add(input.readMessage(Common.NameValuePair.PARSER, extensionRegistry));
            break;
          }
          case 50: {
            FilterConfigBuilder subBuilder = null;
            // Same merge-on-repeat rule, tracked by presence bit 0x4.
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              subBuilder = filter_.toTypedBuilder();
            }
            filter_ = input.readMessage(AgentConfig.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(filter_);
              filter_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000004;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches this partly filled message to the exception so a caller can inspect what was
      // decoded before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are rewrapped with the same text so callers only see
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike; only lists this constructor created are wrapped, since
      // untouched ones are still the immutable empty list.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        rules_ = Collections.unmodifiableList(rules_);
      }
      if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
        pairs_ = Collections.unmodifiableList(pairs_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptor
      getDescriptor() {
    return CommonProtoFiles.getAgentConfigMessage2Descriptor();
  }

  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds reflective field access to this class and its builder class on first use.
    return CommonProtoFiles.getAgentConfigMessage2FieldAccessorTable()
        .ensureFieldAccessorsInitialized(
            AgentConfigMessage2.class, AgentConfigBuilder.class);
  }

  public static Parser<AgentConfigMessage2> PARSER = new AgentConfigMessage2Parser();

  public Parser<AgentConfigMessage2> getParserForType() {
    return PARSER;
  }

  private int bitField0_;
  public static final int RULES_FIELD_NUMBER = 2;
  private List<TimeRange> rules_;
  
  /**
   * Returns the stored list itself, which after parsing is either unmodifiable or the empty list.
   */
  public List<TimeRange> getRulesList() {
    return rules_;
  }
  
  public List<? extends RuleEntryOrBuilder4> 
      getRulesOrBuilderList() {
    return rules_;
  }
  
  public int getRulesCount() {
    return rules_.size();
  }
  
  public TimeRange getRules(int index) {
    // Throws IndexOutOfBoundsException when index is outside 0 to getRulesCount()-1.
    return rules_.get(index);
  }
  
  public RuleEntryOrBuilder4 getRulesOrBuilder(
      int index) {
    return rules_.get(index);
  }

  public static final int TIMING_FIELD_NUMBER = 3;
  private Rule2 timing_;
  public boolean hasTiming() {
    // Reads the presence bit; when it is clear, getTiming still returns Rule2's default instance
    // from initFields.
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Rule2 getTiming() {
    return timing_;
  }
  public RuleOrBuilder3 getTimingOrBuilder() {
    return timing_;
  }

  public static final int SCOPE_FIELD_NUMBER = 4;
  private RuleConfig7 scope_;
  public boolean hasScope() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public RuleConfig7 getScope() {
    return scope_;
  }
  public RuleConfigOrBuilder7 getScopeOrBuilder() {
    return scope_;
  }

  public static final int PAIRS_FIELD_NUMBER = 5;
  private List<Common.NameValuePair> pairs_;
  public List<Common.NameValuePair> getPairsList() {
    return pairs_;
  }
  public List<? extends Common.NameValuePairOrBuilder> 
      getPairsOrBuilderList() {
    return pairs_;
  }
  public int getPairsCount() {
    return pairs_.size();
  }
  public Common.NameValuePair getPairs(int index) {
    return pairs_.get(index);
  }
  public Common.NameValuePairOrBuilder getPairsOrBuilder(
      int index) {
    return pairs_.get(index);
  }

  public static final int FILTER_FIELD_NUMBER = 6;
  private AgentConfig filter_;
  public boolean hasFilter() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public AgentConfig getFilter() {
    return filter_;
  }
  public FilterConfigOrBuilder getFilterOrBuilder() {
    return filter_;
  }

  private void initFields() {
    rules_ = Collections.emptyList();
    timing_ = Rule2.getDefaultInstance();
    scope_ = RuleConfig7.getDefaultInstance();
    pairs_ = Collections.emptyList();
    filter_ = AgentConfig.getDefaultInstance();
  }
  /**
   * -1 means not yet computed, 1 means initialized; the value is cached after the first call.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // No field is checked here, so the result is always true.
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Computes and caches sizes before writing, since each nested message is written with its
    // length prefix.
    getSerializedSize();
    for (int i = 0; i < rules_.size(); i++) {
      output.writeMessage(2, rules_.get(i));
    }
    // Singular fields are written only when their presence bit is set, even if the field holds a
    // non-default value.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(3, timing_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(4, scope_);
    }
    for (int i = 0; i < pairs_.size(); i++) {
      output.writeMessage(5, pairs_.get(i));
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeMessage(6, filter_);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 marks the size as not yet computed; once set it is returned without looking at the fields
   * again.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < rules_.size(); i++) {
      // Each element costs one tag byte, a varint length and its body, e.g. a 10-byte rule adds 1
      // + 1 + 10 = 12.
      size += CodedOutputStream
        .computeMessageSize(2, rules_.get(i));
    }
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeMessageSize(3, timing_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeMessageSize(4, scope_);
    }
    for (int i = 0; i < pairs_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(5, pairs_.get(i));
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeMessageSize(6, filter_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    // Java serialization goes through the replacement object supplied by the superclass.
    return super.writeReplace();
  }

  public static AgentConfigMessage2 parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // All parseFrom and parseDelimitedFrom overloads hand the input to PARSER unchanged.
    return PARSER.parseFrom(data);
  }
  public static AgentConfigMessage2 parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AgentConfigMessage2 parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AgentConfigMessage2 parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AgentConfigMessage2 parseFrom(InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static AgentConfigMessage2 parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static AgentConfigMessage2 parseDelimitedFrom(InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static AgentConfigMessage2 parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static AgentConfigMessage2 parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static AgentConfigMessage2 parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static AgentConfigBuilder newBuilder() {
    return AgentConfigBuilder.create();
  }
  public AgentConfigBuilder newBuilderForType() {
    return newBuilder();
  }
  public static AgentConfigBuilder newBuilder(AgentConfigMessage2 prototype) {
    // Starts from an empty builder and copies every field of prototype into it.
    return newBuilder().mergeFrom(prototype);
  }
  public AgentConfigBuilder toBuilder() { return newBuilder(this); }

  @Override
  protected AgentConfigBuilder newBuilderForType(
      BuilderParent parent) {
    // Passes the parent on to the builder so that a nested builder can be tied to an enclosing
    // one.
    AgentConfigBuilder builder = new AgentConfigBuilder(parent, null);
    return builder;
  }
  static {
    // The default instance has bitField0_ of 0, so every has* method returns false on it.
    defaultInstance = new AgentConfigMessage2(true);
    defaultInstance.initFields();
  }

  AgentConfigMessage2(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      ConstructorTag tag)
      throws InvalidProtocolBufferException {
    // Package-visible entry that lets other classes here reach the private stream constructor; tag
    // serves only to choose this overload.
    this(input, extensionRegistry);
  }

  AgentConfigMessage2(GeneratedMessage.Builder builder, ConstructorTag tag) {
    this(builder);
  }

  static boolean shouldUseFieldBuilders() {
        // Returns the flag inherited from GeneratedMessage.
        return alwaysUseFieldBuilders;
      }

  // Package-private field accessors
  static List assignRules(AgentConfigMessage2 message, List rules) {
    // Writes the field directly and returns the value passed in; the list is stored as given, with
    // no wrapping.
    message.rules_ = rules;
    return rules;
  }

  static Rule2 assignTiming(AgentConfigMessage2 message, Rule2 timing) {
    message.timing_ = timing;
    return timing;
  }

  static RuleConfig7 assignScope(AgentConfigMessage2 message, RuleConfig7 scope) {
    message.scope_ = scope;
    return scope;
  }

  static List assignPairs(AgentConfigMessage2 message, List pairs) {
    message.pairs_ = pairs;
    return pairs;
  }

  static AgentConfig assignFilter(AgentConfigMessage2 message, AgentConfig filter) {
    message.filter_ = filter;
    return filter;
  }

  static int assignBitField(AgentConfigMessage2 message, int bitField) {
    // Sets the presence bits read by hasTiming, hasScope and hasFilter and by writeTo; a singular
    // field assigned without its bit is left out of the serialized output.
    message.bitField0_ = bitField;
    return bitField;
  }

  static List rulesOf(AgentConfigMessage2 message) {
    // Returns the live list held by the message, not a copy.
    return message.rules_;
  }

  static boolean shouldUseFieldBuildersForRules() {
    return alwaysUseFieldBuilders;
  }

  static List pairsOf(AgentConfigMessage2 message) {
    return message.pairs_;
  }

  static boolean shouldUseFieldBuildersForPairs() {
    return alwaysUseFieldBuilders;
  }

  static List<Common.NameValuePair> accessPairs(AgentConfigMessage2 message) {
    return message.pairs_;
  }

  static List<TimeRange> accessRules(AgentConfigMessage2 message) {
    return message.rules_;
  }
}
