/*
 * Holds an immutable protobuf message with two singular sub-messages (a PageRecord config at field
 * 1 and a ListMessage target at field 2), a repeated RuleInfo list at field 3, booleans at fields
 * 4, 6 and 7, and a string name at field 5. Parsing enters through parseFrom and PARSER and ends
 * in the stream constructor. Builder-made instances use the builder constructor and the package
 * static setters. bitField0_ records the presence of each singular field and gates what writeTo
 * and getSerializedSize emit. The name is held as either a String or a ByteString and converted on
 * demand by its two getters.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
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

public final class RuleConfig extends GeneratedMessage implements RuleConfigOrBuilder3 {
  /**
   * Fields are reset first through initFields. Tags are then read until tag 0 or a group end, so
   * absent fields keep their defaults.
   */
  private RuleConfig(CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    super();

    initFields();
    // Tracks only whether rules has been swapped for a private ArrayList (bit 0x4). This is a
    // separate variable from bitField0_, where 0x4 means enabled, so the equal values do not
    // clash.
    int mutable_bitField0_ = 0;
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // Tag values, each computed as field<<3|wiretype: 10 is field 1 length-delimited, 18 is
        // field 2, 26 is field 3, 32 is field 4 as a varint, 42 is field 5 length-delimited, and
        // 48 and 56 are fields 6 and 7 as varints.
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
            // When config has already been seen, the new occurrence is merged into the earlier
            // value instead of replacing it. For example, a first config carrying one field and a
            // second carrying another yields a config with both.
            SettingsBuilder subBuilder = null;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = config.newBuilderFrom();
            }
            config = (PageRecord) input.readMessage(PageRecord.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeOther(config);
              config = subBuilder.buildPartial();
            }
            // The presence bit is set only after the read and any merge succeed.
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            // Same merge-on-repeat handling as config, using presence bit 0x2.
            TargetBuilder subBuilder = null;
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = target.createBuilder();
            }
            target = (ListMessage) input.readMessage(ListMessage.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeSnapshot(target);
              target = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            // The first RuleInfo replaces the shared empty list with a private ArrayList. Later
            // ones append in stream order.
            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
              rules = new ArrayList<RuleInfo>();
              mutable_bitField0_ |= 0x00000004;
            }
            rules.add(input.readMessage(RuleInfo.parser, extensionRegistry));
            break;
          }
          case 32: {
            bitField0_ |= 0x00000004;
            // Booleans are decoded from a varint. A later occurrence overwrites the earlier one.
            enabled = input.readBool();
            break;
          }
          case 42: {
            bitField0_ |= 0x00000008;
            // Kept as raw bytes. Decoding to a String waits until getName is called, so invalid
            // UTF-8 does not stop the parse.
            name = input.readBytes();
            break;
          }
          case 48: {
            bitField0_ |= 0x00000010;
            flag = input.readBool();
            break;
          }
          case 56: {
            bitField0_ |= 0x00000020;
            active = input.readBool();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs even after a failure, so an unfinished message still exposes a read-only rules list.
      if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
        rules = java.util.Collections.unmodifiableList(rules);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return ProtoDescriptors3.getRuleConfigDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return ProtoDescriptors3.getRuleConfigFieldAccessorTable()
        .ensureFieldAccessorsInitialized(
            RuleConfig.class, RuleConfigBuilder2.class);
  }

  public static Parser<RuleConfig> PARSER =
      new RuleConfigParser5();

  /**
   * Presence bits are 0x1 config, 0x2 target, 0x4 enabled, 0x8 name, 0x10 flag and 0x20 active.
   * rules has no presence bit.
   */
  private int bitField0_;
  public static final int CONFIG_FIELD_NUMBER = 1;
  private PageRecord config;
  public boolean hasConfig() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Never null: when config is absent, this returns the default PageRecord installed by
   * initFields. Use hasConfig to tell the two cases apart.
   */
  public PageRecord getConfig() {
    return config;
  }
  public ChannelOrBuilder getConfigOrBuilder() {
    return config;
  }

  public static final int TARGET_FIELD_NUMBER = 2;
  private ListMessage target;
  public boolean hasTarget() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public ListMessage getTarget() {
    return target;
  }
  public ListMessageOrBuilder getTargetOrBuilder() {
    return target;
  }

  public static final int RULES_FIELD_NUMBER = 3;
  private List<RuleInfo> rules;
  public List<RuleInfo> getRulesList() {
    return rules;
  }
  public List<? extends BatchItemOrBuilder>
      getRulesOrBuilderList() {
    return rules;
  }
  public int getRulesCount() {
    return rules.size();
  }
  public RuleInfo getRules(int index) {
    return rules.get(index);
  }
  public BatchItemOrBuilder getRulesOrBuilder(
      int index) {
    return rules.get(index);
  }

  public static final int ENABLED_FIELD_NUMBER = 4;
  private boolean enabled;
  public boolean hasEnabled() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public boolean getEnabled() {
    return enabled;
  }

  public static final int NAME_FIELD_NUMBER = 5;
  /**
   * Holds either a String or a ByteString. Each getter converts to its own form and may replace
   * the stored value with it.
   */
  private Object name;
  public boolean hasName() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  /**
   * Decodes the bytes as UTF-8 and caches the String only when the bytes are valid UTF-8. A
   * malformed value therefore keeps its exact bytes for writing and is decoded again on each call.
   */
  public String getName() {
    Object ref = name;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        name = s;
      }
      return s;
    }
  }
  public ByteString
      getNameBytes() {
    Object ref = name;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      name = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int FLAG_FIELD_NUMBER = 6;
  private boolean flag;
  public boolean hasFlag() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public boolean getFlag() {
    return flag;
  }

  public static final int ACTIVE_FIELD_NUMBER = 7;
  private boolean active;
  public boolean hasActive() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public boolean getActive() {
    return active;
  }

  /**
   * Sets defaults: default sub-messages, the shared empty list, false booleans and an empty String
   * name.
   */
  private void initFields() {
    config = PageRecord.getDefaultInstance();
    target = ListMessage.defaultInstance();
    rules = java.util.Collections.emptyList();
    enabled = false;
    name = "";
    flag = false;
    active = false;
  }
  /**
   * -1 means not yet computed. With no required fields, the check settles on true and caches 1.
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
    // Computes and caches the size before writing.
    getSerializedSize();
    // Fields go out in field-number order, with rules between target and enabled. Each singular
    // field is written only when its presence bit is set, so a parsed explicit false is still
    // emitted.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, config);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, target);
    }
    for (int i = 0; i < rules.size(); i++) {
      output.writeMessage(3, rules.get(i));
      if (loopAgain != 0) {
        break;
      }
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBool(4, enabled);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      // Writes the byte form, which may swap the cached String for its ByteString.
      output.writeBytes(5, getNameBytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeBool(6, flag);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeBool(7, active);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 marks the size as not yet computed. Nothing here resets it once it has been stored.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int loopAgain = DynamicRulesManager_Factory.go;
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // A config whose own size is 3 bytes costs 1 tag byte + 1 length byte + 3 = 5 bytes.
      size += CodedOutputStream
        .computeMessageSize(1, config);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeMessageSize(2, target);
    }
    for (int i = 0; i < rules.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(3, rules.get(i));
      if (loopAgain != 0) {
        break;
      }
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      // Each present boolean costs 2 bytes: one tag byte and one value byte.
      size += CodedOutputStream
        .computeBoolSize(4, enabled);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      // A name of "abc" costs 1 tag byte + 1 length byte + 3 = 5 bytes.
      size += CodedOutputStream
        .computeBytesSize(5, getNameBytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeBoolSize(6, flag);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeBoolSize(7, active);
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

  public static RuleConfig parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RuleConfig parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RuleConfig parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RuleConfig parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RuleConfig parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static RuleConfig parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static RuleConfig parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static RuleConfig parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static RuleConfig parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return PARSER.parseFrom(input);
  }
  public static RuleConfig parseFrom(
      CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public Parser<RuleConfig> getParserForType() {
    return PARSER;
  }

  public static RuleConfigBuilder2 newBuilder() { return RuleConfigBuilder2.create(); }
  public RuleConfigBuilder2 createBuilder() {
    return newBuilder();
  }
  public static RuleConfigBuilder2 newBuilder(RuleConfig prototype) {
    return newBuilder().mergeValue(prototype);
  }
  public RuleConfigBuilder2 toBuilderInstance() { return newBuilder(this); }

  protected RuleConfigBuilder2 newBuilderWithParent(
      BuilderParent parent) {
    RuleConfigBuilder2 builder = new RuleConfigBuilder2(parent, null);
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
  private RuleConfig(GeneratedMessage.Builder<?> builder) { super(builder);
    this.unknownFields = builder.getUnknownFields(); }
  /**
   * Used only for the default instance. The flag is ignored, and the fields stay at Java defaults
   * until the static block calls initFields.
   */
  private RuleConfig(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  private static final RuleConfig defaultInstance;
  public static RuleConfig getDefaultInstance() { return defaultInstance; }
  static {
    defaultInstance = new RuleConfig(true);
    defaultInstance.initFields();
  }

  public RuleConfig getDefaultInstanceInstance() { return defaultInstance; }

  // Package-private constructors taking an unused marker argument.
  RuleConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ProtoConstructorMarker marker)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  static boolean isAlwaysUseFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  RuleConfig(GeneratedMessage.Builder builder, ProtoConstructorMarker marker) {
    this(builder);
  }

  /**
   * These static setters write straight into a message after it is built. Presence comes only from
   * setBitField0, and the memoized size is not reset by any of them.
   */
  static PageRecord setConfig(RuleConfig message, PageRecord config) {
    message.config = config;
    return config;
  }

  static ListMessage setTarget(RuleConfig message, ListMessage target) {
    message.target = target;
    return target;
  }

  static List setRules(RuleConfig message, List rules) {
    message.rules = rules;
    return rules;
  }

  static boolean setEnabled(RuleConfig message, boolean enabled) {
    message.enabled = enabled;
    return enabled;
  }

  /**
   * The value must be a String or a ByteString, because getName and getNameBytes cast it to one of
   * these.
   */
  static Object setName(RuleConfig message, Object name) {
    message.name = name;
    return name;
  }

  static boolean setFlag(RuleConfig message, boolean flag) {
    message.flag = flag;
    return flag;
  }

  static boolean setActive(RuleConfig message, boolean active) {
    message.active = active;
    return active;
  }

  static int setBitField0(RuleConfig message, int bitField0) {
    message.bitField0_ = bitField0;
    return bitField0;
  }

  static List getRulesField(RuleConfig message) {
    return message.rules;
  }

  static boolean isAlwaysUseFieldBuildersForRules() {
    return alwaysUseFieldBuilders;
  }

  /**
   * Both return the raw name holder, which may be a String or a ByteString depending on which
   * getter ran last.
   */
  static Object getNameField(RuleConfig message) {
    return message.name;
  }

  static Object nameField(RuleConfig message) {
    return message.name;
  }
}
