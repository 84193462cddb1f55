/*
 * Holds one rule record as an immutable protocol buffer message with fourteen fields: three
 * strings (label, description, note), a 32-bit priority, a repeated tag list and nine booleans.
 * Bytes reach the stream constructor through PARSER, which fills the fields and sets a presence
 * bit in bitField0_ for each field it reads. getSerializedSize and writeTo then emit only the
 * fields whose bits are set, every tag, and the unknown fields kept from the input. String fields
 * are stored as either String or ByteString and are converted lazily by their getters, which cache
 * the result. Package-level static setters and raw getters expose the field storage directly, and
 * new builders come from RuleMessageBuilder2.
 */
package com.fenvetra.proto;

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
import java.util.List;

public final class RuleMessage3
  extends GeneratedMessage
  implements RuleMessageOrBuilder
{
  /**
   * Built with the no-init constructor, so its field references stay null until the static block
   * near the end of the class calls initFields; from then on it holds empty strings, zero, false
   * and an empty tag list.
   */
  private static final RuleMessage3 DEFAULT_INSTANCE = new RuleMessage3(true);
  /**
   * Holds fields read from the wire whose numbers this class does not handle, so that writeTo and
   * getSerializedSize can emit them again.
   */
  private final UnknownFieldSet unknownFields;
  public static Parser<RuleMessage3> PARSER = new RuleMessageParser2();
  /**
   * Presence mask: 0x1 label, 0x2 description, 0x4 priority, 0x8 enabled, and so on up to 0x800
   * forced and 0x1000 note; the repeated tags field has no bit here. Output depends only on the
   * bit, so a field whose bit is on is written even when it holds its default value.
   */
  private int bitField0_;
  public static final int NAME_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; each getter converts to the form it returns and stores
   * that form back in the field.
   */
  private Object label;
  public static final int DESCRIPTION_FIELD_NUMBER = 2;
  private Object description;
  public static final int PRIORITY_FIELD_NUMBER = 3;
  private int priority;
  public static final int TAGS_FIELD_NUMBER = 4;
  /**
   * LazyStringArrayList.EMPTY until the first tag is read; after parsing at least one tag, it is
   * an unmodifiable wrapper.
   */
  private LazyStringList tags;
  public static final int ENABLED_FIELD_NUMBER = 5;
  private boolean enabled;
  public static final int VERBOSE_FIELD_NUMBER = 6;
  private boolean verbose;
  public static final int SILENT_FIELD_NUMBER = 7;
  private boolean silent;
  public static final int CACHED_FIELD_NUMBER = 8;
  private boolean cached;
  public static final int STRICT_FIELD_NUMBER = 9;
  private boolean strict;
  public static final int TRACE_FIELD_NUMBER = 10;
  private boolean trace;
  public static final int DEBUG_FIELD_NUMBER = 11;
  private boolean debug;
  public static final int ASYNC_FIELD_NUMBER = 12;
  private boolean async;
  public static final int FORCED_FIELD_NUMBER = 13;
  private boolean forced;
  public static final int NOTE_FIELD_NUMBER = 14;
  private Object note;
  /**
   * -1 means not yet computed and 1 means initialized; isInitialized never stores any other value.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Stays -1 until getSerializedSize first runs; later calls return this cached byte count and do
   * not look at the fields again.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;
  
  private RuleMessage3(GeneratedMessage.Builder<?> builder)
  {
    super(builder);
    // Unknown fields are taken from the builder as they are, not rebuilt.
    this.unknownFields = builder.getUnknownFields();
  }
  
  private RuleMessage3(boolean noInit)
  {
    // Leaves every field reference null; DEFAULT_INSTANCE is the only object created this way, and
    // initFields fills it in later.
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  public static RuleMessage3 defaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  public static RuleMessage3 getDefaultInstance() {
    return defaultInstance();
  }
  
  public RuleMessage3 getDefault()
  {
    return DEFAULT_INSTANCE;
  }
  
  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }
  
  private RuleMessage3(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    super();
    // With go equal to zero, each pass of the loop below handles exactly one tag, and the loop
    // repeats until done is set.
    int go = DynamicRulesManager_Factory.go;
    // Defaults are set first, so any field missing from the input keeps an empty string, zero or
    // false.
    initFields();
    // Local flag that uses only bit 0x8 and records whether tags has already been replaced by a
    // fresh mutable list; it is separate from bitField0_, where 0x8 marks enabled.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try
    {
      boolean done = false;
      do
      {
        if (done) {
          break;
        }
        // readTag returns 0 when the input is exhausted.
        int tag = input.readTag();
        // while go is non-zero each case falls through into the next one
        switch (tag)
        {
        case 0: 
          done = true;
          if (go == 0) {
            break;
          }
        default: 
          // parseUnknownField stores an unrecognised field in unknownFields and returns false on
          // an end-group tag, which also ends parsing.
          if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
            break;
          }
          done = true;
          if (go == 0) {
            break;
          }
        // Each tag is the field number shifted left three bits, plus the wire type: 10 = (1 << 3)
        // | 2 is field 1, length-delimited, so the label is kept as raw bytes and only decoded
        // when a getter asks for it.
        case 10: 
          this.bitField0_ |= 0x1;
          this.label = input.readBytes();
          if (go == 0) {
            break;
          }
        case 18: 
          this.bitField0_ |= 0x2;
          this.description = input.readBytes();
          if (go == 0) {
            break;
          }
        // 24 = (3 << 3) | 0 is field 3 with varint encoding.
        case 24: 
          this.bitField0_ |= 0x4;
          this.priority = input.readInt32();
          if (go == 0) {
            break;
          }
        case 34: 
          // The first tag entry swaps the shared EMPTY list for a new list; every later occurrence
          // of field 4 appends one element, including duplicates.
          if ((mutable_bitField0_ & 0x8) != 8)
          {
            this.tags = new LazyStringArrayList();
            mutable_bitField0_ |= 0x8;
          }
          this.tags.add(input.readBytes());
          if (go == 0) {
            break;
          }
        // Fields 5 to 13 are booleans with varint tags 40 through 104, in steps of 8.
        case 40: 
          this.bitField0_ |= 0x8;
          this.enabled = input.readBool();
          if (go == 0) {
            break;
          }
        case 48: 
          this.bitField0_ |= 0x10;
          this.verbose = input.readBool();
          if (go == 0) {
            break;
          }
        case 56: 
          this.bitField0_ |= 0x20;
          this.silent = input.readBool();
          if (go == 0) {
            break;
          }
        case 64: 
          this.bitField0_ |= 0x40;
          this.cached = input.readBool();
          if (go == 0) {
            break;
          }
        case 72: 
          this.bitField0_ |= 0x80;
          this.strict = input.readBool();
          if (go == 0) {
            break;
          }
        case 80: 
          this.bitField0_ |= 0x100;
          this.trace = input.readBool();
          if (go == 0) {
            break;
          }
        case 88: 
          this.bitField0_ |= 0x200;
          this.debug = input.readBool();
          if (go == 0) {
            break;
          }
        case 96: 
          this.bitField0_ |= 0x400;
          this.async = input.readBool();
          if (go == 0) {
            break;
          }
        case 104: 
          this.bitField0_ |= 0x800;
          this.forced = input.readBool();
          if (go == 0) {
            break;
          }
        // 114 = (14 << 3) | 2 is field 14, length-delimited.
        case 114: 
          this.bitField0_ |= 0x1000;
          this.note = input.readBytes();
        }
      } while (go == 0);
    }
    catch (InvalidProtocolBufferException e)
    {
      // Attaches the partly filled message, so the caller can see what was read before the
      // failure.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      // Wraps any other I/O failure, so callers only ever see InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on failure too, so a partly read tag list is frozen before the unfinished message is
      // handed out through the exception.
      if ((mutable_bitField0_ & 0x8) == 8) {
        this.tags = new UnmodifiableLazyStringList(this.tags);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return ProtoDescriptors2.ruleMessageDescriptor();
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    // Links this class and RuleMessageBuilder2 to the descriptor's fields, so reflective field
    // access works on both.
    return ProtoDescriptors2.ruleMessageAccessorTable().ensureFieldAccessorsInitialized(RuleMessage3.class, RuleMessageBuilder2.class);
  }
  
  public Parser<RuleMessage3> getParserForType()
  {
    return PARSER;
  }
  
  public boolean hasLabel()
  {
    return (this.bitField0_ & 0x1) == 1;
  }
  
  /**
   * On the first call, decodes the stored bytes as UTF-8 and caches the String only when the bytes
   * are valid UTF-8. Invalid bytes are decoded again on every call, with replacement characters,
   * and the original bytes are kept for getLabelBytes.
   */
  public String getLabel()
  {
    Object ref = this.label;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.label = s;
    }
    return s;
  }
  
  /**
   * Encodes a cached String back to UTF-8 and stores the ByteString in its place, so the field
   * switches form depending on which getter ran last.
   */
  public ByteString getLabelBytes()
  {
    Object ref = this.label;
    if ((ref instanceof String))
    {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.label = b;
      return b;
    }
    return (ByteString)ref;
  }
  
  public boolean hasDescription()
  {
    return (this.bitField0_ & 0x2) == 2;
  }
  
  /**
   * Same lazy decode-and-cache rule as getLabel, applied to description.
   */
  public String getDescription()
  {
    Object ref = this.description;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.description = s;
    }
    return s;
  }
  
  public ByteString getDescriptionBytes()
  {
    Object ref = this.description;
    if ((ref instanceof String))
    {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.description = b;
      return b;
    }
    return (ByteString)ref;
  }
  
  public boolean hasPriority()
  {
    return (this.bitField0_ & 0x4) == 4;
  }
  
  public int getPriority()
  {
    return this.priority;
  }
  
  /**
   * Returns the stored list itself rather than a copy; after parsing it is the unmodifiable
   * wrapper.
   */
  public List<String> getTagsList()
  {
    return this.tags;
  }
  
  public int getTagsCount()
  {
    return this.tags.size();
  }
  
  public String getTags(int index)
  {
    // On a LazyStringList, get returns the element decoded as a String.
    return (String)this.tags.get(index);
  }
  
  public ByteString getTagsBytes(int index)
  {
    return this.tags.getByteString(index);
  }
  
  public boolean hasEnabled()
  {
    return (this.bitField0_ & 0x8) == 8;
  }
  
  public boolean getEnabled()
  {
    return this.enabled;
  }
  
  public boolean hasVerbose()
  {
    return (this.bitField0_ & 0x10) == 16;
  }
  
  public boolean getVerbose()
  {
    return this.verbose;
  }
  
  public boolean hasSilent()
  {
    return (this.bitField0_ & 0x20) == 32;
  }
  
  public boolean getSilent()
  {
    return this.silent;
  }
  
  public boolean hasCached()
  {
    return (this.bitField0_ & 0x40) == 64;
  }
  
  public boolean getCached()
  {
    return this.cached;
  }
  
  public boolean hasStrict()
  {
    return (this.bitField0_ & 0x80) == 128;
  }
  
  public boolean getStrict()
  {
    return this.strict;
  }
  
  public boolean hasTrace()
  {
    return (this.bitField0_ & 0x100) == 256;
  }
  
  public boolean getTrace()
  {
    return this.trace;
  }
  
  public boolean hasDebug()
  {
    return (this.bitField0_ & 0x200) == 512;
  }
  
  public boolean getDebug()
  {
    return this.debug;
  }
  
  public boolean hasAsync()
  {
    return (this.bitField0_ & 0x400) == 1024;
  }
  
  public boolean getAsync()
  {
    return this.async;
  }
  
  public boolean hasForced()
  {
    return (this.bitField0_ & 0x800) == 2048;
  }
  
  public boolean getForced()
  {
    return this.forced;
  }
  
  public boolean hasNote()
  {
    return (this.bitField0_ & 0x1000) == 4096;
  }
  
  /**
   * Same lazy decode-and-cache rule as getLabel, applied to note.
   */
  public String getNote()
  {
    Object ref = this.note;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.note = s;
    }
    return s;
  }
  
  public ByteString getNoteBytes()
  {
    Object ref = this.note;
    if ((ref instanceof String))
    {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.note = b;
      return b;
    }
    return (ByteString)ref;
  }
  
  /**
   * Called by the stream constructor before it reads anything and by the static block on
   * DEFAULT_INSTANCE.
   */
  private void initFields()
  {
    this.label = "";
    this.description = "";
    this.priority = 0;
    this.tags = LazyStringArrayList.EMPTY;
    this.enabled = false;
    this.verbose = false;
    this.silent = false;
    this.cached = false;
    this.strict = false;
    this.trace = false;
    this.debug = false;
    this.async = false;
    this.forced = false;
    this.note = "";
  }
  
  /**
   * No field is required, so the first call caches 1 and every call returns true.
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
  
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    int go = DynamicRulesManager_Factory.go;
    // Fills memoizedSerializedSize before any bytes are written.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeBytes(1, getLabelBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeBytes(2, getDescriptionBytes());
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.writeInt32(3, this.priority);
    }
    // Tags are written for each element whatever bitField0_ holds; an empty list writes nothing.
    for (int i = 0; i < this.tags.size(); i++)
    {
      output.writeBytes(4, this.tags.getByteString(i));
      if (go != 0) {
        break;
      }
    }
    if ((this.bitField0_ & 0x8) == 8) {
      output.writeBool(5, this.enabled);
    }
    if ((this.bitField0_ & 0x10) == 16) {
      output.writeBool(6, this.verbose);
    }
    if ((this.bitField0_ & 0x20) == 32) {
      output.writeBool(7, this.silent);
    }
    if ((this.bitField0_ & 0x40) == 64) {
      output.writeBool(8, this.cached);
    }
    if ((this.bitField0_ & 0x80) == 128) {
      output.writeBool(9, this.strict);
    }
    if ((this.bitField0_ & 0x100) == 256) {
      output.writeBool(10, this.trace);
    }
    if ((this.bitField0_ & 0x200) == 512) {
      output.writeBool(11, this.debug);
    }
    if ((this.bitField0_ & 0x400) == 1024) {
      output.writeBool(12, this.async);
    }
    if ((this.bitField0_ & 0x800) == 2048) {
      output.writeBool(13, this.forced);
    }
    if ((this.bitField0_ & 0x1000) == 4096) {
      output.writeBytes(14, getNoteBytes());
    }
    // Unknown fields go last, after the known fields in field-number order.
    getUnknownFields().writeTo(output);
  }
  
  public int getSerializedSize()
  {
    int go = DynamicRulesManager_Factory.go;
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    // Example: with only label "ab" set, computeBytesSize gives 1 tag byte, 1 length byte and 2
    // data bytes, 4 in all, and the total is 4 plus the size of the unknown fields.
    if ((this.bitField0_ & 0x1) == 1) {
      size += CodedOutputStream.computeBytesSize(1, getLabelBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      size += CodedOutputStream.computeBytesSize(2, getDescriptionBytes());
    }
    if ((this.bitField0_ & 0x4) == 4) {
      size += CodedOutputStream.computeInt32Size(3, this.priority);
    }
    int dataSize = 0;
    for (int i = 0; i < this.tags.size(); i++)
    {
      dataSize += CodedOutputStream.computeBytesSizeNoTag(this.tags.getByteString(i));
      if (go != 0) {
        break;
      }
    }
    // Each tag costs its length prefix and data, counted in dataSize, plus one byte for the
    // single-byte tag 34; tags ["ab", "c"] give dataSize 3 + 2 = 5 and add 5 + 2 = 7 bytes.
    size = size + dataSize + 1 * getTagsList().size();
    if ((this.bitField0_ & 0x8) == 8) {
      size += CodedOutputStream.computeBoolSize(5, this.enabled);
    }
    if ((this.bitField0_ & 0x10) == 16) {
      size += CodedOutputStream.computeBoolSize(6, this.verbose);
    }
    if ((this.bitField0_ & 0x20) == 32) {
      size += CodedOutputStream.computeBoolSize(7, this.silent);
    }
    if ((this.bitField0_ & 0x40) == 64) {
      size += CodedOutputStream.computeBoolSize(8, this.cached);
    }
    if ((this.bitField0_ & 0x80) == 128) {
      size += CodedOutputStream.computeBoolSize(9, this.strict);
    }
    if ((this.bitField0_ & 0x100) == 256) {
      size += CodedOutputStream.computeBoolSize(10, this.trace);
    }
    if ((this.bitField0_ & 0x200) == 512) {
      size += CodedOutputStream.computeBoolSize(11, this.debug);
    }
    if ((this.bitField0_ & 0x400) == 1024) {
      size += CodedOutputStream.computeBoolSize(12, this.async);
    }
    if ((this.bitField0_ & 0x800) == 2048) {
      size += CodedOutputStream.computeBoolSize(13, this.forced);
    }
    if ((this.bitField0_ & 0x1000) == 4096) {
      size += CodedOutputStream.computeBytesSize(14, getNoteBytes());
    }
    size += getUnknownFields().getSerializedSize();
    // Cached from here on, so later changes made through the static setters are not reflected in
    // the size.
    this.memoizedSerializedSize = size;
    return size;
  }
  
  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }
  
  /**
   * Every parseFrom and parseDelimitedFrom overload below delegates to PARSER and casts the result
   * to RuleMessage3.
   */
  public static RuleMessage3 parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return (RuleMessage3)PARSER.parseFrom(data);
  }
  
  public static RuleMessage3 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (RuleMessage3)PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static RuleMessage3 parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return (RuleMessage3)PARSER.parseFrom(data);
  }
  
  public static RuleMessage3 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (RuleMessage3)PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static RuleMessage3 parseFrom(InputStream input)
    throws IOException
  {
    return (RuleMessage3)PARSER.parseFrom(input);
  }
  
  public static RuleMessage3 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return (RuleMessage3)PARSER.parseFrom(input, extensionRegistry);
  }
  
  /**
   * Reads a varint length prefix first, then exactly that many bytes as one message.
   */
  public static RuleMessage3 parseDelimitedFrom(InputStream input)
    throws IOException
  {
    return (RuleMessage3)PARSER.parseDelimitedFrom(input);
  }
  
  public static RuleMessage3 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return (RuleMessage3)PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  
  public static RuleMessage3 parseFrom(CodedInputStream input)
    throws IOException
  {
    return (RuleMessage3)PARSER.parseFrom(input);
  }
  
  public static RuleMessage3 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return (RuleMessage3)PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static RuleMessageBuilder2 newBuilder()
  {
    return RuleMessageBuilder2.create();
  }
  
  public RuleMessageBuilder2 newBuilderInstance()
  {
    return newBuilder();
  }
  
  /**
   * Starts from an empty builder and merges in every field of the prototype.
   */
  public static RuleMessageBuilder2 newBuilderFrom(RuleMessage3 prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }
  
  public RuleMessageBuilder2 toBuilderInstance()
  {
    return newBuilderFrom(this);
  }
  
  protected RuleMessageBuilder2 createBuilder(GeneratedMessage.BuilderParent parent)
  {
    return new RuleMessageBuilder2(parent, null);
  }
  
  static
  {
    // Static initialisers run in source order, so DEFAULT_INSTANCE and PARSER already exist when
    // this block fills the default instance's fields.
    DEFAULT_INSTANCE.initFields();
  }
  
  @Override
  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return createBuilder(parent);
  }
  
  @Override
  public Message.Builder toBuilder()
  {
    return toBuilderInstance();
  }
  
  @Override
  public Message.Builder newBuilderForType()
  {
    return newBuilderInstance();
  }
  
  @Override
  public Message getDefaultInstanceForType()
  {
    return getDefault();
  }
  
  /**
   * Package-level entry to the private stream constructor; the DescriptorAssigner argument is not
   * passed on.
   */
  RuleMessage3(CodedInputStream input, ExtensionRegistryLite extensionRegistry, DescriptorAssigner assigner)
    throws InvalidProtocolBufferException
  {
    this(input, extensionRegistry);
  }
  
  static boolean shouldUseFieldBuilders()
  {
    return GeneratedMessage.alwaysUseFieldBuilders;
  }
  
  RuleMessage3(GeneratedMessage.Builder builder, DescriptorAssigner assigner)
  {
    this(builder);
  }
  
  /**
   * The static setters write one field of an existing message and return the value given. None of
   * them changes bitField0_, so presence has to be set separately through setBitField0.
   */
  static Object setLabelRef(RuleMessage3 message, Object value)
  {
    message.label = value;
    return value;
  }
  
  static Object setDescriptionRef(RuleMessage3 message, Object value)
  {
    message.description = value;
    return value;
  }
  
  static int setPriority(RuleMessage3 message, int value)
  {
    message.priority = value;
    return value;
  }
  
  static LazyStringList setTags(RuleMessage3 message, LazyStringList value)
  {
    message.tags = value;
    return value;
  }
  
  static boolean setEnabled(RuleMessage3 message, boolean value)
  {
    message.enabled = value;
    return value;
  }
  
  static boolean setVerbose(RuleMessage3 message, boolean value)
  {
    message.verbose = value;
    return value;
  }
  
  static boolean setSilent(RuleMessage3 message, boolean value)
  {
    message.silent = value;
    return value;
  }
  
  static boolean setCached(RuleMessage3 message, boolean value)
  {
    message.cached = value;
    return value;
  }
  
  static boolean setStrict(RuleMessage3 message, boolean value)
  {
    message.strict = value;
    return value;
  }
  
  static boolean setTrace(RuleMessage3 message, boolean value)
  {
    message.trace = value;
    return value;
  }
  
  static boolean setDebug(RuleMessage3 message, boolean value)
  {
    message.debug = value;
    return value;
  }
  
  static boolean setAsync(RuleMessage3 message, boolean value)
  {
    message.async = value;
    return value;
  }
  
  static boolean setForced(RuleMessage3 message, boolean value)
  {
    message.forced = value;
    return value;
  }
  
  static Object setNoteRef(RuleMessage3 message, Object value)
  {
    message.note = value;
    return value;
  }
  
  /**
   * Replaces the whole presence mask at once; for example, 0x5 marks label and priority as present
   * and clears every other bit.
   */
  static int setBitField0(RuleMessage3 message, int value)
  {
    message.bitField0_ = value;
    return value;
  }
  
  /**
   * The raw getters return the stored object as it is, either a String or a ByteString, with no
   * conversion and no caching.
   */
  static Object getLabelRef(RuleMessage3 message)
  {
    return message.label;
  }
  
  static Object getDescriptionRef(RuleMessage3 message)
  {
    return message.description;
  }
  
  static LazyStringList getTagsRaw(RuleMessage3 message)
  {
    return message.tags;
  }
  
  static Object getNoteRef(RuleMessage3 message)
  {
    return message.note;
  }
}
