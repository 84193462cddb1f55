/*
 * Holds one immutable event record of seventeen values (scalars, strings, a nested RuleWindow and
 * a string list) and converts it to and from the protobuf wire format. The private stream
 * constructor reads input tag by tag, sets one presence bit per optional field and keeps
 * unrecognised fields aside. The static parseFrom and parseDelimitedFrom methods all go through
 * PARSER. Output goes the other way: getSerializedSize computes and caches the length, then
 * writeTo emits only fields whose bit is set, followed by the kept unknown fields. Package-level
 * static setters write fields and presenceBits directly.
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

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;

public final class EventRecord2 extends GeneratedMessage implements EventRecordOrBuilder {
  /**
   * Shared empty message returned by getDefaultInstance; the static block builds it with every
   * field at its initFields default and no presence bits set.
   */
  private static final EventRecord2 defaultInstance;
  private final UnknownFieldSet unknownFields;
  /**
   * Parser used by every static parseFrom and parseDelimitedFrom overload and returned by
   * getParserForType.
   */
  public static Parser<EventRecord2> PARSER = new EventRecordParser();
  /**
   * One bit per optional field, in field order: eventTime is 0x1, name 0x2, and so on up to
   * sequence at 0x8000. tags has no bit, so message, which comes after it, takes 0x1000. Each has
   * method tests its bit, and writeTo and getSerializedSize skip a field whose bit is clear, even
   * if its value differs from the default.
   */
  private int presenceBits;
  public static final int eventTimeFieldNumber = 2;
  private long eventTime;
  public static final int nameFieldNumber = 3;
  /**
   * Holds either a String or a ByteString. The parser stores raw bytes, and getName or
   * getNameBytes swaps in the other form on demand. label and message work the same way.
   */
  private Object name;
  public static final int countFieldNumber = 4;
  private int count;
  public static final int totalBytesFieldNumber = 5;
  private long totalBytes;
  public static final int offsetFieldNumber = 6;
  private long offset;
  public static final int labelFieldNumber = 7;
  private Object label;
  public static final int durationFieldNumber = 8;
  private long duration;
  public static final int statusFieldNumber = 9;
  private int status;
  public static final int errorCodeFieldNumber = 10;
  private int errorCode;
  public static final int latencyFieldNumber = 11;
  private long latency;
  public static final int retriesFieldNumber = 12;
  private int retries;
  public static final int detailFieldNumber = 13;
  private RuleWindow detail;
  public static final int tagsFieldNumber = 14;
  /**
   * Starts as the shared LazyStringArrayList.EMPTY. The parser swaps in its own list before adding
   * to it, then wraps that list as unmodifiable.
   */
  private LazyStringList tags;
  public static final int messageFieldNumber = 15;
  private Object message;
  public static final int threadIdFieldNumber = 16;
  private long threadId;
  public static final int processIdFieldNumber = 17;
  private long processId;
  public static final int sequenceFieldNumber = 18;
  private long sequence;
  /**
   * -1 means not yet computed, 1 means true and 0 means false.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; getSerializedSize fills it on the first call and returns it on
   * later calls.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;

  static {
    // The noInit constructor skips the builder path, so initFields must run here to give the
    // fields their defaults.
    defaultInstance = new EventRecord2(true);
    defaultInstance.initFields();
  }

  private EventRecord2(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Used only for the default instance; the flag is never read.
   */
  private EventRecord2(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  public static EventRecord2 getDefaultInstance() {
    return defaultInstance;
  }

  /**
   * Instance-level access to the shared default, returned by getDefaultInstanceForType.
   */
  public EventRecord2 getDefaultInstanceView() {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  private EventRecord2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    super();
    // Defaults go in first, so any field missing from the input reads as zero, "" or the empty
    // default.
    initFields();
    // Local marker whose bit 0x1000 records whether tags has been replaced by a fresh list; it is
    // unrelated to the 0x1000 bit that presenceBits uses for message.
    int mutable_bitField1_ = 0;
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is (field number << 3) | wire type. So case 16 is field 2 as a varint (2 << 3 |
        // 0), case 26 is field 3 length-delimited (3 << 3 | 2), and case 106 is field 13 (13 << 3
        // | 2). readTag returns 0 at the end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            continue;
          case 16:
            this.presenceBits |= 1;
            this.eventTime = input.readInt64();
            continue;
          case 26:
            this.presenceBits |= 2;
            this.name = input.readBytes();
            continue;
          case 32:
            this.presenceBits |= 4;
            this.count = input.readInt32();
            continue;
          case 40:
            this.presenceBits |= 8;
            this.totalBytes = input.readInt64();
            continue;
          case 48:
            this.presenceBits |= 16;
            this.offset = input.readInt64();
            continue;
          case 58:
            this.presenceBits |= 32;
            this.label = input.readBytes();
            continue;
          case 64:
            this.presenceBits |= 64;
            this.duration = input.readInt64();
            continue;
          case 72:
            this.presenceBits |= 128;
            this.status = input.readInt32();
            continue;
          case 80:
            this.presenceBits |= 256;
            this.errorCode = input.readInt32();
            continue;
          case 88:
            this.presenceBits |= 512;
            this.latency = input.readInt64();
            continue;
          case 96:
            this.presenceBits |= 1024;
            this.retries = input.readInt32();
            continue;
          case 106:
            RecordDetailBuilder subBuilder = null;
            // If detail already appeared earlier in the input, the new occurrence is merged into
            // the previous one rather than replacing it.
            if ((this.presenceBits & 0x800) == 2048)
              subBuilder = this.detail.toBuilderInstance();
            // readMessage reads a length prefix, then parses that many bytes with
            // RuleWindow.PARSER.
            this.detail = ((RuleWindow) input.readMessage(RuleWindow.PARSER, extensionRegistry));
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.detail);
              this.detail = subBuilder.buildPartial();
            }
            this.presenceBits |= 2048;
            continue;
          case 114:
            // The starting list is the shared empty constant, so a new list is created on the
            // first tag, before any add.
            if ((mutable_bitField1_ & 0x1000) != 4096) {
              this.tags = new LazyStringArrayList();
              mutable_bitField1_ |= 4096;
            }
            this.tags.add(input.readBytes());
            continue;
          case 122:
            this.presenceBits |= 4096;
            this.message = input.readBytes();
            continue;
          case 128:
            this.presenceBits |= 8192;
            this.threadId = input.readInt64();
            continue;
          case 136:
            this.presenceBits |= 16384;
            this.processId = input.readInt64();
            continue;
          case 144:
            this.presenceBits |= 32768;
            this.sequence = input.readInt64();
            continue;
        }

        // Tags not matched above are kept in unknownFields so that writeTo can emit them again. A
        // false return, which means an end-group tag, stops reading.
        if (!parseUnknownField(input, unknownFields, extensionRegistry,
                tag)) {
          done = true;
          continue;
        }
      }
    }
    catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception, so callers can inspect what was read
      // before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are rethrown as InvalidProtocolBufferException carrying the same
      // message and the partial record.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs even on failure, so the partial message still gets a read-only tags list and a built
      // unknown-field set.
      if ((mutable_bitField1_ & 0x1000) == 4096)
        this.tags = new UnmodifiableLazyStringList(
                this.tags);
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return CommonProtoFiles.getEventRecordDescriptor();
  }

  /**
   * Binds the shared accessor table to this class and EventRecordBuilder; reflective field access
   * through the descriptor uses this table.
   */
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return CommonProtoFiles.getEventRecordFieldAccessorTable()
            .ensureFieldAccessorsInitialized(
                    EventRecord2.class, EventRecordBuilder.class);
  }

  public Parser<EventRecord2> getParserForType() {
    return PARSER;
  }

  public boolean hasEventTime() {
    return (this.presenceBits & 0x1) == 1;
  }

  public long getEventTime() {
    return this.eventTime;
  }

  public boolean hasName() {
    return (this.presenceBits & 0x2) == 2;
  }

  /**
   * Decodes the stored bytes on the first call. The String replaces the bytes only when they are
   * valid UTF-8, so invalid input is decoded again on every call and the original bytes stay
   * available for reserialising.
   */
  public String getName() {
    Object ref = this.name;
    if ((ref instanceof String)) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.name = s;
    }
    return s;
  }

  /**
   * The reverse of getName: encodes a stored String once and caches the ByteString. writeTo and
   * getSerializedSize read the name through this method.
   */
  public ByteString getNameBytes() {
    Object ref = this.name;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      this.name = b;
      return b;
    }
    return (ByteString) ref;
  }

  public boolean hasCount() {
    return (this.presenceBits & 0x4) == 4;
  }

  public int getCount() {
    return this.count;
  }

  public boolean hasTotalBytes() {
    return (this.presenceBits & 0x8) == 8;
  }

  public long getTotalBytes() {
    return this.totalBytes;
  }

  public boolean hasOffset() {
    return (this.presenceBits & 0x10) == 16;
  }

  public long getOffset() {
    return this.offset;
  }

  public boolean hasLabel() {
    return (this.presenceBits & 0x20) == 32;
  }

  public String getLabel() {
    Object ref = this.label;
    if ((ref instanceof String)) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.label = s;
    }
    return s;
  }

  public ByteString getLabelBytes() {
    Object ref = this.label;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      this.label = b;
      return b;
    }
    return (ByteString) ref;
  }

  public boolean hasDuration() {
    return (this.presenceBits & 0x40) == 64;
  }

  public long getDuration() {
    return this.duration;
  }

  public boolean hasStatus() {
    return (this.presenceBits & 0x80) == 128;
  }

  public int getStatus() {
    return this.status;
  }

  public boolean hasErrorCode() {
    return (this.presenceBits & 0x100) == 256;
  }

  public int getErrorCode() {
    return this.errorCode;
  }

  public boolean hasLatency() {
    return (this.presenceBits & 0x200) == 512;
  }

  public long getLatency() {
    return this.latency;
  }

  public boolean hasRetries() {
    return (this.presenceBits & 0x400) == 1024;
  }

  public int getRetries() {
    return this.retries;
  }

  public boolean hasDetail() {
    return (this.presenceBits & 0x800) == 2048;
  }

  public RuleWindow getDetail() {
    return this.detail;
  }

  public RuleWindowOrBuilder getDetailOrBuilder() {
    return this.detail;
  }

  /**
   * Returns the list itself, which after parsing is either unmodifiable or the shared empty
   * constant.
   */
  public List<String> getTagsList() {
    return this.tags;
  }

  public int getTagsCount() {
    return this.tags.size();
  }

  /**
   * Relies on the LazyStringList get method returning a String, which converts a stored
   * ByteString.
   */
  public String getTags(int index) {
    return (String) this.tags.get(index);
  }

  public ByteString getTagsBytes(int index) {
    return this.tags.getByteString(index);
  }

  public boolean hasMessage() {
    return (this.presenceBits & 0x1000) == 4096;
  }

  public String getMessage() {
    Object ref = this.message;
    if ((ref instanceof String)) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.message = s;
    }
    return s;
  }

  public ByteString getMessageBytes() {
    Object ref = this.message;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      this.message = b;
      return b;
    }
    return (ByteString) ref;
  }

  public boolean hasThreadId() {
    return (this.presenceBits & 0x2000) == 8192;
  }

  public long getThreadId() {
    return this.threadId;
  }

  public boolean hasProcessId() {
    return (this.presenceBits & 0x4000) == 16384;
  }

  public long getProcessId() {
    return this.processId;
  }

  public boolean hasSequence() {
    return (this.presenceBits & 0x8000) == 32768;
  }

  public long getSequence() {
    return this.sequence;
  }

  private void initFields() {
    this.eventTime = 0L;
    this.name = "";
    this.count = 0;
    this.totalBytes = 0L;
    this.offset = 0L;
    this.label = "";
    this.duration = 0L;
    this.status = 0;
    this.errorCode = 0;
    this.latency = 0L;
    this.retries = 0;
    this.detail = RuleWindow.getDefaultInstance();
    this.tags = LazyStringArrayList.EMPTY;
    this.message = "";
    this.threadId = 0L;
    this.processId = 0L;
    this.sequence = 0L;
  }

  /**
   * No field is checked, so the result is always true; it is cached in memoizedIsInitialized after
   * the first call.
   */
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    // Computes and caches the sizes before writing, including the size of the nested detail, which
    // writeMessage uses for its length prefix.
    getSerializedSize();
    if ((this.presenceBits & 0x1) == 1)
      output.writeInt64(2, this.eventTime);
    if ((this.presenceBits & 0x2) == 2)
      output.writeBytes(3, getNameBytes());
    if ((this.presenceBits & 0x4) == 4)
      output.writeInt32(4, this.count);
    if ((this.presenceBits & 0x8) == 8)
      output.writeInt64(5, this.totalBytes);
    if ((this.presenceBits & 0x10) == 16)
      output.writeInt64(6, this.offset);
    if ((this.presenceBits & 0x20) == 32)
      output.writeBytes(7, getLabelBytes());
    if ((this.presenceBits & 0x40) == 64)
      output.writeInt64(8, this.duration);
    if ((this.presenceBits & 0x80) == 128)
      output.writeInt32(9, this.status);
    if ((this.presenceBits & 0x100) == 256)
      output.writeInt32(10, this.errorCode);
    if ((this.presenceBits & 0x200) == 512)
      output.writeInt64(11, this.latency);
    if ((this.presenceBits & 0x400) == 1024)
      output.writeInt32(12, this.retries);
    if ((this.presenceBits & 0x800) == 2048)
      output.writeMessage(13, this.detail);
    // Each element is written under field 14 with its own tag and no presence check; an empty list
    // writes nothing.
    for (int i = 0; i < this.tags.size(); i++) {
      output.writeBytes(14, this.tags.getByteString(i));
    }
    if ((this.presenceBits & 0x1000) == 4096)
      output.writeBytes(15, getMessageBytes());
    if ((this.presenceBits & 0x2000) == 8192)
      output.writeInt64(16, this.threadId);
    if ((this.presenceBits & 0x4000) == 16384)
      output.writeInt64(17, this.processId);
    if ((this.presenceBits & 0x8000) == 32768)
      output.writeInt64(18, this.sequence);
    // Unknown fields kept by the parser come last, after all known fields.
    getUnknownFields().writeTo(output);
  }

  /**
   * Example: if only eventTime = 5 and count = 1 are set, the result is 2 + 2 = 4 bytes (one tag
   * byte and one value byte each), plus the size of any unknown fields.
   */
  public int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((this.presenceBits & 0x1) == 1)
      size += CodedOutputStream.computeInt64Size(2, this.eventTime);
    if ((this.presenceBits & 0x2) == 2)
      size += CodedOutputStream.computeBytesSize(3, getNameBytes());
    if ((this.presenceBits & 0x4) == 4)
      size += CodedOutputStream.computeInt32Size(4, this.count);
    if ((this.presenceBits & 0x8) == 8)
      size += CodedOutputStream.computeInt64Size(5, this.totalBytes);
    if ((this.presenceBits & 0x10) == 16)
      size += CodedOutputStream.computeInt64Size(6, this.offset);
    if ((this.presenceBits & 0x20) == 32)
      size += CodedOutputStream.computeBytesSize(7, getLabelBytes());
    if ((this.presenceBits & 0x40) == 64)
      size += CodedOutputStream.computeInt64Size(8, this.duration);
    if ((this.presenceBits & 0x80) == 128)
      size += CodedOutputStream.computeInt32Size(9, this.status);
    if ((this.presenceBits & 0x100) == 256)
      size += CodedOutputStream.computeInt32Size(10, this.errorCode);
    if ((this.presenceBits & 0x200) == 512)
      size += CodedOutputStream.computeInt64Size(11, this.latency);
    if ((this.presenceBits & 0x400) == 1024)
      size += CodedOutputStream.computeInt32Size(12, this.retries);
    if ((this.presenceBits & 0x800) == 2048)
      size += CodedOutputStream.computeMessageSize(13, this.detail);
    int dataSize = 0;
    for (int i = 0; i < this.tags.size(); i++) {
      dataSize += CodedOutputStream.computeBytesSizeNoTag(this.tags
              .getByteString(i));
    }
    size += dataSize;
    // Adds one tag byte per element, since field 14's tag, 114, fits in a single varint byte.
    // Example: tags "a" and "bc" give (1+1)+(1+2)=5 data bytes plus 2 tag bytes, 7 bytes in all.
    size += 1 * getTagsList().size();
    if ((this.presenceBits & 0x1000) == 4096)
      size += CodedOutputStream.computeBytesSize(15, getMessageBytes());
    if ((this.presenceBits & 0x2000) == 8192)
      size += CodedOutputStream.computeInt64Size(16, this.threadId);
    if ((this.presenceBits & 0x4000) == 16384)
      size += CodedOutputStream.computeInt64Size(17, this.processId);
    if ((this.presenceBits & 0x8000) == 32768)
      size += CodedOutputStream.computeInt64Size(18, this.sequence);
    size += getUnknownFields().getSerializedSize();
    // The cache is kept for the lifetime of the object; nothing in this class resets it.
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }

  public static EventRecord2 parseFrom(ByteString data)
          throws InvalidProtocolBufferException {
    return (EventRecord2) PARSER.parseFrom(data);
  }

  public static EventRecord2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return (EventRecord2) PARSER.parseFrom(data, extensionRegistry);
  }

  public static EventRecord2 parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return (EventRecord2) PARSER.parseFrom(data);
  }

  public static EventRecord2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return (EventRecord2) PARSER.parseFrom(data, extensionRegistry);
  }

  public static EventRecord2 parseFrom(InputStream input)
          throws IOException {
    return (EventRecord2) PARSER.parseFrom(input);
  }

  public static EventRecord2 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return (EventRecord2) PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix and then that many bytes, so several records can be read one
   * after another from one stream.
   */
  public static EventRecord2 parseDelimitedFrom(InputStream input)
          throws IOException {
    return (EventRecord2) PARSER.parseDelimitedFrom(input);
  }

  public static EventRecord2 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return (EventRecord2) PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static EventRecord2 parseFrom(CodedInputStream input)
          throws IOException {
    return (EventRecord2) PARSER.parseFrom(input);
  }

  public static EventRecord2 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return (EventRecord2) PARSER.parseFrom(input, extensionRegistry);
  }

  public static EventRecordBuilder newBuilder() {
    return EventRecordBuilder.create();
  }

  public EventRecordBuilder createBuilder() {
    return newBuilder();
  }

  /**
   * The new builder holds a copy of the prototype's set fields, merged in through mergeFrom.
   */
  public static EventRecordBuilder newBuilder(EventRecord2 prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  public EventRecordBuilder createBuilderFromThis() {
    return newBuilder(this);
  }

  /**
   * Creates a builder tied to the given parent, passing null as the second constructor argument.
   */
  protected EventRecordBuilder newBuilderWithParent(GeneratedMessage.BuilderParent parent) {
    return new EventRecordBuilder(parent, null);
  }

  @Override
  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return newBuilderWithParent(parent);
  }

  @Override
  public Message.Builder toBuilder() {
    return createBuilderFromThis();
  }

  @Override
  public Message.Builder newBuilderForType() {
    return createBuilder();
  }

  @Override
  public Message getDefaultInstanceForType() {
    return getDefaultInstanceView();
  }

  /**
   * The marker argument only separates this package-visible overload from the private constructor
   * it forwards to.
   */
  EventRecord2(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker2 marker)
          throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  /**
   * Returns the alwaysUseFieldBuilders flag inherited from GeneratedMessage.
   */
  static boolean shouldAlwaysUseFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  EventRecord2(GeneratedMessage.Builder builder, ConstructorMarker2 marker) {
    this(builder);
  }

  /**
   * First of the package-level static writers: each sets one field directly and returns the stored
   * value. None of them changes presenceBits or the cached size, so setMemoizedBits must also be
   * called for a written field to count as present.
   */
  static long setEventTime(EventRecord2 object, long value) {
    return object.eventTime = value;
  }

  static Object setNameRaw(EventRecord2 object, Object value) {
    return object.name = value;
  }

  static int setCount(EventRecord2 object, int value) {
    return object.count = value;
  }

  static long setTotalBytes(EventRecord2 object, long value) {
    return object.totalBytes = value;
  }

  static long setOffset(EventRecord2 object, long value) {
    return object.offset = value;
  }

  static Object setLabelRaw(EventRecord2 object, Object value) {
    return object.label = value;
  }

  static long setDuration(EventRecord2 object, long value) {
    return object.duration = value;
  }

  static int setStatus(EventRecord2 object, int value) {
    return object.status = value;
  }

  static int setErrorCode(EventRecord2 object, int value) {
    return object.errorCode = value;
  }

  static long setLatency(EventRecord2 object, long value) {
    return object.latency = value;
  }

  static int setRetries(EventRecord2 object, int value) {
    return object.retries = value;
  }

  static RuleWindow setDetail(EventRecord2 object, RuleWindow value) {
    return object.detail = value;
  }

  /**
   * Whatever list is passed becomes the list returned by getTagsList, and writeTo emits every
   * element of it.
   */
  static LazyStringList setTags(EventRecord2 object, LazyStringList value) {
    return object.tags = value;
  }

  static Object setMessageRaw(EventRecord2 object, Object value) {
    return object.message = value;
  }

  static long setThreadId(EventRecord2 object, long value) {
    return object.threadId = value;
  }

  static long setProcessId(EventRecord2 object, long value) {
    return object.processId = value;
  }

  static long setSequence(EventRecord2 object, long value) {
    return object.sequence = value;
  }

  /**
   * Replaces presenceBits wholesale. A bit left clear hides its field from the has methods,
   * writeTo and getSerializedSize.
   */
  static int setMemoizedBits(EventRecord2 object, int value) {
    return object.presenceBits = value;
  }

  /**
   * These raw readers return the stored String or ByteString form unconverted and cache nothing,
   * unlike getName, getLabel and getMessage.
   */
  static Object getNameRaw(EventRecord2 object) {
    return object.name;
  }

  static Object getLabelRaw(EventRecord2 object) {
    return object.label;
  }

  static LazyStringList getTagsRaw(EventRecord2 object) {
    return object.tags;
  }

  static Object getMessageRaw(EventRecord2 object) {
    return object.message;
  }
}
