/*
 * Holds one parsed or built configuration record and writes it back in protobuf wire format.
 * Parsing reads tagged fields in a loop, sets presence bits and stores string fields as raw bytes.
 * The getters convert between String and ByteString on demand and cache the result in the field.
 * Package-level static raw and set helpers let code outside the class fill a message created from
 * a builder. Serialization writes only fields whose presence bit is on, then the items, then
 * unknown fields, and the encoded size is cached after the first computation.
 */
package com.appdynamics.rest.api;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable ConfigMessage built by ConfigMessageBuilder. Fields are numbered 1 to 28 in the order
 * the builder declares them; bits 0 to 26 of bitField record which of the singular fields are
 * present, copied one to one from the builder, and items is a plain list.
 */
public final class ConfigMessage extends GeneratedMessage implements ConfigMessageOrBuilder {
  /**
   * Shared parser that runs the stream constructor; it returns messages without a required-field
   * check.
   */
  public static Parser<ConfigMessage> PARSER = new AbstractParser<ConfigMessage>() {
    public ConfigMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new ConfigMessage(input, extensionRegistry);
    }
  };
  /**
   * Shared empty message with every field at its declared default and no presence bits set.
   */
  private static final ConfigMessage defaultInstance = new ConfigMessage(true);

  /**
   * Fields from the wire whose numbers this class does not handle. They are kept so writeTo can
   * emit them again.
   */
  private final UnknownFieldSet unknownFields;
  private int bitField;
  /**
   * Each string field holds a String or a ByteString of its UTF-8 form. Parsing stores bytes, and
   * the getters swap the stored form.
   */
  private Object name = "";
  private Object type = "";
  private Object path = "";
  private Object host = "";
  private Object version = "";
  private Object region = "";
  private Object owner = "";
  private Object scope = "";
  private long startTime;
  private long endTime;
  private long timeout;
  private Object group = "";
  private Object label = "";
  private Object comment = "";
  private long count;
  private boolean enabled;
  private Object alias = "";
  private long limit;
  private boolean strict;
  private Object pattern = "";
  private Object replacement = "";
  /**
   * Nested message fields default to their type's default instance, so getters return a usable
   * message, never null, when absent.
   */
  private SettingsMessage settings = SettingsMessage.getDefaultInstance();
  private OptionsMessage options = OptionsMessage.getDefaultInstance();
  private boolean verbose;
  private boolean debug;
  private Object tag = "";
  private Object note = "";
  /**
   * Empty immutable list until parsing or a setter supplies items.
   */
  private List<ItemMessage> items = Collections.emptyList();
  /**
   * -1 marks the size as not yet computed.
   */
  private int memoizedSerializedSize = -1;

  /**
   * Takes only unknown fields from the builder. All other fields keep their declared defaults
   * until the static setters and setBitField fill them.
   */
  ConfigMessage(GeneratedMessage.Builder<?> builder, DescriptorAssigner unused) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Used only for the default instance: empty unknown fields, zero mask.
   */
  private ConfigMessage(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  /**
   * Reads tags until end of input or a tag that stops unknown-field parsing. Each tag is the field
   * number shifted left three bits, ORed with the wire type.
   */
  private ConfigMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 means the stream is exhausted.
          case 0:
            done = true;
            break;
          // 10 = 1<<3 | 2: field 1, length-delimited. The bytes are stored undecoded; getName
          // converts them later.
          case 10:
            bitField |= 1;
            name = input.readBytes();
            break;
          case 18:
            bitField |= 2;
            type = input.readBytes();
            break;
          case 26:
            bitField |= 4;
            path = input.readBytes();
            break;
          case 34:
            bitField |= 8;
            host = input.readBytes();
            break;
          case 42:
            bitField |= 16;
            version = input.readBytes();
            break;
          case 50:
            bitField |= 32;
            region = input.readBytes();
            break;
          case 58:
            bitField |= 64;
            owner = input.readBytes();
            break;
          case 66:
            bitField |= 128;
            scope = input.readBytes();
            break;
          // 72 = 9<<3 | 0: field 9 as a varint, read as a signed 64-bit value.
          case 72:
            bitField |= 256;
            startTime = input.readInt64();
            break;
          case 80:
            bitField |= 512;
            endTime = input.readInt64();
            break;
          case 88:
            bitField |= 1024;
            timeout = input.readInt64();
            break;
          case 98:
            bitField |= 2048;
            group = input.readBytes();
            break;
          case 106:
            bitField |= 4096;
            label = input.readBytes();
            break;
          case 114:
            bitField |= 8192;
            comment = input.readBytes();
            break;
          case 120:
            bitField |= 16384;
            count = input.readInt64();
            break;
          // 128 = 16<<3 | 0: field 16, a varint bool. From field 16 on, tags need two varint
          // bytes.
          case 128:
            bitField |= 32768;
            enabled = input.readBool();
            break;
          case 138:
            bitField |= 65536;
            alias = input.readBytes();
            break;
          case 144:
            bitField |= 131072;
            limit = input.readInt64();
            break;
          case 152:
            bitField |= 262144;
            strict = input.readBool();
            break;
          case 162:
            bitField |= 524288;
            pattern = input.readBytes();
            break;
          case 170:
            bitField |= 1048576;
            replacement = input.readBytes();
            break;
          // 178 = 22<<3 | 2. A second occurrence of the settings field is merged into the first
          // rather than replacing it, as the wire format requires for singular message fields.
          case 178:
            if ((bitField & 2097152) == 2097152) {
              settings = SettingsMessage.newBuilder(settings).mergeFrom(input.readMessage(SettingsMessage.PARSER, extensionRegistry)).buildPartial();
            } else {
              settings = input.readMessage(SettingsMessage.PARSER, extensionRegistry);
            }
            bitField |= 2097152;
            break;
          case 186:
            if ((bitField & 4194304) == 4194304) {
              options = OptionsMessage.newBuilder(options).mergeFrom(input.readMessage(OptionsMessage.PARSER, extensionRegistry)).buildPartial();
            } else {
              options = input.readMessage(OptionsMessage.PARSER, extensionRegistry);
            }
            bitField |= 4194304;
            break;
          case 192:
            bitField |= 8388608;
            verbose = input.readBool();
            break;
          case 200:
            bitField |= 16777216;
            debug = input.readBool();
            break;
          case 210:
            bitField |= 33554432;
            // The local variable tag shadows the field, so this.tag is needed to store field 26.
            this.tag = input.readBytes();
            break;
          case 218:
            bitField |= 67108864;
            note = input.readBytes();
            break;
          // 226 = 28<<3 | 2: one item per occurrence. The empty list is swapped for an ArrayList
          // on the first item only.
          case 226:
            if (!(items instanceof ArrayList)) {
              items = new ArrayList<ItemMessage>();
            }
            items.add(input.readMessage(ItemMessage.PARSER, extensionRegistry));
            break;
          default:
            // Tags not listed above go to the unknown-field set; a false return stops the loop.
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches this partially filled message to the error so callers can recover the fields read
      // so far.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are rethrown as a protocol error carrying the partial message.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure, so even a partial message ends with an unmodifiable items
      // list and built unknown fields.
      if (items instanceof ArrayList) {
        items = Collections.unmodifiableList(items);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * Casts a builder parent passed as Object; a non-parent object throws ClassCastException.
   */
  static GeneratedMessage.BuilderParent asParent(Object parent) {
    return (GeneratedMessage.BuilderParent) parent;
  }

  /**
   * Both accessors expose the same protobuf flag, for use by the builder.
   */
  static boolean alwaysUseFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static boolean alwaysUseFieldBuildersOnMerge() {
    return alwaysUseFieldBuilders;
  }

  public static ConfigMessage getDefaultInstance() {
    return defaultInstance;
  }

  public ConfigMessage getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return RestApiProto.configMessageDescriptor();
  }

  /**
   * Binds the reflective accessors to this class and ConfigMessageBuilder on first use.
   */
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RestApiProto.configMessageFieldAccessorTable().ensureFieldAccessorsInitialized(ConfigMessage.class, ConfigMessageBuilder.class);
  }

  public Parser<ConfigMessage> getParserForType() {
    return PARSER;
  }

  /**
   * Field n uses bit n−1 for fields 1 to 27; name is field 1, bit 1.
   */
  public boolean hasName() {
    return (bitField & 1) == 1;
  }

  /**
   * Decoded text is cached only when the bytes are valid UTF-8. Otherwise the original bytes stay
   * stored, so getNameBytes still returns them unchanged.
   */
  public String getName() {
    Object ref = name;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      name = s;
    }
    return s;
  }

  /**
   * Encodes cached text once and stores the bytes; the next getName decodes again.
   */
  public ByteString getNameBytes() {
    Object ref = name;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      name = b;
      return b;
    }
    return (ByteString) ref;
  }

  /**
   * Returns the stored form, String or ByteString, without conversion.
   */
  static Object rawName(ConfigMessage message) {
    return message.name;
  }

  /**
   * Replaces the value only; presence comes solely from setBitField.
   */
  static Object setName(ConfigMessage message, Object value) {
    message.name = value;
    return value;
  }

  public boolean hasType() {
    return (bitField & 2) == 2;
  }

  public String getType() {
    Object ref = type;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      type = s;
    }
    return s;
  }

  public ByteString getTypeBytes() {
    Object ref = type;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      type = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object rawType(ConfigMessage message) {
    return message.type;
  }

  static Object setType(ConfigMessage message, Object value) {
    message.type = value;
    return value;
  }

  public boolean hasPath() {
    return (bitField & 4) == 4;
  }

  public String getPath() {
    Object ref = path;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      path = s;
    }
    return s;
  }

  public ByteString getPathBytes() {
    Object ref = path;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      path = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object rawPath(ConfigMessage message) {
    return message.path;
  }

  static Object setPath(ConfigMessage message, Object value) {
    message.path = value;
    return value;
  }

  public boolean hasHost() {
    return (bitField & 8) == 8;
  }

  public String getHost() {
    Object ref = host;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      host = s;
    }
    return s;
  }

  public ByteString getHostBytes() {
    Object ref = host;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      host = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object rawHost(ConfigMessage message) {
    return message.host;
  }

  static Object setHost(ConfigMessage message, Object value) {
    message.host = value;
    return value;
  }

  public boolean hasVersion() {
    return (bitField & 16) == 16;
  }

  public String getVersion() {
    Object ref = version;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      version = s;
    }
    return s;
  }

  public ByteString getVersionBytes() {
    Object ref = version;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      version = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object rawVersion(ConfigMessage message) {
    return message.version;
  }

  static Object setVersion(ConfigMessage message, Object value) {
    message.version = value;
    return value;
  }

  public boolean hasRegion() {
    return (bitField & 32) == 32;
  }

  public String getRegion() {
    Object ref = region;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      region = s;
    }
    return s;
  }

  public ByteString getRegionBytes() {
    Object ref = region;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      region = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object rawRegion(ConfigMessage message) {
    return message.region;
  }

  static Object setRegion(ConfigMessage message, Object value) {
    message.region = value;
    return value;
  }

  public boolean hasOwner() {
    return (bitField & 64) == 64;
  }

  public String getOwner() {
    Object ref = owner;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      owner = s;
    }
    return s;
  }

  public ByteString getOwnerBytes() {
    Object ref = owner;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      owner = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object rawOwner(ConfigMessage message) {
    return message.owner;
  }

  static Object setOwner(ConfigMessage message, Object value) {
    message.owner = value;
    return value;
  }

  public boolean hasScope() {
    return (bitField & 128) == 128;
  }

  public String getScope() {
    Object ref = scope;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      scope = s;
    }
    return s;
  }

  public ByteString getScopeBytes() {
    Object ref = scope;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      scope = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object rawScope(ConfigMessage message) {
    return message.scope;
  }

  static Object setScope(ConfigMessage message, Object value) {
    message.scope = value;
    return value;
  }

  /**
   * Field 9 uses bit 8: 1<<8 = 256.
   */
  public boolean hasStartTime() {
    return (bitField & 256) == 256;
  }

  public long getStartTime() {
    return startTime;
  }

  /**
   * Like the other static setters, it leaves the presence mask alone.
   */
  static long setStartTime(ConfigMessage message, long value) {
    message.startTime = value;
    return value;
  }

  public boolean hasEndTime() {
    return (bitField & 512) == 512;
  }

  public long getEndTime() {
    return endTime;
  }

  static long setEndTime(ConfigMessage message, long value) {
    message.endTime = value;
    return value;
  }

  public boolean hasTimeout() {
    return (bitField & 1024) == 1024;
  }

  public long getTimeout() {
    return timeout;
  }

  static long setTimeout(ConfigMessage message, long value) {
    message.timeout = value;
    return value;
  }

  public boolean hasGroup() {
    return (bitField & 2048) == 2048;
  }

  public String getGroup() {
    Object ref = group;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      group = s;
    }
    return s;
  }

  public ByteString getGroupBytes() {
    Object ref = group;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      group = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object rawGroup(ConfigMessage message) {
    return message.group;
  }

  static Object setGroup(ConfigMessage message, Object value) {
    message.group = value;
    return value;
  }

  public boolean hasLabel() {
    return (bitField & 4096) == 4096;
  }

  public String getLabel() {
    Object ref = label;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      label = s;
    }
    return s;
  }

  public ByteString getLabelBytes() {
    Object ref = label;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      label = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object rawLabel(ConfigMessage message) {
    return message.label;
  }

  static Object setLabel(ConfigMessage message, Object value) {
    message.label = value;
    return value;
  }

  public boolean hasComment() {
    return (bitField & 8192) == 8192;
  }

  public String getComment() {
    Object ref = comment;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      comment = s;
    }
    return s;
  }

  public ByteString getCommentBytes() {
    Object ref = comment;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      comment = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object rawComment(ConfigMessage message) {
    return message.comment;
  }

  static Object setComment(ConfigMessage message, Object value) {
    message.comment = value;
    return value;
  }

  public boolean hasCount() {
    return (bitField & 16384) == 16384;
  }

  public long getCount() {
    return count;
  }

  static long setCount(ConfigMessage message, long value) {
    message.count = value;
    return value;
  }

  /**
   * Field 16 uses bit 15: 1<<15 = 32768.
   */
  public boolean hasEnabled() {
    return (bitField & 32768) == 32768;
  }

  public boolean isEnabled() {
    return enabled;
  }

  static boolean setEnabled(ConfigMessage message, boolean value) {
    message.enabled = value;
    return value;
  }

  public boolean hasAlias() {
    return (bitField & 65536) == 65536;
  }

  public String getAlias() {
    Object ref = alias;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      alias = s;
    }
    return s;
  }

  public ByteString getAliasBytes() {
    Object ref = alias;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      alias = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object rawAlias(ConfigMessage message) {
    return message.alias;
  }

  static Object setAlias(ConfigMessage message, Object value) {
    message.alias = value;
    return value;
  }

  public boolean hasLimit() {
    return (bitField & 131072) == 131072;
  }

  public long getLimit() {
    return limit;
  }

  static long setLimit(ConfigMessage message, long value) {
    message.limit = value;
    return value;
  }

  public boolean hasStrict() {
    return (bitField & 262144) == 262144;
  }

  public boolean isStrict() {
    return strict;
  }

  static boolean setStrict(ConfigMessage message, boolean value) {
    message.strict = value;
    return value;
  }

  public boolean hasPattern() {
    return (bitField & 524288) == 524288;
  }

  public String getPattern() {
    Object ref = pattern;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      pattern = s;
    }
    return s;
  }

  public ByteString getPatternBytes() {
    Object ref = pattern;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      pattern = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object rawPattern(ConfigMessage message) {
    return message.pattern;
  }

  static Object setPattern(ConfigMessage message, Object value) {
    message.pattern = value;
    return value;
  }

  public boolean hasReplacement() {
    return (bitField & 1048576) == 1048576;
  }

  public String getReplacement() {
    Object ref = replacement;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      replacement = s;
    }
    return s;
  }

  public ByteString getReplacementBytes() {
    Object ref = replacement;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      replacement = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object rawReplacement(ConfigMessage message) {
    return message.replacement;
  }

  static Object setReplacement(ConfigMessage message, Object value) {
    message.replacement = value;
    return value;
  }

  /**
   * Field 22 uses bit 21: 1<<21 = 2097152.
   */
  public boolean hasSettings() {
    return (bitField & 2097152) == 2097152;
  }

  /**
   * Returns the default SettingsMessage when the field is absent; check hasSettings to tell the
   * cases apart.
   */
  public SettingsMessage getSettings() {
    return settings;
  }

  public SettingsOrBuilder getSettingsOrBuilder() {
    return settings;
  }

  static SettingsMessage setSettings(ConfigMessage message, SettingsMessage value) {
    message.settings = value;
    return value;
  }

  public boolean hasOptions() {
    return (bitField & 4194304) == 4194304;
  }

  public OptionsMessage getOptions() {
    return options;
  }

  public OptionsOrBuilder getOptionsOrBuilder() {
    return options;
  }

  static OptionsMessage setOptions(ConfigMessage message, OptionsMessage value) {
    message.options = value;
    return value;
  }

  public boolean hasVerbose() {
    return (bitField & 8388608) == 8388608;
  }

  public boolean isVerbose() {
    return verbose;
  }

  static boolean setVerbose(ConfigMessage message, boolean value) {
    message.verbose = value;
    return value;
  }

  public boolean hasDebug() {
    return (bitField & 16777216) == 16777216;
  }

  public boolean isDebug() {
    return debug;
  }

  static boolean setDebug(ConfigMessage message, boolean value) {
    message.debug = value;
    return value;
  }

  /**
   * Field 26 uses bit 25: 1<<25 = 33554432.
   */
  public boolean hasTag() {
    return (bitField & 33554432) == 33554432;
  }

  public String getTag() {
    Object ref = tag;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      tag = s;
    }
    return s;
  }

  public ByteString getTagBytes() {
    Object ref = tag;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      tag = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object rawTag(ConfigMessage message) {
    return message.tag;
  }

  static Object setTag(ConfigMessage message, Object value) {
    message.tag = value;
    return value;
  }

  public boolean hasNote() {
    return (bitField & 67108864) == 67108864;
  }

  public String getNote() {
    Object ref = note;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      note = s;
    }
    return s;
  }

  public ByteString getNoteBytes() {
    Object ref = note;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      note = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object rawNote(ConfigMessage message) {
    return message.note;
  }

  static Object setNote(ConfigMessage message, Object value) {
    message.note = value;
    return value;
  }

  /**
   * Items have no presence bit; an empty list means none.
   */
  public List<ItemMessage> getItemsList() {
    return items;
  }

  public int getItemsCount() {
    return items.size();
  }

  /**
   * Throws IndexOutOfBoundsException for an index outside 0 to count−1.
   */
  public ItemMessage getItems(int index) {
    return items.get(index);
  }

  public ItemOrBuilder getItemsOrBuilder(int index) {
    return items.get(index);
  }

  public List<? extends ItemOrBuilder> getItemsOrBuilderList() {
    return items;
  }

  static List<ItemMessage> rawItems(ConfigMessage message) {
    return message.items;
  }

  /**
   * Stores the given list as is; parsing is the only path shown that wraps it as unmodifiable.
   */
  static List<ItemMessage> setItems(ConfigMessage message, List<ItemMessage> value) {
    message.items = value;
    return value;
  }

  /**
   * Overwrites the whole mask at once, so it must carry every set field's bit.
   */
  static int setBitField(ConfigMessage message, int bits) {
    message.bitField = bits;
    return bits;
  }

  /**
   * No field is required, so the message reports initialized whatever is set.
   */
  public final boolean isInitialized() {
    return true;
  }

  /**
   * Writes present fields in field-number order, then each item as field 28, then unknown fields.
   */
  public void writeTo(CodedOutputStream output) throws IOException {
    // The result is discarded; the call fills the size cache before any bytes are written.
    getSerializedSize();
    if ((bitField & 1) == 1) {
      output.writeBytes(1, getNameBytes());
    }
    if ((bitField & 2) == 2) {
      output.writeBytes(2, getTypeBytes());
    }
    if ((bitField & 4) == 4) {
      output.writeBytes(3, getPathBytes());
    }
    if ((bitField & 8) == 8) {
      output.writeBytes(4, getHostBytes());
    }
    if ((bitField & 16) == 16) {
      output.writeBytes(5, getVersionBytes());
    }
    if ((bitField & 32) == 32) {
      output.writeBytes(6, getRegionBytes());
    }
    if ((bitField & 64) == 64) {
      output.writeBytes(7, getOwnerBytes());
    }
    if ((bitField & 128) == 128) {
      output.writeBytes(8, getScopeBytes());
    }
    if ((bitField & 256) == 256) {
      output.writeInt64(9, startTime);
    }
    if ((bitField & 512) == 512) {
      output.writeInt64(10, endTime);
    }
    if ((bitField & 1024) == 1024) {
      output.writeInt64(11, timeout);
    }
    if ((bitField & 2048) == 2048) {
      output.writeBytes(12, getGroupBytes());
    }
    if ((bitField & 4096) == 4096) {
      output.writeBytes(13, getLabelBytes());
    }
    if ((bitField & 8192) == 8192) {
      output.writeBytes(14, getCommentBytes());
    }
    if ((bitField & 16384) == 16384) {
      output.writeInt64(15, count);
    }
    if ((bitField & 32768) == 32768) {
      output.writeBool(16, enabled);
    }
    if ((bitField & 65536) == 65536) {
      output.writeBytes(17, getAliasBytes());
    }
    if ((bitField & 131072) == 131072) {
      output.writeInt64(18, limit);
    }
    if ((bitField & 262144) == 262144) {
      output.writeBool(19, strict);
    }
    if ((bitField & 524288) == 524288) {
      output.writeBytes(20, getPatternBytes());
    }
    if ((bitField & 1048576) == 1048576) {
      output.writeBytes(21, getReplacementBytes());
    }
    if ((bitField & 2097152) == 2097152) {
      output.writeMessage(22, settings);
    }
    if ((bitField & 4194304) == 4194304) {
      output.writeMessage(23, options);
    }
    if ((bitField & 8388608) == 8388608) {
      output.writeBool(24, verbose);
    }
    if ((bitField & 16777216) == 16777216) {
      output.writeBool(25, debug);
    }
    if ((bitField & 33554432) == 33554432) {
      output.writeBytes(26, getTagBytes());
    }
    if ((bitField & 67108864) == 67108864) {
      output.writeBytes(27, getNoteBytes());
    }
    // Each item is written as its own field-28 entry, in list order.
    for (ItemMessage item : items) {
      output.writeMessage(28, item);
    }
    // Unknown fields go last, after all known fields.
    getUnknownFields().writeTo(output);
  }

  /**
   * Adds the encoded size of each present field. For example, name "abc" takes 1 tag byte + 1
   * length byte + 3 = 5, and enabled takes a 2-byte tag + 1 = 3.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // Returns the cached size. The cache is never cleared, so the size reflects the fields as they
    // were at the first call.
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField & 1) == 1) {
      size += CodedOutputStream.computeBytesSize(1, getNameBytes());
    }
    if ((bitField & 2) == 2) {
      size += CodedOutputStream.computeBytesSize(2, getTypeBytes());
    }
    if ((bitField & 4) == 4) {
      size += CodedOutputStream.computeBytesSize(3, getPathBytes());
    }
    if ((bitField & 8) == 8) {
      size += CodedOutputStream.computeBytesSize(4, getHostBytes());
    }
    if ((bitField & 16) == 16) {
      size += CodedOutputStream.computeBytesSize(5, getVersionBytes());
    }
    if ((bitField & 32) == 32) {
      size += CodedOutputStream.computeBytesSize(6, getRegionBytes());
    }
    if ((bitField & 64) == 64) {
      size += CodedOutputStream.computeBytesSize(7, getOwnerBytes());
    }
    if ((bitField & 128) == 128) {
      size += CodedOutputStream.computeBytesSize(8, getScopeBytes());
    }
    if ((bitField & 256) == 256) {
      size += CodedOutputStream.computeInt64Size(9, startTime);
    }
    if ((bitField & 512) == 512) {
      size += CodedOutputStream.computeInt64Size(10, endTime);
    }
    if ((bitField & 1024) == 1024) {
      size += CodedOutputStream.computeInt64Size(11, timeout);
    }
    if ((bitField & 2048) == 2048) {
      size += CodedOutputStream.computeBytesSize(12, getGroupBytes());
    }
    if ((bitField & 4096) == 4096) {
      size += CodedOutputStream.computeBytesSize(13, getLabelBytes());
    }
    if ((bitField & 8192) == 8192) {
      size += CodedOutputStream.computeBytesSize(14, getCommentBytes());
    }
    if ((bitField & 16384) == 16384) {
      size += CodedOutputStream.computeInt64Size(15, count);
    }
    if ((bitField & 32768) == 32768) {
      size += CodedOutputStream.computeBoolSize(16, enabled);
    }
    if ((bitField & 65536) == 65536) {
      size += CodedOutputStream.computeBytesSize(17, getAliasBytes());
    }
    if ((bitField & 131072) == 131072) {
      size += CodedOutputStream.computeInt64Size(18, limit);
    }
    if ((bitField & 262144) == 262144) {
      size += CodedOutputStream.computeBoolSize(19, strict);
    }
    if ((bitField & 524288) == 524288) {
      size += CodedOutputStream.computeBytesSize(20, getPatternBytes());
    }
    if ((bitField & 1048576) == 1048576) {
      size += CodedOutputStream.computeBytesSize(21, getReplacementBytes());
    }
    if ((bitField & 2097152) == 2097152) {
      size += CodedOutputStream.computeMessageSize(22, settings);
    }
    if ((bitField & 4194304) == 4194304) {
      size += CodedOutputStream.computeMessageSize(23, options);
    }
    if ((bitField & 8388608) == 8388608) {
      size += CodedOutputStream.computeBoolSize(24, verbose);
    }
    if ((bitField & 16777216) == 16777216) {
      size += CodedOutputStream.computeBoolSize(25, debug);
    }
    if ((bitField & 33554432) == 33554432) {
      size += CodedOutputStream.computeBytesSize(26, getTagBytes());
    }
    if ((bitField & 67108864) == 67108864) {
      size += CodedOutputStream.computeBytesSize(27, getNoteBytes());
    }
    // Each item adds its tag, length prefix and encoded body.
    for (ItemMessage item : items) {
      size += CodedOutputStream.computeMessageSize(28, item);
    }
    size += getUnknownFields().getSerializedSize();
    // Stores the total so later calls and writeTo reuse it.
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Returns an empty builder from ConfigMessageBuilder's factory.
   */
  public static ConfigMessageBuilder newBuilder() {
    return ConfigMessageBuilder.newInstance();
  }

  /**
   * Returns a builder prefilled by merging the prototype's fields into a fresh one.
   */
  public static ConfigMessageBuilder newBuilder(ConfigMessage prototype) {
    return newBuilder().mergeFromConfig(prototype);
  }

  public ConfigMessageBuilder newBuilderForType() {
    return newBuilder();
  }

  /**
   * Returns a builder holding a copy of this message's values, which can be changed without
   * touching this message.
   */
  public ConfigMessageBuilder toBuilder() {
    return newBuilder(this);
  }

  /**
   * Used by the protobuf runtime when this message is edited as a nested field; the builder
   * reports changes to the given parent.
   */
  protected ConfigMessageBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new ConfigMessageBuilder(parent, null);
  }
}
