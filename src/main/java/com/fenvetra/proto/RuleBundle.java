/*
 * Holds an immutable protobuf message with an optional int64 version at field 2 and two repeated
 * sub-message lists: RuleConfig at field 3 and RuleSetMessage at field 4. Bytes come in through
 * the static parseFrom overloads and PARSER, and parsing ends in the stream constructor, which
 * fills the fields tag by tag. Builders take the builder constructor and the package-level static
 * setters instead. The presence of version is tracked in bitField0_, and writeTo and
 * getSerializedSize both read that bit and the two lists, with the size cached after its first
 * computation.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.List;

public final class RuleBundle extends
    GeneratedMessage implements RuleBundleOrBuilder {
  /**
   * Resets the fields through initFields so that absent fields read as their defaults. It then
   * reads tags until the end-of-input tag 0, or until parseUnknownField reports a group end.
   */
  private RuleBundle(CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    super();

    initFields();
    // Local bits record which repeated lists were swapped for a private ArrayList during this
    // parse: 0x2 for rules and 0x4 for entries. They are kept apart from bitField0_, which tracks
    // only version.
    int mutable_bitField0_ = 0;
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // A tag is the field number shifted left three bits plus the wire type. So 16 is field 2
        // as a varint (2<<3|0), 26 is field 3 length-delimited (3<<3|2) and 34 is field 4
        // length-delimited. The default label sits first, but Java matches by value, so it catches
        // only tags not listed.
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Unknown fields are kept in the builder so that they are written back out later. A
            // false return means a group-end tag, which ends this message.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 16: {
            // Marks version as present. A repeated version tag overwrites the earlier value.
            bitField0_ |= 0x00000001;
            version = input.readInt64();
            break;
          }
          case 26: {
            // The first element replaces the shared empty list from initFields with a private
            // ArrayList. Later elements append in stream order.
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
              rules = new ArrayList<RuleConfig>();
              mutable_bitField0_ |= 0x00000002;
            }
            rules.add(input.readMessage(RuleConfig.PARSER, extensionRegistry));
            break;
          }
          case 34: {
            // Same pattern as rules, using bit 0x4 for entries.
            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
              entries = new ArrayList<RuleSetMessage>();
              mutable_bitField0_ |= 0x00000004;
            }
            entries.add(input.readMessage(RuleSetMessage.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this half-built object lets the caller see what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O errors are rewrapped, so callers see only InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even an unfinished message exposes read-only
      // lists. Lists that were never replaced are still the immutable empty list.
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        rules = java.util.Collections.unmodifiableList(rules);
      }
      if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
        entries = java.util.Collections.unmodifiableList(entries);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return ProtoDescriptors3.getRuleBundleDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return ProtoDescriptors3.getRuleBundleFieldAccessorTable()
        .ensureFieldAccessorsInitialized(
            RuleBundle.class, RuleBundleBuilder.class);
  }

  public static Parser<RuleBundle> PARSER =
      new RuleBundleParser();

  /**
   * Bit 0x1 marks version as present. The lists have no presence bit and are judged only by their
   * size.
   */
  private int bitField0_;
  public static final int VERSION_FIELD_NUMBER = 2;
  private long version;
  public boolean hasVersion() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getVersion() {
    return version;
  }

  public static final int RULES_FIELD_NUMBER = 3;
  private List<RuleConfig> rules;
  /**
   * Returns the stored list itself, not a copy. After parsing it is unmodifiable; a list installed
   * through setRules is returned as it was given.
   */
  public List<RuleConfig> getRulesList() {
    return rules;
  }
  public List<? extends RuleConfigOrBuilder3>
      getRulesOrBuilderList() {
    return rules;
  }
  public int getRulesCount() {
    return rules.size();
  }
  public RuleConfig getRules(int index) {
    return rules.get(index);
  }
  public RuleConfigOrBuilder3 getRulesOrBuilder(
      int index) {
    return rules.get(index);
  }

  public static final int ENTRIES_FIELD_NUMBER = 4;
  private List<RuleSetMessage> entries;
  public List<RuleSetMessage> getEntriesList() {
    return entries;
  }
  public List<? extends EntryOrBuilder2>
      getEntriesOrBuilderList() {
    return entries;
  }
  public int getEntriesCount() {
    return entries.size();
  }
  public RuleSetMessage getEntries(int index) {
    return entries.get(index);
  }
  public EntryOrBuilder2 getEntriesOrBuilder(
      int index) {
    return entries.get(index);
  }

  /**
   * Sets version to 0 and both lists to the shared empty list. It runs before parsing and on the
   * default instance.
   */
  private void initFields() {
    version = 0L;
    rules = java.util.Collections.emptyList();
    entries = java.util.Collections.emptyList();
  }
  /**
   * -1 means not yet computed. This message has no required fields, so the check settles on true
   * and caches 1.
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
    int loopAgain = DynamicRulesManager_Factory.go;
    // Computes and caches the size before any bytes are written.
    getSerializedSize();
    // Version is written only when its presence bit is set. A parsed explicit 0 is therefore still
    // emitted, while an unset version is not.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt64(2, version);
    }
    for (int i = 0; i < rules.size(); i++) {
      output.writeMessage(3, rules.get(i));
      if (loopAgain != 0) {
        break;
      }
    }
    for (int i = 0; i < entries.size(); i++) {
      output.writeMessage(4, entries.get(i));
      if (loopAgain != 0) {
        break;
      }
    }
    // Unknown fields captured while parsing are appended after the known ones.
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 marks the size as not yet computed. Nothing here resets the cache, so the stored size holds
   * only while the fields stay as they were when it was first read.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int loopAgain = DynamicRulesManager_Factory.go;
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Version 5 costs one tag byte plus one varint byte, so 2 bytes. Version -1 costs 1 + 10 =
      // 11 bytes, because a negative int64 varint always takes ten bytes.
      size += CodedOutputStream
        .computeInt64Size(2, version);
    }
    for (int i = 0; i < rules.size(); i++) {
      // Each list element adds its tag byte, a varint length prefix and its own serialized size.
      size += CodedOutputStream
        .computeMessageSize(3, rules.get(i));
      if (loopAgain != 0) {
        break;
      }
    }
    for (int i = 0; i < entries.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(4, entries.get(i));
      if (loopAgain != 0) {
        break;
      }
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Java serialization of this message is routed through the superclass's replacement object.
   */
  @Override
  protected Object writeReplace()
      throws ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * Every parseFrom and parseDelimitedFrom overload forwards to PARSER. The delimited forms first
   * read a varint length prefix.
   */
  public static RuleBundle parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RuleBundle parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RuleBundle parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RuleBundle parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RuleBundle parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static RuleBundle parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static RuleBundle parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static RuleBundle parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static RuleBundle parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static RuleBundle parseFrom(
      CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public Parser<RuleBundle> getParserForType() {
    return PARSER;
  }

  /**
   * A new builder starts empty. The prototype form copies a message by merging it into a fresh
   * builder.
   */
  public static RuleBundleBuilder newBuilder() { return RuleBundleBuilder.create(); }
  public RuleBundleBuilder createBuilder() {
    return newBuilder();
  }
  public static RuleBundleBuilder newBuilder(RuleBundle prototype) {
    return newBuilder().mergeFromSnapshot(prototype);
  }
  public RuleBundleBuilder toBuilderInstance() { return newBuilder(this); }

  /**
   * The parent is the containing builder's hook, used when this message is edited as a nested
   * field.
   */
  protected RuleBundleBuilder newBuilderWithParent(
      BuilderParent parent) {
    RuleBundleBuilder builder = new RuleBundleBuilder(parent, null);
    return builder;
  }

  @Override
  protected Message.Builder newBuilderForType(
      BuilderParent parent) {
    return newBuilderWithParent(parent);
  }

  @Override
  public Message.Builder toBuilder() {
    return toBuilderInstance();
  }

  @Override
  public Message.Builder newBuilderForType() { return createBuilder(); }

  @Override
  public Message getDefaultInstanceForType() {
    return getDefaultInstanceInstance();
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * The builder path takes its unknown fields from the builder and, unlike the parsing
   * constructor, does not call initFields.
   */
  private RuleBundle(GeneratedMessage.Builder<?> builder) { super(builder);
    this.unknownFields = builder.getUnknownFields(); }
  /**
   * Used only for the default instance. The flag is ignored, and the fields stay at Java defaults
   * until the static block calls initFields.
   */
  private RuleBundle(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  private static final RuleBundle defaultInstance;
  public static RuleBundle getDefaultInstance() { return defaultInstance; }
  static {
    defaultInstance = new RuleBundle(true);
    defaultInstance.initFields();
  }

  public RuleBundle getDefaultInstanceInstance() { return defaultInstance; }

  // Package-private constructors taking an unused marker argument.
  RuleBundle(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ProtoConstructorMarker marker)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  static boolean isAlwaysUseFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  RuleBundle(GeneratedMessage.Builder builder, ProtoConstructorMarker marker) {
    this(builder);
  }

  /**
   * Writes straight into a message after it is built. For version to count as present, callers
   * must also set bit 0x1 through setBitField0, since hasVersion and writeTo read only that bit.
   */
  static long setVersion(RuleBundle message, long version) {
    message.version = version;
    return version;
  }

  /**
   * Stores the list reference as given. The getters and writers then use that exact list.
   */
  static List setRules(RuleBundle message, List rules) {
    message.rules = rules;
    return rules;
  }

  static List setEntries(RuleBundle message, List entries) {
    message.entries = entries;
    return entries;
  }

  static int setBitField0(RuleBundle message, int bitField0) {
    message.bitField0_ = bitField0;
    return bitField0;
  }

  /**
   * Returns the raw list reference, not a copy.
   */
  static List getRulesField(RuleBundle message) {
    return message.rules;
  }

  static boolean isAlwaysUseFieldBuildersForRules() {
    return alwaysUseFieldBuilders;
  }

  static List getEntriesField(RuleBundle message) {
    return message.entries;
  }

  static boolean isAlwaysUseFieldBuildersForEntries() {
    return alwaysUseFieldBuilders;
  }
}
