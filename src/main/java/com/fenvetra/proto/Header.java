/*
 * Holds one immutable protocol buffer message with optional strings, integers, a boolean and two
 * 64-bit times, plus repeated tags, name-value pairs, nested Header children, service calls and
 * 64-bit ids. The stream constructor decodes wire tags into the fields and records which optional
 * scalars are present in bitField, then makes the repeated lists read-only in its finally block.
 * Getters read those fields, while getSerializedSize and writeTo encode the present ones in
 * field-number order and append unknown fields. String fields are stored as either String or
 * ByteString and converted lazily on access. Static set and get helpers and the marker
 * constructors give package code such as HeaderBuilder direct access to the private fields.
 */
package com.fenvetra.proto;

import appdynamics.pb.Common;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Header
  extends GeneratedMessage
  implements HeaderOrBuilder
{
  /**
   * Takes the unknown fields from the builder. This constructor sets no other field, so the rest
   * keep Java defaults until assigned through the static helpers below.
   */
  private Header(GeneratedMessage.Builder<?> builder)
  {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  
  /**
   * Used only for DEFAULT_INSTANCE. The flag is ignored, and the fields are filled by initFields
   * in the static block.
   */
  private Header(boolean noInit)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  /**
   * Shared default message. Once the static block runs initFields it holds empty strings, empty
   * lists and zeros. No presence bit is ever set on it, so each has method returns false.
   */
  private static final Header DEFAULT_INSTANCE = new Header(true);
  
  static
  {
    DEFAULT_INSTANCE.initFields();
  }
  
  private final UnknownFieldSet unknownFields;
  
  public static Header getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  /**
   * Instance form of getDefaultInstance, reached through getDefaultInstanceForType.
   */
  public Header getDefaultInstanceRef()
  {
    return DEFAULT_INSTANCE;
  }
  
  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }
  
  /**
   * Decodes one message from the stream. Each tag is (field number << 3) | wire type, so 26 is
   * field 3 length-delimited, 64 is field 8 varint, and 130 is field 16 length-delimited. Scalar
   * and string fields set their bit in bitField. Repeated fields start as the shared empty lists
   * from initFields and are swapped for fresh mutable lists when their first element arrives.
   */
  private Header(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    int go = DynamicRulesManager_Factory.go;
    // Defaults must be in place before reading, so fields absent from the input read as empty
    // strings, empty lists or zero.
    initFields();
    // Local flags for which repeated lists have already been replaced by mutable ones. Its bits
    // are separate from bitField, so 0x4 here means tags while 0x4 in bitField means kind.
    int mutable_bitField = 0;
    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
    boolean done;
    try
    {
      done = false;
      do
      {
        if (done) {
          return;
        }
        int tag = input.readTag();
        int limit;
        switch (tag)
        {
        // A zero tag marks the end of the input or of the enclosing length limit.
        case 0: 
          done = true;
          if (go == 0) {
            break;
          }
        default: 
          // Unrecognised tags are kept in unknownFieldsBuilder so writeTo emits them again. A
          // false return, as for an end-group tag, ends parsing.
          if (parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
            break;
          }
          done = true;
          if (go == 0) {
            break;
          }
        case 26: 
          this.bitField |= 0x1;
          this.name = input.readBytes();
          if (go == 0) {
            break;
          }
        case 34: 
          this.bitField |= 0x2;
          this.value = input.readBytes();
          if (go == 0) {
            break;
          }
        case 42: 
          // The first tags element replaces the shared empty list with a new LazyStringArrayList,
          // and later elements append to it.
          if ((mutable_bitField & 0x4) != 4)
          {
            this.tags = new LazyStringArrayList();
            mutable_bitField |= 0x4;
          }
          // Stored as raw bytes; getTags converts an element to a String only when asked.
          this.tags.add(input.readBytes());
          if (go == 0) {
            break;
          }
        case 50: 
          this.bitField |= 0x4;
          this.kind = input.readBytes();
          if (go == 0) {
            break;
          }
        case 58: 
          this.bitField |= 0x8;
          this.description = input.readBytes();
          if (go == 0) {
            break;
          }
        case 64: 
          this.bitField |= 0x10;
          this.count = input.readInt32();
          if (go == 0) {
            break;
          }
        case 72: 
          this.bitField |= 0x20;
          this.enabled = input.readBool();
          if (go == 0) {
            break;
          }
        case 80: 
          this.bitField |= 0x40;
          this.level = input.readInt32();
          if (go == 0) {
            break;
          }
        case 88: 
          this.bitField |= 0x80;
          this.code = input.readInt32();
          if (go == 0) {
            break;
          }
        case 98: 
          if ((mutable_bitField & 0x200) != 512)
          {
            this.pairs = new ArrayList();
            mutable_bitField |= 0x200;
          }
          // Each occurrence of field 12 adds one nested NameValuePair, parsed with that type's own
          // parser.
          this.pairs.add(input.readMessage(Common.NameValuePair.PARSER, extensionRegistry));
          if (go == 0) {
            break;
          }
        case 106: 
          if ((mutable_bitField & 0x400) != 1024)
          {
            this.children = new ArrayList();
            mutable_bitField |= 0x400;
          }
          // Children are parsed recursively with this class's PARSER, so nesting depth is limited
          // only by the stream's recursion limit.
          this.children.add(input.readMessage(PARSER, extensionRegistry));
          if (go == 0) {
            break;
          }
        case 130: 
          if ((mutable_bitField & 0x800) != 2048)
          {
            this.calls = new ArrayList();
            mutable_bitField |= 0x800;
          }
          this.calls.add(input.readMessage(ServiceCallInfo.PARSER, extensionRegistry));
          if (go == 0) {
            break;
          }
        // bitField bits 0x100 and 0x200 belong to startTime and endTime; hasStartTime and
        // hasEndTime test them.
        case 136: 
          this.bitField |= 0x100;
          this.startTime = input.readInt64();
          if (go == 0) {
            break;
          }
        case 144: 
          this.bitField |= 0x200;
          this.endTime = input.readInt64();
          if (go == 0) {
            break;
          }
        // Unpacked form of field 19: tag 152 carries one varint id per occurrence, appended to the
        // same list as the packed form.
        case 152: 
          if ((mutable_bitField & 0x4000) != 16384)
          {
            this.ids = new ArrayList();
            mutable_bitField |= 0x4000;
          }
          this.ids.add(Long.valueOf(input.readInt64()));
          if (go == 0) {
            break;
          }
        case 154: 
          // packed form of field 19
          limit = input.pushLimit(input.readRawVarint32());
          // The length prefix is pushed as a limit, so getBytesUntilLimit counts down only within
          // this block. An empty block leaves ids as it was.
          if (((mutable_bitField & 0x4000) != 16384) && (input.getBytesUntilLimit() > 0))
          {
            this.ids = new ArrayList();
            mutable_bitField |= 0x4000;
          }
          while (input.getBytesUntilLimit() > 0)
          {
            this.ids.add(Long.valueOf(input.readInt64()));
            if (go != 0) {
              break;
            }
          }
          // Restores the enclosing limit so reading continues with the tag after the packed block.
          input.popLimit(limit);
        }
      } while (go == 0);
    }
    catch (InvalidProtocolBufferException parseException)
    {
      // Attaches the partly filled message so callers can see what was read before the error.
      throw parseException.setUnfinishedMessage(this);
    }
    catch (IOException ioException)
    {
      // Other I/O errors are wrapped, so the constructor throws only
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(ioException.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs after success and failure alike. Each list made mutable during parsing is wrapped
      // read-only, so the getters never hand out a modifiable list, and untouched lists stay the
      // shared empty ones.
      if ((mutable_bitField & 0x4) == 4) {
        this.tags = new UnmodifiableLazyStringList(this.tags);
      }
      if ((mutable_bitField & 0x200) == 512) {
        this.pairs = Collections.unmodifiableList(this.pairs);
      }
      if ((mutable_bitField & 0x400) == 1024) {
        this.children = Collections.unmodifiableList(this.children);
      }
      if ((mutable_bitField & 0x800) == 2048) {
        this.calls = Collections.unmodifiableList(this.calls);
      }
      if ((mutable_bitField & 0x4000) == 16384) {
        this.ids = Collections.unmodifiableList(this.ids);
      }
      // Unknown fields gathered during parsing become part of the message.
      this.unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return CommonProtoFiles.getHeaderDescriptor();
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    // Binds reflective field access to Header and HeaderBuilder; ensureFieldAccessorsInitialized
    // sets the accessors up on first use.
    return CommonProtoFiles.getHeaderFieldAccessorTable().ensureFieldAccessorsInitialized(Header.class, HeaderBuilder.class);
  }
  
  /**
   * Used by every parseFrom and parseDelimitedFrom below and by the recursive parse of children.
   */
  public static Parser<Header> PARSER = new HeaderParser();
  /**
   * Presence bits for the optional fields: 0x1 name, 0x2 value, 0x4 kind, 0x8 description, 0x10
   * count, 0x20 enabled, 0x40 level, 0x80 code, 0x100 startTime and 0x200 endTime. Repeated fields
   * have no bit here.
   */
  private int bitField;
  public static final int NAME_FIELD_NUMBER = 3;
  /**
   * Holds either a String or a UTF-8 ByteString, and the accessors switch it between the two. The
   * same holds for value, kind and description.
   */
  private Object name;
  public static final int VALUE_FIELD_NUMBER = 4;
  private Object value;
  public static final int TAGS_FIELD_NUMBER = 5;
  private LazyStringList tags;
  public static final int KIND_FIELD_NUMBER = 6;
  private Object kind;
  public static final int DESCRIPTION_FIELD_NUMBER = 7;
  private Object description;
  public static final int COUNT_FIELD_NUMBER = 8;
  private int count;
  public static final int ENABLED_FIELD_NUMBER = 9;
  private boolean enabled;
  public static final int LEVEL_FIELD_NUMBER = 10;
  private int level;
  public static final int CODE_FIELD_NUMBER = 11;
  private int code;
  public static final int PAIRS_FIELD_NUMBER = 12;
  private List<Common.NameValuePair> pairs;
  public static final int CHILDREN_FIELD_NUMBER = 13;
  private List<Header> children;
  public static final int CALLS_FIELD_NUMBER = 16;
  private List<ServiceCallInfo> calls;
  public static final int START_TIME_FIELD_NUMBER = 17;
  private long startTime;
  public static final int END_TIME_FIELD_NUMBER = 18;
  private long endTime;
  public static final int IDS_FIELD_NUMBER = 19;
  private List<Long> ids;
  
  public Parser<Header> getParserForType()
  {
    return PARSER;
  }
  
  public boolean hasName()
  {
    return (this.bitField & 0x1) == 1;
  }
  
  /**
   * Returns the cached String, or decodes the stored ByteString. The decoded String replaces the
   * bytes only when they are valid UTF-8, so invalid bytes stay intact for getNameBytes and are
   * decoded again on each call.
   */
  public String getName()
  {
    Object ref = this.name;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bytes = (ByteString)ref;
    String s = bytes.toStringUtf8();
    if (bytes.isValidUtf8()) {
      this.name = s;
    }
    return s;
  }
  
  /**
   * Reverse of getName: a String is encoded once and the ByteString kept, so later serialization
   * does not encode it again.
   */
  public ByteString getNameBytes()
  {
    Object ref = this.name;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.name = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }
  
  public boolean hasValue()
  {
    return (this.bitField & 0x2) == 2;
  }
  
  /**
   * Same lazy String and ByteString caching as getName.
   */
  public String getValue()
  {
    Object ref = this.value;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bytes = (ByteString)ref;
    String s = bytes.toStringUtf8();
    if (bytes.isValidUtf8()) {
      this.value = s;
    }
    return s;
  }
  
  /**
   * Same caching as getNameBytes.
   */
  public ByteString getValueBytes()
  {
    Object ref = this.value;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.value = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }
  
  /**
   * Read-only after parsing; when no tags were read it is the shared empty LazyStringArrayList.
   */
  public List<String> getTagsList()
  {
    return this.tags;
  }
  
  public int getTagsCount()
  {
    return this.tags.size();
  }
  
  /**
   * Converts the stored element at index to a String; an out-of-range index throws from the list.
   */
  public String getTags(int index)
  {
    return (String)this.tags.get(index);
  }
  
  public ByteString getTagsBytes(int index)
  {
    return this.tags.getByteString(index);
  }
  
  public boolean hasKind()
  {
    return (this.bitField & 0x4) == 4;
  }
  
  /**
   * Same lazy caching as getName.
   */
  public String getKind()
  {
    Object ref = this.kind;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bytes = (ByteString)ref;
    String s = bytes.toStringUtf8();
    if (bytes.isValidUtf8()) {
      this.kind = s;
    }
    return s;
  }
  
  public ByteString getKindBytes()
  {
    Object ref = this.kind;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.kind = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }
  
  public boolean hasDescription()
  {
    return (this.bitField & 0x8) == 8;
  }
  
  /**
   * Same lazy caching as getName.
   */
  public String getDescription()
  {
    Object ref = this.description;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bytes = (ByteString)ref;
    String s = bytes.toStringUtf8();
    if (bytes.isValidUtf8()) {
      this.description = s;
    }
    return s;
  }
  
  public ByteString getDescriptionBytes()
  {
    Object ref = this.description;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.description = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }
  
  public boolean hasCount()
  {
    return (this.bitField & 0x10) == 16;
  }
  
  /**
   * Returns 0 when the field is absent; hasCount tells an explicit zero from an absent field.
   */
  public int getCount()
  {
    return this.count;
  }
  
  public boolean hasEnabled()
  {
    return (this.bitField & 0x20) == 32;
  }
  
  /**
   * Returns false when absent; hasEnabled tells the two cases apart.
   */
  public boolean isEnabled()
  {
    return this.enabled;
  }
  
  public boolean hasLevel()
  {
    return (this.bitField & 0x40) == 64;
  }
  
  public int getLevel()
  {
    return this.level;
  }
  
  public boolean hasCode()
  {
    return (this.bitField & 0x80) == 128;
  }
  
  public int getCode()
  {
    return this.code;
  }
  
  public List<Common.NameValuePair> getPairsList()
  {
    return this.pairs;
  }
  
  /**
   * Same list as getPairsList, typed by the OrBuilder interface.
   */
  public List<? extends Common.NameValuePairOrBuilder> getPairsOrBuilderList()
  {
    return this.pairs;
  }
  
  public int getPairsCount()
  {
    return this.pairs.size();
  }
  
  public Common.NameValuePair getPairs(int index)
  {
    return this.pairs.get(index);
  }
  
  public Common.NameValuePairOrBuilder getPairsOrBuilder(int index)
  {
    return this.pairs.get(index);
  }
  
  public List<Header> getChildrenList()
  {
    return this.children;
  }
  
  /**
   * Same list as getChildrenList, typed by the OrBuilder interface.
   */
  public List<? extends HeaderOrBuilder> getChildrenOrBuilderList()
  {
    return this.children;
  }
  
  public int getChildrenCount()
  {
    return this.children.size();
  }
  
  public Header getChildren(int index)
  {
    return this.children.get(index);
  }
  
  public HeaderOrBuilder getChildrenOrBuilder(int index)
  {
    return this.children.get(index);
  }
  
  public List<ServiceCallInfo> getCallsList()
  {
    return this.calls;
  }
  
  public List<? extends ServiceCallInfoOrBuilder> getCallsOrBuilderList()
  {
    return this.calls;
  }
  
  public int getCallsCount()
  {
    return this.calls.size();
  }
  
  public ServiceCallInfo getCalls(int index)
  {
    return this.calls.get(index);
  }
  
  public ServiceCallInfoOrBuilder getCallsOrBuilder(int index)
  {
    return this.calls.get(index);
  }
  
  public boolean hasStartTime()
  {
    return (this.bitField & 0x100) == 256;
  }
  
  public long getStartTime()
  {
    return this.startTime;
  }
  
  public boolean hasEndTime()
  {
    return (this.bitField & 0x200) == 512;
  }
  
  public long getEndTime()
  {
    return this.endTime;
  }
  
  /**
   * Holds ids from both packed and unpacked encodings, in the order they were read.
   */
  public List<Long> getIdsList()
  {
    return this.ids;
  }
  
  public int getIdsCount()
  {
    return this.ids.size();
  }
  
  /**
   * Unboxes the id stored at index.
   */
  public long getIds(int index)
  {
    return this.ids.get(index).longValue();
  }
  
  /**
   * Sets default values, both for the default instance and at the start of parsing. The lists
   * assigned are shared empty ones, which parsing replaces before adding to them.
   */
  private void initFields()
  {
    this.name = "";
    this.value = "";
    this.tags = LazyStringArrayList.EMPTY;
    this.kind = "";
    this.description = "";
    this.count = 0;
    this.enabled = false;
    this.level = 0;
    this.code = 0;
    this.pairs = Collections.emptyList();
    this.children = Collections.emptyList();
    this.calls = Collections.emptyList();
    this.startTime = 0L;
    this.endTime = 0L;
    this.ids = Collections.emptyList();
  }
  
  /**
   * -1 means not yet computed, and 1 means initialized.
   */
  private byte memoizedIsInitialized = -1;
  
  /**
   * Header has no required fields to check, so the first call caches 1 and returns true.
   */
  public final boolean isInitialized()
  {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  /**
   * Writes each present optional field and each element of each repeated field, in field-number
   * order, then the unknown fields.
   */
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    int go = DynamicRulesManager_Factory.go;
    // Fills memoizedSerializedSize here, and through computeMessageSize in each nested message, so
    // the length prefixes written by writeMessage reuse cached sizes.
    getSerializedSize();
    int i;
    if ((this.bitField & 0x1) == 1) {
      output.writeBytes(3, getNameBytes());
    }
    if ((this.bitField & 0x2) == 2) {
      output.writeBytes(4, getValueBytes());
    }
    // Tags are written one key per element with field 5, never packed.
    for (i = 0; i < this.tags.size(); i++)
    {
      output.writeBytes(5, this.tags.getByteString(i));
      if (go != 0) {
        break;
      }
    }
    if ((this.bitField & 0x4) == 4) {
      output.writeBytes(6, getKindBytes());
    }
    if ((this.bitField & 0x8) == 8) {
      output.writeBytes(7, getDescriptionBytes());
    }
    if ((this.bitField & 0x10) == 16) {
      output.writeInt32(8, this.count);
    }
    if ((this.bitField & 0x20) == 32) {
      output.writeBool(9, this.enabled);
    }
    if ((this.bitField & 0x40) == 64) {
      output.writeInt32(10, this.level);
    }
    if ((this.bitField & 0x80) == 128) {
      output.writeInt32(11, this.code);
    }
    for (i = 0; i < this.pairs.size(); i++)
    {
      output.writeMessage(12, this.pairs.get(i));
      if (go != 0) {
        break;
      }
    }
    for (i = 0; i < this.children.size(); i++)
    {
      output.writeMessage(13, this.children.get(i));
      if (go != 0) {
        break;
      }
    }
    for (i = 0; i < this.calls.size(); i++)
    {
      output.writeMessage(16, this.calls.get(i));
      if (go != 0) {
        break;
      }
    }
    if ((this.bitField & 0x100) == 256) {
      output.writeInt64(17, this.startTime);
    }
    if ((this.bitField & 0x200) == 512) {
      output.writeInt64(18, this.endTime);
    }
    // Ids are written unpacked, one tag 152 per value, even if they were read in packed form.
    for (i = 0; i < this.ids.size(); i++)
    {
      output.writeInt64(19, this.ids.get(i).longValue());
      if (go != 0) {
        break;
      }
    }
    getUnknownFields().writeTo(output);
  }
  
  /**
   * Stays -1 until the first getSerializedSize; the message is not changed after construction, so
   * the cached value stays valid.
   */
  private int memoizedSerializedSize = -1;
  
  /**
   * Sums the encoded size of everything writeTo emits, and caches the total.
   */
  public int getSerializedSize()
  {
    int go = DynamicRulesManager_Factory.go;
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((this.bitField & 0x1) == 1) {
      size += CodedOutputStream.computeBytesSize(3, getNameBytes());
    }
    if ((this.bitField & 0x2) == 2) {
      size += CodedOutputStream.computeBytesSize(4, getValueBytes());
    }
    int dataSize = 0;
    int i;
    for (i = 0; i < this.tags.size(); i++)
    {
      dataSize += CodedOutputStream.computeBytesSizeNoTag(this.tags.getByteString(i));
      if (go != 0) {
        break;
      }
    }
    // Each tags element costs its length-prefixed bytes plus a one-byte key, since (5 << 3) | 2 =
    // 42 fits in one varint byte. For example, tags "ab" and "c" give (1+2) + (1+1) + 2 = 7 bytes.
    size = size + dataSize + 1 * getTagsList().size();
    if ((this.bitField & 0x4) == 4) {
      size += CodedOutputStream.computeBytesSize(6, getKindBytes());
    }
    if ((this.bitField & 0x8) == 8) {
      size += CodedOutputStream.computeBytesSize(7, getDescriptionBytes());
    }
    if ((this.bitField & 0x10) == 16) {
      size += CodedOutputStream.computeInt32Size(8, this.count);
    }
    if ((this.bitField & 0x20) == 32) {
      size += CodedOutputStream.computeBoolSize(9, this.enabled);
    }
    if ((this.bitField & 0x40) == 64) {
      size += CodedOutputStream.computeInt32Size(10, this.level);
    }
    if ((this.bitField & 0x80) == 128) {
      size += CodedOutputStream.computeInt32Size(11, this.code);
    }
    for (i = 0; i < this.pairs.size(); i++)
    {
      size += CodedOutputStream.computeMessageSize(12, this.pairs.get(i));
      if (go != 0) {
        break;
      }
    }
    for (i = 0; i < this.children.size(); i++)
    {
      size += CodedOutputStream.computeMessageSize(13, this.children.get(i));
      if (go != 0) {
        break;
      }
    }
    for (i = 0; i < this.calls.size(); i++)
    {
      size += CodedOutputStream.computeMessageSize(16, this.calls.get(i));
      if (go != 0) {
        break;
      }
    }
    if ((this.bitField & 0x100) == 256) {
      size += CodedOutputStream.computeInt64Size(17, this.startTime);
    }
    if ((this.bitField & 0x200) == 512) {
      size += CodedOutputStream.computeInt64Size(18, this.endTime);
    }
    dataSize = 0;
    for (i = 0; i < this.ids.size(); i++)
    {
      dataSize += CodedOutputStream.computeInt64SizeNoTag(this.ids.get(i).longValue());
      if (go != 0) {
        break;
      }
    }
    // Each id key is (19 << 3) | 0 = 152, which needs two varint bytes, hence 2 per element. For
    // example, ids 1 and 300 give 1 + 2 data bytes plus 4 key bytes, 7 in all.
    size = size + dataSize + 2 * getIdsList().size() + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  
  /**
   * Java serialization goes through the replacement object built by GeneratedMessage.
   */
  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }
  
  /**
   * Each parseFrom overload delegates to PARSER and expects the input to hold exactly one message.
   */
  public static Header parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return (Header)PARSER.parseFrom(data);
  }
  
  public static Header parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Header)PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static Header parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return (Header)PARSER.parseFrom(data);
  }
  
  public static Header parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Header)PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static Header parseFrom(InputStream input)
    throws IOException
  {
    return (Header)PARSER.parseFrom(input);
  }
  
  public static Header parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return (Header)PARSER.parseFrom(input, extensionRegistry);
  }
  
  /**
   * Reads a varint length and then that many bytes, so several messages can follow one another in
   * a stream.
   */
  public static Header parseDelimitedFrom(InputStream input)
    throws IOException
  {
    return (Header)PARSER.parseDelimitedFrom(input);
  }
  
  public static Header parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return (Header)PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  
  public static Header parseFrom(CodedInputStream input)
    throws IOException
  {
    return (Header)PARSER.parseFrom(input);
  }
  
  public static Header parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return (Header)PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static HeaderBuilder newBuilder()
  {
    return HeaderBuilder.create();
  }
  
  public HeaderBuilder newBuilderInstance()
  {
    return newBuilder();
  }
  
  /**
   * Returns a new builder with the prototype's fields merged in.
   */
  public static HeaderBuilder newBuilder(Header prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }
  
  public HeaderBuilder toBuilderInstance()
  {
    return newBuilder(this);
  }
  
  /**
   * Creates a builder attached to a parent builder; null is passed as the second constructor
   * argument.
   */
  protected HeaderBuilder newBuilderWithParent(GeneratedMessage.BuilderParent parent)
  {
    return new HeaderBuilder(parent, null);
  }
  
  @Override
  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return newBuilderWithParent(parent);
  }
  
  @Override
  public com.google.protobuf.Message.Builder toBuilder()
  {
    return toBuilderInstance();
  }
  
  @Override
  public com.google.protobuf.Message.Builder newBuilderForType()
  {
    return newBuilderInstance();
  }
  
  @Override
  public com.google.protobuf.Message getDefaultInstanceForType()
  {
    return getDefaultInstanceRef();
  }
  
  /**
   * The marker parameter only sets this package-visible overload apart; it forwards to the private
   * stream constructor.
   */
  Header(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker2 marker)
    throws InvalidProtocolBufferException
  {
    this(input, extensionRegistry);
  }
  
  /**
   * Reports the inherited GeneratedMessage flag alwaysUseFieldBuilders.
   */
  static boolean usesBuilders()
  {
    return alwaysUseFieldBuilders;
  }
  
  /**
   * Package-visible builder constructor, kept apart by the marker parameter.
   */
  Header(GeneratedMessage.Builder builder, ConstructorMarker2 marker)
  {
    this(builder);
  }
  
  /**
   * These static setters write fields directly without touching presence bits, so setBitField
   * decides what the has methods report. Each returns the value it assigned.
   */
  static Object setName(Header message, Object name)
  {
    message.name = name;
    return name;
  }
  
  static Object setValue(Header message, Object value)
  {
    message.value = value;
    return value;
  }
  
  static LazyStringList setTags(Header message, LazyStringList tags)
  {
    message.tags = tags;
    return tags;
  }
  
  static Object setKind(Header message, Object kind)
  {
    message.kind = kind;
    return kind;
  }
  
  static Object setDescription(Header message, Object description)
  {
    message.description = description;
    return description;
  }
  
  static int setCount(Header message, int count)
  {
    message.count = count;
    return count;
  }
  
  static boolean setEnabled(Header message, boolean enabled)
  {
    message.enabled = enabled;
    return enabled;
  }
  
  static int setLevel(Header message, int level)
  {
    message.level = level;
    return level;
  }
  
  static int setCode(Header message, int code)
  {
    message.code = code;
    return code;
  }
  
  static List setPairs(Header message, List pairs)
  {
    message.pairs = pairs;
    return pairs;
  }
  
  static List setChildren(Header message, List children)
  {
    message.children = children;
    return children;
  }
  
  static List setCalls(Header message, List calls)
  {
    message.calls = calls;
    return calls;
  }
  
  static long setStartTime(Header message, long startTime)
  {
    message.startTime = startTime;
    return startTime;
  }
  
  static long setEndTime(Header message, long endTime)
  {
    message.endTime = endTime;
    return endTime;
  }
  
  static List setIds(Header message, List ids)
  {
    message.ids = ids;
    return ids;
  }
  
  /**
   * Replaces the whole presence mask, using the bit layout described at bitField.
   */
  static int setBitField(Header message, int bitField)
  {
    message.bitField = bitField;
    return bitField;
  }
  
  /**
   * These raw getters return the stored object, which for string fields may be a String or a
   * ByteString.
   */
  static Object getNameField(Header message)
  {
    return message.name;
  }
  
  static Object getValueField(Header message)
  {
    return message.value;
  }
  
  static LazyStringList getTagsField(Header message)
  {
    return message.tags;
  }
  
  static Object getKindField(Header message)
  {
    return message.kind;
  }
  
  static Object getDescriptionField(Header message)
  {
    return message.description;
  }
  
  static List getPairsField(Header message)
  {
    return message.pairs;
  }
  
  /**
   * Same flag as usesBuilders.
   */
  static boolean usesPairsBuilders()
  {
    return alwaysUseFieldBuilders;
  }
  
  static List getChildrenField(Header message)
  {
    return message.children;
  }
  
  static boolean usesChildrenBuilders()
  {
    return alwaysUseFieldBuilders;
  }
  
  static List getCallsField(Header message)
  {
    return message.calls;
  }
  
  static boolean usesCallsBuilders()
  {
    return alwaysUseFieldBuilders;
  }
  
  /**
   * Returns the ids list exactly as stored.
   */
  static List getIdsField(Header message)
  {
    return message.ids;
  }
}
