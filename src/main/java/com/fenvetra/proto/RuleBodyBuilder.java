/*
 * Assembles EventRecord messages from three fields: a nested SequenceMarker header, a name string
 * and a long timestamp. Presence lives in presenceBits, with bit 1 for the header, 2 for the name
 * and 4 for the timestamp, and buildPartial maps each bit onto the message's bit field while
 * copying every value. The header moves from the plain header field into headerBuilder the first
 * time getHeaderFieldBuilder runs, and the header accessors check which store owns it. name is
 * stored as a String or a ByteString and converted on demand. Parsing, generic merges and clone
 * all go through mergeEvent.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;

public final class RuleBodyBuilder extends GeneratedMessage.Builder<RuleBodyBuilder>
  implements ProcessEntryOrBuilder
{
  // bit 1: header set, bit 2: name set, bit 4: timestamp set
  private int presenceBits;
  private SequenceMarker header = SequenceMarker.defaultInstance();
  /**
   * Null until getHeaderFieldBuilder creates it; afterwards header is null and this builder is the
   * only holder of the header value.
   */
  private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> headerBuilder;
  /**
   * Holds a String or a ByteString, swapped in place by getName and getNameBytes as each form is
   * requested.
   */
  private Object name = "";
  private long timestamp;

  public static final Descriptors.Descriptor getDescriptor()
  {
    return ProtoDescriptors.getMessageDescriptor5();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return ProtoDescriptors.getMessageFieldAccessorTable5().ensureFieldAccessorsInitialized(EventRecord.class, RuleBodyBuilder.class);
  }

  private RuleBodyBuilder()
  {
    maybeForceBuilderInitialization();
  }

  private RuleBodyBuilder(Object parent) {
    super(ConfigMessage.asParent(parent));
    maybeForceBuilderInitialization();
  }
  private void maybeForceBuilderInitialization() {
    // When EventRecord.usesFieldBuilders() is true the header field builder is created eagerly.
    if (EventRecord.usesFieldBuilders())      getHeaderFieldBuilder();
  }

  private static RuleBodyBuilder newBuilderInstance() {
    return new RuleBodyBuilder();
  }

  @Override
  public RuleBodyBuilder clear() {
    super.clear();
    if (headerBuilder == null){
      header = SequenceMarker.defaultInstance();
      if (DynamicRulesManager_Factory.BuilderMarker != 0)
        headerBuilder.clear();
    }else{headerBuilder.clear();}
    // Presence bits are cleared with -2, -3 and -5, each removing one bit; for example
    // presenceBits 7 goes to 6, then 4, then 0.
    presenceBits &= -2;
    name = "";
    presenceBits &= -3;
    timestamp = 0L;
    presenceBits &= -5;
    return this;
  }

  @Override
  public RuleBodyBuilder clone()
  {
    // Copies through buildPartial and mergeEvent into a new builder, so no nested field builder is
    // shared with the copy.
    return newBuilderInstance().mergeEvent(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType()
  {
    return ProtoDescriptors.getMessageDescriptor5();
  }

  @Override
  public EventRecord getDefaultInstanceForType()
  {
    return EventRecord.defaultInstance();
  }

  @Override
  public EventRecord build()
  {
    EventRecord result = buildPartial();
    if (!(result.isInitialized()))
      throw newUninitializedMessageException(result);
    return result;
  }

  @Override
  public EventRecord buildPartial()
  {
    EventRecord presenceBitsResult = new EventRecord(this, null);
    int from_bitField0_ = this.presenceBits;
    int to_bitField0_ = 0;
    // Each presence bit is carried over on its own, while header, name and timestamp are copied
    // whether set or not; presenceBits 5 gives to_bitField0_ 5, and the name is still passed
    // along.
    if ((from_bitField0_ & 0x1) == 1)
      to_bitField0_ |= 1;
    if (headerBuilder == null){
      EventRecord.setDetail(presenceBitsResult, header);
      if (DynamicRulesManager_Factory.BuilderMarker != 0)
        EventRecord.setDetail(presenceBitsResult, headerBuilder.build());
    }else{EventRecord.setDetail(presenceBitsResult, headerBuilder.build());}
    if ((from_bitField0_ & 0x2) == 2)
      to_bitField0_ |= 2;
    // The name goes over in its raw form, String or ByteString, without conversion.
    EventRecord.setLabel(presenceBitsResult, name);
    if ((from_bitField0_ & 0x4) == 4)
      to_bitField0_ |= 4;
    EventRecord.setTimestamp(presenceBitsResult, timestamp);
    EventRecord.setBitField(presenceBitsResult, to_bitField0_);
    // Marks this builder clean so that the next change notifies a parent builder again.
    onBuilt();
    return presenceBitsResult;
  }

  @Override
  public RuleBodyBuilder mergeFrom(Message other)
  {
    // Only an EventRecord is merged by field here; other message types use the reflective merge of
    // the base class.
    if ((other instanceof EventRecord)){
      return mergeEvent((EventRecord)other);
    }else {
      super.mergeFrom(other);
      return this;
    }
  }

  public RuleBodyBuilder mergeEvent(EventRecord other)
  {
    // Reference equality with the default instance is a quick exit for merging an untouched
    // message.
    if (other == EventRecord.defaultInstance())
      return this;
    // The header is merged field by field, while a present label and timestamp replace the current
    // name and timestamp.
    if (other.hasDetail())
      mergeHeader(other.getDetail());
    if (other.hasLabel()){
      this.presenceBits |= 2;
      // Takes other's raw label so that neither String nor ByteString is converted during the
      // merge.
      name = EventRecord.getLabelRaw(other);
      onChanged();
    }
    if (other.hasTimestamp())
      setTimestamp(other.getTimestamp());
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized()
  {
    return true;
  }

  @Override
  public RuleBodyBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    EventRecord parsedMessage = null;
    try {
      // A parse failure still merges the unfinished message in the finally block before the
      // exception propagates, so fields read up to the error are kept.
      parsedMessage = (EventRecord)EventRecord.PARSER.parsePartialFrom(input, extensionRegistry); } catch (InvalidProtocolBufferException e) {
      parsedMessage = (EventRecord)e.getUnfinishedMessage();
      throw e;
    }finally {
      if (parsedMessage != null){
        mergeEvent(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasHeader() {
    return (this.presenceBits & 0x1) == 1;
  }
  /**
   * Returns the header from whichever store currently owns it.
   */
  public SequenceMarker getHeader() {
    if (headerBuilder == null) {
      return this.header;
    }
    return (SequenceMarker)headerBuilder.getMessage();
  }

  public RuleBodyBuilder setHeader(SequenceMarker value)
  {
    if (headerBuilder == null){
      if (value == null)
        throw new NullPointerException();
      this.header = value;
      onChanged();
      if (DynamicRulesManager_Factory.BuilderMarker != 0)
        headerBuilder.setMessage(value);
    }else {headerBuilder.setMessage(value);}
    this.presenceBits |= 1;
    return this;
  }

  public RuleBodyBuilder setHeaderBuilder(ApplicationInfoBuilder builderForValue) {
    if (headerBuilder == null){
      // builderForValue is built immediately, so this builder keeps a fixed message and later
      // edits to that builder are not reflected.
      this.header = ((SequenceMarker)builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.BuilderMarker != 0)
        headerBuilder.setMessage(builderForValue.build());
    }else {headerBuilder.setMessage(builderForValue.build());}
    this.presenceBits |= 1;
    return this;
  }

  public RuleBodyBuilder mergeHeader(SequenceMarker value) {
    int bMarker = DynamicRulesManager_Factory.BuilderMarker;
    if (headerBuilder == null){
      // Merging into an existing header happens only when one is present and is not the shared
      // default; otherwise value is stored as is. For example, a fresh builder given
      // mergeHeader(v) just keeps v and sets bit 1.
      if (((this.presenceBits & 0x1) == 1) && (this.header != SequenceMarker.defaultInstance())){
        this.header = SequenceMarker.newBuilder(this.header).mergeFrom(value).buildPartial();
        if (bMarker != 0)
          this.header = value;
      }else { this.header = value; }
      onChanged();
      if (bMarker != 0)
        headerBuilder.mergeFrom(value);
    }else {headerBuilder.mergeFrom(value);}
    this.presenceBits |= 1;
    return this;
  }

  public RuleBodyBuilder clearHeader() {
    if (headerBuilder == null){
      this.header = SequenceMarker.defaultInstance();
      onChanged();
      if (DynamicRulesManager_Factory.BuilderMarker != 0)
        headerBuilder.clear();
    }else {headerBuilder.clear();}
    this.presenceBits &= -2;
    return this;
  }

  public ApplicationInfoBuilder getHeaderBuilder() {
    // Marks the header present before returning its builder, so hasHeader becomes true even if
    // nothing is then edited.
    this.presenceBits |= 1;
    onChanged();
    return (ApplicationInfoBuilder)getHeaderFieldBuilder().getBuilder();
  }

  public ApplicationInfoOrBuilder getHeaderOrBuilder() {
    if (headerBuilder != null) {
      return (ApplicationInfoOrBuilder)this.headerBuilder.getMessageOrBuilder();
    }
    return this.header;
  }
  private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> getHeaderFieldBuilder() {
    if (headerBuilder == null){
      // The current header seeds the field builder, which reports its changes to this builder; the
      // plain field is cleared so that only one store holds the header.
      headerBuilder = new SingleFieldBuilder(this.header, getParentForChildren(), isClean());
      this.header = null;
    }
    return this.headerBuilder;
  }

  public boolean hasName() {
    return (this.presenceBits & 0x2) == 2;
  }
  public String getName() {
    Object ref = this.name;
    // A ByteString is decoded as UTF-8 and the result cached, so only the first getName after
    // setNameBytes converts.
    if (!(ref instanceof String)) {
      String s = ((ByteString)ref).toStringUtf8();
      this.name = s;
      return s;
    }
    return (String)ref;
  }

  public ByteString getNameBytes()
  {
    Object ref = name;
    if ((ref instanceof String)) {
      // A String is encoded to UTF-8 and cached, so repeated getNameBytes calls after setName
      // reuse the same ByteString.
      ByteString b = ByteString.copyFromUtf8((String)ref);
      name = b;
      return b;
    }
    return (ByteString)ref;
  }

  public RuleBodyBuilder setName(String value) {
    if (value == null)
      throw new NullPointerException();
    this.presenceBits |= 2;
    name = value;
    onChanged();
    return this;
  }

  public RuleBodyBuilder clearName() {
    this.presenceBits &= -3;
    // Resets name to the default EventRecord's label and drops bit 2, so hasName is false while
    // getName still returns that value.
    name = EventRecord.defaultInstance().getLabel();
    onChanged();
    return this;
  }

  public RuleBodyBuilder setNameBytes(ByteString value) {
    if (value == null)
      throw new NullPointerException();
    this.presenceBits |= 2;
    // Keeps the bytes undecoded; getName converts them on first read.
    name = value;
    onChanged();
    return this;
  }

  public boolean hasTimestamp() {
    return (this.presenceBits & 0x4) == 4;
  }
  public long getTimestamp() {
    return this.timestamp;
  }

  public RuleBodyBuilder setTimestamp(long value) {
    // Any value, 0 included, marks the timestamp present; only clearTimestamp and clear unset bit
    // 4.
    this.presenceBits |= 4;
    this.timestamp = value;
    onChanged();
    return this;
  }

  public RuleBodyBuilder clearTimestamp() {
    // The mask -5 clears bit 4 only; for example presenceBits 7 becomes 3.
    this.presenceBits &= -5;
    this.timestamp = 0L;
    onChanged();
    return this;
  }

  static RuleBodyBuilder newBuilder() {
    return newBuilderInstance();
  }

  /**
   * Forwards to the parent-aware constructor so that changes propagate to the enclosing builder.
   */
  RuleBodyBuilder(Object parent, BuilderAccessTag accessTag) {
    this(parent);
  }
}
