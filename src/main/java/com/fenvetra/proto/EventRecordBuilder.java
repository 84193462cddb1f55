/*
 * Collects the fields of an EventRecord2 protobuf message in mutable form and turns them into an
 * immutable record through build or buildPartial. Each scalar or string setter stores a value and
 * sets one bit in bitField, and buildPartial copies every value into the record while turning
 * those bits into the record's own presence mask. The nested RuleWindow is held either as a plain
 * message or, once a nested builder is requested, inside a SingleFieldBuilder that then owns it.
 * The tags list is shared until first written, and copied at that point. mergeFromInfo, the stream
 * parser and clone all feed through the same setters, so presence bits stay consistent whichever
 * path fills the builder.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnmodifiableLazyStringList;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class EventRecordBuilder extends GeneratedMessage.Builder<EventRecordBuilder> implements EventRecordOrBuilder
{
  /**
   * Presence bits in field declaration order: 0x1 timestamp, 0x2 name, 0x4 kind, up through 0x800
   * detail, then 0x2000 description, 0x4000 startOffset, 0x8000 endOffset, 0x10000 sequence. Bit
   * 0x1000 is different: it means tags is a private mutable copy, not that tags is present.
   */
  private int bitField;
  private long timestamp;
  /**
   * Holds either a String or a ByteString; the String and Bytes getters convert on demand and
   * cache the converted form back here.
   */
  private Object name = "";
  private int kind;
  private long duration;
  private long threshold;
  private Object label = "";
  private long offset;
  private int status;
  private int priority;
  private long interval;
  private int version;
  /**
   * Only meaningful while detailBuilder is null; getDetailFieldBuilder moves the value into the
   * field builder and sets this to null.
   */
  private RuleWindow detail = RuleWindow.getDefaultInstance();
  private SingleFieldBuilder<RuleWindow, RecordDetailBuilder, RuleWindowOrBuilder> detailBuilder;
  /**
   * Starts as the shared EMPTY list, which must not be written, so every mutator calls
   * ensureTagsIsMutable first.
   */
  private LazyStringList tags = LazyStringArrayList.EMPTY;
  private Object description = "";
  private long startOffset;
  private long endOffset;
  private long sequence;

  public static final Descriptors.Descriptor getDescriptor()
  {
    return CommonProtoFiles.getEventRecordDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    // Binds the reflective field accessors for EventRecord2 and this builder class, which the
    // superclass's generic mergeFrom and field access rely on.
    return CommonProtoFiles.getEventRecordFieldAccessorTable().ensureFieldAccessorsInitialized(EventRecord2.class, EventRecordBuilder.class);
  }

  private EventRecordBuilder()
  {
    maybeForceBuilderInitialization();
  }

  private EventRecordBuilder(Object parent)
  {
    super(ConfigMessage.asParent(parent));
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization()
  {
    // When field builders are forced, the nested detail builder is created eagerly so that nested
    // edits can notify this builder through getParentForChildren.
    if (EventRecord2.shouldAlwaysUseFieldBuilders())
      getDetailFieldBuilder();
  }

  static EventRecordBuilder create()
  {
    return new EventRecordBuilder();
  }

  /**
   * Each value is reset along with its presence bit; every mask is the complement of one bit, e.g.
   * &= -2 clears 0x1 and &= -2049 clears 0x800.
   */
  public EventRecordBuilder clear()
  {
    super.clear();
    this.timestamp = 0L;
    this.bitField &= -2;
    this.name = "";
    this.bitField &= -3;
    this.kind = 0;
    this.bitField &= -5;
    this.duration = 0L;
    this.bitField &= -9;
    this.threshold = 0L;
    this.bitField &= -17;
    this.label = "";
    this.bitField &= -33;
    this.offset = 0L;
    this.bitField &= -65;
    this.status = 0;
    this.bitField &= -129;
    this.priority = 0;
    this.bitField &= -257;
    this.interval = 0L;
    this.bitField &= -513;
    this.version = 0;
    this.bitField &= -1025;
    if (this.detailBuilder == null)
    {
      this.detail = RuleWindow.getDefaultInstance();
      if (DynamicRulesManager_Factory.BuilderMarker != 0)
        this.detailBuilder.clear();
    }
    else
    {
      // An existing nested builder is cleared in place rather than dropped, so callers holding the
      // result of getDetailBuilder still see the same object.
      this.detailBuilder.clear();
    }
    this.bitField &= -2049;
    // Going back to the shared EMPTY list also clears bit 0x1000, so the next write copies it
    // again.
    this.tags = LazyStringArrayList.EMPTY;
    this.bitField &= -4097;
    this.description = "";
    this.bitField &= -8193;
    this.startOffset = 0L;
    this.bitField &= -16385;
    this.endOffset = 0L;
    this.bitField &= -32769;
    this.sequence = 0L;
    this.bitField &= -65537;
    return this;
  }

  public EventRecordBuilder clone()
  {
    // Copies state by snapshotting with buildPartial and merging into a fresh builder;
    // buildPartial freezes tags, so both builders begin by sharing an unmodifiable list until one
    // of them writes.
    return create().mergeFromInfo(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType()
  {
    return CommonProtoFiles.getEventRecordDescriptor();
  }

  public EventRecord2 getDefaultInstanceForType()
  {
    return EventRecord2.getDefaultInstance();
  }

  public EventRecord2 build()
  {
    // The builder's own isInitialized always returns true; whether this check can throw depends
    // only on EventRecord2.isInitialized.
    EventRecord2 record = buildPartial();
    if (!record.isInitialized())
      throw newUninitializedMessageException(record);
    return record;
  }

  public EventRecord2 buildPartial()
  {
    // Every value is copied into the record whether or not it was set; only the mask j records
    // presence. For example, with only setKind(3) called, i is 0x4, the record gets kind 3 and
    // zeroes elsewhere, and j ends as 0x4.
    EventRecord2 record = new EventRecord2(this, null);
    int i = this.bitField;
    int j = 0;
    if ((i & 0x1) == 1)
      j |= 1;
    // Builder and record fields are named differently: timestamp goes to EventTime, kind to Count,
    // duration to TotalBytes, threshold to Offset, offset to Duration, priority to ErrorCode,
    // interval to Latency, version to Retries.
    EventRecord2.setEventTime(record, this.timestamp);
    if ((i & 0x2) == 2)
      j |= 2;
    EventRecord2.setNameRaw(record, this.name);
    if ((i & 0x4) == 4)
      j |= 4;
    EventRecord2.setCount(record, this.kind);
    if ((i & 0x8) == 8)
      j |= 8;
    EventRecord2.setTotalBytes(record, this.duration);
    if ((i & 0x10) == 16)
      j |= 16;
    EventRecord2.setOffset(record, this.threshold);
    if ((i & 0x20) == 32)
      j |= 32;
    EventRecord2.setLabelRaw(record, this.label);
    if ((i & 0x40) == 64)
      j |= 64;
    EventRecord2.setDuration(record, this.offset);
    if ((i & 0x80) == 128)
      j |= 128;
    EventRecord2.setStatus(record, this.status);
    if ((i & 0x100) == 256)
      j |= 256;
    EventRecord2.setErrorCode(record, this.priority);
    if ((i & 0x200) == 512)
      j |= 512;
    EventRecord2.setLatency(record, this.interval);
    if ((i & 0x400) == 1024)
      j |= 1024;
    EventRecord2.setRetries(record, this.version);
    // Bit 0x800 maps to the same bit in the record; this is the last bit that keeps its position.
    if ((i & 0x800) == 2048)
      j |= 2048;
    if (this.detailBuilder == null)
    {
      EventRecord2.setDetail(record, this.detail);
      if (DynamicRulesManager_Factory.BuilderMarker != 0)
        EventRecord2.setDetail(record, (RuleWindow)this.detailBuilder.build());
    }
    else
    {
      EventRecord2.setDetail(record, (RuleWindow)this.detailBuilder.build());
    }
    // Freezes the list handed to the record and clears the mutable bit, so any later tag edit in
    // this builder copies first and leaves the built record unchanged.
    if ((0x1000 & this.bitField) == 4096)
    {
      this.tags = new UnmodifiableLazyStringList(this.tags);
      this.bitField &= -4097;
    }
    EventRecord2.setTags(record, this.tags);
    // From here on, record bits sit one position lower than builder bits because tags has no
    // presence bit: builder 0x2000 becomes record 0x1000, and builder 0x10000 (sequence) becomes
    // 0x8000.
    if ((i & 0x2000) == 8192)
      j |= 4096;
    EventRecord2.setMessageRaw(record, this.description);
    if ((i & 0x4000) == 16384)
      j |= 8192;
    // startOffset is written as the record's ThreadId and endOffset as its ProcessId.
    EventRecord2.setThreadId(record, this.startOffset);
    if ((i & 0x8000) == 32768)
      j |= 16384;
    EventRecord2.setProcessId(record, this.endOffset);
    if ((i & 0x10000) == 65536)
      j |= 32768;
    EventRecord2.setSequence(record, this.sequence);
    EventRecord2.setMemoizedBits(record, j);
    // Lets the superclass mark the builder clean, so later changes notify a parent again.
    onBuilt();
    return record;
  }

  public EventRecordBuilder mergeFrom(Message message)
  {
    // A record of the same type takes the direct field-by-field path; any other message type goes
    // through the superclass's descriptor-based merge.
    if ((message instanceof EventRecord2))
      return mergeFromInfo((EventRecord2)message);
    super.mergeFrom(message);
    return this;
  }

  public EventRecordBuilder mergeFromInfo(EventRecord2 record)
  {
    // The identity check against the default instance skips all work when there is nothing to
    // merge.
    if (record == EventRecord2.getDefaultInstance())
      return this;
    // Only fields the record reports as present are copied, so unset record fields never overwrite
    // values already in this builder; set ones always replace them.
    if (record.hasEventTime())
      setTimestamp(record.getEventTime());
    if (record.hasName())
    {
      this.bitField |= 2;
      // The raw String or ByteString is copied as is, which avoids a UTF-8 conversion during the
      // merge.
      this.name = EventRecord2.getNameRaw(record);
      onChanged();
    }
    if (record.hasCount())
      setKind(record.getCount());
    if (record.hasTotalBytes())
      setDuration(record.getTotalBytes());
    if (record.hasOffset())
      setThreshold(record.getOffset());
    if (record.hasLabel())
    {
      this.bitField |= 32;
      this.label = EventRecord2.getLabelRaw(record);
      onChanged();
    }
    if (record.hasDuration())
      setOffset(record.getDuration());
    if (record.hasStatus())
      setStatus(record.getStatus());
    if (record.hasErrorCode())
      setPriority(record.getErrorCode());
    if (record.hasLatency())
      setInterval(record.getLatency());
    if (record.hasRetries())
      setVersion(record.getRetries());
    // Merges into any existing detail rather than replacing it; see mergeDetail.
    if (record.hasDetail())
      mergeDetail(record.getDetail());
    if (!EventRecord2.getTagsRaw(record).isEmpty())
    {
      // An empty builder adopts the record's list without copying and leaves the mutable bit
      // clear, so the first later write copies it instead of touching the record's list.
      if (this.tags.isEmpty())
      {
        this.tags = EventRecord2.getTagsRaw(record);
        this.bitField &= -4097;
        if (DynamicRulesManager_Factory.BuilderMarker != 0)
        {
          ensureTagsIsMutable();
          this.tags.addAll(EventRecord2.getTagsRaw(record));
        }
      }
      else
      {
        // A non-empty builder appends the record's tags after its own, keeping duplicates; e.g.
        // builder [a] merged with record [a, b] gives [a, a, b].
        ensureTagsIsMutable();
        this.tags.addAll(EventRecord2.getTagsRaw(record));
      }
      onChanged();
    }
    if (record.hasMessage())
    {
      this.bitField |= 8192;
      this.description = EventRecord2.getMessageRaw(record);
      onChanged();
    }
    if (record.hasThreadId())
      setStartOffset(record.getThreadId());
    if (record.hasProcessId())
      setEndOffset(record.getProcessId());
    if (record.hasSequence())
      setSequence(record.getSequence());
    // Unknown fields are merged last, after all known fields.
    mergeUnknownFields(record.getUnknownFields());
    return this;
  }

  /**
   * No required fields are checked here, so this always reports true.
   */
  public final boolean isInitialized()
  {
    return true;
  }

  /**
   * If parsing fails, the partly parsed message is still merged in the finally block before the
   * exception propagates, so the builder can hold partial data after this throws.
   */
  public EventRecordBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    EventRecord2 record = null;
    try
    {
      record = (EventRecord2)EventRecord2.PARSER.parsePartialFrom(input, extensionRegistry);
    }
    catch (InvalidProtocolBufferException exception)
    {
      record = (EventRecord2)exception.getUnfinishedMessage();
      throw exception;
    }
    finally
    {
      if (record != null)
        mergeFromInfo(record);
    }
    return this;
  }

  public boolean hasTimestamp()
  {
    return (this.bitField & 0x1) == 1;
  }

  public long getTimestamp()
  {
    return this.timestamp;
  }

  public EventRecordBuilder setTimestamp(long value)
  {
    this.bitField |= 1;
    this.timestamp = value;
    onChanged();
    return this;
  }

  public EventRecordBuilder clearTimestamp()
  {
    this.bitField &= -2;
    this.timestamp = 0L;
    onChanged();
    return this;
  }

  public boolean hasName()
  {
    return (this.bitField & 0x2) == 2;
  }

  /**
   * Decodes a ByteString as UTF-8 on first read and caches the String in place of the bytes, so
   * repeated reads do not decode again.
   */
  public String getName()
  {
    Object current = this.name;
    if (!(current instanceof String))
    {
      String str = ((ByteString)current).toStringUtf8();
      this.name = str;
      return str;
    }
    return (String)current;
  }

  /**
   * The reverse of getName: encodes a String to UTF-8 once and caches the ByteString in the field.
   */
  public ByteString getNameBytes()
  {
    Object current = this.name;
    if ((current instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)current);
      this.name = bytes;
      return bytes;
    }
    return (ByteString)current;
  }

  public EventRecordBuilder setName(String value)
  {
    // Null is rejected before the presence bit is set, so a failed call leaves the builder
    // unchanged.
    if (value == null)
      throw new NullPointerException();
    this.bitField |= 2;
    this.name = value;
    onChanged();
    return this;
  }

  public EventRecordBuilder clearName()
  {
    this.bitField &= -3;
    // Clearing restores the default instance's name rather than a literal, and drops the presence
    // bit so hasName returns false.
    this.name = EventRecord2.getDefaultInstance().getName();
    onChanged();
    return this;
  }

  /**
   * Stores the bytes without any UTF-8 check; any decoding happens only when getName is next
   * called.
   */
  public EventRecordBuilder setName(ByteString value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bitField |= 2;
    this.name = value;
    onChanged();
    return this;
  }

  public boolean hasKind()
  {
    return (this.bitField & 0x4) == 4;
  }

  public int getKind()
  {
    return this.kind;
  }

  public EventRecordBuilder setKind(int value)
  {
    this.bitField |= 4;
    this.kind = value;
    onChanged();
    return this;
  }

  public EventRecordBuilder clearKind()
  {
    this.bitField &= -5;
    this.kind = 0;
    onChanged();
    return this;
  }

  /**
   * hasDuration reports builder bit 0x8, which buildPartial sends to the record's TotalBytes
   * field, not to the record's Duration.
   */
  public boolean hasDuration()
  {
    return (this.bitField & 0x8) == 8;
  }

  public long getDuration()
  {
    return this.duration;
  }

  public EventRecordBuilder setDuration(long value)
  {
    this.bitField |= 8;
    this.duration = value;
    onChanged();
    return this;
  }

  public EventRecordBuilder clearDuration()
  {
    this.bitField &= -9;
    this.duration = 0L;
    onChanged();
    return this;
  }

  public boolean hasThreshold()
  {
    return (this.bitField & 0x10) == 16;
  }

  public long getThreshold()
  {
    return this.threshold;
  }

  public EventRecordBuilder setThreshold(long value)
  {
    this.bitField |= 16;
    this.threshold = value;
    onChanged();
    return this;
  }

  public EventRecordBuilder clearThreshold()
  {
    this.bitField &= -17;
    this.threshold = 0L;
    onChanged();
    return this;
  }

  public boolean hasLabel()
  {
    return (this.bitField & 0x20) == 32;
  }

  public String getLabel()
  {
    Object current = this.label;
    if (!(current instanceof String))
    {
      String str = ((ByteString)current).toStringUtf8();
      this.label = str;
      return str;
    }
    return (String)current;
  }

  public ByteString getLabelBytes()
  {
    Object current = this.label;
    if ((current instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)current);
      this.label = bytes;
      return bytes;
    }
    return (ByteString)current;
  }

  public EventRecordBuilder setLabel(String value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bitField |= 32;
    this.label = value;
    onChanged();
    return this;
  }

  public EventRecordBuilder clearLabel()
  {
    this.bitField &= -33;
    // Resets label to the default instance's label and clears bit 0x20.
    this.label = EventRecord2.getDefaultInstance().getLabel();
    onChanged();
    return this;
  }

  public EventRecordBuilder setLabel(ByteString value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bitField |= 32;
    this.label = value;
    onChanged();
    return this;
  }

  public boolean hasOffset()
  {
    return (this.bitField & 0x40) == 64;
  }

  public long getOffset()
  {
    return this.offset;
  }

  public EventRecordBuilder setOffset(long value)
  {
    this.bitField |= 64;
    this.offset = value;
    onChanged();
    return this;
  }

  public EventRecordBuilder clearOffset()
  {
    this.bitField &= -65;
    this.offset = 0L;
    onChanged();
    return this;
  }

  public boolean hasStatus()
  {
    return (this.bitField & 0x80) == 128;
  }

  public int getStatus()
  {
    return this.status;
  }

  public EventRecordBuilder setStatus(int value)
  {
    this.bitField |= 128;
    this.status = value;
    onChanged();
    return this;
  }

  public EventRecordBuilder clearStatus()
  {
    this.bitField &= -129;
    this.status = 0;
    onChanged();
    return this;
  }

  public boolean hasPriority()
  {
    return (this.bitField & 0x100) == 256;
  }

  public int getPriority()
  {
    return this.priority;
  }

  public EventRecordBuilder setPriority(int value)
  {
    this.bitField |= 256;
    this.priority = value;
    onChanged();
    return this;
  }

  public EventRecordBuilder clearPriority()
  {
    this.bitField &= -257;
    this.priority = 0;
    onChanged();
    return this;
  }

  public boolean hasInterval()
  {
    return (this.bitField & 0x200) == 512;
  }

  public long getInterval()
  {
    return this.interval;
  }

  public EventRecordBuilder setInterval(long value)
  {
    this.bitField |= 512;
    this.interval = value;
    onChanged();
    return this;
  }

  public EventRecordBuilder clearInterval()
  {
    this.bitField &= -513;
    this.interval = 0L;
    onChanged();
    return this;
  }

  public boolean hasVersion()
  {
    return (this.bitField & 0x400) == 1024;
  }

  public int getVersion()
  {
    return this.version;
  }

  public EventRecordBuilder setVersion(int value)
  {
    this.bitField |= 1024;
    this.version = value;
    onChanged();
    return this;
  }

  public EventRecordBuilder clearVersion()
  {
    this.bitField &= -1025;
    this.version = 0;
    onChanged();
    return this;
  }

  public boolean hasDetail()
  {
    return (this.bitField & 0x800) == 2048;
  }

  public RuleWindow getDetail()
  {
    // Before any nested builder exists the stored message is returned; afterwards the field
    // builder's current message is, so edits through getDetailBuilder show up here.
    if (this.detailBuilder == null)
      return this.detail;
    return (RuleWindow)this.detailBuilder.getMessage();
  }

  /**
   * Replaces the whole nested message and sets bit 0x800; null is rejected when no nested builder
   * exists.
   */
  public EventRecordBuilder setDetail(RuleWindow value)
  {
    if (this.detailBuilder == null)
    {
      if (value == null)
        throw new NullPointerException();
      this.detail = value;
      onChanged();
      if (DynamicRulesManager_Factory.BuilderMarker != 0)
        this.detailBuilder.setMessage(value);
    }
    else
    {
      this.detailBuilder.setMessage(value);
    }
    this.bitField |= 2048;
    return this;
  }

  /**
   * The given builder is built right away, so later changes to builderForValue are not reflected
   * in this record.
   */
  public EventRecordBuilder setDetail(RecordDetailBuilder builderForValue)
  {
    if (this.detailBuilder == null)
    {
      this.detail = builderForValue.build();
      onChanged();
      if (DynamicRulesManager_Factory.BuilderMarker != 0)
        this.detailBuilder.setMessage(builderForValue.build());
    }
    else
    {
      this.detailBuilder.setMessage(builderForValue.build());
    }
    this.bitField |= 2048;
    return this;
  }

  /**
   * When detail is already set to a non-default value, the two are combined through a RuleWindow
   * builder's mergeFrom6 and buildPartial; otherwise value simply replaces it. For example, with
   * bit 0x800 clear, detail becomes value itself.
   */
  public EventRecordBuilder mergeDetail(RuleWindow value)
  {
    int i = DynamicRulesManager_Factory.BuilderMarker;
    if (this.detailBuilder == null)
    {
      if (((this.bitField & 0x800) == 2048) && (this.detail != RuleWindow.getDefaultInstance()))
      {
        this.detail = RuleWindow.newBuilder(this.detail).mergeFrom6(value).buildPartial();
        if (i != 0)
          this.detail = value;
      }
      else
      {
        this.detail = value;
      }
      onChanged();
      if (i != 0)
        this.detailBuilder.mergeFrom(value);
    }
    else
    {
      this.detailBuilder.mergeFrom(value);
    }
    this.bitField |= 2048;
    return this;
  }

  public EventRecordBuilder clearDetail()
  {
    // Without a nested builder, the default RuleWindow is stored; in both branches bit 0x800 is
    // cleared afterwards.
    if (this.detailBuilder == null)
    {
      this.detail = RuleWindow.getDefaultInstance();
      onChanged();
      if (DynamicRulesManager_Factory.BuilderMarker != 0)
        this.detailBuilder.clear();
    }
    else
    {
      this.detailBuilder.clear();
    }
    this.bitField &= -2049;
    return this;
  }

  /**
   * Marks detail present and switches permanently to builder mode; after this call the detail
   * field is null and all reads go through detailBuilder.
   */
  public RecordDetailBuilder getDetailBuilder()
  {
    this.bitField |= 2048;
    onChanged();
    return (RecordDetailBuilder)getDetailFieldBuilder().getBuilder();
  }

  /**
   * Returns a read view without building a message, taken from the nested builder when it exists.
   */
  public RuleWindowOrBuilder getDetailOrBuilder()
  {
    if (this.detailBuilder != null)
      return (RuleWindowOrBuilder)this.detailBuilder.getMessageOrBuilder();
    return this.detail;
  }

  /**
   * Passes the current detail, the parent hook and the clean state to the field builder, then
   * nulls detail so that there is only one copy of the value.
   */
  private SingleFieldBuilder<RuleWindow, RecordDetailBuilder, RuleWindowOrBuilder> getDetailFieldBuilder()
  {
    if (this.detailBuilder == null)
    {
      this.detailBuilder = new SingleFieldBuilder(this.detail, getParentForChildren(), isClean());
      this.detail = null;
    }
    return this.detailBuilder;
  }

  /**
   * Copy-on-write: the first write after construction, clear or buildPartial copies the list into
   * a new LazyStringArrayList and sets bit 0x1000; later writes reuse that copy.
   */
  private void ensureTagsIsMutable()
  {
    if ((0x1000 & this.bitField) != 4096)
    {
      this.tags = new LazyStringArrayList(this.tags);
      this.bitField |= 4096;
    }
  }

  public List<String> getTagsList()
  {
    // The read-only view wraps the list held at the time of the call; if a later write replaces
    // tags with a copy, an earlier view keeps showing the old list.
    return Collections.unmodifiableList(this.tags);
  }

  public int getTagsCount()
  {
    return this.tags.size();
  }

  /**
   * Out-of-range indexes throw from the list; entries stored as bytes are returned as Strings.
   */
  public String getTags(int index)
  {
    return (String)this.tags.get(index);
  }

  public ByteString getTagsBytes(int index)
  {
    return this.tags.getByteString(index);
  }

  /**
   * Replaces an existing entry, copying the shared list first; index must be within the current
   * size.
   */
  public EventRecordBuilder setTags(int index, String value)
  {
    if (value == null)
      throw new NullPointerException();
    ensureTagsIsMutable();
    this.tags.set(index, value);
    onChanged();
    return this;
  }

  public EventRecordBuilder addTags(String value)
  {
    if (value == null)
      throw new NullPointerException();
    ensureTagsIsMutable();
    this.tags.add(value);
    onChanged();
    return this;
  }

  /**
   * Copies first when needed, then appends the values in iteration order; unlike the single-value
   * adders, it does not check values for null itself.
   */
  public EventRecordBuilder addAllTags(Iterable<String> values)
  {
    ensureTagsIsMutable();
    GeneratedMessage.Builder.addAll(values, this.tags);
    onChanged();
    return this;
  }

  public EventRecordBuilder clearTags()
  {
    // Reverts to the shared empty list instead of clearing in place, which leaves any list already
    // handed to a built record untouched.
    this.tags = LazyStringArrayList.EMPTY;
    this.bitField &= -4097;
    onChanged();
    return this;
  }

  /**
   * Stores the raw bytes; getTags later returns them as a String.
   */
  public EventRecordBuilder addTagsBytes(ByteString value)
  {
    if (value == null)
      throw new NullPointerException();
    ensureTagsIsMutable();
    this.tags.add(value);
    onChanged();
    return this;
  }

  public boolean hasDescription()
  {
    return (this.bitField & 0x2000) == 8192;
  }

  public String getDescription()
  {
    Object current = this.description;
    if (!(current instanceof String))
    {
      String str = ((ByteString)current).toStringUtf8();
      this.description = str;
      return str;
    }
    return (String)current;
  }

  public ByteString getDescriptionBytes()
  {
    Object current = this.description;
    if ((current instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)current);
      this.description = bytes;
      return bytes;
    }
    return (ByteString)current;
  }

  public EventRecordBuilder setDescription(String value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bitField |= 8192;
    this.description = value;
    onChanged();
    return this;
  }

  public EventRecordBuilder clearDescription()
  {
    this.bitField &= -8193;
    // Resets description to the default instance's value, which buildPartial writes as the
    // record's message text.
    this.description = EventRecord2.getDefaultInstance().getMessage();
    onChanged();
    return this;
  }

  public EventRecordBuilder setDescription(ByteString value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bitField |= 8192;
    this.description = value;
    onChanged();
    return this;
  }

  public boolean hasStartOffset()
  {
    return (this.bitField & 0x4000) == 16384;
  }

  public long getStartOffset()
  {
    return this.startOffset;
  }

  public EventRecordBuilder setStartOffset(long value)
  {
    this.bitField |= 16384;
    this.startOffset = value;
    onChanged();
    return this;
  }

  public EventRecordBuilder clearStartOffset()
  {
    this.bitField &= -16385;
    this.startOffset = 0L;
    onChanged();
    return this;
  }

  public boolean hasEndOffset()
  {
    return (this.bitField & 0x8000) == 32768;
  }

  public long getEndOffset()
  {
    return this.endOffset;
  }

  public EventRecordBuilder setEndOffset(long value)
  {
    this.bitField |= 32768;
    this.endOffset = value;
    onChanged();
    return this;
  }

  public EventRecordBuilder clearEndOffset()
  {
    this.bitField &= -32769;
    this.endOffset = 0L;
    onChanged();
    return this;
  }

  public boolean hasSequence()
  {
    return (this.bitField & 0x10000) == 65536;
  }

  public long getSequence()
  {
    return this.sequence;
  }

  public EventRecordBuilder setSequence(long value)
  {
    this.bitField |= 65536;
    this.sequence = value;
    onChanged();
    return this;
  }

  public EventRecordBuilder clearSequence()
  {
    this.bitField &= -65537;
    this.sequence = 0L;
    onChanged();
    return this;
  }

  /**
   * Package-level entry point to the private constructor, giving a builder with no parent.
   */
  static EventRecordBuilder createBuilder()
  {
    return create();
  }

  /**
   * The marker argument is never read; it only separates this signature from the private
   * one-argument constructor, which this delegates to.
   */
  EventRecordBuilder(Object parent, ProtoAccessMarker marker)
  {
    this(parent);
  }
}
