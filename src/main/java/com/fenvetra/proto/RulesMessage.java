/*
 * Holds an immutable protobuf message and converts it to and from the wire format. Its fields are
 * two singular sub-messages, two repeated RuleSet10 lists, a boolean, a third sub-message and a
 * second boolean. Bytes enter through the static parseFrom overloads, which hand off to PARSER;
 * PARSER reaches the private stream constructor, which reads tags and fills the fields. writeTo
 * and getSerializedSize walk the same fields in field-number order. bitField0_ records which
 * singular fields were present and is read by the has methods, the writer and the size
 * calculation. The static assign and list-access helpers let package code set or read the private
 * fields directly.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RulesMessage extends
    GeneratedMessage
    implements RuleItemOrBuilder {
  // Use RulesMessage.newBuilder() to construct.
  private RulesMessage(GeneratedMessage.Builder<?> builder) {
    // The builder's unknown fields are kept on the message, so tags this class does not model
    // survive a build and are written back by writeTo.
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Leaves every data field at its Java default (null references, zero bits); callers must run
   * initFields before the instance is used, as the static block does.
   */
  private RulesMessage(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
  
  private static final RulesMessage defaultInstance;

  static {
    // The noInit constructor skips parsing and building; initFields then swaps the nulls for empty
    // defaults, and bitField0_ stays 0, so every has method on the default instance returns false.
    defaultInstance = new RulesMessage(true);
    defaultInstance.initFields();
  }

  public static RulesMessage getDefaultInstance() {
    return defaultInstance;
  }
  
  public RulesMessage getDefaultInstanceView() {
	  return defaultInstance;}
  
  /**
   * Final, yet the parsing constructor assigns it only in its finally block, so it is set whether
   * the read succeeds or throws.
   */
  private final UnknownFieldSet unknownFields;
  
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  private RulesMessage(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
	// The shared go value is read once per call; the loop below repeats only while it is zero.
	int go = DynamicRulesManager_Factory.go;
    initFields();
    // A local mask, separate from bitField0_: bit 0x4 marks that the rules list was replaced by a
    // growable ArrayList and bit 0x8 does the same for excludes. The finally block uses it to seal
    // only the lists that were created.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      // a non-zero go ends the read loop after a single pass
      do {
        if (done) {
          return;
        }
        // readTag returns 0 at the end of input, which is how the loop finishes on a well-formed
        // message.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            if (go == 0) {
              continue;
            }
          // Any tag not listed goes to parseUnknownField, which stores it in the local
          // unknownFields builder; a false result ends reading as well.
          default: {
            if (parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              continue;
            }
            done = true;
            if (go == 0) {
              continue;
            }
          }
          // Each tag is the field number shifted left three bits, plus the wire type. For example,
          // 10 is field 1 with wire type 2 (length-delimited), and 40 is field 5 with wire type 0
          // (varint).
          case 10: {
            SettingsBuilder subBuilder = null;
            // A repeated occurrence of field 1 is merged into the value already read rather than
            // replacing it, and the same applies to fields 2 and 6 below.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = settings.newBuilderFrom();
            }
            settings =
                input.readMessage(PageRecord.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(settings);
              settings = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000001;
            if (go == 0) {
              continue;
            }
          }
          case 18: {
            ConfigBuilder2 subBuilder = null;
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = config.toBuilderImpl();
            }
            config =
                input.readMessage(DynamicRule2.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(config);
              config = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            if (go == 0) {
              continue;
            }
          }
          case 26: {
            // The first element replaces the shared immutable empty list with a fresh ArrayList;
            // later elements are appended to it. For example, two tag-26 entries give a
            // two-element rules list.
            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
              rules = new ArrayList<RuleSet10>();
              mutable_bitField0_ |= 0x00000004;
            }
            rules.add(input.readMessage(RuleSet10.PARSER, extensionRegistry));
            if (go == 0) {
              continue;
            }
          }
          case 34: {
            if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
              excludes = new ArrayList<RuleSet10>();
              mutable_bitField0_ |= 0x00000008;
            }
            excludes.add(input.readMessage(RuleSet10.PARSER, extensionRegistry));
            if (go == 0) {
              continue;
            }
          }
          // The presence bit for field 5 is 0x4, not 0x10: bits in bitField0_ are given out only
          // to singular fields, in order, so settings, config, enabled, rule and active use 0x1,
          // 0x2, 0x4, 0x8 and 0x10.
          case 40: {
            bitField0_ |= 0x00000004;
            enabled = input.readBool();
            if (go == 0) {
              continue;
            }
          }
          case 50: {
            DetailSettingsBuilder subBuilder = null;
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
              subBuilder = rule.toBuilderCopy();
            }
            rule =
                input.readMessage(RuleSet10.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(rule);
              rule = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000008;
            if (go == 0) {
              continue;
            }
          }
          case 56: {
            bitField0_ |= 0x00000010;
            active = input.readBool();
          }
        }
      } while (go == 0);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception, so a caller can inspect what was
      // read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Any other I/O failure is rewrapped as InvalidProtocolBufferException, because that is the
      // only checked exception this constructor declares.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even the unfinished message attached to an
      // exception exposes read-only lists.
      if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
        rules = Collections.unmodifiableList(rules);
      }
      if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
        excludes = Collections.unmodifiableList(excludes);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    // The descriptor and accessor table come from ProtoDescriptors3; internalGetFieldAccessorTable
    // binds that table to this class and RulesMessageBuilder for reflective field access.
    return ProtoDescriptors3.rulesMessageDescriptor();
  }

  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return ProtoDescriptors3.rulesMessageAccessorTable()
        .ensureFieldAccessorsInitialized(
            RulesMessage.class, RulesMessageBuilder.class);
  }

  public static Parser<RulesMessage> PARSER =
      new RulesMessageParser();
  public Parser<RulesMessage> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits for the singular fields; each set bit gates both the matching has method and the
   * writing of that field.
   */
  private int bitField0_;
  public static final int SETTINGS_FIELD_NUMBER = 1;
  private PageRecord settings;
  public boolean hasSettings() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public PageRecord getSettings() {
    return settings;
  }
  public ChannelOrBuilder getSettingsOrBuilder() {
    return settings;
  }

  public static final int CONFIG_FIELD_NUMBER = 2;
  private DynamicRule2 config;
  public boolean hasConfig() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public DynamicRule2 getConfig() {
    return config;
  }
  public ConfigMessageOrBuilder getConfigOrBuilder() {
    return config;
  }

  public static final int RULES_FIELD_NUMBER = 3;
  /**
   * After initFields or parsing, this list is either the shared empty list or an unmodifiable
   * wrapper, so its getters hand out read-only views.
   */
  private List<RuleSet10> rules;
  public List<RuleSet10> getRulesList() {
    return rules;
  }
  public List<? extends DetailSettingsOrBuilder> 
      getRulesOrBuilderList() {
    return rules;
  }
  public int getRulesCount() {
    return rules.size();
  }
  public RuleSet10 getRules(int index) {
    return rules.get(index);
  }
  public DetailSettingsOrBuilder getRulesOrBuilder(
      int index) {
    return rules.get(index);
  }

  public static final int EXCLUDES_FIELD_NUMBER = 4;
  private List<RuleSet10> excludes;
  public List<RuleSet10> getExcludesList() {
    return excludes;
  }
  public List<? extends DetailSettingsOrBuilder> 
      getExcludesOrBuilderList() {
    return excludes;
  }
  public int getExcludesCount() {
    return excludes.size();
  }
  public RuleSet10 getExcludes(int index) {
    return excludes.get(index);
  }
  public DetailSettingsOrBuilder getExcludesOrBuilder(
      int index) {
    return excludes.get(index);
  }

  public static final int ENABLED_FIELD_NUMBER = 5;
  private boolean enabled;
  public boolean hasEnabled() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public boolean getEnabled() {
    return enabled;
  }

  public static final int RULE_FIELD_NUMBER = 6;
  private RuleSet10 rule;
  public boolean hasRule() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public RuleSet10 getRule() {
    return rule;
  }
  public DetailSettingsOrBuilder getRuleOrBuilder() {
    return rule;
  }

  public static final int ACTIVE_FIELD_NUMBER = 7;
  private boolean active;
  public boolean hasActive() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public boolean getActive() {
    return active;
  }

  /**
   * Fills each field with its default: the default instance for message fields, an empty list for
   * repeated fields and false for booleans. This keeps the getters non-null even when a field
   * never appeared on the wire.
   */
  private void initFields() {
    settings = PageRecord.getDefaultInstance();
    config = DynamicRule2.defaultInstance();
    rules = Collections.emptyList();
    excludes = Collections.emptyList();
    enabled = false;
    rule = RuleSet10.getDefaultInstance();
    active = false;
  }
  /**
   * -1 means not yet computed; the method below only ever stores 1, so isInitialized always
   * returns true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
	  int go = DynamicRulesManager_Factory.go;
    // Computing the size first fills the memoized size caches, which are needed when writing the
    // length prefixes of nested messages.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, settings);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, config);
    }
    // Repeated fields are written element by element, each with its own field tag, so an empty
    // list writes nothing.
    for (int i = 0; i < rules.size(); i++) {
      output.writeMessage(3, rules.get(i));
      if (go != 0) break;
    }
    for (int i = 0; i < excludes.size(); i++) {
      output.writeMessage(4, excludes.get(i));
      if (go != 0) break;
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBool(5, enabled);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeMessage(6, rule);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeBool(7, active);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 marks the size as not yet computed; since the message is immutable, a cached value stays
   * valid.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
	  int go = DynamicRulesManager_Factory.go;
    int size = memoizedSerializedSize;
    // The total adds, for each present singular field and each list element, the tag, the length
    // prefix and the payload, plus the unknown fields at the end.
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, settings);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, config);
    }
    for (int i = 0; i < rules.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, rules.get(i));
      if (go != 0) break;
    }
    for (int i = 0; i < excludes.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, excludes.get(i));
      if (go != 0) break;
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(5, enabled);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(6, rule);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(7, active);
    }
    // Unknown fields count toward the size because writeTo writes them after the known fields.
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Defers to GeneratedMessage, which substitutes a serializable form for Java serialization.
   */
  protected Object writeReplace()
      throws ObjectStreamException {
    return super.writeReplace();
  }

  public static RulesMessage parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RulesMessage parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RulesMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RulesMessage parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RulesMessage parseFrom(InputStream input)
      throws IOException {
    return PARSER.parseFrom(input);
  }
  public static RulesMessage parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static RulesMessage parseDelimitedFrom(InputStream input)
      throws IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static RulesMessage parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static RulesMessage parseFrom(
      CodedInputStream input)
      throws IOException {
    return PARSER.parseFrom(input);
  }
  public static RulesMessage parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Builders start empty; newBuilder(prototype) copies an existing message by merging it into a
   * fresh builder.
   */
  public static RulesMessageBuilder newBuilder() { return RulesMessageBuilder.create(); }
  public RulesMessageBuilder newBuilderForTypeInstance() {
    return newBuilder();
  }
  public static RulesMessageBuilder newBuilder(RulesMessage prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public RulesMessageBuilder newBuilderFrom() { return newBuilder(this); }
  /**
   * A builder made with a parent is nested inside an enclosing builder; the second constructor
   * argument is passed as null.
   */
  protected RulesMessageBuilder newBuilder(
      BuilderParent parent) {
    RulesMessageBuilder builder = new RulesMessageBuilder(parent, null);
    return builder;
  }


  @Override
  protected Message.Builder newBuilderForType(
      BuilderParent parent) {
    return newBuilder(parent);
  }
  
  @Override
  public Message.Builder toBuilder() { return newBuilderFrom(); }
  
  @Override
  public Message.Builder newBuilderForType() {
	    return newBuilderForTypeInstance();
	}
  
  @Override
  public Message getDefaultInstanceForType() {
	    return getDefaultInstanceView();}

  /**
   * The access argument is not read; it only gives package code its own constructor signature,
   * which delegates to the private parsing constructor.
   */
  RulesMessage(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      RulesMessageAccess access)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  /**
   * Reports the GeneratedMessage alwaysUseFieldBuilders flag, which decides whether nested field
   * builders are created eagerly.
   */
  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  RulesMessage(GeneratedMessage.Builder builder, RulesMessageAccess access) {
    this(builder);
  }

  /**
   * These setters write straight into private fields and return the value assigned. They bypass
   * bitField0_, so presence must be set separately through assignBitField.
   */
  static PageRecord assignSettings(RulesMessage message, PageRecord settings) {
    message.settings = settings;
    return settings;
  }

  static DynamicRule2 assignConfig(RulesMessage message, DynamicRule2 config) {
    message.config = config;
    return config;
  }

  /**
   * Whatever list is passed is stored as is, and getRulesList later returns that same object.
   */
  static List assignRules(RulesMessage message, List rules) {
    message.rules = rules;
    return rules;
  }

  static List assignExcludes(RulesMessage message, List excludes) {
    message.excludes = excludes;
    return excludes;
  }

  static boolean assignEnabled(RulesMessage message, boolean enabled) {
    message.enabled = enabled;
    return enabled;
  }

  static RuleSet10 assignRule(RulesMessage message, RuleSet10 rule) {
    message.rule = rule;
    return rule;
  }

  static boolean assignActive(RulesMessage message, boolean active) {
    message.active = active;
    return active;
  }

  /**
   * Replaces all presence bits at once, so the caller must pass the full mask, for example 0x3
   * when settings and config are set.
   */
  static int assignBitField(RulesMessage message, int bitField) {
    message.bitField0_ = bitField;
    return bitField;
  }

  static List rulesOf(RulesMessage message) {
    return message.rules;
  }

  static boolean useRulesFieldBuilder() {
    return alwaysUseFieldBuilders;
  }

  static List excludesOf(RulesMessage message) {
    return message.excludes;
  }

  static boolean useExcludesFieldBuilder() {
    return alwaysUseFieldBuilders;
  }

  /**
   * Same field as excludesOf, but typed as a list of RuleSet10 instead of a raw List.
   */
  static List<RuleSet10> getExcludesOf(RulesMessage message) {
    return message.excludes;
  }

  static List<RuleSet10> getRulesOf(RulesMessage message) {
    return message.rules;
  }
}
