/*
 * Immutable protobuf message with 57 fields. 41 singular scalars, strings and one nested
 * SettingsMessage2 are tracked by presence bits; 16 repeated lists hold nested messages or longs.
 * Instances come from the shared default, from the stream constructor behind PARSER, or from the
 * builder constructor followed by the package-level assign methods, which set values and the two
 * presence words separately. The has-methods, writeTo and getSerializedSize all read those same
 * bits, so a value assigned without its bit never reaches the wire. Strings convert lazily between
 * text and bytes, and the encoded size is computed once and then reused.
 */
package com.fenvetra.proto;

import appdynamics.pb.Common;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable Item message built by RequestConfigBuilder. Fields are numbered 1 upwards in the order
 * ItemOrBuilder3 declares them. Presence of the singular fields is kept in two words, bitField0_
 * and bitField1_, with the bit layout RequestConfigBuilder.buildPartial packs; repeated fields are
 * plain lists, and repeated longs are written unpacked but read in either form.
 */
public final class Item extends GeneratedMessage implements ItemOrBuilder3 {
  /**
   * Public, static and not final. Every parse runs the private stream constructor, and
   * parsePartialFrom does no initialization check, which makes no difference here since
   * isInitialized is always true.
   */
  public static Parser<Item> PARSER = new AbstractParser<Item>() {
    public Item parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new Item(input, extensionRegistry);
    }
  };
  /**
   * All fields at their defaults: both bit words 0, every list the shared empty list and every
   * string "", so its serialized size is 0.
   */
  private static final Item defaultInstance = new Item(true);

  private final UnknownFieldSet unknownFields;
  /**
   * Presence bits for singular fields 1, 3 to 32 and 34, assigned from bit 1 upward in that order.
   * All 32 bits are used, and field 34 (dryRun_) takes the sign bit.
   */
  private int bitField0_;
  /**
   * Continues after bitField0_. Bits 1, 2, 4 and 8 mark fields 35 to 38, bit 16 marks field 50,
   * and bits 32, 64, 128 and 256 mark fields 54 to 57.
   */
  private int bitField1_;
  private long sequenceNumber_;
  /**
   * Each repeated field starts as the shared immutable empty list. Parsing swaps in an ArrayList
   * on the first element and wraps it unmodifiable at the end, so a parsed message's lists reject
   * changes.
   */
  private List<RuleDescriptor> message_ = Collections.emptyList();
  private boolean enabled_;
  /**
   * This and each later Object field holds a String or a ByteString. Parsing stores bytes, the
   * text getter swaps in the decoded String when the bytes are valid UTF-8, and the bytes getter
   * swaps a String for its encoding.
   */
  private Object name_ = "";
  private long minLatency_;
  private long maxLatency_;
  private long errorCount_;
  private long warnCount_;
  private boolean strictMode_;
  private Object hostName_ = "";
  private Object pathName_ = "";
  private long startOffset_;
  private long endOffset_;
  private boolean retainHistory_;
  private Object resourceKey_ = "";
  private int priority_;
  private boolean verbose_;
  private boolean sampled_;
  private Object tagValue_ = "";
  private int maxRetries_;
  private long timeoutMillis_;
  private Object userLabel_ = "";
  private Object regionCode_ = "";
  private Object clusterName_ = "";
  private Object zoneName_ = "";
  private Object accountName_ = "";
  private Object tenantName_ = "";
  private boolean flagSet_;
  private int limitCount_;
  private SettingsMessage2 ruleSettings_ = SettingsMessage2.getDefaultInstance();
  private Object description_ = "";
  private Object signature_ = "";
  private List<ServiceCallInfo> rule_ = Collections.emptyList();
  private boolean dryRun_;
  private Object contextKey_ = "";
  private Object contextValue_ = "";
  private Object scopeKey_ = "";
  private Object scopeValue_ = "";
  private List<Long> id_ = Collections.emptyList();
  private List<Common.NameValuePair> pair_ = Collections.emptyList();
  private List<Common.NameValuePair> header_ = Collections.emptyList();
  private List<Common.NameValuePair> param_ = Collections.emptyList();
  private List<Common.NameValuePair> cookie_ = Collections.emptyList();
  private List<Common.NameValuePair> query_ = Collections.emptyList();
  private List<Common.NameValuePair> body_ = Collections.emptyList();
  private List<Common.NameValuePair> meta_ = Collections.emptyList();
  private List<Common.NameValuePair> extra_ = Collections.emptyList();
  private List<Common.NameValuePair> label_ = Collections.emptyList();
  private List<Common.NameValuePair> attr_ = Collections.emptyList();
  private boolean forceReload_;
  private List<Common.NameValuePair> property_ = Collections.emptyList();
  private List<RuleMessage2> entry_ = Collections.emptyList();
  private List<Long> keyId_ = Collections.emptyList();
  private long lastUpdated_;
  private Object token_ = "";
  private long createdAt_;
  private long expiresAt_;
  /**
   * -1 means not computed yet; the first getSerializedSize stores the total here.
   */
  private int memoizedSerializedSize = -1;

  /**
   * Takes only the builder's unknown fields. Every value, list and both bit words stay at their
   * defaults until the assign methods set them.
   */
  Item(GeneratedMessage.Builder<?> builder, Object accessTag) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  private Item(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  private Item(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag gives field number times 8 plus wire type, and 0 at end of input. For example, 8
        // is field 1 as a varint and 34 is field 4 length-delimited.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8:
            bitField0_ |= 1;
            sequenceNumber_ = input.readInt64();
            break;
          case 18:
            // The first element replaces the shared empty list with an ArrayList, and later
            // elements append to it, so occurrences accumulate in wire order.
            if (!(message_ instanceof ArrayList)) {
              message_ = new ArrayList<RuleDescriptor>();
            }
            message_.add(input.readMessage(RuleDescriptor.PARSER, extensionRegistry));
            break;
          case 24:
            bitField0_ |= 2;
            enabled_ = input.readBool();
            break;
          case 34:
            bitField0_ |= 4;
            // Raw bytes are stored unchecked; UTF-8 decoding waits until getName.
            name_ = input.readBytes();
            break;
          case 40:
            bitField0_ |= 8;
            minLatency_ = input.readInt64();
            break;
          case 48:
            bitField0_ |= 16;
            maxLatency_ = input.readInt64();
            break;
          case 56:
            bitField0_ |= 32;
            errorCount_ = input.readInt64();
            break;
          case 64:
            bitField0_ |= 64;
            warnCount_ = input.readInt64();
            break;
          case 72:
            bitField0_ |= 128;
            strictMode_ = input.readBool();
            break;
          case 82:
            bitField0_ |= 256;
            hostName_ = input.readBytes();
            break;
          case 90:
            bitField0_ |= 512;
            pathName_ = input.readBytes();
            break;
          case 96:
            bitField0_ |= 1024;
            startOffset_ = input.readInt64();
            break;
          case 104:
            bitField0_ |= 2048;
            endOffset_ = input.readInt64();
            break;
          case 112:
            bitField0_ |= 4096;
            retainHistory_ = input.readBool();
            break;
          case 122:
            bitField0_ |= 8192;
            resourceKey_ = input.readBytes();
            break;
          // From field 16 on, a tag needs two varint bytes: 128 = 16 * 8 + 0, and
          // getSerializedSize counts both.
          case 128:
            bitField0_ |= 16384;
            priority_ = input.readInt32();
            break;
          case 136:
            bitField0_ |= 32768;
            verbose_ = input.readBool();
            break;
          case 144:
            bitField0_ |= 65536;
            sampled_ = input.readBool();
            break;
          case 154:
            bitField0_ |= 131072;
            tagValue_ = input.readBytes();
            break;
          case 160:
            bitField0_ |= 262144;
            maxRetries_ = input.readInt32();
            break;
          case 168:
            bitField0_ |= 524288;
            timeoutMillis_ = input.readInt64();
            break;
          case 178:
            bitField0_ |= 1048576;
            userLabel_ = input.readBytes();
            break;
          case 186:
            bitField0_ |= 2097152;
            regionCode_ = input.readBytes();
            break;
          case 194:
            bitField0_ |= 4194304;
            clusterName_ = input.readBytes();
            break;
          case 202:
            bitField0_ |= 8388608;
            zoneName_ = input.readBytes();
            break;
          case 210:
            bitField0_ |= 16777216;
            accountName_ = input.readBytes();
            break;
          case 218:
            bitField0_ |= 33554432;
            tenantName_ = input.readBytes();
            break;
          case 224:
            bitField0_ |= 67108864;
            flagSet_ = input.readBool();
            break;
          case 232:
            bitField0_ |= 134217728;
            limitCount_ = input.readInt32();
            break;
          case 242: {
            // A repeated field-30 occurrence is merged into the earlier SettingsMessage2 through
            // its builder, so fields set only earlier survive and fields set in both take the new
            // value. A first occurrence is stored as read.
            if ((bitField0_ & 268435456) == 268435456) {
              ruleSettings_ = SettingsMessage2.newBuilder(ruleSettings_).mergeFrom(input.readMessage(SettingsMessage2.PARSER, extensionRegistry)).buildPartial();
            } else {
              ruleSettings_ = input.readMessage(SettingsMessage2.PARSER, extensionRegistry);
            }
            bitField0_ |= 268435456;
            break;
          }
          case 250:
            bitField0_ |= 536870912;
            description_ = input.readBytes();
            break;
          case 258:
            bitField0_ |= 1073741824;
            signature_ = input.readBytes();
            break;
          case 266:
            if (!(rule_ instanceof ArrayList)) {
              rule_ = new ArrayList<ServiceCallInfo>();
            }
            rule_.add(input.readMessage(ServiceCallInfo.PARSER, extensionRegistry));
            break;
          case 272:
            // -2147483648 is bit 31, the last bit of bitField0_, so field 34 is the final singular
            // field kept there and later ones move to bitField1_.
            bitField0_ |= -2147483648;
            dryRun_ = input.readBool();
            break;
          case 282:
            // bitField1_ starts again at bit 1, for field 35.
            bitField1_ |= 1;
            contextKey_ = input.readBytes();
            break;
          case 290:
            bitField1_ |= 2;
            contextValue_ = input.readBytes();
            break;
          case 298:
            bitField1_ |= 4;
            scopeKey_ = input.readBytes();
            break;
          case 306:
            bitField1_ |= 8;
            scopeValue_ = input.readBytes();
            break;
          case 312:
            // Tag 312 is field 39 as a single varint, and each occurrence appends one long.
            if (!(id_ instanceof ArrayList)) {
              id_ = new ArrayList<Long>();
            }
            id_.add(input.readInt64());
            break;
          case 314: {
            // Tag 314 is field 39 packed: a length prefix, then varints up to that length.
            // pushLimit bounds reading to the block and popLimit restores the outer limit.
            // Example: values 1, 2 and 300 form a 4-byte block (1 + 1 + 2) and append three
            // elements to the same list that tag 312 fills.
            int limit = input.pushLimit(input.readRawVarint32());
            if (!(id_ instanceof ArrayList)) {
              id_ = new ArrayList<Long>();
            }
            while (input.getBytesUntilLimit() > 0) {
              id_.add(input.readInt64());
            }
            input.popLimit(limit);
            break;
          }
          case 322:
            if (!(pair_ instanceof ArrayList)) {
              pair_ = new ArrayList<Common.NameValuePair>();
            }
            pair_.add(input.readMessage(Common.NameValuePair.PARSER, extensionRegistry));
            break;
          case 330:
            if (!(header_ instanceof ArrayList)) {
              header_ = new ArrayList<Common.NameValuePair>();
            }
            header_.add(input.readMessage(Common.NameValuePair.PARSER, extensionRegistry));
            break;
          case 338:
            if (!(param_ instanceof ArrayList)) {
              param_ = new ArrayList<Common.NameValuePair>();
            }
            param_.add(input.readMessage(Common.NameValuePair.PARSER, extensionRegistry));
            break;
          case 346:
            if (!(cookie_ instanceof ArrayList)) {
              cookie_ = new ArrayList<Common.NameValuePair>();
            }
            cookie_.add(input.readMessage(Common.NameValuePair.PARSER, extensionRegistry));
            break;
          case 354:
            if (!(query_ instanceof ArrayList)) {
              query_ = new ArrayList<Common.NameValuePair>();
            }
            query_.add(input.readMessage(Common.NameValuePair.PARSER, extensionRegistry));
            break;
          case 362:
            if (!(body_ instanceof ArrayList)) {
              body_ = new ArrayList<Common.NameValuePair>();
            }
            body_.add(input.readMessage(Common.NameValuePair.PARSER, extensionRegistry));
            break;
          case 370:
            if (!(meta_ instanceof ArrayList)) {
              meta_ = new ArrayList<Common.NameValuePair>();
            }
            meta_.add(input.readMessage(Common.NameValuePair.PARSER, extensionRegistry));
            break;
          case 378:
            if (!(extra_ instanceof ArrayList)) {
              extra_ = new ArrayList<Common.NameValuePair>();
            }
            extra_.add(input.readMessage(Common.NameValuePair.PARSER, extensionRegistry));
            break;
          case 386:
            if (!(label_ instanceof ArrayList)) {
              label_ = new ArrayList<Common.NameValuePair>();
            }
            label_.add(input.readMessage(Common.NameValuePair.PARSER, extensionRegistry));
            break;
          case 394:
            if (!(attr_ instanceof ArrayList)) {
              attr_ = new ArrayList<Common.NameValuePair>();
            }
            attr_.add(input.readMessage(Common.NameValuePair.PARSER, extensionRegistry));
            break;
          case 400:
            // forceReload_ is the only singular field between 39 and 53, so it takes bit 16 of
            // bitField1_.
            bitField1_ |= 16;
            forceReload_ = input.readBool();
            break;
          case 410:
            if (!(property_ instanceof ArrayList)) {
              property_ = new ArrayList<Common.NameValuePair>();
            }
            property_.add(input.readMessage(Common.NameValuePair.PARSER, extensionRegistry));
            break;
          case 418:
            if (!(entry_ instanceof ArrayList)) {
              entry_ = new ArrayList<RuleMessage2>();
            }
            entry_.add(input.readMessage(RuleMessage2.PARSER, extensionRegistry));
            break;
          case 424:
            // Tag 424 = 53 * 8 + 0, one unpacked long for field 53.
            if (!(keyId_ instanceof ArrayList)) {
              keyId_ = new ArrayList<Long>();
            }
            keyId_.add(input.readInt64());
            break;
          case 426: {
            // Packed form of field 53, read like tag 314. Packed and unpacked runs may interleave,
            // and both append to keyId_ in wire order.
            int limit = input.pushLimit(input.readRawVarint32());
            if (!(keyId_ instanceof ArrayList)) {
              keyId_ = new ArrayList<Long>();
            }
            while (input.getBytesUntilLimit() > 0) {
              keyId_.add(input.readInt64());
            }
            input.popLimit(limit);
            break;
          }
          case 432:
            bitField1_ |= 32;
            lastUpdated_ = input.readInt64();
            break;
          case 442:
            bitField1_ |= 64;
            token_ = input.readBytes();
            break;
          case 448:
            bitField1_ |= 128;
            createdAt_ = input.readInt64();
            break;
          case 456:
            bitField1_ |= 256;
            expiresAt_ = input.readInt64();
            break;
          default:
            // Unrecognised fields go to unknownFields for re-emission. A false return, on an
            // end-group tag, stops the loop.
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The exception holds this very object, and the finally block runs before the exception
      // leaves. The attached partial message therefore also gets wrapped lists and built unknown
      // fields.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Only lists that received an element are ArrayLists; untouched ones remain the shared empty
      // list. Once wrapped, the field is no longer an ArrayList, so each list is wrapped exactly
      // once.
      if (message_ instanceof ArrayList) {
        message_ = Collections.unmodifiableList(message_);
      }
      if (rule_ instanceof ArrayList) {
        rule_ = Collections.unmodifiableList(rule_);
      }
      if (id_ instanceof ArrayList) {
        id_ = Collections.unmodifiableList(id_);
      }
      if (pair_ instanceof ArrayList) {
        pair_ = Collections.unmodifiableList(pair_);
      }
      if (header_ instanceof ArrayList) {
        header_ = Collections.unmodifiableList(header_);
      }
      if (param_ instanceof ArrayList) {
        param_ = Collections.unmodifiableList(param_);
      }
      if (cookie_ instanceof ArrayList) {
        cookie_ = Collections.unmodifiableList(cookie_);
      }
      if (query_ instanceof ArrayList) {
        query_ = Collections.unmodifiableList(query_);
      }
      if (body_ instanceof ArrayList) {
        body_ = Collections.unmodifiableList(body_);
      }
      if (meta_ instanceof ArrayList) {
        meta_ = Collections.unmodifiableList(meta_);
      }
      if (extra_ instanceof ArrayList) {
        extra_ = Collections.unmodifiableList(extra_);
      }
      if (label_ instanceof ArrayList) {
        label_ = Collections.unmodifiableList(label_);
      }
      if (attr_ instanceof ArrayList) {
        attr_ = Collections.unmodifiableList(attr_);
      }
      if (property_ instanceof ArrayList) {
        property_ = Collections.unmodifiableList(property_);
      }
      if (entry_ instanceof ArrayList) {
        entry_ = Collections.unmodifiableList(entry_);
      }
      if (keyId_ instanceof ArrayList) {
        keyId_ = Collections.unmodifiableList(keyId_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static Item getDefaultInstance() {
    return defaultInstance;
  }

  public Item getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return CommonProtoFiles.getItemDescriptor();
  }

  /**
   * Returns the shared accessor table with its accessors bound to this class and to
   * RequestConfigBuilder, which reflective field access uses.
   */
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return CommonProtoFiles.getItemFieldAccessorTable().ensureFieldAccessorsInitialized(Item.class, RequestConfigBuilder.class);
  }

  public Parser<Item> getParserForType() {
    return PARSER;
  }

  /**
   * This and the other use-field-builders methods each return the library-wide
   * GeneratedMessage.alwaysUseFieldBuilders flag and read no instance state.
   */
  static boolean useFieldBuildersForAttrs() {
    return alwaysUseFieldBuilders;
  }

  static boolean useFieldBuildersForBodies() {
    return alwaysUseFieldBuilders;
  }

  static boolean useFieldBuildersForCookies() {
    return alwaysUseFieldBuilders;
  }

  static boolean useFieldBuildersForEntries() {
    return alwaysUseFieldBuilders;
  }

  static boolean useFieldBuildersForExtras() {
    return alwaysUseFieldBuilders;
  }

  static boolean useFieldBuildersForHeaders() {
    return alwaysUseFieldBuilders;
  }

  static boolean useFieldBuildersForLabels() {
    return alwaysUseFieldBuilders;
  }

  static boolean useFieldBuildersForMessages() {
    return alwaysUseFieldBuilders;
  }

  static boolean useFieldBuildersForMetas() {
    return alwaysUseFieldBuilders;
  }

  static boolean useFieldBuildersForPairs() {
    return alwaysUseFieldBuilders;
  }

  static boolean useFieldBuildersForParams() {
    return alwaysUseFieldBuilders;
  }

  static boolean useFieldBuildersForProperties() {
    return alwaysUseFieldBuilders;
  }

  static boolean useFieldBuildersForQueries() {
    return alwaysUseFieldBuilders;
  }

  static boolean useFieldBuildersForRules() {
    return alwaysUseFieldBuilders;
  }

  static boolean useFieldBuildersForX() {
    return alwaysUseFieldBuilders;
  }

  static boolean useFieldBuildersOnInit() {
    return alwaysUseFieldBuilders;
  }

  /**
   * Bit 1 marks field 1. When it is clear, getSequenceNumber still returns whatever value is
   * stored, 0 by default.
   */
  public boolean hasSequenceNumber() {
    return (bitField0_ & 1) == 1;
  }

  public long getSequenceNumber() {
    return sequenceNumber_;
  }

  /**
   * Sets only the value and returns it. The matching bit must be set separately through
   * assignBitField0, or hasSequenceNumber stays false and writeTo skips field 1; every assign
   * method below follows this rule.
   */
  static long assignSequenceNumber(Item message, long value) {
    message.sequenceNumber_ = value;
    return value;
  }

  /**
   * Returns the stored list itself. Repeated fields have no presence bit, so an empty list means
   * absent.
   */
  public List<RuleDescriptor> getMessageList() {
    return message_;
  }

  public int getMessageCount() {
    return message_.size();
  }

  public RuleDescriptor getMessage(int index) {
    return message_.get(index);
  }

  /**
   * Returns the same element as getMessage, seen through its OrBuilder type.
   */
  public RuleDescriptorOrBuilder2 getMessageOrBuilder(int index) {
    return message_.get(index);
  }

  public List<? extends RuleDescriptorOrBuilder2> getMessageOrBuilderList() {
    return message_;
  }

  static List<RuleDescriptor> accessMessageList(Item message) {
    return message.message_;
  }

  /**
   * Replaces the list reference as given, with no copy and no wrapping, so whether the list can
   * still change depends on what the caller passed.
   */
  static List<RuleDescriptor> assignMessageList(Item message, List<RuleDescriptor> value) {
    message.message_ = value;
    return value;
  }

  /**
   * Bit 2 marks field 3. Field 2 is the repeated message_ list, which takes no bit, so from here
   * on bit position and field number differ by one.
   */
  public boolean hasEnabled() {
    return (bitField0_ & 2) == 2;
  }

  public boolean getEnabled() {
    return enabled_;
  }

  static boolean assignEnabled(Item message, boolean value) {
    message.enabled_ = value;
    return value;
  }

  public boolean hasName() {
    return (bitField0_ & 4) == 4;
  }

  /**
   * Valid UTF-8 bytes are decoded once and the String cached. Invalid bytes stay a ByteString:
   * every call decodes them again, and writeTo still emits the original bytes.
   */
  public String getName() {
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      name_ = s;
    }
    return s;
  }

  /**
   * Encodes a String once and keeps the ByteString, so repeated size computation and writing reuse
   * one encoding.
   */
  public ByteString getNameBytes() {
    Object ref = name_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      name_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object accessName(Item message) {
    return message.name_;
  }

  /**
   * Takes a String or a ByteString. The getters cast to one of these two, so any other type makes
   * them throw ClassCastException.
   */
  static Object assignName(Item message, Object value) {
    message.name_ = value;
    return value;
  }

  /**
   * Bits double with each field: 8 for field 5, 16 for 6, and so on up to 128 for field 9.
   */
  public boolean hasMinLatency() {
    return (bitField0_ & 8) == 8;
  }

  public long getMinLatency() {
    return minLatency_;
  }

  static long assignMinLatency(Item message, long value) {
    message.minLatency_ = value;
    return value;
  }

  public boolean hasMaxLatency() {
    return (bitField0_ & 16) == 16;
  }

  public long getMaxLatency() {
    return maxLatency_;
  }

  static long assignMaxLatency(Item message, long value) {
    message.maxLatency_ = value;
    return value;
  }

  public boolean hasErrorCount() {
    return (bitField0_ & 32) == 32;
  }

  public long getErrorCount() {
    return errorCount_;
  }

  static long assignErrorCount(Item message, long value) {
    message.errorCount_ = value;
    return value;
  }

  public boolean hasWarnCount() {
    return (bitField0_ & 64) == 64;
  }

  public long getWarnCount() {
    return warnCount_;
  }

  static long assignWarnCount(Item message, long value) {
    message.warnCount_ = value;
    return value;
  }

  public boolean hasStrictMode() {
    return (bitField0_ & 128) == 128;
  }

  public boolean getStrictMode() {
    return strictMode_;
  }

  static boolean assignStrictMode(Item message, boolean value) {
    message.strictMode_ = value;
    return value;
  }

  /**
   * Bit 256 (2^8) marks field 10.
   */
  public boolean hasHostName() {
    return (bitField0_ & 256) == 256;
  }

  public String getHostName() {
    Object ref = hostName_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      hostName_ = s;
    }
    return s;
  }

  public ByteString getHostNameBytes() {
    Object ref = hostName_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      hostName_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object accessHostName(Item message) {
    return message.hostName_;
  }

  static Object assignHostName(Item message, Object value) {
    message.hostName_ = value;
    return value;
  }

  public boolean hasPathName() {
    return (bitField0_ & 512) == 512;
  }

  public String getPathName() {
    Object ref = pathName_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      pathName_ = s;
    }
    return s;
  }

  public ByteString getPathNameBytes() {
    Object ref = pathName_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      pathName_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object accessPathName(Item message) {
    return message.pathName_;
  }

  static Object assignPathName(Item message, Object value) {
    message.pathName_ = value;
    return value;
  }

  public boolean hasStartOffset() {
    return (bitField0_ & 1024) == 1024;
  }

  public long getStartOffset() {
    return startOffset_;
  }

  static long assignStartOffset(Item message, long value) {
    message.startOffset_ = value;
    return value;
  }

  public boolean hasEndOffset() {
    return (bitField0_ & 2048) == 2048;
  }

  public long getEndOffset() {
    return endOffset_;
  }

  static long assignEndOffset(Item message, long value) {
    message.endOffset_ = value;
    return value;
  }

  public boolean hasRetainHistory() {
    return (bitField0_ & 4096) == 4096;
  }

  public boolean getRetainHistory() {
    return retainHistory_;
  }

  static boolean assignRetainHistory(Item message, boolean value) {
    message.retainHistory_ = value;
    return value;
  }

  public boolean hasResourceKey() {
    return (bitField0_ & 8192) == 8192;
  }

  public String getResourceKey() {
    Object ref = resourceKey_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      resourceKey_ = s;
    }
    return s;
  }

  public ByteString getResourceKeyBytes() {
    Object ref = resourceKey_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      resourceKey_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object accessResourceKey(Item message) {
    return message.resourceKey_;
  }

  static Object assignResourceKey(Item message, Object value) {
    message.resourceKey_ = value;
    return value;
  }

  /**
   * Bit 16384 (2^14) marks field 16, the first field whose tag takes two bytes.
   */
  public boolean hasPriority() {
    return (bitField0_ & 16384) == 16384;
  }

  public int getPriority() {
    return priority_;
  }

  static int assignPriority(Item message, int value) {
    message.priority_ = value;
    return value;
  }

  public boolean hasVerbose() {
    return (bitField0_ & 32768) == 32768;
  }

  public boolean getVerbose() {
    return verbose_;
  }

  static boolean assignVerbose(Item message, boolean value) {
    message.verbose_ = value;
    return value;
  }

  public boolean hasSampled() {
    return (bitField0_ & 65536) == 65536;
  }

  public boolean getSampled() {
    return sampled_;
  }

  static boolean assignSampled(Item message, boolean value) {
    message.sampled_ = value;
    return value;
  }

  public boolean hasTagValue() {
    return (bitField0_ & 131072) == 131072;
  }

  public String getTagValue() {
    Object ref = tagValue_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      tagValue_ = s;
    }
    return s;
  }

  public ByteString getTagValueBytes() {
    Object ref = tagValue_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      tagValue_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object accessTagValue(Item message) {
    return message.tagValue_;
  }

  static Object assignTagValue(Item message, Object value) {
    message.tagValue_ = value;
    return value;
  }

  /**
   * Bit 262144 (2^18) marks field 20, an int32 like priority_.
   */
  public boolean hasMaxRetries() {
    return (bitField0_ & 262144) == 262144;
  }

  public int getMaxRetries() {
    return maxRetries_;
  }

  static int assignMaxRetries(Item message, int value) {
    message.maxRetries_ = value;
    return value;
  }

  public boolean hasTimeoutMillis() {
    return (bitField0_ & 524288) == 524288;
  }

  public long getTimeoutMillis() {
    return timeoutMillis_;
  }

  static long assignTimeoutMillis(Item message, long value) {
    message.timeoutMillis_ = value;
    return value;
  }

  public boolean hasUserLabel() {
    return (bitField0_ & 1048576) == 1048576;
  }

  public String getUserLabel() {
    Object ref = userLabel_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      userLabel_ = s;
    }
    return s;
  }

  public ByteString getUserLabelBytes() {
    Object ref = userLabel_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      userLabel_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object accessUserLabel(Item message) {
    return message.userLabel_;
  }

  static Object assignUserLabel(Item message, Object value) {
    message.userLabel_ = value;
    return value;
  }

  public boolean hasRegionCode() {
    return (bitField0_ & 2097152) == 2097152;
  }

  public String getRegionCode() {
    Object ref = regionCode_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      regionCode_ = s;
    }
    return s;
  }

  public ByteString getRegionCodeBytes() {
    Object ref = regionCode_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      regionCode_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object accessRegionCode(Item message) {
    return message.regionCode_;
  }

  static Object assignRegionCode(Item message, Object value) {
    message.regionCode_ = value;
    return value;
  }

  public boolean hasClusterName() {
    return (bitField0_ & 4194304) == 4194304;
  }

  public String getClusterName() {
    Object ref = clusterName_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      clusterName_ = s;
    }
    return s;
  }

  public ByteString getClusterNameBytes() {
    Object ref = clusterName_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      clusterName_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object accessClusterName(Item message) {
    return message.clusterName_;
  }

  static Object assignClusterName(Item message, Object value) {
    message.clusterName_ = value;
    return value;
  }

  public boolean hasZoneName() {
    return (bitField0_ & 8388608) == 8388608;
  }

  public String getZoneName() {
    Object ref = zoneName_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      zoneName_ = s;
    }
    return s;
  }

  public ByteString getZoneNameBytes() {
    Object ref = zoneName_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      zoneName_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object accessZoneName(Item message) {
    return message.zoneName_;
  }

  static Object assignZoneName(Item message, Object value) {
    message.zoneName_ = value;
    return value;
  }

  public boolean hasAccountName() {
    return (bitField0_ & 16777216) == 16777216;
  }

  public String getAccountName() {
    Object ref = accountName_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      accountName_ = s;
    }
    return s;
  }

  public ByteString getAccountNameBytes() {
    Object ref = accountName_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      accountName_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object accessAccountName(Item message) {
    return message.accountName_;
  }

  static Object assignAccountName(Item message, Object value) {
    message.accountName_ = value;
    return value;
  }

  public boolean hasTenantName() {
    return (bitField0_ & 33554432) == 33554432;
  }

  public String getTenantName() {
    Object ref = tenantName_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      tenantName_ = s;
    }
    return s;
  }

  public ByteString getTenantNameBytes() {
    Object ref = tenantName_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      tenantName_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object accessTenantName(Item message) {
    return message.tenantName_;
  }

  static Object assignTenantName(Item message, Object value) {
    message.tenantName_ = value;
    return value;
  }

  /**
   * Bit 67108864 (2^26) marks field 28.
   */
  public boolean hasFlagSet() {
    return (bitField0_ & 67108864) == 67108864;
  }

  public boolean getFlagSet() {
    return flagSet_;
  }

  static boolean assignFlagSet(Item message, boolean value) {
    message.flagSet_ = value;
    return value;
  }

  public boolean hasLimitCount() {
    return (bitField0_ & 134217728) == 134217728;
  }

  public int getLimitCount() {
    return limitCount_;
  }

  static int assignLimitCount(Item message, int value) {
    message.limitCount_ = value;
    return value;
  }

  /**
   * Bit 268435456 (2^28) marks field 30. When it is clear, getRuleSettings returns the
   * SettingsMessage2 default instance rather than null.
   */
  public boolean hasRuleSettings() {
    return (bitField0_ & 268435456) == 268435456;
  }

  public SettingsMessage2 getRuleSettings() {
    return ruleSettings_;
  }

  public SettingsMessageOrBuilder getRuleSettingsOrBuilder() {
    return ruleSettings_;
  }

  static SettingsMessage2 assignRuleSettings(Item message, SettingsMessage2 value) {
    message.ruleSettings_ = value;
    return value;
  }

  public boolean hasDescription() {
    return (bitField0_ & 536870912) == 536870912;
  }

  public String getDescription() {
    Object ref = description_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      description_ = s;
    }
    return s;
  }

  public ByteString getDescriptionBytes() {
    Object ref = description_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      description_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object accessDescription(Item message) {
    return message.description_;
  }

  static Object assignDescription(Item message, Object value) {
    message.description_ = value;
    return value;
  }

  public boolean hasSignature() {
    return (bitField0_ & 1073741824) == 1073741824;
  }

  public String getSignature() {
    Object ref = signature_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      signature_ = s;
    }
    return s;
  }

  public ByteString getSignatureBytes() {
    Object ref = signature_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      signature_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object accessSignature(Item message) {
    return message.signature_;
  }

  static Object assignSignature(Item message, Object value) {
    message.signature_ = value;
    return value;
  }

  /**
   * Field 33, the repeated list that sits between field 32 and field 34 on the wire.
   */
  public List<ServiceCallInfo> getRuleList() {
    return rule_;
  }

  public int getRuleCount() {
    return rule_.size();
  }

  public ServiceCallInfo getRule(int index) {
    return rule_.get(index);
  }

  public ServiceCallInfoOrBuilder getRuleOrBuilder(int index) {
    return rule_.get(index);
  }

  public List<? extends ServiceCallInfoOrBuilder> getRuleOrBuilderList() {
    return rule_;
  }

  static List<ServiceCallInfo> accessRuleList(Item message) {
    return message.rule_;
  }

  static List<ServiceCallInfo> assignRuleList(Item message, List<ServiceCallInfo> value) {
    message.rule_ = value;
    return value;
  }

  /**
   * -2147483648 is Integer.MIN_VALUE. Masking with it and comparing to it is true only when bit 31
   * is set, just as with the positive masks.
   */
  public boolean hasDryRun() {
    return (bitField0_ & -2147483648) == -2147483648;
  }

  public boolean getDryRun() {
    return dryRun_;
  }

  static boolean assignDryRun(Item message, boolean value) {
    message.dryRun_ = value;
    return value;
  }

  /**
   * The first field kept in bitField1_, marked by its bit 1.
   */
  public boolean hasContextKey() {
    return (bitField1_ & 1) == 1;
  }

  public String getContextKey() {
    Object ref = contextKey_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      contextKey_ = s;
    }
    return s;
  }

  public ByteString getContextKeyBytes() {
    Object ref = contextKey_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      contextKey_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object accessContextKey(Item message) {
    return message.contextKey_;
  }

  static Object assignContextKey(Item message, Object value) {
    message.contextKey_ = value;
    return value;
  }

  public boolean hasContextValue() {
    return (bitField1_ & 2) == 2;
  }

  public String getContextValue() {
    Object ref = contextValue_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      contextValue_ = s;
    }
    return s;
  }

  public ByteString getContextValueBytes() {
    Object ref = contextValue_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      contextValue_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object accessContextValue(Item message) {
    return message.contextValue_;
  }

  static Object assignContextValue(Item message, Object value) {
    message.contextValue_ = value;
    return value;
  }

  public boolean hasScopeKey() {
    return (bitField1_ & 4) == 4;
  }

  public String getScopeKey() {
    Object ref = scopeKey_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      scopeKey_ = s;
    }
    return s;
  }

  public ByteString getScopeKeyBytes() {
    Object ref = scopeKey_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      scopeKey_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object accessScopeKey(Item message) {
    return message.scopeKey_;
  }

  static Object assignScopeKey(Item message, Object value) {
    message.scopeKey_ = value;
    return value;
  }

  public boolean hasScopeValue() {
    return (bitField1_ & 8) == 8;
  }

  public String getScopeValue() {
    Object ref = scopeValue_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      scopeValue_ = s;
    }
    return s;
  }

  public ByteString getScopeValueBytes() {
    Object ref = scopeValue_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      scopeValue_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object accessScopeValue(Item message) {
    return message.scopeValue_;
  }

  static Object assignScopeValue(Item message, Object value) {
    message.scopeValue_ = value;
    return value;
  }

  /**
   * Boxed Longs from both the unpacked and packed forms, in the order they were read.
   */
  public List<Long> getIdList() {
    return id_;
  }

  public int getIdCount() {
    return id_.size();
  }

  /**
   * Unboxes the element. An index outside 0 to getIdCount() - 1 makes List.get throw
   * IndexOutOfBoundsException.
   */
  public long getId(int index) {
    return id_.get(index);
  }

  static List<Long> accessIdList(Item message) {
    return message.id_;
  }

  static List<Long> assignIdList(Item message, List<Long> value) {
    message.id_ = value;
    return value;
  }

  /**
   * Fields 40 to 49 are ten repeated Common.NameValuePair lists that share this exact shape: list,
   * count, indexed get, OrBuilder views and access/assign hooks.
   */
  public List<Common.NameValuePair> getPairList() {
    return pair_;
  }

  public int getPairCount() {
    return pair_.size();
  }

  public Common.NameValuePair getPair(int index) {
    return pair_.get(index);
  }

  public Common.NameValuePairOrBuilder getPairOrBuilder(int index) {
    return pair_.get(index);
  }

  public List<? extends Common.NameValuePairOrBuilder> getPairOrBuilderList() {
    return pair_;
  }

  static List<Common.NameValuePair> accessPairList(Item message) {
    return message.pair_;
  }

  static List<Common.NameValuePair> assignPairList(Item message, List<Common.NameValuePair> value) {
    message.pair_ = value;
    return value;
  }

  public List<Common.NameValuePair> getHeaderList() {
    return header_;
  }

  public int getHeaderCount() {
    return header_.size();
  }

  public Common.NameValuePair getHeader(int index) {
    return header_.get(index);
  }

  public Common.NameValuePairOrBuilder getHeaderOrBuilder(int index) {
    return header_.get(index);
  }

  public List<? extends Common.NameValuePairOrBuilder> getHeaderOrBuilderList() {
    return header_;
  }

  static List<Common.NameValuePair> accessHeaderList(Item message) {
    return message.header_;
  }

  static List<Common.NameValuePair> assignHeaderList(Item message, List<Common.NameValuePair> value) {
    message.header_ = value;
    return value;
  }

  public List<Common.NameValuePair> getParamList() {
    return param_;
  }

  public int getParamCount() {
    return param_.size();
  }

  public Common.NameValuePair getParam(int index) {
    return param_.get(index);
  }

  public Common.NameValuePairOrBuilder getParamOrBuilder(int index) {
    return param_.get(index);
  }

  public List<? extends Common.NameValuePairOrBuilder> getParamOrBuilderList() {
    return param_;
  }

  static List<Common.NameValuePair> accessParamList(Item message) {
    return message.param_;
  }

  static List<Common.NameValuePair> assignParamList(Item message, List<Common.NameValuePair> value) {
    message.param_ = value;
    return value;
  }

  public List<Common.NameValuePair> getCookieList() {
    return cookie_;
  }

  public int getCookieCount() {
    return cookie_.size();
  }

  public Common.NameValuePair getCookie(int index) {
    return cookie_.get(index);
  }

  public Common.NameValuePairOrBuilder getCookieOrBuilder(int index) {
    return cookie_.get(index);
  }

  public List<? extends Common.NameValuePairOrBuilder> getCookieOrBuilderList() {
    return cookie_;
  }

  static List<Common.NameValuePair> accessCookieList(Item message) {
    return message.cookie_;
  }

  static List<Common.NameValuePair> assignCookieList(Item message, List<Common.NameValuePair> value) {
    message.cookie_ = value;
    return value;
  }

  public List<Common.NameValuePair> getQueryList() {
    return query_;
  }

  public int getQueryCount() {
    return query_.size();
  }

  public Common.NameValuePair getQuery(int index) {
    return query_.get(index);
  }

  public Common.NameValuePairOrBuilder getQueryOrBuilder(int index) {
    return query_.get(index);
  }

  public List<? extends Common.NameValuePairOrBuilder> getQueryOrBuilderList() {
    return query_;
  }

  static List<Common.NameValuePair> accessQueryList(Item message) {
    return message.query_;
  }

  static List<Common.NameValuePair> assignQueryList(Item message, List<Common.NameValuePair> value) {
    message.query_ = value;
    return value;
  }

  public List<Common.NameValuePair> getBodyList() {
    return body_;
  }

  public int getBodyCount() {
    return body_.size();
  }

  public Common.NameValuePair getBody(int index) {
    return body_.get(index);
  }

  public Common.NameValuePairOrBuilder getBodyOrBuilder(int index) {
    return body_.get(index);
  }

  public List<? extends Common.NameValuePairOrBuilder> getBodyOrBuilderList() {
    return body_;
  }

  static List<Common.NameValuePair> accessBodyList(Item message) {
    return message.body_;
  }

  static List<Common.NameValuePair> assignBodyList(Item message, List<Common.NameValuePair> value) {
    message.body_ = value;
    return value;
  }

  public List<Common.NameValuePair> getMetaList() {
    return meta_;
  }

  public int getMetaCount() {
    return meta_.size();
  }

  public Common.NameValuePair getMeta(int index) {
    return meta_.get(index);
  }

  public Common.NameValuePairOrBuilder getMetaOrBuilder(int index) {
    return meta_.get(index);
  }

  public List<? extends Common.NameValuePairOrBuilder> getMetaOrBuilderList() {
    return meta_;
  }

  static List<Common.NameValuePair> accessMetaList(Item message) {
    return message.meta_;
  }

  static List<Common.NameValuePair> assignMetaList(Item message, List<Common.NameValuePair> value) {
    message.meta_ = value;
    return value;
  }

  public List<Common.NameValuePair> getExtraList() {
    return extra_;
  }

  public int getExtraCount() {
    return extra_.size();
  }

  public Common.NameValuePair getExtra(int index) {
    return extra_.get(index);
  }

  public Common.NameValuePairOrBuilder getExtraOrBuilder(int index) {
    return extra_.get(index);
  }

  public List<? extends Common.NameValuePairOrBuilder> getExtraOrBuilderList() {
    return extra_;
  }

  static List<Common.NameValuePair> accessExtraList(Item message) {
    return message.extra_;
  }

  static List<Common.NameValuePair> assignExtraList(Item message, List<Common.NameValuePair> value) {
    message.extra_ = value;
    return value;
  }

  public List<Common.NameValuePair> getLabelList() {
    return label_;
  }

  public int getLabelCount() {
    return label_.size();
  }

  public Common.NameValuePair getLabel(int index) {
    return label_.get(index);
  }

  public Common.NameValuePairOrBuilder getLabelOrBuilder(int index) {
    return label_.get(index);
  }

  public List<? extends Common.NameValuePairOrBuilder> getLabelOrBuilderList() {
    return label_;
  }

  static List<Common.NameValuePair> accessLabelList(Item message) {
    return message.label_;
  }

  static List<Common.NameValuePair> assignLabelList(Item message, List<Common.NameValuePair> value) {
    message.label_ = value;
    return value;
  }

  public List<Common.NameValuePair> getAttrList() {
    return attr_;
  }

  public int getAttrCount() {
    return attr_.size();
  }

  public Common.NameValuePair getAttr(int index) {
    return attr_.get(index);
  }

  public Common.NameValuePairOrBuilder getAttrOrBuilder(int index) {
    return attr_.get(index);
  }

  public List<? extends Common.NameValuePairOrBuilder> getAttrOrBuilderList() {
    return attr_;
  }

  static List<Common.NameValuePair> accessAttrList(Item message) {
    return message.attr_;
  }

  static List<Common.NameValuePair> assignAttrList(Item message, List<Common.NameValuePair> value) {
    message.attr_ = value;
    return value;
  }

  /**
   * Bit 16 of bitField1_ marks field 50; when it is clear, getForceReload returns the stored
   * value, false by default.
   */
  public boolean hasForceReload() {
    return (bitField1_ & 16) == 16;
  }

  public boolean getForceReload() {
    return forceReload_;
  }

  static boolean assignForceReload(Item message, boolean value) {
    message.forceReload_ = value;
    return value;
  }

  public List<Common.NameValuePair> getPropertyList() {
    return property_;
  }

  public int getPropertyCount() {
    return property_.size();
  }

  public Common.NameValuePair getProperty(int index) {
    return property_.get(index);
  }

  public Common.NameValuePairOrBuilder getPropertyOrBuilder(int index) {
    return property_.get(index);
  }

  public List<? extends Common.NameValuePairOrBuilder> getPropertyOrBuilderList() {
    return property_;
  }

  static List<Common.NameValuePair> accessPropertyList(Item message) {
    return message.property_;
  }

  static List<Common.NameValuePair> assignPropertyList(Item message, List<Common.NameValuePair> value) {
    message.property_ = value;
    return value;
  }

  /**
   * Field 52, a repeated list of RuleMessage2, unmodifiable once parsed.
   */
  public List<RuleMessage2> getEntryList() {
    return entry_;
  }

  public int getEntryCount() {
    return entry_.size();
  }

  public RuleMessage2 getEntry(int index) {
    return entry_.get(index);
  }

  public RuleMessageOrBuilder2 getEntryOrBuilder(int index) {
    return entry_.get(index);
  }

  public List<? extends RuleMessageOrBuilder2> getEntryOrBuilderList() {
    return entry_;
  }

  static List<RuleMessage2> accessEntryList(Item message) {
    return message.entry_;
  }

  static List<RuleMessage2> assignEntryList(Item message, List<RuleMessage2> value) {
    message.entry_ = value;
    return value;
  }

  /**
   * Field 53, filled from tag 424 or 426 the same way id_ is filled for field 39.
   */
  public List<Long> getKeyIdList() {
    return keyId_;
  }

  public int getKeyIdCount() {
    return keyId_.size();
  }

  public long getKeyId(int index) {
    return keyId_.get(index);
  }

  static List<Long> accessKeyIdList(Item message) {
    return message.keyId_;
  }

  static List<Long> assignKeyIdList(Item message, List<Long> value) {
    message.keyId_ = value;
    return value;
  }

  /**
   * Bit 32 of bitField1_ marks field 54.
   */
  public boolean hasLastUpdated() {
    return (bitField1_ & 32) == 32;
  }

  public long getLastUpdated() {
    return lastUpdated_;
  }

  static long assignLastUpdated(Item message, long value) {
    message.lastUpdated_ = value;
    return value;
  }

  public boolean hasToken() {
    return (bitField1_ & 64) == 64;
  }

  public String getToken() {
    Object ref = token_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      token_ = s;
    }
    return s;
  }

  public ByteString getTokenBytes() {
    Object ref = token_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      token_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  static Object accessToken(Item message) {
    return message.token_;
  }

  static Object assignToken(Item message, Object value) {
    message.token_ = value;
    return value;
  }

  /**
   * Bit 128 of bitField1_ marks field 56.
   */
  public boolean hasCreatedAt() {
    return (bitField1_ & 128) == 128;
  }

  public long getCreatedAt() {
    return createdAt_;
  }

  static long assignCreatedAt(Item message, long value) {
    message.createdAt_ = value;
    return value;
  }

  /**
   * Bit 256 of bitField1_ marks field 57, the highest field number here.
   */
  public boolean hasExpiresAt() {
    return (bitField1_ & 256) == 256;
  }

  public long getExpiresAt() {
    return expiresAt_;
  }

  static long assignExpiresAt(Item message, long value) {
    message.expiresAt_ = value;
    return value;
  }

  /**
   * Replaces the whole presence word instead of OR-ing bits in, so the argument must carry every
   * set bit at once. For example, 5 (1 + 4) marks fields 1 and 4 and clears all others.
   */
  static int assignBitField0(Item message, int bits) {
    message.bitField0_ = bits;
    return bits;
  }

  /**
   * Works the same way for the second word. For example, 16 alone marks only field 50.
   */
  static int assignBitField1(Item message, int bits) {
    message.bitField1_ = bits;
    return bits;
  }

  /**
   * No field is required, so every instance counts as initialized.
   */
  public final boolean isInitialized() {
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    // Called first so the total is memoized and nested sizes are available for the length prefixes
    // written below.
    getSerializedSize();
    if ((bitField0_ & 1) == 1) {
      output.writeInt64(1, sequenceNumber_);
    }
    // Each list element is written with its own tag, in field-number position. An empty list
    // writes nothing, and field 2 lands between fields 1 and 3.
    for (RuleDescriptor value : message_) {
      output.writeMessage(2, value);
    }
    if ((bitField0_ & 2) == 2) {
      output.writeBool(3, enabled_);
    }
    if ((bitField0_ & 4) == 4) {
      // getNameBytes may turn a cached String back into bytes, so writing can change which form
      // name_ holds.
      output.writeBytes(4, getNameBytes());
    }
    if ((bitField0_ & 8) == 8) {
      output.writeInt64(5, minLatency_);
    }
    if ((bitField0_ & 16) == 16) {
      output.writeInt64(6, maxLatency_);
    }
    if ((bitField0_ & 32) == 32) {
      output.writeInt64(7, errorCount_);
    }
    if ((bitField0_ & 64) == 64) {
      output.writeInt64(8, warnCount_);
    }
    if ((bitField0_ & 128) == 128) {
      output.writeBool(9, strictMode_);
    }
    if ((bitField0_ & 256) == 256) {
      output.writeBytes(10, getHostNameBytes());
    }
    if ((bitField0_ & 512) == 512) {
      output.writeBytes(11, getPathNameBytes());
    }
    if ((bitField0_ & 1024) == 1024) {
      output.writeInt64(12, startOffset_);
    }
    if ((bitField0_ & 2048) == 2048) {
      output.writeInt64(13, endOffset_);
    }
    if ((bitField0_ & 4096) == 4096) {
      output.writeBool(14, retainHistory_);
    }
    if ((bitField0_ & 8192) == 8192) {
      output.writeBytes(15, getResourceKeyBytes());
    }
    if ((bitField0_ & 16384) == 16384) {
      output.writeInt32(16, priority_);
    }
    if ((bitField0_ & 32768) == 32768) {
      output.writeBool(17, verbose_);
    }
    if ((bitField0_ & 65536) == 65536) {
      output.writeBool(18, sampled_);
    }
    if ((bitField0_ & 131072) == 131072) {
      output.writeBytes(19, getTagValueBytes());
    }
    if ((bitField0_ & 262144) == 262144) {
      output.writeInt32(20, maxRetries_);
    }
    if ((bitField0_ & 524288) == 524288) {
      output.writeInt64(21, timeoutMillis_);
    }
    if ((bitField0_ & 1048576) == 1048576) {
      output.writeBytes(22, getUserLabelBytes());
    }
    if ((bitField0_ & 2097152) == 2097152) {
      output.writeBytes(23, getRegionCodeBytes());
    }
    if ((bitField0_ & 4194304) == 4194304) {
      output.writeBytes(24, getClusterNameBytes());
    }
    if ((bitField0_ & 8388608) == 8388608) {
      output.writeBytes(25, getZoneNameBytes());
    }
    if ((bitField0_ & 16777216) == 16777216) {
      output.writeBytes(26, getAccountNameBytes());
    }
    if ((bitField0_ & 33554432) == 33554432) {
      output.writeBytes(27, getTenantNameBytes());
    }
    if ((bitField0_ & 67108864) == 67108864) {
      output.writeBool(28, flagSet_);
    }
    if ((bitField0_ & 134217728) == 134217728) {
      output.writeInt32(29, limitCount_);
    }
    if ((bitField0_ & 268435456) == 268435456) {
      // writeMessage writes the tag, then the nested message's size as a length prefix, then its
      // bytes.
      output.writeMessage(30, ruleSettings_);
    }
    if ((bitField0_ & 536870912) == 536870912) {
      output.writeBytes(31, getDescriptionBytes());
    }
    if ((bitField0_ & 1073741824) == 1073741824) {
      output.writeBytes(32, getSignatureBytes());
    }
    for (ServiceCallInfo value : rule_) {
      output.writeMessage(33, value);
    }
    if ((bitField0_ & -2147483648) == -2147483648) {
      output.writeBool(34, dryRun_);
    }
    if ((bitField1_ & 1) == 1) {
      output.writeBytes(35, getContextKeyBytes());
    }
    if ((bitField1_ & 2) == 2) {
      output.writeBytes(36, getContextValueBytes());
    }
    if ((bitField1_ & 4) == 4) {
      output.writeBytes(37, getScopeKeyBytes());
    }
    if ((bitField1_ & 8) == 8) {
      output.writeBytes(38, getScopeValueBytes());
    }
    // Written unpacked, one tag per long, even when read packed. Example: 1, 2 and 300 read packed
    // take 7 bytes (2 tag + 1 length + 4 data); rewritten unpacked they take 10 (2 + 1, 2 + 1, 2 +
    // 2).
    for (Long value : id_) {
      output.writeInt64(39, value);
    }
    for (Common.NameValuePair value : pair_) {
      output.writeMessage(40, value);
    }
    for (Common.NameValuePair value : header_) {
      output.writeMessage(41, value);
    }
    for (Common.NameValuePair value : param_) {
      output.writeMessage(42, value);
    }
    for (Common.NameValuePair value : cookie_) {
      output.writeMessage(43, value);
    }
    for (Common.NameValuePair value : query_) {
      output.writeMessage(44, value);
    }
    for (Common.NameValuePair value : body_) {
      output.writeMessage(45, value);
    }
    for (Common.NameValuePair value : meta_) {
      output.writeMessage(46, value);
    }
    for (Common.NameValuePair value : extra_) {
      output.writeMessage(47, value);
    }
    for (Common.NameValuePair value : label_) {
      output.writeMessage(48, value);
    }
    for (Common.NameValuePair value : attr_) {
      output.writeMessage(49, value);
    }
    if ((bitField1_ & 16) == 16) {
      output.writeBool(50, forceReload_);
    }
    for (Common.NameValuePair value : property_) {
      output.writeMessage(51, value);
    }
    for (RuleMessage2 value : entry_) {
      output.writeMessage(52, value);
    }
    // Field 53 is unpacked in the same way, and each long pays its own two-byte tag.
    for (Long value : keyId_) {
      output.writeInt64(53, value);
    }
    if ((bitField1_ & 32) == 32) {
      output.writeInt64(54, lastUpdated_);
    }
    if ((bitField1_ & 64) == 64) {
      output.writeBytes(55, getTokenBytes());
    }
    if ((bitField1_ & 128) == 128) {
      output.writeInt64(56, createdAt_);
    }
    if ((bitField1_ & 256) == 256) {
      output.writeInt64(57, expiresAt_);
    }
    // Unknown fields go last, after all known fields.
    getUnknownFields().writeTo(output);
  }

  public int getSerializedSize() {
    // The memo is never reset, which is valid because values do not change after construction
    // apart from the text and bytes form of strings, and those have the same encoded size.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0_ & 1) == 1) {
      // computeInt64Size(1, 300) is 3: one tag byte and two varint bytes. A negative long costs 10
      // varint bytes, so 11 in total.
      size += CodedOutputStream.computeInt64Size(1, sequenceNumber_);
    }
    for (RuleDescriptor value : message_) {
      size += CodedOutputStream.computeMessageSize(2, value);
    }
    if ((bitField0_ & 2) == 2) {
      size += CodedOutputStream.computeBoolSize(3, enabled_);
    }
    if ((bitField0_ & 4) == 4) {
      size += CodedOutputStream.computeBytesSize(4, getNameBytes());
    }
    if ((bitField0_ & 8) == 8) {
      size += CodedOutputStream.computeInt64Size(5, minLatency_);
    }
    if ((bitField0_ & 16) == 16) {
      size += CodedOutputStream.computeInt64Size(6, maxLatency_);
    }
    if ((bitField0_ & 32) == 32) {
      size += CodedOutputStream.computeInt64Size(7, errorCount_);
    }
    if ((bitField0_ & 64) == 64) {
      size += CodedOutputStream.computeInt64Size(8, warnCount_);
    }
    if ((bitField0_ & 128) == 128) {
      size += CodedOutputStream.computeBoolSize(9, strictMode_);
    }
    if ((bitField0_ & 256) == 256) {
      size += CodedOutputStream.computeBytesSize(10, getHostNameBytes());
    }
    if ((bitField0_ & 512) == 512) {
      size += CodedOutputStream.computeBytesSize(11, getPathNameBytes());
    }
    if ((bitField0_ & 1024) == 1024) {
      size += CodedOutputStream.computeInt64Size(12, startOffset_);
    }
    if ((bitField0_ & 2048) == 2048) {
      size += CodedOutputStream.computeInt64Size(13, endOffset_);
    }
    if ((bitField0_ & 4096) == 4096) {
      size += CodedOutputStream.computeBoolSize(14, retainHistory_);
    }
    if ((bitField0_ & 8192) == 8192) {
      size += CodedOutputStream.computeBytesSize(15, getResourceKeyBytes());
    }
    if ((bitField0_ & 16384) == 16384) {
      // Field 16's tag takes two bytes, so computeInt32Size(16, 5) is 3. A negative int32 is
      // sign-extended to 10 varint bytes, which makes 12.
      size += CodedOutputStream.computeInt32Size(16, priority_);
    }
    if ((bitField0_ & 32768) == 32768) {
      size += CodedOutputStream.computeBoolSize(17, verbose_);
    }
    if ((bitField0_ & 65536) == 65536) {
      size += CodedOutputStream.computeBoolSize(18, sampled_);
    }
    if ((bitField0_ & 131072) == 131072) {
      size += CodedOutputStream.computeBytesSize(19, getTagValueBytes());
    }
    if ((bitField0_ & 262144) == 262144) {
      size += CodedOutputStream.computeInt32Size(20, maxRetries_);
    }
    if ((bitField0_ & 524288) == 524288) {
      size += CodedOutputStream.computeInt64Size(21, timeoutMillis_);
    }
    if ((bitField0_ & 1048576) == 1048576) {
      size += CodedOutputStream.computeBytesSize(22, getUserLabelBytes());
    }
    if ((bitField0_ & 2097152) == 2097152) {
      size += CodedOutputStream.computeBytesSize(23, getRegionCodeBytes());
    }
    if ((bitField0_ & 4194304) == 4194304) {
      size += CodedOutputStream.computeBytesSize(24, getClusterNameBytes());
    }
    if ((bitField0_ & 8388608) == 8388608) {
      size += CodedOutputStream.computeBytesSize(25, getZoneNameBytes());
    }
    if ((bitField0_ & 16777216) == 16777216) {
      size += CodedOutputStream.computeBytesSize(26, getAccountNameBytes());
    }
    if ((bitField0_ & 33554432) == 33554432) {
      size += CodedOutputStream.computeBytesSize(27, getTenantNameBytes());
    }
    if ((bitField0_ & 67108864) == 67108864) {
      size += CodedOutputStream.computeBoolSize(28, flagSet_);
    }
    if ((bitField0_ & 134217728) == 134217728) {
      size += CodedOutputStream.computeInt32Size(29, limitCount_);
    }
    if ((bitField0_ & 268435456) == 268435456) {
      // Counts the tag, the varint length prefix and the nested message's own serialized size.
      size += CodedOutputStream.computeMessageSize(30, ruleSettings_);
    }
    if ((bitField0_ & 536870912) == 536870912) {
      size += CodedOutputStream.computeBytesSize(31, getDescriptionBytes());
    }
    if ((bitField0_ & 1073741824) == 1073741824) {
      size += CodedOutputStream.computeBytesSize(32, getSignatureBytes());
    }
    for (ServiceCallInfo value : rule_) {
      size += CodedOutputStream.computeMessageSize(33, value);
    }
    if ((bitField0_ & -2147483648) == -2147483648) {
      size += CodedOutputStream.computeBoolSize(34, dryRun_);
    }
    if ((bitField1_ & 1) == 1) {
      size += CodedOutputStream.computeBytesSize(35, getContextKeyBytes());
    }
    if ((bitField1_ & 2) == 2) {
      size += CodedOutputStream.computeBytesSize(36, getContextValueBytes());
    }
    if ((bitField1_ & 4) == 4) {
      size += CodedOutputStream.computeBytesSize(37, getScopeKeyBytes());
    }
    if ((bitField1_ & 8) == 8) {
      size += CodedOutputStream.computeBytesSize(38, getScopeValueBytes());
    }
    // Each element pays the two-byte tag for field 39 plus its varint, matching the unpacked
    // writes in writeTo.
    for (Long value : id_) {
      size += CodedOutputStream.computeInt64Size(39, value);
    }
    for (Common.NameValuePair value : pair_) {
      size += CodedOutputStream.computeMessageSize(40, value);
    }
    for (Common.NameValuePair value : header_) {
      size += CodedOutputStream.computeMessageSize(41, value);
    }
    for (Common.NameValuePair value : param_) {
      size += CodedOutputStream.computeMessageSize(42, value);
    }
    for (Common.NameValuePair value : cookie_) {
      size += CodedOutputStream.computeMessageSize(43, value);
    }
    for (Common.NameValuePair value : query_) {
      size += CodedOutputStream.computeMessageSize(44, value);
    }
    for (Common.NameValuePair value : body_) {
      size += CodedOutputStream.computeMessageSize(45, value);
    }
    for (Common.NameValuePair value : meta_) {
      size += CodedOutputStream.computeMessageSize(46, value);
    }
    for (Common.NameValuePair value : extra_) {
      size += CodedOutputStream.computeMessageSize(47, value);
    }
    for (Common.NameValuePair value : label_) {
      size += CodedOutputStream.computeMessageSize(48, value);
    }
    for (Common.NameValuePair value : attr_) {
      size += CodedOutputStream.computeMessageSize(49, value);
    }
    if ((bitField1_ & 16) == 16) {
      size += CodedOutputStream.computeBoolSize(50, forceReload_);
    }
    for (Common.NameValuePair value : property_) {
      size += CodedOutputStream.computeMessageSize(51, value);
    }
    for (RuleMessage2 value : entry_) {
      size += CodedOutputStream.computeMessageSize(52, value);
    }
    for (Long value : keyId_) {
      size += CodedOutputStream.computeInt64Size(53, value);
    }
    if ((bitField1_ & 32) == 32) {
      size += CodedOutputStream.computeInt64Size(54, lastUpdated_);
    }
    if ((bitField1_ & 64) == 64) {
      size += CodedOutputStream.computeBytesSize(55, getTokenBytes());
    }
    if ((bitField1_ & 128) == 128) {
      size += CodedOutputStream.computeInt64Size(56, createdAt_);
    }
    if ((bitField1_ & 256) == 256) {
      size += CodedOutputStream.computeInt64Size(57, expiresAt_);
    }
    // The total is stored even when it is 0, which cannot be confused with the -1 sentinel.
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * A fresh RequestConfigBuilder with every field unset.
   */
  public static RequestConfigBuilder newBuilder() {
    return RequestConfigBuilder.newBuilderInstance();
  }

  public static RequestConfigBuilder newBuilder(Item prototype) {
    // Starts from an empty builder and merges prototype into it; toBuilder uses this with the
    // current message.
    return newBuilder().mergeFrom(prototype);
  }

  public RequestConfigBuilder newBuilderForType() {
    return newBuilder();
  }

  public RequestConfigBuilder toBuilder() {
    return newBuilder(this);
  }

  protected RequestConfigBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    // Gives a builder tied to a parent builder, for editing this message as a nested field. The
    // marker argument is passed as null.
    return new RequestConfigBuilder(parent, (BuilderAccessMarker) null);
  }
}
